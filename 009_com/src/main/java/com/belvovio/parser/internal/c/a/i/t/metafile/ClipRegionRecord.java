/*
 * Record of type 0x415 whose rectangle payload is read and written by RectangleValueRecord.
 * Rendering clips the context to that rectangle with mode 4, whereas ByteValueRecord makes the
 * same call with mode 1, and then defers to the base render.
 */
package com.belvovio.parser.internal.c.a.i.t.metafile;

import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.drawing.formats.errors.FormatException2;
import com.belvovio.parser.internal.core.imaging.drawing.formats.records.RectangleValueRecord;
import com.belvovio.parser.internal.core.imaging.drawing.formats.rendering.RenderContext;

public final class ClipRegionRecord extends RectangleValueRecord {
    public ClipRegionRecord() {
    }

    @Override
    public int getRecordType() {
        return 0x415;
    }

    @Override
    public void render(RenderContext context, Metafile metafile, int objectIndex) throws FormatException2 {
        context.clipRectangle(rectangle, 4);
        super.render(context, metafile, objectIndex);
    }
}
