/*
 * Hashes byte arrays with the platform MD5 MessageDigest, one per instance; create obtains it and
 * turns a missing algorithm into IllegalStateException.
 */
package com.aspose.email.internal.u;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The MD5 hash function. */
public class Md5
{
    private final MessageDigest digest;

    private Md5(MessageDigest digest)
    {
        this.digest = digest;
    }

    public static Md5 create()
    {
        try
        {
            return new Md5(MessageDigest.getInstance("MD5"));
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public byte[] computeHash(byte[] data)
    {
        // Clears leftover state so each call hashes only its own data.
        digest.reset();
        return digest.digest(data);
    }

    public void dispose()
    {
        digest.reset();
    }
}
