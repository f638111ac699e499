/*
 * Row data for one student's submission: name, completed and total question counts, commit time as
 * a string and an int image id. Accessors store and return values unchanged.
 */
package ltd.hyct.role_teacher.bean;

public class ReadOverTestBean {

    private String studentName;
    /**
     * Both counts are primitive ints defaulting to 0; nothing here keeps the completed count
     * within allTaskNum.
     */
    private int completeQuestionNum;
    private int allTaskNum;
    private String commitTime;
    /**
     * An int id rather than a path or string; it reads as 0 when never set.
     */
    private int imgId;

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public int getAllTaskNum() {
        return allTaskNum;
    }

    public void setAllTaskNum(int allTaskNum) {
        this.allTaskNum = allTaskNum;
    }

    public int getCompleteQuestionNum() {
        return completeQuestionNum;
    }

    public void setCompleteQuestionNum(int completeQuestionNum) {
        this.completeQuestionNum = completeQuestionNum;
    }


    public String getCommitTime() {
        return commitTime;
    }

    public void setCommitTime(String commitTime) {
        this.commitTime = commitTime;
    }
}
