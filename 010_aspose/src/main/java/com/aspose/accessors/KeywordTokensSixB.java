/*
 * Six fixed tokens with ordinals 0 to 5. Each int constant is a compile-time value usable in
 * switch cases, and each token field holds the instance created from it at class initialization.
 */
package com.aspose.accessors;

public final class KeywordTokensSixB extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensSixB>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensSixB FIRST_TOKEN = new KeywordTokensSixB(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensSixB SECOND_TOKEN = new KeywordTokensSixB(SECOND_ORDINAL);
    
    public final static int THIRD_ORDINAL = 2;
    
    public final static KeywordTokensSixB THIRD_TOKEN = new KeywordTokensSixB(THIRD_ORDINAL);
    
    public final static int FOURTH_ORDINAL = 3;
    
    public final static KeywordTokensSixB FOURTH_TOKEN = new KeywordTokensSixB(FOURTH_ORDINAL);
    
    public final static int FIFTH_ORDINAL = 4;
    
    public final static KeywordTokensSixB FIFTH_TOKEN = new KeywordTokensSixB(FIFTH_ORDINAL);
    
    public final static int SIXTH_ORDINAL = 5;
    
    public final static KeywordTokensSixB SIXTH_TOKEN = new KeywordTokensSixB(SIXTH_ORDINAL);

    /**
     * Runs once, after all six token fields are assigned.
     */
    static
    {
        register(KeywordTokensSixB.class);
    }

    public KeywordTokensSixB()
    {
    }

    /**
     * Only the static fields call this, each with its own ordinal.
     */
    protected KeywordTokensSixB(int ordinal)
    {
        super(ordinal);
    }
}
