/*
 * Holds an integer-valued content line: text given to the parameterized constructors is parsed
 * into an int through the overridden setValue, and getValue turns the stored int back into text
 * for the base class.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BooleanConverter;
import com.aspose.email.internal.core.IntFormatter;

class IntegerContentLine extends ContentLine
{
    /**
     * Set by parsing in setValue or directly by the int constructor; it stays 0 after the
     * no-argument constructor.
     */
    private int value;
    
    public int getValue12()
    {
        return this.value;
    }
    
    public IntegerContentLine()
    {
        super(constantR);
    }
    
    public IntegerContentLine(HeaderFieldList mp, String s)
    {
        super(constantR, mp);
        setValue(s);
    }
    
    public IntegerContentLine(int v)
    {
        super(constantR);
        value = v;
    }
    
    @Override
    protected void setValue(String s)
    {
        value = IntFormatter.parseInt(s);
    }
    
    @Override
    protected String getValue()
    {
        return BooleanConverter.toStringValue(Integer.valueOf(getValue12()));
    }


    private int intValue;

    public int getIntValue() {
        return intValue;
    }

    public IntegerContentLine(ParameterCollection itemList, String bindingKey) {
        super(INTEGER_LINE, itemList);
        setValue(bindingKey);
    }
}
