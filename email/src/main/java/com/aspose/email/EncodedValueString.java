/*
 * A Parameter whose value is unquoted by TextEscaper once, in the constructor, and then returned
 * unchanged by getValue.
 */
package com.aspose.email;

class EncodedValueString extends Parameter
{
    static final String ENCODED_TEXT_KEY = StringDecoder.decode(new byte[]{});
    @Override
    protected String getValue()
    {
        return encodedValue;
    }
    
    public EncodedValueString(String value)
    {
        super(ENCODED_TEXT_KEY);
        this.encodedValue = TextEscaper.unquote(value);
        
    }
    
    private final String encodedValue;
}
