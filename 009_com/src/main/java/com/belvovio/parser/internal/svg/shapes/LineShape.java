/*
 * Turns an SVG line element into a single straight path segment and derives its bounds from that
 * path. getSegments resolves x1, y1, x2 and y2 through the RenderContext and scales each by the
 * static RenderContext unit scale. It formats the four numbers into "M … L …" path text and parses
 * that into segments. createRenderer reuses getSegments and asks a PathFigure built from the
 * segments for its bounds, so both methods see the same scaled geometry.
 */
package com.belvovio.parser.internal.svg.shapes;

import com.belvovio.parser.internal.vendor.lib.svg.Collections.Generic.GenericList;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.drawing.pen.ShapeContext;
import com.belvovio.parser.internal.vendor.lib.svg.internal.geometry.GeometryElement;
import com.belvovio.parser.internal.vendor.lib.svg.internal.paths.PathFigure;
import com.belvovio.parser.internal.svg.style.RendererFactory;
import com.belvovio.parser.internal.svg.style.SvgStylableElement;
import com.belvovio.parser.internal.c.a.s.internal.svgpath.PathDataParser;
import com.belvovio.parser.internal.c.a.s.internal.svgpath.PathSegment;
import com.belvovio.parser.internal.vendor.lib.svg.internal.svgpath.RenderContext;
import com.belvovio.parser.internal.vendor.lib.svg.internal.units.LengthValue;
import com.belvovio.parser.internal.vendor.lib.svg.internal.units.NumberFormatter;
import com.belvovio.parser.internal.vendor.lib.svg.ms.System.StringHelper;

public class LineShape extends SvgStylableElement implements GeometryElement, RendererFactory {
    public LineShape() {
        tagName = "line";
    }

    public final LengthValue getX1() {
        return LengthValue.parse(valueMap.getValue("x1"), LengthValue.fromFloat(0));
    }

    public final LengthValue getY1() {
        return LengthValue.parse(valueMap.getValue("y1"), LengthValue.fromFloat(0));
    }

    public final LengthValue getX2() {
        return LengthValue.parse(valueMap.getValue("x2"), LengthValue.fromFloat(0));
    }

    public final LengthValue getY2() {
        return LengthValue.parse(valueMap.getValue("y2"), LengthValue.fromFloat(0));
    }

    @Override
    public final RectangleF createRenderer(RenderContext context, ShapeContext shape) {
        // The bounds come from the path that getSegments builds, so they are in unit-scaled
        // coordinates rather than the raw attribute values.
        GenericList<PathSegment> segments = getSegments(context, shape.deepClone());
        PathFigure figure = PathFigure.fromSegments(segments);
        return figure.getBounds();
    }

    @Override
    public final GenericList<PathSegment> getSegments(RenderContext pathContext, ShapeContext shape) {
        // Each endpoint is resolved against its own copy of shape and then multiplied by the unit
        // scale. For example, with x1=0, y1=0, x2=10, y2=5 and a scale of 2, the path runs from
        // (0, 0) to (20, 10).
        float x1 = pathContext.resolveLength(getX1(), "x1", this, shape.deepClone()) * RenderContext.getUnitScale();
        float y1 = pathContext.resolveLength(getY1(), "y1", this, shape.deepClone()) * RenderContext.getUnitScale();
        float x2 = pathContext.resolveLength(getX2(), "x2", this, shape.deepClone()) * RenderContext.getUnitScale();
        float y2 = pathContext.resolveLength(getY2(), "y2", this, shape.deepClone()) * RenderContext.getUnitScale();

        // NumberFormatter produces the text of each coordinate before it is placed into the move
        // and line commands.
        String data = StringHelper.format("M {0} {1} L {2} {3}",
                NumberFormatter.format(x1),
                NumberFormatter.format(y1),
                NumberFormatter.format(x2),
                NumberFormatter.format(y2));

        return PathDataParser.parse(data, pathContext);
    }
}
