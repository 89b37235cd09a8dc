/*
 * Keeps a DateTime, its offset and their text from DateTimeStringifier.format together,
 * re-formatting whenever either value changes, so toString returns the cached string. The string
 * constructor parses both values with DateTimeParser. The no-argument constructor leaves the text
 * null until a setter formats it.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class CachedDateTime
{
    private String formatted;

    private DateTime dateTime = new DateTime();

    private TimeSpan offset = new TimeSpan();

    public CachedDateTime()
    {
    }

    CachedDateTime(String str)
    {
        // The one-element array lets DateTimeParser.parse hand back the parsed offset.
        TimeSpan[] offsets = {offset};
        DateTimeParser.parse(str, offsets).CloneTo(dateTime);
        offsets[0].CloneTo(offset);

        formatted = DateTimeStringifier.format(getDateTime().Clone(), getOffset().Clone(), null);
    }


    /**
     * Returns the field itself; changing that object in place skips re-formatting.
     */
    public final DateTime getDateTime()
    {
        return dateTime;
    }

    public final void setDateTime(DateTime value)
    {
        // An unchanged value still formats once if no text exists yet, as after the no-argument
        // constructor.
        if (DateTime.op_Equality(dateTime, value))
        {
            if (formatted == null)
            {
                formatted = DateTimeStringifier.format(value.Clone(), getOffset().Clone(), null);
            }

            return;
        }

        value.CloneTo(dateTime);
        formatted = DateTimeStringifier.format(value.Clone(), getOffset().Clone(), null);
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

        formatted = DateTimeStringifier.format(getDateTime().Clone(), value.Clone(), null);
    }

    @Override
    public String toString()
    {
        return formatted;
    }

}
