package com.aspose.email;

import com.aspose.email.internal.util.StringArrayUtil;

class UtcZoneChecker {
	/**
	 * Check if a timezone reference is a zone for UTC.
	 *
	 * @param timeZone
	 *     The timezone reference.
	 * @return If true the timezone is UTC
	 */
	public static boolean isUtcZone(TimeZoneRef timeZone) {
		// Only the ids "Etc/UTC" and "GMT" count, and other UTC aliases are not resolved. A null
		// reference gives false.
		return timeZone != null
				&& (StringArrayUtil.areEqual("Etc/UTC", timeZone.getZoneId())
				|| StringArrayUtil.areEqual("GMT", timeZone.getZoneId()));
	}
}
