/*
 * Creates a division element by passing its qualified name and owning document to HtmlElement,
 * with no added members.
 */
package com.belvovio.parser.internal.html;

/**
 * Represents a division tag (&lt;div&gt;).
 *
 **/
public class HtmlDivElement extends HtmlElement {
    public HtmlDivElement(com.belvovio.parser.internal.html.dom.QualifiedName name, com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.HtmlDocument document) {
        super(name, document);
    }
}
