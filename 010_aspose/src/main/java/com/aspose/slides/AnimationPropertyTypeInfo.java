/*
 * Builds the name-to-number table for an animation property enumeration. The constructor passes
 * the enum and value classes to EnumInfo, then registers each constant name with its long value
 * through addConstant. The table is complete once the constructor returns, and it holds nothing
 * but these names and values.
 */
package com.aspose.slides;

final class AnimationPropertyTypeInfo extends com.aspose.slides.runtime.convert.EnumInfo {
    /**
     * Each name gets its own value. NotDefined takes -1, the only negative entry, and the rest run
     * without gaps from 0 (Color) to 49 (XShear), for 51 constants in all. Adding a constant means
     * choosing a value that is not already in this list.
     */
    AnimationPropertyTypeInfo(Class enumClass, Class valueClass) {
        super(enumClass, valueClass);
        addConstant("NotDefined", -1L);
        addConstant("Color", 0L);
        addConstant("PptHeight", 1L);
        addConstant("Opacity", 2L);
        addConstant("Rotation", 3L);
        addConstant("RotationPPT", 4L);
        addConstant("ShapeStrokeColor", 5L);
        addConstant("StrokeOn", 6L);
        addConstant("ShapeFillType", 7L);
        addConstant("ShapeFillBackColor", 8L);
        addConstant("ShapeFillColor", 9L);
        addConstant("ShapeFillColor2", 10L);
        addConstant("ShapeFillOn", 11L);
        addConstant("ShapeFillOpacity", 12L);
        addConstant("ShapeLineColor", 13L);
        addConstant("ShapeLineOn", 14L);
        addConstant("ShapePictureBrightness", 15L);
        addConstant("ShapePictureContrast", 16L);
        addConstant("ShapePictureGamma", 17L);
        addConstant("ShapePictureGrayscale", 18L);
        addConstant("ShapeShadowColor", 19L);
        addConstant("ShapeShadowOffsetX", 20L);
        addConstant("ShapeShadowOffsetY", 21L);
        addConstant("ShapeShadowOn", 22L);
        addConstant("ShapeShadowOpacity", 23L);
        addConstant("ShapeShadowType", 24L);
        addConstant("TextBulletCharacter", 25L);
        addConstant("TextBulletColor", 26L);
        addConstant("TextBulletFontName", 27L);
        addConstant("TextBulletNumber", 28L);
        addConstant("TextBulletRelativeSize", 29L);
        addConstant("TextBulletStyle", 30L);
        addConstant("TextBulletType", 31L);
        addConstant("TextFontBold", 32L);
        addConstant("TextFontColor", 33L);
        addConstant("TextFontEmboss", 34L);
        addConstant("TextFontItalic", 35L);
        addConstant("TextFontName", 36L);
        addConstant("TextFontShadow", 37L);
        addConstant("TextFontSize", 38L);
        addConstant("TextFontStyle", 39L);
        addConstant("TextFontWeight", 40L);
        addConstant("TextFontStrikeThrough", 41L);
        addConstant("TextFontSubscript", 42L);
        addConstant("TextFontSuperscript", 43L);
        addConstant("TextFontUnderline", 44L);
        addConstant("Visibility", 45L);
        addConstant("PptWidth", 46L);
        addConstant("PptX", 47L);
        addConstant("PptY", 48L);
        addConstant("XShear", 49L);
    }
}
