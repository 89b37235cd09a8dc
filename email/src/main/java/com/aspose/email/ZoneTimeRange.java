/*
 * Keeps a time of day, a zone offset and their text form in step. The text constructor parses the
 * string into time and span through DateTimeParser. Each setter that gets a changed value copies
 * it in and rebuilds text with DateTimeStringifier from the current time and span.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

/**
 * Represents the time of day with time zone.
 */

class ZoneTimeRange {

    private String text;

    private DateTime time = new DateTime();

    private TimeSpan span = new TimeSpan();


    /**
     * text stays null here, so toString returns null until a setter receives a changed value.
     */
    public ZoneTimeRange() {
    }

    ZoneTimeRange(String text) {
        this.text = text;
        // parse returns the time and writes the offset into this one-element array, which is then
        // copied into span.
        TimeSpan[] params = new TimeSpan[]{this.span};
        DateTimeParser.parse(text, params).CloneTo(time);
        params[0].CloneTo(this.span);
    }

    /**
     * Get the time of the day.
     */
    public final DateTime getTime() {
        return time;
    }

    public final void setTime(DateTime value) {
        // An equal value returns early, so text keeps its original parsed spelling.
        if (DateTime.op_Equality(time, value)) {
            return;
        }
        value.CloneTo(time);
        text = DateTimeStringifier.format(value.Clone(), span.Clone(), null);
    }

    /**
     * Get the time zone.
     */
    public final TimeSpan getSpan() {
        return span;
    }

    public final void setSpan(TimeSpan value) {
        if (TimeSpan.op_Equality(span, value)) {
            return;
        }
        value.CloneTo(span);
        text = DateTimeStringifier.format(getTime().Clone(), value.Clone(), null);
    }

    @Override
    public String toString() {
        return text;
    }

}
