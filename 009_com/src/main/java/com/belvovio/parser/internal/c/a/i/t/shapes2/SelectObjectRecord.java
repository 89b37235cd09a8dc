/*
 * Record, type 299, that fills the shape object stored at its inherited index in the context's
 * object table.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes2;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.FormatException2;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.objects.ShapeObject;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.records.IndexedObjectRecord;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.rendering.RenderContext;

public final class SelectObjectRecord extends IndexedObjectRecord {
    public SelectObjectRecord() {
    }

    public SelectObjectRecord(int objectIndex) {
        super(objectIndex);
    }

    @Override
    public int getRecordType() {
        return 299;
    }

    @Override
    public void render(RenderContext renderContext, Metafile metaFile, int initialStatesCount) throws FormatException2 {
        // A missing object raises FormatException2 instead of skipping the record.
        ShapeObject metafileImage = renderContext.getObject(objectIndex);
        if (metafileImage == null) {
            throw new FormatException2("MetafileImage broken.");
        }

        // No state is saved and no mode is set here, unlike in ObjectRecord, so the fill uses
        // whatever mode is current.
        renderContext.fillShape(metafileImage);
        super.render(renderContext, metaFile, initialStatesCount);
    }
}
