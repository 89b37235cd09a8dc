package com.aspose.email;

import com.aspose.email.system.collections.generic.KeyValuePair;

/** This class contains extended data for the Calendars collection. It inherits all properties from Calendar class. */
public class ExtendedCalendar extends Calendar {
    /** Gets the string used in 'Kind' property to identify ExtendedCalendar type. */
    public static final String EXTENDED_CALENDAR_KIND = StringDecoder.decode(new byte[] {} );
    public static final String LIST_KIND = StringDecoder.decode(new byte[] {} );

    private String summaryOverride;
    private String colorId;

    private String backgroundColor;
    private String foregroundColor;

    private boolean hidden;
    private boolean selected;

    private int accessRole;

    private KeyValuePair<Integer, Integer>[] defaultReminders;
    private KeyValuePair<Integer, Integer>[] notificationSettings = new KeyValuePair[0];
    private boolean primary;

    /** Initializes a new instance of ExtendedCalendar class. */
    public ExtendedCalendar() {
        this(null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, false, false, 0, null, false);
    }


    /** Initializes a new instance of ExtendedCalendar class.
     *
     * @param summary The summary of the calendar (an alias for Name).
    */
    public ExtendedCalendar(String summary) {
        this(null, (String)null, summary, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, false, false, 0, null, false);
    }


    /** Initializes a new instance of ExtendedCalendar class.
     *
     * @param summary The summary of the calendar (an alias for Name).
    */
    public ExtendedCalendar(String id, String summary)
    {
        this(id, (String)null, summary, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, false, false, 0, null, false);
    }


    /** Initializes a new instance of ExtendedCalendar class.
     *
     * @param summary The summary of the calendar (an alias for Name).
     * @param description Description of the calendar.
     * @param location Geographic location of the calendar as free-form text.
     * @param timeZone The time zone of the calendar.
    */
    public ExtendedCalendar(String summary, String description, String location, String timeZone)
    {
        this(null, (String)null, summary, description, location, timeZone, (String)null, (String)null, (String)null, (String)null, false, false, 0, null, false);
    }


    /** Initializes a new instance of ExtendedCalendar class.
     *
     * @param summary The summary of the calendar (an alias for Name).
     * @param description Description of the calendar.
     * @param location Geographic location of the calendar as free-form text.
     * @param timeZone The time zone of the calendar.
    */
    public ExtendedCalendar(String id, String summary, String description, String location, String timeZone)
    {
        this(id, (String)null, summary, description, location, timeZone, (String)null, (String)null, (String)null, (String)null, false, false, 0, null, false);
    }


    /** Initializes a new instance of ExtendedCalendar class.
     *
     * @param summary The summary of the calendar (an alias for Name).
     * @param description Description of the calendar.
     * @param location Geographic location of the calendar as free-form text.
     * @param timeZone The time zone of the calendar.
     * @param summaryOverride The summary that the authenticated user has set for this calendar.
     * @param colorId The color of the calendar.
     * @param backgroundColor The main color of the calendar.
     * @param foregroundColor The foreground color of the calendar.
     * @param hidden Gets or sets the visibility of the calendar.
     * @param selected Gets or sets whether the calendar content shows up in the calendar UI.
     * @param accessRole The effective access role that the authenticated user has on the calendar.
     * @param defaultReminders The default reminders on the calendar for the authenticated user. These reminders apply to all events on this calendar that do not explicitly override them (i.e. do not have reminders field set to useDefault).
     * @param primary Gets or sets whether this calendar is present in getCalendarList calls.
    */
    public ExtendedCalendar(String id, String summary, String description, String location, String timeZone, String summaryOverride, String colorId, String backgroundColor, String foregroundColor, boolean hidden, boolean selected, int accessRole, KeyValuePair<Integer, Integer>[] defaultReminders, boolean primary)
    {
        this(id, (String)null, summary, description, location, timeZone, summaryOverride, colorId, backgroundColor, foregroundColor, hidden, selected, accessRole, defaultReminders, primary);
    }


    /** A new instance of ExtendedCalendar class.
     *
     *  @param summary The summary of the calendar (an alias for Name).
     *  @param description Description of the calendar.
     *  @param location Geographic location of the calendar as free-form text.
     *  @param timeZone The time zone of the calendar.
     *  @param summaryOverride The summary that the authenticated user has set for this calendar.
     *  @param colorId The color of the calendar.
     *  @param backgroundColor The main color of the calendar.
     *  @param foregroundColor The foreground color of the calendar.
     *  @param hidden Gets or sets the visibility of the calendar.
     *  @param selected Gets or sets whether the calendar content shows up in the calendar UI.
     *  @param accessRole The effective access role that the authenticated user has on the calendar.
     *  @param defaultReminders The default reminders on the calendar for the authenticated user. These reminders apply to all events on this calendar that do not explicitly override them (i.e. do not have reminders field set to useDefault).
     *  @param primary Gets or sets whether this calendar is present in getCalendarList calls.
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


    /** The summary that the authenticated user has set for this calendar. */
    public String getSummaryOverride() {
        return summaryOverride;
    }


    public void setSummaryOverride(String value) {
        summaryOverride = value;
    }


    /** The color of the calendar. */
    public String getColorId() {
        return colorId;
    }


    public void setColorId(String value) {
        colorId = value;
    }


    /** The main color of the calendar. */
    public String getBackgroundColor() {
        return backgroundColor;
    }


    public void setBackgroundColor(String value) {
        backgroundColor = value;
    }


    /** The foreground color of the calendar. */
    public String getForegroundColor() {
        return foregroundColor;
    }


    public void setForegroundColor(String value) {
        foregroundColor = value;
    }


    /** Gets or sets the visibility of the calendar.*/
    public boolean getHidden() {
        return hidden;
    }


    public void setHidden(boolean value) {
        hidden = value;
    }


    /** Gets or sets whether the calendar content shows up in the calendar UI. */
    public boolean getSelected() {
        return selected;
    }


    public void setSelected(boolean value) {
        selected = value;
    }


    /** The effective access role that the authenticated user has on the calendar. */
    public int getAccessRole() {
        return accessRole;
    }


    final void setAccessRole(int accessRole) {
        this.accessRole = accessRole;
    }


    /** The default reminders on the calendar for the authenticated user. These reminders apply to all events on this calendar that do not explicitly override them (i.e. do not have reminders field set to useDefault). */
    public KeyValuePair<Integer, Integer>[] getDefaultReminders() {
        return defaultReminders;
    }


    public void setDefaultReminders(KeyValuePair<Integer, Integer>[] value) {
        defaultReminders = value;
    }


    /** The notifications that the authenticated user is receiving for this calendar. */
    public KeyValuePair<Integer, Integer>[] getNotificationSettings() {
        return notificationSettings;
    }


    public void setNotificationSettings(KeyValuePair<Integer, Integer>[] value) {
        notificationSettings = value;
    }


    /** Gets or sets whether this calendar is present in getCalendarList calls. */
    public boolean getPrimary() {
        return primary;
    }


    public void setPrimary(boolean value) {
        primary = value;
    }


    /** Returns the serialized representation of the calendar. */
    @Override
    public String toString()
    {
        CalendarSerializer serializer = new CalendarSerializer();
        return serializer.serialize(this);
    }


}
