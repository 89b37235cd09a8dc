/*
 * Record that draws a closed polygon through its 4-byte short points; reading, sizing and writing
 * come from PointsShortRecordBase.
 */
package com.belvovio.parser.internal.metafile.records2;

import com.belvovio.parser.internal.common.graphics.imaging.metafile.errors.FormatException2;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.common.graphics.imaging.metafile.render.RecordWriter;

public final class PolygonShortRecord extends PointsShortRecordBase {
    @Override
    public int getType() {
        return 88;
    }

    @Override
    protected void render(RecordWriter pWriter, Metafile pMetafile, int pIndex) throws FormatException2 {
        // Points were widened to Point objects during read, so the writer sees the same type as
        // for full-size points.
        pWriter.drawPolygon(points);
    }
}
