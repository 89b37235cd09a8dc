/*
 * Gives the CalcValueParser base the four ruby-overhang keywords, auto, start, end and none,
 * through getKeywords, and the base class does the parsing.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.engine.impl.css.ids.PropertyId;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

public class RubyOverhangProperty extends CalcValueParser {
    /**
     * The static table is created at class load and shared by every instance.
     */
    private static StringDictionary<Node2> keywords;

    static {
        keywords = new StringDictionary<Node2>();
        keywords.put("auto", Keywords.keywordAuto);
        keywords.put("start", Keywords.keywordStart);
        keywords.put("end", Keywords.keywordEnd);
        keywords.put("none", Keywords.keywordNone);
    }

    @Override
    public String getName() {
        return "ruby-overhang";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.RUBY_OVERHANG;
    }

    @Override
    public StringDictionary<Node2> getKeywords() {
        return RubyOverhangProperty.keywords;
    }
}
