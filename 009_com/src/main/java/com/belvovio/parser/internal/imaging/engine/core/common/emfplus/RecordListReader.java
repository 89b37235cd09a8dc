/*
 * Reads a run of EMF+ records from a stream region of known byte length, picking each record's
 * handler by its type. For every record it reads the common header and lets the handler read the
 * body. It then uses the record's declared size to skip leftover bytes or to fail on an overrun,
 * so the stream always ends at the next record boundary.
 */
package com.belvovio.parser.internal.imaging.engine.core.common.emfplus;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.GifException;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.engine.core.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.Stream;

public class RecordListReader
{
    
    private final ObjectTable context;
    private final Stream stream;
    private final BinaryReader reader;
    
    public RecordListReader(final ObjectTable context,
                            final BinaryReader reader)
    {
        this.context = context;
        // Positions are measured on the same stream the reader consumes, so the difference between
        // them equals the bytes read.
        stream = reader.getStream();
        this.reader = reader;
    }
    
    public EmfPlusRecord[] readRecords(final int size)
    {
        // When fewer than one 12-byte header fits, nothing is read and null, not an empty array,
        // is returned.
        if (size < 12)
        {
            return null;
        }
        
        final ItemList<EmfPlusRecord> list = new ItemList<EmfPlusRecord>();
        int readSize = size;
        int recordIndex = 0;
        
        do
        {
            final EmfPlusRecord record = new EmfPlusRecord();
            final long pos1 = stream.getPosition();
            EmfPlusRecordBase.readFields(record, reader);
            final EmfPlusRecordBase recordHandler = RecordRegistry.findHandler(record.getType());
            // The handler may replace the record through this one-slot box; the replacement's size
            // and type drive the rest of the loop.
            final EmfPlusRecord[] recordBox = { record };
            final boolean active = recordHandler.read(recordBox, reader, context);
            final EmfPlusRecord activeRecord = recordBox[0];
            
            // Inactive records are left out of the result, but their bytes are still skipped and
            // counted against the size.
            if (active)
            {
                list.addItem(activeRecord);
            }
            
            // Bytes actually consumed for this record, header included.
            final int actualSize = (int)(stream.getPosition() - pos1);
            final int leftbyteCount = activeRecord.getSize() - actualSize;
            
            if (leftbyteCount > 0)
            {
                // skip the unread rest of the record, relative to the current position
                stream.seek(leftbyteCount, 1);
                
                // Only leftovers above 4 bytes are logged; 1 to 4 leftover bytes are skipped
                // silently.
                DebugLog.logIf(
                    leftbyteCount > 4,
                    StringHelper.formatWithArgs(StringHelper.concatAll(new String[] {
                        ObjectHelper.getType(this)
                        .getName(), " Too much left bytes. LeftBytes = {0}, Emf+ type = {1}, StreamPosition = {2}, RecordIndex = {3}" }), new Object[] { leftbyteCount,
                        activeRecord.getType(), stream.getPosition(),
                        recordIndex }));
            }
            else if (leftbyteCount < 0)
            {
                throw new GifException("Was read more bytes than the record size.");
            }
            
            ++recordIndex;
            // With size 40 and records declaring 16 and 24, this leaves 24 and then 0, so the loop
            // stops after two records; a tail shorter than 12 bytes is left unread.
            readSize -= activeRecord.getSize();
        }
        while (readSize >= 12);
        
        return list.toArray(new EmfPlusRecord[0]);
    }
}
