package com.aspose.email.internal.util;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.system.Array;

/** Array copies under the name the callers use: the byte-wise copy of {@link ArrayCopier}. */
public class ArrayCopy {

    public static void copy(Array src, int srcOffset, Array dst, int dstOffset, int size) {
        ArrayCopier.copy(src, srcOffset, dst, dstOffset, size);
    }

    public static void blockCopy(Array src, int srcOffset, Array dst, int dstOffset, int size) {
        ArrayCopier.blockCopy(src, srcOffset, dst, dstOffset, size);
    }
}
