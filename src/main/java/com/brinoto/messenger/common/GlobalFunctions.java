/*
 * Static helpers for parsing numbers, sizing a ListView to its content, formatting floats to two
 * decimals, and converting between date strings and Date objects. The date helpers parse with an
 * English locale in a given time zone and format with the device locale. Parse failures are
 * printed and come back as an empty string or null rather than as an exception. Calls share no
 * state; each call builds its own formatter.
 */
package com.brinoto.messenger.common;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class GlobalFunctions {

    /**
     * Returns 0.0 for null, empty or unparseable input, so "0" and "abc" both yield 0.0, while
     * "3.5" gives 3.5.
     */
    public static Double convertStringToNumber(String value){

        if (value==null || value.equals("")){
            return 0.0;
        }

        try {

            return Double.valueOf(value);

        } catch (NumberFormatException e){
            Log.d(AppVariables.TAG, e.getMessage());
        }

        return 0.0;
    }

    /**
     * Measures every adapter row and sets the list's height to their sum plus dividers, so the
     * list is tall enough to show all rows at once; does nothing when no adapter is set.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        // The previous row view is passed back as convertView so the adapter can reuse it.
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, view, listView);

            if (i == 0) {
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Each row is measured at no more than the list's width and with unbounded height,
            // which gives its natural height.
            view.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // n rows have n-1 dividers between them: three 40px rows with 2px dividers give 120 + 2*2
        // = 124.
        layoutParams.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(layoutParams);
    }

    /**
     * Always two decimals in the default locale with grouping on, e.g. 1234.5f gives "1,234.50" in
     * an English locale.
     */
    public static String formatFloat(float f){

        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(2);

        return numberFormat.format(f);
    }

    /**
     * Same as the one-argument form, but grouping can be turned off: 1234.5f with false gives
     * "1234.50".
     */
    public static String formatFloat(float f, boolean groupingUsed){

        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setGroupingUsed(groupingUsed);

        return numberFormat.format(f);
    }

    /**
     * Reads a 14-digit yyyyMMddHHmmss timestamp as GMT and renders it as dd-MM-yyyy HH:mm.
     */
    public static String formatedDate(String sourceDate){
        return formatedDate(sourceDate,"yyyyMMddHHmmss", "dd-MM-yyyy HH:mm", TimeZone.getTimeZone("GMT"));
    }

    public static String formatedDate(String sourceDate, String srcFormat, String dstFormat){
        return formatedDate(sourceDate,srcFormat, dstFormat, TimeZone.getTimeZone("GMT"));
    }

    /**
     * Returns an empty string when the source cannot be parsed in srcFormat.
     */
    public static String formatedDate(String sourceDate, String srcFormat, String dstFormat, TimeZone timeZone) {

        String output= "";

        // The English locale makes the parse of month and day names independent of the device
        // language.
        SimpleDateFormat formatter = new SimpleDateFormat(srcFormat, Locale.ENGLISH);
        formatter.setTimeZone(timeZone);

        Date date = null;

        try {
            date = formatter.parse(sourceDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date!= null) {
            // This formatter gets no time zone, so it uses the device's default zone rather than
            // timeZone, and a GMT time is shown shifted to local time.
            formatter = new SimpleDateFormat(dstFormat, Locale.getDefault());
            output = formatter.format(date);
        }


        return output;

    }

    /**
     * Returns null when source does not match format; it parses the same way as
     * convertStringToDate.
     */
    public static Date getDateFromString(String source, String format, TimeZone timeZone){

        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.ENGLISH);
        formatter.setTimeZone(timeZone);
        try {
            date = formatter.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Returns an empty string for a null date; unlike formatedDate, the output is rendered in the
     * given time zone.
     */
    public static String convertDateToString(Date date, String format, TimeZone timeZone){

        String output = "";
        if (date != null) {
            SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
            formatter.setTimeZone(timeZone);
            output = formatter.format(date);
        }

        return output;
    }

    /**
     * Returns null on a parse failure, so callers check the result before using it.
     */
    public static Date convertStringToDate(String source, String format, TimeZone timeZone){

        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.ENGLISH);
        formatter.setTimeZone(timeZone);

        Date date = null;

        try {
            date = formatter.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }


}
