package com.aspose.ms.System;

import java.text.Collator;
import java.text.MessageFormat;
import java.util.Locale;

public class StringHelper
{
	protected StringHelper()
	{
	}

	public static boolean isNullOrEmpty(String text)
	{
		if (text == null || text.length() == 0)
		{
			return true;
		}
		return false;
	}

	public static String repeat(char ch, int count)
	{
		// The assertion only runs with assertions enabled. Otherwise a negative count makes new
		// char[] throw NegativeArraySizeException.
		assert count >= 0 : "count must be greater than zero, but count = " + count;
		if (count == 0)
		{
			return "";
		}
		char[] dup = new char[count];
		for (int i = 0; i < count; i++)
		{
			dup[i] = ch;
		}
		return new String(dup);
	}

	public static String remove(String obj, int startIndex, int count)
	{
		// Only the upper bound is checked here. A negative startIndex is rejected by
		// StringBuffer.delete. "abcdef" with start 1 and count 2 gives "adef".
		if (startIndex + count > obj.length())
		{
			throw new IndexOutOfBoundsException(MessageFormat.format("String length = {0}, but startIndex = {1} and count = {2}", obj.length(), startIndex, count));
		}
		return new StringBuffer(obj).delete(startIndex, startIndex + count).toString();
	}

	public static String format(String format, Object args[])
	{
		if (format == null)
		{
			throw new IllegalArgumentException("format");
		}

		// A null array becomes one null argument, so the formatter still gets an argument list.
		if (args == null)
		{
			args = new Object[] {null};
		}

		// The initial capacity allows 8 chars per argument: a 20-char format with 3 args starts at
		// 44.
		StringBuffer sb = new StringBuffer(format.length() + (args.length << 3));
		appendFormat(sb, format, args);
		return sb.toString();
	}

	public static void getChars(String obj, int startIndex, char[] chars, int offset, int length)
	{
		obj.getChars(startIndex, startIndex + length, chars, offset);
	}

	public static String insert2(String str, int startIndex, String value)
	{
		// startIndex equal to the length appends value at the end.
		if (startIndex > str.length())
		{
			throw new IndexOutOfBoundsException(MessageFormat.format("String length = {0}, but startIndex = {1}", str.length(), startIndex));
		}

		return new StringBuffer(str).insert(startIndex, value).toString();
	}
	
	/**
	 * Returns the position of the first char in the order of chars that occurs anywhere, not the
	 * lowest position overall: "abc" with {'c','a'} gives 2. Empty chars gives -1.
	 */
	public static int indexOfAny(String str, char[] chars)
	{
		int index = -1;
		for (int i = 0; i < chars.length; i++)
		{
			index = str.indexOf(chars[i]);
			if (index >= 0)
			{
				return index;
			}
		}

		return index;
	}

	/**
	 * Scans backward from startIndex, which is clamped to the last index, over at most count
	 * chars. With startIndex 5 and count 3 it checks 5, 4 and 3.
	 */
	public static int lastIndexOfAny(String str, char[] chars, int startIndex, int count)
	{
		if (startIndex > str.length() - 1)
		{
			startIndex = str.length() - 1;
		}

		for (int i = startIndex; i >= 0; i--)
		{
			if (i <= startIndex - count)
			{
				break;
			}

			for (int j = 0; j < chars.length; j++)
			{
				if (str.charAt(i) == chars[j])
				{
					return i;
				}
			}
		}

		return -1;
	}

	public static String trimStart(String str, char ch)
	{
		int i = 0;
		int len = str.length();

		while (i < len && str.charAt(i) == ch)
		{
			i++;
		}

		if (i > 0)
		{
			return str.substring(i);
		}

		return str;
	}

	public static String trimEnd(String str, char ch)
	{
		int i = str.length();

		while (i > 0 && str.charAt(i - 1) == ch)
		{
			i--;
		}

		if (i < str.length())
		{
			return str.substring(0, i);
		}

		return str;
	}

	public static String trim(String str, char ch)
	{
		int i = 0;
		int j = str.length();

		// Both loops stop at i == j, so a string made only of ch trims to "".
		while (i < j && str.charAt(i) == ch)
		{
			i++;
		}
		while (i < j && str.charAt(j - 1) == ch)
		{
			j--;
		}

		// Returns the same instance when nothing was trimmed.
		if (i > 0 || j < str.length())
		{
			return str.substring(i, j);
		}

		return str;
	}

	private static char[] whitespaceChars = {
	    (char) 0x0009, /* Tab */
	    (char) 0x000A, /* Line feed */
	    (char) 0x000B, /* Vertical tab */
	    (char) 0x000C, /* Form feed */
	    (char) 0x000D, /* Carriage return */
	    (char) 0x0020, /* Space */
	    (char)0x0085, /* Next line */
	    (char)0x00A0, /* No-break space (0xA0) (U+00A0) */
	    (char)0x1680,
	    (char)0x2000, /* EN QUAD */
	    (char)0x2001, /* EM QUAD */
	    (char)0x2002, /* EN SPACE */
	    (char)0x2003, /* EM SPACE */
	    (char)0x2004, /* THREE-PER-EM SPACE */
	    (char)0x2005, /* FOUR-PER-EM SPACE */
	    (char)0x2006, /* SIX-PER-EM SPACE */
	    (char)0x2007,
	    (char)0x2008,
	    (char)0x2009,
	    (char)0x200A,
	    (char)0x200B,
	    (char)0x2028, /* LINE SEPARATOR */
	    (char)0x2029, /* PARAGRAPH SEPARATOR */
	    (char)0x3000,
	    (char)0xFEFF, /* Zero width no-break space */
	};

	/**
	 * Strips any char in whitespaceChars from both ends, each found by a linear scan.
	 */
	public static String trimWhitespace(String str)
	{
		return trimChars(str, whitespaceChars);
	}

	public static String trimChars(String str, char[] trimChar)
	{
		int i = 0;
		int j = str.length();

		while (i < j && containsChar(trimChar, str.charAt(i)))
		{
			i++;
		}
		while (i < j && containsChar(trimChar, str.charAt(j - 1)))
		{
			j--;
		}

		if (i > 0 || j < str.length())
		{
			return str.substring(i, j);
		}

		return str;
	}

	private static boolean containsChar(char[] chars, char ch)
	{
		for (int i = 0; i < chars.length; i++)
		{
			if (chars[i] == ch)
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * One slot per char is enough, since each char is at most one delimiter. Adjacent delimiters
	 * give empty parts: "a,,b" gives ["a","","b"]. An empty string gives one empty part.
	 */
	public static String[] split(String string, char ch)
	{
		int[] delimiterIndices = new int[string.length()];
		int delimiterCount = 0;

		for (int i = 0; i < string.length(); i++)
		{
			if (string.charAt(i) == ch)
			{
				delimiterIndices[delimiterCount++] = i;
			}
		}

		String[] parts = new String[delimiterCount + 1];
		if (delimiterCount == 0)
		{
			parts[0] = string;
		}
		else
		{
			int k = 0;
			int start = 0;
			int j = 0;

			while (j < delimiterCount)
			{
				int index = delimiterIndices[j];
				parts[k++] = string.substring(start, index);
				start = index + 1;

				j++;
			}
			parts[k] = string.substring(start, string.length());
		}
		return parts;
	}

	public static String[] splitByChars(String string, char[] delimiters)
	{
		int[] delimiterIndices = new int[string.length()];
		int delimiterCount = 0;

		// Null or empty delimiters means the string is split on whitespace as judged by
		// CharHelper.isWhiteSpace.
		if (delimiters != null && delimiters.length != 0)
		{
			for (int i = 0; i < string.length(); i++)
			{
				for (int j = 0; j < delimiters.length; j++)
				{
					if (string.charAt(i) == delimiters[j])
					{
						delimiterIndices[delimiterCount++] = i;
						break;
					}
				}

				//Java array can not be more than Integer.MAX_VALUE
				if(delimiterCount >= Integer.MAX_VALUE - 1)
				{
					break;
				}
			}
		}
		else
		{
			for (int i = 0; i < string.length(); i++)
			{
				if (Character.isWhitespace(string.charAt(i)))
				{
					delimiterIndices[delimiterCount++] = i;
				}
				else
				{
					continue;
				}

				//Java array can not be more than Integer.MAX_VALUE
				if(delimiterCount >= Integer.MAX_VALUE - 1)
				{
					break;
				}
			}
		}

		String[] parts = new String[delimiterCount + 1];
		if (delimiterCount == 0)
		{
			parts[0] = string;
		}
		else
		{
			int k = 0;
			int start = 0;
			int j = 0;

			while (j < delimiterCount)
			{
				int index = delimiterIndices[j];
				parts[k++] = string.substring(start, index);
				start = index + 1;

				j++;
			}
			parts[k] = string.substring(start, string.length());
		}
		return parts;
	}

	public static String concat(String right, String left)
	{
		// Null operands are treated as empty strings.
		if (right == null)
		{
			right = "";
		}

		if (left == null)
		{
			left = "";
		}

		return new StringBuffer().append(right).append(left).toString();
	}

	public static String appendChar(String str, char ch)
	{
		if (str == null)
		{
			str = "";
		}
		return new StringBuffer().append(str).append(ch).toString();
	}

	public static boolean startsWith2(String str, String prefix, Object comparisonType)
	{
		switch (comparisonMode(comparisonType))
		{
			case 4:
				return str.startsWith(prefix);
			// Uppercases both sides with the default locale. Other comparison types throw.
			case 5:
				return str.toUpperCase().startsWith(prefix.toUpperCase());
			default:
				throw new UnsupportedOperationException();
		}
	}

	public static boolean endsWith2(String str, String suffix, Object comparisonType)
	{
		switch (comparisonMode(comparisonType))
		{
			case 4:
				return str.endsWith(suffix);
			case 5:
				return str.toUpperCase().endsWith(suffix.toUpperCase());
			default:
				throw new UnsupportedOperationException();
		}
	}

	public static String toLowerCase(String str, Object culture)
	{
		return str.toLowerCase(Locale.ROOT);
	}

	public static String identity(String s)
	{
		return s;
	}

	public static int lastWordStart(String obj, char separator, int startIndex, int count)
	{
		// An empty obj returns -1 before any argument is checked.
		if (obj.length() == 0)
		{
			return -1;
		}
		if ((startIndex < 0) || (startIndex >= obj.length()))
		{
			throw new IllegalArgumentException("< 0 || >= str.Length\r\nParameter name: startIndex");
		}
		if ((count < 0) || (count > obj.length()))
		{
			throw new IllegalArgumentException("< 0 || > str.Length\r\nParameter name: count");
		}
		if (startIndex - count + 1 < 0)
		{
			throw new IllegalArgumentException("Parameter name: startIndex - count + 1 < 0");
		}
		// The window covers obj[startIndex - count + 1 .. startIndex], and a hit is mapped back to
		// an index in obj. For "ab cd" with startIndex 4 and count 5, the space at 2 returns 2.
		String currentWrod = obj.substring(startIndex - count + 1, startIndex + 1);
		// always searches for a space, whatever separator is passed
		int index = currentWrod.lastIndexOf(' ', count - 1);
		//if wrod is complete
		if (index >= 0)
		{
			return (startIndex - count + 1) + index;
		} 
		else
		{
			return index;
		}
	}

	public static boolean isEqual(String aStr, String bStr)
	{
		// Two nulls are equal, and a single null is never equal.
		if (aStr == bStr)
		{
			return true;
		}
		if ((aStr != null) && (bStr != null) && (aStr.equals(bStr)))
		{
			return true;
		}
		return false;
	}

	public static boolean equalsComparison(String aStr, String bStr, Object comparison)
	{

		if (compareWith(aStr, bStr, comparison) == 0)
		{
			return true;
		}
		return false;
	}

	public static int compare(String strA, String strB)
	{
		return compareCulture(strA, strB, false, Locale.getDefault());
	}

	public static int compareIgnoreCase(String strA, String strB, boolean b)
	{
		// Flag 1 is the value compareCulture passes for ignoreCase.
		return compareCulture(strA, strB, true, Locale.getDefault());
	}

	private static int compareCulture(String strA, String strB, boolean ignoreCase, Object culture)
	{
		if (culture == null)
		{
			throw new IllegalArgumentException("culture");
		}
		return collatorCompare(strA, strB, ignoreCase, culture);
	}

	public static int compareRange(String strA, int indexA, String strB, int indexB, int length, boolean ignoreCase)
	{
		return compareRangeCulture(strA, 0, strB, 0, length, true, Locale.getDefault());
	}

	public static int compareRangeCulture(String strA, int indexA, String strB, int indexB, int length,
			boolean ignoreCase, Object culture)
	{
		if (culture == null)
		{
			throw new IllegalArgumentException("culture");
		}
		// Zero length compares equal even when either string is null, because this check comes
		// before the null ordering.
		if (length == 0)
		{
			return 0;
		}
		// Null sorts before any non-null string, and two nulls are equal.
		if (strA == null)
		{
			if (strB == null)
			{
				return 0;
			}
			return -1;
		}
		if (strB == null)
		{
			return 1;
		}
		if ((indexA > strA.length()) || (indexB > strB.length()) || (indexA < 0) || (indexB < 0) || (length < 0))
		{
			throw new IllegalArgumentException();
		}
		else
		{
			// Each side is clipped to the chars left after its index: "abc" with indexA 1 and
			// length 5 compares 2 chars.
			int lengthA = length;
			int lengthB = length;
			if (length > strA.length() - indexA)
			{
				lengthA = strA.length() - indexA;
			}
			if (length > strB.length() - indexB)
			{
				lengthB = strB.length() - indexB;
			}
			return collatorCompare(strA.substring(indexA, indexA + lengthA), strB.substring(indexB, indexB + lengthB), ignoreCase, culture);
		}
	}

	public static int compareWith(String strA, String strB, Object comparisonType)
	{
		switch (comparisonMode(comparisonType))
		{
			case 0:
				return compareCulture(strA, strB, false, Locale.getDefault());
			case 1:
				return compareCulture(strA, strB, true, Locale.getDefault());
			case 2:
				return compareCulture(strA, strB, false, Locale.ROOT);
			case 3:
				return compareCulture(strA, strB, true, Locale.ROOT);
			// String.compareTo throws NullPointerException on a null strA, unlike the culture
			// cases.
			case 4:
				return strA.compareTo(strB);
			case 5:
				return strA.compareToIgnoreCase(strB);
			default:
				String message = format("Invalid value '{0}' for StringComparison", new Object[] {comparisonType});
				throw new IllegalArgumentException(message + "\r\n" + "Parameter name: comparisonType");
		}
	}

	public static int compareOrdinal(String strA, String strB)
	{
		return strA.compareTo(strB);
	}

	private static int indexOfFrom(String thisx, String value, int startIndex)
	{
		if (value == null)
			throw new IllegalArgumentException("value");

		// An empty value matches at 0 whatever startIndex is, even in an empty string.
		if (value.length() == 0)
			return 0;

		if (thisx.length() == 0)
			return -1;

		return thisx.indexOf(value, startIndex);
	}

	public static int indexOfChar(String str, char value)
	{
		// Always searches from the start of str.
		int startIndex = 0;

		int sts = startIndex;
		int stl = str.length();

		if (sts > stl)
			throw new IllegalArgumentException("startIndex > this.length\r\nParameter name: startIndex");

		if ((str.length() == 0) || (0 == str.length()))
			return -1;

		return str.indexOf(value, startIndex);
	}

	public static int indexOfWith(String str, String value, Object comparisonType)
	{
		int startIndex = 0;

		// Culture-sensitive modes throw. Invariant is treated as ordinal, and ignore-case
		// uppercases both strings.
		switch (comparisonMode(comparisonType))
		{
			case 0:
			case 1:
				throw new UnsupportedOperationException();
			case 2:
			case 4:
				return indexOfFrom(str, value, startIndex);
			case 3:
			case 5:
				return indexOfFrom(str.toUpperCase(), value.toUpperCase(), startIndex);
			default:
				String message = format("Invalid value '{0}' for StringComparison", new Object[] {comparisonType});
				throw new IllegalArgumentException(message + "\r\n" + "Parameter name: comparisonType");
		}

	}

	public static String concatAll(String[] values)
	{
		// Null input gives null and an empty array gives "". Null elements are appended as "null".
		if (values == null)
			return null;
		if (values.length == 0)
			return "";

		StringBuffer sb = new StringBuffer(values.length);

		for (String str : values)
			sb.append(str);

		return sb.toString();
	}

	// Comparison modes as numbered by the callers: 0/1 current culture, 2/3 invariant culture,
	// 4/5 ordinal; odd numbers ignore case. Callers pass a number, a flag or a named mode.
	static int comparisonMode(Object comparison)
	{
		if (comparison == null)
		{
			return 4;
		}
		if (comparison instanceof Number)
		{
			return ((Number) comparison).intValue();
		}
		if (comparison instanceof Boolean)
		{
			return ((Boolean) comparison).booleanValue() ? 5 : 4;
		}
		String name = comparison.toString().replace("_", "").toLowerCase(Locale.ROOT);
		if (name.startsWith("currentculture"))
		{
			return name.endsWith("ignorecase") ? 1 : 0;
		}
		if (name.startsWith("invariantculture"))
		{
			return name.endsWith("ignorecase") ? 3 : 2;
		}
		if (name.startsWith("ordinal"))
		{
			return name.endsWith("ignorecase") ? 5 : 4;
		}
		return name.contains("ignorecase") ? 5 : 4;
	}

	static boolean ignoresCase(Object comparison)
	{
		return (comparisonMode(comparison) & 1) != 0;
	}

	private static int collatorCompare(String strA, String strB, boolean ignoreCase, Object culture)
	{
		if (strA == null || strB == null)
		{
			return strA == strB ? 0 : (strA == null ? -1 : 1);
		}
		Collator collator = Collator.getInstance(culture instanceof Locale ? (Locale) culture : Locale.ROOT);
		collator.setStrength(ignoreCase ? Collator.SECONDARY : Collator.TERTIARY);
		return Integer.signum(collator.compare(strA, strB));
	}

	// Composite formatting: "{index[,alignment][:format]}" items, "{{" and "}}" for braces.
	static void appendFormat(StringBuffer sb, String format, Object[] args)
	{
		int i = 0;
		int n = format.length();
		while (i < n)
		{
			char c = format.charAt(i);
			if (c == '{')
			{
				if (i + 1 < n && format.charAt(i + 1) == '{')
				{
					sb.append('{');
					i += 2;
					continue;
				}
				int end = format.indexOf('}', i);
				if (end < 0)
				{
					throw new IllegalArgumentException("Input string was not in a correct format.");
				}
				String item = format.substring(i + 1, end);
				String itemFormat = null;
				int colon = item.indexOf(':');
				if (colon >= 0)
				{
					itemFormat = item.substring(colon + 1);
					item = item.substring(0, colon);
				}
				int alignment = 0;
				int comma = item.indexOf(',');
				if (comma >= 0)
				{
					alignment = Integer.parseInt(item.substring(comma + 1).trim());
					item = item.substring(0, comma);
				}
				int index = Integer.parseInt(item.trim());
				if (index < 0 || index >= args.length)
				{
					throw new IllegalArgumentException("Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
				}
				String text = formatValue(args[index], itemFormat);
				int pad = Math.abs(alignment) - text.length();
				if (alignment > 0)
				{
					sb.append(repeat(' ', Math.max(pad, 0)));
				}
				sb.append(text);
				if (alignment < 0)
				{
					sb.append(repeat(' ', Math.max(pad, 0)));
				}
				i = end + 1;
			}
			else if (c == '}')
			{
				sb.append('}');
				i += (i + 1 < n && format.charAt(i + 1) == '}') ? 2 : 1;
			}
			else
			{
				sb.append(c);
				i++;
			}
		}
	}

	// Standard numeric formats X/x (hex), D/d (digits), N/n (grouped), F/f (fixed) and E/e;
	// other formats and values use toString().
	static String formatValue(Object value, String itemFormat)
	{
		if (value == null)
		{
			return "";
		}
		if (itemFormat == null || itemFormat.length() == 0 || !(value instanceof Number))
		{
			return value instanceof Boolean ? (((Boolean) value).booleanValue() ? "True" : "False") : value.toString();
		}
		char kind = itemFormat.charAt(0);
		String digits = itemFormat.substring(1);
		int precision = digits.length() == 0 ? -1 : parseIntOr(digits, -1);
		Number number = (Number) value;
		boolean integral = !(value instanceof Double || value instanceof Float || value instanceof java.math.BigDecimal);
		switch (kind)
		{
			case 'X':
			case 'x':
			{
				String hex = Long.toHexString(integral ? maskUnsigned(number) : number.longValue());
				if (kind == 'X')
				{
					hex = hex.toUpperCase(Locale.ROOT);
				}
				return precision > hex.length() ? repeat('0', precision - hex.length()) + hex : hex;
			}
			case 'D':
			case 'd':
			{
				long v = number.longValue();
				String text = Long.toString(Math.abs(v));
				if (precision > text.length())
				{
					text = repeat('0', precision - text.length()) + text;
				}
				return v < 0 ? "-" + text : text;
			}
			case 'N':
			case 'n':
				return String.format(Locale.ROOT, "%,." + (precision < 0 ? 2 : precision) + "f", number.doubleValue());
			case 'F':
			case 'f':
				return String.format(Locale.ROOT, "%." + (precision < 0 ? 2 : precision) + "f", number.doubleValue());
			case 'E':
			case 'e':
			{
				String text = String.format(Locale.ROOT, "%." + (precision < 0 ? 6 : precision) + "e", number.doubleValue());
				return kind == 'E' ? text.toUpperCase(Locale.ROOT) : text;
			}
			default:
				if (itemFormat.matches("0+"))
				{
					String text = Long.toString(Math.abs(number.longValue()));
					if (itemFormat.length() > text.length())
					{
						text = repeat('0', itemFormat.length() - text.length()) + text;
					}
					return number.longValue() < 0 ? "-" + text : text;
				}
				return number.toString();
		}
	}

	private static long maskUnsigned(Number number)
	{
		if (number instanceof Byte)
		{
			return number.longValue() & 0xFFL;
		}
		if (number instanceof Short)
		{
			return number.longValue() & 0xFFFFL;
		}
		if (number instanceof Integer)
		{
			return number.longValue() & 0xFFFFFFFFL;
		}
		return number.longValue();
	}

	private static int parseIntOr(String text, int fallback)
	{
		try
		{
			return Integer.parseInt(text);
		}
		catch (NumberFormatException e)
		{
			return fallback;
		}
	}
}
