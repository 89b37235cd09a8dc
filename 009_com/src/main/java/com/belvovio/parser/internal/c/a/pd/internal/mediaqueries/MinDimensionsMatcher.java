/*
 * Matches when both the print and the screen canvas, converted to DPI, are at least a threshold
 * read once from the feature value as a CssValue.
 */
package com.belvovio.parser.internal.c.a.pd.internal.mediaqueries;

import com.belvovio.parser.internal.html.dom.css.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.services.LayoutServices;
import com.belvovio.parser.internal.pdf.html.drawing.CssUnit;
import com.belvovio.parser.internal.c.a.pd.internal.mediafeatures.MediaFeature;

public class MinDimensionsMatcher extends MediaFeature {
    private final float threshold;
    
    public MinDimensionsMatcher(final String name, final CssValueBase value) {
        super(name, value);
        this.threshold = ((CssValue)value).getFloatValue(28);
    }
    
    @Override
    public boolean matches(final LayoutServices env) {
        // With threshold 150, canvases of 300 and 150 DPI match; a screen canvas of 96 DPI fails.
        return env.getPrintCanvas().convertTo(CssUnit.DPI) >= this.threshold && env.getScreenCanvas().convertTo(CssUnit.DPI) >= this.threshold;
    }
}
