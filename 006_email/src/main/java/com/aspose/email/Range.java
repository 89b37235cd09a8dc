/*
 * Pairs a start and end moment, taking java.util.Date at the public surface and converting to the
 * library DateTime inside. The constructor and each setter write into the two field objects
 * through CloneTo rather than replacing them, and nothing checks that start precedes end.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.Boxing;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;

public class Range
{
    private DateTime startDateTime = new DateTime();
    private DateTime endDateTime = new DateTime();

    /**
     * Leaves both bounds at freshly constructed DateTime values.
     */
    public Range()
    {
    }

    public Range(java.util.Date start, java.util.Date end)
    {
        this(DateTime.fromJava(start), DateTime.fromJava(end));
    }

    Range(DateTime start, DateTime end)
    {
        start.CloneTo(startDateTime);
        end.CloneTo(endDateTime);
    }

    public final java.util.Date getStart()
    {
        return DateTime.toJava(getStartDateTime());
    }
    
    DateTime getStartDateTime()
    {
        // Returns the field object itself, unlike the setters, which never hand the argument's
        // object to the field.
        return startDateTime;
    }

    public final void setStart(java.util.Date value)
    {
        setStartDateTime(DateTime.fromJava(value));
    }

    void setStartDateTime(DateTime value)
    {
        value.CloneTo(startDateTime);
    }

    public final java.util.Date getEnd()
    {
        return DateTime.toJava(getEndDateTime());
    }
    
    DateTime getEndDateTime()
    {
        return endDateTime;
    }

    public final void setEnd(java.util.Date value)
    {
        setEndDateTime(DateTime.fromJava(value));
    }

    void setEndDateTime(DateTime value)
    {
        value.CloneTo(endDateTime);
    }

    @Override
    public String toString()
    {
        return StringUtils.format(StringResources.decode(new byte[]{}),
                new Object[]{Boxing.box(startDateTime), Boxing.box(endDateTime)});
    }
}
