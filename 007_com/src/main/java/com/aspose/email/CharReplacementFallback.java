package com.aspose.email;

import com.aspose.email.internal.text.EncodingFallback;
import com.aspose.email.internal.text.EncodingFallbackBuffer;

class CharReplacementFallback extends EncodingFallback {

	/**
	 * Creates a fallback buffer for this instance.
	 * 
	 * @return A fallback buffer instance.
	 */
	@Override
	public EncodingFallbackBuffer createFallbackBuffer() {
		return new CharFallbackBuffer();
	}

	/**
	 * Gets the maximum number of characters that this fallback might return.
	 * 
	 * @return The maximum number of characters that this fallback might
	 *         return.
	 */
	@Override
	public int getMaxCharCount() {
		return CharFallbackBuffer.maxCharCount();
	}

	public static String getReplacement(char c) {
		switch (c) {
		case '\u0082':
		case '\u0091':
		case '\u0092':
			return "'";
		case '\u0083':
			return "";
		case '\u0084':
		case '\u0093':
		case '\u0094':
			return "\"";
		case '\u0085':
			return StringDecoder.decode(new byte[] {});
		case '\u0086':
		case '\u0087':
		case '\u0088':
		case '\u0089':
		case '\u008a':
		case '\u008d':
		case '\u008e':
		case '\u008f':
		case '\u0090':
		case '\u009a':
		case '\u009d':
		case '\u009e':
		case '\u009f':
		case '\u00a1':
		case '\u00a3':
		case '\u00a8':
		case '\u00aa':
		case '\u00ac':
		case '\u00af':
		case '\u00b0':
		case '\u00b1':
		case '\u00b4':
		case '\u00b5':
		case '\u00b6':
		case '\u00ba':
		case '\u00bf':
		case '\u00c0':
		case '\u00c1':
		case '\u00c2':
		case '\u00c3':
		case '\u00c4':
		case '\u00c5':
			return null;
		case '\u008b':
			// SINGLE LEFT-POINTING ANGLE QUOTATION MARK
			return "<";
		case '\u008c':
			return "";
		case '\u0095':
			return "*";
		case '\u0096':
			return "-";
		case '\u0097':
			return "-";
		case '\u0098':
			return "~";
		case '\u0099':
			return StringDecoder.decode(new byte[] {});
		case '\u009b':
			// SINGLE RIGHT-POINTING ANGLE QUOTATION MARK
			return ">";
		case '\u009c':
			return "";
		case '\u00a0':
			return " ";
		case '\u00a2':
			return "";
		case '\u00a4': // CURRENCY SIGN
			return "$";
		case '\u00a5':
			return "";
		case '\u00a6':
			return "|";
		case '\u00a7': // SECTION SIGN
		case '\u00b7': // MIDDLE DOT
			return "*";
		case '\u00a9':
			return StringDecoder.decode(new byte[] {});
		case '\u00ab': // LEFT-POINTING DOUBLE ANGLE QUOTATION MARK
			return "<";
		case '\u00ad':
			return "";
		case '\u00ae':
			return StringDecoder.decode(new byte[] {});
		case '\u00b2':
			return "^2";
		case '\u00b3':
			return "^3";
		case '\u00b8':
			return ",";
		case '\u00b9':
			return "^1";
		case '\u00bb':
			return ">";
		case '\u00bc':
			return StringDecoder.decode(new byte[] {});
		case '\u00bd':
			return StringDecoder.decode(new byte[] {});
		case '\u00be':
			return StringDecoder.decode(new byte[] {});
		case '\u00c6':
			return "";
		case '\u00e6':
			return "";
		case '\u0132':
			return "";
		case '\u0133':
			return "";
		case '\u0152':
			return "";
		case '\u0153':
			return "";
		case '\u2002':
		case '\u2003':
			return " ";
		case '\u2011':
			// Non-breaking hyphen
			return "-";
		case '\u2012': // Figure dash
		case '\u2015': // Horizontal bar
		case '\u2016': // Double vertical line
		case '\u2017': // Double low line
		case '\u201B':
		case '\u201F':
		case '\u2020': // Dagger
		case '\u2021': // Double dagger
			return null;
		case '\u2013':
		case '\u2014':
			return "-";
		case '\u2018':
		case '\u2019':
		case '\u201A': // SINGLE LOW-9 QUOTATION MARK
			return "'";
		case '\u201C':
		case '\u201D':
		case '\u201E': // DOUBLE LOW-9 QUOTATION MARK
			return "\"";
		case '\u2022':
			return "*";
		case '\u2026':
			return StringDecoder.decode(new byte[] {});
		case '\u2039': // SINGLE LEFT-POINTING ANGLE QUOTATION MARK
			return "<";
		case '\u203A':
			return ">";
		case '\u20ac':
			return StringDecoder.decode(new byte[] {});
		case '\u2122':
			return StringDecoder.decode(new byte[] {});
		case '\u2639':
			// White frowning face
			return ":(";
		case '\u263A':
			// White smiling face
			return ":)";
		}

		return null;
	}
}
