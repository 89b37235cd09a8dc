/*
 * Matches when the feature's numeric value is at most the print surface width in pixels, reusing
 * the ExactRightPageWidthMatcher constructor.
 */
package com.belvovio.parser.internal.c.a.pd.internal.mediaqueries;

import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.services.LayoutServices;
import com.belvovio.parser.internal.pdf.html.drawing.CssUnit;

public class AtMostRightPageWidthMatcher extends ExactRightPageWidthMatcher {
    public AtMostRightPageWidthMatcher(final String name, final CssValueBase value) {
        super(name, value);
    }
    
    @Override
    public boolean matches(final LayoutServices env) {
        // For example, a value of 700 matches a print surface 816 pixels wide.
        return this.getFactory().getNumericValue() <= env.getPrintSurface().getWidth().convertTo(CssUnit.PX);
    }
}
