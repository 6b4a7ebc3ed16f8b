/*
 * Every public method goes through parse, which reads the first ten characters strictly and moves
 * the time to midnight. The names for today, tomorrow and the day after come from relativeName,
 * which compares that midnight with today's. Unreadable input never throws: each method falls back
 * to returning the input or an empty string.
 */
package common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day strings for the booking pickers. Dates travel as "yyyy-MM-dd": getDayLabelN gives the date N
 * days after a base date, formatDate turns such a date into the text a picker row shows, and
 * getDayText names the day of a "yyyy-MM-dd HH:mm:ss" time relative to today.
 */
public class DateLabelUtils {

    private static final String PATTERN = "yyyy-MM-dd";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since that field runs from 1 for Sunday to 7 for
     * Saturday.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private DateLabelUtils() {
    }

    public static String getCurrentDate() {
        // A new SimpleDateFormat is made per call because the class keeps parse state and is not
        // thread-safe; the other methods do the same.
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
    }

    public static String getDayLabel0(String baseDate) {
        return plusDays(baseDate, 0);
    }

    public static String getDayLabel1(String baseDate) {
        return plusDays(baseDate, 1);
    }

    public static String getDayLabel2(String baseDate) {
        return plusDays(baseDate, 2);
    }

    public static String getDayLabel3(String baseDate) {
        return plusDays(baseDate, 3);
    }

    public static String getDayLabel4(String baseDate) {
        return plusDays(baseDate, 4);
    }

    /**
     * "2024-06-01" gives "06月01日 今天" on that day; 明天 and 后天 follow, other days get their
     * weekday ("06月05日 周三"). Null gives "", and text that is not a date is returned as it is.
     */
    public static String formatDate(String date) {
        if (date == null) {
            return "";
        }
        Calendar day = parse(date);
        if (day == null) {
            return date;
        }
        String label = relativeName(day);
        if (label == null) {
            label = WEEK_DAYS[day.get(Calendar.DAY_OF_WEEK) - 1];
        }
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(day.getTime()) + " " + label;
    }

    /**
     * 今天, 明天 or 后天 for a time within those days, else the date as "MM-dd". The time part, if any,
     * is ignored. Null or unreadable text gives "".
     */
    public static String getDayText(String dateTime) {
        Calendar day = dateTime == null ? null : parse(dateTime);
        if (day == null) {
            return "";
        }
        String label = relativeName(day);
        return label != null ? label : new SimpleDateFormat("MM-dd", Locale.CHINA).format(day.getTime());
    }

    /**
     * The base date moved by the given days, as "yyyy-MM-dd". An unreadable base is returned as it
     * is.
     */
    private static String plusDays(String baseDate, int days) {
        Calendar day = baseDate == null ? null : parse(baseDate);
        if (day == null) {
            return baseDate;
        }
        // Calendar carries over month and year ends: 2024-01-30 plus 2 gives 2024-02-01.
        day.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(day.getTime());
    }

    private static String relativeName(Calendar day) {
        Calendar today = Calendar.getInstance();
        clearTime(today);
        // Both sides are at midnight, so the difference is a whole number of days except across a
        // daylight-saving change, where rounding absorbs the hour. Tomorrow's midnight minus
        // today's is 86,400,000 ms, giving 1. Past days give negative numbers and get no name.
        long diff = Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / (24d * 60 * 60 * 1000));
        if (diff == 0) {
            return "今天";
        } else if (diff == 1) {
            return "明天";
        } else if (diff == 2) {
            return "后天";
        }
        return null;
    }

    /**
     * Reads the leading "yyyy-MM-dd" of the text, at midnight.
     */
    private static Calendar parse(String text) {
        String s = text.trim();
        // Text shorter than ten characters cannot hold a full date, and checking first keeps
        // substring from throwing.
        if (s.length() < PATTERN.length()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
        // Strict parsing rejects dates such as 2024-02-30 instead of rolling them into March.
        format.setLenient(false);
        try {
            // Only the first ten characters are read, which is how a "yyyy-MM-dd HH:mm:ss" value
            // parses to its day.
            Date date = format.parse(s.substring(0, PATTERN.length()));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            clearTime(calendar);
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
