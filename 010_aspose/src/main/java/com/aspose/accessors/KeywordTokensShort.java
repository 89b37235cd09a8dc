/*
 * Five tokens of a TokenEnum subtype with ordinals 0 to 4, each built once from its int constant;
 * the ints can serve as switch labels and the tokens as typed values.
 */
package com.aspose.accessors;

public final class KeywordTokensShort extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensShort>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensShort FIRST_TOKEN = new KeywordTokensShort(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensShort SECOND_TOKEN = new KeywordTokensShort(SECOND_ORDINAL);
    
    public final static int THIRD_ORDINAL = 2;
    
    public final static KeywordTokensShort THIRD_TOKEN = new KeywordTokensShort(THIRD_ORDINAL);
    
    public final static int FOURTH_ORDINAL = 3;
    
    public final static KeywordTokensShort FOURTH_TOKEN = new KeywordTokensShort(FOURTH_ORDINAL);
    
    public final static int FIFTH_ORDINAL = 4;
    
    public final static KeywordTokensShort FIFTH_TOKEN = new KeywordTokensShort(FIFTH_ORDINAL);

    /**
     * Sits after all five fields so that, with Java's source-order static initialization, register
     * sees every token created.
     */
    static
    {
        register(KeywordTokensShort.class);
    }

    public KeywordTokensShort()
    {
    }

    protected KeywordTokensShort(int ordinal)
    {
        super(ordinal);
    }
}
