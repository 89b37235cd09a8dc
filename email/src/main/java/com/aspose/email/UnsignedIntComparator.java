/*
 * Comparator for Long values. getInstance returns a new instance on each call.
 */
package com.aspose.email;

import java.util.Comparator;

class UnsignedIntComparator implements Comparator {

    public static Comparator<Long> getInstance() {
        return new UnsignedIntComparator();
    }

    // Compares the low 32 bits of both values as unsigned integers.
    public final int compareUnsigned(Long value1, Long value2) {
        // Example: -1L masks to 4294967295 and so sorts above 1L.
        return (value1 & 0xFFFFFFFFL) > (value2&0xFFFFFFFFL) ? 1 : 
              ((value1&0xFFFFFFFFL) < (value2&0xFFFFFFFFL) ? -1 : 0);
        
    }

    @Override
    public int compare(Object argument0, Object argument1) {
        // Arguments must be Long objects. Other types throw ClassCastException, and null throws
        // NullPointerException when masked.
        return compareUnsigned((Long)argument0, (Long)argument1);
    }
}
