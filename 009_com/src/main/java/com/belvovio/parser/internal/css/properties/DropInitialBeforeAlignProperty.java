/*
 * Describes the drop-initial-before-align property as a CalcValueParser subclass. It supplies the
 * name, the PropertyId and a table of thirteen keywords. Its table is the largest of the
 * drop-initial tables here.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.metadata.PropertyId;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

/**
 * the drop-initial-before-align CSS property.
 */
public class DropInitialBeforeAlignProperty extends CalcValueParser {
    /**
     * Built once by the static block and shared by all instances. getKeywords exposes this very
     * object.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

    static {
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
        // caps-height is the one entry that sets this table apart from
        // DropInitialAfterAlignProperty's, which is otherwise identical.
        keywords.put("caps-height", Keywords.CAPS_HEIGHT);
    }

    @Override
    public String getName() {
        return "drop-initial-before-align";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.DROP_INITIAL_BEFORE_ALIGN;
    }

    @Override
    public StringDictionary<Node2> getKeywords() {
        return keywords;
    }
}
