/*
 * Lists the seven keywords that ruby-align accepts, from auto to line-edge, each tied to its
 * shared keyword node. The CalcValueParser base does the parsing and reads this table through
 * getKeywords. The class itself adds only the property name and id.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.engine.impl.css.ids.PropertyId;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

public class RubyAlignProperty extends CalcValueParser {
    /**
     * The table is filled once in the static initializer, so adding a keyword needs only another
     * put there.
     */
    private static StringDictionary<Node2> keywords;

    static {
        keywords = new StringDictionary<Node2>();
        keywords.put("auto", Keywords.keywordAuto);
        keywords.put("left", Keywords.keywordLeft);
        keywords.put("center", Keywords.keywordCenter);
        keywords.put("right", Keywords.keywordRight);
        keywords.put("distribute-letter", Keywords.keywordDistributeLetter);
        keywords.put("distribute-space", Keywords.keywordDistributeSpace);
        keywords.put("line-edge", Keywords.keywordLineEdge);
    }

    @Override
    public String getName() {
        return "ruby-align";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.RUBY_ALIGN;
    }

    @Override
    public StringDictionary<Node2> getKeywords() {
        return RubyAlignProperty.keywords;
    }
}
