/*
 * Gathers static string utilities: null and empty tests, trimming, splitting, searching,
 * comparison, concatenation and composite formatting. Comparisons take a mode from 0 to 5, which
 * comparisonMode derives from a number, Boolean, name or null. compareMode and compareWith read 0
 * and 1 as the default locale's collator, 2 and 3 as the root locale's, and 4 and 5 as plain char
 * order; equalsMode and the search routines look only at the low bit, where odd means ignore case.
 * Many public methods forward to a few core routines, such as equalsMode, compareMode,
 * indexOfRangeMode, trimCharsAt, splitAt and concatParts, so changing one of those changes every
 * alias that calls it. format passes through appendFormat, which parses each placeholder and hands
 * the value to formatValue.
 */
package com.aspose.ms.System;

import java.text.Collator;
import java.text.MessageFormat;
import java.util.Locale;

/**
 * The constructor is protected, so only subclasses and classes in the same package can create
 * instances, and every field and method is static.
 */
public class StringHelper
{
	/** The parameter name reported when a destination array is too short. */
	public static final String PARAM_NAME = "destinationArray";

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

	/**
	 * Fills one char array and wraps it in a String: repeat('-', 3) gives "---".
	 */
	public static String repeat(char ch, int count)
	{
		// The assertion only runs with assertions enabled. Otherwise a negative count makes new
		// char[] throw NegativeArraySizeException.
		assert count >= 0 : "count must be greater than zero, but count = " + count;
		// A count of 0 returns the empty literal without allocating an array.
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
		// StringBuffer.delete removes the half-open range [startIndex, startIndex + count), so a
		// count of 0 returns a copy equal to obj.
		return new StringBuffer(obj).delete(startIndex, startIndex + count).toString();
	}

	public static String format(String format, Object... args)
	{
		// A null format is rejected before args is looked at, so format(null) never reaches the
		// parser.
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
		// appendFormat throws IllegalArgumentException for a '{' with no closing '}' and for an
		// index outside args, so those errors surface from here.
		appendFormat(sb, format, args);
		return sb.toString();
	}

	/**
	 * length is a char count, not an end index; String.getChars throws IndexOutOfBoundsException
	 * when either the source range or the destination range does not fit.
	 */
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

		// A negative startIndex is rejected by StringBuffer.insert, and a null value is inserted
		// as the text "null".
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

		// Reached only when nothing matched, so index is -1, either from its start value or from
		// the last failed indexOf.
		return index;
	}

	/**
	 * Scans backward from startIndex, which is clamped to the last index, over at most count
	 * chars. With startIndex 5 and count 3 it checks 5, 4 and 3.
	 */
	public static int lastIndexOfAny(String str, char[] chars, int startIndex, int count)
	{
		// Clamping lets a caller pass any large startIndex to mean "from the end". An empty str
		// clamps to -1, and a negative startIndex also leaves the loop unrun, so both return -1.
		if (startIndex > str.length() - 1)
		{
			startIndex = str.length() - 1;
		}

		for (int i = startIndex; i >= 0; i--)
		{
			// Breaks once count chars have been checked. A count of 0 breaks on the first pass and
			// returns -1, and a count larger than startIndex + 1 lets the scan run down to index
			// 0.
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

	/**
	 * Returns str itself when it does not start with ch: "xxab" trimmed of 'x' gives "ab", and
	 * "xxx" gives "".
	 */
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

	/**
	 * i ends as the length of the prefix to keep: "abxx" trimmed of 'x' gives i = 2 and the result
	 * "ab".
	 */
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

	/**
	 * This list, not Character.isWhitespace, decides what trimWhitespace strips. So 0x00A0 and
	 * 0xFEFF are stripped there, while the trimCharsAt family, which uses Character.isWhitespace,
	 * keeps them.
	 */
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

	/**
	 * Each step is a linear containsChar lookup, so the cost grows with the string length times
	 * trimChar's length. An empty trimChar trims nothing, unlike trimCharsAt, where an empty array
	 * means white space.
	 */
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

	/**
	 * Linear search shared by the trim methods, indexOfAny(String, char[], int) and removeChars.
	 * An empty chars array matches nothing.
	 */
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
				// start skips the delimiter char itself, so the next part begins one past it.
				start = index + 1;

				j++;
			}
			// The text after the last delimiter is always the final part, even when empty: "a,"
			// gives ["a", ""] and "," gives ["", ""].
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
			// For each char, the delimiters are tried in array order.
			for (int i = 0; i < string.length(); i++)
			{
				for (int j = 0; j < delimiters.length; j++)
				{
					if (string.charAt(i) == delimiters[j])
					{
						delimiterIndices[delimiterCount++] = i;
						// Breaking at the first match records each position once, even when a char
						// appears twice in delimiters, so delimiterIndices cannot hold more
						// entries than the string has chars.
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
			// Character.isWhitespace decides here. It rejects no-break spaces such as 0x00A0, so
			// those stay inside parts.
			for (int i = 0; i < string.length(); i++)
			{
				// Every white-space char is its own delimiter, so "a  b" with two spaces gives
				// ["a", "", "b"].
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

		// Parts are built as in split: n delimiters give n + 1 parts, and empty ones are kept.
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

		// right is placed before left: concat("a", "b") gives "ab", and concat(null, "b") gives
		// "b".
		return new StringBuffer().append(right).append(left).toString();
	}

	/**
	 * A null str gives a one-char string holding just ch.
	 */
	public static String appendChar(String str, char ch)
	{
		if (str == null)
		{
			str = "";
		}
		return new StringBuffer().append(str).append(ch).toString();
	}

	/**
	 * comparisonType goes through comparisonMode, so null and Boolean.FALSE choose the
	 * case-sensitive branch and Boolean.TRUE the upper-casing one.
	 */
	public static boolean startsWith2(String str, String prefix, Object comparisonType)
	{
		switch (comparisonMode(comparisonType))
		{
			case 4:
				// String.startsWith is exact and case-sensitive; a null prefix throws
				// NullPointerException.
				return str.startsWith(prefix);
			// Uppercases both sides with the default locale. Other comparison types throw.
			case 5:
				return str.toUpperCase().startsWith(prefix.toUpperCase());
			default:
				throw new UnsupportedOperationException();
		}
	}

	/**
	 * Uses the same mode mapping as startsWith2: 4 is exact, 5 upper-cases both sides with the
	 * default locale, and modes 0 to 3 throw UnsupportedOperationException.
	 */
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
		// culture is not read. Locale.ROOT keeps the result independent of the default locale, so
		// the same input lower-cases the same way on every machine.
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
		// Keeps the window start at 0 or above: startIndex 2 with count 4 would begin at -1, so it
		// throws.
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
			// lastIndexOf returned a negative value, which is passed back as -1 without adding the
			// window offset.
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

	/**
	 * Equality means compareWith returned 0. So in the culture modes it follows the collator, and
	 * at SECONDARY strength strings that differ only in case count as equal.
	 */
	public static boolean equalsComparison(String aStr, String bStr, Object comparison)
	{

		if (compareWith(aStr, bStr, comparison) == 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * Uses the default locale's collator at TERTIARY strength, so the result is -1, 0 or 1 rather
	 * than a char difference, and "a" sorts before "A".
	 */
	public static int compare(String strA, String strB)
	{
		return compareCulture(strA, strB, false, Locale.getDefault());
	}

	public static int compareIgnoreCase(String strA, String strB, boolean b)
	{
		// Flag 1 is the value compareCulture passes for ignoreCase.
		return compareCulture(strA, strB, true, Locale.getDefault());
	}

	/**
	 * A null culture throws here. A culture that is not a Locale is later compared under
	 * Locale.ROOT by collatorCompare.
	 */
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
		// The index checks come after the null checks, so a null string with a bad index still
		// returns -1 or 1 instead of throwing.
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
			// The two clipped lengths may differ, so "abc" against "ab" over a length of 3
			// compares "abc" with "ab" through the collator.
			return collatorCompare(strA.substring(indexA, indexA + lengthA), strB.substring(indexB, indexB + lengthB), ignoreCase, culture);
		}
	}

	public static int compareWith(String strA, String strB, Object comparisonType)
	{
		switch (comparisonMode(comparisonType))
		{
			case 0:
				// Modes 0 and 1 use the default locale and modes 2 and 3 Locale.ROOT. All four go
				// through the collator and return -1, 0 or 1, while modes 4 and 5 return String's
				// char or length difference.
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
				// Reached only for a Number outside 0 to 5, such as Integer 7, since
				// comparisonMode maps every name, Boolean and null into that range.
				String message = format("Invalid value '{0}' for StringComparison", new Object[] {comparisonType});
				throw new IllegalArgumentException(message + "\r\n" + "Parameter name: comparisonType");
		}
	}

	/**
	 * Returns the difference of the first differing chars, or of the lengths when one is a prefix:
	 * "ab" against "abc" gives -1. A null strA throws NullPointerException.
	 */
	public static int compareOrdinal(String strA, String strB)
	{
		return strA.compareTo(strB);
	}

	public static int indexOfFrom(String thisx, String value, int startIndex)
	{
		if (value == null)
			throw new IllegalArgumentException("value");

		// An empty value matches at 0 whatever startIndex is, even in an empty string.
		if (value.length() == 0)
			return 0;

		// An empty thisx returns -1 for any startIndex once value is known to be non-empty.
		if (thisx.length() == 0)
			return -1;

		// String.indexOf treats a negative startIndex as 0 and returns -1 for one past the end, so
		// startIndex is never range-checked here.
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
				// Ignore-case search upper-cases both strings with the default locale, as
				// startsWith2 does.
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

		// The initial capacity is the number of values, not their total length; the buffer grows
		// as needed.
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
			// A Number passes through without a range check. compareWith and indexOfWith then
			// reject values outside 0 to 5, while compareMode hands them to the collator.
			return ((Number) comparison).intValue();
		}
		if (comparison instanceof Boolean)
		{
			return ((Boolean) comparison).booleanValue() ? 5 : 4;
		}
		// Any other object is matched by its toString with underscores dropped and lower-cased:
		// the string "Ordinal_IgnoreCase" becomes "ordinalignorecase" and gives 5.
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
		// An unrecognised name falls back to ordinal, ignoring case only when "ignorecase" appears
		// somewhere in it: "foo" gives 4.
		return name.contains("ignorecase") ? 5 : 4;
	}

	/**
	 * Odd modes ignore case, so 1, 3 and 5 give true, and a Boolean.TRUE argument (mode 5) does
	 * too.
	 */
	static boolean ignoresCase(Object comparison)
	{
		return (comparisonMode(comparison) & 1) != 0;
	}

	private static int collatorCompare(String strA, String strB, boolean ignoreCase, Object culture)
	{
		// null sorts before any string, and two nulls are equal, the same order compareMode and
		// compareRangeCulture use.
		if (strA == null || strB == null)
		{
			return strA == strB ? 0 : (strA == null ? -1 : 1);
		}
		// A culture that is not a Locale is compared under Locale.ROOT rather than rejected.
		Collator collator = Collator.getInstance(culture instanceof Locale ? (Locale) culture : Locale.ROOT);
		// SECONDARY ignores case but keeps accent differences; TERTIARY also separates case. So
		// "a" and "A" compare as 0 only when ignoreCase is set, while "a" and an accented "a"
		// always differ.
		collator.setStrength(ignoreCase ? Collator.SECONDARY : Collator.TERTIARY);
		// signum folds the collator's result to -1, 0 or 1, so callers can rely on those three
		// values.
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
				// "{{" writes one '{' and is handled before any item is parsed, so a literal brace
				// never reaches Integer.parseInt.
				if (i + 1 < n && format.charAt(i + 1) == '{')
				{
					sb.append('{');
					i += 2;
					continue;
				}
				// The item ends at the first '}' after the brace, so a format part cannot itself
				// contain '}'.
				int end = format.indexOf('}', i);
				if (end < 0)
				{
					throw new IllegalArgumentException("Input string was not in a correct format.");
				}
				String item = format.substring(i + 1, end);
				String itemFormat = null;
				// The colon is split off before the comma, so a comma after the colon stays in
				// itemFormat: "{0,5:N2}" gives index 0, alignment 5 and format "N2".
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
					// A non-numeric alignment or index throws NumberFormatException, which is a
					// subclass of IllegalArgumentException, so callers catching the latter see
					// both.
					alignment = Integer.parseInt(item.substring(comma + 1).trim());
					item = item.substring(0, comma);
				}
				int index = Integer.parseInt(item.trim());
				if (index < 0 || index >= args.length)
				{
					throw new IllegalArgumentException("Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
				}
				String text = formatValue(args[index], itemFormat);
				// A positive alignment right-aligns with leading spaces and a negative one
				// left-aligns with trailing spaces. Text longer than the width is never cut:
				// "{0,5}" with "ab" gives "   ab", and "{0,-5}" gives "ab   ".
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
				// A lone '}' is copied as is, and "}}" also writes a single '}'.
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
	// zero-digit patterns such as "000" or ".00"; other formats and values use toString().
	public static String formatValue(Object value, String itemFormat)
	{
		// null prints as an empty string, and a Boolean as "True" or "False", whatever format is
		// given.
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
		// Digits after the format letter are the precision. A missing or unparsable count gives
		// -1, which each case turns into its default.
		int precision = digits.length() == 0 ? -1 : parseIntOr(digits, -1);
		Number number = (Number) value;
		// integral decides whether X masks the value to its own width. Double, Float and
		// BigDecimal are the only fractional types recognised.
		boolean integral = !(value instanceof Double || value instanceof Float || value instanceof java.math.BigDecimal);
		switch (kind)
		{
			case 'X':
			case 'x':
			{
				// Integral types are masked to their width, so a Byte -1 gives "ff" and an Integer
				// -1 "ffffffff", while a Long -1 gives sixteen f's. Fractional values are
				// truncated by longValue first.
				String hex = Long.toHexString(integral ? maskUnsigned(number) : number.longValue());
				if (kind == 'X')
				{
					hex = hex.toUpperCase(Locale.ROOT);
				}
				// Precision pads with leading zeros but never shortens: 255 with "X4" gives
				// "00FF".
				return precision > hex.length() ? repeat('0', precision - hex.length()) + hex : hex;
			}
			case 'D':
			case 'd':
			{
				// Fractional values are truncated toward zero by longValue before the digits are
				// counted, so 7.9 with "D2" gives "07".
				long v = number.longValue();
				String text = Long.toString(Math.abs(v));
				if (precision > text.length())
				{
					text = repeat('0', precision - text.length()) + text;
				}
				// The sign goes in front of the zero padding: -5 with "D3" gives "-005".
				return v < 0 ? "-" + text : text;
			}
			case 'N':
			case 'n':
				// Locale.ROOT fixes ',' for grouping and '.' for the decimal point: 1234.5 with
				// "N" gives "1,234.50".
				return String.format(Locale.ROOT, "%,." + (precision < 0 ? 2 : precision) + "f", number.doubleValue());
			case 'F':
			case 'f':
				return String.format(Locale.ROOT, "%." + (precision < 0 ? 2 : precision) + "f", number.doubleValue());
			case 'E':
			case 'e':
			{
				// The default precision is 6 digits. 1234.5 with "E2" gives "1.23e+03",
				// upper-cased to "1.23E+03" for 'E'.
				String text = String.format(Locale.ROOT, "%." + (precision < 0 ? 6 : precision) + "e", number.doubleValue());
				return kind == 'E' ? text.toUpperCase(Locale.ROOT) : text;
			}
			default:
				// A format of only zeros pads the integer to its length: 7 with "000" gives "007".
				// Fractions are truncated, and the sign goes before the padding.
				if (itemFormat.matches("0+"))
				{
					String text = Long.toString(Math.abs(number.longValue()));
					if (itemFormat.length() > text.length())
					{
						text = repeat('0', itemFormat.length() - text.length()) + text;
					}
					return number.longValue() < 0 ? "-" + text : text;
				}
				// Patterns with a point, such as ".00" or "0.00", go to DecimalFormat with
				// root-locale symbols: 1.5 with "0.00" gives "1.50".
				if (itemFormat.matches("0*\\.0+"))
				{
					return new java.text.DecimalFormat(itemFormat, java.text.DecimalFormatSymbols.getInstance(Locale.ROOT)).format(number.doubleValue());
				}
				// Any other format letter, such as "G" or "C", falls back to the number's toString
				// and ignores the format.
				return number.toString();
		}
	}

	/**
	 * Reads the value as unsigned within its declared width. Long and every other Number type are
	 * returned as longValue unchanged.
	 */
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

	/**
	 * Turns a NumberFormatException into the fallback, so a malformed precision such as the "1a"
	 * in "X1a" formats with the default instead of failing.
	 */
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

	// ---- other names for the same members, as their callers use them (mode: see comparisonMode) ----

	public static final String EMPTY = "";
	public static final String Empty = "";
	public static final String empty = "";
	public static final String EMPTY_STRING = "";
	public static final String emptyString = "";
	public static final String UTC = "UTC";

	/**
	 * Only the low bit of mode matters: odd uses equalsIgnoreCase and even uses equals, so modes 0
	 * to 3 reduce to ordinal equality here. Two nulls are equal, and one null never is.
	 */
	static boolean equalsMode(String a, String b, int mode)
	{
		if (a == null || b == null)
		{
			return a == b;
		}
		return (mode & 1) != 0 ? a.equalsIgnoreCase(b) : a.equals(b);
	}

	/**
	 * Modes 4 and 5 give String's char or length difference. Every other value goes to the
	 * collator, with modes below 2 (negative ones included) using the default locale and the rest
	 * Locale.ROOT: mode 3 compares "a" and "A" as 0.
	 */
	static int compareMode(String a, String b, int mode)
	{
		if (a == null || b == null)
		{
			return a == b ? 0 : (a == null ? -1 : 1);
		}
		switch (mode)
		{
			case 4:
				return a.compareTo(b);
			case 5:
				return a.compareToIgnoreCase(b);
			default:
				// Values outside 0 to 5 reach this branch too, so 7 behaves like 3 and -1 behaves
				// like 1.
				return collatorCompare(a, b, (mode & 1) != 0, mode < 2 ? Locale.getDefault() : Locale.ROOT);
		}
	}

	// Compares length chars of a from indexA with length chars of b from indexB (fewer where a string ends).
	static int compareRegionMode(String a, int indexA, String b, int indexB, int length, int mode)
	{
		if (a == null || b == null)
		{
			return a == b ? 0 : (a == null ? -1 : 1);
		}
		// Only the end is clamped: "abcdef" from index 4 with length 5 gives "ef". A negative
		// index, or one past the end, throws StringIndexOutOfBoundsException from substring.
		String partA = a.substring(indexA, Math.min(a.length(), indexA + length));
		String partB = b.substring(indexB, Math.min(b.length(), indexB + length));
		return compareMode(partA, partB, mode);
	}

	/**
	 * regionMatches returns false, rather than throwing, when value is longer than s, and an empty
	 * value always matches. Its ignore-case test works char by char, not by locale.
	 */
	static boolean startsWithMode(String s, String value, int mode)
	{
		return s.regionMatches((mode & 1) != 0, 0, value, 0, value.length());
	}

	/**
	 * start is negative when value is longer than s, which returns false before regionMatches is
	 * called: "report.txt" ends with ".TXT" in mode 5, checked from index 6.
	 */
	static boolean endsWithMode(String s, String value, int mode)
	{
		int start = s.length() - value.length();
		return start >= 0 && s.regionMatches((mode & 1) != 0, start, value, 0, value.length());
	}

	/**
	 * Searches the whole string, so an empty value is found at index 0.
	 */
	static boolean containsMode(String s, String value, int mode)
	{
		return indexOfRangeMode(s, value, 0, s.length(), mode) >= 0;
	}

	/**
	 * count is what remains after startIndex, so startIndex may equal s.length() (count 0), but a
	 * negative or larger value throws from indexOfRangeMode.
	 */
	static int indexOfFromMode(String s, String value, int startIndex, int mode)
	{
		return indexOfRangeMode(s, value, startIndex, s.length() - startIndex, mode);
	}

	// First index of value within s[startIndex, startIndex + count), or -1.
	static int indexOfRangeMode(String s, String value, int startIndex, int count, int mode)
	{
		if (startIndex < 0 || count < 0 || startIndex + count > s.length())
		{
			throw new IndexOutOfBoundsException("startIndex = " + startIndex + ", count = " + count);
		}
		boolean ignoreCase = (mode & 1) != 0;
		// last is the final start at which value still fits in the range. When value is longer
		// than the range, last is below startIndex and the loop is skipped: "abc" searched for
		// "bc" from 0 over 3 gives last 1 and returns 1.
		int last = startIndex + count - value.length();
		for (int i = startIndex; i <= last; i++)
		{
			if (s.regionMatches(ignoreCase, i, value, 0, value.length()))
			{
				return i;
			}
		}
		return -1;
	}

	// Last index of value that lies within the count chars that end at startIndex, or -1.
	static int lastIndexOfMode(String s, String value, int startIndex, int count, int mode)
	{
		// On an empty s, only an empty value is found (at 0), and startIndex and count are not
		// checked.
		if (s.length() == 0)
		{
			return value.length() == 0 ? 0 : -1;
		}
		boolean ignoreCase = (mode & 1) != 0;
		// low is the first index still inside the window of count chars that ends at startIndex.
		int low = startIndex - count + 1;
		// The first candidate places value so that it ends at startIndex, and both low and 0 bound
		// the scan: "abcabc" searched for "bc" with startIndex 5 and count 6 starts at 4 and
		// returns 4.
		for (int i = startIndex - value.length() + 1; i >= low && i >= 0; i--)
		{
			if (s.regionMatches(ignoreCase, i, value, 0, value.length()))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Null entries are skipped rather than written as "null", unlike concatAll, and a null array
	 * gives "". Other objects are appended through their toString.
	 */
	static String concatParts(Object[] parts)
	{
		if (parts == null)
		{
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (Object part : parts)
		{
			if (part != null)
			{
				sb.append(part);
			}
		}
		return sb.toString();
	}

	// sides: 1 start, 2 end, 3 both; null or no chars trims white space.
	static String trimCharsAt(String s, char[] chars, int sides)
	{
		int start = 0;
		int end = s.length();
		// Unlike trimChars, a null or empty char array here means white space as judged by
		// Character.isWhitespace.
		boolean white = chars == null || chars.length == 0;
		if ((sides & 1) != 0)
		{
			while (start < end && (white ? Character.isWhitespace(s.charAt(start)) : containsChar(chars, s.charAt(start))))
			{
				start++;
			}
		}
		if ((sides & 2) != 0)
		{
			// end never passes start, so a string made only of trimmed chars becomes "".
			while (end > start && (white ? Character.isWhitespace(s.charAt(end - 1)) : containsChar(chars, s.charAt(end - 1))))
			{
				end--;
			}
		}
		return s.substring(start, end);
	}

	/**
	 * Turns each char into a one-char string for splitAt. A null array gives an empty one, which
	 * splitAt reads as "split on white space".
	 */
	static String[] charsAsSeparators(char[] chars)
	{
		String[] separators = new String[chars == null ? 0 : chars.length];
		for (int i = 0; i < separators.length; i++)
		{
			separators[i] = String.valueOf(chars[i]);
		}
		return separators;
	}

	// Splits at any of the separators (white space when none are given) into at most count parts
	// (count < 0: no limit), leaving out empty parts when removeEmpty is set.
	static String[] splitAt(String s, String[] separators, int count, boolean removeEmpty)
	{
		java.util.List<String> parts = new java.util.ArrayList<String>();
		boolean white = separators == null || separators.length == 0;
		int start = 0;
		int i = 0;
		// Once count - 1 parts are collected, the loop stops and the rest, separators included,
		// becomes the last part: "a,b,c" with count 2 gives ["a", "b,c"]. A count of 0 or 1
		// returns the whole string as one part.
		while (i < s.length() && (count < 0 || parts.size() < count - 1))
		{
			int matched = -1;
			if (white)
			{
				matched = Character.isWhitespace(s.charAt(i)) ? 1 : -1;
			}
			else
			{
				// Separators are tried in array order, and the first one that matches at i wins,
				// so with {",", ",,"} the text ",," is cut at two single commas.
				for (String separator : separators)
				{
					// Null and empty separators are skipped.
					if (separator != null && separator.length() > 0 && s.startsWith(separator, i))
					{
						matched = separator.length();
						break;
					}
				}
			}
			if (matched > 0)
			{
				String part = s.substring(start, i);
				if (!removeEmpty || part.length() > 0)
				{
					parts.add(part);
				}
				// i moves past the whole separator: "a::b" split on "::" gives ["a", "b"].
				i += matched;
				start = i;
			}
			else
			{
				i++;
			}
		}
		// The text after the last separator always closes the list: "a," gives ["a", ""] unless
		// empty parts are removed, and an empty s gives [""].
		String tail = s.substring(start);
		if (!removeEmpty || tail.length() > 0)
		{
			parts.add(tail);
		}
		return parts.toArray(new String[parts.size()]);
	}

	public static String extractDomain(String address)
	{
		// Uses the last '@', so "a@b@c" gives "c". With no '@', the whole address is returned.
		int at = address.lastIndexOf('@');
		return at >= 0 ? address.substring(at + 1) : address;
	}

	public static String getFileName(String path)
	{
		// Either slash counts as a separator. With neither, the max is -1 and the whole path is
		// returned: "dir\\sub/file.txt" gives "file.txt".
		int slash = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
		return path.substring(slash + 1);
	}

	public static String removeSuffix(String s, String suffix)
	{
		// Removes one occurrence only: "a.txt.txt" less ".txt" gives "a.txt". A null s or suffix
		// returns s as is.
		return s != null && suffix != null && s.endsWith(suffix) ? s.substring(0, s.length() - suffix.length()) : s;
	}

	public static String stripQuotes(String s)
	{
		// Needs a quote at both ends and a length of at least 2. "\"x\"" gives "x", and a lone
		// quote char is kept.
		if (s != null && s.length() >= 2 && s.charAt(0) == '"' && s.charAt(s.length() - 1) == '"')
		{
			return s.substring(1, s.length() - 1);
		}
		return s;
	}

	/**
	 * From here on, most methods forward to the routines above; their behaviour on null, empty and
	 * out-of-range input is that of the routine they call.
	 */
	public static String Concat(String[] p0)
	{
		return concatParts(p0);
	}

	public static String Format(String p0, Object[] p1)
	{
		return format(p0, p1);
	}

	/**
	 * p2 is not read; the test always ignores case (mode 5).
	 */
	public static boolean MIMEStartsWithIgnoreCase(String p0, String p1, short p2)
	{
		return startsWithMode(p0, p1, 5);
	}

	/**
	 * p2 is used directly as the mode, so only its low bit decides whether case is ignored.
	 */
	public static boolean MatchesClass(String p0, String p1, short p2)
	{
		return startsWithMode(p0, p1, p2);
	}

	public static boolean StartsWithClass(String p0, String p1, short p2)
	{
		return startsWithMode(p0, p1, p2);
	}

	public static boolean a(String p0)
	{
		return isNullOrEmpty(p0);
	}

	public static String a(String p0, Object[] p1)
	{
		return format(p0, p1);
	}

	public static String a(String p0, String p1)
	{
		// p1 becomes the single argument {0} of the format string p0.
		return format(p0, p1);
	}

	/**
	 * Same as replace: an empty search string leaves p0 unchanged, and a null replacement deletes
	 * each match.
	 */
	public static String a(String p0, String p1, String p2)
	{
		return replace(p0, p1, p2);
	}

	/**
	 * true compares in the default locale ignoring case (mode 1), and false compares
	 * case-sensitively (mode 0), both through the collator.
	 */
	public static int a(String p0, String p1, boolean p2)
	{
		return compareMode(p0, p1, p2 ? 1 : 0);
	}

	public static int a(String p0, String p1, int p2)
	{
		// p2 is a start index, searched ordinally and case-sensitively.
		return indexOfFromMode(p0, p1, p2, 4);
	}

	public static String[] a(String p0, char p1)
	{
		return split(p0, p1);
	}

	public static String a(String p0, int p1, String p2)
	{
		// p1 is boxed as {0} and p2 becomes {1}.
		return format(p0, p1, p2);
	}

	public static int a(String p0, int p1, String p2, int p3, int p4, boolean p5)
	{
		// Compares p4 chars of p0 from p1 with p4 chars of p2 from p3 through the collator; p5
		// picks mode 1 or 0.
		return compareRegionMode(p0, p1, p2, p3, p4, p5 ? 1 : 0);
	}

	public static String a(String p0, int p1, int p2)
	{
		// p2 is a length, not an end index.
		return substring(p0, p1, p2);
	}

	public static String a(String[] p0)
	{
		return concatParts(p0);
	}

	public static String a(char[] p0, int p1, int p2)
	{
		// p1 is the offset into the array and p2 the number of chars copied.
		return new String(p0, p1, p2);
	}

	public static String addString(String p0, String p1)
	{
		return concatParts(new Object[] {p0, p1});
	}

	public static String addString(String[] p0)
	{
		return concatParts(p0);
	}

	public static String alignCenter(String p0, int p1, char p2)
	{
		// Odd padding goes to the right: "ab" centred in 5 with '*' gives "*ab**". A string
		// already at least p1 long is returned unchanged.
		int left = Math.max(p1 - p0.length(), 0) / 2;
		return padRight(repeat(p2, left) + p0, p1, p2);
	}

	public static String append(String p0, String p1)
	{
		return concatParts(new Object[] {p0, p1});
	}

	public static String append(String p0, char p1)
	{
		// The char is boxed so concatParts can append it; a null p0 gives just the char.
		return concatParts(new Object[] {p0, Character.valueOf(p1)});
	}

	public static String appendSuffix(String p0, String p1)
	{
		return concatParts(new Object[] {p0, p1});
	}

	public static boolean areEqual(String p0, String p1)
	{
		return equalsMode(p0, p1, 4);
	}

	public static boolean areEqual(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean areEqualByComparison(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean areEqualOrdinal(String p0, String p1)
	{
		return equalsMode(p0, p1, 4);
	}

	public static boolean areEqualUsing(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean areEqualWith(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean areEqualWithComparison(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static String b(String p0)
	{
		// Trims Character.isWhitespace chars from both ends.
		return trimCharsAt(p0, null, 3);
	}

	public static boolean b(String p0, String p1)
	{
		return startsWithMode(p0, p1, 4);
	}

	public static String b(String p0, int p1, int p2)
	{
		return substring(p0, p1, p2);
	}

	public static boolean beginsWith(String p0, String p1)
	{
		return startsWithMode(p0, p1, 4);
	}

	public static String buildFormat(String[] p0)
	{
		return concatParts(p0);
	}

	public static String buildLoggerName(String[] p0)
	{
		return concatParts(p0);
	}

	public static String canonicalize(String p0)
	{
		// Maps null to "" and returns any other string unchanged.
		return p0 == null ? "" : p0;
	}

	/**
	 * The short-mode forwarders pass p2 straight to equalsMode or compareMode; for equality only
	 * its low bit counts, while for ordering modes 0 to 3 use the collator.
	 */
	public static boolean compareEqual(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean compareEquals(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static int compareName(String p0, String p1, short p2)
	{
		return compareMode(p0, p1, p2);
	}

	public static int compareRegion(String p0, int p1, String p2, int p3, int p4, boolean p5)
	{
		return compareRegionMode(p0, p1, p2, p3, p4, p5 ? 1 : 0);
	}

	public static int compareStrings(String p0, String p1, boolean p2)
	{
		// true ignores case and false keeps it, both through the default locale's collator.
		return compareMode(p0, p1, p2 ? 1 : 0);
	}

	public static int compareStrings(String p0, String p1, short p2)
	{
		return compareMode(p0, p1, p2);
	}

	public static int compareSubstrings(String p0, int p1, String p2, int p3, int p4, boolean p5)
	{
		return compareRegionMode(p0, p1, p2, p3, p4, p5 ? 1 : 0);
	}

	public static int compareText(String p0, String p1, boolean p2)
	{
		// Like compareStrings with a flag: modes 1 and 0, so the result is -1, 0 or 1.
		return compareMode(p0, p1, p2 ? 1 : 0);
	}

	public static int compareTo(String p0, String p1, short p2)
	{
		return compareMode(p0, p1, p2);
	}

	public static int compareUsing(String p0, String p1, short p2)
	{
		return compareMode(p0, p1, p2);
	}

	public static int compareWithComparison(String p0, String p1, short p2)
	{
		return compareMode(p0, p1, p2);
	}

	public static int compareWithOptions(String p0, String p1, short p2)
	{
		return compareMode(p0, p1, p2);
	}

	public static String concat2(String p0, String p1)
	{
		// Null operands are dropped, so concat2(null, "b") gives "b".
		return concatParts(new Object[] {p0, p1});
	}

	public static String concatArray(String[] p0)
	{
		return concatParts(p0);
	}

	public static String concatObjects(Object[] p0)
	{
		return concatParts(p0);
	}

	public static String concatPair(String p0, String p1)
	{
		return concatParts(new Object[] {p0, p1});
	}

	public static String concatStrings(String[] p0)
	{
		return concatParts(p0);
	}

	public static String concatenate(String p0, String p1)
	{
		return concatParts(new Object[] {p0, p1});
	}

	public static boolean contains(String p0, String p1)
	{
		return containsMode(p0, p1, 4);
	}

	public static boolean contains(String p0, String p1, short p2)
	{
		return containsMode(p0, p1, p2);
	}

	public static boolean containsAny(String p0, String p1)
	{
		// True when p0 holds any char of p1; a null in either argument gives false, and an empty
		// p1 finds nothing.
		return p0 != null && p1 != null && indexOfAny(p0, p1.toCharArray()) >= 0;
	}

	public static boolean containsIgnoreCase(String p0, String p1)
	{
		// Ignores case char by char with regionMatches, so "Subject" contains "SUB".
		return containsMode(p0, p1, 5);
	}

	public static boolean containsIgnoreCase(String p0, String p1, short p2)
	{
		// p2 is not read; case is always ignored.
		return containsMode(p0, p1, 5);
	}

	public static boolean containsMarker(String p0, String p1)
	{
		return containsMode(p0, p1, 4);
	}

	public static boolean containsOrdinal(String p0, String p1)
	{
		return containsMode(p0, p1, 4);
	}

	public static boolean containsString(String p0, String p1)
	{
		return containsMode(p0, p1, 4);
	}

	public static boolean containsSubstring(String p0, String p1)
	{
		return containsMode(p0, p1, 4);
	}

	public static boolean containsText(String p0, String p1)
	{
		return containsMode(p0, p1, 4);
	}

	public static boolean containsWhiteSpace(String p0)
	{
		// (?s) lets '.' cross line breaks, so white space anywhere is found. \s in Java regex
		// matches only ASCII white space such as space, tab and the line-break chars.
		return p0 != null && p0.matches("(?s).*\\s.*");
	}

	public static boolean containsWhitespace(String p0)
	{
		return p0 != null && p0.matches("(?s).*\\s.*");
	}

	public static boolean containsWithOptions(String p0, String p1, short p2)
	{
		return containsMode(p0, p1, p2);
	}

	public static String copy(String p0)
	{
		// Returns a distinct instance with equal content; null stays null.
		return p0 == null ? null : new String(p0);
	}

	public static void copyChars(String p0, int p1, char[] p2, int p3, int p4)
	{
		// p4 is a char count: the copy covers p0[p1, p1 + p4) into p2 from p3.
		p0.getChars(p1, p1 + p4, p2, p3);
	}

	public static void copyTo(String p0, int p1, char[] p2, int p3, int p4)
	{
		p0.getChars(p1, p1 + p4, p2, p3);
	}

	public static void copyToChars(String p0, int p1, char[] p2, int p3, int p4)
	{
		p0.getChars(p1, p1 + p4, p2, p3);
	}

	public static String d(String p0)
	{
		// Null becomes "".
		return nullToEmpty(p0);
	}

	public static int d(String p0, char p1)
	{
		// Ordinal search for the char from index 0, or -1.
		return p0.indexOf(p1);
	}

	public static boolean e(String p0, String p1)
	{
		return equalsMode(p0, p1, 4);
	}

	public static boolean e(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean endsWith(String p0, String p1)
	{
		return endsWithMode(p0, p1, 4);
	}

	public static boolean endsWith(String p0, String p1, Object p2)
	{
		// The Object goes through comparisonMode, so a Boolean, a number or a mode name all work.
		return endsWithMode(p0, p1, comparisonMode(p2));
	}

	public static boolean endsWith(String p0, String p1, short p2)
	{
		return endsWithMode(p0, p1, p2);
	}

	public static boolean endsWithComparison(String p0, String p1, short p2)
	{
		return endsWithMode(p0, p1, p2);
	}

	public static boolean endsWithIgnoreCase(String p0, String p1, short p2)
	{
		// p2 is not read; the check always ignores case.
		return endsWithMode(p0, p1, 5);
	}

	public static boolean endsWithOrdinal(String p0, String p1)
	{
		return endsWithMode(p0, p1, 4);
	}

	public static boolean endsWithOrdinal(String p0, String p1, short p2)
	{
		return endsWithMode(p0, p1, p2);
	}

	public static boolean equal(String p0, String p1)
	{
		return equalsMode(p0, p1, 4);
	}

	public static boolean equalStrings(String p0, String p1)
	{
		return equalsMode(p0, p1, 4);
	}

	public static boolean equalsByComparison(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean equalsCase(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean equalsExact(String p0, String p1)
	{
		return equalsMode(p0, p1, 4);
	}

	public static boolean equalsIgnoreCase(String p0, String p1)
	{
		return equalsMode(p0, p1, 5);
	}

	public static boolean equalsIgnoreCase(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, 5);
	}

	public static boolean equalsIgnoreCaseAt(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean equalsName(String p0, String p1)
	{
		return equalsMode(p0, p1, 4);
	}

	public static boolean equalsOrdinal(String p0, String p1)
	{
		return equalsMode(p0, p1, 4);
	}

	public static boolean equalsOrdinal(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean equalsString(String p0, String p1)
	{
		return equalsMode(p0, p1, 4);
	}

	public static boolean equalsText(String p0, String p1)
	{
		return equalsMode(p0, p1, 4);
	}

	public static boolean equalsText(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean equalsUsing(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean equalsValue(String p0, String p1)
	{
		return equalsMode(p0, p1, 4);
	}

	public static boolean equalsWith(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean equalsWithComparison(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean equalsWithFlags(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean equalsWithMode(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean equalsWithOptions(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static String extract(String p0, int p1, int p2)
	{
		// p2 is a length: extract("abcdef", 2, 3) gives "cde".
		return p0.substring(p1, p1 + p2);
	}

	/**
	 * The find overloads differ by the type of the third argument: an int is a start index
	 * searched ordinally, while a short is a mode searched from index 0.
	 */
	public static int find(String p0, String p1, int p2)
	{
		return indexOfFromMode(p0, p1, p2, 4);
	}

	public static int find(String p0, String p1, short p2)
	{
		return indexOfFromMode(p0, p1, 0, p2);
	}

	public static int findFrom(String p0, String p1, int p2, short p3)
	{
		return indexOfFromMode(p0, p1, p2, p3);
	}

	public static int findInRange(String p0, String p1, int p2, int p3)
	{
		// Searches only p0[p2, p2 + p3); a range that does not fit throws
		// IndexOutOfBoundsException.
		return indexOfRangeMode(p0, p1, p2, p3, 4);
	}

	public static int findInRange(String p0, String p1, int p2, int p3, short p4)
	{
		return indexOfRangeMode(p0, p1, p2, p3, p4);
	}

	public static int findIndexOfFrom(String p0, String p1, int p2, short p3)
	{
		return indexOfFromMode(p0, p1, p2, p3);
	}

	public static String foldCase(String p0)
	{
		// Lower-cases with Locale.ROOT, so the result does not depend on the default locale.
		return p0.toLowerCase(Locale.ROOT);
	}

	public static String formatParts(String[] p0)
	{
		return concatParts(p0);
	}

	public static String formatWith(Object p0, String p1, Object[] p2)
	{
		// p0 is not read; p1 is the format and p2 its arguments.
		return format(p1, p2);
	}

	public static String fromChars(char[] p0)
	{
		return new String(p0);
	}

	public static String fromChars(char[] p0, int p1, int p2)
	{
		return new String(p0, p1, p2);
	}

	public static String getLower(String p0)
	{
		return p0.toLowerCase(Locale.ROOT);
	}

	public static String getUpperCase(String p0)
	{
		return p0.toUpperCase(Locale.ROOT);
	}

	public static String h(String p0)
	{
		return nullToEmpty(p0);
	}

	public static boolean hasFlagAt(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean hasPrefix(String p0, String p1)
	{
		return startsWithMode(p0, p1, 4);
	}

	public static boolean hasPrefix(String p0, String p1, short p2)
	{
		return startsWithMode(p0, p1, p2);
	}

	public static boolean hasSuffix(String p0, String p1)
	{
		return endsWithMode(p0, p1, 4);
	}

	public static boolean includes(String p0, String p1)
	{
		return containsMode(p0, p1, 4);
	}

	/**
	 * The indexOf overloads differ only by types: an int after the value is a start index, a
	 * second int a count, and a short or Object a mode.
	 */
	public static int indexOf(String p0, String p1)
	{
		return indexOfFromMode(p0, p1, 0, 4);
	}

	public static int indexOf(String p0, String p1, Object p2)
	{
		return indexOfFromMode(p0, p1, 0, comparisonMode(p2));
	}

	public static int indexOf(String p0, String p1, int p2)
	{
		return indexOfFromMode(p0, p1, p2, 4);
	}

	public static int indexOf(String p0, String p1, int p2, int p3)
	{
		return indexOfRangeMode(p0, p1, p2, p3, 4);
	}

	public static int indexOf(String p0, String p1, int p2, int p3, short p4)
	{
		return indexOfRangeMode(p0, p1, p2, p3, p4);
	}

	public static int indexOf(String p0, String p1, int p2, short p3)
	{
		return indexOfFromMode(p0, p1, p2, p3);
	}

	public static int indexOf(String p0, String p1, short p2)
	{
		return indexOfFromMode(p0, p1, 0, p2);
	}

	public static int indexOf(String p0, char p1)
	{
		// The char is searched as a one-char string, so the range rules of indexOfFromMode apply.
		return indexOfFromMode(p0, String.valueOf(p1), 0, 4);
	}

	public static int indexOf(String p0, char p1, int p2)
	{
		return indexOfFromMode(p0, String.valueOf(p1), p2, 4);
	}

	public static int indexOf(String p0, char p1, int p2, int p3)
	{
		return indexOfRangeMode(p0, String.valueOf(p1), p2, p3, 4);
	}

	public static int indexOfAt(String p0, String p1, int p2)
	{
		return indexOfFromMode(p0, p1, p2, 4);
	}

	public static int indexOfByComparison(String p0, String p1, short p2)
	{
		return indexOfFromMode(p0, p1, 0, p2);
	}

	public static int indexOfCharFrom(String p0, char p1, int p2)
	{
		return indexOfFromMode(p0, String.valueOf(p1), p2, 4);
	}

	public static int indexOfComparing(String p0, String p1, short p2)
	{
		return indexOfFromMode(p0, p1, 0, p2);
	}

	public static int indexOfCulture(String p0, String p1, short p2)
	{
		return indexOfFromMode(p0, p1, 0, p2);
	}

	public static int indexOfFromByComparison(String p0, String p1, int p2, short p3)
	{
		return indexOfFromMode(p0, p1, p2, p3);
	}

	public static int indexOfFromComparing(String p0, String p1, int p2, short p3)
	{
		return indexOfFromMode(p0, p1, p2, p3);
	}

	public static int indexOfFromOpt(String p0, String p1, int p2, short p3)
	{
		return indexOfFromMode(p0, p1, p2, p3);
	}

	public static int indexOfFromWithComparison(String p0, String p1, int p2, short p3)
	{
		return indexOfFromMode(p0, p1, p2, p3);
	}

	public static int indexOfIgnoreCase(String p0, String p1)
	{
		// Ignores case char by char: "To: A" searched for "a" returns 0.
		return indexOfFromMode(p0, p1, 0, 5);
	}

	public static int indexOfIgnoreCase(String p0, String p1, short p2)
	{
		// Case follows p2, so mode 4 makes this search case-sensitive.
		return indexOfFromMode(p0, p1, 0, p2);
	}

	public static int indexOfInRange(String p0, String p1, int p2, int p3)
	{
		return indexOfRangeMode(p0, p1, p2, p3, 4);
	}

	public static int indexOfMode(String p0, String p1, short p2)
	{
		return indexOfFromMode(p0, p1, 0, p2);
	}

	public static int indexOfOrdinal(String p0, String p1)
	{
		return indexOfFromMode(p0, p1, 0, 4);
	}

	public static int indexOfOrdinal(String p0, String p1, int p2)
	{
		return indexOfFromMode(p0, p1, p2, 4);
	}

	public static int indexOfStartingAt(String p0, String p1, int p2)
	{
		return indexOfFromMode(p0, p1, p2, 4);
	}

	public static int indexOfString(String p0, String p1)
	{
		return indexOfFromMode(p0, p1, 0, 4);
	}

	public static int indexOfString(String p0, String p1, int p2)
	{
		return indexOfFromMode(p0, p1, p2, 4);
	}

	public static int indexOfString(String p0, String p1, int p2, short p3)
	{
		return indexOfFromMode(p0, p1, p2, p3);
	}

	public static int indexOfString(String p0, String p1, short p2)
	{
		return indexOfFromMode(p0, p1, 0, p2);
	}

	public static int indexOfText(String p0, String p1)
	{
		return indexOfFromMode(p0, p1, 0, 4);
	}

	public static int indexOfText(String p0, String p1, int p2)
	{
		return indexOfFromMode(p0, p1, p2, 4);
	}

	public static int indexOfUsing(String p0, String p1, int p2, short p3)
	{
		return indexOfFromMode(p0, p1, p2, p3);
	}

	public static int indexOfUsing(String p0, String p1, short p2)
	{
		return indexOfFromMode(p0, p1, 0, p2);
	}

	public static int indexOfWithComparison(String p0, String p1, int p2, short p3)
	{
		return indexOfFromMode(p0, p1, p2, p3);
	}

	public static int indexOfWithComparison(String p0, String p1, short p2)
	{
		return indexOfFromMode(p0, p1, 0, p2);
	}

	public static int indexOfWithOptions(String p0, String p1, short p2)
	{
		return indexOfFromMode(p0, p1, 0, p2);
	}

	public static String insert(String p0, int p1, String p2)
	{
		// A startIndex equal to the length appends p2; a larger one throws.
		return insert2(p0, p1, p2);
	}

	public static String insertAt(String p0, int p1, String p2)
	{
		return insert2(p0, p1, p2);
	}

	public static String intern(String p0)
	{
		// Returns the pooled instance, so equal strings passed through here can be compared with
		// ==; null stays null.
		return p0 == null ? null : p0.intern();
	}

	public static boolean isBlank(String p0)
	{
		// String.trim removes only chars up to U+0020, so a string of no-break spaces is not
		// blank, while one of tabs is.
		return p0 == null || p0.trim().length() == 0;
	}

	public static boolean isEmpty(String p0)
	{
		return p0 == null || p0.length() == 0;
	}

	public static boolean isEqualIgnoreCase(String p0, String p1)
	{
		return equalsMode(p0, p1, 5);
	}

	public static boolean isMatch(String p0, String p1)
	{
		return equalsMode(p0, p1, 4);
	}

	public static boolean isMatch(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean isNullOrWhiteSpace(String p0)
	{
		// Uses the same String.trim rule as isBlank, not whitespaceChars or
		// Character.isWhitespace.
		return p0 == null || p0.trim().length() == 0;
	}

	public static boolean isPrefixMatch(String p0, String p1, short p2)
	{
		return startsWithMode(p0, p1, p2);
	}

	public static boolean isSame(String p0, String p1)
	{
		return equalsMode(p0, p1, 4);
	}

	public static boolean isSameText(String p0, String p1)
	{
		return equalsMode(p0, p1, 4);
	}

	public static boolean isSameValue(String p0, String p1)
	{
		return equalsMode(p0, p1, 4);
	}

	public static String join(Object[] p0)
	{
		return concatParts(p0);
	}

	public static String join(String p0, String[] p1)
	{
		// Puts p0 between the elements, with a null separator treated as "". String.join writes a
		// null element as "null", unlike the concatParts forms, and a null array gives "".
		return p1 == null ? "" : String.join(nullToEmpty(p0), p1);
	}

	public static String join(String[] p0)
	{
		return concatParts(p0);
	}

	public static String joinAll(String[] p0)
	{
		return concatParts(p0);
	}

	public static int lastIndexOf(String p0, String p1)
	{
		// Searches the whole string, starting with the last char as startIndex and a window of its
		// full length.
		return lastIndexOfMode(p0, p1, p0.length() - 1, p0.length(), 4);
	}

	public static int lastIndexOf(String p0, String p1, short p2)
	{
		return lastIndexOfMode(p0, p1, p0.length() - 1, p0.length(), p2);
	}

	public static int lastIndexOf(String p0, char p1)
	{
		return lastIndexOfMode(p0, String.valueOf(p1), p0.length() - 1, p0.length(), 4);
	}

	public static int lastIndexOf(String p0, char p1, int p2, int p3)
	{
		// p2 is the index the backward search starts from, and p3 how many chars it may cover.
		return lastIndexOfMode(p0, String.valueOf(p1), p2, p3, 4);
	}

	public static int lastIndexOfFrom(String p0, String p1, short p2)
	{
		return lastIndexOfMode(p0, p1, p0.length() - 1, p0.length(), p2);
	}

	public static int lastIndexOfFrom(String p0, char p1, int p2)
	{
		// A count of p2 + 1 lets the window reach back to index 0.
		return lastIndexOfMode(p0, String.valueOf(p1), p2, p2 + 1, 4);
	}

	public static int lastIndexOfWithComparison(String p0, String p1, short p2)
	{
		return lastIndexOfMode(p0, p1, p0.length() - 1, p0.length(), p2);
	}

	public static String leftPart(String p0, int p1, int p2)
	{
		// p2 is a length, so leftPart("abcdef", 1, 2) gives "bc".
		return p0.substring(p1, p1 + p2);
	}

	public static int length(String p0)
	{
		// A null string has length 0 here.
		return p0 == null ? 0 : p0.length();
	}

	public static int localeAwareCompare(String p0, String p1, boolean p2)
	{
		// true ignores case (mode 1) and false does not (mode 0), both through the default
		// locale's collator.
		return compareMode(p0, p1, p2 ? 1 : 0);
	}

	public static int locate(String p0, String p1)
	{
		return indexOfFromMode(p0, p1, 0, 4);
	}

	public static String lowerCase(String p0)
	{
		return p0.toLowerCase(Locale.ROOT);
	}

	public static String lowerCase(String p0, char[] p1)
	{
		// p1 is not read; the whole string is lower-cased.
		return p0.toLowerCase(Locale.ROOT);
	}

	public static boolean matchPattern(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean matches(String p0, String p1)
	{
		return equalsMode(p0, p1, 4);
	}

	public static boolean matches(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean matchesAt(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean matchesClass(String p0, String p1, short p2)
	{
		return startsWithMode(p0, p1, p2);
	}

	public static boolean matchesClassPrefix(String p0, String p1, short p2)
	{
		return startsWithMode(p0, p1, p2);
	}

	public static boolean matchesIgnoreCase(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, 5);
	}

	public static boolean matchesName(String p0, String p1)
	{
		return equalsMode(p0, p1, 4);
	}

	public static boolean matchesName(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean matchesPattern(String p0, String p1)
	{
		return equalsMode(p0, p1, 4);
	}

	public static boolean matchesPattern(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean matchesPrefix(String p0, String p1, short p2)
	{
		return startsWithMode(p0, p1, p2);
	}

	public static boolean matchesRegion(String p0, String p1, short p2)
	{
		return startsWithMode(p0, p1, p2);
	}

	public static boolean matchesText(String p0, String p1)
	{
		return equalsMode(p0, p1, 4);
	}

	public static boolean matchesWithMode(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static String newString(char[] p0)
	{
		return new String(p0);
	}

	public static String newString(char[] p0, int p1, int p2)
	{
		return new String(p0, p1, p2);
	}

	public static String normalize(String p0)
	{
		// These normalize forms only map null to "" and return any other string unchanged.
		return p0 == null ? "" : p0;
	}

	public static String normalizeCase(String p0)
	{
		return p0.toLowerCase(Locale.ROOT);
	}

	public static String normalizeFlag(String p0)
	{
		return p0 == null ? "" : p0;
	}

	public static String normalizeKey(String p0)
	{
		return p0 == null ? "" : p0;
	}

	public static String normalizeMessageClass(String p0)
	{
		return p0 == null ? "" : p0;
	}

	public static String normalizeName(String p0)
	{
		return p0 == null ? "" : p0;
	}

	public static String normalizeOperator(String p0)
	{
		return p0 == null ? "" : p0;
	}

	public static String normalizeString(String p0)
	{
		return p0 == null ? "" : p0;
	}

	public static String normalizeToken(String p0)
	{
		return p0 == null ? "" : p0;
	}

	public static String normalizeValue(String p0)
	{
		return p0 == null ? "" : p0;
	}

	public static boolean notEquals(String p0, String p1)
	{
		return !equalsMode(p0, p1, 4);
	}

	public static String nullToEmpty(String p0)
	{
		return p0 == null ? "" : p0;
	}

	public static boolean opEquality(String p0, String p1)
	{
		return equalsMode(p0, p1, 4);
	}

	public static String order(String[] p0)
	{
		return concatParts(p0);
	}

	public static int ordinalIndexOf(String p0, String p1, int p2)
	{
		return indexOfFromMode(p0, p1, p2, 4);
	}

	public static String padLeft(String p0, int p1, char p2)
	{
		// Strings already p1 long or longer are returned unchanged: padLeft("7", 3, '0') gives
		// "007".
		return p0.length() >= p1 ? p0 : repeat(p2, p1 - p0.length()) + p0;
	}

	public static String padRight(String p0, int p1, char p2)
	{
		// padRight("ab", 4, '.') gives "ab..".
		return p0.length() >= p1 ? p0 : p0 + repeat(p2, p1 - p0.length());
	}

	public static boolean parseFlag(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static int regionMatches(String p0, String p1, short p2)
	{
		// Returns an ordering, not a boolean: compareMode's -1, 0 or 1, or a char difference for
		// modes 4 and 5.
		return compareMode(p0, p1, p2);
	}

	public static int regionMatches(String p0, int p1, String p2, int p3, int p4, boolean p5)
	{
		return compareRegionMode(p0, p1, p2, p3, p4, p5 ? 1 : 0);
	}

	public static String removeFrom(String p0, int p1)
	{
		// Keeps the first p1 chars: "abcdef" with 2 gives "ab".
		return p0.substring(0, p1);
	}

	public static String removeRange(String p0, int p1, int p2)
	{
		return remove(p0, p1, p2);
	}

	public static String removeSequence(String p0, char p1, char p2, char p3)
	{
		// Removes each occurrence of the three chars as one sequence, not each char alone: "xabcy"
		// with 'a', 'b', 'c' gives "xy", while "xaby" is kept.
		return p0.replace(new String(new char[] {p1, p2, p3}), "");
	}

	public static String replace(String p0, String p1, String p2)
	{
		// An empty search string returns p0 unchanged, since String.replace would insert p2
		// between every char. A null replacement deletes each match.
		return p1.length() == 0 ? p0 : p0.replace(p1, p2 == null ? "" : p2);
	}

	public static String replace(String p0, char p1, char p2)
	{
		return p0.replace(p1, p2);
	}

	public static String replaceAll(String p0, String p1, String p2)
	{
		return p1.length() == 0 ? p0 : p0.replace(p1, p2 == null ? "" : p2);
	}

	public static String replaceAt(String p0, int p1, String p2)
	{
		// Replaces the single char at p1 with p2: "abc" at 1 with "XY" gives "aXYc".
		return p0.substring(0, p1) + p2 + p0.substring(p1 + 1);
	}

	public static String replaceChar(String p0, char p1, char p2)
	{
		return p0.replace(p1, p2);
	}

	public static String replaceChars(String p0, char p1, char p2)
	{
		return p0.replace(p1, p2);
	}

	public static boolean sameText(String p0, String p1)
	{
		return equalsMode(p0, p1, 5);
	}

	public static String[] splitAny(String p0, char[] p1)
	{
		// Keeps empty parts: "a,,b" split on ',' gives ["a", "", "b"].
		return splitAt(p0, charsAsSeparators(p1), -1, false);
	}

	public static String[] splitAny(String p0, char[] p1, short p2)
	{
		// Only the low bit of p2 decides whether empty parts are dropped.
		return splitAt(p0, charsAsSeparators(p1), -1, (p2 & 1) != 0);
	}

	public static String[] splitByChar(String p0, char p1)
	{
		return splitAt(p0, new String[] {String.valueOf(p1)}, -1, false);
	}

	public static String[] splitBySeparators(String p0, String[] p1, int p2)
	{
		// p2 holds options, not a part limit; its low bit removes empty parts.
		return splitAt(p0, p1, -1, (p2 & 1) != 0);
	}

	public static String[] splitByStrings(String p0, String[] p1, int p2)
	{
		return splitAt(p0, p1, -1, (p2 & 1) != 0);
	}

	public static String[] splitChars(String p0, char[] p1, short p2)
	{
		return splitAt(p0, charsAsSeparators(p1), -1, (p2 & 1) != 0);
	}

	public static String[] splitLimit(String p0, String[] p1, int p2)
	{
		// p2 is read as options, not as a limit; the part count passed is always unlimited.
		return splitAt(p0, p1, -1, (p2 & 1) != 0);
	}

	public static String[] splitOn(String p0, char p1)
	{
		return splitAt(p0, new String[] {String.valueOf(p1)}, -1, false);
	}

	public static String[] splitOnChar(String p0, char p1)
	{
		return splitAt(p0, new String[] {String.valueOf(p1)}, -1, false);
	}

	public static String[] splitWithOptions(String p0, String[] p1, int p2)
	{
		return splitAt(p0, p1, -1, (p2 & 1) != 0);
	}

	public static String[] splitWithOptions(String p0, char[] p1, short p2)
	{
		return splitAt(p0, charsAsSeparators(p1), -1, (p2 & 1) != 0);
	}

	public static boolean startsWith(String p0, String p1)
	{
		return startsWithMode(p0, p1, 4);
	}

	public static boolean startsWith(String p0, String p1, Object p2)
	{
		return startsWithMode(p0, p1, comparisonMode(p2));
	}

	public static boolean startsWith(String p0, String p1, short p2)
	{
		return startsWithMode(p0, p1, p2);
	}

	public static boolean startsWithComparison(String p0, String p1, short p2)
	{
		return startsWithMode(p0, p1, p2);
	}

	public static boolean startsWithFold(String p0, String p1, short p2)
	{
		return startsWithMode(p0, p1, p2);
	}

	public static boolean startsWithHeader(String p0, String p1, short p2)
	{
		return startsWithMode(p0, p1, p2);
	}

	public static boolean startsWithIgnoreCase(String p0, String p1, short p2)
	{
		return startsWithMode(p0, p1, 5);
	}

	public static boolean startsWithOrdinal(String p0, String p1)
	{
		return startsWithMode(p0, p1, 4);
	}

	public static boolean startsWithPrefix(String p0, String p1, short p2)
	{
		return startsWithMode(p0, p1, p2);
	}

	public static boolean startsWithPrefixIgnoreCase(String p0, String p1, short p2)
	{
		return startsWithMode(p0, p1, 5);
	}

	public static boolean startsWithUsing(String p0, String p1, short p2)
	{
		return startsWithMode(p0, p1, p2);
	}

	public static boolean stringEquals(String p0, String p1)
	{
		return equalsMode(p0, p1, 4);
	}

	public static boolean stringEquals(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean stringEqualsWithComparison(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean stringsEqual(String p0, String p1)
	{
		return equalsMode(p0, p1, 4);
	}

	public static String strip(String p0)
	{
		return trimCharsAt(p0, null, 3);
	}

	public static String substr(String p0, int p1, int p2)
	{
		// p2 is a length: substr("abcdef", 3, 2) gives "de".
		return p0.substring(p1, p1 + p2);
	}

	public static String substring(String p0, int p1)
	{
		return p0.substring(p1);
	}

	public static String substring(String p0, int p1, int p2)
	{
		return p0.substring(p1, p1 + p2);
	}

	public static String substringChecked(String p0, int p1, int p2)
	{
		return p0.substring(p1, p1 + p2);
	}

	public static String substringFrom(String p0, int p1)
	{
		return p0.substring(p1);
	}

	public static String substringOf(String p0, int p1, int p2)
	{
		return p0.substring(p1, p1 + p2);
	}

	public static String substringOfLength(String p0, int p1, int p2)
	{
		return p0.substring(p1, p1 + p2);
	}

	public static String substringRange(String p0, int p1, int p2)
	{
		return p0.substring(p1, p1 + p2);
	}

	public static String substringWithLength(String p0, int p1, int p2)
	{
		return p0.substring(p1, p1 + p2);
	}

	public static char[] toCharArray(String p0)
	{
		return p0.toCharArray();
	}

	public static String toComparableForm(String p0)
	{
		return p0 == null ? "" : p0;
	}

	public static String toKey(String p0)
	{
		return p0 == null ? "" : p0;
	}

	public static String toKeywordForm(String p0)
	{
		return p0 == null ? "" : p0;
	}

	public static String toLower(String p0)
	{
		return p0.toLowerCase(Locale.ROOT);
	}

	public static String toLowerInvariant(String p0)
	{
		return p0.toLowerCase(Locale.ROOT);
	}

	public static String toMatchKey(String p0)
	{
		return p0 == null ? "" : p0;
	}

	public static String toStringValue(String p0)
	{
		return p0 == null ? "" : p0;
	}

	public static String toUpper(String p0)
	{
		return p0.toUpperCase(Locale.ROOT);
	}

	public static String toUpperCamelCase(String p0)
	{
		// Upper-cases only the first char: "subject" gives "Subject". An empty string is returned
		// as is.
		return p0.length() == 0 ? p0 : p0.substring(0, 1).toUpperCase(Locale.ROOT) + p0.substring(1);
	}

	public static String toUpperCase(String p0)
	{
		return p0.toUpperCase(Locale.ROOT);
	}

	public static String toUpperInvariant(String p0)
	{
		return p0.toUpperCase(Locale.ROOT);
	}

	public static String trimAll(String p0)
	{
		return trimCharsAt(p0, null, 3);
	}

	public static String trimEndChars(String p0, char p1, char p2, char p3)
	{
		// Strips any of the three chars from the end only; the start is kept.
		return trimCharsAt(p0, new char[] {p1, p2, p3}, 2);
	}

	public static String trimEndChars(String p0, char[] p1)
	{
		return trimCharsAt(p0, p1, 2);
	}

	public static String trimLine(String p0)
	{
		return trimCharsAt(p0, null, 3);
	}

	public static String trimSoftBreaks(String p0, char p1, char p2, char p3)
	{
		// Strips the three given chars from the end only.
		return trimCharsAt(p0, new char[] {p1, p2, p3}, 2);
	}

	public static String trimSpaces(String p0)
	{
		return trimCharsAt(p0, null, 3);
	}

	public static String trimStartChars(String p0, char[] p1)
	{
		return trimCharsAt(p0, p1, 1);
	}

	public static String trimTrailingChars(String p0, char[] p1)
	{
		return trimCharsAt(p0, p1, 2);
	}

	public static String truncate(String p0, int p1)
	{
		// Keeps the first p1 chars; a p1 past the end throws StringIndexOutOfBoundsException
		// rather than returning p0.
		return p0.substring(0, p1);
	}

	public static String valueOf(char[] p0, int p1, int p2)
	{
		return new String(p0, p1, p2);
	}

	public static int compare(String p0, String p1, boolean p2)
	{
		return compareMode(p0, p1, p2 ? 1 : 0);
	}

	public static int compare(String p0, String p1, short p2)
	{
		return compareMode(p0, p1, p2);
	}

	public static int compare(String p0, int p1, String p2, int p3, int p4, boolean p5)
	{
		return compareRegionMode(p0, p1, p2, p3, p4, p5 ? 1 : 0);
	}

	public static int compareOrdinal(String p0, String p1, short p2)
	{
		return compareMode(p0, p1, p2);
	}

	public static String concat()
	{
		// No parts give "".
		return "";
	}

	public static String concat(Object[] p0)
	{
		return concatParts(p0);
	}

	public static String concat(String p0, String p1, String p2)
	{
		return concatParts(new Object[] {p0, p1, p2});
	}

	public static String concat(String p0, String p1, String p2, String p3)
	{
		return concatParts(new Object[] {p0, p1, p2, p3});
	}

	public static String concat(String[] p0)
	{
		return concatParts(p0);
	}

	public static String concatAll(String p0, String p1)
	{
		return concatParts(new Object[] {p0, p1});
	}

	public static String defaultIfEmpty(String p0, String p1, String p2)
	{
		// Like replace, except that a null p0 returns null instead of throwing.
		return p0 == null ? null : replace(p0, p1, p2);
	}

	public static String format(Object[] p0)
	{
		// Joins the parts with no placeholders or separators, dropping null entries.
		return concatParts(p0);
	}

	public static String format(String[] p0)
	{
		return concatParts(p0);
	}

	public static String getOrDefault(String p0, String p1, String p2)
	{
		return p0 == null ? null : replace(p0, p1, p2);
	}

	public static int indexOfChar(String p0, char p1, int p2)
	{
		// Ordinal search for the char, starting at p2.
		return indexOfFromMode(p0, String.valueOf(p1), p2, 4);
	}

	public static int indexOfFrom(String p0, String p1, int p2, short p3)
	{
		return indexOfFromMode(p0, p1, p2, p3);
	}

	public static int indexOfWith(String p0, String p1, int p2, short p3)
	{
		return indexOfFromMode(p0, p1, p2, p3);
	}

	public static String insertSeparator(String p0, int p1, String p2)
	{
		return insert2(p0, p1, p2);
	}

	public static boolean isEmpty(String p0, String p1)
	{
		// p1 is not read; only p0 is tested.
		return isNullOrEmpty(p0);
	}

	public static boolean isEqual(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static String remove(String p0, int p1)
	{
		// Keeps the chars before p1: "abcdef" with 4 gives "abcd".
		return p0.substring(0, p1);
	}

	public static String[] split(String p0, String[] p1, int p2)
	{
		// The int here holds options; its low bit removes empty parts.
		return splitAt(p0, p1, -1, (p2 & 1) != 0);
	}

	public static String[] split(String p0, char[] p1, int p2)
	{
		// Here the int is a part count: split("a,b,c", {','}, 2) gives ["a", "b,c"].
		return splitAt(p0, charsAsSeparators(p1), p2, false);
	}

	public static String[] split(String p0, char[] p1, short p2)
	{
		return splitAt(p0, charsAsSeparators(p1), -1, (p2 & 1) != 0);
	}

	public static String[] splitByChars(String p0, char[] p1, short p2)
	{
		return splitAt(p0, charsAsSeparators(p1), -1, (p2 & 1) != 0);
	}

	public static String[] splitList(String p0, char p1)
	{
		return splitAt(p0, new String[] {String.valueOf(p1)}, -1, false);
	}

	public static boolean textEquals(String p0, String p1)
	{
		return equalsMode(p0, p1, 4);
	}

	public static String toLowerCase(String p0)
	{
		return p0.toLowerCase(Locale.ROOT);
	}

	public static String trim(String p0)
	{
		// Trims Character.isWhitespace chars, not the whitespaceChars table, so no-break spaces
		// stay.
		return trimCharsAt(p0, null, 3);
	}

	public static String trim(String p0, char p1, char p2, char p3)
	{
		// Strips any of the three chars from both ends.
		return trimCharsAt(p0, new char[] {p1, p2, p3}, 3);
	}

	public static String trim(String p0, char p1, char p2, char p3, char p4)
	{
		return trimCharsAt(p0, new char[] {p1, p2, p3, p4}, 3);
	}

	public static String trim(String p0, char p1, char p2, char p3, char p4, char p5)
	{
		return trimCharsAt(p0, new char[] {p1, p2, p3, p4, p5}, 3);
	}

	public static String trim(String p0, char[] p1)
	{
		return trimCharsAt(p0, p1, 3);
	}

	public static String trimChars(String p0, char p1, char p2)
	{
		return trimCharsAt(p0, new char[] {p1, p2}, 3);
	}

	public static String trimChars(String p0, char p1, char p2, char p3, char p4)
	{
		return trimCharsAt(p0, new char[] {p1, p2, p3, p4}, 3);
	}

	public static String trimChars(String p0, char p1, char p2, char p3, char p4, char p5)
	{
		return trimCharsAt(p0, new char[] {p1, p2, p3, p4, p5}, 3);
	}

	public static String trimEnd(String p0)
	{
		// Trims trailing white space only.
		return trimCharsAt(p0, null, 2);
	}

	public static String trimEnd(String p0, char[] p1)
	{
		return trimCharsAt(p0, p1, 2);
	}

	public static String trimEnd(String p0, char p1, char p2)
	{
		return trimCharsAt(p0, new char[] {p1, p2}, 2);
	}

	public static String trimEnd(String p0, char p1, char p2, char p3)
	{
		return trimCharsAt(p0, new char[] {p1, p2, p3}, 2);
	}

	public static String trimStart(String p0)
	{
		// Trims leading white space only.
		return trimCharsAt(p0, null, 1);
	}

	public static String trimStart(String p0, char[] p1)
	{
		return trimCharsAt(p0, p1, 1);
	}

	public static String trimStart(String p0, char p1, char p2, char p3, char p4, char p5)
	{
		return trimCharsAt(p0, new char[] {p1, p2, p3, p4, p5}, 1);
	}

	public static String valueOrDefault(String p0, String p1, String p2)
	{
		// Like replace, but a null p0 returns null.
		return p0 == null ? null : replace(p0, p1, p2);
	}

	public static int indexOfAny(String p0, char[] p1, int p2)
	{
		// Unlike indexOfAny(String, char[]), this returns the lowest position holding any of the
		// chars, from p2 onward: "abc" with {'c', 'a'} from 0 gives 0.
		for (int i = p2; i < p0.length(); i++)
		{
			if (containsChar(p1, p0.charAt(i)))
			{
				return i;
			}
		}
		return -1;
	}

	public static boolean ordinalEquals(String p0, String p1)
	{
		return equalsMode(p0, p1, 4);
	}

	public static String order(String p0, String p1)
	{
		return concatParts(new Object[] {p0, p1});
	}

	public static String uppercase(String p0)
	{
		return p0.toUpperCase(Locale.ROOT);
	}

	public static String removeChars(String p0, char[] p1)
	{
		// Keeps the other chars in order and drops every char listed in p1: "a-b-c" without '-'
		// gives "abc".
		StringBuilder sb = new StringBuilder(p0.length());
		for (int i = 0; i < p0.length(); i++)
		{
			if (!containsChar(p1, p0.charAt(i)))
			{
				sb.append(p0.charAt(i));
			}
		}
		return sb.toString();
	}

	public static boolean equals(String p0, String p1)
	{
		return equalsMode(p0, p1, 4);
	}

	public static boolean equals(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean equals(String p0, String p1, Object p2)
	{
		// The Object goes through comparisonMode, but equalsMode uses only its case bit.
		return equalsMode(p0, p1, comparisonMode(p2));
	}

	public static boolean isNotEmpty(String p0)
	{
		return p0 != null && p0.length() > 0;
	}

	public static int compareStrings(String p0, String p1)
	{
		// Mode 0: the default locale's collator, case-sensitive.
		return compareMode(p0, p1, 0);
	}

	public static String copyString(String p0)
	{
		return p0 == null ? null : new String(p0);
	}

	public static boolean matchesIgnoreCase(String p0, String p1)
	{
		return equalsMode(p0, p1, 5);
	}

	public static String normalizeLineBreaks(String p0, char p1, char p2)
	{
		// Only trims p1 and p2 from the end; line breaks inside the string stay.
		return trimCharsAt(p0, new char[] {p1, p2}, 2);
	}

	public static boolean notEquals(String p0, String p1, short p2)
	{
		return !equalsMode(p0, p1, p2);
	}

	public static String resolveString(String[] p0)
	{
		return concatParts(p0);
	}

	public static String removeChars(String p0, char p1, char p2, char p3)
	{
		return removeChars(p0, new char[] {p1, p2, p3});
	}

	public static int findIndexOf(String p0, String p1, short p2)
	{
		return indexOfFromMode(p0, p1, 0, p2);
	}

	public static boolean c(String p0, String p1)
	{
		return startsWithMode(p0, p1, 4);
	}

	public static int c(String p0, String p1, short p2)
	{
		// Searches backward over the whole string, with p2 as the mode.
		return lastIndexOfMode(p0, p1, p0.length() - 1, p0.length(), p2);
	}

	public static int d(String p0, String p1)
	{
		return indexOfFromMode(p0, p1, 0, 4);
	}

	public static boolean d(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean areEqual(String p0, String p1, boolean p2, Object p3)
	{
		// p3 is not read; p2 picks mode 1 or 0, which equalsMode treats as ignoring or keeping
		// case.
		return equalsMode(p0, p1, p2 ? 1 : 0);
	}

	public static boolean areEqualMode(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean areEqualMode(String p0, String p1, Object p2)
	{
		return equalsMode(p0, p1, comparisonMode(p2));
	}

	public static boolean areEqualMode(String p0, String p1, int p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean areEqualWithComparer(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean areEqualWithComparer(String p0, String p1, Object p2)
	{
		return equalsMode(p0, p1, comparisonMode(p2));
	}

	public static boolean areEqualWithComparer(String p0, String p1, int p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean areSame(String p0, String p1)
	{
		return equalsMode(p0, p1, 4);
	}

	public static char[] asArray(String p0)
	{
		return p0.toCharArray();
	}

	public static int compare(String p0, String p1, boolean p2, Object p3)
	{
		// p3 is not read; modes 1 and 0 send the comparison to the default locale's collator.
		return compareMode(p0, p1, p2 ? 1 : 0);
	}

	public static int compareByComparison(String p0, String p1, short p2)
	{
		return compareMode(p0, p1, p2);
	}

	public static int compareByComparison(String p0, String p1, Object p2)
	{
		return compareMode(p0, p1, comparisonMode(p2));
	}

	public static int compareByComparison(String p0, String p1, int p2)
	{
		return compareMode(p0, p1, p2);
	}

	public static int compareIgnoreCase(String p0, String p1)
	{
		// Mode 5 gives String.compareToIgnoreCase's char difference, not a collator result.
		return compareMode(p0, p1, 5);
	}

	public static int compareIgnoreCase(String p0, String p1, boolean p2, Object p3)
	{
		// p3 is not read, and a false p2 compares case-sensitively.
		return compareMode(p0, p1, p2 ? 1 : 0);
	}

	public static int compareInCulture(String p0, String p1, boolean p2, Object p3)
	{
		return compareMode(p0, p1, p2 ? 1 : 0);
	}

	public static int comparePrefix(String p0, String p1, short p2)
	{
		return compareMode(p0, p1, p2);
	}

	public static int comparePrefix(String p0, String p1, Object p2)
	{
		return compareMode(p0, p1, comparisonMode(p2));
	}

	public static int comparePrefix(String p0, String p1, int p2)
	{
		return compareMode(p0, p1, p2);
	}

	public static int compareRange(String p0, String p1, short p2)
	{
		return compareMode(p0, p1, p2);
	}

	public static int compareRange(String p0, String p1, Object p2)
	{
		return compareMode(p0, p1, comparisonMode(p2));
	}

	public static int compareRange(String p0, String p1, int p2)
	{
		return compareMode(p0, p1, p2);
	}

	public static int compareStartsWith(String p0, String p1, short p2)
	{
		return compareMode(p0, p1, p2);
	}

	public static int compareStartsWith(String p0, String p1, Object p2)
	{
		return compareMode(p0, p1, comparisonMode(p2));
	}

	public static int compareStartsWith(String p0, String p1, int p2)
	{
		return compareMode(p0, p1, p2);
	}

	public static int compareToIgnoreCase(String p0, String p1)
	{
		return compareMode(p0, p1, 5);
	}

	public static int compareWithCase(String p0, String p1, short p2)
	{
		return compareMode(p0, p1, p2);
	}

	public static int compareWithCase(String p0, String p1, Object p2)
	{
		return compareMode(p0, p1, comparisonMode(p2));
	}

	public static int compareWithCase(String p0, String p1, int p2)
	{
		return compareMode(p0, p1, p2);
	}

	public static int compareWithCulture(String p0, String p1, boolean p2, Object p3)
	{
		return compareMode(p0, p1, p2 ? 1 : 0);
	}

	public static int compareWithEncoding(String p0, String p1, boolean p2, Object p3)
	{
		return compareMode(p0, p1, p2 ? 1 : 0);
	}

	public static boolean containsValue(String p0, String p1)
	{
		return containsMode(p0, p1, 4);
	}

	public static boolean containsValue(String p0, String p1, short p2)
	{
		return containsMode(p0, p1, p2);
	}

	public static boolean containsValue(String p0, String p1, Object p2)
	{
		return containsMode(p0, p1, comparisonMode(p2));
	}

	public static boolean containsValue(String p0, String p1, int p2)
	{
		return containsMode(p0, p1, p2);
	}

	public static boolean containsWithCulture(String p0, String p1, boolean p2, Object p3)
	{
		return containsMode(p0, p1, p2 ? 1 : 0);
	}

	public static boolean contentEquals(String p0, String p1)
	{
		return equalsMode(p0, p1, 4);
	}

	public static boolean endsWith(String p0, String p1, boolean p2, Object p3)
	{
		// p2 picks the case rule; p3 is not read.
		return endsWithMode(p0, p1, p2 ? 1 : 0);
	}

	public static boolean endsWithCulture(String p0, String p1, boolean p2, Object p3)
	{
		return endsWithMode(p0, p1, p2 ? 1 : 0);
	}

	public static boolean endsWithOptions(String p0, String p1, boolean p2, Object p3)
	{
		return endsWithMode(p0, p1, p2 ? 1 : 0);
	}

	public static boolean endsWithText(String p0, String p1)
	{
		return endsWithMode(p0, p1, 4);
	}

	public static boolean endsWithUsing(String p0, String p1, short p2)
	{
		return endsWithMode(p0, p1, p2);
	}

	public static boolean endsWithUsing(String p0, String p1, Object p2)
	{
		return endsWithMode(p0, p1, comparisonMode(p2));
	}

	public static boolean endsWithUsing(String p0, String p1, int p2)
	{
		return endsWithMode(p0, p1, p2);
	}

	public static boolean equalsAny(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean equalsAny(String p0, String p1, Object p2)
	{
		return equalsMode(p0, p1, comparisonMode(p2));
	}

	public static boolean equalsAny(String p0, String p1, int p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean equalsComparing(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean equalsComparing(String p0, String p1, Object p2)
	{
		return equalsMode(p0, p1, comparisonMode(p2));
	}

	public static boolean equalsComparing(String p0, String p1, int p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean equalsMediaType(String p0, String p1, boolean p2, Object p3)
	{
		return equalsMode(p0, p1, p2 ? 1 : 0);
	}

	public static boolean equalsWithCulture(String p0, String p1, boolean p2, Object p3)
	{
		return equalsMode(p0, p1, p2 ? 1 : 0);
	}

	public static boolean equalsWithEncoding(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean equalsWithEncoding(String p0, String p1, Object p2)
	{
		return equalsMode(p0, p1, comparisonMode(p2));
	}

	public static boolean equalsWithEncoding(String p0, String p1, int p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean equalsWithEncoding(String p0, String p1, boolean p2, Object p3)
	{
		return equalsMode(p0, p1, p2 ? 1 : 0);
	}

	public static boolean equalsWithFlag(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean equalsWithFlag(String p0, String p1, Object p2)
	{
		return equalsMode(p0, p1, comparisonMode(p2));
	}

	public static boolean equalsWithFlag(String p0, String p1, int p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean equalsWithOption(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean equalsWithOption(String p0, String p1, Object p2)
	{
		return equalsMode(p0, p1, comparisonMode(p2));
	}

	public static boolean equalsWithOption(String p0, String p1, int p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static int findIndex(String p0, String p1, short p2)
	{
		return indexOfFromMode(p0, p1, 0, p2);
	}

	public static int findIndex(String p0, String p1, Object p2)
	{
		return indexOfFromMode(p0, p1, 0, comparisonMode(p2));
	}

	public static int findIndex(String p0, String p1, int p2)
	{
		return indexOfFromMode(p0, p1, p2, 4);
	}

	public static int findIndexFrom(String p0, String p1, short p2)
	{
		return indexOfFromMode(p0, p1, 0, p2);
	}

	public static int findIndexFrom(String p0, String p1, Object p2)
	{
		return indexOfFromMode(p0, p1, 0, comparisonMode(p2));
	}

	public static int findIndexFrom(String p0, String p1, int p2)
	{
		return indexOfFromMode(p0, p1, p2, 4);
	}

	public static int findIndexFrom(String p0, String p1, int p2, short p3)
	{
		return indexOfFromMode(p0, p1, p2, p3);
	}

	public static int firstIndexOf(String p0, String p1)
	{
		return indexOfFromMode(p0, p1, 0, 4);
	}

	public static int indexOfCharset(String p0, String p1, short p2)
	{
		return indexOfFromMode(p0, p1, 0, p2);
	}

	public static int indexOfCharset(String p0, String p1, Object p2)
	{
		return indexOfFromMode(p0, p1, 0, comparisonMode(p2));
	}

	public static int indexOfCharset(String p0, String p1, int p2)
	{
		return indexOfFromMode(p0, p1, p2, 4);
	}

	public static int indexOfRange(String p0, String p1, int p2, short p3)
	{
		return indexOfFromMode(p0, p1, p2, p3);
	}

	public static int indexOfWithComparer(String p0, String p1, short p2)
	{
		return indexOfFromMode(p0, p1, 0, p2);
	}

	public static int indexOfWithComparer(String p0, String p1, Object p2)
	{
		return indexOfFromMode(p0, p1, 0, comparisonMode(p2));
	}

	public static int indexOfWithComparer(String p0, String p1, int p2)
	{
		return indexOfFromMode(p0, p1, p2, 4);
	}

	public static boolean isEqualOrBlank(String p0, String p1, boolean p2, Object p3)
	{
		// Plain equality under p2's case flag; p3 is not read.
		return equalsMode(p0, p1, p2 ? 1 : 0);
	}

	public static boolean matches(String p0, String p1, boolean p2, Object p3)
	{
		return equalsMode(p0, p1, p2 ? 1 : 0);
	}

	public static boolean matchesText(String p0, String p1, short p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static boolean matchesText(String p0, String p1, Object p2)
	{
		return equalsMode(p0, p1, comparisonMode(p2));
	}

	public static boolean matchesText(String p0, String p1, int p2)
	{
		return equalsMode(p0, p1, p2);
	}

	public static String[] splitByAny(String p0, String p1)
	{
		// p1 is one separator string, not a set of chars: "a--b" split on "--" gives ["a", "b"].
		return splitAt(p0, new String[] {p1}, -1, false);
	}

	public static boolean startsWith(String p0, String p1, boolean p2, Object p3)
	{
		return startsWithMode(p0, p1, p2 ? 1 : 0);
	}

	public static boolean startsWithClass(String p0, String p1, short p2)
	{
		return startsWithMode(p0, p1, p2);
	}

	public static boolean startsWithClass(String p0, String p1, Object p2)
	{
		return startsWithMode(p0, p1, comparisonMode(p2));
	}

	public static boolean startsWithClass(String p0, String p1, int p2)
	{
		return startsWithMode(p0, p1, p2);
	}

	public static boolean startsWithCulture(String p0, String p1, short p2)
	{
		return startsWithMode(p0, p1, p2);
	}

	public static boolean startsWithCulture(String p0, String p1, Object p2)
	{
		return startsWithMode(p0, p1, comparisonMode(p2));
	}

	public static boolean startsWithCulture(String p0, String p1, int p2)
	{
		return startsWithMode(p0, p1, p2);
	}

	public static boolean startsWithCulture(String p0, String p1, boolean p2, Object p3)
	{
		return startsWithMode(p0, p1, p2 ? 1 : 0);
	}

	public static boolean startsWithIgnoreCase(String p0, String p1)
	{
		return startsWithMode(p0, p1, 5);
	}

	public static boolean startsWithText(String p0, String p1, short p2)
	{
		return startsWithMode(p0, p1, p2);
	}

	public static boolean startsWithText(String p0, String p1, Object p2)
	{
		return startsWithMode(p0, p1, comparisonMode(p2));
	}

	public static boolean startsWithText(String p0, String p1, int p2)
	{
		return startsWithMode(p0, p1, p2);
	}

	public static String toLower(String p0, Object p1)
	{
		// p1 is not read; lower-casing always uses Locale.ROOT.
		return p0.toLowerCase(Locale.ROOT);
	}

	public static String toText(String p0)
	{
		return p0 == null ? "" : p0;
	}

	public static String toUpper(String p0, Object p1)
	{
		return p0.toUpperCase(Locale.ROOT);
	}

	public static String trimTag(String p0)
	{
		return trimCharsAt(p0, null, 3);
	}

	public static String trimText(String p0)
	{
		return trimCharsAt(p0, null, 3);
	}

	public static boolean equalsIgnoreCase(String p0, String p1, boolean p2, Object p3)
	{
		// Case is ignored only when p2 is true; p3 is not read.
		return equalsMode(p0, p1, p2 ? 1 : 0);
	}
}
