/*
 * Time zone helpers built on java.util.TimeZone.
 */
package com.aspose.email;

import java.util.TimeZone;

/**
 * Represents TimeZone utils.
 *
 */
class TimeZoneUtils
{
    public static TimeZone findSameRulesTimeZone()
    {
        TimeZone defaultTimeZone = TimeZone.getDefault();
        final String[] ids = TimeZone.getAvailableIDs();
        // Returns the first available zone whose rules equal the default's, in getAvailableIDs
        // order; if none matches, the default itself is returned.
        for (String id : ids)
        {
            TimeZone timeZone = TimeZone.getTimeZone(id);
            if (timeZone.hasSameRules(defaultTimeZone))
            {
                return timeZone;
            }
        }
        return defaultTimeZone;
    }

    public static TimeZone getDefaultTimeZone()
    {
        return TimeZone.getDefault();
    }
}
