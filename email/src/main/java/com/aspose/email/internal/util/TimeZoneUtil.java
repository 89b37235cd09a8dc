package com.aspose.email.internal.util;

import com.aspose.email.internal.b.TimeZoneHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import java.util.TimeZone;

/**
 * Offsets of a java.util.TimeZone from UTC at a given DateTime (see {@link TimeZoneHelper}).
 */
public final class TimeZoneUtil
{
	private TimeZoneUtil()
	{
	}

	public static TimeSpan getUtcOffset(TimeZone zone, DateTime time)
	{
		return TimeZoneHelper.getUtcOffset(zone, time);
	}
}
