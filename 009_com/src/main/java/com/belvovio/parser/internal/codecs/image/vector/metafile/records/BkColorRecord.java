/*
 * Color record that hands its color to the painter as the background color during rendering, then
 * runs the base render. The color comes either from read or from the color constructor.
 */
package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.codecs.image.vector.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.codecs.image.vector.metafile.render.Painter;
import java.awt.Color;

public final class BkColorRecord extends ColorRecord {
    public BkColorRecord() {
    }

    public BkColorRecord(Color color) {
        super(color);
    }

    @Override
    public int getType() {
        return 0x201;
    }

    @Override
    public void render(Painter painter, RenderContext context, int quality) throws ImageCodecException {
        // The color is still null here if neither read nor the color constructor set it, because
        // the no-argument constructor leaves it unset.
        painter.setBackgroundColor(this.color);
        super.render(painter, context, quality);
    }
}
