package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class TimeZoneData
{
	static final TimeZoneData DEFAULT = new TimeZoneData(TimeZoneRegistry.getLocalZone());

	public static TimeZoneData getDefault()
	{
		return DEFAULT;
	}

	private final String id;
	private String displayName;
	private String shortName;
	private Item calendar;

	public String getId()
	{
		return id;
	}

	public final String getDisplayName()
	{
		return displayName;
	}

	public TimeZoneData(Item calendar)
	{
		Guard.requireNonNull(calendar, StringDecoder.decode(new byte[] {}));
		this.calendar = calendar;
		this.id = ((StringProperty) calendar.getProperty(HeaderField2.ZONE_ID_PROPERTY)).getValue();
	}

	TimeZoneData(TimeZoneConverter converter)
	{
		if (converter != null)
		{
			id = converter.getId();
			shortName = converter.getShortName();
			displayName = converter.getDisplayName();
		}
		else
		{
			id = TimeZoneUtils.findSameRulesTimeZone().getID();
			shortName = StringHelper.concat(new String[] {});
			displayName = StringHelper.concat(new String[] {});
		}
	}

	final int getOffsetMinutes()
	{
		if (calendar == null)
		{
			return 0;
		}
		Property property = calendar.getComponents().find(ComponentKeys.kindKey);
		if (property == null)
		{
			property = calendar.getComponents().find(ComponentKeys.nameKey);
		}
		OffsetProperty prop = (OffsetProperty) property.getProperty(HeaderField2.ZONE_OFFSET_PROPERTY);
		if (prop != null)
		{
			return (int) prop.getReference().getTotal();
		}
		return 0;
	}
}
