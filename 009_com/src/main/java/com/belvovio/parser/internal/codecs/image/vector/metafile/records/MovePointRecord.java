/*
 * Point record that on render shifts the painter's window origin by its x and y, then runs the
 * base render.
 */
package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

import com.belvovio.parser.internal.records.bases.PointRecord;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.codecs.image.vector.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.codecs.image.vector.metafile.render.Painter;

public final class MovePointRecord extends PointRecord {
    @Override
    public int getType() {
        return 527;
    }

    @Override
    public void render(Painter painter, RenderContext context, int quality) throws ImageCodecException {
        // The x and y are passed as separate offsets, whereas WindowOrgRecord hands the whole
        // point to setWindowOrigin.
        painter.offsetWindowOrigin(this.point.x, this.point.y);
        super.render(painter, context, quality);
    }
}
