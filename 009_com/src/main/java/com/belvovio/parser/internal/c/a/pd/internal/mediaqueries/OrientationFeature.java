/*
 * Media feature whose match depends only on whether scripting is enabled in the layout services,
 * not on any screen dimension.
 */
package com.belvovio.parser.internal.c.a.pd.internal.mediaqueries;

import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.services.LayoutServices;

public class OrientationFeature extends IntegerValueMatcher {
    public OrientationFeature(String name, CssValueBase cssValue) {
        super(name, cssValue);
    }

    /**
     * Uses CssKeywords.NamedColors.DEFAULT_FEATURE_VALUE as the value when none is given.
     */
    public OrientationFeature(String name) {
        super(name, CssKeywords.NamedColors.DEFAULT_FEATURE_VALUE);
    }

    @Override
    public boolean matches(LayoutServices layoutService) {
        // A value of 1 matches with scripting on, and a value of 0 matches with scripting off. Any
        // other value never matches.
        return ((getValue() == 1 && layoutService.isScriptingEnabled()) || (getValue() == 0 && !layoutService.isScriptingEnabled()));
    }
}
