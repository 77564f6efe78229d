/*
 * Static helpers that turn server date strings from one SimpleDateFormat pattern into another, and
 * that compare the current time with work start, finish and contract times. Most of the work times
 * come from PreferenceUtils. Each method builds its own formatter, and the class holds no fields,
 * so calls share no state and can run in any order. Values are parsed and shown in the device's
 * default zone and locale. Most string converters return "" for empty input or a failed parse. The
 * boolean checks log failures through ErrorLogger and return false.
 */
package com.weldazo.hrstudio.utils;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.ErrorLogger;

public class DateUtil
{

    /**
     * Reads an ISO 8601 timestamp whose offset uses the XXX form, such as "+09:00" or "Z", and
     * rewrites it as dotted date and time. Empty input and a failed parse both give "".
     */
    @SuppressLint("SimpleDateFormat")
    public static String getDateTimeFormat(String time)
    {


        if (TextCheckUtils.isEmpty(time))
        {
            return "";
        }

        String resultStr = "";
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        Date date = new Date();
        Date result = null;
        try
        {
            result = format.parse(time);
            // The output pattern has no zone field, so the instant is shown in the device's
            // default zone, whatever offset the input carried.
            format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

            resultStr = format.format(result);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return resultStr;

    }

    /**
     * Parses a Z-offset timestamp, such as one ending "+0900", and returns the weekday label for
     * that instant in the device zone. Unlike the string converters, it lets ParseException reach
     * the caller. Empty input gives "".
     */
    @SuppressLint("SimpleDateFormat")
    public static String getDateDay(String time) throws ParseException
    {

        if (TextCheckUtils.isEmpty(time))
        {
            return "";
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        Date date = formatter.parse(time);

        Calendar c = Calendar.getInstance();
        c.setTime(date);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which matches the case order
        // below. The final return "" is reached only for a value outside 1..7.
        int dayNum = c.get(Calendar.DAY_OF_WEEK);


        switch (dayNum)
        {
            case 1:
                return "일요일";
            case 2:
                return "월요일";
            case 3:
                return "화요일";
            case 4:
                return "수요일";
            case 5:
                return "목요일";
            case 6:
                return "금요일";
            case 7:
                return "토요일";
        }

        return "";
    }

    /**
     * Same weekday lookup as getDateDay, but for a date-only "yyyy-MM-dd" value read as local
     * midnight, so the weekday is that calendar day's own. parse(String) ignores any text after
     * the day.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getDateDayMangerTime(String time) throws ParseException
    {

        if (TextCheckUtils.isEmpty(time))
        {
            return "";
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = formatter.parse(time);

        Calendar c = Calendar.getInstance();
        c.setTime(date);

        int dayNum = c.get(Calendar.DAY_OF_WEEK);


        switch (dayNum)
        {
            case 1:
                return "일요일";
            case 2:
                return "월요일";
            case 3:
                return "화요일";
            case 4:
                return "수요일";
            case 5:
                return "목요일";
            case 6:
                return "금요일";
            case 7:
                return "토요일";
        }

        return "";
    }

    /**
     * Maps a Calendar.DAY_OF_WEEK number straight to its label, using the same table as the two
     * methods above. Any num outside 1..7, such as 0 or 8, returns "".
     */
    public static String getWeekInfo(int num)
    {

        switch (num)
        {
            case 1:
                return "일요일";
            case 2:
                return "월요일";
            case 3:
                return "화요일";
            case 4:
                return "수요일";
            case 5:
                return "목요일";
            case 6:
                return "금요일";
            case 7:
                return "토요일";
        }

        return "";
    }

    /**
     * Keeps only the clock time of a Z-offset timestamp after moving it into the device zone. For
     * example, "...T09:30:00+0900" on a UTC device gives "00:30:00". Empty input or a failed parse
     * gives "".
     */
    @SuppressLint("SimpleDateFormat")
    public static String changeDateToTimeFromServer(String time)
    {


        if (TextCheckUtils.isEmpty(time))
        {
            return "";
        }

        String resultStr = "";

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        Date date = new Date();
        Date result = null;
        try
        {
            result = format.parse(time);
            format = new SimpleDateFormat("HH:mm:ss");
            resultStr = format.format(result);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        return resultStr;
    }

    /**
     * Same parse as above, but the output is month/day plus time, without the year. Because of the
     * zone shift, a value ending "T23:30:00+0000" on a UTC+9 device shows the next day's month/day
     * at 08:30:00.
     */
    @SuppressLint("SimpleDateFormat")
    public static String changeDateToWorkDateFromServer(String time)
    {


        if (TextCheckUtils.isEmpty(time))
        {
            return "";
        }

        String resultStr = "";
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        Date date = new Date();
        Date result = null;
        try
        {
            result = format.parse(time);
            format = new SimpleDateFormat("MM/dd HH:mm:ss");
            resultStr = format.format(result);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        return resultStr;
    }

    /**
     * Like changeDateToWorkDateFromServer but without seconds. The seconds are cut, not rounded,
     * so 09:30:59 becomes "09:30".
     */
    @SuppressLint("SimpleDateFormat")
    public static String changeDateToWorkDateFromServerwithoutSec(String time)
    {


        if (TextCheckUtils.isEmpty(time))
        {
            return "";
        }

        String resultStr = "";
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        Date date = new Date();
        Date result = null;
        try
        {
            result = format.parse(time);
            format = new SimpleDateFormat("MM/dd HH:mm");
            resultStr = format.format(result);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        return resultStr;
    }

    /**
     * Hours and minutes only, in the device zone. For example, "...T18:05:42+0900" on a UTC+9
     * device gives "18:05".
     */
    @SuppressLint("SimpleDateFormat")
    public static String changeDateToTimeWorkStatusFromServer(String time)
    {


        if (TextCheckUtils.isEmpty(time))
        {
            return "";
        }

        String resultStr = "";
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        Date result = null;
        try
        {
            result = format.parse(time);
            format = new SimpleDateFormat("HH:mm");
            resultStr = format.format(result);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        return resultStr;
    }

    /**
     * Full dashed date and time. The offset is dropped from the text after the instant is
     * converted into the device zone.
     */
    @SuppressLint("SimpleDateFormat")
    public static String changeDateToTimeWorkRecordTime(String time)
    {


        if (TextCheckUtils.isEmpty(time))
        {
            return "";
        }

        String resultStr = "";
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        Date result = null;
        try
        {
            result = format.parse(time);
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            resultStr = format.format(result);

        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        return resultStr;
    }

    /**
     * Formats an epoch-millisecond value as eight digits, year then month then day, in the device
     * zone. Equal-length digit strings like these sort in date order when compared as text.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getDateChagne(long time)
    {

        String resultStr = "";
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd");
        resultStr = simpleDate.format(new Date(time));
        return resultStr;
    }

    /**
     * Same eight-digit pattern as getDateChagne, applied to the current clock.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getNowDate()
    {
        String resultStr = "";
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd");
        long time = System.currentTimeMillis();
        resultStr = simpleDate.format(new Date(time));
        return resultStr;
    }

    /**
     * Adds hour, minute and second to the same compact digits, for 14 characters in all.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getNowDateTimeString()
    {
        String resultStr = "";
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMddHHmmss");
        long time = System.currentTimeMillis();
        resultStr = simpleDate.format(new Date(time));
        return resultStr;
    }

    /**
     * Current local time in the same "MM/dd HH:mm:ss" shape that changeDateToWorkDateFromServer
     * produces.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getNowDateTime()
    {
        String resultStr = "";
        SimpleDateFormat simpleDate = new SimpleDateFormat("MM/dd HH:mm:ss");
        long time = System.currentTimeMillis();
        resultStr = simpleDate.format(new Date(time));
        return resultStr;
    }


    /**
     * Four-digit year of the current local date.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getNowYear()
    {
        String resultStr = "";
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy");
        long time = System.currentTimeMillis();
        resultStr = simpleDate.format(new Date(time));
        return resultStr;
    }


    /**
     * Returns whether now has reached the stored work start time. An empty stored start gives true
     * and a failed parse gives false. A positive value from PreferenceUtils.getWorkDayAdd() moves
     * the start one day later before the comparison.
     */
    public static boolean isTimeToStartWork()
    {

        // The add value is read with Integer.parseInt, so a non-empty, non-numeric stored value
        // throws NumberFormatException. That happens before the empty-start check.
        String stardWorkTimeServer = PreferenceUtils.getTimeStartWork();
        int milliseconds = 0;
        if(!TextCheckUtils.isEmpty(PreferenceUtils.getWorkDayAdd())){
            milliseconds = Integer.parseInt(PreferenceUtils.getWorkDayAdd());
        }

        if (TextCheckUtils.isEmpty(stardWorkTimeServer))
        {
            return true;
        }

        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        Date currentDate = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);
        // Formatting now and parsing it back drops the milliseconds, so now and the start are
        // compared at whole-second precision.
        String nowDate = format.format(c.getTime());
        Date date_now = null;
        Date date_start = null;
        try
        {

            date_now = format.parse(nowDate);
            date_start = format.parse(stardWorkTimeServer);
        } catch (ParseException e)
        {
            ErrorLogger.e(e);
            return false;
        }

        // Only whether the value is above zero matters here. For example, a start of 22:00 with a
        // positive add value is treated as 22:00 the next day, so the method stays false until
        // then.
        if(milliseconds > 0){
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTime(date_start);
            calendarStart.add(Calendar.DATE, 1); // 다음날 계산
            // The shifted day goes through format and parse again, which keeps date_start in the
            // same second-precision form as date_now.
            String date_start_next = format.format(calendarStart.getTime());
            try
            {
                date_start = format.parse(date_start_next);
            } catch (ParseException e)
            {
                ErrorLogger.e(e);
                return false;
            }
        }

        // The >= makes the boundary inclusive: a start equal to the current second already counts
        // as reached.
        if (date_now.compareTo(date_start) >= 0)
        {
            return true;
        }

        return false;
    }

    /**
     * Decides in two steps. If today's calendar day is after workTime's day, the answer is true.
     * On the same day or an earlier one, it compares now with the finish time. Empty workTime
     * gives false.
     */
    public static boolean isTimeToFinishWork(String workTime, String finishServiceTimeServer)
    {

        if (TextCheckUtils.isEmpty(workTime))
        {
            return false;
        }


        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");

        Date currentDate = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);
        String nowDate = format.format(c.getTime());

        // An empty finishServiceTimeServer falls back to the stored finish time. If that is empty
        // too, the same-day branch below returns true.
        if (TextCheckUtils.isEmpty(finishServiceTimeServer))
        {
            finishServiceTimeServer = PreferenceUtils.getTimeFinishedWork();
        }

        Date date_now = null;
        Date date_start = null;

        try
        {

            // format2 reads only the leading "yyyy-MM-dd" and ignores the rest. Both now's full
            // timestamp and a full workTime are therefore cut to local midnight of their day.
            date_now = format2.parse(nowDate);
            date_start = format2.parse(workTime);
        } catch (ParseException e)
        {
            ErrorLogger.e(e);
            return false;
        }

        // A strictly later day ends the shift regardless of the finish time. For example, a
        // workTime dated yesterday gives true at any hour today.
        if (date_now.compareTo(date_start) > 0)
        {
            return true;
        } else
        {
            try
            {

                // The same-day branch parses now again with the full pattern, so this comparison
                // has second precision.
                date_now = format.parse(nowDate);
                if (TextCheckUtils.isEmpty(finishServiceTimeServer))
                {
                    return true;
                }
                date_start = format.parse(finishServiceTimeServer);
            } catch (ParseException e)
            {
                ErrorLogger.e(e);
                return false;
            }

            // Inclusive: reaching the finish second exactly already returns true.
            if (date_now.compareTo(date_start) >= 0)
            {
                return true;
            }
            return false;
        }
    }

    /**
     * True when dateTime is at or after dateSevice. Both are Z-offset timestamps compared as
     * instants, so different offsets are handled: "T10:00:00+0900" against "T01:00:00+0000" on the
     * same day counts as equal and gives true. Empty dateSevice gives true. An empty or malformed
     * dateTime fails to parse and gives false.
     */
    public static boolean isDataTimeCompareSevice(String dateTime, String dateSevice)
    {

        if (TextCheckUtils.isEmpty(dateSevice))
        {
            return true;
        }

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        Date date_now = null;
        Date date_start = null;
        try
        {

            date_now = format.parse(dateTime);
            date_start = format.parse(dateSevice);
        } catch (ParseException e)
        {
            ErrorLogger.e(e);
            return false;
        }
        if (date_now.compareTo(date_start) >= 0)
        {
            return true;
        }

        return false;
    }

    /**
     * Turns "yyyy-MM" into six digits; month 03 of year Y becomes "Y03". Text after the month is
     * ignored, and a failed parse gives "".
     */
    public static String formatChangeDate(String date)
    {
        String resultStr = "";
        DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM");
        Date date2 = null;
        try
        {
            date2 = dateFormat2.parse(date);
            DateFormat dateFormat1 = new SimpleDateFormat("yyyyMM");
            resultStr = dateFormat1.format(date2);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return resultStr;
    }

    /**
     * Pads a one-digit month and day with a leading zero, joins them to the year, and parses the
     * result as yyyyMMdd to print the dashed form. For example, month "3" and day "5" give
     * "<year>-03-05". The default lenient parser rolls out-of-range values over, so day "30" of
     * month "2" comes out as a date in March.
     */
    public static String formatToWorkDate(String year, String month, String day)
    {

        String resultStr = "";

        try
        {
            if (month.length() == 1)
            {
                month = "0".concat(month);
            }

            if (day.length() == 1)
            {
                day = "0".concat(day);
            }

            String temp = year + month + day;
            DateFormat dateFormat2 = new SimpleDateFormat("yyyyMMdd");
            Date date2 = null;
            date2 = dateFormat2.parse(temp);
            DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
            resultStr = dateFormat1.format(date2);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return resultStr;
    }

    /**
     * Turns "yyyy-MM" into a dotted year.month inside "( " and " )", for example "( Y.03 )". A
     * failed parse returns "" without the brackets.
     */
    public static String formatChangeDatePaySlipTitme(String date)
    {
        String resultStr = "";
        DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM");
        Date date2 = null;
        try
        {
            date2 = dateFormat2.parse(date);
            DateFormat dateFormat1 = new SimpleDateFormat("yyyy.MM");
            resultStr = "( " + dateFormat1.format(date2) + " )";
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return resultStr;
    }

    /**
     * Date-only input becomes "MM/dd". Both parse and format treat the value as local midnight, so
     * the day never shifts.
     */
    public static String changeDateFromServerYearRemove(String time)
    {


        if (TextCheckUtils.isEmpty(time))
        {
            return "";
        }

        String resultStr = "";
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Date result = null;
        try
        {
            result = format.parse(time);
            format = new SimpleDateFormat("MM/dd");
            resultStr = format.format(result);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        return resultStr;
    }

    /**
     * Trims a local "yyyy-MM-dd HH:mm:ss" timestamp to its date. A value with no time part fails
     * to parse and gives "".
     */
    public static String changeDateWithoutTimeFromServer(String time)
    {


        if (TextCheckUtils.isEmpty(time))
        {
            return "";
        }

        String resultStr = "";
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        Date result = null;
        try
        {
            result = format.parse(time);
            format = new SimpleDateFormat("yyyy-MM-dd");
            resultStr = format.format(result);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        return resultStr;
    }

    /**
     * Left-pads exactly one character with "0", so "7" becomes "07". "12" and "" come back
     * unchanged, and a null value throws NullPointerException.
     */
    public static String changeLength(String value)
    {
        String resultStr = value;
        if (value.length() == 1)
        {
            resultStr = "0".concat(value);
        }
        return resultStr;
    }


    /**
     * A Z-offset timestamp becomes the local date plus hour and minute, for example "<date>
     * 18:05".
     */
    public static String changeDatePush(String time)
    {


        if (TextCheckUtils.isEmpty(time))
        {
            return "";
        }

        String resultStr = "";
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        Date date = new Date();
        Date result = null;
        try
        {
            result = format.parse(time);
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            resultStr = format.format(result);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        return resultStr;
    }

    /**
     * Date-only input is rewritten with the pattern below. There, year, month and day are each
     * followed by a non-ASCII suffix. SimpleDateFormat reads only ASCII letters as fields, so
     * those suffixes are copied as literal text.
     */
    public static String changeDateFromServerManagerTime(String time)
    {


        if (TextCheckUtils.isEmpty(time))
        {
            return "";
        }

        String resultStr = "";
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Date result = null;
        try
        {
            result = format.parse(time);
            format = new SimpleDateFormat("yyyy년 MM월 dd일");
            resultStr = format.format(result);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        return resultStr;
    }

    /**
     * Same literal-suffix style as changeDateFromServerManagerTime, but for a Z-offset timestamp,
     * with hour and minute added and converted to the device zone.
     */
    public static String changeDateFromServer(String time)
    {


        if (TextCheckUtils.isEmpty(time))
        {
            return "";
        }

        String resultStr = "";
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        Date date = new Date();
        Date result = null;
        try
        {
            result = format.parse(time);
            format = new SimpleDateFormat("yyyy년 MM월 dd일 HH시 mm분");
            resultStr = format.format(result);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        return resultStr;
    }


    /**
     * True while today is on or before contarctEnd's day, so the end day itself still counts. The
     * format/parse round trip cuts today to local midnight, so the current hour plays no part. A
     * failed parse gives false.
     */
    public static boolean isCheckContract(String contarctEnd)
    {
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");

        Date currentDate = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);
        String nowDate = dateFormat2.format(c.getTime());
        dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        Date date_now = null;
        Date date_end = null;
        try
        {

            date_now = dateFormat2.parse(nowDate);
            date_end = dateFormat2.parse(contarctEnd);
        } catch (ParseException e)
        {
            ErrorLogger.e(e);
            return false;
        }

        if (date_now.compareTo(date_end) <= 0)
        {
            return true;
        }
        return false;
    }

    /**
     * Whole days from today to contarctEnd. An end five days ahead gives 5, today gives 0, and
     * three days past gives -3. A failed parse also returns 0, which looks the same as an end date
     * of today.
     */
    public static int isCheckContractDday(String contarctEnd)
    {
        int diff = 0;
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");

        Date currentDate = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);
        String nowDate = dateFormat2.format(c.getTime());
        dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        Date date_now = null;
        Date date_end = null;
        try
        {

            date_now = dateFormat2.parse(nowDate);
            date_end = dateFormat2.parse(contarctEnd);
        } catch (ParseException e)
        {
            ErrorLogger.e(e);
            return diff;
        }

        long nowTime = date_now.getTime();
        long endTime = date_end.getTime();
        // Both values are local midnights, so the millisecond gap divided by 86,400,000 is a day
        // count. The int cast truncates toward zero.
        diff = (int) ((endTime - nowTime) / (1000 * 60 * 60 * 24)); // 일자 수 차이 구하기

       return diff;
    }

    /**
     * Current time with an XXX offset, such as a value ending "+09:00" on a UTC+9 device.
     * Locale.KOREAN is fixed here, so the output does not follow the device's language setting.
     */
    public static String getCheckDateCarInfo()
    {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.KOREAN);
        long time = System.currentTimeMillis();

        return format.format(new Date(time));
    }

    /**
     * The same current instant as getCheckDateCarInfo, returned as a Date with no text formatting.
     */
    public static Date getCheckDateCarInfoDate()
    {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.KOREAN);
        long time = System.currentTimeMillis();

        return new Date(time);
    }

    /**
     * Current local time as "yyyy-MM-dd HH:mm:ss", the shape that changeDateWithoutTimeFromServer
     * accepts.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getNowDateTimeForCarInfoUpdate()
    {
        String resultStr = "";
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = System.currentTimeMillis();
        resultStr = simpleDate.format(new Date(time));
        return resultStr;
    }

    /**
     * Returns the hour of an "HH:mm" string, so "18:45" gives 18. The lenient parser rolls "25:10"
     * over to 01:10, which gives 1. The hour is read in the device zone through the deprecated
     * Date.getHours.
     */
    public static int getHourValue(String time)
    {

        int result = 0;

        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date date1 = null;
        try
        {
            date1 = format.parse(time);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        result = date1.getHours();

        if (result == 24)
        {
            result = 0;
        }
        return result;
    }

    /**
     * Returns the minute of an "HH:mm" string, so "18:45" gives 45.
     */
    public static int getMinValue(String time)
    {

        int result = 0;

        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date date1 = null;
        try
        {
            date1 = format.parse(time);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        result = date1.getMinutes();

        return result;
    }


    /**
     * Returns true when now is before the finish time and at or after one hour before the start
     * time. Empty times or parse failures give false.
     */
    public static boolean isRunningServiceTime(String startTime, String finishTime)
    {

        if (TextCheckUtils.isEmpty(finishTime))
        {
            return false;
        }


        if (TextCheckUtils.isEmpty(startTime))
        {
            return false;
        }

        // A positive stored add value moves the finish one day forward further down. A non-numeric
        // stored value throws NumberFormatException here.
        int milliseconds = 0;
        if(!TextCheckUtils.isEmpty(PreferenceUtils.getWorkDayAdd())){
            milliseconds = Integer.parseInt(PreferenceUtils.getWorkDayAdd());
        }


        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        Date currentDate = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);
        String nowDate = format.format(c.getTime());
        Date date_now = null;
        Date date_start = null;
        Date date_finish = null;

        try
        {

            date_start = format.parse(startTime);
            date_finish = format.parse(finishTime);
            date_now = format.parse(nowDate);


        } catch (ParseException e)
        {
            ErrorLogger.e(e);
            return false;
        }

        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(date_start);
        // The window opens one hour before the start: a 09:00 start opens at 08:00, and 08:00
        // itself counts as inside because of the >= check below.
        calendarStart.add(Calendar.HOUR, -1); // 한시간 전
        String date_before_start = format.format(calendarStart.getTime());
        Date date_before = null;
        try
        {
            date_before = format.parse(date_before_start);
        } catch (ParseException e)
        {
            ErrorLogger.e(e);
            return false;
        }

        // Take start 22:00 and finish 06:00 on the same day. Unshifted, the finish comes before
        // the opening and no time passes the check. With the shift, the finish becomes 06:00 the
        // next day, so 21:00 up to 05:59:59 returns true.
        if(milliseconds > 0){
            Calendar calendarFinish = Calendar.getInstance();
            calendarFinish.setTime(date_finish);
            calendarFinish.add(Calendar.DATE, 1); // 다음날 계산
            String date_after = format.format(calendarFinish.getTime());
            try
            {
                date_finish = format.parse(date_after);
            } catch (ParseException e)
            {
                ErrorLogger.e(e);
                return false;
            }
        }

        // The finish is exclusive and the early opening is inclusive.
        if (date_now.compareTo(date_finish) < 0 && date_now.compareTo(date_before) >= 0)
        {
            return true;
        }
        return false;
    }

    /**
     * Mirrors isTimeToStartWork, but uses the stored finish time. Returns true when now is at or
     * after it, shifted one day when the stored add value is positive. An empty stored finish
     * gives true and a failed parse gives false.
     */
    public static boolean isTimeToHome()
    {
        String finishServiceTimeServer = PreferenceUtils.getTimeFinishedWork();
        int milliseconds = 0;

        if(!TextCheckUtils.isEmpty(PreferenceUtils.getWorkDayAdd())){
            milliseconds = Integer.parseInt(PreferenceUtils.getWorkDayAdd());
        }

        if (TextCheckUtils.isEmpty(finishServiceTimeServer))
        {
            return true;
        }


        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        Date currentDate = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);
        String nowDate = format.format(c.getTime());
        Date date_now = null;
        Date date_start = null;
        try
        {

            date_now = format.parse(nowDate);
            date_start = format.parse(finishServiceTimeServer);
        } catch (ParseException e)
        {
            ErrorLogger.e(e);
            return false;
        }

        if (milliseconds > 0){
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTime(date_start);
            calendarStart.add(Calendar.DATE, 1); // 다음날 계산
            String date_start_next = format.format(calendarStart.getTime());
            try
            {
                date_start = format.parse(date_start_next);
            } catch (ParseException e)
            {
                ErrorLogger.e(e);
                return false;
            }

        }

        if (date_now.compareTo(date_start) >= 0)
        {
            return true;
        }

        return false;
    }


    /**
     * True only when indate1's day is strictly earlier than indate2's. Equal days or a failed
     * parse give false, and any text after the date is ignored.
     */
    public static boolean compareDateisAfter(String indate1, String indate2)
    {
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");

        Date date1 = null;
        Date date2 = null;
        try
        {

            date1 = dateFormat2.parse(indate1);
            date2 = dateFormat2.parse(indate2);
        } catch (ParseException e)
        {
            ErrorLogger.e(e);
            return false;
        }
        if (date1.compareTo(date2) < 0)
        {
            return true;
        }
        return false;
    }

}
