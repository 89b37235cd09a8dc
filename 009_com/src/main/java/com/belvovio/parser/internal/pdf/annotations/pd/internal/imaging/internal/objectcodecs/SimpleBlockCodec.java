/*
 * Reads a block of two 32-bit integers, flags then version, into a new SimpleBlock.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.SimpleBlock;

public final class SimpleBlockCodec {
    public static SimpleBlock readSimpleBlock(DataReader dataReader) {
        SimpleBlock simpleBlock = new SimpleBlock();
        simpleBlock.setFlags(dataReader.readInt32());
        simpleBlock.setVersion(dataReader.readInt32());
        return simpleBlock;
    }
}
