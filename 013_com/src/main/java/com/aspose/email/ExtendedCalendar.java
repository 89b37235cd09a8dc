package com.aspose.email;

import com.aspose.email.system.collections.generic.KeyValuePair;

/**
 * The entry returned by the GoogleCalendarList: list method.
 */
public class ExtendedCalendar extends Calendar {
    /**
     * Calendar list entry type
     */
    public static final String EXTENDED_CALENDAR_KIND = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Represents the list of all calendars
     */
    public static final String LIST_KIND = ResourceStringDecoder.decode(new byte[]{});

    private String summaryOverride;
    private String colorId;
    private String backgroundColor;
    private String foregroundColor;
    private boolean hidden;
    private boolean selected;
    private int accessRole;
    private KeyValuePair<Integer, Integer>[] defaultReminders;
    private KeyValuePair<Integer, Integer>[] notificationSettings;
    private boolean primary;

    /**
     * Initializes a new instance of the ExtendedCalendar class.
     */
    public ExtendedCalendar() {
        this(null, null, null, null, null, null, null, null, null, null, false, false, 0, null, false);
    }

    /**
     * Initializes a new instance of the ExtendedCalendar class.
     *
     * @param summary Calendar summary
     */
    public ExtendedCalendar(String summary) {
        this(null, null, summary, null, null, null, null, null, null, null, false, false, 0, null, false);
    }

    /**
     * Initializes a new instance of the ExtendedCalendar class.
     *
     * @param id      Calendar identifier
     * @param summary Calendar summary
     */
    public ExtendedCalendar(String id, String summary) {
        this(id, null, summary, null, null, null, null, null, null, null, false, false, 0, null, false);
    }

    /**
     * Initializes a new instance of the ExtendedCalendar class.
     *
     * @param summary     Calendar summary
     * @param description Calendar description
     * @param location    Geographic location of the calendar
     * @param timeZone    Time zone of the calendar. Optional.
     */
    public ExtendedCalendar(String summary, String description, String location, String timeZone) {
        this(null, null, summary, description, location, timeZone, null, null, null, null, false, false, 0, null, false);
    }

    /**
     * Initializes a new instance of the ExtendedCalendar class.
     *
     * @param id          Calendar identifier
     * @param summary     Calendar summary
     * @param description Calendar description
     * @param location    Geographic location of the calendar
     * @param timeZone    Time zone of the calendar. Optional.
     */
    public ExtendedCalendar(String id, String summary, String description, String location, String timeZone) {
        this(id, null, summary, description, location, timeZone, null, null, null, null, false, false, 0, null, false);
    }

    /**
     * Initializes a new instance of the ExtendedCalendar class.
     *
     * @param id               Identifier of calendar
     * @param summary          Title of calendar
     * @param description      Description of calendar
     * @param location         Geographic location of the calendar as free-form text
     * @param timeZone         The time zone of the calendar. Optional.
     * @param summaryOverride  The summary that the authenticated user has set for this calendar
     * @param colorId          The color of the calendar. This is an ID referring to an entry in the calendar section of the colors definition
     * @param backgroundColor  The main color of the calendar in the hexadecimal format "#0088aa".
     * @param foregroundColor  The foreground color of the calendar in the hexadecimal format "#ffffff".
     * @param hidden           Indicates whether the calendar has been hidden from the list.
     *                         Note that attribute is different from deleted, which means a calendar has been unsubscribed from.
     * @param selected         Indicates whether the calendar is selected
     * @param accessRole       The effective access role that the authenticated user has on the calendar.
     * @param defaultReminders The default reminders that the authenticated user has for this calendar.
     * @param primary          Indicates whether this calendar is user's primary calendar.
     */
    public ExtendedCalendar(String id, String summary, String description, String location, String timeZone,
                            String summaryOverride, String colorId, String backgroundColor, String foregroundColor,
                            boolean hidden, boolean selected, int accessRole, KeyValuePair<Integer, Integer>[] defaultReminders, boolean primary) {
        this(id, null, summary, description, location, timeZone, summaryOverride, colorId,
                backgroundColor, foregroundColor, hidden, selected, accessRole, defaultReminders, primary);
    }

    /**
     * Initializes a new instance of the ExtendedCalendar class.
     *
     * @param id               Identifier of calendar
     * @param eTag             ETag of the resource.
     * @param summary          Title of calendar
     * @param description      Description of calendar
     * @param location         Geographic location of the calendar as free-form text
     * @param timeZone         The time zone of the calendar. Optional.
     * @param summaryOverride  The summary that the authenticated user has set for this calendar
     * @param colorId          The color of the calendar. This is an ID referring to an entry in the calendar section of the colors definition
     * @param backgroundColor  The main color of the calendar in the hexadecimal format "#0088aa".
     * @param foregroundColor  The foreground color of the calendar in the hexadecimal format "#ffffff".
     * @param hidden           Indicates whether the calendar has been hidden from the list.
     *                         Note that attribute is different from deleted, which means a calendar has been unsubscribed from.
     * @param selected         Indicates whether the calendar is selected
     * @param accessRole       The effective access role that the authenticated user has on the calendar.
     * @param defaultReminders The default reminders that the authenticated user has for this calendar.
     * @param primary          Indicates whether this calendar is user's primary calendar.
     */
    public ExtendedCalendar(String id, String eTag, String summary, String description, String location, String timeZone,
                            String summaryOverride, String colorId, String backgroundColor, String foregroundColor,
                            boolean hidden, boolean selected, int accessRole, KeyValuePair<Integer, Integer>[] defaultReminders, boolean primary) {

        super(id, eTag, EXTENDED_CALENDAR_KIND, summary, description, location, timeZone);

        this.summaryOverride = summaryOverride;
        this.colorId = colorId;
        this.backgroundColor = backgroundColor;
        this.foregroundColor = foregroundColor;
        this.hidden = hidden;
        this.selected = selected;
        this.accessRole = accessRole;
        this.defaultReminders = defaultReminders;
        this.notificationSettings = new KeyValuePair[0];
        this.primary = primary;
    }

    /**
     * Gets The summary that the authenticated user has set for this calendar.
     */
    public String getSummaryOverride() {
        return summaryOverride;
    }

    /**
     * Sets The summary that the authenticated user has set for this calendar.
     */
    public void setSummaryOverride(String value) {
        summaryOverride = value;
    }

    /**
     * Gets The color of the calendar. This is an ID referring to an entry in the calendar section of the colors definition
     */
    public String getColorId() {
        return colorId;
    }

    /**
     * Sets The color of the calendar. This is an ID referring to an entry in the calendar section of the colors definition
     */
    public void setColorId(String value) {
        colorId = value;
    }

    /**
     * Gets The main color of the calendar in the hexadecimal format "#0088aa".
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Sets The main color of the calendar in the hexadecimal format "#0088aa".
     */
    public void setBackgroundColor(String value) {
        backgroundColor = value;
    }

    /**
     * Gets The foreground color of the calendar in the hexadecimal format "#ffffff".
     */
    public String getForegroundColor() {
        return foregroundColor;
    }

    /**
     * Sets The foreground color of the calendar in the hexadecimal format "#ffffff".
     */
    public void setForegroundColor(String value) {
        foregroundColor = value;
    }

    /**
     * Gets a value indicating whether the calendar has been hidden from the list.
     * Note that attribute is different from deleted, which means a calendar has been unsubscribed from.
     */
    public boolean getHidden() {
        return hidden;
    }

    /**
     * Sets a value indicating whether the calendar has been hidden from the list.
     * Note that attribute is different from deleted, which means a calendar has been unsubscribed from.
     */
    public void setHidden(boolean value) {
        hidden = value;
    }

    /**
     * Gets a value indicating whether the calendar is selected.
     */
    public boolean getSelected() {
        return selected;
    }

    /**
     * Sets a value indicating whether the calendar is selected.
     */
    public void setSelected(boolean value) {
        selected = value;
    }

    /**
     * Gets the effective access role that the authenticated user has on the calendar.
     */
    public int getAccessRole() {
        return accessRole;
    }

    final void setAccessRole(int accessRole) {
        this.accessRole = accessRole;
    }

    /**
     * Gets the default reminders that the authenticated user has for this calendar.
     */
    public KeyValuePair<Integer, Integer>[] getDefaultReminders() {
        return defaultReminders;
    }

    /**
     * Sets the default reminders that the authenticated user has for this calendar.
     */
    public void setDefaultReminders(KeyValuePair<Integer, Integer>[] value) {
        defaultReminders = value;
    }

    /**
     * Gets the notifications that the authenticated user is receiving for this calendar.
     */
    public KeyValuePair<Integer, Integer>[] getNotificationSettings() {
        return notificationSettings;
    }

    /**
     * Sets the notifications that the authenticated user is receiving for this calendar.
     */
    public void setNotificationSettings(KeyValuePair<Integer, Integer>[] value) {
        notificationSettings = value;
    }

    /**
     * Gets a value indicating whether this calendar is user's primary calendar (Optional. The default is False.)
     */
    public boolean getPrimary() {
        return primary;
    }

    /**
     * Sets a value indicating whether this calendar is user's primary calendar (Optional. The default is False.)
     */
    public void setPrimary(boolean value) {
        primary = value;
    }

    /**
     * Converts to string.
     *
     * @return Json string representation of calendar
     */
    @Override
    public String toString() {
        CalendarJsonWriter jsonWriter = new CalendarJsonWriter();
        return jsonWriter.serializeExtendedCalendar(this);
    }
}
