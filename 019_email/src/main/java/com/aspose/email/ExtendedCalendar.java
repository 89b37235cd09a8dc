package com.aspose.email;

import com.aspose.email.system.collections.generic.KeyValuePair;

/** 
 Represents extended calendar properties.
 
*/
public class ExtendedCalendar extends Calendar
{
	/** 
	 Gets the extended calendar kind.
	 
*/
	public static final String EXTENDED_CALENDAR_KIND = StringDecoder.decode(new byte[] {});
	/** 
	 Gets the list of kind.
	 
*/
	public static final String LIST_KIND = StringDecoder.decode(new byte[] {});

	/**
	 The updated summary of the calendar.
	*/
	private String summaryOverride;
	/**
	 Gets or sets the color identifier.

	 @return The color identifier.
	*/
	private String colorId;
	/**
	 Gets or sets the background color .

	 @return The background color.
	*/
	private String backgroundColor;
	/**
	 Gets or sets the foreground color.

	 @return The foreground color.
	*/
	private String foregroundColor;
	/**
	 Gets or sets a value indicating whether the calendar is hidden.

	 @return if set to <c>true</c> [hidden].
	*/
	private boolean hidden;
	/**
	 Gets or sets a value indicating whether the calendar is selected.

	 @return if set to <c>true</c> [selected].
	*/
	private boolean selected;
	/**
	 Gets the access role and capabilities for the requesting user to respond to event invitations.
	*/
	private int accessRole;
	/**
	 Gets or sets the default reminders.

	 @return The default reminders.
	*/
	private KeyValuePair<Integer, Integer>[] defaultReminders;
	/**
	 Gets or sets the notification settings.

	 @return The notification settings.
	*/
	private KeyValuePair<Integer, Integer>[] notificationSettings = new KeyValuePair[0];
	/**
	 The primary
	*/
	private boolean primary;

	/** 
	 Initializes a new instance of the {@link ExtendedCalendar} class.
	 
*/
	public ExtendedCalendar()
	{
		this(null, null, null, null, null, null, null, null, null, null, false, false, 0, null, false);
	}

	/** 
	 Initializes a new instance of the {@link ExtendedCalendar} class.
	 
	 @param summary The summary.
*/
	public ExtendedCalendar(String summary)
	{
		this(null, null, summary, null, null, null, null, null, null, null, false, false, 0, null, false);
	}

	/** 
	 Initializes a new instance of the {@link ExtendedCalendar} class.
	 
	 @param id The id.
	 @param summary The summary.
*/
	public ExtendedCalendar(String id, String summary)
	{
		this(id, null, summary, null, null, null, null, null, null, null, false, false, 0, null, false);
	}

	/** 
	 Initializes a new instance of the {@link ExtendedCalendar} class.
	 
	 @param summary The summary.
	 @param description The description.
	 @param location The location.
	 @param timeZone The time zone.
*/
	public ExtendedCalendar(String summary, String description, String location, String timeZone)
	{
		this(null, null, summary, description, location, timeZone, null, null, null, null, false, false, 0, null, false);
	}

	/** 
	 Initializes a new instance of the {@link ExtendedCalendar} class.
	 
	 @param id The id.
	 @param summary The summary.
	 @param description The description.
	 @param location The location.
	 @param timeZone The time zone.
*/
	public ExtendedCalendar(String id, String summary, String description, String location, String timeZone)
	{
		this(id, null, summary, description, location, timeZone, null, null, null, null, false, false, 0, null, false);
	}
	
	/**
	 The constructor
	 @param id The id.
	 @param summary The summary.
	 @param description The description.
	 @param location The location.
	 @param timeZone The time zone.
	 @param summaryOverride Gets updated summary of the calendar.
	 @param colorId Gets color Id.
	 @param backgroundColor Gets background color of the calendar.
	 @param foregroundColor Gets foreground color of the calendar.
	 @param hidden Gets a value indicating whether this calendar in the calendar list is hidden.
	 @param selected Gets a value indicating whether this calendar is selected.
	 @param accessRole Gets the access role and capabilities for the requesting user to respond to event invitations.
	 @param defaultReminders Gets the default reminders the owner has set on this calendar.
	 @param primary Indicates whether this is the primary calendar of the user.
	*/
	public ExtendedCalendar(String id, String summary, String description, String location, String timeZone, String summaryOverride, String colorId, String backgroundColor, String foregroundColor, boolean hidden, boolean selected, int accessRole, KeyValuePair<Integer, Integer>[] defaultReminders, boolean primary)
	{
		this(id, null, summary, description, location, timeZone, summaryOverride, colorId, backgroundColor, foregroundColor, hidden, selected, accessRole, defaultReminders, primary);
	}

	/**
	 The constructor
	 @param id The id.
	 @param eTag The Hash.
	 @param summary The summary.
	 @param description The description.
	 @param location The location.
	 @param timeZone The time zone.
	 @param summaryOverride Gets updated summary of the calendar.
	 @param colorId Gets color Id.
	 @param backgroundColor Gets background color of the calendar.
	 @param foregroundColor Gets foreground color of the calendar.
	 @param hidden Gets a value indicating whether this calendar in the calendar list is hidden.
	 @param selected Gets a value indicating whether this calendar is selected.
	 @param accessRole Gets the access role and capabilities for the requesting user to respond to event invitations.
	 @param defaultReminders Gets the default reminders the owner has set on this calendar.
	 @param primary Indicates whether this is the primary calendar of the user.
	*/
	public ExtendedCalendar(String id, String eTag, String summary, String description, String location, String timeZone, String summaryOverride, String colorId, String backgroundColor, String foregroundColor, boolean hidden, boolean selected, int accessRole, KeyValuePair<Integer, Integer>[] defaultReminders, boolean primary)
	{
		super(id, eTag, EXTENDED_CALENDAR_KIND, summary, description, location, timeZone);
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
	 Gets updated summary of the calendar.

	 
*/
	public String getSummaryOverride()
	{
		return this.summaryOverride;
	}
	/** 
	 Gets updated summary of the calendar.

	 
*/
	public void setSummaryOverride(String value)
	{
		this.summaryOverride = value;
	}
	/** 
	 Gets color Id.
	 
*/
	public String getColorId()
	{
		return this.colorId;
	}
	/** 
	 Gets color Id.
	 
*/
	public void setColorId(String value)
	{
		this.colorId = value;
	}
	/** 
	 Gets background color of the calendar.
	 
*/
	public String getBackgroundColor()
	{
		return this.backgroundColor;
	}
	/** 
	 Gets background color of the calendar.
	 
*/
	public void setBackgroundColor(String value)
	{
		this.backgroundColor = value;
	}
	/** 
	 Gets foreground color of the calendar.
	 
*/
	public String getForegroundColor()
	{
		return this.foregroundColor;
	}
	/** 
	 Gets foreground color of the calendar.
	 
*/
	public void setForegroundColor(String value)
	{
		this.foregroundColor = value;
	}
	/** 
	 Gets a value indicating whether this calendar in the calendar list is hidden.
	 
*/
	public boolean getHidden()
	{
		return this.hidden;
	}
	/** 
	 Gets a value indicating whether this calendar in the calendar list is hidden.
	 
*/
	public void setHidden(boolean value)
	{
		this.hidden = value;
	}
	/** 
	 Gets a value indicating whether this calendar is selected.
	 
*/
	public boolean getSelected()
	{
		return this.selected;
	}
	/** 
	 Gets a value indicating whether this calendar is selected.
	 
*/
	public void setSelected(boolean value)
	{
		this.selected = value;
	}
	/** 
	 Gets the access role and capabilities for the requesting user to respond to event invitations.
	 
*/
	public int getAccessRole()
	{
		return this.accessRole;
	}

	final void setAccessRole(int value)
	{
		this.accessRole = value;
	}
	/** 
	 Gets the default reminders the owner has set on this calendar.
	 
*/
	public KeyValuePair<Integer, Integer>[] getDefaultReminders()
	{
		return this.defaultReminders;
	}
	/** 
	 Gets the default reminders the owner has set on this calendar.
	 
*/
	public void setDefaultReminders(KeyValuePair<Integer, Integer>[] value)
	{
		this.defaultReminders = value;
	}
	/** 
	 Gets the notification settings the owner has set on this calendar.
	 
*/
	public KeyValuePair<Integer, Integer>[] getNotificationSettings()
	{
		return this.notificationSettings;
	}
	/** 
	 Gets the notification settings the owner has set on this calendar.
	 
*/
	public void setNotificationSettings(KeyValuePair<Integer, Integer>[] value)
	{
		this.notificationSettings = value;
	}
	/** 
	 Indicates whether this is the primary calendar of the user.
	 
*/
	public boolean getPrimary()
	{
		return this.primary;
	}
	/** 
	 Indicates whether this is the primary calendar of the user.
	 
*/
	public void setPrimary(boolean value)
	{
		this.primary = value;
	}

	/** 
	 String representation of calendar.
	 
	 @return A text representing calendar.
*/
	@Override
	public String toString()
	{
		CalendarTextWriter writer = new CalendarTextWriter();
		return writer.serializeExtendedCalendar(this);
	}
}
