/*
 * Checks that HmacBase, created through AlgorithmRegistry, gives the same HMAC-SHA256 as the JDK's
 * Mac, and gives it again when called a second time.
 */
package com.aspose.email.internal.crypto3;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.junit.jupiter.api.Test;

class HmacBaseTest {
    @Test
    void keyedHashMatchesJdkHmacOverSeveralBlocks() throws Exception {
        byte[] key = "key-0123456789".getBytes("US-ASCII");
        // At 1000 bytes the data spans several 64-byte SHA-256 blocks.
        byte[] data = new byte[1000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 7);
        }
        HmacBase hmac = (HmacBase) AlgorithmRegistry.create("HMACSHA256");
        hmac.setAlgorithm("SHA256");
        hmac.setKey(key);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        byte[] expected = mac.doFinal(data);
        assertArrayEquals(expected, hmac.transformAll(data));
        // A second call on the same object must give the same value, so no state may carry over
        // from the first hash.
        assertArrayEquals(expected, hmac.transformAll(data));
    }
}
