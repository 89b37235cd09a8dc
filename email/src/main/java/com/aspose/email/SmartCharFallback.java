/*
 * Encoder fallback that swaps characters the target encoding cannot represent for short ASCII
 * substitutes. toAsciiReplacement maps selected character codes to strings and returns null for
 * the rest. Each buffer from createFallbackBuffer holds one chosen replacement and hands it out
 * one character per getNextChar call. Unmapped characters and every surrogate pair become "?".
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncoderFallback;
import com.aspose.email.internal.text.EncoderFallbackBuffer;

class SmartCharFallback extends EncoderFallback 
{
	/**
	 * Covers the codes from 130 to 198 plus selected higher ones; null means no substitute, as
	 * does the default case. For example, 9786 returns ":)", 178 returns "^2", and 134 returns
	 * null.
	 */
	public static String toAsciiReplacement(char ch) 
	{
		switch (ch) 
		{
			case 130:
				return "'";
			case 131:
				return "";
			case 132:
				return "\"";
			case 133:
				return EncodedStrings.decode(new byte[]{});
			case 134:
				return null;
			case 135:
				return null;
			case 136:
				return null;
			case 137:
				return null;
			case 138:
				return null;
			case 139:
				return "<";
			case 140:
				return "";
			case 141:
				return null;
			case 142:
				return null;
			case 143:
				return null;
			case 144:
				return null;
			case 145:
				return "'";
			case 146:
				return "'";
			case 147:
				return "\"";
			case 148:
				return "\"";
			case 149:
				return "*";
			case 150:
				return "-";
			case 151:
				return "-";
			case 152:
				return "~";
			case 153:
				return EncodedStrings.decode(new byte[]{});
			case 154:
				return null;
			case 155:
				return ">";
			case 156:
				return "";
			case 157:
				return null;
			case 158:
				return null;
			case 159:
				return null;
			case 160:
				return " ";
			case 161:
				return null;
			case 162:
				return "";
			case 163:
				return null;
			case 164:
				return "$";
			case 165:
				return "";
			case 166:
				return "|";
			case 167:
				return "*";
			case 168:
				return null;
			case 169:
				return EncodedStrings.decode(new byte[]{});
			case 170:
				return null;
			case 171:
				return "<";
			case 172:
				return null;
			case 173:
				return "";
			case 174:
				return EncodedStrings.decode(new byte[]{});
			case 175:
				return null;
			case 176:
				return null;
			case 177:
				return null;
			case 178:
				return "^2";
			case 179:
				return "^3";
			case 180:
				return null;
			case 181:
				return null;
			case 182:
				return null;
			case 183:
				return "*";
			case 184:
				return ",";
			case 185:
				return "^1";
			case 186:
				return null;
			case 187:
				return ">";
			case 188:
				return EncodedStrings.decode(new byte[]{});
			case 189:
				return EncodedStrings.decode(new byte[]{});
			case 190:
				return EncodedStrings.decode(new byte[]{});
			case 191:
				return null;
			case 192:
				return null;
			case 193:
				return null;
			case 194:
				return null;
			case 195:
				return null;
			case 196:
				return null;
			case 197:
				return null;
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
				return EncodedStrings.decode(new byte[]{});
			case 8249:
				return "<";
			case 8250:
				return ">";
			case 8364:
				return EncodedStrings.decode(new byte[]{});
			case 8482:
				return EncodedStrings.decode(new byte[]{});
			case 9785:
				return ":(";
			case 9786:
				return ":)";
			default:
				break;
		}
		
		return null;
	}
	
	@Override
	public EncoderFallbackBuffer createFallbackBuffer() 
	{
		return new FallbackBuffer();
	}
	
	/**
	 * Reports 5 as the most characters one fallback yields; the literal entries in the table are
	 * at most two characters long.
	 */
	@Override
	public int getMaxCharCount() 
	{
		return FallbackBuffer.getMaxReplacementLength();
	}

	private static class FallbackBuffer extends EncoderFallbackBuffer
	{
		/**
		 * replacement and position act as a read cursor, with position running from 0 up to
		 * replacement.length().
		 */
		private String replacement;
		private int position;
		
		@Override
		public void reset()
		{
			// After reset, a "?" is pending at position 0, so getRemaining returns 1.
			replacement = "?";
			position = 0;
		}
		
		@Override
		public char getNextChar()
		{
			// Once the replacement is exhausted, or when none is set, this returns char 0 and
			// leaves position unchanged.
			if(replacement != null && position != replacement.length())
				return replacement.charAt(position++);
			
			return (char) 0;
		}
		
		@Override
		public boolean movePrevious() 
		{
			// Stepping back makes the previous character come out again; at position 0 nothing
			// moves and the result is false.
			if(position > 0)
			{
				position--;
				return true;
			}
			
			return false;
		}

		@Override
		public boolean fallback(char charUnknown, int index) 
		{
			// Resetting position drops any unread characters from the previous fallback. For 178
			// this gives "^2": getNextChar returns '^', then '2', then char 0.
			position = 0;
			replacement = SmartCharFallback.toAsciiReplacement(charUnknown);
			if(replacement == null)
				replacement = "?";
			
			// Returns true even for unmapped characters, because they still receive "?".
			return true;
		}

		@Override
		public boolean fallback(char charUnknownHigh, char charUnknownLow, int index) 
		{
			// Surrogate pairs are never looked up in the table; they always become a single "?".
			position = 0;
			replacement = "?";
			return true;
		}
		
		@Override
		public int getRemaining() 
		{
			// A null replacement counts as nothing remaining; reset and both fallback methods
			// always set a non-null value.
			if(replacement != null)
				return replacement.length() - position;
			
			return 0;
		}
		
		public static int getMaxReplacementLength() 
		{
			return 5;
		}
	}
}
