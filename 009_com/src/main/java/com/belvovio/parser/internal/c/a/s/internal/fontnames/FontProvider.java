/*
 * Singleton font factory that combines a standard font source with a custom one and consults the
 * standard source first. getFontNames lists the standard names followed by the custom ones. The
 * create methods fall back to the custom source only when the standard source returns null.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.shared.lib.runtime.ms.System.ArrayWrapper;

public class FontProvider extends FontFactory {
    private static final FontProvider instance = new FontProvider();

    private FontProvider() {
    }

    public final String[] getFontNames() {
        String[] stdFonts = StandardFontSource.getInstance().getNames();
        String[] cFonts = CustomFontSource.getInstance().getNames();
        // The standard names fill the start of the array, and the custom names follow from offset
        // stdFonts.length.
        String[] result = new String[stdFonts.length + cFonts.length];
        ArrayWrapper.wrap(stdFonts).copyTo(ArrayWrapper.wrap(result), 0);
        ArrayWrapper.wrap(cFonts).copyTo(ArrayWrapper.wrap(result), stdFonts.length);
        return result;
    }

    @Override
    public Font2 createBaseFont(String name, int style) {
        Font2 result = StandardFontSource.getInstance().createBaseFont(name, style);
        if (result == null) {
            result = CustomFontSource.getInstance().createBaseFont(name, style);
        }

        return result;
    }

    @Override
    public Font2 createFont(String name, int style, String path) {
        // The standard source is asked through createBaseFont, so path is used only when the
        // custom source is reached.
        Font2 result = StandardFontSource.getInstance().createBaseFont(name, style);
        if (result == null) {
            result = CustomFontSource.getInstance().createFont(name, style, path);
        }

        return result;
    }

    public static FontProvider getInstance() {
        return instance;
    }
}
