package com.garvevia.tv.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date formatting. getFormatTime's fixed-width "yyyy-MM-dd HH:mm:ss" text is what the history
 * table stores and compares as text, so it must keep that form.
 */
public class DateUtil {

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String getFormatTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    /**
     * Formats epoch milliseconds with the given pattern.
     */
    public static String transferLongToDate(String dateFormat, Long millSec) {
        return new SimpleDateFormat(dateFormat, Locale.CHINA).format(new Date(millSec));
    }

    /**
     * Every day of the month that contains the given date, from the 1st to the last, at the time of
     * day of the given date.
     */
    public static List<Date> getAllTheDateOftheMonth(Date date) {
        List<Date> list = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DATE, 1);
        int month = cal.get(Calendar.MONTH);
        while (cal.get(Calendar.MONTH) == month) {
            list.add(cal.getTime());
            cal.add(Calendar.DATE, 1);
        }
        return list;
    }

    /**
     * The day of the week as 周日…周六.
     */
    public static String dateToWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return WEEK_DAYS[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
