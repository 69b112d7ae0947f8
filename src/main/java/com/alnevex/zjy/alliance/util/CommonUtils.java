/*
 * Static helpers for text escaping and validation, date formatting and clock arithmetic, screen
 * and package queries, dp conversion, and decimal arithmetic on doubles. They share no state, and
 * the date helpers build a fresh SimpleDateFormat on each call.
 */
package com.alnevex.zjy.alliance.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.DisplayMetrics;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    public static String unescapeNewlines(String string) {
        String backString = "";
        // The regex matches a literal backslash followed by n, so typed text a\nb becomes two
        // lines. The last piece gets no newline, and split drops trailing empty pieces, so a\n
        // becomes just a.
        String[] arr = string.split("\\\\n");
        if (arr.length > 0) {
            for (int i = 0; i < arr.length; i++) {
                String newLine = "\n";
                if (i == arr.length - 1) {
                    newLine = "";
                }
                backString += arr[i] + newLine;
            }
            string = backString;
        }
        return string;
    }

    /**
     * 是否含非法字符
     */
    public static boolean containsIllegalChar(String input) {
        // True if the input contains any of [ ] " ' \ < / > % or ;.
        Pattern p = Pattern.compile("[\\[\"'\\\\</>%;\\]]");
        Matcher m = p.matcher(input);
        return m.find();
    }

    public static String formatTime(Date date, String pattern) {
        // Locale.CHINA keeps month and day names the same whatever the device locale is.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(date);
    }

    public static String formatDateString(String dateStr, String inputPattern,
                                          String outputPattern) {
        SimpleDateFormat format = new SimpleDateFormat(inputPattern, Locale.CHINA);
        String output = "";
        Date date;
        // Any parse or format failure is swallowed and the empty string is returned.
        try {
            date = format.parse(dateStr);
            output = formatTime(date, outputPattern);
        } catch (Exception e) {
        }
        return output;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    public static String getVersionName(Context context) {
        // If the package is not found, versionName stays empty; getVersionCode returns 0 in the
        // same case.
        String versionName = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (NameNotFoundException e) {
        }
        return versionCode;
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5
        // + 0.5, which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * 演示日期和分钟的运算的的方法
     *
     * @param time 时间
     * @param min  分钟
     * @return 结果
     */
    public static String addMinutes(String time, String min) {
        int h = 0;
        int m = 0;
        int alterMin = 0;
        int tempMin = 0;

        // Expects "HH:mm" and a whole number of minutes; extra minutes carry into hours and hours
        // wrap at 24. "23:50" plus "25" gives m = 75, alterMin 15 and h 24, which wraps to
        // "00:15".
        String[] times = time.split(":");
        h = Integer.parseInt(times[0]);
        m = Integer.parseInt(times[1]);
        tempMin = Integer.parseInt(min);
        tempMin = m + tempMin;
        alterMin = tempMin % 60;
        h = h + tempMin / 60;
        // 如果小于24的话
        if (h < 24) {
            // 单独针对时候进行处理
            if (h < 10) {
                String hString = "0" + h;
                return hString + ":" + (alterMin < 10 ? "0" + alterMin : "" + alterMin);
            } else {
                return h + ":" + (alterMin < 10 ? "0" + alterMin : "" + alterMin);
            }
        } else {
            int allH = h % 24;
            return (allH < 10 ? "0" + allH : "" + allH) + ":" + (alterMin < 10 ? "0" + alterMin : "" + alterMin);
        }
    }

    /**
     * 两位数字补的两位
     *
     * @param num 数字
     * @return 结果字符串
     */
    public static String padZero(int num) {
        String result = num < 10 ? "0" + num : "" + num;
        return result;
    }

    /**
     * 计算起始时间的天、时、分、秒
     *
     * @param begintime  开始
     * @param endtime    结束
     * @return 结果
     */
    public static long[] getTimeDiff(String begintime, String endtime) {

        long day = 0;
        long hour = 0;
        long min = 0;
        long second = 0;
        long longs = 0;

        // Uses the default locale and time zone at minute precision, so after a successful parse
        // the computed seconds are always 0.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date begin = null;
        try {
            begin = formatter.parse(begintime);
            Date end = formatter.parse(endtime);
            long bt = begin.getTime();
            long et = end.getTime();
            longs = et - bt;
            // A zero or negative difference, or a parse failure, leaves all four values at 0; two
            // times 2 days 3 hours 5 minutes apart give {2, 3, 5, 0}.
            if (longs > 0) {
                day = longs / (24 * 60 * 60 * 1000);
                hour = longs / (60 * 60 * 1000) - day * 24;

                min = longs / (60 * 1000) - day * 24 * 60 - hour * 60;
                second = longs / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
            }
        } catch (ParseException e) {
        }
        return new long[]{day, hour, min, second};
    }
    /*
     提供精确的加法运算
    */
    public static double add2(double v1, double v2) {
        // Double.toString hands BigDecimal the shortest decimal form of each value, so 0.1 + 0.2
        // returns 0.3 instead of 0.30000000000000004; the result is converted back to double.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }
    /*
     * 提供精确的减法运算
    */
    public static double subtract2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }
    /*
     * 提供精确的乘法运算
    */
    public static double multiply2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }
}
