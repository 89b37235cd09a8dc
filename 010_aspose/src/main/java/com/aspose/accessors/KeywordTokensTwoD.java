/*
 * Two tokens of a TokenEnum subtype with ordinals 0 and 1, each a static instance made from the
 * int constant before it.
 */
package com.aspose.accessors;

public final class KeywordTokensTwoD extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensTwoD>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensTwoD FIRST_TOKEN = new KeywordTokensTwoD(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensTwoD SECOND_TOKEN = new KeywordTokensTwoD(SECOND_ORDINAL);

    /**
     * Static code runs in source order, so both tokens exist when register runs.
     */
    static
    {
        register(KeywordTokensTwoD.class);
    }

    public KeywordTokensTwoD()
    {
    }

    protected KeywordTokensTwoD(int ordinal)
    {
        super(ordinal);
    }
}
