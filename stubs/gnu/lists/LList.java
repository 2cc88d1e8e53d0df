// Stand-in for Kawa's gnu.lists.LList (Kawa as these files use it is not served): a list of values.
package gnu.lists;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * ArrayList-backed here; Kawa's LList is a chain of Pair cells ending in the empty list.
 */
public class LList extends ArrayList<Object> {
    private LList(Object... values) {
        super(Arrays.asList(values));
    }

    public static LList list2(Object first, Object second) {
        return new LList(first, second);
    }

    public static LList list3(Object first, Object second, Object third) {
        return new LList(first, second, third);
    }
}
