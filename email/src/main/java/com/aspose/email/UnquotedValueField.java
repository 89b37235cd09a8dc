package com.aspose.email;

/** 
 Header field holding an unquoted value.
*/
class UnquotedValueField extends Parameter
{
    private final String text;

    /** 
     Creates a new instance of the field.
     
     @param content The source content.
    */
    public UnquotedValueField(String content)
    {
        super(StringDecoder.decode(new byte[] {}));
        text = TextEscaper.unquote(content);
    }

    /** 
     Gets the field value.
    */
    @Override
    protected String getValue()
    {
        return text;
    }
}
