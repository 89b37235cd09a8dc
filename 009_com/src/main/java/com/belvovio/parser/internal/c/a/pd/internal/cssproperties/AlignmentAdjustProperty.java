/*
 * Describes the alignment-adjust property on top of CssKeywordPropertyBase rather than
 * ValueResolver. It supplies the name, the type tag, a non-inherited flag, auto as the initial
 * value and a table of twelve baseline and edge keywords. No resolution step is overridden, so the
 * base class does all parsing and computing from these answers.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.propertytypes.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.util.KeywordMap;

public class AlignmentAdjustProperty extends CssKeywordPropertyBase {
    /**
     * Filled once by the static block when the class loads; every instance returns this same map
     * from getKeywords.
     */
    private static KeywordMap<CssValueBase> keywordMap = new KeywordMap<>(CssValueBase.class);

    static {
        keywordMap.put("auto", CssKeywords.NamedColors.auto);
        keywordMap.put("baseline", CssKeywords.NamedColors.baseline);
        keywordMap.put("before-edge", CssKeywords.NamedColors.beforeEdge);
        keywordMap.put("text-before-edge", CssKeywords.NamedColors.textBeforeEdge);
        keywordMap.put("middle", CssKeywords.NamedColors.middle);
        keywordMap.put("central", CssKeywords.NamedColors.central);
        keywordMap.put("after-edge", CssKeywords.NamedColors.afterEdge);
        keywordMap.put("text-after-edge", CssKeywords.NamedColors.textAfterEdge);
        keywordMap.put("ideographic", CssKeywords.NamedColors.ideographic);
        keywordMap.put("alphabetic", CssKeywords.NamedColors.alphabetic);
        keywordMap.put("hanging", CssKeywords.NamedColors.hanging);
        keywordMap.put("mathematical", CssKeywords.NamedColors.mathematical);
    }

    @Override
    public String getName() {
        return "alignment-adjust";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.ALIGNMENT_ADJUST;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        // auto is both the default and one of the accepted keywords, so omitting the property and
        // writing auto give the same value object.
        return CssKeywords.NamedColors.auto;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywordMap;
    }
}
