package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.util.Date;

/**
 * Represents a free-busy response.
 */
public class FreebusyResponse {
    private DateTime timeMin;
    private DateTime timeMax;
    private final Dictionary<String, FreebusyGroupInfo> groups;
    private final Dictionary<String, FreebusyCalendarInfo> calendars;
    /**
     * The identifier describing the kind of resource.
     */
    public static final String KIND = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Initializes a new instance of the FreebusyResponse class.
     */
    public FreebusyResponse() {
        this.timeMin = new DateTime();
        this.timeMax = new DateTime();

        groups = new Dictionary<String, FreebusyGroupInfo>();
        calendars = new Dictionary<String, FreebusyCalendarInfo>();
    }

    /**
     * Initializes a new instance of the FreebusyResponse class.
     */
    public FreebusyResponse(Date timeMin, Date timeMax) {
        this(DateTime.fromJava(timeMin), DateTime.fromJava(timeMax));
    }

    /**
     * Initializes a new instance of the FreebusyResponse class.
     */
    FreebusyResponse(DateTime timeMin, DateTime timeMax) {
        this(timeMin.Clone(), timeMax.Clone(), null, null);
    }

    public FreebusyResponse(Date timeMin, Date timeMax,
            Dictionary<String, FreebusyGroupInfo> groups,
            Dictionary<String, FreebusyCalendarInfo> calendars) {
        this(DateTime.fromJava(timeMin), DateTime.fromJava(timeMax), groups, calendars);
    }

    /**
     * Initializes a new instance of the FreebusyResponse class.
     */
    FreebusyResponse(DateTime timeMin, DateTime timeMax,
                     Dictionary<String, FreebusyGroupInfo> groups,
                     Dictionary<String, FreebusyCalendarInfo> calendars) {
        this.timeMin = new DateTime();
        this.timeMax = new DateTime();
        if (timeMin != null) {
            timeMin.CloneTo(this.timeMin);
        }
        if (timeMax != null) {
            timeMax.CloneTo(this.timeMax);
        }
        this.groups = new Dictionary<String, FreebusyGroupInfo>();
        this.calendars = new Dictionary<String, FreebusyCalendarInfo>();
        if (groups != null) {
            for (KeyValuePair<String, FreebusyGroupInfo> group : groups) {
                this.groups.addItem(group.getKey(), group.getValue());
            }
        }
        if (calendars != null) {
            for (KeyValuePair<String, FreebusyCalendarInfo> calendar : calendars) {
                this.calendars.addItem(calendar.getKey(), calendar.getValue());
            }
        }
    }

    /**
     * Gets the minimum start date and time for availability lookup.
     */
    public final Date getTimeMin() {
        return DateTime.toJava(getTimeMinDateTime());
    }

    DateTime getTimeMinDateTime() {
        return timeMin;
    }

    /**
     * Sets the minimum start date and time for availability lookup.
     */
    public final void setTimeMin(Date value) {
        setTimeMinDateTime(DateTime.fromJava(value));
    }

    void setTimeMinDateTime(DateTime value) {
        value.CloneTo(timeMin);
    }

    /**
     * Gets the maximum end date and time for availability lookup.
     */
    public final Date getTimeMax() {
        return DateTime.toJava(getTimeMaxDateTime());
    }

    DateTime getTimeMaxDateTime() {
        return timeMax;
    }

    /**
     * Sets the maximum end date and time for availability lookup.
     */
    public final void setTimeMax(Date value) {
        setTimeMaxDateTime(DateTime.fromJava(value));
    }

    void setTimeMaxDateTime(DateTime value) {
        value.CloneTo(timeMax);
    }

    /**
     * Gets the information about requested groups.
     */
    public final Dictionary<String, FreebusyGroupInfo> getGroups() {
        return groups;
    }

    /**
     * Gets the information about requested calendars.
     */
    public final Dictionary<String, FreebusyCalendarInfo> getCalendars() {
        return calendars;
    }
}
