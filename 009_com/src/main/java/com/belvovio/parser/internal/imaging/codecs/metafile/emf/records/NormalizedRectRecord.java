package com.belvovio.parser.internal.imaging.codecs.metafile.emf.records;

import com.belvovio.parser.internal.c.a.e.i.ax.RectRecord;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.imaging.codecs.metafile.emf.errors.ImageCodecException;
import com.belvovio.parser.internal.imaging.codecs.metafile.emf.rendering.Canvas;
import java.awt.Rectangle;
import java.io.IOException;

/**
 * Rectangle record whose rectangle is normalized to a non-negative width and height.
 */
public final class NormalizedRectRecord extends RectRecord {
    /**
     * This is bounds itself when neither extent is negative. Otherwise it is a copy with flipped
     * extents, so bounds keeps the values as read.
     */
    Rectangle normalized;

    /**
     * Parses the record from the buffer.
     *
     * @param buffer   the buffer specified.
     * @param position the position within the buffer.
     * @param end      the position within the buffer when operation must be stopped.
     */
    @Override
    public void parse(byte[] buffer, int position, int end) throws ImageCodecException, IOException {
        super.parse(buffer, position, end);
        // Moves x to the opposite edge and makes width positive. For example, x 10 with width -4
        // becomes x 6 with width 4, which covers the same span.
        if (bounds.width < 0) {
            this.normalized = new Rectangle(bounds);
            this.normalized.x += this.normalized.width;
            this.normalized.width = -this.normalized.width;
        }

        if (bounds.height < 0) {
            // Reuses any copy made in the width step, so both flips apply to one rectangle.
            if (this.normalized == null) {
                this.normalized = new Rectangle(bounds);
            }
            this.normalized.y += this.normalized.height;
            this.normalized.height = -this.normalized.height;
        }

        // With no negative extent, bounds is shared rather than copied.
        if (this.normalized == null) {
            this.normalized = bounds;
        }
    }

    /**
     * It always has the same value for this record type.
     *
     * @return the record type code.
     */
    @Override
    public int typeCode() {
        return 30;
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
        canvas.combineClip(normalized, 1);
    }
}
