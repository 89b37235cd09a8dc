/*
 * Validates that the record is a WmfMetaRecord, then stores its getInfo() value in the canvas
 * object table under getIndex(). Nothing is drawn or measured, and the flag is ignored, so the
 * table is filled in both size and draw passes.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.core.api.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfMetaRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;

public class WmfSelectFontRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean inGetSizeMode,
                       RenderTarget target) {
        WmfMetaRecord selectFontRecord = com
                .belvovio.parser.internal.core.api.imaging.toolkit.runtime.TypeHelper.castTo(record, WmfMetaRecord.class);
        // The exception is built only for the mismatch case; a matching record goes straight to
        // the table.
        if (selectFontRecord == null)
            throw new ArgumentException2(com
                    .belvovio.parser.internal.core.api.imaging.toolkit.helpers.StringHelper.concatAll(
                            new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper
                                    .getType(this).getName(),
                                    " don't render object ", com
                            .belvovio.parser.internal.core.api.imaging.toolkit.helpers.ObjectHelper
                            .getType(record).getName()}));
        // getInfo() is stored directly with no wrapper, and the key is the record's own index.
        target.getCanvas().getObjectTable().addObject(selectFontRecord.getIndex(),
                selectFontRecord.getInfo());
    }
}
