/*
 * Size record that hands its Dimension to the painter as the viewport extent on render.
 */
package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.codecs.image.vector.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.codecs.image.vector.metafile.render.Painter;

public final class ViewportExtRecord extends ShapeRecord {
    @Override
    public int getType() {
        return 526;
    }

    @Override
    public void render(Painter painter, RenderContext context, int quality) throws ImageCodecException {
        // The size is null if read was never called, because ShapeRecord sets it only there.
        painter.setViewportExtent(this.size);
        super.render(painter, context, quality);
    }
}
