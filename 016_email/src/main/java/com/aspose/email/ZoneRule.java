/*
 * Holds one span of a zone: its start and end points, the offsets on either side and an
 * abbreviation that keys recurrence rules in TimeZoneRegistry. TimeZoneData reads these to find
 * transitions and offsets.
 */
package com.aspose.email;

import com.aspose.email.system.TimeSpan;

/**
* Internal use only.
* 
**/
final   class ZoneRule
{

    private TimeSpan fromOffset = new TimeSpan();

    public TimeSpan getFromOffset()
    {
        return fromOffset;
    }

    /**
     * Writes the value into this rule's own TimeSpan through copyTo instead of replacing the
     * field, as copyToOffset does.
     */
    void copyFromOffset(TimeSpan value)
    {
        value.copyTo(fromOffset);
    }

    private String name;

    public String getName()
    {
        return name;
    }

    void setName(String value)
    {
        name = value;
    }

    private String abbreviation;

    public String getAbbreviation()
    {
        return abbreviation;
    }

    void setAbbreviation(String value)
    {
        abbreviation = value;
    }

    private TimeSpan toOffset = new TimeSpan();

    public TimeSpan getToOffset()
    {
        return toOffset;
    }

    void copyToOffset(TimeSpan value)
    {
        value.copyTo(toOffset);
    }

    /**
     * Both offsets start at zero; fromTimeZone sets only the from offset afterwards.
     */
    ZoneRule()
    {
        this.copyFromOffset(TimeSpan.Zero.copy());
        this.copyToOffset(TimeSpan.Zero.copy());
    }
    private SequencedItem dateRule;

    public SequencedItem getDateRule()
    {
        return dateRule;
    }

    void setDateRule(SequencedItem value)
    {
        dateRule = value;
    }
    private ZonedDateTime startPoint;

    ZonedDateTime getStartPoint()
    {
        return startPoint;
    }

    void setStartPoint(ZonedDateTime value)
    {
        startPoint = value;
    }
    private ZonedDateTime endPoint;

    ZonedDateTime getEndPoint()
    {
        return endPoint;
    }

    void setEndPoint(ZonedDateTime value)
    {
        endPoint = value;
    }

}
