/*
 * Defines seven named instances with codes 0 to 6, each built from its own int constant. The
 * superclass's static method is called with the class only after all seven fields are assigned,
 * because static initialization follows textual order.
 */
package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.slides.p6a2feef8.p6a2feef8.a;

/**
 * Integer enumeration with the values 0 to 6.
 *
 */
public final class KeywordTokensThroughVoid extends a<KeywordTokensThroughVoid> {
    public static final int doCode = 0;

    public static final KeywordTokensThroughVoid doToken = new KeywordTokensThroughVoid(doCode);

    public static final int forCode = 1;

    public static final KeywordTokensThroughVoid forToken = new KeywordTokensThroughVoid(forCode);

    public static final int newCode = 2;

    public static final KeywordTokensThroughVoid newToken = new KeywordTokensThroughVoid(newCode);

    public static final int byteCode = 3;

    public static final KeywordTokensThroughVoid byteToken = new KeywordTokensThroughVoid(byteCode);

    public static final int charCode = 4;

    public static final KeywordTokensThroughVoid charToken = new KeywordTokensThroughVoid(charCode);

    public static final int gotoCode = 5;

    public static final KeywordTokensThroughVoid gotoToken = new KeywordTokensThroughVoid(gotoCode);

    public static final int thisCode = 6;

    public static final KeywordTokensThroughVoid thisToken = new KeywordTokensThroughVoid(thisCode);


    /** 
     * Creates an instance without a value.
     */
    public KeywordTokensThroughVoid()
    {
    }

    /** 
     * Creates an instance with the given value.
     * 
     * @param value - The integer value for the enumeration.
     */
    public KeywordTokensThroughVoid(int value)
    {
        // Both constructors are public, so code anywhere can build an instance with any int, for
        // example 10; new KeywordTokensThroughVoid(6) is a different object from thisToken, so
        // comparing them with == gives false.
        super(value);
    }

    static
    {
        a.if__4(KeywordTokensThroughVoid.class);
    }

}
