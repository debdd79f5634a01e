/*
 * Static helpers shared by the screens: blocking progress and retry dialogs, coloured Flashbar
 * messages, a custom toast, typed-amount parsing, display formats for amounts and ordinals, an
 * IFSC pattern check, and rendering of server times. Every time helper goes through parseTime. A
 * missing or unparsable server string is therefore shown as received or, for countdowns, treated
 * as already started. A countdown keeps its CountDownTimer in the TextView's tag, so the next call
 * on the same view can cancel it before starting another. The Flashbar helpers need the Context to
 * be an Activity.
 */
package com.dt.star11.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.andrognito.flashbar.Flashbar;
import com.dt.star11.R;
import com.dt.star11.databinding.CustomToastBinding;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    // Match times from the server, e.g. "2024-05-01 19:30:00".
    private static final String SERVER_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Returned unshown, so the caller shows and dismisses it. With cancelable false, the back key
     * and outside taps cannot close it while a request runs.
     */
    public static ProgressDialog getProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    /**
     * A null message writes nothing, so a response field can be logged without checking it first.
     */
    public static void showLog(String tag, String message) {
        if (message != null) {
            Log.d(tag, message);
        }
    }

    /**
     * Back and outside taps cannot close this dialog, so the user must choose. Retry calls the
     * given listener, and Cancel has no listener, so it only closes the dialog.
     */
    public static void showRetryOption(Context context, DialogInterface.OnClickListener retry) {
        new AlertDialog.Builder(context)
                .setTitle("Something went wrong")
                .setMessage("Please check your connection and try again.")
                .setCancelable(false)
                .setPositiveButton("Retry", retry)
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * A red bar at the top for three seconds, built by the flashbar helper below.
     */
    public static void showError(Context context, String message) {
        flashbar(context, message, R.color.red).duration(3000).build().show();
    }

    /**
     * The same three-second top bar, in the green colour resource.
     */
    public static void showSuccess(Context context, String message) {
        flashbar(context, message, R.color.green_color).duration(3000).build().show();
    }

    // Stays up until its action is tapped.
    public static void showError_withAction(Context context, String message, Flashbar.OnActionTapListener listener) {
        flashbar(context, message, R.color.red)
                .positiveActionText("Retry")
                .positiveActionTapListener(bar -> {
                    // The bar is closed before the caller's listener runs, so the listener never
                    // sees it still showing.
                    bar.dismiss();
                    listener.onActionTapped(bar);
                })
                .build().show();
    }

    /**
     * Common builder for the three bars: top gravity, the given message and a background colour
     * resource. The cast makes a non-Activity context, such as the application, throw
     * ClassCastException.
     */
    private static Flashbar.Builder flashbar(Context context, String message, int colorRes) {
        return new Flashbar.Builder((Activity) context)
                .gravity(Flashbar.Gravity.TOP)
                .message(message)
                .backgroundColorRes(colorRes);
    }

    public static void customToast(Context context, String message) {
        CustomToastBinding binding = CustomToastBinding.inflate(LayoutInflater.from(context));
        binding.text.setText(message);
        Toast toast = new Toast(context);
        // The y offset lifts the toast 100 pixels above the bottom edge. The view comes from the
        // custom toast binding, whose text view takes the message.
        toast.setGravity(Gravity.BOTTOM, 0, 100);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(binding.getRoot());
        toast.show();
    }

    // The whole number of rupees typed in a field; text that is no such number gives 0.
    public static int typedAmount(TextView field) {
        try {
            // Surrounding spaces are trimmed first, so " 250 " gives 250. "1.5", an empty field or
            // a number past Integer.MAX_VALUE throws NumberFormatException and gives 0.
            return Integer.parseInt(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // Amounts as shown on cards: 250000 -> "2.5 Lakh", 15000000 -> "1.5 Crore", 49.0 -> "49".
    public static String StringifyNumber(String number) {
        double value;
        try {
            // A null input is caught as NullPointerException and, like any text that is not a
            // number, is returned unchanged.
            value = Double.parseDouble(number);
        } catch (NumberFormatException | NullPointerException e) {
            return number;
        }
        // "#.##" keeps at most two decimals and drops trailing zeros. For example, 12345678 /
        // 10000000 = 1.2345678 gives "1.23 Crore", and exactly 100000 gives "1 Lakh". Values below
        // one lakh, negatives included, are only rounded.
        DecimalFormat format = new DecimalFormat("#.##");
        if (value >= 10000000) {
            return format.format(value / 10000000) + " Crore";
        } else if (value >= 100000) {
            return format.format(value / 100000) + " Lakh";
        }
        return format.format(value);
    }

    // 1 -> "1st", 2 -> "2nd", 3 -> "3rd", 11 -> "11th", 22 -> "22nd".
    public static String ProcessOverNumber(int overNo) {
        // Remainders 11 to 13 of 100 are tested before the last digit, so 112 gives "112th" while
        // 102 gives "102nd". A negative number leaves a negative remainder and falls to the
        // default: -1 gives "-1th".
        if (overNo % 100 >= 11 && overNo % 100 <= 13) {
            return overNo + "th";
        }
        switch (overNo % 10) {
            case 1:
                return overNo + "st";
            case 2:
                return overNo + "nd";
            case 3:
                return overNo + "rd";
            default:
                return overNo + "th";
        }
    }

    public static boolean isValidIFSC(String ifsc) {
        // String.matches tests the whole string: four capital letters, a zero, then six capitals
        // or digits, eleven characters in all. Lowercase letters fail, and a null argument throws
        // NullPointerException.
        return ifsc.matches("^[A-Z]{4}0[A-Z0-9]{6}$");
    }

    private static Date parseTime(String time) {
        try {
            // A new formatter is made on each call because SimpleDateFormat instances are not
            // thread-safe. Locale.ENGLISH keeps parsing independent of the device language, while
            // the device time zone applies. A null string (NullPointerException) and a
            // ParseException both give null.
            return new SimpleDateFormat(SERVER_TIME, Locale.ENGLISH).parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static void setDate_text(String time, TextView textView) {
        Date date = parseTime(time);
        // A parsed time is shown as day, short English month name and year. Anything that fails to
        // parse is shown exactly as received.
        textView.setText(date == null ? time : new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(date));
    }

    public static void setTime_text(String time, TextView textView) {
        Date date = parseTime(time);
        // Twelve-hour clock with AM or PM: a server time ending in 19:30:00 shows as "07:30 PM".
        textView.setText(date == null ? time : new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(date));
    }

    // Counts down to the match start in the given view; a view reused by a list drops its old timer.
    public static void setCountDownTimer(Context context, String matchTime, TextView textView) {
        startCountDown(matchTime, textView, "Match started");
    }

    // The same countdown for over fantasy, whose contests stay open once the match has begun.
    public static void setCountDownTimer_overs(Context context, String matchTime, TextView textView) {
        startCountDown(matchTime, textView, "Live");
    }

    private static void startCountDown(String matchTime, TextView textView, String endText) {
        // A view reused by a list row may still hold the timer of its previous match. Cancelling
        // it stops that timer from writing its countdown into this view.
        if (textView.getTag() instanceof CountDownTimer) {
            ((CountDownTimer) textView.getTag()).cancel();
        }
        Date date = parseTime(matchTime);
        // A time that fails to parse counts as zero left, so the view shows the end text at once
        // instead of counting.
        long left = date == null ? 0 : date.getTime() - System.currentTimeMillis();
        if (left <= 0) {
            textView.setText(endText);
            return;
        }
        // Ticks once a second until the start time, and each tick rebuilds the text from the
        // milliseconds left.
        CountDownTimer timer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millis) {
                long seconds = millis / 1000;
                // For example, 90061000 ms is 90061 s: one day of 86400 s plus 3661 s, shown as
                // "1d 1h left". Under a day, 3725 s shows as "01h 02m 05s".
                long days = seconds / 86400;
                if (days > 0) {
                    textView.setText(days + "d " + (seconds % 86400) / 3600 + "h left");
                } else {
                    textView.setText(String.format(Locale.ENGLISH, "%02dh %02dm %02ds", seconds / 3600, (seconds % 3600) / 60, seconds % 60));
                }
            }

            @Override
            public void onFinish() {
                textView.setText(endText);
            }
        };
        // Stored in the tag before starting so the next call for this view can find and cancel it.
        // The tag stays set after the timer finishes.
        textView.setTag(timer);
        timer.start();
    }
}
