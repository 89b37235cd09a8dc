package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.slides.p6a2feef8.p6a2feef8.a;

/**
 * Integer enumeration with the values 0 to 4.
 *
 */
public final class KeywordTokensThroughElseTwoB extends a<KeywordTokensThroughElseTwoB> {
    /**
     * Codes run from 0 to 4 without gaps, five values. As compile-time constants they are copied
     * into callers, which must be recompiled after a change.
     */
    public static final int doCode = 0;

    public static final KeywordTokensThroughElseTwoB doToken = new KeywordTokensThroughElseTwoB(doCode);

    public static final int forCode = 1;

    public static final KeywordTokensThroughElseTwoB forToken = new KeywordTokensThroughElseTwoB(forCode);

    public static final int newCode = 2;

    public static final KeywordTokensThroughElseTwoB newToken = new KeywordTokensThroughElseTwoB(newCode);

    public static final int byteCode = 3;

    public static final KeywordTokensThroughElseTwoB byteToken = new KeywordTokensThroughElseTwoB(byteCode);

    public static final int charCode = 4;

    public static final KeywordTokensThroughElseTwoB charToken = new KeywordTokensThroughElseTwoB(charCode);


    /** 
     * Creates an instance without a value.
     */
    protected KeywordTokensThroughElseTwoB()
    {
    }

    /** 
     * Creates an instance with the given value.
     * 
     * @param value - The integer value for the enumeration.
     */
    protected KeywordTokensThroughElseTwoB(int value)
    {
        super(value);
    }

    /**
     * Runs after all five token fields above are set, because static code runs in textual order.
     */
    static
    {
        a.if__4(KeywordTokensThroughElseTwoB.class);
    }

}
