/*
 * Reads font settings: name, style and family come back as typed values through resolveTyped,
 * while size and line spacing are read from Length items through getValue().
 */
package com.aspose.accessors;

public class FontAccessor extends BaseAccessor {
    public FontAccessor(BitmapData bitmapData) {
        super(bitmapData);
    }
    
    public FontNameKind getFontName() {
        return resolveTyped(JavaToken.FONT_NAME, FontNameKind.class);
    }
    
    public FontStyleKind getFontStyle() {
        return resolveTyped(JavaToken.FONT_STYLE, FontStyleKind.class);
    }
    
    public FontFamilyKind getFontFamily() {
        return resolveTyped(JavaToken.FONT_FAMILY, FontFamilyKind.class);
    }
    
    public int getFontSize() {
        // The float from getValue() is passed to ValueConverter.toInt with 13 as its second
        // argument, so callers get an int rather than the Length.
        return com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toInt(resolveItem(JavaToken.FONT_SIZE).getValue(), 13);
    }
    
    public float getLineSpacing() {
        return resolveItem(JavaToken.LINE_SPACING).getValue();
    }
}
