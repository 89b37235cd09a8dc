/*
 * Declares ruby-align to the resolver base class: seven keywords, inherited status, and AUTO as
 * the initial value. Because isInherited returns true, an element without its own ruby-align takes
 * its parent's.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssConstants.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.lookup.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;

public class RubyAlignProperty extends ValueResolver {

    /**
     * This static map is shared by all instances and filled once at class load. Hyphenated keys
     * such as distribute-letter map to camel-case constants like distributeLetter. getKeywords
     * returns the map itself.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    static {
        keywords.add("auto", NamedColors.AUTO);
        keywords.add("left", NamedColors.LEFT);
        keywords.add("center", NamedColors.CENTER);
        keywords.add("right", NamedColors.RIGHT);
        keywords.add("distribute-letter", NamedColors.distributeLetter);
        keywords.add("distribute-space", NamedColors.distributeSpace);
        keywords.add("line-edge", NamedColors.lineEdge);
    }

    @Override
    public String getName() {
        return "ruby-align";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.RUBY_ALIGN;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        // AUTO is also the first keyword entry, so an unset ruby-align equals an explicit auto.
        return NamedColors.AUTO;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }
}
