/*
 * Checks that Sha1Hash fed in two pieces gives the same hash as one computeHash over the joined
 * bytes.
 */
package com.aspose.email.internal.z;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class Sha1HashTest {

    @Test
    void blocksHashLikeTheWholeBuffer() {
        byte[] a = "hello ".getBytes(StandardCharsets.US_ASCII);
        byte[] b = "world".getBytes(StandardCharsets.US_ASCII);
        Sha1Hash blocks = Sha1Hash.create();
        // A null output buffer only feeds the hash; getHash is read after transformFinalBlock has
        // completed it.
        blocks.transformBlock(a, 0, a.length, null, 0);
        blocks.transformFinalBlock(b, 0, b.length);
        byte[] whole = new Sha1Hash().computeHash("hello world".getBytes(StandardCharsets.US_ASCII));
        assertArrayEquals(whole, blocks.getHash());
    }
}
