/*
 * Formats times: a moment in epoch milliseconds with a caller's pattern, and a duration in
 * milliseconds as a clock string.
 */
package com.talvaria.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式
 */
public class DateUtil {

    public static String getDateToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 毫秒转为 mm:ss，一小时及以上为 hh:mm:ss
     */
    public static String getTime(int millis) {
        // Integer division drops leftover milliseconds; for example, 3725000 ms is 3725 s, which
        // gives hour 1, minute 2 and second 5, shown as "01:02:05".
        int seconds = millis / 1000;
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        }
        // Under an hour, 65000 ms gives "01:05"; the minute here is always below 60.
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }
}
