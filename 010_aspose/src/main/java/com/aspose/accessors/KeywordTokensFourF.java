/*
 * Four tokens with ordinals 0 to 3, each built once from its int constant; adding a token means a
 * new ordinal 4 and a new token field above the static block.
 */
package com.aspose.accessors;

public final class KeywordTokensFourF extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensFourF>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensFourF FIRST_TOKEN = new KeywordTokensFourF(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensFourF SECOND_TOKEN = new KeywordTokensFourF(SECOND_ORDINAL);
    
    public final static int THIRD_ORDINAL = 2;
    
    public final static KeywordTokensFourF THIRD_TOKEN = new KeywordTokensFourF(THIRD_ORDINAL);
    
    public final static int FOURTH_ORDINAL = 3;
    
    public final static KeywordTokensFourF FOURTH_TOKEN = new KeywordTokensFourF(FOURTH_ORDINAL);

    /**
     * Runs after the fields because Java initializes statics top to bottom, so every token is
     * created before registration.
     */
    static
    {
        register(KeywordTokensFourF.class);
    }

    public KeywordTokensFourF()
    {
    }

    protected KeywordTokensFourF(int ordinal)
    {
        super(ordinal);
    }
}
