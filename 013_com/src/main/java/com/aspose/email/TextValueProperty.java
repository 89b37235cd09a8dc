/*
 * A property that keeps its value as a TextValue, built either from defaults or from parsed text,
 * and written back through that TextValue's toString.
 */
package com.aspose.email;

class TextValueProperty extends PropertyBase
{
    private TextValue a;

    public TextValue getValue()
    {
        return this.a;
    }

    public TextValueProperty()
    {
        super(TEXT_VALUE_PROPERTY_NAME);
        // With no input, the value starts as the default text with 1 as the second argument.
        this.a = new TextValue(TextValue.DEFAULT_TEXT, 1);
    }

    public TextValueProperty(HeaderCollection2 headerCollection, String value)
    {
        super(TEXT_VALUE_PROPERTY_NAME, headerCollection);
        // Goes through the override below, so the text becomes a new TextValue.
        setValue(value);
    }

    @Override
    protected void setValue(String value)
    {
        this.a = new TextValue(value);
    }

    @Override
    protected String valueToString()
    {
        return getValue().toString();
    }
}
