/*
 * Describes a time zone by id and names. It is built either from a calendar time-zone component or
 * from a TimeZoneInfo, and getOffset reads an offset only from the component.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class TimeZoneData
{
	/**
	 * Built once at class load from TimeZoneRegistry.getLocalZone(); getDefault returns this same
	 * instance.
	 */
	static final TimeZoneData DEFAULT = new TimeZoneData(TimeZoneRegistry.getLocalZone());

	public static TimeZoneData getDefault()
	{
		return DEFAULT;
	}

	private final String id;
	private String displayName;
	private String shortName;
	private TimeZoneComponent calendar;

	public String getId()
	{
		return id;
	}

	public final String getDisplayName()
	{
		return displayName;
	}

	/**
	 * Takes the id from the component; displayName and shortName stay null for zones built here.
	 */
	public TimeZoneData(TimeZoneComponent calendar)
	{
		Guard.requireNonNull(calendar, StringDecoder.decode(new byte[] {}));
		this.calendar = calendar;
		this.id = calendar.getTimeZoneId().getValue();
	}

	/**
	 * Leaves calendar null, so getOffset returns 0 for zones built here. A null converter takes
	 * its id from TimeZoneUtils.findEquivalentTimeZone().
	 */
	TimeZoneData(TimeZoneInfo converter)
	{
		if (converter != null)
		{
			id = converter.getTimeZoneId();
			shortName = converter.getStandardName();
			displayName = converter.getDisplayName();
		}
		else
		{
			id = TimeZoneUtils.findEquivalentTimeZone().getID();
			shortName = StringHelper.concat(new String[] {});
			displayName = StringHelper.concat(new String[] {});
		}
	}

	/** The TZOFFSETTO of the zone's standard observance (else its daylight one), in milliseconds. */
	final int getOffset()
	{
		if (calendar == null)
		{
			return 0;
		}
		CalendarComponent property = calendar.getAttributes().findByName("STANDARD");
		if (property == null)
		{
			property = calendar.getAttributes().findByName("DAYLIGHT");
		}
		TzOffsetToProperty prop = property == null ? null : ((SortableComponent) property).getOffsetTo();
		if (prop != null)
		{
			return (int) prop.getOffset().getMilliseconds();
		}
		return 0;
	}
}
