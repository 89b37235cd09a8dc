/*
 * Three fixed tokens with ordinals 0 to 2, each paired with an int constant that can label switch
 * cases.
 */
package com.aspose.accessors;

public final class KeywordTokensThreeB extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensThreeB>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensThreeB FIRST_TOKEN = new KeywordTokensThreeB(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensThreeB SECOND_TOKEN = new KeywordTokensThreeB(SECOND_ORDINAL);
    
    public final static int THIRD_ORDINAL = 2;
    
    public final static KeywordTokensThreeB THIRD_TOKEN = new KeywordTokensThreeB(THIRD_ORDINAL);

    /**
     * Static code runs in source order, so registration comes after all three tokens are built.
     */
    static
    {
        register(KeywordTokensThreeB.class);
    }

    public KeywordTokensThreeB()
    {
    }

    protected KeywordTokensThreeB(int ordinal)
    {
        super(ordinal);
    }
}
