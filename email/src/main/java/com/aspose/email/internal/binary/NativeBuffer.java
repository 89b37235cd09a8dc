package com.aspose.email.internal.binary;

import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A little-endian byte view of a range of a primitive array. The view covers the whole elements that
 * hold the requested byte range; {@link #release()} writes the bytes of the view back into the array.
 */
public class NativeBuffer {
    private final Object array;
    private final ElementType type;
    private final int typeSize;
    private final int firstElement;
    private final int elementCount;
    private final ByteBuffer bytes;

    private NativeBuffer(Object array, ElementType type, int typeSize, int firstElement, int elementCount) {
        this.array = array;
        this.type = type;
        this.typeSize = typeSize;
        this.firstElement = firstElement;
        this.elementCount = elementCount;
        this.bytes = ByteBuffer.allocate(elementCount * typeSize).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = firstElement; i < firstElement + elementCount; i++) {
            put(bytes, array, type, i);
        }
        bytes.rewind();
    }

    /** The Java array behind an {@link Array} box, or the object itself. */
    public static Object unwrap(Object array) {
        if (array instanceof Array) {
            return Array.unboxing((Array) array);
        }
        return array;
    }

    public static ElementType elementTypeOf(Object array) {
        if (array instanceof byte[]) return ElementType.BYTE;
        if (array instanceof boolean[]) return ElementType.BOOLEAN;
        if (array instanceof char[]) return ElementType.CHAR;
        if (array instanceof short[]) return ElementType.SHORT;
        if (array instanceof int[]) return ElementType.INT;
        if (array instanceof long[]) return ElementType.LONG;
        if (array instanceof float[]) return ElementType.FLOAT;
        if (array instanceof double[]) return ElementType.DOUBLE;
        throw new ArgumentException("array");
    }

    public static int sizeOf(ElementType type) {
        switch (type) {
            case BOOLEAN:
            case BYTE:
                return 1;
            case CHAR:
            case SHORT:
                return 2;
            case INT:
            case FLOAT:
                return 4;
            default:
                return 8;
        }
    }

    /** A view of the elements of array that hold the bytes [byteOffset, byteOffset + byteCount). */
    public static NativeBuffer of(Object array, int byteOffset, int byteCount, ElementType type, int typeSize) {
        checkBounds(array, byteOffset, byteCount, typeSize);
        int first = byteOffset / typeSize;
        int end = (byteOffset + byteCount + typeSize - 1) / typeSize;
        return new NativeBuffer(array, type, typeSize, first, end - first);
    }

    /** Throws when the byte range [byteOffset, byteOffset + byteCount) lies outside the array. */
    public static void checkBounds(Object array, int byteOffset, int byteCount, int align) {
        long length = (long) java.lang.reflect.Array.getLength(array) * align;
        if (byteOffset < 0 || byteCount < 0 || (long) byteOffset + byteCount > length) {
            throw new ArgumentException("offset and count do not fit the array");
        }
    }

    /** The byte offset in the array where the view starts. */
    public int offset() {
        return firstElement * typeSize;
    }

    public ByteBuffer asByteBuffer() {
        return bytes;
    }

    /** Writes the bytes of the view back into the array. */
    public void release() {
        ByteBuffer in = bytes.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        in.rewind();
        for (int i = firstElement; i < firstElement + elementCount; i++) {
            get(in, array, type, i);
        }
    }

    private static void put(ByteBuffer b, Object a, ElementType t, int i) {
        switch (t) {
            case BOOLEAN: b.put((byte) (((boolean[]) a)[i] ? 1 : 0)); break;
            case BYTE: b.put(((byte[]) a)[i]); break;
            case CHAR: b.putChar(((char[]) a)[i]); break;
            case SHORT: b.putShort(((short[]) a)[i]); break;
            case INT: b.putInt(((int[]) a)[i]); break;
            case LONG: b.putLong(((long[]) a)[i]); break;
            case FLOAT: b.putFloat(((float[]) a)[i]); break;
            default: b.putDouble(((double[]) a)[i]); break;
        }
    }

    private static void get(ByteBuffer b, Object a, ElementType t, int i) {
        switch (t) {
            case BOOLEAN: ((boolean[]) a)[i] = b.get() != 0; break;
            case BYTE: ((byte[]) a)[i] = b.get(); break;
            case CHAR: ((char[]) a)[i] = b.getChar(); break;
            case SHORT: ((short[]) a)[i] = b.getShort(); break;
            case INT: ((int[]) a)[i] = b.getInt(); break;
            case LONG: ((long[]) a)[i] = b.getLong(); break;
            case FLOAT: ((float[]) a)[i] = b.getFloat(); break;
            default: ((double[]) a)[i] = b.getDouble(); break;
        }
    }
}
