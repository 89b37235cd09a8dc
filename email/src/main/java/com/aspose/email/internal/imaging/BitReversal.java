package com.aspose.email.internal.imaging;

/**
 * The table of each byte value with its bit order reversed (bit 0 becomes bit 7), as fill order 2
 * of fax and TIFF data needs.
 */
public final class BitReversal
{
    public static final byte[] reversedBytes = new byte[256];

    static
    {
        for (int i = 0; i < 256; i++)
        {
            reversedBytes[i] = (byte) (Integer.reverse(i) >>> 24);
        }
    }

    private BitReversal()
    {
    }
}
