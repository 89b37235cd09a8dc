/*
 * Declares two tokens with ordinals 0 and 1, each built once from its int constant; a third token
 * would take ordinal 2.
 */
package com.aspose.accessors;

public final class KeywordTokensTwoE extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensTwoE>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensTwoE FIRST_TOKEN = new KeywordTokensTwoE(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensTwoE SECOND_TOKEN = new KeywordTokensTwoE(SECOND_ORDINAL);

    /**
     * Registration follows both token fields, so neither is null when it runs.
     */
    static
    {
        register(KeywordTokensTwoE.class);
    }

    public KeywordTokensTwoE()
    {
    }

    protected KeywordTokensTwoE(int ordinal)
    {
        super(ordinal);
    }
}
