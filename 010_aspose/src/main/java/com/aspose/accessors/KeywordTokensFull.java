/*
 * Declares seventeen tokens of a TokenEnum subtype with int ordinals 0 to 16, each token created
 * once in a static field from the int constant before it. It is the token type that SyntaxNode
 * stores, compares with equals, hashes and prints through a handler looked up for this class. The
 * int constants are compile-time values usable as switch labels.
 */
package com.aspose.accessors;

public final class KeywordTokensFull extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensFull>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensFull FIRST_TOKEN = new KeywordTokensFull(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensFull SECOND_TOKEN = new KeywordTokensFull(SECOND_ORDINAL);
    
    public final static int THIRD_ORDINAL = 2;
    
    public final static KeywordTokensFull THIRD_TOKEN = new KeywordTokensFull(THIRD_ORDINAL);
    
    public final static int FOURTH_ORDINAL = 3;
    
    public final static KeywordTokensFull FOURTH_TOKEN = new KeywordTokensFull(FOURTH_ORDINAL);
    
    public final static int FIFTH_ORDINAL = 4;
    
    public final static KeywordTokensFull FIFTH_TOKEN = new KeywordTokensFull(FIFTH_ORDINAL);
    
    public final static int SIXTH_ORDINAL = 5;
    
    public final static KeywordTokensFull SIXTH_TOKEN = new KeywordTokensFull(SIXTH_ORDINAL);
    
    public final static int SEVENTH_ORDINAL = 6;
    
    public final static KeywordTokensFull SEVENTH_TOKEN = new KeywordTokensFull(SEVENTH_ORDINAL);
    
    public final static int EIGHTH_ORDINAL = 7;
    
    public final static KeywordTokensFull EIGHTH_TOKEN = new KeywordTokensFull(EIGHTH_ORDINAL);
    
    public final static int NINTH_ORDINAL = 8;
    
    public final static KeywordTokensFull NINTH_TOKEN = new KeywordTokensFull(NINTH_ORDINAL);
    
    public final static int TENTH_ORDINAL = 9;
    
    public final static KeywordTokensFull TENTH_TOKEN = new KeywordTokensFull(TENTH_ORDINAL);
    
    public final static int ELEVENTH_ORDINAL = 10;
    
    public final static KeywordTokensFull ELEVENTH_TOKEN = new KeywordTokensFull(ELEVENTH_ORDINAL);
    
    public final static int TWELFTH_ORDINAL = 11;
    
    public final static KeywordTokensFull TWELFTH_TOKEN = new KeywordTokensFull(TWELFTH_ORDINAL);
    
    public final static int THIRTEENTH_ORDINAL = 12;
    
    public final static KeywordTokensFull THIRTEENTH_TOKEN = new KeywordTokensFull(THIRTEENTH_ORDINAL);
    
    public final static int FOURTEENTH_ORDINAL = 13;
    
    public final static KeywordTokensFull FOURTEENTH_TOKEN = new KeywordTokensFull(FOURTEENTH_ORDINAL);
    
    public final static int FIFTEENTH_ORDINAL = 14;
    
    public final static KeywordTokensFull FIFTEENTH_TOKEN = new KeywordTokensFull(FIFTEENTH_ORDINAL);
    
    public final static int SIXTEENTH_ORDINAL = 15;
    
    public final static KeywordTokensFull SIXTEENTH_TOKEN = new KeywordTokensFull(SIXTEENTH_ORDINAL);
    
    public final static int SEVENTEENTH_ORDINAL = 16;
    
    /**
     * Last token: ordinal 16 is the highest, so the ordinals cover 0 to 16 with no gaps, and a new
     * token would take 17.
     */
    public final static KeywordTokensFull SEVENTEENTH_TOKEN = new KeywordTokensFull(SEVENTEENTH_ORDINAL);

    /**
     * Placed after all seventeen fields so they hold their instances when register runs, because
     * static initialization follows source order.
     */
    static
    {
        register(KeywordTokensFull.class);
    }

    /**
     * SyntaxNode's field initializer calls this constructor before its own constructor replaces
     * the value.
     */
    public KeywordTokensFull()
    {
    }

    /**
     * Each static field above calls this with its own ordinal; besides this class, only code in
     * the same package can call it.
     */
    protected KeywordTokensFull(int ordinal)
    {
        super(ordinal);
    }
}
