/*
 * Describes the align-items property to the value resolver: its name, its type tag, that it is not
 * inherited, stretch as its initial value, and the five keywords it accepts. The base class does
 * the parsing and resolving from these answers.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.propertytypes.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.util.KeywordMap;

public class AlignItemsProperty extends ValueResolver {
    /**
     * Maps each accepted keyword text to its value object, filled once by the static block when
     * the class loads and shared by all instances.
     */
    private static final KeywordMap<CssValueBase> keywordMap = new KeywordMap<>(CssValueBase.class);

    static {
        keywordMap.put("flex-start", CssKeywords.NamedColors.flexStart);
        keywordMap.put("flex-end", CssKeywords.NamedColors.flexEnd);
        keywordMap.put("center", CssKeywords.NamedColors.center);
        keywordMap.put("baseline", CssKeywords.NamedColors.baseline);
        keywordMap.put("stretch", CssKeywords.NamedColors.stretch);
    }

    @Override
    public String getName() {
        return "align-items";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.ALIGN_ITEMS;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        // The default stretch is also one of the mapped keywords, so an omitted declaration and a
        // written stretch give the same object.
        return CssKeywords.NamedColors.stretch;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywordMap;
    }
}
