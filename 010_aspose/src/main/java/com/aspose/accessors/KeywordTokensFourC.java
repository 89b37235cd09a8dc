/*
 * Four tokens with ordinals 0 to 3, each a static instance of this TokenEnum subtype created from
 * the int constant declared just before it.
 */
package com.aspose.accessors;

public final class KeywordTokensFourC extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensFourC>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensFourC FIRST_TOKEN = new KeywordTokensFourC(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensFourC SECOND_TOKEN = new KeywordTokensFourC(SECOND_ORDINAL);
    
    public final static int THIRD_ORDINAL = 2;
    
    public final static KeywordTokensFourC THIRD_TOKEN = new KeywordTokensFourC(THIRD_ORDINAL);
    
    public final static int FOURTH_ORDINAL = 3;
    
    public final static KeywordTokensFourC FOURTH_TOKEN = new KeywordTokensFourC(FOURTH_ORDINAL);

    /**
     * Static blocks run in source order, so this registration follows the creation of every token
     * above.
     */
    static
    {
        register(KeywordTokensFourC.class);
    }

    public KeywordTokensFourC()
    {
    }

    /**
     * Passes the ordinal unchanged to the base class.
     */
    protected KeywordTokensFourC(int ordinal)
    {
        super(ordinal);
    }
}
