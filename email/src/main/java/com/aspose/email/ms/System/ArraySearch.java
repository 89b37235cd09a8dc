package com.aspose.email.ms.System;

import com.aspose.email.system.Array;

/**
 * Searches arrays (see {@link Array}).
 */
public final class ArraySearch {

    private ArraySearch() {
    }

    /**
     * Index of the first occurrence of value among count bytes from startIndex, or -1.
     */
    public static int indexOf(byte[] array, byte value, int startIndex, int count) {
        return Array.indexOf(array, value, startIndex, count);
    }
}
