/*
 * Declares four tokens, ordinals 0 to 3, as static instances of this final TokenEnum subtype,
 * paired with matching int constants for switch use.
 */
package com.aspose.accessors;

public final class KeywordTokensFourB extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensFourB>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensFourB FIRST_TOKEN = new KeywordTokensFourB(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensFourB SECOND_TOKEN = new KeywordTokensFourB(SECOND_ORDINAL);
    
    public final static int THIRD_ORDINAL = 2;
    
    public final static KeywordTokensFourB THIRD_TOKEN = new KeywordTokensFourB(THIRD_ORDINAL);
    
    public final static int FOURTH_ORDINAL = 3;
    
    public final static KeywordTokensFourB FOURTH_TOKEN = new KeywordTokensFourB(FOURTH_ORDINAL);

    static
    {
        register(KeywordTokensFourB.class);
    }

    /**
     * Passes no ordinal, so whatever state such an instance has comes from the base class's
     * no-argument constructor.
     */
    public KeywordTokensFourB()
    {
    }

    protected KeywordTokensFourB(int ordinal)
    {
        super(ordinal);
    }
}
