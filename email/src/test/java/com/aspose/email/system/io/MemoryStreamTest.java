/*
 * Checks that seek on a MemoryStream made over five bytes from offset 3 of a buffer counts from
 * the stream's own start, not from the array's start.
 */
package com.aspose.email.system.io;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MemoryStreamTest {
    @Test
    void seekReturnsThePositionFromTheStreamStart() {
        MemoryStream s = new MemoryStream(new byte[10], 3, 5);
        assertEquals(2, s.seek(2, 0));
        assertEquals(2, s.getPosition());
    }
}
