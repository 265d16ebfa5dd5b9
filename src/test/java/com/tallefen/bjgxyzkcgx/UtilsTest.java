/*
 * Runs the app's utility classes under Robolectric and pins down what they must do. JsonUtils
 * reads values from a status/error/result answer by a path of keys, with defaults when a key is
 * missing. PreferenceHelper stores and clears strings through the application context. DateUtils
 * does calendar-month arithmetic, ByteUtils turns bytes into a one-line name and back, and
 * PhoneUtils checks mobile numbers and email addresses. Each test builds its own input and asserts
 * on it directly.
 */
package com.tallefen.bjgxyzkcgx;

import com.google.gson.reflect.TypeToken;
import com.tallefen.bjgxyzkcgx.module.user.UserBean;
import com.tallefen.bjgxyzkcgx.utils.ByteUtils;
import com.tallefen.bjgxyzkcgx.utils.DateUtils;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PhoneUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the app rests on in utils: reading answers, preferences, dates, file names, accounts. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void answersAreReadByKeyPathWithDefaultsForWhatIsMissing() {
        // A well-formed answer with status 200 at the top and a result object holding a string, a
        // number written as a string, a nested object and an array, so each reader is tried on the
        // same input.
        String answer = "{\"status\":200,\"error\":\"\",\"result\":{\"websocket\":\"ws://x\",\"dtsl\":\"3\","
                + "\"user\":{\"yhdm\":\"u1\",\"xm\":\"张三\"},\"kcList\":[{\"yhdm\":\"a\"},{\"yhdm\":\"b\"}]}}";
        assertEquals(200, JsonUtils.getCode(answer));
        assertEquals("ws://x", JsonUtils.getString(answer, "result", "websocket"));
        // getString gives a number's text, and getInt below reads the quoted "3" as the number 3.
        assertEquals("200", JsonUtils.getString(answer, "status"));
        assertEquals(3, JsonUtils.getInt(answer, "result", "dtsl"));
        assertEquals("张三", JsonUtils.getObject(answer, "result", "user", UserBean.class).getXm());
        List<UserBean> list = JsonUtils.getList(answer, "result", "kcList", new TypeToken<List<UserBean>>() {}.getType());
        assertEquals("b", list.get(1).getYhdm());

        // A key that is absent under result gives the type's default: an empty string, 0, null for
        // an object and an empty list rather than null.
        assertEquals("", JsonUtils.getString(answer, "result", "nothing"));
        assertEquals(0, JsonUtils.getInt(answer, "result", "nothing"));
        assertNull(JsonUtils.getObject(answer, "result", "nothing", UserBean.class));
        assertTrue(JsonUtils.getList(answer, "result", "nothing", new TypeToken<List<UserBean>>() {}.getType()).isEmpty());
        // getMessage reads the error field of a failed answer.
        assertEquals("用户名或密码错误", JsonUtils.getMessage("{\"status\":500,\"error\":\"用户名或密码错误\"}"));
        // Text that is not JSON gives code 0 instead of throwing.
        assertEquals(0, JsonUtils.getCode("<html>not json</html>"));
    }

    @Test
    public void preferencesReadBackWhateverWasStoredAndClearTogether() {
        // Values written with putString2 are read back by the plain getString, so both writers
        // reach the store that getString reads.
        PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("yhdm", "u1");
        prefs.putString2("history", "高数");
        assertEquals("u1", prefs.getString("yhdm", ""));
        assertEquals("高数", prefs.getString("history", ""));
        prefs.remove2("history");
        assertEquals("none", prefs.getString("history", "none"));
        // clear2 also removes the value written by putString, so one call empties what both
        // writers stored.
        prefs.clear2();
        assertEquals("", prefs.getString("yhdm", ""));
    }

    @Test
    public void monthArithmeticCrossesYearsAndLeapDays() {
        // 2024 is a leap year, so February has 29 days; 2023 is not, so it has 28.
        assertEquals(29, DateUtils.getMonthDays(2024, Calendar.FEBRUARY));
        assertEquals(28, DateUtils.getMonthDays(2023, Calendar.FEBRUARY));
        assertEquals(31, DateUtils.getLastMonthDays(2024, Calendar.JANUARY));
        // 1 January 2024 fell on a Monday, so getFirstDayWeek gives a Calendar day-of-week
        // constant for the month's first day.
        assertEquals(Calendar.MONDAY, DateUtils.getFirstDayWeek(2024, Calendar.JANUARY));
        Calendar next = Calendar.getInstance();
        // Adding a month to 15 December 2023 must roll the year over to January 2024, and going
        // back a month from that result must give December again.
        next.setTime(DateUtils.nextMonth(new GregorianCalendar(2023, Calendar.DECEMBER, 15).getTime()));
        assertEquals(2024, next.get(Calendar.YEAR));
        assertEquals(Calendar.JANUARY, next.get(Calendar.MONTH));
        next.setTime(DateUtils.previousMonth(next.getTime()));
        assertEquals(Calendar.DECEMBER, next.get(Calendar.MONTH));
    }

    @Test
    public void downloadNamesReadBackToTheirBytes() {
        // A chapter title with Chinese text, a space and the characters ? and >. The encoded name
        // must be a single line and decode to exactly the same bytes; getBytes uses the default
        // charset on both sides, so the comparison is byte for byte.
        byte[] title = "第1章 函数与极限?>>".getBytes();
        String name = ByteUtils.encode(title);
        assertFalse(name.contains("\n"));
        assertArrayEquals(title, ByteUtils.toBytes(name));
        // These three bytes are chosen so that the encoded name contains a slash, and it must
        // still decode back, so toBytes has to accept every character encode produces.
        byte[] slashy = {(byte) 0xff, (byte) 0xff, (byte) 0xfe};
        assertTrue(ByteUtils.encode(slashy).contains("/"));
        assertTrue(Arrays.equals(slashy, ByteUtils.toBytes(ByteUtils.encode(slashy))));
    }

    @Test
    public void accountChecksTellPhonesAndEmailsApart() {
        // An 11-digit number starting with 13 passes; the same length starting with 12 fails, and
        // so do 10 digits.
        assertTrue(PhoneUtils.isMobile("13800000001"));
        assertFalse(PhoneUtils.isMobile("12800000001"));
        assertFalse(PhoneUtils.isMobile("1380000000"));
        assertTrue(PhoneUtils.isEmail("zhangsan@example.com"));
        // A domain without a dot is rejected, and null gives false instead of an exception.
        assertFalse(PhoneUtils.isEmail("zhangsan@example"));
        assertFalse(PhoneUtils.isEmail(null));
    }
}
