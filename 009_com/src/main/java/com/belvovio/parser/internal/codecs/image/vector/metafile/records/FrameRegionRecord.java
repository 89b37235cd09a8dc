/*
 * Rectangle record that on render combines its bounds with the painter's clip using mode 1, before
 * the base render runs.
 */
package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

import com.belvovio.parser.internal.records.bases.RectangleRecord;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.codecs.image.vector.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.codecs.image.vector.metafile.render.Painter;

public final class FrameRegionRecord extends RectangleRecord {
    @Override
    public int getType() {
        return 0x416;
    }

    @Override
    public void render(Painter painter, RenderContext context, int quality) throws ImageCodecException {
        // PolygonFillRecord makes the same call with mode 4; the two records differ only in this
        // mode and in their type code.
        painter.combineClip(this.bounds, 1);
        super.render(painter, context, quality);
    }
}
