package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/** 
 <p>Time zone information.</p>
*/
class TimeZoneInfo2
{
	private final String id;
	private String displayName;
	private String abbreviation;
	private TimeZoneComponent source;

	/** 
	 <p>Default time zone.</p>
	*/
	static final TimeZoneInfo2 DEFAULT = new TimeZoneInfo2(TimeZoneRegistry.getLocalZone());

	/** 
	 <p>Gets the default time zone.</p>
	*/
	public static TimeZoneInfo2 getDefault()
	{
		return DEFAULT;
	}

	/** 
	 <p>Gets the TimeZone Identifier.</p>
	*/
	public String getId()
	{
		return this.id;
	}

	/** 
	 <p>Gets the TimeZone display name.</p>
	*/
	public final String getDisplayName()
	{
		return displayName;
	}

	/** 
	 <p>Gets the TimeZone abbreviation.</p>
	*/
	public final String getAbbreviation()
	{
		return abbreviation;
	}

	/** 
	 <p>Constructor with TimeZone as parameter.</p>
	 
	 @param source TimeZone information.
	*/
	public TimeZoneInfo2(TimeZoneComponent source)
	{
		Preconditions.requireNonNull(source, EncodedStrings.decode(new byte[]{}));
		this.source = source;
		this.id = source.getTimeZoneId().getValue();
	}

	
	/** 
	 <p>Constructor with TimeZone as parameter.</p>
	 
	 @param source TimeZone information.
	*/
	TimeZoneInfo2(TimeZoneInfo source)
	{
		if (source != null)
		{
			this.id = source.getTimeZoneId();
			this.displayName = source.getDisplayName();
			this.abbreviation = source.getStandardName();
		}
		else
		{
			this.id = TimeZoneUtils.findEquivalentTimeZone().getID();
			this.displayName = StringHelper.concat(new String[]{});
			this.abbreviation = StringHelper.concat(new String[]{});
		}
	}

	/** 
	 <p>Returns the time zone offset, or 0 when it is not known.</p>
	*/
	final int getOffset()
	{
		if (source == null)
		{
			return 0;
		}

		CalendarComponent component = source.getAttributes().findByName(SortableItem.LABEL_PRIMARY);
		if (component == null)
		{
			component = source.getAttributes().findByName(SortableItem.LABEL_SECONDARY);
		}

		TzOffsetToProperty offset = (TzOffsetToProperty)component.getProperty(OptionBase.OFFSET_PROPERTY);

		if (offset != null)
		{
			return (int)UtcOffset.toTimeSpan(offset.getOffset()).getTotalMinutes();
		}
		else
		{
			return 0;
		}
	}
}
