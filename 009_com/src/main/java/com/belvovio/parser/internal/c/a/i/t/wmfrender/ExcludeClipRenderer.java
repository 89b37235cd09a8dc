/*
 * Shrinks the canvas clip by excluding the object a WmfCreateRecord references, after
 * ObjectConverter turns it into a canvas object. Any other record type raises ArgumentException.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.shaded.graphics.imaging.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.canvas.ObjectConverter;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.runtime.TypeCast;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfCreateRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class ExcludeClipRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean collectOnly, RenderTarget target) {
        WmfCreateRecord wmfRecord = TypeCast.tryCast(record, WmfCreateRecord.class);

        if (wmfRecord == null) {
            throw new ArgumentException(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(record).getName()}));
        }

        // The change goes to the canvas state rather than to drawn output. It happens whatever
        // collectOnly says, so collecting passes also change the clipping.
        target.getCanvas().getState().excludeClip(ObjectConverter.convert(wmfRecord.getReference()));
    }
}
