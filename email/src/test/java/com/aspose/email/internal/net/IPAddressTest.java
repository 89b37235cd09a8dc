/*
 * Checks that tryParse accepts numeric IPv4 and IPv6 literals and reports their family and bytes,
 * and that it refuses host names and octets out of range.
 */
package com.aspose.email.internal.net;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class IPAddressTest
{
    @Test
    void parsesNumericAddressesButNotNames()
    {
        IPAddress[] out = { null };
        assertTrue(IPAddress.tryParse("192.168.1.20", out));
        // The IPv4 address reports family 2 and its four bytes in written order. The IPv6 address
        // below reports 23.
        assertEquals(2, out[0].getAddressFamily());
        assertArrayEquals(new byte[] { (byte) 192, (byte) 168, 1, 20 }, out[0].getAddressBytes());
        assertTrue(IPAddress.tryParse("::1", out));
        assertEquals(23, out[0].getAddressFamily());
        assertTrue(IPAddress.isLoopback(out[0]));
        // A host name is refused.
        assertFalse(IPAddress.tryParse("mail.example.com", out));
        // 300 is greater than 255, so this dotted form is invalid.
        assertFalse(IPAddress.tryParse("300.1.1.1", out));
    }
}
