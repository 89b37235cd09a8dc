/*
 * Maps zone keys to signed UTC offsets in hours through a static table, and turns an offset string
 * into a TimeSpan by looking it up there or by parsing a numeric form such as +0530 or -0800. The
 * static block fills the private table once, when the class is initialized, and nothing else in
 * the class writes to it. As a result, both static methods always read the same complete
 * dictionary. getZoneNames formats every key into one string, while parseOffset tries an empty
 * check, then a table lookup, then plain numeric parsing, in that order.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;

/// <summary>
/// Represents the timezone offsets.
/// </summary>
class TimeZoneOffsets
{
	/// <summary>
	/// Gets the zone names.
	/// </summary>
	/// <returns>The time zone names.</returns>
	public static String getZoneNames()
	{
		com.aspose.email.internal.text.TextBuffer sb = new com.aspose.email.internal.text.TextBuffer(1024);
		// The listing follows the dictionary's own key enumeration order, and nothing here sorts
		// the keys by name or by offset.
		for (String tz : offsetsByZone.getKeys())
		{
			// Each key fills the single argument slot of the decoded format string, so that format
			// alone decides how consecutive names are wrapped or separated in the result.
			sb.appendFormat(ByteStringHelper.decode(new byte[] {}), new Object[] {tz});
		}

		return sb.toString();
	}

	/// <summary>
	/// Parses the offset.
	/// </summary>
	/// <param name="timezoneString">The timezonestring.</param>
	/// <returns>Time span for timezone.</returns>
	public static TimeSpan parseOffset(String timezoneString)
	{
		// The empty check has to come first, because the sign test below reads charAt(0), and that
		// throws StringIndexOutOfBoundsException on an empty string.
		if (StringHelper.isEqual(timezoneString, StringHelper.Empty))
		{
			return TimeSpan.Zero;
		}

		// A table hit wins over numeric parsing, so a string that is a key is never read as digits
		// even if it could be.
		if (offsetsByZone.containsKey(timezoneString))
		{
			// The stored value is in hours and may be fractional, so 5.5 yields 5 hours 30 minutes
			// and 10.5 yields 10 hours 30 minutes.
			return TimeSpan.fromHours(offsetsByZone.get_Item(timezoneString));
		}

		// With a leading plus sign, the sign is dropped and the two characters after it are joined
		// to the next two with a colon, so "+0530" becomes "05:30" and parses as 5 hours 30
		// minutes. The input therefore needs at least five characters in this form.
		if (timezoneString.charAt(0) == '+')
		{
			return TimeSpan.parse(StringHelper.concat(new String[] { StringHelper.substring(timezoneString, 1, 2), ":", StringHelper.substring(timezoneString, 3, 2)}));
		}

		// Any other string, including one that starts with a minus sign, gets a colon inserted
		// before its last two characters. For example, "-0800" becomes "-08:00" and "0930" becomes
		// "09:30", and the result goes to TimeSpan.parse as is.
		return TimeSpan.parse(StringHelper.insert(timezoneString, timezoneString.length() - 2, ":"));
	}

	/**
	 * Maps each zone key to its offset from UTC in hours. It is filled only by the static block
	 * below and read by both methods.
	 */
	private final static Dictionary<String, Double> offsetsByZone;
	/**
	 * Java runs this block once, during class initialization and before either static method can
	 * execute, so callers never see a partly filled table.
	 */
	static
	{
		offsetsByZone = new Dictionary<String, Double>();
			// Values are signed hours relative to UTC and range in this table from -12.0 to 14.0,
			// with half- and quarter-hour zones written as fractions.
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 10.5);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 9.5);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -3.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 11.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 10.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 4.5);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -8.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -9.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 4.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -3.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 9.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 8.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -1.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 4.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 8.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 6.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -12.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -4.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -3.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 6.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 2.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 6.5);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -5.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 2.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 1.0);
			// Quarter-hour values such as 13.75 (13 h 45 min) and 12.75 (12 h 45 min) are why the
			// table holds doubles rather than whole hours.
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 13.75);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 12.75);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -8.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -10.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -3.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -4.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -5.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -1.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 7.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 10.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 1.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -6.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 3.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -4.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 3.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 2.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -5.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 12.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -3.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -4.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -6.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 4.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -3.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 12.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -9.0);
			// A 0.0 entry makes the lookup return a zero TimeSpan, the same result the
			// empty-string shortcut gives.
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 0.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -4.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -9.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 2.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -10.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 8.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 5.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -10.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 7.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 3.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 8.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 3.5);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 9.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 7.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 9.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 10.5);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 14.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 11.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -6.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 1.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 2.0);
			// The sign applies to the whole value, so -9.5 becomes minus 9 hours 30 minutes, not
			// minus 9 hours plus 30 minutes.
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -9.5);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 3.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 4.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 8.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -2.5);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 11.5);
			// 5.75 passes through TimeSpan.fromHours as 5 hours 45 minutes.
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 5.75);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -3.5);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 13.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 12.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 6.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -7.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 12.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 13.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 5.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 4.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 4.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 2.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 11.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 4.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 8.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 5.5);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -10.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 7.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -2.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -3.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), -4.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 10.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 1.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 1.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 0.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 9.0);
			offsetsByZone.addItem(ByteStringHelper.decode(new byte[] {}), 5.0);
			// Maps the empty-string key to zero hours. parseOffset returns for empty input before
			// it reaches the table, so this entry shows up mainly in the getZoneNames listing.
			offsetsByZone.addItem("", 0.0);
			offsetsByZone.addItem("", 0.0);
	}
}
