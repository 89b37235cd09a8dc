/*
 * Copies the data that follows a fixed header into memory, opens it on the context and walks its
 * records. readStream checks a signature at byte 44 and copies the rest of the stream. read then
 * sets the reader's unit and scale. readRecords loops: readRecord identifies each record, or scans
 * forward to recover; the record's own read consumes its body; and the cursor jumps to the record
 * start plus the record's offset.
 */
package com.belvovio.parser.internal.metafile.reader;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.c.a.i.t.shaperecords.MetafileRecord;
import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.cmx.records.CmxRecordHandler;
import com.belvovio.parser.internal.cmx.records.CmxRecordReader;
import com.belvovio.parser.internal.core.api.imaging.impl.Exceptions.NotImplementedException;
import com.belvovio.parser.internal.core.api.imaging.impl.streams.StreamAdapter;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.FillSpec;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.core.api.imaging.system.collections.Generic.ItemList;

public class MetafileReader extends CmxRecordHandler implements CmxRecordReader<ItemList<FillSpec>> {
    /**
     * Reads data from CmxReadContext context.
     *
     * @param context The context.
     */
    public final void read(CmxReadContext context) {
        // The stream must be copied before the overlay is opened, because readStream reads from
        // the original stream.
        MemoryStream dataStream = readStream(context);
        context.openOverlay(dataStream, 0);
        context.setActive(true);
        context.getReader().setUnit(2);
        context.getReader().setScale(3.937008e-06F);
        readRecords(context);
    }

    private static void readRecords(CmxReadContext context) {

        RecordRegistry recordFactory = new RecordRegistry();
        // More than 5 bytes must remain, enough for a 4-byte id and a size byte.
        while (context.getStream().getLength() - context.getStream().getPosition() > 5L) {
            // A one-element array lets readRecord move the record start when it resynchronizes.
            long[] pos = new long[1];
            pos[0] = context.getStream().getPosition();
            MetafileRecord record = readRecord(recordFactory, context, pos);
            // The loop stops when no known id can be found in the rest of the stream.
            if (record == null) {
                return;
            }
            record.read(context);
            // For example, a record at 100 with offset 36 puts the next one at 136.
            context.getStream().setPosition(pos[0] + record.getOffset());
        }
    }

    private static MemoryStream readStream(CmxReadContext context) {
        // Origin 0 makes this an absolute seek to byte 44. Later seeks use origin 1 and move
        // relative to the cursor.
        context.getStream().seek(44L, 0);
        int signature = context.getReader().readInt32();
        if (signature != 1711935090) {
            throw new UnsupportedFormatException("This image format not supported.");
        }
        context.getStream().seek(9L, 1);
        byte[] buff = new byte[1024];
        int readedCount = 0;
        MemoryStream wmfStream = new MemoryStream();
        StreamAdapter wmf = new StreamAdapter(context.getStream(), 1);
        try {
            // Copies in 1024-byte chunks until a read returns zero or less.
            while ((readedCount = wmf.read(buff, 0, buff.length)) > 0) {
                wmfStream.write(buff, 0, readedCount);
            }
        } finally {
            // The adapter is disposed even if a read or write throws.
            wmf.dispose();
            wmf = null;
        }
        // Rewound so record reading starts at the first copied byte.
        wmfStream.setPosition(0);
        return wmfStream;
    }


    private static MetafileRecord readRecord(RecordRegistry factory, CmxReadContext context, long[] pos) {
        // Reads the 4-byte id at the record start.
        MetafileRecord type = factory.findRecordType(context.getReader().readInt32());
        if (type == null) {
            type = findNextRecord(context, factory);
            if (type != null) {
                type.setSize((int) (context.getReader().readByte() & 0xFF));
                // On a match the cursor sits after the id and size byte, so subtracting 5 gives
                // the start of the found record.
                pos[0] = context.getStream().getPosition() - 5L;
            }
        } else {
            type.setSize((int) (context.getReader().readByte() & 0xFF));
        }
        return type;
    }

    /**
     * Probes an id at the current cursor and advances one byte per attempt until the registry
     * knows it. On a match the cursor is left just past the id.
     */
    private static MetafileRecord findNextRecord(CmxReadContext context, RecordRegistry registry) {
        //try to recover reading
        long nextPos = context.getStream().getPosition();

        while (context.getStream().getLength() - nextPos > 5L) {
            MetafileRecord type = registry.findRecordType(context.getReader().readInt32());
            if (type != null) {
                return type;
            }
            context.getStream().setPosition(nextPos++);
        }
        return null;
    }

    @Override
    public final void parse(CmxReadContext context, ItemList<FillSpec> output) {
        throw new NotImplementedException();
    }

    @Override
    public final void parseFlagged(CmxReadContext context, ItemList<FillSpec> output, byte flags, int index) {
        throw new NotImplementedException();
    }

    @Override
    public final void finish(CmxReadContext context, ItemList<FillSpec> output, int index) {
        throw new NotImplementedException();
    }
}
