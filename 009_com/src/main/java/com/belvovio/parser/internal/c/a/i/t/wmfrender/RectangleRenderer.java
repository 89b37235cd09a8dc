/*
 * Uses a WmfPointPairRecord's matrix rectangle in two ways. Collecting passes add it to the
 * target's bounds, and rendering passes stroke a path from it together with the record's target
 * and source values. Other record types raise ArgumentException.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.shaded.graphics.imaging.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.runtime.TypeCast;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.shaded.graphics.imaging.formats.wmf.objects.WmfPointPairRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class RectangleRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean collectOnly, RenderTarget target) {
        WmfPointPairRecord wmfRecord = TypeCast.tryCast(record, WmfPointPairRecord.class);

        if (wmfRecord == null) {
            throw new ArgumentException(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(record).getName()}));
        }

        if (collectOnly) {
            target.addRectangle(wmfRecord.getMatrix());
            return;
        }

        // The arguments go in this order: the matrix, then the record's target value, then its
        // source value.
        target.getCanvas().strokePath(wmfRecord.getMatrix(), wmfRecord.getTarget(), wmfRecord.getSource());
    }
}
