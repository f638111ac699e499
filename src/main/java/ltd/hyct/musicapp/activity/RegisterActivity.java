/*
 * First register step: it checks the phone number, asks the server to send an SMS code, and checks
 * the typed code. On success it opens SetPasswordActivity with phone and code as extras. All calls
 * use the token-free client.
 */
package ltd.hyct.musicapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ltd.hyct.common.base.BaseActivity;
import ltd.hyct.common.net.BaseCallback;
import ltd.hyct.common.net.HttpRequestUtilWithoutToken;
import ltd.hyct.common.util.RegularUtils;
import ltd.hyct.common.util.ToastUtils;
import ltd.hyct.common.widget.ClearEditTextView;
import ltd.hyct.musicapp.R;

/**
 * 注册：手机号和短信验证码，验证通过后设置密码
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private ClearEditTextView cet_phoneNumber;//手机号
    private EditText et_verifyCode;//验证码
    private TextView tv_sendCode;//获取验证码
    private Button bt_next;//下一步

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("注册");
        cet_phoneNumber = (ClearEditTextView) findViewById(R.id.cet_phoneNumber);
        et_verifyCode = (EditText) findViewById(R.id.et_verifyCode);
        tv_sendCode = (TextView) findViewById(R.id.tv_sendCode);
        bt_next = (Button) findViewById(R.id.bt_next);
        tv_sendCode.setOnClickListener(this);
        bt_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        final String phoneNum = cet_phoneNumber.getText().toString().trim();
        // The input is trimmed and checked before the id switch, so surrounding spaces never fail
        // the 11-digit pattern, and an invalid number blocks both sending a code and verifying.
        if (!RegularUtils.isPhoneNum(phoneNum)) {
            ToastUtils.showShort(this, "手机号格式不正确，请重新输入");
            return;
        }
        // Views are told apart by id; a click from any other view passes the check and then does
        // nothing.
        if (view.getId() == R.id.tv_sendCode) {
            sendSms(this, phoneNum);
        } else if (view.getId() == R.id.bt_next) {
            verifySms(phoneNum, et_verifyCode.getText().toString().trim());
        }
    }

    /**
     * 获取验证码（注册和找回密码）
     */
    static void sendSms(final Context context, String phoneNum) {
        // Package-private and static so ResetPasswordActivity can reuse it; the toast uses the
        // given context, and no loading dialog is shown.
        HttpRequestUtilWithoutToken.mRequestInterface.sendSms(phoneNum).enqueue(new BaseCallback() {
            @Override
            public void responseInfo(boolean isFailed, String error, String result) {
                ToastUtils.showShort(context, isFailed ? result : "验证码已发送");
            }
        });
    }

    /**
     * 检测验证码，通过后去设置密码
     */
    private void verifySms(final String phoneNum, final String verifyCode) {
        showLoadingDialog();
        // The code is not checked locally; even an empty code is sent, and the server decides.
        HttpRequestUtilWithoutToken.mRequestInterface.verifySms(phoneNum, verifyCode).enqueue(new BaseCallback() {
            @Override
            public void responseInfo(boolean isFailed, String error, String result) {
                dismissLoadingDialog();
                if (!isFailed) {
                    Intent intent = new Intent(RegisterActivity.this, SetPasswordActivity.class);
                    // initParam builds the extras bundle from the verified phone and code.
                    intent.putExtras(SetPasswordActivity.initParam(phoneNum, verifyCode));
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(RegisterActivity.this, result);
                }
            }
        });
    }
}
