/*
 * Holds the result of a free/busy query: a time window kept as two DateTime values, plus
 * string-keyed dictionaries of group and calendar info. Public members take and return
 * java.util.Date and convert it through DateTime, while package-private members work on DateTime
 * directly; both paths read and write the same two held objects.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.util.Date;

public class FreebusyResponse
{
	public static final String KIND = StringDecoder.decode(new byte[]{});
	private DateTime timeMin = new DateTime();
	private DateTime timeMax = new DateTime();
	/**
	 * Final and returned as-is by getGroups, so callers add to or remove from this response's own
	 * map rather than a copy.
	 */
	private final Dictionary<String, FreebusyGroupInfo> groupInfos = new Dictionary<String, FreebusyGroupInfo>();
	private final Dictionary<String, FreebusyCalendarInfo> calendarInfos = new Dictionary<String, FreebusyCalendarInfo>();

	public FreebusyResponse()
	{

	}

	public FreebusyResponse(java.util.Date timeMin, java.util.Date timeMax)
	{
		this(DateTime.fromJava(timeMin), DateTime.fromJava(timeMax));
	}

	FreebusyResponse(DateTime timeMin, DateTime timeMax)
	{
		this(timeMin.Clone(), timeMax.Clone(), null, null);
	}

	public FreebusyResponse(java.util.Date timeMin, java.util.Date timeMax, Dictionary<String, FreebusyGroupInfo> groups, Dictionary<String, FreebusyCalendarInfo> calendars)
	{
		this(DateTime.fromJava(timeMin), DateTime.fromJava(timeMax), groups, calendars);
	}

	/**
	 * A null argument is skipped, leaving the default DateTime or an empty dictionary. Entries are
	 * copied one by one into this object's own dictionaries, so the passed dictionaries themselves
	 * are not kept.
	 */
	FreebusyResponse(DateTime timeMin, DateTime timeMax, Dictionary<String, FreebusyGroupInfo> groups, Dictionary<String, FreebusyCalendarInfo> calendars)
	{
		if (timeMin != null)
		{
			this.setMinDateTime(timeMin);
		}
		if (timeMax != null)
		{
			this.setMaxDateTime(timeMax);
		}
		if (groups != null)
		{
			for (KeyValuePair<String, FreebusyGroupInfo> item : groups)
			{
				this.groupInfos.addItem(item.getKey(), item.getValue());
			}
		}
		if (calendars != null)
		{
			for (KeyValuePair<String, FreebusyCalendarInfo> item : calendars)
			{
				this.calendarInfos.addItem(item.getKey(), item.getValue());
			}
		}
	}

	public final java.util.Date getTimeMin()
	{
		return DateTime.toJava(this.getMinDateTime());
	}
	DateTime getMinDateTime()
	{
		return timeMin;
	}
	public final void setTimeMin(java.util.Date value)
	{
		this.setMinDateTime(DateTime.fromJava(value));
	}
	/**
	 * CloneTo writes into the existing timeMin, so the field keeps the same instance and later
	 * changes to value do not reach it; getMinDateTime hands out that held instance, so edits made
	 * through it do.
	 */
	void setMinDateTime(DateTime value)
	{
		value.CloneTo(timeMin);
	}

	public final java.util.Date getTimeMax()
	{
		return DateTime.toJava(this.getMaxDateTime());
	}
	DateTime getMaxDateTime()
	{
		return timeMax;
	}

	public final void setTimeMax(java.util.Date value)
	{
		this.setMaxDateTime(DateTime.fromJava(value));
	}
	void setMaxDateTime(DateTime value)
	{
		value.CloneTo(timeMax);
	}

	public final Dictionary<String, FreebusyGroupInfo> getGroups()
	{
		return groupInfos;
	}

	public final Dictionary<String, FreebusyCalendarInfo> getCalendars()
	{
		return calendarInfos;
	}
}
