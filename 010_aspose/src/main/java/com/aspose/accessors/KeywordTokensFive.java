/*
 * Declares five tokens of a TokenEnum subtype, each created once from its int ordinal; the
 * ordinals run without gaps from 0 to 4.
 */
package com.aspose.accessors;

public final class KeywordTokensFive extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensFive>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensFive FIRST_TOKEN = new KeywordTokensFive(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensFive SECOND_TOKEN = new KeywordTokensFive(SECOND_ORDINAL);
    
    public final static int THIRD_ORDINAL = 2;
    
    public final static KeywordTokensFive THIRD_TOKEN = new KeywordTokensFive(THIRD_ORDINAL);
    
    public final static int FOURTH_ORDINAL = 3;
    
    public final static KeywordTokensFive FOURTH_TOKEN = new KeywordTokensFive(FOURTH_ORDINAL);
    
    public final static int FIFTH_ORDINAL = 4;
    
    public final static KeywordTokensFive FIFTH_TOKEN = new KeywordTokensFive(FIFTH_ORDINAL);

    /**
     * This block sits after the fields because static initializers run in textual order; if it
     * moved higher, register would run while the token fields were still null.
     */
    static
    {
        register(KeywordTokensFive.class);
    }

    public KeywordTokensFive()
    {
    }

    protected KeywordTokensFive(int ordinal)
    {
        super(ordinal);
    }
}
