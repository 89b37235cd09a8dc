/*
 * Holds the descriptors of an @counter-style rule: a name, system, prefix, suffix, fallback and an
 * ordered list of glyph strings. Setters and the live glyph list fill it. getCssText then writes
 * only the descriptors that have content, with the glyphs rendered by getGlyphs.
 */
package com.belvovio.parser.internal.css.rules;

import com.belvovio.parser.internal.engine.html.lib.system.collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.engine.html.lib.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.engine.html.lib.core.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.css.values.FlagProperty;
import com.belvovio.parser.internal.css.values.Property;
import com.belvovio.parser.internal.encoding.TextBuffer;

/**
 * Represents the @counter-style rule.
 */
public class CounterStyleRule extends TableElementBase implements FlagProperty {

    private String counterName;
    private String system;
    private String prefix;
    private String suffix;
    private String fallback;
    /**
     * Final and created once, so the list handed out by getGlyphList is the same one that
     * getCssText and getGlyphs read.
     */
    private final ItemList<String> glyphs;

    public CounterStyleRule(StyleDocument styleDocument, Property parent) {
        super(styleDocument, parent, (short) 11);
        this.glyphs = new ItemList<String>();
    }

    @Override
    public String getCssText() {
        TextBuffer text = new TextBuffer();
        // The doubled brace escapes a literal opening brace, so this writes, for example,
        // @counter-style roman { followed by the descriptors.
        text.appendFormat("{0} {1} {{", "@counter-style", this.counterName);
        // Null or empty descriptors are skipped, and the system value is written under the
        // descriptor name type.
        if (!StringHelper.isNullOrEmpty(this.system)) {
            text.appendFormat(" type: {0};", this.system);
        }
        if (!this.glyphs.isEmpty()) {
            text.appendFormat(" glyphs: {0};", this.getGlyphs());
        }
        if (!StringHelper.isNullOrEmpty(this.prefix)) {
            text.appendFormat(" prefix: {0};", this.prefix);
        }
        if (!StringHelper.isNullOrEmpty(this.suffix)) {
            text.appendFormat(" suffix: {0};", this.suffix);
        }
        if (!StringHelper.isNullOrEmpty(this.fallback)) {
            text.appendFormat(" fallback: {0};", this.fallback);
        }
        text.appendString("}");
        return text.toString();
    }

    @Override
    public void setName(String value) {
        throw new NotImplementedException2();
    }

    /**
     * Sets the name of the counter.
     *
     * @param value
     * The counter name.
     */
    public void setCounterName(String value) {
        this.counterName = value;
    }

    public void setSystem(String value) {
        this.system = value;
    }

    public void setPrefix(String value) {
        this.prefix = value;
    }

    public void setSuffix(String value) {
        this.suffix = value;
    }

    public void setFallback(String value) {
        this.fallback = value;
    }

    public String getGlyphs() {
        if (this.glyphs.isEmpty()) {
            return StringHelper.empty;
        }

        // Quotes each glyph and separates them with spaces, writing the first without a leading
        // space and the rest with one, so the glyphs a and b give 'a' 'b'.
        TextBuffer text = new TextBuffer();
        GenericEnumerator e = this.glyphs.getListEnumerator();
        if (e.hasNext()) {
            text.appendFormat("'{0}'", e.next());
        }

        while (e.hasNext()) {
            text.appendFormat(" '{0}'", e.next());
        }

        return text.toString();
    }

    /**
     * Returns the live list, not a copy, so glyphs added here show up in later output of
     * getCssText.
     */
    public ItemList<String> getGlyphList() {
        return this.glyphs;
    }

}
