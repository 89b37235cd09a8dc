/*
 * Orders Long keys by their low 32 bits read as unsigned, ignoring the upper 32 bits.
 */
package com.aspose.email;

import java.util.Comparator;

class UnsignedLongComparator implements Comparator {

    public static Comparator<Long> create() {
        return new UnsignedLongComparator();
    }

    // Compares the low 32 bits of both values as unsigned integers
    public final int compareUnsigned(Long key1, Long key2) {
        // 0xFFFFFFFF sorts after 1 even though it is -1 as a signed int. 0x100000001 compares
        // equal to 1 because only the low 32 bits count.
        return (key1.longValue() & 0xffffffffL) > (key2.longValue() & 0xffffffffL) ? 1
                : (key1.longValue() & 0xffffffffL) < (key2.longValue() & 0xffffffffL) ? -1 : 0;
    }

    @Override
	public int compare(Object object1, Object object2) {
        // Arguments must be Long: any other type fails the cast, and a null fails when unboxed.
        return this.compareUnsigned((Long) object1, (Long) object2);
    }
}
