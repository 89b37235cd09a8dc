/*
 * Registers an object built from a PenRecord in the canvas object table and draws nothing. Because
 * inGetSizeMode is never read, the same work happens in both passes. A new ObjectRecord carries
 * the record's brush and is stored under the record's index. selectObject calls that use the same
 * index reach it there.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.core.api.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.records2.ObjectRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.PenRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;

public class WmfCreatePaletteRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean inGetSizeMode,
                       RenderTarget target) {
        PenRecord setPaletteEntriesRecord = com
                .belvovio.parser.internal.core.api.imaging.toolkit.runtime.TypeHelper.castTo(record, PenRecord.class);
        // The type check comes first, so a wrong record adds nothing to the object table before
        // the exception is thrown.
        if (setPaletteEntriesRecord == null)
            throw new ArgumentException2(com
                    .belvovio.parser.internal.core.api.imaging.toolkit.helpers.StringHelper.concatAll(
                            new String[]{com
                                    .belvovio.parser.internal.core.api.imaging.toolkit.helpers.ObjectHelper
                                    .getType(this).getName(),
                                    " don't render object ", com
                            .belvovio.parser.internal.core.api.imaging.toolkit.helpers.ObjectHelper
                            .getType(record).getName()}));
        // A fresh ObjectRecord is created on every call, and its brush is the only field set here.
        final ObjectRecord objectRecord = new ObjectRecord();
        objectRecord.setBrush(setPaletteEntriesRecord.getBrush());
        // The table entry is keyed by getIndex(), the same index space that selectObject reads in
        // the realize-palette renderer.
        target.getCanvas().getObjectTable().addObject(setPaletteEntriesRecord.getIndex(), objectRecord);
    }
}
