/*
 * Sets the window origin in the canvas's map-mode state from the source of a WmfFontRecord. On a
 * dry run it first marks the target's clip as applied. The origin is updated on both passes.
 * Records of any other type raise an ArgumentException naming this renderer and the record's
 * class.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.vendor.imaging.drawing.Size;
import com.belvovio.parser.internal.vendor.imaging.drawing.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.vendor.imaging.drawing.core.canvas.CoordinateConverter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfFontRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class MoveToOffsetRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean dryRun, RenderTarget target) {
        WmfFontRecord fontRecord = TypeHelper.CastTo(record, WmfFontRecord.class);
        if (null == fontRecord) {
            throw new ArgumentException(StringHelper.concat(new String[]{
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName()}));
        }
        if (dryRun) {
            // Only the measuring pass sets the clip-applied flag, and nothing here resets it.
            target.setClipApplied(true);
        }
        // The source's x and y are rebuilt as a Size and converted with fromSize, so a source of
        // (4, 7) becomes Size(4, 7) before conversion.
        target.getCanvas().getMapModeState().setWindowOrigin(CoordinateConverter.fromSize(
                new Size(fontRecord.getSource().getX(), fontRecord.getSource().getY())));
    }
}
