package com.aspose.email;

/**
 * <p>Represents a calendar.</p>
 */
public class Calendar extends BaseDataObject
{
    /**
     * The kind of a calendar.
     */
    public static final String CALENDAR_KIND = zbfa.a(new byte[]{});

    private String summary;
    private String description;
    private String location;
    private String timeZone;
    private final ConferenceProperties conferenceProperties = new ConferenceProperties();

    /**
     * Initializes a new instance of <see cref="Calendar"/> class.
     */
    public Calendar()
    {
        super(CALENDAR_KIND);
    }

    /**
     * Initializes a new instance of <see cref="Calendar"/> class.
     *
     * @param summary The summary.
     */
    public Calendar(String summary)
    {
        this(null, null, summary, null, null, null);
    }

    /**
     * Initializes a new instance of <see cref="Calendar"/> class.
     *
     * @param uid     The uid.
     * @param summary The summary.
     */
    public Calendar(String uid, String summary)
    {
        this(uid, null, summary, null, null, null);
    }

    /**
     * Initializes a new instance of <see cref="Calendar"/> class.
     *
     * @param summary     The summary.
     * @param description The description.
     * @param location    The location.
     * @param timeZone    The timeZone.
     */
    public Calendar(String summary, String description, String location, String timeZone)
    {
        this(null, null, summary, description, location, timeZone);
    }

    /**
     * Initializes a new instance of <see cref="Calendar"/> class.
     *
     * @param uid         The uid.
     * @param summary     The summary.
     * @param description The description.
     * @param location    The location.
     * @param timeZone    The timeZone.
     */
    public Calendar(String uid, String summary, String description, String location, String timeZone)
    {
        this(uid, null, summary, description, location, timeZone);
    }

    /**
     * Initializes a new instance of <see cref="Calendar"/> class.
     *
     * @param uid         The uid.
     * @param owner       The owner.
     * @param summary     The summary.
     * @param description The description.
     * @param location    The location.
     * @param timeZone    The timeZone.
     */
    public Calendar(String uid, String owner, String summary, String description, String location, String timeZone)
    {
        this(uid, owner, CALENDAR_KIND, summary, description, location, timeZone);
    }

    Calendar(String uid, String owner, String kind, String summary, String description, String location, String timeZone)
    {
        super(kind, uid, owner);

        this.summary = summary;
        this.description = description;
        this.location = location;
        this.timeZone = timeZone;
    }

    /**
     * Provides a human-readable short summary of the content a calendar.
     *
     * @return The summary.
     */
    public String getSummary()
    {
        return summary;
    }

    /**
     * Provides a human-readable short summary of the content a calendar.
     *
     * @param value The summary.
     */
    public void setSummary(String value)
    {
        summary = value;
    }

    /**
     * Provides a human-readable description of the content a calendar.
     *
     * @return The description.
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * Provides a human-readable description of the content a calendar.
     *
     * @param value The description.
     */
    public void setDescription(String value)
    {
        description = value;
    }

    /**
     * The intended venue for the activity defined by a calendar.
     *
     * @return The location.
     */
    public String getLocation()
    {
        return location;
    }

    /**
     * The intended venue for the activity defined by a calendar.
     *
     * @param value The location.
     */
    public void setLocation(String value)
    {
        location = value;
    }

    /**
     * Provides information on the time zone of a calendar.
     *
     * @return The time zone information.
     */
    public String getTimeZone()
    {
        return timeZone;
    }

    /**
     * Provides information on the time zone of a calendar.
     *
     * @param value The time zone information.
     */
    public void setTimeZone(String value)
    {
        timeZone = value;
    }

    /**
     * Gets the conference properties.
     *
     * @return The conference properties.
     */
    public ConferenceProperties getConferenceProperties()
    {
        return conferenceProperties;
    }

    @Override
    public String toString()
    {
        return new CalendarWriter3().toXmlString(this);
    }
}
