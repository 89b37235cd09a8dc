package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.slides.p6a2feef8.p6a2feef8.a;

/**
 * Integer enumeration with the values 0 to 3.
 *
 */
public final class KeywordTokensThroughCaseTwo extends a<KeywordTokensThroughCaseTwo> {
    /**
     * Codes run from 0 to 3 without gaps, four values. They are compile-time constants, so callers
     * must be recompiled after a change.
     */
    public static final int doCode = 0;

    public static final KeywordTokensThroughCaseTwo doToken = new KeywordTokensThroughCaseTwo(doCode);

    public static final int forCode = 1;

    public static final KeywordTokensThroughCaseTwo forToken = new KeywordTokensThroughCaseTwo(forCode);

    public static final int newCode = 2;

    public static final KeywordTokensThroughCaseTwo newToken = new KeywordTokensThroughCaseTwo(newCode);

    public static final int byteCode = 3;

    public static final KeywordTokensThroughCaseTwo byteToken = new KeywordTokensThroughCaseTwo(byteCode);


    /** 
     * Creates an instance without a value.
     */
    protected KeywordTokensThroughCaseTwo()
    {
    }

    /** 
     * Creates an instance with the given value.
     * 
     * @param value - The integer value for the enumeration.
     */
    protected KeywordTokensThroughCaseTwo(int value)
    {
        super(value);
    }

    /**
     * Runs after the four token fields above are set, because static code runs in textual order.
     */
    static
    {
        a.if__4(KeywordTokensThroughCaseTwo.class);
    }

}
