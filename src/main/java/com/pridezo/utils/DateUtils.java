/*
 * Formats and parses dates with SimpleDateFormat in the default locale and time zone, and converts
 * between Date, epoch milliseconds and strings. Each method creates its own formatter or Calendar
 * per call, so no formatter state is shared between callers or threads.
 */
package com.pridezo.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {

    /**
     * 默认格式：年-月-日 时:分:秒
     */
    public static final String defaultPattern = "yyyy-MM-dd HH:mm:ss";

    /**
     * 月.日，如 5.1
     */
    public static final String FMT_MD_POINT = "M.d";

    /**
     * 解析用的格式：年-月-日（月、日可以是一位，如 2020-5-1）
     */
    private static final String FMT_YMD = "yyyy-MM-dd";

    /**
     * 当前时间字符串
     *
     * @param pattern 格式
     */
    public static String getCurrentDateStr(String pattern) {
        // A new formatter on every call keeps the method free of shared state; the current instant
        // is formatted in the default time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * 把 年-月-日 开头的字符串解析为当天零点，后面的时间部分忽略
     *
     * @param dateStr 如 "2020-05-01 12:30:00"、"2020-5-1"
     * @return 日期，解析失败时返回null
     */
    public static Date parseToDate(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(FMT_YMD, Locale.getDefault());
        // Strict parsing rejects out-of-range fields such as 2020-13-01 or 2020-02-30 instead of
        // rolling them into the next month or year.
        format.setLenient(false);
        try {
            // parse(String) reads only as much as the yyyy-MM-dd prefix needs and ignores the
            // rest, so "2020-05-01 12:30:00" yields midnight of that day. Leading spaces are
            // trimmed first; a string that does not start with a date lands in the catch block.
            return format.parse(dateStr.trim());
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 日期转毫秒
     */
    public static long dateToLong(Date date) {
        // A null date throws NullPointerException here.
        return date.getTime();
    }

    /**
     * 毫秒转字符串
     *
     * @param time    毫秒
     * @param pattern 格式
     */
    public static String longToString(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * 从现在起days天之后的时间
     */
    public static Date getNowOfNextDate(int days) {
        Calendar calendar = Calendar.getInstance();
        // add() carries over month and year boundaries and keeps the time of day: Jan 31 plus 1
        // gives Feb 1, and a negative count goes back.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }
}
