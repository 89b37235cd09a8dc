/*
 * Wraps a MemoryPointer as an integer-like handle. Equality and the hash code follow the wrapped
 * pointer. toInt64 packs the pointer's key into the high 32 bits and its offset into the low bits,
 * and toString prints that number in the invariant culture.
 */
package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.internal.compat.arrays.ms.System.Globalization.CultureInfo;
import com.belvovio.parser.internal.common.ms.core.memory.MemoryPointer;

public class IntPtr {
    /**
     * Shared handle that wraps MemoryPointer.NULL.
     */
    public static final IntPtr Zero = new IntPtr(MemoryPointer.NULL);

    private final MemoryPointer pointer;

    public IntPtr(long value) {
        this.pointer = MemoryPointer.fromPointer(value);
    }

    /**
     * A null argument is replaced with MemoryPointer.NULL, so handles built this way never hold
     * null.
     */
    public IntPtr(MemoryPointer pointer) {
        if (pointer == null) {
            pointer = MemoryPointer.NULL;
        }

        this.pointer = pointer;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof IntPtr && pointersEqual(this, (IntPtr) obj);
    }

    @Override
    public int hashCode() {
        return pointer != null ? pointer.hashCode() : 0;
    }

    public long toInt64() {
        // Shifts the key left by 32 bits and ORs in the offset. A key of 1 and an offset of 16
        // give 0x100000010, which is 4294967312.
        return ((long) pointer.getKey() << 32) | (long) pointer.getOffset();
    }

    @Override
    public String toString() {
        return Int64.toString(toInt64(), CultureInfo.getInvariantCulture());
    }

    /**
     * Both arguments must be non-null, because a null one throws NullPointerException when its
     * pointer field is read.
     */
    public static boolean pointersEqual(IntPtr a, IntPtr b) {
        return a.pointer.equals(b.pointer);
    }

    public MemoryPointer getPointer() {
        return pointer;
    }
}
