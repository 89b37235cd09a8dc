/*
 * Static helpers for searching, splitting, trimming, comparing and composite formatting of Java
 * strings, which throw the library's own exception types for null and out-of-range arguments. Most
 * public members check their arguments and then hand off to a few range-taking workers:
 * indexOfAnyRange, lastIndexOfRange, indexOfWithOptions, indexOfRangeOptions, splitByStrings and
 * splitCharsInternal. The variants that take a comparison option pick a CultureInfo and pass an
 * options value to its compare info. formatInto walks a format string and hands each brace item to
 * parseFormatItem and parseInt, then formats the argument and pads it to the parsed width. There
 * are no instance fields; the only shared state is the empty string and the empty char array used
 * as defaults.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.binary.ObjectFormatter;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.reflection.BitHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.Array;
import com.aspose.email.system.IFormatProvider;
import com.aspose.email.system.IFormattable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NullReferenceException;

/**
 * Every member is static; the forwarding methods near the end call three-argument startsWith,
 * equals, contains and indexOf members inherited from this base class.
 */
final public class StringUtil extends com.aspose.ms.System.StringHelper
{
	/**
	 * Returned in place of null or empty results across the class, for example by toText(null) and
	 * fromCharArray(null).
	 */
	public static String EMPTY = "";
	/**
	 * A zero-length set that the trim helpers read as "trim whitespace"; splitCharsInternal puts
	 * it in place of a null or empty separator list, so no char matches.
	 */
	final static char[] EMPTY_CHARS = {};

	/**
	 * A null value gives EMPTY rather than "null"; any other value yields a new String built from
	 * its toString result.
	 */
	public static String toText(Object value)
	{
		if (value == null)
			return EMPTY;

		if (value.getClass() == Byte.TYPE)
		{
			return toText((Byte)value);
		}

		return new String(value.toString());
	}

	/**
	 * Checks run in order: negative length, then negative start, then null array, then the
	 * combined bound.
	 */
	public static String fromCharRange(char[] value, int startIndex, int length)
	{
		if (length < 0)
			throw new ArgumentOutOfRangeException(ExceptionMessages.decode(""));

		if (startIndex < 0)
			throw new ArgumentOutOfRangeException(ExceptionMessages.decode(""));

		if (value == null)
			throw new ArgumentNullException(ExceptionMessages.decode(""));

		// The sum is taken in long so large values cannot wrap: a startIndex of 2000000000 plus a
		// length of 2000000000 would overflow int to a negative number and pass the check.
		if ((long)startIndex + (long)length > value.length)
			throw new ArgumentOutOfRangeException(ExceptionMessages.decode(""));

		return new String(value, startIndex, length);
	}

	/**
	 * A null array gives EMPTY instead of throwing, unlike fromCharRange.
	 */
	public static String fromCharArray(char[] value)
	{
		if (value == null)
			return EMPTY;

		return new String(value);
	}

	public static boolean isNullOrEmpty(String value)
	{
		return (value == null || value.length() == 0);
	}

	/**
	 * Fills a char array with repeatCount copies, so ('-', 3) gives "---"; a count of zero gives
	 * an empty string and a negative count throws.
	 */
	public static String repeatChar(char value, int repeatCount)
	{
		if (repeatCount < 0)
			throw new ArgumentOutOfRangeException(ExceptionMessages.decode(""));

		if (repeatCount == 0)
			return "";

		char[] localValue = new char[repeatCount];
		for (int idx = 0; idx < repeatCount; idx++)
		{
			localValue[idx] = value;
		}

		return new String(localValue);
	}

	/**
	 * The third argument is used as a number of chars to delete from beginIndex: ("abcdef", 1, 2)
	 * removes indices 1 and 2 and returns "adef". The check beginIndex > length - endIndex keeps
	 * beginIndex + endIndex inside the string.
	 */
	public static String removeRange(String source, int beginIndex, int endIndex)
	{
		if (source == null)
			throw new NullReferenceException();

		if (beginIndex < 0)
			throw new ArgumentOutOfRangeException(ExceptionMessages.decode(""), ExceptionMessages.decode(""));

		if (endIndex < 0)
			throw new ArgumentOutOfRangeException(ExceptionMessages.decode(""), ExceptionMessages.decode(""));

		if (beginIndex > (source.length() - endIndex))
			throw new ArgumentOutOfRangeException(ExceptionMessages.decode(""), ExceptionMessages.decode(""));

		return (new StringBuilder(source).delete(beginIndex, beginIndex + endIndex)).toString();
	}

	public static String replaceChar(String source, char oldChar, char newChar)
	{
		if (source == null)
			throw new NullReferenceException();
		return (source.replace(oldChar, newChar));
	}

	/**
	 * An empty oldString is rejected; a null newString becomes EMPTY, so ("a-b-c", "-", null)
	 * returns "abc".
	 */
	public static String replaceString(String source, String oldString, String newString)
	{
		if (source == null)
			throw new NullReferenceException();

		if (oldString == null)
			throw new ArgumentNullException(MessageStrings.decode(""));

		if (oldString.length() == 0)
			throw new ArgumentException(MessageStrings.decode(""));

		// An empty source is returned as the same instance without calling replace.
		if (source.length() == 0)
			return source;

		if (newString == null)
			newString = EMPTY;

		return (source.replace(oldString, newString));
	}

	/**
	 * formatWith passes a null provider, which formatInto replaces with the invariant culture.
	 */
	public static String format(String format, Object... args)
	{
		if (format == null)
			throw new ArgumentNullException(MessageStrings.decode(""));

		if (args == null)
			throw new ArgumentNullException(MessageStrings.decode(""));

		return formatWith(null, format, args);
	}

	/**
	 * Passing a null builder lets formatInto size and allocate one.
	 */
	public static String formatWith(IFormatProvider provider, String format, Object... args)
	{
		TextBuilder result = formatInto(null, provider, format, args);

		return result.toString();
	}

	/**
	 * Appends the expansion of format to result, creating a builder when result is null, and
	 * returns that builder so several formats can share one buffer. Literal text is copied in runs
	 * between items. "{{" and "}}" each emit one brace, and any other '{' starts an item of the
	 * form {index[,[-]width][:format]}.
	 */
	public static TextBuilder formatInto(TextBuilder result, IFormatProvider provider, String format, Object... args)
	{
		if (provider == null)
		{
			provider = CultureInfo.getInvariantCulture();
		}

		if (format == null)
			throw new ArgumentNullException(FormatMessages.decode(""));

		if (args == null)
			throw new ArgumentNullException(FormatMessages.decode(""));

		if (result == null)
		{
			// Sums the lengths of the leading String arguments; instanceof fails for null, so the
			// loop stops at the first null or non-String argument and idx stays short of
			// args.length.
			int estimatedSize = 0;
			int idx;
			for (idx = 0; idx < args.length; idx++)
			{
				String arg = (args[idx] instanceof String ? (String)args[idx] : null);
				if (arg == null)
					break;
				estimatedSize += arg.length();
			}

			// If the arguments are all strings, then we can create a
			// result builder of the exact size we need.
			if (idx == args.length)
			{
				// For example, format "{0}-{1}" with "ab" and "cde" gives 5 argument chars plus 7
				// format chars, a capacity of 12 for the 6-char output.
				int size = estimatedSize + format.length();
				result = new TextBuilder(size);
			}
			else
			{
				result = new TextBuilder();
			}
		}

		// beg marks the start of the literal run not yet copied, and idx1 is the read position.
		int beg = 0;
		int idx1 = beg;
		while (idx1 < format.length())
		{
			char ch = format.charAt(idx1++);
			if (ch == '{')
			{
				// Flushes the literal text before this '{'; idx1 already points past the brace,
				// hence the -1.
				result.appendStringRange(format, beg, idx1 - beg - 1);
				// For "{{", beg is set to the second brace and the scan goes on, so that brace is
				// later copied as literal text and the first is dropped.
				if (format.charAt(idx1) == '{')
				{
					beg = idx1++;
					continue;
				}

				int argNum = 0;
				int width = 0;
				boolean leftJustify = false;
				String argFormat = null;
				{
					// parseFormatItem returns several values, so each is wrapped in a one-element
					// array and read back after the call; idx1 comes back just past the item's
					// closing '}'.
					int[] idx1_v = { idx1 };
					int[] argNum_v = { argNum };
					int[] width_v = { width };
					boolean[] leftJustify_v = { leftJustify };
					String[] argFormat_v = { argFormat };

					parseFormatItem(format, idx1_v, argNum_v, width_v, leftJustify_v,
							argFormat_v);

					idx1 = idx1_v[0];
					argNum = argNum_v[0];
					width = width_v[0];
					leftJustify = leftJustify_v[0];
					argFormat = argFormat_v[0];
				}

				// An index beyond the argument list is a format error, for example "{2}" with two
				// arguments.
				if (argNum >= args.length)
					throw new FormatException(FormatMessages.decode(""));
				Object arg = args[argNum];
				String itemResult;
				CustomFormatter cf = null;
				// A provider that is itself a CustomFormatter formats every non-null argument,
				// ahead of the numeric and IFormattable branches.
				if (provider != null)
					cf = provider instanceof CustomFormatter ? (CustomFormatter)provider : null;

				// ====================================================================
				// Custom formatting
				//
				// We handle a few base types specially:
				// * Numeric types are formatted by ObjectFormatter
				// * Formattable types will have IFormattable.toString(format, ifp) called
				// * Other types have toString() called
				if (arg == null)
				{
					itemResult = EMPTY;
				}
				else if (cf != null)
				{
					itemResult = cf.format(argFormat, arg, provider);
				}
				else if (isNumeric(arg))
				{
					itemResult = ObjectFormatter.format(arg, argFormat, provider);
				}
				else if (arg instanceof IFormattable)
				{
					itemResult = ((IFormattable)arg).toString(argFormat, provider);
				}
				else
				{
					itemResult = arg.toString();
				}

				// A null result from any formatter is treated as empty so that the width logic can
				// use its length.
				if (itemResult == null)
				{
					itemResult = EMPTY;
				}

				// ====================================================================
				// Width/alignment handling
				if (width > itemResult.length())
				{
					// Handle padding
					char paddingChar = ' ';
					// "{0,5}" with "ab" gives paddingSize 3 and "   ab", while "{0,-5}" gives "ab
					// ". A width no larger than the text never shortens it.
					int paddingSize = width - itemResult.length();

					if (leftJustify)
					{
						result.appendString(itemResult);
						result.appendRepeatedChar(paddingChar, paddingSize);
					}
					else
					{
						result.appendRepeatedChar(paddingChar, paddingSize);
						result.appendString(itemResult);
					}
				}
				else
				{
					// No padding
					result.appendString(itemResult);
				}
				// Literal text resumes right after the item's closing brace.
				beg = idx1;
			}
			else if (ch == '}')
			{
				// A lone '}' outside an item is an error. For "}}" the text up to the first brace
				// is flushed, and beg moves to the second brace so that brace is copied as literal
				// text.
				if (idx1 < format.length() && format.charAt(idx1) == '}')
				{
					result.appendStringRange(format, beg, idx1 - beg - 1);
					beg = idx1++;
				}
				else
				{
					throw new FormatException(FormatMessages.decode(""));
				}
			}
		}

		// Copies the trailing literal run; for a format with no items this is the whole string.
		if (beg < format.length())
			result.appendStringRange(format, beg, (format.length()) - beg);

		return result;
	}

	/**
	 * Reads an item body starting just after '{', stores the argument index, width, justification
	 * and format string in the array slots, and moves idx[0] past the closing '}'. Trace
	 * "{0,-5:X}": the index is 0, the ',' leads to leftJustify true and width 5, the ':' gives
	 * argFormat "X", and then the '}' is consumed.
	 */
	private static void parseFormatItem(String format, int[] idx, int[] argNum, int[] width, boolean[] leftJustify, String[] argFormat)
	{
		int maxIndex = format.length();
		int n, m;
		int o;

		// ==================================================================
		// Parsing part...
		//

		// Parse argument index
		argNum[0] = parseInt(format, idx);
		// parseInt returns -1 when there are no digits, so "{}" and "{x}" fail here.
		if (argNum[0] < 0)
			throw new FormatException(FormatMessages.decode(""));

		// If we look at a comma, we have a width
		if (idx[0] < maxIndex && format.charAt(idx[0]) == ',')
		{
			// We have a width
			idx[0]++;

			// Skip any whitespace...
			while (idx[0] < maxIndex && CharClassifier.isWhitespace(format.charAt(idx[0])))
				idx[0]++;
			m = idx[0];

			// Skip an optional "-" (indicates left justification)
			argFormat[0] = substring(format, m, idx[0] - m);
			// A '-' right after the comma and any whitespace selects left justification and is
			// skipped before the width digits.
			leftJustify[0] = idx[0] < maxIndex && format.charAt(idx[0]) == '-';
			if (leftJustify[0])
				idx[0]++;

			// Now read the actual number...
			width[0] = parseInt(format, idx);
			if (width[0] < 0)
				throw new FormatException(FormatMessages.decode(""));
		}
		else
		{
			// Without a width there is no padding and the item is right-justified.
			width[0] = 0;
			leftJustify[0] = false;
			argFormat[0] = EMPTY;
		}

		// If we look at a colon, we have a format-string
		if (idx[0] < maxIndex && format.charAt(idx[0]) == ':')
		{
			// We have a format string
			m = (o = ++idx[0]);

			// Skip everything until the terminating '}'
			while (idx[0] < maxIndex && format.charAt(idx[0]) != '}')
				idx[0]++;

			// n is the position of '}' or the end of the string; in the end-of-string case the
			// method throws the missing-brace error below.
			n = idx[0];

			// Extract the string
			argFormat[0] = StringUtil.concat(argFormat[0], substring(format, o, n - o));
		}
		else
		{
			// Without ':' the format string is null, and the formatters receive it as null.
			argFormat[0] = null;
		}

		// Now check to see if we can get the trailing '}'
		if (idx[0] < maxIndex && format.charAt(idx[0]++) == '}')
			return;

		// There was no trailing '}'
		throw new FormatException(FormatMessages.decode(""));
	}

	/**
	 * Reads a run of decimal digits starting at idx[0]: "12,5}" gives 12 and leaves idx[0] on the
	 * comma. idx[0] is advanced only when a value is returned.
	 */
	private static int parseInt(String format, int[] idx)
	{
		int i, m;
		int value;
		char ch;

		i = idx[0];
		value = 0;
		m = format.length();
		while (i < m && '0' <= (ch = format.charAt(i)) && ch <= '9')
		{
			// Accumulates in base ten, so "12" becomes 1*10 + 2.
			value = value * 10 + (ch - '0');
			i++;
		}

		// No digits, or the digits run to the end of the string => -1
		if (i == idx[0] || i == m)
			return -1;

		idx[0] = i;

		return value;
	}

	/**
	 * Bounds are tested as sourceIndex > length - count rather than sourceIndex + count > length;
	 * because count is already known to be non-negative, the subtraction cannot overflow.
	 */
	public static void copyChars(String source, int sourceIndex, char[] destination, int destinationIndex, int count)
	{
		if (source == null)
			throw new NullReferenceException();

		if (destination == null)
			throw new ArgumentNullException(FormatMessages.decode(""));

		if (sourceIndex < 0)
			throw new ArgumentOutOfRangeException(FormatMessages.decode(""), FormatMessages.decode(""));

		if (destinationIndex < 0)
			throw new ArgumentOutOfRangeException(FormatMessages.decode(""), FormatMessages.decode(""));

		if (count < 0)
			throw new ArgumentOutOfRangeException(FormatMessages.decode(""), FormatMessages.decode(""));

		if (sourceIndex > (source.length() - count))
			throw new ArgumentOutOfRangeException(FormatMessages.decode(""), FormatMessages.decode(""));

		if (destinationIndex > (destination.length - count))
			throw new ArgumentOutOfRangeException(FormatMessages.decode(""), FormatMessages.decode(""));

		// getChars takes an exclusive end index, which is why sourceIndex + count is passed rather
		// than count.
		source.getChars(sourceIndex, sourceIndex + count, destination, destinationIndex);
	}

	/**
	 * startIndex may equal source.length(), which appends value: ("abc", 3, "d") gives "abcd".
	 */
	public static String insertString(String source, int startIndex, String value)
	{
		if (source == null)
			throw new NullReferenceException();

		if (value == null)
			throw new ArgumentNullException(StringCipher.decryptString(""));

		if (startIndex < 0 || startIndex > source.length())
			throw new ArgumentOutOfRangeException(StringCipher.decryptString(""), StringCipher.decryptString(""));

		if (value.length() == 0)
			return source;

		// An empty source only gets here with startIndex 0, so value alone is the result.
		if (source.length() == 0)
			return value;

		return (new StringBuilder(source).insert(startIndex, value)).toString();
	}

	public static int indexOfAny(String source, char[] anyOf)
	{
		if (source == null)
			throw new NullReferenceException();

		if (anyOf == null)
			throw new ArgumentNullException();

		if (source.length() == 0)
			return -1;

		return indexOfAnyFrom(source, anyOf, 0);
	}

	/**
	 * A startIndex equal to the length passes the range check; indexOfAnyRange then gets a count
	 * of 0 and returns -1.
	 */
	public static int indexOfAnyFrom(String source, char[] anyOf, int startIndex)
	{
		if (source == null)
			throw new NullReferenceException();

		if (anyOf == null)
			throw new ArgumentNullException();

		if (startIndex < 0 || startIndex > source.length())
			throw new ArgumentOutOfRangeException();

		if (isNullOrEmpty(source) || anyOf == null || anyOf.length == 0 || startIndex > source.length())
			return -1;
		return indexOfAnyRange(source, anyOf, startIndex, source.length() - startIndex);
	}

	/**
	 * Scans source[startIndex, startIndex + count) from left to right and tests every anyOf entry
	 * at each position, so the lowest matching position is returned, or -1.
	 */
	public static int indexOfAnyRange(String source, char[] anyOf, int startIndex, int count)
	{
		if (source == null)
			throw new NullReferenceException();

		if (anyOf == null)
			throw new ArgumentNullException();

		if (startIndex < 0 || startIndex > source.length())
			throw new ArgumentOutOfRangeException();

		if (count < 0 || startIndex > (source.length() - count))
			throw new ArgumentOutOfRangeException(ExceptionMessages.decode(""), ExceptionMessages.decode(""));

		int end = startIndex + count;
		int endSur = end - 1;
		int cnt = anyOf.length;
		int cntSur = cnt - 1;

		for (int i = startIndex; i < end; i++)
		{
			char ch = source.charAt(i);

			for (int j = 0; j < cnt; j++)
			{
				// When the matching anyOf entry is a high surrogate, it counts only if anyOf[j +
				// 1] also equals the next source char, so the pair matches as a unit. At the last
				// searched position or the last anyOf entry, the single char is accepted. With H a
				// high and L a low surrogate, anyOf {H, L} against "xHL" returns 1.
				if (anyOf[j] == ch)
				{
					// check for surrogate match
					if (i >= endSur || j >= cntSur || !Character.isHighSurrogate(ch))
					{
						return i;
					}
					else if (anyOf[j + 1] == source.charAt(i + 1))
					{
						return i;
					}
				}
			}
		}

		return -1;
	}

	/**
	 * Walks backward from the last char, so the result is the greatest index holding any anyOf
	 * char; this loop has no surrogate-pair rule.
	 */
	public static int lastIndexOfAny(String source, char[] anyOf)
	{
		if (source == null)
			throw new NullReferenceException();

		if (anyOf == null)
			throw new ArgumentNullException();

		if (source.length() == 0)
			return -1;

		for (int i = source.length() - 1; i >= 0; i--)
		{
			for (int j = 0; j < anyOf.length; j++)
			{
				if (source.charAt(i) == anyOf[j])
					return i;
			}
		}

		return -1;
	}

	/**
	 * Passing EMPTY_CHARS makes trimChars trim the whitespace set defined in skipWhitespace from
	 * both ends.
	 */
	public static String trim(String source)
	{
		if (source == null)
			throw new NullReferenceException();

		return trimChars(source, EMPTY_CHARS);
	}

	public static String trim(String source, char[] trimChars)
	{
		return trimChars(source, trimChars);
	}

	/**
	 * Moves startIndex forward and endIndex backward while the chars are in trimChars, then takes
	 * one substring: ("--a-b--", '-') yields "a-b". When nothing is trimmed, the same instance is
	 * returned.
	 */
	public static String trimChars(String source, char... trimChars)
	{
		if (source == null)
			throw new NullReferenceException();
		// No characters given: trim white space from both ends
		if (trimChars == null || trimChars.length == 0)
			return trimEndChars(trimStartChars(source, EMPTY_CHARS), EMPTY_CHARS);
		// Reached only with a non-empty trim set.
		if (source.length() == 0)
			return EMPTY;

		int endIndex = source.length();
		int startIndex = 0;
		while (startIndex < endIndex && containsChar(trimChars, source.charAt(startIndex)))
		{
			startIndex++;
		}
		// startIndex < endIndex keeps the back scan from crossing the front scan when every char
		// is trimmed, which leaves an empty substring.
		while (startIndex < endIndex && containsChar(trimChars, source.charAt(endIndex - 1)))
		{
			endIndex--;
		}

		if (!(startIndex <= 0 && endIndex >= source.length()))
			source = source.substring(startIndex, endIndex);

		return source;
	}

	public static String trimStart(String source)
	{
		if (source == null)
			throw new NullReferenceException();

		return trimStartChars(source, EMPTY_CHARS);
	}

	public static String trimStart(String source, char[] trimChars)
	{
		return trimStartChars(source, trimChars);
	}

	/**
	 * With no trim set, skipWhitespace scans forward and returns the first non-whitespace index,
	 * or the length when the whole string is whitespace, which substring turns into an empty
	 * string.
	 */
	public static String trimStartChars(String source, char... trimChars)
	{
		if (source == null)
			throw new NullReferenceException();

		if (source.length() == 0)
			return EMPTY;

		int endIndex = source.length();
		int startIndex = 0;
		if (trimChars == null || trimChars.length == 0)
		{
			startIndex = skipWhitespace(source, startIndex, source.length(), 1);
		}
		else
		{
			while (startIndex < endIndex && containsChar(trimChars, source.charAt(startIndex)))
			{
				startIndex++;
			}
		}

		if ((startIndex > 0))
			source = source.substring(startIndex);

		return source;
	}

	public static String trimEnd(String source, char... trimChars)
	{
		return trimEndChars(source, trimChars);
	}

	/**
	 * Mirrors trimStartChars at the other end: only endIndex moves, and startIndex stays 0.
	 */
	public static String trimEndChars(String source, char... trimChars)
	{
		if (source == null)
			throw new NullReferenceException();
		if (source.length() == 0)
			return EMPTY;

		int endIndex = source.length();
		int startIndex = 0;
		if (trimChars == null || trimChars.length == 0)
		{
			// Scanning backward to the bound -1, skipWhitespace returns the last non-whitespace
			// index, or -1 when every char is whitespace. Adding one makes it an exclusive end:
			// "ab  " gives 1 and then 2, and "   " gives 0 and an empty result.
			endIndex = skipWhitespace(source, source.length() - 1, -1, -1);
			endIndex++;
		}
		else
		{
			while (startIndex < endIndex && containsChar(trimChars, source.charAt(endIndex - 1)))
			{
				endIndex--;
			}
		}

		if (endIndex < source.length())
			source = source.substring(startIndex, endIndex);

		return source;
	}

	/**
	 * Steps i from startIndex by increment until it reaches endIndex and returns the first index
	 * whose char is not whitespace, or endIndex if every char is whitespace. The caller picks the
	 * direction, so endIndex must be reachable with that step.
	 */
	private static int skipWhitespace(String source, int startIndex, int endIndex, int increment)
	{
		for (int i = startIndex; i != endIndex; i += increment)
		{
			char charCode = source.charAt(i);
			// Below this boundary only the space and the control chars from tab through carriage
			// return count as whitespace. At or above it, a fixed list of code points and the
			// range 2000 to 200B count.
			if (charCode < '\u0085')
			{
				if (charCode == ' ' || (charCode >= '\t' && charCode <= '\r'))
					continue;
			}
			else if (charCode == '\u00A0' || charCode == '\u3000' || charCode == '\uFEFF' || charCode == '\u0085'
					|| charCode == '\u1680' || charCode == '\u2028' || charCode == '\u2029'
					|| (charCode >= '\u2000' && charCode <= '\u200B'))
				continue;

			return i;
		}

		return endIndex;
	}

	/**
	 * Linear scan; an empty array never contains a char.
	 */
	private static boolean containsChar(char[] chars, char c)
	{
		for (int i = 0; i < chars.length; i++)
			if (chars[i] == c)
				return true;
		return false;
	}

	/**
	 * A null separator becomes empty. Null parts add nothing but are still separated, so ["a",
	 * null, "b"] with "," gives "a,,b".
	 */
	public static String join(String separator, String[] value)
	{
		if (value == null)
			throw new ArgumentNullException(MessageStrings.decode(""));
		if (separator == null)
			separator = "";

		boolean first = true;
		StringBuilder sb = new StringBuilder();
		for (String part : value)
		{
			if (first)
			{
				first = false;
			}
			else
			{
				sb.append(separator);
			}
			if (part != null)
				sb.append(part);
		}
		return sb.toString();
	}

	/**
	 * Joins value[startIndex] through value[startIndex + count - 1], with null parts treated as
	 * empty. A startIndex equal to the array length only passes the checks when count is 0, and it
	 * returns EMPTY. The first part is copied with cloneString and later parts are added with
	 * concatAll.
	 */
	public static String joinRange(String separator, String[] value, int startIndex, int count)
	{
		if (value == null)
			throw new ArgumentNullException(FormatMessages.decode(""));

		if (startIndex < 0)
			throw new ArgumentOutOfRangeException(FormatMessages.decode(""), FormatMessages.decode(""));

		if (count < 0)
			throw new ArgumentOutOfRangeException(FormatMessages.decode(""), FormatMessages.decode(""));

		if (startIndex > (value.length - count))
			throw new ArgumentOutOfRangeException(FormatMessages.decode(""), FormatMessages.decode(""));

		if (startIndex == value.length)
			return EMPTY;

		if (separator == null)
			separator = EMPTY;

		String result = EMPTY;
		boolean first = true;
		String part;
		for (int i = startIndex; i < startIndex + count; i++)
		{
			part = value[i];
			if (part == null)
				part = EMPTY;
			if (first)
			{
				first = false;
				result = StringUtil.cloneString(part);
			}
			else
			{
				result = StringUtil.concatAll(result, separator, part);
			}
		}
		return result;
	}

	/**
	 * Records every separator position and then cuts between them, so consecutive or edge
	 * separators give empty entries: "a,,b" on ',' gives ["a", "", "b"] and ",a" gives ["", "a"].
	 * The result has one more entry than the number of separators.
	 */
	public static String[] split(String source, char separator)
	{
		if (source == null)
			throw new NullReferenceException();

		// Sized for the worst case, in which every char is a separator.
		int[] arrIdx = new int[source.length()];
		int arrCnt = 0;
		for (int i = 0; i < source.length(); i++)
		{
			if (source.charAt(i) == separator)
			{
				arrIdx[arrCnt++] = i;
			}
		}

		String[] result = new String[arrCnt + 1];
		if (arrCnt == 0)
		{
			result[0] = source;
			return result;
		}

		int begIdx = 0;
		int endIdx = 0;
		int resIdx = 0;
		for (int i = 0; i < arrCnt; i++)
		{
			int index = arrIdx[i];
			endIdx = index;
			result[resIdx++] = source.substring(begIdx, endIdx);
			begIdx = endIdx + 1;
		}

		result[resIdx] = source.substring(begIdx, source.length());

		return result;
	}

	/**
	 * Integer.MAX_VALUE means no limit on the number of pieces.
	 */
	public static String[] splitLimit(String source, String[] anyOf, int options)
	{
		if (source == null)
			throw new NullReferenceException();

		return splitByStrings(source, anyOf, Integer.MAX_VALUE, options);
	}

	/**
	 * options must be 0 or 1, and bit 1 removes empty entries. Each round searches every non-empty
	 * separator from startIndex and takes the earliest match; on a tie the separator listed first
	 * wins, because a later one must match strictly earlier. Trace "a,b,c" with {","} and count 2:
	 * "a" is added, the next round sees count - 1 entries already held and stops, and the tail
	 * "b,c" is appended.
	 */
	public static String[] splitByStrings(String source, String[] anyOf, int count, int options)
	{
		if (source == null)
			throw new NullReferenceException();

		if (count < 0)
			throw new ArgumentOutOfRangeException(MessageStrings.decode(""), MessageStrings.decode(""));

		if (options != 0 && options != 1)
			throw new ArgumentException(
				concatObjects(MessageStrings.decode(""), options, MessageStrings.decode("")));

		// A count of 0 gives no entries and a count of 1 gives the source unsplit, before any
		// separator is looked at.
		if (count <= 1)
			return count == 0 ? new String[0] : new String[] { source };

		int foundSeparatorLength = 0;
		final boolean removeEmptyEntries = ((options & 1) != 0);

		// With no separator strings, splitCharsInternal receives a null list and finds no split
		// points.
		if (anyOf == null || anyOf.length == 0)
		{
			return splitCharsInternal(source, null, count, removeEmptyEntries);
		}

		if (source.length() == 0 && removeEmptyEntries)
			return new String[] {};

		List resultList = new List();

		int foundStringIndex = -1;
		int foundStringIndexCompare = Integer.MAX_VALUE;
		int startIndex = 0;
		int foundSeparatorCount = 0;

		while (startIndex < source.length())
		{
			foundStringIndex = -1;
			foundStringIndexCompare = Integer.MAX_VALUE;

			for (int currentStringIndex = 0; currentStringIndex < anyOf.length; currentStringIndex++)
			{
				String currentString = anyOf[currentStringIndex];
				if (currentString == null || currentString.length() == 0)
				{
					continue;
				}

				int index = indexOfWithOptions(source, currentString, startIndex, source.length() - startIndex, StringComparison.Ordinal);
				if (index >= 0 && index < foundStringIndexCompare)
				{
					foundStringIndex = currentStringIndex;
					foundStringIndexCompare = index;
					foundSeparatorLength = anyOf[currentStringIndex].length();
				}
			}

			if (foundStringIndex == -1)
			{
				break;
			}

			// A match at startIndex produces an empty piece, which is kept unless empty entries
			// are removed; either way the separator is skipped.
			if (foundStringIndexCompare != startIndex || !removeEmptyEntries)
			{
				if (resultList.size() == count - 1)
				{
					break;
				}

				resultList.addItem(substring(source, startIndex, foundStringIndexCompare - startIndex));
			}

			startIndex = foundStringIndexCompare + foundSeparatorLength;
			++foundSeparatorCount;
		}

		// When no separator is found at all, the source is the only entry, even when empty entries
		// are removed.
		if (foundSeparatorCount == 0)
		{
			return new String[] { source };
		}

		// Every piece was empty and the text ended on a separator, so nothing survives.
		if (removeEmptyEntries && foundSeparatorCount != 0 && startIndex == source.length() && resultList.size() == 0)
		{
			return new String[] {};
		}

		// Adds the tail after the last consumed separator, which includes any text left when the
		// count limit stopped the loop. An empty tail is left out only when empty entries are
		// removed.
		if (!removeEmptyEntries || startIndex != source.length())
		{
			resultList.addItem(substringFrom(source, startIndex));
		}

		return (String[])resultList.toArray(new String[] {});
	}

	/**
	 * Splits on any of the given chars, with no limit on pieces and with empty entries kept.
	 */
	public static String[] splitChars(String source, char... anyOf)
	{
		if (source == null)
			throw new NullReferenceException();

		return splitCharsLimit(source, anyOf, Integer.MAX_VALUE, 0);
	}

	/**
	 * Validates count and options, which must be 0 or 1, and handles the empty-source and count 0
	 * or 1 cases before splitCharsInternal.
	 */
	public static String[] splitCharsLimit(String source, char[] anyOf, int count, int options)
	{
		if (source == null)
			throw new NullReferenceException();

		if (count < 0)
			throw new ArgumentOutOfRangeException(
				StringCipher.decryptString(""), StringCipher.decryptString(""));

		if (options != 0 && options != 1)
			throw new ArgumentException(
				concatObjects(StringCipher.decryptString(""), options,
					StringCipher.decryptString("")));

		// This runs before the count check, so an empty source with option 1 gives an empty array
		// even when count is 1.
		if (source.length() == 0 && (options & 1) != 0)
			return new String[] {};

		if (count <= 1)
			return count == 0 ? new String[0] : new String[] { source };

		return splitCharsInternal(source, anyOf, count, options != 0);
	}

	/**
	 * Records every separator index, cuts at most count - 1 pieces from the left, and keeps the
	 * rest of the string, separators included, as the final piece. When empty entries are removed,
	 * it then compacts the array and may split the last piece again.
	 */
	private static String[] splitCharsInternal(String source, char[] anyOf, int count, boolean removeEmptyEntries)
	{
		if (anyOf == null || anyOf.length == 0)
			anyOf = EMPTY_CHARS;

		// all separators
		int[] arrIdx = new int[source.length()];
		int arrCnt = 0;
		for (int i = 0; i < source.length(); i++)
		{
			for (int j = 0; j < anyOf.length; j++)
			{
				if (source.charAt(i) == anyOf[j])
				{
					arrIdx[arrCnt++] = i;
					break;
				}
			}
		}

		// An empty source, or one made only of separators, leaves nothing to keep when empty
		// entries are removed.
		if (arrCnt == source.length() && removeEmptyEntries)
			return new String[] {};

		// elementCount caps the loop at count separators, and the array gets one extra slot for
		// the final piece.
		int elementCount = arrCnt;
		if (count != Integer.MAX_VALUE && count < arrCnt)
			elementCount = count;

		int begIdx = 0;
		int endIdx = 0;
		int resIdx = 0;
		String[] result = new String[elementCount + 1];
		// With no separator found, the source is the only entry.
		if (arrCnt == 0)
		{
			result[0] = source;
			return result;
		}

		for (int i = 0; i < elementCount; i++)
		{
			// Stops once count - 1 pieces have been cut, so the remainder becomes the last entry.
			if (count != Integer.MAX_VALUE && i >= (count - 1))
				break;

			int index = arrIdx[i];
			endIdx = index;
			String element = null;
			element = source.substring(begIdx, endIdx);
			if (!element.equals(EMPTY) || !removeEmptyEntries)
				result[resIdx++] = element;
			begIdx = endIdx + 1;
		}

		{
			String element = null;
			element = source.substring(begIdx, source.length());
			if (!removeEmptyEntries || !element.equals(EMPTY))
			{
				// When empty entries are removed, leading separators on the final piece are
				// stripped, so a tail ",,x" becomes "x".
				if (removeEmptyEntries && element.length() > 0)
					element = stripLeading(element, anyOf);
				result[resIdx] = element;
			}
		}

		// length should be equal count
		if (result.length > count && !removeEmptyEntries)
		{
			// Trace "a,b,c,d" on ',' with count 2: three separators give elementCount 2 and a
			// 3-slot array holding "a", "b,c,d" and null, which is cut down to the first two.
			String[] tmpResult = new String[count];
			Array.copy(Array.boxing(result), 0, Array.boxing(tmpResult), 0, count);
			result = tmpResult;
			return result;
		}

		if (removeEmptyEntries)
		{
			// need handle empty entries.
			int resultCount = 0;
			int idx = 0;
			// Collects the indexes of non-null, non-empty entries; null slots come from skipped
			// empty pieces and the spare final slot.
			int[] removedEntries = new int[result.length];
			for (String value : result)
			{
				if (value != null && !value.equals(EMPTY))
				{
					removedEntries[resultCount++] = idx;
				}
				idx++;
			}

			if (resultCount > 0)
			{
				String[] tmpResult = new String[resultCount];
				for (int i = 0; i < resultCount; i++)
				{
					tmpResult[i] = result[removedEntries[i]];
				}

				result = tmpResult;

				// the last entry may still contain separators; split it further
				if (resultCount < count && indexOfAny(tmpResult[resultCount - 1], anyOf) != -1)
				{
					// When only one entry survived, the result is simply the new split of that
					// entry.
					if (resultCount == 1)
					{
						return splitCharsInternal(tmpResult[resultCount - 1], anyOf, count, removeEmptyEntries);
					}

					// Otherwise the remaining budget count - resultCount is used for the new
					// split, and its pieces replace the last entry after the first resultCount - 1
					// kept ones.
					String[] remainder = splitCharsInternal(tmpResult[resultCount - 1], anyOf, (count - resultCount),
						removeEmptyEntries);
					result = new String[(resultCount - 1) + remainder.length];
					System.arraycopy(tmpResult, 0, result, 0, resultCount - 1);
					for (int j = 0; j < remainder.length; j++)
					{
						result[((resultCount - 1) + j)] = remainder[j];
					}
				}
			}
			else
			{
				// Every piece was empty or null.
				result = new String[] {};
			}
		}

		return result;
	}

	/**
	 * Drops the first char while it is one of anyOf; indexOfAny returning 0 means the string
	 * starts with a separator.
	 */
	private static String stripLeading(String source, char[] anyOf)
	{
		while (indexOfAny(source, anyOf) == 0)
		{
			source = substringFrom(source, 1);
		}

		return source;
	}

	/**
	 * Keeps empty entries and limits the result to count pieces.
	 */
	public static String[] splitCharsN(String source, char[] anyOf, int count)
	{
		if (source == null)
			throw new NullReferenceException();

		return splitCharsLimit(source, anyOf, count, 0);
	}

	/**
	 * The short options value is widened to int for splitCharsLimit, which accepts only 0 and 1.
	 */
	public static String[] splitCharsOptions(String source, char[] anyOf, short options)
	{
		if (source == null)
			throw new NullReferenceException();

		return splitCharsLimit(source, anyOf, Integer.MAX_VALUE, options);
	}

	/**
	 * Null operands count as empty, so concat(null, null) is "".
	 */
	public static String concat(String str1, String str2)
	{
		if (str1 == null)
			str1 = "";

		if (str2 == null)
			str2 = "";

		return str1 + str2;
	}

	public static String appendChar(String source, char value)
	{
		if (source == null)
			source = "";

		return source + value;
	}

	/**
	 * A null source becomes empty; a null value is appended as "null" by Java string
	 * concatenation.
	 */
	public static String appendObject(String source, Object value)
	{
		if (source == null)
			source = "";

		return source + value;
	}

	public static String toLowerInvariant(String input)
	{
		if (input == null)
			throw new NullReferenceException();
		return toLowerWithCulture(input, CultureInfo.getInvariantCulture());
	}

	/**
	 * Uses the current culture's compare info with options 0, the same value equalsWithCulture
	 * passes when case is not ignored.
	 */
	public static boolean equalsDefault(String source, String target)
	{
		if (source == null)
			throw new NullReferenceException();
		if (target == null)
			throw new ArgumentNullException(ExceptionMessages.decode(""));

		return (CultureInfo.getCurrentCulture()).getCompareInfo().isEqual(source, target, 0L);
	}

	/**
	 * Maps each StringComparison case to a culture and an options value for isEqual, and any other
	 * value throws ArgumentException. The Ordinal and OrdinalIgnoreCase cases also use the current
	 * culture and differ only in the options value passed.
	 */
	public static boolean equalsWithOptions(String source, String target, short options)
	{
		if (source == null)
			throw new NullReferenceException();
		if (target == null)
			throw new ArgumentNullException(StringCipher.decryptString(""));
		switch (options)
		{
			case StringComparison.CurrentCulture:
				return (CultureInfo.getCurrentCulture()).getCompareInfo().isEqual(source, target, 0L);
			case StringComparison.CurrentCultureIgnoreCase:
				return (CultureInfo.getCurrentCulture()).getCompareInfo().isEqual(source, target, 1L);
			case StringComparison.InvariantCulture:
				return (CultureInfo.getInvariantCulture()).getCompareInfo().isEqual(source, target, 0L);
			case StringComparison.InvariantCultureIgnoreCase:
				return (CultureInfo.getInvariantCulture()).getCompareInfo().isEqual(source, target, 1L);
			case StringComparison.Ordinal:
				return (CultureInfo.getCurrentCulture()).getCompareInfo().isEqual(source, target, 1073741824L);
			case StringComparison.OrdinalIgnoreCase:
				return (CultureInfo.getCurrentCulture()).getCompareInfo().isEqual(source, target, 268435456L);
			default:
				throw new ArgumentException(format(StringCipher.decryptString(""), options),
					StringCipher.decryptString(""));
		}
	}

	/**
	 * A null culture means the current one, and ignoreCase selects options 1 instead of 0. target
	 * is passed on without a null check here.
	 */
	public static boolean equalsWithCulture(String source, String target, boolean ignoreCase, CultureInfo culture)
	{
		if (source == null)
			throw new NullReferenceException();

		if (culture == null)
			culture = CultureInfo.getCurrentCulture();

		long options = ignoreCase ? 1L : 0L;
		return culture.getCompareInfo().isEqual(source, target, options);
	}

	/**
	 * Uses the same culture and options mapping as equalsWithOptions, applied to the compare
	 * info's contains.
	 */
	public static boolean containsWithOptions(String source, String value, short options)
	{
		if (source == null)
			throw new NullReferenceException();
		if (value == null)
			throw new ArgumentNullException(StringCipher.decryptString(""));
		switch (options)
		{
			case StringComparison.CurrentCulture:
				return (CultureInfo.getCurrentCulture()).getCompareInfo().contains(source, value, 0L);
			case StringComparison.CurrentCultureIgnoreCase:
				return (CultureInfo.getCurrentCulture()).getCompareInfo().contains(source, value, 1L);
			case StringComparison.InvariantCulture:
				return (CultureInfo.getInvariantCulture()).getCompareInfo().contains(source, value, 0L);
			case StringComparison.InvariantCultureIgnoreCase:
				return (CultureInfo.getInvariantCulture()).getCompareInfo().contains(source, value, 1L);
			case StringComparison.Ordinal:
				return (CultureInfo.getCurrentCulture()).getCompareInfo().contains(source, value, 1073741824L);
			case StringComparison.OrdinalIgnoreCase:
				return (CultureInfo.getCurrentCulture()).getCompareInfo().contains(source, value, 268435456L);
			default:
				throw new ArgumentException(
					format(StringCipher.decryptString(""), options),
					StringCipher.decryptString(""));
		}
	}

	/**
	 * A null culture falls back to the current one; ignoreCase chooses options 1 over 0.
	 */
	public static boolean containsWithCulture(String source, String value, boolean ignoreCase, CultureInfo culture)
	{
		if (source == null)
			throw new NullReferenceException();
		if (value == null)
			throw new ArgumentNullException(MessageStrings.decode(""));

		if (culture == null)
			culture = CultureInfo.getCurrentCulture();

		long options = ignoreCase ? 1L : 0L;
		return culture.getCompareInfo().contains(source, value, options);
	}

	public static boolean containsDefault(String source, String value)
	{
		if (source == null)
			throw new NullReferenceException();
		if (value == null)
			throw new ArgumentNullException(StringCipher.decryptString(""));
		return (CultureInfo.getCurrentCulture()).getCompareInfo().contains(source, value, 0L);
	}

	public static String toLowerCurrent(String input)
	{
		if (input == null)
			throw new NullReferenceException();

		return toLowerWithCulture(input, CultureInfo.getCurrentCulture());
	}

	/**
	 * Converts the culture to a Locale and lower-cases with String.toLowerCase, so that Locale's
	 * case rules apply.
	 */
	public static String toLowerWithCulture(String input, CultureInfo culture)
	{
		if (input == null)
			throw new NullReferenceException();
		if (culture == null)
			throw new ArgumentNullException(StringCipher.decryptString(""));
		return input.toLowerCase(CultureInfo.toLocale(culture));
	}

	/**
	 * Builds a new String from a copy of the chars, so the result is a distinct instance equal to
	 * source.
	 */
	public static String cloneString(String source)
	{
		if (source == null)
			throw new ArgumentNullException(FormatMessages.decode(""));

		int length = source.length();
		return new String(source.toCharArray(), 0, length);
	}

	/**
	 * Searches backward over the whole string: startIndex is the last index and count is the full
	 * length.
	 */
	public static int lastIndexOfString(String source, String value)
	{
		if (source == null)
			throw new NullReferenceException();

		return lastIndexOfRange(source, value, source.length() - 1, source.length());
	}

	/**
	 * An empty source gives 0 for an empty value and -1 otherwise; everything else goes to
	 * indexOfRangeOptions, which runs a backward search over the whole string.
	 */
	public static int lastIndexOfWithOptions(String source, String value, short options)
	{
		if (source == null)
			throw new NullReferenceException();
		if (source.length() == 0)
			return value.length() == 0 ? 0 : -1;
		return indexOfRangeOptions(source, value, source.length() - 1, source.length(), options);
	}

	/**
	 * The window is the count chars ending at startIndex, from startIndex - count + 1 to
	 * startIndex; for a 5-char string, startIndex 4 with count 5 covers the whole string.
	 */
	public static int lastIndexOfRange(String source, String value, int startIndex, int count)
	{
		if (source == null)
			throw new NullReferenceException();

		if (value == null)
			throw new ArgumentNullException(ExceptionMessages.decode(""));

		if (source.length() == 0)
			return value.length() == 0 ? 0 : -1;

		if (startIndex < -1 || startIndex > source.length())
			throw new ArgumentOutOfRangeException(ExceptionMessages.decode(""), ExceptionMessages.decode(""));

		if (count < 0 || count > source.length())
			throw new ArgumentOutOfRangeException(ExceptionMessages.decode(""), ExceptionMessages.decode(""));

		if (startIndex - count + 1 < 0)
			throw new ArgumentOutOfRangeException(ExceptionMessages.decode(""));

		// An empty value matches at the window end, clamped to the last valid index, so startIndex
		// 5 in a 5-char string gives 4.
		if (value.length() == 0)
			return Math.min(source.length() - 1, startIndex);

		if (startIndex == 0 && source.length() == 0)
			return -1;

		if (source.length() == 0 && value.length() > 0)
			return -1;

		if (count == 0)
			return -1;

		// startIndex may equal the length; it is moved back to the last char before the compare
		// info search.
		if (startIndex == source.length())
			--startIndex;

		return (CultureInfo.getCurrentCulture()).getCompareInfo().lastIndexOf(source, value, startIndex, count);
	}

	public static int lastIndexOfChar(String source, char value)
	{
		if (source == null)
			throw new NullReferenceException();

		if (source.length() == 0)
			return -1;

		return lastIndexOfCharRange(source, value, source.length() - 1, source.length());
	}

	/**
	 * Passes a count of startIndex + 1, so the window runs from index 0 to startIndex and the
	 * result is the last occurrence of value in that span.
	 */
	public static int indexOfCharFrom(String source, char value, int startIndex)
	{
		if (source == null)
			throw new NullReferenceException();

		return lastIndexOfCharRange(source, value, startIndex, startIndex + 1);
	}

	public static int lastIndexOfCharRange(String source, char value, int startIndex, int count)
	{
		if (source == null)
			throw new NullReferenceException();
		if (source.length() == 0)
			return -1;
		if (startIndex < 0 || startIndex >= source.length())
			throw new ArgumentOutOfRangeException(StringCipher.decryptString(""),
				StringCipher.decryptString(""));

		if (count < 0 || count > source.length())
			throw new ArgumentOutOfRangeException(StringCipher.decryptString(""),
				StringCipher.decryptString(""));

		if (startIndex - count + 1 < 0)
			throw new ArgumentOutOfRangeException(StringCipher.decryptString(""));

		// Cuts out the window, searches it backward, and then shifts a hit back to source
		// positions: "abcab" with 'a', startIndex 3 and count 2 gives the window "ca", local index
		// 1 and result 3.
		int startPos = startIndex - count + 1;
		int endPos = startIndex + 1;
		String substr = source.substring(startPos, endPos);
		int index = substr.lastIndexOf(value, count - 1);
		if (index >= 0)
		{
			index += startPos;
		}

		return index;
	}

	/**
	 * Every case calls the compare info's lastIndexOf over the count chars ending at startIndex,
	 * so this performs a backward search.
	 */
	public static int indexOfRangeOptions(String source, String value, int startIndex, int count, short options)
	{
		if (source == null)
			throw new NullReferenceException();
		if (value == null)
			throw new ArgumentNullException(FormatMessages.decode(""));
		if (source.length() == 0)
			return value.length() == 0 ? 0 : -1;
		// Options outside 0 to 5 are rejected here, after the empty-source shortcut but before the
		// range checks.
		if (options < 0 || options > 5)
			throw new ArgumentException(FormatMessages.decode(""));
		if (value.length() == 0)
			return Math.min(source.length() - 1, startIndex);

		if (startIndex < 0 || startIndex > source.length())
			throw new ArgumentOutOfRangeException(FormatMessages.decode(""));

		// A startIndex below count - 1 would put the window's start before index 0.
		if (count < 0 || startIndex < count - 1)
			throw new ArgumentOutOfRangeException(FormatMessages.decode(""));

		switch (options)
		{
			case StringComparison.CurrentCulture:
				return (CultureInfo.getCurrentCulture()).getCompareInfo().lastIndexOf(source, value, startIndex, count, 0L);
			case StringComparison.CurrentCultureIgnoreCase:
				return (CultureInfo.getCurrentCulture()).getCompareInfo().lastIndexOf(source, value, startIndex, count, 1L);
			case StringComparison.InvariantCulture:
				return (CultureInfo.getInvariantCulture()).getCompareInfo().lastIndexOf(source, value, startIndex, count, 0L);
			case StringComparison.InvariantCultureIgnoreCase:
				return (CultureInfo.getInvariantCulture()).getCompareInfo().lastIndexOf(source, value, startIndex, count, 1L);
			case StringComparison.Ordinal:
				return (CultureInfo.getInvariantCulture()).getCompareInfo().lastIndexOf(source, value, startIndex, count, 1073741824L);
			case StringComparison.OrdinalIgnoreCase:
				return (CultureInfo.getInvariantCulture()).getCompareInfo().lastIndexOf(source, value, startIndex, count, 268435456L);
			default:
				throw new ArgumentException(format(FormatMessages.decode(""), options), FormatMessages.decode(""));
		}
	}

	/**
	 * Identical references, including two nulls, are equal; a null first argument with a non-null
	 * second is not.
	 */
	public static boolean equalsOrdinal(String thisString, String otherString)
	{
		return (thisString) == (otherString)
			|| ((thisString) != null && thisString.equals(otherString));
	}

	/**
	 * String.equals matches only a String with the same chars, so any other object type is
	 * unequal.
	 */
	public static boolean equalsObject(String thisString, Object otherObject)
	{
		return (thisString) == (otherObject)
			|| ((thisString) != null && thisString.equals(otherObject));
	}

	/**
	 * Identical references, including two nulls, are equal; when exactly one is null the result is
	 * false without calling compareOptions.
	 */
	public static boolean compareOptionsEquals(String thisString, String otherString, short options)
	{
		return (thisString == otherString)
			|| ((thisString != null && otherString != null) && compareOptions(thisString, otherString, options) == 0);
	}

	public static int compareCurrent(String value1, String value2)
	{
		return (CultureInfo.getCurrentCulture()).getCompareInfo().compare(value1, value2, 0L);
	}

	public static int compareWithCase(String value1, String value2, boolean ignoreCase)
	{
		return (CultureInfo.getCurrentCulture()).getCompareInfo().compare(value1, value2, ignoreCase ? 1L : 0L);
	}

	/**
	 * Unlike the equals and contains variants, a null culture throws here instead of falling back
	 * to the current one.
	 */
	public static int compareWithCulture(String strA, String strB, boolean ignoreCase, CultureInfo culture)
	{
		if (culture == null)
			throw new ArgumentNullException(StringCipher.decryptString(""));

		long options = (ignoreCase ? 1L : 0L);
		return culture.getCompareInfo().compare(strA, strB, options);
	}

	public static int compareSubstring(String strA, int startA, String strB, int startB, int length)
	{
		return compareSubstringWithCulture(strA, startA, strB, startB, length, false, CultureInfo.getCurrentCulture());
	}

	public static int compareSubstringCase(String strA, int startA, String strB, int startB, int length, boolean ignoreCase)
	{
		return compareSubstringWithCulture(strA, startA, strB, startB, length, ignoreCase, CultureInfo.getCurrentCulture());
	}

	/**
	 * A length of 0 returns 0 before any null or range check. A null string sorts before any
	 * non-null one, and two nulls are equal.
	 */
	public static int compareSubstringWithCulture(String strA, int startA, String strB, int startB, int length, boolean ignoreCase, CultureInfo culture)
	{
		if (culture == null)
			throw new ArgumentNullException(FormatMessages.decode(""));
		if (length == 0)
			return 0;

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

		if (startA > strA.length() || startB > strB.length())
			throw new ArgumentException();

		if (startA < 0 || startB < 0)
			throw new ArgumentException();

		if (length < 0)
			throw new ArgumentException();

		long options = (ignoreCase ? 1L : 0L);

		// Each side's length is clipped to what remains after its start, so "hello" from 3 with
		// length 5 compares only "lo".
		int lengthA = length;
		int lengthB = length;

		if (length > strA.length() - startA)
			lengthA = strA.length() - startA;

		if (length > strB.length() - startB)
			lengthB = strB.length() - startB;

		return culture.getCompareInfo().compare(strA, startA, lengthA, strB, startB, lengthB, options);
	}

	/**
	 * Ordinal and OrdinalIgnoreCase go to the plain Java comparisons below; the four culture cases
	 * go through compareWithCulture.
	 */
	public static int compareOptions(String strA, String strB, short options)
	{
		int result;
		switch (options)
		{
			case StringComparison.CurrentCulture:
				result = compareWithCulture(strA, strB, false, CultureInfo.getCurrentCulture());
				break;
			case StringComparison.CurrentCultureIgnoreCase:
				result = compareWithCulture(strA, strB, true, CultureInfo.getCurrentCulture());
				break;
			case StringComparison.InvariantCulture:
				result = compareWithCulture(strA, strB, false, CultureInfo.getInvariantCulture());
				break;
			case StringComparison.InvariantCultureIgnoreCase:
				result = compareWithCulture(strA, strB, true, CultureInfo.getInvariantCulture());
				break;
			case StringComparison.Ordinal:
				result = compareOrdinal(strA, strB);
				break;
			case StringComparison.OrdinalIgnoreCase:
				result = compareIgnoreCase(strA, strB);
				break;
			default:
				String message = format(StringCipher.decryptString(""), options);
				throw new ArgumentException(message + StringCipher.decryptString("") + StringCipher.decryptString(""));
		}

		return result;
	}

	/**
	 * String.compareTo orders by UTF-16 code unit values. Two nulls compare equal, and a non-null
	 * first argument against a null second gives 1.
	 */
	public static int compareOrdinal(String strA, String strB)
	{
		if (strA == null && strB == null)
			return 0;

		if (strB == null)
			return 1;

		return strA.compareTo(strB);
	}

	/**
	 * Compares up to length chars from each offset, clipped at each string's end, with
	 * String.compareTo: ("abcd", 2, "xcd", 1, 5) compares "cd" with "cd" and returns 0.
	 */
	public static int compareRegion(String thisString, int ownerOffset, String otherString, int otherOffset, int length)
	{
		if (ownerOffset > thisString.length() || otherOffset > otherString.length())
			throw new ArgumentException();

		if (ownerOffset < 0 || otherOffset < 0)
			throw new ArgumentException();

		if (length < 0)
			throw new ArgumentException();

		String substringThis1 = thisString.substring(ownerOffset, Math.min((ownerOffset + length), thisString.length()));
		String substringOther1 = otherString.substring(otherOffset, Math.min((otherOffset + length), otherString.length()));
		return substringThis1.compareTo(substringOther1);
	}

	/**
	 * String.compareToIgnoreCase converts each char pair's case before comparing and does not use
	 * any culture.
	 */
	public static int compareIgnoreCase(String value1, String value2)
	{
		return value1.compareToIgnoreCase(value2);
	}

	/**
	 * An empty value is found at 0, even in an empty source. The search uses the current culture's
	 * compare info with the same options value that the Ordinal cases pass elsewhere in this
	 * class.
	 */
	public static int indexOfString(String source, String value)
	{
		if (source == null)
			throw new NullReferenceException();

		if (value == null)
			throw new ArgumentNullException(MessageStrings.decode(""));

		if (value.length() == 0)
			return 0;

		if (source.length() == 0)
			return -1;

		return (CultureInfo.getCurrentCulture()).getCompareInfo().indexOf(source, value, 0, source.length(), 1073741824L);
	}

	/**
	 * The third argument is used as the start index, and the rest of the string, source.length() -
	 * count chars, is searched.
	 */
	public static int indexOfStringFrom(String source, String value, int count)
	{
		if (source == null)
			throw new NullReferenceException();

		return indexOfStringRange(source, value, count, source.length() - count);
	}

	public static int indexOfChar(String source, char value)
	{
		if (source == null)
			throw new NullReferenceException();

		return indexOfCharAt(source, value, 0);
	}

	/**
	 * A startIndex equal to the length returns -1 without searching.
	 */
	public static int indexOfCharAt(String source, char value, int startIndex)
	{
		if (source == null)
			throw new NullReferenceException();
		if (startIndex < 0)
			throw new ArgumentOutOfRangeException(MessageStrings.decode(""), MessageStrings.decode(""));

		if (startIndex > source.length())
			throw new ArgumentOutOfRangeException(MessageStrings.decode(""), MessageStrings.decode(""));

		if ((startIndex == 0 && source.length() == 0) || startIndex == source.length())
			return -1;

		return source.indexOf(value, startIndex);
	}

	public static int indexOfCharRange(String source, char value, int startIndex, int count)
	{
		if (source == null)
			throw new NullReferenceException();
		if (startIndex < 0 || startIndex > source.length())
			throw new ArgumentOutOfRangeException(StringCipher.decryptString(""),
				StringCipher.decryptString(""));

		if (count < 0)
			throw new ArgumentOutOfRangeException(StringCipher.decryptString(""),
				StringCipher.decryptString(""));

		if (startIndex > source.length() - count)
			throw new ArgumentOutOfRangeException(StringCipher.decryptString(""),
				StringCipher.decryptString(""));

		if ((startIndex == 0 && source.length() == 0) || startIndex == source.length())
			return -1;

		if (count == 0)
			return -1;

		// Searches from startIndex to the end and drops hits outside the window: "abcabc" with
		// 'a', startIndex 1 and count 2 finds 3, which is not below 3, so the result is -1.
		int index = source.indexOf(value, startIndex);
		if ((index >= (startIndex + count)))
		{
			return -1;
		}
		return index;
	}

	public static int indexOfOptions(String source, String value, short options)
	{
		if (source == null)
			throw new NullReferenceException();

		return indexOfWithOptions(source, value, 0, source.length(), options);
	}

	public static int indexOfStringOptions(String source, String value, int startIndex, short options)
	{
		if (source == null)
			throw new NullReferenceException();
		return indexOfWithOptions(source, value, startIndex, source.length() - startIndex, options);
	}

	/**
	 * Each StringComparison case picks a culture and an options value, and the compare info's
	 * indexOf does the search; value, startIndex and count are passed on without checks here, and
	 * any other option value throws.
	 */
	public static int indexOfWithOptions(String source, String value, int startIndex, int count, short options)
	{
		if (source == null)
			throw new NullReferenceException();

		switch (options)
		{
			case StringComparison.CurrentCulture:
				return (CultureInfo.getCurrentCulture()).getCompareInfo().indexOf(source, value, startIndex, count, 0L);
			case StringComparison.CurrentCultureIgnoreCase:
				return (CultureInfo.getCurrentCulture()).getCompareInfo().indexOf(source, value, startIndex, count, 1L);
			case StringComparison.InvariantCulture:
				return (CultureInfo.getInvariantCulture()).getCompareInfo().indexOf(source, value, startIndex, count, 0L);
			case StringComparison.InvariantCultureIgnoreCase:
				return (CultureInfo.getInvariantCulture()).getCompareInfo().indexOf(source, value, startIndex, count, 1L);
			case StringComparison.Ordinal:
				return (CultureInfo.getInvariantCulture()).getCompareInfo().indexOf(source, value, startIndex, count, 1073741824L);
			case StringComparison.OrdinalIgnoreCase:
				return (CultureInfo.getInvariantCulture()).getCompareInfo().indexOf(source, value, startIndex, count, 268435456L);
			default:
				throw new ArgumentException(format(StringCipher.decryptString(""), options),
					StringCipher.decryptString(""));
		}
	}

	/**
	 * endIndex is used as a count: the search covers endIndex chars from startIndex, and the check
	 * keeps startIndex + endIndex within the length. An empty value is found at startIndex.
	 */
	public static int indexOfStringRange(String source, String value, int startIndex, int endIndex)
	{
		if (source == null)
			throw new NullReferenceException();

		if (value == null)
			throw new ArgumentNullException(ExceptionMessages.decode(""));

		if (startIndex < 0 || startIndex > source.length())
			throw new ArgumentOutOfRangeException(ExceptionMessages.decode(""), ExceptionMessages.decode(""));

		if (endIndex < 0 || startIndex > (source.length() - endIndex))
			throw new ArgumentOutOfRangeException(ExceptionMessages.decode(""), ExceptionMessages.decode(""));

		if (value.length() == 0)
			return startIndex;

		if (startIndex == 0 && source.length() == 0)
			return -1;

		if (endIndex == 0)
			return -1;

		return (CultureInfo.getCurrentCulture()).getCompareInfo().indexOf(source, value, startIndex, endIndex);
	}

	/**
	 * Null elements become EMPTY and all others their toString result.
	 */
	private static String[] toStringArray(Object[] objects)
	{
		String[] result = new String[objects.length];
		for (int i = 0, objectsLength = objects.length; i < objectsLength; i++)
		{
			result[i] = objects[i] == null ? EMPTY : objects[i].toString();
		}
		return result;
	}

	/**
	 * Sums the lengths first so the builder is allocated once at the exact size; null entries are
	 * skipped in both passes.
	 */
	private static StringBuilder concatBuilder(String[] strings)
	{
		int length = 0;
		for (String str : strings)
		{
			if (str != null)
				length += str.length();
		}
		StringBuilder builder = new StringBuilder(length);
		for (String str : strings)
		{
			if (str != null)
				builder.append(str);
		}
		return builder;
	}

	/**
	 * A null array gives null rather than an empty string, and null elements add nothing.
	 */
	public static String concatAll(String... strings)
	{
		if (strings == null)
			return null;
		if (strings.length == 0)
			return "";
		return concatBuilder(strings).toString();
	}

	/**
	 * Objects are turned into text before joining, so ("n=", 5, null) gives "n=5".
	 */
	public static String concatObjects(Object... objects)
	{
		if (objects == null)
			return null;
		if (objects.length == 0)
			return "";
		return concatBuilder(toStringArray(objects)).toString();
	}

	/**
	 * Follows indexOfString's rules, so an empty value is always found.
	 */
	public static boolean containsString(String source, String value)
	{
		if (source == null)
			throw new NullReferenceException();

		return indexOfString(source, value) != -1;
	}

	/**
	 * A startIndex of 0 returns the same instance before the range check; a startIndex equal to
	 * the length gives an empty string.
	 */
	public static String substringFrom(String source, int startIndex)
	{
		if (source == null)
			throw new NullReferenceException();

		if (startIndex == 0)
			return source;

		if (startIndex < 0 || startIndex > source.length())
			throw new ArgumentOutOfRangeException(ExceptionMessages.decode(""));

		return source.substring(startIndex);
	}

	/**
	 * The last check compares startIndex with length minus the requested length so the sum cannot
	 * overflow. A request that covers the whole string returns source itself.
	 */
	public static String substring(String source, int startIndex, int length)
	{
		if (source == null)
			throw new NullReferenceException();
		if (length < 0)
			throw new ArgumentOutOfRangeException(FormatMessages.decode(""), FormatMessages.decode(""));
		if (startIndex < 0)
			throw new ArgumentOutOfRangeException(FormatMessages.decode(""), FormatMessages.decode(""));
		if (startIndex > source.length())
			throw new ArgumentOutOfRangeException(FormatMessages.decode(""), FormatMessages.decode(""));
		if (startIndex > (source.length() - length))
			throw new ArgumentOutOfRangeException(FormatMessages.decode(""), FormatMessages.decode(""));

		if (startIndex == 0 && length == source.length())
			return source;

		return source.substring(startIndex, startIndex + length);
	}

	public static char[] toCharArray(String source)
	{
		if (source == null)
			throw new NullReferenceException();

		return toCharArrayRange(source, 0, source.length());
	}

	/**
	 * Copies length chars starting at startIndex into a new array of exactly that size; the bound
	 * check uses subtraction, as in substring.
	 */
	public static char[] toCharArrayRange(String source, int startIndex, int length)
	{
		if (source == null)
			throw new NullReferenceException();

		if (startIndex < 0)
			throw new ArgumentOutOfRangeException(MessageStrings.decode(""), MessageStrings.decode(""));

		if (length < 0)
			throw new ArgumentOutOfRangeException(MessageStrings.decode(""), MessageStrings.decode(""));

		if (startIndex > (source.length() - length))
			throw new ArgumentOutOfRangeException(MessageStrings.decode(""), MessageStrings.decode(""));

		char[] result = new char[length];
		Array.copy(Array.boxing(source.toCharArray()), startIndex, Array.boxing(result), 0, length);
		return result;
	}

	public static String toUpperCurrent(String input)
	{
		if (input == null)
			throw new NullReferenceException();

		return toUpperWithCulture(input, CultureInfo.getCurrentCulture());
	}

	public static String toUpperWithCulture(String input, CultureInfo culture)
	{
		if (input == null)
			throw new NullReferenceException();

		if (culture == null)
			throw new ArgumentNullException(ExceptionMessages.decode(""));

		return input.toUpperCase(CultureInfo.toLocale(culture));
	}

	public static String toUpperInvariant(String input)
	{
		if (input == null)
			throw new NullReferenceException();

		return toUpperWithCulture(input, CultureInfo.getInvariantCulture());
	}

	/**
	 * Only these boxed types and BigDecimal take the ObjectFormatter path in formatInto; other
	 * values, such as a Character, go to the IFormattable or toString branches.
	 */
	private static boolean isNumeric(Object value)
	{
		boolean result = false;

		if (value instanceof Byte || value instanceof Short || value instanceof Integer || value instanceof Long
				|| value instanceof Double || value instanceof Float || value instanceof java.math.BigDecimal)
		{

			result = true;
		}

		return result;
	}

	// ---- the names other callers use (a comparison argument is a StringComparison value) ----

	public static boolean startsWithAt(String source, String value, short comparisonType)
	{
		// This method and the ones after it pass their arguments unchanged to the inherited
		// three-argument startsWith, equals, contains or indexOf, with comparisonType forwarded as
		// given.
		return startsWith(source, value, comparisonType);
	}

	public static boolean isClassPrefix(String source, String value, short comparisonType)
	{
		return startsWith(source, value, comparisonType);
	}

	public static boolean isClassMatch(String source, String value, short comparisonType)
	{
		// isClassMatch, equalsPrefix, equalsWithCodePage and equalsInEncoding all give the same
		// result for the same arguments.
		return equals(source, value, comparisonType);
	}

	public static boolean equalsPrefix(String source, String value, short comparisonType)
	{
		return equals(source, value, comparisonType);
	}

	public static boolean equalsWithCodePage(String source, String value, short comparisonType)
	{
		return equals(source, value, comparisonType);
	}

	public static boolean equalsInEncoding(String source, String value, short comparisonType)
	{
		return equals(source, value, comparisonType);
	}

	public static boolean containsFlag(String source, String value, short comparisonType)
	{
		return contains(source, value, comparisonType);
	}

	public static int indexOfValue(String source, String value, short comparisonType)
	{
		return indexOf(source, value, comparisonType);
	}

	/** The index of value in source at or after startIndex, compared by char value; -1 if absent. */
	public static int ordinalIndexOfFrom(String source, String value, int startIndex)
	{
		if (source == null)
			throw new NullReferenceException();
		// String.indexOf compares chars exactly with no culture rules and treats a negative
		// startIndex as 0.
		return source.indexOf(value, startIndex);
	}

	/** The value without one pair of surrounding double quotes. */
	public static String unquote(String value)
	{
		// Both ends must be quotes and the length at least 2, so a lone '"' is returned unchanged
		// and only the outermost pair is removed.
		if (value != null && value.length() >= 2 && value.charAt(0) == '"' && value.charAt(value.length() - 1) == '"')
			return value.substring(1, value.length() - 1);
		return value;
	}

	/** The rest of source from startIndex on. */
	public static String right(String source, int startIndex)
	{
		// right, skip and section call String.substring directly, so bad indexes raise
		// StringIndexOutOfBoundsException rather than this class's range exception.
		return source.substring(startIndex);
	}

	/** The rest of source after its first count chars. */
	public static String skip(String source, int count)
	{
		return source.substring(count);
	}

	/** The length chars of source from startIndex on. */
	public static String section(String source, int startIndex, int length)
	{
		return source.substring(startIndex, startIndex + length);
	}

	public static String trimValue(String value)
	{
		// String.trim removes every char up to U+0020 from both ends, which is a different set
		// from the one trim(String) uses through skipWhitespace.
		return value.trim();
	}

	/** The strings one after another (null ones as empty). */
	public static String joinValues(String[] values)
	{
		// Concatenates without separators; a null array throws from the for-each loop.
		StringBuilder result = new StringBuilder();
		for (String value : values)
		{
			if (value != null)
				result.append(value);
		}
		return result.toString();
	}

	public static String replaceLineBreaks(String source, char oldChar, char newChar)
	{
		// Passes through to replaceChar, so any char pair is replaced and a null source throws
		// NullReferenceException.
		return replaceChar(source, oldChar, newChar);
	}

	/** The extension of a file name with its dot (".txt"), or "" where it has none. */
	public static String getExtension(String path)
	{
		if (path == null)
			return null;
		int dot = path.lastIndexOf('.');
		// The last '/', '\\' or ':' marks where the file name starts, so a dot before it belongs
		// to a directory: "dir.v1/file" has dot 3 and separator 6 and gives "". A trailing dot, as
		// in "name.", also gives "".
		int separator = Math.max(path.lastIndexOf('/'), Math.max(path.lastIndexOf('\\'), path.lastIndexOf(':')));
		if (dot <= separator || dot == path.length() - 1)
			return EMPTY;
		return path.substring(dot);
	}

	/**
	 * Takes the culture explicitly and follows the same rules as compareSubstringWithCulture,
	 * including the throw on a null culture.
	 */
	public static int compareSubstringCase(String strA, int startA, String strB, int startB, int length, boolean ignoreCase, CultureInfo culture)
	{
		return compareSubstringWithCulture(strA, startA, strB, startB, length, ignoreCase, culture);
	}

	public static String concatAll(Object[] values)
	{
		// Passes through to concatObjects: a null array gives null and null elements become empty.
		return concatObjects(values);
	}
}
