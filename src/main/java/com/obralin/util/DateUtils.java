/*
 * Converts between Date objects, epoch milliseconds and strings with SimpleDateFormat patterns in
 * the default locale and time zone, creating a new formatter on each call. Parse failures are
 * swallowed: stringToDate returns null, and stringToLong turns that into 0.
 */
package com.obralin.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Function Description：时间转换工具</br>
 */
public class DateUtils {

    // 把时间对象转换为字符串
    public static String dateToString(Date date, String format){
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

    // 把长整型数值转换成字符串
    public static String longToString(long time,String format){
        Date date = longToDate(time,format);
        String strTime=dateToString(date,format);
        return strTime;
    }

    // 把字符串转换成时间对象
    public static Date stringToDate(String strTime, String format){
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = formatter.parse(strTime);
        } catch (ParseException e) {
        }
        return date;
    }

    // 把长整型数值转换成时间对象
    public static Date longToDate(long lTime,String format){
        Date date = new Date(lTime);
        String strTime=dateToString(date,format);
        // Formatting and then reparsing drops every field the pattern lacks, so with "yyyy-MM-dd"
        // any millisecond value becomes midnight of that day.
        date=stringToDate(strTime,format);
        return date;
    }

    // 把长整型数值转换成字符串
    public static String longToDataString(long time,String format){
        Date date = new Date(time);
        String strTime=dateToString(date,format);
        return strTime;
    }

    // 把字符串转换成长整型
    public static long stringToLong(String strTime,String format){
        Date date = stringToDate(strTime, format);
        // A string that fails to parse maps to 0 instead of throwing.
        return date == null ? 0 : dateToLong(date);
    }

    // 把时间对象转换成长整型
    public static long dateToLong(Date date){
        return date.getTime();
    }

    public static String getCurrentDate() {
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }


}
