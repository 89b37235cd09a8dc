/*
 * Five tokens of a TokenEnum subtype with contiguous ordinals 0 to 4. Each int constant is a
 * compile-time value usable in switch cases, and each token field holds the instance built from
 * it.
 */
package com.aspose.accessors;

public final class KeywordTokensPrimary extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensPrimary>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensPrimary FIRST_TOKEN = new KeywordTokensPrimary(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensPrimary SECOND_TOKEN = new KeywordTokensPrimary(SECOND_ORDINAL);
    
    public final static int THIRD_ORDINAL = 2;
    
    public final static KeywordTokensPrimary THIRD_TOKEN = new KeywordTokensPrimary(THIRD_ORDINAL);
    
    public final static int FOURTH_ORDINAL = 3;
    
    public final static KeywordTokensPrimary FOURTH_TOKEN = new KeywordTokensPrimary(FOURTH_ORDINAL);
    
    public final static int FIFTH_ORDINAL = 4;
    
    public final static KeywordTokensPrimary FIFTH_TOKEN = new KeywordTokensPrimary(FIFTH_ORDINAL);

    /**
     * Java runs static code in source order, so this registration sees all five tokens already
     * created.
     */
    static
    {
        register(KeywordTokensPrimary.class);
    }

    public KeywordTokensPrimary()
    {
    }

    /**
     * Only the fields above call this, each with a different ordinal.
     */
    protected KeywordTokensPrimary(int ordinal)
    {
        super(ordinal);
    }
}
