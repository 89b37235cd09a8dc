package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

/**
 * 
 * This class is responsible for keeping up-to-date information about colors,
 * used to display events in different calendars.
 * 
 * Contains two members:
 * ColorsInfo.Calendar returns: a list of colors by calendar's ids,
 * ColorsInfo.Event returns: a list of colors by event's ids.
 */
public class ColorsInfo {
    public static final String KIND = ResourceStringDecoder.decode(new byte[]{});

    public ColorsInfo () 
    {
    }
    
    public ColorsInfo(java.util.Date updated, Dictionary<String, Colors>  calendar, Dictionary<String, Colors>  aEvent) 
    {
        this(DateTime.fromJava(updated), calendar, aEvent);
    }

    ColorsInfo(DateTime updated, Dictionary<String, Colors> calendar, Dictionary<String, Colors> aEvent) {
        updated.CloneTo(this.updated);

        if (calendar != null) {
            for (KeyValuePair<String, Colors> kv : calendar) {
                this.calendarColors.addItem(kv.getKey(), kv.getValue());
            }
        }

        if (aEvent != null) {
            for (KeyValuePair<String, Colors> kv : aEvent) {
                this.eventColors.addItem(kv.getKey(), kv.getValue());
            }
        }
    }

    /**
     * The time when the color information was last updated.
     */
    private DateTime updated = new DateTime();

    public final java.util.Date getUpdated() {
        return DateTime.toJava(getUpdatedDateTime());
    }
    
    DateTime getUpdatedDateTime() {
        return updated;
    }

    public final void setUpdated(java.util.Date value) {
        setUpdatedDateTime(DateTime.fromJava (value));
    }
    
    void setUpdatedDateTime(DateTime value) {
        value.CloneTo(updated);
    }

    private final Dictionary<String, Colors> calendarColors = new Dictionary<String, Colors>();
    /**
     * The color pairs (background/foreground) by calendar id.
     */
    public final Dictionary<String, Colors> getCalendar() {
        return calendarColors;
    }

    private final Dictionary<String, Colors> eventColors = new Dictionary<String, Colors>();
    /**
     * The color pairs (background/foreground) by event id.
     */
    public final Dictionary<String, Colors> getEvent() {
        return eventColors;
    }
}
