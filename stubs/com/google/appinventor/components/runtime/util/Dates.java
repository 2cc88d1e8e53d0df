// Stand-in for the App Inventor component runtime (a host, not served): date helpers.
package com.google.appinventor.components.runtime.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class Dates {
    private Dates() {
    }

    /** Formats the instant with a SimpleDateFormat pattern, in the instant's time zone. */
    public static String FormatDateTime(Calendar date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(date.getTimeZone());
        return format.format(date.getTime());
    }
}
