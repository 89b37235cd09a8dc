/*
 * Declares twelve tokens of a TokenEnum subtype with ordinals 0 to 11, each pairing a public int
 * constant with the token instance built from it. The ints are compile-time constants and so can
 * label switch cases, while the token fields give typed values.
 */
package com.aspose.accessors;

public final class KeywordTokensLong extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensLong>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensLong FIRST_TOKEN = new KeywordTokensLong(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensLong SECOND_TOKEN = new KeywordTokensLong(SECOND_ORDINAL);
    
    public final static int THIRD_ORDINAL = 2;
    
    public final static KeywordTokensLong THIRD_TOKEN = new KeywordTokensLong(THIRD_ORDINAL);
    
    public final static int FOURTH_ORDINAL = 3;
    
    public final static KeywordTokensLong FOURTH_TOKEN = new KeywordTokensLong(FOURTH_ORDINAL);
    
    public final static int FIFTH_ORDINAL = 4;
    
    public final static KeywordTokensLong FIFTH_TOKEN = new KeywordTokensLong(FIFTH_ORDINAL);
    
    public final static int SIXTH_ORDINAL = 5;
    
    public final static KeywordTokensLong SIXTH_TOKEN = new KeywordTokensLong(SIXTH_ORDINAL);
    
    public final static int SEVENTH_ORDINAL = 6;
    
    public final static KeywordTokensLong SEVENTH_TOKEN = new KeywordTokensLong(SEVENTH_ORDINAL);
    
    public final static int EIGHTH_ORDINAL = 7;
    
    public final static KeywordTokensLong EIGHTH_TOKEN = new KeywordTokensLong(EIGHTH_ORDINAL);
    
    public final static int NINTH_ORDINAL = 8;
    
    public final static KeywordTokensLong NINTH_TOKEN = new KeywordTokensLong(NINTH_ORDINAL);
    
    public final static int TENTH_ORDINAL = 9;
    
    public final static KeywordTokensLong TENTH_TOKEN = new KeywordTokensLong(TENTH_ORDINAL);
    
    public final static int ELEVENTH_ORDINAL = 10;
    
    public final static KeywordTokensLong ELEVENTH_TOKEN = new KeywordTokensLong(ELEVENTH_ORDINAL);
    
    public final static int TWELFTH_ORDINAL = 11;
    
    /**
     * Final pair: ordinal 11 ends the contiguous range 0 to 11, so a new token would use 12.
     */
    public final static KeywordTokensLong TWELFTH_TOKEN = new KeywordTokensLong(TWELFTH_ORDINAL);

    /**
     * Static code runs in textual order, so register runs only after all twelve token fields are
     * assigned; if moved above them, it would see nulls.
     */
    static
    {
        register(KeywordTokensLong.class);
    }

    /**
     * Adds no ordinal of its own, so such an instance's state comes from the base class's
     * no-argument constructor.
     */
    public KeywordTokensLong()
    {
    }

    protected KeywordTokensLong(int ordinal)
    {
        super(ordinal);
    }
}
