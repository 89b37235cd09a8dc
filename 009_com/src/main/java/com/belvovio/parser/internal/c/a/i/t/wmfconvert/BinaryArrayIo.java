/*
 * Static helpers for the binary reader and writer. They read and write fixed-count arrays of
 * 16-bit, 32-bit and float values, pad or align the underlying stream position, and code strings
 * with the encoding provider's two-byte Unicode encoding. Readers take an element count and
 * consume exactly that many values. Writers emit every element with no length prefix, so counts
 * are recorded separately, as writePathCounts does for point paths.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfconvert;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.encoding.EncodingProvider;

public final class BinaryArrayIo
{
    public static short[] readShortArray(final int n, final BinaryReader binaryReader) {
        final short[] array = new short[n];
        for (int i = 0; i < array.length; ++i) {
            array[i] = binaryReader.readInt16();
        }
        return array;
    }
    
    public static void writeShortArray(final short[] array, final BinaryWriter binaryWriter) {
        for (int i = 0; i < array.length; ++i) {
            binaryWriter.write(array[i]);
        }
    }
    
    public static int[] readIntArray(final int n, final BinaryReader binaryReader) {
        final int[] array = new int[n];
        for (int i = 0; i < array.length; ++i) {
            array[i] = binaryReader.readInt32();
        }
        return array;
    }
    
    /**
     * Total number of points across all paths; an empty outer array gives 0.
     */
    public static int countSegments(final Point2[][] array) {
        int n = 0;
        final Point2[][] array2 = array;
        for (int length = array2.length, i = 0; i < length; ++i) {
            n += array2[i].length;
        }
        return n;
    }
    
    /**
     * Writes one 32-bit count per path, in path order, and none of the points themselves.
     */
    public static void writePathCounts(final BinaryWriter binaryWriter, final Point2[][] array) {
        for (final Point2[] array2 : array) {
            binaryWriter.writeInt32(array2.length);
        }
    }
    
    /**
     * Skips forward to the next multiple of n. E.g. at position 10 with n = 4 the remainder is 2,
     * so it seeks 2 bytes relative to the current position to reach 12. An aligned position does
     * not move, and n must be non-zero.
     */
    public static void alignReader(final BinaryReader binaryReader, final int n) {
        final Stream stream = binaryReader.getBaseStream();
        final int n2 = (int)(stream.getPosition() % n);
        if (n2 > 0) {
            stream.seek(n - n2, 1);
        }
    }
    
    /**
     * Same alignment as alignReader, but it writes zero bytes instead of seeking; e.g. at position
     * 13 with n = 8 it writes 3 zeros.
     */
    public static void alignWriter(final BinaryWriter binaryWriter, final int n) {
        final int n2 = (int)(binaryWriter.getBaseStream().getPosition() % n);
        if (n2 > 0) {
            binaryWriter.write(new byte[n - n2]);
        }
    }
    
    public static void writePadding(final BinaryWriter binaryWriter, final int n) {
        if (n > 0) {
            binaryWriter.write(new byte[n]);
        }
    }
    
    /**
     * Returns the padding needed to reach a multiple of n2 once n more bytes are written, and
     * writes nothing. E.g. at position 6 with n = 3 and n2 = 4, (6+3) % 4 = 1, so 3 is returned.
     */
    public static int paddingFor(final BinaryWriter binaryWriter, final int n, final int n2) {
        int n3 = (int)((binaryWriter.getBaseStream().getPosition() + n) % n2);
        if (n3 != 0) {
            n3 = n2 - n3;
        }
        return n3;
    }
    
    /**
     * Bytes needed to pad a length of n up to a multiple of n2; e.g. n = 10 and n2 = 4 give 2,
     * while n = 8 gives 0.
     */
    public static int alignmentPadding(final int n, final int n2) {
        int n3 = n % n2;
        if (n3 != 0) {
            n3 = n2 - n3;
        }
        return n3;
    }
    
    public static float[] readFloatArray(final int n, final BinaryReader binaryReader) {
        final float[] array = new float[n];
        for (int i = 0; i < array.length; ++i) {
            array[i] = binaryReader.readSingle();
        }
        return array;
    }
    
    public static void writeFloatArray(final float[] array, final BinaryWriter binaryWriter) {
        for (int i = 0; i < array.length; ++i) {
            binaryWriter.write(array[i]);
        }
    }
    
    /**
     * n counts characters, and two bytes are read for each.
     */
    public static String readString(final int n, final BinaryReader binaryReader) {
        return EncodingProvider.getUnicode().getString(binaryReader.readBytes(n << 1));
    }
    
    /**
     * Writes no length or terminator, so the reader must already know the character count.
     */
    public static void writeString(final String s, final BinaryWriter binaryWriter) {
        final byte[] bytes = EncodingProvider.getUnicode().getBytes(s);
        binaryWriter.write(bytes, 0, bytes.length);
    }
    
    public static byte[] encodeUnicode(final String s) {
        return EncodingProvider.getUnicode().getBytes(s);
    }
    
    // Decodes up to the first two-byte null terminator.
    public static String decodeUnicode(final byte[] array) {
        // Clearing the low bit drops an odd trailing byte. Only pairs starting at even offsets are
        // tested, so a zero pair that straddles two characters is not taken as the terminator;
        // e.g. bytes 41 00 00 00 stop at offset 2. With no terminator, every byte up to the even
        // length is decoded.
        int n = array.length & ~1;
        int i = 0;
        while (i < array.length - 1) {
            if ((array[i] & 0xFF) == 0x0 && (array[i + 1] & 0xFF) == 0x0) {
                n = i;
                break;
            }
            i += 2;
        }
        return EncodingProvider.getUnicode().getString(array, 0, n);
    }
    
    public static byte[] encodeFixedString(final String s) {
        // The text goes into a fixed 64-byte field whose unused tail stays zero. The first check
        // requires at most 32 characters, and the second requires that each character took exactly
        // two bytes.
        DebugLog.checkCondition(s.length() <= 32);
        final byte[] array = new byte[64];
        final int written = EncodingProvider.getUnicode().getBytes(s, 0, s.length(), array, 0);
        DebugLog.checkCondition(s.length() * 2 == written);
        return array;
    }
}
