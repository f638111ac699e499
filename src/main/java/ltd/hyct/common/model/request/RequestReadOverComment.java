/*
 * Mutable holder for an answer id and a problem type; with only the implicit no-argument
 * constructor, problemType stays 0 until setProblemType is called.
 */
package ltd.hyct.common.model.request;

public class RequestReadOverComment {

    /**
     * 问答题作答id
     **/
    private String answerQuestionId;

    /**
     * 问题类型
     **/
    private int problemType;

    public String getAnswerQuestionId() {
        return answerQuestionId;
    }

    public void setAnswerQuestionId(String answerQuestionId) {
        this.answerQuestionId = answerQuestionId;
    }

    public int getProblemType() {
        return problemType;
    }

    public void setProblemType(int problemType) {
        this.problemType = problemType;
    }
}
