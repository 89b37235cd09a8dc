/*
 * Describes a pen as a 16-bit style word, a 16-bit width and a color. It is filled from a Pen,
 * from a color alone, or by read from bytes. write emits a 10-byte layout in which the width
 * appears twice. play combines style and width through PenData.combine and pushes the resulting
 * PenData together with the color.
 */
package com.belvovio.parser.internal.core.imaging.formats.drawing.records;

import com.belvovio.parser.internal.bitmap.Color2;
import com.belvovio.parser.internal.bitmap.Pen;
import com.belvovio.parser.internal.core.imaging.formats.drawing.exceptions.FormatException2;
import com.belvovio.parser.internal.core.imaging.formats.drawing.context.RenderContext;
import com.belvovio.parser.internal.core.imaging.formats.drawing.codec.ByteCodec;
import com.belvovio.parser.internal.core.imaging.formats.drawing.base.BaseRecord;
import com.belvovio.parser.internal.core.imaging.formats.drawing.shapes.PenData;
import com.belvovio.parser.internal.metafile.Metafile;

import java.awt.Color;
import java.io.IOException;

public final class PenRecord extends BaseRecord {
    short style;
    short width;

    Color color;

    public PenRecord() {
    }

    /**
     * Only the color is set here; style and width stay 0.
     */
    public PenRecord(Color color) {
        this.color = color;
    }

    /**
     * The style word is built by OR-ing a join flag, a cap flag and the dash style; for example,
     * join 1, cap 0 and dash style 2 give 0x1000 | 0x200 | 2 = 0x1202. Join and cap values other
     * than 0 and 1 add no flag.
     */
    public PenRecord(Pen pen) {
        this.color = Color2.toAwt(pen.getColor());

        // line join flags
        int style = 0;
        switch (pen.getLineJoin()) {
            case 0:
                style |= 0x2000;
                break;

            case 1:
                style |= 0x1000;
                break;

            default:
                break;
        }

        // end cap flags
        switch (pen.getEndCap()) {
            case 0:
                style |= 0x200;
                break;

            case 1:
                style |= 0x100;
                break;

            default:
                break;
        }

        style |= pen.getDashStyle();

        this.style = (short) style;

        // The casts keep only the low 16 bits of the style and the width.
        this.width = (short) pen.getWidth();
    }

    @Override
    public void read(byte[] metaStream, int offset, int recordSize) throws FormatException2, IOException {
        int recordOffset = offset;
        style = ByteCodec.readShort(metaStream, recordOffset);
        recordOffset += 2;

        // the second coordinate of the width is skipped
        width = ByteCodec.readShort(metaStream, recordOffset);
        // Moving 4 bytes past the 2-byte width puts the color read at offset+6, the same position
        // write uses.
        recordOffset += 4;

        color = ByteCodec.readColor(metaStream, recordOffset);
    }

    @Override
    public int getType() {
        return 762;
    }

    @Override
    public int getSize() {
        // Fixed layout: 2 bytes of style, the width twice for 4 bytes, and 4 bytes of color.
        return 10;
    }

    @Override
    public int write(byte[] metaStream, int offset) {
        int result = offset;
        ByteCodec.writeShort(metaStream, result, style);
        result += 2;
        ByteCodec.writeShort(metaStream, result, width);
        result += 2;
        ByteCodec.writeShort(metaStream, result, width);
        result += 2;
        ByteCodec.writeColor(metaStream, result, color);
        result += 4;
        return result;
    }

    @Override
    public void play(RenderContext ps, Metafile gdi, int depth) throws FormatException2 {
        ps.push(new PenData(PenData.combine(style, width), color));
        super.play(ps, gdi, depth);
    }
}
