/*
 * Renders a 1-bit-per-pixel black-and-white bitmap into a destination raster of another pixel
 * format. The constructor converts the two colors into destination values once. For CMYK formats
 * wider than 32 bits it keeps one byte array per color, holding channel bytes. Otherwise it builds
 * a 256-entry table that maps each source byte, which holds eight pixels, to those pixels' packed
 * destination bits. packPixels then writes any rectangle, clipped to the destination bounds,
 * through that table, or hands the wide CMYK case to expandPixels, which copies channel bytes
 * pixel by pixel. A clear source bit selects the first converted color and a set bit the second.
 */
package com.belvovio.parser.internal.brush;

import com.belvovio.parser.internal.imaging.pixels.ColorUtils;
import com.belvovio.parser.internal.core.common.imaging.toolkit.conversion.PixelConverter;
import com.belvovio.parser.internal.core.common.imaging.toolkit.conversion.PixelConverterFactory;
import com.belvovio.parser.internal.core.common.imaging.toolkit.conversion.ColorSpaceConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.core.common.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.imaging.toolkit.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.common.imaging.toolkit.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;

class IndexedPixelWriter
{
	/**
	 * Single-bit masks for bit positions 0 to 7; buildLookupTable uses them to read source pixels
	 * least significant bit first.
	 */
	private static final byte[] bitMasks = { (byte)1, (byte)2, (byte)4, (byte)8, (byte)16, (byte)32, (byte)64, (byte)128 };

	private final RawDataSettings imageData;
	/**
	 * Source bits as one continuous stream: pixel (x, y) is bit y * imageWidth + x, so rows are
	 * not padded to whole bytes, and within a byte the lowest bit is the leftmost pixel.
	 */
	private final byte[] pixelData;
	private final int imageWidth;
	private final int bitsPerPixel;
	/**
	 * Bytes per destination row, used by packPixels to step from one row to the next.
	 */
	private final int scanlineBytes;
	/**
	 * Holds either 256 packed entries indexed by a whole source byte, or two per-channel color
	 * arrays indexed by a single bit value, depending on which constructor branch ran.
	 */
	private final byte[][] paletteLookup;

	IndexedPixelWriter(byte transparentColor, byte[] bw1BppIndexedImage, Rectangle2 bw1BppIndexedImageBounds,
		RawDataSettings destRawData, Object colorSpaceNativeData)
	{
		// An empty array is rejected the same way as null.
		if (bw1BppIndexedImage == null || bw1BppIndexedImage.length == 0)
			throw new ArgumentNullException2("bw1BppIndexedImage");

		this.scanlineBytes = destRawData.getRowBytes();
		final PixelFormat pixelFormat = destRawData.getPixelFormat();
		this.bitsPerPixel = pixelFormat.getBitsPerPixel();
		// The wide CMYK case cannot go through buildPalette, because convertPaletteEntries throws
		// for more than 32 bits per pixel.
		if ((PixelFormat.areEqual(pixelFormat, PixelFormat.getCmyk32()) || PixelFormat.areEqual(pixelFormat, PixelFormat.getCmyk5Channel()))
			&& pixelFormat.getBitsPerPixel() > 32)
		{
			paletteLookup = encodeColorPair(ColorUtils.getWhiteColor(), ColorUtils.getBlackColor(), transparentColor,
				destRawData, colorSpaceNativeData);
		}
		else
		{
			int[] palette = buildPalette(transparentColor, destRawData, colorSpaceNativeData);
			paletteLookup = buildLookupTable(palette, bitsPerPixel);
		}

		pixelData = bw1BppIndexedImage;
		imageWidth = bw1BppIndexedImageBounds.getWidth();
		imageData = destRawData;
	}

	/**
	 * Returns the white and black destination values as ints. If both convert to the same value,
	 * it retries with the destination palette's first and last levels. If those also collapse to
	 * one value, the two source colors could not be told apart, so it throws.
	 */
	static int[] buildPalette(byte transparentColor, RawDataSettings destRawData, Object colorSpaceNativeData)
	{
		final int white = ColorUtils.getWhiteColor();
		final int black = ColorUtils.getBlackColor();
		IBrushCollection destPalette = destRawData.getRasterData();
		int[] palette = convertPaletteEntries(white, black, destPalette, transparentColor, destRawData, colorSpaceNativeData);
		if (palette[0] == palette[1] && destPalette != null)
		{
			palette = convertPaletteEntries(destPalette.getLevel(0), destPalette.getLevel(destPalette.getBrushCount() - 1),
				destPalette, transparentColor, destRawData, colorSpaceNativeData);
		}

		if (palette[0] == palette[1])
			throw new ArgumentException2("Palette does not have enough color entries", "palette");

		return palette;
	}

	/**
	 * Writes one channelCount-byte color per pixel, without bit packing, for the wide CMYK
	 * formats; the destination offset is relative to boundsInImage while the source offset uses
	 * absolute image coordinates.
	 */
	private void expandPixels(Rectangle2 destRect, byte[] dest, Rectangle2 boundsInImage)
	{
		Rectangle2 rectangle = Rectangle2.intersect(destRect, boundsInImage);
		byte[] pixels = pixelData;
		int channelCount = this.imageData.getPixelFormat().getChannelCount();
		// Absolute bit position of the clipped rectangle's top-left pixel in the source stream,
		// split into a byte index and a bit offset.
		int srcByteIndex = (rectangle.getTop() * imageWidth + rectangle.getLeft()) / 8;
		int srcBitOffset = (rectangle.getTop() * imageWidth + rectangle.getLeft()) % 8;
		int destOffset = (rectangle.getTop() - boundsInImage.getTop()) * this.imageData.getRowBytes()
			+ (rectangle.getLeft() - boundsInImage.getLeft()) * channelCount;
		int scanlineStride = this.imageData.getRowBytes() - rectangle.getWidth() * channelCount;
		for (int h = 0; h < rectangle.getHeight(); h++)
		{
			for (int w = 0; w < rectangle.getWidth(); w++, srcBitOffset++)
			{
				// Bit offset 8 means the current source byte is used up.
				if (srcBitOffset == 8)
				{
					srcBitOffset = 0;
					srcByteIndex++;
				}

				// The pixel's bit is 0 or 1 and picks one of the two per-channel colors.
				byte index = (byte)((pixels[srcByteIndex] & 0xFF) >> srcBitOffset & 1);
				byte[] color = paletteLookup[index & 0xFF];
				for (int channel = 0; channel < channelCount; channel++)
					dest[destOffset++] = color[channel];
			}

			destOffset += scanlineStride;
			// Skips the source bits outside the rectangle up to the same column of the next row,
			// then renormalizes; with imageWidth 10 and a full-width rectangle starting at bit 0,
			// the row ends at byte 1 bit 2, which is bit 10, the first pixel of row 1.
			srcBitOffset += imageWidth - rectangle.getWidth();
			srcByteIndex += srcBitOffset / 8;
			srcBitOffset %= 8;
		}
	}

	// Writes the 1bpp source bits into the destination buffer using the packed palette lookup table.
	void packPixels(Rectangle2 destRect, byte[] dest, Rectangle2 boundsInImage)
	{
		// Wide CMYK writers hold per-channel colors rather than a packed table, so they must take
		// the byte-copy path.
		if ((PixelFormat.areEqual(this.imageData.getPixelFormat(), PixelFormat.getCmyk32()) ||
			PixelFormat.areEqual(this.imageData.getPixelFormat(), PixelFormat.getCmyk5Channel())) &&
			this.imageData.getPixelFormat().getBitsPerPixel() > 32)
		{
			expandPixels(destRect, dest, boundsInImage);
			return;
		}

		Rectangle2 rectangle = Rectangle2.intersect(destRect, boundsInImage);
		// Bit position of the first written pixel within the destination row, relative to
		// boundsInImage.
		int destBitOffset = (rectangle.getLeft() - boundsInImage.getLeft()) * bitsPerPixel;
		// Bits already occupied in the first destination byte, taken from the relative left edge.
		// For example, 3 pixels in at 4 bpp gives 4.
		int destMask = (destBitOffset % 8);
		int destByteOffset = (rectangle.getTop() - boundsInImage.getTop()) * scanlineBytes + destBitOffset / 8;
		// Absolute index of the first source pixel bit; advanced by imageWidth for each row.
		int srcBitOffset = rectangle.getTop() * imageWidth + rectangle.getLeft();

		for (int h = 0; h < rectangle.getHeight(); h++)
		{
			int srcOffsetBits = srcBitOffset % 8;
			int srcOffset = srcBitOffset / 8;
			int remainingBits = rectangle.getWidth();
			// Pixels taken from the first source byte: those from the start bit to the byte's end,
			// or fewer if the rectangle is narrower.
			int firstPixelLen = MathHelper.min(8 - srcOffsetBits, remainingBits);
			// Lookup entries store pixel k from bit k * bpp onward, counted from the top of byte
			// 0, so skipping srcOffsetBits leading pixels means starting at this bit; 3 skipped
			// pixels at 4 bpp give bit 12, that is byte 1 at bit offset 4.
			int combinedBits = srcOffsetBits * bitsPerPixel;

			int byteIndex = combinedBits / 8;
			int offsetBits = combinedBits % 8;
			int outByteOffset = destByteOffset;
			// currentByte is a 32-bit accumulator whose pending output bits sit at the top,
			// starting at bit 31; currentBits counts them.
			int currentByte = 0;
			int currentBits = 0;
			if (destMask != 0)
			{
				// Keeps the destination byte's leading destMask bits, which belong to pixels left
				// of the rectangle; for destMask 4, (256 >> 4) - 1 is 15, so the high nibble is
				// preserved and placed in the accumulator's top byte.
				currentByte = (dest[outByteOffset] & 0xFF & ~((256 >> destMask) - 1)) << 24;
				currentBits = destMask;
			}

			for (; firstPixelLen > 0; firstPixelLen = MathHelper.min(8, remainingBits))
			{
				// Every source byte after the first is read from entry byte 0, since byteIndex is
				// reset at the end of each pass.
				byte[] entry = paletteLookup[pixelData[srcOffset] & 0xFF];

				// Shift that places the next byte directly after the pending bits.
				combinedBits = 24 - currentBits;
				int leftShifts = firstPixelLen * bitsPerPixel;
				do
				{
					// Shifting left by offsetBits and truncating to a byte drops the entry bits of
					// skipped pixels; only the first byte of a row can have a nonzero offsetBits.
					currentByte |= ((byte)((entry[byteIndex++] & 0xFF) << offsetBits) & 0xFF) << combinedBits;
					currentBits += 8 - offsetBits;
					combinedBits = 24 - currentBits;
					leftShifts -= 8 - offsetBits;
					offsetBits = 0;
					// A negative count means the last byte copied more bits than the rectangle
					// needs, so the surplus low bits are not counted as pending and the final
					// merge masks them off.
					if (leftShifts < 0)
					{
						currentBits += leftShifts;
					}

					// Flushes whole bytes once more than 24 bits are pending, since the next byte
					// would then need a negative shift, or once this source byte is finished.
					if (currentBits > 24 || leftShifts <= 0)
					{
						while (currentBits >= 8)
						{
							dest[outByteOffset++] = (byte)(currentByte >> 24);
							currentByte <<= 8;
							currentBits -= 8;
						}

						combinedBits = 24 - currentBits;
					}
				} while (leftShifts > 0);

				remainingBits -= firstPixelLen;
				firstPixelLen = 0;
				srcOffset++;

				// firstPixelLen is zero at this point, so the next entry is read from its first
				// byte.
				byteIndex = firstPixelLen;
			}

			// Merges the trailing partial byte so destination bits right of the rectangle are
			// kept; with 3 pending bits the mask is 0x1F, keeping the destination's low five bits.
			if (currentBits > 0)
			{
				byte destValue = dest[outByteOffset];
				int mask = (1 << (8 - currentBits)) - 1;
				dest[outByteOffset] = (byte)(((byte)(destValue & 0xFF & mask) & 0xFF) | (currentByte >> 24 & ~mask));
			}

			destByteOffset += scanlineBytes;
			// Source rows are imageWidth bits apart with no padding.
			srcBitOffset += imageWidth;
		}
	}

	// Maps every source byte (eight 1bpp pixels) to the packed destination bytes of those pixels.
	private static byte[][] buildLookupTable(int[] palette, int bpp)
	{
		byte[][] paletteLookup = new byte[256][];
		// Eight pixels of bpp bits fill exactly bpp bytes, so 4 bpp gives 4 bytes per entry.
		int rowBytes = (8 * bpp + 7) / 8;
		for (int i = 0; i < 256; i++)
		{
			paletteLookup[i] = new byte[rowBytes];
			int currentByte = 0;
			int currentBits = 0;
			int destOffset = 0;

			for (int idx = 0; idx < 8; idx++)
			{
				// Pixel idx is bit idx of i, least significant first, giving palette index 0 or 1.
				int srcIndex = (i & (bitMasks[idx] & 0xFF)) >> idx;
				// Each value goes directly below the pending bits at the top of the accumulator,
				// which relies on it fitting in bpp bits; for i = 1 at 4 bpp with palette {0, 15},
				// pixel 0 puts 15 at bits 28 to 31 and the entry becomes F0 00 00 00.
				currentByte |= palette[srcIndex] << (32 - bpp - currentBits);
				currentBits += bpp;

				while (currentBits >= 8)
				{
					paletteLookup[i][destOffset++] = (byte)(currentByte >> 24);
					currentByte <<= 8;
					currentBits -= 8;
				}
			}
			if (currentBits > 0)
				paletteLookup[i][destOffset] = (byte)(currentByte >> 24);
		}

		return paletteLookup;
	}

	/**
	 * Converts two reference colors to destination pixel values through a PixelConverter and
	 * returns them as two ints, right-aligned to bitsPerPixel bits, in the order the colors were
	 * given.
	 */
	private static int[] convertPaletteEntries(int refWhiteColor, int refBlackColor, IBrushCollection srcPalette,
		byte colorSpaceTransparentIndex, RawDataSettings destRawData, Object colorSpaceNativeData)
	{
		final int bitsPerPixel = destRawData.getPixelFormat().getBitsPerPixel();
		if (bitsPerPixel > 32)
			throw new NotImplementedException2("The images with more than 32 bits per pixel are not supported.");

		final PixelFormat srcPixelFormat = PixelFormat.getRgb32();
		// Two 4-byte RGB32 source pixels, each color's bytes taken from high to low with the
		// transparency byte as the fourth.
		final byte[] srcPixels = new byte[8];
		srcPixels[0] = (byte)(refWhiteColor >> 16 & 0xFF);
		srcPixels[1] = (byte)(refWhiteColor >> 8 & 0xFF);
		srcPixels[2] = (byte)(refWhiteColor & 0xFF);
		srcPixels[3] = colorSpaceTransparentIndex;

		srcPixels[4] = (byte)(refBlackColor >> 16 & 0xFF);
		srcPixels[5] = (byte)(refBlackColor >> 8 & 0xFF);
		srcPixels[6] = (byte)(refBlackColor & 0xFF);
		srcPixels[7] = colorSpaceTransparentIndex;

		final Rectangle2 area = new Rectangle2(0, 0, 1, 1);
		PixelConverter converter = PixelConverterFactory.create(1, 1, 4, null, srcPixelFormat, area, srcPalette,
			destRawData.getPixelFormat(), 4, destRawData.getBitsPerPixel(),
			destRawData.getPalette(), destRawData.getColorSpace(), destRawData.getPixelOffset(), colorSpaceNativeData);

		int destPixelStride = (bitsPerPixel + 7) / 8;
		byte[] destPixels = new byte[destPixelStride * 2];
		// Each conversion must report exactly one destination pixel's worth of bytes; the second
		// one writes directly after the first.
		if (converter.convert(area, srcPixels, 0, destPixels, 0) != destPixelStride)
			throw new ArgumentException2("Cannot convert to destination file format.");

		if (converter.convert(area, srcPixels, 4, destPixels, destPixelStride) != destPixelStride)
			throw new ArgumentException2("Cannot convert to destination file format.");

		// The right shift drops low padding bits when a pixel is narrower than its bytes; 4 bpp
		// gives a shift of 4, turning 0xF0 into 0x0F, while multiples of 8 need no shift.
		int bitShift = 8 - bitsPerPixel % 8;
		if (bitShift == 8)
			bitShift = 0;

		int[] result = new int[2];
		for (int idx = 0; idx < result.length; idx++)
		{
			int res = 0;
			for (int pos = 0; pos < destPixelStride; pos++)
				res = res << 8 | destPixels[idx * destPixelStride + pos] & 0xFF;

			result[idx] = res >> bitShift;
		}

		return result;
	}

	/**
	 * Returns per-channel byte arrays for the two colors, with index 0 the first color and index 1
	 * the second. For the two CMYK formats both RGB colors are converted together as a 2x1 RGB24
	 * image to CMYK32. That gives 8 bytes, 4 per color, and the five-channel format adds the
	 * transparency byte as a fifth channel.
	 */
	static byte[][] encodeColorPair(int fromWhiteRgb, int toBlackRgb, byte colorSpaceTransparentIndex,
										   RawDataSettings destRawData, Object colorSpaceNativeData)
	{
		final PixelFormat pixelFormat = destRawData.getPixelFormat();
		byte[] rgbData = new byte[6];
		rgbData[0] = (byte)(fromWhiteRgb >> 16 & 0xFF);
		rgbData[1] = (byte)(fromWhiteRgb >> 8 & 0xFF);
		rgbData[2] = (byte)(fromWhiteRgb & 0xFF);

		rgbData[3] = (byte)(toBlackRgb >> 16 & 0xFF);
		rgbData[4] = (byte)(toBlackRgb >> 8 & 0xFF);
		rgbData[5] = (byte)(toBlackRgb & 0xFF);

		byte[] converted = rgbData;
		if (PixelFormat.areEqual(pixelFormat, PixelFormat.getCmyk32()) ||
			PixelFormat.areEqual(pixelFormat, PixelFormat.getCmyk5Channel()))
		{
			PixelFormat destPixelFormat = PixelFormat.getRgb24();
			final Rectangle2 area = new Rectangle2(0, 0, 2, 1);
			PixelConverter converter = new ColorSpaceConverter();
			converter.initialize(2, 1, 6, null,
				destPixelFormat, area, null, PixelFormat.getCmyk32(), 8, destRawData.getBitsPerPixel(), null, null, 0, colorSpaceNativeData);
			// Room for two CMYK32 pixels of 4 bytes each.
			converted = new byte[8];
			converter.convert(area, rgbData, 0, converted, 0);
		}

		byte[] firstPair;
		byte[] secondPair;
		if (PixelFormat.areEqual(pixelFormat, PixelFormat.getCmyk5Channel()))
		{
			firstPair = new byte[5];
			firstPair[0] = converted[0];
			firstPair[1] = converted[1];
			firstPair[2] = converted[2];
			firstPair[3] = converted[3];
			firstPair[4] = colorSpaceTransparentIndex;

			secondPair = new byte[5];
			secondPair[0] = converted[4];
			secondPair[1] = converted[5];
			secondPair[2] = converted[6];
			secondPair[3] = converted[7];
			secondPair[4] = colorSpaceTransparentIndex;
		} else
		{
			firstPair = new byte[4];
			firstPair[0] = converted[0];
			firstPair[1] = converted[1];
			firstPair[2] = converted[2];
			firstPair[3] = converted[3];

			secondPair = new byte[4];
			secondPair[0] = converted[4];
			secondPair[1] = converted[5];
			secondPair[2] = converted[6];
			secondPair[3] = converted[7];
		}

		return new byte[][] { firstPair, secondPair };
	}
}
