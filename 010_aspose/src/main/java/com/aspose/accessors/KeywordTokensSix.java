/*
 * Declares six tokens of a TokenEnum subtype with ordinals 0 to 5 without gaps, each a static
 * instance built from the int constant just above it.
 */
package com.aspose.accessors;

public final class KeywordTokensSix extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensSix>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensSix FIRST_TOKEN = new KeywordTokensSix(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensSix SECOND_TOKEN = new KeywordTokensSix(SECOND_ORDINAL);
    
    public final static int THIRD_ORDINAL = 2;
    
    public final static KeywordTokensSix THIRD_TOKEN = new KeywordTokensSix(THIRD_ORDINAL);
    
    public final static int FOURTH_ORDINAL = 3;
    
    public final static KeywordTokensSix FOURTH_TOKEN = new KeywordTokensSix(FOURTH_ORDINAL);
    
    public final static int FIFTH_ORDINAL = 4;
    
    public final static KeywordTokensSix FIFTH_TOKEN = new KeywordTokensSix(FIFTH_ORDINAL);
    
    public final static int SIXTH_ORDINAL = 5;
    
    /**
     * Last pair: a seventh token would take ordinal 6.
     */
    public final static KeywordTokensSix SIXTH_TOKEN = new KeywordTokensSix(SIXTH_ORDINAL);

    /**
     * Follows the six fields because static code runs top to bottom; if it ran earlier, register
     * would see the token fields still null.
     */
    static
    {
        register(KeywordTokensSix.class);
    }

    public KeywordTokensSix()
    {
    }

    protected KeywordTokensSix(int ordinal)
    {
        super(ordinal);
    }
}
