/*
 * Renders a DateTime as text by following a custom date and time pattern, using the current
 * culture's DateTimeFormat for names, separators and calendar fields. format first turns a null,
 * empty or one-character pattern into a full pattern, then formatPattern walks it left to right.
 * Each specifier letter consumes its whole run of repeats, while quotes, backslash and percent
 * handle literals and single specifiers. The timeSpan argument carries an explicit UTC offset;
 * TimeSpan.MinValue means none was given, so the z and K specifiers then take the offset from the
 * JVM's default time zone.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharClassifier;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.b.ObjectUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.TimeZoneHelper;
import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.m.DateTimeFormat;
import com.aspose.email.internal.m.GregorianCalendar;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IFormatProvider;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

import java.util.TimeZone;
import com.aspose.email.system.DateTimeKind;

class CustomDateTimeFormatter
{
	/**
	 * Every FormatException raised here carries this same message.
	 */
	private static final String formatErrorMessage = zblm.a(new byte[]{});

	static String format(DateTime dateTime, String pattern, TimeSpan timeSpan)
	{
		DateTimeFormat info = CultureInfoProvider.getCurrentCulture().getDateTimeFormat();
		if (StringHelper.isNullOrEmpty(pattern))
		{
			// With no pattern and no explicit offset the result is empty; with an offset, the
			// short date and long time patterns are joined and one more piece is appended.
			if (TimeSpan.op_Equality(timeSpan, TimeSpan.MinValue))
			{
				pattern = "";
			}
			else
			{
				pattern = StringHelper.concat(new String[] { info.getShortDatePattern(), " ", info.getLongTimePattern(), zblm.a(new byte[]{}) });
			}
		}

		// Every one-character pattern is read as a standard specifier, and an unknown letter
		// throws. To use a single custom specifier, prefix it with '%', which formatPattern
		// handles without expansion.
		if (pattern.length() == 1)
		{
			pattern = expandStandardPattern(pattern, info, timeSpan.Clone());
		}

		return formatPattern(dateTime.Clone(), pattern, info, timeSpan.Clone());
	}

	private static void appendPadded(StringBuilderWrapper builder, int value, int fieldSize)
	{
		// Runs longer than two letters are padded like two, so HHH formats the hour the same as
		// HH.
		if (fieldSize > 2)
		{
			fieldSize = 2;
		}

		builder.append(IntFormatter.format(value, StringHelper.concat(new String[] { "", IntFormatter.toString(fieldSize) })));
	}

	// Returns the length of the run of the marker character starting at index.
	private static int countRun(String pattern, int index, char marker)
	{
		int length = pattern.length();
		int end;
		// The character at index is always counted, so the result is at least 1; for "yyyy-MM" at
		// index 0 with 'y' it is 4.
		for (end = index + 1; end < length && pattern.charAt(end) == marker; end++);
		return end - index;
	}

	private static String formatPattern(DateTime dateTime, String pattern, DateTimeFormat info, TimeSpan timeSpan)
	{
		StringBuilderWrapper builder = new StringBuilderWrapper();
		// Indexed by fraction digit count minus one, so an f run of 1 to 7 letters picks entries 0
		// to 6.
		String[] DateSuffixes = new String[] { "0", "00", zblm.a(new byte[]{}), zblm.a(new byte[]{}),
				zblm.a(new byte[]{}), zblm.a(new byte[]{}),
				zblm.a(new byte[]{}) };
		// Starts true and turns false once a d, y or M specifier has been written.
		// appendZoneOffset reads it to decide whether the value's own offset or the current
		// moment's offset is used.
		boolean insertZeroOffset = true;
		int index = 0;
		while (index < pattern.length())
		{
			char character;
			int pos;
			switch ((character = pattern.charAt(index)))
			{
				case '/':
					//AppendDateSeparator
					builder.append(info.getDateSeparator());
					index += 1;
					break;

				case '\'':
					//AppendQuotedLiteral
				case '"':
					//AppendQuotedLiteral
					StringBuilderWrapper quoted = new StringBuilderWrapper();
					// appendQuoted returns the number of characters it consumed, closing quote
					// included, so index lands just past the literal. The quoted text is copied
					// without being read as specifiers.
					index += appendQuoted(pattern, index, quoted);
					builder.append((Object) quoted);
					break;

				case ':':
					//AppendTimeSeparator
					builder.append(info.getTimeSeparator());
					index += 1;
					break;

				case '\\':
					//AppendBackslashLiteral
					pos = index >= pattern.length() - 1 ? -1 : (pattern.charAt(index + 1));
					if (pos >= 0)
					{
						builder.appendChar((char) pos);
						index += 2;
					}
					else
					{
						throw new FormatException(formatErrorMessage);
					}
					break;

				case 'd':
				case 'y':
				case 'M':
				case 'g':
				case 'h':
				case 'H':
				case 'm':
				case 's':
				case 'f':
				case 'F':
				case 'z':
				case 't':
					{
						// Counted once for every letter; some cases count the same run again and
						// get the same length.
						int drun = countRun(pattern, index, character);
						int index7;
						int longVal1;
						int num4;
						switch (character)
						{
							case 'd':
								// d and dd give the day number. ddd gives the abbreviated day
								// name, and four or more letters give the full name.
								if (drun <= 2)
								{
									appendPadded(builder, info.getCalendar().getDayOfMonth(dateTime.Clone()), drun);
								}
								else
								{
									index7 = info.getCalendar().getDayOfWeek(dateTime.Clone());
									builder.append(drun == 3 ? info.getAbbreviatedDayName(index7) : info.getDayName(index7));
								}
								insertZeroOffset = false;
								index += drun;
								break;

							case 'y':
								//AppendYearInfo
								int year = info.getCalendar().getYear(dateTime.Clone());
								int longVal = drun;
								if (longVal <= 2)
								{
									// yy keeps the last two digits, so 2024 gives 24. Three or
									// more letters format the whole year in the invariant culture,
									// with the run length used as the digit format.
									appendPadded(builder, year % 100, drun);
								}
								else
								{
									builder.append(IntFormatter.format(year,
											StringHelper.concat(new String[] { "", IntFormatter.toString(drun) }),
											CultureInfoProvider.getInvariantCulture()));
								}
								insertZeroOffset = false;
								index += drun;
								break;

							case 'M':
								//AppendMonthInfo
								int month = info.getCalendar().getMonth(dateTime.Clone());
								longVal1 = drun;
								if (longVal1 <= 2)
								{
									appendPadded(builder, month, drun);
								}
								else
								{
									// MMM gives the abbreviated month name, and four or more
									// letters give the full name.
									builder.append(drun == 3 ? info.getAbbreviatedMonthName(month) : info.getMonthName(month));
								}
								insertZeroOffset = false;
								index += drun;
								break;

							case 'g':
								//AppendEraInfo
								num4 = countRun(pattern, index, character);
								// The era name is written whatever the run length.
								int era = info.getCalendar().getEra(dateTime.Clone());
								String val2 = info.getEraName(era);
								builder.append(val2);
								index += num4;
								break;

							case 'h':
								//AppendHourInfo
								int hr = countRun(pattern, index, character);
								// Maps 0 and 12 to 12 and 13 to 1, giving a 1 to 12 clock.
								int hour = dateTime.getHour() % 12;
								if (hour == 0)
								{
									hour = 12;
								}
								appendPadded(builder, hour, hr);
								index += hr;
								break;

							case 'H':
								//AppendHourInfo
								int run = countRun(pattern, index, character);
								int hrs = dateTime.getHour();
								appendPadded(builder, hrs, run);
								index += run;
								break;

							case 'm':
								//AppendMinuteInfo
								int minCount = countRun(pattern, index, character);
								int minute = dateTime.getMinute();
								appendPadded(builder, minute, minCount);
								index += minCount;
								break;

							case 's':
								//AppendSecondInfo
								int secondCount = countRun(pattern, index, character);
								int second = dateTime.getSecond();
								appendPadded(builder, second, secondCount);
								index += secondCount;
								break;

							case 'f':
								//AppendFraction
							case 'F':
								//AppendTruncatedFraction
								if (drun > 7)
								{
									throw new FormatException(formatErrorMessage);
								}
								// Uses only the last four digits of the tick count, scaled by 1000
								// and divided by 10 to the power of (7 minus run). With the ticks
								// ending in 4567 and fff, that is 4,567,000 / 10,000, which
								// truncates to 456.
								long fraction = (long)(dateTime.getTicks() % 10000L * 1000L / MathHelper.pow(10.0, 7 - drun));
								if (character == 'f')
								{
									builder.append(IntFormatter.format((int)fraction, DateSuffixes[drun - 1],
											CultureInfoProvider.getInvariantCulture()));
								}
								else
								{
									// F strips trailing zeros, so 450 under FFF is written as 45
									// with two digits. If every digit is zero nothing is written,
									// and a '.' just before it is removed, so "ss.FFF" gives only
									// the seconds.
									index7 = drun;
									while (index7 > 0 && fraction % 10L == 0L)
									{
										fraction /= 10L;
										index7--;
									}
									if (index7 > 0)
									{
										builder.append(IntFormatter.format((int)fraction, DateSuffixes[index7 - 1],
												CultureInfoProvider.getInvariantCulture()));
									}
									else if (builder.getLength() > 0 && builder.charAt(builder.getLength() - 1) == '.')
									{
										builder.remove(builder.getLength() - 1, 1);
									}
								}
								index += drun;
								break;

							case 't':
								//AppendPMDesignator
								int t = countRun(pattern, index, character);
								// A single t writes only the first character of the AM or PM
								// designator, or nothing if that designator is empty. tt or longer
								// writes the whole designator. Hours below 12 count as AM.
								if (t == 1)
								{
									if (dateTime.getHour() < 12)
									{
										if (info.getAMDesignator().length() >= 1)
										{
											builder.append(info.getAMDesignator().charAt(0));
										}
									}
									else
									{
										if (info.getPMDesignator().length() >= 1)
										{
											builder.append(info.getPMDesignator().charAt(0));
										}
									}
								}
								else
								{
									builder.append(dateTime.getHour() < 12 ? info.getAMDesignator() : info.getPMDesignator());
								}
								index += drun;
								break;

							case 'z':
								//AppendTimeZone
								int zoneCount = countRun(pattern, index, character);
								// A clone of the offset is passed so that the sign flip made
								// inside does not reach later specifiers in the same pattern.
								appendZoneOffset(dateTime.Clone(), timeSpan.Clone(), zoneCount, insertZeroOffset, builder);
								index += zoneCount;
								break;
						}
						break;
					}

				case '%':
					//AppendPercentLiteral
					pos = index >= pattern.length() - 1 ? -1 : (pattern.charAt(index + 1));
					// Any character after '%' other than another '%' is formatted alone as a
					// nested custom pattern. A trailing '%' or "%%" throws.
					if (pos >= 0 && pos != '%')
					{
						builder.append(formatPattern(dateTime.Clone(),
								CharClassifier.toString((char)pos, (IFormatProvider)CultureInfoProvider.getInvariantCulture()),
								info, timeSpan.Clone()));
						index += 2;
					}
					else
					{
						throw new FormatException(formatErrorMessage);
					}
					break;

				case 'K':
					//AppendKOffset
					appendKindOffset(dateTime.Clone(), timeSpan.Clone(), builder);
					index += 1;
					break;

				// Any other character, including letters not listed above, is copied as it stands.
				default:
					builder.append(character);
					index += 1;
					break;
			}
		}

		return builder.toString();
	}

	private static void appendZoneOffset(DateTime dateTime, TimeSpan timeSpan, int count, boolean insertZeroOffset, StringBuilderWrapper builder)
	{
		if (TimeSpan.op_Equality(timeSpan, TimeSpan.MinValue))
		{
			// 864000000000 ticks is 86,400 seconds at 10,000,000 ticks per second, so this branch
			// is taken for values inside the first day, and only when no date part has been
			// written yet. It then uses the default zone's offset for the current moment.
			if (insertZeroOffset && dateTime.getTicks() < 864000000000L)
			{
				TimeZoneHelper.getUtcOffset(TimeZone.getDefault(), DateTime.getNow().Clone()).CloneTo(timeSpan);
			}
			else
			{
				if (dateTime.getKind() == DateTimeKind.Utc)
				{
					// A Utc value is relabelled Local so that the default zone's offset for that
					// instant is used.
					DateTime.specifyKind(dateTime.Clone(), DateTimeKind.Local).CloneTo(dateTime);
				}

				TimeZoneHelper.getUtcOffset(TimeZone.getDefault(), dateTime.Clone()).CloneTo(timeSpan);
			}
		}

		if (TimeSpan.op_GreaterThanOrEqual(timeSpan, TimeSpan.Zero))
		{
			builder.append('+');
		}
		else
		{
			builder.append('-');
			// After the sign is written the offset is made positive, so hours and minutes print
			// without a second minus.
			timeSpan.negate().CloneTo(timeSpan);
		}

		// One z writes only the hours. zz writes the hours with a different format, and zzz or
		// longer also appends the minutes.
		if (count <= 1)
		{
			builder.appendFormat(CultureInfoProvider.getInvariantCulture(), zblm.a(new byte[]{}), new Object[] { timeSpan.getHours() });
		}
		else
		{
			builder.appendFormat(CultureInfoProvider.getInvariantCulture(), zblm.a(new byte[]{}), new Object[] { timeSpan.getHours() });
			if (count >= 3)
			{
				builder.appendFormat(CultureInfoProvider.getInvariantCulture(), zblm.a(new byte[]{}), new Object[] { timeSpan.getMinutes() });
			}
		}
	}

	// Appends the offset for the 'K' specifier, depending on the kind of the value.
	private static void appendKindOffset(DateTime dateTime, TimeSpan timeSpan, StringBuilderWrapper builder)
	{
		if (TimeSpan.op_Equality(timeSpan, TimeSpan.MinValue))
		{
			// With no explicit offset, kind code 1 writes nothing and kind code 2 takes the
			// default zone's offset. Every other kind writes nothing. When an explicit offset is
			// given, it is used whatever the kind.
			switch ((int) dateTime.getKind())
			{
				case 1:
					builder.append("");
					return;

				case 2:
					TimeZoneHelper.getUtcOffset(TimeZone.getDefault(), dateTime.Clone()).CloneTo(timeSpan);
					break;

				default:
					return;
			}
		}

		if (TimeSpan.op_GreaterThanOrEqual(timeSpan, TimeSpan.Zero))
		{
			builder.append('+');
		}
		else
		{
			builder.append('-');
			timeSpan.negate().CloneTo(timeSpan);
		}

		// Hours and minutes are written with one format, after the sign and the negation above.
		builder.appendFormat(CultureInfoProvider.getInvariantCulture(), zblm.a(new byte[]{}), new Object[] { timeSpan.getHours(), timeSpan.getMinutes() });
	}

	// The pattern is the format character... but we have to
	// expand it.
	private static String expandStandardPattern(String pattern, DateTimeFormat info, TimeSpan zoneOffset)
	{
		// Maps a standard specifier letter to a full pattern, mostly from the culture's
		// DateTimeFormat. Here 'G' and 'g' return only the long and short time patterns. 'o' and
		// 'O' return a fixed pattern that does not depend on the culture.
		switch (pattern.charAt(0))
		{
			case 'd':
				// The short date format.
				return info.getShortDatePattern();

			case 'D':
				// The long date format.
				return info.getLongDatePattern();

			case 'f':
				// The full format (long date, short time).
				return StringHelper.concat(new String[] { info.getLongDatePattern(), " ", info.getShortTimePattern() });

			case 'F':
				// The full format (long date/time).
				return info.getFullDateTimePattern();

			case 'G':
				return info.getLongTimePattern();

			case 'g':
				return info.getShortTimePattern();

			case 'M':
			case 'm':
				return info.getMonthDayPattern();

			case 'O':
			case 'o':
				return zblm.a(new byte[]{});

			case 'R':
			case 'r':
				return info.getRfc1123Pattern();

			case 's':
				return info.getSortableDateTimePattern();

			case 't':
				// The short time format.
				return info.getShortTimePattern();

			case 'T':
				return info.getLongTimePattern();

			case 'U':
				// The full format (long date/time).
				if (TimeSpan.op_Inequality(zoneOffset, TimeSpan.MinValue))
				{
					throw new FormatException(formatErrorMessage);
				}
				DateTimeFormat info1 = (DateTimeFormat)info.deepClone();
				if (ObjectUtil.getType(info1.getCalendar()) != TypeCaster.typeOf(GregorianCalendar.class))
				{
					info1.setCalendar(new GregorianCalendar());
				}
				return info1.getFullDateTimePattern();

			case 'Y':
			case 'y':
				// The year/month format.
				return info.getYearMonthPattern();
			case 'u':
				return info.getUniversalSortableDateTimePattern();
		}
		// Letters not listed above throw.
		throw new FormatException(formatErrorMessage);
	}

	private static int appendQuoted(String pattern, int pos, StringBuilderWrapper builder)
	{
		int length = pattern.length();
		int num = pos;
		// The opening quote becomes the terminator, so a single-quoted literal may contain double
		// quotes and the reverse.
		char ch = pattern.charAt(pos++);
		boolean flag = false;
		while (pos < length)
		{
			char ch2 = pattern.charAt(pos++);
			if (ch2 == ch)
			{
				flag = true;
				break;
			}
			// A backslash copies the next character literally, so an escaped quote does not end
			// the literal. A backslash at the end of the pattern throws.
			if (ch2 == '\\')
			{
				if (pos < length)
				{
					builder.append(pattern.charAt(pos++));
					continue;
				}
				throw new FormatException(formatErrorMessage);
			}
			builder.append(ch2);
		}
		if (!flag)
		{
			throw new FormatException(formatErrorMessage);
		}
		// Includes both quotes; for "'at'" at position 0 it appends "at" and returns 4. A literal
		// with no closing quote throws instead.
		return pos - num;
	}
}
