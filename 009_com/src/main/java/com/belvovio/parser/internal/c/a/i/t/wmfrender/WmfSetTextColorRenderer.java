/*
 * Handles a BrushRecord through its matrix rectangle. In size mode the matrix goes straight into
 * the target's bounds. In draw mode the matrix is converted with Rectangle.fromRectangleF and set
 * on the canvas through setRectangle, so the measured rectangle and the applied rectangle start
 * from the same value.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.core.api.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.api.imaging.Rectangle;
import com.belvovio.parser.internal.imaging.wmf.objects.BrushRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;

public class WmfSetTextColorRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean inGetSizeMode,
                       RenderTarget target) {
        BrushRecord setTextColorRecord = com
                .belvovio.parser.internal.core.api.imaging.toolkit.runtime.TypeHelper.castTo(record, BrushRecord.class);
        // A non-BrushRecord raises ArgumentException2 before either branch runs.
        if (setTextColorRecord == null)
            throw new ArgumentException2(com
                    .belvovio.parser.internal.core.api.imaging.toolkit.helpers.StringHelper.concatAll(
                            new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper
                                    .getType(this).getName(),
                                    " don't render object ", com
                            .belvovio.parser.internal.core.api.imaging.toolkit.helpers.ObjectHelper
                            .getType(record).getName()}));
        if (inGetSizeMode) {
            // The bounds take the float rectangle as it is, without the conversion the draw branch
            // applies.
            target.addRectangle(setTextColorRecord.getMatrix());
        } else {
            // fromRectangleF turns the float rectangle into the Rectangle type that setRectangle
            // takes; that conversion decides how fractional edges are handled.
            target.getCanvas().setRectangle(Rectangle.fromRectangleF(
                    setTextColorRecord.getMatrix()));
        }
    }
}
