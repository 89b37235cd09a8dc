/*
 * Handles a FontRecord using four of its values as one box. In size mode getOutPrecision(),
 * getCharSet(), getStrikeOut() and getUnderline() go into a Rectangle2 in that order, and the
 * rectangle is added to the target. In draw mode the first pair becomes a FloatPoint and the
 * second pair a Bounds. These are passed to drawAt together with getFace() and getHeight().
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.core.api.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.wmf.objects.FontRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;

public class WmfPolyPolygonRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean inGetSizeMode,
                       RenderTarget target) {
        FontRecord polyPolygonRecord = com
                .belvovio.parser.internal.core.api.imaging.toolkit.runtime.TypeHelper.castTo(record, FontRecord.class);
        // A non-FontRecord input raises ArgumentException2 naming this renderer and the record
        // type.
        if (polyPolygonRecord == null)
            throw new ArgumentException2(com
                    .belvovio.parser.internal.core.api.imaging.toolkit.helpers.StringHelper.concatAll(
                            new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper
                                    .getType(this).getName(),
                                    " don't render object ", com
                            .belvovio.parser.internal.core.api.imaging.toolkit.helpers.ObjectHelper
                            .getType(record).getName()}));
        if (inGetSizeMode) {
            // This argument order must stay in step with drawAt below. Values 10, 20, 30 and 40
            // give Rectangle2(10, 20, 30, 40) here, and FloatPoint(10, 20) with Bounds(30, 40) in
            // the draw branch.
            target.addRectangle(new Rectangle2(
                    polyPolygonRecord.getOutPrecision(),
                    polyPolygonRecord.getCharSet(),
                    polyPolygonRecord.getStrikeOut(),
                    polyPolygonRecord.getUnderline()));
        } else {
            // getFace() and getHeight() are used only in this branch; the size pass does not read
            // them.
            target.getCanvas().drawAt(polyPolygonRecord.getFace(),
                    new FloatPoint(polyPolygonRecord.getOutPrecision(),
                            polyPolygonRecord.getCharSet()),
                    new Bounds(polyPolygonRecord.getStrikeOut(),
                            polyPolygonRecord.getUnderline()),
                    polyPolygonRecord.getHeight());
        }
    }
}
