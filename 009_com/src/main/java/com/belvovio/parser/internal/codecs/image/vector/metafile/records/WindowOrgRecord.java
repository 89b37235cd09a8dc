/*
 * Point record that sets the painter's window origin to its point on render, then runs the base
 * render.
 */
package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

import com.belvovio.parser.internal.records.bases.PointRecord;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.codecs.image.vector.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.codecs.image.vector.metafile.render.Painter;

public final class WindowOrgRecord extends PointRecord {
    @Override
    public int getType() {
        return 523;
    }

    @Override
    public void render(Painter painter, RenderContext context, int quality) throws ImageCodecException {
        // An absolute set of the origin; MovePointRecord instead shifts the window origin by x and
        // y.
        painter.setWindowOrigin(this.point);
        super.render(painter, context, quality);
    }
}
