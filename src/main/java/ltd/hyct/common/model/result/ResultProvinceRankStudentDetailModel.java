/*
 * Read-only ranking record parsed from server JSON, with four named scores, a total, the class
 * ranking and class size, and the overall ranking. There are no setters, so every value comes from
 * deserialisation alone.
 */
package ltd.hyct.common.model.result;

/**
 * 功能描述：班级排名记录
 */
public class ResultProvinceRankStudentDetailModel {

    /**
     * 记录日期 yyyy-MM-dd
     **/
    private String recordTime;

    private int yueLiScore;

    private int tingYinScore;

    private int shiChangScore;

    private int jianShangScore;

    /**
     * 综合得分
     **/
    private int totalScore;

    /**
     * 全班排名
     **/
    private int classRanking;

    /**
     * 班级人数
     **/
    private int classPeopleNum;

    /**
     * 总排名
     **/
    private int totalRanking;

    /**
     * Date text exactly as the server sent it; nothing here parses or checks the format, so
     * callers must.
     */
    public String getRecordTime() {
        return recordTime;
    }

    public int getYueLiScore() {
        return yueLiScore;
    }

    public int getTingYinScore() {
        return tingYinScore;
    }

    public int getShiChangScore() {
        return shiChangScore;
    }

    public int getJianShangScore() {
        return jianShangScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getClassRanking() {
        return classRanking;
    }

    public int getClassPeopleNum() {
        return classPeopleNum;
    }

    public int getTotalRanking() {
        return totalRanking;
    }
}
