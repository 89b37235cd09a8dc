/*
 * Gives an SVG circle its geometry from the cx, cy and r attributes, each parsed as a length with
 * 0 passed to parse as the fallback. createRenderer resolves the three lengths through the
 * RenderContext and returns the circle's axis-aligned box. getSegments writes the circle as text
 * path data made of two arcs and hands that text to PathDataParser. Neither method calls the
 * other.
 */
package com.belvovio.parser.internal.svg.shapes;

import com.belvovio.parser.internal.vendor.lib.svg.Collections.Generic.GenericList;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.drawing.pen.ShapeContext;
import com.belvovio.parser.internal.vendor.lib.svg.internal.geometry.GeometryElement;
import com.belvovio.parser.internal.svg.style.RendererFactory;
import com.belvovio.parser.internal.svg.style.SvgStylableElement;
import com.belvovio.parser.internal.c.a.s.internal.svgpath.PathDataParser;
import com.belvovio.parser.internal.c.a.s.internal.svgpath.PathSegment;
import com.belvovio.parser.internal.vendor.lib.svg.internal.svgpath.RenderContext;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.vendor.lib.svg.internal.units.LengthValue;

public class CircleShape extends SvgStylableElement
        implements GeometryElement, RendererFactory {
    public CircleShape() {
        tagName = "circle";
    }

    public final LengthValue getCx() {
        return LengthValue.parse(valueMap.getValue("cx"), LengthValue.fromFloat(0));
    }

    public final LengthValue getCy() {
        return LengthValue.parse(valueMap.getValue("cy"), LengthValue.fromFloat(0));
    }

    public final LengthValue getR() {
        return LengthValue.parse(valueMap.getValue("r"), LengthValue.fromFloat(0));
    }

    @Override
    public final RectangleF createRenderer(RenderContext context, ShapeContext shape) {
        // Each resolution is handed its own deep copy of shape, so whatever resolveLength does
        // with the context it receives cannot carry over to the next coordinate.
        float cx = context.resolveLength(getCx(), "cx", this, shape.deepClone());
        float cy = context.resolveLength(getCy(), "cy", this, shape.deepClone());
        float r = context.resolveLength(getR(), "xy", this, shape.deepClone());

        // A zero or negative radius yields a default-constructed rectangle instead of a box. With
        // cx=10, cy=20 and r=5, the else branch gives x=5, y=15, width=10 and height=10.
        if (r <= 0) {
            return new RectangleF();
        } else {
            return new RectangleF(cx - r, cy - r, r * 2, r * 2);
        }
    }

    @Override
    public final GenericList<PathSegment> getSegments(RenderContext pathContext, ShapeContext shape) {
        PathDataBuilder builder = new PathDataBuilder();

        // The path moves to the centre and steps left by r. It then draws two arcs with large-arc
        // flag 1 and sweep 0, first 2r to the right and then 2r back, so it closes at the leftmost
        // point. The raw attribute values are used here, without unit resolution.
        builder.appendFormat("M {0} {1} ", getCx().getValue(), getCy().getValue());
        builder.appendFormat("m {0} 0 ", -getR().getValue());
        builder.appendFormat("a {0} {1} ", getR().getValue(), getR().getValue());
        builder.appendFormat("0 1 0 {0} ", 2 * getR().getValue());
        builder.appendFormat(" 0 a {0} {1} ", getR().getValue(), getR().getValue());
        builder.appendFormat("0 1 0 {0} 0 ", -2 * getR().getValue());

        return PathDataParser.parse(builder.toString(), pathContext);
    }
}
