/*
 * Formats times for display. Day strings come from TimeUtil, while countdowns are built here: 125
 * seconds gives "02:05".
 */
package app.account.core.util;

import app.account.main.util.TimeUtil;

public abstract class TimeFormat {

    /** 秒级时间戳的日期 */
    public static String formatDay(long epochSec) {
        return TimeUtil.formatTimestamp(epochSec);
    }

    /** 倒计时 mm:ss */
    public static String formatCountdown(int sec) {
        return String.format("%02d:%02d", sec / 60, sec % 60);
    }
}
