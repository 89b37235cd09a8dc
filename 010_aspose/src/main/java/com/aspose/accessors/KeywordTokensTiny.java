/*
 * Declares three tokens of this final TokenEnum subtype, numbered 0 to 2, each built once during
 * class initialization.
 */
package com.aspose.accessors;

public final class KeywordTokensTiny extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensTiny>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensTiny FIRST_TOKEN = new KeywordTokensTiny(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensTiny SECOND_TOKEN = new KeywordTokensTiny(SECOND_ORDINAL);
    
    public final static int THIRD_ORDINAL = 2;
    
    public final static KeywordTokensTiny THIRD_TOKEN = new KeywordTokensTiny(THIRD_ORDINAL);

    /**
     * Placed below the fields; if it sat above them, register would run while the tokens were
     * still null.
     */
    static
    {
        register(KeywordTokensTiny.class);
    }

    public KeywordTokensTiny()
    {
    }

    protected KeywordTokensTiny(int ordinal)
    {
        super(ordinal);
    }
}
