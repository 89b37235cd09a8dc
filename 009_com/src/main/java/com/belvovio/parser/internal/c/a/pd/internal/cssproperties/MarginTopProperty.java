/*
 * Declares the non-inherited margin-top property with a zero initial value and "auto" as its only
 * keyword, and changes how its cascaded value is resolved. An entry marked as inherited for the
 * requested view goes through the base class. Any other case, including no entry at all, is
 * resolved by the cascade resolver against the property registered for the fallback margin value
 * type.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.lookup.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.propertytypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadedValue;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;

public class MarginTopProperty extends CssKeywordPropertyBase {
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
    
    @Override
    public String getPropertyName() {
        return "margin-top";
    }
    
    @Override
    public CssValueType getValueType() {
        return CssValueType.MARGIN_TOP;
    }
    
    @Override
    public boolean isInherited() {
        return false;
    }
    
    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.ZERO;
    }
    
    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return MarginTopProperty.keywords;
    }
    
    @Override
    public CssValueBase resolveCascadedValue(final HtmlElement element, final CascadeResolver resolver, final String name, final CssStyleDeclaration style, final CssValueBase value, final int viewId) {
        // The entry is fetched for the given viewId; a null entry skips the base class and goes to
        // the fallback lookup below.
        final CascadedValue entry = style.getEntry(viewId);
        if (entry != null && entry.isInheritedEntry()) {
            return super.resolveCascadedValue(element, resolver, name, style, value, viewId);
        }
        // Otherwise the value is taken from the fallback margin property
        return resolver.getFirstElementByName(element, name, resolver.getProperty(CssValueType.MARGIN_FALLBACK));
    }
    
    static {
        MarginTopProperty.keywords.add("auto", CssKeywords.NamedColors.AUTO);
    }
}
