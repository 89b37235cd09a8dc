/*
 * Models an svg element: its x, y, width, height, viewBox and preserveAspectRatio attributes, a
 * zoom-and-pan integer, a zoom factor, a current translate point and a fallback AnimatedValue that
 * holds display state and opacity. Reads of display and opacity go through getOwnerSvg, which
 * defers to the nearest viewport element and uses this element's fallback only when there is none.
 * Writes to that fallback, and to zoom, happen only when getSvgRoot() returns null. The element
 * also offers factories for fresh SVG datatype objects, an id lookup among its elements and event
 * creation through the owner document.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.shaded.lib.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.events.Event;
import com.belvovio.parser.internal.html.dom.ElementFlags;
import com.belvovio.parser.internal.html.dom.svg.datatypes.MatrixProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgAngle;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgLength;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgMatrix;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgNumber;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgPoint;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgRect;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgTransform;
import com.belvovio.parser.internal.html.dom.svg.datatypes.TransformProperty;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal.NodeIterator;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.IdFilter;
import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.ZoomAndPanAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.PreserveAspectRatioAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgRectAttribute;

/**
 * Represents 'svg' element
 */
public class SvgRootElement extends SvgGraphicsElement {
    /**
     * Built from the document's getContext2(). It carries both the enabled flag that isDisplayed
     * reads and the value that getOpacity reads, but only when no nearest viewport element exists.
     */
    private final AnimatedValue fallbackStyle;
    private final ZoomAndPanAttribute integerProperty;
    private final SvgClampedAttribute x;
    private final SvgClampedAttribute y;
    private final SvgClampedAttribute width;
    private final SvgClampedAttribute height;
    private final SvgRectAttribute viewBox;
    private final PreserveAspectRatioAttribute preserveAspectRatio;

    public SvgRootElement(QualifiedName qualifiedName, HtmlDocument document) {
        super(qualifiedName, document);

        this.fallbackStyle = new AnimatedValue(document.getContext2());
        this.integerProperty = new ZoomAndPanAttribute(this);

        this.x = new SvgClampedAttribute(this, "x", 1);
        this.y = new SvgClampedAttribute(this, "y", 1);
        // Width and height fall back to "100%", while x and y use the shorter constructor with no
        // fallback string.
        this.width = new SvgClampedAttribute(this, "width", "100%", true, 1);
        this.height = new SvgClampedAttribute(this, "height", "100%", true, 1);

        this.viewBox = new SvgRectAttribute(this, "viewBox");
        this.preserveAspectRatio = new PreserveAspectRatioAttribute(this);

        // Set through the private setter, which is the only writer, so currentTranslate is never
        // null after construction.
        this.setCurrentTranslate(new SvgPoint(0f, 0f));

        this.flags.setFlag(ElementFlags.SVG_ROOT, true);
    }

    @Override
    public AnimatedValue getOwnerSvg() {
        SvgElement nearest = this.getNearestViewportElement();

        return nearest == null ? this.fallbackStyle : nearest.getOwnerSvg();
    }

    public NodeProperty getX4() {
        return (NodeProperty) this.x.getValue5();
    }

    public NodeProperty getY4() {
        return (NodeProperty) this.y.getValue5();
    }

    public NodeProperty getWidth() {
        return (NodeProperty) this.width.getValue5();
    }

    public NodeProperty getHeight() {
        return (NodeProperty) this.height.getValue5();
    }

    /**
     * Starts at 1. For example, setZoom(2) with getSvgRoot() null makes getZoom return 2; with a
     * non-null getSvgRoot() the call is ignored and getZoom returns 1 whatever is stored.
     */
    private float zoom = 1f;

    public float getZoom() {
        return getSvgRoot() != null ? 1f : zoom;
    }

    public void setZoom(float value) {
        if (getSvgRoot() != null)
            return;

        zoom = value;
    }

    private SvgPoint currentTranslate;

    /**
     * Returns the stored instance itself, so changes a caller makes to the point are seen by later
     * calls.
     */
    public SvgPoint getCurrentTranslate() {
        return this.currentTranslate;
    }

    private void setCurrentTranslate(SvgPoint value) {
        currentTranslate = value;
    }

    /**
     * enableDisplay, disableDisplay and setOpacity change only this element's fallbackStyle, and
     * they do nothing when getSvgRoot() is non-null. isDisplayed and getOpacity still show the
     * change only if getOwnerSvg resolves to this fallback.
     */
    public void enableDisplay() {
        if (getSvgRoot() == null)
            this.fallbackStyle.setEnabled(true);
    }

    public void disableDisplay() {
        if (getSvgRoot() == null)
            this.fallbackStyle.setEnabled(false);
    }

    /**
     * Both this and getOpacity read whatever getOwnerSvg resolves to, which is not necessarily
     * this element's fallbackStyle.
     */
    public boolean isDisplayed() {
        return getOwnerSvg().isEnabled();
    }

    public float getOpacity() {
        return getOwnerSvg().getValue();
    }

    public void setOpacity(float value) {
        if (getSvgRoot() == null)
            this.fallbackStyle.setValue(value);
    }

    public SvgNumber createNumber() {
        return new SvgNumber();
    }

    public SvgLength createLength() {
        return new SvgLength(this.getOwnerDocument().getContext2());
    }

    public SvgAngle createAngle() {
        return new SvgAngle(this.getOwnerDocument().getContext2());
    }

    public SvgPoint createPoint() {
        return new SvgPoint();
    }

    public SvgMatrix createMatrix() {
        return new SvgMatrix();
    }

    public SvgRect createRect() {
        return new SvgRect();
    }

    public SvgTransform createTransform() {
        return cloneTransform(createMatrix());
    }

    public SvgTransform cloneTransform(SvgMatrix matrix) {
        SvgTransform transform = new SvgTransform();

        // The transform holds what matrix.deepClone() returns, not the argument passed in;
        // createTransform uses this with a freshly created matrix.
        transform.setMatrix((SvgMatrix) matrix.deepClone());

        return transform;
    }

    public HtmlElement findElement(String id) {
        // 1L: iterate over element nodes only
        NodeIterator iterator = this.getOwnerDocument().createNodeIterator(this, 1L, new IdFilter(id));

        try {
            // The node from previousNode() is cast to HtmlElement by ValueConverter.castTo. The
            // finally block disposes the iterator whether the cast succeeds or throws.
            return ValueConverter.castTo(iterator.previousNode(), HtmlElement.class);
        } finally {
            if (iterator != null)
                iterator.dispose();
        }
    }

    public MatrixProperty getViewBox() {
        return (MatrixProperty) this.viewBox.getValue5();
    }

    public TransformProperty getPreserveAspectRatio() {
        return (TransformProperty) this.preserveAspectRatio.getValue5();
    }

    public int getIntegerProperty() {
        // The attribute value is unboxed from Integer, so a null value would throw
        // NullPointerException here.
        return (Integer) this.integerProperty.getValue5();
    }

    public void setIntegerProperty(int value) {
        this.integerProperty.setValue3(value);
    }

    public Event findEvent(String eventInterface) {
        return this.getOwnerDocument().createEvent(eventInterface);
    }
}
