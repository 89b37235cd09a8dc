/*
 * Orders Long tags by bits 16–31 only, so tags with the same identifier and different types
 * compare equal. For example, 0x3001001F ranks above 0x0037001F.
 */
package com.aspose.email;

import java.util.Comparator;

/**
 * @hidden
 */
class PropertyTagComparator implements Comparator {

    public static Comparator<Long> create() {
        return new PropertyTagComparator();
    }

    public int compareByTag(Long x, Long y) {
        if ((x & 0xFFFF0000L) >> 16 > (y & 0xFFFF0000L) >> 16)
            return 1;
        else if ((x & 0xFFFF0000L) >> 16 < (y & 0xFFFF0000L) >> 16)
            return -1;
        else
            return 0;
    }


    @Override
    public int compare(Object arg0, Object arg1) {
        return compareByTag((Long) arg0, (Long) arg1);
    }

}
