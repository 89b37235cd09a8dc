/*
 * Reads a 4-bit mode indicator and maps it to the registry key of the handler for that mode; 0 or
 * any unlisted value stops decoding.
 */
package com.belvovio.parser.internal.licensing.internal.qrcode;

import com.belvovio.parser.internal.licensing.internal.bits.BitStream;

public class ModeIndicatorMode implements ModeHandler
{
	@Override
	public int decode(BitStream bitStream, DecodeContext context, int version, boolean isExtended)
	{
		if (bitStream.available() < 4) {
			return -1;
		}
		switch (bitStream.readSymbol(4)) {
		case 0:
			return -1;
		case 1: // Numeric
			return 1;
		case 2: // Alphanumeric
			return 2;
		case 4: // Byte
			return 3;
		case 8: // Kanji
			return 4;
		case 9: // FNC1 (AIM)
			return 8;
		case 7: // Eci
			// Flushing first converts the text so far under the old ECI before EciMode opens a new
			// segment.
			Tables.flushSegment(context);
			return 6;
		case 5: // FNC1 (GS1)
			return 7;
		case 3: // Structured append
			return 5;
		}

		return -1;
	}
}
