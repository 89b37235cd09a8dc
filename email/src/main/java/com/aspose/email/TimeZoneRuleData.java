/*
 * Holds one zone rule: the base and daylight offsets, the standard and daylight names, the zone,
 * and the start and end transitions. TimeSpan setters write through CloneTo into the field
 * instance created at construction. Names, zone and transitions are stored by reference.
 */
package com.aspose.email;

import com.aspose.email.system.TimeSpan;

final class TimeZoneRuleData
{
	///#region Local Fields
	private TimeSpan offset = new TimeSpan();
	private String standardName;
	private String daylightName;
	private TimeSpan daylightOffset = new TimeSpan();
	private TimeZoneOffset zone;
	private ZoneTransition startTransition;
	private ZoneTransition endTransition;

	///#endregion

	TimeZoneRuleData()
	{
		// Both offsets start at zero, while the names, zone and transitions start as null until
		// set.
		setOffset(TimeSpan.Zero.Clone());
		setDaylightOffset(TimeSpan.Zero.Clone());
	}

	///#region Properties
	public final TimeSpan getOffset()
	{
		return this.offset;
	}
	final void setOffset(TimeSpan value)
	{
		// A null value throws, because CloneTo is called on the argument.
		value.CloneTo(offset);
	}

	public final String getStandardName()
	{
		return this.standardName;
	}
	final void setStandardName(String value)
	{
		this.standardName = value;
	}

	public final String getDaylightName()
	{
		return this.daylightName;
	}
	final void setDaylightName(String value)
	{
		this.daylightName = value;
	}

	public final TimeSpan getDaylightOffset()
	{
		return this.daylightOffset;
	}
	final void setDaylightOffset(TimeSpan value)
	{
		value.CloneTo(daylightOffset);
	}

	public final TimeZoneOffset getZone()
	{
		return this.zone;
	}
	final void setZone(TimeZoneOffset value)
	{
		this.zone = value;
	}

	final ZoneTransition getStartTransition()
	{
		return this.startTransition;
	}
	final void setStartTransition(ZoneTransition value)
	{
		this.startTransition = value;
	}

	final ZoneTransition getEndTransition()
	{
		return this.endTransition;
	}
	final void setEndTransition(ZoneTransition value)
	{
		this.endTransition = value;
	}

	///#endregion
}
