/*
 * Record of type 259 holding one 16-bit value via ShortRecord. It has only the empty constructor,
 * so the value comes from read, and rendering hands it to the context's map mode setter.
 */
package com.belvovio.parser.internal.c.a.i.t.metafile;

import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.drawing.formats.errors.FormatException2;
import com.belvovio.parser.internal.core.imaging.drawing.formats.rendering.RenderContext;

public final class MapModeRecord extends ShortRecord {
    public MapModeRecord() {
    }

    @Override
    public int getRecordType() {
        return 259;
    }

    @Override
    public void render(RenderContext context, Metafile metafile, int objectIndex) throws FormatException2 {
        context.setMapMode(this.value);
        super.render(context, metafile, objectIndex);
    }
}
