/*
 * Converts 8x8 coefficient blocks between a full 64-entry row-major form and an 8-entry form that
 * holds only the first column, and trims or zero-pads coefficient arrays. The try methods hand
 * back results through a one-element output array and use the boolean to say whether the
 * conversion applied.
 */
package com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.FrameworkException;

/**
 * Helpers for compacting, expanding, trimming and padding coefficient arrays
 */
public class ShortArrayHelper {

    public static boolean tryCompactBlock(short[] data, short[][] output) {
        int blockSide = 8;
        int blockSize = blockSide * blockSide;
        int compactDataSize = 8;
        // Cleared first, so a false return for a wrong length leaves null here.
        output[0] = null;

        if (data == null) {
            throw new ArgumentNullException("data");
        }

        if (data.length != blockSize) {
            return false;
        }

        short[] compactData = new short[compactDataSize];

        // Set inline variable
        output[0] = compactData;

        // Indices divisible by 8 form the first column, e.g. i=16 goes to compactData[2]. Any
        // other nonzero entry returns false after output[0] was already set, so callers should
        // rely on the return value.
        for (int i = 0; i < blockSize; i++) {
            if (i % blockSide == 0) // Should be first column
            {
                compactData[i / blockSide] = data[i];
            } else if (data[i] != 0) // Nonzero item not in first column; cannot compact this block
            {
                return false;
            }
        }

        return true;
    }

    public static boolean tryExpandBlock(short[] data, short[][] output) {
        int blockSide = 8;
        int blockSize = blockSide * blockSide;
        int compactDataSize = 8;
        output[0] = null;

        if (data == null) {
            throw new ArgumentNullException("packedData");
        }

        if (data.length != compactDataSize) {
            return false;
        }

        short[] fullBlock = new short[blockSize];

        for (int i = 0; i < compactDataSize; i++) {
            // Entry i becomes the first cell of row i, e.g. data[3] lands at index 24; every other
            // cell stays zero.
            fullBlock[i * blockSide] = data[i];
        }

        // Set output inline variable
        output[0] = fullBlock;
        return true;
    }

    public static short[] trimTrailingZeros(short[] data) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }

        short[] returnArray = new short[0];

        // Empty input yields an empty array, and a single element is copied as is.
        if (data.length < 2) {
            if (data.length == 1) {
                // Fast-pass trimmed array
                returnArray = new short[1];
                returnArray[0] = data[0];
            }

            return returnArray;
        }

        int trimmedCount = 0;
        // Scanning stops before index 0, so the first element always survives: {5,0,0} trims to
        // {5} and {0,0} to {0}.
        for (int i = data.length - 1; i != 0; i--) {
            if (data[i] != 0) {
                break;
            }

            trimmedCount++;
        }

        int newLength = data.length - trimmedCount;
        returnArray = new short[newLength];
        System.arraycopy(data, 0, returnArray, 0, newLength);

        return returnArray;
    }

    public static short[] padToLength(short[] data, int unpackedSize) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }

        if (data.length > unpackedSize) {
            throw new FrameworkException("Data length is greater than unpacked length");
        }

        // The tail stays zero, so padding a trimmed array to its old length restores it.
        short[] padded = new short[unpackedSize];
        System.arraycopy(data, 0, padded, 0, data.length);
        return padded;
    }
}
