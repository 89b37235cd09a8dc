/*
 * Checks that Md5 hashes the ASCII bytes of abc to the standard MD5 test digest, compared as
 * lower-case hex text.
 */
package com.aspose.email.internal.u;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import com.aspose.email.internal.hex.HexEncoder;

class Md5Test
{
    @Test
    void hashesKnownVectorAsHex()
    {
        Md5 md5 = Md5.create();
        assertEquals("900150983cd24fb0d6963f7d28e17f72",
                HexEncoder.encode(md5.computeHash("abc".getBytes(StandardCharsets.US_ASCII))));
    }
}
