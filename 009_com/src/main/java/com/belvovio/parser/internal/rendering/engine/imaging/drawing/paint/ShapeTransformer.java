/*
 * Returns a deep-cloned copy of a path mapped through a transform, leaving the input unchanged.
 * When the transform is not identity, the copy's points are rounded to whole numbers; the result
 * is then flattened.
 */
package com.belvovio.parser.internal.rendering.engine.imaging.drawing.paint;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.geometry2.BlackColor;
import com.belvovio.parser.internal.c.a.i.t.geometry2.GraphicsPath;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.geometry2.PathSegments;

public class ShapeTransformer {

    public static GraphicsPath transformShape(GraphicsPath shape, BlackColor transform) {
        GraphicsPath transformedShape = (GraphicsPath)shape.deepClone();

        if(!transform.isIdentity()) {
            transformedShape.transform(transform);

            PathSegments intermediatePoints = transformedShape.getSegments();
            FloatPoint[] roundedPoints = intermediatePoints.getPoints();

            // Rounding edits the points in the array taken from getSegments, which is why a new
            // path is built from that array and the segment types.
            for(FloatPoint point : roundedPoints) {
                point.setX(Math.round(point.getX()));
                point.setY(Math.round(point.getY()));
            }

            transformedShape = new GraphicsPath(roundedPoints, intermediatePoints.getTypes());
        }

        transformedShape.flattenPath((BlackColor) null, 0.25f);

        return transformedShape;
    }
}
