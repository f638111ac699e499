/*
 * Login screen that fills in the last phone number used, shows the keyboard on the field that
 * needs input, and enables the login button only while both fields are non-blank. Login posts JSON
 * credentials through OkHttp on a background thread. Every outcome is passed as a message code to
 * MyHandler, so toasts and the next steps run on the main thread. After success it stores the
 * phone and token, then fetches and stores the user's details. It then opens role selection or
 * queries the province, which leads to the province picker or the home page for the stored role.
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
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import ltd.hyct.common.base.BaseActivity;
import ltd.hyct.common.constant.Config;
import ltd.hyct.common.enums.SPEnum;
import ltd.hyct.common.model.result.ResultProvinceSelectModel;
import ltd.hyct.common.model.result.ResultUserDetailModel;
import ltd.hyct.common.net.BaseCallback;
import ltd.hyct.common.net.HttpRequestUtil;
import ltd.hyct.common.util.ActivityUtil;
import ltd.hyct.common.util.GsonUtil;
import ltd.hyct.common.util.RegularUtils;
import ltd.hyct.common.util.SharePUtils;
import ltd.hyct.common.util.ToastUtils;
import ltd.hyct.common.widget.ClearEditTextView;
import ltd.hyct.musicapp.R;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app/login")
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private ClearEditTextView cet_phoneNumber;//手机号
    private ClearEditTextView cet_password;//密码
    private TextView tv_register;//注册
    private TextView tv_forgetPassword;//忘记密码
    private Button bt_login;//登录
    /**
     * Message codes read in MyHandler.dispatchMessage: 1–4 and 97 show toasts, 99 continues to
     * getUserDetail, and 98/100 show the keyboard on the phone or password field.
     */
    private static final int MSG_WHAT_登录成功 = 1;
    private static final int MSG_WHAT_登录失败 = 2;
    private static final int MSG_WHAT_登录网络异常 = 3;
    private static final int MSG_WHAT_登录用户名或密码 = 4;
    private static final int MSG_WHAT_登录成功下一步 = 99;
    private static final int MSG_WHAT_登录错误提示 = 97;
    private static final int MSG_WHAT_呼起软键盘_密码 = 100;
    private static final int MSG_WHAT_呼起软键盘 = 98;
    /**
     * Created when the activity is constructed on the main thread, so it uses the main looper; the
     * OkHttp callbacks rely on it to reach the UI.
     */
    MyHandler myHandler = new MyHandler();
    /**
     * Filled only once READ_PHONE_STATE is granted, either in initView or in
     * onRequestPermissionsResult; otherwise it stays "" and login sends "" as deviceId.
     */
    String IMEI = "";
    String IMSI = "";
    /**
     * Set by login() and read later by the response callback to save the number that actually
     * logged in.
     */
    String phoneNum;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initView must run first, because the watchers added in initBtnLogin use the fields it
        // assigns.
        initView();
        initBtnLogin();
    }

    /**
     * 实例化View
     */
    private void initView() {
        cet_phoneNumber = (ClearEditTextView) findViewById(R.id.cet_phoneNumber);
        cet_password = (ClearEditTextView) findViewById(R.id.cet_password);
        tv_register = (TextView) findViewById(R.id.tv_register);
        tv_forgetPassword = (TextView) findViewById(R.id.tv_forgetPassword);
        bt_login = (Button) findViewById(R.id.bt_login);
        tv_register.setOnClickListener(this);
        tv_forgetPassword.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        // This local shadows the phoneNum field; the field is set only in login().
        String phoneNum = SharePUtils.getInstence().getStringData(SPEnum.USER_PHONE.getKey(), "");
        if (!TextUtils.isEmpty(phoneNum)) {
            cet_phoneNumber.setText(phoneNum);
            cet_phoneNumber.setClearIcon(false);
            cet_password.requestFocus();
            // Focus is requested now, and the keyboard is shown 500 ms later through MyHandler;
            // the phone-field variant is removed in onStop.
            myHandler.sendEmptyMessageDelayed(MSG_WHAT_呼起软键盘_密码, 500);
        } else {
            cet_phoneNumber.requestFocus();
            myHandler.sendEmptyMessageDelayed(MSG_WHAT_呼起软键盘, 500);
        }
        // Request code 99 is the one checked in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 99);
        } else {
            IMEI = getDeviceId_2();
        }
    }

    @SuppressLint("MissingPermission")
    public String getDeviceId_2() {
        String deviceId = null;
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tm.getDeviceId() != null) {
            deviceId = tm.getDeviceId();
        } else {
            deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);//无法获取输出AND
        }
        return deviceId;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 监听输入内容
     */
    private void initBtnLogin() {
        cet_phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fields are trimmed, so whitespace-only input keeps the button disabled; for
                // example, phone "13800000000" with password "  " gives length 0 and stays
                // disabled.
                if (cet_phoneNumber.getText().toString().trim().length() > 0 && cet_password.getText().toString().trim().length() > 0) {
                    bt_login.setEnabled(true);
                    bt_login.setBackground(getResources().getDrawable(R.drawable.btn_enable_background));
                } else {
                    bt_login.setEnabled(false);
                    bt_login.setBackground(getResources().getDrawable(R.drawable.parent_btn_background));
                }
            }
        });
        cet_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same check as the phone watcher, so the button state is correct whichever field
                // changes last.
                if (cet_phoneNumber.getText().toString().trim().length() > 0 && cet_password.getText().toString().trim().length() > 0) {
                    bt_login.setEnabled(true);
                    bt_login.setBackground(getResources().getDrawable(R.drawable.btn_enable_background));
                } else {
                    bt_login.setEnabled(false);
                    bt_login.setBackground(getResources().getDrawable(R.drawable.parent_btn_background));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_register:
                goToRegisterActivity();
                break;
            case R.id.tv_forgetPassword:
                goToResetPasswordActivity();
                break;
            case R.id.bt_login:
                login();
                break;
        }
    }

    private void goToResetPasswordActivity() {
        startActivity(new Intent(LoginActivity.this, ResetPasswordActivity.class));
    }

    /**
     * 登录操作
     */
    private void login() {
        phoneNum = cet_phoneNumber.getText().toString().trim();
        // Checked before any network work, so a badly formatted number returns here with a toast
        // and no loading dialog.
        if (!RegularUtils.isPhoneNum(phoneNum)) {
            ToastUtils.showShort(this, "手机号格式不正确，请重新输入");
            return;
        }
        try {
            loginAction();
        } catch (JSONException e) {
            dismissLoadingDialog();
            myHandler.sendEmptyMessage(MSG_WHAT_登录失败);
        }
    }


    /**
     * 去注册是详页面
     */
    private void goToRegisterActivity() {
        startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Only the phone-field keyboard message is removed; a pending password-field message can
        // still fire after the activity stops.
        if (myHandler.hasMessages(MSG_WHAT_呼起软键盘)) {
            myHandler.removeMessages(MSG_WHAT_呼起软键盘);
        }
    }

    /**
     * 登录请求
     *
     * @throws JSONException
     */
    private void loginAction() throws JSONException {
        // Each callback path below dismisses this dialog: onFailure, and onResponse before it
        // inspects the status.
        showLoadingDialog();
        // A new client is built for each login attempt, with 10 s connect and write timeouts and a
        // 20 s read timeout.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(10, TimeUnit.SECONDS)//设置写的超时时间
                .readTimeout(20, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("grant_type", "password");
        // An empty IMEI is sent as "" so the key is always present in the body.
        jsonObject.put("deviceId", TextUtils.isEmpty(IMEI) ? "" : IMEI);
        jsonObject.put("deviceName", !TextUtils.isEmpty(Build.MODEL) ? Build.MODEL : "");
        jsonObject.put("username", phoneNum);
        jsonObject.put("password", cet_password.getText().toString());
        MediaType mediaType = MediaType.parse("application/json");
        // FormBody.create with an application/json media type sends the JSON text as the raw body,
        // not form-encoded.
        RequestBody requestBody = FormBody.create(mediaType, jsonObject.toString());
        Request request = new Request.Builder()
                .url(Config.ROOT_URL + "basic/user/login")
                .post(requestBody)
                .build();
        // Both callbacks run on an OkHttp thread, so they only post messages to myHandler and
        // never touch views directly.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoadingDialog();
                // Covers connection errors and timeouts, shown as the generic 登录失败 toast.
                myHandler.sendEmptyMessage(MSG_WHAT_登录失败);
            }

            @Override
            public void onResponse(Call call, Response response) {
                dismissLoadingDialog();
                // With HTTP 200 the body's "code" field decides success; any other status is read
                // through its "message" field instead.
                if (response.code() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (jsonObject.optInt("code") == 200) {
                            myHandler.sendEmptyMessage(MSG_WHAT_登录成功);
                            // The phone and token are saved before 登录成功下一步 is sent, so they are
                            // already in preferences when getUserDetail runs.
                            SharePUtils.getInstence().putStringData(LoginActivity.this, SPEnum.USER_PHONE.getKey(), phoneNum);
                            String data = jsonObject.optString("data");
                            if (!TextUtils.isEmpty(data)) {
                                SharePUtils.getInstence().putStringData(LoginActivity.this, SPEnum.AUTHORIZATION.getKey(), data);
                            }
                            myHandler.sendEmptyMessage(MSG_WHAT_登录成功下一步);
                        } else {
                            // Messages containing "用户名或密码" get the fixed credential toast; any
                            // other server text is passed through msg.obj and shown as is.
                            if (jsonObject.optString("msg").contains("用户名或密码")) {
                                myHandler.sendEmptyMessage(MSG_WHAT_登录用户名或密码);
                            } else {
                                Message msg = new Message();
                                msg.what = MSG_WHAT_登录错误提示;
                                msg.obj = jsonObject.optString("msg");
                                myHandler.sendMessage(msg);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure reading or parsing a 200 body ends in the 登录失败 toast.
                        myHandler.sendEmptyMessage(MSG_WHAT_登录失败);
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (jsonObject.optString("message").contains("用户名或密码")) {
                            myHandler.sendEmptyMessage(MSG_WHAT_登录用户名或密码);
                        } else {
                            Message msg = new Message();
                            msg.what = MSG_WHAT_登录错误提示;
                            msg.obj = jsonObject.optString("message");
                            myHandler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        // A non-200 body that cannot be parsed shows 网络异常 rather than 登录失败.
                        myHandler.sendEmptyMessage(MSG_WHAT_登录网络异常);
                    }
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserDetail() {
        // Runs on the main thread because it is started from MyHandler. On success it stores id,
        // username, sex, role and VIP level, then branches on the stored role.
        HttpRequestUtil.mRequestInterface.getUserInfo().enqueue(new BaseCallback() {
            @Override
            public void responseInfo(boolean isFailed, String des, String json) {
                if (!isFailed) {
                    ResultUserDetailModel bean = GsonUtil.getInstance().getGson().fromJson(json, ResultUserDetailModel.class);
                    SharePUtils.getInstence().putStringData(LoginActivity.this, SPEnum.USER_ID.getKey(), bean.getId());
                    SharePUtils.getInstence().putStringData(LoginActivity.this, SPEnum.USER_NAME.getKey(), bean.getUsername());
                    SharePUtils.getInstence().putIntData(LoginActivity.this, SPEnum.USER_SEX.getKey(), bean.getSex());
                    SharePUtils.getInstence().putStringData(LoginActivity.this, SPEnum.USER_ROLE.getKey(), bean.getCurrentRole());
                    SharePUtils.getInstence().putStringData(LoginActivity.this, SPEnum.USER_VIP_LEVEL.getKey(), bean.getVipLevel());
                    // Reads back the role just saved; an empty role clears the activity stack and
                    // opens role selection, skipping the province query.
                    if (TextUtils.isEmpty(SharePUtils.getInstence().getStringData(SPEnum.USER_ROLE.getKey(), ""))) {
                        dismissLoadingDialog();
                        ActivityUtil.getInstance().clearActivitys();
                        startActivity(new Intent(LoginActivity.this, RoleSelectActivity.class));
                    } else {
                        getProvince();
                    }
                } else {
                    dismissLoadingDialog();
                    // Responses containing "exception" get a generic toast; any other failure text
                    // is shown directly.
                    if (json.contains("exception")) {
                        ToastUtils.showShort(LoginActivity.this, "获取用户信息失败");
                    } else {
                        ToastUtils.showShort(LoginActivity.this, json);
                    }
                }
            }
        });
    }

    /**
     * 查询省份
     */
    private void getProvince() {
        // Resolves the user's saved province. Without one it opens the province picker; with one
        // it stores it and opens the home page for the stored role.
        HttpRequestUtil.mRequestInterface.querySelectProvinceByUser().enqueue(new BaseCallback() {
            @Override
            public void responseInfo(boolean isFailed, String des, String json) {
                dismissLoadingDialog();
                if (!isFailed) {
                    try {
                        // Empty json or a province with an empty name both count as a first login:
                        // the picker opens with isFirst=true and this screen finishes.
                        if (TextUtils.isEmpty(json)) {//选择省份（第一次获取不到省份）
                            ARouter.getInstance().build("/app/province").withBoolean("isFirst", true).navigation();
                            finish();
                        } else {
                            ResultProvinceSelectModel provinceSelectModel = GsonUtil.getInstance().getGson().fromJson(json, ResultProvinceSelectModel.class);
                            if (TextUtils.isEmpty(provinceSelectModel.getName())) {
                                ARouter.getInstance().build("/app/province").withBoolean("isFirst", true).navigation();
                                finish();
                            } else {
                                //保存到本地省份选择
                                SharePUtils.getInstence().putStringData(SPEnum.USER_PROVINCE.getKey(), provinceSelectModel.getName());
                                // These keys are read back by AIAssistApplication.getProvince and
                                // getProvinceId.
                                SharePUtils.getInstence().putStringData(SPEnum.USER_PROVINCE_ID.getKey(), provinceSelectModel.getId());
                                // Clears earlier activities so the home page opened below becomes
                                // the root screen.
                                ActivityUtil.getInstance().clearActivitys();
                                //获取用户身份
                                String role = SharePUtils.getInstence().getStringData(SPEnum.USER_ROLE.getKey(), "");
                                // role is never null because the read defaults to "". Roles other
                                // than STUDENT, TEACHER and PARENT, including "", open role
                                // selection.
                                switch (role) {
                                    case "STUDENT":
                                        //跳转学生主页
                                        ARouter.getInstance().build("/home1/student").navigation();
                                        break;
                                    case "TEACHER":
                                        //跳转教师主页
                                        ARouter.getInstance().build("/home2/teacher").navigation();
                                        break;
                                    case "PARENT":
                                        //跳转家长端
                                        ARouter.getInstance().build("/home3/parent").navigation();
                                        break;
                                    default:
                                        //其他类型
                                        startActivity(new Intent(LoginActivity.this, RoleSelectActivity.class));
                                        break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Parsing or navigation failures here end in the 登录失败 toast.
                        e.printStackTrace();
                        myHandler.sendEmptyMessage(MSG_WHAT_登录失败);
                    }
                } else {
                    ToastUtils.showToast(json);
                }
            }
        });
    }

    /**
     * Handles each code before calling super, so the default handleMessage still runs after it.
     * Every branch runs on the looper the handler was created on.
     */
    private class MyHandler extends Handler {

        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == MSG_WHAT_登录成功) {
                ToastUtils.showShort(LoginActivity.this, "登录成功");
            } else if (msg.what == MSG_WHAT_登录失败) {
                ToastUtils.showShort(LoginActivity.this, "登录失败");
            } else if (msg.what == MSG_WHAT_登录网络异常) {
                ToastUtils.showShort(LoginActivity.this, "网络异常");
            } else if (msg.what == MSG_WHAT_登录用户名或密码) {
                ToastUtils.showShort(LoginActivity.this, "用户名或密码错误");
            } else if (msg.what == MSG_WHAT_登录错误提示) {
                // msg.obj holds the server's "msg" or "message" text set in the login callback.
                ToastUtils.showShort(LoginActivity.this, msg.obj.toString());
            } else if (msg.what == MSG_WHAT_登录成功下一步) {
                // Continues the login flow and also fires a login-log request whose result is
                // ignored, the same request the application timer repeats.
                getUserDetail();
                HttpRequestUtil.mRequestInterface.createLoginLog("senior").enqueue(new BaseCallback() {
                    @Override
                    public void responseInfo(boolean isFailed, String des, String json) {
                    }
                });
            } else if (msg.what == MSG_WHAT_呼起软键盘) {
                showInput(cet_phoneNumber);
            } else if (msg.what == MSG_WHAT_呼起软键盘_密码) {
                showInput(cet_password);
            }
            super.dispatchMessage(msg);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 99) {
            // Matches request code 99 from initView; IMEI is read only when the single result is
            // granted, so a denial leaves it "".
            if ((grantResults.length == 1) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                IMEI = getDeviceId_2();
            }
        }
    }
}
