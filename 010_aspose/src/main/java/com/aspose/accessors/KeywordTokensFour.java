/*
 * Provides four tokens of a TokenEnum subtype with contiguous int ordinals 0 to 3, each token
 * constructed once in a static field from its ordinal.
 */
package com.aspose.accessors;

public final class KeywordTokensFour extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensFour>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensFour FIRST_TOKEN = new KeywordTokensFour(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensFour SECOND_TOKEN = new KeywordTokensFour(SECOND_ORDINAL);
    
    public final static int THIRD_ORDINAL = 2;
    
    public final static KeywordTokensFour THIRD_TOKEN = new KeywordTokensFour(THIRD_ORDINAL);
    
    public final static int FOURTH_ORDINAL = 3;
    
    public final static KeywordTokensFour FOURTH_TOKEN = new KeywordTokensFour(FOURTH_ORDINAL);

    /**
     * Registers the class once, after all four token fields hold their instances.
     */
    static
    {
        register(KeywordTokensFour.class);
    }

    public KeywordTokensFour()
    {
    }

    protected KeywordTokensFour(int ordinal)
    {
        super(ordinal);
    }
}
