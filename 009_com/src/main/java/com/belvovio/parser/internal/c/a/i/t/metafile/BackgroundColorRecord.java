/*
 * Record of type 513 carrying one four-byte color, with reading and writing done by its
 * ColorValueRecord base. The empty constructor serves parsing and the color constructor serves
 * building, and rendering sets the context's background color before calling the base render.
 */
package com.belvovio.parser.internal.c.a.i.t.metafile;

import java.awt.Color;

import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.drawing.formats.errors.FormatException2;
import com.belvovio.parser.internal.core.imaging.drawing.formats.rendering.RenderContext;

public final class BackgroundColorRecord extends ColorValueRecord {
    public BackgroundColorRecord() {
    }

    public BackgroundColorRecord(Color color) {
        super(color);
    }

    @Override
    public int getRecordType() {
        return 513;
    }

    @Override
    public void render(RenderContext context, Metafile metafile, int objectIndex) throws FormatException2 {
        context.setBackgroundColor(this.color);
        super.render(context, metafile, objectIndex);
    }
}
