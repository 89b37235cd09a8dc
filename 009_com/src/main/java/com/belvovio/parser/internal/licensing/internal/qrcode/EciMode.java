/*
 * Reads an ECI designator and starts a new segment under it; only the extended path accepts it.
 */
package com.belvovio.parser.internal.licensing.internal.qrcode;

import com.belvovio.parser.internal.licensing.internal.bits.BitStream;
import com.belvovio.parser.internal.licensing.internal.ms.System.Text.TextBuilder;

class EciMode implements ModeHandler
{
	@Override
	public int decode(BitStream bitStream, DecodeContext context, int version, boolean isExtended)
	{
		if (!isExtended)
			return -1;
		if (bitStream.available() < 8) {
			return -1;
		}
		int eci = 0;
		// The leading bits choose the width: 0 gives a 7-bit value, 10 a 14-bit value and 11 a
		// 21-bit value.
		if (0 == bitStream.readBits(1)) {
			/* 0b0 */
			eci = bitStream.readBits(7);
		}
		else if (0 == bitStream.readBits(1)) {
			/* 0b10 */
			eci = bitStream.readBits(14);
		}
		else {
			/* 0b11 */
			eci = bitStream.readBits(21);
		}
		context.eci = eci;
		context.segment = new TextBuilder();
		return 0;
	}
}
