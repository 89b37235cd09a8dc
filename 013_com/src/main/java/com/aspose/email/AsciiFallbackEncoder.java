/*
 * Supplies an encoding fallback that turns characters the target encoding cannot represent into
 * short ASCII substitutes. createFallbackBuffer hands out a fresh buffer for each use. A caller
 * passes an unencodable character to fallback, which looks up a substitute through getReplacement,
 * or takes "?" when there is none. The caller then reads it one char at a time through
 * getNextChar, while getRemaining reports what is left. Surrogate pairs are never looked up and
 * always become "?".
 */
package com.aspose.email;

import com.aspose.email.internal.ad.EncoderFallback;
import com.aspose.email.internal.ad.EncoderFallbackBuffer;

class AsciiFallbackEncoder extends EncoderFallback
{
	/**
	 * Holds one replacement string and a read cursor into it, and each fallback call starts the
	 * cursor again at zero.
	 */
	private static class AsciiFallbackBuffer extends EncoderFallbackBuffer
	{
		// Index of the next character to return from the replacement string.
		private int position;
		/**
		 * Null only until the first fallback or reset call, and getNextChar and getRemaining both
		 * treat null as nothing left.
		 */
		private String replacement;

		@Override
		public boolean fallback(char charUnknown, int index)
		{
			// Resetting the cursor first drops any unread remainder of the previous replacement.
			position = 0;
			this.replacement = getReplacement(charUnknown);
			// Null means getReplacement knows no substitute, so for example 0x2019 yields "'" but
			// 0x0086 yields null and becomes "?". An empty string is not null, so it stays as a
			// zero-length replacement.
			if (this.replacement == null)
			{
				this.replacement = "?";
			}
			// Returns true in every case because a replacement string is always loaded.
			return true;
		}

		@Override
		public boolean fallback(char charUnknownHigh, char charUnknownLow, int index)
		{
			position = 0;
			// Both halves of a surrogate pair share one "?" and getReplacement is not consulted.
			this.replacement = "?";
			return true;
		}

		@Override
		public char getNextChar()
		{
			// Once the replacement is used up, every further call returns '\0' and leaves the
			// cursor where it is.
			if (this.replacement == null || position == this.replacement.length())
			{
				return '\0';
			}
			return this.replacement.charAt(position++);
		}

		@Override
		public boolean movePrevious()
		{
			// Steps the cursor back one char so it is returned again, and reports false at the
			// start of the string.
			if (position > 0)
			{
				position--;
				return true;
			}
			return false;
		}

		@Override
		public void reset()
		{
			// After reset, "?" stays loaded, so getRemaining reports 1 and getNextChar yields '?'
			// even with no fallback call.
			this.replacement = "?";
			position = 0;
		}

		public static int getMaxLength()
		{
			// Fixed upper bound of 5 chars, which getMaxCharCount passes on.
			return 4 + 1;
		}

		@Override
		public int getRemaining()
		{
			// Example: with "^2" loaded and one char read, this returns 2 - 1 = 1.
			return (this.replacement != null) ? (this.replacement.length() - position) : 0;
		}
	}

	@Override
	public EncoderFallbackBuffer createFallbackBuffer()
	{
		// A new buffer on each call keeps cursors from being shared between users.
		return new AsciiFallbackBuffer();
	}

	/**
	 Returns an ASCII substitute for the given character, or null if there is none.
	*/
	public static String getReplacement(char misplaced)
	{
		// Grouped case labels fall through to one shared return, and the explicit null groups
		// behave like default: fallback turns them into "?".
		switch ((int) misplaced)
		{
		case 0x0082:
		case 0x0091:
		case 0x0092:
			return "'";
		case 0x0083:
			// Empty results leave zero chars remaining, unlike null, which gives "?".
			return "";
		case 0x0084:
		case 0x0093:
		case 0x0094:
			return "\"";
		case 0x0085:
			return StringDecoder.decode(new byte[] {});
		case 0x0086:
		case 0x0087:
		case 0x0088:
		case 0x0089:
		case 0x008a:
		case 0x008d:
		case 0x008e:
		case 0x008f:
		case 0x0090:
		case 0x009a:
		case 0x009d:
		case 0x009e:
		case 0x009f:
		case 0x00a1:
		case 0x00a3:
		case 0x00a8:
		case 0x00aa:
		case 0x00ac:
		case 0x00af:
		case 0x00b0:
		case 0x00b1:
		case 0x00b4:
		case 0x00b5:
		case 0x00b6:
		case 0x00ba:
		case 0x00bf:
		case 0x00c0:
		case 0x00c1:
		case 0x00c2:
		case 0x00c3:
		case 0x00c4:
		case 0x00c5:
			return null;
		case 0x008b:
			return "<";
		case 0x008c:
			return "";
		case 0x0095:
			return "*";
		case 0x0096:
			return "-";
		case 0x0097:
			return "-";
		case 0x0098:
			return "~";
		case 0x0099:
			return StringDecoder.decode(new byte[] {});
		case 0x009b:
			return ">";
		case 0x009c:
			return "";
		case 0x00a0:
			return " ";
		case 0x00a2:
			return "";
		case 0x00a4:
			return "$";
		case 0x00a5:
			return "";
		case 0x00a6:
			return "|";
		case 0x00a7:
		case 0x00b7:
			return "*";
		case 0x00a9:
			return StringDecoder.decode(new byte[] {});
		case 0x00ab:
			return "<";
		case 0x00ad:
			return "";
		case 0x00ae:
			return StringDecoder.decode(new byte[] {});
			// Superscripts
		case 0x00b2:
			// Superscript digits become a caret and the digit, a two-char replacement.
			return "^2";
		case 0x00b3:
			return "^3";
		case 0x00b8:
			return ",";
		case 0x00b9:
			return "^1";
		case 0x00bb:
			return ">";
		case 0x00bc:
			return StringDecoder.decode(new byte[] {});
		case 0x00bd:
			return StringDecoder.decode(new byte[] {});
		case 0x00be:
			return StringDecoder.decode(new byte[] {});
		case 0x00c6:
			return "";
		case 0x00e6:
			return "";
		case 0x0132:
			return "";
		case 0x0133:
			return "";
		case 0x0152:
			return "";
		case 0x0153:
			return "";
		case 0x2002:
		case 0x2003:
			// These code points map to a single plain space.
			return " ";
		case 0x2011:
			return "-";
		case 0x2012:
		case 0x2015:
		case 0x2016:
		case 0x2017:
		case 0x201b:
		case 0x201f:
		case 0x2020:
		case 0x2021:
			return null;
		case 0x2013:
		case 0x2014:
			return "-";
			// Single quotes
		case 0x2018:
		case 0x2019:
		case 0x201a:
			return "'";
			// Double quotes
		case 0x201c:
		case 0x201d:
		case 0x201e:
			return "\"";
		case 0x2022:
			return "*";
		case 0x2026:
			return StringDecoder.decode(new byte[] {});
		case 0x2039:
			return "<";
		case 0x203a:
			return ">";
		case 0x20ac:
			return StringDecoder.decode(new byte[] {});
		case 0x2122:
			return StringDecoder.decode(new byte[] {});
			// Smileys
		case 0x2639:
			// These map to two-char text faces.
			return ":(";
		case 0x263a:
			return ":)";

		default:
			return null;
		}
	}

	@Override
	public int getMaxCharCount()
	{
		// Delegates to the buffer so both report the same limit.
		return AsciiFallbackBuffer.getMaxLength();
	}
}
