package com.belvovio.parser.internal.c.a.i.t.svgpath;

import com.belvovio.parser.internal.core.t.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.y.collections.Generic.ItemList;

class MidMarkerRenderer extends MarkerRenderer
{
    /**
     * Applies the markers transformation.
     *
     * @param points      List of points.
     * @param translateX  Translation by X coordinate.
     * @param translateY  Translation by Y coordinate.
     * @param matrices    List of transformation matrices.
     * @param viewWidth   Marker view width  (translated from marker box).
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
        int pointsLen = points.length;
        int matricesLen = matrices.size();
        int referenceMatricesLen = pointsLen - 2;

        if (pointsLen < 3)
        {
            throw new ArgumentException2("Invalid count of path points. Must be at least 3 points.");
        }

        if (matricesLen < referenceMatricesLen)
        {
            throw new ArgumentException2(StringHelper.formatWithArgs("Invalid count of transform matrices. The count of transform matrices must be equal to {0}.", new Object[]{Integer.valueOf(referenceMatricesLen)}));
        }

        float angleBefore;
        float angleAfter;

        // Apply transform, disregarding first and last points
        for (int i = 1; i <= pointsLen - 2; i++)
        {
            Matrix matrix = matrices.get_Item(i - 1);
            FloatPoint beforePoint = points[i - 1];
            FloatPoint currentPoint = points[i];
            FloatPoint afterPoint = points[i + 1];

            if (autoOrient)
            {
                angleAfter = (float) (MathHelper.atan2(afterPoint.getY() - currentPoint.getY(), afterPoint.getX() - currentPoint.getX()) * 180d / Math.PI);
                angleBefore = (float) (MathHelper.atan2(currentPoint.getY() - beforePoint.getY(), currentPoint.getX() - beforePoint.getX()) * 180d / Math.PI);

                angle = 0.5f * (angleAfter + angleBefore);
            }

            matrix.translate(currentPoint.getX(), currentPoint.getY());
            matrix.rotate(angle);

            matrix.scale(strokeWidth, strokeWidth);

            matrix.translate(translateX, translateY);
        }
    }

    /**
     * Add extra instances of the marker Canvas container.
     *
     * @param parentCanvas The parent canvas.
     * @param points       The list of points.
     * @param canvases     The list of canvases.
     * @param matrices     The list of matrices.
     */
    @Override
    protected void addExtraInstances(Canvas parentCanvas, FloatPoint[] points,
                                     ItemList<Canvas>[] canvases,
                                     ItemList<Matrix>[] matrices)
    {
        int extraMarkerCount = points.length - 3;
        if (extraMarkerCount > 0)
        {
            // Add canvases to serve as the marker Canvas containers for this path
            for (int k = 0; k < extraMarkerCount; k++)
            {
                Canvas markerCanvas = new Canvas();
                markerCanvas.setTransform(new Matrix());
                canvases[0].addItem(markerCanvas);
                matrices[0].addItem(markerCanvas.getTransform());
                parentCanvas.addChild(markerCanvas);
            }
        }
    }

    /**
     * Gets the marker name.
     *
     * @return The marker name.
     */
    @Override
    protected String getMarkerName()
    {
        return "marker-mid";
    }
}
