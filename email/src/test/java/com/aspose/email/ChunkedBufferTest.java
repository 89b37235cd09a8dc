/*
 * Checks that ChunkedBuffer gives bytes back in write order across chunk boundaries, using its
 * two-step write: reserve a region, fill it, then commit the count.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ChunkedBufferTest {

    /**
     * reserveWrite returns the target array and start index through one-element out arrays; the
     * caller copies into that region, and commitWrite then adds the bytes to the readable length.
     */
    private static void write(ChunkedBuffer buffer, byte[] data) {
        byte[][] region = new byte[1][];
        int[] index = new int[1];
        buffer.reserveWrite(data.length, region, index);
        System.arraycopy(data, 0, region[0], index[0], data.length);
        buffer.commitWrite(data.length);
    }

    @Test
    void bytesComeOutInTheOrderTheyWereWrittenAcrossChunks() {
        ChunkedBuffer buffer = new ChunkedBuffer();
        byte[] big = new byte[3000];
        for (int i = 0; i < big.length; i++) {
            big[i] = (byte) i;
        }
        write(buffer, new byte[] {1, 2, 3});
        write(buffer, big);
        assertEquals(3003, buffer.getLength());

        // Skipping one byte makes the next read give 2 and 3; the 3000 bytes follow, and length
        // ends at 0.
        buffer.skip(1);
        byte[] out = new byte[2];
        assertEquals(2, buffer.read(out, 0, 2));
        assertArrayEquals(new byte[] {2, 3}, out);
        byte[] rest = new byte[3000];
        assertEquals(3000, buffer.read(rest, 0, 3000));
        assertArrayEquals(big, rest);
        assertEquals(0, buffer.getLength());
    }
}
