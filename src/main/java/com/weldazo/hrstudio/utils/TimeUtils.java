/*
 * Formats a count of minutes as Korean hour/minute text, or as decimal hours with one truncated
 * tenths digit.
 */
package com.weldazo.hrstudio.utils;

public class TimeUtils {

    /**
     * Minute 표출 방법
     * */
    public static String getHourMinFromMin(int min)
    {
        if(min <= 0)
            return "00";

        int hour = min / 60;
        int hourMin = min % 60;

        StringBuilder text = new StringBuilder();
        text.append(hour);
        text.append("시간");
        text.append(" ");
        text.append(hourMin);
        text.append("분");
        String temp = text.toString();

        // For 90 the text is "1시간 30분"; 45 gives "45분" and 120 gives "2시간".
        if(hour==0)
            temp = hourMin + "분";

        if(hourMin==0)
            temp = hour + "시간";

        return temp;
    }

    /**
     * Minute 표출 방법
     * */
    public static String getHourMinPercentFromMin(int min)
    {
        if(min <= 0)
            return "00H";

        int hour = min / 60;
        int hourMin = min % 60;
        // Tenths are truncated, not rounded: 95 minutes gives 35*10/60 = 5, so "1.5H". Math.round
        // has no effect on this int.
        int hourPer = hourMin * 10 / 60;


        String temp = hour + "." + Math.round(hourPer) + "H";
        return temp;
    }
}
