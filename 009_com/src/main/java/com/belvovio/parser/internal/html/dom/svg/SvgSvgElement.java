package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.PreserveAspectRatioAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgRectAttribute;
import com.belvovio.parser.internal.html.dom.svg.datatypes.MatrixProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.TransformProperty;

/**
 * A graphics element with viewBox and preserveAspectRatio attributes.
 *
 */
public class SvgSvgElement extends SvgGraphicsElement {

    private final SvgRectAttribute viewBox = new SvgRectAttribute(this, "viewBox");
    /**
     * Both attribute wrappers are created after super() returns and before the flag assignments
     * below.
     */
    private final PreserveAspectRatioAttribute preserveAspectRatio = new PreserveAspectRatioAttribute(this);

    /**
     * Initializes a new instance of the {@link SvgSvgElement} class.
     *
     * @param qualifiedName The qualified name as {@link com.belvovio.parser.internal.html.dom.QualifiedName}.
     * @param ownerDocument The owner document as {@link com.belvovio.parser.internal.html.dom.HtmlDocument}.
     */
    public SvgSvgElement(com.belvovio.parser.internal.html.dom.QualifiedName qualifiedName, com.belvovio.parser.internal.html.dom.HtmlDocument ownerDocument) {
        super(qualifiedName, ownerDocument);
        // The element is both container and structural. SvgUseElement clears STRUCTURAL on the
        // clone of an svg element that it places into its shadow root.
        this.flags.setFlag(com.belvovio.parser.internal.html.dom.Node2.ElementFlags.CONTAINER, true);
        this.flags.setFlag(com.belvovio.parser.internal.html.dom.Node2.ElementFlags.STRUCTURAL, true);
    }

    /**
     * Gets the value of the viewBox attribute.
     *
     * @return The viewBox as {@link MatrixProperty}.
     */
    public MatrixProperty getViewBox() {
        // The cast expects a MatrixProperty; any other value type raises a ClassCastException.
        return (MatrixProperty) viewBox.getValue();
    }

    /**
     * Gets the value of the preserveAspectRatio attribute.
     *
     * @return The preserveAspectRatio as {@link TransformProperty}.
     */
    public TransformProperty getPreserveAspectRatio() {
        return (TransformProperty) preserveAspectRatio.getValue();
    }
}
