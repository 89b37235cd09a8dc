package com.aspose.email.internal.jpegcommon;

/**
 * JPEG codec sizes.
 */
public final class JpegConstants
{
    private JpegConstants()
    {
    }

    /** Width and height of a DCT block. */
    public static final int BLOCK_SIZE = 8;

    /** Coefficients in a DCT block (8 x 8). */
    public static final int BLOCK_LENGTH = BLOCK_SIZE * BLOCK_SIZE;

    /** Maximum number of components in a frame or scan. */
    public static final int MAX_COMPONENTS = 4;
}
