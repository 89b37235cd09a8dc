/*
 * Reads a count, then two arrays of that length, the first array completely before the second.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.lib.core.imaging.internal.arrays.ArrayReader;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.BitmapPair;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Record;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class BitmapPairReader extends RecordReader
{
    public Record read(BinaryRecordReader reader)
    {
        BitmapPair bitmapPair = new BitmapPair();
        bitmapPair.setCount(reader.readUInt32());
        // Both arrays are read with the same stored count, one after the other.
        bitmapPair.setFirstValues(ArrayReader.readLargeArray(bitmapPair.getCount(), reader));
        bitmapPair.setSecondValues(ArrayReader.readLargeArray(bitmapPair.getCount(), reader));
        return bitmapPair;
    }
}
