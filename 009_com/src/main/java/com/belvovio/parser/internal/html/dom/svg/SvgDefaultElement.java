package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;

/**
 * Represents 'svg' elements which are not fully implemented.
 */
public class SvgDefaultElement extends SvgLinkingElement {

    /**
     * Adds nothing to SvgLinkingElement and only forwards the constructor arguments.
     */
    public SvgDefaultElement(QualifiedName qualifiedName, HtmlDocument document) {
        super(qualifiedName, document);
    }
}
