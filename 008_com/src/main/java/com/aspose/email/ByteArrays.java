/*
 * Static helpers for byte and char data: equality, zero padding onto a stream, joining arrays,
 * testing whether a sequence occurs at an offset, and replacing byte sequences into a new stream.
 * startsWithAt is the basic test. containsAnySequence and replaceSequences scan the input from
 * left to right and call it at each offset, for every candidate sequence.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class ByteArrays {
    /**
     * The same reference, including both null, gives true. Only one null gives false. Otherwise
     * lengths are compared first, then each byte, so two distinct empty arrays are equal.
     */
    static boolean arraysEqual(byte[] a1, byte[] a2) {
        if (ObjectComparer.referenceEquals(a1, a2))
            return true;
        if (a1 == null || a2 == null)
            return false;

        if (a1.length != a2.length)
            return false;

        for (int i = 0; i < a1.length; ++i)
            if (a1[i] != a2[i])
                return false;

        return true;
    }

    /**
     * This block of zeros is only ever read, so writeZeros can emit any count in chunks without
     * allocating per call.
     */
    private static final byte[] zeroBuffer = new byte[64*1024];
    static void writeZeros(Stream strm, int count) {
        ArgumentChecks.checkNotNull(strm, zbfb.a(new byte[]{}));
        if (count < 1)
            return;
        // Example with count 150000 and a 65536-byte buffer: zeros = 2 and remainder = 18928,
        // giving two full writes and one partial write. An exact multiple ends with a zero-length
        // write.
        int zeros = count / zeroBuffer.length;
        int remainder = count - zeros * zeroBuffer.length;
        for (int i = 0; i < zeros; ++i)
            strm.write(zeroBuffer, 0, zeroBuffer.length);
        strm.write(zeroBuffer, 0, remainder);
    }

    public static byte[] concatBytes(Iterable<byte[]> source) {
        ByteArrayOutputStream tmp = new ByteArrayOutputStream();
        // Null entries are skipped, so a source holding only nulls yields an empty array. Any
        // IOException is rethrown wrapped in an unchecked exception.
        for (byte[] c : source) {
            if (c == null)
                continue;

            try {
                tmp.write(c);
            } catch (IOException e) {
                throw new AsposeException(e);
            }
        }
        return tmp.toByteArray();
    }

    public static byte[] concatBytes(byte[][] source) {
        ByteArrayOutputStream tmp = new ByteArrayOutputStream();
        for (byte[] c : source) {
            if (c == null)
                continue;

            try {
                tmp.write(c);
            } catch (IOException e) {
                throw new AsposeException(e);
            }
        }
        return tmp.toByteArray();
    }

    public static boolean startsWithAt(char[] array, int position, String seq) {
        // True only when seq fits entirely from position and each char matches. Example: "abcde"
        // at position 3 with "de" gives 5 >= 5, then 'd' and 'e' match, so the result is true. An
        // empty seq matches at any position up to the length.
        if (array.length < position + seq.length())
            return false;

        for (int i = 0; i < seq.length(); ++i)
            if (array[position + i] != seq.charAt(i))
                return false;
        return true;
    }

    public static boolean startsWithAt(String array, int position, String seq) {
        if (array.length() < position + seq.length())
            return false;

        for (int i = 0; i < seq.length(); ++i)
            if (array.charAt(position + i) != seq.charAt(i))
                return false;
        return true;
    }

    public static boolean startsWithAt(byte[] array, int position, byte[] seq) {
        ArgumentChecks.checkNotNull(array, zbfb.a(new byte[]{}));
        ArgumentChecks.checkNotNull(seq, zbfb.a(new byte[]{}));
        // Same fit-then-compare rule as the char overloads. Here both arrays are checked for null
        // first.
        if (array.length < position + seq.length)
            return false;

        for (int i = 0; i < seq.length; ++i) {
            if (array[position + i] != seq[i])
                return false;
        }
        return true;
    }

    public static boolean containsAnySequence(byte[] array, Iterable<byte[]> sequences) {
        // Each offset is tested against every sequence. Comparing the first byte before calling
        // startsWithAt skips the full comparison at most offsets. The first match returns at once.
        for (int i = 0; i < array.length; ++i) {
            for (byte[] seq : sequences)
                if (array[i] == seq[0] && startsWithAt(array, i, seq))
                    return true;
        }

        return false;
    }

    public static MemoryStream replaceSequences(byte[] array, Iterable<KeyValuePair<byte[], byte[]>> sequences) {
        int i = 0;
        // Twice the input length is only the starting capacity.
        MemoryStream result = new MemoryStream(array.length * 2);
        while (i < array.length) {
            boolean matched = false;
            // Keys are tried in iteration order and the first match wins. With {0x0D,0x0A} listed
            // before {0x0D}, a CR LF pair is replaced as one unit; the reverse order would replace
            // only the CR. A byte that starts no key is copied as is.
            for (KeyValuePair<byte[],byte[]> seq : sequences) {
                if (array[i] == seq.getKey()[0] && startsWithAt(array, i, seq.getKey())) {
                    matched = true;
                    result.write(seq.getValue(), 0, seq.getValue().length);
                    i += seq.getKey().length;
                    break;
                }
            }
            if (!matched) {
                result.writeByte(array[i]);
                i += 1;
            }
        }

        // The stream is rewound so the caller can read the result from the start.
        result.seek(0L, 0);
        return result;
    }
}
