/*
 * Declares the inherited line-break property, with a static table of four keywords: auto, loose,
 * normal and strict. The default is auto, and the table reaches the ValueResolver base through
 * lookupTable.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.external.core.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.external.core.pd.internal.types.CssValueType;

/**
 * The 'line-break' property.
 */
public class LineBreakProperty extends ValueResolver {

    // LookupTable
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
    static {
        // The table is filled once when the class loads and shared by all instances. The default,
        // auto, is its first key.
        keywords.put("auto", NamedColors.Auto);
        keywords.put("loose", NamedColors.Loose);
        keywords.put("normal", NamedColors.Normal);
        keywords.put("strict", NamedColors.Strict);
    }

    @Override
    public String getName() {
        return "line-break";
    }

    @Override
    public CssValueType getInitialValue() {
        return CssValueType.LineBreak;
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
