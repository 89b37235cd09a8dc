package com.aspose.email.internal.jpeg;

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

    /** Coefficients in a DCT block (8 x 8). */
    public static final int blockArea = blockSize * blockSize;

    /** Number of Huffman table slots per class (DC or AC). */
    public static final int verticalSampling = 4;

    /** Maximum number of components in a frame or scan. */
    public static final int maxCoefficientBits = 4;

    /** Highest component index (components are counted from 0). */
    public static final int horizontalSampling = maxCoefficientBits - 1;
}
