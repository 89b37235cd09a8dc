/*
 * Media feature that matches while the layout engine width is at most the matcher's value. An
 * equal width matches, so a width of 768 matches a value of 768.
 */
package com.belvovio.parser.internal.c.a.pd.internal.mediaqueries;

import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.services.LayoutServices;

public class MaxWidthFeature extends IntegerValueMatcher {
    public MaxWidthFeature(String name, CssValueBase cssValue) {
        super(name, cssValue);
    }

    @Override
    public boolean matches(LayoutServices layoutService) {
        return (layoutService.getLayoutEngine().getWidth() <= getValue());
    }
}
