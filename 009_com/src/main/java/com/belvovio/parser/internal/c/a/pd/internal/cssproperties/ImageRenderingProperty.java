/*
 * Declares the inherited image-rendering property, whose keywords come from a static table of
 * three entries. The default is auto, which is also one of the table's keys. The table is handed
 * to the ValueResolver base through lookupTable.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.external.core.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.external.core.pd.internal.types.CssValueType;

/**
 * The 'image-rendering' property.
 */
public class ImageRenderingProperty extends ValueResolver {

    // LookupTable
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
    static {
        // The table is static and filled once when the class loads, so every instance shares it.
        // The camel-case keys are stored exactly as written here.
        keywords.put("auto", NamedColors.Auto);
        keywords.put("optimizeSpeed", NamedColors.OptimizeSpeed);
        keywords.put("optimizeQuality", NamedColors.OptimizeQuality);
    }

    @Override
    public String getName() {
        return "image-rendering";
    }

    @Override
    public CssValueType getInitialValue() {
        return CssValueType.RenderingHint;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getDefaultValue() {
        return NamedColors.Auto;
    }

    @Override
    public KeywordMap<CssValueBase> lookupTable() {
        return keywords;
    }
}
