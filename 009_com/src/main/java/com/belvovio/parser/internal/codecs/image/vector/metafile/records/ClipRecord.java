/*
 * Word record that passes its value to the painter's setTextCharacterExtra when rendered, then
 * defers to the base render.
 */
package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.codecs.image.vector.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.codecs.image.vector.metafile.render.Painter;

public final class ClipRecord extends WordRecord {
    @Override
    public int getType() {
        return 0x108;
    }

    @Override
    public void render(Painter painter, RenderContext context, int quality) throws ImageCodecException {
        // The value is the signed short read by WordRecord, so a word above 32767 arrives here as
        // a negative number.
        painter.setTextCharacterExtra(this.value);
        super.render(painter, context, quality);
    }
}
