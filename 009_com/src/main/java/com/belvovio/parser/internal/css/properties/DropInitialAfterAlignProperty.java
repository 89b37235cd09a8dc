/*
 * Describes the drop-initial-after-align property as a CalcValueParser subclass. It supplies the
 * CSS name, the PropertyId and a table of twelve keywords, and inherits all parsing. The keyword
 * set is the same as the one in DropInitialBeforeAlignProperty, except that it has no caps-height.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.metadata.PropertyId;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

/**
 * the drop-initial-after-align CSS property.
 */
public class DropInitialAfterAlignProperty extends CalcValueParser {
    /**
     * Static and filled once when the class loads. Every instance reads the same dictionary, and
     * getKeywords hands it out without copying.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

    static {
        // Insertion order has no effect on the result; each string is mapped on its own to its
        // Keywords constant.
        keywords.put("baseline", Keywords.BASELINE);
        keywords.put("use-script", Keywords.USE_SCRIPT);
        keywords.put("before-edge", Keywords.BEFORE_EDGE);
        keywords.put("text-before-edge", Keywords.TEXT_BEFORE_EDGE);
        keywords.put("after-edge", Keywords.AFTER_EDGE);
        keywords.put("text-after-edge", Keywords.TEXT_AFTER_EDGE);
        keywords.put("central", Keywords.CENTRAL);
        keywords.put("middle", Keywords.MIDDLE);
        keywords.put("ideographic", Keywords.IDEOGRAPHIC);
        keywords.put("alphabetic", Keywords.ALPHABETIC);
        keywords.put("hanging", Keywords.HANGING);
        keywords.put("mathematical", Keywords.MATHEMATICAL);
    }

    @Override
    public String getName() {
        return "drop-initial-after-align";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.DROP_INITIAL_AFTER_ALIGN;
    }

    @Override
    public StringDictionary<Node2> getKeywords() {
        return keywords;
    }
}
