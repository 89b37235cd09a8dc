/*
 * Copies len bytes between the arrays behind two SystemArray wrappers, treating both offsets and
 * len as byte counts. Both element types are normalized and sized first. When the types match and
 * the element type is a byte type, or the offsets and len are whole multiples of the element size,
 * copyAligned uses System.arraycopy. Otherwise both arrays are wrapped as ArrayByteView byte
 * buffers and the bytes are moved one at a time.
 */
package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.ArrayByteView;

import java.nio.ByteBuffer;

public class MemoryCopier {

    public static void copy(SystemArray src, int srcOffset, SystemArray dst, int dstOffset, int len) {
        if (src == null)
            throw new ArgumentNullException("src");
        if (dst == null)
            throw new ArgumentNullException("dst");

        if (srcOffset < 0) {
            throw new ArgumentOutOfRangeException("srcOffset", "Non-negative number required.");
        }
        if (dstOffset < 0) {
            throw new ArgumentOutOfRangeException("dstOffset", "Non-negative number required.");
        }
        if (len < 0) {
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        }

        Object srcUnderlyingObject = SystemArray.getUnderlyingObject(src);
        Object dstUnderlyingObject = SystemArray.getUnderlyingObject(dst);

        ArrayByteView.ElementType srcElementType = ArrayByteView.getElementType(srcUnderlyingObject);
        srcElementType = ArrayByteView.normalize(srcElementType);
        
        ArrayByteView.ElementType dstElementType = ArrayByteView.getElementType(dstUnderlyingObject);
        dstElementType = ArrayByteView.normalize(dstElementType);

        int srcMult = ArrayByteView.getElementSize(srcElementType);
        int dstMult = ArrayByteView.getElementSize(dstElementType);

        // Use fast System.arraycopy method if source and destination types are equal
        boolean sameTypes = srcElementType.equals(dstElementType);
        if (sameTypes) {
            if (srcElementType.equals(ArrayByteView.ElementType.ByteObject) || srcElementType.equals(ArrayByteView.ElementType.BytePrimitive)) {
                copyAligned(srcUnderlyingObject, srcOffset, dstUnderlyingObject, dstOffset, len, srcMult);
                return;
            } else {
                // With an element size of 4, srcOffset 8, dstOffset 4 and len 12 pass this test
                // and copy 3 elements from index 2 to index 1. A srcOffset of 6 fails it and takes
                // the buffer path.
                if (srcOffset % srcMult == 0 && dstOffset % dstMult == 0 && len % srcMult == 0) {
                    copyAligned(srcUnderlyingObject, srcOffset, dstUnderlyingObject, dstOffset, len, srcMult);
                    return;
                }
            }
        }

        // Each wrapper covers the requested range in its array's element layout.
        ArrayByteView srcWrapper = ArrayByteView.wrap(srcUnderlyingObject, srcOffset, len, srcElementType, srcMult);
        ArrayByteView dstWrapper = ArrayByteView.wrap(dstUnderlyingObject, dstOffset, len, dstElementType, dstMult);

        ByteBuffer srcView = srcWrapper.getBuffer();
        ByteBuffer dstView = dstWrapper.getBuffer();

        // Buffer positions are relative to each wrapper's starting byte offset, so that offset is
        // subtracted from the requested one.
        dstView.position(dstOffset - dstWrapper.getByteOffset());
        srcView.position(srcOffset - srcWrapper.getByteOffset());
        for (int i = 0; i < len; i++) {
            dstView.put(srcView.get());
        }
        // The destination wrapper is flushed only after all len bytes have been put.
        dstWrapper.flush();
    }

    /**
     * Checks both ranges, then divides the byte offsets and length by the element size to get
     * element indexes and a count for System.arraycopy.
     */
    private static void copyAligned(Object srcArray, int srcOffset, Object dstArray, int dstOffset, int len, int multiplier) {
        ArrayByteView.checkRange(srcArray, srcOffset, len, multiplier);
        ArrayByteView.checkRange(dstArray, dstOffset, len, multiplier);

        System.arraycopy(srcArray, srcOffset / multiplier, dstArray, dstOffset / multiplier, len / multiplier);
    }
}
