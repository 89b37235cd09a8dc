/*
 * Holds an attribute value of kind TEXT_F in a TextValue buffer; the string constructor strips CSV
 * quoting first, and getValue returns the buffer's text.
 */
package com.aspose.email;

import com.aspose.email.internal.b.TextValue;

class EncodedTextValue extends ValueAttribute
{
    private final TextValue buffer;
    
    public EncodedTextValue(String value)
    {
        this(new TextValue(CsvUtils.unquote(value), 0));
    }
    
    public EncodedTextValue(TextValue buffer)
    {
        super(TEXT_F);
        this.buffer = buffer;
    }
    
    @Override
    protected String getValue()
    {
        return this.buffer.toString();
    }
}
