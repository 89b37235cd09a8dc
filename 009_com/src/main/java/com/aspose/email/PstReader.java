/*
 * Reads mail messages from a binary stream. Construction unpacks the HeaderReader and builds a
 * PstFileIndex, which calls back into readHeader, readOffsetLists, readPageMap and readRecords to
 * load the tables. getMessages returns a collection whose enumerators walk pages by node offset,
 * loading each page through seekToPage. For each message index, readMessage filters the record and
 * fixupOffset adjusts its extendedSize before the page decodes the message. Errors while reading
 * offset lists, the page map or a page are reported through ObjectAssert and skipped.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.Disposable;
import com.belvovio.parser.internal.collections.Enumerable;
import com.belvovio.parser.internal.core.api.engine.system.collections.generic.Enumerator;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.core.api.engine.util.diagnostics.ObjectAssert;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.core.api.engine.util.lang.NumericConverter;

import java.util.Iterator;

class PstReader implements Disposable {
    private BinaryReader stream;
    private PstFileIndex index;
    /**
     * Filled by readPageMap with the entries of the last table it loaded; PstFileIndex reads
     * records at their offsets.
     */
    GenericList<IndexEntry> entries;
    /**
     * Number of messages returned by all enumerators of this reader; initStream sets it to 0 and
     * enumerator reset does not clear it.
     */
    private int limit;
    /**
     * Mode returned by HeaderReader.unpack; together with LicenseState it decides whether
     * enumeration stops after 50 messages.
     */
    private int overflow;
    private Object keyInfo = new HeaderReader();

    PstReader(ByteStream input, HeaderReader headerReader) {
        if (input == null) {
            throw new ArgumentNullException2(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        
        byte[][] keys = { null };
        // unpack fills keys through its one-element array and returns the mode kept in overflow.
        this.overflow = HeaderReader.unpack(headerReader, keys);
        byte[] key = keys[0];
        keyInfo = headerReader;

        // Must run last, because building the index reads through stream, which initStream creates
        // first.
        initStream(input);
    }

    final PstFileIndex getIndex() {
        return index;
    }

    final HeaderTables readHeader() {
        byte[] buffer = stream.readBytes(6);
        TaggedValue value = new TaggedValue(buffer, 0);
        // The first 6 bytes give the header length; a length of 100000 or more reads the stream's
        // full length instead.
        if (value.getLength() < 100000) {
            buffer = stream.readBytes(value.getLength());
        } else {
            long streamLength = stream.getStream().getLength();
            buffer = stream.readBytes((int)streamLength);
        }
        return new HeaderTables(buffer);
    }

    final GenericList<GenericList<Long>> readOffsetLists(Enumerable<Long> offsets) {
        GenericList<GenericList<Long>> result = new GenericList<GenericList<Long>>(2);
        result.addItem(new GenericList<Long>());
        result.addItem(new GenericList<Long>());
        for (Long offset : offsets) {
            // Offsets are stored in 256-byte units.
            long bytePos = (offset & 0xffffffffL) << 8 & 0xffffffffL;
            // A failing block is reported and skipped, so the remaining offsets are still read
            // into both lists.
            try {
                stream.getStream().seek(bytePos, 0);
                new PstBlockReader(stream).read(stream, result.get_Item(0), result.get_Item(1));
            } catch (RuntimeException exception) {
                ObjectAssert.reportMessage(exception.getMessage());
            }
        }
        return result;
    }

    final ObjectDictionary<Integer, StringEntry> readPageMap(Enumerable<Long> dictionaryOffsets) {
        ObjectDictionary<Integer, StringEntry> result = new ObjectDictionary<Integer, StringEntry>();
        for (Long offset : dictionaryOffsets) {
            // Same 256-byte scaling: offset 3 becomes byte 768.
            long bytePos = (offset & 0xffffffffL) << 8 & 0xffffffffL;
            try {
                stream.getStream().seek(bytePos, 0);
                EncodedTable table = new EncodedTable(stream);
                table.loadEntries(stream, result);
                // Each loaded table replaces entries, so only the last one read is kept.
                entries = table.entries;
            } catch (RuntimeException exception) {
                ObjectAssert.reportMessage(exception.getMessage());
            }
        }
        return result;
    }

    final void readRecords(long offset, GenericList<FixedEntry> output) {
        // Odd offsets are rounded down to the preceding even one.
        long aligned = ((offset & 0xffffffffL) % 2L & 0xffffffffL) == 0L ? offset : (offset & 0xffffffffL) - 1L & 0xffffffffL;
        // Example: offset 7 rounds to 6 and seeks to byte 1536.
        stream.getStream().seek((aligned & 0xffffffffL) << 8 & 0xffffffffL, 0);
        Iterator iterator = new RecordSet(stream).records.iterator();
        while (iterator.hasNext()) {
            output.addItem((FixedEntry) iterator.next());
        }
    }

    final Enumerable<MailMessage> getMessages() {
        int count = limit;
        return new MessageCollection(this);
    }

    private void initStream(ByteStream stream) {
        this.stream = new BinaryReader(stream);
        index = new PstFileIndex(this);
        limit = 0;
    }

    private boolean seekToPage(int pageIndex) {
        // Reaching the node offset count ends enumeration; this is the only false result.
        if (pageIndex == index.getNodeOffsets().size()) {
            return false;
        }
        try {
            // A page is read only when none is loaded or a different index is loaded; staying on
            // the same page reuses it.
            if (index.getCurrentPage() == null || index.getCurrentPage().getIndex() != pageIndex) {
                long pageOffset = index.getNodeOffsets().get_Item(pageIndex);
                long aligned = ((pageOffset & 0xffffffffL) % 2L & 0xffffffffL) == 0L ? pageOffset
                        : (pageOffset & 0xffffffffL) - 1L & 0xffffffffL;
                stream.getStream().seek((aligned & 0xffffffffL) << 8 & 0xffffffffL, 0);
                index.setCurrentPage(new PstPage(stream, pageIndex));
            }
        } catch (RuntimeException exception) {
            // A failed load is reported and still returns true. The old page keeps its index, so
            // isCurrentPage fails and the enumerator moves on to the next page.
            ObjectAssert.reportValue(Integer.valueOf(pageIndex));
        }
        return true;
    }

    private void fixupOffset(MessageRecord record) {
        // With bit 31 of sizeB clear, only two specific extendedSize values are replaced; other
        // values stay as they are.
        if ((NumericConverter.convert(Long.valueOf(record.sizeB), 10) & 0x80000000L) == 0L) {
            if (record.extendedSize == 24251136L) {
                record.extendedSize = 41028352L;
            }
            if (record.extendedSize == 24974592L) {
                record.extendedSize = 41751808L;
            }
        } else {
            // v1 is the low 24 bits, used as a 1-based block number, and v2 is bits 24 to 30. For
            // example, sizeB 0x81000002 gives v1 2 and v2 1, which reads block offset 1. A v1
            // above the block count falls back to the low 16 bits.
            long v1 = record.sizeB & 0xffffffL & 0xffffffffL;
            long v2 = 0x7fL & ((record.sizeB & 0xffffffffL) >> 24 & 0xffffffffL) & 0xffffffffL;
            if ((v1 & 0xffffffffL) > index.getBlockOffsets().size()) {
                v1 = record.sizeB & 0xffffL & 0xffffffffL;
            }
            long blockOffset = index.getBlockOffsets().get_Item((int) v1 - 1);
            long pos = ((((blockOffset & 0xffffffffL) % 2L & 0xffffffffL) == 0L ? blockOffset
                    : (blockOffset & 0xffffffffL) - 1L & 0xffffffffL) & 0xffffffffL) << 8 & 0xffffffffL;
            stream.getStream().seek(pos, 0);
            // The next seek passes origin 1 and moves by sectionOffset minus 66, minus
            // stringOffset, minus four bytes per unit of v2; the unsigned short read there is
            // added to pos.
            ExtendedHeader xhead = new ExtendedHeader(stream.readBytes(66));
            stream.getStream().seek((((xhead.sectionOffset & 0xffffffffL) - 66L & 0xffffffffL) - (xhead.stringOffset & 0xffffffffL) & 0xffffffffL)
                    - ((v2 & 0xffffffffL) * 4L & 0xffffffffL) & 0xffffffffL, 1);
            record.extendedSize = pos + (stream.readUnsignedShort() & 0xffff);
        }
    }

    private boolean isCurrentPage(int messageIndex, int pageIndex) {
        if (index.getCurrentPage() != null) {
            // True only when the loaded page has this index and still has a message at
            // messageIndex.
            return index.getCurrentPage().getIndex() == pageIndex
                    && messageIndex < index.getCurrentPage().messages.size();
        }
        return false;
    }

    private MailMessage readMessage(int messageIndex) {
        if (index.getCurrentPage() != null) {
            MessageRecord record;
            try {
                record = index.getCurrentPage().getRecord(messageIndex);
            } catch (RuntimeException exception) {
                return null;
            }
            // Only records with non-zero indexA, bit 0x200 of flagsA clear and flagsB equal to 1
            // are decoded; others yield null and are skipped by the enumerator.
            if (record != null && (record.indexA & 0xffff) != 0
                    && (record.flagsA & 0xffff & 0x200) != 512
                    && record.flagsB == 1) {
                // extendedSize must be adjusted before the page decodes the record.
                fixupOffset(record);
                return index.getCurrentPage().readMessage(record, messageIndex, index, stream, (HeaderReader)keyInfo);
            }
        }
        return null;
    }

    @Override
    public final void dispose() {
        closeStream(true);
    }

    protected final void closeStream(boolean shouldClose) {
        // stream becomes null either way; false only drops the reference without closing it.
        if (shouldClose && stream != null) {
            stream.close();
        }
        stream = null;
    }

    private static class MessageEnumerator implements Enumerator {
        private final PstReader reader;
        private MailMessage current;
        private int pageIndex;
        private int messageIndex;

        public MessageEnumerator(PstReader reader) {
            this.reader = reader;
            pageIndex = 0;
            messageIndex = 0;
        }

        @Override
        public final void dispose() {
            reset();
        }

        /**
         * hasNext does all the advancing and next only returns current, so hasNext must precede
         * each next.
         */
        @Override
        public final boolean hasNext() {
            MailMessage message = null;
            // Null results from filtered or unreadable records are skipped. When the loaded page
            // does not match pageIndex or has no message at messageIndex, the next page index is
            // loaded.
            while (message == null) {
                if (reader.isCurrentPage(messageIndex, pageIndex)) {
                    message = reader.readMessage(messageIndex);
                    ++messageIndex;
                } else {
                    ++pageIndex;
                    messageIndex = 0;
                    if (!reader.seekToPage(pageIndex)) {
                        return false;
                    }
                }
            }
            current = message;
            ++reader.limit;
            // Stops after 50 messages unless the mode read from the header allows more.
            if (reader.limit > 50 && (reader.overflow == 1 || (reader.overflow == 0
                    && LicenseState.getMode() == 0))) {
                return false;
            }
            return true;
        }

        @Override
        public final void reset() {
            // Only the positions reset; the message count in reader.limit and the loaded page
            // stay.
            pageIndex = 0;
            messageIndex = 0;
        }

        public final MailMessage getCurrent() {
            return current;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getCurrent();
        }
    }

    /**
     * Each iterator call starts a new enumerator at page 0 over the same reader and stream.
     */
    private static class MessageCollection implements Enumerable<MailMessage> {
        private final PstReader reader;

        public MessageCollection(PstReader reader) {
            this.reader = reader;
        }

        @Override
        public final Enumerator<MailMessage> iterator() {
            return new MessageEnumerator(reader);
        }
    }
}
