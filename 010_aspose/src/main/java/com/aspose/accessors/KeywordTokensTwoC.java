/*
 * Declares two tokens of this final TokenEnum subtype, numbered 0 and 1 and created once during
 * class initialization.
 */
package com.aspose.accessors;

public final class KeywordTokensTwoC extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensTwoC>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensTwoC FIRST_TOKEN = new KeywordTokensTwoC(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensTwoC SECOND_TOKEN = new KeywordTokensTwoC(SECOND_ORDINAL);

    /**
     * This block must stay after the fields; if it sat above them, register would see null tokens.
     */
    static
    {
        register(KeywordTokensTwoC.class);
    }

    public KeywordTokensTwoC()
    {
    }

    protected KeywordTokensTwoC(int ordinal)
    {
        super(ordinal);
    }
}
