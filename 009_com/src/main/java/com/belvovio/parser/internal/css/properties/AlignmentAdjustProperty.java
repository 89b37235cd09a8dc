/*
 * Describes the alignment-adjust property as a keyword-only handler. It overrides three hooks to
 * give the inherited KeywordLookupHandler its CSS name, its PropertyId and a table of twelve
 * keywords. All parsing behaviour is inherited; this class only supplies data.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.metadata.PropertyId;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

/**
 * the alignment-adjust CSS property.
 */
public class AlignmentAdjustProperty extends KeywordLookupHandler {
    /**
     * Filled once by the static block before any instance exists and shared by all instances.
     * getKeywords returns this same object, so entries put through it are seen by every caller.
     */
    private static final StringDictionary<Node2> keywords = new StringDictionary<Node2>();

    static {
        // Each entry maps the lowercase spelling used in style sheets to a shared keyword node
        // from CssValues.Keywords.
        keywords.put("auto", Keywords.AUTO);
        keywords.put("baseline", Keywords.BASELINE);
        keywords.put("before-edge", Keywords.BEFORE_EDGE);
        keywords.put("text-before-edge", Keywords.TEXT_BEFORE_EDGE);
        keywords.put("middle", Keywords.MIDDLE);
        keywords.put("central", Keywords.CENTRAL);
        keywords.put("after-edge", Keywords.AFTER_EDGE);
        keywords.put("text-after-edge", Keywords.TEXT_AFTER_EDGE);
        keywords.put("ideographic", Keywords.IDEOGRAPHIC);
        keywords.put("alphabetic", Keywords.ALPHABETIC);
        keywords.put("hanging", Keywords.HANGING);
        keywords.put("mathematical", Keywords.MATHEMATICAL);
    }

    @Override
    public String getName() {
        // The returned name must agree with the PropertyId returned by getSyntax, since both
        // identify the same property.
        return "alignment-adjust";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.ALIGNMENT_ADJUST;
    }

    @Override
    public StringDictionary<Node2> getKeywords() {
        return keywords;
    }
}
