/*
 * Gives an SVG ellipse its geometry from cx, cy, rx and ry, each parsed as a length with 0 passed
 * to parse as the fallback. createRenderer resolves all four through the RenderContext and returns
 * the ellipse's axis-aligned bounding box. getSegments builds text path data for two arcs and
 * parses it into segments. The two methods work independently, and only createRenderer resolves
 * units.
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

public class EllipseShape extends SvgStylableElement implements GeometryElement, RendererFactory {
    public EllipseShape() {
        tagName = "ellipse";
    }

    public final LengthValue getCx() {
        return LengthValue.parse(valueMap.getValue("cx"), LengthValue.fromFloat(0));
    }

    public final LengthValue getCy() {
        return LengthValue.parse(valueMap.getValue("cy"), LengthValue.fromFloat(0));
    }

    public final LengthValue getRx() {
        // The value map is asked for rx ahead of ry. getRy asks in the opposite order, so each
        // radius names the other attribute as its second choice.
        return LengthValue.parse(valueMap.getFirstValue(new String[]{"rx", "ry"}), LengthValue.fromFloat(0));
    }

    public final LengthValue getRy() {
        return LengthValue.parse(valueMap.getFirstValue(new String[]{"ry", "rx"}), LengthValue.fromFloat(0));
    }

    @Override
    public final RectangleF createRenderer(RenderContext context, ShapeContext shape) {
        float cx = context.resolveLength(getCx(), "cx", this, shape.deepClone());
        float cy = context.resolveLength(getCy(), "cy", this, shape.deepClone());
        float rx = context.resolveLength(getRx(), "rx", this, shape.deepClone());
        float ry = context.resolveLength(getRy(), "ry", this, shape.deepClone());

        // If either radius is zero or below, a default-constructed rectangle is returned. With
        // cx=10, cy=20, rx=4 and ry=2, the box is x=6, y=18, width=8 and height=4.
        if (rx <= 0 || ry <= 0) return new RectangleF();

        return new RectangleF(cx - rx, cy - ry, rx * 2, ry * 2);
    }

    @Override
    public final GenericList<PathSegment> getSegments(RenderContext pathContext, ShapeContext shape) {
        PathDataBuilder builder = new PathDataBuilder();

        // The path starts at the leftmost point (cx - rx, cy), arcs 2rx to the right and then 2rx
        // back to the start. Both arcs use large-arc flag 1 and sweep 0. The attribute numbers are
        // taken as given, without unit resolution.
        builder.appendFormat("M {0} {1} ", getCx().getValue(), getCy().getValue());
        builder.appendFormat("m {0} 0 ", -getRx().getValue());
        builder.appendFormat("a {0} {1} ", getRx().getValue(), getRy().getValue());
        builder.appendFormat("0 1 0 {0} 0 ", 2 * getRx().getValue());
        builder.appendFormat("a {0} {1} ", getRx().getValue(), getRy().getValue());
        builder.appendFormat("0 1 0 {0} 0 ", -2 * getRx().getValue());

        return PathDataParser.parse(builder.toString(), pathContext);
    }
}
