package com.tallefen.bjgxyzkcgx.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Server times are "yyyy-MM-dd HH:mm:ss" (shorter forms are accepted when parsing). Months in
 * getMonthDays / getFirstDayWeek / getLastMonthDays are Calendar months (0 = January).
 */
public class DateUtils {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final String[] PATTERNS = {FULL, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Milliseconds of a server time, or 0 when it is null or not a date.
     */
    public static long parseTime(String time) {
        if (time == null) return 0;
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim()).getTime();
            } catch (ParseException e) {
                // try the next form
            }
        }
        return 0;
    }

    public static long toMillis(String time) {
        return parseTime(time);
    }

    public static long toTimeMillis(String time) {
        return parseTime(time);
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat(FULL, Locale.CHINA).format(new Date());
    }

    /**
     * Shortens a server time: today gives "HH:mm", this year "MM-dd HH:mm", otherwise
     * "yyyy-MM-dd HH:mm". Text that is not a date comes back unchanged.
     */
    public static String format(String time) {
        long millis = parseTime(time);
        if (millis == 0) return time == null ? "" : time;
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatDate(String time) {
        return format(time);
    }

    /**
     * A countdown or duration as "mm:ss", or "HH:mm:ss" from one hour up.
     */
    public static String formatTime(long millis) {
        long s = Math.max(0, millis) / 1000;
        if (s >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public static String formatDuration(long millis) {
        return formatTime(millis);
    }

    public static Date previousMonth(Date date) {
        return addMonths(date, -1);
    }

    public static Date nextMonth(Date date) {
        return addMonths(date, 1);
    }

    private static Date addMonths(Date date, int months) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, months);
        return c.getTime();
    }

    public static int getMonthDays(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getLastMonthDays(int year, int month) {
        return month == 0 ? getMonthDays(year - 1, 11) : getMonthDays(year, month - 1);
    }

    /**
     * Weekday of the month's first day, 1 = Sunday .. 7 = Saturday (the grid's column + 1).
     */
    public static int getFirstDayWeek(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        return c.get(Calendar.DAY_OF_WEEK);
    }
}
