/*
 * Static helpers that parse, compare and reformat dates with SimpleDateFormat in the device's
 * default time zone and locale, turning most parse failures into null or an empty string.
 */
package com.velrotix.core.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Reads only up to seconds; DateFormat.parse stops once the pattern is matched, so a trailing
     * fraction or zone suffix is ignored and the time is read as local. Returns null when parsing
     * fails.
     */
    public static Date fromRFC3339(String date){
        String dateFormat = "yyyy-MM-dd'T'HH:mm:ss";

        Date d = parse(date, dateFormat);

        return d;
    }

    /**
     * Checks whether two Date objects fall on the same day
     */
    public static boolean isSameDay(Date date1, Date date2) {
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();
            cal1.setTime(date1);
            cal2.setTime(date2);
            // Year and day-of-year must both match, so the last day of one year and the first day
            // of the next compare as different days.
            return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);

    }

    public static boolean isSameDay(String date1,String date2, String format) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        // parse returns null for unreadable input, and Calendar.setTime rejects null with an
        // exception.
        cal1.setTime(parse(date1, format));
        cal2.setTime(parse(date2,format));

        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);

    }

    public static Date parse(String date, String format){
        // The pattern is compiled outside the try, so an invalid pattern throws instead of
        // yielding null.
        DateFormat df = new SimpleDateFormat(format);
        Date startDate = null;

        try {
            startDate = df.parse(date);
        } catch (ParseException e) {
            // unparsable input yields null
        }catch (Exception e){
            // invalid input yields null
        }

        return startDate;
    }

    public static long getDateDiffInDays(Date d1, Date d2){
        long timeOne = d1.getTime();
        long timeTwo = d2.getTime();
        long oneDay = 1000 * 60 * 60 * 24;
        // Integer division truncates toward zero: d2 36 hours after d1 gives 1, and d2 36 hours
        // before d1 gives -1.
        long delta = (timeTwo - timeOne) / oneDay;

        return delta;
    }

    public static String getCurrentDate(String format) {
        String s = General.isNullOrWhiteSpace(format)? "yyyy-MM-dd'T'HH:mm:ss" : format;

        Calendar calendar = Calendar.getInstance();
        DateFormat df = new SimpleDateFormat(s);
        return df.format(calendar.getTime());
    }

    public static String getFromRFC3339(String date, String format){
        String s = General.isNullOrWhiteSpace(format)? "yyyy-MM-dd'T'HH:mm:ss" : format;

        String s1 = "";
        try{
            // Unparsable input leaves d null, and the exception that follows, like one from a bad
            // pattern, leaves the empty string.
            Date d = fromRFC3339(date);

            DateFormat df = new SimpleDateFormat(s);

            s1 = df.format(d.getTime());
        }catch (Exception ex){
            // invalid input yields an empty string
        }

        return s1;
    }

    public static String getFromRFC3339(Date date, String format){
        String s = General.isNullOrWhiteSpace(format)? "yyyy-MM-dd'T'HH:mm:ss" : format;

        DateFormat df = new SimpleDateFormat(s);

        return df.format(date.getTime());
    }
}
