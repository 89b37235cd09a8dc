package com.aspose.email;

/**
 * Represents a calendar.
 **/

public class Calendar extends BaseDataObject
{

    public static final String CALENDAR_KIND = StringDecoder.decode(new byte[]{});
    private String summary;
    private String description;
    private String location;
    private String timeZone;
    private final ConferenceProperties conferenceProperties = new ConferenceProperties();

    /**
     * Initializes a new instance of the {@link Calendar} class.
     */
    public Calendar() {
        super(CALENDAR_KIND);
    }




    /**
     * Initializes a new instance of the {@link Calendar} class.
     *
     * @param summary Title of the calendar.
     */
    public Calendar(String summary) {
        this(null, null, summary, null, null, null);
    }

    /**
     * Initializes a new instance of the {@link Calendar} class.
     *
     * @param id      Identifier of the calendar. To retrieve an exact calendar identifier please use the subscription
     *                resource.
     * @param summary Title of the calendar.
     */
    public Calendar(String id, String summary) {
        this(id, null, summary, null, null, null);
    }

    /**
     * Initializes a new instance of the {@link Calendar} class.
     *
     * @param summary     Title of the calendar.
     * @param description Description of the calendar.
     * @param location    Geographic location of the calendar as free-form text.
     * @param timeZone    The time zone of the calendar.
     */
    public Calendar(String summary, String description, String location, String timeZone)
    {
        this(null, null, summary, description, location, timeZone);
    }

    /**
     * Initializes a new instance of the {@link Calendar} class.
     *
     * @param id          Identifier of the calendar. To retrieve an exact calendar identifier please use the
     *                    subscription resource.
     * @param summary     Title of the calendar.
     * @param description Description of the calendar.
     * @param location    Geographic location of the calendar as free-form text.
     * @param timeZone    The time zone of the calendar.
     */
    public Calendar(String id, String summary, String description, String location, String timeZone)
    {
        this(id, null, summary, description, location, timeZone);
    }

    /**
     * Initializes a new instance of the {@link Calendar} class.
     *
     * @param id          Identifier of the calendar. To retrieve an exact calendar identifier please use the
     *                    subscription resource.
     * @param eTag        ETag of the resource
     * @param summary     Title of the calendar.
     * @param description Description of the calendar.
     * @param location    Geographic location of the calendar as free-form text.
     * @param timeZone    The time zone of the calendar.
     */
    public Calendar(String id, String eTag, String summary, String description, String location, String timeZone)
    {
        this(id, eTag, CALENDAR_KIND, summary, description, location, timeZone);
    }

    Calendar(String id, String eTag, String kind, String summary, String description, String location,
                     String timeZone) {
        super(kind, id, eTag);
        this.summary = summary;
        this.description = description;
        this.location = location;
        this.timeZone = timeZone;
    }

    /**
     * Gets or sets the title of the calendar.
     */
    public String getSummary()
    {
        return summary;
    }

    public void setSummary(String value)
    {
        summary = value;
    }

    /**
     * Gets or sets the description of the calendar.
     */
    public String getDescription()
    {
        return description;
    }

    public void setDescription(String value)
    {
        description = value;
    }

    /**
     * Gets or sets the geographic location of the calendar as free-form text.
     */
    public String getLocation()
    {
        return location;
    }

    public void setLocation(String value)
    {
        location = value;
    }

    /**
     * Gets or sets The time zone of the calendar.
     */
    public String getTimeZone()
    {
        return timeZone;
    }

    public void setTimeZone(String value)
    {
        timeZone = value;
    }

    /**
     * Gets Conferencing properties for this calendar, for example what types of conferences are allowed.
     */
    public ConferenceProperties getConferenceProperties()
    {
        return conferenceProperties;
    }

    @Override
    public String toString() {
        CalendarWriter2 calendarWriter = new CalendarWriter2();
        return calendarWriter.format(this);
    }
}
