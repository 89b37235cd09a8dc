/*
 * Reads the BMP file header from an ImageInputStream in the stream's byte order: a two-byte type
 * checked against signature, the file size, four skipped bytes and the pixel data offset, 14 bytes
 * in all.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.bmp;

import java.io.IOException;

import javax.imageio.stream.ImageInputStream;

public class BmpFileHeader
{
	public static int signature = 0x4D42;

	public int type;
	public long size;
	public long pixelDataOffset;

	public BmpFileHeader(ImageInputStream stream) throws IOException
	{
		type = stream.readUnsignedShort();
		if (type != signature)
		{
			throw new IOException("Invalid Bmp header");
		}
		size = stream.readUnsignedInt();
		stream.skipBytes(4);
		pixelDataOffset = stream.readUnsignedInt();
	}
}
