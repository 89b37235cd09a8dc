package com.belvovio.parser.internal.c.a.i.t.svgpath;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.y.collections.Generic.ItemList;

class StartMarkerRenderer extends MarkerRenderer
{
    /**
     * Applies the markers transformation.
     *
     * @param points      List of points.
     * @param translateX  Translation by X coordinate.
     * @param translateY  Translation by Y coordinate.
     * @param matrices    List of transformation matrices.
     * @param viewWidth   Marker view width (translated from marker box).
     * @param viewHeight  Marker view height (translated from marker box).
     * @param angle       The start angle of the path.
     * @param autoOrient  The auto orient flag.
     * @param strokeWidth The width of the stroke line, corrected by unit conversion (That is the magic from <i>"markerUnits"</i> attributte).
     */
    @Override
    protected void applyTransforms(FloatPoint[] points, float translateX, float translateY,
                                   ItemList<Matrix> matrices, float viewWidth, float viewHeight,
                                   float angle, boolean autoOrient, float strokeWidth)
    {
        Matrix matrix = matrices.get_Item(0);

        FloatPoint startPoint = points[0].copy();
        FloatPoint nextPoint = points[1].copy();

        if (autoOrient)
        {
            angle = (float) (MathHelper.atan2(nextPoint.getY() - startPoint.getY(), nextPoint.getX() - startPoint.getX()) * 180d / Math.PI);
        }

        matrix.translate(startPoint.getX(), startPoint.getY());
        matrix.rotate(angle);

        matrix.scale(strokeWidth, strokeWidth);

        matrix.translate(translateX, translateY);
    }

    /**
     * Gets the marker name.
     *
     * @return The marker name.
     */
    @Override
    protected String getMarkerName()
    {
        return "marker-start";
    }
}
