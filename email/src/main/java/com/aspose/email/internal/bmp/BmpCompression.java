package com.aspose.email.internal.bmp;

/**
 * The BMP compression kinds, by the names image writers offer them; the index of a name is the
 * value of the compression field of the BMP header (0 = BI_RGB, no compression).
 */
final class BmpCompression
{
    static final String[] TYPE_NAMES = {"BI_RGB", "BI_RLE8", "BI_RLE4", "BI_BITFIELDS", "BI_JPEG", "BI_PNG"};

    private BmpCompression()
    {
    }
}
