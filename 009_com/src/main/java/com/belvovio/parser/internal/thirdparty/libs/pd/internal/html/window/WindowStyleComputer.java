/*
 * Acts as a CssStyleComputer built on an HtmlBodyElement for a given HtmlDocument. Both style
 * lookups delegate straight to the element passed in, so no style is computed in this class
 * itself.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.html.window;

import com.belvovio.parser.internal.c.a.pd.internal.window.HtmlBodyElement;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.css.CssStyleComputer;
import com.belvovio.parser.internal.html.dom.css.CssStyleDeclaration;
import com.belvovio.parser.internal.html.dom.HtmlElement;

/**
 * The WindowStyleComputer object
 */
public class WindowStyleComputer extends HtmlBodyElement implements CssStyleComputer
{
    /**
     * Create new instance of WindowStyleComputer
     *
     * @param document - Html document
     */
    public WindowStyleComputer(HtmlDocument document)
    {
        super(document);
    }

    @Override
    public CssStyleDeclaration getComputedStyle(HtmlElement element)
    {
        // Returns whatever the element reports; a null element throws NullPointerException here.
        return element.getComputedStyle();
    }

    public CssStyleDeclaration getPseudoStyle(HtmlElement element, String pseudoElt)
    {
        // pseudoElt is passed through unchanged, with no check on its value.
        return element.getComputedStyleOf(pseudoElt);
    }
}
