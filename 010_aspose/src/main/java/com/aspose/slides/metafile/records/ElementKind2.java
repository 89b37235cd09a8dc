/*
 * Declares int constants on an EnumBase subclass instead of a Java enum, registers the class with
 * EnumBase through a KeyEnumerator, and has a private constructor so no instance exists.
 */
package com.aspose.slides.metafile.records;

final class ElementKind2 extends com.aspose.slides.p6a2feef8.convert.EnumBase {
    public static final int NONE = 0;
    public static final int ONE = 1;
    /**
     * Shares the value 1 with ONE, so an int of 1 matches both names.
     */
    public static final int ONE_ALT = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    public static final int FIVE = 5;
    public static final int SIX = 6;
    public static final int SEVEN = 7;
    public static final int EIGHT = 8;
    public static final int NINE = 9;
    /**
     * Stands apart from the 0 to 9 run.
     */
    public static final int VALUE_240 = 240;

    static {
        com.aspose.slides.p6a2feef8.convert.EnumBase.register(new com.aspose.slides.drawing.metafile.records.KeyEnumerator(ElementKind2.class, Integer.class));
    }

    private ElementKind2() {
    }
}
