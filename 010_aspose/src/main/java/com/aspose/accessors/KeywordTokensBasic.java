/*
 * Declares four singleton tokens of a TokenEnum subtype, each built from a public int ordinal from
 * 0 to 3. The ints are compile-time constants that can serve as switch labels, and the token
 * objects are the typed values.
 */
package com.aspose.accessors;

public final class KeywordTokensBasic extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensBasic>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensBasic FIRST_TOKEN = new KeywordTokensBasic(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensBasic SECOND_TOKEN = new KeywordTokensBasic(SECOND_ORDINAL);
    
    public final static int THIRD_ORDINAL = 2;
    
    public final static KeywordTokensBasic THIRD_TOKEN = new KeywordTokensBasic(THIRD_ORDINAL);
    
    public final static int FOURTH_ORDINAL = 3;
    
    public final static KeywordTokensBasic FOURTH_TOKEN = new KeywordTokensBasic(FOURTH_ORDINAL);

    /**
     * Java runs this after the static fields above, so register sees all four tokens already
     * created.
     */
    static
    {
        register(KeywordTokensBasic.class);
    }

    public KeywordTokensBasic()
    {
    }

    protected KeywordTokensBasic(int ordinal)
    {
        super(ordinal);
    }
}
