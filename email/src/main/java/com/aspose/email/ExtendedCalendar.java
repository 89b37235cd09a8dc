package com.aspose.email;

import com.aspose.email.system.collections.generic.KeyValuePair;

/** 
 Represents extended calendar data.
*/
public class ExtendedCalendar extends Calendar
{
    public static final String EXTENDED_CALENDAR_KIND = ResourceStringReader.decodeString(new byte[] {  });
    public static final String LIST_KIND = ResourceStringReader.decodeString(new byte[] {  });

    private String summaryOverride;
    
    /// <summary>
    /// The summary that the authenticated user has set for this calendar. Optional.
    /// </summary>
    public String getSummaryOverride()
    {
        return summaryOverride;
    }
    public void setSummaryOverride(String value)
    {
        summaryOverride = value;
    }
    
    private String colorId;
    /// <summary>
    /// The color of the calendar. This is an ID referring to an entry in the calendar section of the colors definition. Optional.
    /// </summary>
    public String getColorId()
    {
        return colorId;
    }
    public void setColorId(String value)
    {
        colorId = value;
    }
    
    private String backgroundColor;
    /// <summary>
    /// The main color of the calendar in the format "#rrggbb". Optional.
    /// </summary>
    public String getBackgroundColor()
    {
        return backgroundColor;
    }
    public void setBackgroundColor(String value)
    {
        backgroundColor = value;
    }
    
    private String foregroundColor;
    /// <summary>
    /// The foreground color of the calendar in the format "#ffffff". Optional.
    /// </summary>
    public String getForegroundColor()
    {
        return foregroundColor;
    }
    public void setForegroundColor(String value)
    {
        foregroundColor = value;
    }
    
    private boolean hidden;
    /// <summary>
    /// Whether the calendar is hidden by the user. Optional. The default is False.
    /// </summary>
    public boolean getHidden()
    {
        return hidden;
    }
    public void setHidden(boolean value)
    {
        hidden = value;
    }
    
    private boolean selected;
    /// <summary>
    /// Whether the calendar contents shall be synced to the device. Optional. The default is False.
    /// </summary>
    public boolean getSelected()
    {
        return selected;
    }
    public void setSelected(boolean value)
    {
        selected = value;
    }
    
    private int accessRole;
    /// <summary>
    /// The effective access role that the authenticated user has on the calendar. Read-only.
    /// </summary>
    public int getAccessRole()
    {
        return accessRole;
    }
    final void setAccessRole(int value)
    {
        accessRole = value;
    }
    
    private KeyValuePair<Integer, Integer>[] defaultReminders;
    /// <summary>
    /// The default reminders that the authenticated user has for this calendar.
    /// </summary>
    public KeyValuePair<Integer, Integer>[] getDefaultReminders()
    {
        return defaultReminders;
    }
    public void setDefaultReminders(KeyValuePair<Integer, Integer>[] value)
    {
        defaultReminders = value;
    }
    
    private KeyValuePair<Integer, Integer>[] notificationSettings = new KeyValuePair[] { };
    /// <summary>
    /// The notifications that the authenticated user is receiving for this calendar.
    /// </summary>
    public KeyValuePair<Integer, Integer>[] getNotificationSettings()
    {
        return notificationSettings;
    }

    public void setNotificationSettings(KeyValuePair<Integer, Integer>[] value)
    {
        notificationSettings = value;
    }
    
    private boolean primary;
    /// <summary>
    /// Whether this is the primary calendar of the user. Optional. The default is False.
    /// </summary>
    public boolean getPrimary()
    {
        return primary;
    }
    public void setPrimary(boolean value)
    {
        primary = value;
    }

    /// <summary>
    /// Creates a new instance of the <see cref="ExtendedCalendar"/> object.
    /// </summary>
    public ExtendedCalendar()
    {
        this(null, null, null, null, null, null, null, null, null, null, false, false, 0, null, false);
    }
    
    /// <summary>
    /// Creates a new instance of the <see cref="ExtendedCalendar"/> object.
    /// </summary>
    /// <param name="summary">Title of the calendar.</param>
    public ExtendedCalendar(String summary)
    {
        this(null, null, summary, null, null, null, null, null, null, null, false, false, 0, null, false);
    }
    
    /// <summary>
    /// Creates a new instance of the <see cref="ExtendedCalendar"/> object.
    /// </summary>
    /// <param name="calendarId">Calendar's identifier.</param>
    /// <param name="summary">Title of the calendar.</param>
    public ExtendedCalendar(String calendarId, String summary)
    {
        this(calendarId, null, summary, null, null, null, null, null, null, null, false, false, 0, null, false);
    }
    
    /// <summary>
    /// Creates a new instance of the <see cref="ExtendedCalendar"/> object.
    /// </summary>
    /// <param name="summary">Title of the calendar.</param>
    /// <param name="description">Description of the calendar.</param>
    /// <param name="location">Geographic location of the calendar as free-form text.</param>
    /// <param name="timeZone">
    /// The time zone of the calendar: (Formatted as an IANA Time Zone Database name, e.g. “Europe/Zurich”.)
    /// </param>
    public ExtendedCalendar(String summary, String description, String location, String timeZone)
    {
        this(null, null, summary, description, location, timeZone, null, null, null, null, false, false, 0, null, false);
    }
    
    /// <summary>
    /// Creates a new instance of the <see cref="ExtendedCalendar"/> object.
    /// </summary>
    /// <param name="calendarId">Calendar's identifier.</param>
    /// <param name="summary">Title of the calendar.</param>
    /// <param name="description">Description of the calendar.</param>
    /// <param name="location">Geographic location of the calendar as free-form text.</param>
    /// <param name="timeZone">
    /// The time zone of the calendar: (Formatted as an IANA Time Zone Database name, e.g. “Europe/Zurich”.)
    /// </param>
    public ExtendedCalendar(String calendarId, String summary, String description, String location, String timeZone)
    {
        this(calendarId, null, summary, description, location, timeZone, null, null, null, null, false, false, 0, null, false);
    }
    
    /// <summary>
    /// Creates a new instance of the <see cref="ExtendedCalendar"/> object.
    /// </summary>
    /// <param name="calendarId">Calendar's identifier.</param>
    /// <param name="summary">Title of the calendar.</param>
    /// <param name="description">Description of the calendar.</param>
    /// <param name="location">Geographic location of the calendar as free-form text.</param>
    /// <param name="timeZone">
    /// The time zone of the calendar: (Formatted as an IANA Time Zone Database name, e.g. “Europe/Zurich”.)
    /// </param>
    /// <param name="summaryOverride">
    /// The summary that the authenticated user has set for this calendar.
    /// </param>
    /// <param name="colorId">
    /// The color of the calendar. This is an ID referring to an entry in the calendar section of 
    /// the colors definition. Optional.
    /// </param>
    /// <param name="backgroundColor">
    /// The main color of the calendar in the format “#rrggbb”.
    /// </param>
    /// <param name="foregroundColor">
    /// The foreground color of the calendar in the format “#ffffff”.
    /// </param>
    /// <param name="hidden">Whether the calendar is hidden by the user.</param>
    /// <param name="selected">Whether the calendar contents shall be synced to the device.</param>
    /// <param name="accessRole">The effective access role that the authenticated user has on the calendar.</param>
    /// <param name="defaultReminders">
    /// The default reminders that the authenticated user has for this calendar.
    /// </param>
    /// <param name="primary">Whether this is the primary calendar of the user.</param>
    public ExtendedCalendar(String calendarId, String summary, String description, String location, String timeZone,
        String summaryOverride, String colorId, String backgroundColor, String foregroundColor, boolean hidden,
        boolean selected, int accessRole, KeyValuePair<Integer, Integer>[] defaultReminders, boolean primary)
    {
        this(calendarId, null, summary, description, location, timeZone, summaryOverride, colorId, backgroundColor,
            foregroundColor, hidden, selected, accessRole, defaultReminders, primary);
    }
    
    /// <summary>
    /// Creates a new instance of the <see cref="ExtendedCalendar"/> object.
    /// </summary>
    /// <param name="calendarId">Calendar's identifier.</param>
    /// <param name="eTag">ETag of the calendar.</param>
    /// <param name="summary">Title of the calendar.</param>
    /// <param name="description">Description of the calendar.</param>
    /// <param name="location">Geographic location of the calendar as free-form text.</param>
    /// <param name="timeZone">
    /// The time zone of the calendar: (Formatted as an IANA Time Zone Database name, e.g. “Europe/Zurich”.)
    /// </param>
    /// <param name="summaryOverride">
    /// The summary that the authenticated user has set for this calendar.
    /// </param>
    /// <param name="colorId">
    /// The color of the calendar. This is an ID referring to an entry in the calendar section of 
    /// the colors definition. Optional.
    /// </param>
    /// <param name="backgroundColor">
    /// The main color of the calendar in the format “#rrggbb”.
    /// </param>
    /// <param name="foregroundColor">
    /// The foreground color of the calendar in the format “#ffffff”.
    /// </param>
    /// <param name="hidden">Whether the calendar is hidden by the user.</param>
    /// <param name="selected">Whether the calendar contents shall be synced to the device.</param>
    /// <param name="accessRole">The effective access role that the authenticated user has on the calendar.</param>
    /// <param name="defaultReminders">
    /// The default reminders that the authenticated user has for this calendar.
    /// </param>
    /// <param name="primary">Whether this is the primary calendar of the user.</param>
    public ExtendedCalendar(String calendarId, String eTag, String summary, String description, String location, String timeZone,
        String summaryOverride, String colorId, String backgroundColor, String foregroundColor, boolean hidden,
        boolean selected, int accessRole, KeyValuePair<Integer, Integer>[] defaultReminders, boolean primary)
    {
        super(calendarId, eTag, EXTENDED_CALENDAR_KIND, summary, description, location, timeZone);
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
    
    /// <summary>
    /// Returns a String that represents the current ExtendedCalendar object.
    /// </summary>
    /// <returns>Returns a String that represents the current ExtendedCalendar object. </returns>
    @Override
    public String toString()
    {
        return new CalendarWriter2().toExtendedCalendarString(this);
    }
}
