/*
 * Record, type 531, that moves the context's current drawing position to the record's coordinate
 * and draws nothing itself.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes2;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.FormatException2;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.records.CoordinateRecord;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.rendering.RenderContext;

public final class MoveToRecord extends CoordinateRecord {
    public MoveToRecord() {
    }

    public MoveToRecord(int x, int y) {
        super(x, y);
    }

    @Override
    public int getRecordType() {
        return 531;
    }


    @Override
    public void render(RenderContext renderContext, Metafile metaFile, int initialStatesCount) throws FormatException2 {
        // The target is bounds.x and bounds.y, inherited from CoordinateRecord; width and height
        // play no part.
        renderContext.moveTo(bounds.x, bounds.y);
        super.render(renderContext, metaFile, initialStatesCount);
    }
}
