/*
 * Handles outline-width. Parsing goes through the keyword base, whose table holds thin, medium and
 * thick, and then refuses negative primitive values. Resolution ties the width to outline-style:
 * resolveValue cascades outline-style for the element first, returns ZERO when it is none or
 * hidden, and otherwise defers to the base resolution. The property defaults to medium, is not
 * inherited, and its static keyword table is shared by all instances.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssConstants.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssPrimitiveValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;

public class OutlineWidthProperty extends CssKeywordPropertyBase {
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    @Override
    public String getPropertyName() {
        return "outline-width";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.OUTLINE_WIDTH;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getDefaultValue() {
        return CssKeywords.MEDIUM;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    @Override
    public CssValueBase parseValue(CssValue entry, CascadeResolver resolver) {
        CssValueBase value = super.parseValue(entry, resolver);
        // Only values whose value type is 1 are cast to CssPrimitiveValue and checked; other value
        // types are returned unchanged.
        if (value.getValueType() == 1) {
            CssPrimitiveValue unit = (CssPrimitiveValue) value;
            // Negative widths are rejected except for unit type 23
            if ((unit.getUnitType() & '\uffff') != 23 && unit.getFloatValue(1) < 0.0F) {
                // The unit type is masked to its low 16 bits before the comparison, and the number
                // is read with unit 1, so a value that reads as -2 throws with its own CSS text.
                throw CssErrors.invalidPropertyValue(value.getCssText());
            }
        }

        return value;
    }

    /**
     * For example, with outline-style none or hidden the result is ZERO whatever width was given,
     * even thick; with solid, the base class resolves the given value with the same arguments.
     */
    @Override
    public CssValueBase resolveValue(HtmlElement element, CascadeResolver resolver, String name, CssStyleDeclaration style, CssValueBase value, int origin) {
        // The outline-style value for the same element and pseudo-element is fetched first, by
        // the index of OUTLINE_STYLE, so the none or hidden check can skip the base resolution.
        CssValueBase styleToUse = resolver.cascadeValue(element, name, resolver.initialValueOf(CssValueType.OUTLINE_STYLE));
        // The width is zero when the cascaded value is none or hidden
        return !CssValueBase.areEqual(CssKeywords.NONE, styleToUse) && !CssValueBase.areEqual(CssKeywords.HIDDEN, styleToUse) ? super.resolveValue(element, resolver, name, style, value, origin) : CssKeywords.ZERO;
    }

    static {
        // Medium is also the default from getDefaultValue, so an explicit medium and the default
        // are the same constant.
        keywords.put("thin", CssKeywords.THIN);
        keywords.put("medium", CssKeywords.MEDIUM);
        keywords.put("thick", CssKeywords.THICK);
    }
}
