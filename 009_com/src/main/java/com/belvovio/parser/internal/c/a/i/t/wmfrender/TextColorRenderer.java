/*
 * Sets the text spacing in the canvas's map-mode state from the x field of a WmfSetWindowExt
 * record. A record of any other type raises an ArgumentException naming this renderer and the
 * record's class. The dryRun flag is ignored, so both passes apply it.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.vendor.imaging.drawing.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetWindowExt;

public class TextColorRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean dryRun, RenderTarget target) {
        WmfSetWindowExt setWindowOrg = TypeHelper.CastTo(record, WmfSetWindowExt.class);
        if (null == setWindowOrg) {
            throw new ArgumentException(StringHelper.concat(new String[]{
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName()}));
        }
        // The x value goes straight to setTextSpacing, and no other field of the record is used.
        target.getCanvas().getMapModeState().setTextSpacing(setWindowOrg.getX());
    }
}
