/*
 * Reads segment entries one after another until the next 16-bit word is 0x000F. That word is only
 * peeked and stays in the stream for the caller. Each entry consumes its own bytes, and
 * SegmentEntry throws on any word it does not recognise, so an unexpected word ends the loop with
 * an exception.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.chart.render.shared.Collections.Generic.GenericList;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class SegmentList extends AbstractNode
{
    private final int encodingCode;
    private GenericList<SegmentEntry> records = new GenericList<SegmentEntry>();

    // Constructor
    SegmentList(int encodingCode)
    {
        this.encodingCode = encodingCode;
    }

    @Override
    void readFrom(BinaryRecordReader reader)
    {
        while ((ReaderUtils.peekUInt16(reader) & 0xFFFF) != 0x000F)
        {
            SegmentEntry record = new SegmentEntry(encodingCode);
            record.readFrom(reader);
            records.addItem(record);
        }
    }

    /**
     * Field getter
     */
    public final GenericList<SegmentEntry> getRecords()
    {
        return records;
    }
}
