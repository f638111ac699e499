/*
 * Reset-password request body; its constructor takes phone, code, then password, an order unlike
 * RegisterModel's.
 */
package ltd.hyct.common.model.request;

/**
 * 功能描述：找回密码
 */
public class ResetPwdModel {

    private String phoneNum;

    private String verifyCode;

    private String password;

    public ResetPwdModel(String phoneNum, String verifyCode, String password) {
        this.phoneNum = phoneNum;
        this.verifyCode = verifyCode;
        this.password = password;
    }
}
