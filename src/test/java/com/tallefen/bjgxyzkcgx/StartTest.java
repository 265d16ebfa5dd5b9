/*
 * Checks login, its saved preferences and the course tab by driving the login screen under
 * Robolectric against the test server. logIn is the shared entry point: it types the credentials,
 * taps login, waits for the result and returns the home screen that opened next. StudyJobsTest
 * also uses it. The last test seeds a server row before logging in so that the home screen can
 * show it, and it reads the socket address that the app took from the server.
 */
package com.tallefen.bjgxyzkcgx;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tallefen.bjgxyzkcgx.module.login.ui.LoginActivity;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in and the course tab, from the launcher. */
public class StartTest extends AppTest {

    /** Logs in from the launcher as the app does and returns the home screen. */
    static MainActivity logIn(String account, String password) {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.account_et, account);
        type(login, R.id.password_et, password);
        click(login, R.id.login_tv);
        // The wait ends on either a started screen or the hidden loading view. A refused login
        // therefore ends the wait too, and it fails at next instead of stalling here.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || login.findViewById(R.id.loading).getVisibility() != View.VISIBLE);
        return next(login, MainActivity.class);
    }

    @Test
    public void logInOpensTheHomeTabsAndSavesTheUser() {
        // The account zhangsan with 123456 maps to user code u1001 and the name 张三 on the server.
        MainActivity home = logIn("zhangsan", "123456");
        PreferenceHelper prefs = PreferenceHelper.getInstance(home);
        // These four keys are the user record that login leaves in preferences. login_state "1"
        // marks the user as logged in.
        assertEquals("u1001", prefs.getString("yhdm", ""));
        assertEquals("张三", prefs.getString("xm", ""));
        assertEquals("zhangsan", prefs.getString("username", ""));
        assertEquals("1", prefs.getString("login_state", ""));
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefusedOnScreen() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        // Nothing has been typed yet, so the account check fires before the password check.
        // Neither case reaches the server.
        click(login, R.id.login_tv);
        assertEquals("请输入用户名", toast());
        type(login, R.id.account_et, "zhangsan");
        click(login, R.id.login_tv);
        assertEquals("请输入密码", toast());
        type(login, R.id.password_et, "wrong");
        click(login, R.id.login_tv);
        // A wrong password does go to the server. Its toast can only be read after the loading
        // view hides.
        waitFor(() -> login.findViewById(R.id.loading).getVisibility() != View.VISIBLE);
        assertEquals("用户名或密码错误", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theLauncherPrefillsTheSavedUser() {
        // The preferences are written before launch, because the login screen reads them when it
        // is created to fill both fields.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("username", "lisi");
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("password", "654321");
        LoginActivity login = launch(LoginActivity.class, new Intent());
        assertEquals("lisi", ((TextView) login.findViewById(R.id.account_et)).getText().toString());
        assertEquals("654321", ((TextView) login.findViewById(R.id.password_et)).getText().toString());
    }

    @Test
    public void courseTabListsTheUsersCoursesAndCounts() {
        // The note row is added before login, so the course tab's count includes it when it loads.
        server.table("notes").add(row("yhdm", "u1001"));
        MainActivity home = logIn("zhangsan", "123456");
        // The counts load asynchronously, so the test waits on the note label before checking the
        // course name and user name.
        waitFor(() -> ((TextView) home.findViewById(R.id.note_num_tv)).getText().toString().equals("笔记：1"));
        assertTrue(texts(home.getWindow().getDecorView()).contains("高等数学"));
        assertEquals("张三", ((TextView) home.findViewById(R.id.name_tv)).getText().toString());
        assertEquals(server.socketUrl(), com.tallefen.api.ServerConfig.socketUrl);
    }

    private static com.google.gson.JsonObject row(String key, String value) {
        com.google.gson.JsonObject row = new com.google.gson.JsonObject();
        row.addProperty(key, value);
        return row;
    }
}
