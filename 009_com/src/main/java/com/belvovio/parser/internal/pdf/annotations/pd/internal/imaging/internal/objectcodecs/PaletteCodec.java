/*
 * Reads and writes a palette as a 32-bit count, then that many keys, then the same number of
 * sprite blocks as entries. The count is shared by both lists, so key order and entry order line
 * up by index.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.arrays.ArrayCodec;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.diagnostics.Check;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.Palette;

public final class PaletteCodec {
    public static Palette readPalette(DataReader dataReader) {
        Palette palette = new Palette();
        int count = dataReader.readInt32();
        palette.setKeys(ArrayCodec.readArray(count, dataReader));
        palette.setEntries(SpriteBlockCodec.readSpriteBlocks(count, dataReader));
        return palette;
    }

    public static void writePalette(Palette palette, DataWriter dataWriter) {
        // Only the key length is written as the count, so the entries must match it for the reader
        // to recover both lists.
        Check.isTrue(palette.getKeys().length == palette.getEntries().length);
        dataWriter.writeInt32(palette.getKeys().length);
        ArrayCodec.writeArray(palette.getKeys(), dataWriter);
        SpriteBlockCodec.writeSpriteBlocks(palette.getEntries(), dataWriter);
    }
}
