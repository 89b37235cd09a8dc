/*
 * One period of a zone's history, holding a base offset, a fixed daylight offset, and the display
 * name that keys its daylight rule set in TimeZoneRegistry. Its start and end transitions bound
 * the period.
 */
package com.aspose.email;

import com.aspose.email.system.TimeSpan;

final class ZoneRule2
{
    /**
     * The setters write into these existing TimeSpan fields through CloneTo instead of replacing
     * them.
     */
    private TimeSpan offset = new TimeSpan();
    private String zoneId;
    private String displayName;
    /**
     * findRule uses this as the save only when no daylight rule set exists for displayName.
     */
    private TimeSpan dstOffset = new TimeSpan();
    private TransitionDate rule;
    /**
     * findRule treats start as inclusive and end as exclusive.
     */
    private ZoneTransition start;
    private ZoneTransition end;

    ZoneRule2()
    {
        setOffset(TimeSpan.Zero.Clone());
        setDstOffset(TimeSpan.Zero.Clone());
    }

    public TimeSpan getOffset()
    {
        return offset;
    }
    void setOffset(TimeSpan value)
    {
        value.CloneTo(offset);
    }
    public String getZoneId()
    {
        return zoneId;
    }
    void setZoneId(String value)
    {
        zoneId = value;
    }
    public String getDisplayName()
    {
        return displayName;
    }
    void setDisplayName(String value)
    {
        displayName = value;
    }
    public TimeSpan getDstOffset()
    {
        return dstOffset;
    }
    void setDstOffset(TimeSpan value)
    {
        value.CloneTo(dstOffset);
    }
    public TransitionDate getRule()
    {
        return rule;
    }
    void setRule(TransitionDate value)
    {
        rule = value;
    }
    ZoneTransition getStart()
    {
        return start;
    }
    void setStart(ZoneTransition value)
    {
        start = value;
    }
    ZoneTransition getEnd()
    {
        return end;
    }
    void setEnd(ZoneTransition value)
    {
        end = value;
    }
}
