/*
 * Property item that stores its value as TextContent: setValueString wraps the string in a new
 * TextContent and getValueString returns its toString form. The no-argument constructor starts
 * from a TextContent built with no arguments.
 */
package com.aspose.email;

class TextValue2 extends PropertyBase
{
    
    private TextContent text;
    
    public TextContent getText()
    {
        return text;
    }
    
    public TextValue2()
    {
        super(TEXT_VALUE_ITEM);
        text = new TextContent();
    }
    
    public TextValue2(com.aspose.email.ValueContext context, String text)
    {
        super(TEXT_VALUE_ITEM, context);
        setValueString(text);
    }
    
    @Override
    protected void setValueString(String value)
    {
        this.text = new TextContent(value);
    }
    
    @Override
    protected String getValueString()
    {
        return getText().toString();
    }
}
