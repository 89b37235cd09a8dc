/*
 * Creates a directory-list element by passing its qualified name and owning document to
 * HtmlElement, with no added members.
 */
package com.belvovio.parser.internal.html;

/**
 * Represents a directory list tag (&lt;dir&gt;).
 *
 **/
public class HtmlDirectoryElement extends HtmlElement {
    public HtmlDirectoryElement(com.belvovio.parser.internal.html.dom.QualifiedName name, com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.HtmlDocument document) {
        super(name, document);
    }
}
