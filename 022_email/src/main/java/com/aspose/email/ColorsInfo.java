/*
 * Holds an update timestamp plus two name-keyed Colors maps, one for calendars and one for events.
 * The timestamp is kept as an internal DateTime and converted to and from java.util.Date at the
 * public accessors. The maps are created once and returned directly, so callers edit them in
 * place.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.util.Date;

public class ColorsInfo {
    public static final String KIND = StringDecoder.decode(new byte[]{});

    private DateTime updated;
    private final Dictionary<String, Colors> calendarColors;
    private final Dictionary<String, Colors> eventColors;

    public ColorsInfo() {
        this.updated = new DateTime();
        calendarColors = new Dictionary<String, Colors>();
        eventColors = new Dictionary<String, Colors>();
    }

    public ColorsInfo(Date updated, Dictionary<String, Colors> calendar, Dictionary<String, Colors> event) {
        this(DateTime.fromJava(updated), calendar, event);
    }

    /**
     * Copies the given maps entry by entry into new dictionaries, so later changes to the caller's
     * maps do not show here, and a null map yields an empty one. The Colors values are the same
     * objects, not copies. A null updated throws when CloneTo is called on it.
     */
    ColorsInfo(DateTime updated, Dictionary<String, Colors> calendar, Dictionary<String, Colors> event) {
        this.updated = new DateTime();
        calendarColors = new Dictionary<String, Colors>();
        eventColors = new Dictionary<String, Colors>();

        updated.CloneTo(this.updated);

        if (calendar != null) {
            for (KeyValuePair<String, Colors> entry : calendar) {
                calendarColors.addItem(entry.getKey(), entry.getValue());
            }
        }

        if (event != null) {
            for (KeyValuePair<String, Colors> entry : event) {
                eventColors.addItem(entry.getKey(), entry.getValue());
            }
        }
    }

    public final Date getUpdated() {
        return DateTime.toJava(getUpdatedDateTime());
    }

    DateTime getUpdatedDateTime() {
        return updated;
    }

    public final void setUpdated(Date value) {
        setUpdatedDateTime(DateTime.fromJava(value));
    }

    /**
     * Writes the value into the held DateTime through CloneTo rather than storing the argument's
     * reference.
     */
    void setUpdatedDateTime(DateTime value) {
        value.CloneTo(updated);
    }

    public final Dictionary<String, Colors> getCalendar() {
        return calendarColors;
    }

    public final Dictionary<String, Colors> getEvent() {
        return eventColors;
    }
}
