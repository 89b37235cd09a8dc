/*
 * Compresses the data held in a parameter object at the given level, at most once per object, and
 * writes the trimmed result, a compressed flag and the new size back into the same object.
 */
package com.belvovio.parser.internal.c.a.pd.internal.codec;

import com.belvovio.parser.internal.c.a.pd.internal.data.ByteData;
import com.belvovio.parser.internal.c.a.pd.internal.model.ModelBase;
import com.belvovio.parser.internal.c.a.pd.internal.model.ModelValues;

public class StreamDeflater extends ModelBase {
    public static void deflate(Object params, int level) {
        // The compressed flag guards against compressing twice; when it is already true, the
        // params are left untouched.
        if (ModelValues.toBoolean((Boolean) ModelValues.getValue(params, "compressed", true))) {
            return;
        }

        ByteData data = ByteData.compress((ByteData) ModelValues.getValue(params, "data", true), level);

        // The flag is set before data is replaced. dataSize is read back from the stored data, so
        // it reflects the trimmed length rather than the raw compressed length.
        ModelValues.toBoolean((Boolean) ModelValues.setValue(params, "compressed", true));
        // drop the 2-byte header and the 4-byte trailer of the compressed stream
        ByteData deflatedData = (ByteData) ModelValues.setValue(params, "data", data.subArray(2, data.length - 6));
        int size = (int) ModelValues.setNumber(params, "dataSize", ((ByteData) ModelValues.getValue(params, "data", true)).length);
    }
}
