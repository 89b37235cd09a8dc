/*
 * Keeps the original text of a date value and tries to parse the last element of its split into a
 * DateTime and a TimeSpan offset. If parsing throws FormatException, the text is still kept and
 * both parsed fields stay at their defaults.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

class DateOffsetValue
{
    private String text;
    private final DateTime dateTime = new DateTime();
    private final TimeSpan timeSpan = new TimeSpan();

    public DateOffsetValue()
    {
    }

    DateOffsetValue(String value)
    {
        String[] elements;
        text = value;
        if ((elements = StringHelper.splitAny(value, new char[] {})).length > 0)
        {
            String element = elements[(elements.length - 1)];
            try
            {
                // The one-element array lets the parser return the offset. Both results are copied
                // into the existing objects with CloneTo because the final fields can't be
                // reassigned.
                TimeSpan[] offsetPtr = { timeSpan };
                {
                    TimeSpanParser.parseDateTime(StringHelper.trim(element, new char[] {}), offsetPtr).CloneTo(dateTime);
                    offsetPtr[0].CloneTo(timeSpan);
                }
            }
            catch (FormatException e)
            {
                // An unparseable value leaves the date and offset at their defaults.
            }
        }
    }

    public DateTime getDateTime()
    {
        return dateTime;
    }

    public String toString()
    {
        // Returns the text exactly as given, even when parsing failed.
        return text;
    }
}
