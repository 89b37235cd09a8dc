package com.aspose.email;

import com.aspose.email.system.collections.generic.KeyValuePair;

/**
 * Represents Extended Calendar class.
 *
 */
public class ExtendedCalendar extends Calendar {
    /**
     * Indicates Extended Calendar kind.
     */
    public static final String EXTENDED_CALENDAR_KIND = zbfa.a(new byte[]{});
    /**
     * Indicates List kind.
     */
    public static final String LIST_KIND = zbfa.a(new byte[]{});

    private String summaryOverride;
    private String colorId;
    private String backgroundColor;
    private String foregroundColor;
    private boolean hidden;
    private boolean selected;
    private int accessRole;
    private KeyValuePair[] defaultReminders;
    private KeyValuePair[] notificationSettings = new KeyValuePair[0];
    private boolean primary;

    /**
     * Initializes a new instance of the ICalendar class.
     */
    public ExtendedCalendar() {
        this(null, null, null, null, null, null,
                null, null, null, null, false,
                false, 0, null, false);
    }

    /**
     * Initializes a new instance of the Calendar class.
     *
     * @param location the calendar location
     */
    public ExtendedCalendar(String location) {
        this(null, null, location, null, null, null,
                null, null, null, null, false,
                false, 0, null, false);
    }

    /**
     * Initializes a new instance of the ICalendar class.
     *
     * @param summary  ICalendar summary
     * @param location the calendar location
     */
    public ExtendedCalendar(String summary, String location) {
        this(summary, null, location, null, null,
                null, null, null, null, null,
                false, false, 0, null, false);
    }

    /**
     * Initializes a new instance of the Calendar class.
     *
     * @param location             The calendar location
     * @param timeZones            The list of timezones with specified timezone ids
     * @param conferencingProperty The conferencing property method to initialize different types of conferencing properties
     * @param timeZoneId           The specified time zone id
     */
    public ExtendedCalendar(String location, String timeZones, String conferencingProperty, String timeZoneId) {
        this(null, null, location, timeZones, conferencingProperty,
                timeZoneId, null, null, null, null,
                false, false, 0, null, false);
    }

    /**
     * Initializes a new instance of the Calendar class.
     *
     * @param summary              ICalendar summary
     * @param location             The calendar location
     * @param timeZones            The list of timezones with specified timezone ids
     * @param conferencingProperty The conferencing property method to initialize different types of conferencing properties
     * @param timeZoneId           The specified time zone id
     */
    public ExtendedCalendar(String summary, String location, String timeZones, String conferencingProperty, String timeZoneId) {
        this(summary, null, location, timeZones, conferencingProperty,
                timeZoneId, null, null, null, null,
                false, false, 0, null, false);

    }

    /**
     * Initializes a new instance of the ICalendar class.
     *
     * @param summary              ICalendar summary
     * @param location             The calendar location
     * @param timeZones            The list of timezones with specified timezone ids
     * @param conferencingProperty The conferencing property method to initialize different types of conferencing properties
     * @param timeZoneId           The specified time zone id
     * @param summaryOverride      Correct summary
     * @param colorId              Color identifier
     * @param backgroundColor      Background color
     * @param foregroundColor      Foreground color
     * @param hidden               Hidden state
     * @param selected             Selection state
     * @param accessRole           Access Role
     * @param defaultReminders     Default reminders
     * @param primary              Primary state
     */
    public ExtendedCalendar(String summary, String location, String timeZones, String conferencingProperty, String timeZoneId, String summaryOverride, String colorId, String backgroundColor, String foregroundColor, boolean hidden, boolean selected, int accessRole, KeyValuePair[] defaultReminders, boolean primary) {
        this(summary, null, location, timeZones, conferencingProperty,
                timeZoneId, summaryOverride, colorId, backgroundColor, foregroundColor,
                hidden, selected, accessRole, defaultReminders, primary);
    }

    /**
     * Initializes a new instance of the ICalendar class.
     *
     * @param summary              ICalendar summary
     * @param description          ICalendar description
     * @param location             The calendar location
     * @param timeZones            The list of timezones with specified timezone ids
     * @param conferencingProperty The conferencing property method to initialize different types of conferencing properties
     * @param timeZoneId           The specified time zone id
     * @param summaryOverride      Correct summary
     * @param colorId              Color identifier
     * @param backgroundColor      Background color
     * @param foregroundColor      Foreground color
     * @param hidden               Hidden state
     * @param selected             Selection state
     * @param accessRole           Access Role
     * @param defaultReminders     Default reminders
     * @param primary              Primary state
     */
    public ExtendedCalendar(String summary, String description, String location, String timeZones, String conferencingProperty, String timeZoneId, String summaryOverride, String colorId, String backgroundColor, String foregroundColor, boolean hidden, boolean selected, int accessRole, KeyValuePair[] defaultReminders, boolean primary) {
        super(summary, description, EXTENDED_CALENDAR_KIND, location, timeZones,
                conferencingProperty, timeZoneId);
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
     * Gets calendar summary property.
     *
     * @return The summary
     */
    public String getSummaryOverride() {
        return summaryOverride;
    }

    /**
     * Sets calendar summary property.
     *
     * @param value The summary
     */
    public void setSummaryOverride(String value) {
        summaryOverride = value;
    }

    /**
     * Gets the color identifier.
     *
     * @return Color identifier
     */
    public String getColorId() {
        return colorId;
    }

    /**
     * Sets the color identifier.
     *
     * @param value Color identifier
     */
    public void setColorId(String value) {
        colorId = value;
    }

    /**
     * Gets the background color.
     *
     * @return background color
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Sets the background color.
     *
     * @param value background color
     */
    public void setBackgroundColor(String value) {
        backgroundColor = value;
    }

    /**
     * Gets the foreground color.
     *
     * @return foreground color
     */
    public String getForegroundColor() {
        return foregroundColor;
    }

    /**
     * Sets the foreground color.
     *
     * @param value foreground color
     */
    public void setForegroundColor(String value) {
        foregroundColor = value;
    }

    /**
     * Gets the hidden state.
     *
     * @return hidden state
     */
    public boolean getHidden() {
        return hidden;
    }

    /**
     * Sets the hidden state.
     *
     * @param value hidden state
     */
    public void setHidden(boolean value) {
        hidden = value;
    }

    /**
     * Gets the selection state.
     *
     * @return selection state
     */
    public boolean getSelected() {
        return selected;
    }

    /**
     * Sets the selection state.
     *
     * @param value selection state
     */
    public void setSelected(boolean value) {
        selected = value;
    }

    /**
     * Gets the access role.
     *
     * @return access role
     */
    public int getAccessRole() {
        return accessRole;
    }

    /**
     * Sets the access role.
     *
     * @param value access role
     */
    final void setAccessRole(int value) {
        accessRole = value;
    }

    /**
     * Gets the default reminders.
     *
     * @return default reminders
     */
    public KeyValuePair[] getDefaultReminders() {
        return defaultReminders;
    }

    /**
     * Sets the default reminders.
     *
     * @param value default reminders
     */
    public void setDefaultReminders(KeyValuePair[] value) {
        defaultReminders = value;
    }

    /**
     * Gets the notifications settings.
     *
     * @return notifications settings
     */
    public KeyValuePair[] getNotificationSettings() {
        return notificationSettings;
    }

    /**
     * Sets the notifications settings.
     *
     * @param value notifications settings
     */
    public void setNotificationSettings(KeyValuePair[] value) {
        notificationSettings = value;
    }

    /**
     * Gets the primary state.
     *
     * @return primary state
     */
    public boolean getPrimary() {
        return primary;
    }

    /**
     * Sets the primary state.
     *
     * @param value primary state
     */
    public void setPrimary(boolean value) {
        primary = value;
    }

    /**
     * Formats calendar to string.
     *
     * @return The formatted string
     */
    @Override
    public String toString() {
        return new CalendarWriter2().formatExtendedCalendar(this);
    }
}
