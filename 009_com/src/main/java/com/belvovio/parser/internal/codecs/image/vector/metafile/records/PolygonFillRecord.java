/*
 * Rectangle record that on render combines its bounds into the painter's clip with mode 4, then
 * runs the base render.
 */
package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

import com.belvovio.parser.internal.records.bases.RectangleRecord;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.codecs.image.vector.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.codecs.image.vector.metafile.render.Painter;

public final class PolygonFillRecord extends RectangleRecord {
    @Override
    public int getType() {
        return 0x415;
    }

    @Override
    public void render(Painter painter, RenderContext context, int quality) throws ImageCodecException {
        // This is the same call as in FrameRegionRecord except for the mode argument, which is 4
        // here and 1 there.
        painter.combineClip(this.bounds, 4);
        super.render(painter, context, quality);
    }
}
