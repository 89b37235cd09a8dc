/*
 * Four fixed tokens with ordinals 0 to 3; the int constants serve compile-time uses such as switch
 * labels, and the token objects serve as typed values.
 */
package com.aspose.accessors;

public final class KeywordTokensFourD extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensFourD>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensFourD FIRST_TOKEN = new KeywordTokensFourD(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensFourD SECOND_TOKEN = new KeywordTokensFourD(SECOND_ORDINAL);
    
    public final static int THIRD_ORDINAL = 2;
    
    public final static KeywordTokensFourD THIRD_TOKEN = new KeywordTokensFourD(THIRD_ORDINAL);
    
    public final static int FOURTH_ORDINAL = 3;
    
    public final static KeywordTokensFourD FOURTH_TOKEN = new KeywordTokensFourD(FOURTH_ORDINAL);

    /**
     * This block must stay below the token fields: if it ran earlier, register would find them
     * still null.
     */
    static
    {
        register(KeywordTokensFourD.class);
    }

    public KeywordTokensFourD()
    {
    }

    protected KeywordTokensFourD(int ordinal)
    {
        super(ordinal);
    }
}
