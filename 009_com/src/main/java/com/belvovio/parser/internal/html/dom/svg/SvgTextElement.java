package com.belvovio.parser.internal.html.dom.svg;

/**
 * A text positioning element flagged as text content.
 *
 */
public class SvgTextElement extends SvgTextPositioningElement {

    /**
     * Initializes a new instance of the {@link SvgTextElement} class.
     *
     * @param qualifiedName The qualified name as {@link com.belvovio.parser.internal.html.dom.QualifiedName}.
     * @param ownerDocument The owner document as {@link com.belvovio.parser.internal.html.dom.HtmlDocument}.
     */
    public SvgTextElement(com.belvovio.parser.internal.html.dom.QualifiedName qualifiedName, com.belvovio.parser.internal.html.dom.HtmlDocument ownerDocument) {
        super(qualifiedName, ownerDocument);
        // Sets the same text-content and text-block flags as tspan, after the positioning
        // attribute fields have been initialized.
        this.flags.setFlag(com.belvovio.parser.internal.html.dom.Node2.ElementFlags.TEXT_CONTENT, true);
        this.flags.setFlag(com.belvovio.parser.internal.html.dom.Node2.ElementFlags.TEXT_BLOCK, true);
    }
}
