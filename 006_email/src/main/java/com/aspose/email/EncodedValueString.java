package com.aspose.email;

class EncodedValueString extends HeaderField
{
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
