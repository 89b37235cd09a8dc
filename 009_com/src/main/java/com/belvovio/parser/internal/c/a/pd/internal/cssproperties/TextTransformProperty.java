/*
 * Describes the inherited text-transform property to the resolver base class: its name, value
 * group and initial value, plus a static table mapping five keywords to CssValueBase constants.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.c.a.pd.internal.lookup.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class TextTransformProperty extends ValueResolver {
    /**
     * Built once in the static block and shared across instances; getKeywords returns this object
     * itself.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.add("capitalize", NamedColors.capitalize);
        keywords.add("uppercase", NamedColors.uppercase);
        keywords.add("lowercase", NamedColors.lowercase);
        // "none" maps to the same NamedColors.NONE constant that getInitialValue returns, so an
        // explicit none and the initial value resolve alike.
        keywords.add("none", NamedColors.NONE);
        keywords.add("full-width", NamedColors.fullWidth);
    }

    @Override
    public String getName() {
        return "text-transform";
    }

    @Override
    public CssValueType getGroup() {
        return CssValueType.TEXT_TRANSFORM;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        return NamedColors.NONE;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }
}
