/*
 * Matches when the layout engine's getIndex() result is greater than or equal to the integer held
 * by IntegerValueMatcher; for example, index 3 matches a value of 2.
 */
package com.belvovio.parser.internal.c.a.pd.internal.mediaqueries;

import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.services.LayoutServices;

public class ColumnCountAtLeastMatcher extends IntegerValueMatcher {
    public ColumnCountAtLeastMatcher(final String name, final CssValueBase value) {
        super(name, value);
    }
    
    @Override
    public boolean matches(final LayoutServices env) {
        return env.getLayoutEngine().getIndex() >= this.getValue();
    }
}
