/*
 * Creates a definition-list element by passing its qualified name and owning document to
 * HtmlElement, with no added members.
 */
package com.belvovio.parser.internal.html;

/**
 * Represents a definition list tag (&lt;dl&gt;).
 *
 **/
public class HtmlDListElement extends HtmlElement {
    public HtmlDListElement(com.belvovio.parser.internal.html.dom.QualifiedName name, com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.HtmlDocument document) {
        super(name, document);
    }
}
