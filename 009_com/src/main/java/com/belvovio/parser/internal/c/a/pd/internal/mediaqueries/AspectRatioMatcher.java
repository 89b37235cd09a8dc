/*
 * Evaluates an aspect-ratio media feature by comparing a ratio, parsed once from the feature
 * value, with the print surface's pixel width divided by its pixel height.
 */
package com.belvovio.parser.internal.c.a.pd.internal.mediaqueries;

import com.belvovio.parser.internal.html.dom.css.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.html.services.LayoutServices;
import com.belvovio.parser.internal.pdf.html.drawing.CssUnit;
import com.belvovio.parser.internal.c.a.pd.internal.mediafeatures.MediaFeature;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;

/**
 * Compares the ratio from the value with print surface width over print surface height, in
 * pixels.
 */
public class AspectRatioMatcher extends MediaFeature {
    /**
     * Both stay 0 when the value is not a list, which makes the ratio 0/0. That is NaN, which
     * equals nothing, so matches then returns false.
     */
    private float numerator;
    private float denominator;
    
    public AspectRatioMatcher(final String name, final CssValueBase value) {
        super(name, value);
        final CssValueList list = ValueConverter.<CssValueList>asType(value, CssValueList.class);
        if (list != null) {
            // Item 1 is the separator between the two numbers
            this.numerator = ((CssValue)list.item(0)).getFloatValue(1);
            this.denominator = ((CssValue)list.item(2)).getFloatValue(1);
        }
    }
    
    @Override
    public boolean matches(final LayoutServices env) {
        // Equality is exact on floats: 16/9 against a 1600 by 900 surface gives the same float and
        // matches, while 1601 by 900 does not.
        return this.numerator / this.denominator == (float)env.getPrintSurface().getWidth().convertTo(CssUnit.PX) / (float)env.getPrintSurface().getHeight().convertTo(CssUnit.PX);
    }
}
