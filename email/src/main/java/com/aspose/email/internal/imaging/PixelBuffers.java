package com.aspose.email.internal.imaging;

/**
 * Makes the pixel buffers of the image readers and writers: one 32-bit ARGB value per pixel.
 */
public final class PixelBuffers
{
    private PixelBuffers()
    {
    }

    /** A buffer for the given number of pixels, all 0 (transparent black). */
    public static int[] allocate(int pixelCount)
    {
        return new int[pixelCount];
    }
}
