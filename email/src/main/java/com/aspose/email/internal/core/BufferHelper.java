package com.aspose.email.internal.core;

import com.aspose.email.system.Array;

/** Byte-wise block copies between arrays: see {@link com.aspose.email.internal.common.ArrayHelper#copy}. */
public class BufferHelper {

    protected BufferHelper() {
    }

    public static void blockCopy(Array src, int srcOffset, Array dst, int dstOffset, int count) {
        com.aspose.email.internal.common.ArrayHelper.copy(src, srcOffset, dst, dstOffset, count);
    }

    public static void copy(Array src, int srcOffset, Array dst, int dstOffset, int count) {
        blockCopy(src, srcOffset, dst, dstOffset, count);
    }
}
