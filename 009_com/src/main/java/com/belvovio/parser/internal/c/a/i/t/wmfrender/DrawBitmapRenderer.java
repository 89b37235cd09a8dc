/*
 * Handles a WmfPathRecord in two ways. On a dry run it only adds the record's matrix to the target
 * as a rectangle, which grows the measured area. On a real pass it draws a path segment on the
 * canvas from the matrix, end point and start point. It then moves the canvas current point to the
 * start point. Records of other types raise an ArgumentException.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.vendor.imaging.drawing.Point;
import com.belvovio.parser.internal.vendor.imaging.drawing.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.vendor.imaging.drawing.core.canvas.Canvas;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPathRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class DrawBitmapRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean dryRun, RenderTarget target) {
        WmfPathRecord path = TypeHelper.CastTo(record, WmfPathRecord.class);
        if (null == path) {
            throw new ArgumentException(StringHelper.concat(new String[]{
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName()}));
        }
        // The dry run touches only the target's rectangle list and leaves the canvas and its
        // current point alone.
        if (dryRun) {
            target.addRectangle(path.getMatrix());
        } else {
            Point startPoint = path.getStart();
            Canvas canvas = target.getCanvas();
            canvas.drawPathSegment(
                    path.getMatrix(),
                    path.getEnd(),
                    startPoint);
            // The current point ends up at the record's start point, converted to floating point,
            // not at its end point.
            canvas.setCurrentPoint(Point.toPointF(startPoint));
        }
    }
}
