/*
 * Mutable holder for a named schedule: offset, bias, display name, recurrence type, and start and
 * end rules. The two TimeSpan fields are created once and kept. Their setters pass the held
 * instance to the incoming value's CloneTo instead of replacing the field, and their getters
 * return that held instance. The other fields store whatever reference they are given. The setters
 * are package-private, so only code in this package fills the object.
 */
package com.aspose.email;

import com.aspose.email.system.TimeSpan;

final class ScheduleInfo
{

    private TimeSpan offset = new TimeSpan();
    public final TimeSpan getOffset()
    {
        return offset;
    }

    final void setOffset(TimeSpan value)
    {
        value.CloneTo(offset);
    }

    private String name;
    public final String getName()
    {
        return name;
    }

    final void setName(String value)
    {
        name = value;
    }

    private String displayName;
    public final String getDisplayName()
    {
        return displayName;
    }

    final void setDisplayName(String value)
    {
        displayName = value;
    }

    private TimeSpan bias = new TimeSpan();
    public final TimeSpan getBias()
    {
        return bias;
    }

    final void setBias(TimeSpan value)
    {
        value.CloneTo(bias);
    }

    private PositionedObject recurrenceType;
    public final PositionedObject getRecurrenceType()
    {
        return recurrenceType;
    }

    final void setRecurrenceType(PositionedObject value)
    {
        recurrenceType = value;
    }

    private DateTimeRange startRule;
    final DateTimeRange getStartRule()
    {
        return startRule;
    }

    final void setStartRule(DateTimeRange value)
    {
        startRule = value;
    }

    private DateTimeRange endRule;
    final DateTimeRange getEndRule()
    {
        return endRule;
    }

    final void setEndRule(DateTimeRange value)
    {
        endRule = value;
    }

    /**
     * Starts offset and bias at TimeSpan.Zero. Name, display name, recurrence type and both rules
     * stay null until they are set.
     */
    ScheduleInfo()
    {
        setOffset(TimeSpan.Zero.Clone());
        setBias(TimeSpan.Zero.Clone());
    }
}
