package com.aspose.email;

class BoundaryProperty extends PropertyBase
{
    public UtcOffset getValue()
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
        setText(x);
    }

    public BoundaryProperty(NodePath y, String x)
    {
        super(BOUNDARY_KIND, y);
        setText(x);
    }

    public BoundaryProperty(UtcOffset val)
    {
        super(BOUNDARY_KIND);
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
