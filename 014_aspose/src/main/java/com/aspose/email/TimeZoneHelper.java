/*
 * Returns the first available time zone whose rules equal the default zone's, which may carry a
 * different ID, and falls back to the default zone itself.
 */
package com.aspose.email;

import java.util.TimeZone;

class TimeZoneHelper {

    public static TimeZone findMatchingZone() {
        TimeZone defaultTimeZone = TimeZone.getDefault();

        for (String id : TimeZone.getAvailableIDs()) {
            TimeZone zone = TimeZone.getTimeZone(id);
            if (zone.hasSameRules(defaultTimeZone))
                return zone;
        }

        return defaultTimeZone;
    }

    public static TimeZone getDefaultZone() {
        return TimeZone.getDefault();
    }

}
