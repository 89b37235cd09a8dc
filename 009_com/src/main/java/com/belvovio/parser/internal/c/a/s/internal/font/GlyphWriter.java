/*
 * Reads an image record into a ByteStreamDecoder. It seeks to the font data location's offset,
 * reads a format byte, derives a data length from that format, and copies that many bytes into a
 * new array.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.exceptions2.SerializationException;
import com.belvovio.parser.internal.c.a.s.internal.conversion.TypeHelper;

class GlyphWriter {
    private SubStreamReader source;
    private ExtendedPrefixDecoder context;

    public GlyphWriter(ExtendedPrefixDecoder context, SubStreamReader source) {
        this.source = source;
        this.context = context;
    }

    public final void write(ByteStreamDecoder image) {
        this.source.seek(this.context.getFontData().getLocation().offset);
        image.setFormat(this.source.readByte());
        int dataLength = 0;
        // Format 0 takes its length from getLowestRecPPEM. Format 3 reads a 16-bit count and uses
        // count*3+2, so a count of 4 gives 14 bytes. Any other format gives an empty array.
        switch (image.getFormat()) {
            case 0:
                dataLength = this.context.getLowestRecPPEM();
                break;
            case 3:
                dataLength = TypeHelper.castToInt32(this.source.readInt16(), 8) * 3;
                dataLength += 2;
                break;
            default:
                break;
        }
        // A negative 16-bit count makes the format 3 length negative (count -1 gives -1), and that
        // case is rejected here.
        if (dataLength < 0) {
            throw new SerializationException("Data length is out of range. Maybe data is corrupted");
        }
        image.setData(new byte[dataLength]);
        for (int x = 0; x < image.getData().length; x++) {
            image.getData()[x] = this.source.readByte();
        }
    }
}
