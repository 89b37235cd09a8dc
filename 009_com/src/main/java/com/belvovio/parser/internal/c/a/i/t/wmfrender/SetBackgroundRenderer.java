/*
 * Takes the matrix rectangle of a WmfMatrixRecord. When collecting it adds the rectangle to the
 * target's bounds, and when rendering it draws the rectangle on the canvas. Other record types
 * raise ArgumentException.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.runtime.TypeCast;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfMatrixRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class SetBackgroundRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean collectOnly, RenderTarget target) {
        WmfMatrixRecord wmfRecord = TypeCast.tryCast(record, WmfMatrixRecord.class);

        if (wmfRecord == null) {
            throw new ArgumentException(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(record).getName()}));
        }

        if (collectOnly) {
            target.addRectangle(wmfRecord.getMatrix());
        } else {
            // The canvas call takes a RectangleF, so RectangleF.fromRectangle converts the
            // record's rectangle first; the collecting branch adds the rectangle unconverted.
            target.getCanvas().drawRectangle(RectangleF.fromRectangle(wmfRecord.getMatrix()));
        }
    }
}
