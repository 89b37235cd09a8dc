/*
 * Base for record readers, with helpers that read through the context's current reader and stream.
 * readRecords drives a CmxRecordHandler by reader precision: precision 1 calls parse once,
 * precision 2 walks typed sub-records through parseFlagged, and both then call finish. The clamp
 * helpers cap a 16-bit item count by how many items the remaining stream bytes can hold, and
 * readItems applies that before reading point arrays.
 */
package com.belvovio.parser.internal.cmx.records;

import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.vendor.graphics.imaging.engine.readers.StreamHelper;
import com.belvovio.parser.internal.c.a.i.t.readers.UnitReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ReflectionHelper;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.PointData;
import com.belvovio.parser.internal.io2.Stream;

public abstract class CmxRecordReader {

    protected final boolean isValueEqual(final CmxReadContext context, final long value) {
        return context.getReader().readUInt32() == value;
    }

    protected final boolean advanceToNonZero(final CmxReadContext context) {
        Stream stream = context.getStream();
        UnitReader reader = context.getReader();
        // skip zero bytes, then step back onto the first non-zero one
        while (!StreamHelper.isAtEnd(stream) && reader.readByte() == 0) {
        }
        // Returns true only when a non-zero byte was found; at the end of the stream it returns
        // false and leaves the position at the end.
        if (!StreamHelper.isAtEnd(stream)) {
            reader.getBaseStream().seek(-1, 1);
            return true;
        }
        return false;
    }

    //region Pack

    protected final void clampCount(final CmxReadContext context, final int[] count, final int itemSize) {

        // For example, 100 bytes left with itemSize 8 allow 12 items, so a stored count of 20
        // becomes 12; the count is compared as unsigned 16-bit.
        long remLength = StreamHelper.getRemainingLength(context.getStream()) / itemSize;
        if ((count[0] & 0xFFFF) > remLength) {
            count[0] = (int) remLength;
        }

    }

    protected final void clampCountByGroup(final CmxReadContext context, final int[] count, final int xyItemSize, final int xyItemGroupSize) {

        // Precisions other than 1 and 2 count each item as one byte.
        int itemSize = 1;

        if (context.getReader().getPrecision() == 1) {
            itemSize = xyItemSize;
        } else if (context.getReader().getPrecision() == 2) {
            itemSize = xyItemGroupSize;
        }

        this.clampCount(context, count, itemSize);
    }

    protected final void clampCountByLayout(final CmxReadContext context, final int[] count, final int itemSize, final int padding, final int length) {
        // Group size is padding plus three bytes per length unit plus one, so padding 2 and length
        // 4 give 15.
        this.clampCountByGroup(context, count, itemSize, padding + length * 3 + 1);
    }

    protected final int readMinSize(final CmxReadContext context) {
        int size = context.getReader().readUInt16();
        // A record size covers its 3 header bytes (the type byte and this 16-bit size), so smaller
        // values are raised to 3 and the payload size is never negative.
        if ((size & 0xFFFF) < 3) {
            size = 3;
        }
        return size;
    }

    protected final <TCmxObject> TCmxObject readObject(final Class TCmxObject, final CmxReadContext context, final CmxRecordHandler<TCmxObject> handler, final int size) {
        return readRecords(context, ReflectionHelper.invoke(TypeHelper.EmfAdapter(TCmxObject)), handler, size);
    }

    protected final <TCmxObject> TCmxObject readRecords(final CmxReadContext context, final TCmxObject content, final CmxRecordHandler<TCmxObject> handler, final int size) {
        switch (context.getReader().getPrecision()) {
            case 1:
                handler.parse(context, content);
                break;
            case 2:
                // sub-records: type byte, size, payload; stops at -1 or at the end of the stream
                byte type;
                do {
                    long offset = context.getStream().getPosition();
                    type = context.getReader().readByte();
                    if (type == -1) {
                        break;
                    }
                    int recordSize = readMinSize(context);
                    // A record that reaches or passes the stream's end stops the loop, so a record
                    // ending exactly at the length is not parsed.
                    if (context.getStream().getLength() <= offset + (recordSize & 0xFFFF)) {
                        break;
                    }
                    handler.parseFlagged(context, content, type, (recordSize & 0xFFFF) - 3);
                    // Seeking to offset plus size after each call moves past the record however
                    // many bytes the handler consumed.
                    context.getStream().seek(offset + (recordSize & 0xFFFF), 0);
                }
                while (type != -1);
                break;
            // Other precisions return the content without calling finish.
            default:
                return content;
        }
        handler.finish(context, content, size);
        return content;
    }

    protected final PointData[] readItems(final CmxReadContext context, final int itemSize) {
        int[] length = new int[]{context.getReader().readUInt16()};

        this.clampCount(context, length, itemSize);

        int itemsCount = length[0];
        PointData[] items = new PointData[itemsCount & 0xFFFF];

        // All coordinate pairs come first, then one flags byte per point.
        for (int i = 0; (i & 0xFFFF) < (itemsCount & 0xFFFF); i++) {
            items[i & 0xFFFF] = new PointData();
            items[i & 0xFFFF].setX(context.getReader().readValue());
            items[i & 0xFFFF].setY(context.getReader().readValue());
        }

        for (int i = 0; (i & 0xFFFF) < (itemsCount & 0xFFFF); i++) {
            byte flags = context.getReader().readByte();
            // Flag bit 8 marks closed, bits 6-7 hold the point type and bits 4-5 the continuity;
            // 0xC8 gives closed, type 3, continuity 0.
            items[i & 0xFFFF].setClosed((flags & 0xFF & 8) > 0);
            items[i & 0xFFFF].setPointType((flags & 0xFF & 192) >> 6);
            items[i & 0xFFFF].setContinuity((flags & 0xFF & 48) >> 4);
        }

        return items;
    }

    //endregion
}
