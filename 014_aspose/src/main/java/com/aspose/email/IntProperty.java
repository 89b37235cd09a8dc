/*
 * Holds an integer header property. Text is parsed into intValue through parseText, either by the
 * text constructor or by the base class, and formatText turns the value back into text.
 */
package com.aspose.email;

class IntProperty extends PropertyBase
{
    private int intValue;
    
    /**
     * Property value.
     */
    public int getIntValue()
    {
        return intValue;
    }
    
    public IntProperty()
    {
        // This form leaves intValue at 0 until parseText runs.
        super(INTEGER_KIND);
    }

    public IntProperty(HeaderCollection2 container, String text)
    {
        super(INTEGER_KIND, container);
        // The text is parsed immediately, so intValue reflects it as soon as the object exists.
        parseText(text);
    }

    public IntProperty(int value)
    {
        super(INTEGER_KIND);
        intValue = value;
    }

    @Override
    protected void parseText(String text)
    {
        intValue = com.aspose.email.internal.b.NumberParser.parseInt(text);
    }

    @Override
    protected String formatText()
    {
        return com.aspose.email.internal.lang.Converter.toText(Integer.valueOf(this.getIntValue()));
    }
    
}
