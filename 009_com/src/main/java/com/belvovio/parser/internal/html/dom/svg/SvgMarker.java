/*
 * Models an SVG marker element: each field binds one marker attribute to this element, and each
 * getter hands back that attribute's property object cast to the type callers are given. The
 * orient attribute is the one compound case. It holds a pair of a type and an angle, which the two
 * orient getters split and the two setters write. Construction flags the node as a container that
 * is never rendered directly.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.MarkerUnitsAttribute;
import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.OrientAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.Pair;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.PreserveAspectRatioAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgRectAttribute;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.dom.ElementNode;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.svg.datatypes.IntegerProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.MatrixProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgAngle;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgAngleProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.TransformProperty;

public class SvgMarker extends SvgElement {

    private final SvgRectAttribute viewBox = new SvgRectAttribute(this, "viewBox");
    private final PreserveAspectRatioAttribute preserveAspectRatio = new PreserveAspectRatioAttribute(this);
    private final SvgClampedAttribute refX = new SvgClampedAttribute(this, "refX");
    private final SvgClampedAttribute refY = new SvgClampedAttribute(this, "refY");
    private final MarkerUnitsAttribute markerUnits = new MarkerUnitsAttribute(this);
    /**
     * Width and height carry the string 3, the value the SVG standard gives as their default,
     * while refX and refY are built without such an argument.
     */
    private final SvgClampedAttribute markerWidth = new SvgClampedAttribute(this, "markerWidth", "3");
    private final SvgClampedAttribute markerHeight = new SvgClampedAttribute(this, "markerHeight", "3");
    private final OrientAttribute orient = new OrientAttribute(this);

    public SvgMarker(final QualifiedName name, final HtmlDocument owner) {
        super(name, owner);
        this.flags.setFlag(ElementNode.ElementFlags.NEVER_RENDERED_ELEMENT, true);
        this.flags.setFlag(ElementNode.ElementFlags.CONTAINER_ELEMENT, true);
    }

    public MatrixProperty getViewBox() {
        // The cast assumes the rect attribute's property is a MatrixProperty; any other property
        // type raises ClassCastException at this call, not when the element is built.
        return (MatrixProperty)this.viewBox.getProperty();
    }

    public TransformProperty getPreserveAspectRatio() {
        return (TransformProperty)this.preserveAspectRatio.getProperty();
    }

    public NodeProperty getRefX() {
        return (NodeProperty)this.refX.getProperty();
    }

    public NodeProperty getRefY() {
        return (NodeProperty)this.refY.getProperty();
    }

    public IntegerProperty getMarkerUnits() {
        return (IntegerProperty)this.markerUnits.getProperty();
    }

    public NodeProperty getMarkerWidth() {
        return (NodeProperty)this.markerWidth.getProperty();
    }

    public NodeProperty getMarkerHeight() {
        return (NodeProperty)this.markerHeight.getProperty();
    }

    public IntegerProperty getOrientType() {
        // The orient property is a pair: its first half is the type read here and its second half
        // is the angle read by getOrientAngle. Both getters fetch the pair from the attribute on
        // each call.
        return ((Pair<IntegerProperty, SvgAngleProperty>)this.orient.getProperty()).getFirst();
    }

    public SvgAngleProperty getOrientAngle() {
        return ((Pair<IntegerProperty, SvgAngleProperty>)this.orient.getProperty()).getSecond();
    }

    /**
     * Only the type half is written, with 1; an angle stored earlier by setOrientToAngle stays in
     * the angle half unchanged.
     */
    public void setOrientToAuto() {
        this.getOrientType().setBaseValue(1);
    }

    /**
     * The angle half takes the value and the type half's base value is written with 2, so a type
     * set earlier by setOrientToAuto is replaced.
     */
    public void setOrientToAngle(final SvgAngle value) {
        this.getOrientAngle().setBaseValue(value);
        this.getOrientType().setBaseValue(2);
    }
}
