/*
 * Word record whose value is handed to the painter's setBackgroundMode on render. The short
 * constructor sets that value without reading bytes.
 */
package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.codecs.image.vector.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.codecs.image.vector.metafile.render.Painter;

public final class PolyFillModeRecord extends WordRecord {
    public PolyFillModeRecord() {
    }

    public PolyFillModeRecord(short val) {
        // Stores the given short as is, bypassing read; no range check applies, and a later read
        // would overwrite it.
        this.value = val;
    }

    @Override
    public int getType() {
        return 0x102;
    }

    @Override
    public void render(Painter painter, RenderContext context, int quality) throws ImageCodecException {
        painter.setBackgroundMode(this.value);
        super.render(painter, context, quality);
    }
}
