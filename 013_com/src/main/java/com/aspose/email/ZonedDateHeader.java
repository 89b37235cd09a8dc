package com.aspose.email;

import com.aspose.email.system.DateTime;

/** 
 Date/time header with time zone information.
*/
class ZonedDateHeader extends DateTimeBase
{
	private boolean privateDaylightSaving;
	/** 
	 Gets the daylight saving flag.
	*/
	public boolean isDaylightSaving()
	{
		return privateDaylightSaving;
	}
	public void setDaylightSaving(boolean value)
	{
		privateDaylightSaving = value;
	}

	private TimeZoneInfo2 privateTimeZone;
	/** 
	 Gets time zone information.
	*/
	public final TimeZoneInfo2 getTimeZone()
	{
		return privateTimeZone;
	}
	public final void setTimeZone(TimeZoneInfo2 value)
	{
		privateTimeZone = value;
	}

	private final static String STANDARD_NAME = StringDecoder.decode(new byte[] {});
	private final static String DAYLIGHT_NAME = StringDecoder.decode(new byte[] {});

	/**  
	 Initializes a new instance of the {@link ZonedDateHeader} class.
	 
	 @param datetime The date and time to be represented.
	 @param timeZone Information of the time zone in which the date and time has been recorded. 
	*/
	public ZonedDateHeader(DateTime datetime, TimeZoneInfo2 timeZone)
	{
		this(datetime.Clone(), timeZone, TimeZoneNames.isKnownZone(timeZone));
	}

	/** 
	 Initializes a new instance of the {@link ZonedDateHeader} class.
	 
	 @param datetime The date and time to be represented.
	 @param timeZone Information of the time zone in which the date and time has been recorded.
	 @param daylightSaving Determines daylight saving mode.
	*/
	public ZonedDateHeader(DateTime datetime, TimeZoneInfo2 timeZone, boolean daylightSaving)
	{
		super(datetime.Clone(), daylightSaving ? DAYLIGHT_NAME : STANDARD_NAME);

		this.privateDaylightSaving = daylightSaving;
		this.privateTimeZone = timeZone;
	}
}
