package com.aspose.email;

class IdentityProperty extends PropertyBase
{
    public UtcOffset getValue()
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
        setText(x);
    }

    public IdentityProperty(NodePath y, String x)
    {
        super(IDENTITY_KIND, y);
        setText(x);
    }

    public IdentityProperty(UtcOffset val)
    {
        super(IDENTITY_KIND);
        offset = val;
    }

    @Override
    protected void setText(String x)
    {
        offset = new UtcOffset(x);
    }

    @Override
    protected String getText()
    {
        if (offset != null)
        {
            return offset.toString();
        }
        return "";
    }

    private UtcOffset offset;
}
