package com.belvovio.parser.internal.html.dom.svg;

/**
 * A graphics element flagged as a container.
 *
 */
public class SvgDescElement extends SvgGraphicsElement {

    /**
     * Initializes a new instance of the {@link SvgDescElement} class.
     *
     * @param qualifiedName The qualified name as {@link com.belvovio.parser.internal.html.dom.QualifiedName}.
     * @param ownerDocument The owner document as {@link com.belvovio.parser.internal.html.dom.HtmlDocument}.
     */
    public SvgDescElement(com.belvovio.parser.internal.html.dom.QualifiedName qualifiedName, com.belvovio.parser.internal.html.dom.HtmlDocument ownerDocument) {
        super(qualifiedName, ownerDocument);
        // Adds the container flag to whatever the SvgGraphicsElement constructor set, which has
        // already run by this point.
        this.flags.setFlag(com.belvovio.parser.internal.html.dom.Node2.ElementFlags.CONTAINER, true);
    }
}
