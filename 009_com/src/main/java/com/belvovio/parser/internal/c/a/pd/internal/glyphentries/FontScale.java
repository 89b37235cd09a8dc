/*
 * Pairs a FontInfo with a scale factor equal to the font size divided by 1000, computed once in
 * the constructor; the FontInfo cannot be replaced afterwards because its setter is private.
 */
package com.belvovio.parser.internal.c.a.pd.internal.glyphentries;

import com.belvovio.parser.internal.c.a.pd.internal.fonts.FontInfo;

public class FontScale {
    private FontInfo fontInfo;
    private final float scale;

    public FontScale(FontInfo fontInfo) {
        setFontInfo(fontInfo);
        // A size of 12000 gives a scale of 12.0; a null fontInfo throws a NullPointerException
        // here.
        this.scale = fontInfo.getSize().getValue() / 1000.0f;
    }

    public FontInfo getFontInfo() {
        return this.fontInfo;
    }

    private void setFontInfo(FontInfo fontInfo) {
        this.fontInfo = fontInfo;
    }
}
