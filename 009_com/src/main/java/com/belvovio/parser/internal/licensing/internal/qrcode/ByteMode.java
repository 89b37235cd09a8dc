/*
 * Reads a byte segment: a character count, then that many 8-bit values, each appended unchanged as
 * a char; returning 0 sends the decoder back to the handler under key 0.
 */
package com.belvovio.parser.internal.licensing.internal.qrcode;

import com.belvovio.parser.internal.licensing.internal.bits.BitStream;

public class ByteMode implements ModeHandler
{
	@Override
	public int decode(BitStream bitStream, DecodeContext context, int version, boolean isExtended)
	{
		context.dataSeen = true;
		int n = -1;
		if (isExtended)
		{
			n = Tables.largeCharCountBits(2, version);
		}
		else
		{
			n = Tables.charCountBits(2, version);
		}
		if (n < 0) {
			return -1;
		}
		if (bitStream.available() < n) {
			return -1;
		}
		int m = bitStream.readBits(n);
		for (int i = 0; i < m; i++)
		{
			if (bitStream.available() < 8) {
				return -1;
			}
			char v = (char)bitStream.readBits(8);
			context.segment.appendChar(v);
		}

		return 0;
	}
}
