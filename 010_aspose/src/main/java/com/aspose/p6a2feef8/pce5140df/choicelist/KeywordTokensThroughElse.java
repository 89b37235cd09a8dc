package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.slides.p6a2feef8.p6a2feef8.a;

/**
 * Integer enumeration with the values 0 to 4.
 *
 */
public final class KeywordTokensThroughElse extends a<KeywordTokensThroughElse> {
    /**
     * Codes run from 0 to 4 without gaps, five values. As compile-time constants they are copied
     * into callers, which must be recompiled after a change.
     */
    public static final int doCode = 0;

    public static final KeywordTokensThroughElse doToken = new KeywordTokensThroughElse(doCode);

    public static final int forCode = 1;

    public static final KeywordTokensThroughElse forToken = new KeywordTokensThroughElse(forCode);

    public static final int newCode = 2;

    public static final KeywordTokensThroughElse newToken = new KeywordTokensThroughElse(newCode);

    public static final int byteCode = 3;

    public static final KeywordTokensThroughElse byteToken = new KeywordTokensThroughElse(byteCode);

    public static final int charCode = 4;

    public static final KeywordTokensThroughElse charToken = new KeywordTokensThroughElse(charCode);


    /** 
     * Creates an instance without a value.
     */
    protected KeywordTokensThroughElse()
    {
    }

    /** 
     * Creates an instance with the given value.
     * 
     * @param value - The integer value for the enumeration.
     */
    protected KeywordTokensThroughElse(int value)
    {
        super(value);
    }

    /**
     * Runs after all five token fields above are set, because static code runs in textual order.
     */
    static
    {
        a.if__4(KeywordTokensThroughElse.class);
    }

}
