/*
 * Describes the fit property as a CalcValueParser subclass. It supplies the name, the PropertyId
 * and four keywords: fill, hidden, meet and slice.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.metadata.PropertyId;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

/**
 * the fit CSS property.
 */
public class FitProperty extends CalcValueParser {
    /**
     * Built once by the static block and returned as-is by getKeywords to all instances.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

    static {
        keywords.put("fill", Keywords.FILL);
        keywords.put("hidden", Keywords.HIDDEN);
        keywords.put("meet", Keywords.MEET);
        keywords.put("slice", Keywords.SLICE);
    }

    @Override
    public String getName() {
        return "fit";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.FIT;
    }

    @Override
    public StringDictionary<Node2> getKeywords() {
        return keywords;
    }
}
