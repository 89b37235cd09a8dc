package com.aspose.email.internal.jpegconstants;

/**
 * JPEG codec sizes.
 */
public final class BlockConstants
{
    private BlockConstants()
    {
    }

    /** Coefficients in a DCT block (8 x 8). */
    public static final int BLOCK_SIZE = 64;

    /** Number of Huffman table slots per class (DC or AC). */
    public static final int MAX_TABLES = 4;

    /** Maximum number of components in a frame or scan. */
    public static final int MAX_COMPONENTS = 4;
}
