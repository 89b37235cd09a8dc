/*
 * Holds the bit-width tables and the segment flush that the handlers share.
 */
package com.belvovio.parser.internal.licensing.internal.qrcode;

import com.belvovio.parser.internal.licensing.internal.bits.CharsetConverter;
import com.belvovio.parser.internal.licensing.internal.ms.System.Text.TextBuilder;

class Tables
{
	static final int[] countBits = { 3, 5, 7, 9 };
	static final int[] eciIndicatorBits = { 0, 1, 2, 3 };
	/**
	 * Rows are versions 1 to 4 and columns are mode indexes 0 to 3; -1 means that version has no
	 * such mode.
	 */
	static final int[][] countBitsTable = new int[][] {
		new int[] { 3, -1, -1, -1 },
		new int[] { 4, 3, -1, -1 },
		new int[] { 5, 4, 4, 3 },
		new int[] { 6, 5, 5, 4 }
	};
	static final int[][] countBitsLargeTable = new int[][] {
		new int[] { 10, 9, 8, 8 },
		new int[] { 12, 11, 16, 10 },
		new int[] { 14, 13, 16, 12 }
	};

	static void flushSegment(DecodeContext context)
	{
		// An empty segment is skipped. ECI values below 3 are appended as they are and others go
		// through CharsetConverter; either way a new segment starts.
		if (0 == context.segment.length())
		{
			return;
		}
		if (context.eci < 3) {
			context.result.appendString(context.segment.toString());
			context.segment = new TextBuilder();
		}
		else {
			context.result.appendString(
				CharsetConverter.convert(
					context.eci,
					context.segment.toString()));
			context.segment = new TextBuilder();
		}
	}

	static int charCountBits(
		int index,
		int version)
	{
		return countBitsTable[version - 1][index];
	}

	static int largeCharCountBits(
		int index,
		int version)
	{
		// Versions 1 to 9 use row 0, 10 to 26 use row 1, and above 26 use row 2; version 10 in
		// byte mode, index 2, gives 16 bits.
		int n = 0;
		if (9 < version)n = 1;
		if (26 < version)n = 2;
		return countBitsLargeTable[n][index];
	}
}
