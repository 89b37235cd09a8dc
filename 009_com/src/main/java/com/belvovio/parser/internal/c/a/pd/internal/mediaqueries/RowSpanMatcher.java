/*
 * Compares the layout engine's row span with the integer value. Zero, which is also the default of
 * the name-only constructor, means any positive span.
 */
package com.belvovio.parser.internal.c.a.pd.internal.mediaqueries;

import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.services.LayoutServices;

public class RowSpanMatcher extends IntegerValueMatcher {
    public RowSpanMatcher(final String name, final CssValueBase value) {
        super(name, value);
    }
    
    public RowSpanMatcher(final String name) {
        super(name, CssKeywords.NamedColors.ZERO);
    }
    
    @Override
    public boolean matches(final LayoutServices env) {
        // With value 0, a span of 2 matches and 0 does not; with value 2, only a span of exactly 2
        // matches.
        if (this.getValue() == 0) {
            return env.getLayoutEngine().getRowSpan() > this.getValue();
        }
        return env.getLayoutEngine().getRowSpan() == this.getValue();
    }
}
