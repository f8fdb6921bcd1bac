package unnamed;

import com.ht.yngs.base.MyApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The per-user key of the app's preference sets, and the date and time formats the app uses. */
public final class SpKeys {
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private SpKeys() {
    }

    /** The key under which the signed-in user's entries are kept. */
    public static String userKey() {
        return StringUtils.valueOf(MyApp.getUserInfo().getUsername());
    }

    public static String currentKey() {
        return userKey();
    }

    public static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(Date date) {
        return format(date, DATE_TIME);
    }

    public static String formatTime(Date date) {
        return format(date, DATE_TIME);
    }

    public static String getCurrentTime() {
        return formatDate(new Date());
    }

    /** The date that the text gives in the pattern, or null when it gives none. */
    public static Date parseDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static Date parseDate(String text) {
        return parseDate(text, DATE_TIME);
    }

    public static Date parse(String text) {
        Date date = parseDate(text);
        return date != null ? date : parseDate(text, "yyyy-MM-dd");
    }

    /** How many units (in milliseconds) lie from the second date to the first. */
    public static long timeDiff(Date first, Date second, int unitMillis) {
        return (first.getTime() - second.getTime()) / unitMillis;
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }

    /** The date's time plus the given number of minutes. */
    public static long offsetMillis(Date date, int minutes) {
        return date.getTime() + minutes * 60_000L;
    }

    /** The date ten minutes earlier. */
    public static Date previous(Date date) {
        return new Date(offsetMillis(date, -10));
    }
}
