/*
 * Checks that this package's IPAddress parses only literals, that toString gives back the dotted
 * text, and that a failed parse clears the output slot.
 */
package com.aspose.email.internal.o;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class IPAddressTest {

    @Test
    void tryParseReadsLiteralsOnlyAndNeverHostNames() {
        IPAddress[] out = new IPAddress[1];
        assertTrue(IPAddress.tryParse("192.168.0.1", out));
        assertEquals(2, out[0].getAddressFamily());
        assertEquals("192.168.0.1", out[0].toString());
        assertTrue(IPAddress.tryParse("::1", out));
        assertEquals(23, out[0].getAddressFamily());
        assertFalse(IPAddress.tryParse("mail.example.com", out));
        // The failed parse sets the output to null, replacing the ::1 address stored by the
        // previous call.
        assertNull(out[0]);
        // 256 is one past the largest octet value.
        assertFalse(IPAddress.tryParse("256.1.1.1", out));
    }
}
