/*
 * Defines the inherited line-height property for the cascade: it reports its name, value type and
 * initial keyword, exposes a shared keyword table holding only "normal", and checks computed
 * values. The base class does the parsing and cascading. This class only adds a step after
 * computeValue, which maps the initial keyword back to the initial value and rejects negative
 * lengths and percentages.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.lookup.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.propertytypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.values.AbstractCssValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.PercentOrUnitValue;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssparser.ParsedValue;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;

public class LineHeightProperty extends CssKeywordPropertyBase {
    /**
     * One map is shared by every instance. Static initializers run in source order, so this field
     * is created before the static block at the end of the class adds "normal" to it.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
    
    @Override
    public String getPropertyName() {
        return "line-height";
    }
    
    @Override
    public CssValueType getValueType() {
        return CssValueType.LINE_HEIGHT;
    }
    
    @Override
    public boolean isInherited() {
        return true;
    }
    
    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.NORMAL;
    }
    
    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return LineHeightProperty.keywords;
    }
    
    @Override
    public CssValueBase resolveCascadedValue(final HtmlElement element, final CascadeResolver resolver, final String name, final CssStyleDeclaration style, final CssValueBase value, final int viewId) {
        return super.resolveCascadedValue(element, resolver, name, style, value, viewId);
    }
    
    @Override
    public CssValueBase computeValue(final ParsedValue value, final CascadeResolver resolver) {
        final CssValueBase computedValue = super.computeValue(value, resolver);
        // An explicit initial keyword is replaced by getInitialValue(), so callers get the normal
        // keyword rather than the initial marker.
        if (CssValueBase.areEqual(computedValue, CssKeywords.NamedColors.INITIAL)) {
            return this.getInitialValue();
        }
        // A null result from asType skips the sign check below.
        final AbstractCssValue cssValue = ValueConverter.<AbstractCssValue>asType(computedValue, AbstractCssValue.class);
        // Negative lengths and percentages are not allowed for line-height
        if (cssValue != null && (ValueConverter.<PercentOrUnitValue>isType(cssValue, PercentOrUnitValue.class) || ValueConverter.<LengthValue>isType(cssValue, LengthValue.class)) && cssValue.getFloatValue(cssValue.getUnitType()) < 0.0f) {
            // The value is read in its own unit type, so no conversion can change its sign. For
            // example, a length of -2 in any unit throws here, while 0 passes because the test is
            // strictly below zero.
            throw CssErrors.invalidPropertyValue(cssValue.getCssText());
        }
        return computedValue;
    }
    
    static {
        LineHeightProperty.keywords.add("normal", CssKeywords.NamedColors.NORMAL);
    }
}
