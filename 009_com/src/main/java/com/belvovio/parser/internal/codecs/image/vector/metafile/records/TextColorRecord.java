/*
 * Color record that hands its color to the painter's setTextColor on render, then runs the base
 * render.
 */
package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.codecs.image.vector.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.codecs.image.vector.metafile.render.Painter;
import java.awt.Color;

public final class TextColorRecord extends ColorRecord {
    public TextColorRecord() {
    }

    /**
     * Builds the record from a known color without parsing; the no-argument form leaves the color
     * null until read.
     */
    public TextColorRecord(Color color) {
        super(color);
    }

    @Override
    public int getType() {
        return 0x209;
    }

    @Override
    public void render(Painter painter, RenderContext context, int quality) throws ImageCodecException {
        painter.setTextColor(this.color);
        super.render(painter, context, quality);
    }
}
