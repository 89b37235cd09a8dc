/*
 * Turns the points attribute of an SVG polyline into an open path and reports that path's bounds.
 * getSegments parses the attribute into a flat number list and writes a move to the first x,y pair
 * followed by a line to each later pair. It then parses that text into segments. createRenderer
 * calls getSegments and takes the bounds of the resulting PathFigure.
 */
package com.belvovio.parser.internal.svg.shapes;

import com.belvovio.parser.internal.vendor.lib.svg.Collections.Generic.GenericList;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.drawing.pen.ShapeContext;
import com.belvovio.parser.internal.vendor.lib.svg.internal.geometry.GeometryElement;
import com.belvovio.parser.internal.vendor.lib.svg.internal.paths.PathFigure;
import com.belvovio.parser.internal.svg.style.RendererFactory;
import com.belvovio.parser.internal.svg.style.SvgStylableElement;
import com.belvovio.parser.internal.vendor.lib.svg.internal.svgpath.CcittReader;
import com.belvovio.parser.internal.c.a.s.internal.svgpath.PathDataParser;
import com.belvovio.parser.internal.c.a.s.internal.svgpath.PathSegment;
import com.belvovio.parser.internal.vendor.lib.svg.internal.svgpath.RenderContext;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.vendor.lib.svg.internal.units.NumberFormatter;

public class PolylineShape extends SvgStylableElement implements GeometryElement, RendererFactory {
    public PolylineShape() {
        tagName = "polyline";
    }

    public final String getPoints() {
        return valueMap.getValue("points");
    }

    @Override
    public final GenericList<PathSegment> getSegments(RenderContext pathContext, ShapeContext shape) {
        // The numbers alternate between x and y in a single list.
        GenericList<Float> points = CcittReader.parsePoints(getPoints());
        GenericList<PathSegment> result = new GenericList<PathSegment>();

        // A list holding fewer than two numbers has no complete starting pair, so no segments are
        // produced.
        if (points.size() < 2) {
            return result;
        }

        PathDataBuilder builder = new PathDataBuilder();

        builder.appendFormat("M {0} {1}", NumberFormatter.format(points.get_Item(0)), NumberFormatter.format(points.get_Item(1)));

        // The loop starts at i=3 so that the pair (2, 3) is the first line target. For five
        // numbers, only (2, 3) is used, the fifth number is dropped, and no closing command is
        // added.
        for (int i = 3; i < points.size(); i += 2) {
            builder.appendFormat(" L {0} {1}", NumberFormatter.format(points.get_Item(i - 1)), NumberFormatter.format(points.get_Item(i)));
        }

        return PathDataParser.parse(builder.toString(), pathContext);
    }

    @Override
    public final RectangleF createRenderer(RenderContext context, ShapeContext shape) {
        GenericList<PathSegment> segments = getSegments(context, shape.deepClone());
        PathFigure figure = PathFigure.fromSegments(segments);
        return figure.getBounds();
    }
}
