/*
 * Word record whose value is passed to the painter's setTextAlign on render. The extra constructor
 * builds that value from a TextAlignment's horizontal and vertical codes instead of reading bytes.
 */
package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.codecs.image.vector.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.codecs.image.vector.metafile.render.Painter;
import com.belvovio.parser.internal.codecs.image.vector.metafile.text.TextAlignment;

public final class BrushStyleRecord extends WordRecord {
    public BrushStyleRecord() {
    }

    public BrushStyleRecord(TextAlignment stroke) {
        // A null stroke leaves value at 0. Each axis ORs in its own bits, and codes other than 0,
        // 1 or 2 add none. For example, horizontal 2 and vertical 2 give 0x2 | 0x8 = 0xA, while
        // horizontal 1 and vertical 1 both set 0x6, giving 0x6.
        if (stroke != null) {
            switch (stroke.getHorizontal()) {
                case 0:
                    value |= 0x0;
                    break;
                case 1:
                    value |= 0x6;
                    break;
                case 2:
                    value |= 0x2;
            }

            switch (stroke.getVertical()) {
                case 0:
                    value |= 0x0;
                    break;
                case 1:
                    value |= 0x6;
                    break;
                case 2:
                    value |= 0x8;
            }
        }
    }

    @Override
    public int getType() {
        return 0x12E;
    }

    @Override
    public void render(Painter painter, RenderContext context, int quality) throws ImageCodecException {
        painter.setTextAlign(this.value);
        super.render(painter, context, quality);
    }
}
