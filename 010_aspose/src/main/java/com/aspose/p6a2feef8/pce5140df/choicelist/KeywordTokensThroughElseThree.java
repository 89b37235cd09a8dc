package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.slides.p6a2feef8.p6a2feef8.a;

/**
 * Integer enumeration with the values 0 to 4.
 *
 */
public final class KeywordTokensThroughElseThree extends a<KeywordTokensThroughElseThree> {
    /**
     * Codes run from 0 to 4 without gaps, five values. As compile-time constants they are copied
     * into callers, which must be recompiled after a change.
     */
    public static final int doCode = 0;

    public static final KeywordTokensThroughElseThree doToken = new KeywordTokensThroughElseThree(doCode);

    public static final int forCode = 1;

    public static final KeywordTokensThroughElseThree forToken = new KeywordTokensThroughElseThree(forCode);

    public static final int newCode = 2;

    public static final KeywordTokensThroughElseThree newToken = new KeywordTokensThroughElseThree(newCode);

    public static final int byteCode = 3;

    public static final KeywordTokensThroughElseThree byteToken = new KeywordTokensThroughElseThree(byteCode);

    public static final int charCode = 4;

    public static final KeywordTokensThroughElseThree charToken = new KeywordTokensThroughElseThree(charCode);


    /** 
     * Creates an instance without a value.
     */
    protected KeywordTokensThroughElseThree()
    {
    }

    /** 
     * Creates an instance with the given value.
     * 
     * @param value - The integer value for the enumeration.
     */
    protected KeywordTokensThroughElseThree(int value)
    {
        super(value);
    }

    /**
     * Runs after all five token fields above are set, because static code runs in textual order.
     */
    static
    {
        a.if__4(KeywordTokensThroughElseThree.class);
    }

}
