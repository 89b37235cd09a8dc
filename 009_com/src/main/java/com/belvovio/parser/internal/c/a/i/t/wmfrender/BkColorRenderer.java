/*
 * Sets the background color in the canvas's map-mode state from a WmfSetSize record, using the
 * record's height field as the color value. Records of any other type raise an ArgumentException
 * naming this renderer and the record's class. The dryRun flag is not read, so the state changes
 * on both passes.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.vendor.imaging.drawing.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetSize;

public class BkColorRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean dryRun, RenderTarget target) {
        WmfSetSize translateOrigin = TypeHelper.CastTo(record, WmfSetSize.class);
        if (null == translateOrigin) {
            throw new ArgumentException(StringHelper.concat(new String[]{
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName()}));
        }
        // The height value is handed to setBkColor as is, with no conversion here.
        target.getCanvas().getMapModeState().setBkColor(translateOrigin.getHeight());
    }
}
