package com.aspose.email.internal.crypto;

import java.security.SecureRandom;

/** A cryptographically strong source of random bytes. */
public class SecureRandomSource
{
    private final SecureRandom random = new SecureRandom();

    public static SecureRandomSource create()
    {
        return new SecureRandomSource();
    }

    /** Fills the array with random bytes. */
    public void nextBytes(byte[] data)
    {
        random.nextBytes(data);
    }
}
