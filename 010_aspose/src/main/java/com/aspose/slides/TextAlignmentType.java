/*
 * Byte constants 0 to 11 whose names and values repeat the first twelve of PlaceholderKind. A
 * TextAlignmentTypeInfo is registered with EnumBase when the class loads, and the private
 * constructor keeps the class uninstantiable.
 */
package com.aspose.slides;

final class TextAlignmentType extends com.aspose.slides.p6a2feef8.convert.EnumBase {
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

    static {
        com.aspose.slides.p6a2feef8.convert.EnumBase.register(new TextAlignmentTypeInfo(TextAlignmentType.class, Byte.class));
    }

    private TextAlignmentType() {
    }
}
