/*
 * Converts 64-value blocks of shorts to and from an 8-value form that keeps only every eighth
 * entry, and trims or pads short arrays. tryPack and tryUnpack report failure through their return
 * value and hand results back in element 0 of an out array, which is set to null first. Both throw
 * on a null input array. trimTrailingZeros and padToLength change only an array's length, keeping
 * its leading values in order.
 */
package com.belvovio.parser.internal.c.a.i.t.frame;

import com.belvovio.parser.internal.shaded.vendor.imaging.core.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.errors.JpegException;

public class ShortBlockPacker {
    public static boolean tryPack(short[] data, /*out*/ short[][] packedData) {
        int packedLength = 8;
        int blockLength = 64 - 1 + 1;
        packedData[0] = null;
        if (data == null) {
            throw new ArgumentNullException("data");
        }
        if (data.length != blockLength) {
            return false;
        }
        // Keeps indices 0, 8, ..., 56 and fails as soon as any other entry is nonzero; in that
        // case packedData[0] is left holding a partly filled array.
        packedData[0] = new short[packedLength];
        for (int i = 0; i < blockLength; ++i) {
            if (i % 8 == 0) {
                packedData[0][i / 8] = data[i];
            } else if (data[i] != 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean tryUnpack(short[] packedData, /*out*/ short[][] data) {
        int packedLength = 8;
        int blockLength = 64 - 1 + 1;
        data[0] = null;
        if (packedData == null) {
            throw new ArgumentNullException("packedData");
        }
        if (packedData.length != packedLength) {
            return false;
        }
        data[0] = new short[blockLength];
        for (int i = 0; i < packedLength; ++i) {
            // Writes each packed value back to index i * 8 and leaves all other entries zero.
            data[0][i * 8] = packedData[i];
        }
        return true;
    }

    public static short[] trimTrailingZeros(short[] data) {
        int i;
        if (data == null) {
            throw new ArgumentNullException("data");
        }

        short[] result = new short[0];
        // Arrays of length 0 or 1 are returned as new copies without trimming.
        if (data.length < 2) {
            if (data.length == 1) {
                result = new short[1];
                result[0] = data[0];
            }
            return result;
        }
        int noOfTrailingZeros = 0;
        // The scan stops at index 0, so at least one element is kept: [5, 0, 0] gives [5], and [0,
        // 0, 0] gives [0].
        for (i = data.length - 1; i != 0 && data[i] == 0; --i) {
            ++noOfTrailingZeros;
        }
        int newLength = data.length - noOfTrailingZeros;
        short[] trimmedData = new short[newLength];
        System.arraycopy(data, 0, trimmedData, 0, newLength);
        return trimmedData;
    }

    public static short[] padToLength(short[] data, int unpackedLength) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }
        if (data.length > unpackedLength) {
            throw new JpegException("Data length is greater than unpacked length");
        }
        // The new entries past the end of data are zero.
        short[] result = new short[unpackedLength];
        System.arraycopy(data, 0, result, 0, data.length);
        return result;
    }
}
