/*
 * Encoder fallback that replaces each character the target encoding cannot represent with a short
 * string from a fixed table keyed by character code, or "?" when the table has none.
 * createFallbackBuffer hands out a fresh ReplacementFallbackBuffer. Its fallback call picks the
 * replacement, and getNextChar then yields it one char at a time until it returns 0.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncoderFallback;
import com.aspose.email.internal.text.EncoderFallbackBuffer;

class CharReplacementEncoder extends EncoderFallback
{
	@Override
	public EncoderFallbackBuffer createFallbackBuffer()
	{
		return new ReplacementFallbackBuffer();
	}

	// Returns a plain replacement for the character, or null when there is none
	public static String getFallbackString(char charUnknown)
	{
		// Several codes share one result by falling through: 130, 145, 146 and 8216 to 8218 give
		// an apostrophe, and 132, 147, 148 and 8220 to 8222 give a double quote.
		switch (charUnknown)
		{
			case 130:

			case 145:

			case 146:
				return "'";

			case 131:
				return "";

			case 132:

			case 147:

			case 148:
				return "\"";

			case 133:
				return zbpb.a(new byte[]{});

			case 134:

			case 135:

			case 136:

			case 137:

			case 138:

			case 141:

			case 142:

			case 143:

			case 144:

			case 154:

			case 157:

			case 158:

			case 159:

			case 161:

			case 163:

			case 168:

			case 170:

			case 172:

			case 175:

			case 176:

			case 177:

			case 180:

			case 181:

			case 182:

			case 186:

			case 191:

			case 192:

			case 193:

			case 194:

			case 195:

			case 196:

			case 197:
				// These codes, like any code not listed, give null, which the fallback buffer
				// turns into "?".
				return null;

			case 139:
				return "<";

			case 140:
				return "";

			case 149:
				return "*";

			case 150:
				return "-";

			case 151:
				return "-";

			case 152:
				return "~";

			case 153:
				return zbpb.a(new byte[]{});

			case 155:
				return ">";

			case 156:
				return "";

			case 160:
				return " ";

			case 162:
				return "";

			case 164:
				return "$";

			case 165:
				return "";

			case 166:
				return "|";

			case 167:

			case 183:
				return "*";

			case 169:
				return zbpb.a(new byte[]{});

			case 171:
				return "<";

			case 173:
				return "";

			case 174:
				return zbpb.a(new byte[]{});

			case 178:
				return "^2";

			case 179:
				return "^3";

			case 184:
				return ",";

			case 185:
				return "^1";

			case 187:
				return ">";

			case 188:
				return zbpb.a(new byte[]{});

			case 189:
				return zbpb.a(new byte[]{});

			case 190:
				return zbpb.a(new byte[]{});

			case 198:
				return "";

			case 230:
				return "";

			case 306:
				return "";

			case 307:
				return "";

			case 338:
				return "";

			case 339:
				return "";

			case 8194:

			case 8195:
				return " ";

			case 8209:
				return "-";

			case 8210:

			case 8213:

			case 8214:

			case 8215:

			case 8219:

			case 8223:

			case 8224:

			case 8225:
				return null;

			case 8211:

			case 8212:
				return "-";

			case 8216:

			case 8217:

			case 8218:
				return "'";

			case 8220:

			case 8221:

			case 8222:
				return "\"";

			case 8226:
				return "*";

			case 8230:
				return zbpb.a(new byte[]{});

			case 8249:
				return "<";

			case 8250:
				return ">";

			case 8364:
				return zbpb.a(new byte[]{});

			case 8482:
				return zbpb.a(new byte[]{});

			case 9785:
				return ":(";

			case 9786:
				return ":)";

			default:
				return null;
		}
	}

	/**
	 * Holds the current replacement and a read position into it; each fallback call restarts the
	 * position at 0.
	 */
	private static class ReplacementFallbackBuffer extends EncoderFallbackBuffer
	{
		private int position;
		private String replacement;

		@Override
		public boolean fallback(char charUnknown, int index)
		{
			position = 0;
			replacement = getFallbackString(charUnknown);
			if (replacement == null)
			{
				replacement = "?";
			}
			return true;
		}

		@Override
		public boolean fallback(char charUnknownHigh, char charUnknownLow, int index)
		{
			position = 0;
			replacement = "?";
			return true;
		}

		@Override
		public char getNextChar()
		{
			// Returns 0 once the replacement is used up: for code 9786 successive calls yield ':',
			// ')' and then 0.
			if (replacement == null || position == replacement.length())
			{
				return 0;
			}
			return replacement.charAt(position++);
		}

		@Override
		public boolean movePrevious()
		{
			// Steps back one char so that it is yielded again; returns false at the start.
			if (position > 0)
			{
				--position;
				return true;
			}
			return false;
		}

		@Override
		public void reset()
		{
			// After reset, getRemaining reports 1 until the pending "?" is consumed.
			replacement = "?";
			position = 0;
		}

		public static int getMaxReplacementLength()
		{
			return 5;
		}

		@Override
		public int getRemaining()
		{
			if (replacement != null)
			{
				return replacement.length() - position;
			}
			return 0;
		}
	}

	@Override
	public int getMaxCharCount()
	{
		// Reports the fixed value 5 from ReplacementFallbackBuffer as the maximum replacement
		// length.
		return ReplacementFallbackBuffer.getMaxReplacementLength();
	}
}
