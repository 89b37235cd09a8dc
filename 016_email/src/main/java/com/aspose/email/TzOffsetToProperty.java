/*
 * Calendar TZOFFSETTO element holding a UtcOffset that is parsed from a string or supplied
 * directly. getOffset exposes the object itself and returns null when none was set. getValue
 * renders it with toString, or returns an empty string in that case.
 */
package com.aspose.email;

class TzOffsetToProperty extends CalendarElement
{
    public UtcOffset getOffset()
    {
        return offset;
    }

    public TzOffsetToProperty()
    {
        super("TZOFFSETTO");
    }

    public TzOffsetToProperty(String value)
    {
        super("TZOFFSETTO");
        setOffset(value);
    }

    public TzOffsetToProperty(ParamList param, String value)
    {
        super("TZOFFSETTO", param);
        setOffset(value);
    }

    public TzOffsetToProperty(UtcOffset offset)
    {
        super("TZOFFSETTO");

        this.offset = offset;
    }

    void setOffset(String value)
    {
        offset = new UtcOffset(value);
    }

    @Override
    String getValue()
    {
        if (offset != null)
            return offset.toString();
        return "";
    }

    private UtcOffset offset;
}
