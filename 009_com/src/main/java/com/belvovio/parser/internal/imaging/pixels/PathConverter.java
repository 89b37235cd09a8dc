/*
 * Converts an element tree into graphics paths. convertPath walks the children of a CompositePath,
 * turning each FigurePath into a Figure and recursing into nested CompositePaths, and skips any
 * other child type. convertFigure copies the closed flag and turns each child into a segment. A
 * PolyLineSegment becomes a Polyline of its points, and a ColorElement becomes a Polygon through
 * the four corners of its bounds.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.Figure;
import com.belvovio.parser.internal.graphics.GraphicsPath;
import com.belvovio.parser.internal.graphics.Shape2;
import com.belvovio.parser.internal.graphics.shapes.Polygon;
import com.belvovio.parser.internal.graphics.shapes.Polyline;
import com.belvovio.parser.internal.core.api.graphics.system.conversion.ArrayConverter;
import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.element.ColorElement;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.c.a.i.t.element.PolyLineSegment;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public final class PathConverter {

    public static GraphicsPath convertPath(CompositePath compositePath) {
        GraphicsPath graphicsPath = new GraphicsPath(compositePath.getFillMode());
        int childCount = compositePath.getChildCount();
        for (int i = 0; i < childCount; i++) {
            BaseNode child = compositePath.getChild(i);
            // Each child is tried as a FigurePath first and as a CompositePath only if that cast
            // yields null.
            FigurePath figurePath = TypeHelper.cast(child, FigurePath.class);
            if (figurePath != null) {
                graphicsPath.addFigure(convertFigure(figurePath));
            } else {
                CompositePath compositePath2 = TypeHelper.cast(child, CompositePath.class);
                if (compositePath2 != null) {
                    graphicsPath.addPath(convertPath(compositePath2));
                }
            }
        }
        return graphicsPath;
    }


    public static Figure convertFigure(FigurePath figurePath) {
        Figure figure = new Figure();
        figure.setClosed(figurePath.isClosed());
        int childCount = figurePath.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Segments are built with closed set to false, and closing comes from the figure's own
            // flag. A child that is neither a polyline segment nor a colour element converts to
            // null, which is still passed to addSegment.
            figure.addSegment(convertSegment(figurePath.getChild(i), false));
        }
        return figure;
    }


    private static Shape2 convertSegment(BaseNode baseNode, boolean closed) {
        PolyLineSegment polyLineSegment = TypeHelper.cast(baseNode, PolyLineSegment.class);
        if (polyLineSegment != null) {
            return new Polyline(ArrayConverter.toList(polyLineSegment.getPoints().toArray(new FloatPoint[0])), closed);
        }
        ColorElement colorElement = TypeHelper.cast(baseNode, ColorElement.class);
        if (colorElement != null) {
            // The corners are listed top-left, top-right, bottom-right, bottom-left, which traces
            // the rectangle edge by edge.
            return new Polygon(ArrayConverter.toList(new FloatPoint[]{colorElement.getBounds().getTopLeft(), colorElement.getBounds().getTopRight(), colorElement.getBounds().getBottomRight(), colorElement.getBounds().getBottomLeft()}), closed);
        }
        return null;
    }
}
