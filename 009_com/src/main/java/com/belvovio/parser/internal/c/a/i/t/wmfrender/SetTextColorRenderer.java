/*
 * Works with the point a WmfSaveRecord references. Collecting passes add the point to the target.
 * Rendering passes reapply the canvas's current font family at that point and then set the canvas
 * offset to it. Other record types raise ArgumentException.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.shaded.graphics.imaging.Point;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.canvas.PathCanvas;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.runtime.TypeCast;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSaveRecord;

public class SetTextColorRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean collectOnly, RenderTarget target) {
        WmfSaveRecord wmfRecord = TypeCast.tryCast(record, WmfSaveRecord.class);

        if (wmfRecord == null) {
            throw new ArgumentException(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(record).getName()}));
        }

        if (collectOnly) {
            target.addPoint(wmfRecord.getReference());
        } else {
            Point point = wmfRecord.getReference();
            PathCanvas canvas = target.getCanvas();
            // The family passed is the one already in the canvas's font state, and both this call
            // and setOffset receive the point converted to a PointF.
            canvas.applyFont(canvas.getFontState().getFamily(), Point.toPointF(point));
            canvas.setOffset(Point.toPointF(point));
        }
    }
}
