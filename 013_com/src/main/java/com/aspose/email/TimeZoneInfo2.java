/*
 * Holds a time zone's id and names, built either from a DateConverter or from calendar zone
 * properties, plus a shared instance for the local zone. Only the properties-based constructor
 * sets the calendar that getOffset reads, so instances built any other way report an offset of 0.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class TimeZoneInfo2
{
	private final static TimeZoneInfo2 LOCAL = new TimeZoneInfo2(DefaultTimeZone.getLocalTimeZone());

	public static TimeZoneInfo2 getLocal()
	{
		return LOCAL;
	}

	private ZoneProperties calendar;
	private String zoneId;
	private String displayName;

	public String getId()
	{
		return zoneId;
	}

	private String standardName;

	public final String getStandardName()
	{
		return standardName;
	}
	TimeZoneInfo2(DateConverter zone)
	{
		// A null zone falls back to the current system zone id from SystemZoneProvider.
		if (zone != null)
		{
			zoneId = zone.getZoneId();
			displayName = zone.getDisplayName();
			standardName = zone.getStandardName();
		}
		else
		{
			zoneId = SystemZoneProvider.getCurrent().getID();
			displayName = StringHelper.concat(new String[] {});
			standardName = StringHelper.concat(new String[] {});
		}
	}

	public TimeZoneInfo2(ZoneProperties calendar)
	{
		ArgumentGuard.notNull(calendar, StringDecoder.decode(new byte[] {}));

		this.calendar = calendar;

		// Only the id is read here; displayName and standardName stay null for instances built
		// this way.
		zoneId = ((StringProperty)calendar.getProperty(NamedHeader.TIME_ZONE_ID_KEY)).getValue();
	}

	final int getOffset()
	{
		if (calendar == null)
		{
			return 0;
		}

		// Get correct offset
		CalendarComponent component = calendar.getHeaders().getPropertyList(MapiItemBase.defaultName);
		// The component is looked up under defaultName first, then under altName. The offset
		// property's address value is cast to int, and 0 is returned when that property is absent.
		if (component == null)
		{
			component = calendar.getHeaders().getPropertyList(MapiItemBase.altName);
		}

		SenderMailboxProperty sender = (SenderMailboxProperty)component.getProperty(NamedHeader.OFFSET_KEY);
		if (sender != null)
		{
			return (int)sender.getAddress().getValue();
		}

		return 0;
	}
}
