/*
 * Matches when both the screen and the print canvas, converted to DPI, are at most a threshold
 * read once from a ResolutionValue.
 */
package com.belvovio.parser.internal.c.a.pd.internal.mediaqueries;

import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.services.LayoutServices;
import com.belvovio.parser.internal.pdf.html.drawing.CssUnit;
import com.belvovio.parser.internal.c.a.pd.internal.values.ResolutionValue;
import com.belvovio.parser.internal.c.a.pd.internal.mediafeatures.MediaFeature;

public class MaxDimensionsMatcher extends MediaFeature {
    private final float threshold;
    
    public MaxDimensionsMatcher(final String name, final CssValueBase value) {
        super(name, value);
        this.threshold = ((ResolutionValue)value).getFloatValue(28);
    }
    
    @Override
    public boolean matches(final LayoutServices env) {
        // With threshold 300, canvases of 96 and 300 DPI match, while a print canvas of 600 DPI
        // does not.
        return env.getScreenCanvas().convertTo(CssUnit.DPI) <= this.threshold && env.getPrintCanvas().convertTo(CssUnit.DPI) <= this.threshold;
    }
}
