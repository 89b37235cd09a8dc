package com.aspose.email;

import java.util.TimeZone;

/**
 * Provides utility methods related to time zones.
 */
class TimeZoneUtils
{
	/**
	 * Searches the available time zones for the first one with the same
	 * rules as the default time zone. If none is found, the default time
	 * zone is returned.
	 * 
	 * @return Equivalent time zone or the default time zone instance.
	 */
	public static TimeZone findEquivalentTimeZone()
	{
		TimeZone timeZone =  TimeZone.getDefault();

		String[] availableIDs = TimeZone.getAvailableIDs();

		for (int i = 0; i < availableIDs.length; i++)
		{
			TimeZone temp = TimeZone.getTimeZone(availableIDs[i]);
			if (temp.hasSameRules(timeZone)) return temp;
		}

		return timeZone;
	}

	/**
	 * Gets the time zone of the current computer.
	 * 
	 * @return A time zone object representing the local time zone.
	 */
	public static TimeZone getDefaultTimeZone()
	{
		return TimeZone.getDefault();
	}
}
