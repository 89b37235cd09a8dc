/*
 * Declares int constants 0 through 6 on an EnumBase subclass, registers the class through a
 * ValueKeys instance when it is initialized, and hides the constructor so no instance exists.
 */
package com.aspose.slides.metafile.records;

final class ValueKind extends com.aspose.slides.p6a2feef8.convert.EnumBase {
    public static final int NONE = 0;
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    public static final int FIVE = 5;
    public static final int SIX = 6;

    static {
        com.aspose.slides.p6a2feef8.convert.EnumBase.register(new com.aspose.slides.drawing.metafile.records.ValueKeys(ValueKind.class, Integer.class));
    }

    private ValueKind() {
    }
}
