package com.aspose.email.internal.jpegtables;

/**
 * JPEG codec sizes.
 */
public final class JpegConstants
{
    private JpegConstants()
    {
    }

    /** Coefficients in a DCT block (8 x 8). */
    public static final int BLOCK_SIZE = 64;

    /** Number of Huffman table slots per class (DC or AC). */
    public static final int NUM_HUFFMAN_TABLES = 4;

    /** Maximum number of components in a frame or scan. */
    public static final int MAX_COMPONENTS = 4;

    /** Highest component index (components are counted from 0). */
    public static final int MAX_COMPONENT_INDEX = MAX_COMPONENTS - 1;
}
