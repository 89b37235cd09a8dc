/*
 * Defines the inherited marker-start property: it is named marker-start, has the MARKER_START
 * kind, defaults to none and has none as the only keyword in its static table.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.html.dom.css.CssConstants.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.BaseValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;

public class MarkerStartProperty extends BaseValueResolver {
    /**
     * One map is shared by every instance and filled once at class load by the static block. The
     * block must stay after this declaration so that the map exists when put runs.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    @Override
    public String getPropertyName() {
        return "marker-start";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.MARKER_START;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getDefaultValue() {
        return CssKeywords.NONE;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    static {
        // Maps the identifier none to the same constant that getDefaultValue returns, so an
        // explicit none and the default are the same object.
        keywords.put("none", CssKeywords.NONE);
    }
}
