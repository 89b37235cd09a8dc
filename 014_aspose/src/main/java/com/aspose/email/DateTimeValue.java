/*
 * Holds a date, a UTC offset and the text formatted from them. Whenever either part changes, it
 * rebuilds the text through DateTimeStrings.formatDefault, so toString only returns the stored
 * string.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class DateTimeValue {

    private DateTime dateTime = new DateTime();
    private TimeSpan offset = new TimeSpan();
    private String formatted;

    public DateTimeValue() {
    }

    /**
     * Parses the string into a date and an offset, receiving the offset through a one-element
     * array, then formats the pair once.
     */
    DateTimeValue(String value) {
        TimeSpan[] offsetOut = new TimeSpan[] {this.offset};
        DateParser.parse(value, offsetOut).CloneTo(this.dateTime);
        offsetOut[0].CloneTo(this.offset);
        this.formatted = DateTimeStrings.formatDefault(this.dateTime.Clone(), this.offset.Clone(), null);
    }

    public final DateTime getDateTime() {
        return dateTime;
    }

    public final void setDateTime(DateTime value) {
        
        // An unchanged date skips reformatting, but the text is still built if it never was, as
        // after the no-arg constructor.
        if (DateTime.op_Equality(this.dateTime, value)) {
            if (this.formatted == null) {
                this.formatted = DateTimeStrings.formatDefault(value.Clone(), this.offset.Clone(), null);
            }
            return;
        }
        value.CloneTo(this.dateTime);
        this.formatted = DateTimeStrings.formatDefault(value.Clone(), this.offset.Clone(), null);
    }

    public final TimeSpan getOffset() {
        return offset;
    }

    public final void setOffset(TimeSpan value) {
        
        if (TimeSpan.op_Equality(this.offset, value)) {
            return;
        }
        value.CloneTo(this.offset);
        this.formatted = DateTimeStrings.formatDefault(getDateTime().Clone(), value.Clone(), null);
    }

    @Override
    public String toString() {
        return this.formatted;
    }
}
