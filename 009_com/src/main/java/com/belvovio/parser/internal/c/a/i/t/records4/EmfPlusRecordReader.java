package com.belvovio.parser.internal.c.a.i.t.records4;

import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.core.shared.imaging.graphics.documents.MetafileDocument;
import com.belvovio.parser.internal.core.shared.imaging.graphics.exceptions.MetafileException;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Frame;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.shared.imaging.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.Stream;

public class EmfPlusRecordReader
{
    private final MetafileDocument document;
    private final Stream stream;


    public EmfPlusRecordReader(MetafileDocument document, Stream stream)
    {
        this.document = document;
        this.stream = stream;
    }


    public final Shape2[] readRecords(int dataSize)
    {
        // A record header takes 12 bytes, so less data holds no record
        if (dataSize < 12)
        {
            return null;
        }

        int leftBytes = dataSize;
        ItemList<Shape2> parsedRecords = new ItemList<Shape2>();

        int recordIndex = 0;
        Shape2 previousRecord = null;
        do
        {
            Shape2 currentRecord = new Shape2(document);
            long recordStart = stream.getPosition();

            // Read common part of EMF+ record structure (12 bytes)
            EmfPlusRecordHandler.readHeader(currentRecord, stream);

            // The payload has to fit into the data left after the header
            if (currentRecord.getDepth() < 0 || currentRecord.getDepth() > leftBytes - 12)
            {
                throw new MetafileException("Record payload size exceeds the available data.");
            }

            // Select individual reader of record payload corresponding to EMF+ record
            EmfPlusRecordHandler handler = EmfPlusRecordRegistry.forType(currentRecord.getKind());

            // Read record payload
            Shape2[] recordWrapper = new Shape2[] { currentRecord };
            boolean isRegionAppended = handler.readRecord(recordWrapper, stream);
            currentRecord = recordWrapper[0];

            if (isRegionAppended)
            {
                boolean isDuplicatingRegionAppendRecord =
                        previousRecord instanceof Frame && currentRecord instanceof Frame
                        && ((Frame)previousRecord).getFrameContent() == ((Frame)currentRecord).getFrameContent();
                if (isDuplicatingRegionAppendRecord == false)
                {
                    document.getRecords().addItem(currentRecord);
                    parsedRecords.addItem(currentRecord);
                    previousRecord = currentRecord;
                }
            }


            // Get number of bytes actually read for this record, header included
            int recordSize = (int)(stream.getPosition() - recordStart);

            // Get number of bytes left unprocessed before the end of the record
            int leftBytesInRecord = currentRecord.getSize() - recordSize;

            // If unprocessed bytes are left, skip them
            if (leftBytesInRecord > 0)
            {
                stream.seek(leftBytesInRecord, 1);
                DebugLog.logIf(
                        leftBytesInRecord > 4,
                        StringHelper.formatWithArgs(StringHelper.concatAll(new String[] { ObjectHelper.getType(this).getName(), " Too much left bytes. LeftBytes = {0}, Emf+ type = {1}, StreamPosition = {2}, RecordIndex = {3}" }),
                                new Object[] { Integer.valueOf(leftBytesInRecord), Short.valueOf(currentRecord.getKind()), Long.valueOf(stream.getPosition()), Integer.valueOf(recordIndex) })
                );
            }
            else if (leftBytesInRecord < 0)
            {
                // The handler read past the end of the record
                throw new MetafileException("Readed more bytes than the record size.");
            }

            ++recordIndex;

            leftBytes -= currentRecord.getSize();
        }
        while (leftBytes >= 12);

        return (Shape2[]) parsedRecords.toArray(new Shape2[0]);
    }
}
