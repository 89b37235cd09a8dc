/*
 * Static pass-through helpers for ColorValue. One creates a new instance, and each of the others
 * returns the result of a single ColorValue method unchanged. They hold no state and can be called
 * in any order.
 */
package com.aspose.slides;

class ElementAccessors
{
    static com.aspose.slides.internal.system.drawing.ColorValue createHandle()
    {
        return com.aspose.slides.internal.system.drawing.ColorValue.create();
    }

    static String getLabel(com.aspose.slides.internal.system.drawing.ColorValue value)
    {
        return value.getName();
    }

    static boolean isLongSet(com.aspose.slides.internal.system.drawing.ColorValue value)
    {
        return value.isSet();
    }

    static boolean isFlagged(com.aspose.slides.internal.system.drawing.ColorValue value)
    {
        return value.hasFlag();
    }

    /**
     * The four byte accessors map in index order to getByte0 through getByte3. A null value throws
     * NullPointerException in any accessor except createHandle.
     */
    static byte getFirstByte(com.aspose.slides.internal.system.drawing.ColorValue value)
    {
        return value.getByte0();
    }

    static byte getSecondByte(com.aspose.slides.internal.system.drawing.ColorValue value)
    {
        return value.getByte1();
    }

    static byte getThirdByte(com.aspose.slides.internal.system.drawing.ColorValue value)
    {
        return value.getByte2();
    }

    static byte getFourthByte(com.aspose.slides.internal.system.drawing.ColorValue value)
    {
        return value.getByte3();
    }
}
