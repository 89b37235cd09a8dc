package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.propertytypes.CssValueType;

/**
 * The dominant-baseline CSS property.
 */
public class DominantBaselineProperty extends ValueResolver {
    /**
     * Shared by all instances and filled once when the class loads. getKeywords returns this same
     * map.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.put("auto", CssKeywords.NamedColors.AUTO);
        keywords.put("use-script", CssKeywords.NamedColors.USE_SCRIPT);
        // "no-change" and "reset-size" are stored as plain keyword constants. Nothing in this
        // class resolves them against the parent.
        keywords.put("no-change", CssKeywords.NamedColors.noChange);
        keywords.put("reset-size", CssKeywords.NamedColors.resetSize);
        keywords.put("alphabetic", CssKeywords.NamedColors.ALPHABETIC);
        keywords.put("hanging", CssKeywords.NamedColors.HANGING);
        keywords.put("ideographic", CssKeywords.NamedColors.IDEOGRAPHIC);
        keywords.put("mathematical", CssKeywords.NamedColors.MATHEMATICAL);
        keywords.put("central", CssKeywords.NamedColors.CENTRAL);
        keywords.put("middle", CssKeywords.NamedColors.MIDDLE);
        keywords.put("text-after-edge", CssKeywords.NamedColors.TEXT_AFTER_EDGE);
        keywords.put("text-before-edge", CssKeywords.NamedColors.TEXT_BEFORE_EDGE);
    }


    /**
     * Gets the property name.
     *
     * @return the property name
     */
    @Override
    public String getPropertyName() {
        return "dominant-baseline";
    }

    /**
     * Gets the type of the value.
     *
     * @return the value type
     */
    @Override
    public CssValueType getValueType() {
        return CssValueType.DOMINANT_BASELINE;
    }

    /**
     * Checks if is inherited.
     *
     * @return true, if is inherited
     */
    @Override
    public boolean isInherited() {
        // Not inherited, so an element without its own value gets "auto" rather than its parent's
        // baseline.
        return false;
    }

    /**
     * Gets the initial value.
     *
     * @return the initial value
     */
    @Override
    public CssValueBase getInitialValue() {
        // The initial value is the constant "auto" maps to, the first key in the map.
        return CssKeywords.NamedColors.AUTO;
    }

    /**
     * Gets the keywords.
     *
     * @return the keywords
     */
    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }
}
