package com.aspose.email.internal.y;

import java.security.SecureRandom;

/** Cryptographically strong random bytes. */
public final class RandomNumberGenerator {
    private final SecureRandom random = new SecureRandom();

    private RandomNumberGenerator() {
    }

    public static RandomNumberGenerator create() {
        return new RandomNumberGenerator();
    }

    /** Fills the whole array with random bytes. */
    public void getBytes(byte[] data) {
        random.nextBytes(data);
    }
}
