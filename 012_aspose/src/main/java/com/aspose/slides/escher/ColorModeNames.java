/*
 * Maps each color mode value from ColorMode to its display name, from Color (0) to DontShow (10),
 * so that the enum support registered in ColorMode can turn values into names and back.
 */
package com.aspose.slides.escher;

final class ColorModeNames extends com.aspose.slides.ms.system.EnumMapping {
    ColorModeNames(Class enumType, Class type) {
        super(enumType, type);

        addValue("Color", 0x0L);
        addValue("Automatic", 0x1L);
        addValue("GrayScale", 0x2L);
        addValue("LightGrayScale", 0x3L);
        addValue("InverseGray", 0x4L);
        addValue("GrayOutline", 0x5L);
        addValue("BlackTextLine", 0x6L);
        addValue("HighContrast", 0x7L);
        addValue("Black", 0x8L);
        addValue("White", 0x9L);
        addValue("DontShow", 0xaL);
    }
}
