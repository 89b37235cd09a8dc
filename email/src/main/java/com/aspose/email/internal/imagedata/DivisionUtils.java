package com.aspose.email.internal.imagedata;

import com.aspose.email.system.collections.generic.Dictionary;

public class DivisionUtils {


    private static final Object lock = new Object();
    private static final Dictionary<Object, String> cache = new Dictionary();
    private static final Object state = new Object();

    // Divides x by y rounding up; returns 1 when y is not positive or x does not exceed y.
    public static long ceilDivide(long x, int y) {
        if (y > 0 && x > y) {
            // For example, 10 by 3 gives 4 and 9 by 3 gives 3. When x equals y, the else branch
            // gives 1.
            return x % y != 0 ? x / y + 1 : x / y;
        } else {
            return 1;
        }
    }
}
