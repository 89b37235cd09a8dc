/*
 * Header field holding an int: text set through setValue is parsed into it, and getValue formats
 * it back as text.
 */
package com.aspose.email;

import com.aspose.email.internal.common.IntConverter;
import com.aspose.email.internal.common.ValueFormatter;

class IntegerHeaderField extends HeaderField
{
    private static final String INTEGER_FIELD_TYPE = StringDecoder.decode(new byte[]{});
    public int getIntValue()
    {
        return value;
    }

    public IntegerHeaderField()
    {
        super(INTEGER_FIELD_TYPE);
    }

    public IntegerHeaderField(NamedValueList namevaluecollection, String s)
    {
        super(INTEGER_FIELD_TYPE, namevaluecollection);
        setValue(s);
    }

    /**
     * Stores the number directly, with no parsing.
     */
    public IntegerHeaderField(int i)
    {
        super(INTEGER_FIELD_TYPE);
        value = i;
    }

    @Override
    protected void setValue(String s)
    {
        // If IntConverter.parse throws, the assignment never happens and the old value stays.
        value = IntConverter.parse(s);
    }

    @Override
    protected String getValue()
    {
        return ValueFormatter.toText(Integer.valueOf(getIntValue()));
    }

    /**
     * Stays 0 under the no-argument constructor.
     */
    private int value;
}
