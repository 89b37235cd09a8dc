/*
 * A content line of kind IDENTITY_KIND whose value is held as a UtcOffset. setValue parses the
 * string into a new UtcOffset, and getValue formats it back, returning an empty string when offset
 * is null. The UtcOffset constructor stores the object as given without any string round trip.
 */
package com.aspose.email;

class IdentityProperty extends ContentLine
{
    static final String IDENTITY_KIND = StringDecoder.decode(new byte[]{});
    public UtcOffset getOffset()
    {
        return offset;
    }

    public IdentityProperty()
    {
        super(IDENTITY_KIND);
    }

    public IdentityProperty(String x)
    {
        super(IDENTITY_KIND);
        setValue(x);
    }

    public IdentityProperty(HeaderCollection2 y, String x)
    {
        super(IDENTITY_KIND, y);
        setValue(x);
    }

    public IdentityProperty(UtcOffset val)
    {
        super(IDENTITY_KIND);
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
