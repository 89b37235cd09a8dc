package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.slides.p6a2feef8.p6a2feef8.a;

/**
 * Integer enumeration with the values 0 to 2.
 *
 */
public final class KeywordTokensThroughTryThree extends a<KeywordTokensThroughTryThree> {
    /**
     * Codes run from 0 to 2 without gaps, three values. They are compile-time constants, so
     * callers must be recompiled after a change.
     */
    public static final int doCode = 0;

    public static final KeywordTokensThroughTryThree doToken = new KeywordTokensThroughTryThree(doCode);

    public static final int forCode = 1;

    public static final KeywordTokensThroughTryThree forToken = new KeywordTokensThroughTryThree(forCode);

    public static final int newCode = 2;

    public static final KeywordTokensThroughTryThree newToken = new KeywordTokensThroughTryThree(newCode);


    /** 
     * Creates an instance without a value.
     */
    protected KeywordTokensThroughTryThree()
    {
    }

    /** 
     * Creates an instance with the given value.
     * 
     * @param value - The integer value for the enumeration.
     */
    protected KeywordTokensThroughTryThree(int value)
    {
        super(value);
    }

    /**
     * Runs after the three token fields above are set, because static code runs in textual order.
     */
    static
    {
        a.if__4(KeywordTokensThroughTryThree.class);
    }

}
