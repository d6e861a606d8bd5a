package com.AldaVex.rentcentric.Utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;

import com.AldaVex.rentcentric.R;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Shared helpers. Dates travel between the server form "MM/dd/yyyy hh:mm a" and the screen forms
 * "MMM d, yyyy HH:mm", "MMM d, yyyy" and "HH:mm"; text in none of the accepted forms is returned
 * as given.
 */
public class Extensions {

    private static final String SERVER = "MM/dd/yyyy hh:mm a";
    private static final String US_DATE = "MM/dd/yyyy";
    private static final String EU_DATE_TIME = "MMM d, yyyy HH:mm";
    private static final String EU_DATE = "MMM d, yyyy";
    private static final String EU_TIME = "HH:mm";

    public static void Dialog(Context context, String message) {
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, id) -> dialog.dismiss())
                .create()
                .show();
    }

    public static boolean isNotNullOrEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    // Make and model joined with a space, leaving out a null one
    public static String MakeModel(String make, String model) {
        return (Objects.toString(make, "") + " " + Objects.toString(model, "")).trim();
    }

    /**
     * Shows one part of a screen and hides the others: 1 error, 2 none found, 3 content,
     * 4 progress.
     */
    public static void ReplaceContainers(int state, View timeoutContainer, View noneFoundContainer, View mainContainer, ProgressBar progressBar) {
        timeoutContainer.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        if (noneFoundContainer != null) {
            noneFoundContainer.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        }
        mainContainer.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(state == 4 ? View.VISIBLE : View.GONE);
    }

    public static String ConcatZero(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    // "Jan" gives 1
    public static int GetMonthNumber(String month) {
        Date date = parse(month, "MMM");
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MONTH) + 1;
    }

    // "7/15/2024" or "07/15/2024 ..." gives "Jul 15, 2024"
    public static String FormatDateToEU(String date) {
        return format(date, EU_DATE, US_DATE, EU_DATE);
    }

    // "Jul 15, 2024" gives "07/15/2024"
    public static String FormatDateToUS(String date) {
        return format(date, US_DATE, EU_DATE, US_DATE);
    }

    // "02:30 PM" gives "14:30"
    public static String FormatTimeToEU(String time) {
        return format(time, EU_TIME, "hh:mm a", EU_TIME);
    }

    // "07/15/2024 02:30 PM" gives "Jul 15, 2024 14:30"
    public static String FormatDateTimeToEU(String dateTime) {
        return format(dateTime, EU_DATE_TIME, SERVER, EU_DATE_TIME);
    }

    // Any screen or server form gives the server form; a date alone gives "MM/dd/yyyy".
    public static String FormatDateTimeToTimeZone(String dateTime) {
        if (parse(dateTime, SERVER, EU_DATE_TIME) != null) {
            return format(dateTime, SERVER, SERVER, EU_DATE_TIME);
        }
        return format(dateTime, US_DATE, US_DATE, EU_DATE);
    }

    // Date.toString() gives the server form
    public static String FormatDateTimeToTimeZoneFromDateCalender(String calendarDate) {
        return format(calendarDate, SERVER, "EEE MMM dd HH:mm:ss zzz yyyy");
    }

    // "Jul 31, 2024" gives "Aug 1, 2024"
    public static String Add1Day(String date) {
        Date parsed = parse(date, EU_DATE);
        if (parsed == null) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        calendar.add(Calendar.DATE, 1);
        return new SimpleDateFormat(EU_DATE, Locale.US).format(calendar.getTime());
    }

    // "07/15/2024" gives midnight of that day
    public static long ConvertDateToMilliSeconds(String date) {
        Date parsed = parse(date, US_DATE);
        return parsed == null ? 0 : parsed.getTime();
    }

    /**
     * A new empty .jpg in the app's pictures folder, which the FileProvider shares with the
     * camera. Null when it cannot be created.
     */
    public static File CreateImageFile(Context context) {
        try {
            String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            return File.createTempFile("JPEG_" + stamp + "_", ".jpg",
                    context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String format(String text, String outPattern, String... inPatterns) {
        Date date = parse(text, inPatterns);
        return date == null ? text : new SimpleDateFormat(outPattern, Locale.US).format(date);
    }

    private static Date parse(String text, String... patterns) {
        if (text == null) {
            return null;
        }
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(text.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
