/*
 * Wraps a keyword string as a Parameter that always uses the shared defaultKind, stores the text
 * after QuoteUtil.unquote, and returns that stored text from getValue.
 */
package com.aspose.email;

class RtfKeyword extends Parameter
{
    static final String defaultKind = StringDecoder.decode(new byte[] {});
    private final String value;
    
    public RtfKeyword(String value)
    {
        super(defaultKind);
        
        this.value = QuoteUtil.unquote(value);
    }
    
    @Override
    protected String getValue()
    {
        return this.value;
    }
    /**
     * Shared instances built once at class load, so callers can reuse the same objects.
     */
    public static final RtfKeyword startKeyword = new RtfKeyword(StringDecoder.decode(new byte[]{}));
    public static final RtfKeyword endKeyword = new RtfKeyword(StringDecoder.decode(new byte[]{}));
}
