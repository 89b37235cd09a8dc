/*
 * Point record that shifts the painter's viewport origin by its point on render. It is either read
 * from data or built from coordinates.
 */
package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

import com.belvovio.parser.internal.records.bases.PointRecord;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.codecs.image.vector.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.codecs.image.vector.metafile.render.Painter;

public final class OffsetPointRecord extends PointRecord {
    public OffsetPointRecord() {
    }

    /**
     * Lets callers create the record directly from an x and y offset without parsing bytes.
     */
    public OffsetPointRecord(int x, int y) {
        super(x, y);
    }

    @Override
    public int getType() {
        return 529;
    }

    @Override
    public void render(Painter painter, RenderContext context, int quality) throws ImageCodecException {
        // The x and y go to offsetViewportOrigin separately, in contrast to ViewportOrgRecord,
        // which passes the whole point to setViewportOrigin.
        painter.offsetViewportOrigin(this.point.x, this.point.y);
        super.render(painter, context, quality);
    }
}
