/*
 * Moves the canvas's current position to the X and Y of the point a WmfFillRecord references. Any
 * other record type raises ArgumentException.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.shaded.graphics.imaging.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.runtime.TypeCast;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfFillRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class MoveToRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean collectOnly, RenderTarget target) {
        WmfFillRecord wmfRecord = TypeCast.tryCast(record, WmfFillRecord.class);

        if (wmfRecord == null) {
            throw new ArgumentException(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(record).getName()}));
        }

        // This also happens in collecting passes, because collectOnly is not checked, and the
        // point is not added to the target's collected points.
        target.getCanvas().moveTo(wmfRecord.getReference().getX(), wmfRecord.getReference().getY());
    }
}
