package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class ByteArrays {
    /** Compares two byte arrays by content; a {@code null} array equals only another {@code null}. */
    static boolean bytesEqual(byte[] a, byte[] b) {
        if (ObjectComparer.referenceEquals(a, b)) { return true; }
        if ((a == null) || (b == null)) { return false; } //equal nulls are handled above
        if (a.length != b.length) { return false; }
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) { return false; }
        }
        return true;
    }

    // 64k
    private static final byte[] zeroBuffer = new byte[0x10000];

    /** Writes the specified number of zero bytes to the stream. */
    static void writeZeroBytes(Stream destination, int length) {
        ArgumentGuard.requireNonNull(destination, StringDecoder.decode(new byte[]{}));
        if (length < 1) {
            return;
        }

        // Write zeroes in blocks for efficiency
        int blocks = length / zeroBuffer.length;
        int remainder = length - (blocks * zeroBuffer.length);
        for (int i = 0; i < blocks; i++) {
            destination.write(zeroBuffer, 0, zeroBuffer.length);
        }
        destination.write(zeroBuffer, 0, remainder);
    }

    public static byte[] concat(Iterable<byte[]> bytesList) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        for (byte[] b : bytesList) {
            if (b != null) {
                try {
                    stream.write(b);
                }
                catch (IOException e) {
                    throw new AsposeException(e);
                }
            }
        }
        return stream.toByteArray();
    }

    /** Same as writeZeroBytes, under the name the storage code uses. */
    static void writeZeros(Stream destination, int length) {
        writeZeroBytes(destination, length);
    }

    /** Same as concat, under the name the storage code uses. */
    public static byte[] concatBytes(Iterable<byte[]> bytesList) {
        return concat(bytesList);
    }

    public static byte[] concat(byte[]... bytesList) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        for (byte[] b : bytesList) {
            if (b != null) {
                try {
                    stream.write(b);
                }
                catch (IOException e) {
                    throw new AsposeException(e);
                }
            }
        }
        return stream.toByteArray();
    }

    /** Determines if the character array matches the specified text at the specified position. */
    public static boolean matchesAt(char[] chars, int index, String searchFor) {
        if (chars.length < (index + searchFor.length())) {
            return false;
        }

        for (int i = 0; i < searchFor.length(); i++) {
            if (chars[index + i] != searchFor.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /** Determines if the text array matches the specified text at the specified position. */
    public static boolean matchesAt(String chars, int index, String searchFor) {
        if (chars.length() < (index + searchFor.length())) {
            return false;
        }

        for (int i = 0; i < searchFor.length(); i++) {
            if (chars.charAt(index + i) != searchFor.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /** Determines if the byte array matches the specified byte pattern at the specified position. */
    public static boolean matchesAt(byte[] a, int index, byte[] pattern) {
        ArgumentGuard.requireNonNull(a, StringDecoder.decode(new byte[]{}));
        ArgumentGuard.requireNonNull(pattern, StringDecoder.decode(new byte[]{}));
        if (a.length < (index + pattern.length)) {
            return false;
        }
        for (int i = 0; i < pattern.length; i++) {
            if (a[index + i] != pattern[i]) {
                return false;
            }
        }
        return true;
    }

    /** Determines whether the specified array contains any of the specified substrings. */
    public static boolean containsAny(byte[] value, Iterable<byte[]> substrings) {
        int i = 0;
        for (i = 0; i < value.length; i++) {
            for (byte[] substring : substrings) {
                if (value[i] == substring[0]) {
                    if (matchesAt(value, i, substring)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Replaces tokens in a byte array with the specified replacements. */
    public static MemoryStream replaceTokens(byte[] value, Iterable<KeyValuePair<byte[], byte[]>> tokens) {
        int i = 0;
        MemoryStream output = new MemoryStream(value.length * 2);
        while (i < value.length) {
            boolean replaced = false;
            for (KeyValuePair<byte[], byte[]> token : tokens) {
                if (value[i] == token.getKey()[0]) {
                    if (matchesAt(value, i, token.getKey())) {
                        output.write(token.getValue(), 0, token.getValue().length);
                        i += token.getKey().length;
                        replaced = true;
                        break;
                    }
                }
            }
            if (!replaced) {
                output.writeByte(value[i]);
                i++;
            }
        }
        output.seek(0L, 0);
        return output;
    }
}
