/*
 * Sets the viewport origin in the canvas's map-mode state from the source of a WmfBrushRecord. Any
 * other record type raises an ArgumentException naming both classes, and dryRun is not consulted,
 * so both passes update the origin.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.vendor.imaging.drawing.Size;
import com.belvovio.parser.internal.vendor.imaging.drawing.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.vendor.imaging.drawing.core.canvas.CoordinateConverter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBrushRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class LineToRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean dryRun, RenderTarget target) {
        WmfBrushRecord brushRecord = TypeHelper.CastTo(record, WmfBrushRecord.class);
        if (null == brushRecord) {
            throw new ArgumentException(StringHelper.concat(new String[]{
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName()}));
        }

        // The source is wrapped in a Size and converted with fromSize, whereas PolyLineRenderer
        // sets the same viewport origin through fromPoint.
        Size size = new Size(brushRecord.getSource());
        target.getCanvas().getMapModeState().setViewportOrigin(CoordinateConverter.fromSize(size));
    }
}
