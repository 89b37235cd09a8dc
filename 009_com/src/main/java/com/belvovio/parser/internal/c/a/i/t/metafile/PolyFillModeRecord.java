/*
 * Record of type 0x106 holding one 16-bit value through ShortRecord. The value constructor assigns
 * the inherited field directly, and rendering passes the value unchanged to the context's polygon
 * fill mode setter before the base render.
 */
package com.belvovio.parser.internal.c.a.i.t.metafile;

import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.drawing.formats.errors.FormatException2;
import com.belvovio.parser.internal.core.imaging.drawing.formats.rendering.RenderContext;

public final class PolyFillModeRecord extends ShortRecord {
    public PolyFillModeRecord() {
    }

    public PolyFillModeRecord(short value) {
        this.value = value;
    }

    @Override
    public int getRecordType() {
        return 0x106;
    }

    @Override
    public void render(RenderContext context, Metafile metafile, int objectIndex) throws FormatException2 {
        context.setPolyFillMode(this.value);
        super.render(context, metafile, objectIndex);
    }
}
