/*
 * Defines the inherited volume property, with MEDIUM as initial value and six keywords.
 * computeValue lets the keyword base class compute the value first, then checks numeric results. A
 * PercentOrUnitValue or LengthValue whose float reading lies outside 0 to 100 is replaced with
 * MEDIUM. Results of any other type pass through unchanged.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.typeutils.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.values.AbstractCssValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.PercentOrUnitValue;

public class Volume extends CssKeywordPropertyBase {
    /**
     * Shared by all instances and filled once in the static block below.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap(CssValueBase.class);

    public Volume() {
    }

    @Override
    public String getPropertyName() {
        return "volume";
    }

    @Override
    public CssValueType getKind() {
        return CssValueType.VOLUME;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.MEDIUM;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    @Override
    public CssValueBase computeValue(HtmlElement element, CascadeResolver cascade, String pseudoElement, CssStyleDeclaration style, CssValueBase value, int index) {
        // The base computation runs first, so the range check sees the computed value, not the
        // declared one.
        CssValueBase result = super.computeValue(element, cascade, pseudoElement, style, value, index);
        AbstractCssValue library = null;
        if (ValueConverter.isInstanceOf(result, PercentOrUnitValue.class)) {
            library = (PercentOrUnitValue) ValueConverter.castTo(result, PercentOrUnitValue.class);
        }

        // If a value passes both instance checks, this second cast wins. Either way, only
        // getFloatValue is used afterwards.
        if (ValueConverter.isInstanceOf(result, LengthValue.class)) {
            library = (LengthValue) ValueConverter.castTo(result, LengthValue.class);
        }

        // A result of neither type is returned as computed.
        if (library == null) {
            return result;
        } else {
            float number = library.getFloatValue(1);
            // Both bounds are inclusive: 0 and 100 are kept, while -1 or 150 become MEDIUM.
            return number < 0.0F || number > 100.0F ? CssKeywords.NamedColors.MEDIUM : result;
        }
    }

    static {
        keywords.put("silent", CssKeywords.NamedColors.SILENT);
        keywords.put("x-soft", CssKeywords.NamedColors.X_SOFT);
        keywords.put("soft", CssKeywords.NamedColors.SOFT);
        keywords.put("medium", CssKeywords.NamedColors.MEDIUM);
        keywords.put("loud", CssKeywords.NamedColors.LOUD);
        keywords.put("x-loud", CssKeywords.NamedColors.X_LOUD);
    }
}
