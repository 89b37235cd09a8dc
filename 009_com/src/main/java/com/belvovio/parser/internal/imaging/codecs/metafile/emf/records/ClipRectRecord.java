package com.belvovio.parser.internal.imaging.codecs.metafile.emf.records;

import com.belvovio.parser.internal.c.a.e.i.ax.RectRecord;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.imaging.codecs.metafile.emf.errors.ImageCodecException;
import com.belvovio.parser.internal.imaging.codecs.metafile.emf.rendering.Canvas;

/**
 * The ClipRect record type.
 */
public final class ClipRectRecord extends RectRecord {
    /**
     * It always has the same value for this record type.
     *
     * @return the record type code.
     */
    @Override
    public int typeCode() {
        return 29;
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
        // Combines bounds from RectRecord, exactly as read, using combine mode 4.
        // NormalizedRectRecord uses mode 1 and first flips negative extents.
        canvas.combineClip(bounds, 4);
    }
}
