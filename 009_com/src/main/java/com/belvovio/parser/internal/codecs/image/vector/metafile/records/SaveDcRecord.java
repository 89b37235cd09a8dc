/*
 * Parameterless record that tells the painter to save its state when rendered. ShortRecord's
 * render is the counterpart, calling restoreState with a read value.
 */
package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

import com.belvovio.parser.internal.codecs.image.vector.metafile.base.ParameterlessRecord;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.codecs.image.vector.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.codecs.image.vector.metafile.render.Painter;

public final class SaveDcRecord extends ParameterlessRecord {
    @Override
    public int getType() {
        return 0x1e;
    }

    @Override
    public void render(Painter painter, RenderContext context, int quality) throws ImageCodecException {
        // The state is saved before the base render, so that step already runs with the saved
        // state in place.
        painter.saveState();
        super.render(painter, context, quality);
    }
}
