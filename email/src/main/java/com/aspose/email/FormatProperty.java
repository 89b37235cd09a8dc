/*
 * A content line of kind FORMAT_KIND that wraps its string value in a TextBuffer2 and returns its
 * toString form. When no value has been set it returns null, unlike the offset-based lines, which
 * return an empty string.
 */
package com.aspose.email;

import com.aspose.email.TextBuffer2;

class FormatProperty extends ContentLine
{
    static final String FORMAT_KIND = StringDecoder.decode(new byte[]{});
    public FormatProperty()
    {
        super(FORMAT_KIND);
    }

    public FormatProperty(HeaderCollection2 y, String x)
    {
        super(FORMAT_KIND, y);
        setValue(x);
    }

    @Override
    protected void setValue(String x)
    {
        val = new TextBuffer2(x);
    }

    @Override
    protected String getValue()
    {
        return val == null ? null : val.toString();
    }

    private TextBuffer2 val;
}
