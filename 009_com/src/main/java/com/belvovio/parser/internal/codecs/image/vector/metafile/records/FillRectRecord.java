/*
 * Rectangle record whose four shorts from RectRecord are passed to the painter's scaleWindowExtent
 * on render.
 */
package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.codecs.image.vector.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.codecs.image.vector.metafile.render.Painter;

public final class FillRectRecord extends RectRecord {
    @Override
    public int getType() {
        return 1040;
    }

    @Override
    public void render(Painter painter, RenderContext context, int quality) throws ImageCodecException {
        // Arguments go in field order left, top, right, bottom, not in the bottom-first order in
        // which read stored them.
        painter.scaleWindowExtent(this.left, this.top, this.right, this.bottom);
        super.render(painter, context, quality);
    }
}
