/*
 * Reads one alphanumeric segment: a character count, then 11-bit pairs and a 6-bit tail, with each
 * value indexing PatternNode.CHARS. After an FNC1 the characters are collected separately and then
 * copied over with percent-sign handling.
 */
package com.belvovio.parser.internal.licensing.internal.qrcode;

import com.belvovio.parser.internal.licensing.internal.bits.BitStream;
import com.belvovio.parser.internal.licensing.internal.ms.System.Text.TextBuilder;
import com.belvovio.parser.internal.licensing.internal.barcode.filter.PatternNode;

public class AlphanumericMode implements ModeHandler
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
			n = Tables.largeCharCountBits(1, version);
		}
		else
		{
			n = Tables.charCountBits(1, version);
		}
		// A negative count width means this version has no count field for the mode, so decoding
		// stops.
		if (n < 0)
		{
			return -1;
		}
		if (bitStream.available() < n)
		{
			return -1;
		}
		int m = bitStream.readBits(n);
		TextBuilder chunks = context.segment;
		// Collecting into a separate builder after an FNC1 lets the percent handling run over this
		// segment only.
		if (context.fnc1Seen)
		{
			chunks = new TextBuilder();
		}
		while (1 < m) {
			if (bitStream.available() < 11) {
				return -1;
			}
			// Each 11-bit value holds two characters as high times 45 plus low, so 779 gives
			// indices 17 and 14.
			int s = bitStream.readBits(11);
			chunks.appendChar(PatternNode.CHARS[s / 45]);
			chunks.appendChar(PatternNode.CHARS[s % 45]);
			m -= 2;
		}
		if (m == 1) {
			// special case: one character left
			if (bitStream.available() < 6) {
				return -1;
			}
			chunks.appendChar(PatternNode.CHARS[bitStream.readBits(6)]);
		}
		if (context.fnc1Seen)
		{
			appendWithFnc1Separator(context.segment, chunks);
		}

		return 0;
	}

	/**Adds a string taking into account the misappropriation of the % char: "%%" -> "%"
	 * "%" -> "<GS>"
	 */
	protected static void appendWithFnc1Separator(TextBuilder resultSegment, TextBuilder chunks)
	{
		int i = 0;
		// Stopping one short of the end keeps the look-ahead at i + 1 inside the builder; the last
		// character is handled after the loop.
		int length = chunks.length() - 1;
		for (; i < length; i++)
		{
			char c = chunks.charAt(i);
			if (c != '%')
			{
				resultSegment.appendChar(c);
			}
			else
			{
				if (chunks.charAt(i + 1) != '%')
				{
					resultSegment.appendChar((char)0x1D);
				}
				else
				{
					resultSegment.appendChar('%');
					i++;
				}
			}
		}
		if (i < chunks.length())
		{
			char c = chunks.charAt(i);
			if (c != '%')
			{
				resultSegment.appendChar(c);
			}
			else
			{
				resultSegment.appendChar((char)0x1D);
			}
		}
	}
}
