/*
 * Password recovery screen: once the phone number passes the shared format check, one button
 * requests an SMS code through RegisterActivity.sendSms, and the other submits phone, code and new
 * password in one request on the token-free client. Success shows a toast and closes the screen.
 */
package ltd.hyct.musicapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ltd.hyct.common.base.BaseActivity;
import ltd.hyct.common.model.request.ResetPwdModel;
import ltd.hyct.common.net.BaseCallback;
import ltd.hyct.common.net.HttpRequestUtilWithoutToken;
import ltd.hyct.common.util.RegularUtils;
import ltd.hyct.common.util.ToastUtils;
import ltd.hyct.common.widget.ClearEditTextView;
import ltd.hyct.musicapp.R;

/**
 * 忘记密码：手机号、短信验证码和新密码
 */
public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private ClearEditTextView cet_phoneNumber;//手机号
    private EditText et_verifyCode;//验证码
    private ClearEditTextView cet_password;//新密码
    private TextView tv_sendCode;//获取验证码
    private Button bt_confirm;//确定

    @Override
    protected int getContentView() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("忘记密码");
        cet_phoneNumber = (ClearEditTextView) findViewById(R.id.cet_phoneNumber);
        et_verifyCode = (EditText) findViewById(R.id.et_verifyCode);
        cet_password = (ClearEditTextView) findViewById(R.id.cet_password);
        tv_sendCode = (TextView) findViewById(R.id.tv_sendCode);
        bt_confirm = (Button) findViewById(R.id.bt_confirm);
        tv_sendCode.setOnClickListener(this);
        bt_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The phone number is checked before either action, so an invalid number blocks both.
        String phoneNum = cet_phoneNumber.getText().toString().trim();
        if (!RegularUtils.isPhoneNum(phoneNum)) {
            ToastUtils.showShort(this, "手机号格式不正确，请重新输入");
            return;
        }
        if (view.getId() == R.id.tv_sendCode) {
            RegisterActivity.sendSms(this, phoneNum);
        } else if (view.getId() == R.id.bt_confirm) {
            resetPassword(phoneNum);
        }
    }

    /**
     * 修改密码，成功后回到登录页
     */
    private void resetPassword(String phoneNum) {
        // The password is sent untrimmed; trimming only rejects blank input, so "  " is refused
        // while " a " is sent with its spaces.
        String password = cet_password.getText().toString();
        if (password.trim().length() <= 0) {
            ToastUtils.showShort(this, "请输入密码");
            return;
        }
        showLoadingDialog();
        // The verification code is trimmed and sent even when empty; only the server checks it.
        ResetPwdModel model = new ResetPwdModel(phoneNum, et_verifyCode.getText().toString().trim(), password);
        HttpRequestUtilWithoutToken.mRequestInterface.resetPwd(model).enqueue(new BaseCallback() {
            @Override
            public void responseInfo(boolean isFailed, String error, String result) {
                // The dialog is dismissed before either outcome, so it never stays up after the
                // reply.
                dismissLoadingDialog();
                if (!isFailed) {
                    ToastUtils.showShort(ResetPasswordActivity.this, "密码修改成功，请登录");
                    // Finishing returns to whichever screen opened this one.
                    finish();
                } else {
                    ToastUtils.showShort(ResetPasswordActivity.this, result);
                }
            }
        });
    }
}
