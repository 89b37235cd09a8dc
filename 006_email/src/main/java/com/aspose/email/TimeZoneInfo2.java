package com.aspose.email;

/**
 * Represents a time zone with its identifier, names and UTC offset.
 */
class TimeZoneInfo2
{
	private final String zoneId;

	public String getZoneId()
	{
		return zoneId;
	}

	private String displayName;

	/**
	 * Gets the display name.
	 * 
	 * @return The display name.
	 */
	public final String getDisplayName()
	{
		return displayName;
	}

	private String standardName;

	private TimeZoneComponent source;

	static final TimeZoneInfo2 DEFAULT = new TimeZoneInfo2(TimeZoneMapper.findLocalZone());

	public static TimeZoneInfo2 getDefault()
	{
		return DEFAULT;
	}

	/**
	 * Initializes a new instance of the <see cref="TimeZoneInfo2"/> class.
	 * 
	 * @param source Zone source data.
	 */
	public TimeZoneInfo2(TimeZoneComponent source)
	{
		ArgumentChecks.requireNonNull(source, XorStringDecoder.decode(new byte[]{}));

		this.source = source;
		zoneId = ((CalendarId) source.getProperty(ContentLine.constantUpperE)).getValue();
	}

	/**
	 * Initializes a new instance of the <see cref="TimeZoneInfo2"/> class.
	 * 
	 * @param info The TimeZoneInfo instance to copy.
	 */
	TimeZoneInfo2(TimeZoneInfo info)
	{
		if (info != null)
		{
			zoneId = info.getId();
			standardName = info.getStandardName();
			displayName = info.getDisplayName();
		}
		else
		{
			zoneId = (TimeZoneUtils.findSameRulesTimeZone()).getID();
			standardName = com.aspose.email.internal.util.StringUtils.concatStrings(new String[] {});
			displayName = com.aspose.email.internal.util.StringUtils.concatStrings(new String[] {});
		}
	}

	/**
	 * Returns UTC offset.
	 * 
	 * @return The UTC offset.
	 */
	final int getUtcOffset()
	{
		if (source == null)
			return 0;

		ParameterizedItem primary = source.getComponents().find(ComponentKeys.keyPrimary);

		if (primary == null)
			primary = source.getComponents().find(ComponentKeys.keySecondary);

		UtcOffsetProperty offset = (UtcOffsetProperty) primary.getValue(ContentLine.constantUpperH);

		if (offset != null)
			return (int) offset.getAddress().getValue();
		return 0;
	}
}
