package com.aspose.email.internal.crypto;

import java.security.SecureRandom;

/** A cryptographically strong random number generator. */
public class RandomNumberGenerator
{
    private final SecureRandom random = new SecureRandom();

    public static RandomNumberGenerator create()
    {
        return new RandomNumberGenerator();
    }

    /** Fills the array with random bytes. */
    public void getBytes(byte[] data)
    {
        random.nextBytes(data);
    }
}
