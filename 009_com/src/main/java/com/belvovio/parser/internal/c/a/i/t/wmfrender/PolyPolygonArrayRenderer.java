/*
 * Handles a record that holds several polygons as a jagged Point grid. In collecting passes every
 * point of every row goes to the target. Otherwise PointConverter converts the grid, which is
 * wrapped in a PolyPolygonHolder and drawn as one poly-polygon. Records that are not a
 * WmfGridRecord raise ArgumentException.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.shaded.graphics.imaging.Point;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.base.imaging.tools.convert.PointConverter;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.canvas.PolyPolygonHolder;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.runtime.TypeCast;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfGridRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class PolyPolygonArrayRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean collectOnly, RenderTarget target) {
        WmfGridRecord wmfRecord = TypeCast.tryCast(record, WmfGridRecord.class);

        if (wmfRecord == null) {
            throw new ArgumentException(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(record).getName()}));
        }

        Point[][] grid = wmfRecord.getGrid();
        if (collectOnly) {
            for (int i = 0; i < grid.length; i++) {
                // Each row uses its own length, so rows may differ in size; rows of 3 and 4 points
                // add 7 points, row by row in order.
                for (int j = 0; j < grid[i].length; j++) {
                    target.addPoint(grid[i][j]);
                }
            }
            // Returning here keeps a collecting pass from also drawing.
            return;
        }

        target.getCanvas().drawPolyPolygon(new PolyPolygonHolder(PointConverter.convertGrid(grid)));
    }
}
