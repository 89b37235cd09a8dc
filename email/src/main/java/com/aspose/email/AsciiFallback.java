/*
 * An encoder fallback that replaces characters the target encoding cannot hold with short ASCII
 * text. getReplacement maps a single char to a replacement string, or to null when no mapping
 * exists. FallbackBuffer turns null into "?" and serves the replacement one char at a time. A
 * surrogate pair always becomes "?".
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncoderFallback;
import com.aspose.email.internal.text.EncoderFallbackBuffer;

class AsciiFallback extends EncoderFallback {

	@Override
	public EncoderFallbackBuffer createFallbackBuffer() {
			return new FallbackBuffer();
	}

	/**
	 * The outer switch covers 0x82 to 0xC5 plus a few letters; any other char reaches default. An
	 * empty string yields no output characters, while null leads the buffer to use "?".
	 */
	public static String getReplacement(char ch) {
		switch (ch) {
			case 0x82: return "'";
			case 0x83: return "";
			case 0x84: return "\"";
			case 0x85: return zbfb.a(new byte[]{});
			case 0x86: return null;
			case 0x87: return null;
			case 0x88: return null;
			case 0x89: return null;
			case 0x8A: return null;
			case 0x8B: return "<";
			case 0x8C: return "";
			case 0x8D: return null;
			case 0x8E: return null;
			case 0x8F: return null;
			case 0x90: return null;
			case 0x91: return "'";
			case 0x92: return "'";
			case 0x93: return "\"";
			case 0x94: return "\"";
			case 0x95: return "*";
			case 0x96: return "-";
			case 0x97: return "-";
			case 0x98: return "~";
			case 0x99: return zbfb.a(new byte[]{});
			case 0x9A: return null;
			case 0x9B: return ">";
			case 0x9C: return "";
			case 0x9D: return null;
			case 0x9E: return null;
			case 0x9F: return null;
			case 0xA0: return " ";
			case 0xA1: return null;
			case 0xA2: return "";
			case 0xA3: return null;
			case 0xA4: return "$";
			case 0xA5: return "";
			case 0xA6: return "|";
			case 0xA7: return "*";
			case 0xA8: return null;
			case 0xA9: return zbfb.a(new byte[]{});
			case 0xAA: return null;
			case 0xAB: return "<";
			case 0xAC: return null;
			case 0xAD: return "";
			case 0xAE: return zbfb.a(new byte[]{});
			case 0xAF: return null;
			case 0xB0: return null;
			case 0xB1: return null;
			case 0xB2: return "^2";
			case 0xB3: return "^3";
			case 0xB4: return null;
			case 0xB5: return null;
			case 0xB6: return null;
			case 0xB7: return "*";
			case 0xB8: return ",";
			case 0xB9: return "^1";
			case 0xBA: return null;
			case 0xBB: return ">";
			case 0xBC: return zbfb.a(new byte[]{});
			case 0xBD: return zbfb.a(new byte[]{});
			case 0xBE: return zbfb.a(new byte[]{});
			case 0xBF: return null;
			case 0xC0: return null;
			case 0xC1: return null;
			case 0xC2: return null;
			case 0xC3: return null;
			case 0xC4: return null;
			case 0xC5: return null;

			// Letters
			case 0x132: return "";
			case 0x133: return "";
			case 0x152: return "";
			case 0x153: return "";
			case 0xC6: return "";
			case 0xE6: return "";

			default:
				// Quote marks
				switch (ch) {
					case 0x2018: return "'";
					case 0x2019: return "'";
					case 0x201A: return "'";
					case 0x201C: return "\"";
					case 0x201D: return "\"";
					case 0x201E: return "\"";
					case 0x2039: return "<";
					case 0x203A: return ">";
				}

				// Dashes
				switch (ch) {
					case 0x2012: return null;
					case 0x2013: return "-";
					case 0x2014: return "-";
					case 0x2015: return null;
					case 0x2016: return null;
					case 0x2017: return null;
					case 0x2020: return null;
					case 0x2021: return null;
				}

				switch (ch) {
					// Punctuation
					case 0x201B: return null;
					case 0x201F: return null;
					case 0x2026: return zbfb.a(new byte[]{});
					case 0x2022: return "*";

					// Other
					case 0x2002: return " ";
					case 0x2003: return " ";
					case 0x2011: return "-";

					case 0x2122: return zbfb.a(new byte[]{});
					case 0x20AC: return zbfb.a(new byte[]{});

					case 0x2639: return ":(";
					case 0x263A: return ":)";
				}
				break;
		}
		return null;
	}

	@Override
	public int getMaxCharCount() {
		// The buffer's fixed bound is passed through, so the encoder sees the same limit the
		// buffer declares.
		return FallbackBuffer.maxCharCount();
	}

	private static class FallbackBuffer extends EncoderFallbackBuffer {
		private int position;
		private String replacement;

		@Override
		public boolean fallback(char ch, int index) {
			// Position is reset so each new replacement starts from its first char. Example: 0xB2
			// gives "^2", so getRemaining is 2 and getNextChar returns '^', then '2', then
			// (char)0.
			this.position = 0;
			replacement = getReplacement(ch);
			if (replacement == null)
				replacement = "?";
			return true;
		}

		@Override
		public boolean fallback(char high, char low, int index) {
			// Both halves of the pair become a single "?".
			this.position = 0;
			replacement = "?";
			return true;
		}

		@Override
		public char getNextChar() {
			// (char)0 marks the end, whether no replacement is pending or all of it has been
			// served.
			if (replacement == null || this.position == replacement.length())
				return (char)0;
			return replacement.charAt(position++);
		}

		@Override
		public boolean movePrevious() {
			// Steps back one char so the last char served can be read again. At the start it
			// returns false.
			if (position > 0) {
				position--;
				return true;
			}
			return false;
		}

		@Override
		public void reset() {
			// Reset leaves "?" pending rather than clearing it, so getRemaining returns 1 right
			// after reset.
			replacement = "?";
			this.position = 0;
		}

		public static int maxCharCount() {
			return 5;
		}

		@Override
		public int getRemaining() {
			if (replacement != null)
				return replacement.length() - position;
			return 0;
		}
	}
}
