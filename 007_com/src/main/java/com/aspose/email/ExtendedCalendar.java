/*
 * A Calendar that also carries display settings, an access role, default reminders, notification
 * settings and a primary flag. Every constructor funnels into the fifteen-argument one and passes
 * null, false or 0 for the values it omits. That constructor hands the base values to the Calendar
 * constructor, inserting the class constant EXTENDED_CALENDAR_KIND as its third argument. After
 * construction the extra values are read and replaced through plain accessors, and toString
 * delegates formatting to CalendarTextWriter.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.KeyValuePair;

public class ExtendedCalendar extends Calendar
{
	/**
	 * Both constants are decoded once, when the class loads; the full constructor passes
	 * EXTENDED_CALENDAR_KIND to the base class for every instance.
	 */
	public static final String EXTENDED_CALENDAR_KIND = StringDecoder.decode(new byte[]{});
	public static final String LIST_KIND = StringDecoder.decode(new byte[]{});

	private String summaryOverride;
	private String colorId;
	private String backgroundColor;
	private String foregroundColor;
	private boolean hidden;
	private boolean selected;
	private int accessRole;
	/**
	 * defaultReminders stays null unless the full constructors or the setter supply it, while
	 * notificationSettings has no constructor parameter at all.
	 */
	private KeyValuePair[] defaultReminders;
	private KeyValuePair[] notificationSettings;
	private boolean primary; 

	public ExtendedCalendar()
	{
		this(null, null, null, null, null, null, null, null, null, null, false, false, 0, null, false);
	}

	public ExtendedCalendar(String description)
	{
		this(null, null, description, null, null, null, null, null, null, null, false, false, 0, null, false);
	}

	public ExtendedCalendar(String summary, String description)
	{
		this(summary, null, description, null, null, null, null, null, null, null, false, false, 0, null, false);
	}

	/**
	 * This overload takes description first, not summary, so summary and id stay null.
	 */
	public ExtendedCalendar(String description, String timeZone, String location, String kind)
	{
		this(null, null, description, timeZone, location, kind, null, null, null, null, false, false, 0, null, false);
	}

	public ExtendedCalendar(String summary, String description, String timeZone, String location, String kind)
	{
		this(summary, null, description, timeZone, location, kind, null, null, null, null, false, false, 0, null, false);
	}

	/**
	 * Same as the full constructor, with id left null.
	 */
	public ExtendedCalendar(String summary, String description, String timeZone, String location, String kind, String summaryOverride, String colorId, 
		String backgroundColor, String foregroundColor, boolean hidden, boolean selected, int accessRole, KeyValuePair[] defaultReminders, boolean primary)
	{
		this(summary, null, description, timeZone, location, kind, summaryOverride, colorId, backgroundColor, foregroundColor, hidden, selected, accessRole,
			defaultReminders, primary);
	}

	public ExtendedCalendar(String summary, String id, String description, String timeZone, String location, String kind, String summaryOverride, String colorId,
		String backgroundColor, String foregroundColor, boolean hidden, boolean selected, int accessRole, KeyValuePair[] defaultReminders, boolean primary)
	{
		super(summary, id, EXTENDED_CALENDAR_KIND, description, timeZone, location, kind);
		// Initialized empty so getNotificationSettings returns an array, not null, until
		// setNotificationSettings replaces it.
		this.notificationSettings = new KeyValuePair[0];
		this.summaryOverride = summaryOverride;
		this.colorId = colorId;
		this.backgroundColor = backgroundColor;
		this.foregroundColor = foregroundColor;
		this.hidden = hidden;
		this.selected = selected;
		this.accessRole = accessRole;
		this.defaultReminders = defaultReminders;
		this.primary = primary;
	}

	public String getSummaryOverride()
	{
		return summaryOverride;
	}

	public void setSummaryOverride(String value)
	{
		summaryOverride = value;
	}

	public String getColorId()
	{
		return colorId;
	}

	public void setColorId(String value)
	{
		colorId = value;
	}

	public String getBackgroundColor()
	{
		return backgroundColor;
	}

	public void setBackgroundColor(String value)
	{
		backgroundColor = value;
	}

	public String getForegroundColor()
	{
		return foregroundColor;
	}

	public void setForegroundColor(String value)
	{
		foregroundColor = value;
	}

	public boolean getHidden()
	{
		return hidden;
	}

	public void setHidden(boolean value)
	{
		hidden = value;
	}

	public boolean getSelected()
	{
		return selected;
	}

	public void setSelected(boolean value)
	{
		selected = value;
	}

	public int getAccessRole()
	{
		return accessRole;
	}

	/**
	 * Unlike the other setters this one is package-private: outside code can read the access role
	 * but only the package can change it after construction.
	 */
	final void setAccessRole(int value)
	{
		accessRole = value;
	}

	public KeyValuePair[] getDefaultReminders()
	{
		return defaultReminders;
	}

	public void setDefaultReminders(KeyValuePair[] value)
	{
		defaultReminders = value;
	}

	public KeyValuePair[] getNotificationSettings()
	{
		return notificationSettings;
	}

	public void setNotificationSettings(KeyValuePair[] value)
	{
		notificationSettings = value;
	}

	public boolean getPrimary()
	{
		return primary;
	}

	public void setPrimary(boolean value)
	{
		primary = value;
	}

	@Override
	public String toString()
	{
		// A new CalendarTextWriter is created on each call.
		return new CalendarTextWriter().formatExtendedCalendar(this);
	}
}
