/*
 * Handles a WmfArcRecord by building a location from its end and start angle fields and a size
 * from its bottom and right fields. A dry run adds that location and size to the target as a
 * rectangle. A real pass draws the record's path on the canvas at the same location and size,
 * using the record's mode. Records of other types raise an ArgumentException naming both classes.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.vendor.imaging.drawing.Point;
import com.belvovio.parser.internal.vendor.imaging.drawing.PointF;
import com.belvovio.parser.internal.vendor.imaging.drawing.Rectangle;
import com.belvovio.parser.internal.vendor.imaging.drawing.Size;
import com.belvovio.parser.internal.vendor.imaging.drawing.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.c.a.i.t.converters.SizeConverter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.vendor.imaging.drawing.core.util.PointConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfArcRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class PolyPolygonRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean dryRun, RenderTarget target) {
        WmfArcRecord arcRecord = TypeHelper.CastTo(record, WmfArcRecord.class);
        if (null == arcRecord) {
            throw new ArgumentException(StringHelper.concat(new String[]{
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName()}));
        }
        if (dryRun) {
            // End angle is the first location coordinate and start angle the second, and bottom is
            // the first size component and right the second. So endAngle 10, startAngle 20, bottom
            // 100 and right 50 give a rectangle at (10, 20) of size (100, 50).
            target.addRectangle(
                    new Rectangle(
                            new Point(arcRecord.getEndAngle(), arcRecord.getStartAngle()),
                            new Size(arcRecord.getBottom(), arcRecord.getRight())));
        } else {
            // The drawing pass uses the same four values as the dry run, in the same order, but as
            // a floating-point point and a converted size, so measured and drawn areas line up.
            target.getCanvas().drawPath(
                    arcRecord.getPath(),
                    PointConverter.fromPoint(new PointF(arcRecord.getEndAngle(), arcRecord.getStartAngle())),
                    SizeConverter.convertSize(new Size(arcRecord.getBottom(), arcRecord.getRight())),
                    arcRecord.getMode());
        }
    }
}
