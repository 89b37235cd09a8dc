/*
 * Provides shared machinery for Huffman scan decoders: a bit reader taken from the ScanContext,
 * per-component DC predictors, canonical Huffman symbol decoding and sign extension of raw value
 * bits. Subclasses bind tables in prepare and emit blocks in decodeRows.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg;

import com.aspose.ms.jpeg.codec.HuffmanTable;
import com.aspose.ms.jpeg.codec.JpegBitReader;
import com.aspose.ms.system.drawing.imaging.codec.ScanContext;
import com.aspose.ms.system.drawing.imaging.codec.ScanWriter;
import com.aspose.ms.jpeg.markers.JpegLimits;
import com.aspose.slides.internal.system.UnsupportedOperation;

public abstract class ScanDecoderBase
{
	/**
	 * Added to a value whose top bit is clear to make it negative; for size n the offset is 1 -
	 * 2^n.
	 */
	private static final int[] EXTEND_OFFSETS =
		{
			0, -1, -3, -7, -15, -31, -63, -127, -255, -511, -1023, -2047, -4095, -8191, -16383,
			-32767
		};

	/**
	 * Entry n is 2^(n-1), the smallest value with its top bit set. Entry 0 is zero, so size 0
	 * never extends.
	 */
	private static final int[] POWERS_OF_TWO =
		{ 0, 1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096, 8192, 16384 };

	protected ScanContext m_context;
	protected final JpegBitReader bitReader;
	protected final int[] lastDc;

	protected ScanDecoderBase(ScanContext context)
	{
		m_context = context;
		bitReader = context.getBitReader();
		lastDc = new int[JpegLimits.DECIMAL_BASE_2];
	}

	public ScanContext getContext()
	{
		return m_context;
	}

	/**
	 * Reads one bit at a time, growing the code until it is no larger than the table's largest
	 * code of that length. The code is then mapped to a symbol through the per-length offset.
	 * Returns false and leaves value untouched when the reader runs out of bits.
	 */
	public boolean decodeHuffman(HuffmanTable table, int[] value)
	{
		int code = 1;

		byte[] bitOut = { 0 };
		if (!bitReader.readBit(bitOut))
		{
			return false;
		}
		byte bit = bitOut[0];
		int i = bit & 255;

		while (i > table.getMaxCodes()[code])
		{
			code++;
			i <<= 1;
			bitOut[0] = bit;
			if (!bitReader.readBit(bitOut))
			{
				return false;
			}
			bit = bitOut[0];
			i |= (bit & 255);
		}

		value[0] = (table.getSymbols()[i + table.getValueOffsets()[code]]) & 255;
		return true;
	}

	public abstract boolean decodeRows(ScanWriter writer);

	public abstract void prepare();

	protected static int unsupported(HuffmanTable table)
	{
		throw new UnsupportedOperation();
	}

	/**
	 * For size 3, raw 2 is below 4 and becomes 2 - 7 = -5, while raw 6 stays 6. size must lie in
	 * 0..15 to index both tables.
	 */
	protected static int extendValue(int value, int size)
	{
		if (value < POWERS_OF_TWO[size])
		{
			value += EXTEND_OFFSETS[size];
		}
		return value;
	}
}
