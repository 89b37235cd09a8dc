/*
 * Record of type 0x102 holding one 16-bit value through ShortRecord. The value constructor assigns
 * the inherited package-private field directly, and rendering passes that value unchanged to the
 * context's background mode setter before the base render runs.
 */
package com.belvovio.parser.internal.c.a.i.t.metafile;

import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.drawing.formats.errors.FormatException2;
import com.belvovio.parser.internal.core.imaging.drawing.formats.rendering.RenderContext;

public final class BackgroundModeRecord extends ShortRecord {
    public BackgroundModeRecord() {
    }

    public BackgroundModeRecord(short value) {
        this.value = value;
    }

    @Override
    public int getRecordType() {
        return 0x102;
    }

    @Override
    public void render(RenderContext context, Metafile metafile, int objectIndex) throws FormatException2 {
        context.setBackgroundMode(this.value);
        super.render(context, metafile, objectIndex);
    }
}
