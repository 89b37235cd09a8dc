/*
 * Sets the viewport origin in the canvas's map-mode state from the source point of a WmfPenRecord.
 * Records of any other type raise an ArgumentException naming this renderer and the record's
 * class. dryRun is not read, so the origin changes on both passes.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.vendor.imaging.drawing.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.vendor.imaging.drawing.core.canvas.CoordinateConverter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPenRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class PolyLineRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean dryRun, RenderTarget target) {
        WmfPenRecord penRecord = TypeHelper.CastTo(record, WmfPenRecord.class);
        if (null == penRecord) {
            throw new ArgumentException(StringHelper.concat(new String[]{
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName()}));
        }
        // Unlike LineToRenderer, which sets the same origin from a Size, this converts the source
        // with CoordinateConverter.fromPoint.
        target.getCanvas().getMapModeState().setViewportOrigin(CoordinateConverter.fromPoint(penRecord.getSource()));
    }
}
