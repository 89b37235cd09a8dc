/*
 * Keeps a date, its offset and their text form together. The setters copy values into the existing
 * instances and rebuild the text through AddressParser.formatDateTime. The parsing constructor
 * keeps the input text exactly as given.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

 class DateTimeWithOffset {
    
    private DateTime dateTime = new DateTime();
    private TimeSpan timeSpan = new TimeSpan();
    private String text;

    public final DateTime getDateTime() {
        return this.dateTime;
    }

    public final void setDateTime(DateTime value) {
        // An equal value returns early without reformatting. So a fresh instance set to the
        // default DateTime keeps its text null, and toString returns null.
        if (DateTime.op_Equality(this.dateTime, value)) {
            return;
        }

        value.CloneTo(this.dateTime);
        this.text = AddressParser.formatDateTime(value.Clone(), this.timeSpan.Clone(), null);
    }
    
    public final TimeSpan getTimeSpan() {
        return this.timeSpan;
    }
    
    public final void setTimeSpan(TimeSpan value) {
        if (TimeSpan.op_Equality(this.timeSpan, value)) {
            return;
        }

        value.CloneTo(this.timeSpan);
        this.text = AddressParser.formatDateTime(this.getDateTime().Clone(), value.Clone(), null);
    }
   
    public DateTimeWithOffset(){
        
    }
    
    DateTimeWithOffset(String input) {
        this.text = input;
        DateTimeWithOffset result = this;
        // The one-element array is the out parameter through which DateTextParser.parse hands back
        // the offset.
        final TimeSpan[] arrobject = new TimeSpan[]{result.timeSpan};
        DateTime dateTime = DateTextParser.parse(input, arrobject);
        dateTime.CloneTo(result.dateTime);
        arrobject[0].CloneTo(result.timeSpan);
    }
    
    @Override
    public String toString() {
        return text;
    }
}
