/*
 * Provides two helpers over a BinaryReader: one reads a single 32-bit integer, the other reads a
 * given number of them in stream order. A length of zero yields an empty array and reads nothing.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;

public class PrimitiveReader {
    public static int readInt(BinaryReader reader) {
        return reader.readInt32();
    }

    public static int[] readIntArray(int length, BinaryReader reader) {
        int[] array = new int[length];

        for (int i = 0; i < array.length; i++) {
            array[i] = reader.readInt32();
        }

        return array;
    }
}
