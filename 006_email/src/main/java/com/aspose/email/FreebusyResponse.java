/*
 * Holds a free/busy query result: a time window from timeMin to timeMax, plus two dictionaries
 * named groups and calendars. Every constructor ends in the four-argument DateTime one, and
 * java.util.Date inputs are first converted by DateTime.fromJava. The time setters write through
 * CloneTo into the object's own DateTime fields. The dictionaries are filled once by copying
 * entries, and their getters then return them directly.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.util.Date;

public class FreebusyResponse
{
	public static final String KIND;
	static
	{
		KIND = XorStringDecoder.decode(new byte[]{});
	}
	private DateTime timeMin = new DateTime();
	private DateTime timeMax = new DateTime();
	private final Dictionary groups = new Dictionary();
	private final Dictionary calendars = new Dictionary();

	public FreebusyResponse()
	{
	}

	public FreebusyResponse(java.util.Date timeMin, java.util.Date timeMax)
	{
		this(DateTime.fromJava(timeMin), DateTime.fromJava(timeMax));
	}

	FreebusyResponse(DateTime timeMin, DateTime timeMax)
	{
		// Calling Clone here dereferences both arguments, so null bounds fail on this path before
		// the null checks below are reached. Both dictionaries start empty.
		this(timeMin.Clone(), timeMax.Clone(), null, null);
	}

	public FreebusyResponse(java.util.Date timeMin, java.util.Date timeMax, Dictionary groups, Dictionary calendars)
	{
		this(DateTime.fromJava(timeMin), DateTime.fromJava(timeMax), groups, calendars);
	}

	FreebusyResponse(DateTime timeMin, DateTime timeMax, Dictionary groups, Dictionary calendars)
	{
		// A null bound leaves the field at its default new DateTime().
		if (timeMin != null)
		{
			setTimeMinDateTime(timeMin);
		}
		if (timeMax != null)
		{
			setTimeMaxDateTime(timeMax);
		}
		if (groups != null)
		{
			for (KeyValuePair pair : (Iterable<KeyValuePair>) groups)
			{
				this.groups.addItem(pair.getKey(), pair.getValue());
			}
		}
		if (calendars != null)
		{
			for (KeyValuePair pair : (Iterable<KeyValuePair>) calendars)
			{
				this.calendars.addItem(pair.getKey(), pair.getValue());
			}
		}
	}

	public final java.util.Date getTimeMin()
	{
		return DateTime.toJava(getTimeMinDateTime());
	}

	DateTime getTimeMinDateTime()
	{
		return this.timeMin;
	}

	public final void setTimeMin(java.util.Date value)
	{
		setTimeMinDateTime(DateTime.fromJava(value));
	}

	void setTimeMinDateTime(DateTime value)
	{
		value.CloneTo(this.timeMin);
	}

	public final java.util.Date getTimeMax()
	{
		return DateTime.toJava(getTimeMaxDateTime());
	}

	DateTime getTimeMaxDateTime()
	{
		return this.timeMax;
	}

	public final void setTimeMax(java.util.Date value)
	{
		setTimeMaxDateTime(DateTime.fromJava(value));
	}

	void setTimeMaxDateTime(DateTime value)
	{
		value.CloneTo(this.timeMax);
	}

	/**
	 * Returns the internal dictionary itself, so anything a caller adds changes this response.
	 */
	public final Dictionary getGroups()
	{
		return this.groups;
	}

	public final Dictionary getCalendars()
	{
		return this.calendars;
	}
}
