/*
 * Parses the BMP info header that follows the file header, choosing the layout from its leading
 * size field: 12-byte core, 40-byte, or 108- and 124-byte extended headers. The reading
 * constructor fills dimensions, bit depth, compression, masks and palette, and sets pixelFormat to
 * a code chosen by layout, compression and bit count. Palette length comes from the file header's
 * pixelDataOffset, so the BmpFileHeader must be read first from the same stream, leaving it at
 * this header's start. Only the 40-byte fields are written back.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.bmp;

import java.io.IOException;

import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

class BmpInfoHeader
{
	public long size;
	public int width;
	public int height;
	public int planes;
	public int bitCount;
	public long compression;
	public long imageSize;
	public int xPixelsPerMeter;
	public int yPixelsPerMeter;
	public long colorsUsed;
	public long colorsImportant;
	public int redMask;
	public int greenMask;
	public int blueMask;
	public int alphaMask;
	public long colorSpaceType;

	public int redX;
	public int redY;
	public int redZ;
	public int greenX;
	public int greenY;
	public int greenZ;
	public int blueX;
	public int blueY;
	public int blueZ;

	public long gammaRed;
	public long gammaGreen;
	public long gammaBlue;
	public boolean topDown;
	public byte[] palette;
	public int colorCount;

	// V5 header fields
	int intent = 0;
	int profileOffset = 0;

	public int pixelFormat;

	/**
	 * Defaults describe an empty 40-byte header with one plane and top-down rows.
	 */
	public BmpInfoHeader()
	{
		size = 40;
		width = 0;
		height = 0;
		topDown = true;
		planes = 1;
		bitCount = 0;
		colorCount = 0;

		compression = 0;
		imageSize = 0;
		xPixelsPerMeter = 0;
		yPixelsPerMeter = 0;
		colorsUsed = 0;
		colorsImportant = 0;
	}

	public BmpInfoHeader(ImageInputStream stream, BmpFileHeader fileHeader) throws IOException
	{
		// Only 12, 40, 108 and 124 are accepted; any other size reads the common fields and then
		// throws the RuntimeException below.
		size = (long)stream.readInt();
		if (size == 12)
		{
			width = stream.readShort();
			height = stream.readShort();
		}
		else
		{
			width = stream.readInt();
			height = stream.readInt();
		}

		// Positive height sets topDown; otherwise the flag is cleared and height negated, so -100
		// becomes 100 with topDown false, and 0 also lands here.
		if (height > 0)
		{
			topDown = true;
		}
		else
		{
			topDown = false;
			height = -height;
		}
		planes = stream.readShort();
		bitCount = stream.readShort();

		// For example 8 bits gives 256 and 24 gives 16777216; with 32 the shift distance wraps to
		// 0, giving 1.
		colorCount = 1 << bitCount;

		if (size == 12)
		{
			readCoreHeaderPalette(stream, fileHeader);
		}
		else
		{
			compression = stream.readUnsignedInt();
			imageSize = stream.readUnsignedInt();
			xPixelsPerMeter = stream.readInt();
			yPixelsPerMeter = stream.readInt();

			colorsUsed = stream.readUnsignedInt();
			colorsImportant = stream.readUnsignedInt();

			if (size == 40)
			{
				readCompressionFormat(stream, fileHeader);
			}
			else if (size == 108 || size == 124)
			{
				readV4V5Header(stream, fileHeader);
			}
			else
			{
				throw new RuntimeException("Invalid length of data");
			}
		}
	}

	private void readCoreHeaderPalette(ImageInputStream stream, BmpFileHeader fileHeader) throws IOException
	{
		// Bit counts other than 1, 4, 8 and 24 leave pixelFormat untouched, which is 0 on a new
		// instance.
		if (bitCount == 1)
		{
			pixelFormat = 0;
		}
		else if (bitCount == 4)
		{
			pixelFormat = 1;

		}
		else if (bitCount == 8)
		{
			pixelFormat = 2;
		}
		else if (bitCount == 24)
		{
			pixelFormat = 3;
		}
		// The gap between both headers (14 bytes plus size) and the pixel data holds 3-byte
		// entries; offset 794 gives 768 bytes, 256 entries, with leftover bytes truncated.
		readPalette(stream, (int) ((fileHeader.pixelDataOffset - 14 - size) / 3) * 3);
	}

	private void readPalette(ImageInputStream stream, int length) throws IOException
	{
		// Because division truncates toward zero, a gap of -1 to -3 bytes becomes 0 and reads no
		// palette; larger overlaps throw here.
		if (length < 0)
		{
			throw new IOException("Invalid palette size");
		}
		// ImageInputStream.length returns -1 when unknown, and then only the sign check above
		// bounds the allocation.
		long streamLength = stream.length();
		if (streamLength >= 0 && length > streamLength - stream.getStreamPosition())
		{
			throw new IOException("Invalid palette size");
		}
		palette = new byte[length];
		stream.readFully(palette, 0, length);
	}

	private void readCompressionFormat(ImageInputStream stream, BmpFileHeader fileHeader) throws IOException
	{
		// Compression 0 to 2 takes the palette from the header gap, 3 reads three masks and then a
		// palette only when colorsUsed is nonzero, 4 and 5 read nothing more, and other values
		// throw.
		switch ((int) compression)
		{
		// Uncompressed and RLE-compressed data
		case 0:
		case 1:
		case 2:

			readPalette(stream, (int) ((fileHeader.pixelDataOffset - 14 - size) / 4) * 4);

			if (bitCount == 1)
			{
				pixelFormat = 4;

			}
			else if (bitCount == 4)
			{
				pixelFormat = 5;

			}
			else if (bitCount == 8)
			{
				pixelFormat = 6;

			}
			else if (bitCount == 24)
			{
				pixelFormat = 7;

			}
			else if (bitCount == 16)
			{
				// This layout reads no masks for 16 and 32 bits, so fixed masks are assigned here.
				pixelFormat = 8;
				redMask = 0x7C00;
				greenMask = 0x03E0;
				blueMask = 0x001F;
			}
			else if (bitCount == 32)
			{
				pixelFormat = 9;
				redMask = 0xFF0000;
				greenMask = 0xFF00;
				blueMask = 0xFF;
			}
			break;


		// Bit field masks
		case 3:
			// Read mask data
			if (bitCount == 16)
			{
				pixelFormat = 8;
			}
			else if (bitCount == 32)
			{
				pixelFormat = 9;
			}
			redMask = (int) stream.readUnsignedInt();
			greenMask = (int) stream.readUnsignedInt();
			blueMask = (int) stream.readUnsignedInt();
			if (colorsUsed != 0)
			{
				// The palette size here comes from colorsUsed, 4 bytes per entry, not from the
				// pixel data offset.
				readPalette(stream, ((int) colorsUsed) * 4);
			}
			break;


		// Embedded JPEG or PNG data
		case 4:
		case 5:
			pixelFormat = 16;
			break;

		default:
			throw new RuntimeException("Invalid compression");
		}
	}

	/**
	 * The 124-byte layout adds intent and profile offset between two skipped 4-byte fields, before
	 * the palette is read.
	 */
	private void readV4V5Header(ImageInputStream stream, BmpFileHeader fileHeader) throws IOException
	{
		redMask = (int) stream.readUnsignedInt();
		greenMask = (int) stream.readUnsignedInt();
		blueMask = (int) stream.readUnsignedInt();
		alphaMask = (int) stream.readUnsignedInt();
		colorSpaceType = stream.readUnsignedInt();
		redX = stream.readInt();
		redY = stream.readInt();
		redZ = stream.readInt();
		greenX = stream.readInt();
		greenY = stream.readInt();
		greenZ = stream.readInt();
		blueX = stream.readInt();
		blueY = stream.readInt();
		blueZ = stream.readInt();
		gammaRed = stream.readUnsignedInt();
		gammaGreen = stream.readUnsignedInt();
		gammaBlue = stream.readUnsignedInt();


		if (size == 124)
		{
			stream.skipBytes(4);
			intent = stream.readInt();
			profileOffset = stream.readInt();
			stream.skipBytes(4);
		}

		readPalette(stream, (int) ((fileHeader.pixelDataOffset - 14 - size) / 4) * 4);

		switch ((int) compression)
		{
		// Embedded JPEG or PNG data
		case 4:
		case 5:
			if (size == 108)
			{
				pixelFormat = 17;
			}
			else if (size == 124)
			{
				pixelFormat = 18;
			}
			break;
		default:

			if (bitCount == 1)
			{
				pixelFormat = 10;
			}
			else if (bitCount == 4)
			{
				pixelFormat = 11;
			}
			else if (bitCount == 8)
			{
				pixelFormat = 12;
			}
			else if (bitCount == 16)
			{
				pixelFormat = 13;
				// With compression 0 the masks just read are replaced by fixed defaults; other
				// compression values keep them.
				if ((int) compression == 0)
				{
					redMask = 0x7C00;
					greenMask = 0x03E0;
					blueMask = 0x001F;
				}
			}
			else if (bitCount == 24)
			{
				pixelFormat = 14;
			}
			else if (bitCount == 32)
			{
				pixelFormat = 15;
				if ((int) compression == 0)
				{
					redMask = 0xFF0000;
					greenMask = 0xFF00;
					blueMask = 0xFF;
				}
			}
			break;
		}
	}

	public void write(ImageOutputStream stream) throws IOException
	{
		// Fields go out in the order the 40-byte layout reads them; height is written as stored,
		// without reference to topDown, and masks and palette are not written.
		stream.writeInt((int) size);
		stream.writeInt(width);
		stream.writeInt(height);
		stream.writeShort(planes);
		stream.writeShort(bitCount);
		stream.writeInt((int) compression);
		stream.writeInt((int) imageSize);
		stream.writeInt(xPixelsPerMeter);
		stream.writeInt(yPixelsPerMeter);
		stream.writeInt((int) colorsUsed);
		stream.writeInt((int) colorsImportant);
	}
}
