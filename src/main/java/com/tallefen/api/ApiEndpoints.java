/*
 * Collects the server endpoint addresses the app calls as public static final strings, each built
 * by appending a relative path to ServerConfig.getBaseUrl(). Java runs these initialisers once, in
 * declaration order, the first time ApiEndpoints is used, so every address keeps whatever base URL
 * ServerConfig held at that moment. A later assignment to ServerConfig.baseUrl leaves these
 * strings unchanged, so any code that switches servers must set the base before the first read of
 * any field here. Because the initialisers call a method, these are not compile-time constants and
 * are not inlined into the classes that read them. The paths fall under several prefixes such as
 * app/, moocZhmm/, chatapp/ and zhjs/.
 */
package com.tallefen.api;

/**
 * Only static fields live here, so nothing needs an instance of this class. Paths carry no leading
 * slash because the base string ends with one; a base of .../root without that slash would turn
 * app/login.do into .../rootapp/login.do.
 */
public class ApiEndpoints {
    //登录相关接口
    public static final String initPhoneUrl = ServerConfig.getBaseUrl() + "app/initPhone.do";//手机注册界面初始化URL
    public static final String initEmailUrl = ServerConfig.getBaseUrl() + "app/initEmail.do";//邮箱注册界面初始化URL
    /**
     * Registration is the only endpoint here under the moocYhxxSz/ prefix, so moving the moocZhmm/
     * or app/ routes does not move this one.
     */
    public static final String registerUrl = ServerConfig.getBaseUrl() + "moocYhxxSz/zhucNewyh.do";//注册
    /**
     * Phone and email codes are sent through two separate paths, one per contact channel, both
     * under moocZhmm/ like the checks and the password reset that follow.
     */
    public static final String sendPhoneCodeUrl = ServerConfig.getBaseUrl() + "moocZhmm/sjYzm.do";//发送手机验证码
    public static final String sendEmailCodeUrl = ServerConfig.getBaseUrl() + "moocZhmm/yxYzm.do";//发送邮箱验证码
    public static final String checkPhoneUrl = ServerConfig.getBaseUrl() + "moocZhmm/checkPhone.do";//验证手机是否注册过
    public static final String checkEmailUrl = ServerConfig.getBaseUrl() + "moocZhmm/checkEmail.do";//验证邮箱是否注册过
    /**
     * Checks an entered code; expiry has its own endpoint, checkCodeExpireUrl, which sits under
     * app/ rather than moocZhmm/.
     */
    public static final String checkCodeUrl = ServerConfig.getBaseUrl() + "moocZhmm/checkYzm.do";//验证码校验URL
    /**
     * This is one of three password-change endpoints: this one under moocZhmm/, plus
     * updatePasswordAppUrl and updatePasswordMoocUrl under app/ with different file names.
     * Changing one server route leaves the other two pointing where they did.
     */
    public static final String updatePasswordUrl = ServerConfig.getBaseUrl() + "moocZhmm/moocUpdYhmm.do";//修改用户密码URL
    public static final String getCodeByPhoneUrl = ServerConfig.getBaseUrl() + "moocZhmm/getYzmByLxdh.do";//根据手机号获取验证码

    /**
     * Login and third-party login share the app/ prefix and, like every field here, resolve
     * against the base captured at class initialisation. Switching servers after the class was
     * first used still sends logins to the earlier host.
     */
    public static final String loginUrl = ServerConfig.getBaseUrl() + "app/login.do";//登录接口url
    public static final String thirdPartyLoginUrl = ServerConfig.getBaseUrl() + "app/loginDsf.do";//第三方登录验证接口url

    //个人资料相关接口
    public static final String savePersonalInfoUrl = ServerConfig.getBaseUrl() + "app/saveGrzl.do";//保存个人资料url
    public static final String saveFeedbackUrl = ServerConfig.getBaseUrl() + "app/saveWtfk.do";//用户意见反馈，保存数据url
    /**
     * Differs from savePersonalInfoUrl only by the 1 before .do; the two are separate strings
     * pointing at separate routes.
     */
    public static final String savePersonalInfo1Url = ServerConfig.getBaseUrl() + "app/saveGrzl1.do";//保存个人资料url

    //课程相关接口
    public static final String queryCourseListUrl = ServerConfig.getBaseUrl() + "app/queryCourseListByYhdm.do";
    public static final String courseViewUrl = ServerConfig.getBaseUrl() + "app/toKcViewApp.do";//根据课程ID查看课程详细
    /**
     * Follows the same pattern as savePersonalInfo1Url, adding 1 to the file name of
     * courseViewUrl.
     */
    public static final String courseView1Url = ServerConfig.getBaseUrl() + "app/toKcViewApp1.do";//根据课程ID查看课程详细
    /**
     * Some paths, such as this one, carry no .do suffix. The string is sent exactly as written, so
     * adding or dropping the suffix yields a different URL.
     */
    public static final String quitCourseUrl = ServerConfig.getBaseUrl() + "app/quitCourse";//退出课程
    public static final String queryCourseVideoUrl = ServerConfig.getBaseUrl() + "app/queryKcsplj";//查询课程视频URL
    public static final String queryCourseFeeUrl = ServerConfig.getBaseUrl() + "app/appSfkxx.do";
    public static final String queryCourseChapterUrl = ServerConfig.getBaseUrl() + "app/queryKczjxx.do";
    public static final String enterCommentUrl = ServerConfig.getBaseUrl() + "app/enterPl";
    public static final String updateStudentNoteUrl = ServerConfig.getBaseUrl() + "app/moocUpdXsjy";
    public static final String saveNewQuestionUrl = ServerConfig.getBaseUrl() + "app/saveNewWd.do";
    /**
     * Liking and cancelling a like are two separate endpoints rather than one toggle.
     */
    public static final String questionLikeUrl = ServerConfig.getBaseUrl() + "app/wdDz";//问题点赞
    public static final String cancelLikeUrl = ServerConfig.getBaseUrl() + "app/qxDz";//取消点赞
    public static final String queryCourseDiscussionDetailUrl = ServerConfig.getBaseUrl() + "app/queryKctlXqByWdid.do";//根据问答主题ID获取课程讨论问答详情
    public static final String queryClassDetailUrl = ServerConfig.getBaseUrl() + "app/queryBjXqByBjid.do";//根据班级ID获取班级详情URL
    public static final String queryPostDetailUrl = ServerConfig.getBaseUrl() + "app/queryDtXqByDtid.do";
    public static final String queryAllCoursesUrl = ServerConfig.getBaseUrl() + "app/queryAllKc.do";//查询全部课程URL
    /**
     * Differs from queryAllCoursesUrl only by the ByXk part of the file name, so the two must not
     * be swapped when editing.
     */
    public static final String queryAllCoursesBySelectionUrl = ServerConfig.getBaseUrl() + "app/queryAllKcByXk.do";//根据选课设置查询全部课程URL
    public static final String checkSignUpUrl = ServerConfig.getBaseUrl() + "app/checkSfkbm.do";//查询是否报班URL
    /**
     * This is the sharing variant of courseViewUrl; its path differs by the fx prefix on the file
     * name.
     */
    public static final String shareCourseViewUrl = ServerConfig.getBaseUrl() + "app/fxtoKcViewApp.do";//分享-跳转课程查看
    public static final String studentCourseCodeUrl = ServerConfig.getBaseUrl() + "app/xsKcbm.do";//学生填写班级编码/课程临时编码

    //账号设置
    public static final String toAccountSettingsUrl = ServerConfig.getBaseUrl() + "app/mooctoYhzhsz.do";//跳转账号设置URL
    public static final String updatePasswordAppUrl = ServerConfig.getBaseUrl() + "app/updYhmm.do";//修改密码URL
    public static final String sendCodeToEmailUrl = ServerConfig.getBaseUrl() + "moocZhmm/sendYzmToYdzyx.do";//给原邮箱发送验证码
    public static final String toCheckEmailUrl = ServerConfig.getBaseUrl() + "moocZhmm/toCheckYx.do";//跳转校验邮箱URL
    public static final String changeEmailUrl = ServerConfig.getBaseUrl() + "moocZhmm/changeEmail.do";//跳转修改邮箱url
    public static final String updateEmailUrl = ServerConfig.getBaseUrl() + "moocZhmm/updEmail.do";//修改邮箱URL
    public static final String emailCodeVerifyUrl = ServerConfig.getBaseUrl() + "app/dzyxyzm.do";//电子邮件验证码验证URL
    /**
     * updateEmailUrl and this field end in the same updEmail.do file name but sit under moocZhmm/
     * and app/ respectively.
     */
    public static final String updateEmailAppUrl = ServerConfig.getBaseUrl() + "app/updEmail.do";//修改邮箱URL
    public static final String sendCodeToPhoneUrl = ServerConfig.getBaseUrl() + "moocZhmm/sendYzmToYlxdh.do";//给原手机号码发送验证码
    public static final String toCheckPhoneUrl = ServerConfig.getBaseUrl() + "moocZhmm/toCheckSj.do";//跳转校验手机号码URL
    public static final String changePhoneUrl = ServerConfig.getBaseUrl() + "moocZhmm/changeLxdh.do";
    public static final String updatePhoneUrl = ServerConfig.getBaseUrl() + "moocZhmm/updLxdh.do";//修改手机号码URL
    public static final String sendPhoneCodeAppUrl = ServerConfig.getBaseUrl() + "app/appsjfsyzm.do";//给新输入的手机号码发送验证码URL
    /**
     * The same split as for email: updatePhoneUrl and this field both end in updLxdh.do, under
     * moocZhmm/ and app/.
     */
    public static final String updatePhoneAppUrl = ServerConfig.getBaseUrl() + "app/updLxdh.do";//修改手机号码URL
    public static final String updateThirdPartyAccountUrl = ServerConfig.getBaseUrl() + "app/updDsfzh.do";//修改第三方账号URL
    public static final String queryQuestionScoreUrl = ServerConfig.getBaseUrl() + "app/queryWdcj.do";//查询问答成绩URL
    public static final String toCourseMembersUrl = ServerConfig.getBaseUrl() + "app/toKcCygl.do";//跳转成员管理
    public static final String toKpManageUrl = ServerConfig.getBaseUrl() + "app/toKpgl";

    public static final String toDoOrViewReviewUrl = ServerConfig.getBaseUrl() + "app/toDoOrViewJy.do";//跳转学生评价界面URL
    public static final String toCheckInOrViewUrl = ServerConfig.getBaseUrl() + "app/todkOrCk.do";//跳转签到信息URL
    public static final String doCheckInUrl = ServerConfig.getBaseUrl() + "app/doDk.do";//签到url
    public static final String queryAttendanceUrl = ServerConfig.getBaseUrl() + "app/queryKqByyhdm.do";//查询考勤信息URL
    public static final String queryRankingUrl = ServerConfig.getBaseUrl() + "app/queryPhb.do";//查询课程排行URL
    public static final String queryLearningProcessUrl = ServerConfig.getBaseUrl() + "app/queryXxlc.do";//查询学习历程URL
    public static final String queryQuestionClassUrl = ServerConfig.getBaseUrl() + "app/queryWdbjApp.do";//移动端查询问答班级信息
    public static final String queryClassDetailAppUrl = ServerConfig.getBaseUrl() + "app/queryBjxq.do";//移动端班级详情URL
    public static final String updateClassPublicUrl = ServerConfig.getBaseUrl() + "app/updbjSfgk.do";//更新班级信息为公开URL
    public static final String deleteClassUrl = ServerConfig.getBaseUrl() + "app/delBj.do";//删除班级信息URL
    public static final String queryQuestionClassForCourseUrl = ServerConfig.getBaseUrl() + "app/queryWdbjForKcApp.do";//查询问答班级信息（针对某个具体课程的）URL

    public static final String saveClassUrl = ServerConfig.getBaseUrl() + "app/saveBjApp.do";//保存班级信息URL
    /**
     * Has no .do suffix, unlike toAccountSettingsUrl, which also carries a mooc prefix in its file
     * name.
     */
    public static final String queryAccountSettingsUrl = ServerConfig.getBaseUrl() + "app/queryZhsz";//查询账号设置URL

    public static final String queryPostsUrl = ServerConfig.getBaseUrl() + "app/queryWddt.do";
    public static final String savePostUrl = ServerConfig.getBaseUrl() + "app/saveWddt.do";
    public static final String checkCourseOpenUrl = ServerConfig.getBaseUrl() + "app/checkSfkckByWdid.do";//判断课程是否在开课时间内URL
    /**
     * Another suffix-free path; the run of fields from here through queryReplyCategoryUrl mixes
     * paths with and without .do.
     */
    public static final String checkMessageUrl = ServerConfig.getBaseUrl() + "app/checkSfxx";//检查是否收到被踢出、被取消权限等消息URL
    public static final String updateCourseVideoApplyStatusUrl = ServerConfig.getBaseUrl() + "app/updKcspSqzt";//更新申请状态
    public static final String saveCourseVideoApplyUrl = ServerConfig.getBaseUrl() + "app/saveKcspSq";//保存课程视频申请信息
    public static final String enterHomeworkUrl = ServerConfig.getBaseUrl() + "app/enterZyForApp";
    public static final String enterExamUrl = ServerConfig.getBaseUrl() + "app/enterKsForApp";
    /**
     * This is the only endpoint under the moocWjdc/ prefix.
     */
    public static final String queryQuestionnaireListUrl = ServerConfig.getBaseUrl() + "moocWjdc/moocqueryWjList";//查询问卷调查列表URL
    public static final String queryCategoryListUrl = ServerConfig.getBaseUrl() + "app/zblbForApp";
    public static final String queryCourseCatalogUrl = ServerConfig.getBaseUrl() + "app/cxkclb";
    public static final String queryReplyCategoryUrl = ServerConfig.getBaseUrl() + "app/cxhflb";
    public static final String queryTopicListUrl = ServerConfig.getBaseUrl() + "app/querywdtxtjgdlist.do";
    /**
     * Differs from queryTopicListUrl by a single letter m in the file name.
     */
    public static final String queryTopicListByMtUrl = ServerConfig.getBaseUrl() + "app/querywdtxmtjgdlist.do";
    public static final String queryNoticeUrl = ServerConfig.getBaseUrl() + "app/queryWdtz1.do";//加载问答通知列表URL
    public static final String addNoticeUrl = ServerConfig.getBaseUrl() + "app/addWdtx.do";//新增问答提醒信息URL
    public static final String disableNoticeUrl = ServerConfig.getBaseUrl() + "app/tyWdtx.do";//停用问答提醒信息URL
    public static final String closeNoticeUrl = ServerConfig.getBaseUrl() + "app/jjWdtx.do";//移动端关闭问答提醒信息URL
    public static final String queryAllStudentExamsUrl = ServerConfig.getBaseUrl() + "app/moocqueryAllXsksList.do";
    public static final String queryStudentHomeworkUrl = ServerConfig.getBaseUrl() + "app/moocqueryXsZywh.do";//查询学生作业列表URL
    public static final String queryNoticeCountUrl = ServerConfig.getBaseUrl() + "app/queryWdtzCount.do";
    public static final String toNoticeDetailUrl = ServerConfig.getBaseUrl() + "app/toTzxq.do";
    public static final String queryGroupNoticeUrl = ServerConfig.getBaseUrl() + "app/queryTlzTx.do";//查询讨论班关联的群组名称以及查询讨论班下的默认讨论主题
    /**
     * SaveTlz1 and SaveTlz begin with a capital S, unlike most paths here. Keep the literals
     * exactly as written, since URL paths are generally matched case-sensitively.
     */
    public static final String saveGroup1Url = ServerConfig.getBaseUrl() + "app/SaveTlz1.do";//保存群组信息
    public static final String saveGroupUrl = ServerConfig.getBaseUrl() + "app/SaveTlz.do";//保存群组信息，将群组与讨论班主题建立关联
    public static final String saveGroupNoticeUrl = ServerConfig.getBaseUrl() + "app/SaveTlzTx.do";//保存消息通知
    public static final String updateGroupNameUrl = ServerConfig.getBaseUrl() + "app/updateTlzName.do";//修改群组名称
    public static final String updateMemberInfoUrl = ServerConfig.getBaseUrl() + "app/updateXxmdr.do";//修改消息免打扰状态URL
    public static final String queryGroupMembersUrl = ServerConfig.getBaseUrl() + "app/queryTlzCy.do";
    public static final String deleteGroupMemberUrl = ServerConfig.getBaseUrl() + "app/deletetlzry.do";
    public static final String queryRepliesUrl = ServerConfig.getBaseUrl() + "app/queryhuifu.do";//查询问答回复信息
    public static final String queryMessagesUrl = ServerConfig.getBaseUrl() + "app/queryMessagesByYhdm.do";//移动端查询消息
    public static final String saveProfileUrl = ServerConfig.getBaseUrl() + "app/saveGrzlq.do";//保存用户头像
    public static final String saveVoiceRecordUrl = ServerConfig.getBaseUrl() + "app/saveRecordYy.do";//保存语音录制的条目URL
    public static final String queryGroupUrl = ServerConfig.getBaseUrl() + "app/queryTlz.do";
    public static final String deleteNoticeRelationUrl = ServerConfig.getBaseUrl() + "app/deleteWdtxbGx.do";//取消关联操作
    /**
     * Also capitalised, like the other Tlz save paths above.
     */
    public static final String dissolveGroupUrl = ServerConfig.getBaseUrl() + "app/DissolveTlz.do";//解散群组信息

    public static final String updateNoticeStatusUrl = ServerConfig.getBaseUrl() + "app/updateTzzt.do";//更新消息状态，是否启用
    public static final String deleteReplyListUrl = ServerConfig.getBaseUrl() + "app/deletehhlb.do";//删除问答交流事件URL

    //在线作业
    public static final String queryHomeworkTopicListUrl = ServerConfig.getBaseUrl() + "app/moocXszzyTmListForApp.do";//查询作业试题列表
    public static final String updateHomeworkUrl = ServerConfig.getBaseUrl() + "app/moocUpdXszyForApp.do";//更新学生作业答案
    public static final String queryAllExamListUrl = ServerConfig.getBaseUrl() + "app/moocqueryAllXSksstListForApp.do";//查询考试试题列表
    public static final String submitExamUrl = ServerConfig.getBaseUrl() + "app/handOverSjForApp.do";//提交考试试卷
    public static final String saveEvaluationUrl = ServerConfig.getBaseUrl() + "app/savePj.do";//保存学习评价
    public static final String uploadProgressPicUrl = ServerConfig.getBaseUrl() + "app/jdtp.do";//上传进度条图片URL
    public static final String savePlaybackRecordUrl = ServerConfig.getBaseUrl() + "app/saveBfsc.do";//保存播放时长URL
    /**
     * The zhjs/ prefix is used only by this field and verifySignInStateUrl.
     */
    public static final String studentSignInUrl = ServerConfig.getBaseUrl() + "zhjs/StudentSignIn.do";//掌上教授学生签到URL
    public static final String verifySignInStateUrl = ServerConfig.getBaseUrl() + "zhjs/VerifySignInState.do";//掌上教授判断是否已签到URL
    /**
     * The version check also resolves against the base captured at class initialisation, so it
     * asks whichever server was configured first.
     */
    public static final String verifySoftVersionUrl = ServerConfig.getBaseUrl() + "app/VerifySoftVersion.do";//检查新版软件URL
    public static final String querySchoolUrl = ServerConfig.getBaseUrl() + "app/querySchool.do";//查询学校信息URL
    public static final String updatePasswordMoocUrl = ServerConfig.getBaseUrl() + "app/moocUpdYhmm.do";//修改密码URL
    public static final String clearMessagesUrl = ServerConfig.getBaseUrl() + "app/EmptyMessage.do";//清空消息URL
    public static final String markAllReadUrl = ServerConfig.getBaseUrl() + "app/AllHaveBeenRead.do";//标记全部为已读URL
    public static final String queryUnreadUrl = ServerConfig.getBaseUrl() + "app/queryUnread.do";//查询是否有未读消息URL
    public static final String queryMaterialListUrl = ServerConfig.getBaseUrl() + "app/queryZlList.do";//查询课件资料列表URL

    public static final String toEvaluateUrl = ServerConfig.getBaseUrl() + "app/tosjpj.do";//跳转评价URL
    public static final String saveEvaluationScoreUrl = ServerConfig.getBaseUrl() + "app/savePjcj.do";//保存、提交评价成绩URL
    public static final String checkCodeExpireUrl = ServerConfig.getBaseUrl() + "app/yzgq.do";//判断验证码是否过期URL
    public static final String saveRecordFileUrl = ServerConfig.getBaseUrl() + "app/saveRecordWj.do";//保存录音文件URL
    /**
     * Holds the bare server root as captured at class initialisation, for building resource
     * addresses. Unlike ServerConfig.baseUrl it is final, so reassigning the ServerConfig field
     * afterwards does not change it.
     */
    public static final String baseUrl = ServerConfig.getBaseUrl() + "";//资源文件基础地址
    public static final String toInteractionDetailUrl = ServerConfig.getBaseUrl() + "app/toxrxq.do";//跳转课程聊天室
    public static final String queryCloudFileUrl = ServerConfig.getBaseUrl() + "app/queryNetWorkDiskFile.do";//查询课程网盘文件URL
    public static final String saveCloudFileUrl = ServerConfig.getBaseUrl() + "app/saveNetWorkDiskFile.do";//保存课程网盘文件URL
    public static final String saveCloudFileAnewUrl = ServerConfig.getBaseUrl() + "app/anewSaveNetWorkDiskFile.do";//重新保存课程网盘文件URL

    /**
     * The chatapp/ prefix starts here and runs through updateLiveReplyTimeUrl.
     */
    public static final String queryCourseSignAndVoteUrl = ServerConfig.getBaseUrl() + "chatapp/queryKcSignAndVote.do";//查询课程签到，投票信息URL
    public static final String studentSignOrVoteUrl = ServerConfig.getBaseUrl() + "chatapp/studentSignOrVote.do";//学生提交签到、投票信息URL
    public static final String queryCurrentPicInfoUrl = ServerConfig.getBaseUrl() + "chatapp/queryDqtpxx.do";//查询投票结果实时展示信息URL
    public static final String queryReplyStudentUrl = ServerConfig.getBaseUrl() + "chatapp/queryHfStudent.do";//查询聊天室回复学生名单URL
    /**
     * This path and the next have no .do suffix and use capitalised file names.
     */
    public static final String recordStudentLiveUrl = ServerConfig.getBaseUrl() + "chatapp/RecordStudentLiveApp";//记录课程直播时间URL
    public static final String deleteStudentLiveUrl = ServerConfig.getBaseUrl() + "chatapp/DelStudentLiveApp";//删除无用课程直播时间URL
    public static final String updateLiveReplyTimeUrl = ServerConfig.getBaseUrl() + "chatapp/updateLiveHfryGksj.do";//更新课程直播时间
    /**
     * Back under app/ and without a .do suffix.
     */
    public static final String onlineStatusUrl = ServerConfig.getBaseUrl() + "app/appOnlineOffline";//在线情况URL
}
