/*
 * Point record that moves the painter to its point on render. It is either read from data or built
 * from an x and y.
 */
package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

import com.belvovio.parser.internal.records.bases.PointRecord;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.codecs.image.vector.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.codecs.image.vector.metafile.render.Painter;

public final class SetPointRecord extends PointRecord {
    public SetPointRecord() {
    }

    public SetPointRecord(int x, int y) {
        super(x, y);
    }

    @Override
    public int getType() {
        return 532;
    }

    @Override
    public void render(Painter painter, RenderContext context, int quality) throws ImageCodecException {
        // An absolute move using x and y as stored, unlike the records that offset an origin or a
        // clip.
        painter.moveTo(this.point.x, this.point.y);
        super.render(painter, context, quality);
    }
}
