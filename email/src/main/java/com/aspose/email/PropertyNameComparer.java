/*
 * Orders names by length first and, for equal lengths, by ordinal comparison that ignores case. A
 * null first argument sorts before anything and a null second argument sorts after. StorageNode
 * sorts its children with it.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;

import java.util.Comparator;

class PropertyNameComparer implements Comparator {

    public static Comparator<String> create() {
        return new PropertyNameComparer();
    }

    public final int compareNames(String x, String y) {
        if (x == null) {
            return -1;
        } else if (y == null) {
            return 1;
        } else {
            // shorter names sort first; equal lengths are compared as text
            int result = com.aspose.email.internal.b.IntHelper.compare(x.length(), y.length());
            if (result == 0) {
                // Example: "Zz" sorts before "abc" by length, and "ab" sorts before "AC" because
                // case is ignored.
                return StringHelper.compare(x, y, StringComparison.OrdinalIgnoreCase);
            } else {
                return result;
            }
        }
    }

    @Override
    public int compare(Object a, Object b) {
        // A non-String argument fails here with ClassCastException.
        return compareNames((String) a, (String) b);
    }
}
