/*
 * Draws an arc record by building an Arc2D from the writer's current record frame bounds, stroking
 * it, and then filling it only when the writer reports an active fill.
 */
package com.belvovio.parser.internal.metafile.records2;

import com.belvovio.parser.internal.common.graphics.imaging.metafile.errors.FormatException2;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.common.graphics.imaging.metafile.render.RecordWriter;
import java.awt.geom.Arc2D;

public final class ArcRecord extends ShapeRecordBase {
    @Override
    public int getType() {
        return 47;
    }

    @Override
    protected void render(RecordWriter pWriter, Metafile pMetafile, int pIndex) throws FormatException2 {
        // toArc is inherited from ShapeRecordBase, so the arc shape depends on the frame the
        // writer holds at render time, not on data read by this class.
        Arc2D.Float arc = toArc(pWriter.getRecordFrame().getBounds(), 2);
        pWriter.draw(arc);
        // Filling runs after stroking, so the fill paints over the inner part of the outline
        // already drawn.
        if (pWriter.hasFill()) {
            pWriter.fill(arc);
        }
    }
}
