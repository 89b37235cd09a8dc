/*
 * Reads and writes a DjvuChunkHolder whose layout comes from flag bits the caller passes in, not
 * from the stream itself. Bit 2 adds a color table, and bits 4, 8 and 16 together decide which
 * palettes follow and which of two slots they fill. write takes the same branches as read, so a
 * round trip needs the same flags on both sides.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.DjvuChunkHolder;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.PairPalette;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.djvuchunks.Palette;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.djvuchunks.PaletteData;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataWriter;

public final class ArrayFlagCodec {
    public static DjvuChunkHolder read(int flags, DataReader reader) {
        DjvuChunkHolder obj = new DjvuChunkHolder();
        if ((flags & 2) > 0) {
            obj.setColorTable(ColorTableCodec.readColorTable(reader));
        }

        PaletteData[] imageData = new PaletteData[2];
        // With bit 4 clear and bit 8 set, one pair palette goes into slot 1, or pair palettes go
        // into slots 0 and 1 if bit 16 is also set. With bit 4 set and bit 8 clear, slot 0 gets a
        // plain palette, or a pair palette if bit 16 is set. If bits 4 and 8 are both clear or
        // both set, nothing is read. Example: flags 26 (16+8+2) reads a color table and then two
        // pair palettes.
        if ((flags & 4) == 0) {
            if ((flags & 8) != 0) {
                if ((flags & 16) == 0) {
                    imageData[1] = PairPaletteCodec.readPairPalette(reader);
                } else {
                    imageData[0] = PairPaletteCodec.readPairPalette(reader);
                    imageData[1] = PairPaletteCodec.readPairPalette(reader);
                }
            }
        } else {
            if ((flags & 8) == 0) {
                if ((flags & 16) == 0) {
                    imageData[0] = PaletteCodec.readPalette(reader);
                } else {
                    imageData[0] = PairPaletteCodec.readPairPalette(reader);
                }
            }
        }

        // A null is stored instead of the two-slot array when no branch read anything, for example
        // with flags 0 or 12.
        obj.setImageData(imageData[0] == null && imageData[1] == null ? null : imageData);
        return obj;
    }

    public static void write(DjvuChunkHolder chunk, int flags, DataWriter writer) {
        if ((flags & 2) > 0) {
            ColorTableCodec.writeColorTable(chunk.getColorTable(), writer);
        }

        // The branches must match the flags used when reading. Whenever these flags select a
        // palette, getImageData has to return a two-element array holding palettes of the expected
        // types, or the indexing or the cast fails.
        PaletteData[] imageData = chunk.getImageData();
        if ((flags & 4) == 0) {
            if ((flags & 8) != 0) {
                if ((flags & 16) == 0) {
                    PairPaletteCodec.writePairPalette(ImageHelper.castTo(imageData[1], PairPalette.class), writer);
                } else {
                    PairPaletteCodec.writePairPalette(ImageHelper.castTo(imageData[0], PairPalette.class), writer);
                    PairPaletteCodec.writePairPalette(ImageHelper.castTo(imageData[1], PairPalette.class), writer);
                }
            }
        } else {
            if ((flags & 8) == 0) {
                if ((flags & 16) == 0) {
                    PaletteCodec.writePalette(ImageHelper.castTo(imageData[0], Palette.class), writer);
                } else {
                    PairPaletteCodec.writePairPalette(ImageHelper.castTo(imageData[0], PairPalette.class), writer);
                }
            }
        }
    }
}
