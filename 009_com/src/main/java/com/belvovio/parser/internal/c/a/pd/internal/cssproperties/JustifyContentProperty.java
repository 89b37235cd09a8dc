/*
 * Declares the non-inherited justify-content property, whose five keywords sit in a static final
 * table. The default is flex-start, which is one of those keys. The table is exposed to the
 * ValueResolver base through lookupTable.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.external.core.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.external.core.pd.internal.types.CssValueType;

/**
 * The 'justify-content' property.
 */
public class JustifyContentProperty extends ValueResolver {

    // LookupTable
    private static final KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
    static {
        // The field is final, so the table reference cannot be reassigned, but its contents are
        // filled here when the class loads. The default, flex-start, is among these keys.
        keywords.put("flex-start", NamedColors.FlexStart);
        keywords.put("flex-end", NamedColors.FlexEnd);
        keywords.put("center", NamedColors.Center);
        keywords.put("space-between", NamedColors.SpaceBetween);
        keywords.put("space-around", NamedColors.SpaceAround);
    }

    @Override
    public String getName() {
        return "justify-content";
    }

    @Override
    public CssValueType getInitialValue() {
        return CssValueType.JustifyContent;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getDefaultValue() {
        return NamedColors.FlexStart;
    }

    @Override
    public KeywordMap<CssValueBase> lookupTable() {
        return keywords;
    }
}
