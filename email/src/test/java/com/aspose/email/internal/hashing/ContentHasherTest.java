/*
 * Checks that ContentHasher reads a whole stream and returns its SHA-1 digest.
 */
package com.aspose.email.internal.hashing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.email.system.io.MemoryStream;
import org.junit.jupiter.api.Test;

class ContentHasherTest {

    /** The hash is the SHA-1 digest of the stream's bytes. */
    @Test
    void hashesStreamContentWithSha1() {
        byte[] hash = ContentHasher.create().computeHash(new MemoryStream("abc".getBytes(java.nio.charset.StandardCharsets.US_ASCII)));
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            // Masking with 0xFF stops negative bytes from printing as sign-extended hex.
            hex.append(String.format("%02x", b & 0xFF));
        }
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", hex.toString());
    }
}
