/*
 * Static helpers for UI and text that title-case words, style a Snackbar, convert between 24-hour
 * and 12-hour time strings, URL-encode a string and draw text into a bitmap. They share no state.
 */
package com.gallerio.srms_mobile.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.gallerio.srms_mobile.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A class to do helper things like setting title case and texts
 */


public class Helper {

    //set title case
    public static String toTitleCase(String input) {
        if (input == null)
            return null;
        StringBuilder titleCase = new StringBuilder(input);
        int titleCaseLength = titleCase.length();
        // Whitespace sets this flag, so the next non-whitespace character is title-cased and the
        // rest of that word is lowercased. For example, "hELLO  wORLD" becomes "Hello  World",
        // with the spacing kept.
        boolean nextTitleCase = true;
        char c;

        for (int i = 0; i < titleCaseLength; i++) {
            c = titleCase.charAt(i);
            if (nextTitleCase) {
                if (!Character.isWhitespace(c)) {
                    c = Character.toTitleCase(c);
                    nextTitleCase = false;
                }
            }
            else {
                if (Character.isWhitespace(c))
                    nextTitleCase = true;
                else {
                    c = Character.toLowerCase(c);
                }
            }
            titleCase.setCharAt(i, c);
        }
        return titleCase.toString();
    }

    //snackbar to display error or success message
    public static @NonNull
    Snackbar makeSnackbar(@NonNull View view, @NonNull CharSequence text, int duration,
                          int backgroundColor, int textColor) {
        Snackbar snackbar = Snackbar.make(view, text, duration);
        snackbar.getView().setBackgroundColor(backgroundColor);
        // Recolors the Snackbar's own message view, and the caller still has to call show().
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(textColor);

        return snackbar;
    }


    /**
     * Parses "HH:mm" and reformats it as "h:mm aa", so "14:05" becomes "2:05 PM". The AM/PM marker
     * follows the default locale, and malformed input throws ParseException.
     */
    public static String convertToTwelveHrs(String time) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date dateObj = sdf.parse(time);
        return new SimpleDateFormat("h:mm aa").format(dateObj);
    }

    /**
     * Does the reverse of convertToTwelveHrs, so "2:05 PM" becomes "14:05".
     */
    public static String convertToTwentyfourHrs(String time) throws ParseException {


        SimpleDateFormat sdf = new SimpleDateFormat("h:mm aa");
        Date dateObj = sdf.parse(time);
        return new SimpleDateFormat("HH:mm").format(dateObj);
    }

    //cleaning up the URL
    public static String encodeUrl(String url) {
        String encodedUrl = null;
        try {
            // Uses form-style encoding, so a space becomes "+" and "/" becomes "%2F".
            encodedUrl = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedUrl = url;
        }
        return encodedUrl;
    }

    //convert text to bitmap
    public static Bitmap textAsBitmap(String text, float textSize, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) paint.measureText(text);
        // Both sizes are truncated to whole pixels, and empty text gives a zero width, which
        // createBitmap rejects.
        int height = (int) (baseline + paint.descent());
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }

}
