/*
 * Holds four final CSS values for the top, right, bottom and left edges, taken in that constructor
 * order; each getter returns exactly the object passed in, so a null edge stays null.
 */
package com.belvovio.parser.internal.html.dom.css;

import com.belvovio.parser.internal.html.dom.EventDispatcher;

public class CssRectValue extends EventDispatcher {

    private final CssValue top;
    private final CssValue right;
    private final CssValue bottom;
    private final CssValue left;

    public CssRectValue(CssValue top, CssValue right, CssValue bottom, CssValue left) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

    public CssValue getTop() {
        return this.top;
    }

    public CssValue getRight() {
        return this.right;
    }

    public CssValue getBottom() {
        return this.bottom;
    }

    public CssValue getLeft() {
        return this.left;
    }
}
