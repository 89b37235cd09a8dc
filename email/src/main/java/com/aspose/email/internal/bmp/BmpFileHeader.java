package com.aspose.email.internal.bmp;

/**
 * The 14-byte file header in front of a BMP's info header; fileSize is the size of the whole file
 * in bytes, which bounds how much palette data the info header may read.
 */
public class BmpFileHeader
{
    public long fileSize;
}
