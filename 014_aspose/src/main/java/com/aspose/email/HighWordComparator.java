/*
 * Orders Long values by bits 16 to 31 only; for example 0x00010000 and 0x0001FFFF compare equal,
 * and 0x00020000 sorts after both.
 */
package com.aspose.email;

import java.util.Comparator;

class HighWordComparator implements Comparator {

    public final int compareHighWord(Long x, Long y) {
        if (((x & 0xffff0000L) >> 16) > ((y & 0xffff0000L) >> 16)) {
            return 1;
        } else if (((x & 0xffff0000L) >> 16) < ((y & 0xffff0000L) >> 16)) {
            return -1;
        } else {
            return 0;
        }
    }

    public static Comparator<Long> createComparator() {
        return new HighWordComparator();
    }

    @Override
    public int compare(Object x, Object y) {
        // Arguments that are not Long values throw ClassCastException.
        return compareHighWord((Long) x, (Long) y);
    }
}
