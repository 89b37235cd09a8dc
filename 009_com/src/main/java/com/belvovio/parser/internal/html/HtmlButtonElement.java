/*
 * Creates a button element by passing its qualified name and owning document to HtmlElement, and
 * adds no members.
 */
package com.belvovio.parser.internal.html;

public class HtmlButtonElement extends HtmlElement {
    public HtmlButtonElement(com.belvovio.parser.internal.html.dom.QualifiedName name, com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.HtmlDocument document) {
        super(name, document);
    }
}
