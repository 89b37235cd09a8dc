/*
 * Checks that ByteArrayPool hands out a separate buffer while one is still rented, and gives a
 * returned buffer back on the next request.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ByteArrayPoolTest {

    @Test
    void aBufferGivenBackIsRentedAgain() {
        ByteArrayPool pool = ByteArrayPool.create();
        byte[] first = pool.rent(32768);
        assertTrue(first.length >= 32768);
        byte[] second = pool.rent(30000);
        assertNotSame(first, second);
        pool.return_(first);
        assertSame(first, pool.rent(32768));
        // A request for 1000000 bytes gets 1048576, which is 2 to the 20th.
        assertEquals(1048576, pool.rent(1000000).length);
    }
}
