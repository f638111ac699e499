/*
 * Request body holding ID number, username and sex, set only through the constructor and exposing
 * no getters.
 */
package ltd.hyct.common.model;

/**
 * 功能描述：完善用户信息
 */
public class CompleteUserInfo {

    /**
     * 身份证号码
     **/
    private String idNum;

    private String username;

    private int sex;

    public CompleteUserInfo(String idNum, String username, int sex) {
        this.idNum = idNum;
        this.username = username;
        this.sex = sex;
    }
}
