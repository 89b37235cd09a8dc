/*
 * Defines six named instances with codes 0 to 5, each built from its own int constant; the static
 * block comes last, so it runs only after all six fields are assigned.
 */
package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.slides.p6a2feef8.p6a2feef8.a;

/**
 * Integer enumeration with the values 0 to 5.
 *
 */
public final class KeywordTokensThroughLong extends a<KeywordTokensThroughLong> {
    public static final int doCode = 0;

    public static final KeywordTokensThroughLong doToken = new KeywordTokensThroughLong(doCode);

    public static final int forCode = 1;

    public static final KeywordTokensThroughLong forToken = new KeywordTokensThroughLong(forCode);

    public static final int newCode = 2;

    public static final KeywordTokensThroughLong newToken = new KeywordTokensThroughLong(newCode);

    public static final int byteCode = 3;

    public static final KeywordTokensThroughLong byteToken = new KeywordTokensThroughLong(byteCode);

    public static final int charCode = 4;

    public static final KeywordTokensThroughLong charToken = new KeywordTokensThroughLong(charCode);

    public static final int gotoCode = 5;

    public static final KeywordTokensThroughLong gotoToken = new KeywordTokensThroughLong(gotoCode);


    /** 
     * Creates an instance without a value.
     */
    public KeywordTokensThroughLong()
    {
    }

    /** 
     * Creates an instance with the given value.
     * 
     * @param value - The integer value for the enumeration.
     */
    public KeywordTokensThroughLong(int value)
    {
        // Both constructors are public, so any caller can make an instance with any int, such as
        // 7; each call makes a new object, so new KeywordTokensThroughLong(5) == gotoToken is
        // false.
        super(value);
    }

    static
    {
        a.if__4(KeywordTokensThroughLong.class);
    }

}
