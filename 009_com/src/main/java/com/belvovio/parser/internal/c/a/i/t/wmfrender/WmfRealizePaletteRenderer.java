/*
 * Checks that the record is a WmfObjectSelectC and then has the canvas object table select the
 * entry at getObjectIndex(). inGetSizeMode is unused, so this happens in both passes. Nothing is
 * created here: the call depends on an entry already stored at that index, such as one added by
 * the renderers here that call addObject.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.core.api.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfObjectSelectC;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;

public class WmfRealizePaletteRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean inGetSizeMode,
                       RenderTarget target) {
        WmfObjectSelectC realizePalleteRecord = com
                .belvovio.parser.internal.core.api.imaging.toolkit.runtime.TypeHelper.castTo(record, WmfObjectSelectC.class);
        // The type check guards the selection, so the object table changes only after a
        // WmfObjectSelectC has been confirmed.
        if (realizePalleteRecord == null)
            throw new ArgumentException2(com
                    .belvovio.parser.internal.core.api.imaging.toolkit.helpers.StringHelper.concatAll(
                            new String[]{com
                                    .belvovio.parser.internal.core.api.imaging.toolkit.helpers.ObjectHelper
                                    .getType(this).getName(),
                                    " don't render object ", com
                            .belvovio.parser.internal.core.api.imaging.toolkit.helpers.ObjectHelper
                            .getType(record).getName()}));
        // The selection changes canvas state and adds no bounds. It runs during size passes as
        // well.
        target.getCanvas().getObjectTable()
                .selectObject(realizePalleteRecord.getObjectIndex());
    }
}
