/*
 * Holds the result of a glyph lookup: the FontScale, and through it the FontInfo, plus the variant
 * and base code passed in by FontRuleBase.createGlyphEntry, with a new empty character map for
 * each entry.
 */
package com.belvovio.parser.internal.c.a.pd.internal.glyphentries;

import com.belvovio.parser.internal.c.a.pd.internal.fonts.FontInfo;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;

public class GlyphEntry {
    private final int variant;
    private final int baseCode;
    private final Dictionary<Character, Integer> charMap;
    private FontScale fontScale;

    public GlyphEntry(FontScale fontScale, int variant, int baseCode) {
        setFontScale(fontScale);
        this.variant = variant;
        this.baseCode = baseCode;
        this.charMap = new Dictionary<>();
    }

    /**
     * Delegates through the FontScale, so a null FontScale given to the constructor shows up here
     * as a NullPointerException.
     */
    public FontInfo getFontInfo() {
        return getFontScale().getFontInfo();
    }

    public FontScale getFontScale() {
        return this.fontScale;
    }

    private void setFontScale(FontScale fontScale) {
        this.fontScale = fontScale;
    }

    @Override
    public String toString() {
        // Renders only the variant inside braces, so variant 12000 gives "{12000}".
        TextBuilder textBuilder = new TextBuilder();
        textBuilder.appendChar('{');
        textBuilder.appendInt(this.variant);
        textBuilder.appendChar('}');
        return textBuilder.toString();
    }
}
