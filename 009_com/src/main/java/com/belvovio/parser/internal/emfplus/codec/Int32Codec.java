/*
 * Reads and writes single 32-bit integers and fixed-count arrays of them with no length prefix, so
 * callers supply the count when reading.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

/**
 * EmfPlus 32-bit signed integer codec.
 */
public final class Int32Codec {
    public static int readInt(BinaryReader reader) {
        return reader.readInt32();
    }

    public static void writeInt(int val, BinaryWriter writer) {
        writer.writeInt32(val);
    }

    /**
     * A count of zero yields an empty array, while a negative count makes array creation throw
     * NegativeArraySizeException.
     */
    public static int[] readInts(int count, BinaryReader reader) {
        int[] vals = new int[count];
        for (int i = 0; i < vals.length; i++) {
            vals[i] = reader.readInt32();
        }
        return vals;
    }

    /**
     * Only the values are written, so the reader must learn the count from elsewhere.
     */
    public static void writeInts(int[] val, BinaryWriter writer) {
        for (int i = 0; i < val.length; i++) {
            writer.writeInt32(val[i]);
        }
    }
}
