// Stand-in for Kawa's kawa.lib.strings (Kawa as these files use it is not served).
package kawa.lib;

public class strings {
    /** Joins the display forms of the values. */
    public static CharSequence stringAppend(Object[] values) {
        StringBuilder joined = new StringBuilder();
        for (Object value : values) {
            joined.append(value);
        }
        return joined.toString();
    }
}
