/*
 * Record of type 0x209 carrying one four-byte color, with reading and writing done by
 * ColorValueRecord. It can be built empty for parsing or with a color, and rendering sets the
 * context's text color before the base render.
 */
package com.belvovio.parser.internal.c.a.i.t.metafile;

import java.awt.Color;

import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.drawing.formats.errors.FormatException2;
import com.belvovio.parser.internal.core.imaging.drawing.formats.rendering.RenderContext;

public final class TextColorRecord extends ColorValueRecord {
    public TextColorRecord() {
    }

    public TextColorRecord(Color color) {
        super(color);
    }

    @Override
    public int getRecordType() {
        return 0x209;
    }

    @Override
    public void render(RenderContext context, Metafile metafile, int objectIndex) throws FormatException2 {
        context.setTextColor(this.color);
        super.render(context, metafile, objectIndex);
    }
}
