/*
 * Models a CSS @counter-style rule as a set of string descriptors plus an ordered glyph list, and
 * turns them into one line of CSS text. Callers fill the descriptors through the setters. Glyphs
 * are added directly to the list returned by getGlyphList, because no method here adds to it.
 * getCssText reads everything back through the getters and skips each optional descriptor that is
 * null or empty.
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers;

import com.belvovio.parser.internal.common.markup.styles.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.common.markup.styles.Collections.Generic.GenericList;
import com.belvovio.parser.internal.exceptions2.NotImplementedException2;
import com.belvovio.parser.internal.common.markup.styles.internal.cssom.ICssCounterStyleRule;
import com.belvovio.parser.internal.common.markup.styles.internal.cssom.ICssRule;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.common.markup.styles.ms.System.StringHelper;

/**
 * Represents a counter style rule.
 */
public class CounterStyleRule extends Rule implements ICssCounterStyleRule {
    private String name;
    private String type;
    private String prefix;
    private String suffix;
    private String fallback;
    /**
     * Created empty in the constructor and never replaced, so the list handed out by getGlyphList
     * is the same store that getCssText and getGlyphsText read.
     */
    private GenericList<String> glyphs;

    public CounterStyleRule(StyleSheet styleSheet, ICssRule parent) {
        // Type code 11 is the code RuleFactory.createRule maps to CounterStyleRule.
        super(styleSheet, parent, (short) 11);
        glyphs = new GenericList<String>();
    }

    @Override
    public String getCssText() {
        PathDataBuilder builder = new PathDataBuilder();
        // The name is always written. The descriptors below follow in a fixed order (type, glyphs,
        // prefix, suffix, fallback), and each is added only when it is set.
        builder.appendFormat("{0} {1} {{", "@counter-style", getName());

        if (!StringHelper.isNullOrEmpty(getType()))
            builder.appendFormat(" type: {0};", new Object[]{getType()});

        // Glyphs are tested by list size rather than by the text they produce; with glyphs a and b
        // this adds glyphs: 'a' 'b'; to the body.
        if (getGlyphList().size() != 0)
            builder.appendFormat(" glyphs: {0};", new Object[]{getGlyphsText()});
        if (!StringHelper.isNullOrEmpty(getPrefix()))
            builder.appendFormat(" prefix: {0};", new Object[]{getPrefix()});

        if (!StringHelper.isNullOrEmpty(getSuffix()))
            builder.appendFormat(" suffix: {0};", new Object[]{getSuffix()});

        if (!StringHelper.isNullOrEmpty(getFallback()))
            builder.appendFormat(" fallback: {0};", new Object[]{getFallback()});

        builder.append("}");
        return builder.toString();
    }

    @Override
    public void setCssText(String value) {
        throw new NotImplementedException2();
    }

    /**
     * Gets the name of the counter style rule.
     */
    public final String getName() {
        return name;
    }

    /**
     * Sets the name of the counter style rule.
     */
    public final void setName(String value) {
        name = value;
    }

    /**
     * Specifies the type of counter system.
     */
    public final String getType() {
        return type;
    }

    /**
     * Specifies the type of counter system.
     */
    public final void setType(String value) {
        type = value;
    }

    /**
     * Quotes each glyph in single quotes and separates them with one space. The first glyph is
     * written before the loop so no leading space appears, which is why an empty list must return
     * early: glyphs x, y, z give 'x' 'y' 'z'.
     */
    public final String getGlyphsText() {
        if (glyphs.size() == 0)
            return StringHelper.EMPTY;

        PathDataBuilder builder = new PathDataBuilder();

        GenericEnumerator glypher = glyphs.getListEnumerator();
        // hasNext is called before the first next, matching the loop below; the size check above
        // ensures an element exists.
        glypher.hasNext();
        builder.appendFormat("'{0}'", new Object[]{glypher.next()});

        while (glypher.hasNext())
            builder.appendFormat(" '{0}'", new Object[]{glypher.next()});

        return builder.toString();
    }

    public final String getPrefix() {
        return prefix;
    }

    public final void setPrefix(String value) {
        prefix = value;
    }

    public final String getSuffix() {
        return suffix;
    }

    public final void setSuffix(String value) {
        suffix = value;
    }

    public final String getFallback() {
        return fallback;
    }

    public final void setFallback(String value) {
        fallback = value;
    }

    /**
     * Returns the stored list itself, not a copy, so glyphs the caller adds appear in later
     * getCssText output.
     */
    public final GenericList<String> getGlyphList() {
        return glyphs;
    }
}
