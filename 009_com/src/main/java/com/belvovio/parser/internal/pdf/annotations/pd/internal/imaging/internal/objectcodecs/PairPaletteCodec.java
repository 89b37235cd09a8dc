/*
 * Reads and writes a palette of paired arrays that share one count: a 32-bit count, then that many
 * keys, then that many values. The writer stores the key length as the count and asserts
 * beforehand that both arrays match.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.arrays.ArrayCodec;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.diagnostics.Check;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.PairPalette;

public final class PairPaletteCodec {
    public static PairPalette readPairPalette(DataReader dataReader) {
        PairPalette pairPalette = new PairPalette();
        int count = dataReader.readInt32();
        pairPalette.setKeys(ArrayCodec.readArray(count, dataReader));
        pairPalette.setValues(ArrayCodec.readArray(count, dataReader));
        return pairPalette;
    }

    public static void writePairPalette(PairPalette pairPalette, DataWriter dataWriter) {
        // A single count covers both arrays, so unequal lengths would produce data the reader
        // splits at the wrong place.
        Check.isTrue(pairPalette.getKeys().length == pairPalette.getValues().length);
        dataWriter.writeInt32(pairPalette.getKeys().length);
        ArrayCodec.writeArray(pairPalette.getKeys(), dataWriter);
        ArrayCodec.writeArray(pairPalette.getValues(), dataWriter);
    }
}
