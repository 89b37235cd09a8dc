/*
 * Reads a Kanji segment: a character count, then 13-bit values, each rebuilt into a two-byte
 * Shift_JIS code and decoded to one char.
 */
package com.belvovio.parser.internal.licensing.internal.qrcode;

import com.belvovio.parser.internal.licensing.internal.bits.BitStream;
import com.belvovio.parser.internal.licensing.internal.ms.System.Text.Encoding;

public class KanjiMode implements ModeHandler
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
			n = Tables.largeCharCountBits(3, version);
		}
		else
		{
			n = Tables.charCountBits(3, version);
		}
		if (n < 0) {
			return -1;
		}
		if (bitStream.available() < n) {
			return -1;
		}
		int m = bitStream.readBits(n);
		for (int i = 0; i < m; i++) {
			if (bitStream.available() < 13) {
				return -1;
			}
			int s = bitStream.readBits(13);
			// The value splits into a high byte s / 0xC0 and a low byte s % 0xC0 before the offset
			// is added: 193 gives 0x0101, which becomes 0x8241.
			s = (s / 0xc0 << 8) | (s % 0xc0);
			if (s < 0x1F00) {
				s += 0x8140;
			}
			else {
				s += 0xC140;
			}
			context.segment.appendChar(Encoding.getEncoding("shift_jis").
				getChars(
					new byte[] { (byte)(s >> 8), (byte)s }
				)[0]);
		}

		return 0;
	}
}
