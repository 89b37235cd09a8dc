package com.aspose.email.internal.core;

import com.aspose.email.system.Array;

/** Byte-wise block copies between arrays: see {@link com.aspose.email.internal.common.ArrayHelper#copy}. */
public final class ArrayHelper {

    private ArrayHelper() {
    }

    public static void copy(Array src, int srcOffset, Array dst, int dstOffset, int count) {
        com.aspose.email.internal.common.ArrayHelper.copy(src, srcOffset, dst, dstOffset, count);
    }

    public static void arraycopy(Array src, int srcOffset, Array dst, int dstOffset, int count) {
        copy(src, srcOffset, dst, dstOffset, count);
    }
}
