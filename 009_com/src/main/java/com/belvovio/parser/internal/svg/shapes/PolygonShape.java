/*
 * Turns the points attribute of an SVG polygon into a closed path and reports that path's bounds.
 * getSegments parses the attribute into a flat list of numbers and emits a move to the first pair
 * and a line to each later pair. It then closes the figure and parses the text into segments.
 * createRenderer builds a PathFigure from those same segments and returns its bounds.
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

public class PolygonShape extends SvgStylableElement implements GeometryElement, RendererFactory {
    public PolygonShape() {
        tagName = "polygon";
    }

    public final String getPoints() {
        return valueMap.getValue("points");
    }

    @Override
    public final RectangleF createRenderer(RenderContext context, ShapeContext contextShape) {
        return PathFigure.fromSegments(getSegments(context,
                contextShape.deepClone())).getBounds();
    }

    @Override
    public final GenericList<PathSegment> getSegments(RenderContext pathContext, ShapeContext contextShape) {
        // The parsed points come back as one flat list, with x and y alternating.
        GenericList<Float> points = CcittReader.parsePoints(getPoints());
        GenericList<PathSegment> result = new GenericList<PathSegment>();

        // With fewer than two numbers there is no start point, so an empty segment list is
        // returned.
        if (points.size() < 2) {
            return result;
        }

        PathDataBuilder builder = new PathDataBuilder();
        builder.appendFormat("M {0} {1}", NumberFormatter.format((points.get_Item(0))),
                NumberFormatter.format(points.get_Item(1)));

        // Each step reads the pair (i-1, i). For "0,0 10,0 10,10", the six numbers give lines to
        // (10, 0) and (10, 10). An odd trailing number is never read.
        for (int i = 3; i < points.size(); i += 2) {
            builder.appendFormat(" L {0} {1}", NumberFormatter.format(points.get_Item(i - 1)),
                    NumberFormatter.format(points.get_Item(i)));
        }

        // The closing command joins the last vertex back to the first one.
        builder.append("z");

        return PathDataParser.parse(builder.toString(), pathContext);
    }
}
