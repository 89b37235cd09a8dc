/*
 * Orders Long values through the unsigned comparison below. getInstance returns a new comparator
 * on each call rather than a shared one.
 */
package com.aspose.email;

import java.util.Comparator;

// Compares the low 32 bits of the values as unsigned integers
class UnsignedIntComparator implements Comparator {
    public static Comparator<Long> getInstance() {

        return new UnsignedIntComparator();
    }

    public final int compareUnsigned(Long o1, Long o2) {
        // Example: -1L masks to 0xFFFFFFFF and so sorts after 1L; 0x100000000L masks to 0 and
        // compares equal to 0L.
        return ((o1 & 0xFFFFFFFFL) > (o2 & 0xFFFFFFFFL)) ? 1 : (((o1 & 0xFFFFFFFFL) < (o2 & 0xFFFFFFFFL)) ? -1 : 0);
    }

    @Override
    public int compare(Object o1, Object o2) {

        // A non-Long argument fails the cast, and a null one fails when it is unboxed.
        return this.compareUnsigned((Long) o1, (Long) o2);
    }
}
