/*
 * Formats a date as text for a field type and a culture name, using per-culture pattern strings
 * and calendar data. formatDate resolves the culture, falling back to "en-US", maps the field
 * type's internal string to an index into that culture's patterns, and passes the pattern to
 * applyPattern. applyPattern consumes leading culture and calendar prefixes, then calls
 * formatPattern on the selected culture. formatPattern splits the pattern into runs of field
 * letters, literals, quoted text and escapes, and formatField renders each run from the calendar's
 * date parts and name tables. The static initializer fills both lookup tables before any lookup.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.platform.convert.FormatException;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringComparer;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.TextBuilder;

class CultureDateInfo
{
	private String cultureName;
	/**
	 * The first calendar is the default; a "c<name>;" prefix can pick another one by calendarName.
	 */
	private CalendarData[] calendars;
	/**
	 * Indexed by the values of patternIndexes; an empty entry makes formatDate retry with the
	 * "en-US" culture at the same index.
	 */
	private String[] patterns;
	/**
	 * Applied only to fields followed by "{name}" in the pattern; when it is null, every field
	 * uses numberFormats.
	 */
	private NamedFormatter customFormatter;
	
	CultureDateInfo(String cultureName, CalendarData[] calendars, NamedFormatter customFormatter, String[] patterns)
	{
		this.cultureName = cultureName;
		this.calendars = calendars;
		this.patterns = patterns;
		this.customFormatter = customFormatter;
	}

	/**
	 * Keys compare ignoring case, so "EN-us" finds the same entry as "en-US".
	 */
	private static final Dictionary<String, CultureDateInfo> cultures = new Dictionary<String, CultureDateInfo>(StringComparer.getCultureIgnoreCase());
	private static final Dictionary<String, Integer> patternIndexes = new Dictionary<String, Integer>(StringComparer.getCultureIgnoreCase());

	static
	{
		
		// "datetime" and "datetime1" share index 0, so these fourteen keys address indexes 0 to
		// 12.
		patternIndexes.addItem("datetime", 0);
		patternIndexes.addItem("datetime1", 0);
		patternIndexes.addItem("datetime2", 1);
		patternIndexes.addItem("datetime3", 2);
		patternIndexes.addItem("datetime4", 3);
		patternIndexes.addItem("datetime5", 4);
		patternIndexes.addItem("datetime6", 5);
		patternIndexes.addItem("datetime7", 6);
		patternIndexes.addItem("datetime8", 7);
		patternIndexes.addItem("datetime9", 8);
		patternIndexes.addItem("datetime10", 9);
		patternIndexes.addItem("datetime11", 10);
		patternIndexes.addItem("datetime12", 11);
		patternIndexes.addItem("datetime13", 12);
		
		// Each record class adds its cultures to the shared dictionary; "en-US" has to be among
		// them, because formatDate falls back to it with get_Item.
		CultureRecord01.register(cultures);
		CultureRecord02.register(cultures);
		CultureRecord03.register(cultures);
		CultureRecord04.register(cultures);
		CultureRecord05.register(cultures);
		CultureRecord06.register(cultures);
		CultureRecord07.register(cultures);
		CultureRecord08.register(cultures);
		CultureRecord09.register(cultures);
		CultureRecord10.register(cultures);
		CultureRecord11.register(cultures);
		CultureRecord12.register(cultures);
		CultureRecord13.register(cultures);
		CultureRecord14.register(cultures);
		CultureRecord15.register(cultures);
		CultureRecord16.register(cultures);
		CultureRecord17.register(cultures);
		CultureRecord18.register(cultures);
		CultureRecord19.register(cultures);
		CultureRecord20.register(cultures);
		CultureRecord21.register(cultures);
		CultureRecord22.register(cultures);
		CultureRecord23.register(cultures);
		CultureRecord24.register(cultures);
		CultureRecord25.register(cultures);
		CultureRecord26.register(cultures);
	}

	
	/**
	 * Indexed by run length; entry 0 is never read, because formatValue is only called with counts
	 * 1 to 4.
	 */
	private static String[] numberFormats = { "d", "d", "d2", "d3", "d4" };
	/**
	 * Appends one run of count identical letters. Numeric fields go through formatValue, and
	 * counts 3 and 4 pick names from the calendar tables. A count outside a letter's accepted
	 * range throws FormatException, for example "ddddd" or "hhh". A letter not listed appends
	 * nothing.
	 */
	private void formatField(String name, TextBuilder builder, char type, int count, DateValue date, CalendarData culture, NamedFormatter customFormatter)
	{
		switch (type)
		{
			case 'd':
				switch (count)
				{
					case 1:
					case 2:
						builder.append(formatValue(customFormatter, name, count, culture.dateParts.getDay(date.getValue())));
						break;
					case 3:
						builder.append(culture.abbreviatedDayNames[culture.dateParts.getDayOfWeek(date.getValue())]);
						break;
					case 4:
						builder.append(culture.dayNames[culture.dateParts.getDayOfWeek(date.getValue())]);
						break;
					default:
						throw new FormatException(StringHelper.concat("invalid format: ", StringHelper.repeat(type, count)));
				}
				break;
			case 'M':
				switch (count)
				{
					case 1:
					case 2:
						builder.append(formatValue(customFormatter, name, count, culture.dateParts.getMonth(date.getValue())));
						break;
					case 3:
						// Months are 1-based, so March (3) reads entry 2, while day-of-week values
						// index the day name arrays directly.
						builder.append(culture.patternMonthNamesAbbrev[culture.dateParts.getMonth(date.getValue()) - 1]);
						break;
					case 4:
						builder.append(culture.monthNames[culture.dateParts.getMonth(date.getValue()) - 1]);
						break;
					default:
						throw new FormatException(StringHelper.concat("invalid format: ", StringHelper.repeat(type, count)));
				}
				break;
			case 'G':
				switch (count)
				{
					case 3:
						builder.append(culture.abbreviatedMonthGenitiveNames[culture.dateParts.getMonth(date.getValue()) - 1]);
						break;
					case 4:
						builder.append(culture.monthGenitiveNames[culture.dateParts.getMonth(date.getValue()) - 1]);
						break;
					default:
						throw new FormatException(StringHelper.concat("invalid format: ", StringHelper.repeat(type, count)));
				}
				break;
			case 'y':
				switch (count)
				{
					case 1:
						// Short years keep the low digits: 2024 gives 4 for "y", 24 for "yy", and
						// 24 again for "yyy", since 2024 % 1000 is 24.
						builder.append(formatValue(customFormatter, name, count, culture.dateParts.getYear(date.getValue()) % 10));
						break;
					case 2:
						builder.append(formatValue(customFormatter, name, count, culture.dateParts.getYear(date.getValue()) % 100));
						break;
					case 3:
						builder.append(formatValue(customFormatter, name, count, culture.dateParts.getYear(date.getValue()) % 1000));
						break;
					case 4:
						builder.append(formatValue(customFormatter, name, count, culture.dateParts.getYear(date.getValue())));
						break;
					default:
						throw new FormatException(StringHelper.concat("invalid format: ", StringHelper.repeat(type, count)));
				}
				break;
			case 'h':
				{
					// 12-hour clock: hour 0 shows 12, hour 13 shows 1, and hour 12 stays 12.
					int hour = culture.dateParts.getHour(date.getValue()) % 12;
					if (hour == 0)
					{
						hour = 12;
					}
					switch (count)
					{
						case 1:
						case 2:
							builder.append(formatValue(customFormatter, name, count, hour));
							break;
						default:
							throw new FormatException(StringHelper.concat("invalid format: ", StringHelper.repeat(type, count)));
					}
				}
				break;
			case 'H':
				switch (count)
				{
					case 1:
					case 2:
						builder.append(formatValue(customFormatter, name, count, culture.dateParts.getHour(date.getValue())));
						break;
					default:
						throw new FormatException(StringHelper.concat("invalid format: ", StringHelper.repeat(type, count)));
				}
				break;
			case 'm':
				switch (count)
				{
					case 1:
					case 2:
						builder.append(formatValue(customFormatter, name, count, culture.dateParts.getMinute(date.getValue())));
						break;
					default:
						throw new FormatException(StringHelper.concat("invalid format: ", StringHelper.repeat(type, count)));
				}
				break;
			case 's':
				switch (count)
				{
					case 1:
					case 2:
						builder.append(formatValue(customFormatter, name, count, culture.dateParts.getSecond(date.getValue())));
						break;
					default:
						throw new FormatException(StringHelper.concat("invalid format: ", StringHelper.repeat(type, count)));
				}
				break;
			case 't':
				switch (count)
				{
					case 2:
						int hour = culture.dateParts.getHour(date.getValue());
						// Only "tt" is accepted; hours 0 to 11 take designator 0, hours 12 to
						// 23 take designator 1.
						builder.append(culture.amPmDesignators[hour < 12 ? 0 : 1]);
						break;
					default:
						throw new FormatException(StringHelper.concat("invalid format: ", StringHelper.repeat(type, count)));
				}
				break;
			default:
				break;
		}		
	}

	/**
	 * The custom formatter receives only the name and the value, not count, so run length does not
	 * affect its output; name is null when the braces were empty.
	 */
	private String formatValue(NamedFormatter customFormatter, String name, int count, int value)
	{
		if (customFormatter == null)
		{
			return IntConverter.format(value, numberFormats[count]);
		}
		return customFormatter.format(name, value);
	}
	
	/**
	 * Works as a scanner: td holds the letter of the current run and count holds its length. A run
	 * is flushed when a different character arrives, and any remaining run is flushed after the
	 * loop. For "dd.MM", '.' flushes "dd" with count 2, then '.' is copied, then "MM" is flushed
	 * at the end.
	 */
	private String formatPattern(CalendarData culture, String pattern, int start, DateValue date)
	{
		char ch = 0;
		int count = 0;
		boolean inquote = false;
		int td = -1;
		TextBuilder builder = new TextBuilder();
		boolean escaped = false;
		for (int ic = start; ic < pattern.length();)
		{
			ch = pattern.charAt(ic++);
			// Inside quotes, every character but the quote is copied verbatim and never starts a
			// run.
			if (ch != '\'' && inquote)
			{
				builder.appendChar(ch);
				continue;
			}
			if (ch != td && count > 0)
			{
				String name = null;
				NamedFormatter customFormatter = null;
				// "{name}" after a field hands the field to the custom formatter under that name
				if (ch == '{')
				{
					int bs = ic;
					while (ic < pattern.length() && pattern.charAt(ic) != '}')
					{
						ic++;
					}
					if (bs < ic)
					{
						name = StringHelper.substring(pattern, bs, ic - bs);
					}
					customFormatter = this.customFormatter;
					// Skips the closing brace and takes the next character, or 0 at the end of the
					// pattern, which the switch ignores.
					ic++;
					ch = ic < pattern.length() ? pattern.charAt(ic++) : 0;
				}

				// The flush happens before ch is handled, so the run's text comes before whatever
				// ch appends.
				formatField(name, builder, (char)td, count, date.getValue(), culture, customFormatter);
				count = 0;
			}

			if (escaped)
			{
				builder.appendChar(ch);
				escaped = false;
				continue;
			}

			switch (ch)
			{
				case 0:
					break;
				case '\'':
					inquote = !inquote;
					// Resetting td makes a letter after the quote start a new run instead of
					// extending the run before it.
					td = Integer.MIN_VALUE;
					count = 0;
					break;
				case '\\':
					// The backslash is not a field letter, so it already flushed any run and count
					// is 0; the next character is then copied literally.
					escaped = true;
					break;
				case 'd':
				case 'm':
				case 'M':
				case 'y':
				case 'h':
				case 'H':
				case 's':
				case 't':
				case 'G':
					if (ch == td)
					{
						count++;
					}
					else
					{
						td = ch;
						count = 1;
					}
					break;
				default:
					builder.appendChar(ch);
					break;
			}
		}

		// The final run always uses the default numeric formats, since no "{name}" can follow it.
		if (count > 0)
		{
			formatField(null, builder, (char)td, count, date.getValue(), culture, null);
		}

		return builder.toString();
	}
		
	public static String formatDate(DateValue date, String cultureName, IFieldType type)
	{
		CultureDateInfo culture[] = new CultureDateInfo[1];
		boolean notExist = !cultures.tryGetValue(cultureName, culture);
		if (notExist)
		{
			culture[0] = cultures.get_Item("en-US");
		}
		// patternIndex starts at 0 before the lookup writes through the one-element array.
		Integer patternIndex[] = new Integer[] {0};
		patternIndexes.tryGetValue(type.getInternalString(), patternIndex);
		
		String pattern = culture[0].patterns[patternIndex[0]];
		// Only an empty pattern switches to "en-US", and the pattern index is kept.
		if("".equals(pattern))
		{
			culture[0] = cultures.get_Item("en-US");
			pattern = culture[0].patterns[patternIndex[0]];
		}
		return applyPattern(culture[0], pattern, date.getValue());
	}
	
	private static String applyPattern(CultureDateInfo culture, String pattern, DateValue date)
	{
		CalendarData calendarData = culture.calendars[0];
		int start;
		int fs;
		// leading "l<culture>;" and "c<calendar>;" prefixes select the culture and the calendar
		for(start = 0; start < pattern.length() && (pattern.charAt(start) == 'c' || pattern.charAt(start) == 'l'); start = fs + 1)
		{
			// For "lfr-FR;dd", fs is 6, the name is the 5 characters from index 1, and the next
			// start is 7.
			fs = StringHelper.indexOf(pattern, ';', start);
			// Without a ';', the prefix letter stays in place and is formatted as ordinary text
			// from there.
			if(fs < 0) break;
			
			if(pattern.charAt(start) == 'l')
			{
				CultureDateInfo newCulture[] = new CultureDateInfo[] {null};
				// An unknown culture name leaves both the culture and the calendar unchanged.
				if(cultures.tryGetValue(StringHelper.substring(pattern, start + 1, fs - start - 1), newCulture)) 
				{
					culture = newCulture[0];
					// Switching culture resets the calendar, so a "c" prefix placed before a later
					// "l" prefix has no effect.
					calendarData = culture.calendars[0];
				}
			}
			else
			{
				String calendarName = StringHelper.substring(pattern, start + 1, fs - start - 1);
				for(int i = 0; i < culture.calendars.length; ++i)
				{
					// When several calendars share the name, the last match wins; with no match,
					// the previous choice stays.
					if(StringHelper.equals(culture.calendars[i].calendarName, calendarName))
						calendarData = culture.calendars[i];
				}
			}
		}
		// Formatting runs on the selected culture, so that culture's customFormatter serves the
		// "{name}" fields.
		return culture.formatPattern(calendarData, pattern, start, date.getValue());
	}
	
}
