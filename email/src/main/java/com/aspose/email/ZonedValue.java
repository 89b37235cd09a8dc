/*
 * Extends DatedValue with a time zone and a boolean flag, and the flag also selects which of two
 * decoded names goes to the base constructor. The two-argument constructor takes the flag from
 * ZoneNameChecker.isZoneNameMatch(zone).
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

/// <summary>
/// A dated value with a time zone and a flag.
/// </summary>
class ZonedValue extends DatedValue
{
	private TimeZoneInfo zone;
	private boolean flag;

	public boolean getFlag()
	{
		return flag;
	}

	public void setFlag(boolean value)
	{
		this.flag = value;
	}

	public final TimeZoneInfo getZone()
	{
		return zone;
	}

	public final void setZone(TimeZoneInfo zone)
	{
		this.zone = zone;
	}

	private static final String falseName = StringDecoder.decode(new byte[]{});
	private static final String trueName = StringDecoder.decode(new byte[]{});

	public ZonedValue(DateTime moment, TimeZoneInfo zone, boolean value)
	{
		// A later setFlag changes only this field, not the name already handed to the base class.
		super(moment.Clone(), value ? trueName : falseName);
		flag = value;
		this.zone = zone;
	}


	public ZonedValue(DateTime moment, TimeZoneInfo zone)
	{
		this(moment.Clone(), zone, ZoneNameChecker.isZoneNameMatch(zone));
	}
}
