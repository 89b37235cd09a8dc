/*
 * Marks the GS1 FNC1 form by appending an <FNC1> marker and setting the flag, without reading any
 * bits.
 */
package com.belvovio.parser.internal.licensing.internal.qrcode;

import com.belvovio.parser.internal.licensing.internal.bits.BitStream;

class Fnc1FirstMode implements ModeHandler
{
	@Override
	public int decode(BitStream bitStream, DecodeContext context, int version, boolean isExtended)
	{
		context.segment.appendString("<FNC1>");
		context.fnc1Seen = true;

		return 0;
	}
}
