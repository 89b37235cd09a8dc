package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.propertytypes.CssValueType;

/**
 * The drop-initial-after-align CSS property.
 */
public class DropInitialAfterAlignProperty extends ValueResolver {
    /**
     * Shared by all instances and filled once when the class loads. getKeywords returns this same
     * map.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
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
        // These are the same keywords as drop-initial-before-align, except "caps-height", which
        // this map lacks.
        keywords.put("mathematical", CssKeywords.NamedColors.MATHEMATICAL);
    }


    /**
     * Gets the property name.
     *
     * @return the property name
     */
    @Override
    public String getPropertyName() {
        return "drop-initial-after-align";
    }

    /**
     * Gets the type of the value.
     *
     * @return the value type
     */
    @Override
    public CssValueType getValueType() {
        return CssValueType.DROP_INITIAL_AFTER_ALIGN;
    }

    /**
     * Checks if is inherited.
     *
     * @return true, if is inherited
     */
    @Override
    public boolean isInherited() {
        // Not inherited, so an element without its own value gets the initial value rather than
        // its parent's.
        return false;
    }

    /**
     * Gets the initial value.
     *
     * @return the initial value
     */
    @Override
    public CssValueBase getInitialValue() {
        // The initial value is the "baseline" constant, the first entry in the map. Before-align
        // starts at "caps-height" instead, so the two properties are not interchangeable.
        return CssKeywords.NamedColors.BASELINE;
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
