package com.belvovio.parser.internal.pixels.convert;

import com.belvovio.parser.internal.c.a.e.i.av.Bounds;
import com.belvovio.parser.internal.drawing2.PixelFormat;
import com.belvovio.parser.internal.drawing2.Palette;
import com.belvovio.parser.internal.codec.jpeg.api.ScanState;
import com.belvovio.parser.internal.codec.jpeg.api.Transformer2;
import com.belvovio.parser.internal.conversion.MathHelper;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.IntFormatter;
import com.belvovio.parser.internal.lib.imaging.core.impl.numerics.NumericConverter;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

/** 
 <summary>
 The abstract pixel converter with some common methods for its implementations.
 </summary>
*/
public abstract class PixelConverter
{
	/** 
	 <summary>
	 Gets the destination pixel format.
	 </summary>
	*/

	public final PixelFormat destinationModel;
	public final PixelFormat sourceModel;
	/** 
	 <summary>
	 Gets the source bits per pixel.
	 </summary>

	 <value>The source bits per pixel.</value>
	*/

	public final int sourceBitsPerPixel;
	/** 
	 <summary>
	 Gets the destination bits per pixel.
	 </summary>
	*/

	public final int destinationBitsPerPixel;
	/** 
	 <summary>
	 Gets the size of the line of the source data.
	 </summary>
	*/

	public final int sourceLineSize;
	/** 
	 <summary>
	 Gets the size of the line in the destination data.
	 </summary>
	*/

	public final int destinationLineSize;
	/** 
	 <summary>
	 Gets the destination bounds.
	 </summary>
	*/

	public final Bounds destinationBounds = new Bounds();
	/** 
	 <summary>
	 Gets the bit position from which encoded data starts in the buffer.
	 </summary>
	*/

	public final int destinationRowBits;
	/** 
	 <summary>
	 Gets the minimum number of bytes for encoding. Can be less with the bit mask.
	 </summary>
	*/

	public final int destinationRowMinBytes;
	/** 
	 <summary>
	 Gets the bit position after which nothing can be encoded.
	 </summary>
	*/

	public final int destinationLastBit;
	/** 
	 <summary>
	 Gets the last index that can be used for encoding.
	 </summary>
	*/

	public final int destinationLastByte;
	/** 
	 <summary>
	 Gets the last byte than should be used for row.
	 </summary>
	*/

	public final int rowLastByte;
	/** 
	 <summary>
	 Gets the source data horizontal offset.
	             Bytes should be skipped until information start.
	             Can be non 0 only if each pixel fills one byte and does not require the bit mask.
	 </summary>
	*/

	public final int sourceX;
	/** 
	 <summary>
	 Gets the width of the source data.
	 </summary>
	*/

	public final int width;
	/** 
	 <summary>
	 Gets the last byte of the channel.
	 </summary>
	*/

	private final int sourceLastByte;

	/**
	 * Both line sizes are checked here, so conversion never starts on rows that cannot fit. For
	 * example, destination left 3 and right 10 at 4 bits per pixel give rowBits 12, lastBit 39 and
	 * bytes 1..4, so destinationLineSize must be at least 4.
	 */
	protected PixelConverter(int width, int sourceX, int sourceLineSize, PixelFormat sourceModel, Bounds destinationBounds, PixelFormat destinationModel, int destinationLineSize)
	{
		this.width = width;
		this.sourceX = sourceX;
		this.sourceLineSize = sourceLineSize;
		this.sourceModel = sourceModel;

		destinationBounds.copyTo(this.destinationBounds);
		this.destinationLineSize = destinationLineSize;

		this.destinationModel = destinationModel;

		// Get channel bit offsets.
		destinationBitsPerPixel = destinationModel.getBitsPerPixel();
		this.destinationRowBits = this.destinationBounds.getLeft() * destinationBitsPerPixel;
		this.destinationLastBit = this.destinationBounds.getRight() * destinationBitsPerPixel - 1;

		// Find the minimum required bytes.
		// The next byte is taken only if the required bit number exceed the current byte with at least one bit.
		// This is because number of bits to read can be less than 8 and bit mask will be used to read extra bits in the byte.
		this.destinationRowMinBytes = this.destinationRowBits / 8;
		this.destinationLastByte = this.destinationLastBit / 8;

		int minLineSize = this.destinationLastByte - this.destinationRowMinBytes + 1;
		if (destinationLineSize < minLineSize)
		{
			throw new ArgumentOutOfRangeException2("destinationLineSize", InternalStrings.concatAll("Expected at least ", IntFormatter.toText(minLineSize), " bytes for the line size, otherwise the destination data does not fit."));
		}

		// source
		this.sourceBitsPerPixel = sourceModel.getBitsPerPixel();
		// Rounds up to whole bytes: width 10 at 32 bits needs 40 bytes, and width 3 at 1 bit needs
		// 1.
		int minSourceLineSize = (this.sourceBitsPerPixel * this.width + 7) / 8;
		if (sourceLineSize < minSourceLineSize)
		{
			throw new ArgumentOutOfRangeException2("lineSize", InternalStrings.concatAll("Expected at least ", IntFormatter.toText(minSourceLineSize), " bytes for the line size, otherwise the source data does not fit."));
		}

		// Index of the last byte of a full-width destination row; width 10 at 24 bits gives 29.
		// countDestinationBytes compares against it to detect full-width rows.
		this.rowLastByte = (this.width * destinationBitsPerPixel - 1) / 8;

		// The conversion by bits has a particularity: the full width of the row should be converted.
		// Otherwise some row-based information like offset line size can be lost.
		this.sourceLastByte = (this.destinationBounds.getRight() * this.sourceBitsPerPixel - 1) / 8;
	}

	/** 
	 <summary>
	 Converts the data to array.
	 </summary>
	 <param name="bounds"/> The bounds.
	 <param name="data"/> The data.
	 <param name="dataOffset">The offset from which data begins.</param>
	 <param name="outputData">The output pixel data.</param>
	 <param name="outputDataOffset">The output data offset.</param>
	 <returns>The number of bytes written to the output data.</returns>
	*/
	public int convert(Bounds bounds, byte[] data, int dataOffset, byte[] outputData, int outputDataOffset)
	{
		if (data == null)
		{
			throw new ArgumentNullException2("data");
		}

		// Accepts dataOffset only in 0..length-1, so empty data is always rejected. The second
		// test catches a negative offset.
		if (data.length - dataOffset <= 0 || data.length - dataOffset > data.length)
		{
			throw new ArgumentOutOfRangeException2("dataOffset", "Incorrect data offset.");
		}

		if (outputData == null)
		{
			throw new ArgumentNullException2("outputData");
		}

		// Unlike dataOffset, outputDataOffset may equal the length. The free-space check below
		// then fails unless nothing is written.
		if (outputData.length - outputDataOffset < 0 || outputData.length - outputDataOffset > outputData.length)
		{
			throw new ArgumentOutOfRangeException2("outputDataOffset", "Incorrect output data offset.");
		}


		int bytesRead = 0; // The result.


		// Check if there are bounds to be retrieved.
		Bounds destBounds = Bounds.intersect(this.destinationBounds.copy(), bounds.copy()).copy();
		int destWidth = destBounds.getWidth();
		int destHeight = destBounds.getHeight();
		int destLeft = destBounds.getLeft();
		int boundsHorizontalOffset = bounds.getLeft();
		// An empty intersection converts nothing and returns 0.
		if (destWidth > 0 && destHeight > 0)
		{
			int destLeftBit = destLeft * sourceBitsPerPixel;
			// Source data is laid out from the top-left of bounds. Rows above the intersection are
			// skipped by whole source lines, and columns by the byte distance between the two left
			// edges. At 32 bits, bounds left 2 and intersection left 5 give 20 − 8 = 12 bytes.
			int rowByteOffset = (destBounds.getTop() - bounds.getTop()) * sourceLineSize;
			int sourceBitShift = destLeftBit / 8 - boundsHorizontalOffset * sourceBitsPerPixel / 8;
			int startBytesPos = dataOffset + sourceBitShift + rowByteOffset;

			// The result counts bytes written. rowSize is also the destination stride passed to
			// convertRows, so output rows are packed at that size. The space check runs first, so
			// nothing is partly written.
			int rowSize = this.countDestinationBytes(destLeftBit, destWidth, destHeight);
			bytesRead = rowSize * destHeight; //minimum number of bytes required to write to output buffer

			if (outputData.length - outputDataOffset < bytesRead)
			{
				throw new ArgumentOutOfRangeException2("outputData", InternalStrings.format("Not enough data to convert to, expected {0} bytes but got only {1} free bytes", new Object[] { NumericConverter.formatSize(bytesRead), NumericConverter.formatSize(outputData.length - outputDataOffset) }));
			}

			this.convertRows(data, startBytesPos, destLeftBit, destWidth, destHeight, outputData, outputDataOffset,
				rowSize);
		} // end if bounds in region.

		return bytesRead;
	}

	/** 
	 <param name="count"/>The required minimum number of columns in the palette.
	 <param name="palette"/>The palette.
	 <returns>The checked palette.</returns>
	*/
	protected static ScanState ensureCapacity(ScanState palette, int count)
	{
		// count acts as an exponent: 4 gives 16 entries. Growing keeps the old values and
		// zero-fills the rest; otherwise the same instance is returned.
		int palAllocatedCount = (int) MathHelper.pow(2.0, count);
		ScanState newPalette = palette;
		if (palette.getComponentCount() < palAllocatedCount)
		{
			int[] palNewValues = new int[palAllocatedCount];
			int[] palPrevValues = palette.getComponentIds();
			System.arraycopy(palPrevValues, 0, palNewValues, 0, palPrevValues.length);
			newPalette = new Palette(palNewValues);
		}
		return newPalette;
	}

	/** 
	 <summary>
	 Converts array of values to indexes to use with palette.
	 </summary>
	 <param name="indexedConverter"/>The indexed converter which converts
	 all possible source values to indexes.
	 <param name="sourceModel"/>The source model for the converter.
	 <param name="targetModel"/>The destination model for the converter.
	 <param name="countIndexes"/>The number of indexes to build.
	 <param name="topIndexPaletteValue"/>The exclusive upper limit of a valid index.
	 <returns>The array of indexes.</returns>
	*/
	protected static byte[] buildIndexMap(Transformer2 indexedConverter, PixelFormat sourceModel, PixelFormat targetModel, int countIndexes, int topIndexPaletteValue)
	{
		if (indexedConverter == null)
		{
			throw new ArgumentNullException2("indexedConverter");
		}


		byte[] indexes = new byte[countIndexes];
		indexedConverter.transform(indexes, sourceModel, targetModel);

		for (int i = 0; i < countIndexes; i++)
		{
			// The mask makes the comparison unsigned, so byte 0x80 is checked as 128, not -128.
			// topIndexPaletteValue is an exclusive limit.
			if ((indexes[i] & 255) >= topIndexPaletteValue)
			{
				throw new ArgumentOutOfRangeException2("indexedConverter", InternalStrings.concatAll("The converted value at map index ", IntFormatter.toText(i), " is not valid since it goes out of destination entries range."));
			}
		}

		return indexes;
	}

	/** 
	 <summary>
	 Converts the data rows to array.
	             These parameters are already modified to skip row bounds.
	 </summary>
	 <param name="sourceData">The input byte array.</param>
	 <param name="sourceStart">The index of the byte where actual data starts.</param>
	 <param name="sourceStartBit">The source bit number from which data starts.</param>
	 <param name="dataWidth">The width of the data being converted.</param>
	 <param name="dataHeight">The height of the data being converted.</param>
	 <param name="outputData">The output data.</param>
	 <param name="outputDataStart">The offset from which data should be stored.</param>
	 <param name="rowSize">Size of the row in bytes.</param>
	*/
	protected abstract void convertRows(byte[] sourceData, int sourceStart, int sourceStartBit, int dataWidth, int dataHeight, byte[] outputData, int outputDataStart, int rowSize);

	protected int countDestinationBytes(int sourceStartBit, int width, int height)
	{
		// Maps the source start bit to a pixel index, then to a destination bit. At 32 source and
		// 24 destination bits, start bit 96 is pixel 3, which is destination bit 72 and byte 9. A
		// width of 5 then ends at bit 191, byte 23, giving 15 bytes.
		int lineStartCell = sourceStartBit / this.sourceBitsPerPixel;
		int startOutBit = lineStartCell * this.destinationBitsPerPixel;
		int firstBit = startOutBit;
		int firstByte = firstBit / 8;
		int lastBit = firstBit + width * this.destinationBitsPerPixel - 1;
		int lastByte = lastBit / 8;
		int rowSize = lastByte - firstByte + 1;

		// The destination can have excessing pixels.
		// They cannot be discarded if source is read by bits and contains several values within one byte.
		// They are not stored in the result array.
		boolean discardInvalidBits = firstByte == 0 && lastByte == this.rowLastByte && height > 1;
		// Only a full-width conversion of several rows starting at byte 0 uses the configured
		// destinationLineSize as stride, which may include padding. A single row keeps the
		// computed size.
		if (discardInvalidBits)
		{
			// Simplified calculation for the first row.
			// It can have more bytes than actually required.
			rowSize = this.destinationLineSize;
		}
		else
		{
			// This is integer division: 4 source bits over 8 destination bits gives 0. Only a
			// source at least twice as wide as the destination reaches this branch. With ratio 2,
			// a last source byte at an even index that is not sourceLastByte drops one byte.
			int bitRatio = this.sourceBitsPerPixel / this.destinationBitsPerPixel;
			// If the bit ratio > 1 the last source byte can exceed the required pixels.
			if (bitRatio > 1)
			{
				// The pixel is placed in a byte that can have many pixels.
				// These bits are extracted by bit mask.
				// However they exceed the actually required.
				// These bits are not stored in the result array.
				int sourcePixelEnd = sourceStartBit + width * this.sourceBitsPerPixel - 1;
				int lastPixelByteIndex = sourcePixelEnd / 8;
				boolean lastByteShouldBeExcluded = lastPixelByteIndex % bitRatio < bitRatio - 1 &&
													lastPixelByteIndex != this.sourceLastByte;
				if (lastByteShouldBeExcluded)
				{
					rowSize--; // Discard non required byte.
				}
			}
		}
		return rowSize;
	}
}
