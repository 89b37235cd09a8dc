/*
 * Converts a rectangular region of packed pixel rows from one pixel format to another. The
 * constructor checks both line sizes and precomputes where the stored bounds fall, in bits and
 * bytes, within a destination row. convert clips a requested rectangle against those bounds, finds
 * the first source byte and the per-row output span, checks output capacity, and hands the row
 * work to the subclass's convertRows. The static helpers pad a palette to a power-of-two size and
 * build a checked index map for indexed formats.
 */
package com.aspose.email.internal.pixel;

import com.aspose.email.internal.conversion.Operators;
import com.aspose.email.internal.system.IntegerExtensions;
import com.aspose.email.internal.system.MathExtensions;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.imaging.ColorPalette;
import com.aspose.email.internal.imaging.IColorPalette;
import com.aspose.email.internal.imaging.IndexedColorConverter;
import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rectangle;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public abstract class PixelConverter
{
	public final int width;
	public final int height;
	public final int srcLineSize;
	public final int destLineSize;
	public final int destBitsPerPixel;
	public final int srcBitsPerPixel;
	/**
	 * Filled from sourceBounds in the constructor; convert clips every request against it.
	 */
	public final Rectangle bounds = new Rectangle();
	public final PixelFormat sourceFormat;
	public final PixelFormat destFormat;
	public final int startBit;
	public final int endBit;
	public final int startByte;
	public final int endByte;
	public final int lastRowByte;
	private final int lastSrcByte;
	
	protected PixelConverter(int width, int height, int lineSize, PixelFormat sourceFormat, Rectangle sourceBounds,
			PixelFormat destFormat, int destLineSize)
	{
		this.width = width;
		this.height = height;
		this.srcLineSize = lineSize;
		this.sourceFormat = sourceFormat;
		
		sourceBounds.copyTo(this.bounds);
		
		this.destLineSize = destLineSize;
		this.destFormat = destFormat;
		this.destBitsPerPixel = destFormat.getBitsPerPixel();
		// Bit positions of the first and last bounds column in a destination row; e.g. left 3,
		// right 10 at 4 bpp gives startBit 12, endBit 39, startByte 1, endByte 4, so at least 4
		// bytes per line are required.
		this.startBit = this.bounds.getLeft() * this.destBitsPerPixel;
		this.endBit = this.bounds.getRight() * this.destBitsPerPixel - 1;
		this.startByte = this.startBit / 8;
		this.endByte = this.endBit / 8;
		
		
		int expectedDestLineSize = this.endByte - this.startByte + 1;
		if (destLineSize < expectedDestLineSize)
		{
			String msg = StringExtensions.concat(new String[]{"Expected at least ", IntegerExtensions.toString(expectedDestLineSize),
					" bytes for the line size, otherwise the destination data does not fit."});
			throw new ArgumentOutOfRangeException("destinationLineSize", msg);
		}

		this.srcBitsPerPixel = sourceFormat.getBitsPerPixel();
		// Rounds the row's bits up to whole bytes: 9 pixels at 4 bpp is 36 bits, so (36 + 7) / 8 =
		// 5 bytes.
		int expectedLineSize = (srcBitsPerPixel * this.width + 7) / 8;
		if (lineSize < expectedLineSize)
		{
			String msg = StringExtensions.concat(new String[]{"Expected at least ", IntegerExtensions.toString(expectedLineSize),
					" bytes for the line size, otherwise the source data does not fit."});
			throw new ArgumentOutOfRangeException("lineSize", msg);
		}
		
		// Index of the last byte of a full-width destination row; getSpanByteCount compares
		// against it to detect whole-row spans.
		this.lastRowByte = (width * this.destBitsPerPixel - 1) / 8;
		this.lastSrcByte = (this.bounds.getRight() * this.srcBitsPerPixel - 1) / 8;
	}
	
	public int convert(Rectangle targetBounds, byte[] data, int dataOffset, byte[] outputData,
			int outputDataOffset)
	{
		int ss = 0;
		if (data == null)
		{
			throw new ArgumentNullException("data");
		}

		// Rejects a negative dataOffset or one at or past the end, so at least one source byte
		// must be available.
		if (data.length - dataOffset <= 0 || data.length - dataOffset > data.length)
		{
			throw new ArgumentOutOfRangeException("dataOffset", "Incorrect data offset.");
		}

		if (outputData == null)
		{
			throw new ArgumentNullException("outputData");
		}

		// Unlike the source check, an offset equal to the length passes here; the capacity check
		// below then catches any shortfall.
		if (outputData.length - outputDataOffset < 0
				|| outputData.length - outputDataOffset > outputData.length)
		{
			throw new ArgumentOutOfRangeException("outputDataOffset", "Incorrect output data offset.");
		}

		// An empty intersection skips conversion and returns 0 without touching outputData.
		Rectangle sourceRect = Rectangle.intersect(bounds.deepClone(), targetBounds.deepClone()).deepClone();

		int width = sourceRect.getWidth();
		int height = sourceRect.getHeight();
		if (width > 0 && height > 0)
		{
			int srcBitOffset = sourceRect.getLeft() * srcBitsPerPixel;
			// Source data is laid out from targetBounds' top-left, so skipped rows and left
			// columns are measured from it; e.g. 8 bpp, clipped left 5, target left 2, one skipped
			// row of 20 bytes gives 5 - 2 + 20 = 23 bytes past dataOffset.
			int destSrcDiff = (sourceRect.getTop() - targetBounds.getTop()) * srcLineSize;
			int startDataOffset = srcBitOffset / 8 - targetBounds.getLeft() * srcBitsPerPixel / 8 + destSrcDiff
					+ dataOffset;
			int spanByteCount = getSpanByteCount(srcBitOffset, width, height);
			// Total output bytes, also the return value.
			ss = spanByteCount * height;
			if (outputData.length - outputDataOffset < ss)
			{
				throw new ArgumentOutOfRangeException("outputData",
						StringExtensions.format(
								"Not enough data to convert to, " + "expected {0} bytes but got only {1} free bytes",
								new Object[]{Operators.boxing(Integer.valueOf(ss)),
										Operators.boxing(Integer.valueOf(outputData.length - outputDataOffset))}));
			}

			convertRows(data, startDataOffset, srcBitOffset, width, height, outputData, outputDataOffset,
					spanByteCount);
		}

		return ss;
	}
	
	protected static IColorPalette expandTable(IColorPalette originalColorTable, int expectedCount)
	{
		// Target entry count is 2 to the power expectedCount, e.g. 4 gives 16; a smaller palette
		// is padded with zero entries, otherwise the original is returned.
		int npp = Operators.castToInt32(MathExtensions.pow(2.0, expectedCount), 14);
		IColorPalette table = originalColorTable;
		if (originalColorTable.getEntriesCount() < npp)
		{
			int [] oldTable = originalColorTable.getEntries();
			int[] expandedTable = new int[npp];

			Array.copy(Array.boxing(oldTable), 0, Array.boxing(expandedTable), 0, oldTable.length);
			table = new ColorPalette(expandedTable);
		}

		return table;
	}
	
	protected static byte[] buildIndexMap(IndexedColorConverter indexedConverter, PixelFormat from, PixelFormat to, int length,
			int destEntriesLength)
	{
		if (indexedConverter == null)
		{
			throw new ArgumentNullException("indexedConverter");
		}

		// The converter fills the map, then every entry must be below destEntriesLength or an
		// exception names the first bad index.
		byte[] indexMap = new byte[length];
		indexedConverter.fillIndexMap(indexMap, from, to);
		for (int i = 0; i < length; i++)
		{
			if (Operators.castToInt32(indexMap[i], 6) >= destEntriesLength)
			{
				String msg = StringExtensions.concat(new String[]{"The converted value at map index ",
						IntegerExtensions.toString(i), " is not valid since it goes out of destination entries range."});
				throw new ArgumentOutOfRangeException("indexedConverter", msg);
			}
		}

		return indexMap;
	}
	
	/**
	 * Converts height rows of width pixels starting at offset in data, writing spanByteCount bytes
	 * per row into output from dataOffset.
	 */
	protected abstract void convertRows(byte [] data, int offset, int sourceBitOffset, int width, int height, byte [] output, int dataOffset, int spanByteCount); 
	
	protected int getSpanByteCount(int sourceBitOffset, int width, int height)
	{
		// Maps the source bit offset to a pixel index, then to a destination bit; e.g. offset 24
		// at 8 bpp source and 4 bpp destination is pixel 3, bit 12, byte 1, and width 5 ends at
		// byte (12 + 20 - 1) / 8 = 3, a span of 3.
		int startBit = sourceBitOffset / srcBitsPerPixel * destBitsPerPixel;
		int startByte = startBit / 8;
		int endByte = (startBit + width * destBitsPerPixel - 1) / 8;
		int spanByteCount = endByte - startByte + 1;

		// A span covering a full destination row over several rows uses destLineSize, so each row
		// step includes the line's padding bytes.
		if (startByte == 0 && endByte == lastRowByte && height > 1)
		{
			spanByteCount = destLineSize;
		}
		else
		{
			// When the source has a whole multiple of the destination bits, one byte is dropped if
			// the source end byte is not the last in its group of counter bytes and is not the
			// bounds' last source byte.
			int counter = srcBitsPerPixel / destBitsPerPixel;
			if (counter > 1)
			{
				int endByte1 = (sourceBitOffset + width * srcBitsPerPixel - 1) / 8;
				if (endByte1 % counter < counter - 1 && endByte1 != lastSrcByte)
				{
					spanByteCount--;
				}
			}
		}

		return spanByteCount;
	}
}
