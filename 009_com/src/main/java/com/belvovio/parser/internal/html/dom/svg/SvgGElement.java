package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.html.dom.Node2;

/**
 * An SVG element flagged as a structural group.
 *
 */
public class SvgGElement extends SvgElement {

    /**
     * Initializes a new instance of the {@link SvgGElement} class.
     *
     * @param qualifiedName The qualified name as {@link com.belvovio.parser.internal.html.dom.QualifiedName}.
     * @param ownerDocument The owner document as {@link com.belvovio.parser.internal.html.dom.HtmlDocument}.
     */
    public SvgGElement(com.belvovio.parser.internal.html.dom.QualifiedName qualifiedName, com.belvovio.parser.internal.html.dom.HtmlDocument ownerDocument) {
        super(qualifiedName, ownerDocument);
        // The element is marked structural and group but not container, whereas svg is marked
        // container and structural.
        this.flags.setFlag(Node2.ElementFlags.STRUCTURAL, true);
        this.flags.setFlag(Node2.ElementFlags.GROUP, true);
    }
}
