package com.aspose.email;

import java.util.TimeZone;

class TimeZoneHelper {
    // Finds an available time zone with the same rules as the default one.
    public static TimeZone findEquivalentTimeZone()
    {
    	TimeZone timeZone = TimeZone.getDefault();
    	String[] ids = TimeZone.getAvailableIDs();
    	for(String id : ids)
    	{
    		TimeZone tz = TimeZone.getTimeZone(id);
    		if (tz.hasSameRules(timeZone))
    		return tz;
    	}
    	
            return timeZone;
    }
    
    // Merely calls the associated method in the JRE.
    public static TimeZone getDefaultTimeZone()
    {
            return TimeZone.getDefault();
    }        
}
