/*
 * Reads a numeric segment: a digit count, then 10-bit groups of three digits, and a 7-bit pair or
 * a 4-bit single for what is left, with each digit indexing PatternNode.CHARS.
 */
package com.belvovio.parser.internal.licensing.internal.qrcode;

import com.belvovio.parser.internal.licensing.internal.bits.BitStream;
import com.belvovio.parser.internal.licensing.internal.barcode.filter.PatternNode;

public class NumericMode implements ModeHandler
{
	@Override
	public int decode(
		BitStream bitStream,
		DecodeContext context,
		int version,
		boolean isExtended)
	{
		context.dataSeen = true;
		int n = -1;
		if (isExtended)
		{
			n = Tables.largeCharCountBits(0, version);
		}
		else
		{
			n = Tables.charCountBits(0, version);
		}
		if (bitStream.available() < n) {
			return -1;
		}
		int m = bitStream.readBits(n);
		while (m >= 3) {
			if (bitStream.available() < 10) {
				return -1;
			}
			int s = bitStream.readBits(10);
			// Three digits can't exceed 999, so larger values stop decoding; 407 appends indices
			// 4, 0 and 7.
			if (s >= 1000) {
				return -1;
			}

			context.segment.appendChar(PatternNode.CHARS[s / 100]);
			context.segment.appendChar(PatternNode.CHARS[(s / 10) % 10]);
			context.segment.appendChar(PatternNode.CHARS[s % 10]);
			m -= 3;
		}
		// A count of 8 reads two groups of three and leaves 2 for one 7-bit pair; values of 100 or
		// more fail.
		if (m == 2) {
			if (bitStream.available() < 7) {
				return -1;
			}
			int s = bitStream.readBits(7);
			if (s >= 100) {
				return -1;
			}
			context.segment.appendChar(PatternNode.CHARS[s / 10]);
			context.segment.appendChar(PatternNode.CHARS[s % 10]);
		}
		else if (m == 1) {
			if (bitStream.available() < 4) {
				return -1;
			}
			int s = bitStream.readBits(4);
			if (s >= 10) {
				return -1;
			}
			context.segment.appendChar(PatternNode.CHARS[s]);
		}

		return 0;
	}
}
