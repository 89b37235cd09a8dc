/*
 * Reads a transform record: a value count, a type, then that many ints.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.core.api.engine.imaging.emfplusobjects.TransformRecord;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;

public class TransformRecordReader {
    
    public static TransformRecord readTransform(BinaryReader reader) {
        TransformRecord transform = new TransformRecord();
        // The count must be stored before the type read, since getCount later sizes the value
        // array.
        transform.setCount(reader.readInt());
        transform.setType(reader.readInt());
        transform.setValues(PrimitiveReader.readIntArray(transform.getCount(), reader));
        return transform;
    }
}
