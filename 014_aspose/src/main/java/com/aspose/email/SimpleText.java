package com.aspose.email;

class SimpleText extends EnumBase
{

    public SimpleText( String value)
    {
        super(SIMPLE_TEXT_ID);
        this.text = ContentLine.unquote(value);
    } 
    
    @Override
    protected String getText()
    {
        return text;
    }
    
    private final String text;
}
