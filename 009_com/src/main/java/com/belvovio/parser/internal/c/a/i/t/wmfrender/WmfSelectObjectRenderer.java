/*
 * Accepts a WmfDibRecord and places its getData() value in the canvas object table at getIndex().
 * The method draws nothing, adds no bounds and never reads inGetSizeMode, so size and draw passes
 * fill the table alike. Entries stored this way can later be selected by index.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.core.api.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDibRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;

public class WmfSelectObjectRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean inGetSizeMode,
                       RenderTarget target) {
        WmfDibRecord selectObjectRecord = com
                .belvovio.parser.internal.core.api.imaging.toolkit.runtime.TypeHelper.castTo(record, WmfDibRecord.class);
        // A null cast result signals a different record class, and the thrown message names both
        // classes.
        if (selectObjectRecord == null)
            throw new ArgumentException2(com
                    .belvovio.parser.internal.core.api.imaging.toolkit.helpers.StringHelper.concatAll(
                            new String[]{com
                                    .belvovio.parser.internal.core.api.imaging.toolkit.helpers.ObjectHelper
                                    .getType(this).getName(),
                                    " don't render object ", com
                            .belvovio.parser.internal.core.api.imaging.toolkit.helpers.ObjectHelper
                            .getType(record).getName()}));
        // The value from getData() is handed to addObject unchanged, and the record alone decides
        // the slot.
        target.getCanvas().getObjectTable().addObject(selectObjectRecord.getIndex(),
                selectObjectRecord.getData());
    }
}
