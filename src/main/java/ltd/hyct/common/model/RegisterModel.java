/*
 * Register request body carrying verification code, password and phone number, set only through
 * the constructor.
 */
package ltd.hyct.common.model;

/**
 * 功能描述：注册
 */
public class RegisterModel {

    private String verifyCode;

    private String password;

    private String phoneNum;

    public RegisterModel(String verifyCode, String password, String phoneNum) {
        this.verifyCode = verifyCode;
        this.password = password;
        this.phoneNum = phoneNum;
    }
}
