package com.aspose.email.internal.b;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.system.Array;

/** Byte-wise copies between boxed arrays under the name the property code uses: see {@link ArrayCopier}. */
public final class BufferUtil {
    private BufferUtil() {
    }

    public static void blockCopy(Array src, int srcOffset, Array dst, int dstOffset, int count) {
        ArrayCopier.blockCopy(src, srcOffset, dst, dstOffset, count);
    }
}
