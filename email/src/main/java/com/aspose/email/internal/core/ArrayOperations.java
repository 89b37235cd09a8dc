package com.aspose.email.internal.core;

import com.aspose.email.system.Array;

/** Array copying: see {@link Array#copy(Array, int, Array, int, int)}. */
public final class ArrayOperations {

    private ArrayOperations() {
    }

    /** Copies length elements from source (from sourceIndex) to destination (from destinationIndex). */
    public static void copy(Array source, int sourceIndex, Array destination, int destinationIndex, int length) {
        Array.copy(source, sourceIndex, destination, destinationIndex, length);
    }
}
