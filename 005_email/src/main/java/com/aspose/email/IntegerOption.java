/*
 * Holds an integer option of INTEGER_KIND that is parsed from text with NumberParser when built
 * from a header list and turned back into text with ValueConverter when written.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberParser;
import com.aspose.email.internal.core.ValueConverter;

class IntegerOption extends OptionBase 
{

    private int value;

    public int getIntValue()
    {
        return this.value;
    }

    public IntegerOption()
    {
        super(INTEGER_KIND);
        this.value = 0;
    }

    /**
     * The key argument is not stored as a name; it is handed to setValue and parsed as the number
     * itself.
     */
    public IntegerOption(HeaderList headers, String key)
    {
        super(INTEGER_KIND, headers);
        setValue(key);
    }

    public IntegerOption(int value)
    {
        super(INTEGER_KIND);
        this.value = value;
    }

    @Override
    protected void setValue(String value)
    {
        this.value = NumberParser.parseInt(value);
    }

    @Override
    protected String getValue()
    {
        return ValueConverter.convertToString(this.getIntValue());
    }
}
