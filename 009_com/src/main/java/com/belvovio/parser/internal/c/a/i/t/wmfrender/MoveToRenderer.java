/*
 * Moves the canvas pen to the source point of a WmfSetFlags record on a real pass. On a dry run it
 * only adds that point to the target's measured points. Any other record type raises an
 * ArgumentException naming both classes.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.vendor.imaging.drawing.Point;
import com.belvovio.parser.internal.vendor.imaging.drawing.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetFlags;

public class MoveToRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean dryRun, RenderTarget target) {
        WmfSetFlags setFlags = TypeHelper.CastTo(record, WmfSetFlags.class);
        if (null == setFlags) {
            throw new ArgumentException(StringHelper.concat(new String[]{
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName()}));
        }
        if (dryRun) {
            // Recording the point lets the measuring pass grow its bounds to cover a move that
            // draws nothing.
            target.addPoint(setFlags.getSource());
            // Returning here keeps the dry run from changing the canvas position.
            return;
        }
        target.getCanvas().moveTo(Point.toPointF(setFlags.getSource()));
    }
}
