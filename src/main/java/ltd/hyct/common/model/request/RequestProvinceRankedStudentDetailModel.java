/*
 * Carries a class id and a date string for a class ranking request; both are set together in the
 * constructor and can be changed later through setters.
 */
package ltd.hyct.common.model.request;

/**
 * 功能描述：班级排行
 */
public class RequestProvinceRankedStudentDetailModel {

    /**
     * 班级id
     **/
    private String classId;

    /**
     * 搜索日期
     **/
    private String dateStr;

    public RequestProvinceRankedStudentDetailModel(String classId, String dateStr) {
        this.classId = classId;
        this.dateStr = dateStr;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }
}
