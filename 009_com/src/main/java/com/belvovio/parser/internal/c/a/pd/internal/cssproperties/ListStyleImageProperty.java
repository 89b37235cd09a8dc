/*
 * Declares the inherited list-style-image property on the URL resolver base, reporting the Url
 * value type. Its keyword table holds only none, which is also the default. The table is exposed
 * through lookupTable.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.external.core.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.external.core.pd.internal.resolvers.UrlResolver;
import com.belvovio.parser.internal.external.core.pd.internal.types.CssValueType;

/**
 * The 'list-style-image' property.
 */
public class ListStyleImageProperty extends UrlResolver {

    // LookupTable
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
    static {
        // none is the single keyword. Since it matches getDefaultValue, an element with no image
        // declared starts with none.
        keywords.put("none", NamedColors.None);
    }

    @Override
    public String getName() {
        return "list-style-image";
    }

    @Override
    public CssValueType getInitialValue() {
        return CssValueType.Url;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getDefaultValue() {
        return NamedColors.None;
    }

    @Override
    public KeywordMap<CssValueBase> lookupTable() {
        return keywords;
    }
}
