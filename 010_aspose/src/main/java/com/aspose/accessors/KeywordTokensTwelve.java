/*
 * Declares twelve tokens of a TokenEnum subtype with ordinals 0 to 11, each a static instance
 * created once from the public int constant declared just before it. The int constants are
 * compile-time values, so code can switch on them, while the token fields give typed values.
 */
package com.aspose.accessors;

public final class KeywordTokensTwelve extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensTwelve>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensTwelve FIRST_TOKEN = new KeywordTokensTwelve(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensTwelve SECOND_TOKEN = new KeywordTokensTwelve(SECOND_ORDINAL);
    
    public final static int THIRD_ORDINAL = 2;
    
    public final static KeywordTokensTwelve THIRD_TOKEN = new KeywordTokensTwelve(THIRD_ORDINAL);
    
    public final static int FOURTH_ORDINAL = 3;
    
    public final static KeywordTokensTwelve FOURTH_TOKEN = new KeywordTokensTwelve(FOURTH_ORDINAL);
    
    public final static int FIFTH_ORDINAL = 4;
    
    public final static KeywordTokensTwelve FIFTH_TOKEN = new KeywordTokensTwelve(FIFTH_ORDINAL);
    
    public final static int SIXTH_ORDINAL = 5;
    
    public final static KeywordTokensTwelve SIXTH_TOKEN = new KeywordTokensTwelve(SIXTH_ORDINAL);
    
    public final static int SEVENTH_ORDINAL = 6;
    
    public final static KeywordTokensTwelve SEVENTH_TOKEN = new KeywordTokensTwelve(SEVENTH_ORDINAL);
    
    public final static int EIGHTH_ORDINAL = 7;
    
    public final static KeywordTokensTwelve EIGHTH_TOKEN = new KeywordTokensTwelve(EIGHTH_ORDINAL);
    
    public final static int NINTH_ORDINAL = 8;
    
    public final static KeywordTokensTwelve NINTH_TOKEN = new KeywordTokensTwelve(NINTH_ORDINAL);
    
    public final static int TENTH_ORDINAL = 9;
    
    public final static KeywordTokensTwelve TENTH_TOKEN = new KeywordTokensTwelve(TENTH_ORDINAL);
    
    public final static int ELEVENTH_ORDINAL = 10;
    
    public final static KeywordTokensTwelve ELEVENTH_TOKEN = new KeywordTokensTwelve(ELEVENTH_ORDINAL);
    
    public final static int TWELFTH_ORDINAL = 11;
    
    /**
     * Ordinal 11 ends the gapless range, so a thirteenth token would take 12 and belong above the
     * static block.
     */
    public final static KeywordTokensTwelve TWELFTH_TOKEN = new KeywordTokensTwelve(TWELFTH_ORDINAL);

    /**
     * Java runs static initializers top to bottom, so register runs only after all twelve fields
     * are assigned.
     */
    static
    {
        register(KeywordTokensTwelve.class);
    }

    public KeywordTokensTwelve()
    {
    }

    /**
     * Each field above passes a distinct ordinal here; the public no-argument constructor passes
     * none, leaving that instance's state to the base class.
     */
    protected KeywordTokensTwelve(int ordinal)
    {
        super(ordinal);
    }
}
