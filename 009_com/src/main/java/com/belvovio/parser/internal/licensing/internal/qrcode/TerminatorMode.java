/*
 * Chooses the next mode in the basic path. If the peeked bits for the version's width are all
 * zero, decoding stops; version 1 goes to numeric, and the other versions read an indicator of
 * eciIndicatorBits width that maps to keys 1 to 4.
 */
package com.belvovio.parser.internal.licensing.internal.qrcode;

import com.belvovio.parser.internal.licensing.internal.bits.BitStream;

class TerminatorMode implements ModeHandler
{
	@Override
	public int decode(BitStream bitStream, DecodeContext context, int version, boolean isExtended)
	{
		if (isExtended)
			return -1;

		int remainingMinModeLengthBits = 0 == bitStream.peekBits(Tables.countBits[version - 1]) ? -1 : Tables.countBits[0];

		if (remainingMinModeLengthBits == -1)
			return -1;

		if (version == 1) {

			return 1;
		}

		int indicatorBitCount = Tables.eciIndicatorBits[version - 1];
		if (bitStream.available() < indicatorBitCount) {
			return -1;
		}
		// For version 3 this reads 2 bits, and a value of 2 selects key 3.
		switch (bitStream.readBits(indicatorBitCount)) {
		case 0:
			return 1;
		case 1:
			return 2;
		case 2:
			return 3;
		case 3:
			return 4;
		default:
			return -1;
		}
	}
}
