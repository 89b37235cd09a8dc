/*
 * Byte constants numbered 0 to 16 that name kinds of placeholder, held in a class that is never
 * instantiated. The static block registers a PlaceholderKindInfo with EnumBase when the class
 * loads, and that info supplies a display name for each number.
 */
package com.aspose.slides;

final class PlaceholderKind extends com.aspose.slides.p6a2feef8.convert.EnumBase {
    public static final byte TITLE = (byte) 0;
    public static final byte OUTLINE = (byte) 1;
    public static final byte SUBTITLE = (byte) 2;
    public static final byte TEXT = (byte) 3;
    public static final byte GRAPHIC = (byte) 4;
    public static final byte OBJECT = (byte) 5;
    public static final byte CHART = (byte) 6;
    public static final byte TABLE = (byte) 7;
    public static final byte ORGCHART = (byte) 8;
    public static final byte PAGE = (byte) 9;
    public static final byte NOTES = (byte) 10;
    public static final byte HANDOUT = (byte) 11;
    public static final byte HEADER = (byte) 12;
    public static final byte FOOTER = (byte) 13;
    public static final byte DATE_TIME = (byte) 14;
    public static final byte PAGE_NUMBER = (byte) 15;
    public static final byte EMPTY = (byte) 16;

    static {
        com.aspose.slides.p6a2feef8.convert.EnumBase.register(new PlaceholderKindInfo(PlaceholderKind.class, Byte.class));
    }

    /**
     * Private so that the class only holds constants.
     */
    private PlaceholderKind() {
    }
}
