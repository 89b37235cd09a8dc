package com.belvovio.parser.internal.imaging.codecs.metafile.emf.records;

import com.belvovio.parser.internal.c.a.e.i.ax.IntRecord;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.imaging.codecs.metafile.emf.errors.ImageCodecException;
import com.belvovio.parser.internal.imaging.codecs.metafile.emf.rendering.Canvas;

/**
 * The SelectPalette record type.
 */
public final class SelectPaletteRecord extends IntRecord {

    /**
     * It always has the same value for this record type.
     *
     * @return the record type code.
     */
    @Override
    public int typeCode() {
        return 67;
    }

    /**
     * Renders current record onto the specified canvas.
     *
     * @param canvas  the canvas object
     * @param context the rendering context
     * @param index   the current record index
     */
    @Override
    protected void renderBuffer(Canvas canvas, RenderContext context, int index) throws ImageCodecException {
        // The integer read by IntRecord is passed to selectPalette unchanged.
        canvas.selectPalette(value);
    }
}
