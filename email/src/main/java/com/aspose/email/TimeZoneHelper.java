package com.aspose.email;

import java.util.TimeZone;

class TimeZoneHelper {
	public static TimeZone findEquivalentTimeZone() {
		// finding equivalent time zone in supported in JRE
		TimeZone defaultTimeZone = TimeZone.getDefault();
		for (String availableTimeZone : TimeZone.getAvailableIDs()) {
			TimeZone tempTimeZone = TimeZone.getTimeZone(availableTimeZone);
			if (tempTimeZone.hasSameRules(defaultTimeZone)) {
				return tempTimeZone;
			}
		}

		// if failed to find equivalent time zone, returning default time zone
		return defaultTimeZone;
	}

	public static TimeZone getDefaultTimeZone() {
		return TimeZone.getDefault();
	}
}
