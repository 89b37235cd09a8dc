/*
 * Size record that sets the painter's window extent from its Dimension on render. It also exposes
 * that size through a getter.
 */
package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.codecs.image.vector.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.codecs.image.vector.metafile.render.Painter;
import java.awt.Dimension;

public final class WindowExtRecord extends ShapeRecord {
    @Override
    public int getType() {
        return 524;
    }

    @Override
    public void render(Painter painter, RenderContext context, int quality) throws ImageCodecException {
        painter.setWindowExtent(this.size);
        super.render(painter, context, quality);
    }


    /**
     * Returns the same Dimension object the record holds, or null before read, so changes made
     * through it affect this record.
     */
    public Dimension getSize() {
        return this.size;
    }
}
