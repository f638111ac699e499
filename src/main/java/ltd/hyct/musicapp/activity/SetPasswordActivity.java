/*
 * Sets the password for a phone number that has already passed verification, then tries to log
 * straight in and load the user's profile. The screen reads the phone number and code from its
 * launch extras and enables the register button only while the field has text. A click sends the
 * registration request. If it succeeds, the screen logs in with a JSON POST through its own OkHttp
 * client. Network callbacks report to MyHandler by message code, and a login token triggers the
 * profile fetch. If the login or profile step fails after registration, the user gets a toast and
 * is sent to LoginActivity.
 */
package ltd.hyct.musicapp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import ltd.hyct.common.base.BaseActivity;
import ltd.hyct.common.constant.Config;
import ltd.hyct.common.enums.SPEnum;
import ltd.hyct.common.model.RegisterModel;
import ltd.hyct.common.model.result.ResultUserDetailModel;
import ltd.hyct.common.net.BaseCallback;
import ltd.hyct.common.net.HttpRequestUtil;
import ltd.hyct.common.net.HttpRequestUtilWithoutToken;
import ltd.hyct.common.util.ActivityUtil;
import ltd.hyct.common.util.GsonUtil;
import ltd.hyct.common.util.SharePUtils;
import ltd.hyct.common.util.ToastUtils;
import ltd.hyct.common.widget.ClearEditTextView;
import ltd.hyct.musicapp.R;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置密码
 */
public class SetPasswordActivity extends BaseActivity {
    /**
     * 登录成功
     */
    private static final int MSG_WHAT_登录成功 = 1;
    /**
     * 登录失败
     */
    private static final int MSG_WHAT_登录失败 = 2;
    /**
     * 网络问题
     */
    private static final int MSG_WHAT_登录网络异常 = 3;
    /**
     * Sent after the login token is stored; MyHandler answers it by calling getUserDetail.
     */
    private static final int MSG_WHAT_登录成功下一步 = 99;

    /**
     * Carries the server's "message" text in Message.obj so the handler can show it as a toast.
     */
    private static final int MSG_WHAT_登录错误提示 = 97;
    /**
     * Starts empty and is filled only once READ_PHONE_STATE is granted; if the permission is
     * denied, login sends deviceId as an empty string.
     */
    String IMEI = "";
    private String phoneNum;
    private String verifyCode;

    //控件
    private ClearEditTextView cet_setPassword;
    private Button bt_register;
    private LinearLayout ll_back;

    /**
     * Built during field initialisation, which runs as the activity is constructed on the main
     * thread, so the no-argument Handler binds to the main looper and the OkHttp callbacks can
     * route UI work through it.
     */
    MyHandler myHandler = new MyHandler();

    @Override
    protected int getContentView() {
        return R.layout.activity_set_password;
    }

    /**
     * initView must run before initBtnRegister and performClick because both use the view fields
     * it assigns; getParam fills phoneNum and verifyCode before any click can use them.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        getParam();
        initBtnRegister();
        performClick();

        //检查权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            // Request code 99 must match the check in onRequestPermissionsResult, which fills IMEI
            // once the user answers.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                    99);
        } else {
            IMEI = getDeviceId_2();
        }
    }

	/**
	 * Returns the telephony device id when it is non-null, otherwise falls back to the
	 * Settings.Secure ANDROID_ID string; getDeviceId is called a second time to get the value it
	 * returns.
	 */
	@SuppressLint("MissingPermission")
    public String getDeviceId_2() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager.getDeviceId() != null) {
            return telephonyManager.getDeviceId();

        } else {
            return Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        }
    }

    private void initView() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        cet_setPassword = (ClearEditTextView) findViewById(R.id.cet_setPassword);
        bt_register = (Button) findViewById(R.id.bt_register);

        cet_setPassword.requestFocus();
    }

    /**
     * 初始化注册按钮的状态
     */
    private void initBtnRegister() {
        cet_setPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the raw length, so whitespace alone enables the button; for example, "  "
                // has length 2 and enables it, but comfirmSetPassword trims it to "" and shows the
                // "please enter a password" toast instead.
                if (s.length() > 0) {
                    bt_register.setEnabled(true);
                    bt_register.setBackground(getResources().getDrawable(R.drawable.btn_enable_background));
                } else {
                    bt_register.setEnabled(false);
                    bt_register.setBackground(getResources().getDrawable(R.drawable.parent_btn_background));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void performClick() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bt_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comfirmSetPassword();
            }
        });
    }

    /**
     * The emptiness check uses the trimmed text, but the untrimmed field text is what goes into
     * RegisterModel and, later, into the login password, so " abc " is sent with its spaces.
     */
    private void comfirmSetPassword() {
        String password = cet_setPassword.getText().toString().trim();
        if (password.length() <= 0) {
            ToastUtils.showShort(this, "请输入密码");
            return;
        }

        final RegisterModel registerModel = new RegisterModel(verifyCode, cet_setPassword.getText()
                .toString(), phoneNum);
        // Registration goes through the helper without a token; on failure the server's result
        // string is shown as a toast, and on success the screen moves on to the automatic login.
        HttpRequestUtilWithoutToken.mRequestInterface.regist(registerModel).enqueue(new BaseCallback() {
            @Override
            public void responseInfo(boolean isFailed, String error, String result) {
                if (!isFailed) {
                    try {
                        goToRoleSelectActivity();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        //登录失败
                        ToastUtils.showToast("密码设置成功，请登录");
                        ActivityUtil.getInstance().clearActivitys();
                        startActivity(new Intent(SetPasswordActivity.this, LoginActivity.class));
                    }
                } else {//注册失败
                    ToastUtils.showShort(SetPasswordActivity.this, result);
                }
            }
        });
    }

    /**
     * Builds a new client with 10 s connect and write timeouts and a 20 s read timeout, then posts
     * a JSON body with grant_type "password", the device id and model, the phone number as
     * username and the field text as password.
     */
    private void goToRoleSelectActivity() throws JSONException {
        showLoadingDialog();
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        JSONObject param = new JSONObject();
        param.put("grant_type", "password");
        // An empty or null IMEI is sent as "", so the key is always present.
        param.put("deviceId", TextUtils.isEmpty(IMEI) ? "" : IMEI);
        param.put("deviceName", TextUtils.isEmpty(Build.MODEL) ? "" : Build.MODEL);
        param.put("username", phoneNum);
        param.put("password", cet_setPassword.getText().toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                param.toString());
        Request request = new Request.Builder()
                .url(Config.ROOT_URL + "basic/user/login")
                .post(requestBody)
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Covers transport failures such as timeouts; no HTTP response exists, so only the
                // generic login-failed toast is shown.
                dismissLoadingDialog();
                myHandler.sendEmptyMessage(MSG_WHAT_登录失败);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                dismissLoadingDialog();
                // Success needs both HTTP 200 and a body "code" of 200; the phone number is then
                // saved, and the token in "data" is saved only if it is non-empty, before message
                // 99 starts the profile fetch.
                if (response.code() == 200) {
                    String result;
                    try {
                        result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.optInt("code") == 200) {
                            SharePUtils.getInstence().putStringData(SetPasswordActivity.this,
                                    SPEnum.USER_PHONE.getKey(), phoneNum);
                            String token = jsonObject.optString("data");
                            if (!TextUtils.isEmpty(token)) {
                                SharePUtils.getInstence().putStringData(SetPasswordActivity.this,
                                        SPEnum.AUTHORIZATION.getKey(), token);
                            }
                            myHandler.sendEmptyMessage(MSG_WHAT_登录成功下一步);
                        } else {//登录失败
                            // The account now exists, so a rejected login still counts as a
                            // finished registration and the user is told to log in by hand.
                            ToastUtils.showToast("密码设置成功，请登录");
                            ActivityUtil.getInstance().clearActivitys();
                            startActivity(new Intent(SetPasswordActivity.this, LoginActivity.class));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast("密码设置成功，请登录");
                        ActivityUtil.getInstance().clearActivitys();
                        startActivity(new Intent(SetPasswordActivity.this, LoginActivity.class));
                    }
                } else {
                    try {
                        String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        Message message = new Message();
                        message.what = MSG_WHAT_登录错误提示;
                        message.obj = jsonObject.optString("message");
                        myHandler.sendMessage(message);
                    } catch (Exception e) {
                        myHandler.sendEmptyMessage(MSG_WHAT_登录网络异常);
                    }
                }
            }
        });
    }

    /**
     * The keys "phoneNum" and "verifyCode" must match those read in getParam, or the extras come
     * back null.
     */
    public static Bundle initParam(String phoneNum, String verifyCode) {
        Bundle bundle = new Bundle();
        bundle.putString("phoneNum", phoneNum);
        bundle.putString("verifyCode", verifyCode);
        return bundle;
    }

    private void getParam() {
        phoneNum = getIntent().getStringExtra("phoneNum");
        verifyCode = getIntent().getStringExtra("verifyCode");
    }

    /**
     * Turns each known message code into a toast or, for code 99, into getUserDetail, then passes
     * every message on to the default Handler dispatch.
     */
    private class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == MSG_WHAT_登录成功) {//登录成功
                ToastUtils.showShort(SetPasswordActivity.this, "登录成功");
            } else if (msg.what == MSG_WHAT_登录失败) {
                ToastUtils.showShort(SetPasswordActivity.this, "登录失败");
            } else if (msg.what == MSG_WHAT_登录网络异常) {
                ToastUtils.showShort(SetPasswordActivity.this, "网络异常");
            } else if (msg.what == MSG_WHAT_登录成功下一步) {//登录成功，进入下一步
                getUserDetail();
            } else if (msg.what == MSG_WHAT_登录错误提示) {
                ToastUtils.showShort(SetPasswordActivity.this, msg.obj.toString());
            }
            super.dispatchMessage(msg);
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserDetail() {
        // Runs after the login token has been saved, through HttpRequestUtil rather than the
        // no-token helper used for registration.
        HttpRequestUtil.mRequestInterface.getUserInfo().enqueue(new BaseCallback() {
            @Override
            public void responseInfo(boolean isFailed, String error, String result) {
                dismissLoadingDialog();
                if (!isFailed) {
                    // Parses the result into ResultUserDetailModel and saves its id, username,
                    // sex, current role and VIP level. It then clears the activity stack and opens
                    // RoleSelectActivity.
                    ResultUserDetailModel resultUserDetailModel = GsonUtil.getInstance().getGson()
                            .fromJson(result, ResultUserDetailModel.class);
                    SharePUtils.getInstence().putStringData(SetPasswordActivity.this, SPEnum
                            .USER_ID.getKey(), resultUserDetailModel.getId());
                    SharePUtils.getInstence().putStringData(SetPasswordActivity.this, SPEnum
                            .USER_NAME.getKey(), resultUserDetailModel.getUsername());
                    SharePUtils.getInstence().putIntData(SetPasswordActivity.this, SPEnum
                            .USER_SEX.getKey(), resultUserDetailModel.getSex());
                    SharePUtils.getInstence().putStringData(SetPasswordActivity.this, SPEnum
                            .USER_ROLE.getKey(), resultUserDetailModel.getCurrentRole());
                    SharePUtils.getInstence().putStringData(SetPasswordActivity.this, SPEnum
                            .USER_VIP_LEVEL.getKey(), resultUserDetailModel.getVipLevel());
                    ActivityUtil.getInstance().clearActivitys();
                    startActivity(new Intent(SetPasswordActivity.this, RoleSelectActivity.class));
                } else {
                    // The profile could not be loaded, so the user is sent to the login screen
                    // with a toast asking them to log in again.
                    ToastUtils.showToast("密码设置成功，请重新登录");
                    ActivityUtil.getInstance().clearActivitys();
                    startActivity(new Intent(SetPasswordActivity.this, LoginActivity.class));
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[]
            permissions, @NonNull int[] grantResults) {
        // Only request 99 with exactly one granted result fills IMEI; any other outcome leaves it
        // empty.
        if (requestCode == 99) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager
                    .PERMISSION_GRANTED) {
                IMEI = getDeviceId_2();
            }
        }
    }
}
