package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.util.Date;

/**
 Provides colors map.
 */
public class ColorsInfo {
    /**
     Kind of a colors map.
     */
    public static final String KIND = ResourceStringReader.decodeString(new byte[]{});
    private DateTime updated = new DateTime();

    /**
     The last update time.
     */
    public final Date getUpdated() {
        return DateTime.toJava(getUpdatedDateTime());
    }

    DateTime getUpdatedDateTime() {
        return updated;
    }

    public final void setUpdated(Date value) {
        setUpdatedDateTime(DateTime.fromJava(value));
    }

    void setUpdatedDateTime(DateTime value) {
        value.CloneTo(updated);
    }

    private final Dictionary<String, Colors> calendarColors = new Dictionary<String, Colors>();

    /**
     The colors for calendars.
     */
    public final Dictionary<String, Colors> getCalendar() {
        return calendarColors;
    }

    private final Dictionary<String, Colors> eventColors = new Dictionary<String, Colors>();

    /**
     The colors for events.
     */
    public final Dictionary<String, Colors> getEvent() {
        return eventColors;
    }

    /**
     Initializes an instance of {@link ColorsInfo} with default values.
     */
    public ColorsInfo() {
    }

    /**
     Initializes an instance of {@link ColorsInfo} with the specified values.
     @param updated The last update time.
     @param calendar The colors for calendars.
     @param event The colors for events.
     */
    public ColorsInfo(Date updated, Dictionary<String, Colors> calendar, Dictionary<String, Colors> event) {
        this(DateTime.fromJava(updated), calendar, event);
    }

    ColorsInfo(DateTime updated, Dictionary<String, Colors> calendar, Dictionary<String, Colors> event) {
        updated.CloneTo(this.updated);
        if (calendar != null) {
            for (KeyValuePair<String, Colors> item : calendar) {
                calendarColors.addItem(item.getKey(), item.getValue());
            }
        }
        if (event != null) {
            for (KeyValuePair<String, Colors> item : event) {
                eventColors.addItem(item.getKey(), item.getValue());
            }
        }
    }
}
