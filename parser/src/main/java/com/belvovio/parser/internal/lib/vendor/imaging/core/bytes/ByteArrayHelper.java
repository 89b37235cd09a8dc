/*
 * Small byte-array utilities: identity returns the same array reference, copy delegates to
 * System.arraycopy, and transfer hands a source and destination pair to a ByteCallback.
 */
package com.belvovio.parser.internal.lib.vendor.imaging.core.bytes;

public final class ByteArrayHelper {
    public static byte[] identity(byte[] buffer) {
        return buffer;
    }

    public static void release(byte[] buffer) {
        // nothing to do
    }

    public static void copy(byte[] source, int sourceIndex, byte[] destination, int destinationIndex, int length) {
        // Overlapping ranges in one array are copied as if through a temporary buffer, and
        // out-of-range indices throw IndexOutOfBoundsException.
        System.arraycopy(source, sourceIndex, destination, destinationIndex, length);
    }

    public static void transfer(byte[] source, byte[] destination, ByteCallback callback) {
        callback.apply(source, destination);
    }

    public interface ByteCallback {
        void apply(byte[] source, byte[] destination);
    }

}
