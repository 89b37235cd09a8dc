/*
 * Renders a DateTimeValue as text from a format string and the current culture's
 * DateTimeFormatInfo. format picks a default pattern when none is given and expands a
 * one-character format into a culture pattern through getSpecifierText. formatPattern then scans
 * the pattern left to right, measures each run of a repeated specifier letter with countRun and
 * appends the matching field, literal, separator or offset. Quoted text goes through appendQuoted,
 * and the two offset writers resolve a local offset against the JVM default TimeZone before
 * writing a sign and digits.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.CharUtil;
import com.belvovio.parser.internal.conversion.DateTimeHelper;
import com.belvovio.parser.internal.conversion.IntFormatter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.MathHelper;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.core.shared.runtime.impl.globalization.Culture;
import com.belvovio.parser.internal.core.shared.runtime.impl.globalization.DateTimeFormatInfo;
import com.belvovio.parser.internal.core.shared.runtime.impl.globalization.InvariantCalendar;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;
import com.belvovio.parser.internal.core.shared.runtime.impl.types.NumericConverter;
import com.belvovio.parser.internal.c.a.e.system.CultureInfo;
import com.belvovio.parser.internal.core.shared.runtime.system.DateTimeValue;
import com.belvovio.parser.internal.c.a.e.system.TimeSpanOffset;
import com.belvovio.parser.internal.exceptions.FormatException2;

import java.util.TimeZone;

class DateFormatter {
	private static final String errorMessage = StringDecoder.decode(new byte[] {});
	
	static String format (DateTimeValue date, String format, TimeSpanOffset offset) {
		DateTimeFormatInfo info = Culture.current().getDateTimeFormat(); // Get the dateTimeFormat of the current culture.
		if (InternalStrings.isNullOrEmpty(format)) {
			// With no format, a non-local offset gets the culture's short date and long time
			// patterns joined by a space, plus a trailing piece.
			format = TimeSpanOffset.equalsOffset(offset, TimeSpanOffset.KIND_LOCAL) ? "" : InternalStrings.concatAll(new String[] {info.getShortDatePattern(), " ", info.getLongTimePattern(), StringDecoder.decode(new byte[] {})});
		}
		// Only a one-character format is looked up as a standard specifier; any longer string is
		// treated as a custom pattern.
		if (format.length() == 1)
			format = getSpecifierText(format, info, offset.getAbsolute());
		return formatPattern (date.copy(), format, info, offset.getAbsolute());
	}
	
	private static void appendPadded(TextBuffer builder, int num, int digits) {
		// The width passed on never exceeds 2, so a run such as "sss" formats like "ss".
		if (digits > 2)
			digits = 2;
		builder.append(IntFormatter.formatInt(num, InternalStrings.concatAll(new String[] {"", IntFormatter.toText(digits)})));
	}
	
	/**
	 * Returns the length of the run of ch that begins at start, which is at least 1: "yyyy-" from
	 * index 0 gives 4.
	 */
	private static int countRun(String format, int start, char ch) {
		int length = format.length();
		int i = start + 1;
		while (i < length) {
			if (format.charAt(i) != ch)
				break;
			i++;
		}
		
		return i - start;
	}
	
	private static String formatPattern(DateTimeValue date, String format, DateTimeFormatInfo dateTimeFormat, TimeSpanOffset offset) {
		TextBuffer builder = new TextBuffer();
		// Stays true until a month, year or day field is written; the z specifier passes it on to
		// decide which date supplies a local offset.
		boolean timeOnly = true;
		String[] fractionFormats = new String[] {"0", "00", StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})};
		int startIndex = 0;
		// length of the specifier run currently being formatted
		int tokenLen;
		while (startIndex < format.length()) {
			char ch = format.charAt(startIndex);
			switch (ch) {
			case '"':
			case '\'':
				TextBuffer builder2 = new TextBuffer();
				// Advances past the whole quoted span, quotes included, as counted by
				// appendQuoted.
				startIndex += appendQuoted(format, startIndex, builder2);
				builder.appendObject(builder2);
				continue;
	
			case '%':
				{
					// Formats the next character alone as a custom pattern through a recursive
					// call, which skips the standard-specifier lookup; a trailing or doubled
					// percent sign throws FormatException2.
					int nextChar = ((startIndex < (format.length() - 1)) ? format.charAt(startIndex + 1) : (-1));
					if ((nextChar < 0) || (nextChar == 0x25))
						throw new FormatException2(errorMessage);
					builder.append(formatPattern(date.copy(), CharUtil.charToStringFormat(((char)nextChar), (CultureInfo)Culture.getInvariant()), dateTimeFormat, offset.getAbsolute()));
					startIndex += 2;
					continue;
				}
	
			// Character codes 47 and 58 are '/' and ':', which print the culture's date and time
			// separators.
			case 47:
				builder.append(dateTimeFormat.getDateSeparator());
				startIndex++;
				continue;
	
			case 58:
				builder.append(dateTimeFormat.getTimeSeparator());
				startIndex++;
				continue;
	
			case 0x5c:
				{
					// A backslash as the last character has nothing to escape and throws.
					int escapedChar = ((startIndex < (format.length() - 1)) ? format.charAt(startIndex + 1) : (-1));
					if (escapedChar < 0)
						throw new FormatException2(errorMessage);
					builder.appendInt(escapedChar);
					startIndex += 2;
					continue;
				}
			
			case 70:
			case 102:
				{
					// A run longer than seven letters throws.
					tokenLen = countRun(format, startIndex, ch);
					startIndex += tokenLen;
					if (tokenLen > 7)
						throw new FormatException2(errorMessage);
					// Scales date.getTicks() % 10000 by 1000 and drops 7 - tokenLen digits: ticks
					// ending in 1234 with "fff" give 1234000 / 10^4 = 123.
					long fraction = ((long)(((date.getTicks() % (long)10000) * (long)1000) / ((double)MathHelper.pow(10.0, (double)(7 - tokenLen)))));
					if (ch == 'f')
					{
						builder.append(IntFormatter.formatInt((int)fraction, fractionFormats[tokenLen - 1], Culture.getInvariant()));
						continue;
					}
					// F trims trailing zeros and lowers the width for each one, so 120 with "FFF"
					// prints 12 in two digits; if every digit is zero nothing is printed and a '.'
					// just written is removed.
					int index = tokenLen;
					while (index > 0)
					{
						if (fraction % ((long)10) != (long)0)
							break;
						fraction = (long)(fraction / ((long)10));
						index--;
					}
					if (index > 0)
					{
						builder.append(IntFormatter.formatInt((int)fraction, fractionFormats[index - 1], Culture.getInvariant()));
					}
					else if ((builder.length() > 0) && (builder.charAt((builder.length() - 1)) == '.'))
					{
						builder.remove(builder.length() - 1, 1);
					}
					continue;
				}
	
			case 72:
				{
					tokenLen = countRun(format, startIndex, ch);
					startIndex += tokenLen;
					appendPadded(builder, date.getHour(), tokenLen);
					continue;
				}
	
			case 104:
				{
					tokenLen = countRun(format, startIndex, ch);
					startIndex += tokenLen;
					// Maps hour 0 to 12 and hour 13 to 1 for 12-hour output.
					int hour12 = date.getHour() % 12;
					if (hour12 == 0)
					{
						hour12 = 12;
					}
					appendPadded(builder, hour12, tokenLen);
					continue;
				}
	
			case 0x4b:
				startIndex++;
				appendIsoOffset(date.copy(), offset.getAbsolute(), builder);
				continue;
	
			case 109:
				tokenLen = countRun(format, startIndex, ch);
				startIndex += tokenLen;
				appendPadded(builder, date.getMinute(), tokenLen);
				continue;
	
			case 0x4d:
			{
				tokenLen = countRun(format, startIndex, ch);
				startIndex += tokenLen;
				int month = dateTimeFormat.getCalendar().getMonth(date.copy());
				// One or two Ms print the month number, three print the abbreviated name, and four
				// or more print the full name.
				if (tokenLen <= 2)
				{
					appendPadded(builder, month, tokenLen);
				}
				else if (tokenLen != 3)
				{
					builder.append(dateTimeFormat.getMonthName(month));
				}
				else
				{
					builder.append(dateTimeFormat.getMonthAbbreviatedName(month));
				}
				timeOnly = false;
				continue;
			}
	
			case 0x79:
			{
				int year = dateTimeFormat.getCalendar().getYear(date.copy());
				tokenLen = countRun(format, startIndex, ch);
				startIndex += tokenLen;
				// y and yy keep only the last two digits, so year 2024 prints 24.
				if (tokenLen <= 2)
				{
					appendPadded(builder, year % 100, tokenLen);
				}
				else
				{
					builder.append(IntFormatter.formatInt(year, InternalStrings.concatAll(new String[] {"", IntFormatter.toText(tokenLen)}), Culture.getInvariant()));
				}
				timeOnly = false;
				continue;
			}

			case 100:
				// Character 100 is 'd'; breaking out of the switch reaches the day handling after
				// it, which only this specifier uses.
				break;
	
			case 103:
				{
					tokenLen = countRun(format, startIndex, ch);
					startIndex += tokenLen;
					builder.append(dateTimeFormat.getEraName(dateTimeFormat.getCalendar().getEra(date.copy())));
					continue;
				}
	
			case 115:
				{
					tokenLen = countRun(format, startIndex, ch);
					startIndex += tokenLen;
					appendPadded(builder, date.getSecond(), tokenLen);
					continue;
				}
	
			case 116:
			{
				tokenLen = countRun(format, startIndex, ch);
				startIndex += tokenLen;
				// A single t prints only the first character of the AM or PM designator, and
				// nothing when that designator is empty; longer runs print the whole designator.
				if (tokenLen == 1)
				{
					if (date.getHour() < 12)
					{
						if (dateTimeFormat.getAmDesignator().length() >= 1)
						{
							builder.appendChar(dateTimeFormat.getAmDesignator().charAt(0));
						}
						continue;
					}
					if (dateTimeFormat.getPmDesignator().length() >= 1)
					{
						builder.appendChar(dateTimeFormat.getPmDesignator().charAt(0));
					}
					continue;
				}
				builder.append((date.getHour() < 12) ? dateTimeFormat.getAmDesignator() : dateTimeFormat.getPmDesignator());
				continue;
			}
	
			case 0x7a:
				{
					tokenLen = countRun(format, startIndex, ch);
					startIndex += tokenLen;
					appendOffset((date.copy()), offset.getAbsolute(), tokenLen, timeOnly, builder);
					continue;
				}
	
			default:
				{
					builder.appendChar(ch);
					startIndex++;
					continue;
				}
			}
			tokenLen = countRun(format, startIndex, ch);
			startIndex += tokenLen;
			// d and dd print the day of the month, ddd the abbreviated day name, and dddd or
			// longer the full day name.
			if (tokenLen <= 2)
			{
				appendPadded(builder, dateTimeFormat.getCalendar().getDayOfMonth(date.copy()), tokenLen);
			}
			else
			{
				int dayOfWeek = dateTimeFormat.getCalendar().getDayOfWeek(date.copy());
				if (tokenLen != 3)
					builder.append(dateTimeFormat.getDayName(dayOfWeek));
				else
					builder.append(dateTimeFormat.getDayAbbreviatedName(dayOfWeek));
			}
			timeOnly = false;
		}
		return builder.toString();
	}
	
	private static void appendOffset(DateTimeValue date, TimeSpanOffset offset, int n, boolean timeOnly, TextBuffer builder) {
		// A local offset is replaced by the default TimeZone's offset. The offset is taken from
		// the formatted date when a date field came first or its ticks reach the threshold, and
		// from the current time otherwise; a date of kind 1 is first converted to kind 2.
		if (TimeSpanOffset.equalsOffset(offset, TimeSpanOffset.KIND_LOCAL)) {
			if (!timeOnly || (date.getTicks() >= 0xc92a69c000L))
			{
				if (date.getKind() == 1)
				{
					DateTimeValue.convertKind(date.copy(), 2L).copyTo(date);
				}
				((DateTimeHelper.toDateTimeOffset(TimeZone.getDefault(), date.copy()))).copyTo(offset);
			}
			else
			{
				((DateTimeHelper.toDateTimeOffset(TimeZone.getDefault(), DateTimeValue.now().copy()))).copyTo(offset);
			}
		}
		// A negative offset prints '-' and is negated, so hours and minutes are formatted as
		// positive numbers.
		if (TimeSpanOffset.hasSign(offset, TimeSpanOffset.SIGN_POSITIVE))
		{
			builder.appendChar('+');
		}
		else
		{
			builder.appendChar('-');
			((offset.getNegated())).copyTo(offset);
		}
		// One z writes the hours with one format and zz with another; zzz or longer also append
		// the minutes.
		if (n <= 1)
		{
			builder.format(Culture.getInvariant(), StringDecoder.decode(new byte[] {}), offset.getHours());
		}
		else
		{
			builder.format(Culture.getInvariant(), StringDecoder.decode(new byte[] {}), offset.getHours());
			if (n >= 3)
			{
				builder.format(Culture.getInvariant(), StringDecoder.decode(new byte[] {}), offset.getMinutes());
			}
		}
	}
	
	private static void appendIsoOffset(DateTimeValue date, TimeSpanOffset offset, TextBuffer builder) {
		if (TimeSpanOffset.equalsOffset(offset, TimeSpanOffset.KIND_LOCAL))
		{
			// With a local offset, kind 1 dates print nothing, kind 2 dates take the default
			// TimeZone's offset, and any other kind returns without output.
			switch ((int)(date.getKind()))
			{
				case 1:
					builder.append("");
					return;

				case 2:
					((DateTimeHelper.toDateTimeOffset(TimeZone.getDefault(), date.copy()))).copyTo(offset);
					break;

				default:
					return;
			}
		}
		if (TimeSpanOffset.hasSign(offset, TimeSpanOffset.SIGN_POSITIVE))
		{
			builder.appendChar('+');
		}
		else
		{
			builder.appendChar('-');
			((offset.getNegated())).copyTo(offset);
		}

		// Writes both hours and minutes, unlike the shorter forms in appendOffset.
		builder.format(Culture.getInvariant(), StringDecoder.decode(new byte[] {}), offset.getHours(), offset.getMinutes());
	}
	
	private static String getSpecifierText(String format, DateTimeFormatInfo dateTimeFormat, TimeSpanOffset offset) {
		String text;
		// Each case compares the character code: D, F, R/r, t, T, u, U, f, g, G, o/O, m/M, s, y/Y
		// and d map to a culture pattern, and any other character throws FormatException2.
		switch(format.charAt(0))
		{
			case 68:
				text = dateTimeFormat.getLongDatePattern();
				break;

			case 70:
				text = dateTimeFormat.getFullDateTimePattern();
				break;

			case 82:
			case 114:
				text = dateTimeFormat.getRoundTripPattern();
				break;

			case 116:
				text = dateTimeFormat.getShortTimePattern();
				break;

			case 84:
				text = dateTimeFormat.getLongTimePattern();
				break;

			case 117:
				text = dateTimeFormat.getUniversalSortablePattern();
				break;

			case 85:
				// U rejects a strictly local offset, then returns the full pattern of a clone
				// whose calendar is set to InvariantCalendar, so the caller's format info is left
				// unchanged.
				if (TimeSpanOffset.hasKindStrict(offset, TimeSpanOffset.KIND_LOCAL))
					throw new FormatException2(errorMessage);

				DateTimeFormatInfo dateTimeFormatInfo = ((DateTimeFormatInfo)dateTimeFormat.deepClone());
				if (ObjectHelper.typeOf(dateTimeFormatInfo.getCalendar()) != NumericConverter.getType(InvariantCalendar.class)) 
					dateTimeFormatInfo.setCalendar(new InvariantCalendar());
				return dateTimeFormatInfo.getFullDateTimePattern();

			case 102:
				text = InternalStrings.concatAll(new String[] {dateTimeFormat.getLongDatePattern(), " ", dateTimeFormat.getShortTimePattern()});
				break;

			case 103:
				text = dateTimeFormat.getShortTimePattern();
				break;

			case 71:
				text = dateTimeFormat.getLongTimePattern();
				break;

			case 111:
			case 79:
				text = StringDecoder.decode(new byte[] {});
				break;

			case 109:
			case 77:
				text = dateTimeFormat.getMonthDayPattern();
				break;

			case 115:
				text = dateTimeFormat.getSortableDateTimePattern();
				break;

			case 121:
			case 89:
				text = dateTimeFormat.getYearMonthPattern();
				break;

			case 100:
				text = dateTimeFormat.getShortDatePattern();
				break;

			default:
				throw new FormatException2(errorMessage);
		}
		return text;
	}
	
	private static int appendQuoted(String str, int startIndex, TextBuffer builder) {
		int length = str.length();
		int start = startIndex;
		char ch = str.charAt(startIndex++);
		boolean closed = false;
		while (startIndex < length)
		{
			char current = str.charAt(startIndex++);
			if (current == ch)
			{
				closed = true;
				break;
			}
			// A backslash copies the next character literally, so an escaped quote does not close
			// the span; a trailing backslash throws.
			if (current == '\\')
			{
				if (startIndex >= length)
				{
					throw new FormatException2(errorMessage);
				}
				builder.appendChar(str.charAt(startIndex++));
			}
			else
			{
				builder.appendChar(current);
			}
		}
		if (!closed)
		{
			throw new FormatException2(errorMessage);
		}
		return (startIndex - start);
	}
}
