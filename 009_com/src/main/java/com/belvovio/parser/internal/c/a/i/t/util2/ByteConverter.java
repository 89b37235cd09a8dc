/*
 * Reads and writes numbers as byte arrays through ByteHelper, and formats byte ranges as
 * hyphen-separated hex. Each reader shifts the caller's offset left by three before passing it on,
 * so ofs 2 reaches ByteHelper as 16. Every call also passes the same true flag. The unsigned
 * readers widen the signed result with a mask, so a 16-bit read of -1 becomes 65535 and a 32-bit
 * read of -1 becomes 4294967295.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.core.common.runtime.system.helpers.ByteHelper;

public class ByteConverter {

    public static int getUInt16(byte[] bArr, int ofs) {
        return ByteHelper.readInt16(bArr, ofs << 3, true) & 0xffff; // UInt16.MaxValue;
    }

    public static long getUInt32(byte[] bArr, int ofs) {
        return ByteHelper.readInt32(bArr, ofs << 3, true) & 0xffffffffL; // UInt32.MaxValue;
    }

    public static long getInt64(byte[] bArr, int ofs) {
        return ByteHelper.readInt64(bArr, ofs << 3, true);
    }

    public static int getInt16(byte[] bArr, int ofs) {
        return ByteHelper.readInt16(bArr, ofs << 3, true);
    }

    public static int getInt32(byte[] bArr, int ofs) {
        return ByteHelper.readInt32(bArr, ofs << 3, true);
    }

    /**
     * Returns the same signed long as getInt64, so values above Long.MAX_VALUE come back negative.
     */
    public static long getUInt64(byte[] bArr, int ofs) {
        return ByteHelper.readInt64(bArr, ofs << 3, true);
    }

    public static float getSingle(byte[] bArr, int ofs) {
        return ByteHelper.readSingle(bArr, ofs << 3, true);
    }

    public static double getDouble(byte[] bArr, int ofs) {
        return ByteHelper.readDouble(bArr, ofs << 3, true);
    }

    public static byte[] getBytes(double val) {
        return ByteHelper.getBytes(val, true);
    }

    public static byte[] getBytes(float val) {
        return ByteHelper.getBytes(val, true);
    }

    public static byte[] getBytes(short val) {
        return ByteHelper.getBytes(val, true);
    }

    /**
     * Keeps only the low 16 bits, so 65536 writes the same bytes as 0, and 65535 the same bytes as
     * short -1.
     */
    public static byte[] getBytesUInt16(int val) {
        return ByteHelper.getBytes((short) (val & 0xffff), true);
    }

    public static byte[] getBytesInt32(int val) {
        return ByteHelper.getBytes(val, true);
    }

    public static byte[] getBytesUInt32(long val) {
        return ByteHelper.getBytes((int) (val & 0xffffffff), true);
    }

    public static byte[] getBytesInt64(long val) {
        return ByteHelper.getBytes(val, true);
    }

    public static byte[] getBytesUInt64(long val) {
        return ByteHelper.getBytes(val, true);
    }

    public static String toHexString(byte[] bytes) {
        return toHexStringFrom(bytes, 0);
    }

    /**
     * The range runs from startIndex to the end of the array, so startIndex equal to bytes.length
     * gives an empty range.
     */
    public static String toHexStringFrom(byte[] bytes, int startIndex) {
        return toHexStringRange(bytes, startIndex, bytes.length - startIndex);
    }

    /**
     * The range is copied into a new array first. A negative length throws
     * NegativeArraySizeException, and a range past the end throws from System.arraycopy.
     */
    public static String toHexStringRange(byte[] bytes, int startIndex, int length) {
        byte[] bArr = new byte[length];
        System.arraycopy(bytes, startIndex, bArr, 0, length);
        return ByteHelper.toHexString(bArr, ByteHelper.LetterCase.DEFAULT, ByteHelper.Separator.HYPHEN, false,
                ByteHelper.Layout.DEFAULT);
    }
}
