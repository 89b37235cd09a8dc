/*
 * Describes the empty-cells property as a CalcValueParser subclass. It supplies the name, the
 * PropertyId and a two-entry keyword table, show and hide. All parsing is inherited.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.metadata.PropertyId;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

/**
 * the empty-cells CSS property.
 */
public class EmptyCellsProperty extends CalcValueParser {
    /**
     * The fully qualified Node2 here is the same type as the imported Node2, so the getKeywords
     * return type matches. The table is filled once and shared.
     */
    private static StringDictionary<com.belvovio.parser.internal.css.values.Node2> keywords = new StringDictionary<com.belvovio.parser.internal.css.values.Node2>();

    static {
        keywords.put("show", Keywords.SHOW);
        keywords.put("hide", Keywords.HIDE);
    }

    @Override
    public String getName() {
        return "empty-cells";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.EMPTY_CELLS;
    }

    @Override
    public StringDictionary<Node2> getKeywords() {
        return keywords;
    }
}
