/*
 * Declares three tokens of a TokenEnum subtype with ordinals 0 to 2, each created once from its
 * int constant.
 */
package com.aspose.accessors;

public final class KeywordTokensThree extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensThree>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensThree FIRST_TOKEN = new KeywordTokensThree(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensThree SECOND_TOKEN = new KeywordTokensThree(SECOND_ORDINAL);
    
    public final static int THIRD_ORDINAL = 2;
    
    public final static KeywordTokensThree THIRD_TOKEN = new KeywordTokensThree(THIRD_ORDINAL);

    /**
     * Follows the fields, so all three tokens exist before register runs.
     */
    static
    {
        register(KeywordTokensThree.class);
    }

    public KeywordTokensThree()
    {
    }

    protected KeywordTokensThree(int ordinal)
    {
        super(ordinal);
    }
}
