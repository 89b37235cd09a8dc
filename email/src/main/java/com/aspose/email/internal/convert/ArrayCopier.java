/*
 * Copies a run of bytes between two arrays, given byte offsets and a byte count, whatever the
 * element types of the two arrays. The arguments are checked first, and then both arrays are
 * unwrapped and typed through NativeBuffer. When the element types match and the offsets and size
 * line up with the element size, the copy goes through System.arraycopy in whole elements. Every
 * other case is copied one byte at a time through ByteBuffer views of the two arrays.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.binary.ElementType;
import com.aspose.email.internal.binary.NativeBuffer;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.nio.ByteBuffer;

public class ArrayCopier {

    /** Copies size bytes (Buffer.BlockCopy): the same byte-wise copy as {@link #copy}. */
    public static void blockCopy(Array src, int srcOffset, Array dst, int dstOffset, int size) {
        copy(src, srcOffset, dst, dstOffset, size);
    }

    /**
     * Offsets and size are in bytes, not elements. A null array throws ArgumentNullException, and
     * any negative offset or size throws ArgumentOutOfRangeException before the arrays are
     * examined.
     */
    public static void copy(Array src, int srcOffset, Array dst, int dstOffset, int size) {
        if (src == null) {
            throw new ArgumentNullException(ExceptionMessagesC.message(""));
        }

        if (dst == null) {
            throw new ArgumentNullException(ExceptionMessagesC.message(""));
        }

        if (srcOffset < 0) {
            throw new ArgumentOutOfRangeException(ExceptionMessagesC.message(""),
                    ExceptionMessagesC.message(""));
        }

        if (dstOffset < 0) {
            throw new ArgumentOutOfRangeException(ExceptionMessagesC.message(""),
                    ExceptionMessagesC.message(""));
        }

        if (size < 0) {
            throw new ArgumentOutOfRangeException(ExceptionMessagesC.message(""),
                    ExceptionMessagesC.message(""));
        }

        Object srcArray = Array.unboxing(src);
        Object dstArray = Array.unboxing(dst);

        ElementType srcType = NativeBuffer.elementTypeOf(NativeBuffer.unwrap(srcArray));
        ElementType dstType = NativeBuffer.elementTypeOf(NativeBuffer.unwrap(dstArray));

        int srcTypeSize = NativeBuffer.sizeOf(srcType);
        int dstTypeSize = NativeBuffer.sizeOf(dstType);

        if (srcType.equals(dstType)) {
            boolean fasterCopy = false;

            // Byte and boolean arrays take the element path without the alignment test.
            if (srcType.equals(ElementType.BYTE) || srcType.equals(ElementType.BOOLEAN)) {
                copyAligned(srcArray, srcOffset, dstArray, dstOffset, size, srcTypeSize);
                fasterCopy = true;
            } else {
                // Example: where the element size is 4, byte offsets 8 and 4 with size 12 pass,
                // and copyAligned moves 3 elements from index 2 to index 1; an offset of 6 fails
                // the test and drops to the byte-wise copy.
                boolean offsetsAligned = (srcOffset % srcTypeSize == 0 && dstOffset % dstTypeSize == 0 && size % srcTypeSize == 0);
                if (offsetsAligned) {
                    copyAligned(srcArray, srcOffset, dstArray, dstOffset, size, srcTypeSize);
                    fasterCopy = true;
                }
            }
            if (fasterCopy) {
                return;
            }
        }

        // Fall back to a byte-wise copy through byte views of both arrays.
        NativeBuffer srcBuffer = NativeBuffer.of(srcArray, srcOffset, size, srcType, srcTypeSize);
        NativeBuffer dstBuffer = NativeBuffer.of(dstArray, dstOffset, size, dstType, dstTypeSize);

        ByteBuffer srcBytes = srcBuffer.asByteBuffer();
        ByteBuffer dstBytes = dstBuffer.asByteBuffer();

        // Each view is positioned at the requested byte offset less the view's own starting
        // offset, since the view need not begin at that offset.
        dstBytes.position(dstOffset - dstBuffer.offset());
        srcBytes.position(srcOffset - srcBuffer.offset());

        // Bytes go one at a time in order, which also serves arrays whose element types differ.
        for (int i = 0; i < size; i++) {
            byte b = srcBytes.get();
            dstBytes.put(b);
        }

        dstBuffer.release();
    }

    /**
     * Bounds are checked on both arrays in byte terms before arraycopy runs. arraycopy then takes
     * element indices and counts, each being the byte figure divided by align.
     */
    private static void copyAligned(Object src, int srcOffset, Object dst, int dstOffset, int size, int align) {
        NativeBuffer.checkBounds(src, srcOffset, size, align);
        NativeBuffer.checkBounds(dst, dstOffset, size, align);

        System.arraycopy(src, srcOffset / align, dst, dstOffset / align, size / align);
    }
}
