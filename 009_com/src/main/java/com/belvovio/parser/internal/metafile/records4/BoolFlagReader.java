/*
 * Reads a float amount followed by a 32-bit value that becomes a boolean.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.lib.core.imaging.internal.records.BoolFlag;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Record;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class BoolFlagReader extends RecordReader
{
    public Record read(BinaryRecordReader reader)
    {
        BoolFlag boolFlag = new BoolFlag();
        boolFlag.setAmount(reader.readSingle());
        // Only positive values mean enabled; zero and negative values give false.
        boolFlag.setEnabled(reader.readInt32() > 0);
        return boolFlag;
    }
}
