/*
 * Sets the text color reference in the canvas's map-mode state from the height field of a
 * WmfFontRecord2 record. Any other record type raises an ArgumentException naming this renderer
 * and the record's class. The dryRun flag is ignored, so both passes change the state.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.vendor.imaging.drawing.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfFontRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class RasterOpRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean dryRun, RenderTarget target) {
        WmfFontRecord2 fontObject2 = TypeHelper.CastTo(record, WmfFontRecord2.class);
        if (null == fontObject2) {
            throw new ArgumentException(StringHelper.concat(new String[]{
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName()}));
        }
        // The height value is stored as the color reference unchanged, without conversion here.
        target.getCanvas().getMapModeState().setTextColorRef(fontObject2.getHeight());
    }
}
