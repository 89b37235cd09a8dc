/*
 * Holds one time-zone rule: the standard and daylight offsets and names, an offset adjustment, and
 * the ranges where daylight time starts and ends.
 */
package com.aspose.email;

import com.aspose.email.system.TimeSpan;

final class TimeZoneRule
{
	private TimeSpan offset;

	public final TimeSpan getOffset()
	{
		return offset;
	}

	/**
	 * The value is written into the TimeSpan the field already holds rather than replacing it, so
	 * the field must be allocated first.
	 */
	final void setOffset(TimeSpan value)
	{
		value.CloneTo(offset);
	}
	private String standardName;

	public final String getStandardName()
	{
		return standardName;
	}

	final void setStandardName(String value)
	{
		standardName = value;
	}
	private String daylightName;

	public final String getDaylightName()
	{
		return daylightName;
	}

	final void setDaylightName(String value)
	{
		daylightName = value;
	}
	private TimeSpan daylightOffset;

	public final TimeSpan getDaylightOffset()
	{
		return daylightOffset;
	}

	final void setDaylightOffset(TimeSpan value)
	{
		value.CloneTo(daylightOffset);
	}
	private ZoneOffsetInfo adjustment;

	public final ZoneOffsetInfo getAdjustment()
	{
		return adjustment;
	}

	final void setAdjustment(ZoneOffsetInfo value)
	{
		adjustment = value;
	}
	private TransitionRange daylightStart;

	final TransitionRange getDaylightStart()
	{
		return daylightStart;
	}

	final void setDaylightStart(TransitionRange value)
	{
		daylightStart = value;
	}
	private TransitionRange daylightEnd;

	final TransitionRange getDaylightEnd()
	{
		return daylightEnd;
	}

	final void setDaylightEnd(TransitionRange value)
	{
		daylightEnd = value;
	}

	TimeZoneRule()
	{
		// Both TimeSpans are allocated before the setters run because the setters write into them;
		// both offsets then start at zero.
		offset = new TimeSpan();
		daylightOffset = new TimeSpan();

		this.setOffset(TimeSpan.Zero.Clone());
		this.setDaylightOffset(TimeSpan.Zero.Clone());
	}
}
