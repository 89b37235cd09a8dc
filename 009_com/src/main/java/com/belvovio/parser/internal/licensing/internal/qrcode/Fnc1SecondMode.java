/*
 * Reads the 8-bit application indicator of the AIM FNC1 form and appends it in brackets after an
 * <FNC1> marker.
 */
package com.belvovio.parser.internal.licensing.internal.qrcode;

import com.belvovio.parser.internal.licensing.internal.bits.BitStream;
import com.belvovio.parser.internal.licensing.internal.util.IntCompare;

class Fnc1SecondMode implements ModeHandler
{
	@Override
	public int decode(
		BitStream bitStream,
		DecodeContext context,
		int version,
		boolean isExtended)
	{
		if (bitStream.available() < 8) {
			return -1;
		}
		int applicationIndicator = bitStream.readBits(8);
		String chars = IntCompare.format(applicationIndicator);
		// Values above 99 become a single char whose code is the value minus 100, so 165 gives
		// code 65.
		if (99 < applicationIndicator)
		{
			chars = "" + (char)(applicationIndicator - 100);
		}
		context.fnc1Seen = true;
		context.segment.appendString("<FNC1>(" + chars + ")");

		return 0;
	}
}
