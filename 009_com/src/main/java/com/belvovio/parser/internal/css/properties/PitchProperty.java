/*
 * Maps the five pitch keywords, from x-low to x-high, to shared keyword nodes. The table is built
 * once in a static initializer and handed to the IdentValueParser base class through getKeywords,
 * and the base class does the parsing.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.engine.impl.css.ids.PropertyId;
import com.belvovio.parser.internal.css.base.IdentValueParser;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

public class PitchProperty extends IdentValueParser {
    /**
     * The same table serves every instance, and it is filled only in the static block below.
     */
    private static StringDictionary<Node2> keywords;

    static {
        PitchProperty.keywords = new StringDictionary<Node2>();
        PitchProperty.keywords.put("x-low", Keywords.keywordXLow);
        PitchProperty.keywords.put("low", Keywords.keywordLow);
        PitchProperty.keywords.put("medium", Keywords.keywordMedium);
        PitchProperty.keywords.put("high", Keywords.keywordHigh);
        PitchProperty.keywords.put("x-high", Keywords.keywordXHigh);
    }

    @Override
    public String getName() {
        return "pitch";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.PITCH;
    }

    @Override
    public StringDictionary<Node2> getKeywords() {
        return PitchProperty.keywords;
    }
}
