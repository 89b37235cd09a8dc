/*
 * Handles a WmfPolyRecord placed at its second point with a size built from its bottom and right
 * fields. A dry run only adds that rectangle to the target's measured area. A real pass builds a
 * new bitmap header from the record's palette bytes and draws it on the canvas at that location
 * and size with the record's mode. Records of other types raise an ArgumentException naming both
 * classes.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.vendor.imaging.drawing.Point;
import com.belvovio.parser.internal.vendor.imaging.drawing.Rectangle;
import com.belvovio.parser.internal.vendor.imaging.drawing.Size;
import com.belvovio.parser.internal.vendor.imaging.drawing.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.c.a.i.t.converters.SizeConverter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.vendor.imaging.drawing.core.util.PointConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapInfo;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPolyRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class PolyRecordRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean dryRun, RenderTarget target) {
        WmfPolyRecord poly = TypeHelper.CastTo(record, WmfPolyRecord.class);
        if (null == poly) {
            throw new ArgumentException(StringHelper.concat(new String[]{
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName()}));
        }
        if (dryRun) {
            // Bottom becomes the first size component and right the second: second point (5, 5),
            // bottom 40 and right 30 give a rectangle at (5, 5) of size (40, 30).
            target.addRectangle(new Rectangle(poly.getSecond(), new Size(poly.getBottom(), poly.getRight())));
        } else {
            // A fresh WmfBitmapInfo is made on each call, and only its reserved field is filled,
            // with the palette's bytes.
            WmfBitmapInfo bitmapInfo = new WmfBitmapInfo();
            bitmapInfo.setReserved(poly.getPalette().getBytes());

            // The second point is turned into a PointF and then through PointConverter, matching
            // the dry run's rectangle.
            target.getCanvas().drawBitmap(
                    bitmapInfo,
                    PointConverter.fromPoint(Point.toPointF(poly.getSecond())),
                    SizeConverter.convertSize(new Size(poly.getBottom(), poly.getRight())),
                    poly.getMode()
            );
        }
    }
}
