/*
 * Stores a rule's CSS text as a plain string; setCssText keeps it unchanged and getCssText returns
 * it, null until set.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssrules;

import com.belvovio.parser.internal.html.dom.css.AbstractCssRule;

/**
 * Holds the CSS text of a rule.
 */
public class TextHolder extends AbstractCssRule {

    private String text;

    @Override
    public String getCssText() {
        return text;
    }

    @Override
    public void setCssText(String cssText) {
        this.text = cssText;
    }
}
