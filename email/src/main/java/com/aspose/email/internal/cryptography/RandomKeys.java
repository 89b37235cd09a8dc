/*
 * Makes random key bytes from a single shared SecureRandom.
 */
package com.aspose.email.internal.cryptography;

import java.security.SecureRandom;

/**
 * Random key material.
 */
public final class RandomKeys
{
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomKeys()
    {
    }

    /** length cryptographically strong random bytes. */
    public static byte[] generate(int length)
    {
        // A negative length throws NegativeArraySizeException, and zero gives an empty array.
        byte[] key = new byte[length];
        RANDOM.nextBytes(key);
        return key;
    }
}
