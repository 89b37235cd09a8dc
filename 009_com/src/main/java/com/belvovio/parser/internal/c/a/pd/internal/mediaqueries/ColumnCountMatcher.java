/*
 * Compares the layout engine's column count with the integer value. Zero, which is also the
 * default of the name-only constructor, means any positive count.
 */
package com.belvovio.parser.internal.c.a.pd.internal.mediaqueries;

import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.services.LayoutServices;

public class ColumnCountMatcher extends IntegerValueMatcher {
    public ColumnCountMatcher(final String name, final CssValueBase value) {
        super(name, value);
    }
    
    public ColumnCountMatcher(final String name) {
        super(name, CssKeywords.NamedColors.ZERO);
    }
    
    @Override
    public boolean matches(final LayoutServices env) {
        // With value 0, three columns match and zero columns do not; with value 2, only exactly
        // two columns match.
        if (this.getValue() == 0) {
            return env.getLayoutEngine().getColumnCount() > this.getValue();
        }
        return env.getLayoutEngine().getColumnCount() == this.getValue();
    }
}
