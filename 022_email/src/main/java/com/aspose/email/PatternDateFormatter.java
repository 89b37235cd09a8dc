/*
 * Formats a DateTime as text from a custom or one-letter standard pattern using the current
 * culture's date-time format. format picks a default pattern when none is given and expands a
 * one-letter standard pattern. It then hands off to formatPattern, which walks the pattern, groups
 * runs of the same letter with countRun, and appends each field itself or through appendPadded,
 * appendOffset, appendIsoOffset or appendQuoted. An offset equal to TimeSpan.MinValue means none
 * was supplied, so the offset fields fall back to the default time zone.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.ActionNameMap;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.globalization.GregorianCalendar;
import com.aspose.email.internal.lang.CharClass;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.lang.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.TimeZoneHelper;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IFormatProvider;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

import java.util.TimeZone;

class PatternDateFormatter {

	/**
	 * Message for every FormatException thrown in this class.
	 */
	private static final String formatError = StringDecoder.decode(new byte[] {});

	static String format(DateTime dateTime, String pattern, TimeSpan offset) {

		ActionNameMap format = CultureInfo.current().getDateTimeFormat();

		if (StringUtil.isNullOrEmpty(pattern)) {
			// With no pattern and no offset the pattern stays empty and so does the output; with
			// an offset, the short date and long time patterns are joined by a space.
			pattern = TimeSpan.op_Equality(offset, TimeSpan.MinValue)
					? ""
					: StringUtil.concat(new String[] { format.getShortDatePattern(), " ",
							format.getLongTimePattern(),
							StringDecoder.decode(new byte[] {}) });
		}

		// a single character names one of the standard patterns
		if (pattern.length() == 1)
			pattern = expandStandardPattern(pattern, format, offset.Clone());

		return formatPattern(dateTime.Clone(), pattern, format, offset.Clone());
	}

	private static void appendPadded(TextBuilder sb, int value, int width) {

		// Widths above 2 are clamped, so a run such as HHH or mmmm pads the same as HH or mm.
		if (width > 2)
			width = 2;
		sb.append(Int32Parser.format(value,
				StringUtil.concat(new String[] { "", Int32Parser.toText(width) })));
	}

	// length of the run of the same character starting at i
	private static int countRun(String pattern, int i, char c) {

		int length = pattern.length();

		// Scanning starts one past i, so the result is at least 1; for "yyyy-MM" at index 0 it
		// returns 4.
		int j = i + 1;

		while (j < length && pattern.charAt(j) == c)
			j++;

		return j - i;
	}

	private static String formatPattern(DateTime dateTime, String pattern,
			ActionNameMap format, TimeSpan offset) {

		TextBuilder sb = new TextBuilder();

		// Format strings for fraction digits, indexed by digit count minus one; the first two give
		// one and two digits.
		String[] fpFormat = new String[] { "0", "00", StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}) };

		// Stays true until a d, M or y field is written; appendOffset reads it to choose whether a
		// value with no offset takes the offset in effect now.
		boolean gtm = true;
		// Number of pattern characters the current case consumes; the loop advances i by it.
		int k = 0;

		for (int i = 0; i < pattern.length();) {

			char c = pattern.charAt(i);

			switch (c) {
			// Separators come from the culture, not from the pattern text.
			case '/':

				sb.append(format.getDateSeparator());
				k = 1;
				break;

			case ':':

				sb.append(format.getTimeSeparator());
				k = 1;
				break;

			case '\'':
			case '"':

				// appendQuoted returns a count that includes both quote marks, so the whole
				// literal is skipped.
				TextBuilder tmpsb = new TextBuilder();
				k = appendQuoted(pattern, i, tmpsb);
				sb.append((Object) tmpsb);
				break;

			case '\\':

				// A backslash emits the next character verbatim; one at the very end of the
				// pattern throws.
				int ch = i >= pattern.length() - 1 ? -1
						: pattern.charAt(i + 1);

				if (ch < 0)
					throw new FormatException(formatError);

				sb.appendCodePoint(ch);
				k = 2;
				break;

			case '%':

				// A percent sign makes the next character a one-character custom pattern formatted
				// recursively, so %d yields the day of month instead of the short date pattern; a
				// trailing or doubled percent throws.
				int ch2 = i >= pattern.length() - 1 ? -1
						: pattern.charAt(i + 1);

				if (ch2 < 0 || ch2 == '%')
					throw new FormatException(formatError);

				sb.append(formatPattern(dateTime.Clone(),
						CharClass.toString((char) ch2, (IFormatProvider) CultureInfo.invariant()),
						format, offset.Clone()));
				k = 2;
				break;

			case 'd': {

				// One or two d's give the padded day of month, three the abbreviated day name,
				// four or more the full day name.
				k = countRun(pattern, i, c);

				if (k <= 2)

					appendPadded(sb,
							format.getCalendar().getDayOfMonth(dateTime.Clone()),
							k);
				else {

					int fieldValue = format.getCalendar().getDayOfWeek(dateTime.Clone());

					sb.append(k == 3 ? format.getAbbreviatedDayName(fieldValue)
							: format.getDayName(fieldValue));
				}

				gtm = false;
				break;
			}

			case 'M': {
				k = countRun(pattern, i, c);

				// Month follows the same run-length rules as the day: a number for one or two
				// letters, a name for three or more.
				int fieldValue = format.getCalendar().getMonth(dateTime.Clone());

				if (k <= 2)
					appendPadded(sb, fieldValue, k);
				else {
					sb.append(k == 3 ? format.getAbbreviatedMonthName(fieldValue)
							: format.getMonthName(fieldValue));
				}

				gtm = false;
				break;
			}

			case 'y': {

				int fieldValue = format.getCalendar().getYear(dateTime.Clone());

				k = countRun(pattern, i, c);

				// Short runs keep the last two digits, so 2024 with yy prints 24; longer runs
				// print the whole year formatted with the run length.
				if (k <= 2)
					appendPadded(sb, fieldValue % 100, k);
				else
					sb.append(
							Int32Parser.format(
									fieldValue,
									StringUtil.concat(new String[] { "", Int32Parser.toText(k) }),
									CultureInfo.invariant()));

				gtm = false;
				break;
			}

			case 'H':
				k = countRun(pattern, i, c);
				appendPadded(sb, dateTime.getHour(), k);
				break;

			case 'h':

				k = countRun(pattern, i, c);

				// Gives a 12-hour clock: hours 0 and 12 print as 12, hour 13 as 1.
				int temp = dateTime.getHour() % 12;

				if (temp == 0)
					temp = 12;

				appendPadded(sb, temp, k);
				break;

			case 'K':
				// K always consumes exactly one character and writes an offset with hours and
				// minutes.
				k = 1;
				appendIsoOffset(dateTime.Clone(), offset.Clone(), sb);
				break;

			case 'm':
				k = countRun(pattern, i, c);
				appendPadded(sb, dateTime.getMinute(), k);
				break;

			case 's':
				k = countRun(pattern, i, c);
				appendPadded(sb, dateTime.getSecond(), k);
				break;

			case 'f':
			case 'F': {

				k = countRun(pattern, i, c);

				if (k <= 7) {

					// Ticks modulo ten million is the sub-second part in 100 ns units, scaled down
					// to k digits: 1,200,000 ticks with k of 3 gives 120.
					long fraction = (long) (dateTime.getTicks() % (10000L * 1000L)
							/ MathHelper.pow(10.0, 7 - k));

					if (c == 'f')
						sb.append(
								Int32Parser.format((int) fraction,
										fpFormat[k - 1],
										CultureInfo.invariant()));
					else {

						int n;

						// F drops trailing zeros, so 120 becomes 12 with n of 2 and prints as 12;
						// if every digit is zero nothing is printed and a preceding dot is removed
						// from the output.
						for (n = k; n > 0
								&& fraction % 10L == 0L; n--, fraction /= 10L);

						if (n > 0)
							sb.append(Int32Parser.format(
									(int) fraction, fpFormat[n - 1],
									CultureInfo.invariant()));
						else if (sb.length() > 0
								&& sb.charAt(sb.length() - 1) == '.')
							sb.removeRange(sb.length() - 1, 1);

					}
				} else

					throw new FormatException(formatError);

				break;
			}

			case 't':

				k = countRun(pattern, i, c);

				// A single t prints only the first character of the designator and skips an empty
				// designator; longer runs print it whole.
				if (k == 1) {

					if (dateTime.getHour() < 12) {

						if (format.getAmDesignator().length() >= 1)

							sb.append(format.getAmDesignator().charAt(0));
					} else {

						if (format.getPmDesignator().length() >= 1)

							sb.append(format.getPmDesignator().charAt(0));
					}
				} else

					sb.append(dateTime.getHour() < 12
							? format.getAmDesignator()
							: format.getPmDesignator());

				break;

			case 'z':

				k = countRun(pattern, i, c);

				// A run of three or more z also appends minutes after the hours.
				appendOffset(dateTime.Clone(), offset.Clone(), k, gtm, sb);

				break;

			case 'g':

				k = countRun(pattern, i, c);

				// The whole run of g characters prints the era name once.
				sb.append(format.getEraName(format.getCalendar().getEra(dateTime.Clone())));

				break;

			default:

				// Any other character is copied literally.
				sb.append(c);
				k = 1;
				break;
			}

			i += k;
		}

		return sb.toString();
	}

	private static void appendOffset(DateTime dateTime, TimeSpan offset, int width,
			boolean gtm, TextBuilder sb) {

		// With no offset given, it is looked up in the default time zone.
		if (TimeSpan.op_Equality(offset, TimeSpan.MinValue)) {

			// 864000000000 ticks is one day, so a value inside the first day, with no date field
			// written before it, uses the offset in effect now rather than at that value.
			if (gtm && dateTime.getTicks() < 864000000000L) {

				TimeZoneHelper.getUtcOffset(TimeZone.getDefault(), DateTime.getNow().Clone())
						.CloneTo(offset);
			} else {

				// A value of kind 1 is relabelled as kind 2 before the zone lookup.
				if (dateTime.getKind() == 1L)

					DateTime.specifyKind(dateTime.Clone(), 2L).CloneTo(dateTime);

				TimeZoneHelper.getUtcOffset(TimeZone.getDefault(), dateTime.Clone())
						.CloneTo(offset);
			}
		}

		// A negative offset is negated after the minus sign so the hour and minute parts print
		// unsigned.
		if (TimeSpan.op_GreaterThanOrEqual(offset, TimeSpan.Zero)) {

			sb.append('+');
		} else {

			sb.append('-');
			offset.negate().CloneTo(offset);
		}

		if (width <= 1)
			sb.append(CultureInfo.invariant(), StringDecoder.decode(new byte[] {}),
					new Object[] { Integer.valueOf(offset.getHours()) });
		else {

			sb.append(CultureInfo.invariant(), StringDecoder.decode(new byte[] {}),
					new Object[] { Integer.valueOf(offset.getHours()) });

			// Minutes are added only for a run of three or more.
			if (width >= 3)

				sb.append(CultureInfo.invariant(),
						StringDecoder.decode(new byte[] {}),
						new Object[] { Integer.valueOf(offset.getMinutes()) });
		}
	}

	private static void appendIsoOffset(DateTime dateTime, TimeSpan offset,
			TextBuilder sb) {

		if (TimeSpan.op_Equality(offset, TimeSpan.MinValue)) {
			// Without an explicit offset, kind 1 writes nothing, kind 2 uses the default zone's
			// offset at that value, and any other kind writes nothing and returns.
			switch ((int) dateTime.getKind()) {
			case 1:

				sb.append("");
				return;

			case 2:

				TimeZoneHelper.getUtcOffset(TimeZone.getDefault(), dateTime.Clone())
						.CloneTo(offset);
				break;

			default:

				return;
			}
		}

		if (TimeSpan.op_GreaterThanOrEqual(offset, TimeSpan.Zero)) {

			sb.append('+');
		} else {

			sb.append('-');
			offset.negate().CloneTo(offset);
		}

		// Hours and minutes of the now non-negative offset go through one invariant-culture
		// format.
		sb.append(CultureInfo.invariant(),
				StringDecoder.decode(new byte[] {}),
				Integer.valueOf(offset.getHours()),
				Integer.valueOf(offset.getMinutes()));
	}

	private static String expandStandardPattern(String pattern, ActionNameMap format,
			TimeSpan offset) {

		// Each standard letter maps to one of the culture's full patterns; any letter not listed
		// throws.
		switch (pattern.charAt(0)) {
		case 'd':
			return format.getShortDatePattern();
		case 'D':
			return format.getLongDatePattern();
		case 'f':
			return StringUtil.concat(new String[] {
					format.getLongDatePattern(), " ",
					format.getShortTimePattern() });
		case 'F':
			return format.getFullDateTimePattern();
		case 'g':
		case 't':
			return format.getShortTimePattern();
		case 'G':
		case 'T':
			return format.getLongTimePattern();
		case 'm':
		case 'M':
			return format.getMonthDayPattern();
		case 'o':
		case 'O':
			return StringDecoder.decode(new byte[] {});
		case 'r':
		case 'R':
			return format.getRfc1123Pattern();
		case 's':
			return format.getSortablePattern();
		case 'u':
			return format.getUniversalSortablePattern();
		case 'U':
			// U rejects an explicit offset and returns the full pattern from a deep clone whose
			// calendar is forced to Gregorian, leaving format untouched.
			if (TimeSpan.op_Inequality(offset, TimeSpan.MinValue))
				throw new FormatException(formatError);
			ActionNameMap clone = (ActionNameMap) format.deepClone();
			if (ObjectUtils.getClass(clone.getCalendar()) != TypeCaster
					.toType(GregorianCalendar.class))
				clone.setCalendar(new GregorianCalendar());
			return clone.getFullDateTimePattern();
		case 'y':
		case 'Y':
			return format.getYearMonthPattern();
		default:
			throw new FormatException(formatError);
		}
	}

	// copies a quoted literal into sb and returns the number of characters consumed
	private static int appendQuoted(String fmt, int i, TextBuilder sb) {

		int length = fmt.length();

		int initI = i;

		// The opening quote, single or double, is the only character that closes the literal.
		char ch = fmt.charAt(i++);

		boolean term = false;

		while (i < length) {

			char c = fmt.charAt(i++);

			if (c == ch) {
				term = true;
				break;
			}

			// Inside quotes a backslash escapes the next character, including the quote itself;
			// one at the end throws.
			if (c == '\\')

				if (i < length)
					sb.append(fmt.charAt(i++));
				else
					throw new FormatException(formatError);
			else

				sb.append(c);
		}

		if (!term)

			throw new FormatException(formatError);

		// For 'ab' at index 0 this returns 4: both quotes plus two characters.
		return i - initI;
	}

}
