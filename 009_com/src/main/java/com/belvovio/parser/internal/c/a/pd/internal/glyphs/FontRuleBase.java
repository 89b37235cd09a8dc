/*
 * Declares the descriptor values a font rule exposes and the glyph lookup it must implement. It
 * also supplies createGlyphEntry, so subclasses build GlyphEntry objects from a FontDescriptor and
 * a resolved FontFile in the same way.
 */
package com.belvovio.parser.internal.c.a.pd.internal.glyphs;

import com.belvovio.parser.internal.c.a.pd.internal.fonts.FontInfo;
import com.belvovio.parser.internal.c.a.pd.internal.fontfiles.FontFile;
import com.belvovio.parser.internal.c.a.pd.internal.glyphentries.FontScale;
import com.belvovio.parser.internal.c.a.pd.internal.glyphentries.GlyphEntry;
import com.belvovio.parser.internal.c.a.pd.internal.fontinfo.FontDescriptor;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public abstract class FontRuleBase {
    public abstract int getStretch();

    public abstract CssValueBase getStyle();

    public abstract int getWeight();

    public abstract boolean tryGetGlyph(char ch, FontDescriptor fontDescriptor, HtmlDocument htmlDocument, GlyphEntry[] glyphEntryArr);

    /**
     * The size is variant / 1000, so variant 16000 gives 16.0. A weight of 600 or more sets flag
     * 1: 600 sets it and 599 does not. An italic or oblique style adds flag 2, so weight 700 with
     * italic gives 3. A small-caps fallbackFont selects 2 and 131 in place of 1 and 97.
     */
    protected GlyphEntry createGlyphEntry(FontDescriptor fontDescriptor, FontFile fontFile) {
        // Style flags: 1 = bold, 2 = italic
        int i = 0;
        if (fontDescriptor.weight >= 600) {
            i = 0 | 1;
        }
        if (CssValueBase.areEqual(fontDescriptor.style, CssKeywords.NamedColors.italic) || CssValueBase.areEqual(fontDescriptor.style, CssKeywords.NamedColors.oblique)) {
            i |= 2;
        }
        return new GlyphEntry(new FontScale(new FontInfo(((float) fontDescriptor.variant) / 1000.0f, i, fontFile, CssValueBase.areEqual(fontDescriptor.fallbackFont, CssKeywords.NamedColors.smallCaps) ? 2 : 1)), fontDescriptor.variant, CssValueBase.areEqual(fontDescriptor.fallbackFont, CssKeywords.NamedColors.smallCaps) ? 131 : 97);
    }
}
