/*
 * Orders names with null first, then by length, then by string comparison mode 5; TreeNode uses it
 * to sort its children.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.IntFormatter;
import com.belvovio.parser.internal.conversion.InternalStrings;

import java.util.Comparator;

class NameComparator implements Comparator {
    public static Comparator<String> create() {
        return new NameComparator();
    }

    public final int compareNames(String x, String y) {
        // null names go first, then shorter names
        if (x == null) {
            return -1;
        } else if (y == null) {
            return 1;
        } else {
            // "ab" sorts before "abc" whatever the letters, since lengths 2 and 3 differ; text is
            // compared only when lengths tie.
            int r = IntFormatter.compare(x.length(), y.length());

            if (r == 0) {
                return InternalStrings.compareByComparison(x, y, (short) 5);
            } else
                return r;
        }
    }

    @Override
    public int compare(Object x, Object y) {
        return compareNames((String) x, (String) y);
    }
}
