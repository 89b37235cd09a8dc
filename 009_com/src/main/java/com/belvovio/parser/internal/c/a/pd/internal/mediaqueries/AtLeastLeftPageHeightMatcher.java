/*
 * Matches when the feature's numeric value is at least the screen surface height in pixels,
 * reusing the ExactLeftPageHeightMatcher constructor.
 */
package com.belvovio.parser.internal.c.a.pd.internal.mediaqueries;

import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.services.LayoutServices;
import com.belvovio.parser.internal.pdf.html.drawing.CssUnit;

public class AtLeastLeftPageHeightMatcher extends ExactLeftPageHeightMatcher {
    public AtLeastLeftPageHeightMatcher(final String name, final CssValueBase value) {
        super(name, value);
    }
    
    @Override
    public boolean matches(final LayoutServices env) {
        // For example, a value of 800 matches a screen surface 768 pixels high.
        return this.getFactory().getNumericValue() >= env.getScreenSurface().getHeight().convertTo(CssUnit.PX);
    }
}
