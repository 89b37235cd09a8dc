package com.aspose.email;

import com.aspose.email.TextBuffer2;

class FormatProperty extends PropertyBase
{
    public FormatProperty()
    {
        super(FORMAT_KIND);
    }

    public FormatProperty(NodePath y, String x)
    {
        super(FORMAT_KIND, y);
        setText(x);
    }

    @Override
    protected void setText(String x)
    {
        val = new TextBuffer2(x);
    }

    @Override
    protected String getText()
    {
        return val == null ? null : val.toString();
    }

    private TextBuffer2 val;
}
