/*
 * Declares ruby-overhang to the resolver base class: four keywords, inherited status, and NONE as
 * the initial value. An element without its own value takes its parent's.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssConstants.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.lookup.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;

public class RubyOverhangProperty extends ValueResolver {

    /**
     * This static map is shared by all instances and filled once in the static block. Keys start
     * and end map to the lowercase constants start and end.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    static {
        keywords.add("auto", NamedColors.AUTO);
        keywords.add("start", NamedColors.start);
        keywords.add("end", NamedColors.end);
        keywords.add("none", NamedColors.NONE);
    }

    @Override
    public String getName() {
        return "ruby-overhang";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.RUBY_OVERHANG;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        // The initial value is NONE rather than AUTO, although both are valid keywords here, so an
        // unset ruby-overhang is not the same as an explicit auto.
        return NamedColors.NONE;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }
}
