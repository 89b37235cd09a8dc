/*
 * Calendar TZOFFSETFROM element whose value is a UtcOffset, either parsed from a string in
 * setOffset or passed in directly. getValue renders the offset with toString, or returns an empty
 * string when no offset is set, as after the no-argument constructor.
 */
package com.aspose.email;

class TzOffsetFromProperty extends CalendarElement
{
    public TzOffsetFromProperty()
    {
        super("TZOFFSETFROM");
    }

    public TzOffsetFromProperty(String value)
    {
        super("TZOFFSETFROM");
        setOffset(value);
    }

    public TzOffsetFromProperty(ParamList param, String value)
    {
        super("TZOFFSETFROM", param);
        setOffset(value);
    }

    public TzOffsetFromProperty(UtcOffset offset)
    {
        super("TZOFFSETFROM");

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
