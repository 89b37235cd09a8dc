/*
 * Holds five fixed tokens with ordinals 0 to 4, each stored both as an int constant usable in
 * switch statements and as the instance built from it.
 */
package com.aspose.accessors;

public final class KeywordTokensFiveB extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensFiveB>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensFiveB FIRST_TOKEN = new KeywordTokensFiveB(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensFiveB SECOND_TOKEN = new KeywordTokensFiveB(SECOND_ORDINAL);
    
    public final static int THIRD_ORDINAL = 2;
    
    public final static KeywordTokensFiveB THIRD_TOKEN = new KeywordTokensFiveB(THIRD_ORDINAL);
    
    public final static int FOURTH_ORDINAL = 3;
    
    public final static KeywordTokensFiveB FOURTH_TOKEN = new KeywordTokensFiveB(FOURTH_ORDINAL);
    
    public final static int FIFTH_ORDINAL = 4;
    
    public final static KeywordTokensFiveB FIFTH_TOKEN = new KeywordTokensFiveB(FIFTH_ORDINAL);

    static
    {
        register(KeywordTokensFiveB.class);
    }

    public KeywordTokensFiveB()
    {
    }

    /**
     * Only the static fields call this, each with a distinct ordinal; a new token must take the
     * next free value, here 5.
     */
    protected KeywordTokensFiveB(int ordinal)
    {
        super(ordinal);
    }
}
