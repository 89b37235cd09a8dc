package com.aspose.email.internal.jpegmath;

/**
 * JPEG codec sizes.
 */
public final class JpegConstants
{
    private JpegConstants()
    {
    }

    /** Width and height of a DCT block. */
    public static final int blockSize = 8;

    /** Maximum number of components in a frame or scan. */
    public static final int maxComponents = 4;
}
