/*
 * Payload-free record of type 0x1E. Rendering calls the context's saveState before the base
 * render. ShortValueRecord, which calls restoreState, is the counterpart in this package that
 * works with the states saved this way.
 */
package com.belvovio.parser.internal.c.a.i.t.metafile;

import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.drawing.formats.errors.FormatException2;
import com.belvovio.parser.internal.core.imaging.drawing.formats.records.EmptyRecord;
import com.belvovio.parser.internal.core.imaging.drawing.formats.rendering.RenderContext;

public final class SaveDcRecord extends EmptyRecord {
    public SaveDcRecord() {
    }

    @Override
    public int getRecordType() {
        return 0x1E;
    }

    @Override
    public void render(RenderContext context, Metafile metafile, int objectIndex) throws FormatException2 {
        context.saveState();
        super.render(context, metafile, objectIndex);
    }
}
