/*
 * Record of type 0x108 holding one 16-bit value via ShortRecord. It has only the empty
 * constructor, so the value comes from read, and rendering passes it to the context's character
 * extra spacing setter.
 */
package com.belvovio.parser.internal.c.a.i.t.metafile;

import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.drawing.formats.errors.FormatException2;
import com.belvovio.parser.internal.core.imaging.drawing.formats.rendering.RenderContext;

public final class TextCharExtraRecord extends ShortRecord {
    public TextCharExtraRecord() {
    }

    @Override
    public int getRecordType() {
        return 0x108;
    }

    @Override
    public void render(RenderContext context, Metafile metafile, int objectIndex) throws FormatException2 {
        context.setTextCharacterExtra(this.value);
        super.render(context, metafile, objectIndex);
    }
}
