/*
 * Converts Unix epoch-second strings to "yyyy-MM-dd HH:mm:ss" text and compares two such
 * timestamps. compare_date sends both inputs through getStrTime and then parses them back, and
 * currentDate yields the current time in the same seconds form.
 */
package com.lzy.okgo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static boolean compare_date(String DATE1, String DATE2) {
        boolean flag = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            String data_str1 = getStrTime(DATE1).toString();
            String data_str2 = getStrTime(DATE2).toString();
            Date dt1 = sdf.parse(data_str1);
            Date dt2 = sdf.parse(data_str2);
            // True when the first time is equal to or later than the second; a non-numeric input
            // or parse error leaves false.
            if (dt1.getTime() >= dt2.getTime()) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return flag;
    }

    public static String getStrTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lcc_time = Long.valueOf(cc_time);
        // Seconds are scaled to milliseconds, e.g. "90" becomes 90000 ms, then formatted in the
        // default time zone.
        re_StrTime = sdf.format(new Date(lcc_time * 1000));
        return re_StrTime;
    }

    public static String currentDate() {
        Long tsLong = System.currentTimeMillis() / 1000;
        String time = tsLong.toString();
        return time;
    }
}
