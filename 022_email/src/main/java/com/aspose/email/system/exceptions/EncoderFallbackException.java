package com.aspose.email.system.exceptions;

import com.aspose.email.internal.xml.MessageFormatter;
import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.b.CharClass;

/**
 * EncoderFallbackException is thrown when there is an invalid index, out of bounds string or other error in a conversion operation.
 */
@ClassMarker
public final class EncoderFallbackException extends ArgumentException { 
	/**
	 * Construct an instance of EncoderFallbackException
	 * @param message
     *        the error message
     * 
     * @param charUnknown
     *        the unknown character
     * @param index
     *	      the index into the buffer pointing to the unknown character
     */
	
	public EncoderFallbackException(String message, char charUnknown, int index) {
		super(message);
		this.charUnknown = charUnknown;
		this.index = index;
	}

	/**
	 * Construct an instance of EncoderFallbackException for an unknown surrogate pair
     * 
     * @param message
     *        the error message
     * @param charUnknownHigh
     *        the unknown high character
     * @param charUnknownLow
     *	      the unknown low character
     * @param index
     *	      the index into the buffer pointing to the unknown character
     */
	public EncoderFallbackException(String message, char charUnknownHigh,
			char charUnknownLow, int index) {
		super(message);
		if (!CharClass.isHighSurrogate(charUnknownHigh)) {
			throw new ArgumentOutOfRangeException(
					"charUnknownHigh",
					MessageFormatter.format(
							"Valid values are between {0} and {1}, inclusive.",
							java.lang.Integer.valueOf(0xD800),
							java.lang.Integer.valueOf(0xDBFF)));
		} 
		if (!CharClass.isLowSurrogate(charUnknownLow)) {
			throw new ArgumentOutOfRangeException(
					"CharUnknownLow",
					MessageFormatter.format(
							"Valid values are between {0} and {1}, inclusive.",
							java.lang.Integer.valueOf(0xDC00),
							java.lang.Integer.valueOf(0xDFFF)));
		} 
		this.charUnknownHigh = charUnknownHigh;
		this.charUnknownLow = charUnknownLow;
		this.index = index;
	}

	/**
	 * Get the unknown character
	 */
	public final char getCharUnknown() {
		return charUnknown;
	}

	/**
	 * Get the unknown high surrogate pair
	 */
	public final char getCharUnknownHigh() {
		return charUnknownHigh;
	}

	/**
	 * Get the unknown low surrogate pair
	 */
	public final char getCharUnknownLow() {
		return charUnknownLow;
	}

	/**
	 * Get the index into the input of the unknown character.
	 */
	public final int getIndex() {
		return index;
	}
	/**
     * Return true if the unknown character is a surrogate pair
     */

	public final boolean isUnknownSurrogate() {
		return (charUnknownHigh != '\u0000');
	}
	private char charUnknown;
	private char charUnknownHigh;
	private char charUnknownLow;
	private int index;
}
