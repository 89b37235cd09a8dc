/*
 * Declares three tokens of a TokenEnum subtype with ordinals 0 to 2, each created once from its
 * int constant.
 */
package com.aspose.accessors;

public final class KeywordTokensMinimal extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensMinimal>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensMinimal FIRST_TOKEN = new KeywordTokensMinimal(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensMinimal SECOND_TOKEN = new KeywordTokensMinimal(SECOND_ORDINAL);
    
    public final static int THIRD_ORDINAL = 2;
    
    public final static KeywordTokensMinimal THIRD_TOKEN = new KeywordTokensMinimal(THIRD_ORDINAL);

    /**
     * Comes after the token fields, so all three exist when register runs.
     */
    static
    {
        register(KeywordTokensMinimal.class);
    }

    public KeywordTokensMinimal()
    {
    }

    /**
     * Hands the ordinal to the base class unchanged.
     */
    protected KeywordTokensMinimal(int ordinal)
    {
        super(ordinal);
    }
}
