/*
 * Rectangle record whose four shorts go to the painter's scaleViewportExtent on render. The float
 * constructor builds those shorts from two scale factors.
 */
package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.codecs.image.vector.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.codecs.image.vector.metafile.render.Painter;

public final class ScaledRectRecord extends RectRecord {
    public ScaledRectRecord() {
    }

    public ScaledRectRecord(float scaleWidth, float scaleHeight) {
        // Factors are stored as hundredths over 100: scaleWidth 1.5 and scaleHeight 0.5 give left
        // 150, top 100, right 50 and bottom 100. The cast truncates, so a factor of 0.005 becomes
        // 0.
        super((short) (scaleWidth * 100), (short) 100, (short) (scaleHeight * 100), (short) 100);
    }

    @Override
    public int getType() {
        return 1042;
    }

    @Override
    public void render(Painter painter, RenderContext context, int quality) throws ImageCodecException {
        painter.scaleViewportExtent(this.left, this.top, this.right, this.bottom);
        super.render(painter, context, quality);
    }
}
