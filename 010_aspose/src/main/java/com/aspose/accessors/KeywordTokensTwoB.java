/*
 * Two fixed tokens with ordinals 0 and 1, each paired with an int constant usable as a switch
 * label.
 */
package com.aspose.accessors;

public final class KeywordTokensTwoB extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensTwoB>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensTwoB FIRST_TOKEN = new KeywordTokensTwoB(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensTwoB SECOND_TOKEN = new KeywordTokensTwoB(SECOND_ORDINAL);

    /**
     * Runs once at class initialization, after both token fields are assigned.
     */
    static
    {
        register(KeywordTokensTwoB.class);
    }

    public KeywordTokensTwoB()
    {
    }

    protected KeywordTokensTwoB(int ordinal)
    {
        super(ordinal);
    }
}
