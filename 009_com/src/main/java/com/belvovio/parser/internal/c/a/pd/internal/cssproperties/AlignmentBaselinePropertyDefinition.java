/*
 * Defines the alignment-baseline property for the value resolver. It is not inherited, it starts
 * at the baseline keyword, and it recognises a fixed table of twelve keyword spellings, each
 * mapped to a shared constant.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class AlignmentBaselinePropertyDefinition extends ValueResolver {
    /**
     * The map is shared by every instance and filled once, when the class loads, by the static
     * block below, so getKeywords always returns this same map.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap(CssValueBase.class);

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        // This is the same constant that the keyword "baseline" maps to, so an unset property and
        // an explicit baseline resolve to one object.
        return CssKeywords.NamedColors.BASELINE;
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.ALIGNMENT_BASELINE;
    }

    @Override
    public String getPropertyName() {
        return  "alignment-baseline";
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    static {
        // Each key is the CSS spelling to match, and its value is the constant the resolver yields
        // for it.
        keywords.put("baseline", CssKeywords.NamedColors.BASELINE);
        keywords.put("use-script", CssKeywords.NamedColors.USE_SCRIPT);
        keywords.put("before-edge", CssKeywords.NamedColors.BEFORE_EDGE);
        keywords.put("text-before-edge", CssKeywords.NamedColors.TEXT_BEFORE_EDGE);
        keywords.put("after-edge", CssKeywords.NamedColors.AFTER_EDGE);
        keywords.put("text-after-edge", CssKeywords.NamedColors.TEXT_AFTER_EDGE);
        keywords.put("central", CssKeywords.NamedColors.CENTRAL);
        keywords.put("middle", CssKeywords.NamedColors.MIDDLE);
        keywords.put("ideographic", CssKeywords.NamedColors.IDEOGRAPHIC);
        keywords.put("alphabetic", CssKeywords.NamedColors.ALPHABETIC);
        keywords.put("hanging", CssKeywords.NamedColors.HANGING);
        keywords.put("mathematical", CssKeywords.NamedColors.MATHEMATICAL);
    }
}
