/*
 * Reads EMF records from a stream. Each record starts with an 8-byte type/size header whose type
 * picks a RecordRegistry handler to decode the body; any unread rest of the stated size is
 * skipped, and reading past it throws. readRecords loads every record into an image in one pass,
 * while beginParsing, nextRecord, isFinished and reset step through records one at a time against
 * a shared ObjectTable.
 */
package com.belvovio.parser.internal.binarywriter;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.GifException;
import com.belvovio.parser.internal.imaging.emf.EmfImage;
import com.belvovio.parser.internal.imaging.emf.EmfImageBase;
import com.belvovio.parser.internal.imaging.emf.EmfRecordList;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfContext;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.ImageRecord;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.emf.handlers.EmfBitmapRecordReader;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.handlers2.RecordRegistry;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class EmfRecordReader extends StreamHolder {
    private final BinaryReader reader;
    /**
     * Stays -1 until beginParsing sees a valid header, and then holds the number of records after
     * the header.
     */
    private int recordCount = -1;
    /**
     * Index of the next record; nextRecord stops once this equals recordCount.
     */
    private int recordIndex = -1;
    /**
     * Object table shared by every handler call within one parsing run.
     */
    private ObjectTable records = null;
    private final OffsetStream context;

    public EmfRecordReader(OffsetStream context)
    {
        super(context.getBaseStream());
        this.reader = new BinaryReader(this.stream);
        this.context = context;
    }

    public void readRecords(EmfImage image)
    {
        ObjectTable table = new ObjectTable();
        ImageRecord record = image.getRecord();
        if ((record != null) && record.getObject().isValid())
        {
            EmfRecordList list = image.getRecords();
            // The header is one of the counted records, so one fewer is read here.
            int recordCount = record.getObject().getRecordCount() - 1;
            synchronized (image.getStreamContainer().getSyncRoot()) {
                for (int i = 0; (i < recordCount); i++) {
                    long startPosition = this.stream.getPosition();
                    EmfRecord obj = HeaderHandler.readHeader(this.reader);
                    // Stops before a record that reaches the stream end, e.g. size 100 read at
                    // position 1000 of a 1092-byte stream gives 92 + 1000 = 1092, which stops the
                    // loop.
                    if (((obj.getSize() - 8) + startPosition) >= this.stream.getLength())
                        break;

                    HeaderHandler handler = RecordRegistry.getHandler(obj.getType());
                    EmfRecord[] recArray = new EmfRecord[]{obj};
                    // The handler may replace recArray[0]; a false result drops the record, but
                    // its bytes are still accounted for below.
                    boolean flag = handler.read(recArray, this.reader, table);
                    EmfRecord emfRecord = recArray[0];
                    if (flag)
                        list.addItem(emfRecord);

                    int consumed = (int) (this.stream.getPosition() - startPosition);
                    int leftBytes = emfRecord.getSize() - consumed;
                    // Example: size 24 with 20 bytes consumed skips 4 bytes without logging; only
                    // more than 4 leftover bytes are logged.
                    if (leftBytes > 0) {
                        this.stream.seek(leftBytes, 1);
                        DebugLog.logIf((leftBytes > 4), StringHelper.formatWithArgs(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " Too much left bytes. LeftBytes = {0}, Emf type = {1}, StreamPosition = {2}, RecordIndex = {3}"}), new Object[]{leftBytes, emfRecord.getType(), this.stream.getPosition(), i}));
                    } else if (leftBytes < 0)
                        throw new GifException(StringHelper.concatAll(new String[]{"Read more bytes than the record size. RecordIndex = ", IntConverter.intToString(i)}));
                }
            }
        }
    }

    public boolean hasValidRecord(RenderState state)
    {
        EmfRecord obj = HeaderHandler.readHeader(this.reader);
        // Only a record of type 1 is tried as the header.
        if (obj.getType() == 1) {
            ImageRecord imageRecord = EmfBitmapRecordReader.tryRead(obj, this.reader);
            if (imageRecord != null && imageRecord.getObject().isValid()) {
                return true;
            }
        }
        return false;
    }

    public EmfImageBase buildMetafile()
    {
        // Always returns an image bound to the context; the header is added and set only when it
        // reads as valid.
        EmfImage image = new EmfImage();
        image.setStream(this.context);
        ImageRecord record = EmfBitmapRecordReader.readRecord(HeaderHandler.readHeader(this.reader), this.reader);
        if ((record != null) && record.getObject().isValid()) {
            image.getRecords().addItem(record);
            image.setRecord(record);
        }
        return image;
    }

    public EmfRecord nextRecord()
    {
        if (this.recordIndex < this.recordCount)
        {
            EmfRecord rec = null;
            long position = this.stream.getPosition();
            EmfRecord record = HeaderHandler.readHeader(this.reader);
            HeaderHandler handler = RecordRegistry.getHandler(record.getType());
            if (((record.getSize() - 8) + position) >= this.stream.getLength())
            {
                // Marking the run as finished at stream end lets isFinished loops stop.
                this.recordIndex = this.recordCount;
                return null;
            }

            EmfRecord[] recArray = new EmfRecord[]{record};
            boolean flag = handler.read(recArray, this.reader, this.records);
            EmfRecord emfRecord = recArray[0];
            // Returns null for a record its handler declines, while the index still advances.
            if (flag)
                rec = emfRecord;

            int consumed = (int) (this.stream.getPosition() - position);
            int leftBytes = emfRecord.getSize() - consumed;
            if (leftBytes > 0)
            {
                this.stream.seek(leftBytes, 1);
                DebugLog.logIf((leftBytes > 4), StringHelper.formatWithArgs(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " Too much left bytes. LeftBytes = {0}, Emf type = {1}, StreamPosition = {2}, RecordIndex = {3}"}), new Object[]{leftBytes, emfRecord.getType(), this.stream.getPosition(), this.recordIndex}));
            }
            else if (leftBytes < 0)
            {
                throw new GifException(StringHelper.concatAll(new String[]{"Read more bytes than the record size. RecordIndex = ", IntConverter.intToString(this.recordIndex)}));
            }
            this.recordIndex++;
            return rec;
        }
        return null;
    }

    public void beginParsing(ImageRecord record)
    {
        // A second run needs reset first.
        if (this.recordCount > -1)
            throw new GifException("Double run parsing.");

        // With a null or invalid header the counters stay at -1, which isFinished reports as
        // finished.
        if (record == null)
            return;

        EmfContext obj = record.getObject();
        if (obj.isValid())
        {
            this.records = new ObjectTable();
            this.recordCount = obj.getRecordCount() - 1;
            this.recordIndex = 0;
        }
    }

    public void reset()
    {
        this.recordCount = -1;
        this.recordIndex = -1;
        this.records = null;
    }

    public boolean isFinished() { return this.recordIndex == this.recordCount; }
}
