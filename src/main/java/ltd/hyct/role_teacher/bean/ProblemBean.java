/*
 * Holds one problem set's id, question count, begin, forecast and creation times, plus a grade
 * string. Accessors store and return values as given, with no validation.
 */
package ltd.hyct.role_teacher.bean;

public class ProblemBean {
    private String problemId;
    /**
     * Boxed Integer, so a missing count is null rather than 0 and must be checked before unboxing.
     */
    private Integer questionNum;
    private String problemBeginTime;
    private String problemForecastTime;
    private String createTime;
    /**
     * Grade is a plain string; no set of allowed values is checked here.
     */
    private String grade;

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

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
