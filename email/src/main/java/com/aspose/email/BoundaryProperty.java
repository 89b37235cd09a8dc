/*
 * A content line of kind BOUNDARY_KIND whose value is held as a UtcOffset. setValue parses the
 * string into a new UtcOffset, and getValue formats it back, returning an empty string when offset
 * is null. The UtcOffset constructor stores the object as given without any string round trip.
 */
package com.aspose.email;

class BoundaryProperty extends ContentLine
{
    static final String BOUNDARY_KIND = StringDecoder.decode(new byte[]{});
    public UtcOffset getOffset()
    {
        return offset;
    }

    public BoundaryProperty()
    {
        super(BOUNDARY_KIND);
    }

    public BoundaryProperty(String x)
    {
        super(BOUNDARY_KIND);
        setValue(x);
    }

    public BoundaryProperty(HeaderCollection2 y, String x)
    {
        super(BOUNDARY_KIND, y);
        setValue(x);
    }

    public BoundaryProperty(UtcOffset val)
    {
        super(BOUNDARY_KIND);
        offset = val;
    }

    @Override
    protected void setValue(String x)
    {
        offset = new UtcOffset(x);
    }

    @Override
    protected String getValue()
    {
        if (offset != null)
        {
            return offset.toString();
        }
        return "";
    }

    private UtcOffset offset;
}
