/*
 * Copies a slice of a primitive or boxed-primitive array into a little-endian ByteBuffer and can
 * write it back later. A wrap factory turns a byte offset and byte count into the range of whole
 * elements they touch, checks that range against the array's byte length, allocates a buffer for
 * exactly those elements and fills it at once. Callers read or change the bytes through getBuffer,
 * learn which byte block of the array it holds from getOffset and getByteCount, and call
 * copyFromBuffer to store the bytes back into the same elements of the array the object keeps.
 */
package com.aspose.slides.internal.interop.system;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.nio.ShortBuffer;

/**
 * All fields are set once in the constructor, and both fillBuffer and copyFromBuffer walk the same
 * element range.
 */
public class PrimitiveArrayBuffer {
    /**
     * Kept by reference so that copyFromBuffer writes into the caller's own array, not into a
     * copy.
     */
    private Object array;
    private ElementType elementType;
    private ByteBuffer buffer;
    private int elementSize;
    /**
     * Inclusive element indices; the byte range the caller asked for is widened outward to whole
     * elements.
     */
    private int startIndex;
    private int endIndex;

    /**
     * The element type comes from the runtime component type of the array, so an int[] resolves
     * through int.class and an Integer[] through Integer.class.
     */
    private PrimitiveArrayBuffer(Object array, final int offset, final int count) {
        this(array, offset, count, elementTypeOf(componentTypeOf(array)));
    }

    /**
     * The element size is derived from the type here; only the public wrap overload with an
     * explicit size skips this step.
     */
    private PrimitiveArrayBuffer(Object array, final int offset, final int count, final ElementType elementType) {
        this(array, offset, count, elementType, elementSizeOf(elementType));
    }

    private PrimitiveArrayBuffer(
        Object array,
        final int offset,
        final int count,
        final ElementType elementType,
        final int elementSize) {
        this.array = array;
        this.elementType = elementType;
        this.elementSize = elementSize;

        // Runs before any index or allocation is computed, so an offset or count that does not fit
        // the array's byte length fails with ArgumentException.
        checkBounds(array, offset, count, elementSize);

        // Integer division widens the byte range to whole elements: for an int array with offset 5
        // and count 6, bytes 5 to 10 give startIndex 1 and endIndex 10 / 4 = 2.
        this.startIndex = offset / elementSize;
        this.endIndex = (offset + count - 1) / elementSize;
        // The buffer holds exactly the covered elements; in the example above that is (2 - 1 + 1)
        // * 4 = 8 bytes.
        this.buffer = ByteBuffer.allocate(getByteCount());
        // The order must be set before fillBuffer, because the typed views it creates take the
        // buffer's byte order at the moment they are made.
        this.buffer.order(ByteOrder.LITTLE_ENDIAN);

        fillBuffer(array, elementType);
    }

    /**
     * Offset and count are in bytes, and the byte length is the element count times elementSize;
     * for an int array of 4 elements (16 bytes) and count 6, offsets up to 10 pass and 11 throws.
     */
    public static void checkBounds(Object array, final int offset, final int count, final int elementSize) {
        if (offset > Array.getLength(array) * elementSize - count)
            throw new ArgumentException("Offset or count were out of bounds");
    }

    /// Fill buffer from array
    private void fillBuffer(Object array, final ElementType elementType) {
        // One-byte types are put straight into the buffer, which moves its own position; wider
        // types write through a typed view that starts at position 0 and has its own position, so
        // the buffer's position stays 0 for them.
        int i;
        switch (elementType) {
            // Each boolean takes one byte, 1 for true and 0 for false.
            case BooleanPrimitive: {
                boolean[] arr = (boolean[]) (boolean[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    buffer.put((byte) (arr[i] ? 1 : 0));
            }
            break;

            // Each Boolean is unboxed in the condition, so a null element fails with
            // NullPointerException; the other boxed cases unbox the same way when put.
            case BooleanObject: {
                Boolean[] arr = (Boolean[]) (Boolean[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    buffer.put((byte) (arr[i] ? 1 : 0));
            }
            break;

            case BytePrimitive: {
                byte[] arr = (byte[]) (byte[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    buffer.put(arr[i]);
            }
            break;

            case ByteObject: {
                Byte[] arr = (Byte[]) (Byte[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    buffer.put(arr[i]);
            }
            break;

            // The short view shares the buffer's bytes, so each put writes two little-endian bytes
            // into the backing buffer.
            case ShortPrimitive: {
                ShortBuffer buf = buffer.asShortBuffer();
                short[] arr = (short[]) (short[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    buf.put(arr[i]);
            }
            break;

            case ShortObject: {
                ShortBuffer buf = buffer.asShortBuffer();
                Short[] arr = (Short[]) (Short[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    buf.put(arr[i]);
            }
            break;

            // Each char is stored as a two-byte UTF-16 code unit in little-endian order.
            case CharPrimitive: {
                CharBuffer buf = buffer.asCharBuffer();
                char[] arr = (char[]) (char[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    buf.put(arr[i]);
            }
            break;

            case CharObject: {
                CharBuffer buf = buffer.asCharBuffer();
                Character[] arr = (Character[]) (Character[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    buf.put(arr[i]);
            }
            break;

            case IntPrimitive: {
                IntBuffer buf = buffer.asIntBuffer();
                int[] arr = (int[]) (int[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    buf.put(arr[i]);
            }
            break;

            case IntObject: {
                IntBuffer buf = buffer.asIntBuffer();
                Integer[] arr = (Integer[]) (Integer[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    buf.put(arr[i]);
            }
            break;

            case FloatPrimitive: {
                FloatBuffer buf = buffer.asFloatBuffer();
                float[] arr = (float[]) (float[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    buf.put(arr[i]);
            }
            break;

            case FloatObject: {
                FloatBuffer buf = buffer.asFloatBuffer();
                Float[] arr = (Float[]) (Float[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    buf.put(arr[i]);
            }
            break;

            case LongPrimitive: {
                LongBuffer buf = buffer.asLongBuffer();
                long[] arr = (long[]) (long[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    buf.put(arr[i]);
            }
            break;

            case LongObject: {
                LongBuffer buf = buffer.asLongBuffer();
                Long[] arr = (Long[]) (Long[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    buf.put(arr[i]);
            }
            break;

            case DoublePrimitive: {
                DoubleBuffer buf = buffer.asDoubleBuffer();
                double[] arr = (double[]) (double[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    buf.put(arr[i]);
            }
            break;

            case DoubleObject: {
                DoubleBuffer buf = buffer.asDoubleBuffer();
                Double[] arr = (Double[]) (Double[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    buf.put(arr[i]);
            }
            break;

            // Reached for any ElementType value that none of the sixteen cases names.
            default:
                throw new ArgumentException("Object must be an array of primitive.");
        }
    }

    /// Copies data from buffer to array
    public void copyFromBuffer() {
        // The reset is needed because the one-byte fill left the position at the end; it also
        // makes the typed views below start at byte 0.
        buffer.position(0);
        int i;
        switch (elementType) {
            // Any nonzero byte reads back as true, not only 1.
            case BooleanPrimitive: {
                boolean[] arr = (boolean[]) (boolean[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    arr[i] = buffer.get() != 0;
            }
            break;

            case BooleanObject: {
                Boolean[] arr = (Boolean[]) (Boolean[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    arr[i] = buffer.get() != 0;
            }
            break;

            case BytePrimitive: {
                byte[] arr = (byte[]) (byte[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    arr[i] = buffer.get();
            }
            break;

            case ByteObject: {
                Byte[] arr = (Byte[]) (Byte[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    arr[i] = buffer.get();
            }
            break;

            case ShortPrimitive: {
                ShortBuffer buf = buffer.asShortBuffer();
                short[] arr = (short[]) (short[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    arr[i] = buf.get();
            }
            break;

            case ShortObject: {
                ShortBuffer buf = buffer.asShortBuffer();
                Short[] arr = (Short[]) (Short[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    arr[i] = buf.get();
            }
            break;

            case CharPrimitive: {
                CharBuffer buf = buffer.asCharBuffer();
                char[] arr = (char[]) (char[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    arr[i] = buf.get();
            }
            break;

            case CharObject: {
                CharBuffer buf = buffer.asCharBuffer();
                Character[] arr = (Character[]) (Character[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    arr[i] = buf.get();
            }
            break;

            case IntPrimitive: {
                IntBuffer buf = buffer.asIntBuffer();
                int[] arr = (int[]) (int[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    arr[i] = buf.get();
            }
            break;

            case IntObject: {
                IntBuffer buf = buffer.asIntBuffer();
                Integer[] arr = (Integer[]) (Integer[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    arr[i] = buf.get();
            }
            break;

            case FloatPrimitive: {
                FloatBuffer buf = buffer.asFloatBuffer();
                float[] arr = (float[]) (float[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    arr[i] = buf.get();
            }
            break;

            case FloatObject: {
                FloatBuffer buf = buffer.asFloatBuffer();
                Float[] arr = (Float[]) (Float[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    arr[i] = buf.get();
            }
            break;

            case LongPrimitive: {
                LongBuffer buf = buffer.asLongBuffer();
                long[] arr = (long[]) (long[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    arr[i] = buf.get();
            }
            break;

            case LongObject: {
                LongBuffer buf = buffer.asLongBuffer();
                Long[] arr = (Long[]) (Long[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    arr[i] = buf.get();
            }
            break;

            case DoublePrimitive: {
                DoubleBuffer buf = buffer.asDoubleBuffer();
                double[] arr = (double[]) (double[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    arr[i] = buf.get();
            }
            break;

            case DoubleObject: {
                DoubleBuffer buf = buffer.asDoubleBuffer();
                Double[] arr = (Double[]) (Double[]) array;
                for (i = startIndex; i <= endIndex; i++)
                    arr[i] = buf.get();
            }
            break;

            default:
                throw new ArgumentException("Object must be an array of primitive.");
        }
    }

    /**
     * Infers the element type and size from the array itself; throws ArgumentException if the
     * argument is not an array.
     */
    public static PrimitiveArrayBuffer wrap(Object array, final int offset, final int count) {
        return new PrimitiveArrayBuffer(array, offset, count);
    }

    /**
     * The given elementSize is used for the bounds check, the element range and the allocation in
     * place of the size implied by elementType.
     */
    public static PrimitiveArrayBuffer wrap(
        Object array,
        final int offset,
        final int count,
        final ElementType elementType,
        final int elementSize) {
        return new PrimitiveArrayBuffer(array, offset, count, elementType, elementSize);
    }

    /**
     * Returns the live buffer, not a copy, so bytes changed through it are what copyFromBuffer
     * later stores into the array.
     */
    public ByteBuffer getBuffer() {
        return buffer;
    }

    /// Offset of array block corresponding this buffer (in bytes)
    public int getOffset() {
        // The byte offset of the first covered element, which can be lower than the requested
        // offset; in the int example with offset 5 it is 1 * 4 = 4.
        return startIndex * elementSize;
    }

    /// Size of array block corresponding this buffer (in bytes)
    public int getByteCount() {
        // Counts whole elements, so it can exceed the requested count; in the int example a
        // request for 6 bytes gives 8.
        return (endIndex - startIndex + 1) * elementSize;
    }

    /**
     * A null array fails with NullPointerException on getClass before the array check runs.
     */
    public static Class<?> componentTypeOf(Object array) {
        final Class<?> arrayClass = array.getClass();
        if (!arrayClass.isArray()) {
            throw new ArgumentException("Object must be an array.");
        }

        return arrayClass.getComponentType();
    }

    public static ElementType elementTypeOf(final Class<?> declaringType) {
        return ElementType.fromClass(declaringType);
    }

    /**
     * Sizes follow the Java widths of each primitive, with boolean stored as one byte; the boxed
     * types use the same size as their primitive.
     */
    public static int elementSizeOf(final ElementType elementType) {
        switch (elementType) {
            case BooleanPrimitive:
            case BooleanObject:
            case BytePrimitive:
            case ByteObject: {
                return 1;
            }

            case ShortPrimitive:
            case ShortObject:
            case CharPrimitive:
            case CharObject: {
                return 2;
            }

            case IntPrimitive:
            case IntObject:
            case FloatPrimitive:
            case FloatObject: {
                return 4;
            }

            case LongPrimitive:
            case LongObject:
            case DoublePrimitive:
            case DoubleObject: {
                return 8;
            }

            default: {
                throw new ArgumentException("Object must be an array of primitive.");
            }
        }
    }
}
