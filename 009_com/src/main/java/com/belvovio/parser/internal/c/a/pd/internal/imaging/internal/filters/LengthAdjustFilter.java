/*
 * Turns the first field group into a SizedDataRecord. It reads three ints, a narrow block and a
 * value whose kind comes from the record, then keeps the rest of the declared record size as raw
 * bytes. It measures how far the stream moved to learn how much of the size was used. If the size
 * is negative or already exceeded, it returns false and leaves slot 0 as it was.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.filters;

import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.blocks.NarrowBlockReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.pipeline.FilterBase;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.Group;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.records.SizedDataRecord;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.values.ValueReader;
import com.belvovio.parser.internal.core.engine.pd.internal.streams.Stream;

public class LengthAdjustFilter extends FilterBase {

    @Override
    public boolean apply(Group[] fields, Stream byteReader) {
        SizedDataRecord result = new SizedDataRecord(fields[0]);
        DataReader dataReader = new DataReader(byteReader);

        // The position is taken before any reads, so the difference computed later covers the
        // three ints, the block and the decoded value.
        long startPos = byteReader.getPosition();

        result.setPrimaryValue(dataReader.readInt());
        result.setSecondaryValue(dataReader.readInt());
        result.setTertiaryValue(dataReader.readInt());

        result.setElement(NarrowBlockReader.readBlock(dataReader).toElement());
        result.setDecodedValue(ValueReader.readValue(result.getValueKind(), dataReader));

        long endPos = byteReader.getPosition();

        long consumed = endPos - startPos;
        int size = result.getSize();
        // Example: if the start is at 100 and the end at 140, 40 bytes were consumed. With a size
        // of 64, 24 raw bytes are read. With a size of 30, the method returns false; the stream
        // has still moved past the fields, but slot 0 is not replaced. Because consumed never
        // exceeds size here, the int cast below cannot overflow.
        if (size < 0 || consumed < 0 || consumed > size) {
            return false;
        }

        // the bytes of the record size not consumed by the fields above
        result.setRemainingData(dataReader.readBytes(size - (int) consumed));

        fields[0] = result;

        return true;
    }
}
