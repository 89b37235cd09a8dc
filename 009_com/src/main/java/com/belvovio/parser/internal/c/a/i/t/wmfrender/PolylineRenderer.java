/*
 * Draws a WmfPolylineRecord's points through the canvas's drawPolyline after PointConverter
 * converts the array. In collecting passes it instead adds each point to the target and draws
 * nothing. Records of any other type raise ArgumentException.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.shaded.graphics.imaging.Point;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.base.imaging.tools.convert.PointConverter;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.runtime.TypeCast;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.shaded.graphics.imaging.formats.wmf.objects.WmfPolylineRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class PolylineRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean collectOnly, RenderTarget target) {
        WmfPolylineRecord wmfRecord = TypeCast.tryCast(record, WmfPolylineRecord.class);

        if (wmfRecord == null) {
            throw new ArgumentException(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(record).getName()}));
        }

        Point[] entries = wmfRecord.getEntries();
        if (collectOnly) {
            // A three-point line makes three addPoint calls in array order, and an empty array
            // makes none.
            for (int i = 0; i < entries.length; i++) {
                target.addPoint(entries[i]);
            }
            // This early return separates the two passes; without it the polyline would be drawn
            // while collecting.
            return;
        }

        target.getCanvas().drawPolyline(PointConverter.convertPoints(entries));
    }
}
