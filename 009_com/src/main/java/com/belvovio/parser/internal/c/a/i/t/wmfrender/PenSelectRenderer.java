/*
 * Sets the mapping mode in the canvas's map-mode state to the mode carried by a WmfSetMapMode
 * record. Any other record type raises an ArgumentException naming both classes. dryRun is
 * ignored, so the mode changes on both passes.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.vendor.imaging.drawing.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetMapMode;

public class PenSelectRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean dryRun, RenderTarget target) {
        WmfSetMapMode mapMode = TypeHelper.CastTo(record, WmfSetMapMode.class);
        if (null == mapMode) {
            throw new ArgumentException(StringHelper.concat(new String[]{
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName()}));
        }
        // The mode value is passed on unchanged, with no validation in this method.
        target.getCanvas().getMapModeState().setMapMode(mapMode.getMode());
    }
}
