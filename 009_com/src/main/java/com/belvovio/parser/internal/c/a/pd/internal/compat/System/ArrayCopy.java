/*
 * Copies count bytes from one wrapped array into another, with offsets and count measured in
 * bytes, not elements. copy checks its arguments, unwraps both arrays and resolves their element
 * types and sizes. It then either hands the work to System.arraycopy through copyElements or
 * copies byte by byte through ByteBuffer views, committing the destination at the end.
 */
package com.belvovio.parser.internal.c.a.pd.internal.compat.System;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.parsing.ByteBuffers;

import java.nio.ByteBuffer;

/**
 * Copies data between arrays.
 */
public class ArrayCopy {
    /**
     * Null arrays and negative offsets or count are rejected before either array is unwrapped, so
     * nothing moves on bad arguments; a count of zero passes.
     */
    public static void copy(ArrayHelper src, int srcOffset, ArrayHelper dst, int dstOffset, int count) {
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

        Object srcObject = ArrayHelper.getArray(src);
        Object dstObject = ArrayHelper.getArray(dst);

        ByteBuffers.ElementType srcElement = ByteBuffers.toElementType(ByteBuffers.getComponentType(srcObject));
        ByteBuffers.ElementType dstElement = ByteBuffers.toElementType(ByteBuffers.getComponentType(dstObject));

        int srcElementSize = ByteBuffers.getElementSize(srcElement);
        int dstElementSize = ByteBuffers.getElementSize(dstElement);

        // System.arraycopy is used only when both arrays share an element type and, for non-byte
        // types, both byte offsets and the count fall on element boundaries. Every other case is
        // copied byte by byte through buffers.
        if (srcElement.equals(dstElement)) {
            if (srcElement.equals(ByteBuffers.ElementType.ByteObject) || srcElement.equals(ByteBuffers.ElementType.BytePrimitive)) {
                copyElements(srcObject, srcOffset, dstObject, dstOffset, count, srcElementSize);
                return;
            } else if (srcOffset % srcElementSize == 0 && dstOffset % dstElementSize == 0 && count % srcElementSize == 0) {
                copyElements(srcObject, srcOffset, dstObject, dstOffset, count, srcElementSize);
                return;
            }
        }

        ByteBuffers srcLink = ByteBuffers.wrap(srcObject, srcOffset, count, srcElement, srcElementSize);
        ByteBuffers dstLink = ByteBuffers.wrap(dstObject, dstOffset, count, dstElement, dstElementSize);

        ByteBuffer srcBuffer = srcLink.getBuffer();
        ByteBuffer dstBuffer = dstLink.getBuffer();
        // Positions are set relative to the offset each link reports, so each byte offset becomes
        // a position inside the wrapped region.
        dstBuffer.position(dstOffset - dstLink.getOffset());
        srcBuffer.position(srcOffset - srcLink.getOffset());

        for (int i = 0; i < count; i++) {
            dstBuffer.put(srcBuffer.get());
        }

        // The destination is committed only after all count bytes have been put.
        dstLink.commit();
    }

    /**
     * Dividing by elementSize turns the byte offsets and count into element indices and a length,
     * after both bounds checks have run on the byte values.
     */
    private static void copyElements(Object src, int srcOffset, Object dst, int dstOffset, int count, int elementSize) {
        ByteBuffers.checkBounds(src, srcOffset, count, elementSize);
        ByteBuffers.checkBounds(dst, dstOffset, count, elementSize);
        System.arraycopy(src, srcOffset / elementSize, dst, dstOffset / elementSize, count / elementSize);
    }
}
