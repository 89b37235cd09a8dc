package com.aspose.email.internal.b;

import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/** Element copies (copy, copyRange) and byte-wise block copies (blockCopy) between arrays. */
public final class ArrayUtil {

    private ArrayUtil() {
    }

    /** Copies length elements of src from srcIndex into dst at dstIndex (overlapping ranges copy as if through a buffer). */
    public static void copy(Array src, int srcIndex, Array dst, int dstIndex, int length) {
        if (src == null || dst == null) {
            throw new ArgumentNullException(src == null ? "sourceArray" : "destinationArray");
        }
        if (srcIndex < 0 || dstIndex < 0 || length < 0) {
            throw new ArgumentOutOfRangeException(srcIndex < 0 ? "sourceIndex" : dstIndex < 0 ? "destinationIndex" : "length",
                    "Non-negative number required.");
        }
        Object from = Array.unboxing(src);
        Object to = Array.unboxing(dst);
        if (srcIndex + length > java.lang.reflect.Array.getLength(from) || dstIndex + length > java.lang.reflect.Array.getLength(to)) {
            throw new ArgumentException("Destination array was not long enough. Check destIndex and length, and the array's lower bounds.");
        }
        System.arraycopy(from, srcIndex, to, dstIndex, length);
    }

    public static void copyRange(Array src, int srcIndex, Array dst, int dstIndex, int length) {
        copy(src, srcIndex, dst, dstIndex, length);
    }

    /** Copies count bytes of src from byte srcOffset into dst at byte dstOffset (see {@link com.aspose.email.internal.common.ArrayHelper#copy}). */
    public static void blockCopy(Array src, int srcOffset, Array dst, int dstOffset, int count) {
        com.aspose.email.internal.common.ArrayHelper.copy(src, srcOffset, dst, dstOffset, count);
    }
}
