/*
 * Wraps a TextValue as a Parameter of kind constant2. The string constructor unquotes its input
 * through CsvUtils before wrapping it, and getValue returns the wrapped text as a string.
 */
package com.aspose.email;

import com.aspose.email.internal.b.TextValue;

class EncodedText3 extends Parameter
{
    public EncodedText3(String value)
    {
        this(new TextValue(CsvUtils.unquote(value), 0));
    }

    public EncodedText3(TextValue value)
    {
        super(Parameter.constant2);
        this.content = value;
    }

    @Override
    protected String getValue()
    {
        return this.content.toString();
    }

    private final TextValue content;
}
