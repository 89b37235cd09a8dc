/*
 * Keeps a header's original text and parses a date and a time span from its last split piece. A
 * parse failure leaves both at their defaults, and toString still returns the text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

class DateTimeHeader
{
    private String text;
    /**
     * Final and filled in place by CloneTo, so getDateTime returns this same object every time,
     * not a copy.
     */
    private final DateTime dateTime = new DateTime();
    private final TimeSpan timeSpan = new TimeSpan();

    public DateTimeHeader()
    {

    }

    DateTimeHeader(String s)
    {
        this.text = s;

        String[] parts = StringHelper.split(s, new char[] { }, (short) 0);
        if (parts.length > 0)
        {
            String time = parts[parts.length - 1];
            // Only FormatException is caught. In that case dateTime and timeSpan keep their
            // default values.
            try
            {
                TimeSpan[] out_timeSpan = new TimeSpan[]{timeSpan};
                // parse returns the date and reports the span through the one-element array. That
                // span is then copied into timeSpan.
                DateTimeParser.parse(
                        StringHelper.trim(time, new char[]{}),
                        out_timeSpan).CloneTo(dateTime);
                out_timeSpan[0].CloneTo(timeSpan);
            }
            catch (FormatException fe)
            {
            }
        }
    }

    public final DateTime getDateTime()
    {
        return dateTime;
    }

    @Override
    public String toString()
    {
        return text;
    }
}
