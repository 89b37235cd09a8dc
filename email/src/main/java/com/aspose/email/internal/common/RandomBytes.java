/*
 * One SecureRandom, created with the class, fills each new array. A negative count throws
 * NegativeArraySizeException.
 */
package com.aspose.email.internal.common;

import java.security.SecureRandom;

/** Cryptographically strong random bytes. */
public final class RandomBytes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomBytes() {
    }

    public static byte[] generate(int count) {
        byte[] result = new byte[count];
        RANDOM.nextBytes(result);
        return result;
    }
}
