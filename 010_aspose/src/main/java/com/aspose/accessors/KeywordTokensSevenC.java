/*
 * Declares seven tokens of this final TokenEnum subtype, numbered 0 to 6 without gaps. Each is
 * created once, in its own static field, from the int constant declared just before it.
 */
package com.aspose.accessors;

public final class KeywordTokensSevenC extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensSevenC>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensSevenC FIRST_TOKEN = new KeywordTokensSevenC(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensSevenC SECOND_TOKEN = new KeywordTokensSevenC(SECOND_ORDINAL);
    
    public final static int THIRD_ORDINAL = 2;
    
    public final static KeywordTokensSevenC THIRD_TOKEN = new KeywordTokensSevenC(THIRD_ORDINAL);
    
    public final static int FOURTH_ORDINAL = 3;
    
    public final static KeywordTokensSevenC FOURTH_TOKEN = new KeywordTokensSevenC(FOURTH_ORDINAL);
    
    public final static int FIFTH_ORDINAL = 4;
    
    public final static KeywordTokensSevenC FIFTH_TOKEN = new KeywordTokensSevenC(FIFTH_ORDINAL);
    
    public final static int SIXTH_ORDINAL = 5;
    
    public final static KeywordTokensSevenC SIXTH_TOKEN = new KeywordTokensSevenC(SIXTH_ORDINAL);
    
    public final static int SEVENTH_ORDINAL = 6;
    
    public final static KeywordTokensSevenC SEVENTH_TOKEN = new KeywordTokensSevenC(SEVENTH_ORDINAL);

    static
    {
        // Runs once, at class initialization, after all seven tokens exist.
        register(KeywordTokensSevenC.class);
    }

    public KeywordTokensSevenC()
    {
    }

    /**
     * Each static field calls this with a distinct ordinal; the no-argument constructor above
     * passes none and leaves that to the base class.
     */
    protected KeywordTokensSevenC(int ordinal)
    {
        super(ordinal);
    }
}
