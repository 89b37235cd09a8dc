/*
 * Draws one record kind by turning an index it carries into a graphics object and handing that
 * object to the canvas's inflated-rectangle call, along with the record's height, width and start
 * index. Only a WmfIndexedRecord is accepted. The collectOnly flag is never read, so this also
 * draws during collecting passes.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.shaded.graphics.imaging.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.wmf.typemap.MetafileConverter;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.runtime.TypeCast;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.shaded.graphics.imaging.formats.emf.emf.objects.EmfGraphicsObject;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfIndexedRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class BitBltRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean collectOnly, RenderTarget target) {
        WmfIndexedRecord wmfRecord = TypeCast.tryCast(record, WmfIndexedRecord.class);

        // A failed cast gives null here, which becomes an ArgumentException naming this renderer's
        // class and the record's class.
        if (wmfRecord == null) {
            throw new ArgumentException(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(record).getName()}));
        }

        EmfGraphicsObject path = MetafileConverter.convert(wmfRecord.getEndIndex(), target);

        target.getCanvas().drawInflatedRects(wmfRecord.getHeight(), wmfRecord.getWidth(), path, wmfRecord.getStartIndex());
    }
}
