/*
 * Formats a Unix time in seconds as a yyyy-MM-dd date string.
 */
package app.account.main.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class TimeUtil {

    /**
     * 秒级时间戳转日期，如 2026-12-16
     */
    public static String formatTimestamp(long epochSec) {
        // Seconds are multiplied by 1000 because Date takes milliseconds, and the formatter uses
        // the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(epochSec * 1000));
    }
}
