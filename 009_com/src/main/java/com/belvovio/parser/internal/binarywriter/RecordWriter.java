/*
 * Serializes a record through a handler into a reusable in-memory buffer. It then writes the
 * subclass's own content via writeContent, followed by the buffered bytes zero-padded to a 4-byte
 * boundary, onto the same underlying stream. The handler's status in WriterState decides whether
 * anything is written.
 */
package com.belvovio.parser.internal.binarywriter;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.ext.imaging.core.exceptions.imageformats.ImageFormatException;
import com.belvovio.parser.internal.ext.imaging.core.formats.diagnostics.Assertions;
import com.belvovio.parser.internal.c.a.i.t.handlers2.RecordHandler;
import com.belvovio.parser.internal.ext.imaging.core.formats.records.RecordBase;
import com.belvovio.parser.internal.ext.imaging.core.formats.records.WriterState;
import com.belvovio.parser.internal.ext.imaging.core.formats.writers.BinaryStreamWriter;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;

public abstract class RecordWriter<T extends RecordBase> {
    protected WriterState writerState;
    protected OffsetStream context;
    protected BinaryStreamWriter output;

    private final Stream stream;
    /**
     * Scratch buffer reused by every writeItem call and cleared at the start of each.
     */
    private final MemoryStream buffer;
    private final BinaryStreamWriter bufferOutput;

    public abstract int expectedSize();

    public RecordWriter(OffsetStream context) {
        this.context = context;
        stream = context.getBaseStream();
        output = new BinaryStreamWriter(stream);
        buffer = new MemoryStream();
        bufferOutput = new BinaryStreamWriter(buffer);
        writerState = new WriterState();
    }

    /**
     * Uses the caller's WriterState, so status changes made here are visible to the caller;
     * context stays null.
     */
    public RecordWriter(BinaryStreamWriter output, WriterState writerState) {
        this.output = output;
        stream = output.getBaseStream();
        context = null;
        buffer = new MemoryStream();
        bufferOutput = new BinaryStreamWriter(buffer);
        this.writerState = writerState;
    }

    protected abstract void writeContent(BinaryStreamWriter output, T context);
    protected abstract void setAlignedOffset(T context, int offset);

    protected boolean writeItem(RecordHandler<T> handler, T context) {
        // Truncate so bytes from a previous item are not emitted again.
        buffer.setLength(0L);
        handler.write(context, bufferOutput, writerState);
        boolean result = false;
        switch (writerState.status) {
            case 0:
                result = true;
                break;

            case 1:
                throw new ImageFormatException("Internal writer error.");

            // Status 2 skips the item: it is reset to 0 so later writes can proceed, and nothing
            // reaches the stream.
            case 2:
                writerState.status = 0;
                
                return false;

            // Any other status still writes the item but reports false.
            default:
                break;
        }

        int position = (int)buffer.getPosition();
        
        // The buffered content is padded up to a multiple of 4 bytes
        int positionAligned = position;
        // For example, 13 buffered bytes give alignBytes 1 and positionAligned 16, so three zero
        // bytes follow the data.
        int alignBytes = position % 4;
        if (alignBytes != 0) {
            positionAligned += 4 - alignBytes;
        }

        setAlignedOffset(context, positionAligned);

        // The record's size must equal the fixed part reported by expectedSize plus the padded
        // buffer length.
        Assertions.checkCondition(context.getSize() - positionAligned == expectedSize());

        writeContent(output, context);

        byte[] buffer2 = buffer.toArray();

        // Only position bytes are copied; the padding is written separately below.
        stream.write(buffer2, 0, position);
        
        if (alignBytes != 0) {
            for (int padIndex = 0; padIndex < 4 - alignBytes; padIndex++) {
                stream.writeByte((byte)0);
            }
        }

        return result;
    }
}
