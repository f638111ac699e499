/*
 * Read-only user detail parsed from server JSON: id, name, sex code, current role, VIP level, ID
 * number and avatar address.
 */
package ltd.hyct.common.model.result;

/**
 * 功能描述：用户详情
 */
public class ResultUserDetailModel {

    private String id;

    private String username;

    private int sex;

    /**
     * 当前角色：STUDENT、TEACHER、PARENT
     **/
    private String currentRole;

    private String vipLevel;

    /**
     * 身份证号码
     **/
    private String idNum;

    /**
     * 头像地址
     **/
    private String image;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Returned as the raw string; the role screens store and compare the same STUDENT, TEACHER and
     * PARENT literals.
     */
    public String getCurrentRole() {
        return currentRole;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getImage() {
        return image;
    }
}
