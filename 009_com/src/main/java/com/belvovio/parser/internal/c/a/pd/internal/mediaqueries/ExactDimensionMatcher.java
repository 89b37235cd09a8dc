/*
 * Matches a resolution feature only when the screen and print canvases are equal and the screen
 * canvas, converted to DPI, equals the threshold exactly.
 */
package com.belvovio.parser.internal.c.a.pd.internal.mediaqueries;

import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.services.LayoutServices;
import com.belvovio.parser.internal.pdf.html.drawing.CssUnit;
import com.belvovio.parser.internal.pdf.html.drawing.FixedLength;
import com.belvovio.parser.internal.c.a.pd.internal.values.ResolutionValue;
import com.belvovio.parser.internal.c.a.pd.internal.mediafeatures.MediaFeature;

public class ExactDimensionMatcher extends MediaFeature {
    private final float threshold;
    
    public ExactDimensionMatcher(final String name, final CssValueBase value) {
        super(name, value);
        // The value must be a ResolutionValue or the cast throws ClassCastException; the threshold
        // is read once, here.
        this.threshold = ((ResolutionValue)value).getFloatValue(28);
    }
    
    @Override
    public boolean matches(final LayoutServices env) {
        if (FixedLength.areEqual(env.getScreenCanvas(), env.getPrintCanvas())) {
            return env.getScreenCanvas().convertTo(CssUnit.DPI) == this.threshold;
        }
        // Unequal canvases never match, whatever the threshold.
        return false;
    }
}
