/*
 * Declares eight tokens of a TokenEnum subtype with ordinals 0 to 7, each a static instance
 * created once from the int constant just above it; the ints can serve as switch labels.
 */
package com.aspose.accessors;

public final class KeywordTokensMedium extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensMedium>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensMedium FIRST_TOKEN = new KeywordTokensMedium(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensMedium SECOND_TOKEN = new KeywordTokensMedium(SECOND_ORDINAL);
    
    public final static int THIRD_ORDINAL = 2;
    
    public final static KeywordTokensMedium THIRD_TOKEN = new KeywordTokensMedium(THIRD_ORDINAL);
    
    public final static int FOURTH_ORDINAL = 3;
    
    public final static KeywordTokensMedium FOURTH_TOKEN = new KeywordTokensMedium(FOURTH_ORDINAL);
    
    public final static int FIFTH_ORDINAL = 4;
    
    public final static KeywordTokensMedium FIFTH_TOKEN = new KeywordTokensMedium(FIFTH_ORDINAL);
    
    public final static int SIXTH_ORDINAL = 5;
    
    public final static KeywordTokensMedium SIXTH_TOKEN = new KeywordTokensMedium(SIXTH_ORDINAL);
    
    public final static int SEVENTH_ORDINAL = 6;
    
    public final static KeywordTokensMedium SEVENTH_TOKEN = new KeywordTokensMedium(SEVENTH_ORDINAL);
    
    public final static int EIGHTH_ORDINAL = 7;
    
    /**
     * Ordinal 7 closes the gapless range 0 to 7, so a ninth token would take 8.
     */
    public final static KeywordTokensMedium EIGHTH_TOKEN = new KeywordTokensMedium(EIGHTH_ORDINAL);

    /**
     * Follows all eight fields, so register runs after they are assigned, because Java initializes
     * statics top to bottom.
     */
    static
    {
        register(KeywordTokensMedium.class);
    }

    public KeywordTokensMedium()
    {
    }

    protected KeywordTokensMedium(int ordinal)
    {
        super(ordinal);
    }
}
