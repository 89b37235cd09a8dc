/*
 * Compares Long values by their low 32 bits only, read as unsigned.
 */
package com.aspose.email;

import java.util.Comparator;

class UnsignedLongComparator implements Comparator {
    public static Comparator<Long> getInstance() {
        return new UnsignedLongComparator();
    }

    public int compareUnsigned(Long x, Long y) {
        // -1L masks to 0xFFFFFFFF, so it sorts above 1; values that differ only in their upper 32
        // bits compare as equal.
        return ((x.longValue() & 0xFFFFFFFFL) > (y.longValue() & 0xFFFFFFFFL)) ? 1 : (((x.longValue() & 0xFFFFFFFFL) < (y.longValue() & 0xFFFFFFFFL)) ? -1 : 0);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareUnsigned((Long) o1, (Long) o2);
    }
}
