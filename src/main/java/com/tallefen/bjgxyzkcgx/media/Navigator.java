/*
 * Holds static helpers that each open one screen of the app. Each helper builds an explicit Intent
 * for its target activity, copies its arguments into extras under fixed string keys, and starts
 * the activity. The class holds no state, so the helpers can be called in any order. The extra
 * keys form the contract with the receiving activities: renaming a key on one side only makes the
 * value arrive as missing. Helpers that take an Activity call startActivityForResult, so the
 * result returns to that activity's onActivityResult under either a fixed request code or one the
 * caller passes in.
 */
package com.tallefen.bjgxyzkcgx.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.WebViewActivity;
import com.tallefen.bjgxyzkcgx.db.bean.TalkMessage;
import com.tallefen.bjgxyzkcgx.imageshow.PhotoViewActivity;
import com.tallefen.bjgxyzkcgx.module.course.bean.ChapterInfo;
import com.tallefen.bjgxyzkcgx.module.course.bean.ImageInfo;
import com.tallefen.bjgxyzkcgx.module.course.ui.AboutActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.AccountManageActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.AttendanceActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.AttendanceDetailActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.BrowseImageActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.CourseDetailActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.CourseDownloadActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.CourseTalkActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.EvaluationManageActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.ExperienceActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.LearningActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.MyCourseActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.NewTalkActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.NoteActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.NoteDetailActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.NoteFileDirActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.NoteSettingActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.PdfActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.PersonalProfileActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.ProfileNameActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.QuestionVideoFullScreen;
import com.tallefen.bjgxyzkcgx.module.course.ui.RankActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.ScoreActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.SettingActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.SettingChangeActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.SettingEmailActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.SettingFeedBackActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.SettingPasswordActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.SettingPhoneActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.SettingPushActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.TestViewActivity;
import com.tallefen.bjgxyzkcgx.module.discovery.ui.CoursePreviewActivity;
import com.tallefen.bjgxyzkcgx.module.discovery.ui.CourseSearchActivity;
import com.tallefen.bjgxyzkcgx.module.discovery.ui.DiscoveryAllCourseActivity;
import com.tallefen.bjgxyzkcgx.module.discovery.ui.FullVideoPlayActivity;
import com.tallefen.bjgxyzkcgx.module.live.ui.LiveDetailActivity;
import com.tallefen.bjgxyzkcgx.module.live.ui.LivePlayBackListActivity;
import com.tallefen.bjgxyzkcgx.module.login.ui.LoginActivity;
import com.tallefen.bjgxyzkcgx.module.login.ui.StuNumLoginActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.AllNotificationActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.ClassMateActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.CourseRecordActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.CreateOrEditGroupActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.EvaluateActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.FindClassMateActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.GroupTaskActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.LocalPdfActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.ManageStuActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.MyClassGroupActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.MyNetDiskActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.NotificationDetailActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.OpenFileActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.ReplyActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.SelectPersonActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.TalkGroupActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.TalkSettingActivity;
import com.tallefen.bjgxyzkcgx.module.sign_in.ui.SignInActivity;
import com.tallefen.bjgxyzkcgx.module.sign_in.ui.SignIn_GestureActivity;
import com.tallefen.bjgxyzkcgx.module.sign_in.ui.SignIn_finishActivity;
import com.tallefen.bjgxyzkcgx.module.sign_in.ui.SignIn_numActivity;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Helpers that take a Context call context.startActivity directly. Android requires
 * FLAG_ACTIVITY_NEW_TASK when that context is not an Activity, and openLogin is the only helper
 * that adds it, so callers of the others should pass an Activity.
 */
public class Navigator {

    // 去课程详情界面
    public static void openCourseDetail(Context context, String kcid) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        // Going through a Bundle gives the same result as putExtra. putExtras copies the bundle's
        // entries into the Intent, so the receiver reads "kcid" from its extras as usual.
        Bundle bundle = new Bundle();
        bundle.putString("kcid", kcid);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    // 设置界面
    public static void openSetting(Context context) {

        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);

    }

    // 账户管理界面
    public static void openAccountManage(Context context) {
        Intent intent = new Intent(context, AccountManageActivity.class);
        context.startActivity(intent);
    }

    // 消息提醒设置界面
    public static void openSettingPush(Context context) {
        Intent intent = new Intent(context, SettingPushActivity.class);
        context.startActivity(intent);
    }

    // 反馈意见界面
    public static void openFeedBack(Context context) {
        Intent intent = new Intent(context, SettingFeedBackActivity.class);
        context.startActivity(intent);
    }

    // 去更改密码界面
    public static void openSettingPassword(Context context, String phone) {
        Intent intent = new Intent(context, SettingPasswordActivity.class);
        // The phone number rides along under "phone" so the password screen can use it without
        // looking it up again.
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    // 设置邮箱界面
    public static void openSettingEmail(Activity activity, boolean isUpdate) {
        Intent intent = new Intent(activity, SettingEmailActivity.class);
        intent.putExtra("isUpdate", isUpdate);
        // Request code 211 identifies this screen's result in the caller's onActivityResult. It
        // differs from the 212 used by the phone screen.
        activity.startActivityForResult(intent, 211);
    }

    // 电话界面
    public static void openSettingPhone(Activity activity, boolean isUpdate) {
        Intent intent = new Intent(activity, SettingPhoneActivity.class);
        intent.putExtra("isUpdate", isUpdate);
        // The result comes back under request code 212.
        activity.startActivityForResult(intent, 212);
    }

    // 邮箱/手机更改界面
    public static void openSettingChange(Activity activity, String phone, String email) {
        Intent intent = new Intent(activity, SettingChangeActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("email", email);
        // This uses the same code 212 as openSettingPhone, so one 212 branch in the caller's
        // onActivityResult receives results from both screens. If the caller must tell them apart,
        // it has to use the returned data.
        activity.startActivityForResult(intent, 212);
    }

    // 个人信息界面
    public static void openPersonalProfile(Context context) {
        Intent intent = new Intent(context, PersonalProfileActivity.class);
        context.startActivity(intent);
    }

    // 我的课程界面
    public static void openMyCourse(Context context) {
        Intent intent = new Intent(context, MyCourseActivity.class);
        context.startActivity(intent);
    }

    // 分数界面
    public static void openScore(Context context) {
        Intent intent = new Intent(context, ScoreActivity.class);
        context.startActivity(intent);
    }

    // 进入试卷界面
    public static void openTestView(String tag, Context context, String sftj, String kcmc, String kcdm,
                                    String ksid, String xsksid, String xszyid, String zjdm, String zjmc,
                                    String cj, String iname) {
        // All eleven values are Strings, so swapping two arguments still compiles and silently
        // swaps the screen's data. The parameter order (ksid before zjdm) differs from the order
        // of the putExtra calls below, but only the keys matter to the receiver.
        Intent intent = new Intent(context, TestViewActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("sftj", sftj);
        intent.putExtra("kcmc", kcmc);
        intent.putExtra("kcdm", kcdm);
        intent.putExtra("zjdm", zjdm);
        intent.putExtra("zjmc", zjmc);
        intent.putExtra("ksid", ksid);
        intent.putExtra("xsksid", xsksid);
        intent.putExtra("xszyid", xszyid);
        intent.putExtra("cj", cj);
        intent.putExtra("iname", iname);
        context.startActivity(intent);
    }

    // 文件夹界面
    public static void openNoteFileDir(Context context, String kcmc, String kcdm) {
        Intent intent = new Intent(context, NoteFileDirActivity.class);
        intent.putExtra("kcmc", kcmc);
        intent.putExtra("kcdm", kcdm);
        context.startActivity(intent);
    }

    // 笔记设置界面
    public static void openNoteSetting(Activity activity, String sfgk, int requestCode) {
        Intent intent = new Intent(activity, NoteSettingActivity.class);
        // sfgk is passed as a String, so the receiver must read it with getStringExtra.
        intent.putExtra("sfgk", sfgk);
        // The caller chooses requestCode, so it must not clash with other codes the same activity
        // already uses.
        activity.startActivityForResult(intent, requestCode);
    }

    // 笔记详情界面
    public static void openNoteDetail(Activity activity, String bjdm, String title) {
        Intent intent = new Intent(activity, NoteDetailActivity.class);
        intent.putExtra("bjdm", bjdm);
        intent.putExtra("title", title);
        // Results from the note detail screen return under request code 10011.
        activity.startActivityForResult(intent, 10011);
    }

    // 评价管理界面
    public static void openEvaluationManage(Context context, String kcdm) {
        Intent intent = new Intent(context, EvaluationManageActivity.class);
        // Only the course code is passed. The evaluation screen gets everything else it needs from
        // that.
        intent.putExtra("kcdm", kcdm);
        context.startActivity(intent);
    }

    // 考勤界面
    public static void openAttendance(Context context) {
        Intent intent = new Intent(context, AttendanceActivity.class);
        context.startActivity(intent);
    }

    // 排名界面
    public static void openRank(Context context) {
        Intent intent = new Intent(context, RankActivity.class);
        context.startActivity(intent);
    }

    // 体验环境界面
    public static void openExperience(Context context) {
        Intent intent = new Intent(context, ExperienceActivity.class);
        context.startActivity(intent);
    }

    // 笔记界面
    public static void openNote(Context context) {
        Intent intent = new Intent(context, NoteActivity.class);
        context.startActivity(intent);
    }

    // 课程讨论界面
    public static void openCourseTalk(Context context, String kcdm, String kcmc) {
        Intent intent = new Intent(context, CourseTalkActivity.class);
        // The course name goes in with the code so the discussion screen can show a title.
        intent.putExtra("kcmc", kcmc);
        intent.putExtra("kcdm", kcdm);
        context.startActivity(intent);
    }

    // 新建讨论界面
    public static void openNewTalk(Activity activity, String kcdm, String zjdm, int type) {
        Intent intent = new Intent(activity, NewTalkActivity.class);
        intent.putExtra("kcdm", kcdm);
        intent.putExtra("zjdm", zjdm);
        intent.putExtra("type", type);
        // type is stored as an int extra, so the receiver must read it with getIntExtra. A String
        // read would return null. The result returns under code 100.
        activity.startActivityForResult(intent, 100);
    }

    // 考勤详细界面
    public static void openAttendanceDetail(Activity activity) {
        Intent intent = new Intent(activity, AttendanceDetailActivity.class);
        // No extras are passed. The result returns under code 1002.
        activity.startActivityForResult(intent, 1002);
    }

    // 名字更改界面
    public static void openProfileName(Activity activity, String name) {
        Intent intent = new Intent(activity, ProfileNameActivity.class);
        intent.putExtra("name", name);
        // The current name is passed in so the edit screen can prefill it. The edited value comes
        // back under code 1001.
        activity.startActivityForResult(intent, 1001);
    }

    // 网页界面
    public static void openWebView(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // Request code 1 is also used by openNotificationDetail. A caller that opens both screens
        // gets both results under the same code.
        activity.startActivityForResult(intent, 1);
    }

    // 全部课程界面
    public static void openDiscoveryAllCourse(Context context, String xk) {
        Intent intent = new Intent(context, DiscoveryAllCourseActivity.class);
        // xk is passed as the only filter for the course list.
        intent.putExtra("xk", xk);
        context.startActivity(intent);
    }

    // 课程预览界面
    public static void openCoursePreview(Context context, String kcdm, String tplj) {
        Intent intent = new Intent(context, CoursePreviewActivity.class);
        intent.putExtra("kcdm", kcdm);
        intent.putExtra("tplj", tplj);
        context.startActivity(intent);
    }

    // 搜索界面
    public static void openCourseSearch(Context context) {
        Intent intent = new Intent(context, CourseSearchActivity.class);
        context.startActivity(intent);
    }

    // 全屏播放界面
    public static void openFullVideoPlay(Context context, String url, String url1, String kcdm, String zjdm, String spdm, String bfzt) {
        // url and url1 are two separate String extras. Passing them in the wrong order compiles
        // but swaps the two sources.
        Intent intent = new Intent(context, FullVideoPlayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("url1", url1);
        intent.putExtra("kcdm", kcdm);
        intent.putExtra("zjdm", zjdm);
        intent.putExtra("spdm", spdm);
        intent.putExtra("bfzt", bfzt);
        context.startActivity(intent);
    }

    // 登录界面
    public static void openLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK makes the login screen the root of a fresh task and
        // finishes the earlier activities, so Back cannot return to screens from the old session.
        // NEW_TASK also lets this helper work from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    // 学习界面
    public static void openLearning(Activity activity, ChapterInfo chapterInfo, String kcmc, String kcdm, String zjdm) {
        // chapterInfo must be non-null because its getters are called directly. The chapter code
        // put under "zjdm" comes from the zjdm parameter, not from chapterInfo.
        Intent intent = new Intent(activity, LearningActivity.class);
        intent.putExtra("bfzt", chapterInfo.getBfzt());
        intent.putExtra("fsfs", chapterInfo.getFsfs());
        intent.putExtra("fssj", chapterInfo.getFssj());
        intent.putExtra("fssjpd", chapterInfo.getFssjpd());
        intent.putExtra("fzjdm", chapterInfo.getFzjdm());
        intent.putExtra("zjdm", zjdm);
        intent.putExtra("zjmc", chapterInfo.getZjmc());
        intent.putExtra("lzjdm", chapterInfo.getLzjdm());
        intent.putExtra("kcdm", kcdm);
        intent.putExtra("kcmc", kcmc);
        // The course code is stored under both "kcdm" and "kcid", so the screen finds the same
        // value whichever key it reads.
        intent.putExtra("kcid", kcdm);
        // These are fade animations taken from the app's R.anim resources.
        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        activity.startActivity(intent);
    }

    // 课程下载界面
    public static void openCourseDownload(Context context, String kcid) {
        Intent intent = new Intent(context, CourseDownloadActivity.class);
        // Only the course id is passed. The download screen works from that.
        intent.putExtra("kcid", kcid);
        context.startActivity(intent);
    }

    // 班级通讯录界面
    public static void openClassMate(Context context) {
        Intent intent = new Intent(context, ClassMateActivity.class);
        context.startActivity(intent);
    }

    // 搜索班级通讯界面
    public static void openFindClassMate(Context context) {
        Intent intent = new Intent(context, FindClassMateActivity.class);
        context.startActivity(intent);
    }

    // 全部通知界面
    public static void openAllNotification(Context context) {
        Intent intent = new Intent(context, AllNotificationActivity.class);
        context.startActivity(intent);
    }

    // 通知详细界面
    public static void openNotificationDetail(Activity activity, String lxmc, String tzid, String content) {
        Intent intent = new Intent(activity, NotificationDetailActivity.class);
        intent.putExtra("lxmc", lxmc);
        intent.putExtra("tzid", tzid);
        intent.putExtra("content", content);
        // The result returns under request code 1, the same code openWebView uses.
        activity.startActivityForResult(intent, 1);
    }

    // 创建或者更改群
    public static void openCreateOrEditGroup(Context context, int type, String id, String name) {
        Intent intent = new Intent(context, CreateOrEditGroupActivity.class);
        // type is an int extra. The group id and name go under "tlzid" and "tlzmc", not under keys
        // named after the parameters.
        intent.putExtra("type", type);
        intent.putExtra("tlzid", id);
        intent.putExtra("tlzmc", name);
        context.startActivity(intent);
    }

    // 管理成员界面
    public static void openManageStu(Context context, int type, String groupname, String groupid) {
        Intent intent = new Intent(context, ManageStuActivity.class);
        // The group name and id go under "groupName" and "groupId". Here the name parameter comes
        // before the id, the reverse of openTalkGroup, and both are Strings, so a swapped call
        // still compiles.
        intent.putExtra("type", type);
        intent.putExtra("groupName", groupname);
        intent.putExtra("groupId", groupid);
        context.startActivity(intent);
    }

    // 群聊界面
    public static void openTalkGroup(Context context, int type, String id, String name, String headImg) {
        // type is an int, while id, name and headImg are Strings stored under keys that match
        // their parameter names.
        Intent intent = new Intent(context, TalkGroupActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("headImg", headImg);
        context.startActivity(intent);
    }

    // 群聊设置界面
    public static void openTalkSetting(Context context, String id) {
        Intent intent = new Intent(context, TalkSettingActivity.class);
        // The conversation id is stored under "talkId", so the settings screen must read that key,
        // not "id".
        intent.putExtra("talkId", id);
        context.startActivity(intent);
    }

    // 回复消息界面
    public static void openReply(Context context) {
        Intent intent = new Intent(context, ReplyActivity.class);
        context.startActivity(intent);
    }

    // 我的班级群界面
    public static void openMyClassGroup(Context context) {
        Intent intent = new Intent(context, MyClassGroupActivity.class);
        context.startActivity(intent);
    }

    // 图片浏览界面
    public static void openPhotoView(Activity activity, int type,int position, List<ImageInfo> info) {
        Intent intent = new Intent(activity, PhotoViewActivity.class);
        // currentPosition is the index in info of the image to show first; for example, 2 opens
        // the third image. type is stored as an int.
        intent.putExtra("currentPosition", position);
        intent.putExtra("type",type);
        // The cast works only if the list object itself is Serializable, such as an ArrayList.
        // Otherwise it throws ClassCastException. Each ImageInfo must also be serializable for the
        // extras to be written, and a very long list can exceed the Binder transaction size limit.
        intent.putExtra("imageInfoList", (Serializable) info);
        activity.startActivity(intent);
    }

    // 直播详细界面
    public static void openLiveDetail(Context context, String url, String name, String content,String id) {
        Intent intent = new Intent(context, LiveDetailActivity.class);
        // The stream url, title name, description and live id are all Strings stored under plain
        // keys.
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        intent.putExtra("content", content);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    // 问答视频全屏界面
    public static void openQuestionVideo(Context context, String url, String id, String kcdm) {
        Intent intent = new Intent(context, QuestionVideoFullScreen.class);
        // The video url, its question id and the course code are passed together.
        intent.putExtra("url", url);
        intent.putExtra("id", id);
        intent.putExtra("kcdm", kcdm);
        context.startActivity(intent);
    }

    // 查看pdf
    public static void openPdf(Context context, String pdfUrl, String pdfName) {
        Intent intent = new Intent(context, PdfActivity.class);
        // The remote address goes under "url" and the display name under "name", not under the
        // parameter names.
        intent.putExtra("url", pdfUrl);
        intent.putExtra("name", pdfName);
        context.startActivity(intent);
    }

    // 查看离线pdf
    public static void openLocalPdf(Context context, String path) {
        Intent intent = new Intent(context, LocalPdfActivity.class);
        // A local file path is passed here, unlike openPdf, which passes a URL.
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    /**
     * Opens the image browser for a list of images. context must be an Activity because the call
     * is cast to Activity for startActivityForResult, and the result returns under request code 2.
     * canRemove is stored as a String, not a boolean. The image list needs the same Serializable
     * cast as in openPhotoView.
     */
    public static void openBrowseImage(Context context, List<ImageInfo> imageInfoList, String canRemove) {
        Intent intent = new Intent(context, BrowseImageActivity.class);
        intent.putExtra("canRemove", canRemove);
        intent.putExtra("imageInfoList", (Serializable) imageInfoList);
        ((Activity) context).startActivityForResult(intent,2);
    }

    // 关于界面
    public static void openAbout(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    public static void openSignIn(Context context,int type,String kcdm,String bjdm,String czid,TalkMessage msg){
        // The Intent stays null until the switch picks a target, so type must be 1 to 4.
        Intent intent = null;
        // Types 1 and 4 both open SignInActivity and are told apart by an int "type" extra. For
        // example, caller type 4 opens SignInActivity with extra type 1, and caller type 1 opens
        // it with extra type 0. Type 2 opens the number sign-in screen and type 3 the gesture
        // sign-in screen.
        switch (type){
            case 1:
                intent = new Intent(context, SignInActivity.class);
                intent.putExtra("type", 0);
                break;
            case 2:
                intent = new Intent(context, SignIn_numActivity.class);
                break;
            case 3 :
                intent = new Intent(context, SignIn_GestureActivity.class);
                break;
            case 4 :
                intent = new Intent(context, SignInActivity.class);
                intent.putExtra("type", 1);
                break;
        }
        // Every target gets the same four extras after the switch, whichever screen was chosen.
        intent.putExtra("kcdm", kcdm);
        intent.putExtra("bjdm", bjdm);
        intent.putExtra("czid", czid);
        // This putExtra call compiles only because TalkMessage is Parcelable or Serializable. The
        // receiver must read it back the same way.
        intent.putExtra("msg", msg);
        context.startActivity(intent);
    }

    public static void openCapture(Activity activity, int requestCode){
        // Opens the scanner screen from the lib_zxing library. The scan result returns to the
        // activity's onActivityResult under the caller's requestCode.
        Intent intent = new Intent(activity, CaptureActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 签到完成界面
     */
    public static void openSignInFinish(Context context,String time){
        Intent intent = new Intent(context, SignIn_finishActivity.class);
        // The time is passed as a preformatted String, so the finish screen shows it as given.
        intent.putExtra("time",time);
        context.startActivity(intent);
    }

    /**
     * 评教相关界面
     */
    public static void openEvaluate(int type,String finishFlag,Context context,String czid,String kcdm,String bjdm){
        // As in openSignIn, the Intent stays null unless type is 1 or 2, so callers must pass one
        // of those two values.
        Intent intent = null;
        switch (type){
            case 1:
                intent = new Intent(context, EvaluateActivity.class);
                // The finish flag goes under the key "finish", which EvaluateActivity reads; a
                // value of "0" makes that screen read-only.
                intent.putExtra("finish",finishFlag);
                break;
            case 2:
                intent = new Intent(context, SelectPersonActivity.class);
                // Only type 2 passes kcdm and bjdm, and only type 1 passes finishFlag. For a given
                // type, the other arguments are ignored.
                intent.putExtra("kcdm",kcdm);
                intent.putExtra("bjdm",bjdm);
                break;
        }
        // For both types, czid is stored under "id". openSignIn stores it under "czid", so the
        // receiving screens use different keys for the same value.
        intent.putExtra("id", czid);
        context.startActivity(intent);
    }

    /**
     * 学号登录界面
     */
    public static void openStuNumLogin(Context context){
        Intent intent = new Intent(context, StuNumLoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 我的网盘界面
     */
    public static void openMyNetDisk(Context context,int type,String kcdm){
        Intent intent = new Intent(context, MyNetDiskActivity.class);
        // type is an int extra that selects the disk view. kcdm goes with it as a String.
        intent.putExtra("type",type);
        intent.putExtra("kcdm",kcdm);
        context.startActivity(intent);
    }

    /**
     * Opens a file with only its name, url and size. The four remaining fields are filled with
     * empty strings, so getStringExtra on the receiver returns an empty string rather than null.
     */
    public static void openFileQuick(Context context,String name,String url,String size){
        openFile(context,name,url,size,"","","","");
    }

    public static void openFile(Context context,String name,String url,String size,
                                String qzid,String kcdm,String bjdm,String zlly){
        // The file's name, url and size are stored under "fileName", "fileUrl" and "fileSize",
        // while the four extra identifiers keep their own names as keys.
        Intent intent = new Intent(context, OpenFileActivity.class);
        intent.putExtra("fileName", name);
        intent.putExtra("fileUrl", url);
        intent.putExtra("fileSize", size);
        intent.putExtra("qzid", qzid);
        intent.putExtra("kcdm",kcdm);
        intent.putExtra("bjdm",bjdm);
        intent.putExtra("zlly",zlly);
        context.startActivity(intent);
    }

    public static void openGroupTask(Context context){
        // No extras are passed. The group task screen loads its own data.
        Intent intent = new Intent(context,GroupTaskActivity.class);
        context.startActivity(intent);
    }

    public static void openCourseRecord(Context context) {
        // No extras are passed. The course record screen loads its own data.
        Intent intent = new Intent(context, CourseRecordActivity.class);
        context.startActivity(intent);
    }

    public static void openLivePlayBackList(Context context,String kcdm){
        Intent intent = new Intent(context,LivePlayBackListActivity.class);
        // Only the course code is passed, so the playback list is limited to that course.
        intent.putExtra("kcdm",kcdm);
        context.startActivity(intent);
    }
}
