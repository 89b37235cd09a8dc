/*
 * Describes how a rectangular block of packed pixels in one format maps to bytes in a second,
 * "word" format, and validates that mapping before any data is touched. The constructor derives
 * the byte and bit bounds from the work area and checks the caller's lengths against them.
 * transcode clips a requested rectangle to the work area, finds the starting source byte and the
 * per-row output width through computeSpan, checks the destination capacity, and then passes the
 * block to the subclass's processRows. The static helpers pad a palette and build a checked byte
 * table for subclasses.
 */
package com.aspose.email.internal.codec;

import com.aspose.email.internal.raster.ByteFiller;
import com.aspose.email.internal.raster.IntBuffer;
import com.aspose.email.internal.extensions.Int32Extensions;
import com.aspose.email.internal.imaging2.ColorTable;
import com.aspose.email.internal.imaging2.PixelFormat;
import com.aspose.email.internal.imaging2.Rect;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public abstract class PixelLayout
{
	public final PixelFormat sourceType;
	public final PixelFormat wordType;
	public final int rowCount;
	public final int bitOffset;
	public final int bufferLength;
	public final int samplesPerRow;
	public final int wordBits;
	public final int firstByteIndex;
	public final int lastBitIndex;
	public final int lastByteIndex;
	public final int lastOutByteIndex;
	private final int lastRowByteIndex;
	public final int fallbackCount;
	public final int rowStrideBits;
	public final Rect workArea = new Rect();


	protected PixelLayout(int rowCount, int bitOffset, int bufferLength, PixelFormat sourceType, Rect workArea, PixelFormat wordType, int fallbackCount)
	{
		this.rowCount = rowCount;
		this.bitOffset = bitOffset;
		this.bufferLength = bufferLength;
		this.sourceType = sourceType;

		workArea.copyTo(this.workArea);

		this.fallbackCount = fallbackCount;
		this.wordType = wordType;
		this.wordBits = this.wordType.getBitsPerPixel();
		this.rowStrideBits = this.workArea.getLeft() * this.wordBits;
		this.lastBitIndex = this.workArea.getRight() * this.wordBits - 1;
		this.firstByteIndex = this.rowStrideBits / 8;
		this.lastByteIndex = this.lastBitIndex / 8;
		// This is the number of bytes that the work area's columns occupy in word format, and
		// fallbackCount may not be smaller.
		int maxFallbackCount = this.lastByteIndex - this.firstByteIndex + 1;

		if(fallbackCount < maxFallbackCount)
		{
			throw new ArgumentOutOfRangeException(TextDecoder.decode(""), StringUtils.concat(new String[] { TextDecoder.decode(""), IntFormatter.format(maxFallbackCount), TextDecoder.decode("") }));
		}

		this.samplesPerRow = sourceType.getBitsPerPixel();
		// This rounds the bit count up to whole bytes. For example, 24 bits with rowCount 10 gives
		// (240+7)/8 = 30.
		int minBufferLength = (this.samplesPerRow * this.rowCount + 7) / 8;

		if(bufferLength < minBufferLength)
		{
			throw new ArgumentOutOfRangeException(TextDecoder.decode(""), StringUtils.concat(new String[] { TextDecoder.decode(""), IntFormatter.format(minBufferLength), TextDecoder.decode("") }));
		}

		this.lastOutByteIndex = (rowCount * this.wordBits - 1) / 8;
		this.lastRowByteIndex = (this.workArea.getRight() * this.samplesPerRow - 1) / 8;
	}

	public int transcode(Rect rect, byte[] source, int sourceOffset, byte[] dest, int outBufferOffset)
	{
		if(source == null)
		{
			throw new ArgumentNullException(MessageDecoder.decode(""));
		}
		// These checks reject an offset at or past the end of the array, and also a negative
		// offset.
		if(source.length - sourceOffset <= 0 || source.length - sourceOffset > source.length)
		{
			throw new ArgumentOutOfRangeException(MessageDecoder.decode(""), MessageDecoder.decode(""));
		}
		if(dest == null)
		{
			throw new ArgumentNullException(MessageDecoder.decode(""));
		}
		// Unlike the source check, this allows an offset equal to dest.length, so that nothing is
		// left for output.
		if(dest.length - outBufferOffset < 0 || dest.length - outBufferOffset > dest.length)
		{
			throw new ArgumentOutOfRangeException(MessageDecoder.decode(""), MessageDecoder.decode(""));
		}

		int outLength = 0;

		// Only the part of the request that lies inside the work area is processed. If the two do
		// not overlap, nothing is written and 0 is returned.
		Rect r = Rect.intersect(this.workArea.copy(), rect.copy()).copy();
		int width = r.getWidth();
		int height = r.getHeight();

		if(width > 0 && height > 0)
		{
			int startBit = r.getLeft() * this.samplesPerRow;
			// The starting byte is measured from the request's own left edge and top row. It adds
			// bufferLength for each row that the clip skipped and then adds sourceOffset.
			int startByte = startBit / 8 - rect.getLeft() * this.samplesPerRow / 8 + (r.getTop() - rect.getTop()) * this.bufferLength + sourceOffset;
			int runByteCount = computeSpan(startBit, width, height);
			// The destination must hold runByteCount bytes for each clipped row, and the method
			// returns this total.
			outLength = runByteCount * height;

			if(dest.length - outBufferOffset < outLength)
			{
				throw new ArgumentOutOfRangeException(MessageDecoder.decode(""), StringUtils.format(MessageDecoder.decode(""), new Object[] { Int32Extensions.toString(outLength), Int32Extensions.toString(dest.length - outBufferOffset) }));
			}

			processRows(source, startByte, startBit, width, height, dest, outBufferOffset, runByteCount);
		}

		return outLength;
	}

	protected abstract void processRows(byte[] source, int offset, int bitOffset, int width, int height, byte[] dest, int outBufferOffset, int runByteCount);

	protected static IntBuffer padToPowerOfTwo(IntBuffer palette, int paletteBits)
	{
		// The palette is padded with zeros to 2^paletteBits entries. For example, with bits 4, a
		// 5-entry palette gets 11 zero entries. A palette that already has enough entries is
		// returned unchanged.
		int fullPaletteLength = (int)(MathHelper.pow(2.0, paletteBits));

		if(palette.toArray().length < fullPaletteLength)
		{
			int[] sourcePal = palette.toArray();
			int[] paddedPal = new int[fullPaletteLength];
			System.arraycopy(sourcePal, 0, paddedPal, 0, sourcePal.length);
			return new ColorTable(paddedPal);
		}

		return palette;
	}

	protected static byte[] buildPixels(ByteFiller internalFilter, PixelFormat internalType, PixelFormat sourceType, int samplesPerRow, int wordCount)
	{
		if(internalFilter == null)
		{
			throw new ArgumentNullException(MessageDecoder.decode(""));
		}

		byte[] ret = new byte[samplesPerRow];
		internalFilter.fill(ret, internalType, sourceType);

		// Each filled byte is read as unsigned and must be below wordCount, otherwise the index of
		// the first bad byte is reported.
		for(int i = 0; i < samplesPerRow; i++)
		{
			if((ret[i] & 255) >= wordCount)
			{
				throw new ArgumentOutOfRangeException(MessageDecoder.decode(""), StringUtils.concat(new String[] { MessageDecoder.decode(""), IntFormatter.format(i), MessageDecoder.decode("") }));
			}
		}

		return ret;
	}

	// Number of destination bytes that one row of the requested span occupies.
	protected int computeSpan(int startBit, int width, int height)
	{
		int startPixel = startBit / this.samplesPerRow;
		int startWordBit = this.wordBits * startPixel;
		int startWordByte = startWordBit / 8;
		int endWordByte = (startWordBit + this.wordBits * width - 1) / 8;
		int runByteCount = endWordByte - startWordByte + 1;

		// A multi-row span that starts at byte 0 and ends at lastOutByteIndex uses fallbackCount
		// instead of the counted bytes.
		if(startWordByte == 0 && endWordByte == this.lastOutByteIndex && height > 1)
		{
			runByteCount = this.fallbackCount;
		}
		else
		{
			int stepScale = this.samplesPerRow / this.wordBits;

			if(stepScale > 1)
			{
				int endBit = (startBit + width * this.samplesPerRow - 1) / 8;

				// In the example, endBit is 55/8 = 6, and 6 % 2 = 0 is below 1. So, unless byte 6
				// is lastRowByteIndex, the count drops to 2.
				if(endBit % stepScale < stepScale - 1 && endBit != this.lastRowByteIndex)
				{
					runByteCount--;
				}
			}
		}

		return runByteCount;
	}
}
