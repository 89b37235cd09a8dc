package com.aspose.email.internal.helpers;

import java.util.Base64;

/**
 * The text form of binary values as XML carries them: Base64.
 */
public final class ByteArrayConverter
{
    private ByteArrayConverter()
    {
    }

    /**
     * Gets the Base64 text of the bytes (null for null).
     */
    public static String toText(byte[] bytes)
    {
        return bytes == null ? null : Base64.getEncoder().encodeToString(bytes);
    }
}
