/*
 * Text formatting for band frequencies, date-times and gain levels.
 */
package app.format;

import java.text.DateFormat;
import java.util.Date;

public class Formatters {

    /**
     * Values of 1000 and up are divided by 1000 and labelled kHz, and whole results drop the
     * decimal. For example, 2000 gives 2kHz, 1500 gives 1.5kHz and 60 gives 60Hz.
     */
    public static String formatFrequency(int milliHz) {
        float hertz = milliHz;
        String postfix = "Hz";
        if (hertz >= 1000) {
            hertz = milliHz / 1000.0f;
            postfix = "kHz";
        }

        if ((long) hertz == hertz)
            return Integer.toString((int) hertz) + postfix;
        else {
            return Float.toString(hertz) + postfix;
        }
    }

    public static String formatDate(Date date) {
        return DateFormat.getDateTimeInstance().format(date);
    }

    public static String formatGain(int milliDb) {
        String prefix = "";
        // Integer division by 10 truncates first: 1239 becomes 123 and then 12.3, shown as
        // +12.3db, while zero gets no plus sign.
        float db = milliDb / 10 / 10f;
        if (db > 0) {
            prefix = "+";
        }
        return prefix + Float.toString(db) + "db";

    }
}
