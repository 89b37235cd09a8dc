/*
 * Declares four tokens of this TokenEnum subtype, numbered 0 to 3 without gaps, each created once
 * during class initialization from its own int constant.
 */
package com.aspose.accessors;

public final class KeywordTokensFourE extends com.aspose.slides.runtime.runtime.TokenEnum<KeywordTokensFourE>
{
    
    public final static int FIRST_ORDINAL = 0;
    
    public final static KeywordTokensFourE FIRST_TOKEN = new KeywordTokensFourE(FIRST_ORDINAL);
    
    public final static int SECOND_ORDINAL = 1;
    
    public final static KeywordTokensFourE SECOND_TOKEN = new KeywordTokensFourE(SECOND_ORDINAL);
    
    public final static int THIRD_ORDINAL = 2;
    
    public final static KeywordTokensFourE THIRD_TOKEN = new KeywordTokensFourE(THIRD_ORDINAL);
    
    public final static int FOURTH_ORDINAL = 3;
    
    public final static KeywordTokensFourE FOURTH_TOKEN = new KeywordTokensFourE(FOURTH_ORDINAL);

    /**
     * Registration happens once, when the class first initializes, after all four tokens exist.
     */
    static
    {
        register(KeywordTokensFourE.class);
    }

    public KeywordTokensFourE()
    {
    }

    protected KeywordTokensFourE(int ordinal)
    {
        super(ordinal);
    }
}
