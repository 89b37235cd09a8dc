/*
 * Declares the inherited list-style-type CSS property for the cascade. It supplies the property
 * name, its value-type key, the inherit flag, the initial value and a keyword table that pairs
 * each accepted keyword text with a shared CssKeywords constant. The class adds no parsing or
 * resolving logic of its own, so matching and resolving values from the table is left to
 * ValueResolver.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.properties.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class ListStyleTypeProperty extends ValueResolver {
    /**
     * This map is static and shared by every instance, and the static block below fills it once
     * when the class is initialized. getKeywords returns this same map each time, not a fresh one.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        // Each of the fifteen entries pairs one keyword text with its own constant, so no two
        // keywords resolve to the same value.
        keywords.add("disc", CssKeywords.NamedColors.DISC);
        keywords.add("circle", CssKeywords.NamedColors.CIRCLE);
        keywords.add("square", CssKeywords.NamedColors.SQUARE);
        keywords.add("decimal", CssKeywords.NamedColors.DECIMAL);
        keywords.add("decimal-leading-zero", CssKeywords.NamedColors.DECIMAL_LEADING_ZERO);
        keywords.add("lower-roman", CssKeywords.NamedColors.LOWER_ROMAN);
        keywords.add("upper-roman", CssKeywords.NamedColors.UPPER_ROMAN);
        keywords.add("lower-greek", CssKeywords.NamedColors.LOWER_GREEK);
        keywords.add("lower-latin", CssKeywords.NamedColors.LOWER_LATIN);
        keywords.add("upper-latin", CssKeywords.NamedColors.UPPER_LATIN);
        keywords.add("armenian", CssKeywords.NamedColors.ARMENIAN);
        keywords.add("georgian", CssKeywords.NamedColors.GEORGIAN);
        keywords.add("lower-alpha", CssKeywords.NamedColors.LOWER_ALPHA);
        keywords.add("upper-alpha", CssKeywords.NamedColors.UPPER_ALPHA);
        keywords.add("none", CssKeywords.NamedColors.NONE);
    }

    @Override
    public String getName() {
        return "list-style-type";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.LIST_STYLE_TYPE;
    }

    @Override
    public boolean inherits() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        // The default is the same DISC constant that the "disc" entry registers, so an unset value
        // and an explicit "disc" are one object.
        return CssKeywords.NamedColors.DISC;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }
}
