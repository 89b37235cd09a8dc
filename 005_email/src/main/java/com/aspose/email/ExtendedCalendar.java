package com.aspose.email;

import com.aspose.email.system.collections.generic.KeyValuePair;

public class ExtendedCalendar extends Calendar
{
	public static final String EXTENDED_CALENDAR_KIND = ResourceStringDecoder.decode(new byte[]{});
	public static final String LIST_KIND = ResourceStringDecoder.decode(new byte[]{});

	private String summaryOverride;
	private String colorId;
	private String backgroundColor;
	private String foregroundColor;
	private boolean hidden;
	private boolean selected;
	private int accessRole;
	private KeyValuePair<Integer, Integer>[] defaultReminders;
	private KeyValuePair<Integer, Integer>[] notificationSettings =
		new KeyValuePair[0];
	private boolean primary;

	public ExtendedCalendar()
	{
		this(null, null, null, null, null, null, null, null, null, null, false,
			false, 0, null, false);
	}

	/**
	 * @param summary
	 *            The summary title of the calendar.
	 */
	public ExtendedCalendar(String summary)
	{
		this(null, null, summary, null, null, null, null, null, null, null,
			false, false, 0, null, false);
	}

	/**
	 * @param id
	 *            The id of the calendar.
	 * @param summary
	 *            The summary title of the calendar.
	 */
	public ExtendedCalendar(String id, String summary)
	{
		this(id, null, summary, null, null, null, null, null, null, null, false,
			false, 0, null, false);
	}

	/**
	 * @param summary
	 *            The summary title of the calendar.
	 * @param description
	 *            The description of the calendar.
	 * @param location
	 *            The geographic location of the calendar.
	 * @param timezone
	 *            The timezone of the calendar.
	 */
	public ExtendedCalendar(String summary, String description,
		String location, String timezone)
	{
		this(null, null, summary, description, location, timezone, null, null,
			null, null, false, false, 0, null, false);
	}

	/**
	 * @param id
	 *            The id of the calendar.
	 * @param summary
	 *            The summary title of the calendar.
	 * @param description
	 *            The description of the calendar.
	 * @param location
	 *            The geographic location of the calendar.
	 * @param timezone
	 *            The timezone of the calendar.
	 */
	public ExtendedCalendar(String id, String summary,
		String description, String location, String timezone)
	{
		this(id, null, summary, description, location, timezone, null, null,
			null, null, false, false, 0, null, false);
	}

	/**
	 * @param id
	 *            The id of the calendar.
	 * @param summary
	 *            The summary title of the calendar.
	 * @param description
	 *            The description of the calendar.
	 * @param location
	 *            The geographic location of the calendar.
	 * @param timezone
	 *            The timezone of the calendar.
	 * @param summaryOverride
	 *            The summary title to describe the calendar list.
	 * @param colorId
	 *            The color palette id for calendar.
	 * @param backgroundColor
	 *            The background color of the calendar.
	 * @param foregroundColor
	 *            The foreground color of the calendar.
	 * @param hidden
	 *            Indicates whether calendar is hidden or not.
	 * @param selected
	 *            Indicates whether calendar is selected or not.
	 * @param accessRole
	 *            The access role of the calendar.
	 * @param defaultReminders
	 *            Defines default reminders for given calendar.
	 * @param primary
	 *            The primary property of calendar.
	 */
	public ExtendedCalendar(String id, String summary,
		String description, String location, String timezone,
		String summaryOverride, String colorId, String backgroundColor,
		String foregroundColor, boolean hidden, boolean selected, int accessRole,
		KeyValuePair<Integer, Integer> [] defaultReminders, boolean primary)
	{
		this(id, null, summary, description, location, timezone, summaryOverride,
			colorId, backgroundColor, foregroundColor, hidden, selected, accessRole,
			defaultReminders, primary);
	}

	/**
	 * @param id
	 *            The id of the calendar.
	 * @param eTag
	 *            The eTag of the calendar.
	 * @param summary
	 *            The summary title of the calendar.
	 * @param description
	 *            The description of the calendar.
	 * @param location
	 *            The geographic location of the calendar.
	 * @param timezone
	 *            The timezone of the calendar.
	 * @param summaryOverride
	 *            The summary title to describe the calendar list.
	 * @param colorId
	 *            The color palette id for calendar.
	 * @param backgroundColor
	 *            The background color of the calendar.
	 * @param foregroundColor
	 *            The foreground color of the calendar.
	 * @param hidden
	 *            Indicates whether calendar is hidden or not.
	 * @param selected
	 *            Indicates whether calendar is selected or not.
	 * @param accessRole
	 *            The access role of the calendar.
	 * @param defaultReminders
	 *            Defines default reminders for given calendar.
	 * @param primary
	 *            The primary property of calendar.
	 */
	public ExtendedCalendar(String id, String eTag, String summary,
		String description, String location, String timezone,
		String summaryOverride, String colorId, String backgroundColor,
		String foregroundColor, boolean hidden, boolean selected, int accessRole,
		KeyValuePair<Integer,Integer> [] defaultReminders, boolean primary)
	{
		super(id, eTag, EXTENDED_CALENDAR_KIND, summary, description,
			location, timezone);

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

	/**
	 * Gets the summary title to describe the calendar list.
	 * 
	 * @return The summary title to describe the calendar list.
	 */
	public String getSummaryOverride() { return this.summaryOverride; }
	/**
	 * Sets the summary title to describe the calendar list.
	 */
	public void setSummaryOverride(String value) { this.summaryOverride = value; }

	/**
	 * Gets the color palette id for calendar.
	 * 
	 * @return The color palette id for calendar.
	 */
	public String getColorId() { return this.colorId; }
	/**
	 * Sets the color palette id for calendar.
	 */
	public void setColorId(String value) { this.colorId = value; }

	/**
	 * Gets the background color of the calendar.
	 * 
	 * @return The background color of the calendar.
	 */
	public String getBackgroundColor() { return this.backgroundColor; }
	/**
	 * Sets the background color of the calendar.
	 */
	public void setBackgroundColor(String value) { this.backgroundColor = value; }

	/**
	 * Gets the foreground color of the calendar.
	 * 
	 * @return The foreground color of the calendar.
	 */
	public String getForegroundColor() { return this.foregroundColor; }
	/**
	 * Sets the foreground color of the calendar.
	 */
	public void setForegroundColor(String value) { this.foregroundColor = value; }

	/**
	 * Gets a value indicating whether calendar is hidden or not.
	 * 
	 * @return A value indicating whether calendar is hidden or not.
	 */
	public boolean getHidden() { return this.hidden; }
	/**
	 * Sets a value indicating whether calendar is hidden or not.
	 */
	public void setHidden(boolean value) { this.hidden = value; }

	/**
	 * Gets a value indicating whether calendar is selected or not.
	 * 
	 * @return A value indicating whether calendar is selected or not.
	 */
	public boolean getSelected() { return this.selected; }
	/**
	 * Sets a value indicating whether calendar is selected or not.
	 */
	public void setSelected(boolean value) { this.selected = value; }

	/**
	 * Gets the access role of the calendar.
	 * 
	 * @return The access role of the calendar.
	 */
	public int getAccessRole() { return this.accessRole; }
	final void setAccessRole(int value) { this.accessRole = value; }

	/**
	 * Gets defines default reminders for given calendar.
	 * 
	 * @return Default reminders for given calendar.
	 */
	public KeyValuePair<Integer,Integer> [] getDefaultReminders()
	{
		return this.defaultReminders;
	}

	/**
	 * Sets defines default reminders for given calendar.
	 */
	public void setDefaultReminders(
		KeyValuePair<Integer,Integer> [] value)
	{
		this.defaultReminders = value;
	}

	/**
	 * Gets defines notification setting for given calendar.
	 * 
	 * @return Notification settings for given calendar.
	 */
	public KeyValuePair<Integer,Integer> [] getNotificationSettings()
	{
		return this.notificationSettings;
	}

	/**
	 * Sets defines notification setting for given calendar.
	 */
	public void setNotificationSettings(KeyValuePair<Integer, Integer>[] value)
	{
		this.notificationSettings = value;
	}

	/**
	 * Gets defines the primary calendar.
	 * 
	 * @return True if the given calendar is primary.
	 */
	public boolean getPrimary() { return this.primary; }
	/**
	 * Sets defines the primary calendar.
	 */
	public void setPrimary(boolean value) { this.primary = value; }

	/**
	 * Converts ExtendedCalendar object to its string representation.
	 * 
	 * @return String that represents ExtendedCalendar object.
	 */
	@Override
	public String toString()
	{
		CalendarWriter2 writer = new CalendarWriter2();
		return writer.formatExtendedCalendar(this);
	}
}
