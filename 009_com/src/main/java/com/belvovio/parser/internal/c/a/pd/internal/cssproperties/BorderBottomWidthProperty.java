/*
 * Describes border-bottom-width with the keywords thin, medium and thick and medium as the initial
 * value, and adds two checks over the keyword base class. resolveComputed lets the base convert
 * the value, then throws an invalid-value error when the type and unit test matches. resolveStyle
 * reads the computed border-bottom-style, forces zero or medium in the special cases, and
 * otherwise defers to the base resolver.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssPrimitiveValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.propertytypes.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.util.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.values.AbstractCssValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.PercentOrUnitValue;

public class BorderBottomWidthProperty extends CssKeywordPropertyBase {
    private static KeywordMap<CssValueBase> keywordMap = new KeywordMap<>(CssValueBase.class);

    static {
        keywordMap.put("thin", CssKeywords.NamedColors.thin);
        keywordMap.put("medium", CssKeywords.NamedColors.medium);
        keywordMap.put("thick", CssKeywords.NamedColors.thick);
    }

    @Override
    public String getName() {
        return "border-bottom-width";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.BORDER_BOTTOM_WIDTH;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.medium;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywordMap;
    }

    @Override
    public CssValueBase resolveComputed(CssValue value, CascadeResolver cascade) {
        // The base conversion runs first, so the check sees the finished value and the error can
        // quote its CSS text.
        CssValueBase computed = super.resolveComputed(value, cascade);
        // Percentages are not allowed for border widths
        if (computed.getCssValueType() == 1 && ((CssPrimitiveValue)computed).getUnitType() == 2) {
            throw CssErrors.invalidPropertyValue(computed.getCssText());
        }
        return computed;
    }

    @Override
    public CssValueBase resolveStyle(HtmlElement element, CascadeResolver cascade, String pseudoElement, CssStyleDeclaration style, CssValueBase value, int depth) {
        // The style is resolved through the cascade for the same element and pseudo-element, so a
        // width declared next to border-bottom-style none still yields zero.
        CssValueBase computed = cascade.getComputedValue(element, pseudoElement, cascade.findProperty(CssValueType.BORDER_BOTTOM_STYLE));

        // A border whose style is none or hidden has no width
        if (CssValueBase.areEqual(CssKeywords.NamedColors.none, computed) || CssValueBase.areEqual(CssKeywords.NamedColors.HIDDEN, computed)) {
            return CssKeywords.NamedColors.zero;
        }

        // Negative lengths fall back to medium
        AbstractCssValue value2 = ValueConverter.asType(value, AbstractCssValue.class);
        if (value2 != null && (ValueConverter.isType(value2, PercentOrUnitValue.class) || ValueConverter.isType(value2, LengthValue.class))
                && value2.getFloatValue(value2.getUnitType()) < 0) {
            return CssKeywords.NamedColors.medium;
        }

        // Keywords and non-negative lengths reach the base resolver unchanged.
        return super.resolveStyle(element, cascade, pseudoElement, style, value, depth);
    }
}
