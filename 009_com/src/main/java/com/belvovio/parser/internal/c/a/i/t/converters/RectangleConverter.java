/*
 * Converts rectangles between float and integer forms and through an affine transform. toRectangle
 * converts each edge with TypeHelper.toInt and rebuilds the rectangle from its left, top, right
 * and bottom.
 */
package com.belvovio.parser.internal.c.a.i.t.converters;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.graphics.TransformMatrix;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public final class RectangleConverter {
    public static Rectangle2 toRectangle(RectangleF rectangle) {
        return Rectangle2.fromLTRB(TypeHelper.toInt(rectangle.getX()), TypeHelper.toInt(rectangle.getY()), TypeHelper.toInt(rectangle.getRight()), TypeHelper.toInt(rectangle.getBottom()));
    }

    /**
     * Maps only the top-left and bottom-right corners and spans a rectangle between their images,
     * so the other two corners play no part under rotation or shear.
     */
    public static Rectangle3 convertRectangle(Rectangle2 rectangle, TransformMatrix matrix) {
        FloatPoint[] point = new FloatPoint[]{
                new FloatPoint(rectangle.getX(), rectangle.getY()),
                new FloatPoint(rectangle.getRight(), rectangle.getBottom())
        };
        matrix.transformPoints(point);

        return Rectangle3.fromLTRB(point[0].getX(), point[0].getY(), point[1].getX(), point[1].getY());
    }
}
