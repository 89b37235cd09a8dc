/*
 * Moves the writer's current position to a single point without drawing anything. Reading, sizing
 * and writing of that point come from PointRecord; this class only supplies the type code and the
 * render step.
 */
package com.belvovio.parser.internal.metafile.records2;

import com.belvovio.parser.internal.common.graphics.imaging.metafile.errors.FormatException2;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.records.PointRecord;
import com.belvovio.parser.internal.common.graphics.imaging.metafile.render.RecordWriter;

public final class MoveToRecord extends PointRecord {
    @Override
    public int getType() {
        return 54;
    }

    @Override
    protected void render(RecordWriter pWriter, Metafile pMetafile, int pIndex) throws FormatException2 {
        // location is the inherited point field that PointRecord fills in.
        pWriter.moveTo(location.x, location.y);
    }
}
