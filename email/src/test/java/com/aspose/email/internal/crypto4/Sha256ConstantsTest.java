package com.aspose.email.internal.crypto4;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigInteger;
import org.junit.jupiter.api.Test;

class Sha256ConstantsTest {
    @Test
    void roundConstantsAreCubeRootFractionsOfFirstPrimes() {
        long[] k = Sha256Constants.roundConstants;
        assertEquals(64, k.length);
        int prime = 1;
        for (int i = 0; i < 64; i++) {
            do {
                prime++;
            } while (!BigInteger.valueOf(prime).isProbablePrime(30));
            BigInteger scaled = BigInteger.valueOf(prime).shiftLeft(96);
            BigInteger root = BigInteger.valueOf((long) (Math.cbrt(prime) * 4294967296.0));
            while (root.pow(3).compareTo(scaled) > 0) {
                root = root.subtract(BigInteger.ONE);
            }
            while (root.add(BigInteger.ONE).pow(3).compareTo(scaled) <= 0) {
                root = root.add(BigInteger.ONE);
            }
            assertEquals(root.longValue() & 0xFFFFFFFFL, k[i], "constant " + i);
        }
    }
}
