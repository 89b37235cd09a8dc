/*
 * A rectangle record of type 30 that, after its base reads bounds, builds a rectangle with
 * non-negative width and height and plays back by setting the writer's clip to it with mode 1.
 */
package com.belvovio.parser.internal.engine.core.impl.tools.records;

import com.belvovio.parser.internal.engine.core.impl.tools.errors.FormatException2;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.engine.core.impl.tools.playback.RecordWriter;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.records.RectRecord;

import java.awt.Rectangle;
import java.io.IOException;

public final class Group extends RectRecord {
    Rectangle normalizedBounds;

    // region override

    @Override
    public void read(byte[] data, int offset, int size) throws FormatException2, IOException {
        super.read(data, offset, size);
        // A negative width is flipped by moving x to the far edge: x 10, width -4 becomes x 6,
        // width 4; a negative height is handled the same way on the same copy.
        if (bounds.width < 0) {
            normalizedBounds = new Rectangle(bounds);
            normalizedBounds.x += normalizedBounds.width;
            normalizedBounds.width = -normalizedBounds.width;
        }
        if (bounds.height < 0) {
            if (normalizedBounds == null)
                normalizedBounds = new Rectangle(bounds);

            normalizedBounds.y += normalizedBounds.height;
            normalizedBounds.height = -normalizedBounds.height;
        }

        // When neither side is negative the field shares the bounds object instead of copying it.
        if (normalizedBounds == null)
            normalizedBounds = bounds;

    }

    // endregion

    // region BaseRecord

    @Override
    public int getType() {
        return 30;
    }

    // endregion

    // region Record

    @Override
    protected void play(
            RecordWriter writer,
            Metafile metafile,
            int brushHandle) throws FormatException2 {
        writer.setClip(normalizedBounds, 1);
    }

    // endregion
}
