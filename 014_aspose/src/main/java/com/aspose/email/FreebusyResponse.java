package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.util.Date;

/** 
 Represents a Freebusy response.
*/
public class FreebusyResponse
{
	/** 
	 The Freebusy response kind.
	*/
	public static final String KIND = ResourceStringReader.decodeString(new byte[]{});

	private com.aspose.email.system.DateTime timeMin = new DateTime();

	/** 
	 Gets the range start date/time.
	 
	 @return The range start date/time.
	*/
	public final java.util.Date getTimeMin()
	{
		return DateTime.toJava(getTimeMinDateTime());
	}
	DateTime getTimeMinDateTime()
	{
		return timeMin;
	}
	/** 
	 Sets the range start date/time.
	 
	 @param value The range start date/time.
	*/
	public final void setTimeMin(java.util.Date value)
	{
		setTimeMinDateTime(DateTime.fromJava(value));
	}
	void setTimeMinDateTime(DateTime value)
	{
		value.CloneTo(timeMin);
	}

	private com.aspose.email.system.DateTime timeMax = new DateTime();

	/** 
	 Gets the range end date/time.
	 
	 @return The range end date/time.
	*/
	public final java.util.Date getTimeMax()
	{
		return DateTime.toJava(getTimeMaxDateTime());
	}
	DateTime getTimeMaxDateTime()
	{
		return timeMax;
	}
	/** 
	 Sets the range end date/time.
	 
	 @param value The range end date/time.
	*/
	public final void setTimeMax(java.util.Date value)
	{
		setTimeMaxDateTime(DateTime.fromJava(value));
	}
	void setTimeMaxDateTime(DateTime value)
	{
		value.CloneTo(timeMax);
	}

	/** 
	 Initializes a new instance of the Freebusy response class.
	*/
	public FreebusyResponse()
	{
	}

	/** 
	 Initializes a new instance of the Freebusy response class.
	 
	 @param timeMin The range start date/time.
	 @param timeMax The range end date/time.
	*/
	public FreebusyResponse(java.util.Date timeMin, java.util.Date timeMax)
	{
		this(DateTime.fromJava(timeMin), DateTime.fromJava(timeMax));
	}

	FreebusyResponse (DateTime timeMin, DateTime timeMax)
	{
		this(timeMin.Clone(), timeMax.Clone(), null, null);
	}

	/** 
	 Initializes a new instance of the Freebusy response class.
	 
	 @param timeMin The range start date/time.
	 @param timeMax The range end date/time.
	 @param groups Groups information.
	 @param calendars Calendars information.
	*/
	public FreebusyResponse(java.util.Date timeMin, java.util.Date timeMax, 
		Dictionary<String, FreebusyGroupInfo> groups, Dictionary<String, FreebusyCalendarInfo> calendars)
	{
		this(DateTime.fromJava(timeMin), DateTime.fromJava(timeMax), groups, calendars);
	}

	FreebusyResponse (DateTime timeMin, DateTime timeMax, 
		Dictionary<String, FreebusyGroupInfo> groups, Dictionary<String, FreebusyCalendarInfo> calendars)
	{
		if (timeMin != null)
			setTimeMinDateTime(timeMin);
		if (timeMax != null)
			setTimeMaxDateTime(timeMax);

		if (groups != null)
		{
			for (KeyValuePair<String, FreebusyGroupInfo> group : groups)
				this.groups.addItem(group.getKey(), group.getValue());
		}

		if (calendars != null)
		{
			for (KeyValuePair<String, FreebusyCalendarInfo> calendar : calendars)
				this.calendars.addItem(calendar.getKey(), calendar.getValue());
		}
	}

	private final Dictionary<String, FreebusyGroupInfo> groups = new Dictionary<String, FreebusyGroupInfo>();

	/** 
	 Gets groups information.
	 
	 @return Groups information.
	*/
	public final Dictionary<String, FreebusyGroupInfo> getGroups()
	{
		return groups;
	}

	private final Dictionary<String, FreebusyCalendarInfo> calendars = new Dictionary<String, FreebusyCalendarInfo>();

	/** 
	 Gets calendars information.
	 
	 @return Calendars information.
	*/
	public final Dictionary<String, FreebusyCalendarInfo> getCalendars()
	{
		return calendars;
	}
}
