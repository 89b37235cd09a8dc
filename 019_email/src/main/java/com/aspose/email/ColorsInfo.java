/*
 * Holds a last-updated time and two maps of names to Colors, one for calendars and one for events.
 * The public API uses java.util.Date and converts it to the internal DateTime on each get and set.
 * The constructor copies the entries of the given maps into this object's own final dictionaries,
 * so replacing the caller's maps does not affect it. The getters return these dictionaries
 * themselves, so changes happen in place.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.util.Date;

/**
 
 Colors information.
*/
public class ColorsInfo {
    public final static String KIND = zblm.a(new byte[]{});

    /**
     
     Constructor.
    */
    public ColorsInfo() {
    }

    /**
     
     Constructor.
     @param updated Given last updated datetime.
     @param calendars {@see Dictionary&gt;String, Colors&lt;} for calendar.
     @param events {@see Dictionary&gt;String, Colors&lt;} for event.
    */
    public ColorsInfo(Date updated, Dictionary<String, Colors> calendars, Dictionary<String, Colors> events) {
        this(DateTime.fromJava(updated), calendars, events);
    }

    ColorsInfo(DateTime updated, Dictionary<String, Colors> calendars, Dictionary<String, Colors> events) {
        // The time is copied into the existing field, which the field initializer has already
        // created, instead of keeping the argument.
        updated.CloneTo(this.updated);
        if (calendars != null) {
            // A null map leaves its dictionary empty; otherwise each entry is added by key and
            // value.
            for (KeyValuePair<String, Colors> calendar : calendars) {
                calendarColors.addItem(calendar.getKey(), calendar.getValue());
            }
        }

        if (events != null) {
            for (KeyValuePair<String, Colors> event : events) {
                eventColors.addItem(event.getKey(), event.getValue());
            }
        }

    }

    /**
     
     Last updated datetime.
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
        // The setter also copies by value, so later changes to the argument do not reach the
        // stored time.
        value.CloneTo(updated);
    }

    private DateTime updated = new DateTime();

    /**
     
     Calendar colors {@see Dictionary&gt;String, Colors&lt;}.
    */
    private final Dictionary<String, Colors> calendarColors = new Dictionary<String, Colors>();

    /**
     * There is no setter, so callers edit this returned dictionary directly.
     */
    public final Dictionary<String, Colors> getCalendar() {
        return calendarColors;
    }

    /**
     
     Event colors {@see Dictionary&gt;String, Colors&lt;}.
    */
    private final Dictionary<String, Colors> eventColors = new Dictionary<String, Colors>();

    public final Dictionary<String, Colors> getEvent() {
        return eventColors;
    }
}
