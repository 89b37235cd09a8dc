package com.belvovio.parser.internal.common.imaging.core.internal.recordwriters;

import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public abstract class RecordHandler
{
    /**
     * Writes a record.
     *
     * @param rec The record
     * @param m The stream
     */
    public abstract boolean writeRecord(Record rec, BaseStream m);
    
    // Writes the record size (32 bits) and the record function (16 bits).
    public static boolean writeHeader(Record rec, BaseStream m)
    {
        BinaryWriter bw = new BinaryWriter(m);
        // Keeps the low 32 bits, so a size of -1 is written as 4294967295.
        bw.writeUInt32(rec.getRecordSize() & 0xFFFFFFFFL);
        // Only the low 16 bits are written: 0x10922 goes out as 0x0922.
        bw.writeUInt16(rec.getRecordFunction() & 0xFFFF);
        return true;
    }
    
}
