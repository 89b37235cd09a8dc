package com.aspose.email;

/**
 * A busy period in a user's calendar, as the availability service reports it.
 */
public class ExchangeCalendarEvent
{
	private DateRange duration;
	private int busyStatus;
	private String subject;
	private String location;

	/**
	 * Gets the start and end of the event (local time).
	 */
	public DateRange getDuration()
	{
		return duration;
	}

	void setDuration(DateRange value)
	{
		duration = value;
	}

	/**
	 * Gets the busy status: 0 busy, 1 free, 2 no data, 3 out of office, 4 tentative.
	 */
	public int getBusyStatus()
	{
		return busyStatus;
	}

	void setBusyStatus(int value)
	{
		busyStatus = value;
	}

	/**
	 * Gets the subject of the event, when the server gave details.
	 */
	public String getSubject()
	{
		return subject;
	}

	void setSubject(String value)
	{
		subject = value;
	}

	/**
	 * Gets the location of the event, when the server gave details.
	 */
	public String getLocation()
	{
		return location;
	}

	void setLocation(String value)
	{
		location = value;
	}
}
