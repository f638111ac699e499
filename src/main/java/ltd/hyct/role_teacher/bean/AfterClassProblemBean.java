/*
 * Plain data holder for one after-class problem set: its id, question count, and begin, forecast
 * and creation times, all set and read back through accessors with no checks or conversion.
 */
package ltd.hyct.role_teacher.bean;

public class AfterClassProblemBean {

    private String problemId;
    /**
     * Boxed Integer, so the count stays null until set instead of reading as 0.
     */
    private Integer questionNum;
    /**
     * Times are held as the raw strings passed in; no date format is parsed or enforced here.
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
