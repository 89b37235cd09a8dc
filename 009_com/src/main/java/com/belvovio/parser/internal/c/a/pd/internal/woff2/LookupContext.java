/*
 * Carries the font source, lookup options and font key that table readers share, and links to
 * another context through next. getRoot and getTable both return the owner's glyph table, and
 * getTable ignores the table type. The font type is always Ttf.
 */
package com.belvovio.parser.internal.c.a.pd.internal.woff2;

class LookupContext {

    private FontSource owner;
    private LookupOptions settings;
    private LookupContext next = null;
    private FontKey rule;

    public LookupContext(FontSource tableOwner, FontKey fontRule, LookupOptions kerningOptions) {
        owner = tableOwner;
        settings = kerningOptions;
        rule = fontRule;
    }

    public GlyphTable getRoot() {
        return owner.getGlyphTable();
    }

    public GlyphTable getTable(int tableType) {
        return owner.getGlyphTable();
    }

    public LookupOptions getSettings() {
        return settings;
    }

    public FontKey getRule() {
        return rule;
    }

    LookupContext getNext() {
        return next;
    }

    void setNext(LookupContext next) {
        this.next = next;
    }

    FontSource getOwner() {
        return owner;
    }

    public FontType2 getFontType() {
        return FontType2.Ttf;
    }
}
