package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgFloatAttribute;
import com.belvovio.parser.internal.html.dom.svg.datatypes.FloatProperty;

/**
 * An SVG element with an 'offset' attribute.
 *
 */
public class SvgOffsetElement extends SvgElement {

    /**
     * The attribute wrapper is bound to this element under the name 'offset' and, being final,
     * serves every call to getOffset.
     */
    private final SvgFloatAttribute offset = new SvgFloatAttribute(this, "offset");

    /**
     * Initializes a new instance of the {@link SvgOffsetElement} class.
     *
     * @param qualifiedName The qualified name as {@link com.belvovio.parser.internal.html.dom.QualifiedName}.
     * @param ownerDocument The owner document as {@link com.belvovio.parser.internal.html.dom.HtmlDocument}.
     */
    public SvgOffsetElement(com.belvovio.parser.internal.html.dom.QualifiedName qualifiedName, com.belvovio.parser.internal.html.dom.HtmlDocument ownerDocument) {
        super(qualifiedName, ownerDocument);
    }

    /**
     * Gets the offset attribute.
     *
     * @return The offset as {@link FloatProperty}.
     */
    public FloatProperty getOffset() {
        // The cast expects the float attribute to yield a FloatProperty; a value of any other type
        // fails here with a ClassCastException.
        return (FloatProperty) offset.getValue();
    }
}
