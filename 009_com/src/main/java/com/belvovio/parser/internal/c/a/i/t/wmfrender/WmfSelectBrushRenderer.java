/*
 * Stores the object carried by a WmfDibRef in the canvas object table at the record's getIndex(),
 * in both passes because inGetSizeMode is unused. No wrapper is built: getRecord() goes to
 * addObject as it is, unlike the palette and pattern renderers, which wrap data in a new
 * ObjectRecord.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.core.api.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDibRef;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;

public class WmfSelectBrushRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean inGetSizeMode,
                       RenderTarget target) {
        WmfDibRef selectDibPatternRecord = com
                .belvovio.parser.internal.core.api.imaging.toolkit.runtime.TypeHelper.castTo(record, WmfDibRef.class);

        // A record of any other type raises ArgumentException2, and the object table stays
        // unchanged.
        if (selectDibPatternRecord == null)
            throw new ArgumentException2(com
                    .belvovio.parser.internal.core.api.imaging.toolkit.helpers.StringHelper.concatAll(
                            new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper

                                    .getType(this).getName(),
                                    " don't render object ", com
                            .belvovio.parser.internal.core.api.imaging.toolkit.helpers.ObjectHelper
                            .getType(record).getName()}));
        // Both the key and the stored value come from the record; no range check on the index
        // happens in this method.
        target.getCanvas().getObjectTable().addObject(selectDibPatternRecord.getIndex(),
                selectDibPatternRecord.getRecord());
    }
}
