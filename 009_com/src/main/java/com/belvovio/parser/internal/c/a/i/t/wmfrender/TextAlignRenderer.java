/*
 * Sets the stretch-blit mode in the canvas's map-mode state from the x field of a WmfSetOrigin
 * record. Records of any other type raise an ArgumentException naming both classes. dryRun is not
 * read, so measuring and drawing passes both set the mode.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.vendor.imaging.drawing.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetOrigin;

public class TextAlignRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean dryRun, RenderTarget target) {
        WmfSetOrigin scalingWindowExt = TypeHelper.CastTo(record, WmfSetOrigin.class);
        if (null == scalingWindowExt) {
            throw new ArgumentException(StringHelper.concat(new String[]{
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName()}));
        }
        // Only the x field is used, and the record's other values are not read.
        target.getCanvas().getMapModeState().setStretchBltMode(scalingWindowExt.getX());
    }
}
