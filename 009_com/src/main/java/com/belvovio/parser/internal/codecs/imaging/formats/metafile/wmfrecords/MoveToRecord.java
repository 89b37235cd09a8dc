/*
 * Point record, type code 531, whose render passes its point to the painter's lineTo and then
 * calls the base render.
 */
package com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords;

import com.belvovio.parser.internal.codecs.imaging.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.painting.Painter;
import com.belvovio.parser.internal.records.bases.PointRecord;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;

public final class MoveToRecord extends PointRecord {
    public MoveToRecord() {
    }

    /**
     * Builds the record from given coordinates instead of reading them from bytes.
     */
    public MoveToRecord(int x, int y) {
        super(x, y);
    }

    @Override
    public int getType() {
        return 531;
    }

    @Override
    public void render(Painter p, RenderContext ctx, int recordSize) throws ImageCodecException {
        p.lineTo(this.point.x, this.point.y);
        super.render(p, ctx, recordSize);
    }
}
