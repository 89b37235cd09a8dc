/*
 * Handles a WmfDibPatternRecord as a bitmap placed at its getEnd() point with extents getX() and
 * getY(). In size mode only a rectangle from that point and a Size2 of those extents is added to
 * the target. In draw mode drawBitmap receives the record's own bitmap, the same destination,
 * getFlags(), and getStart() as the second point, followed by a fixed null, 0 and 2.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.core.api.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDibPatternRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;

public class WmfPolygonRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean inGetSizeMode,
                       RenderTarget target) {
        WmfDibPatternRecord stretchBltRecord = com
                .belvovio.parser.internal.core.api.imaging.toolkit.runtime.TypeHelper.castTo(record,
                        WmfDibPatternRecord.class);
        // A record of any other type raises ArgumentException2 before either branch runs.
        if (stretchBltRecord == null)
            throw new ArgumentException2(com
                    .belvovio.parser.internal.core.api.imaging.toolkit.helpers.StringHelper.concatAll(
                            new String[]{com
                                    .belvovio.parser.internal.core.api.imaging.toolkit.helpers.ObjectHelper
                                    .getType(this).getName(),
                                    " don't render object ", com
                            .belvovio.parser.internal.core.api.imaging.toolkit.helpers.ObjectHelper
                            .getType(record).getName()}));
        if (inGetSizeMode) {
            // For end (5, 7), X 100 and Y 50, the bounds get Rectangle2 at (5, 7) with Size2(100,
            // 50), the same numbers the draw branch passes as destination.
            target.addRectangle(new Rectangle2(stretchBltRecord.getEnd(),
                    new Size2(stretchBltRecord.getX(), stretchBltRecord.getY())));
        } else {
            // The bitmap comes straight from the record rather than from a freshly built
            // WmfBitmapInfo, unlike in the arc renderer.
            target.getCanvas().drawBitmap(stretchBltRecord.getBitmap(),
                    stretchBltRecord.getEnd().getX(), stretchBltRecord.getEnd().getY(),
                    stretchBltRecord.getX(),
                    stretchBltRecord.getY(), stretchBltRecord.getFlags(),
                    stretchBltRecord.getStart().getX(),
                    stretchBltRecord.getStart().getY(), null, 0, 2);
        }
    }
}
