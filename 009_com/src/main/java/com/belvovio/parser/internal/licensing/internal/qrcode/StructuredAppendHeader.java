/*
 * Reads the structured append header, made of a 4-bit index, a 4-bit total and an 8-bit parity,
 * and keeps the values for ExtendedDecoder to copy out.
 */
package com.belvovio.parser.internal.licensing.internal.qrcode;

import com.belvovio.parser.internal.licensing.internal.bits.BitStream;

public class StructuredAppendHeader implements ModeHandler
{
	private int total;
	private int index;
	private int parity;

	public int getTotal()
	{
		return total;
	}

	public int getIndex()
	{
		return index;
	}

	public int getParity()
	{
		return parity;
	}

	@Override
	public int decode(BitStream bitStream, DecodeContext context, int version, boolean isExtended)
	{
		context.dataSeen = true;
		if (bitStream.available() < 4) {
			return -1;
		}
		index = bitStream.readBits(4);
		if (bitStream.available() < 4) {
			return -1;
		}
		// The stored total is one more than the field, so 0 means 1 symbol and 15 means 16.
		total = bitStream.readBits(4) + 1;
		if (bitStream.available() < 8) {
			return -1;
		}
		parity = bitStream.readBits(8);

		return 0;
	}
}
