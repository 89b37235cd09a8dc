/*
 * findMatchingTimeZone walks the available IDs in order and returns the first zone with the same
 * rules as the default, which may carry a different ID. With no match it returns the default
 * itself.
 */
package com.aspose.email;

import java.util.TimeZone;

class TimeZoneUtils
{
	public static TimeZone findMatchingTimeZone()
    {
        TimeZone tz1 = TimeZone.getDefault();
        String[] ids = TimeZone.getAvailableIDs();
        int count = ids.length;

        for(int i = 0; i < count; ++i)
        {
            String id = ids[i];
            TimeZone tz2 = TimeZone.getTimeZone(id);
            if(tz2.hasSameRules(tz1))
            {
                return tz2;
            }
        }

        return tz1;
    }

    public static TimeZone getDefaultTimeZone()
    {
        return TimeZone.getDefault();
    }
}
