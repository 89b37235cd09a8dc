package com.aspose.email;

import com.aspose.email.internal.b.ObjectUtils;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class ByteArrayUtils {
    static boolean equalArrays(byte[] array1, byte[] array2) {
        if (ObjectUtils.referenceEquals(array1, array2)) {
            return true;
        }
        if (array1 == null || array2 == null) {
            return false;
        }
        if (array1.length != array2.length) {
            return false;
        }
        for (int i = 0; i < array1.length; i++) {
            if (array1[i] != array2[i]) {
                return false;
            }
        }
        return true;
    }

    private static final byte[] zeroBuffer = new byte[65536];

    static void writeZeros(Stream stream, int length) {
        ArgumentValidator.requireNonNull(stream, ByteStringDecoder.decode(new byte[]{}));
        if (length < 1) {
            return;
        }
        int wholeCount = length / zeroBuffer.length;
        int remainder = length - wholeCount * zeroBuffer.length;
        for (int i = 0; i < wholeCount; i++) {
            stream.write(zeroBuffer, 0, zeroBuffer.length);
        }
        stream.write(zeroBuffer, 0, remainder);
    }


    /**
     * Concatenates arrays of bytes
     *
     * @param arrays iterator of arrays of bytes to concatenate
     * @return concatenated array of bytes
     */
    public static byte[] concatIterable(Iterable<byte[]> arrays) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] array : arrays) {
            if (array != null) {
                try {
                    out.write(array);
                } catch (IOException e) {
                    throw new AsposeException(e);
                }
            }
        }
        return out.toByteArray();
    }

    /**
     * Concatenates arrays of bytes
     *
     * @param arrays arrays of bytes to concatenate
     * @return concatenated array of bytes
     */
    public static byte[] concatArrays(byte[]... arrays) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] array : arrays) {
            if (array != null) {
                try {
                    out.write(array);
                } catch (IOException e) {
                    throw new AsposeException(e);
                }
            }
        }
        return out.toByteArray();
    }

    /**
     * Check match in char array for string
     *
     * @param byteArrayData   source data for matching
     * @param indexes         index in source data
     * @param targetString    string for searching
     * @return bool value if pattern matched
     */
    public static boolean matchesAt(char[] byteArrayData, int indexes, String targetString)
    {
        if (byteArrayData.length < indexes + targetString.length()) {
            return false;
        }
        for (int j = 0; j < targetString.length(); j++) {
            if (byteArrayData[indexes + j] != targetString.charAt(j)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Check match in string for string
     *
     * @param stringData        source data for matching
     * @param indexes         index in source data
     * @param targetString    string for searching
     * @return bool value if pattern matched
     */
    public static boolean matchesAtString(String stringData, int indexes, String targetString)
    {
        if (stringData.length() < indexes + targetString.length()) {
            return false;
        }
        for (int j = 0; j < targetString.length(); j++) {
            if (stringData.charAt(indexes + j) != targetString.charAt(j)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Check match in byte array for byte array
     */
    public static boolean matchesAtBytes(byte[] data, int offset, byte[] pattern) {
        ArgumentValidator.requireNonNull(data, ByteStringDecoder.decode(new byte[]{}));
        ArgumentValidator.requireNonNull(pattern, ByteStringDecoder.decode(new byte[]{}));
        if (data.length < offset + pattern.length) {
            return false;
        }
        for (int i = 0; i < pattern.length; i++) {
            if (data[offset + i] != pattern[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Check matches in byte array for byte array with patterns
     */
    public static boolean containsAnyPattern(byte[] data, Iterable<byte[]> patterns) {
        for (int i = 0; i < data.length; i++) {
            for (byte[] pattern : patterns) {
                if (data[i] == pattern[0] && matchesAtBytes(data, i, pattern)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static MemoryStream replaceEntries(byte[] data, Iterable<KeyValuePair<byte[], byte[]>> replacements)
    {
        MemoryStream result = new MemoryStream(data.length * 2);

        int i = 0;
        while (i < data.length) {
            boolean replaced = false;
            for (KeyValuePair<byte[], byte[]> replacement : replacements) {
                if (data[i] == replacement.getKey()[0] && matchesAtBytes(data, i, replacement.getKey())) {
                    result.write(replacement.getValue(), 0, replacement.getValue().length);
                    i += replacement.getKey().length;
                    replaced = true;
                    break;
                }
            }
            if (!replaced) {
                result.writeByte(data[i]);
                i++;
            }
        }
        result.seek(0L, 0);
        return result;
    }
}
