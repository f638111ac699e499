/*
 * Carries one student's completion record for a problem: problem and student ids, display name and
 * image, creation time, number of completed questions and a grade. Accessors pass values through
 * unchanged.
 */
package ltd.hyct.role_teacher.bean;

public class HistoryProblemTaskCompleteBean {
    private String problemId;
    private String studentId;
    private String studentName;
    /**
     * Typed as Object rather than String, so a caller must check or convert its type before using
     * it as text.
     */
    private Object studentImgUrl;
    private String createTime;
    /**
     * Primitive int, so an unset count reads as 0 rather than null.
     */
    private int completeQuestionNum;
    /**
     * Grade is free text; no scale or allowed values are enforced here.
     */
    private String grade;

    public String getProblemId() {
        return problemId;
    }

    public void setProblemId(String problemId) {
        this.problemId = problemId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public Object getStudentImgUrl() {
        return studentImgUrl;
    }

    public void setStudentImgUrl(Object studentImgUrl) {
        this.studentImgUrl = studentImgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCompleteQuestionNum() {
        return completeQuestionNum;
    }

    public void setCompleteQuestionNum(int completeQuestionNum) {
        this.completeQuestionNum = completeQuestionNum;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
