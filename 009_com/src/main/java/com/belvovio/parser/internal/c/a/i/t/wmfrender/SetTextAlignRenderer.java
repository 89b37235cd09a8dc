/*
 * Strokes the matrix rectangle of a WmfMatrixHolder on the canvas. Any other record type raises
 * ArgumentException built from both class names.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.shaded.graphics.imaging.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.runtime.TypeCast;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfMatrixHolder;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class SetTextAlignRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean collectOnly, RenderTarget target) {
        WmfMatrixHolder wmfRecord = TypeCast.tryCast(record, WmfMatrixHolder.class);

        if (wmfRecord == null) {
            throw new ArgumentException(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(record).getName()}));
        }

        // There is no collectOnly branch, so this stroke also happens in collecting passes and the
        // rectangle is never added to the target's bounds.
        target.getCanvas().strokeRectangle(wmfRecord.getMatrix());
    }
}
