/*
 * Declares, as Retrofit annotations, the HTTP requests the client makes for classes, messages,
 * payments, exercises, exams, reports, coupons and the question bank. Retrofit builds the
 * implementation at runtime, and each method only describes a request: its verb, relative path,
 * query values, path segments, body or multipart part. Calling a method returns a Call that sends
 * nothing until execute or enqueue is invoked on it. Every method returns Call<BaseResultModel>,
 * so every response is decoded into that one wrapper, and callers tell results apart by its
 * contents. No path starts with a slash, so each resolves against the base URL the Retrofit
 * instance is built with.
 */
package ltd.hyct.common.interfaces;

import ltd.hyct.common.model.CompleteUserInfo;
import ltd.hyct.common.model.RegisterModel;
import ltd.hyct.common.model.request.AddTranscriptModel;
import ltd.hyct.common.model.request.AnswerBatchModel;
import ltd.hyct.common.model.request.CollegeQuestionPageModel;
import ltd.hyct.common.model.request.ExamPaperAnswerBatchModel;
import ltd.hyct.common.model.request.LateStudentModel;
import ltd.hyct.common.model.request.MiddleQuestionPageModel;
import ltd.hyct.common.model.request.PayInfoModel;
import ltd.hyct.common.model.request.ProblemListRequestModel;
import ltd.hyct.common.model.request.PublishAdviceModel;
import ltd.hyct.common.model.request.QueryExamPageModel;
import ltd.hyct.common.model.request.QuestionCollectionAddModel;
import ltd.hyct.common.model.request.QuestionCollectionRemoveModel;
import ltd.hyct.common.model.request.QuestionCollectionRequestListModel;
import ltd.hyct.common.model.request.ReadOverCommentAddModel;
import ltd.hyct.common.model.request.RequestAbsenceRecordModel;
import ltd.hyct.common.model.request.RequestCreateClass;
import ltd.hyct.common.model.request.RequestObserverTSendCouponListModel;
import ltd.hyct.common.model.request.RequestProvinceRankedListlModel;
import ltd.hyct.common.model.request.RequestProvinceRankedStudentDetailModel;
import ltd.hyct.common.model.request.RequestReadOverComment;
import ltd.hyct.common.model.request.RequestStudentCouponListModel;
import ltd.hyct.common.model.request.RequestUpdateClass;
import ltd.hyct.common.model.request.ResetPwdModel;
import ltd.hyct.common.model.request.SearchStudentCompleteProblemModel;
import ltd.hyct.common.model.request.SendStemQuestmodel;
import ltd.hyct.common.model.request.SubmitBean;
import ltd.hyct.common.model.request.TeacherAddInClassScoreModel;
import ltd.hyct.common.model.request.TeacherAddTranscriptModel;
import ltd.hyct.common.model.request.TeacherQueryTranscriptListModel;
import ltd.hyct.common.model.request.TrabscriptModel;
import ltd.hyct.common.model.result.PeriodTimeModel;
import ltd.hyct.common.net.BaseResultModel;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit reads each method's annotations separately, so overloads such as sendStem,
 * queryTaskByProblemId, queryHistoryCheckAloneProblemList and
 * queryHistoryCheckAfterClassProblemList are distinct requests. The argument types the Java
 * compiler matches decide which of them is built. Parameters are matched to the server by their
 * annotation names, not by their position in the Java signature.
 */
public interface HttpRequestInterface {

    /**
     * The lateness record is serialized as the request body by the converter registered on the
     * Retrofit instance, so that converter sets the wire format. Retrofit throws while building
     * the request if the body argument is null, rather than posting an empty body.
     */
    @POST("basic/report/schoolHours/teacherAddLateStudent")
    // 老师增加迟到记录
   Call<BaseResultModel> AddLateStudent(@Body LateStudentModel body);

    //查询状态
    @GET("basic/logUser/queryOnlineDurationByUserId")
    Call<BaseResultModel> queryOnlineDurationByUserId(@Query("systemType") String systemType, @Query("type") String type, @Query("userId") String userId);

    /**
     * The comment below the annotation belongs to this method.
     */
    @GET("basic/report/schoolHours/teacherFindTodayLateStudentList")
    // 老师查询迟到、考勤列表
    Call<BaseResultModel> FindTodayLateStudentList(@Query("classId") String classId);

    //检查用户支付状态
    @GET("basic/pay/ali/{outTradeNo}")
    Call<BaseResultModel> checkPayAli(@Path("outTradeNo") String outTradeNo);

    //退出班级
    @POST("basic/classMember/withdrawal")
    Call<BaseResultModel> exitClass(@Query("classId") String classId);

    //取消班级开通在线状态
    @POST("basic/classMember/manage")
    Call<BaseResultModel> manageClassMember(@Query("classId") String classId, @Query("hasOnline") int hasOnline, @Query("status") int status, @Query("studentIds") String studentIds);

    //修改班级信息
    @POST("basic/class/update")
    Call<BaseResultModel> updateClassInfo(@Body RequestUpdateClass body);

    //家长端-学生创建请求
    @POST("basic/parent/apply")
    Call<BaseResultModel> approval(@Query("phoneNum") String phoneNum, @Query("remarks") String remarks);

    /**
     * Posts the payment item as a body under the basic/pay/ali prefix. The separate checkPayAli
     * request uses the same prefix and looks a payment up by the outTradeNo it places as a path
     * segment. Retrofit rejects a null value for that path segment.
     */
    @POST("basic/pay/ali/str")
    //获取支付参数
    Call<BaseResultModel> getPayInfo(@Body PayInfoModel payInfoModel);

    //操作学生向家长发起的请求
    @POST("basic/parent/approval")
    Call<BaseResultModel> operationStudentParentmsg(@Query("studentApprovalId") String studentApprovalId, @Query("status") int status);

    //操作学生向科目老师发起的请求
    @POST("basic/subject/student/approval")
    Call<BaseResultModel> operationStudentSubjectApprovalmsg(@Query("studentApprovalId") String studentApprovalId, @Query("status") int status);

    //操作科目老师向学生发起的请求
    @POST("basic/subject/student/relieve")
    Call<BaseResultModel> studentRelieveSubjectTeacher(@Query("status") int status,@Query("studentApprovalId") String studentApprovalId, @Query("teacherApplyId") String teacherApplyId);

    //操作老师向学生发起的请求
    @POST("basic/classMemberMsg/operation")
    Call<BaseResultModel> operationTeachermsg(@Query("classId") String classId, @Query("studentId") String studentId, @Query("type") int type);

    //学生获取信息
    @POST("basic/classMemberMsg/queryMesByStudent")
    Call<BaseResultModel> queryMesByStudent();

    //老师获取老师所有班级学生消息
    @POST("basic/classMemberMsg/queryMesByStudent")
    Call<BaseResultModel> queryStudentMsg(@Query("pageNum") int pageNumber, @Query("pageSize") int pageSize);

    //老师获取学生发来的消息
    @POST("basic/classMemberMsg/queryTeacherMsgList")
    Call<BaseResultModel> queryTeacherMsg(@Query("pageNum") int pageNumber, @Query("pageSize") int pageSize);

    //科目老师获取学生发送来的消息
    @POST("basic/subject/teacherMsg/querySubjectTeacherMsgList")
    Call<BaseResultModel> querySubjectTeacherMsgList(@Query("pageNum") int pageNumber, @Query("pageSize") int pageSize);

    //班级许愿树发布建议
    @POST("basic/sys/feedback/create")
    Call<BaseResultModel> sendAdvice(@Body PublishAdviceModel body);

    //修改密码
    @PUT("basic/user/password")
    Call<BaseResultModel> resetPwd(@Body ResetPwdModel body);

    //获取验证码
    @GET("sms")
    Call<BaseResultModel> sendSms(@Query("phoneNum") String phone);

    //检测验证码
    @GET("sms/verify")
    Call<BaseResultModel> verifySms(@Query("phoneNum") String phoneNum, @Query("checkCode") String code);

    //完善用户信息
    @POST("basic/user/complete")
    Call<BaseResultModel> completeUserInfo(@Body CompleteUserInfo body);

    //获取付费项
    @GET("basic/pay/items")
    Call<BaseResultModel> getPayItems(@Query("systemType") String type);

    /**
     * Because the method takes a single prebuilt MultipartBody.Part, the caller chooses the form
     * name, file name and media type. Retrofit adds the part unchanged and sends it with PUT,
     * while uploadFile posts the same kind of part to file/upload.
     */
    @Multipart
    @PUT("basic/user/image")
    // 更新头像
            Call<BaseResultModel> swichUserImage(@Part MultipartBody.Part body);

    /**
     * No parameter names the user, so which detail comes back depends on whatever the HTTP client
     * attaches to each request beyond these declarations.
     */
    @GET("basic/user/detail")
    // 用户详情
    Call<BaseResultModel> getUserInfo();

    /**
     * The type travels as a query value. If type is null, Retrofit leaves the parameter out of the
     * URL entirely instead of sending an empty value.
     */
    @POST("basic/user/vip/getUserVipDetail")
    // 查询app用户vip等级信息
    Call<BaseResultModel> getUserVipDetail(@Query("type") String type);

    //创建班级
    @POST("basic/class/create")
    Call<BaseResultModel> createClass(@Body RequestCreateClass body);

    //根据老师id查询所有班级信息
    @POST("basic/class/queryAllByTeacherId")
    Call<BaseResultModel> queryAllByTeacherId();

    //根据班级id查询班级内所有学生
    @POST("basic/classMember/queryAllMember")
    Call<BaseResultModel> queryAllClassMember(@Query("classId") String classId);

    //课后根据班级id查询班级内所有学生
    @POST("basic/classMember/queryAllMember")
    Call<BaseResultModel> afterClassStudentList(@Query("classId") String classId);

    //老师端输入手机号搜索班级成员
    @POST("basic/classMember/search")
    Call<BaseResultModel> searchMemberByPhone(@Query("classId") String classId, @Query("name") String name);

    //删除班级
    @POST("basic/class/delete")
    Call<BaseResultModel> deleteClass(@Query("id") String classId);

    //分页查询班级数据
    @POST("basic/class/queryPage")
    Call<BaseResultModel> queryClassFromPage(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    /**
     * pageNum and pageSize are int, so they are always written to the URL, while a null studentId
     * is dropped. For example, ("s1", 1, 10) builds
     * basic/class/queryPageByStudentId?studentId=s1&pageNum=1&pageSize=10 with an empty POST body.
     */
    @POST("basic/class/queryPageByStudentId")
    //家长端-根据学生id查询班级
    Call<BaseResultModel> queryPageByStudentId(@Query("studentId") String studentId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    /**
     * This takes the same paging pair as queryPageByStudentId but carries no student id, so the
     * server has only the calling session to decide whose classes to page through.
     */
    @POST("basic/class/queryPageByStudent")
    //查询同学加入班级
    Call<BaseResultModel> queryPageByStudent(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * All three values go into the query string, and Retrofit percent-encodes them. Free-text
     * remarks containing spaces or non-ASCII characters therefore reach the server encoded, and
     * the POST body itself is empty.
     */
    @POST("basic/classMember/addApproval")
    // 学生向班级申请加入班级
    Call<BaseResultModel> joinClass(@Query("classId") String classId, @Query("teacherId") String teacherId, @Query("remarks") String remarks);

    /**
     * The int status is sent as decimal text, such as status=1. The values it may take are defined
     * only by the server, since nothing here limits the range.
     */
    @POST("basic/classMember/approvalClassInvitation")
    //同意班级加入请求
    Call<BaseResultModel> operationStudentClassmsg(@Query("classApprovalId") String classApprovalId, @Query("status") int status);

    //接收老师推送的小题
    @POST("basic/problem/send/arrangementTask")
    Call<BaseResultModel> sendStem(@Body SubmitBean submitBean);

    //接收老师推送的卷子
    @POST("basic/problem/send/arrangementTask")
    Call<BaseResultModel> sendStem(@Body SendStemQuestmodel submitBean);

    /**
     * The class id is the only filter, and the call is a POST with an empty body, as with every
     * method here that has only query parameters.
     */
    @POST("basic/problem/send/queryOnLineStudentList")
    // 查询班级在线学生列表
    Call<BaseResultModel> onLineStudentList(@Query("classId") String classId);

    /**
     * This search and the next two share the same paging-only signature and a serchChildren path
     * segment under three different prefixes. A caller must pick the method that matches the
     * signed-in role, because the request bodies give the server nothing else to go on.
     */
    @POST("basic/subject/student/serchChildren")
    // 学生端搜索科目老师
    Call<BaseResultModel> studentSerchSubjectTeacher(@Query("pageNum") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * This is the parent-side variant of the paging-only search. Both page values are primitives,
     * so page 1 of size 20 always yields pageNum=1&pageSize=20 in the URL.
     */
    @POST("basic/parent/serchChildren")
    // 家长端搜索子女
    Call<BaseResultModel> parentSerchChildren(@Query("pageNum") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * This is the subject-teacher variant. It sends the same query shape as the two methods above,
     * so only the path prefix distinguishes the three requests.
     */
    @POST("basic/subject/teacher/serchChildren")
    // 科目老师搜索子女
    Call<BaseResultModel> subTeacherSerchChildren(@Query("pageNum") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * hasOnline is an int flag sent as text, the same parameter name that manageClassMember sends.
     * The two calls set the same online state from the student side and the teacher side
     * respectively.
     */
    @POST("basic/classMember/signIn")
    // 学生课中开通在线状态
    Call<BaseResultModel> studentSignIn(@Query("classId") String classId, @Query("hasOnline") int hasOnline);

    /**
     * Both ids are optional in the URL: a null studentId or classId is simply omitted, and any
     * default is left to the server.
     */
    @POST("basic/class/queryOnLineByStudent")
    // 查询学生在班级中的在线状态
    Call<BaseResultModel> queryOnLineByStudent(@Query("studentId") String studentId, @Query("classId") String classId);

    /**
     * The search text goes in the query string, so Retrofit encodes characters such as spaces or
     * '&' instead of letting them split the URL.
     */
    @POST("basic/class/serchClass")
    // 查询班级
    Call<BaseResultModel> serchClass(@Query("serchValue") String serchValue);

    /**
     * This uses the same phoneNum and remarks pair as approval, but targets
     * basic/subject/teacher/apply. The path alone decides which kind of teacher or parent link is
     * requested.
     */
    @POST("basic/subject/teacher/apply")
    //家长或学生端向科目老师发起申请
    Call<BaseResultModel> subjectTeacherApply(@Query("phoneNum") String phoneNum, @Query("remarks") String remarks);

    /**
     * role and userId are plain query strings with no validation here. Whatever the scanned
     * content yields is passed through, and a null value drops its parameter.
     */
    @POST("basic/subject/student/scanAssociation")
    // 扫码后关联
    Call<BaseResultModel> scanAssociation(@Query("role") String role, @Query("userId") String userId);

    //home请求
    //查询应用中心的所有应用消息
    @POST("basic/msg/queryAppMsg")
    Call<BaseResultModel> queryAppMsg();

    //获取学生消息数量
    @POST("basic/classMemberMsg/countMesNumByReader")
    Call<BaseResultModel> countMesNumByReaderStudent();

    //更新学生消息已读状态
    @POST("basic/classMemberMsg/updateMesReader")
    Call<BaseResultModel> updateMesReader();

    //获取老师消息数量
    @POST("basic/classMemberMsg/messageNum")
    Call<BaseResultModel> queryMessageNum();

    //更新老师消息已读状态
    @POST("basic/classMemberMsg/updateTeacherMsgReader")
    Call<BaseResultModel> updateTeacherMsgReader();


    //获取科目老师消息数量
    @POST("basic/subject/teacherMsg/querySubjectTeacherMsgNum")
    Call<BaseResultModel> querySubjectTeacherMsgNum();


    //在线考试列表
    @POST("basic/paper/query_page")
    Call<BaseResultModel> queryExamPageList(@Body QueryExamPageModel examPageModel);

    /**
     * This reuses QueryExamPageModel, the body type of queryExamPageList. One model shape
     * therefore serves both the current exam list and the history, and only the path differs.
     */
    @POST("basic/paper/result/history")
    // 历史考试
    Call<BaseResultModel> artPaperResultHistory(@Body QueryExamPageModel paperHistory);

    //1.作业&练习
    //查询随机数量的练习
    @POST("basic/exercises/queryPage")
    Call<BaseResultModel> queryAllExercises(@Query("exercisesCode") String exercisesCode, @Query("userId") String userId, @Query("type") int type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //家长端查询练习
    @POST("basic/exercises/queryPage")
    Call<BaseResultModel> parentQueryAllExercises(@Query("userId") String userId, @Query("type") int type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //统计练习数量
    @POST("basic/exercises/countExercises")
    Call<BaseResultModel> countExercises();

    //获取个科目需下发的练习数量
    @POST("basic/exercises/selectByStudentId")
    Call<BaseResultModel> getAllPracticeNum(@Query("studentId") String studentId);

    //获取各科目老师评价数量
    @POST("basic/exercises/selectByStudentId")
    Call<BaseResultModel> getAllTeacherEvaluatNum(@Query("studentId") String studentId);

    //查询练习状态
    @POST("basic/exercisesConfig/select")
    Call<BaseResultModel> studentExerciseConfig();

    //更新查询练习状态
    @POST("basic/exercisesConfig/update")
    Call<BaseResultModel> studentExerciseUpdate(@Query("id") String id, @Query("visible") boolean visible);

    //查询统计数据
    @POST("basic/report/exercise/queryExerciseReport")
    Call<BaseResultModel> queryExerciseReport(@Query("studentId") String studentId, @Query("type") String type);

    //查询练习类型
    @POST("basic/exercises/countExercisesType")
    Call<BaseResultModel> countExercisesType();

    //新增练习
    @POST("basic/exercises/create")
    Call<BaseResultModel> exercisesAdd(@Query("exercisesId") String exercisesId, @Query("exercisesCode") String exercisesCode, @Query("exercisesName") String exercisesName, @Query("exercisesDifficulty") String difficulty, @Query("exercisesGrade") String exercisesGrade, @Query("teacherVisible") boolean visible);


    //上传云图片
    @Multipart
    @POST("file/upload")
    Call<BaseResultModel> uploadFile(@Part MultipartBody.Part body);

    //家长端=========学习报告接口
    //家长端查看在线测试试卷本科或历史
    @POST("basic/problem/historyRecord/queryArrangedProblemsByStudent")
    Call<BaseResultModel> parentQueryArrangedProblemsByStudent(@Query("userId") String userId, @Query("problemType") int problemType, @Query("type") int type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The provincial ranking requests start here, all under basic/report/provinceRanked. This
     * first one has no parameters and posts an empty body.
     */
    @POST("basic/report/provinceRanked/queryScoreLineProvinceList")
    Call<BaseResultModel> queryScoreLineProvinceList();

    /**
     * The student and province ids are named query values, so their order in the signature has no
     * effect on the URL the server receives.
     */
    @POST("basic/report/provinceRanked/queryRankedListByStudentId")
    Call<BaseResultModel> queryRankedListByStudentId(@Query("studentId") String studentId, @Query("provinceId") String provinceId);

    /**
     * The request carries no parameters, so the result depends only on the calling session.
     */
    @POST("basic/report/provinceRanked/querySelectProvinceByUser")
    Call<BaseResultModel> querySelectProvinceByUser();

    /**
     * This takes a single provinceId query value. If it is null, the request goes out with no
     * query string at all.
     */
    @POST("basic/report/provinceRanked/queryProvinceRangesLineList")
    Call<BaseResultModel> queryProvinceRangesLineList(@Query("provinceId") String provinceId);

    /**
     * The province id is stored through a POST whose body is empty, because the only data is
     * carried in the URL.
     */
    @POST("basic/report/provinceRanked/insertUserSelectProvince")
    Call<BaseResultModel> insertUserSelectProvince(@Query("provinceId") String provinceId);

    /**
     * The ranking detail filter travels as a serialized body rather than in the query string,
     * unlike the id-only calls around it.
     */
    @POST("basic/report/provinceRanked/queryProvinceRankedStudentDetail")
    Call<BaseResultModel> queryProvinceRankedStudentDetail(@Body RequestProvinceRankedStudentDetailModel requestProvinceRankedStudentDetailModel);

    /**
     * This is a body-driven class ranking list, using a model type separate from the
     * student-detail request above.
     */
    @POST("basic/report/provinceRanked/queryRankedListByClass")
    Call<BaseResultModel> queryRankedListByClass(@Body RequestProvinceRankedListlModel requestProvinceRankedListlModel);

    /**
     * Both ids are query values. A null studentId still sends classId alone, leaving the server to
     * decide what an unspecified student means.
     */
    @POST("basic/report/provinceRanked/queryClassRankedListByStudentId")
    Call<BaseResultModel> queryClassRankedListByStudentId(@Query("classId") String classId, @Query("studentId") String studentId);

    ////////////////////// 老师端班级打分相关接口
    @POST("basic/report/inclassSore/queryTeacherInclassNumScoreList")
    // 查询科目班级列表
    Call<BaseResultModel> queryTeacherInclassNumScoreList(@Query("pageNum") int pageNumber, @Query("pageSize") int pageSize,@Query("classId")String classId);

    /**
     * Unlike its POST neighbours in this group, this read is a GET, so the report id goes only in
     * the URL and no body is sent at all.
     */
    @GET("basic/report/inclassSore/queryTeacherReportInclassNumScoreById")
    // 当前分析记录
    Call<BaseResultModel> queryTeacherReportInclassNumScoreById(@Query("reportInclassId") String reportInclassId);

    /**
     * This uses the same classId and userId pair as queryReportInclassRankingByUserId further
     * down. The two differ only in the final path segment, summary versus ranking.
     */
    @POST("basic/report/inclassSore/queryReportInclassByUserId")
    // 一个班级所有学生安德成绩总和信息
    Call<BaseResultModel> queryReportInclassByUserId(@Query("classId") String classId, @Query("userId") String userId);

    /**
     * The teacher's entered in-class values are sent as one serialized body, so everything the
     * server records comes from TeacherAddInClassScoreModel.
     */
    @POST("basic/report/inclassSore/teacherAddInclassScore")
    // 老师录入课中数值
    Call<BaseResultModel> teacherAddInclassScore(@Body TeacherAddInClassScoreModel addInClassScoreModel);

    ///////////////////////////////////////////////////////////////////////////家长端考勤接口
    // 查询某个班级的所有学生上下课时间，更新学生上下课时间
    @POST("basic/report/schoolHours/querySchoolHoursListByTeacher")
    Call<BaseResultModel> querySchoolHoursListByTeacher(@Body RequestAbsenceRecordModel body);

    /**
     * This GETs the same path as queryReportTranscriptByStudentId, with the same two query names
     * in the opposite parameter order. Retrofit names each value, so equal arguments produce
     * identical requests from either method.
     */
    @GET("basic/report/transcript/queryReportTranscriptAnalyzetByStudentId")
    //老师查询成绩详情
    Call<BaseResultModel> teacherQueryReportTranscriptAnalyzet(@Query("studentId") String studentId,@Query("transcriptId") String transcriptId);

    /**
     * This shares its path with parentQueryArrangedProblemsByStudent. This variant sends classId,
     * while the parent one sends userId, and both always send the three int parameters.
     */
    @POST("basic/problem/historyRecord/queryArrangedProblemsByStudent")
        //学生历史在线测试试卷本科或历史
    Call<BaseResultModel> queryArrangedProblemsByStudent(@Query("classId") String classId, @Query("problemType") int problemType, @Query("type") int type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The transcript filter for the parent view goes as a TrabscriptModel body to
     * basic/transcript/queryByStudent, outside the basic/report tree.
     */
    @POST("basic/transcript/queryByStudent")
    //家长端成绩单
    Call<BaseResultModel> queryByStudentTranscript(@Body TrabscriptModel body);

    /**
     * This request is identical on the wire to teacherQueryTranscriptAnalyzet when given the same
     * transcript and student ids.
     */
    @GET("basic/report/transcript/queryReportTranscriptAnalyzetByStudentId")
    Call<BaseResultModel> queryReportTranscriptByStudentId(@Query("transcriptId") String transcriptId, @Query("studentId") String studentId);

    /**
     * This takes the same classId, studentId and type parameters as the next method. Only the path
     * suffix, Score versus ScoreRanking, tells the two requests apart.
     */
    @GET("basic/report/transcript/queryReportTranscriptScoreByStudentId")
    Call<BaseResultModel> queryReportTranscriptScoreByStudentId(@Query("classId") String classId, @Query("studentId") String studentId, @Query("type") String type);

    /**
     * This is the ranking counterpart of the score request above. A null type is dropped from the
     * URL rather than sent empty.
     */
    @GET("basic/report/transcript/queryReportTranscriptScoreRankingByStudentId")
    Call<BaseResultModel> queryReportTranscriptScoreRankingByStudentId(@Query("classId") String classId, @Query("studentId") String studentId, @Query("type") String type);

    /**
     * This is a POST with three string query values, any of which may be omitted when null. It
     * reads from a schoolHoursStudent path rather than the schoolHours path used by the
     * teacher-side attendance calls.
     */
    @POST("basic/report/schoolHoursStudent/queryReportSchoolHoursByStudent")
    Call<BaseResultModel> queryReportSchoolHoursByStudent(@Query("classId") String classId, @Query("type") String type, @Query("userId") String userId);

    /**
     * This is a GET keyed by the same reportInclassId that queryTeacherReportInclassNumScoreById
     * uses, with a studentId added to narrow the analysis to one student.
     */
    @GET("basic/report/inclassSore/queryReportInclassScoreAnalyzetByStudentId")
    Call<BaseResultModel> queryReportInclassScoreAnalyzetByStudentId(@Query("reportInclassId") String reportInclassId, @Query("studentId") String studentId);

    //////////////////////////////////////////////////////////////////////////////////////////////
    //老师端向家长发出生成成绩单需要的接口
    @POST("basic/report/transcript/queryTeacherTranscriptList")
    Call<BaseResultModel> teacherQueryTranscriptList(@Body TeacherQueryTranscriptListModel body);

    /**
     * The teacherAddTranscript segment appears under two prefixes, basic/report/transcript here
     * and basic/transcript in createReportRank. Each takes a different body model, so the method
     * chosen decides both the endpoint and the payload shape.
     */
    @POST("basic/report/transcript/teacherAddTranscript")
    Call<BaseResultModel> teacherAddTranscript(@Body TeacherAddTranscriptModel transcriptModel);

    //老师录入成绩单
    @POST("basic/transcript/teacherAddTranscript")
    Call<BaseResultModel> createReportRank(@Body AddTranscriptModel addTranscriptModel);

    /**
     * This is a GET by transcriptId. getTranscriptList sends the same query name, but as a POST to
     * basic/transcript/queryTranscriptById.
     */
    @GET("basic/report/transcript/queryTeacherTranscriptById")
    Call<BaseResultModel> teacherQueryTranscriptById(@Query("transcriptId") String transcriptId);

//家长端收到通知点进去之后掉的接口
    @POST("basic/transcript/queryTranscriptById")
    Call<BaseResultModel> getTranscriptList(@Query("transcriptId") String transcriptId);

    //学生端优惠卷接口
    // 查询优惠券列表
    @POST("basic/coupons/queryCouponsList")
    Call<BaseResultModel> queryCouponsList(@Query("type") String type);
    /**
     * The student's coupon query is a body model, while queryCouponsList above filters only by a
     * type string in the URL.
     */
    @POST("basic/coupons/queryCouponsRecordByStudentList")
    // 查询用户自己的优惠券
    Call<BaseResultModel> queryCouponsRecordByStudentList(@Body RequestStudentCouponListModel requestStudentCouponListModel);
    //家长页面
    // 发送优惠券
    @POST("basic/coupons/sendCouponToStudent")
    Call<BaseResultModel> sendCouponToStudent(@Query("couponsId") String couponsId,@Query("studentId") String studentId);
    // 查询已发放优惠券
    @POST("basic/coupons/queryCouponsSendRecordList")
    Call<BaseResultModel> queryCouponsSendRecordList(@Body RequestObserverTSendCouponListModel requestObserverTSendCouponListModel);


    //教务端-新增时间段
    @POST("basic/report/schoolHours/teacherAddPeriodTime")
    Call<BaseResultModel> addPeriodTime(@Body PeriodTimeModel periodTimeModel);

    //教务端-查询时间段
    @GET("basic/report/schoolHours/teacherFindPeriodTime")
    Call<BaseResultModel> teacherFindPeriodTime(@Query("classId") String classId);

    //学生端新增扫码功能
    //学生端扫描二维码后添加对应班级
    @POST("basic/classMember/addStudentByQR")
    Call<BaseResultModel> addStudentByQR(@Query("classId") String classId);



//------------------------------------------------------------------------------------------------
    //在线考试相关

    //考试开始测试
    @POST("basic/paper/begin/test/{paperId}")
    Call<BaseResultModel> artBeginTest(@Path("paperId") String paperId);

    //单个考场试卷结束提交
    @POST("basic/paper/submit")
    Call<BaseResultModel> examAnswerBatch(@Body ExamPaperAnswerBatchModel examPaperAnswerBatchModel);
    //考试结果
    @GET("basic/paper/result/")
    Call<BaseResultModel> artPaperResult(@Query("taskId")String taskId);

    //获取试题详情
    @GET("basic/paper/question/queryPaperQuestion")
    Call<BaseResultModel> queryPaperQuestion(@Query("questionId")String questionId);

    //查询考试分数、名次和历史考试
    @GET("basic/paper/result/question")
    Call<BaseResultModel> artPaperResultQuestion(@Query("taskId")String taskId);
    //获取试卷所有试题
    @POST("basic/paper/question/queryPaperQuestions")
    Call<BaseResultModel> queryPaperQuestions(@Query("paperId")String paperId);

    //作业问题相关接口
    //获取各科目需要即时下发的作业数量
    @POST("basic/problem/historyRecord/queryArrangedProblemNum")
    Call<BaseResultModel> queryArrangedProblemNum(@Query("classId") String classId);

    //根据班级查询已布置的作业
    @POST("basic/problem/historyRecord/queryArrangedProblemsByClass")
    Call<BaseResultModel> queryArrangedProblemsByClass(@Query("classId") String classId, @Query("problemType") int problemType);

    //停止作业
    @POST("basic/problem/historyRecord/setProblemStop")
    Call<BaseResultModel> setProblemStop(@Query("problemId") String problemId);

    //查询每种情况下的作业所涉及的人数
    @POST("basic/problem/historyRecord/queryTasksByProblemIdAndType")
    Call<BaseResultModel> queryTasksByProblemIdAndType(@Query("problemId") String problemId, @Query("problemType") int problemType,@Query("studentId")String studentId);

    /**
     * The comment list is filtered through a RequestReadOverComment body. Its paging or scoping
     * rules live in that model, not in the URL.
     */
    @POST("basic/comment/queryCommentRecordList")
    //查询评论列表
    Call<BaseResultModel> queryCommentRecordList(@Body RequestReadOverComment requestReadOverComment);

    /**
     * A new comment is posted as a ReadOverCommentAddModel body to basic/comment/record, the
     * sibling of the list path above.
     */
    @POST("basic/comment/record")
    //提交评论
    Call<BaseResultModel> postCommentRecordAdd(@Body ReadOverCommentAddModel readOverCommentAddModel);






//-------------------------------------------------------题库相关--------------------------------------------

    @POST("basic/collection/queryUserHasCollectionQuestions")
    //查询错题解析等
            Call<BaseResultModel> queryUserHasCollectionQuestions(@Body QuestionCollectionRemoveModel model);

    /**
     * This pages the collected questions through a body model, unlike the single-id lookups that
     * follow.
     */
    @POST("basic/collection/queryQuestionCollectionList")
    //查询收藏错题列表
    Call<BaseResultModel> queryQuestionCollectionList(@Body QuestionCollectionRequestListModel model);

    /**
     * This takes one question id instead of pageNum and pageSize, so a caller stepping through
     * collected questions passes the id of the one already shown.
     */
    @POST("basic/collection/queryNextQuestionCollection")
    //查询下一道收藏错题
    Call<BaseResultModel> queryNextQuestionCollection(@Query("lastQuestionId") String lastQuestionId);

    /**
     * This shares QuestionCollectionRemoveModel with queryUserHasCollectionQuestions. Code that
     * builds one of these requests can reuse the same model instance for the other.
     */
    @POST("basic/collection/removeQuestionCollection")
    //取消收藏错题
    Call<BaseResultModel> removeQuestionCollection(@Body QuestionCollectionRemoveModel model);

    /**
     * Adding a collected question uses its own QuestionCollectionAddModel body, distinct from the
     * remove model above.
     */
    @POST("basic/collection/addQuestionCollection")
    //收藏错题
    Call<BaseResultModel> addQuestionCollection(@Body QuestionCollectionAddModel model);

    /**
     * The middle-school question filter and its paging travel in a MiddleQuestionPageModel body.
     */
    @POST("basic/question/middle/all")
        //查询中学试题
    Call<BaseResultModel> queryMiddleQuestion(@Body MiddleQuestionPageModel middleQuestionPageModel);

    /**
     * This method and the next two post the same CollegeQuestionPageModel body. The path decides
     * whether the server returns all matching questions, recommended ones, or a single recommended
     * one.
     */
    @POST("basic/question/college/all")
        //查询高考试题
    Call<BaseResultModel> queryCollegeQuestion(@Body CollegeQuestionPageModel configBean);

    /**
     * This is the recommended-list variant, which accepts exactly the body used for the full list.
     */
    @POST("basic/question/college/prefers")
        //查询推荐高考试题
    Call<BaseResultModel> queryCollegeQuestionPrefers(@Body CollegeQuestionPageModel configBean);

    /**
     * This is the single-question variant. Its body type matches the list calls, so any fields
     * meant for paging are sent here as well.
     */
    @POST("basic/question/college/prefer/one")
        //查询一道推荐高考试题
    Call<BaseResultModel> queryCollegeQuestionPrefersOne(@Body CollegeQuestionPageModel configBean);

    /**
     * This path has no basic/ prefix, unlike most paths in this interface. It resolves directly
     * under the base URL, beside file/upload, sms and app/version.
     */
    @GET("question/college/sight_song")
    //查询试题条件
    Call<BaseResultModel> selectCondition();

    /**
     * This GETs the same basic/question/middle/{id} path as queryMiddleQuestionById, so the two
     * methods build identical requests for the same id. Retrofit rejects a null id.
     */
    @GET("basic/question/middle/{id}")
    //获取中学试题详情
    Call<BaseResultModel> getMiddleQuestionDetail(@Path("id") String id);

    /**
     * This is an identical request to getMiddleQuestionDetail, kept as a separately named method.
     */
    @GET("basic/question/middle/{id}")
    //根据id查询中学试题
    Call<BaseResultModel> queryMiddleQuestionById(@Path("id") String id);

    /**
     * This is the college counterpart of the middle-school detail request. The id is placed in the
     * path and URL-encoded by Retrofit, so a '/' inside it cannot add a path level.
     */
    @GET("basic/question/college/{id}")
    //获取高考试题详情
    Call<BaseResultModel> getCollegeQuestionDetail(@Path("id") String id);


    /**
     * This is a PUT carrying only query values, so Retrofit sends an empty body. A null clientType
     * or role is omitted from the URL.
     */
    @PUT("basic/user/switch")
   // 切换角色 1. 学生与科目老师角色他们的家长及时切换身份(客户端是学生还是科目老师) 2.  答主角色切换为普通角色（客户端是答主）
    Call<BaseResultModel> switchRole(@Query("clientType") String type, @Query("role") String role);

    /**
     * This records a login through a single systemType query value, the same parameter name used
     * by queryOnlineDurationByUserId and getPayItems.
     */
    @POST("basic/logUser/createLoginLog")
    // 创建登陆日志
    Call<BaseResultModel> createLoginLog(@Query("systemType") String type);


    /**
     * This POSTs the same classId and userId pair as queryReportInclassByUserId, but asks the
     * ranking path instead of the summary path.
     */
    @POST("basic/report/inclassSore/queryReportInclassRankingByUserId")
    // 查询排名
    Call<BaseResultModel> queryReportInclassRankingByUserId(@Query("classId") String classId, @Query("userId") String userId);


    //更新科目老师消息已读状态
    @POST("basic/subject/teacherMsg/updateSubjectTeacherMsgReader")
    Call<BaseResultModel> updateSubjectTeacherMsgReader();

    //批量提交答案
    @POST("basic/answer/batch")
    Call<BaseResultModel> uploadAnswerBatch(@Body AnswerBatchModel body);

    //注册账号
    @POST("basic/user/register")
    Call<BaseResultModel> regist(@Body RegisterModel body);


    //批阅学生作答
    @POST("basic/problem/check/checkStudentProblem")
    Call<BaseResultModel> readOverCheckStudentProblem(@Query("problemId") String problemId, @Query("problemType") int problemType,@Query("studentId")String studentId);

    //查询问题任务列表 problemType(0:问题,1:试卷,2:作业)
    @POST("basic/problem/check/queryCheckProblemTaskList")
    public Call<BaseResultModel> queryTaskByProblemId(@Query("problemId") String problemId, @Query("problemType") int problemType,@Query("studentId")String studentId);

    //查询课后问题所有任务(内含作业和试卷)
    @POST("basic/problem/historyRecord/queryTaskByProblemId")
    public Call<BaseResultModel> queryTaskByProblemId(@Query("problemId") String problemId);

    @POST("basic/problem/check/queryTeacherProblemListByClass")
    public Call<BaseResultModel> queryTeacherProblemListByClass(@Body() ProblemListRequestModel body);
//课后作业列表查询作答情况
    @POST("basic/problem/check/queryProblemTaskCompleteByClass")
    public Call<BaseResultModel> queryProblemTaskCompleteByClass(@Query("classId") String classId, @Query("problemId") String problemId, @Query("problemType") int problemType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //搜索学生完成作业列表
    @POST("basic/problem/check/searchStudentCompleteProblemList")
    public Call<BaseResultModel> searchStudentCompleteProblemList(@Body SearchStudentCompleteProblemModel body);

    //查询在线测试数量
    @POST("basic/problem/historyRecord/queryInClassProblemList")
    public Call<BaseResultModel> queryInClassProblemList(@Query("classId") String classId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //查询课后作业列表
    @POST("basic/problem/historyRecord/queryAfterClassProblemList")
    public Call<BaseResultModel> queryAfterClassProblemList(@Query("classId") String classId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //查询历史在线测试数量
    @POST("basic/problem/historyRecord/queryHistoryInClassProblemList")
    public Call<BaseResultModel> queryHistoryInClassProblemList(@Query("classId") String classId, @Query("type") int type);

    //查询历史课后作业
    @POST("basic/problem/historyRecord/queryHistoryAfterClassProblemList")
    public Call<BaseResultModel> queryHistoryAfterClassProblemList(@Query("classId") String classId, @Query("type") int type);

    //根据班级id 查询 单独问题完成情况列表
    @POST("basic/problem/check/queryAloneProblemCompleteList")
    public Call<BaseResultModel> queryAloneProblemCompleteList(@Query("classId") String classId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //根据班级id 查询 历史在线测试问题 - - > 单独问题列表
    @POST("basic/problem/check/queryHistoryCheckAloneProblemList")
    public Call<BaseResultModel> queryHistoryCheckAloneProblemList(@Query("classId") String classId, @Query("type") int type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //根据班级id 以及学生id 查询 历史在线测试问题 - - > 单独问题列表
    @POST("basic/problem/check/queryHistoryCheckAloneProblemList")
    public Call<BaseResultModel> queryHistoryCheckAloneProblemList(@Query("classId") String classId, @Query("studentId") String studentId, @Query("type") int type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //获取课后某个班级的即时测试
    @POST("basic/problem/historyRecord/queryAfterClassProblemTaskList")
    public Call<BaseResultModel> queryAfterClassProblemTaskList(@Query("classId") String classId, @Query("problemId") String problemId);


    //获取课中某个班级的即时测试
    @POST("basic/problem/historyRecord/queryInClassProblemTaskList")
    public Call<BaseResultModel> queryInClassProblemTaskList(@Query("classId") String classId, @Query("problemId") String problemId);

    //根据班级和和学生id查询学生的课后出题记录
    @POST("basic/problem/check/queryHistoryCheckAfterClassProblemList")
    public Call<BaseResultModel> queryHistoryCheckAfterClassProblemList(@Query("problemId") String problemId, @Query("studentId") String studentId);


    //获取课后历史考试
    @POST("basic/problem/check/queryHistoryCheckAfterClassProblemList")
    public Call<BaseResultModel> queryHistoryCheckAfterClassProblemList(@Query("problemId") String problemId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //获取课中历史考试
    @POST("basic/problem/check/queryHistoryCheckInClassProblemList")
    public Call<BaseResultModel> queryHistoryCheckInClassProblemList(@Query("problemId") String problemId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //检查版本更新
    @GET("app/version/")
    Call<BaseResultModel> updateApp(@Query("appType") String appType);
}
