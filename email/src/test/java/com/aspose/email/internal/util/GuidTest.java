/*
 * Checks the byte layout of Guid and its round trips through bytes and UUID.
 */
package com.aspose.email.internal.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;
import org.junit.jupiter.api.Test;

class GuidTest {

    @Test
    void bytesAreLittleEndianInTheFirstThreeGroups() {
        Guid guid = new Guid("00112233-4455-6677-8899-aabbccddeeff");
        byte[] b = guid.toByteArray();
        // The first group 00112233 is stored reversed, so byte 0 is 0x33; the second and third
        // groups are reversed as well, and the last eight bytes keep text order.
        assertEquals((byte) 0x33, b[0]);
        assertEquals((byte) 0x55, b[4]);
        assertEquals((byte) 0x77, b[6]);
        assertEquals((byte) 0x88, b[8]);
        assertTrue(Guid.areEqual(guid, new Guid(b)));
        assertEquals(UUID.fromString("00112233-4455-6677-8899-aabbccddeeff"), guid.toUUID());
    }
}
