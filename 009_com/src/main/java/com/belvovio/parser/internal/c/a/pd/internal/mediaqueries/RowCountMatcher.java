/*
 * Compares the layout engine's getIndex() result with the integer value. Zero, which is also the
 * default of the name-only constructor, means any positive index.
 */
package com.belvovio.parser.internal.c.a.pd.internal.mediaqueries;

import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.services.LayoutServices;

public class RowCountMatcher extends IntegerValueMatcher {
    public RowCountMatcher(final String name, final CssValueBase value) {
        super(name, value);
    }
    
    public RowCountMatcher(final String name) {
        super(name, CssKeywords.NamedColors.ZERO);
    }
    
    @Override
    public boolean matches(final LayoutServices env) {
        // With value 0, an index of 4 matches and 0 does not; with value 4, only an index of
        // exactly 4 matches.
        if (this.getValue() == 0) {
            return env.getLayoutEngine().getIndex() > this.getValue();
        }
        return env.getLayoutEngine().getIndex() == this.getValue();
    }
}
