/*
 * Copies count bytes between two wrapped arrays, with both offsets measured in bytes, not
 * elements. After validating the arguments, it unwraps both arrays and looks up their element
 * kinds and sizes. It then picks one of three paths: byte arrays of the same kind go straight to
 * System.arraycopy; same-kind arrays whose offsets and count are all multiples of the element size
 * are copied as whole elements; anything else is copied byte by byte through ArrayBuffer views,
 * and the destination buffer is then written back.
 */
package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.platform.compat.runtime.impl.primitives.ArrayBuffer;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

import java.nio.ByteBuffer;

public class MemoryCopy {
    public static void copy(SystemArray src, int srcOffset, SystemArray dst, int dstOffset, int count) {
        if (src == null)
            throw new ArgumentNullException2("src");
        if (dst == null)
            throw new ArgumentNullException2("dst");
        if (srcOffset < 0)
            throw new ArgumentOutOfRangeException2("srcOffset", "Non-negative number required.");
        if (dstOffset < 0)
            throw new ArgumentOutOfRangeException2("dstOffset", "Non-negative number required.");
        if (count < 0)
            throw new ArgumentOutOfRangeException2("count", "Non-negative number required.");
        // A zero count returns before the arrays are unwrapped, so no element-kind lookup happens
        // for empty copies.
        if (count == 0)
            return;

        Object srcArray = SystemArray.unwrap(src);
        Object dstArray = SystemArray.unwrap(dst);
        ArrayBuffer.ElementKind srcKind = ArrayBuffer.kindOf(ArrayBuffer.typeCodeOf(srcArray));
        ArrayBuffer.ElementKind dstKind = ArrayBuffer.kindOf(ArrayBuffer.typeCodeOf(dstArray));
        int srcElemSize = ArrayBuffer.sizeOf(srcKind);
        int dstElemSize = ArrayBuffer.sizeOf(dstKind);

        if (srcKind.equals(dstKind) && (srcKind.equals(ArrayBuffer.ElementKind.ByteObject) || srcKind.equals(ArrayBuffer.ElementKind.BytePrimitive))) {
            // Byte arrays are copied directly without alignment checks.
            copyElements(srcArray, srcOffset, dstArray, dstOffset, count, srcElemSize);
            return;
        }

        // Whole-element copying needs every byte offset and the count to fall on element
        // boundaries. For example, with an element size of 4, srcOffset 8, dstOffset 0 and count
        // 12 copy 3 elements from index 2 to index 0; a count of 10 would fall through to the byte
        // loop.
        if (srcKind.equals(dstKind) && srcOffset % srcElemSize == 0 && dstOffset % dstElemSize == 0 && count % srcElemSize == 0 && count % dstElemSize == 0) {
            copyElements(srcArray, srcOffset, dstArray, dstOffset, count, srcElemSize);
            return;
        }

        // Element kinds or alignment differ: copy byte by byte through buffers.
        ArrayBuffer srcBuffer = ArrayBuffer.wrap(srcArray, srcOffset, count, srcKind, srcElemSize);
        ArrayBuffer dstBuffer = ArrayBuffer.wrap(dstArray, dstOffset, count, dstKind, dstElemSize);
        ByteBuffer srcByteBuffer = srcBuffer.buffer();
        ByteBuffer dstByteBuffer = dstBuffer.buffer();
        // Buffer positions are relative to each view's baseOffset, so the absolute byte offsets
        // are shifted by that base.
        dstByteBuffer.position(dstOffset - dstBuffer.baseOffset());
        srcByteBuffer.position(srcOffset - srcBuffer.baseOffset());
        for (int i = 0; i < count; i++) {
            dstByteBuffer.put(srcByteBuffer.get());
        }
        // Called only on the destination buffer, after all count bytes have been placed.
        dstBuffer.writeBack();
    }

    /**
     * Both byte ranges are validated first; the byte offsets and count are then divided by
     * elementSize to get the element indices and element count for System.arraycopy.
     */
    private static void copyElements(Object src, int srcOffset, Object dst, int dstOffset, int count, int elementSize) {
        ArrayBuffer.validate(src, srcOffset, count, elementSize);
        ArrayBuffer.validate(dst, dstOffset, count, elementSize);
        System.arraycopy(src, srcOffset / elementSize, dst, dstOffset / elementSize, count / elementSize);
    }
}
