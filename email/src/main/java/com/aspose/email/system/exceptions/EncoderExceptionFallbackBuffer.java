package com.aspose.email.system.exceptions;

import com.aspose.email.internal.xml.MessageFormatter;
import com.aspose.email.internal.ad.EncoderFallbackBuffer;
import com.aspose.email.internal.b.CharClass;

/**
 * Throws an EncoderFallbackException when it encounters an invalid character sequence 
 */
public final class EncoderExceptionFallbackBuffer extends EncoderFallbackBuffer {
	/**
	 * Throws an exception at index when it encounters an invalid character
	 * 
	 * @param charUnknown
	 *            The character to process.
	 * @param index
	 *            Current index in the input string
	 */
	@Override
	public boolean fallback(char charUnknown, int index) {
		throw new EncoderFallbackException(MessageFormatter.format(
				"Unable to translate Unicode character \\\\u{0:X4} at index {1} to specified code page.",
				java.lang.Integer.valueOf(charUnknown),
				java.lang.Integer.valueOf(index)), charUnknown, index);
	}

	/**
	 * Throws exception at index when it encounters an invalid surrogate pair.
	 * @param charUnknownHigh		
	 * A high-surrogate character value from 0xd800 through 0xdbff.
	 * @param charUnknownLow		
	 * A low-surrogate character value from 0xdc00 through 0xdfff.
	 * @param index
	 * Current index in the input string.
	 */
	@Override
	public boolean fallback(char charUnknownHigh, char charUnknownLow, int index) {
		if (!CharClass.isHighSurrogate(charUnknownHigh))
			throw new ArgumentOutOfRangeException(
					"charUnknownHigh",
					MessageFormatter.format(
							"Valid values are between {0} and {1}, inclusive.",
							java.lang.Integer.valueOf(Character.MIN_HIGH_SURROGATE),
							java.lang.Integer.valueOf(Character.MAX_HIGH_SURROGATE)));
		if (!CharClass.isLowSurrogate(charUnknownLow))
			throw new ArgumentOutOfRangeException(
					"charUnknownLow",
					MessageFormatter.format(
							"Valid values are between {0} and {1}, inclusive.",
							java.lang.Integer.valueOf(Character.MIN_LOW_SURROGATE),
							java.lang.Integer.valueOf(Character.MAX_LOW_SURROGATE)));

		int unicode = CharClass.toCodePoint(charUnknownHigh, charUnknownLow);
		throw new EncoderFallbackException(MessageFormatter.format(
				"Unable to translate Unicode character \\\\u{0:X4} at index {1} to specified code page.",
				java.lang.Integer.valueOf(unicode),
				java.lang.Integer.valueOf(index)), charUnknownHigh,
				charUnknownLow, index);
	}

	/**
	 * Always returns the null character.
	 */
	@Override
	public char getNextChar() {
		return '\u0000';
	}

	/**
	 * Returns always false
	 */
	@Override
	public boolean movePrevious() {
		return false;
	}

	/**
	 * Number of characters remaining to be processed in our buffer.
	 * @return 0
	 */
	@Override
	public int getRemaining() {
		return 0;
	}
}
