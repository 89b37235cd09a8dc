/*
 * Keeps a style rule's order, selector value, declarations matrix and CSS text, with getters that
 * return the stored fields. Its CSS text is kept as a plain string, separate from the selector and
 * declarations.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssrules;

import com.belvovio.parser.internal.html.dom.css.CssRgbaValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class StyleRule extends CssValueBase {

    private int order;
    private CssRgbaValue selector;
    private TransformMatrix declarations;
    private String cssText;

    public StyleRule() {
        super(3);
    }

    public int getOrder() {
        return order;
    }

    public CssRgbaValue getSelector() {
        return selector;
    }

    public TransformMatrix getDeclarations() {
        return declarations;
    }

    public void setSelector(String selectionText) {
    }

    public void setProperty(String property, String value) {
    }

    public void addRule(int order, String name, String conditionText) {
    }

    @Override
    public String getCssText() {
        // Returns the string last passed to setCssText as is, or null before any call, without
        // building it from the selector or declarations.
        return cssText;
    }

    @Override
    public void setCssText(String cssText) {
        this.cssText = cssText;
    }
}
