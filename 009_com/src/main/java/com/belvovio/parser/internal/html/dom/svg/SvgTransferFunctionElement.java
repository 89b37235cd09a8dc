/*
 * Models an SVG component transfer function element with a type attribute, a tableValues list and
 * five numeric parameters, each exposed as the animated property of its attribute object. slope,
 * amplitude and exponent get "1" as default text, while intercept and offset are declared without
 * one. getIn returns the value of the type attribute.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgLengthAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgLengthListAttribute;
import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.ComponentTransferTypeAttribute;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.svg.datatypes.FloatProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.IntegerProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.ShapeProperty;

public class SvgTransferFunctionElement extends SvgElement {

    /**
     * No attribute name or default is passed here; the type attribute object is built from its
     * owner alone.
     */
    private final ComponentTransferTypeAttribute type = new ComponentTransferTypeAttribute(this);
    /**
     * tableValues uses the length list attribute type and is read back as a ShapeProperty by
     * getTableValues.
     */
    private final SvgLengthListAttribute tableValues = new SvgLengthListAttribute(this, "tableValues");
    private final SvgLengthAttribute slope = new SvgLengthAttribute(this, "slope", "1");
    private final SvgLengthAttribute intercept = new SvgLengthAttribute(this, "intercept");
    private final SvgLengthAttribute amplitude = new SvgLengthAttribute(this, "amplitude", "1");
    private final SvgLengthAttribute exponent = new SvgLengthAttribute(this, "exponent", "1");
    private final SvgLengthAttribute offset = new SvgLengthAttribute(this, "offset");

    public SvgTransferFunctionElement(QualifiedName qualifiedName, HtmlDocument owner) {
        super(qualifiedName, owner);
    }

    public IntegerProperty getIn() {
        return (IntegerProperty) this.type.getAnimatedValue();
    }

    public ShapeProperty getTableValues() {
        return (ShapeProperty) this.tableValues.getAnimatedValue();
    }

    /**
     * Each numeric getter casts to FloatProperty even though these are length attributes, so
     * SvgLengthAttribute must produce that type here or the call throws a ClassCastException.
     */
    public FloatProperty getSlope() {
        return (FloatProperty) this.slope.getAnimatedValue();
    }

    public FloatProperty getIntercept() {
        return (FloatProperty) this.intercept.getAnimatedValue();
    }

    public FloatProperty getAmplitude() {
        return (FloatProperty) this.amplitude.getAnimatedValue();
    }

    public FloatProperty getExponent() {
        return (FloatProperty) this.exponent.getAnimatedValue();
    }

    public FloatProperty getOffset() {
        return (FloatProperty) this.offset.getAnimatedValue();
    }
}
