/*
 * Holds a calendar's summary, description, location and time zone, along with conference settings
 * owned by the instance. The constructors chain down to the package-private one, which passes
 * kind, id and etag to the base object. toString returns the calendar serialized by
 * CalendarSerializer.
 */
package com.aspose.email;

public class Calendar extends BaseDataObject {
    /**
     * Kind value that the public constructors pass to the base object, and against which a read
     * object type is checked.
     */
    public static final String CALENDAR_KIND = StringDecoder.decode(new byte[]{});
    /**
     * Created once per instance and never replaced, so callers change conference settings through
     * the object that the getter returns.
     */
    private final ConferenceProperties conferenceProperties = new ConferenceProperties();
    private String summary;
    private String description;
    private String location;
    private String timeZone;

    /**
     * Sets only the kind; summary, description, location and time zone stay null.
     */
    public Calendar() {
        super(CALENDAR_KIND);
    }

    public Calendar(String summary) {
        this(null, null, summary, null, null, null);
    }

    public Calendar(String id, String summary) {
        this(id, null, summary, null, null, null);
    }

    public Calendar(String summary, String description, String location, String timeZone) {
        this(null, null, summary, description, location, timeZone);
    }

    public Calendar(String id, String summary, String description, String location, String timeZone) {
        this(id, null, summary, description, location, timeZone);
    }

    public Calendar(String id, String etag, String summary, String description, String location, String timeZone) {
        this(id, etag, CALENDAR_KIND, summary, description, location, timeZone);
    }

    /**
     * Package-private so that callers inside the package can supply a kind other than
     * CALENDAR_KIND.
     */
    Calendar(String id, String etag, String kind, String summary, String description, String location, String timeZone) {
        super(kind, id, etag);
        this.summary = summary;
        this.description = description;
        this.location = location;
        this.timeZone = timeZone;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setSummary(String value) {
        this.summary = value;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getLocation() {
        return this.location;
    }

    public void setLocation(String value) {
        this.location = value;
    }

    public String getTimeZone() {
        return this.timeZone;
    }

    public void setTimeZone(String value) {
        this.timeZone = value;
    }

    public ConferenceProperties getConferenceProperties() {
        return this.conferenceProperties;
    }

    @Override
    public String toString() {
        // Each call builds a new serializer, so the text reflects the field values at that moment.
        return (new CalendarSerializer()).serializeCalendar(this);
    }
}
