/*
 * Defines twenty-seven named instances with codes 0 to 26, declared in code order so each code
 * equals its position in the list. Static initializers run in textual order, so every instance is
 * built before the static block passes the class to the superclass's static method. The int fields
 * are compile-time constants, usable as switch case labels and copied into calling classes when
 * those compile.
 */
package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.slides.p6a2feef8.p6a2feef8.a;

/**
 * Integer enumeration with the values 0 to 26.
 *
 */
public final class KeywordTokensThroughSynchronized extends a<KeywordTokensThroughSynchronized> {
    /**
     * Codes 0 to 8 repeat the names and numbers of KeywordTokensThroughConst, yet each token here
     * is an instance of this class, not of that one.
     */
    public static final int doCode = 0;

    public static final KeywordTokensThroughSynchronized doToken = new KeywordTokensThroughSynchronized(doCode);

    public static final int forCode = 1;

    public static final KeywordTokensThroughSynchronized forToken = new KeywordTokensThroughSynchronized(forCode);

    public static final int newCode = 2;

    public static final KeywordTokensThroughSynchronized newToken = new KeywordTokensThroughSynchronized(newCode);

    public static final int byteCode = 3;

    public static final KeywordTokensThroughSynchronized byteToken = new KeywordTokensThroughSynchronized(byteCode);

    public static final int charCode = 4;

    public static final KeywordTokensThroughSynchronized charToken = new KeywordTokensThroughSynchronized(charCode);

    public static final int gotoCode = 5;

    public static final KeywordTokensThroughSynchronized gotoToken = new KeywordTokensThroughSynchronized(gotoCode);

    public static final int thisCode = 6;

    public static final KeywordTokensThroughSynchronized thisToken = new KeywordTokensThroughSynchronized(thisCode);

    public static final int breakCode = 7;

    public static final KeywordTokensThroughSynchronized breakToken = new KeywordTokensThroughSynchronized(breakCode);

    public static final int classCode = 8;

    public static final KeywordTokensThroughSynchronized classToken = new KeywordTokensThroughSynchronized(classCode);

    /**
     * From here on the codes go past the nine values of KeywordTokensThroughConst; code 9 is the
     * first with no counterpart there.
     */
    public static final int finalCode = 9;

    public static final KeywordTokensThroughSynchronized finalToken = new KeywordTokensThroughSynchronized(finalCode);

    public static final int shortCode = 10;

    public static final KeywordTokensThroughSynchronized shortToken = new KeywordTokensThroughSynchronized(shortCode);

    public static final int throwCode = 11;

    public static final KeywordTokensThroughSynchronized throwToken = new KeywordTokensThroughSynchronized(throwCode);

    public static final int doubleCode = 12;

    public static final KeywordTokensThroughSynchronized doubleToken = new KeywordTokensThroughSynchronized(doubleCode);

    public static final int nativeCode = 13;

    public static final KeywordTokensThroughSynchronized nativeToken = new KeywordTokensThroughSynchronized(nativeCode);

    public static final int returnCode = 14;

    public static final KeywordTokensThroughSynchronized returnToken = new KeywordTokensThroughSynchronized(returnCode);

    public static final int switchCode = 15;

    public static final KeywordTokensThroughSynchronized switchToken = new KeywordTokensThroughSynchronized(switchCode);

    public static final int booleanCode = 16;

    /**
     * Each token field is public, static and final, so its reference cannot be reassigned once the
     * class is initialized.
     */
    public static final KeywordTokensThroughSynchronized booleanToken = new KeywordTokensThroughSynchronized(booleanCode);

    public static final int extendsCode = 17;

    public static final KeywordTokensThroughSynchronized extendsToken = new KeywordTokensThroughSynchronized(extendsCode);

    public static final int packageCode = 18;

    public static final KeywordTokensThroughSynchronized packageToken = new KeywordTokensThroughSynchronized(packageCode);

    public static final int abstractCode = 19;

    public static final KeywordTokensThroughSynchronized abstractToken = new KeywordTokensThroughSynchronized(abstractCode);

    public static final int strictfpCode = 20;

    public static final KeywordTokensThroughSynchronized strictfpToken = new KeywordTokensThroughSynchronized(strictfpCode);

    public static final int interfaceCode = 21;

    public static final KeywordTokensThroughSynchronized interfaceToken = new KeywordTokensThroughSynchronized(interfaceCode);

    public static final int transientCode = 22;

    public static final KeywordTokensThroughSynchronized transientToken = new KeywordTokensThroughSynchronized(transientCode);

    public static final int instanceofCode = 23;

    public static final KeywordTokensThroughSynchronized instanceofToken = new KeywordTokensThroughSynchronized(instanceofCode);

    public static final int assertCode = 24;

    public static final KeywordTokensThroughSynchronized assertToken = new KeywordTokensThroughSynchronized(assertCode);

    public static final int enumCode = 25;

    public static final KeywordTokensThroughSynchronized enumToken = new KeywordTokensThroughSynchronized(enumCode);

    /**
     * The highest code is 26, so the named values number 26 + 1 = 27; a new entry would take 27
     * and belong above the static block.
     */
    public static final int lastCode = 26;

    public static final KeywordTokensThroughSynchronized lastToken = new KeywordTokensThroughSynchronized(lastCode);


    /** 
     * Creates an instance without a value.
     */
    protected KeywordTokensThroughSynchronized()
    {
    }

    /** 
     * Creates an instance with the given value.
     * 
     * @param value - The integer value for the enumeration.
     */
    protected KeywordTokensThroughSynchronized(int value)
    {
        // Passes the code straight to the superclass constructor; the protected constructors in
        // this final class mean only code in this package can create instances beyond the
        // twenty-seven named ones.
        super(value);
    }

    static
    {
        // Runs once, when the class is initialized, after all twenty-seven token fields are
        // assigned; moved above them, it would pass the class while those fields are still null.
        a.if__4(KeywordTokensThroughSynchronized.class);
    }

}
