/*
 * Seven fixed tokens with ordinals 0 to 6, each stored twice: as an int constant for compile-time
 * uses such as switch labels, and as the token instance created from it during class
 * initialization.
 */
package com.aspose.accessors;

public final class KeywordTokensSevenB extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensSevenB>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensSevenB FIRST_TOKEN = new KeywordTokensSevenB(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensSevenB SECOND_TOKEN = new KeywordTokensSevenB(SECOND_ORDINAL);
    
    public final static int THIRD_ORDINAL = 2;
    
    public final static KeywordTokensSevenB THIRD_TOKEN = new KeywordTokensSevenB(THIRD_ORDINAL);
    
    public final static int FOURTH_ORDINAL = 3;
    
    public final static KeywordTokensSevenB FOURTH_TOKEN = new KeywordTokensSevenB(FOURTH_ORDINAL);
    
    public final static int FIFTH_ORDINAL = 4;
    
    public final static KeywordTokensSevenB FIFTH_TOKEN = new KeywordTokensSevenB(FIFTH_ORDINAL);
    
    public final static int SIXTH_ORDINAL = 5;
    
    public final static KeywordTokensSevenB SIXTH_TOKEN = new KeywordTokensSevenB(SIXTH_ORDINAL);
    
    public final static int SEVENTH_ORDINAL = 6;
    
    /**
     * Closes the range at 6, so a new token must take ordinal 7 and sit above the static block.
     */
    public final static KeywordTokensSevenB SEVENTH_TOKEN = new KeywordTokensSevenB(SEVENTH_ORDINAL);

    /**
     * If this block moved above the fields, register would run while the tokens were still null.
     */
    static
    {
        register(KeywordTokensSevenB.class);
    }

    public KeywordTokensSevenB()
    {
    }

    protected KeywordTokensSevenB(int ordinal)
    {
        super(ordinal);
    }
}
