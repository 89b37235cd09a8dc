package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.propertybase.AngleKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.propertytypes.CssValueType;

/**
 * The elevation CSS property.
 */
public class ElevationProperty extends AngleKeywordPropertyBase {
    /**
     * Holds the keyword form of the value. It is shared by all instances, filled once when the
     * class loads, and returned by getKeywords.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.put("below", CssKeywords.NamedColors.BELOW);
        keywords.put("level", CssKeywords.NamedColors.LEVEL);
        keywords.put("above", CssKeywords.NamedColors.ABOVE);
        keywords.put("higher", CssKeywords.NamedColors.HIGHER);
        // "higher" and "lower" are kept as their own constants. No relative step is computed in
        // this class.
        keywords.put("lower", CssKeywords.NamedColors.LOWER);
    }


    /**
     * Gets the property name.
     *
     * @return the property name
     */
    @Override
    public String getPropertyName() {
        return "elevation";
    }

    /**
     * Gets the type of the value.
     *
     * @return the value type
     */
    @Override
    public CssValueType getValueType() {
        return CssValueType.ELEVATION;
    }

    /**
     * Checks if is inherited.
     *
     * @return true, if is inherited
     */
    @Override
    public boolean isInherited() {
        return true;
    }

    /**
     * Gets the initial value.
     *
     * @return the initial value
     */
    @Override
    public CssValueBase getInitialValue() {
        // The initial value is the constant "level" maps to. Because the property is inherited, an
        // unset element takes its parent's elevation before this applies.
        return CssKeywords.NamedColors.LEVEL;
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
