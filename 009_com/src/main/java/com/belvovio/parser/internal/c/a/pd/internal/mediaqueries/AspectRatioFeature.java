/*
 * Media feature that matches when a ratio given as a value list equals the screen surface's width
 * divided by its height, with both sides measured in pixels.
 */
package com.belvovio.parser.internal.c.a.pd.internal.mediaqueries;

import com.belvovio.parser.internal.html.dom.css.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.pdf.html.drawing.CssUnit;
import com.belvovio.parser.internal.html.services.LayoutServices;
import com.belvovio.parser.internal.c.a.pd.internal.mediafeatures.MediaFeature;
import com.belvovio.parser.internal.c.a.pd.internal.util.ValueConverter;

public class AspectRatioFeature extends MediaFeature {
    private float numerator;

    private float denominator;

    public AspectRatioFeature(String name, CssValueBase cssValue) {
        super(name, cssValue);
        // Only a list value is read: item 0 becomes the numerator and item 2 the denominator, and
        // item 1 is skipped. For any other value both fields stay 0, so matches computes 0/0,
        // which is NaN and never equal to anything.
        CssValueList ratio = ValueConverter.tryCast(cssValue, CssValueList.class);
        if (ratio != null) {
            this.numerator = ((CssValue) ratio.item(0)).getFloatValue(1);
            this.denominator = ((CssValue) ratio.item(2)).getFloatValue(1);
        }
    }

    @Override
    public boolean matches(LayoutServices layoutService) {
        // This is an exact float comparison. A ratio of 16/9 matches a 1920 by 1080 px screen
        // because both divisions round to the same float.
        return (this.numerator / this.denominator == (float) layoutService.getScreenSurface().getWidth().getValue(CssUnit.PX) / (float) layoutService.getScreenSurface().getHeight().getValue(CssUnit.PX));
    }
}
