package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.util.Date;

/**
 * Represents a container for background and foreground colors scheme of categories and events.
 */
public class ColorsInfo
{
	public static final String KIND = zbfa.a(new byte[] {});
	private DateTime updated = new DateTime();
	private final Dictionary calendar = new Dictionary();
	private final Dictionary event = new Dictionary();

	/**
	 * Initializes a new instance of the ColorsInfo class.
	 */
	public ColorsInfo()
	{
	}

	/**
	 * Initializes a new instance of the ColorsInfo class.
	 * @param updated The last update timestamp.
	 * @param calendar The custom colors scheme for calendars.
	 * @param event The custom colors scheme for events.
	 */
	public ColorsInfo(Date updated, Dictionary calendar, Dictionary event)
	{
		this(DateTime.fromJava(updated), calendar, event);
	}

	ColorsInfo(DateTime updated, Dictionary calendar, Dictionary event)
	{
		updated.CloneTo(this.updated);
		if (calendar != null)
		{
			for (KeyValuePair p : (Iterable<KeyValuePair>) calendar)
				this.calendar.addItem(p.getKey(), p.getValue());
		}
		if (event != null)
		{
			for (KeyValuePair p : (Iterable<KeyValuePair>) event)
				this.event.addItem(p.getKey(), p.getValue());
		}
	}

	/**
	 * Returns the last update timestamp.
	 */
	public final Date getUpdated()
	{
		return DateTime.toJava(getUpdatedTime());
	}
	DateTime getUpdatedTime()
	{
		return updated;
	}
	/**
	 * Sets the last update timestamp.
	 */
	public final void setUpdated(Date value)
	{
		setUpdatedTime(DateTime.fromJava(value));
	}
	void setUpdatedTime(DateTime value)
	{
		value.CloneTo(updated);
	}

	/**
	 * Returns the custom colors scheme for calendars.
	 */
	public final Dictionary getCalendar()
	{
		return calendar;
	}

	/**
	 * Returns the custom colors scheme for events.
	 */
	public final Dictionary getEvent()
	{
		return event;
	}
}
