package com.aspose.email.private_.encoding;

import com.aspose.email.system.DateTime;
import com.aspose.email.internal.util.Guid;

/**
 * Implements .NET composite formatting ("{index[,alignment][:formatString]}")
 * on top of a StringBuffer, since it is inconsistent with the Java format.
 */
public final class StringFormatter
{
	/**
	 * Add repeatCount spaces to target string
	 *
	 * @param target      where to print the string
	 * @param repeatChar  The fill character; spaces are always written.
	 * @param repeatCount The number of spaces to append.
	 * @return StringBuffer
	 */
	private static StringBuffer appendRepeat(StringBuffer target, char repeatChar, int repeatCount)
	{
		if (repeatCount == 0)
			return target;
		if (repeatCount < 0)
			throw new IllegalArgumentException("repeatCount is negative!");

		char[] tempArray = new char[repeatCount];

		for (int i = 0; i < repeatCount; i++)
		{
			tempArray[i] = ' ';
		}

		target.append(tempArray);
		return target;
	}

	/**
	 * Core Formatted Method
	 *
	 * @param target The buffer to append to
	 * @param format Formatting strings with .net
	 * @param values Array of Objects
	 * @return StringBuffer
	 */
	public static StringBuffer appendFormat(StringBuffer target, String format, Object[] values)
	{
		if (format == null || values == null)
			throw new IllegalArgumentException((format == null) ? "format" : "args");
		// The format is unescaped in place inside this copy. The write index ch2 never passes the
		// read index curIndex, so unread characters are never overwritten.
		char[] chars = format.toCharArray();
		int curIndex = 0;
		int endIndex = chars.length;
		// Each pass copies literal text up to the next placeholder, then formats that one item.
		while (true)
		{
			// Copy the literal text up to the next single '{', unescaping }} and {{ in place.
			int formatStartIndex = curIndex;
			int ch2 = curIndex;
			while (curIndex < endIndex)
			{
				char ch = chars[curIndex++];
				if (ch == '}')
					if (curIndex < endIndex && chars[curIndex] == '}') // Two '}}' give one '}'
						curIndex++;
					else
						throw new IllegalArgumentException("Invalid Format String at position: " + curIndex);
				if (ch == '{')
					if (curIndex < endIndex && chars[curIndex] == '{') // Two '{{' give one '{'
						curIndex++;
					else
					{
						// Step back so curIndex rests on the lone '{'. A '{' as the last character
						// also lands here and fails below.
						curIndex--;
						break;
					}

				chars[ch2++] = ch;
			}
			if (ch2 > formatStartIndex)
				target.append(chars, formatStartIndex, ch2 - formatStartIndex);
			if (curIndex == endIndex)
				return target;
			curIndex++; // curIndex now points past the '{'.
			char ch;
			// A '{' with no digit after it leaves the loop and throws at the end of the method.
			if (curIndex == endIndex || (ch = chars[curIndex]) < '0' || ch > '9')
				break;

			int arg = 0;
			do
			{
				// Digits accumulate in base 10, e.g. "{12" gives 12. The cap of 1000000 stops int
				// overflow; longer numbers then fail the range check.
				arg = arg * 10 + ch - '0';
				curIndex++;
				if (curIndex == endIndex)
					throw new IllegalArgumentException("Invalid Format String at position: " + curIndex);
			}
			while (((ch = chars[curIndex]) >= '0' && ch <= '9') && arg < 1000000);
			// The index must address an existing element of values.
			if (arg >= values.length)
			{
				throw new IllegalArgumentException("Invali" + "d Format String at position: " + curIndex);
			}
			while (curIndex < endIndex && (ch = chars[curIndex]) == ' ')
				curIndex++; // Skip blank

			boolean leftJustify = false; // Left alignment.
			int width = 0;
			// Alignment is an optional "-" (left-justify) followed by digits, parsed and capped
			// like the index.
			if (ch == ',')
			{
				curIndex++;
				while (curIndex < endIndex && chars[curIndex] == ' ')
					curIndex++;
				if (curIndex == endIndex) // Gets a width.
					throw new IllegalArgumentException("Invalid Format String at position: " + curIndex);

				if ((ch = chars[curIndex]) == '-')
				{
					leftJustify = true;
					curIndex++;
					if (curIndex == endIndex)
					{
						throw new IllegalArgumentException("Invalid Format String at position: " + curIndex);
					}
					ch = chars[curIndex];
				}

				if (ch < '0' || ch > '9')
					throw new
							IllegalArgumentException("Invalid Format String at position: " + curIndex);

				do
				{
					width = width * 10 + ch - '0';
					curIndex++;
					if (curIndex == endIndex)
					{
						throw new IllegalArgumentException("Invalid Format String at position: " + curIndex);
					}
				}
				while (((ch = chars[curIndex]) >= '0' && ch <= '9') && width < 1000000);
			}
			while (curIndex < endIndex && (ch = chars[curIndex]) == ' ')
				curIndex++; // Skip blank

			Object arg2 = values[arg];
			String itemFormatSpec = null;

			// get format specifiers
			if (ch == ':')
			{
				curIndex++;
				formatStartIndex = curIndex;
				ch2 = curIndex;

				while (true)
				{
					if (curIndex == endIndex)
					{
						throw new IllegalArgumentException("Invalid Format String at position: " + curIndex);
					}
					ch = chars[curIndex++];
					if (ch == '{')
						if (curIndex < endIndex && chars[curIndex] == '{')
							curIndex++;
						else
							throw new IllegalArgumentException("Invali" + "d Format String at position: " + curIndex);
					else if (ch == '}')
						if (curIndex < endIndex && chars[curIndex] == '}')
							curIndex++;
						else // Format specifier truncated
						{
							curIndex--;
							break;
						}
					chars[ch2++] = ch;
				}
				if (ch2 > formatStartIndex)
					itemFormatSpec = new String(chars, formatStartIndex, ch2 - formatStartIndex);
			}
			// Whatever follows the index, width and specifier must be the closing '}'.
			if (ch != '}')
				throw new IllegalArgumentException("Invalid Format String at position: " + curIndex);
			curIndex++;

			String itemString;
			// Null items print as empty. Strings, and items without a specifier, always use
			// toString and ignore the format.
			if (arg2 == null)
				itemString = "";
			else if (arg2 instanceof String || itemFormatSpec == null)
			{
				itemString = arg2.toString();
			}
			else
			{
				if (arg2 instanceof Number)
				{
					itemString = com.aspose.ms.System.StringHelper.formatValue(arg2, itemFormatSpec);
				}
				else
				{
					if ((arg2 instanceof Guid))
					{
						itemString = ((Guid)arg2).toString(itemFormatSpec);
					}
					else if (arg2 instanceof DateTime)
					{
						itemString = ((DateTime)arg2).toString(itemFormatSpec);
					}
					else
					{
						itemString = arg2.toString();
					}
				}
			}

			if (itemString == null)
				itemString = "";
			// Width pads but never truncates. For "ab", "{0,5}" gives three spaces then "ab", and
			// "{0,-5}" gives "ab" then three spaces.
			int pad = width - itemString.length();
			if (!leftJustify && pad > 0)
			{
				appendRepeat(target, ' ', pad);
			}

			target.append(itemString);

			if (leftJustify && pad > 0)
			{
				appendRepeat(target, ' ', pad);
			}
		}
		// Reached only from the break after a '{' that has no digit after it.
		throw new IllegalArgumentException("Invalid Format String at position: " + curIndex);
	}
}
