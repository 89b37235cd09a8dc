/*
 * Defines seven named instances with codes 0 to 6 that match in name and number the first seven
 * entries of KeywordTokensThroughSynchronized, though each belongs to its own class. The static
 * block is last, so it runs after every field is assigned.
 */
package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.slides.p6a2feef8.p6a2feef8.a;

/**
 * Integer enumeration with the values 0 to 6.
 *
 */
public final class KeywordTokensThroughVoidTwo extends a<KeywordTokensThroughVoidTwo> {
    public static final int doCode = 0;

    public static final KeywordTokensThroughVoidTwo doToken = new KeywordTokensThroughVoidTwo(doCode);

    public static final int forCode = 1;

    public static final KeywordTokensThroughVoidTwo forToken = new KeywordTokensThroughVoidTwo(forCode);

    public static final int newCode = 2;

    public static final KeywordTokensThroughVoidTwo newToken = new KeywordTokensThroughVoidTwo(newCode);

    public static final int byteCode = 3;

    public static final KeywordTokensThroughVoidTwo byteToken = new KeywordTokensThroughVoidTwo(byteCode);

    public static final int charCode = 4;

    public static final KeywordTokensThroughVoidTwo charToken = new KeywordTokensThroughVoidTwo(charCode);

    public static final int gotoCode = 5;

    public static final KeywordTokensThroughVoidTwo gotoToken = new KeywordTokensThroughVoidTwo(gotoCode);

    public static final int thisCode = 6;

    /**
     * Code 6 is the highest, so there are seven values; a new one would take 7 and go above the
     * static block.
     */
    public static final KeywordTokensThroughVoidTwo thisToken = new KeywordTokensThroughVoidTwo(thisCode);


    /** 
     * Creates an instance without a value.
     */
    protected KeywordTokensThroughVoidTwo()
    {
    }

    /** 
     * Creates an instance with the given value.
     * 
     * @param value - The integer value for the enumeration.
     */
    protected KeywordTokensThroughVoidTwo(int value)
    {
        // Protected constructors in a final class let only this package create further instances.
        super(value);
    }

    static
    {
        a.if__4(KeywordTokensThroughVoidTwo.class);
    }

}
