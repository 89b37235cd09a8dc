/*
 * Word record whose value goes to the painter's setRasterOperation on render. The short
 * constructor sets that value without reading bytes.
 */
package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.codecs.image.vector.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.codecs.image.vector.metafile.render.Painter;

public final class TextAlignRecord extends WordRecord {
    public TextAlignRecord() {
    }

    public TextAlignRecord(short val) {
        // Stored as given with no range check; a later call to read would overwrite it.
        this.value = val;
    }

    @Override
    public int getType() {
        return 0x104;
    }

    @Override
    public void render(Painter painter, RenderContext context, int quality) throws ImageCodecException {
        painter.setRasterOperation(this.value);
        super.render(painter, context, quality);
    }
}
