/*
 * Word record whose value goes to the painter's setPolyFillMode on render, followed by the base
 * render.
 */
package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.codecs.image.vector.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.codecs.image.vector.metafile.render.Painter;

public final class StretchRecord extends WordRecord {
    @Override
    public int getType() {
        return 262;
    }

    @Override
    public void render(Painter painter, RenderContext context, int quality) throws ImageCodecException {
        // No check is made on the mode value before it is passed on, so any signed short read from
        // the data reaches the painter.
        painter.setPolyFillMode(this.value);
        super.render(painter, context, quality);
    }
}
