/*
 * Joins two byte arrays into a new array that holds all of first followed by all of second.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

public final class ByteArrayHelper {
    public static byte[] concat(byte[] first, byte[] second) {
        if (first == null) {
            throw new ArgumentNullException("first");
        }

        if (second == null) {
            throw new ArgumentNullException("second");
        }

        // e.g. lengths 3 and 2 give 5 bytes, with second copied starting at index 3; empty inputs
        // are allowed.
        final byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);

        return result;
    }
}
