/*
 * Header value under a fixed id that keeps its text after TextEscaper.unquote has run on it and
 * returns that text as its value.
 */
package com.aspose.email;

class SimpleText extends HeaderValue
{
    static final String SIMPLE_TEXT_ID = StringDecoder.decode(new byte[]{});

    public SimpleText( String value)
    {
        super(SIMPLE_TEXT_ID);
        this.text = TextEscaper.unquote(value);
    } 
    
    @Override
    protected String getValue()
    {
        return text;
    }
    
    private final String text;
}
