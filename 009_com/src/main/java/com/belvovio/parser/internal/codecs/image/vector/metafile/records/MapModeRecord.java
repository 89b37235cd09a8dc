/*
 * Word record whose value sets the painter's map mode when rendered, before the base render runs.
 */
package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.codecs.image.vector.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.codecs.image.vector.metafile.render.Painter;

public final class MapModeRecord extends WordRecord {
    @Override
    public int getType() {
        return 0x103;
    }

    @Override
    public void render(Painter painter, RenderContext context, int quality) throws ImageCodecException {
        // The short is passed on as read, with no range check on the mode value in this class.
        painter.setMapMode(this.value);
        super.render(painter, context, quality);
    }
}
