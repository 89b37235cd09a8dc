/*
 * Parses and formats integers in any radix, either from the rest of a string or from a scanned run
 * of digits. The int-array position acts as an in-out cursor: the At methods read from pos[0] and
 * leave it just past the consumed text, so repeated calls can walk a string. The pad methods
 * format a number and fit it to an exact width by left-padding or cutting.
 */
package com.aspose.slides.p6a2feef8.convert;

public class NumberText
{
	/**
	 * Only a style exactly equal to this value triggers scanning; any other style parses
	 * everything from the cursor to the end.
	 */
	public static final int SCAN_DIGITS = 0x2000;

	public static long parseLong(String s, int radix, int style)
	{
		if (s == null)
		{
			throw new ArgumentNullException3("s");
		}
		return parseLongAt(s, radix, style, new int[] { 0 });
	}

	public static long parseLongAt(String s, int radix, int style, int[] pos)
	{
		if (s == null)
		{
			throw new ArgumentNullException3("s");
		}
		int start = pos[0];
		int end;
		if (style == SCAN_DIGITS)
		{
			end = scanDigits(s, radix, start);
		}
		else
		{
			end = s.length();
		}
		// With scanning, "ff;1" at position 0 in radix 16 yields "ff", which parses to 255 and
		// leaves pos[0] at 2. If no digits follow the cursor, the empty substring makes the parse
		// throw.
		String digits = s.substring(start, end);
		// The cursor moves before parsing, so it has already advanced when the parse throws.
		pos[0] = end;
		return Long.parseLong(digits, radix);
	}

	public static int parseInt(String s, int radix, int style)
	{
		if (s == null)
		{
			throw new ArgumentNullException3("s");
		}
		return parseIntAt(s, radix, style, new int[] { 0 });
	}

	public static int parseIntAt(String s, int radix, int style, int[] pos)
	{
		if (s == null)
		{
			throw new ArgumentNullException3("s");
		}
		int start = pos[0];
		int end;
		if (style == SCAN_DIGITS)
		{
			end = scanDigits(s, radix, start);
		}
		else
		{
			end = s.length();
		}
		String digits = s.substring(start, end);
		pos[0] = end;
		return Integer.parseInt(digits, radix);
	}

	private static int scanDigits(String s, int radix, int start)
	{
		int index = start;
		// At most one leading minus sign is consumed, and only at the start position.
		if (index < s.length() && s.charAt(index) == '-')
		{
			index++;
		}
		while (index < s.length())
		{
			if (Character.digit(s.charAt(index), radix) == -1)
			{
				break;
			}
			index++;
		}
		return index;
	}

	public static String padInt(int num, int radix, int width, char pad)
	{
		assert (width > 0);
		String result = Integer.toString(num, radix);
		return pad(result, width, pad);
	}

	public static String padLong(long num, int radix, int width, char pad)
	{
		assert (width > 0);
		String result = Long.toString(num, radix);
		return pad(result, width, pad);
	}

	/**
	 * Strings longer than the width keep their rightmost characters: padInt(255, 16, 1, '0') gives
	 * "ff" and then "f". Shorter ones are left-filled, so padInt(5, 10, 3, '0') gives "005".
	 */
	private static String pad(String s, int outLength, char padChar)
	{
		String ret;
		int len = s.length();
		if (len == outLength)
		{
			ret = s;
		}
		else if (len < outLength)
		{
			ret = StringUtils.repeat(padChar, outLength - len) + s;
		}
		else
		{
			ret = s.substring(len - outLength, len);
		}
		return ret;
	}
}
