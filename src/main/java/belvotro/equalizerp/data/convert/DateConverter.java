/*
 * Converts between Date and epoch milliseconds held as a Long, passing null through unchanged in
 * both directions.
 */
package belvotro.equalizerp.data.convert;

import java.util.Date;

public class DateConverter {

    public static Long toMillis(Date value) {
        return value == null ? null : value.getTime();
    }

    public static Date toDate(Long value) {
        return value == null ? null : new Date(value);
    }
}
