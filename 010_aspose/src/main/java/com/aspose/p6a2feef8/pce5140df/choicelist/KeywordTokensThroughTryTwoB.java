package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.slides.p6a2feef8.p6a2feef8.a;

/**
 * Integer enumeration with the values 0 to 2.
 *
 */
public final class KeywordTokensThroughTryTwoB extends a<KeywordTokensThroughTryTwoB> {
    /**
     * Codes run from 0 to 2 without gaps, three values. They are compile-time constants, so
     * callers must be recompiled after a change.
     */
    public static final int doCode = 0;

    public static final KeywordTokensThroughTryTwoB doToken = new KeywordTokensThroughTryTwoB(doCode);

    public static final int forCode = 1;

    public static final KeywordTokensThroughTryTwoB forToken = new KeywordTokensThroughTryTwoB(forCode);

    public static final int newCode = 2;

    public static final KeywordTokensThroughTryTwoB newToken = new KeywordTokensThroughTryTwoB(newCode);


    /** 
     * Creates an instance without a value.
     */
    protected KeywordTokensThroughTryTwoB()
    {
    }

    /** 
     * Creates an instance with the given value.
     * 
     * @param value - The integer value for the enumeration.
     */
    protected KeywordTokensThroughTryTwoB(int value)
    {
        super(value);
    }

    /**
     * Runs after the three token fields above are set, because static code runs in textual order.
     */
    static
    {
        a.if__4(KeywordTokensThroughTryTwoB.class);
    }

}
