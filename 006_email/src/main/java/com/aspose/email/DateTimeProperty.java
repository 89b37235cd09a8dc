package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateTimeProperty extends DateTimePropertyBase
{
	private boolean utc;

	public boolean getUtc()
	{
		return utc;
	}

	public void setUtc(boolean value)
	{
		utc = value;
	}

	private TimeZoneInfo2 timeZone;

	/**
	 * Gets the time zone info.
	 */
	public final TimeZoneInfo2 getTimeZone()
	{
		return timeZone;
	}

	public final void setTimeZone(TimeZoneInfo2 value)
	{
		timeZone = value;
	}

	private static final String localKey = XorStringDecoder.decode(new byte[]{});

	private static final String utcKey = XorStringDecoder.decode(new byte[]{});

	/**
	 * Initializes a new instance of the <see cref="DateTimeProperty"/> class.
	 * 
	 * @param value The value.
	 * @param timeZone The time zone.
	 * @param isUtc Is this UTC time?
	 */
	public DateTimeProperty(DateTime value, TimeZoneInfo2 timeZone, boolean isUtc)
	{
		super(value.Clone(),
						isUtc ? utcKey : localKey);

		this.utc = isUtc;
		this.timeZone = timeZone;
	}

	/**
	 * Initializes a new instance of the <see cref="DateTimeProperty"/> class.
	 * 
	 * @param value The value.
	 * @param timeZone The time zone.
	 */
	public DateTimeProperty(DateTime value, TimeZoneInfo2 timeZone)
	{
		this(value.Clone(), timeZone,
						SpecialHeaderChecker.isSpecialHeader(timeZone));
	}
}
