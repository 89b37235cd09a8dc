/*
 * Returns the head as an int and puts the payload byte array in buffer[0], but only when the
 * marker's check value equals its checksum. With a null marker or a failed check, buffer[0] is
 * null and 0 is returned.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeHelper;

class SignedPayload {
    static int extractPayload(SignedPayload marker, byte[][] buffer) {
        int head = 0;
        // buffer[0] is cleared first, so a failed check never leaves an earlier array in it.
        buffer[ 0] = null;
        if (marker != null) {
            long[] seed = new long[]{};
            long first = seed[ 0] + seed[ 1];
            long second = seed[ 2] + seed[ 3];
            long third = seed[ 4] + seed[ 5];
            long fourth = seed[ 6] + seed[ 7];
            if ((marker.hashCode() ^ first ^ second ^ third ^ fourth) == marker.checksum) {
                buffer[ 0] = TypeHelper.tryCast(marker.payload, byte[].class);
                head = (int) marker.head;
            }
        }
        return head;
    }

    Object head;
    Object payload;
    long checksum;
}
