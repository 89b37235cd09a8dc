package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.propertytypes.CssValueType;

/**
 * The direction CSS property.
 */
public class DirectionProperty extends ValueResolver {
    /**
     * Shared by all instances and filled once when the class loads. getKeywords returns this same
     * map.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.put("ltr", CssKeywords.NamedColors.LTR);
        keywords.put("rtl", CssKeywords.NamedColors.RTL);
    }


    /**
     * Gets the property name.
     *
     * @return the property name
     */
    @Override
    public String getPropertyName() {
        return "direction";
    }

    /**
     * Gets the type of the value.
     *
     * @return the value type
     */
    @Override
    public CssValueType getValueType() {
        return CssValueType.DIRECTION;
    }

    /**
     * Checks if is inherited.
     *
     * @return true, if is inherited
     */
    @Override
    public boolean isInherited() {
        // Returning true lets an element without its own value take its parent's direction.
        return true;
    }

    /**
     * Gets the initial value.
     *
     * @return the initial value
     */
    @Override
    public CssValueBase getInitialValue() {
        // The initial value is the constant mapped from "ltr", so an unset direction reads as
        // left-to-right.
        return CssKeywords.NamedColors.LTR;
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
