package com.aspose.email.internal.collections;

import com.aspose.email.system.Array;

/**
 * Array copies, as {@link Array#copy(Array, int, Array, int, int)} does them.
 */
public final class ArrayHelper {
    private ArrayHelper() {
    }

    /** Copies length items from source at sourceIndex to destination at destinationIndex. */
    public static void copy(Array source, int sourceIndex, Array destination, int destinationIndex, int length) {
        Array.copy(source, sourceIndex, destination, destinationIndex, length);
    }
}
