/*
 * Handles a WmfPolygonRecord through its single source point. In size mode the point is added to
 * the target's bounds with addPoint, so it can widen the extent. In draw mode the canvas path's
 * current position is moved to that point after Point2.toPointF converts it. Neither branch draws
 * a line.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.core.api.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPolygonRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;

public class WmfTextOutRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean inGetSizeMode, RenderTarget target) {
        WmfPolygonRecord polylineRecord = com
                .belvovio.parser.internal.core.api.imaging.toolkit.runtime.TypeHelper.castTo(record, WmfPolygonRecord.class);
        // A record of any other type raises ArgumentException2, with a message built from the
        // renderer and record type names.
        if (polylineRecord == null)
            throw new ArgumentException2(com
                    .belvovio.parser.internal.core.api.imaging.toolkit.helpers.StringHelper.concatAll(
                            new String[]{
                                    com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper
                                            .getType(this).getName(),
                                    " don't render object ", com.
                                    belvovio.parser
                                    .internal.core.api.imaging.toolkit.helpers.ObjectHelper
                                    .getType(record).getName()}));
        if (inGetSizeMode) {
            // Only one point is added, so this record widens the bounds by at most a single
            // position.
            target.addPoint(polylineRecord.getSource());
        } else {
            // moveTo starts a new position on the canvas path without stroking anything, and the
            // point goes through toPointF to get the float form moveTo takes.
            target.getCanvas().getPath().moveTo(
                    Point2.toPointF(polylineRecord.getSource()));
        }
    }
}
