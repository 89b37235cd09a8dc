/*
 * Holds one array object behind a reflective interface: the private constructor rejects anything
 * that is not an array, wrap maps null to null so every alias factory does too, and the instance
 * members use java.lang.reflect.Array and System.arraycopy so int[], float[] and object arrays are
 * handled alike.
 */
package com.aspose.slides.p6a2feef8.convert;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * A view of a Java array (of any element type) with the members of a .NET array; the static
 * factories all wrap the array they are given without copying it.
 */
public final class ArrayUtil2 {
    private final Object array;

    /**
     * Null passes this check, but the only callers, wrap and deepClone, never pass null.
     */
    private ArrayUtil2(Object array) {
        if (array != null && !array.getClass().isArray()) {
            throw new IllegalArgumentException("not an array: " + array.getClass().getName());
        }
        this.array = array;
    }

    public static ArrayUtil2 wrap(Object array) { return array == null ? null : new ArrayUtil2(array); }
    public static ArrayUtil2 wrapArray(Object array) { return wrap(array); }
    public static ArrayUtil2 asArray(Object array) { return wrap(array); }
    public static ArrayUtil2 of(Object array) { return wrap(array); }
    public static ArrayUtil2 box(Object array) { return wrap(array); }
    public static ArrayUtil2 boxArray(Object array) { return wrap(array); }
    public static ArrayUtil2 fromArray(Object array) { return wrap(array); }
    public static ArrayUtil2 fromJava(Object array) { return wrap(array); }
    public static ArrayUtil2 fromInts(int[] array) { return wrap(array); }
    public static ArrayUtil2 fromFloats(float[] array) { return wrap(array); }

    /** The wrapped Java array. */
    public static Object toArray(ArrayUtil2 wrapper) { return wrapper == null ? null : wrapper.array; }
    public static Object getArray(ArrayUtil2 wrapper) { return toArray(wrapper); }

    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        // Returns a growable ArrayList copy, not a fixed-size view over items.
        List<T> list = new ArrayList<T>(items.length);
        for (T item : items) {
            list.add(item);
        }
        return list;
    }

    public static int length(Object[] array) { return array.length; }

    public static int indexOf(Object[] array, Object value, int start, int count) {
        // Scans positions start to start+count-1 with null-safe equals; indexOf({a, b, a}, a, 1,
        // 2) returns 2, and -1 means no match.
        for (int i = start; i < start + count; i++) {
            if (value == null ? array[i] == null : value.equals(array[i])) {
                return i;
            }
        }
        return -1;
    }

    public static void copy(ArrayUtil2 source, int sourceIndex, ArrayUtil2 destination, int destinationIndex, int length) {
        // The element types must be compatible, and overlapping ranges in the same array copy
        // correctly.
        System.arraycopy(source.array, sourceIndex, destination.array, destinationIndex, length);
    }

    public static void copyArray(ArrayUtil2 source, int sourceIndex, ArrayUtil2 destination, int destinationIndex, int length) {
        copy(source, sourceIndex, destination, destinationIndex, length);
    }

    /**
     * Array.getLength works for primitive arrays, which an Object[] cast would reject.
     */
    public int length() { return Array.getLength(array); }
    public int getLength() { return length(); }
    public int size() { return length(); }
    public int count() { return length(); }

    /** Copies every element into destination, starting at index. */
    public void copyTo(ArrayUtil2 destination, int index) {
        // Throws when destination is shorter than index plus this array's length.
        System.arraycopy(array, 0, destination.array, index, length());
    }

    /** A wrapper of a shallow copy of the array. */
    public ArrayUtil2 deepClone() {
        // The component type is kept, so an int[] source yields a new int[].
        Object copy = Array.newInstance(array.getClass().getComponentType(), length());
        System.arraycopy(array, 0, copy, 0, length());
        return new ArrayUtil2(copy);
    }
}
