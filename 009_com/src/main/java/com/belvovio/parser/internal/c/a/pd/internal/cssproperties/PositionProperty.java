/*
 * Declares the position property to the resolver base class: four keywords, no inheritance, and
 * STATIC as the starting value.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssConstants.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.lookup.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;

public class PositionProperty extends ValueResolver {

    /**
     * This static map is shared by all instances and filled once in the static block below.
     * getKeywords returns it directly, so an entry added to it would affect every
     * PositionProperty.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    static {
        keywords.add("static", NamedColors.STATIC);
        keywords.add("relative", NamedColors.RELATIVE);
        keywords.add("absolute", NamedColors.ABSOLUTE);
        keywords.add("fixed", NamedColors.FIXED);
    }

    @Override
    public String getName() {
        return "position";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.POSITION;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        // The initial value is the same constant the map stores for "static", so an unset position
        // and an explicit static resolve to the same object.
        return NamedColors.STATIC;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }
}
