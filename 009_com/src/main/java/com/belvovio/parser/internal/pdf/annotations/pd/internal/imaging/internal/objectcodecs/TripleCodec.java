/*
 * Reads TripleData as three consecutive int32 values, assigned to flags, type and value in that
 * order.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.djvuchunks.TripleData;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;

public final class TripleCodec {
    public static TripleData read(DataReader reader) {
        final TripleData result = new TripleData();
        result.setFlags(reader.readInt32());
        result.setType(reader.readInt32());
        result.setValue(reader.readInt32());
        return result;
    }
}
