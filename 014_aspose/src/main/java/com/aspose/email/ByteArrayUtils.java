/*
 * Static helpers for byte, char and string sequences: byte-array equality, writing runs of zero
 * bytes to a stream, joining arrays, matching a pattern at an offset, and searching for or
 * substituting byte patterns. containsAny and replaceAll both scan the data one position at a
 * time. At each position they check the first byte cheaply, then call the byte[] startsWithAt
 * overload to confirm the whole match. The only shared state is the zero buffer, which this class
 * only reads from.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class ByteArrayUtils {
    /**
     * Identical references, as judged by ArrayComparer.isSameArray, are equal at once; if exactly
     * one is null the result is false. Otherwise lengths are compared, then each byte in turn, so
     * {1,2} and {1,3} differ at index 1.
     */
    static boolean bytesEqual(byte[] dataA, byte[] dataB) {
        if (ArrayComparer.isSameArray(dataA, dataB)) {
            return true;
        }
        if (dataA == null || dataB == null) {
            return false;
        }
        if (dataA.length != dataB.length) {
            return false;
        }
        for (int i = 0; i < dataA.length; i++) {
            if (dataA[i] != dataB[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * A shared 65536-byte block of zeros that writeZeros writes from in chunks, so no buffer of
     * the full requested size is ever allocated.
     */
    private static final byte[] zeroBuffer = new byte[64 * 1024];

    /**
     * Writes count zero bytes as whole 65536-byte blocks followed by one partial block, and a
     * count below 1 writes nothing. For count 150000 that is 2 full blocks (131072 bytes) plus a
     * remainder of 18928.
     */
    static void writeZeros(Stream stream, int count) {
        ArgumentGuard.requireNonNull(stream, StringDecoder.decodeString(new byte[]{}));
        if (count < 1) {
            return;
        }
        int fullBufferCount = count / zeroBuffer.length;
        int remainder = count - fullBufferCount * zeroBuffer.length;

        for (int i = 0; i < fullBufferCount; i++) {
            stream.write(zeroBuffer, 0, zeroBuffer.length);
        }
        // This runs even when the remainder is 0, which issues a zero-length write.
        stream.write(zeroBuffer, 0, remainder);
    }

    /**
     * Appends every non-null array, in iteration order, into one new array, skipping nulls, so
     * {1}, null, {2,3} gives {1,2,3}. The checked IOException from ByteArrayOutputStream.write is
     * wrapped in AsposeException.
     */
    public static byte[] concat(Iterable<byte[]> arrays) {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        for (byte[] val : arrays) {
            if (val != null) {
                try {
                    result.write(val);
                } catch (IOException e) {
                    throw new AsposeException(e);
                }
            }
        }
        return result.toByteArray();
    }

    /**
     * Varargs form with the same null-skipping rule as the Iterable overload.
     */
    public static byte[] concat(byte[]... arrays) {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        for (byte[] val : arrays) {
            if (val != null) {
                try {
                    result.write(val);
                } catch (IOException e) {
                    throw new AsposeException(e);
                }
            }
        }
        return result.toByteArray();
    }

    /**
     * True when subData's characters appear in data starting at offset. The result is false when
     * the match would run past the end: with data length 5, offset 3 and subData length 3, six
     * chars are needed and the length check fails.
     */
    public static boolean startsWithAt(char[] data, int offset, String subData) {
        if (data.length < offset + subData.length()) {
            return false;
        }
        for (int i = 0; i < subData.length(); i++) {
            if (data[offset + i] != subData.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same test over a String, comparing s char by char with data from offset onward.
     */
    public static boolean startsWithAt(String data, int offset, String s) {
        if (data.length() < offset + s.length()) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (data.charAt(offset + i) != s.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Byte form, which also guards both arrays against null before the bounds check; containsAny
     * and replaceAll both rely on it.
     */
    public static boolean startsWithAt(byte[] data, int offset, byte[] s) {
        ArgumentGuard.requireNonNull(data, StringDecoder.decodeString(new byte[]{}));
        ArgumentGuard.requireNonNull(s, StringDecoder.decodeString(new byte[]{}));
        if (data.length < offset + s.length) {
            return false;
        }
        for (int i = 0; i < s.length; i++) {
            if (data[offset + i] != s[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * At each position of data, any pattern whose first byte matches is confirmed with
     * startsWithAt, returning at the first full match. Work grows with data length times pattern
     * count, and every pattern needs at least one byte because anyEntry[0] is read.
     */
    public static boolean containsAny(byte[] data, Iterable<byte[]> any) {
        for (int i = 0; i < data.length; i++) {
            for (byte[] anyEntry : any) {
                if (data[i] == anyEntry[0]) {
                    if (startsWithAt(data, i, anyEntry)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Copies data left to right with non-overlapping substitutions. At each position the first
     * pair in iteration order whose key matches wins: its value is written and the scan skips past
     * the whole key. Otherwise the single byte is copied and the scan moves on by one. With data
     * {1,2,3} and the pair {2,3}->{9}, the result is {1,9}.
     */
    public static MemoryStream replaceAll(byte[] data, Iterable<KeyValuePair<byte[], byte[]>> replacements) {
        MemoryStream result = new MemoryStream(data.length * 2);
        int i = 0;
        for (; i < data.length; ) {
            boolean replaced = false;
            for (KeyValuePair<byte[], byte[]> pair : replacements) {
                if (data[i] == pair.getKey()[0] && startsWithAt(data, i, pair.getKey())) {
                    result.write(pair.getValue(), 0, pair.getValue().length);
                    i += pair.getKey().length;
                    replaced = true;
                    break;
                }
            }
            if (!replaced) {
                result.writeByte(data[i]);
                i++;
            }
        }
        // Rewinds the stream so the caller reads from the first byte.
        result.seek(0, 0);
        return result;
    }

}
