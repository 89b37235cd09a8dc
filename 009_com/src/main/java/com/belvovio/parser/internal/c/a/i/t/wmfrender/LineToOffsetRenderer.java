/*
 * Sets the window origin in the canvas's map-mode state from the source point of a
 * WmfPaletteRecord. On a dry run it first marks the target's bounds as set. The origin is updated
 * on both passes. A record of any other type raises an ArgumentException naming this renderer and
 * the record's class.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.vendor.imaging.drawing.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.vendor.imaging.drawing.core.canvas.CoordinateConverter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPaletteRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class LineToOffsetRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean dryRun, RenderTarget target) {
        WmfPaletteRecord paletteRecord = TypeHelper.CastTo(record, WmfPaletteRecord.class);
        if (null == paletteRecord) {
            throw new ArgumentException(StringHelper.concat(new String[]{
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName()}));
        }
        if (dryRun) {
            // Only the measuring pass raises the bounds-set flag, and the real pass never clears
            // it.
            target.setBoundsSet(true);
        }
        // The source point goes through CoordinateConverter.fromPoint, while MoveToOffsetRenderer
        // builds the window origin from a Size.
        target.getCanvas().getMapModeState().setWindowOrigin(CoordinateConverter.fromPoint(paletteRecord.getSource()));

    }
}
