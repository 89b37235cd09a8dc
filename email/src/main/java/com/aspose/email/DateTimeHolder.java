/*
 * Keeps a DateTime and its offset together with their text form. The text holds the original input
 * when built from a string. Whenever a setter changes either value, the text is regenerated with
 * Rfc822Parser.formatDate.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class DateTimeHolder 
{
    private String text;
    
    public final DateTime getDateTime() 
    {
        return dateTime;
    }
    
    public final void setDateTime(DateTime value) 
    {
        // An equal value leaves the existing text alone and formats only when no text exists yet.
        if (DateTime.op_Equality(dateTime, value)) 
        {
            if (text == null) 
            {
                text = Rfc822Parser.formatDate(value.Clone(), offset.Clone(), null);
            }
        } 
        else 
        {
            value.CloneTo(dateTime);
            text = Rfc822Parser.formatDate(value.Clone(), offset.Clone(), null);
        }
    }
    
    public final TimeSpan getOffset() 
    {
        return offset;
    }
    
    public final void setOffset(TimeSpan value) 
    {
        if (TimeSpan.op_Equality(offset, value)) 
        {
            return;
        }
        
        value.CloneTo(offset);
        text = Rfc822Parser.formatDate(getDateTime().Clone(), value.Clone(), null);
    }
    
    /**
     * These fields are initialised before any constructor body runs, so the string constructor can
     * copy parsed results into them.
     */
    private DateTime dateTime = new DateTime();
    private TimeSpan offset = new TimeSpan();
    
    
    public DateTimeHolder()
    {
    }

    DateTimeHolder(String value)
    {
        text = value;
        {
            TimeSpan[] tempVar = new TimeSpan[] { offset };
            // The parser returns the date and writes the offset into the one-element array; both
            // are then copied into the fields.
            DateParser.parse(value, tempVar).CloneTo(dateTime);tempVar[0].CloneTo(offset);
        }
    }

    @Override
    public String toString()
    {
        return text;
    }
}
