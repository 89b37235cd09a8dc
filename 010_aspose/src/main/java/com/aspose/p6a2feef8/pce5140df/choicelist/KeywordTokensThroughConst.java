/*
 * Defines nine instances of a final value type, each pairing an int code from 0 to 8 with an
 * instance built from that code. Field initializers run top to bottom and the static block runs
 * last, so all nine instances exist before the class is passed to the superclass's static method.
 */
package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.slides.p6a2feef8.p6a2feef8.a;

/**
 * Integer enumeration with the values 0 to 8.
 *
 */
public final class KeywordTokensThroughConst extends a<KeywordTokensThroughConst> {
    /**
     * As a constant variable it can label a switch case, and other classes compile the value 0
     * into their own code, so renumbering it means rebuilding them.
     */
    public static final int doCode = 0;

    public static final KeywordTokensThroughConst doToken = new KeywordTokensThroughConst(doCode);

    public static final int forCode = 1;

    public static final KeywordTokensThroughConst forToken = new KeywordTokensThroughConst(forCode);

    public static final int newCode = 2;

    public static final KeywordTokensThroughConst newToken = new KeywordTokensThroughConst(newCode);

    public static final int byteCode = 3;

    public static final KeywordTokensThroughConst byteToken = new KeywordTokensThroughConst(byteCode);

    public static final int charCode = 4;

    public static final KeywordTokensThroughConst charToken = new KeywordTokensThroughConst(charCode);

    public static final int gotoCode = 5;

    public static final KeywordTokensThroughConst gotoToken = new KeywordTokensThroughConst(gotoCode);

    public static final int thisCode = 6;

    public static final KeywordTokensThroughConst thisToken = new KeywordTokensThroughConst(thisCode);

    public static final int breakCode = 7;

    public static final KeywordTokensThroughConst breakToken = new KeywordTokensThroughConst(breakCode);

    public static final int classCode = 8;

    public static final KeywordTokensThroughConst classToken = new KeywordTokensThroughConst(classCode);


    /** 
     * Creates an instance without a value.
     */
    protected KeywordTokensThroughConst()
    {
    }

    /** 
     * Creates an instance with the given value.
     * 
     * @param value - The integer value for the enumeration.
     */
    protected KeywordTokensThroughConst(int value)
    {
        // Passes the code on to the superclass constructor; the constructors are protected and the
        // class is final, so only code in this package can add instances.
        super(value);
    }

    static
    {
        a.if__4(KeywordTokensThroughConst.class);
    }

}
