/*
 * Registers the inherited marks property with a default of none and a keyword table of none, crop
 * and cross, which the getKeywords override returns. The table is static, so all instances share
 * one map built when the class loads.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.html.dom.css.CssConstants.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;

public class MarksProperty extends ValueResolver {
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    @Override
    public String getPropertyName() {
        return "marks";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.MARKS;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getDefaultValue() {
        return CssKeywords.NONE;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    static {
        // None is also the default from getDefaultValue; crop and cross are the other two
        // identifiers in the table.
        keywords.put("none", CssKeywords.NONE);
        keywords.put("crop", CssKeywords.CROP);
        keywords.put("cross", CssKeywords.CROSS);
    }
}
