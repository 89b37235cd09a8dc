/*
 * Handles a WmfPenRecord2 in one of two passes chosen by inGetSizeMode. render first checks the
 * record type. In size mode it only adds a rectangle to the target, using getSecond() as the
 * corner and getBottom() and getRight() as the Size2. In draw mode it wraps the palette bytes in a
 * fresh WmfBitmapInfo and passes that info to drawBitmap with the same destination values.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.core.api.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapInfo;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPenRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;

public class WmfArcRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean inGetSizeMode, RenderTarget target) {
        WmfPenRecord2 arcRecord = com
                .belvovio.parser.internal.core.api.imaging.toolkit.runtime.TypeHelper.castTo(record, WmfPenRecord2.class);
        // A null cast result means the record is not a WmfPenRecord2. The exception message joins
        // this renderer's type name, the fixed text and the record's type name.
        if (arcRecord == null)
            throw new ArgumentException2(com
                    .belvovio.parser.internal.core.api.imaging.toolkit.helpers.StringHelper.concatAll(
                            new String[]{com
                                    .belvovio.parser.internal.core.api.imaging.toolkit.helpers.ObjectHelper
                                    .getType(this).getName(),
                                    " don't render object ", com
                            .belvovio.parser.internal.core.api.imaging.toolkit.helpers.ObjectHelper
                            .getType(record).getName()}));
        if (inGetSizeMode) {
            // Size2 takes getBottom() first and getRight() second, the same order they have as the
            // third and fourth drawBitmap arguments below, so the measured area and the drawn area
            // line up.
            target.addRectangle(new Rectangle2(arcRecord.getSecond(), new Size2(arcRecord
                    .getBottom(), arcRecord.getRight())));
        } else {
            WmfBitmapInfo bitmapInfo = new WmfBitmapInfo();
            // Only the reserved data is set here; every other field of the bitmap info keeps its
            // constructor state.
            bitmapInfo.setReserved(arcRecord.getPalette().getData());
            // The destination comes from getSecond(), getBottom() and getRight(), getMode() is
            // passed through, and getFirst() supplies the second point. The trailing null, 0 and 2
            // are the same on every call.
            target.getCanvas().drawBitmap(bitmapInfo, arcRecord.getSecond().getX(),
                    arcRecord.getSecond().getY(), arcRecord.getBottom(),
                    arcRecord.getRight(), arcRecord.getMode(),
                    arcRecord.getFirst().getX(), arcRecord.getFirst().getY(),
                    null, 0, 2);
        }
    }
}
