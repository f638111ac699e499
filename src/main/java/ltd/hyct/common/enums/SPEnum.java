/*
 * Names the keys for saved values; each constant carries the key string that getKey returns, and
 * that string, not the constant name, is what identifies the value.
 */
package ltd.hyct.common.enums;

/**
 * 保存的KEY
 */
public enum SPEnum {


    /*
      用户名
     */
    USER_NAME("USER_NAME"),

    /*
     Authorization
    */
    AUTHORIZATION("AUTHORIZATION"),

    /*
    用户id
    */
    USER_ID("USER_ID"),

    /**
     * Key differs from the constant name; changing the string makes values saved under the old one
     * unreachable.
     */
    HAS_OPENED("HAS_OPENED_0829"),

    USER_SEX("USER_SEX"),
    /*
 手机号码
 */
    USER_PHONE("USER_PHONE"),

    /**
     * 用户角色
     **/
    USER_ROLE("USER_ROLE"),

    /**
     * 用户省份
     **/
    USER_PROVINCE("USER_PROVINCE"),

    /**
     * 用户省份id
     **/
    USER_PROVINCE_ID("USER_PROVINCE_ID"),

    /**
     * VIP标识
     **/
    USER_VIP_LEVEL("USER_VIP_LEVEL"),

    /**
     * 记录是否已经提示过问答界面耳机选择弹框
     **/
    QUESTION_EARPHONE_NOTICE("QUESTION_EARPHONE_NOTICE");


    SPEnum(String key) {
        this.key = key;
    }

    private String key;

    public String getKey() {
        return key;
    }
}
