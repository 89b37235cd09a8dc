package com.belvovio.parser.internal.html.dom.css;

import com.belvovio.parser.internal.c.a.pd.internal.html.dom.views.NodeView;
import com.belvovio.parser.internal.html.dom.HtmlElement;

/**
 * The CssStyleComputer is used to extract the Computed Styles for a specified element.
 */
public interface CssStyleComputer extends NodeView {
    /**
     * Returns the computed styles for the given element as a declaration block.
     */
    CssStyleDeclaration getComputedStyle(HtmlElement element);
}
