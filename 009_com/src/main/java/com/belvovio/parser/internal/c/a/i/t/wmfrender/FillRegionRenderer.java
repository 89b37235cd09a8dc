/*
 * Fills a region: MetafileConverter converts the record's end index into a graphics object, which
 * is drawn as a path record along with the record's start index. A record that is not a
 * WmfPairRecord raises ArgumentException naming both classes.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.shaded.graphics.imaging.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.wmf.typemap.MetafileConverter;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.runtime.TypeCast;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.shaded.graphics.imaging.formats.emf.emf.objects.EmfGraphicsObject;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPairRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class FillRegionRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean collectOnly, RenderTarget target) {
        WmfPairRecord wmfRecord = TypeCast.tryCast(record, WmfPairRecord.class);

        if (wmfRecord == null) {
            throw new ArgumentException(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(record).getName()}));
        }

        EmfGraphicsObject path = MetafileConverter.convert(wmfRecord.getEndIndex(), target);

        // This runs whether or not collectOnly is set, so a collecting pass draws this path too
        // and adds no bounds to the target.
        target.getCanvas().drawPathRecord(path, wmfRecord.getStartIndex());
    }
}
