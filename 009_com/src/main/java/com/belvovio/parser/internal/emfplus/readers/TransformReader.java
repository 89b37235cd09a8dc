/*
 * Reads an int count followed by that many floats through the shared array reader. Both the count
 * and the values are stored on the transform record.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.emfplus.records.TransformRecord;

class TransformReader {
    public static TransformRecord readTransformRecord(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        TransformRecord transform = new TransformRecord();
        transform.setCount(binaryReader.readInt());
        transform.setValues(com.belvovio.parser.internal.c.a.e.i.readers.ArrayReader.readFloatArray(transform.getCount(), binaryReader));
        return transform;
    }
}
