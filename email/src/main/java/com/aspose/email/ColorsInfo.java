package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.util.Date;

/**
 Represents the color key information
 */
public class ColorsInfo {
    /**
     Represents the color key category kind
     */
    public final static String KIND = ResourceStringDecoder.decode(new byte[]{});
    private DateTime updated = new DateTime();
    private final Dictionary<String, Colors> calendar = new Dictionary<>();
    private final Dictionary<String, Colors> event = new Dictionary<>();

    /**
     Create new ColorsInfo
     */

    public ColorsInfo() {

    }

    /**
     Create new ColorsInfo, and initialize they with values
     @param updated The date
     @param calendar Dictionary for calendar color
     @param evnt Dictionary for event color
     */
    public ColorsInfo(java.util.Date updated, Dictionary<String, Colors> calendar, Dictionary<String, Colors> evnt) {
        this(DateTime.fromJava(updated), calendar, evnt);
    }

    /**
     * Create new ColorsInfo, and initialize they with values
     *
     * @param u     The date
     * @param calend Dictionary for calendar color
     *  @param evnt Dictionary for event color
     */
    ColorsInfo(DateTime u, Dictionary<String, Colors> calend, Dictionary<String, Colors> evnt) {
        u.CloneTo(this.updated);

        if (calend != null) {
            for (KeyValuePair<String, Colors> c : calend) {
                this.calendar.addItem(c.getKey(), c.getValue());
            }
        }
        if (evnt != null) {
            for (KeyValuePair<String, Colors> c : evnt) {
                this.event.addItem(c.getKey(), c.getValue());
            }
        }
    }

    /**
     Represents the date and time that the master category list was last updated.
     
     */
    public final java.util.Date getUpdated() {
        return DateTime.toJava(getUpdatedDateTime());
    }

    /**
     * Represents the date and time that the master category list was last updated.<p>
     *
     * @return Represents the date and time that the master category list was last updated.
     */
    DateTime getUpdatedDateTime() {
        return updated;
    }

    /**
     Set the date and time that the master category list was last updated.
     
     */
    public final void setUpdated(java.util.Date value) {
        setUpdatedDateTime(DateTime.fromJava(value));
    }

    /**
     * Set the date and time that the master category list was last updated.<p>
     *
     * @param value Set the date and time that the master category list was last updated.
     */
    void setUpdatedDateTime(DateTime value) {
        value.CloneTo(updated);
    }

    /**
     Gets representation color for event calendar.
     
     */
    public final Dictionary<String, Colors> getCalendar() {
        return calendar;
    }

    /**
     Gets representation color for event.
     
     */
    public final Dictionary<String, Colors> getEvent() {
        return event;
    }
}
