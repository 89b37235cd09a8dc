/*
 * Stores the stretch mode in the canvas's map-mode state, taking it from the rop value of a
 * WmfSetRop2 record. A record of another type raises an ArgumentException naming both classes.
 * dryRun is ignored, so measuring and drawing passes set the same state.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.vendor.imaging.drawing.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetRop2;

public class BrushSelectRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean dryRun, RenderTarget target) {
        WmfSetRop2 setRop2 = TypeHelper.CastTo(record, WmfSetRop2.class);
        if (null == setRop2) {
            throw new ArgumentException(StringHelper.concat(new String[]{
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName()}));
        }
        // The rop value passes straight to setStretchMode without any mapping in this method.
        target.getCanvas().getMapModeState().setStretchMode(setRop2.getRop());
    }
}
