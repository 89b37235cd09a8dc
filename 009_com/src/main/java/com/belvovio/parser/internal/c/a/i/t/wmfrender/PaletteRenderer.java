/*
 * Paints a region on the canvas. MetafileConverter converts the WmfPlainIndexRecord's end index,
 * with the target, into a graphics object that goes to paintRegion. A record of another type
 * raises ArgumentException built from both class names.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.shaded.graphics.imaging.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.wmf.typemap.MetafileConverter;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.runtime.TypeCast;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.shaded.graphics.imaging.formats.emf.emf.objects.EmfGraphicsObject;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPlainIndexRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class PaletteRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean collectOnly, RenderTarget target) {
        WmfPlainIndexRecord wmfRecord = TypeCast.tryCast(record, WmfPlainIndexRecord.class);

        if (wmfRecord == null) {
            throw new ArgumentException(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(record).getName()}));
        }

        EmfGraphicsObject path = MetafileConverter.convert(wmfRecord.getEndIndex(), target);

        // This runs even when collectOnly is true, so the region is painted during collecting
        // passes and no bounds are added.
        target.getCanvas().paintRegion(path);
    }
}
