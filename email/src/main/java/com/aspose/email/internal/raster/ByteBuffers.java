package com.aspose.email.internal.raster;

/**
 * Buffers for pixel rows and strips.
 */
public final class ByteBuffers
{
    private ByteBuffers()
    {
    }

    /** A new zero-filled buffer of that many bytes. */
    public static byte[] allocate(int size)
    {
        return new byte[size];
    }
}
