package com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.filters;

import com.belvovio.parser.internal.components.ported.ms.System.MathHelper;

/**
 * Paeth predictor.
 *
 */
class PaethPredictor
{
	/**
	 * Picks whichever of the left, upper and upper-left bytes is closest to
	 * left + up - upLeft.
	 */
	public static byte paeth(byte a, byte b, byte c)
	{
		// Bytes are widened as unsigned, so the estimate p ranges from -255 to 510 and the
		// distances are never negative.
		int _a = a & 0xFF;
		int _b = b & 0xFF;
		int _c = c & 0xFF;
		int p = _a + _b - _c;
		int pa = MathHelper.abs(p - (a & 0xFF));
		int pb = MathHelper.abs(p - (b & 0xFF));
		int pc = MathHelper.abs(p - (c & 0xFF));
		byte pr;

		// Ties favour a, then b, then c. This is the order PNG decoders use to rebuild the row, so
		// changing it changes the output.
		if (pa <= pb && pa <= pc)
			pr = a;
		else if (pb <= pc)
			pr = b;
		else
			pr = c;

		return pr;
	}
}
