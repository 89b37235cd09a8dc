/*
 * Converts colors between a packed ARGB int and a stored four-byte form: red, green, blue, then a
 * zero byte.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfconvert;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public final class ColorIo
{
    // Reads an RGB color followed by a reserved byte; the result is fully opaque.
    public static int readColor(final BinaryReader binaryReader) {
        final int red = binaryReader.readByte() & 0xFF;
        final int green = binaryReader.readByte() & 0xFF;
        final int blue = binaryReader.readByte() & 0xFF;
        binaryReader.readByte();
        // E.g. the bytes 10 20 30 followed by any fourth byte give 0xFF102030.
        return 0xFF000000 | red << 16 | green << 8 | blue;
    }
    
    /**
     * The alpha byte of n is not written; a zero byte takes the fourth slot.
     */
    public static void writeColor(final BinaryWriter binaryWriter, final int n) {
        binaryWriter.write((byte)(n >> 16 & 0xFF));
        binaryWriter.write((byte)(n >> 8 & 0xFF));
        binaryWriter.write((byte)(n & 0xFF));
        binaryWriter.write((byte)0);
    }
}
