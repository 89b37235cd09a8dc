/*
 * Static helpers that emulate raw memory reads and writes on top of array-backed handles reached
 * through an Identifier. Each public typed method, bulk or single-value, first rejects a null
 * Identifier or handle. It then passes the handle's own offset, plus any caller offset, to one of
 * two private routines: writeArrayToPointer or readArrayFromPointer. Those routines require an
 * ArrayHandle, check the bounds of both sides and do one ArrayHelper.copy with lengths scaled by
 * the element size. allocate supplies such handles by wrapping a fresh byte array. The variants
 * that take a plain Object throw for every argument.
 */
package com.aspose.slides.compat.convert.runtime.interop;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ArrayHelper;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.DecimalBits;
import com.aspose.slides.p6a2feef8.convert.Identifier;
import com.aspose.slides.p6a2feef8.convert.NotOverriddenException;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.internal.memory.handles.ArrayHandle;
import com.aspose.slides.internal.memory.handles.MemoryHandle;

public class MemoryAccessor {
    /**
     * Resolves an address from either an Identifier, through its handle, or a bare MemoryHandle;
     * any other argument, including null, fails the instanceof tests and throws
     * NotSupportedException2.
     */
    public static long pointerValue(Object ptr) {
        if (ptr instanceof Identifier)
            return ((Identifier)ptr).getHandle().getAddress();
        if (ptr instanceof MemoryHandle)
            return ((MemoryHandle)ptr).getAddress();
        throw new NotSupportedException2("");
    }

    /**
     * Copies length elements from data, starting at startIndex, into the handle's memory at the
     * handle's current offset, one byte per element; the other write* bulk methods differ only in
     * the element size they pass.
     */
    public static void writeBytes(byte[] data, int startIndex, Identifier ptr, int length) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();
        // The element size passed here must match the Java width of the array type, because the
        // copy multiplies both the source start and the length by it.
        writeArrayToPointer(data, 1, startIndex, ptr, ptr.getHandle().getOffset(), length);
    }

    public static void writeShorts(short[] data, int startIndex, Identifier ptr, int length) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();
        writeArrayToPointer(data, 2, startIndex, ptr, ptr.getHandle().getOffset(), length);
    }

    public static void writeInts(int[] data, int startIndex, Identifier ptr, int length) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();
        writeArrayToPointer(data, 4, startIndex, ptr, ptr.getHandle().getOffset(), length);
    }

    public static void writeLongs(long[] data, int startIndex, Identifier ptr, int length) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();
        writeArrayToPointer(data, 8, startIndex, ptr, ptr.getHandle().getOffset(), length);
    }

    public static void writeFloats(float[] data, int startIndex, Identifier ptr, int length) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();
        writeArrayToPointer(data, 4, startIndex, ptr, ptr.getHandle().getOffset(), length);
    }

    public static void writeChars(char[] data, int startIndex, Identifier ptr, int length) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();
        writeArrayToPointer(data, 2, startIndex, ptr, ptr.getHandle().getOffset(), length);
    }

    /**
     * Reads length chars from the handle's current offset into buffer starting at startIndex;
     * every read* bulk method follows this shape with its own element size.
     */
    public static void readChars(Identifier ptr, char[] buffer, int startIndex, int length) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();
        readArrayFromPointer(ptr, ptr.getHandle().getOffset(), buffer, 2, startIndex, length);
    }

    public static void writeDoubles(double[] data, int startIndex, Identifier ptr, int length) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();
        writeArrayToPointer(data, 8, startIndex, ptr, ptr.getHandle().getOffset(), length);
    }

    public static void readDoubles(Identifier ptr, double[] buffer, int startIndex, int length) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();
        readArrayFromPointer(ptr, ptr.getHandle().getOffset(), buffer, 8, startIndex, length);
    }

    public static void readFloats(Identifier ptr, float[] buffer, int startIndex, int length) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();
        readArrayFromPointer(ptr, ptr.getHandle().getOffset(), buffer, 4, startIndex, length);
    }

    public static void readBytes(Identifier ptr, byte[] buffer, int startIndex, int length) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();
        readArrayFromPointer(ptr, ptr.getHandle().getOffset(), buffer, 1, startIndex, length);
    }

    public static void readShorts(Identifier ptr, short[] buffer, int startIndex, int length) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();
        readArrayFromPointer(ptr, ptr.getHandle().getOffset(), buffer, 2, startIndex, length);
    }

    public static void readInts(Identifier ptr, int[] buffer, int startIndex, int length) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();
        readArrayFromPointer(ptr, ptr.getHandle().getOffset(), buffer, 4, startIndex, length);
    }

    public static void readLongs(Identifier ptr, long[] buffer, int startIndex, int length) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();
        readArrayFromPointer(ptr, ptr.getHandle().getOffset(), buffer, 8, startIndex, length);
    }

    /**
     * Allocator for specified size.
     */
    public static Identifier allocate(int sizeOfBufferBytes) {
        // Zero is rejected along with negative sizes, so the smallest allocation is one byte.
        if (sizeOfBufferBytes <= 0)
            throw new ArgumentOutOfRangeException("cb", "Non-negative number required.");

        // The new buffer is a plain byte array, so memory from allocate always satisfies the
        // ArrayHandle requirement in the copy routines only if fromArray yields that handle type.
        return new Identifier(MemoryHandle.fromArray(new byte[sizeOfBufferBytes]));
    }

    public static Identifier allocateForArray(Identifier arr)
    {
        // The array inside the handle must exist, because its runtime type and length decide the
        // size to allocate.
        if (arr == null || arr.getHandle() == null || arr.getHandle().getArray() == null)
            throw new ArgumentNullException3("cb cannot be null");

        // The size is element count times element width; for example, a handle over an int[5]
        // gives allocate(20), and a zero-length array reaches allocate(0) and throws.
        if (arr.getHandle().getArray() instanceof byte[])
            return allocate(((byte[])arr.getHandle().getArray()).length);

        if (arr.getHandle().getArray() instanceof short[])
            return allocate(((short[])arr.getHandle().getArray()).length * 2);

        if (arr.getHandle().getArray() instanceof int[])
            return allocate(((int[])arr.getHandle().getArray()).length * 4);

        if (arr.getHandle().getArray() instanceof long[])
            return allocate(((long[])arr.getHandle().getArray()).length * 8);

        // Arrays other than byte, short, int and long, including char, float and double, are not
        // handled and throw here.
        throw new NotOverriddenException();
    }

    /**
     * There is no null check, so a null ptr raises NullPointerException before free is reached.
     */
    public static void release(Identifier ptr) {
        ptr.getHandle().free();
    }

    public static byte readByte(Identifier ptr) {
        if(ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();

        byte[] buf = new byte[1];
        // A one-element temporary array receives the copied value; sizeOf(byte.class) is 1, so one
        // byte is read at the handle's offset.
        readArrayFromPointer(ptr, ptr.getHandle().getOffset(), buf, sizeOf(byte.class), 0, 1);
        return buf[0];

    }

    public static byte readByteAt(Identifier ptr, int offset) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();

        byte[] buf = new byte[1];
        // The caller offset is added to the handle's own offset, so offsets are relative to the
        // position the Identifier already points at, not to the start of the buffer.
        readArrayFromPointer(ptr, ptr.getHandle().getOffset() + offset, buf, sizeOf(byte.class), 0, 1);
        return buf[0];
    }

    /**
     * Throws for every argument; only the Identifier-taking overloads perform access.
     */
    public static byte readByteFromPointer(Object ptr, int offset) {
        throw new NotOverriddenException("Only IntPtr supported");
    }

    public static void writeByte(Identifier ptr, byte value) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();

        // The value is wrapped in a one-element array so that single writes reuse the same bounds
        // checks and copy path as bulk writes.
        writeArrayToPointer(new byte[] { value }, sizeOf(byte.class), 0, ptr, ptr.getHandle().getOffset(), 1);
    }

    public static void writeByteAt(Identifier ptr, int offset, byte value) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();

        // As with the reads, offset is added to the handle's offset; for example, a handle offset
        // of 4 and an offset of 3 write at position 7.
        writeArrayToPointer(new byte[] { value }, sizeOf(byte.class), 0, ptr, ptr.getHandle().getOffset() + offset, 1);
    }

    public static void writeByteToPointer(Object ptr, int offset, byte value) {
        throw new NotOverriddenException("Only IntPtr supported");
    }

    public static void writeByteToPointerAt(Object ptr, int offset, byte value) {
        throw new NotOverriddenException("Only IntPtr supported");
    }

    public static short readShort(Identifier ptr) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();

        short[] tmp = new short[1];
        // sizeOf(short.class) is 2, so the copy length is 2 and the result is the single short
        // rebuilt in tmp.
        readArrayFromPointer(ptr, ptr.getHandle().getOffset(), tmp, sizeOf(short.class), 0, 1);
        return tmp[0];
    }

    public static short readShortAt(Identifier ptr, int offset) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();

        short[] tmp = new short[1];
        readArrayFromPointer(ptr, ptr.getHandle().getOffset() + offset, tmp, sizeOf(short.class), 0, 1);
        return tmp[0];
    }

    public static short readShortFromPointer(Object ptr, int offset) {
        throw new NotOverriddenException("Only IntPtr supported");
    }

    public static void writeShort(Identifier ptr, short value) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();

        // The single-value writes for short, int and long differ only in the temporary array type
        // and in sizeOf, which returns 2, 4 or 8.
        writeArrayToPointer(new short[] { value }, sizeOf(short.class), 0, ptr, ptr.getHandle().getOffset(), 1);
    }

    public static void writeShortAt(Identifier ptr, int offset, short value) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();

        writeArrayToPointer(new short[] { value }, sizeOf(short.class), 0, ptr, ptr.getHandle().getOffset() + offset, 1);
    }

    public static int readInt(Identifier ptr) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();

        int[] tmp = new int[1];
        readArrayFromPointer(ptr, ptr.getHandle().getOffset(), tmp, sizeOf(int.class), 0, 1);
        return tmp[0];
    }

    public static int readIntAt(Identifier ptr, int offset) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();

        int[] tmp = new int[1];
        readArrayFromPointer(ptr, ptr.getHandle().getOffset() + offset, tmp, sizeOf(int.class), 0, 1);
        return tmp[0];
    }

    public static int readIntFromPointer(Object ptr, int offset) {
        throw new NotOverriddenException("Only IntPtr supported");
    }

    public static void writeInt(Identifier ptr, int value) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();

        writeArrayToPointer(new int[] { value }, sizeOf(int.class), 0, ptr, ptr.getHandle().getOffset(), 1);
    }

    public static void writeIntAt(Identifier ptr, int offset, int value) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();

        writeArrayToPointer(new int[] { value }, sizeOf(int.class), 0, ptr, ptr.getHandle().getOffset() + offset, 1);
    }

    public static int readIntAtOffset(Object ptr, int offset) {
        throw new NotOverriddenException("Only IntPtr supported");
    }

    public static void writeIntToPointer(Object ptr, int offset, int value) {
        throw new NotOverriddenException("Only IntPtr supported");
    }

    public static long readLong(Identifier ptr) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();

        long[] tmp = new long[1];
        readArrayFromPointer(ptr, ptr.getHandle().getOffset(), tmp, sizeOf(long.class), 0, 1);
        return tmp[0];
    }

    public static long readLongAt(Identifier ptr, int offset) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();

        long[] tmp = new long[1];
        readArrayFromPointer(ptr, ptr.getHandle().getOffset() + offset, tmp, sizeOf(long.class), 0, 1);
        return tmp[0];
    }

    public static void writeLong(Identifier ptr, long value) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();

        writeArrayToPointer(new long[] { value }, sizeOf(long.class), 0, ptr, ptr.getHandle().getOffset(), 1);
    }

    public static void writeLongAt(Identifier ptr, int offset, long value) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();

        writeArrayToPointer(new long[] { value }, sizeOf(long.class), 0, ptr, ptr.getHandle().getOffset() + offset, 1);
    }

    public static void writeLongToPointer(Object ptr, int offset, long value) {
        throw new NotOverriddenException("Only IntPtr supported");
    }

    public static Identifier readPointer(Identifier ptr) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();

        // A stored pointer is an 8-byte long, matching sizeOf(Identifier.class), and the value
        // read is wrapped in a new Identifier built from that number rather than from a handle.
        return new Identifier(readLong(ptr));
    }

    public static Identifier readPointerAt(Identifier ptr, int offset) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();

        // Reads the 8-byte value at the handle offset plus offset, then wraps it the same way
        // readPointer does.
        return new Identifier(readLongAt(ptr, offset));
    }

    public static int readPointerFromObject(Object ptr, int offset) {
        throw new NotOverriddenException("Only IntPtr supported");
    }

    public static void writePointer(Identifier ptr, Identifier value) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();

        // The value Identifier is not null-checked, so a null value throws NullPointerException
        // from toLong; its numeric form is stored as 8 bytes at the handle's offset.
        writeLong(ptr, value.toLong());
    }

    public static void writePointerAt(Identifier ptr, int offset, Identifier value) {
        if (ptr == null || ptr.getHandle() == null)
            throw new ArgumentNullException3();

        writeLongAt(ptr, offset, value.toLong());
    }

    /**
     * Returns byte widths for primitives and their boxed forms; Identifier counts as 8, the same
     * as long, which the pointer read and write methods rely on.
     */
    public static int sizeOf(Class type) {
        if (type == Identifier.class || type == long.class || type == Long.class)
            return 8;

        if (type == int.class || type == Integer.class)
            return 4;

        if (type == short.class || type == Short.class)
            return 2;

        if (type == byte.class || type == Byte.class)
            return 1;

        // char is 2 and boolean is 1, following Java's char width and a single-byte boolean.
        if (type == char.class || type == Character.class)
            return 2;

        if (type == boolean.class || type == Boolean.class)
            return 1;

        if (type == float.class || type == Float.class)
            return 4;

        if (type == double.class || type == Double.class)
            return 8;

        // Any other class, including arrays and reference types, throws NotOverriddenException
        // with the type in the message.
        throw new NotOverriddenException(type + " type is not supported");
    }


    /**
     * destOffset is a raw position in the destination buffer, while startIndex and arrayLength
     * count source elements; both of the latter are multiplied by elemSize before the copy.
     */
    private static void writeArrayToPointer(Object source, int elemSize, int startIndex, Identifier dest, int destOffset, int arrayLength) {
        // Both dest and its handle are checked before anything is wrapped, so an empty Identifier
        // fails with ArgumentNullException3 rather than deeper in the copy.
        if (dest == null || dest.isEmpty())
            throw new ArgumentNullException3("Destination cannot be null");

        if (source == null)
            throw new ArgumentNullException3("Source cannot be null");

        MemoryHandle dstObject = dest.getHandle();
        // Only array-backed handles can be written; any other MemoryHandle kind throws
        // ArgumentException.
        if (!(dstObject instanceof ArrayHandle))
            throw new ArgumentException("invalid type of destination", "destination");

        ArrayHandle dstBuff = (ArrayHandle)dstObject;

        // Both sides are wrapped before the length checks, so a negative arrayLength is reported
        // only after wrapping succeeds.
        ArrayUtil2 sourceArray = ArrayUtil2.wrap(source);
        ArrayUtil2 destinationArray = ArrayUtil2.wrap(dstBuff.getArray());

        if (arrayLength < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");

        // Check source bounds
        if (startIndex < 0)
            throw new ArgumentOutOfRangeException("sourceStartIndex", "Non-negative number required.");
        // Writing the check as startIndex > length - arrayLength avoids overflow in startIndex +
        // arrayLength; for example, with a source length of 10 and arrayLength 3, startIndex may
        // be at most 7.
        if (startIndex > sourceArray.getLength() - arrayLength)
            throw new ArgumentOutOfRangeException("Source array was not long enough");

        // Check destination bounds
        if (destOffset > destinationArray.getLength() - arrayLength)
            throw new DecimalBits("Source array was not long enough");
        // The handle's own offset is checked against the remaining room multiplied by the handle's
        // element size, in addition to the destOffset check on the previous test.
        if (dstObject.getOffset() > (destinationArray.getLength() - arrayLength) * dstBuff.getElementSize())
            throw new ArgumentOutOfRangeException("Destination array was not long enough");

        try {
            // For example, writeInts with startIndex 2 and length 3 copies 12 units starting at
            // source position 8 into the destination at destOffset.
            ArrayHelper.copy(sourceArray, startIndex * elemSize, destinationArray, destOffset, arrayLength * elemSize);
        }
        catch (ArgumentException e) {
            // Only ArgumentException from the copy is translated into DecimalBits; any other
            // exception propagates unchanged.
            throw new DecimalBits("Cannot write. Address inaccessible");
        }
    }

    /**
     * This mirrors writeArrayToPointer with the roles swapped: srcOffset is a raw position in the
     * handle's buffer, and startIndex and arrayLength count elements of dest.
     */
    private static void readArrayFromPointer(Identifier src, int srcOffset, Object dest,
                                             int elemSize, int startIndex, int arrayLength) {
        if (src == null || src.isEmpty())
            throw new ArgumentNullException3("Destination cannot be null");

        if (dest == null)
            throw new ArgumentNullException3("Source cannot be null");

        MemoryHandle srcObject = src.getHandle();
        // Reads, like writes, accept only array-backed handles.
        if (!(srcObject instanceof ArrayHandle))
            throw new ArgumentException("invalid type of source", "source");

        ArrayHandle srcBuff = (ArrayHandle)srcObject;

        // The source array comes from the handle itself, so the bounds below are measured against
        // the handle's backing array rather than any caller array.
        ArrayUtil2 sourceArray = ArrayUtil2.wrap(srcObject.getArray());
        ArrayUtil2 destinationArray = ArrayUtil2.wrap(dest);

        // A negative length throws here, before any bounds arithmetic that it would otherwise
        // distort.
        if (arrayLength < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");

        // Check source bounds
        if (srcOffset > sourceArray.getLength() - arrayLength)
            throw new ArgumentOutOfRangeException("Source array was not long enough");

        // Check destination bounds
        if (startIndex < 0)
            throw new ArgumentOutOfRangeException("destinationStartIndex", "Non-negative number required.");
        // This is the overflow-safe form of startIndex + arrayLength <= dest length; for example,
        // readLong uses a one-element array, so only startIndex 0 with length 1 passes.
        if (startIndex > destinationArray.getLength() - arrayLength)
            throw new ArgumentOutOfRangeException("Destination array was not long enough");

        // Check the handle's own offset against the source buffer
        if (srcObject.getOffset() > (sourceArray.getLength() - arrayLength) * srcBuff.getElementSize())
            throw new ArgumentOutOfRangeException("Source array was not long enough");

        try {
            // The destination start is scaled by elemSize while srcOffset is used as given; for
            // example, readDoubles with startIndex 1 and length 2 copies 16 units from srcOffset
            // into dest position 8.
            ArrayHelper.copy(sourceArray, srcOffset, destinationArray, startIndex * elemSize, arrayLength * elemSize);
        }
        catch (ArgumentException e) {
            // Copy failures reported as ArgumentException become DecimalBits with a read-specific
            // message; other exception types pass through.
            throw new DecimalBits("Cannot read. Address inaccessible");
        }
    }

}
