/*
 * Turns a DateTime into text by walking a custom format string one token at a time. Each run of a
 * pattern letter is measured with countRepeatedChar, numbers are zero-padded by appendPadded, and
 * quoted text is copied by readQuotedLiteral. Names, separators and calendar fields come from the
 * given DateTimeFormatInfo. The getPattern methods map a single standard format character to a
 * pattern from the same info object and report two flags through one-element boolean arrays.
 */
package com.aspose.email.internal.util;

import com.aspose.email.internal.calendar.DateTimeFormatInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

import java.util.TimeZone;
import com.aspose.email.internal.core.IntFormatter;

public class DateTimeFormatter
{
	/**
	 * Returns the length of the run of formatElement that starts at pos, counting pos itself, so
	 * the result is at least 1. Example: "yyyy-MM" at pos 0 advances past the four y's, stops at
	 * '-' and returns 4.
	 */
	public static int countRepeatedChar(String format, int pos,
			char formatElement)
	{
		int numberOfChars = pos + 1;
		int formatLength = format.length();

		while (numberOfChars < formatLength
				&& format.charAt(numberOfChars) == formatElement)
			numberOfChars++;

		return numberOfChars - pos;
	}

	/**
	 * Writes digits right to left into the tail of a 16-char buffer, then left-pads with '0' until
	 * length digits exist; longer values are never truncated. Example: value 7, length 2 gives
	 * "07", while value 123, length 2 gives "123". Digits plus padding must fit in the 16 slots.
	 */
	public static void appendPadded(StringBuilder sb, int value, int length)
	{
		char[] str = new char[16];
		int startPos = 16;

		do
		{
			startPos--;
			str[startPos] = (char) ('0' + value % 10);
			value /= 10;
			length--;
		} while (value > 0);

		while (length-- > 0)
		{
			startPos--;
			str[startPos] = '0';
		}

		sb.append(new String(str, startPos, (16 - startPos)));
	}

	/**
	 * i must point at the opening quote, and the closing quote must be the same character.
	 * Characters up to it are appended, and a backslash makes the next character literal. The
	 * return value counts both quotes, so for "'ab'" at 0 it is 4. A trailing backslash or a
	 * missing closing quote throws FormatException.
	 */
	public static int readQuotedLiteral(String format, int i,
			StringBuilder result)
	{
		
		int length = format.length();
		int quoteChar = i;
		char quoteSymbol = format.charAt(i++);
		
		while (i < length)
		{
			char symbol = format.charAt(i++);
			
			if (symbol == quoteSymbol)
				return i - quoteChar;
				
			if (symbol == '\\')
			{
				if (i >= length)
				{
					throw new FormatException(
							ExceptionResources
									.decode(""));
				}

				symbol = format.charAt(i++);
			}

			result.append(symbol);
		}
		
		throw new FormatException(
				ExceptionResources
						.decode(""));
	}

	public static String getPattern(char formatChar, DateTimeFormatInfo info,
			boolean[] hasUctoken, boolean[] canBeAm)
	{
		// Same lookup with throwOnError false.
		return getPattern(formatChar, info, hasUctoken, canBeAm, false);
	}

	/**
	 * Both flags are reset first, so callers see only what this character sets. An unrecognized
	 * character leaves pattern null. For 'r', 'R' and 'u', hasUctoken copies throwOnError. With
	 * throwOnError true, 'U' breaks out early and returns null.
	 */
	public static String getPattern(char formatChar, DateTimeFormatInfo info,
			boolean[] hasUctoken, boolean[] canBeAm, boolean throwOnError)
	{
		String pattern = null;
		hasUctoken[0] = false;
		canBeAm[0] = false;

		switch (formatChar)
		{
		case 'r':
		case 'R':
			pattern = info.getYearMonthPattern();
			hasUctoken[0] = throwOnError;
			canBeAm[0] = true;
			break;
		case 'U':
			if (throwOnError == true)
				break;

			pattern = info.getMonthDayPattern();
			hasUctoken[0] = true;
			break;
		case 's':
			pattern = info.getAMDesignator();
			canBeAm[0] = true;
			break;
		case 'u':
			pattern = info.getPMDesignator();
			hasUctoken[0] = throwOnError;
			canBeAm[0] = true;
			break;
		case 'Y':
		case 'y':
			pattern = info.getUniversalDateTimePattern();
			break;
		case 'M':
		case 'm':
			pattern = info.getSortableDateTimePattern();
			break;
		case 'O':
		case 'o':
			pattern = info.getEmptyPattern();
			canBeAm[0] = true;
			break;
		case 'd':
			pattern = info.getShortTimePattern();
			break;
		case 'D':
			pattern = info.getLongTimePattern();
			break;
		case 't':
			pattern = info.getFullDateTimePattern();
			break;
		case 'f':
			pattern = StringUtils.concat(new String[]{info.getLongTimePattern(), ExceptionResources.decode(""), info.getFullDateTimePattern()});
			break;
		case 'T':
			pattern = info.getRfc1123Pattern();
			break;
		case 'F':
			pattern = info.getMonthDayPattern();
			break;
		case 'G':
			pattern = StringUtils.concat(new String[]{info.getShortTimePattern(), ExceptionResources.decode(""), info.getRfc1123Pattern()});
			break;
		case 'g':
			pattern = StringUtils.concat(new String[]{info.getShortTimePattern(), ExceptionResources.decode(""), info.getFullDateTimePattern()});
		}

		return pattern;
	}

	/**
	 * Same table as getPattern, except that the joining string comes from StringResources, and 'U'
	 * and 'F' build composite patterns from the long-time and RFC 1123 patterns.
	 */
	public static String getPatternWithSeparator(char formatChar,
			DateTimeFormatInfo info, boolean[] hasUctoken, boolean[] canBeAm,
			boolean throwOnError)
	{
		String pattern = null;
		hasUctoken[0] = false;
		canBeAm[0] = false;

		switch (formatChar)
		{
		case 'r':
		case 'R':
			pattern = info.getYearMonthPattern();
			hasUctoken[0] = throwOnError;
			canBeAm[0] = true;
			break;
		case 'U':
			if (throwOnError == true)
				break;

			pattern = StringUtils.concat(new String[]{info.getLongTimePattern(),
					StringResources.decode(""),
					info.getRfc1123Pattern()});
			hasUctoken[0] = true;
			break;
		case 's':
			pattern = info.getAMDesignator();
			canBeAm[0] = true;
			break;
		case 'u':
			pattern = info.getPMDesignator();
			hasUctoken[0] = throwOnError;
			canBeAm[0] = true;
			break;
		case 'Y':
		case 'y':
			pattern = info.getUniversalDateTimePattern();
			break;
		case 'M':
		case 'm':
			pattern = info.getSortableDateTimePattern();
			break;
		case 'O':
		case 'o':
			pattern = info.getEmptyPattern();
			canBeAm[0] = true;
			break;
		case 'd':
			pattern = info.getShortTimePattern();
			break;
		case 'D':
			pattern = info.getLongTimePattern();
			break;
		case 't':
			pattern = info.getFullDateTimePattern();
			break;
		case 'f':
			pattern = StringUtils.concat(new String[]{info.getLongTimePattern(),
					StringResources.decode(""),
					info.getFullDateTimePattern()});
			break;
		case 'T':
			pattern = info.getRfc1123Pattern();
			break;
		case 'F':
			pattern = StringUtils.concat(new String[]{info.getLongTimePattern(),
					StringResources.decode(""),
					info.getRfc1123Pattern()});
			break;
		case 'G':
			pattern = StringUtils.concat(new String[]{info.getShortTimePattern(),
					StringResources.decode(""),
					info.getRfc1123Pattern()});
			break;
		case 'g':
			pattern = StringUtils.concat(new String[]{info.getShortTimePattern(),
					StringResources.decode(""),
					info.getFullDateTimePattern()});
		}

		return pattern;
	}
	
    public static String format(DateTime date, String format, DateTimeFormatInfo dtfi) {
        // Passes a null offset, so the 'z' and 'K' tokens fall back to the default time zone.
        return format(date.Clone(), null, format, dtfi);
    }

	public static String format(DateTime date, TimeSpan utcOffset,
			String format, DateTimeFormatInfo dtfi)
	{
		StringBuilder result = new StringBuilder(format.length() + 10);
		int formatLength = format.length();        
		int tokenLen = 0;
        
		// Every case must set tokenLen to at least 1, or i would stop advancing. tokenLen is reset
		// at the top of each pass for that reason.
		for (int i = 0; i < formatLength; i += tokenLen)
		{
			tokenLen = 0;
			char firstChar = format.charAt(i);

			switch (firstChar)
			{
			// A backslash copies the following character literally and consumes both; a backslash
			// in the last position throws.
			case '\\':
				if (i >= format.length() - 1)
				{
					throw new FormatException(
							ErrorMessages.decode(""));
				}

				tokenLen = 2;
				result.append(format.charAt(i + 1));
				break;
			// Only the '%' is consumed, so in "%d" the 'd' is then handled as an ordinary token on
			// the next pass. A lone trailing '%' or "%%" throws.
			case '%':
			{
				if (i >= format.length() - 1)
				{
					throw new FormatException(
							ErrorMessages.decode(""));
				}

				if (format.charAt(i + 1) == '%')
					throw new FormatException(
							ErrorMessages.decode(""));

				tokenLen = 1;
			}
				break;
			case '/':
			{
				result.append(dtfi.getLongDatePattern());
				tokenLen = 1;
			}
				break;
			case ':':
			{
				result.append(dtfi.getShortDatePattern());
				tokenLen = 1;
			}
				break;

			case '"':
			case '\'':
			{
				tokenLen = readQuotedLiteral(format, i, result);
			}
				break;

			default:
				result.append(firstChar);
				tokenLen = 1;
				break;
			case 'h': // time 12:00:00
			{
				tokenLen = countRepeatedChar(format, i, firstChar);

				// Maps hours to the 12-hour clock: hour 0 becomes 12 and hour 13 becomes 1. A
				// single 'h' is unpadded, and any longer run pads to 2 digits.
				int tempTime = date.getHour() % 12;
				if (tempTime == 0)
					tempTime = 12;

				appendPadded(result, tempTime, (tokenLen == 1) ? 1 : 2);
			}
				break;
			case 'H': // time 24:00:00
			{
				tokenLen = countRepeatedChar(format, i, firstChar);
				appendPadded(result, date.getHour(), (tokenLen == 1)
						? 1
						: 2);
			}
				break;
			case 'm':
			{
				tokenLen = countRepeatedChar(format, i, firstChar);
				appendPadded(result, date.getMinute(), (tokenLen == 1)
						? 1
						: 2);
			}
				break;
			case 's':
			{
				tokenLen = countRepeatedChar(format, i, firstChar);
				appendPadded(result, date.getSecond(), (tokenLen == 1)
						? 1
						: 2);
			}
				break;
			case 'F':
			case 'f':
			{
				boolean removeTrailingZeroes = (firstChar == 'F');
				tokenLen = countRepeatedChar(format, i, firstChar);
				// At most 7 digits, the number of 100-nanosecond ticks in one second.
				if (tokenLen > 7) // max number of 100-nanoseconds  digits
				{
					throw new FormatException(
							ErrorMessages.decode(""));
				}

				// ticks % 10^7 is the sub-second part, and dividing by 10^(7 - tokenLen) keeps its
				// leading digits. Example: a sub-second part of 1234567 with "fff" gives 1234567 /
				// 10^4 = 123.
				int fraction = (int)((date.getTicks() % 10000000L)
						/ (long) Math.pow(10, 7 - tokenLen));
				int sbLenBeforeFraction = result.length();
				appendPadded(result, fraction, tokenLen);

				// 'F' strips trailing zeros that this token produced. If the fraction is 0 and a
				// '.' precedes it, the dot is dropped too, so "ss.FFF" at 5.000 seconds yields
				// "05" rather than "05.".
				if (removeTrailingZeroes)
				{
					while (result.length() > sbLenBeforeFraction
							&& result.charAt(result.length() - 1) == '0')
						result.setLength(result.length() - 1);

					if (fraction == 0 && sbLenBeforeFraction > 0
							&& result.charAt(sbLenBeforeFraction - 1) == '.')
						result.setLength(result.length() - 1);
				}
			}
				break;
			case 't':
			{
				tokenLen = countRepeatedChar(format, i, firstChar);
				String designator = (date.getHour() < 12)
						? dtfi.getDateSeparator()
						: dtfi.getTimeSeparator();

				if (tokenLen == 1)
				{
					if (designator.length() >= 1)
						result.append(designator.charAt(0));
				}
				else
					result.append(designator);
			}
				break;
			case 'y': // Year: n-year
				// abbreviated for 2 character values
			{
				tokenLen = countRepeatedChar(format, i, firstChar);
				// One or two y's print the year modulo 100: 2005 with "y" gives "5", with "yy"
				// "05". Longer runs pad the full year, so "yyyyy" gives "02005".
				if (tokenLen <= 2)
				{
					appendPadded(result, dtfi.getCalendar()
							.getYear(date.Clone()) % 100, tokenLen);
				}
				else
				{
					appendPadded(result, dtfi.getCalendar()
							.getYear(date.Clone()), tokenLen);
				}
			}
				break;
			case 'M': // month: Monthname
			{
				tokenLen = countRepeatedChar(format, i, firstChar);
				int month = dtfi.getCalendar().getMonth(date.Clone());

				if (tokenLen <= 2)
					appendPadded(result, month, tokenLen);
				else if (tokenLen == 3)
					result.append(dtfi.getMonthName(month));
				else
				{
					// Check if we are formatting a pattern like "dd MMMM" or "dd MMMM yyyy"
					// The pattern is a tokenized value, so we can just check to see if it contains a "d" character.
					if (hasDayToken(format)
							&& dtfi.getAbbreviatedGenitiveMonthNames() != null
							&& dtfi.getAbbreviatedGenitiveMonthNames().length > 0)
						result.append(dtfi.getAbbreviatedGenitiveMonthNames()[month - 1]);
					else
						result.append(dtfi.getShortMonthName(month));
				}
			}
				break;
			case 'K':
			{
				tokenLen = 1;
				// With no offset passed and a kind other than 2, only kind 1 writes anything, a
				// 'Z'. Every other case writes a sign and an offset, taking the default zone's
				// offset when utcOffset is null.
				if (utcOffset == null
						&& date.getKind() != 2L)
				{
					if (date.getKind() == 1L)
						result.append('Z');
				}
				else
				{
					TimeSpan off = utcOffset != null
							? utcOffset
							: TimeZoneUtils.getUtcOffset(TimeZone.getDefault(), date.Clone()).Clone();
					// The sign comes from the total ticks, so a zero offset gets '+'. Hours and
					// minutes are then printed as absolute values so the sign appears only once.
					if (off.getTicks() >= 0)
						result.append('+');
					else
						result.append('-');
					result.append(IntFormatter.format(Math.abs(off.getHours()),
							ErrorMessages.decode("")));
					result.append(':');
					result.append(IntFormatter.format(Math.abs(off.getMinutes()),
							ErrorMessages.decode("")));
				}
			}
				break;
			case 'd':
			{
				tokenLen = countRepeatedChar(format, i, firstChar);
				if (tokenLen <= 2)
				{
					appendPadded(result, dtfi.getCalendar().getDayOfMonth(date.Clone()), tokenLen == 1 ? 1 : 2);
				}
				else if (tokenLen == 3)
					result.append(dtfi.getDayName(dtfi.getCalendar().getDayOfWeek(date.Clone())));
				else
					result.append(dtfi.getShortDayName(dtfi.getCalendar().getDayOfWeek(date.Clone())));
			}
				break;
			case 'a':
			{
				tokenLen = countRepeatedChar(format, i, firstChar);
				result.append((date.getHour() < 12) ? dtfi.getDateSeparator() : dtfi.getTimeSeparator());
			}
				break;
			case 'g':
			{
				tokenLen = countRepeatedChar(format, i, firstChar);
				// The run length is consumed but does not change the output.
				result.append(dtfi.getEraName(dtfi.getCalendar().getEra(date.Clone())));
			}
				break;
			case 'z':
			{
				tokenLen = countRepeatedChar(format, i, firstChar);
                TimeSpan off = utcOffset != null ? utcOffset : TimeZoneUtils.getUtcOffset(TimeZone.getDefault(), date.Clone()).Clone();
				if (off.getTicks() >= 0)
					result.append('+');
				else
					result.append('-');

				// One z prints the hours without padding, two print them through IntFormatter, and
				// three or more add ':' and the minutes.
				switch (tokenLen)
				{
				case 1:
					result.append(Math.abs(off.getHours())); // without leading zero
					break;
				case 2:
					result.append(IntFormatter.format(Math.abs(off.getHours()),
							ErrorMessages.decode("")));
					break;
				default:
					result.append(IntFormatter.format(Math.abs(off.getHours()),
							ErrorMessages.decode("")));
					result.append(':');
					result.append(IntFormatter.format(Math.abs(off.getMinutes()),
							ErrorMessages.decode("")));
					break;
				}
			}
				break;
			case 'E':
			{
				tokenLen = countRepeatedChar(format, i, firstChar);
				// Only exactly four E's produce output; runs of other lengths are consumed
				// silently.
				if (tokenLen == 4)
					result.append(dtfi.getShortDayName(dtfi.getCalendar().getDayOfWeek(date.Clone())));
			}
				break;
			}
		}

		return result.toString();
	}

	/**
	 * Scans for a 'd' outside single-quoted text, toggling at each apostrophe; double quotes are
	 * not tracked. "dd MMMM" gives true, while "'d' MMMM" gives false.
	 */
	private static boolean hasDayToken(String fmt)
	{
		boolean result = false;
		boolean inQuote = false;

		for (char t : StringUtils.toCharArray(fmt))
		{
			if (t == '\'')
				inQuote = !inQuote;

			if (t == 'd' && !inQuote)
			{
				result = true;
				break;
			}
		}

		return result;
	}
}
