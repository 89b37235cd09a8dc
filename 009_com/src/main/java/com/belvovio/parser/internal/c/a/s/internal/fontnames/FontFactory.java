/*
 * Builds sized fonts: both public entry points end in createFont, whose default ignores the path
 * and delegates to the subclass's createBaseFont, and the result is wrapped in a SizedFont
 * together with the given float and int.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.chart.render.core.internal.fonts.SizedFont;

public abstract class FontFactory {
    public final SizedFont createFontDescriptor(String str, float f, int i) {
        // Passes a null path, so this is createFontDescriptorWithPath without a path.
        return createFontDescriptorWithPath(str, f, i, (String) null);
    }

    public final SizedFont createFontDescriptorWithPath(String str, float f, int i, String str2) {
        return new SizedFont(f, i, createFont(str, i, str2));
    }

    public Font2 createFont(String str, int i, String str2) {
        return createBaseFont(str, i);
    }

    public abstract Font2 createBaseFont(String str, int i);
}
