package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.slides.p6a2feef8.p6a2feef8.a;

/**
 * Integer enumeration with the values 0 to 3.
 *
 */
public final class KeywordTokensThroughCaseFour extends a<KeywordTokensThroughCaseFour> {
    /**
     * Codes run from 0 to 3 without gaps, four values. They are compile-time constants, so callers
     * must be recompiled after a change.
     */
    public static final int doCode = 0;

    public static final KeywordTokensThroughCaseFour doToken = new KeywordTokensThroughCaseFour(doCode);

    public static final int forCode = 1;

    public static final KeywordTokensThroughCaseFour forToken = new KeywordTokensThroughCaseFour(forCode);

    public static final int newCode = 2;

    public static final KeywordTokensThroughCaseFour newToken = new KeywordTokensThroughCaseFour(newCode);

    public static final int byteCode = 3;

    public static final KeywordTokensThroughCaseFour byteToken = new KeywordTokensThroughCaseFour(byteCode);


    /** 
     * Creates an instance without a value.
     */
    protected KeywordTokensThroughCaseFour()
    {
    }

    /** 
     * Creates an instance with the given value.
     * 
     * @param value - The integer value for the enumeration.
     */
    protected KeywordTokensThroughCaseFour(int value)
    {
        super(value);
    }

    /**
     * Runs after the four token fields above are set, because static code runs in textual order.
     */
    static
    {
        a.if__4(KeywordTokensThroughCaseFour.class);
    }

}
