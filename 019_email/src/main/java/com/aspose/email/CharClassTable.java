package com.aspose.email;

import java.util.Arrays;

class CharClassTable {
	/**
	 * Class bits for each byte value; only the ASCII range is populated, the upper
	 * half of the table is zero.
	 ***********************************************************************************************************************/
	private static final short[] FLAGS = Arrays.copyOf(new short[]{
			(short) 0x0001, (short) 0x0001, (short) 0x0001, (short) 0x0001, (short) 0x0001, (short) 0x0001, (short) 0x0001,
			(short) 0x0001, (short) 0x0001, (short) 0x0881, (short) 0x0081, (short) 0x0001, (short) 0x0001, (short) 0x0081,
			(short) 0x0001, (short) 0x0001,
			(short) 0x0001, (short) 0x0001, (short) 0x0001, (short) 0x0001, (short) 0x0001, (short) 0x0001, (short) 0x0001,
			(short) 0x0001, (short) 0x0001, (short) 0x0001, (short) 0x0001, (short) 0x0001, (short) 0x0001, (short) 0x0001,
			(short) 0x0001, (short) 0x0001,
			(short) 0x0980, (short) 0x0218, (short) 0x0206, (short) 0x0218, (short) 0x0218, (short) 0x0218, (short) 0x0218,
			(short) 0x0318, (short) 0x0306, (short) 0x0306, (short) 0x0218, (short) 0x0318, (short) 0x0306, (short) 0x0318,
			(short) 0x030A, (short) 0x0314,
			(short) 0x0378, (short) 0x0378, (short) 0x0378, (short) 0x0378, (short) 0x0378, (short) 0x0378, (short) 0x0378,
			(short) 0x0378, (short) 0x0378, (short) 0x0378, (short) 0x0106, (short) 0x0206, (short) 0x0206, (short) 0x0314,
			(short) 0x0206, (short) 0x0314,
			(short) 0x0206, (short) 0x0758, (short) 0x0758, (short) 0x0758, (short) 0x0758, (short) 0x0758, (short) 0x0758,
			(short) 0x0718, (short) 0x0718, (short) 0x0718, (short) 0x0718, (short) 0x0718, (short) 0x0718, (short) 0x0718,
			(short) 0x0718, (short) 0x0718,
			(short) 0x0718, (short) 0x0718, (short) 0x0718, (short) 0x0718, (short) 0x0718, (short) 0x0718, (short) 0x0718,
			(short) 0x0718, (short) 0x0718, (short) 0x0718, (short) 0x0718, (short) 0x0206, (short) 0x0206, (short) 0x0206,
			(short) 0x0218, (short) 0x0318,
			(short) 0x0218, (short) 0x0758, (short) 0x0758, (short) 0x0758, (short) 0x0758, (short) 0x0758, (short) 0x0758,
			(short) 0x0718, (short) 0x0718, (short) 0x0718, (short) 0x0718, (short) 0x0718, (short) 0x0718, (short) 0x0718,
			(short) 0x0718, (short) 0x0718,
			(short) 0x0718, (short) 0x0718, (short) 0x0718, (short) 0x0718, (short) 0x0718, (short) 0x0718, (short) 0x0718,
			(short) 0x0718, (short) 0x0718, (short) 0x0718, (short) 0x0718, (short) 0x0218, (short) 0x0218, (short) 0x0218,
			(short) 0x0218, (short) 0x0001
	}, 256);

	/**
	 * Returns the number of leading bytes within the range [index,index+length) having
	 * any of the attributes contained in the specified mask. Returns 0 if no bytes present.
	 ***********************************************************************************************************************/
	static int countMatching(short mask, byte[] bytes, int index, int length) {
		int i = index - 1;
		int limit = index + length;
		while (++i != limit && 0 != (short) (FLAGS[255 & bytes[i]] & mask)) {
		}
		return i - index;
	}

	/**
	 * Return whether the byte has the 0x400 class bit, which is set for ASCII letters.
	 ***********************************************************************************************************************/
	static boolean isHexDigit(byte b) {
		return 0 != (short) (FLAGS[0xFF & b] & 0x400);
	}

	/**
	 * Return whether the byte is a digit or not.
	 ***********************************************************************************************************************/
	static boolean isDigit(byte b) {
		return 0 != (short) (FLAGS[0xFF & b] & 0x20);
	}

	/**
	 * Skip over a designation in the input (two bytes starting with '(' and followed
	 * by one of: 'B', 'J', 'H'). Advances index2 and shrinks length2 if the designation
	 * is found, otherwise leaves them unchanged. Returns whether the designation was found.
	 ***********************************************************************************************************************/
	private static boolean skipDesignation(byte[] nsext, int[] index2, int[] length2) {
		byte byte0 = nsext[index2[0]], byte1 = nsext[index2[0] + 1];
		if ((0x28 == byte0 && (0x42 == byte1 || 0x4A == byte1 || 0x48 == byte1))) {
			index2[0] += 2;
			length2[0] -= 2;
			return true;
		} else
			return false;
	}

	/**
	 * Check for an escape sequence following ESC in the input. Returns whether a known
	 * two-byte sequence was found; it is skipped only if moveIndex is set. Otherwise,
	 * a sequence starting with 'N' or 'O' is skipped as three bytes when enough input
	 * remains.
	 ***********************************************************************************************************************/
	private static boolean skipEscapeSequence(byte[] nsext, int[] index2, int[] length2,
			boolean moveIndex) {
		byte byte0 = nsext[index2[0]], byte1 = nsext[index2[0] + 1];
		if ((0x24 == byte0 && (0x42 == byte1 || 0x40 == byte1 || 0x28 == byte1))
				|| (0x28 == byte0 && 0x49 == byte1) || (0x2E == byte0)) {
			if (moveIndex) {
				index2[0] += 2;
				length2[0] -= 2;
			}
			return true;
		} else if ((0x4E == byte0 || 0x4F == byte0) && 3 <= length2[0]) {
			index2[0] += 3;
			length2[0] -= 3;
		}
		return false;
	}

	/**
	 * Return whether the byte has the atext class bit.
	 ***********************************************************************************************************************/
	static boolean isAtext(byte b) {
		return 0 != (short) (FLAGS[0xFF & b] & 0x08);
	}

	/**
	 * Returns the length from beginIndex up to and including the close-paren that
	 * brings the nesting count to zero, or up to the end of input. Backslash-escaped
	 * bytes are skipped and nested parens are counted. If includeCFWS is set, stops
	 * before a shift-out byte or an escape sequence.
	 ***********************************************************************************************************************/
	static int measureComment(byte[] nsext, int beginIndex, int length, boolean includeCFWS,
			int[] nNesting) {
		boolean lastBackslash = false;
		int index = beginIndex;
		while (0 != length) {
			byte b = nsext[index++];
			--length;
			if (lastBackslash)
				lastBackslash = false;
			else
				switch (b) {
					// Opening comment
					case 0x28:
						++nNesting[0];
						break;
					// Possible closing comment
					case 0x29:
						--nNesting[0];
						if (0 == nNesting[0])
							return index - beginIndex;
						break;

					// Backslash
					case 0x5C:
						lastBackslash = true;
						break;
					default:
						int[] index2 = {index}, length2 = {length};
						boolean isCFWs = includeCFWS
								&& (b == 0xE || (b == 0x1B && 2 <= length2[0] && skipEscapeSequence(
								nsext, index2, length2, false)));
						index = index2[0];
						length = length2[0];
						if (isCFWs) {
							index--;
							return index - beginIndex;
						}
						break;
				}
		}
		return index - beginIndex;
	}

	/**
	 * Measures a run starting with a shift-out byte or an escape sequence: up to the
	 * shift-in byte, or past the first designation sequence, or to the end of input,
	 * in which case a trailing double-quote is excluded.
	 ***********************************************************************************************************************/
	static int measureQuotedString(byte[] nsText, int firstIndex, int length) {
		if (length == 0)
			return 0;
		int startIndex = firstIndex;
		boolean inSO = nsText[firstIndex] == 0xE;
		boolean inESC = nsText[firstIndex] == 0x1B;
		firstIndex++;
		length--;
		// Skip ESC sequences
		if (inESC && 2 <= length) {
			int[] index2 = {firstIndex}, length2 = {length};
			skipEscapeSequence(nsText, index2, length2, true);
			firstIndex = index2[0];
			length = length2[0];
		}
		while (0 != length) {
			byte byte0 = nsText[firstIndex++];
			--length;
			if (inSO) {
				// Stop at the shift-in byte
				if (byte0 != 0xF)
					continue;
			} else {
				int[] index2 = {firstIndex}, length2 = {length};
				boolean skip = byte0 == 0x1B && 2 <= length2[0]
						&& skipDesignation(nsText, index2, length2);
				firstIndex = index2[0];
				length = length2[0];
				// Stop after a designation sequence
				if (!skip)
					continue;
			}
			break;
		}
		if (length == 0 && nsText[firstIndex - 1] == 0x22)
			firstIndex--;
		return firstIndex - startIndex;
	}

	/**
	 * Swallow whitespace. Find first non-whitespace, or end
	 ***********************************************************************************************************************/
	static int countWhitespace(byte[] nsText, int index, int length) {
		return countMatching((short) 0x0080, nsText, index, length);
	}
}
