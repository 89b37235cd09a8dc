/*
 * Parses date-time text with an optional zone into a UTC DateTime and its offset. tryParse tries
 * two regular expressions and then DateTime.parse, and reports failure by returning false with
 * DateTime.MinValue. parseDateTime tries its own pattern first, falls back to tryParse, and throws
 * FormatException on failure. Both read numbered regex groups, expand short years, map month names
 * through monthIndex and zones through parseZone, then subtract the offset from the local time.
 * Results and offsets go out through one-element arrays.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

class TimeSpanParser
{
	/**
	 * Twelve month names in calendar order; monthIndex returns a name's position plus one.
	 */
	private static final String[] monthNames = new String[] {(StringDecoder.decode(new byte[] {})),
		(StringDecoder.decode(new byte[] {})),
		(StringDecoder.decode(new byte[] {})),
		(StringDecoder.decode(new byte[] {})),
		(StringDecoder.decode(new byte[] {})),
		(StringDecoder.decode(new byte[] {})),
		(StringDecoder.decode(new byte[] {})),
		(StringDecoder.decode(new byte[] {})),
		(StringDecoder.decode(new byte[] {})),
		(StringDecoder.decode(new byte[] {})),
		(StringDecoder.decode(new byte[] {})),
		(StringDecoder.decode(new byte[] {}))};

	/**
	 * Zone names searched by parseZone, where the index found selects the offset.
	 */
	private static final com.aspose.email.internal.collections.KeywordLookup zoneLookup = new com.aspose.email.internal.collections.KeywordLookup("", "",
		(StringDecoder.decode(new byte[] {})),
		(StringDecoder.decode(new byte[] {})),
		(StringDecoder.decode(new byte[] {})),
		(StringDecoder.decode(new byte[] {})),
		(StringDecoder.decode(new byte[] {})),
		(StringDecoder.decode(new byte[] {})),
		(StringDecoder.decode(new byte[] {})),
		(StringDecoder.decode(new byte[] {})),
		(StringDecoder.decode(new byte[] {})),
		(StringDecoder.decode(new byte[] {})),
		(StringDecoder.decode(new byte[] {})),
		(StringDecoder.decode(new byte[] {})));


	public static boolean tryParse(String input, DateTime[] result, TimeSpan[] zone) {
		// The offset is reset to zero so that every return path, including failures and the
		// DateTime.parse fallback, leaves a defined zone.
		TimeSpan.Zero.CloneTo(zone[0]);
		int year;
		int month;
		int day;
		int hour;
		int minute;
		int second;

		com.aspose.email.internal.regex.Match m =
			com.aspose.email.internal.regex.Regex.match(input,
				com.aspose.ms.System.StringHelper.concat(new String[] {}));

		// The second pattern is tried only when the first fails. The group numbers read below are
		// used for whichever pattern matched.
		if (!m.success())
		{
			m =
				com.aspose.email.internal.regex.Regex.match(input, (StringDecoder.decode(new byte[] {})));
		}

		if (!m.success())
		{
			// Unmatched non-empty text goes to DateTime.parse. Null or empty input yields MinValue
			// and false.
			if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(input))
			{

				try
				{
					DateTime.parse(input).CloneTo(result[0]);
					return true;
				}
				catch (FormatException e)
				{
					DateTime.MinValue.CloneTo(result[0]);
					return false;
				}
			}
			DateTime.MinValue.CloneTo(result[0]);
			return false;
		}

		try
		{
			// Years under 1000 are expanded: below 50 into the 2000s, otherwise into the 1900s.
			// For example, 07 becomes 2007 and 98 becomes 1998.
			year =
				com.aspose.email.internal.lang.IntConverter.parse(m.groups().get(14).value());
			if (year < 1000)
			{
				if (year < 50)
				{
					year += 2000;
				}
				else
				{
					year += 1900;
				}
			}

			// Month defaults to 1. A name in group 10 gives its number, and a number in group 9
			// overrides both.
			int monthIndex = 1;
			if (m.groups().get(10).success())
			{
				monthIndex =
					monthIndex(m.groups().get(10).value());
			}

			month = monthIndex;
			if (m.groups().get(9).success())
			{
				month =
					com.aspose.email.internal.lang.IntConverter.parse(m.groups().get(9).value());
			}

			// A missing day defaults to 1, and missing time parts default to 0.
			day = 1;
			if (m.groups().get(4).success())
			{
				day =
					com.aspose.email.internal.lang.IntConverter.parse(m.groups().get(4).value());
			}

			hour = 0;
			minute = 0;
			second = 0;

			if (m.groups().get(16).success())
			{
				hour =
					com.aspose.email.internal.lang.IntConverter.parse(m.groups().get(16).value());
			}
			if (m.groups().get(17).success())
			{
				minute =
					com.aspose.email.internal.lang.IntConverter.parse(m.groups().get(17).value());
			}
			if (m.groups().get(19).success())
			{
				second =
					com.aspose.email.internal.lang.IntConverter.parse(m.groups().get(19).value());
			}

			// Group 23 holds the zone; without it the offset stays zero.
			if (m.groups().get(23).success())
			{
				parseZone(m.groups().get(23).value()).CloneTo(zone[0]);
			}

			// Local time minus the offset gives UTC: 10:00 at an offset of -5 hours becomes 15:00.
			DateTime.op_Subtraction((new DateTime(year, month, day, hour, minute, second, 0, DateTimeKind.Utc)), zone[0]).CloneTo(result[0]);
			return true;
		}
		catch (RuntimeException e)
		{
			// A runtime exception above, such as an unparsable number or an unknown month name,
			// gives MinValue and false instead of propagating.
			DateTime.MinValue.CloneTo(result[0]);
			return false;
		}
	}

	public static DateTime parseDateTime(String input, TimeSpan[] zone) {
		TimeSpan.Zero.CloneTo(zone[0]);
		int year;
		int month;
		int day;
		int hour;
		int minute;
		int second;

		// Null or empty input is rejected before any matching.
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(input))
			throw new FormatException((StringDecoder.decode(new byte[] {})));

		String pattern = com.aspose.ms.System.StringHelper.concat(new String[] {});
		com.aspose.email.internal.regex.Regex r = new com.aspose.email.internal.regex.Regex(pattern);

		com.aspose.email.internal.regex.Match m = r.match(input);
		if (!m.success())
		{
			// With no match, the work is handed to tryParse, which also writes zone[0], and a
			// FormatException is thrown if that fails too.
			DateTime[] result = new DateTime[] { new DateTime() };
			boolean success = tryParse(input, result, zone);
			result[0].CloneTo(result[0]);
			if (success)
			{
				return result[0];
			}
			else
			{
				throw new FormatException((StringDecoder.decode(new byte[] {})));
			}
		}

		try
		{

			// This pattern numbers its groups differently from tryParse: year 12, month name 8,
			// day 4, time 14, 15 and 17, zone 18.
			year =
				com.aspose.email.internal.lang.IntConverter.parse(m.groups().get(12).value());
			if (year < 1000)
			{
				if (year < 50)
				{
					year += 2000;
				}
				else
				{
					year += 1900;
				}
			}
			// The month group is read without a success check, so a missing or unknown name makes
			// monthIndex throw, and that exception is rewrapped below.
			month =
				monthIndex(m.groups().get(8).value());

			day = 1;
			if (m.groups().get(4).success())
			{
				day =
					com.aspose.email.internal.lang.IntConverter.parse(m.groups().get(4).value());
			}

			hour = 0;
			minute = 0;
			second = 0;

			if (m.groups().get(14).success())
			{
				hour =
					com.aspose.email.internal.lang.IntConverter.parse(m.groups().get(14).value());
			}
			if (m.groups().get(15).success())
			{
				minute =
					com.aspose.email.internal.lang.IntConverter.parse(m.groups().get(15).value());
			}
			if (m.groups().get(17).success())
			{
				second =
					com.aspose.email.internal.lang.IntConverter.parse(m.groups().get(17).value());
			}

			if (m.groups().get(18).success())
			{
				parseZone(m.groups().get(18).value()).CloneTo(zone[0]);
			}

			// Same UTC conversion as in tryParse.
			return DateTime.op_Subtraction((new DateTime(year, month, day, hour, minute, second, 0, DateTimeKind.Utc)), zone[0]);
		}
		catch (RuntimeException e)
		{
			// Runtime failures are rethrown as FormatException, with the original kept as the
			// cause.
			throw new FormatException((StringDecoder.decode(new byte[] {})), e);
		}
	}

	/**
	 * Compares against each of the twelve names in turn; a hit at index i returns i+1, e.g. index
	 * 2 gives 3. No hit throws FormatException.
	 */
	private static int monthIndex(String monthAbbr) {
		for (int i = 0; i < 12; i++)
		{
			if (com.aspose.ms.System.StringHelper.areEqual(monthAbbr, monthNames[i]))
			{
				return i + 1;
			}
		}
		throw new FormatException(
			(StringDecoder.decode(new byte[] {})));
	}

	private static TimeSpan parseZone(String zoneStr) {
		// An empty zone means UTC, and this check also protects the charAt(0) below.
		if (com.aspose.ms.System.StringHelper.areEqual(zoneStr, com.aspose.ms.System.StringHelper.EMPTY))
			return TimeSpan.Zero.Clone();

		// Names in the table give fixed whole-hour offsets. Indices 0 to 2 are zero, and the rest
		// range from -8 to +9 hours. Text not in the table falls through to numeric parsing.
		switch (zoneLookup.indexOf(zoneStr))
		{
			case 3:
				return TimeSpan.fromHours(-4);
			case 4:
				return TimeSpan.fromHours(-5);
			case 5:
				return TimeSpan.fromHours(-5);
			case 6:
				return TimeSpan.fromHours(-6);
			case 7:
				return TimeSpan.fromHours(-6);
			case 8:
				return TimeSpan.fromHours(-7);
			case 9:
				return TimeSpan.fromHours(-7);
			case 10:
				return TimeSpan.fromHours(-8);
			case 0:
			case 1:
			case 2:
				return TimeSpan.fromHours(0);
			case 11:
				return TimeSpan.fromHours(9);
		}

		// check for +HHMM or -HHMM
		if (zoneStr.charAt(0) == '+')
		{
			// Here substring takes a start and a length, so "+0530" gives "05" and "30", which
			// parse as 05:30. Any other text is treated as -HHMM below, with a colon inserted
			// before the last two digits, e.g. "-0500" becomes "-05:00".
			return TimeSpan.parse(
				com.aspose.ms.System.StringHelper.concat(new String[] {
					com.aspose.ms.System.StringHelper.substring(zoneStr, 1, 2),
					":",
					com.aspose.ms.System.StringHelper.substring(zoneStr, 3, 2)}));
		}
		else
		{
			// assume -HHMM
			return TimeSpan.parse(
				com.aspose.ms.System.StringHelper.insert(zoneStr, zoneStr.length() - 2, ":"));
		}
	}

}
