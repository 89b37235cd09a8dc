/*
 * Defines the inherited font-size property. Size keywords map to fixed LengthValue entries, and
 * the initial value is the entry stored for medium. computeAllValues keeps inherit as written and
 * rejects negative PercentOrUnitValue or LengthValue results. resolveValue runs the base
 * resolution first, then replaces unit types 2, 3 and 4 with the medium keyword when the cascaded
 * entry is read-only.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadedValue;
import com.belvovio.parser.internal.vendor.core.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.vendor.core.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.vendor.core.pd.internal.cssparser.CssTerm;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.vendor.core.pd.internal.html.dom.css.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.vendor.core.pd.internal.runtime.Operators;
import com.belvovio.parser.internal.vendor.core.pd.internal.valuetypes.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.values.AbstractCssValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;

public class FontSizeProperty extends CssKeywordPropertyBase {

    /**
     * Absolute keywords map to LengthValue.of(size, 5), from 9 for xx-small up to 48 for
     * xxx-large; larger and smaller map to keyword objects instead of lengths.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.put("xx-small", com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue.of(9, 5));
        keywords.put("x-small", com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue.of(10, 5));
        keywords.put("small", com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue.of(13, 5));
        keywords.put("medium", com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue.of(16, 5));
        keywords.put("large", com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue.of(18, 5));
        keywords.put("x-large", com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue.of(24, 5));
        keywords.put("xx-large", com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue.of(32, 5));
        keywords.put("xxx-large", com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue.of(48, 5));
        keywords.put("larger", CssKeywords.NamedColors.LARGER);
        keywords.put("smaller", CssKeywords.NamedColors.SMALLER);
    }

    @Override
    public String getName() {
        return "font-size";
    }

    @Override
    public CssValueType getValueType() {
        return com.belvovio.parser.internal.vendor.core.pd.internal.valuetypes.CssValueType.FONT_SIZE;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        // Returns the very object stored under medium, a LengthValue of 16 in unit type 5, not a
        // copy.
        return keywords.get("medium");
    }

    @Override
    public KeywordMap<com.belvovio.parser.internal.html.dom.css.CssValueBase> getKeywords() {
        return keywords;
    }

    @Override
    public CssValueBase resolveValue(HtmlElement element, CascadeResolver resolver, String name, CssStyleDeclaration style, CssValueBase value, int type) {
        // The base class resolves first, so the unit-type check below looks at its result, not at
        // the incoming value.
        value = super.resolveValue(element, resolver, name, style, value, type);

        // Without a style there is no cascaded entry to inspect, so the base result is returned
        // unchanged.
        if (style != null) {
            CascadedValue entry = style.getEntry(type);
            if (entry != null && entry.isReadOnly()) {
                // The cast requires the resolved value to be a CssValue whenever the entry is
                // read-only.
                CssValue cssValue = (CssValue) value;
                // unit types 2, 3 and 4 fall back to the medium size
                if (cssValue.getUnitType() == 2
                        || cssValue.getUnitType() == 3
                        || cssValue.getUnitType() == 4) {
                    return CssKeywords.NamedColors.MEDIUM;
                }
            }
        }
        return value;
    }

    @Override
    public CssValueBase computeAllValues(CssTerm value, CascadeResolver resolver) {
        // The negative check below applies only to PercentOrUnitValue and LengthValue results;
        // values of any other class pass through unchecked.
        CssValueBase computedValue = super.computeAllValues(value, resolver);

        // An explicit "inherit" is kept here, so the parent's size is used.
        if (CssValueBase.areEqual(computedValue, com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors.INHERIT)) {
            return computedValue;
        } else {
            AbstractCssValue cssValue = Operators.as(computedValue, AbstractCssValue.class);
            if (cssValue != null && (Operators.is(cssValue, com.belvovio.parser.internal.c.a.pd.internal.values.PercentOrUnitValue.class) || Operators.is(cssValue, LengthValue.class))) {
                // Each value is read in its own unit type, so -2 in any unit throws while 0 is
                // accepted.
                if (cssValue.getFloatValue(cssValue.getUnitType()) < 0) {
                    // The exception carries the value's CSS text, and nothing is returned for the
                    // declaration.
                    throw com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors.invalidPropertyValue(cssValue.getCssText());
                }
            }
        }
        return computedValue;
    }
}
