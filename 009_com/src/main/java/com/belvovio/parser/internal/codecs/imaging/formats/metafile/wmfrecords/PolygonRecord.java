/*
 * Polygon record, type code 804, that reads its points through the base point-array logic and
 * passes them to the painter's polygon call.
 */
package com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords;

import com.belvovio.parser.internal.codecs.imaging.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.painting.Painter;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;

import java.awt.Point;

public final class PolygonRecord extends PointArrayRecord {
    public PolygonRecord() {
    }

    /**
     * Takes a ready point array instead of reading one from bytes.
     */
    public PolygonRecord(Point[] points) {
        super(points);
    }

    @Override
    public int getType() {
        return 804;
    }

    @Override
    public void render(Painter p, RenderContext ctx, int recordSize) throws ImageCodecException {
        p.polygon(this.points);
        super.render(p, ctx, recordSize);
    }
}
