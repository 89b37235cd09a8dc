package com.aspose.email;

import com.aspose.email.system.collections.generic.KeyValuePair;

/** 
 Calendar with more properties.
*/
public class ExtendedCalendar extends Calendar
{
	public static final String EXTENDED_CALENDAR_KIND = StringExtensions.decode(new byte[] {  });
	
	public static final String LIST_KIND = StringExtensions.decode(new byte[] {  });
	
	/** 
	 The summary to override the default summary.
	*/
	private String summaryOverride;
	
	/** 
	 The color Id of this calendar.
	*/
	private String colorId;
	
	/** 
	 The background color of calendar events.
	*/
	private String backgroundColor;
	
	/** 
	 The foreground color of calendar events.
	*/
	private String foregroundColor;
	
	/** 
	 Whether the calendar is hidden in the user interface.
	*/
	private boolean hidden;
	
	/** 
	 Whether the calendar is selected in the user interface.
	*/
	private boolean selected;
	
	/** 
	 The effective access role that the authenticated user has on the calendar.
	*/
	private int accessRole;
	
	/** 
	 The default reminders on the calendar for the authenticated user.
	*/
	private KeyValuePair<Integer, Integer>[] defaultReminders;
	
	/** 
	 The notifications that the authenticated user is receiving for this calendar.
	*/
	private KeyValuePair<Integer, Integer>[] notificationSettings = new KeyValuePair[] {  };
	
	/** 
	 Whether this calendar is the primary calendar of the authenticated user on that account.
	*/
	private boolean primary;
	
	public ExtendedCalendar()
	{
		this((String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, false, false, 0, (KeyValuePair<Integer, Integer>[])null, false);
	}
	
	public ExtendedCalendar(String summary)
	{
		this((String)null, (String)null, summary, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, false, false, 0, (KeyValuePair<Integer, Integer>[])null, false);
	}
	
	public ExtendedCalendar(String id, String summary)
	{
		this(id, (String)null, summary, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, false, false, 0, (KeyValuePair<Integer, Integer>[])null, false);
	}
	
	public ExtendedCalendar(String summary, String description, String location, String timeZone)
	{
		this((String)null, (String)null, summary, description, location, timeZone, (String)null, (String)null, (String)null, (String)null, false, false, 0, (KeyValuePair<Integer, Integer>[])null, false);
	}
	
	public ExtendedCalendar(String id, String summary, String description, String location, String timeZone)
	{
		this(id, (String)null, summary, description, location, timeZone, (String)null, (String)null, (String)null, (String)null, false, false, 0, (KeyValuePair<Integer, Integer>[])null, false);
	}
	
	public ExtendedCalendar(String id, String summary, String description, String location, String timeZone, String summaryOverride, String colorId, String backgroundColor, String foregroundColor, boolean hidden, boolean selected, int accessRole, KeyValuePair<Integer, Integer>[] defaultReminders, boolean primary)
	{
		this(id, (String)null, summary, description, location, timeZone, summaryOverride, colorId, backgroundColor, foregroundColor, hidden, selected, accessRole, defaultReminders, primary);
	}
	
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
	 The summary to override the default summary.
	*/
	public String getSummaryOverride()
	{
		return this.summaryOverride;
	}
	
	public void setSummaryOverride(String value)
	{
		this.summaryOverride = value;
	}
	
	/** 
	 The color Id of this calendar.
	*/
	public String getColorId()
	{
		return this.colorId;
	}
	
	public void setColorId(String value)
	{
		this.colorId = value;
	}
	
	/** 
	 The background color of calendar events.
	*/
	public String getBackgroundColor()
	{
		return this.backgroundColor;
	}
	
	public void setBackgroundColor(String value)
	{
		this.backgroundColor = value;
	}
	
	/** 
	 The foreground color of calendar events.
	*/
	public String getForegroundColor()
	{
		return this.foregroundColor;
	}
	
	public void setForegroundColor(String value)
	{
		this.foregroundColor = value;
	}
	
	/** 
	 Whether the calendar is hidden in the user interface.
	*/
	public boolean getHidden()
	{
		return this.hidden;
	}
	
	public void setHidden(boolean value)
	{
		this.hidden = value;
	}
	
	/** 
	 Whether the calendar is selected in the user interface.
	*/
	public boolean getSelected()
	{
		return this.selected;
	}
	
	public void setSelected(boolean value)
	{
		this.selected = value;
	}
	
	/** 
	 The effective access role that the authenticated user has on the calendar.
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
	 The default reminders on the calendar for the authenticated user.
	*/
	public KeyValuePair<Integer, Integer>[] getDefaultReminders()
	{
		return this.defaultReminders;
	}
	
	public void setDefaultReminders(KeyValuePair<Integer, Integer>[] value)
	{
		this.defaultReminders = value;
	}
	
	/** 
	 The notifications that the authenticated user is receiving for this calendar.
	*/
	public KeyValuePair<Integer, Integer>[] getNotificationSettings()
	{
		return this.notificationSettings;
	}
	
	public void setNotificationSettings(KeyValuePair<Integer, Integer>[] value)
	{
		this.notificationSettings = value;
	}
	
	/** 
	 Whether this calendar is the primary calendar of the authenticated user on that account.
	*/
	public boolean getPrimary()
	{
		return this.primary;
	}
	
	public void setPrimary(boolean value)
	{
		this.primary = value;
	}
	
	/** 
	 Returns the string representation of this calendar.
	 @return String represent this instance.
	*/
	@Override
	public String toString()
	{
		CalendarTextWriter writer = new CalendarTextWriter();
		return writer.extendedCalendarToString(this);
	}
}
