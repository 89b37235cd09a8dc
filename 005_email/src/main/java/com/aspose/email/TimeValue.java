/*
 * Pairs a date-time with a time zone and a default flag. The constructor uses the flag to choose
 * one of two format strings and passes that format to the base class. Calling setDefault later
 * updates the flag but not the format already chosen.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class TimeValue extends FormattedDateTime
{
	private boolean isDefault;

	public boolean isDefault()
	{
		return isDefault;
	}

	public void setDefault(boolean isDefault)
	{
		this.isDefault = isDefault;
	}

	private TimeZoneInfo2 zone;

	/** 
	 <p>Gets the time zone.</p>
	*/
	public final TimeZoneInfo2 getZone()
	{
		return zone;
	}

	/** 
	 <p>Sets the time zone.</p>
	*/
	public final void setZone(TimeZoneInfo2 value)
	{
		zone  = value;
	}

	private static final String FORMAT_NONDEFAULT = EncodedStrings.decode(new byte[]{});
	private static final String FORMAT_DEFAULT = EncodedStrings.decode(new byte[]{});

	public TimeValue(DateTime value, TimeZoneInfo2 zone, boolean isDefault)
	{
		// The flag picks the format once, here, before the fields are assigned.
		super(value.Clone(), isDefault ? FORMAT_DEFAULT : FORMAT_NONDEFAULT);

		this.isDefault = isDefault;
		this.zone = zone;
	}

	public TimeValue(DateTime value, TimeZoneInfo2 zone)
	{
		// With no explicit flag, ZoneNames.isStandardZone(zone) decides it.
		this(value.Clone(), zone, ZoneNames.isStandardZone(zone));
	}
}
