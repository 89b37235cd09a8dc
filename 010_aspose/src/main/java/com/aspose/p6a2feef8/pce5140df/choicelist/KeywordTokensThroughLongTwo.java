/*
 * Defines six named instances with codes 0 to 5; static initializers run in textual order, so the
 * call in the static block sees every field already assigned, whereas placed above the fields it
 * would see them still null.
 */
package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.slides.p6a2feef8.p6a2feef8.a;

/**
 * Integer enumeration with the values 0 to 5.
 *
 */
public final class KeywordTokensThroughLongTwo extends a<KeywordTokensThroughLongTwo> {
    public static final int doCode = 0;

    public static final KeywordTokensThroughLongTwo doToken = new KeywordTokensThroughLongTwo(doCode);

    public static final int forCode = 1;

    public static final KeywordTokensThroughLongTwo forToken = new KeywordTokensThroughLongTwo(forCode);

    public static final int newCode = 2;

    public static final KeywordTokensThroughLongTwo newToken = new KeywordTokensThroughLongTwo(newCode);

    public static final int byteCode = 3;

    public static final KeywordTokensThroughLongTwo byteToken = new KeywordTokensThroughLongTwo(byteCode);

    public static final int charCode = 4;

    public static final KeywordTokensThroughLongTwo charToken = new KeywordTokensThroughLongTwo(charCode);

    public static final int gotoCode = 5;

    /**
     * Code 5 is the highest, giving six values; a new one would take code 6 and must be declared
     * before the static block.
     */
    public static final KeywordTokensThroughLongTwo gotoToken = new KeywordTokensThroughLongTwo(gotoCode);


    /** 
     * Creates an instance without a value.
     */
    protected KeywordTokensThroughLongTwo()
    {
    }

    /** 
     * Creates an instance with the given value.
     * 
     * @param value - The integer value for the enumeration.
     */
    protected KeywordTokensThroughLongTwo(int value)
    {
        // The constructors are protected in a final class, so only this package can make more
        // instances.
        super(value);
    }

    static
    {
        a.if__4(KeywordTokensThroughLongTwo.class);
    }

}
