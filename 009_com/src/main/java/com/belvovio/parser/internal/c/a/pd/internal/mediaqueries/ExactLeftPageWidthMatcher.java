/*
 * Matches when the feature's numeric value equals the screen surface width in pixels; the at-least
 * and at-most left width matchers extend this class and override matches.
 */
package com.belvovio.parser.internal.c.a.pd.internal.mediaqueries;

import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.services.LayoutServices;
import com.belvovio.parser.internal.pdf.html.drawing.CssUnit;

public class ExactLeftPageWidthMatcher extends FeatureCondition {
    public ExactLeftPageWidthMatcher(final String name, final CssValueBase value) {
        super(name, value);
    }
    
    @Override
    public boolean matches(final LayoutServices env) {
        // The comparison is exact, so 799.5 does not match 800.
        return this.getFactory().getNumericValue() == env.getScreenSurface().getWidth().convertTo(CssUnit.PX);
    }
}
