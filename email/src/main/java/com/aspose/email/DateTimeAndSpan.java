/*
 * Keeps a date, its zone offset and their header text in step. The text constructor parses both
 * values, and each setter reformats the text from the new pair.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class DateTimeAndSpan {
    private String text;
    private DateTime dateTime = new DateTime();
    private TimeSpan span = new TimeSpan();

    public DateTimeAndSpan()
    {
    }

    DateTimeAndSpan(String text)
    {
        this.text = text;
        // The one-element array serves as the out slot for the parsed zone offset.
        TimeSpan[] zone = new TimeSpan[]{span};
        DateTimeParser.parse(text, zone).CloneTo(dateTime);
        zone[0].CloneTo(span);
    }

    public DateTime getDateTime()
    {
        return this.dateTime;
    }
    
    public void setDateTime (DateTime value){
        // An equal value returns early and leaves the text untouched.
        if (DateTime.op_Equality(dateTime, value)) return;
        value.CloneTo(dateTime);
        this.text = MailHeaderParser.formatDate(value.Clone(), this.span.Clone(), null);
    }

    public TimeSpan getSpan()
    {
        return this.span;
    }
    
    public void setSpan(TimeSpan value) {
        if (TimeSpan.op_Equality(span, value)) return;
        value.CloneTo(span);
        this.text = MailHeaderParser.formatDate(this.getDateTime().Clone(), value.Clone(), null);
    }

    @Override
    public String toString()
    {
        return this.text;
    }
}
