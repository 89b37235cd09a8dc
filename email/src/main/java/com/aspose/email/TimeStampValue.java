/*
 * Pairs a DateTime with an offset and caches their text from DateTimeStringifier, refreshed by
 * each setter that changes a value. The string constructor parses both through DateTimeParser; the
 * default constructor leaves the cache null, so toString returns null until a setter formats it.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class TimeStampValue {
    private DateTime dateTime = new DateTime();
    private TimeSpan offset = new TimeSpan();
    private String formatted;

    public TimeStampValue() {
    }

    TimeStampValue(String dateString) {
        // A one-element array serves as an out parameter for the parsed offset.
        TimeSpan[] offset = {this.offset};
        DateTimeParser.parse(dateString, offset).CloneTo(this.dateTime);
        offset[0].CloneTo(this.offset);
        this.formatted = DateTimeStringifier.format(this.dateTime.Clone(), this.offset.Clone(), null);
    }

    public final DateTime getDateTime() {
        return this.dateTime;
    }

    public final void setDateTime(DateTime value) {
        // An equal value skips the copy but still fills an empty cache.
        if (DateTime.op_Equality(this.dateTime, value)) {
            if (this.formatted == null)
                this.formatted = DateTimeStringifier.format(value.Clone(), this.offset.Clone(), null);
            return;
        }
        value.CloneTo(this.dateTime);
        this.formatted = DateTimeStringifier.format(value.Clone(), this.offset.Clone(), null);
    }

    public final TimeSpan getOffset() {
        return this.offset;
    }

    public final void setOffset(TimeSpan value) {
        // An equal offset returns without formatting, even when the cache is still empty.
        if (TimeSpan.op_Equality(this.offset, value))
            return;
        value.CloneTo(this.offset);
        this.formatted = DateTimeStringifier.format(getDateTime().Clone(), value.Clone(), null);
    }

    public String toString() {
        return formatted;
    }
}
