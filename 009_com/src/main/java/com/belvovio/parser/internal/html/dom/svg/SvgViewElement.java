package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.ZoomAndPanAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.PreserveAspectRatioAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgRectAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgTokenListAttribute;
import com.belvovio.parser.internal.html.dom.svg.datatypes.MatrixProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgStringList;
import com.belvovio.parser.internal.html.dom.svg.datatypes.TransformProperty;

/**
 * An SVG element with zoom-and-pan, viewTarget, preserveAspectRatio and viewBox attributes.
 *
 */
public class SvgViewElement extends SvgElement {

    /**
     * The zoom-and-pan attribute is held in a field named currentView and is exposed through
     * getCurrentView and setCurrentView.
     */
    private final ZoomAndPanAttribute currentView = new ZoomAndPanAttribute(this);
    private final SvgTokenListAttribute viewTarget = new SvgTokenListAttribute(this, "viewTarget");
    private final PreserveAspectRatioAttribute preserveAspectRatio = new PreserveAspectRatioAttribute(this);
    private final SvgRectAttribute viewBox = new SvgRectAttribute(this, "viewBox");

    /**
     * Initializes a new instance of the {@link SvgViewElement} class.
     *
     * @param qualifiedName The qualified name as {@link com.belvovio.parser.internal.html.dom.QualifiedName}.
     * @param ownerDocument The owner document as {@link com.belvovio.parser.internal.html.dom.HtmlDocument}.
     */
    public SvgViewElement(com.belvovio.parser.internal.html.dom.QualifiedName qualifiedName, com.belvovio.parser.internal.html.dom.HtmlDocument ownerDocument) {
        super(qualifiedName, ownerDocument);
    }

    /**
     * Gets the value of the viewBox attribute.
     *
     * @return The viewBox as {@link MatrixProperty}.
     */
    public MatrixProperty getViewBox() {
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

    /**
     * Gets the zoom-and-pan value.
     *
     * @return The zoom-and-pan value.
     */
    public int getCurrentView() {
        // Unboxes the attribute value; a null value throws a NullPointerException and a
        // non-Integer value throws a ClassCastException.
        return (Integer) currentView.getValue();
    }

    public void setCurrentView(int view) {
        // The int argument is autoboxed before it is handed to the attribute wrapper.
        currentView.setValue(view);
    }

    /**
     * Gets the viewTarget attribute.
     *
     * @return The viewTarget as {@link SvgStringList}.
     */
    public SvgStringList getViewTarget() {
        // The cast expects the viewTarget token-list attribute to yield an SvgStringList.
        return (SvgStringList) viewTarget.getValue();
    }
}
