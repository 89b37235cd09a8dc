/*
 * Stores an integer option value. Text given to the header constructor or to setValue is parsed by
 * NumberParser.parseInt, and getValue turns the stored int back into text with ValueConverter. The
 * no-argument constructor leaves the value at 0.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberParser;
import com.aspose.email.internal.b.ValueConverter;

class IntegerProperty extends OptionBase {
    static final String INTEGER_OPTION = StringDecoder.decode(new byte[]{});

    public int getIntValue() {
        return value;
    }

    private int value;

    public IntegerProperty()
    {
        super(INTEGER_OPTION);
    }

    public IntegerProperty(VPropertyList headers, String value)
    {
        super(INTEGER_OPTION, headers);
        this.setValue(value);
    }

    public IntegerProperty(int value)
    {
        super(INTEGER_OPTION);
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
        return ValueConverter.toText(Integer.valueOf(getIntValue()));
    }
}
