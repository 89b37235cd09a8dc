/*
 * Registers the ruby-position keywords before, after, inter-character and inline for the
 * CalcValueParser base. The base parses values and looks keywords up through getKeywords.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.engine.impl.css.ids.PropertyId;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

public class RubyPositionProperty extends CalcValueParser {
    /**
     * The table is built once in the static block, and getKeywords returns it as-is.
     */
    private static StringDictionary<Node2> keywords;

    static {
        keywords = new StringDictionary<Node2>();
        keywords.put("before", Keywords.keywordBefore);
        keywords.put("after", Keywords.keywordAfter);
        keywords.put("inter-character", Keywords.keywordInterCharacter);
        keywords.put("inline", Keywords.keywordInline);
    }

    @Override
    public String getName() {
        return "ruby-position";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.RUBY_POSITION;
    }

    @Override
    public StringDictionary<Node2> getKeywords() {
        return RubyPositionProperty.keywords;
    }
}
