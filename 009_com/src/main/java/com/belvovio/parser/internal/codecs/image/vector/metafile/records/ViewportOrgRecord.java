/*
 * Point record that sets the painter's viewport origin to its point on render, then runs the base
 * render.
 */
package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

import com.belvovio.parser.internal.records.bases.PointRecord;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.codecs.image.vector.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.codecs.image.vector.metafile.render.Painter;

public final class ViewportOrgRecord extends PointRecord {
    @Override
    public int getType() {
        return 525;
    }

    @Override
    public void render(Painter painter, RenderContext context, int quality) throws ImageCodecException {
        // The whole point object goes to the painter, unlike OffsetPointRecord, which passes x and
        // y as a shift.
        painter.setViewportOrigin(this.point);
        super.render(painter, context, quality);
    }
}
