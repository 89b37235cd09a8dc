/*
 * Record of type 0x416 whose rectangle payload is read and written by RectangleValueRecord.
 * Rendering clips the context to that rectangle with mode 1, whereas ClipRegionRecord makes the
 * same call with mode 4, and then defers to the base render.
 */
package com.belvovio.parser.internal.c.a.i.t.metafile;

import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.drawing.formats.errors.FormatException2;
import com.belvovio.parser.internal.core.imaging.drawing.formats.records.RectangleValueRecord;
import com.belvovio.parser.internal.core.imaging.drawing.formats.rendering.RenderContext;

public final class ByteValueRecord extends RectangleValueRecord {
    public ByteValueRecord() {
    }

    @Override
    public int getRecordType() {
        return 0x416;
    }

    @Override
    public void render(RenderContext context, Metafile metafile, int objectIndex) throws FormatException2 {
        context.clipRectangle(rectangle, 1);
        super.render(context, metafile, objectIndex);
    }
}
