/*
 * Reads a single-precision value and then a 32-bit integer, treating the block as enabled only
 * when the integer is positive, so zero and negative values both give false.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.Flag;

public final class FlagCodec {
    public static Flag readFlag(DataReader dataReader) {
        Flag flag = new Flag();
        flag.setValue(dataReader.readSingle());
        flag.setEnabled(dataReader.readInt32() > 0);
        return flag;
    }
}
