/*
 * Drives the login, registration and password-reset screens through Robolectric and checks both
 * what each screen shows and what the server's records hold afterwards. Each test starts from the
 * launcher or a directly launched screen. It types into fields, clicks, and follows started
 * activities with next, then reads the server's users and codes collections to confirm the change.
 * The helpers share one flow: a verification code is requested, sentCode waits until the server
 * has stored it and the screen has announced it, and the test then types that code or a
 * guaranteed-different one. Tests rely on the server's seeded accounts such as u1001, u1002 and
 * u1003.
 */
package com.tallefen.bjgxyzkcgx;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tallefen.bjgxyzkcgx.module.course.ui.SelectSchoolActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.SettingPhoneAndNewPwdActivity;
import com.tallefen.bjgxyzkcgx.module.login.ui.ForgetPwdActivity;
import com.tallefen.bjgxyzkcgx.module.login.ui.LoginActivity;
import com.tallefen.bjgxyzkcgx.module.login.ui.RegisterActivity;
import com.tallefen.bjgxyzkcgx.module.login.ui.StuNumLoginActivity;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Student-number login, registration and forgotten password. */
public class LoginJobsTest extends AppTest {

    /** Opens a screen from the launcher by one of its links. */
    private static <T extends Activity> T fromLauncher(int link, Class<T> screen) {
        // Launches with an empty intent, so the launcher starts with no extras.
        LoginActivity login = launch(LoginActivity.class, new Intent());
        click(login, link);
        // The link's click must have started the requested screen class, or next is expected to
        // fail the test.
        return next(login, screen);
    }

    /** The school picker the student-number screen opens, once it shows the schools. */
    private static SelectSchoolActivity openPicker(StuNumLoginActivity stu) {
        click(stu, R.id.school_et);
        SelectSchoolActivity picker = next(stu, SelectSchoolActivity.class);
        // The picker's list fills in asynchronously, so rows are only read once the list shows
        // some text.
        waitFor(() -> !texts(picker.findViewById(R.id.recyclerView)).isEmpty());
        return picker;
    }

    /** Taps the school in the picker and hands the picker's answer back, as the system would. */
    private static void pick(StuNumLoginActivity stu, SelectSchoolActivity picker, String name) {
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // Only rows currently laid out as children are scanned, so a school must be visible on
        // screen to be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.name);
            if (row.getText().toString().equals(name)) {
                row.performClick();
                // Clicking a school row must finish the picker at once; otherwise there is no
                // result to hand back.
                assertTrue(picker.isFinishing());
                // Pairs the intent the student-number screen started for a result with the
                // picker's result code and data, which is how the chosen school reaches that
                // screen.
                shadowOf(stu).receiveResult(shadowOf(stu).getNextStartedActivityForResult().intent,
                        shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
                return;
            }
        }
        // Reaching here means no visible row had exactly that text.
        throw new AssertionError("no school " + name);
    }

    /** The home screen the activity opened, once its first answers (images too) have come in. */
    private static MainActivity home(Activity from) {
        // Login completes after a network answer, so the home screen is only looked for once an
        // activity has actually been started.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        MainActivity home = next(from, MainActivity.class);
        settle();
        return home;
    }

    /** The code the server sent to the account, once the screen has said so. */
    private static String sentCode(String account) {
        // Both conditions are required. The record alone could exist before the screen reacts, and
        // the toast alone would not prove which account got the code.
        waitFor(() -> server.find("codes", "account", account) != null && toast() != null && toast().contains("发送成功"));
        return server.find("codes", "account", account).get("code").getAsString();
    }

    private static String wrong(String code) {
        // Gives a six-digit code that can never match: "000000" unless the real code is itself
        // "000000", in which case "111111".
        return code.equals("000000") ? "111111" : "000000";
    }

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    @Test
    public void firstStudentNumberLoginBindsAPhoneSetsThePasswordAndLogsIn() {
        StuNumLoginActivity stu = fromLauncher(R.id.stu_num_login, StuNumLoginActivity.class);
        pick(stu, openPicker(stu), "清华大学");
        assertEquals("清华大学", ((TextView) stu.findViewById(R.id.school_et)).getText().toString());
        type(stu, R.id.stu_num_et, "2023003");
        type(stu, R.id.password_et, "111111");
        click(stu, R.id.login_tv);
        // A student number that is logging in for the first time is sent to the phone-binding
        // screen rather than home, after the server answers.
        waitFor(() -> shadowOf(stu).peekNextStartedActivity() != null);
        SettingPhoneAndNewPwdActivity bind = next(stu, SettingPhoneAndNewPwdActivity.class);

        type(bind, R.id.new_phone_edt, "13900000003");
        click(bind, R.id.get_code_tv);
        String code = sentCode("13900000003");
        // After a successful send the get-code button stays disabled, which keeps a second request
        // from being made.
        assertFalse(bind.findViewById(R.id.get_code_tv).isEnabled());
        type(bind, R.id.verifyCode_edt, code);
        type(bind, R.id.new_pwd_edt, "new333");
        click(bind, R.id.save_btn);
        home(bind);

        // One comparison checks the three fields the first login must change: the new password,
        // the bound phone and firstLogin cleared to "0".
        JsonObject wangwu = server.find("users", "yhdm", "u1003");
        assertEquals(Arrays.asList("new333", "13900000003", "0"), Arrays.asList(wangwu.get("password").getAsString(),
                wangwu.get("sjhm").getAsString(), wangwu.get("firstLogin").getAsString()));
        // The logged-in user's code is kept in preferences under "yhdm", which is how later
        // screens know who is logged in.
        assertEquals("u1003", PreferenceHelper.getInstance(bind).getString("yhdm", ""));
    }

    @Test
    public void schoolPickerSortsByPinyinAndFilters_studentNumberLoginRules() {
        StuNumLoginActivity stu = fromLauncher(R.id.stu_num_login, StuNumLoginActivity.class);
        // With nothing typed, the checks run in order and stop at the first empty field, so the
        // student number is reported first.
        click(stu, R.id.login_tv);
        assertEquals("请输入学号", toast());
        type(stu, R.id.stu_num_et, "2023001");
        click(stu, R.id.login_tv);
        assertEquals("请输入密码", toast());
        type(stu, R.id.password_et, "123456");
        click(stu, R.id.login_tv); // no school picked: the number is not found
        waitForToast("用户名或密码错误");

        SelectSchoolActivity picker = openPicker(stu);
        View list = picker.findViewById(R.id.recyclerView);
        // Schools are grouped under a section letter, and each letter row counts as a text in the
        // list. Three schools therefore give six entries.
        assertEquals(Arrays.asList("B", "北京大学", "N", "南京大学", "Q", "清华大学"), texts(list));
        type(picker, R.id.search_school_edt, "nj");
        // "nj" matches only the one school in the N section, leaving its letter and that school.
        waitFor(() -> texts(list).equals(Arrays.asList("N", "南京大学")));
        type(picker, R.id.search_school_edt, "");
        // Clearing the search brings back all six entries: three letters and three schools.
        waitFor(() -> texts(list).size() == 6);
        pick(stu, picker, "北京大学");
        click(stu, R.id.login_tv);
        // With the school chosen, the same number and password that failed before now reach home
        // as u1001.
        home(stu);
        assertEquals("u1001", PreferenceHelper.getInstance(stu).getString("yhdm", ""));
    }

    @Test
    public void firstLoginRefusesATakenPhoneAndAWrongCode() {
        // The extras stand in for what the student-number screen passes: the number and the school
        // code.
        Intent intent = new Intent().putExtra("username", "2023003").putExtra("xxdm", "10003");
        SettingPhoneAndNewPwdActivity bind = launch(SettingPhoneAndNewPwdActivity.class, intent);
        type(bind, R.id.new_phone_edt, "13800000001");
        click(bind, R.id.get_code_tv);
        waitForToast("该手机号已被使用！");
        type(bind, R.id.new_phone_edt, "13900000003");
        click(bind, R.id.get_code_tv);
        String code = sentCode("13900000003");
        type(bind, R.id.verifyCode_edt, wrong(code));
        type(bind, R.id.new_pwd_edt, "new333");
        click(bind, R.id.save_btn);
        waitForToast("验证码错误");
        // The password is still the one the seeded account had before, so a wrong code changes
        // nothing on the server.
        assertEquals("111111", server.find("users", "yhdm", "u1003").get("password").getAsString());
        // No screen may be opened after a refused save.
        assertNull(shadowOf(bind).getNextStartedActivity());
    }

    @Test
    public void registerByPhoneCreatesAnAccountThatLogsIn() {
        RegisterActivity register = fromLauncher(R.id.register_tv, RegisterActivity.class);
        type(register, R.id.email_or_phone_edt, "13900000009");
        click(register, R.id.get_code_tv);
        String code = sentCode("13900000009");
        // Waits for the disable, since it may come only after the send completes.
        waitFor(() -> !register.findViewById(R.id.get_code_tv).isEnabled());
        type(register, R.id.verifyCode_edt, code);
        type(register, R.id.input_name_edt, "赵六");
        type(register, R.id.input_pass_edt, "pass99");
        click(register, R.id.finish_btn);
        home(register);

        JsonObject user = server.find("users", "userCode", "13900000009");
        assertEquals("赵六", user.get("xm").getAsString());
        assertEquals(user.get("yhdm").getAsString(), PreferenceHelper.getInstance(register).getString("yhdm", ""));
        // The server deletes the code record once the code has been used to register.
        assertNull(server.find("codes", "account", "13900000009"));
        // Proves the new account works by logging in with the phone number and password just set.
        StartTest.logIn("13900000009", "pass99");
        settle();
    }

    @Test
    public void registerRefusesBadAccountsAndWrongCodes_andTakesEmail() {
        // Launched directly so each validation message can be checked without going through the
        // launcher.
        RegisterActivity register = launch(RegisterActivity.class, new Intent());
        click(register, R.id.get_code_tv);
        assertEquals("请输入手机号码或邮箱！", toast());
        // Five digits is neither a phone number nor an email, so the format check refuses it
        // before any request is sent.
        type(register, R.id.email_or_phone_edt, "12345");
        click(register, R.id.get_code_tv);
        assertEquals("请检查手机号码或邮箱是否正确！", toast());
        type(register, R.id.email_or_phone_edt, "13800000001");
        click(register, R.id.get_code_tv);
        waitForToast("该手机号已注册");

        type(register, R.id.email_or_phone_edt, "zhao@example.com");
        click(register, R.id.get_code_tv);
        String code = sentCode("zhao@example.com");
        type(register, R.id.input_name_edt, "赵六");
        type(register, R.id.input_pass_edt, "pass99");
        click(register, R.id.finish_btn);
        // An empty code is refused on the screen itself, so no request is made and the toast is
        // set at once.
        assertEquals("请输入验证码！", toast());
        type(register, R.id.verifyCode_edt, wrong(code));
        click(register, R.id.finish_btn);
        waitForToast("验证码有误或已过期！");
        // A wrong code must not create the account.
        assertNull(server.find("users", "userCode", "zhao@example.com"));

        type(register, R.id.verifyCode_edt, code);
        click(register, R.id.finish_btn);
        home(register);
        assertEquals("zhao@example.com", server.find("users", "userCode", "zhao@example.com").get("email").getAsString());
    }

    @Test
    public void forgottenPasswordIsResetByPhoneCode() {
        ForgetPwdActivity forget = fromLauncher(R.id.forget_password_tv, ForgetPwdActivity.class);
        type(forget, R.id.input_phone_edt, "13800000001");
        click(forget, R.id.get_code_tv);
        String code = sentCode("13800000001");
        type(forget, R.id.verifyCode_edt, code);
        type(forget, R.id.new_pass_edt, "reset1");
        click(forget, R.id.finish_btn);
        // Success finishes the reset screen instead of opening another one.
        waitFor(forget::isFinishing);
        assertEquals("密码重置成功，请登录！", toast());
        assertEquals("reset1", server.find("users", "yhdm", "u1001").get("password").getAsString());

        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.account_et, "zhangsan");
        type(login, R.id.password_et, "123456");
        click(login, R.id.login_tv);
        // The old password no longer logs in after the reset.
        waitForToast("用户名或密码错误");
        StartTest.logIn("zhangsan", "reset1");
        settle();
    }

    @Test
    public void resetRefusesUnknownAccountsAndWrongOrExpiredCodes_byEmailToo() {
        ForgetPwdActivity forget = launch(ForgetPwdActivity.class, new Intent());
        type(forget, R.id.input_phone_edt, "13911111111");
        click(forget, R.id.get_code_tv);
        waitForToast("该手机号未注册！");
        // An unregistered number gets no code stored at all.
        assertNull(server.find("codes", "account", "13911111111"));

        // Switches the screen to its email form, which uses input_email_edt in place of the phone
        // field.
        click(forget, R.id.email_rl);
        type(forget, R.id.input_email_edt, "lisi@example.com");
        click(forget, R.id.get_code_tv);
        String code = sentCode("lisi@example.com");
        type(forget, R.id.new_pass_edt, "reset2");
        click(forget, R.id.finish_btn);
        assertEquals("请输入验证码！", toast());
        type(forget, R.id.verifyCode_edt, wrong(code));
        click(forget, R.id.finish_btn);
        waitForToast("验证码错误，当天最多可重置密码3次！");
        // Moves the stored code's time back eleven minutes. That puts it past the ten-minute limit
        // the toast names, so the correct code is refused as expired.
        server.find("codes", "account", "lisi@example.com").addProperty("time", System.currentTimeMillis() - 11 * 60 * 1000);
        type(forget, R.id.verifyCode_edt, code);
        click(forget, R.id.finish_btn);
        waitForToast("验证码失效，该验证码已经超过十分钟！");
        // Neither the wrong code nor the expired one changed u1002's password.
        assertEquals("654321", server.find("users", "yhdm", "u1002").get("password").getAsString());
        assertFalse(forget.isFinishing());
    }
}
