/*
 * Helpers that return the JVM default time zone, or a zone whose rules match it.
 */
package com.aspose.email;

import java.util.TimeZone;

class TimeZoneUtils {

    public static TimeZone findSameRulesTimeZone() {
        TimeZone currentTimeZone = TimeZone.getDefault();
        String[] availableTimeZoneIds = TimeZone.getAvailableIDs();
        // Returns the first zone, in getAvailableIDs order, whose rules equal the default's; its
        // ID can differ from the default's. When no zone matches, the default is returned.
        for (String timeZoneId : availableTimeZoneIds) {
            TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);
            if (timeZone.hasSameRules(currentTimeZone)) {
                return timeZone;
            }
        }
        return currentTimeZone;
    }

    public static TimeZone getDefaultTimeZone() {
        return TimeZone.getDefault();
    }
}
