/*
 * An unrecognised CSS rule that keeps its text as given: setCssText stores the string unchanged
 * and getCssText returns it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

import com.belvovio.parser.internal.html.dom.css.CssUnknownRule;

public class InlineStyle extends CssRule implements CssUnknownRule {

    private String cssText;

    public InlineStyle(StyleSheet styleSheet, com.belvovio.parser.internal.html.dom.css.CssRule parent) {
        super(styleSheet, parent, (short) 2);
    }

    @Override
    public String getCssText() {
        // Null until setCssText has been called.
        return cssText;
    }

    @Override
    public void setCssText(String value) {
        cssText = value;
    }
}
