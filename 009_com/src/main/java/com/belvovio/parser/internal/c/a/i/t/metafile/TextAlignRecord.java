/*
 * Record of type 0x12E holding a 16-bit text alignment value. The value is either read from data
 * or built from a StringFormat's horizontal alignment and line alignment, and rendering passes it
 * to the context's setTextAlign.
 */
package com.belvovio.parser.internal.c.a.i.t.metafile;

import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.drawing.formats.errors.FormatException2;
import com.belvovio.parser.internal.core.imaging.drawing.formats.rendering.RenderContext;
import com.belvovio.parser.internal.bitmap.StringFormat;

public final class TextAlignRecord extends ShortRecord {
    public TextAlignRecord() {
    }

    public TextAlignRecord(StringFormat format) {
        // A null format skips both switches, leaving the value at its default 0.
        if (format != null) {
            // Alignment 1 ends with 0x6, because the 0x2 it falls into is already part
            // of 0x6.
            switch (format.getAlignment()) {
                case 0:
                    this.value |= 0x0;
                    break;
                case 1:
                    this.value |= 0x6;
                    // falls through
                case 2:
                    this.value |= 0x2;
                    break;
                default:
                    break;
            }
            // Traced examples: alignment 2 with line alignment 1 gives 0x2 | 0x6 | 0x8 = 0xE;
            // alignment 0 with line alignment 2 gives only 0x8; alignment 1 with line alignment 0
            // gives 0xE.
            switch (format.getLineAlignment()) {
                case 0:
                    this.value |= 0x0;
                    break;
                case 1:
                    this.value |= 0x6;
                    break;
                case 2:
                    break;
                default:
                    // An unknown line alignment returns early, so any horizontal bits already set
                    // are kept but the 0x8 bit below is never added.
                    return;
            }
            this.value |= 0x8;
        }
    }

    @Override
    public int getRecordType() {
        return 0x12E;
    }

    @Override
    public void render(RenderContext context, Metafile metafile, int objectIndex) throws FormatException2 {
        context.setTextAlign(this.value);
        super.render(context, metafile, objectIndex);
    }
}
