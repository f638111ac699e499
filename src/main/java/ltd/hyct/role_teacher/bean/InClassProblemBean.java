/*
 * Plain data holder for one in-class problem set: id, question count, and begin, forecast and
 * creation times, stored and returned by accessors without validation.
 */
package ltd.hyct.role_teacher.bean;

public class InClassProblemBean {

    private String problemId;
    /**
     * Boxed Integer, so an absent count stays null; unboxing it without a check would throw.
     */
    private Integer questionNum;
    /**
     * Times stay as whatever strings were set; nothing here parses or compares them.
     */
    private String problemBeginTime;
    private String problemForecastTime;
    private String createTime;

    public String getProblemId() {
        return problemId;
    }

    public void setProblemId(String problemId) {
        this.problemId = problemId;
    }

    public Integer getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(Integer questionNum) {
        this.questionNum = questionNum;
    }

    public String getProblemBeginTime() {
        return problemBeginTime;
    }

    public void setProblemBeginTime(String problemBeginTime) {
        this.problemBeginTime = problemBeginTime;
    }

    public String getProblemForecastTime() {
        return problemForecastTime;
    }

    public void setProblemForecastTime(String problemForecastTime) {
        this.problemForecastTime = problemForecastTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
