/*
 * Copies byte ranges between arrays wrapped in NetArray and measures an array's size in bytes.
 * copy checks its arguments, takes out the backing arrays and then picks one of two paths. The
 * fast path is a direct System.arraycopy, used when both sides have the same element type and the
 * byte offsets and count fall on whole elements. Otherwise it moves the bytes one at a time
 * through ArrayByteView buffers. getByteLength multiplies the array length by the element size and
 * throws when the innermost element type is not primitive.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.core.common.runtime.system.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.common.runtime.system.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.common.runtime.system.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.core.common.runtime.system.helpers.ArrayByteView;

import java.nio.ByteBuffer;

public class ArrayUtil {
    /**
     * srcOffset, dstOffset and count are byte amounts, not element indexes. The checks run in a
     * fixed order, so when several arguments are bad the caller sees the exception for the first
     * one.
     */
    public static void copy(NetArray src, int srcOffset, NetArray dst, int dstOffset, int count) {
        if (src == null) {
            throw new ArgumentNullException("src");
        }

        if (dst == null) {
            throw new ArgumentNullException("dst");
        }

        if (srcOffset < 0) {
            throw new ArgumentOutOfRangeException("srcOffset", "Non-negative number required.");
        }

        if (dstOffset < 0) {
            throw new ArgumentOutOfRangeException("dstOffset", "Non-negative number required.");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        }

        // A zero count returns before the arrays are taken out or range-checked, so out-of-range
        // offsets pass without error in that case.
        if (count == 0) {
            return;
        }

        Object srcArray = NetArray.getSource(src);
        Object dstArray = NetArray.getSource(dst);

        ArrayByteView.ElementType srcElementType = ArrayByteView.getElementType(ArrayByteView.getElementClass(srcArray));
        ArrayByteView.ElementType dstElementType = ArrayByteView.getElementType(ArrayByteView.getElementClass(dstArray));
        int srcElementSize = ArrayByteView.getElementSize(srcElementType);
        int dstElementSize = ArrayByteView.getElementSize(dstElementType);

        // Byte element types always take the fast path, and wider types take it only when every
        // value divides evenly. For example, two int arrays (size 4) with srcOffset 8, dstOffset 4
        // and count 12 copy 3 elements from index 2 to index 1.
        if (srcElementType.equals(dstElementType) && (
                srcElementType.equals(ArrayByteView.ElementType.ByteObject) || srcElementType.equals(ArrayByteView.ElementType.BytePrimitive)
                        || (srcOffset % srcElementSize == 0
                        && dstOffset % dstElementSize == 0
                        && count % srcElementSize == 0
                        && count % dstElementSize == 0))) {
            copyPrimitive(srcArray, srcOffset, dstArray, dstOffset, count, srcElementSize);
        } else {
            // Each side is viewed as raw bytes over the requested range. The view may start before
            // the requested offset, so each buffer is positioned relative to its view's own
            // offset.
            ArrayByteView src_ = ArrayByteView.wrap(srcArray, srcOffset, count, srcElementType, srcElementSize);
            ArrayByteView dst_ = ArrayByteView.wrap(dstArray, dstOffset, count, dstElementType, dstElementSize);
            ByteBuffer srcBuffer = src_.getBuffer();
            ByteBuffer dstBuffer = dst_.getBuffer();
            dstBuffer.position(dstOffset - dst_.getOffset());
            srcBuffer.position(srcOffset - src_.getOffset());
            for (int k = 0; k < count; k++) {
                dstBuffer.put(srcBuffer.get());
            }
            dst_.flush();
        }

    }

    /**
     * Both arrays are range-checked before System.arraycopy. Byte offsets and the byte count are
     * turned into element units by dividing by elementSize.
     */
    private static void copyPrimitive(Object src, int srcOffset, Object dst, int dstOffset, int count, int elementSize) {
        ArrayByteView.checkRange(src, srcOffset, count, elementSize);
        ArrayByteView.checkRange(dst, dstOffset, count, elementSize);
        System.arraycopy(src, srcOffset / elementSize, dst, dstOffset / elementSize, count / elementSize);
    }

    public static int getByteLength(NetArray array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        int result = getPrimitiveSize(array);
        if (result < 0) {
            throw new ArgumentException("Object must be an array of primitives.");
        }

        return result;
    }

    /**
     * Returns -1 as a marker when the innermost component type maps to Object, and getByteLength
     * turns that into an ArgumentException. Otherwise the result is the outer NetArray length
     * times the element size.
     */
    private static int getPrimitiveSize(NetArray array) {
        // get the element type of this array
        Class elemType = NetArray.getSource(array).getClass();
        // Strips every array dimension, so an int[][] is classified by int.
        while (elemType.isArray()) {
            elemType = elemType.getComponentType();
        }

        ArrayByteView.ElementType typeCode = ArrayByteView.getElementType(elemType);
        if (typeCode == ArrayByteView.ElementType.Object) {
            return -1;
        } else {
            int elementSize = ArrayByteView.getElementSize(typeCode);
            return array.getLength() * elementSize;
        }
    }


}
