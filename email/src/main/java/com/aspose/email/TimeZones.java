/*
 * Holds a static table from zone keys to UTC offsets in hours and uses it to turn offset strings
 * into TimeSpan values. It can also list every key through one format string. The static block
 * fills the table once at class initialization, and both static methods only read it afterwards.
 * parseOffset tries, in order, an empty-string shortcut, a table lookup, a "+HHMM" split and
 * finally a colon insertion before the last two characters.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;

class TimeZones
{
	public static String listZoneNames()
	{
		TextBuilder builder = new TextBuilder(1024);

		// Names are listed in the dictionary's own key order, and nothing here sorts them.
		for (String item : offsetHours.getKeys())
		{
			// Each key fills the one argument slot of the decoded format string, which therefore
			// controls how consecutive names are separated.
			builder.appendFormat(zbny.a(new byte[]{}), new Object[]{item});
		}

		return builder.toString();
	}

	public static TimeSpan parseOffset(String offset)
	{
		// This check runs before charAt(0) below, which would throw
		// StringIndexOutOfBoundsException on an empty string.
		if (StringUtil.stringEquals(offset, StringUtil.EMPTY) )
		{
			return TimeSpan.Zero;
		}

		// Known keys are resolved from the table before any digit parsing is tried.
		if (offsetHours.containsKey(offset))
		{
			// Fractional hours convert directly, so 3.5 yields 3 hours 30 minutes.
			return TimeSpan.fromHours(offsetHours.get_Item(offset));
		}

		// For "+HHMM", the two characters after the sign and the two after those are joined with a
		// colon, so "+1030" is parsed as "10:30".
		if (offset.charAt(0) == '+')
		{
			return TimeSpan.parse(
				StringUtil.concat(new String[]{
					StringUtil.substring(offset, 1, 2),
					":",
					StringUtil.substring(offset, 3, 2)}));
		}
		else
		{
			// Otherwise a colon goes before the last two characters, so "-0330" becomes "-03:30"
			// and "1200" becomes "12:00" before parsing.
			return TimeSpan.parse(StringUtil.insert(offset, offset.length() - 2, ":"));
		}
	}

	// Time zone abbreviations mapped to their offset from UTC in hours.
	private static final Dictionary<String, Double> offsetHours = new Dictionary<String, Double>();

	/**
	 * Java runs static initializers in textual order, so the field above already holds a new
	 * dictionary when this block fills it. The block must therefore stay after that declaration.
	 */
	static 
	{
		// Values are signed hours relative to UTC and run from -12 to 14 in this table.
		offsetHours.addItem(zbny.a(new byte[]{}), 10.5);
		offsetHours.addItem(zbny.a(new byte[]{}), 9.5);
		offsetHours.addItem(zbny.a(new byte[]{}), -3d);
		offsetHours.addItem(zbny.a(new byte[]{}), 11d);
		offsetHours.addItem(zbny.a(new byte[]{}), 10d);
		offsetHours.addItem(zbny.a(new byte[]{}), 4.5);
		offsetHours.addItem(zbny.a(new byte[]{}), -8d);
		offsetHours.addItem(zbny.a(new byte[]{}), -9d);
		offsetHours.addItem(zbny.a(new byte[]{}), 4d);
		offsetHours.addItem(zbny.a(new byte[]{}), -3d);
		offsetHours.addItem(zbny.a(new byte[]{}), 9d);
		offsetHours.addItem(zbny.a(new byte[]{}), 8d);
		offsetHours.addItem(zbny.a(new byte[]{}), -1d);
		offsetHours.addItem(zbny.a(new byte[]{}), 4d);
		offsetHours.addItem(zbny.a(new byte[]{}), 8d);
		offsetHours.addItem(zbny.a(new byte[]{}), 6d);
		offsetHours.addItem(zbny.a(new byte[]{}), -12d);
		offsetHours.addItem(zbny.a(new byte[]{}), -4d);
		offsetHours.addItem(zbny.a(new byte[]{}), -3d);
		offsetHours.addItem(zbny.a(new byte[]{}), 6d);
		offsetHours.addItem(zbny.a(new byte[]{}), 2d);
		offsetHours.addItem(zbny.a(new byte[]{}), 6.5);
		offsetHours.addItem(zbny.a(new byte[]{}), -5d);
		offsetHours.addItem(zbny.a(new byte[]{}), 2d);
		offsetHours.addItem(zbny.a(new byte[]{}), 1d);
		// 13.75 and 12.75 are quarter-hour offsets, which become 13 h 45 min and 12 h 45 min
		// through TimeSpan.fromHours.
		offsetHours.addItem(zbny.a(new byte[]{}), 13.75);
		offsetHours.addItem(zbny.a(new byte[]{}), 12.75);
		offsetHours.addItem(zbny.a(new byte[]{}), -8d);
		offsetHours.addItem(zbny.a(new byte[]{}), -10d);
		offsetHours.addItem(zbny.a(new byte[]{}), -3d);
		offsetHours.addItem(zbny.a(new byte[]{}), -4d);
		offsetHours.addItem(zbny.a(new byte[]{}), -5d);
		offsetHours.addItem(zbny.a(new byte[]{}), -1d);
		offsetHours.addItem(zbny.a(new byte[]{}), 7d);
		offsetHours.addItem(zbny.a(new byte[]{}), 10d);
		offsetHours.addItem(zbny.a(new byte[]{}), 1d);
		offsetHours.addItem(zbny.a(new byte[]{}), -6d);
		offsetHours.addItem(zbny.a(new byte[]{}), 3d);
		offsetHours.addItem(zbny.a(new byte[]{}), -4d);
		offsetHours.addItem(zbny.a(new byte[]{}), 3d);
		offsetHours.addItem(zbny.a(new byte[]{}), 2d);
		offsetHours.addItem(zbny.a(new byte[]{}), -5d);
		offsetHours.addItem(zbny.a(new byte[]{}), 12d);
		offsetHours.addItem(zbny.a(new byte[]{}), -3d);
		offsetHours.addItem(zbny.a(new byte[]{}), -4d);
		offsetHours.addItem(zbny.a(new byte[]{}), -6d);
		offsetHours.addItem(zbny.a(new byte[]{}), 4d);
		offsetHours.addItem(zbny.a(new byte[]{}), -3d);
		offsetHours.addItem(zbny.a(new byte[]{}), 12d);
		offsetHours.addItem(zbny.a(new byte[]{}), -9d);
		offsetHours.addItem(zbny.a(new byte[]{}), 0d);
		offsetHours.addItem(zbny.a(new byte[]{}), -4d);
		offsetHours.addItem(zbny.a(new byte[]{}), -9d);
		offsetHours.addItem(zbny.a(new byte[]{}), 2d);
		offsetHours.addItem(zbny.a(new byte[]{}), -10d);
		offsetHours.addItem(zbny.a(new byte[]{}), 8d);
		offsetHours.addItem(zbny.a(new byte[]{}), 5d);
		offsetHours.addItem(zbny.a(new byte[]{}), -10d);
		offsetHours.addItem(zbny.a(new byte[]{}), 7d);
		offsetHours.addItem(zbny.a(new byte[]{}), 3d);
		offsetHours.addItem(zbny.a(new byte[]{}), 8d);
		offsetHours.addItem(zbny.a(new byte[]{}), 3.5);
		offsetHours.addItem(zbny.a(new byte[]{}), 9d);
		offsetHours.addItem(zbny.a(new byte[]{}), 7d);
		offsetHours.addItem(zbny.a(new byte[]{}), 9d);
		offsetHours.addItem(zbny.a(new byte[]{}), 10.5);
		offsetHours.addItem(zbny.a(new byte[]{}), 14d);
		offsetHours.addItem(zbny.a(new byte[]{}), 11d);
		offsetHours.addItem(zbny.a(new byte[]{}), -6d);
		offsetHours.addItem(zbny.a(new byte[]{}), 1d);
		offsetHours.addItem(zbny.a(new byte[]{}), 2d);
		offsetHours.addItem(zbny.a(new byte[]{}), -9.5);
		offsetHours.addItem(zbny.a(new byte[]{}), 3d);
		offsetHours.addItem(zbny.a(new byte[]{}), 4d);
		offsetHours.addItem(zbny.a(new byte[]{}), 8d);
		// The sign covers the whole value, so -2.5 becomes minus 2 hours 30 minutes.
		offsetHours.addItem(zbny.a(new byte[]{}), -2.5);
		offsetHours.addItem(zbny.a(new byte[]{}), 11.5);
		offsetHours.addItem(zbny.a(new byte[]{}), 5.75);
		offsetHours.addItem(zbny.a(new byte[]{}), -3.5);
		offsetHours.addItem(zbny.a(new byte[]{}), 13d);
		offsetHours.addItem(zbny.a(new byte[]{}), 12d);
		offsetHours.addItem(zbny.a(new byte[]{}), 6d);
		offsetHours.addItem(zbny.a(new byte[]{}), -7d);
		offsetHours.addItem(zbny.a(new byte[]{}), 12d);
		offsetHours.addItem(zbny.a(new byte[]{}), 13d);
		offsetHours.addItem(zbny.a(new byte[]{}), 5d);
		offsetHours.addItem(zbny.a(new byte[]{}), 4d);
		offsetHours.addItem(zbny.a(new byte[]{}), 4d);
		offsetHours.addItem(zbny.a(new byte[]{}), 2d);
		offsetHours.addItem(zbny.a(new byte[]{}), 11d);
		offsetHours.addItem(zbny.a(new byte[]{}), 4d);
		offsetHours.addItem(zbny.a(new byte[]{}), 8d);
		offsetHours.addItem(zbny.a(new byte[]{}), 5.5);
		offsetHours.addItem(zbny.a(new byte[]{}), -10d);
		offsetHours.addItem(zbny.a(new byte[]{}), 7d);
		offsetHours.addItem(zbny.a(new byte[]{}), -2d);
		offsetHours.addItem(zbny.a(new byte[]{}), -3d);
		offsetHours.addItem(zbny.a(new byte[]{}), -4d);
		offsetHours.addItem(zbny.a(new byte[]{}), 10d);
		offsetHours.addItem(zbny.a(new byte[]{}), 1d);
		offsetHours.addItem(zbny.a(new byte[]{}), 1d);
		offsetHours.addItem(zbny.a(new byte[]{}), 0d);
		offsetHours.addItem(zbny.a(new byte[]{}), 9d);
		offsetHours.addItem(zbny.a(new byte[]{}), 5d);

		// Maps the empty-string key to zero hours. parseOffset answers empty input before
		// consulting the table, so the entry matters mostly to listZoneNames.
		offsetHours.addItem("", 0d);
		offsetHours.addItem("", 0d);
	}
}
