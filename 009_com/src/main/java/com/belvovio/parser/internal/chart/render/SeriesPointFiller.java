/*
 * Reads points for the given size through a PointReader over the context, and appends each one to
 * the first child of the last entry in the context's point list.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

import com.belvovio.parser.internal.core.api.slides.internal.utils.TypeHelper;

class SeriesPointFiller
{
    static void fillSeriesPoints(final RenderContext context, final float size)
    {
        final com.belvovio.parser.internal.core.api.slides.Collections.Generic.GenericList allPoints = context.getAllPoints();
        final PointReader reader = new PointReader(context);
        // allPoints must be non-empty, and its last entry must have at least one child, because
        // index size() - 1 and index 0 are read without checks.
        DataPoint2 target = (DataPoint2)((DataPoint3)allPoints.get_Item(allPoints.size() - 1)).getChildren().get_Item(0);
        final Iterator iterator = reader.readPoints(size).getIterator();
        try
        {
            while (iterator.hasNext())
            {
                PointRecord point = (PointRecord) iterator.next();
                target.add(point);
            }
        }
        finally
        {
            if (TypeHelper.canCast(iterator, com.belvovio.parser.internal.core.api.slides.ms.System.Disposable.class))
            {
                ((com.belvovio.parser.internal.core.api.slides.ms.System.Disposable)iterator).dispose();
            }
        }
    }
}
