/*
 * Drives the settings, profile, account, push, feedback, image viewer and web page screens through
 * their taps and typing, and checks both what the screens show and the rows the server keeps. Most
 * tests log in first and reach a screen through the settings hub. They follow each started screen
 * with next() and wait for the server's answer by polling for a toast or a view state. Afterwards
 * they read the saved values back from the server's tables and files, and sometimes from
 * PreferenceHelper, where the logged-in user's code yhdm lives. Tests that change the server's
 * version record or the user rows do so before they open the screen that reads them.
 */
package com.tallefen.bjgxyzkcgx;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.tallefen.bjgxyzkcgx.base.WebViewActivity;
import com.tallefen.bjgxyzkcgx.imageshow.PhotoViewActivity;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.module.course.ui.AboutActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.AccountManageActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.PersonalProfileActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.ProfileNameActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.SelectSchoolActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.SettingActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.SettingChangeActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.SettingEmailActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.SettingFeedBackActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.SettingPasswordActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.SettingPhoneActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.SettingPushActivity;
import com.tallefen.bjgxyzkcgx.module.login.ui.LoginActivity;
import com.tallefen.bjgxyzkcgx.module.message.ui.MyNetDiskActivity;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.server.StandInServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, profile, account, push settings, feedback, images and web pages. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the profile screen decodes the picked avatar
public class SettingJobsTest extends AppTest {

    /**
     * Logs in and taps the avatar on the home screen, then returns the settings screen that tap
     * started; the account used is the one stored as user u1001, as the later assertions on
     * user("u1001") show.
     */
    private static SettingActivity settings() {
        MainActivity home = StartTest.logIn("zhangsan", "123456");
        click(home, R.id.tx_img);
        return next(home, SettingActivity.class);
    }

    /**
     * Reads a user's row from the server's users table by yhdm; tests use it to check saved fields
     * after a save, and once (in the email test) to blank a field before the screen loads.
     */
    private static JsonObject user(String yhdm) {
        return server.find("users", "yhdm", yhdm);
    }

    /**
     * Collects the texts of the latest dialog's whole window; it fails if no dialog has been shown
     * yet, which is why the login-screen test first waits for getLatestDialog() to be non-null.
     */
    private static List<String> dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Works only for dialogs that carry yes and no buttons with these ids; the date picker is
     * answered through getButton instead.
     */
    private static void answerDialog(boolean yes) {
        ShadowDialog.getLatestDialog().findViewById(yes ? R.id.yes : R.id.no).performClick();
    }

    /**
     * Grants the permissions to the application as a whole, so it must run before the screen that
     * checks them is opened.
     */
    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * A code is looked up first in accountCodes by its target (a phone number or email), and only
     * when no such row exists in codes by account; the wrong-code steps type "111111" when the
     * real code is "000000" and "000000" otherwise, so the wrong guess can never match.
     */
    private static String code(String target) {
        JsonObject row = server.find("accountCodes", "target", target);
        return row == null ? StandInServer.str(server.find("codes", "account", target), "code") : StandInServer.str(row, "code");
    }

    /** Hands the finished screen's result back to the screen that opened it. */
    private static void returnTo(Activity opener, Activity finished) {
        // Requires the screen to have called finish, for example after a save, before its result
        // code and data are delivered to the opener as onActivityResult would receive them, keyed
        // by the finished screen's own start intent.
        assertTrue(finished.isFinishing());
        shadowOf(opener).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static void popupClick(int id) {
        // The gender chooser and the avatar source chooser both appear as popup windows, so the
        // latest one is the one the preceding tap opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
    }

    /**
     * The first version check runs against the seeded version record and expects the up-to-date
     * toast; raising the record's code bbm then makes the second check offer an update.
     */
    @Test
    public void settingsHubClearsTheCacheChecksTheVersionAndOpensAbout() throws Exception {
        // A 4096-byte cache file makes the shown cache size non-zero, so the label must change
        // once clearing deletes it.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        Files.write(junk.toPath(), new byte[4096]);
        SettingActivity setting = settings();
        String before = text(setting, R.id.set_cache_size);
        click(setting, R.id.set_cache);
        assertTrue(dialogTexts().contains("是否清除缓存"));
        answerDialog(true);
        assertFalse(junk.exists());
        assertEquals("清理完毕", toast());
        assertFalse(before.equals(text(setting, R.id.set_cache_size)));

        click(setting, R.id.set_version);
        waitFor(() -> "已是最新版本".equals(toast()));
        // bbm is compared as the version code, bbh is the version name shown as "V" plus bbh in
        // the dialog title, xzlj is the download path, and gxsm is the notes text checked below.
        server.db.getAsJsonObject("version").addProperty("bbm", 2);
        server.db.getAsJsonObject("version").addProperty("bbh", "1.1");
        server.db.getAsJsonObject("version").addProperty("xzlj", "files/avatar.png");
        server.db.getAsJsonObject("version").addProperty("gxsm", "修复若干问题");
        click(setting, R.id.set_version);
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && dialogTexts().contains("发现新版本 V1.1"));
        assertTrue(dialogTexts().contains("修复若干问题"));
        answerDialog(false);

        click(setting, R.id.my_netdisk);
        // Only the started intent is checked; the net disk screen itself is never built here.
        assertEquals(MyNetDiskActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        click(setting, R.id.set_about);
        AboutActivity about = next(setting, AboutActivity.class);
        // The About screen shows the app's own version, V1.0, whatever the server's version record
        // says.
        assertEquals("版本V1.0", text(about, R.id.versionTv));
    }

    /**
     * The login screen checks the version when it launches, with no tap; the storage permission is
     * granted first because the download is written to external storage.
     */
    @Test
    public void theLoginScreenOffersANewVersionAndDownloadsIt() {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.db.getAsJsonObject("version").addProperty("bbm", 2);
        server.db.getAsJsonObject("version").addProperty("bbh", "1.1");
        server.db.getAsJsonObject("version").addProperty("xzlj", "files/cover.png");
        LoginActivity login = launch(LoginActivity.class, new Intent());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogTexts().contains("发现新版本 V1.1"));
        answerDialog(true);
        // The file is named after bbh, so version 1.1 lands in bjgxyzkcgx/bjgxyzkcgx_1.1.apk;
        // since xzlj points at cover.png, its length must equal that served file's.
        File apk = new File(Environment.getExternalStorageDirectory(), "bjgxyzkcgx/bjgxyzkcgx_1.1.apk");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent install = shadowOf(login).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(apk.length() == server.files.get("cover.png").length);
    }

    /**
     * With the version record's client set to ios, the check answers with an error; opening
     * settings must show neither a dialog nor a toast, and only the tap on the version item
     * reports the message.
     */
    @Test
    public void versionCheckFailuresShowOnlyInSettings() {
        server.db.getAsJsonObject("version").addProperty("client", "ios");
        SettingActivity setting = settings();
        // Lets any pending work run first, so the two "nothing shown" assertions are not passing
        // only because the answer hasn't arrived yet.
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, org.robolectric.shadows.ShadowToast.shownToastCount());
        click(setting, R.id.set_version);
        waitFor(() -> "没有该客户端的版本".equals(toast()));
    }

    @Test
    public void editingTheProfileSavesNameSchoolBirthdayAndIntro() {
        SettingActivity setting = settings();
        click(setting, R.id.set_information);
        PersonalProfileActivity profile = next(setting, PersonalProfileActivity.class);
        // The loading view is hidden once the profile has arrived from the server, and only then
        // do the fields hold the user's values.
        waitFor(() -> profile.findViewById(R.id.loading_tv).getVisibility() == View.GONE);
        assertEquals("男", text(profile, R.id.set_xb_mc));
        assertEquals("北京大学", text(profile, R.id.set_school_mc));
        assertEquals("热爱数学", text(profile, R.id.setJjEdt));
        // The save button tracks whether any value differs from the loaded one: female shows it,
        // switching back to male hides it again, and the final choice of female leaves it shown.
        assertEquals(View.GONE, profile.findViewById(R.id.save_btn).getVisibility());
        click(profile, R.id.set_xb);
        popupClick(R.id.icon_btn_female);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.save_btn).getVisibility());
        click(profile, R.id.set_xb);
        popupClick(R.id.icon_btn_male);
        assertEquals(View.GONE, profile.findViewById(R.id.save_btn).getVisibility());
        click(profile, R.id.set_xb);
        popupClick(R.id.icon_btn_female);

        click(profile, R.id.set_xm);
        ProfileNameActivity name = next(profile, ProfileNameActivity.class);
        assertEquals("张三", text(name, R.id.name_edt));
        // The name is typed with surrounding spaces, and the server later holds it trimmed.
        type(name, R.id.name_edt, "  张小三 ");
        click(name, R.id.save_btn);
        returnTo(profile, name);
        type(profile, R.id.setJjEdt, "热爱");
        // Setting the intro back to its loaded text does not hide save, because the gender and
        // name changes are still pending.
        type(profile, R.id.setJjEdt, "热爱数学");
        assertEquals(View.VISIBLE, profile.findViewById(R.id.save_btn).getVisibility());

        click(profile, R.id.set_school);
        SelectSchoolActivity school = next(profile, SelectSchoolActivity.class);
        RecyclerView list = school.findViewById(R.id.recyclerView);
        // Before the search the school list holds 3 entries; searching narrows it to 1.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        type(school, R.id.search_school_edt, "南京");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The list is measured and laid out by hand so that child 0 exists and can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        returnTo(profile, school);

        click(profile, R.id.set_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (2002, 1, 3) is 3 February 2002, shown as
        // 2002-02-03.
        date.updateDate(2002, 1, 3);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(profile, R.id.set_birthday_mc).equals("2002-02-03"));
        type(profile, R.id.setJjEdt, "也爱英语");
        assertEquals(View.VISIBLE, profile.findViewById(R.id.save_btn).getVisibility());
        click(profile, R.id.save_btn);
        waitFor(() -> "修改成功！".equals(toast()));

        // The picked school is saved as its code in xxdm and shown again by name, and gender is
        // saved as "0", which reads back as female.
        JsonObject u = user("u1001");
        assertEquals("张小三", StandInServer.str(u, "xm"));
        assertEquals("10284", StandInServer.str(u, "xxdm"));
        assertEquals("2002-02-03", StandInServer.str(u, "csrq"));
        assertEquals("也爱英语", StandInServer.str(u, "yhjj"));
        assertEquals("0", StandInServer.str(u, "xb"));
        // A fresh profile screen proves the values come back from the server and not from the
        // screen that edited them.
        PersonalProfileActivity again = launch(PersonalProfileActivity.class, new Intent());
        waitFor(() -> again.findViewById(R.id.loading_tv).getVisibility() == View.GONE);
        assertEquals("张小三", text(again, R.id.set_xm_mc));
        assertEquals("南京大学", text(again, R.id.set_school_mc));
        assertEquals("2002-02-03", text(again, R.id.set_birthday_mc));
        assertEquals("女", text(again, R.id.set_xb_mc));
    }

    @Test
    public void aNewAvatarFromTheGalleryIsCroppedAndUploaded() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Marks external storage as mounted before the profile screen opens, together with the
        // storage and camera grants above.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SettingActivity setting = settings();
        click(setting, R.id.set_information);
        PersonalProfileActivity profile = next(setting, PersonalProfileActivity.class);
        waitFor(() -> profile.findViewById(R.id.loading_tv).getVisibility() == View.GONE);
        Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*");
        android.content.pm.ResolveInfo gallery = new android.content.pm.ResolveInfo();
        gallery.activityInfo = new android.content.pm.ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "gallery.Pick";
        gallery.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        shadowOf(profile.getPackageManager()).addResolveInfoForIntent(pick, gallery);
        click(profile, R.id.set_tx);
        popupClick(R.id.icon_btn_select);
        Intent picked = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picked.getAction());
        shadowOf(profile).receiveResult(picked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("picked.png"))));
        // The app answers the picked image by starting a crop; the test stands in for the crop
        // screen by writing cover.png's bytes to the crop's EXTRA_OUTPUT path and returning OK.
        Intent crop = shadowOf(profile).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(out.getPath()).toPath(), server.files.get("cover.png"));
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The avatar upload's success toast ends in an ASCII "!", unlike the profile save's
        // full-width "！", and the strings must match exactly.
        waitFor(() -> "修改成功!".equals(toast()));
        String tx = StandInServer.str(user("u1001"), "tx");
        assertTrue(tx.endsWith(".jpg"));
        // The text after "files/" (6 characters) keys the server's files, so the stored avatar
        // must hold exactly the bytes the crop step wrote.
        assertArrayEquals(server.files.get("cover.png"), server.files.get(tx.substring(tx.indexOf("files/") + 6)));
        // The new avatar path is also kept in preferences under tx once the upload succeeds.
        waitFor(() -> tx.equals(PreferenceHelper.getInstance(profile).getString("tx", "")));
    }

    @Test
    public void profileRulesAnEmptyNameIsRefusedAndUnchangedValuesNeedNoSave() {
        // Switches the logged-in user to u1002 by writing yhdm straight into preferences, with no
        // login.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("yhdm", "u1002");
        PersonalProfileActivity profile = launch(PersonalProfileActivity.class, new Intent());
        waitFor(() -> profile.findViewById(R.id.loading_tv).getVisibility() == View.GONE);
        assertEquals("女", text(profile, R.id.set_xb_mc));
        click(profile, R.id.set_xm);
        ProfileNameActivity name = next(profile, ProfileNameActivity.class);
        type(name, R.id.name_edt, "   ");
        // A name of only spaces is refused with a toast, and the name screen stays open.
        click(name, R.id.save_btn);
        assertEquals("请输入姓名！", toast());
        assertFalse(name.isFinishing());
        type(profile, R.id.setJjEdt, "新的简介");
        assertEquals(View.VISIBLE, profile.findViewById(R.id.save_btn).getVisibility());
        // Clearing the intro hides save again, which shows that u1002's loaded intro is empty.
        type(profile, R.id.setJjEdt, "");
        assertEquals(View.GONE, profile.findViewById(R.id.save_btn).getVisibility());
        type(profile, R.id.setJjEdt, "新的简介");
        click(profile, R.id.save_btn);
        waitFor(() -> "修改成功！".equals(toast()));
        // After a save the saved intro becomes the new baseline, so clearing it now counts as a
        // change and shows save.
        type(profile, R.id.setJjEdt, "");
        assertEquals(View.VISIBLE, profile.findViewById(R.id.save_btn).getVisibility());
        // A yhdm that no user row has makes the server answer that the user does not exist.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("yhdm", "nobody");
        PersonalProfileActivity unknown = launch(PersonalProfileActivity.class, new Intent());
        waitFor(() -> "用户不存在".equals(toast()));
    }

    @Test
    public void accountPageShowsTheBindingsAndChangesThePassword() {
        SettingActivity setting = settings();
        click(setting, R.id.set_account);
        AccountManageActivity account = next(setting, AccountManageActivity.class);
        waitFor(() -> text(account, R.id.account_tv).equals("zhangsan"));
        assertEquals("2023001", text(account, R.id.xh_tv));
        // The phone is masked to its first 3 and last 4 digits, and the email keeps only the first
        // and last character of its local part.
        assertEquals("138****0001", text(account, R.id.phone_tv));
        assertEquals("z****n@example.com", text(account, R.id.email_tv));
        assertEquals("张三的QQ", text(account, R.id.qq_stats_tv));
        assertEquals("未绑定", text(account, R.id.wx_stats_tv));

        click(account, R.id.edit_pass_tv);
        SettingPasswordActivity password = next(account, SettingPasswordActivity.class);
        assertEquals("请输入手机号为138****0001的验证码", text(password, R.id.phone_tv));
        click(password, R.id.get_code_tv);
        waitFor(() -> "验证码发送成功！请查看手机！".equals(toast()));
        type(password, R.id.verifyCode_edt, "000000".equals(code("13800000001")) ? "111111" : "000000");
        type(password, R.id.new_pass_edt, "abcdef");
        type(password, R.id.re_new_pass_edt, "abcdeg");
        click(password, R.id.save_btn);
        // The mismatch toast is checked at once, without waitFor, so this check happens on the
        // screen before any request.
        assertEquals("两次输入密码不一致！", toast());
        type(password, R.id.re_new_pass_edt, "abcdef");
        click(password, R.id.save_btn);
        waitFor(() -> "验证码错误".equals(toast()));
        // A wrong code leaves the stored password as it was.
        assertEquals("123456", StandInServer.str(user("u1001"), "password"));
        type(password, R.id.verifyCode_edt, code("13800000001"));
        click(password, R.id.save_btn);
        waitFor(() -> "修改成功！请使用新密码登陆".equals(toast()));
        assertEquals("abcdef", StandInServer.str(user("u1001"), "password"));
        // A password change clears the stored yhdm and opens the login screen, where only the new
        // password is then used.
        assertEquals("", PreferenceHelper.getInstance(password).getString("yhdm", ""));
        next(password, LoginActivity.class);
        StartTest.logIn("zhangsan", "abcdef");
    }

    /**
     * Changing the phone takes two steps: the old phone's code on the change screen, and then a
     * code for the new number on the phone screen.
     */
    @Test
    public void changingThePhoneNeedsTheOldPhonesCodeThenTheNewOnes() {
        SettingActivity setting = settings();
        click(setting, R.id.set_account);
        AccountManageActivity account = next(setting, AccountManageActivity.class);
        waitFor(() -> text(account, R.id.phone_tv).equals("138****0001"));
        click(account, R.id.set_phone);
        SettingChangeActivity change = next(account, SettingChangeActivity.class);
        assertEquals("变更手机", text(change, R.id.title_tv));
        click(change, R.id.get_code_tv);
        waitFor(() -> "验证码发送成功！请查看手机！".equals(toast()));
        type(change, R.id.verifyCode_edt, "000000".equals(code("13800000001")) ? "111111" : "000000");
        click(change, R.id.next_btn);
        waitFor(() -> "验证码错误".equals(toast()));
        type(change, R.id.verifyCode_edt, code("13800000001"));
        click(change, R.id.next_btn);
        waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);
        SettingPhoneActivity phone = next(change, SettingPhoneActivity.class);
        assertEquals("新手机", text(phone, R.id.phone_tv));
        // 13800000002 already belongs to another user, so no code is sent to it.
        type(phone, R.id.new_phone_edt, "13800000002");
        click(phone, R.id.get_code_tv);
        waitFor(() -> "该手机号已被使用！".equals(toast()));
        type(phone, R.id.new_phone_edt, "13900000009");
        click(phone, R.id.get_code_tv);
        waitFor(() -> "验证码发送成功！".equals(toast()));
        type(phone, R.id.verifyCode_edt, code("13900000009"));
        click(phone, R.id.save_btn);
        waitFor(() -> "绑定手机成功！".equals(toast()));
        assertEquals("13900000009", StandInServer.str(user("u1001"), "sjhm"));
        AccountManageActivity reloaded = launch(AccountManageActivity.class, new Intent());
        // A fresh account screen shows the new number masked the same way, 139****0009.
        waitFor(() -> text(reloaded, R.id.phone_tv).equals("139****0009"));
    }

    @Test
    public void bindingAnEmailChecksItsCodeAndRefusesOneInUse() {
        // Blanks the user's email before the account screen loads it, so the test starts from an
        // unbound email.
        user("u1001").addProperty("email", "");
        SettingActivity setting = settings();
        click(setting, R.id.set_account);
        AccountManageActivity account = next(setting, AccountManageActivity.class);
        waitFor(() -> text(account, R.id.account_tv).equals("zhangsan"));
        click(account, R.id.set_email);
        SettingEmailActivity email = next(account, SettingEmailActivity.class);
        assertEquals("邮箱", text(email, R.id.email_tv));
        click(email, R.id.get_code_tv);
        // An empty email is refused with a toast at once, before any request is made.
        assertEquals("请输入邮箱！", toast());
        type(email, R.id.new_email_edt, "lisi@example.com");
        click(email, R.id.get_code_tv);
        waitFor(() -> "该邮箱已被使用！".equals(toast()));
        type(email, R.id.new_email_edt, "zs@school.edu");
        click(email, R.id.get_code_tv);
        waitFor(() -> "验证码发送成功！请去邮箱查看！".equals(toast()));
        type(email, R.id.verifyCode_edt, "x");
        click(email, R.id.save_btn);
        waitFor(() -> "验证码错误".equals(toast()));
        type(email, R.id.verifyCode_edt, code("zs@school.edu"));
        click(email, R.id.save_btn);
        waitFor(() -> "绑定邮箱成功！".equals(toast()));
        assertEquals("zs@school.edu", StandInServer.str(user("u1001"), "email"));
    }

    @Test
    public void loggingOutClearsTheUserAndOpensLogin() {
        SettingActivity setting = settings();
        click(setting, R.id.set_account);
        AccountManageActivity account = next(setting, AccountManageActivity.class);
        click(account, R.id.logout_btn);
        assertEquals("", PreferenceHelper.getInstance(account).getString("yhdm", ""));
        Intent login = shadowOf(account).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Login is started with FLAG_ACTIVITY_CLEAR_TASK, and the account screen finishes too.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(account.isFinishing());
    }

    @Test
    public void pushSettingsShowTheirSwitchesAndGoBack() {
        SettingActivity setting = settings();
        click(setting, R.id.set_push);
        SettingPushActivity push = next(setting, SettingPushActivity.class);
        assertTrue(push.findViewById(R.id.pl_switch).isShown());
        click(push, R.id.backId);
        assertTrue(push.isFinishing());
    }

    @Test
    public void feedbackWithAnImageIsKeptAndEmptyTextIsRefused() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingActivity setting = settings();
        click(setting, R.id.set_help_feed);
        SettingFeedBackActivity feedback = next(setting, SettingFeedBackActivity.class);
        // Empty feedback text is refused before any image has been added.
        click(feedback, R.id.save_btn);
        assertEquals("请填写反馈内容！", toast());
        click(feedback, R.id.camera_iv);
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        // The picker's result adds one image to the feedback's image list.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("shot.png"))));
        assertEquals(1, ((RecyclerView) feedback.findViewById(R.id.recycler)).getAdapter().getItemCount());
        type(feedback, R.id.feedback_edt, "视频无法播放");
        click(feedback, R.id.save_btn);
        waitFor(() -> "提交成功!".equals(toast()));
        assertTrue(feedback.isFinishing());
        // The feedback table holds the one row this submit created, with the image URLs in the tp
        // array.
        JsonObject row = server.table("feedback").get(0).getAsJsonObject();
        assertEquals("u1001", StandInServer.str(row, "yhdm"));
        assertEquals("视频无法播放", StandInServer.str(row, "fknr"));
        String image = row.getAsJsonArray("tp").get(0).getAsString();
        // The stored upload is compared with the server's avatar.png bytes.
        assertArrayEquals(server.files.get("avatar.png"), server.files.get(image.substring(image.indexOf("files/") + 6)));
    }

    @Test
    public void aWebPageLoadsPicksAFileAndOpensItsImagesInTheViewerWhichSavesThem() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = StartTest.logIn("zhangsan", "123456");
        String page = server.url("files/cover.png");
        Navigator.openWebView(home, page, "通知");
        WebViewActivity web = next(home, WebViewActivity.class);
        assertEquals("通知", text(web, R.id.tv_title));
        com.tencent.smtt.sdk.WebView view = web.findViewById(R.id.web);
        assertEquals(page, view.getUrl());
        // Driving the page's progress to 100 hides the progress layout.
        view.getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.GONE, web.findViewById(R.id.progLayout).getVisibility());

        // A one-element array lets the chooser's lambda hand back the Uris it receives.
        Uri[][] chosen = new Uri[1][];
        // The chooser shows a list dialog; clicking the item at position 1 starts a screen whose
        // result is delivered to the chooser's callback.
        view.getWebChromeClient().onShowFileChooser(view, uris -> chosen[0] = uris, null);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent gallery = shadowOf(web).getNextStartedActivity();
        Uri file = Uri.fromFile(png("upload.png"));
        shadowOf(web).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, chosen[0]);

        // The link carries an index after arr= and then the image URLs separated by commas, so
        // index 1 opens the second of two images and the counter reads "2/2".
        String link = "js://webview?arr=1," + server.url("files/avatar.png") + "," + server.url("files/cover.png");
        view.getWebViewClient().shouldOverrideUrlLoading(view, link);
        PhotoViewActivity photo = next(web, PhotoViewActivity.class);
        assertEquals("2/2", text(photo, R.id.tv_image_count));
        click(photo, R.id.downIv);
        // A downloaded image is saved under bjgxyzkcgx/image with its file name from the URL.
        File saved = new File(Environment.getExternalStorageDirectory(), "bjgxyzkcgx/image/cover.png");
        waitFor(() -> toast() != null && toast().startsWith("图片已保存至"));
        assertArrayEquals(server.files.get("cover.png"), Files.readAllBytes(saved.toPath()));
        view.getWebViewClient().shouldOverrideUrlLoading(view, "js://webview?arg1=1");
        assertTrue(web.isFinishing());
    }
}
