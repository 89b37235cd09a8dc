/*
 * Declares seven tokens of a TokenEnum subtype with ordinals 0 to 6, each token built once in a
 * static field from the int constant before it. The ints are compile-time constants that can label
 * switch cases.
 */
package com.aspose.accessors;

public final class KeywordTokensSeven extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensSeven>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensSeven FIRST_TOKEN = new KeywordTokensSeven(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensSeven SECOND_TOKEN = new KeywordTokensSeven(SECOND_ORDINAL);
    
    public final static int THIRD_ORDINAL = 2;
    
    public final static KeywordTokensSeven THIRD_TOKEN = new KeywordTokensSeven(THIRD_ORDINAL);
    
    public final static int FOURTH_ORDINAL = 3;
    
    public final static KeywordTokensSeven FOURTH_TOKEN = new KeywordTokensSeven(FOURTH_ORDINAL);
    
    public final static int FIFTH_ORDINAL = 4;
    
    public final static KeywordTokensSeven FIFTH_TOKEN = new KeywordTokensSeven(FIFTH_ORDINAL);
    
    public final static int SIXTH_ORDINAL = 5;
    
    public final static KeywordTokensSeven SIXTH_TOKEN = new KeywordTokensSeven(SIXTH_ORDINAL);
    
    public final static int SEVENTH_ORDINAL = 6;
    
    /**
     * Ordinal 6 is the last, so the range 0 to 6 has no gaps and the next token would use 7.
     */
    public final static KeywordTokensSeven SEVENTH_TOKEN = new KeywordTokensSeven(SEVENTH_ORDINAL);

    /**
     * Registration waits until all seven fields are assigned, since static initializers run top to
     * bottom.
     */
    static
    {
        register(KeywordTokensSeven.class);
    }

    public KeywordTokensSeven()
    {
    }

    protected KeywordTokensSeven(int ordinal)
    {
        super(ordinal);
    }
}
