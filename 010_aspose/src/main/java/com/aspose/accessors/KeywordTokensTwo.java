/*
 * Declares two tokens of a TokenEnum subtype with ordinals 0 and 1, each built once from its int
 * constant.
 */
package com.aspose.accessors;

public final class KeywordTokensTwo extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensTwo>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensTwo FIRST_TOKEN = new KeywordTokensTwo(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensTwo SECOND_TOKEN = new KeywordTokensTwo(SECOND_ORDINAL);

    /**
     * Comes after both fields, so register sees both tokens created.
     */
    static
    {
        register(KeywordTokensTwo.class);
    }

    public KeywordTokensTwo()
    {
    }

    protected KeywordTokensTwo(int ordinal)
    {
        super(ordinal);
    }
}
