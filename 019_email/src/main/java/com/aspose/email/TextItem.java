/*
 * Header field of the fixed literalAl kind whose value is a plain string, with a boolean flag that
 * starts false.
 */
package com.aspose.email;

class TextItem extends HeaderField implements FlagHolder
{
    private String text;

    public TextItem()
    {
        super(literalAl);
    }

    public TextItem(ParameterList parameters, String value)
    {
        super(literalAl, parameters);
        // This constructor stores the value through the overridable setValue.
        setValue(value);
    }

    @Override
    protected void setValue(String value)
    {
        text = value;
    }

    @Override
    protected String getValue()
    {
        return text;
    }

    private boolean flag = false;

    @Override
    public boolean isFlag()
    {
        return flag;
    }

    @Override
    public void setFlag(boolean flag)
    {
        this.flag = flag;
    }
}
