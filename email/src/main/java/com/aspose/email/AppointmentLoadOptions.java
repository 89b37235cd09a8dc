package com.aspose.email;

/**
 * The options of loading an appointment from iCalendar data.
 */
public class AppointmentLoadOptions
{
	private boolean ignoreSmtpAddressCheck;
	private boolean detectEncoding;
	private boolean applyLocalTZ;
	private int eventIndex;

	/**
	 * Whether organizer and attendee addresses are taken as they are, without checking that they
	 * are SMTP addresses. False by default.
	 */
	public final boolean getIgnoreSmtpAddressCheck()
	{
		return ignoreSmtpAddressCheck;
	}

	public final void setIgnoreSmtpAddressCheck(boolean value)
	{
		ignoreSmtpAddressCheck = value;
	}

	/**
	 * Whether the text encoding of the data is detected (from a byte order mark) instead of taken
	 * as the default. False by default.
	 */
	public final boolean getDetectEncoding()
	{
		return detectEncoding;
	}

	public final void setDetectEncoding(boolean value)
	{
		detectEncoding = value;
	}

	/**
	 * Whether the dates are converted to the local time zone. False by default.
	 */
	public final boolean getApplyLocalTZ()
	{
		return applyLocalTZ;
	}

	public final void setApplyLocalTZ(boolean value)
	{
		applyLocalTZ = value;
	}

	/**
	 * The index of the event (VEVENT) to read first; 0 by default.
	 */
	public final int getEventIndex()
	{
		return eventIndex;
	}

	public final void setEventIndex(int value)
	{
		eventIndex = value;
	}
}
