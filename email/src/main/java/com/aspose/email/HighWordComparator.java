package com.aspose.email;

import java.util.Comparator;

/**
 * Compares (high) higher words of Long values.
 */
class HighWordComparator implements Comparator {

    public static Comparator<Long> create() {
        return new HighWordComparator();
    }

    /**
     * Compares (high) higher words of Long values.
     *
     * @param x Left hand side value.
     * @param y Right hand side value.
     * @return Compare result.
     */
    public int compareHighWord(Long x, Long y) {
        // Compares only bits 16-31. For example, 0x10000 against 0xFFFF compares 1 with 0 and
        // returns 1. Values differing only in other bits compare equal, and a null argument throws
        // on unboxing.
        if (((x & 0xffff0000L) >> 16) > ((y & 0xffff0000L) >> 16)) {
            return 1;
        } else if (((x.longValue() & 0xffff0000L) >> 16) < ((y.longValue() & 0xffff0000L) >> 16)) {
            return -1;
        }

        return 0;
    }

    @Override
    public int compare(Object x, Object y) {
        // Both arguments must be Long, or the casts throw.
        return compareHighWord((Long) x, (Long) y);
    }
}
