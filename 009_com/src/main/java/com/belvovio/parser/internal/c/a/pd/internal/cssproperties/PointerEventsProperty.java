/*
 * Declares pointer-events to the resolver base class: ten keywords mapped to NamedColors
 * constants, an initial value of VISIBLE_PAINTED, and inherited status. Because isInherited
 * returns true, an element without its own value takes its parent's.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssConstants.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.lookup.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;

public class PointerEventsProperty extends ValueResolver {

    /**
     * The static block fills this map once and every instance shares it. getKeywords hands back
     * this same map, not a copy. Keys mix camel case such as visiblePainted with plain words, and
     * each key maps to its own constant.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    static {
        keywords.add("visiblePainted", NamedColors.VISIBLE_PAINTED);
        keywords.add("visibleFill", NamedColors.VISIBLE_FILL);
        keywords.add("visibleStroke", NamedColors.VISIBLE_STROKE);
        keywords.add("visible", NamedColors.VISIBLE);
        keywords.add("painted", NamedColors.PAINTED);
        keywords.add("fill", NamedColors.FILL);
        keywords.add("stroke", NamedColors.STROKE);
        keywords.add("all", NamedColors.ALL);
        keywords.add("none", NamedColors.NONE);
        keywords.add("auto", NamedColors.AUTO);
    }

    @Override
    public String getName() {
        return "pointer-events";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.POINTER_EVENTS;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        return NamedColors.VISIBLE_PAINTED;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }
}
