/*
 * Point record that on render offsets the painter's clip by its x and y, then runs the base
 * render.
 */
package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

import com.belvovio.parser.internal.records.bases.PointRecord;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.codecs.image.vector.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.codecs.image.vector.metafile.render.Painter;

public final class ScalePointRecord extends PointRecord {
    @Override
    public int getType() {
        return 544;
    }

    @Override
    public void render(Painter painter, RenderContext context, int quality) throws ImageCodecException {
        // The point's x and y go straight to offsetClip; this class applies no scaling to them.
        painter.offsetClip(this.point.x, this.point.y);
        super.render(painter, context, quality);
    }
}
