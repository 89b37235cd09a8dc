/*
 * Reads mail messages from a block-structured store through a ByteReader. Opening builds a
 * PropertyIndex, which calls back into readHeaderKeys, readKeyLists, readTableMap and
 * readEntryRange in that order; readTableMap leaves ranges in the pending field for that last
 * step. iterateMessages returns a lazy iterable whose iterator loads tables through loadTable into
 * the index's current slot and reads records slot by slot. Stored offsets become byte positions by
 * a left shift of 8 within 32 bits, and some callers first round odd values down to even.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.DebugOutput;
import com.aspose.email.internal.io.ByteReader;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class MessageReader implements IDisposable {
    private ByteReader stream;
    private PropertyIndex index;
    /**
     * Set by readTableMap and read by the PropertyIndex constructor straight afterwards.
     */
    List<UInt32Pair> pending;
    private int readCount;
    private int readMode;
    private Object options = new ChecksumEntry();

    MessageReader(Stream source, ChecksumEntry opts) {
        if (source == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte [] {}), ByteStringDecoder.decode(new byte [] {}));
        }
        byte[][] marker = new byte[][] {null};
        // decodeBlock fills marker and returns the mode that later caps iteration in hasNext.
        readMode = ChecksumEntry.decodeBlock(opts, marker);
        byte[] key = marker[0];
        options = opts;
        open(source);
    }

    final KeyTable readHeaderKeys() {
        // Reads at the current stream position, so it must run before any seek; the PropertyIndex
        // constructor calls it first. The 6-byte header gives the length of the key block that
        // follows.
        byte[] checksumBlock = stream.readBytes(6);
        HeaderReader headerReader = new HeaderReader(checksumBlock, 0);
        byte[] keyBlock = stream.readBytes(headerReader.getLength());
        return new KeyTable(keyBlock);
    }

    final List<List<Long>> readKeyLists(IGenericEnumerable<Long> offsets) {
        List<List<Long>> resultSet = new List<List<Long>>(2);
        resultSet.addItem(new List<Long>());
        resultSet.addItem(new List<Long>());
        for (long raw : offsets) {
            // Raw 0x12 becomes position 0x1200. High bits are lost, so raw 0x01000000 maps to 0.
            raw = (raw & 0xFFFFFFFFL) << 8 & 0xFFFFFFFFL;
            try {
                stream.getBaseStream().seek(raw, 0);
                new ArchiveSection(stream).readSection(stream, resultSet.get_Item(0), resultSet.get_Item(1));
            } catch (RuntimeException err) {
                // A failing section is logged and skipped, so the two lists can come back partly
                // filled.
                DebugOutput.writeLine(err.getMessage());
            }
        }
        return resultSet;
    }

    final Dictionary<Integer, TableValue> readTableMap(IGenericEnumerable<Long> offsets) {
        Dictionary<Integer, TableValue> records = new Dictionary<Integer, TableValue>();
        for (long raw : offsets) {
            raw = (raw & 0xFFFFFFFFL) << 8 & 0xFFFFFFFFL;
            try {
                stream.getBaseStream().seek(raw, 0);
                TableParser parser = new TableParser(stream);
                parser.parse(stream, records);
                // Overwritten by each successful parse, so only the last parser's ranges are kept.
                pending = parser.pendingRanges;
            } catch (RuntimeException err) {
                DebugOutput.writeLine(err.getMessage());
            }
        }
        return records;
    }

    final void readEntryRange(long pos, List<IndexEntry> target) {
        // Odd positions are rounded down, so 5 becomes 4 and then byte position 0x400. Unlike the
        // other readers, errors here are not caught.
        long initialTKey = ((pos & 0xFFFFFFFFL) % 2 == 0) ? pos : (pos & 0xFFFFFFFFL) - 1;
        initialTKey = (initialTKey & 0xFFFFFFFFL) << 8 & 0xFFFFFFFFL;
        stream.getBaseStream().seek(initialTKey, 0);
        BlockTable blockMap = new BlockTable(stream);
        for (IndexEntry entry : blockMap.entries) {
            target.addItem(entry);
        }
    }

    final IGenericEnumerable<MailMessage> iterateMessages() {
        int unused = readCount;
        // Each iterator starts its own table and slot counters at 0 but shares this reader's
        // loaded table and readCount.
        return new MessageIterable(this);
    }

    private void open(Stream source) {
        stream = new ByteReader(source);
        // Building the index performs all the metadata reads, so the constructor does the I/O.
        index = new PropertyIndex(this);
        readCount = 0;
    }

    private boolean loadTable(int index) {
        // False only once index reaches the number of keys in keysA, which ends iteration.
        if (index == this.index.getKeysA().size()) {
            return false;
        }
        try {
            if (this.index.getCurrent() == null || this.index.getCurrent().getIndex() != index) {
                long current = this.index.getKeysA().get_Item(index);
                long tkey = ((current & 0xFFFFFFFFL) % 2 == 0) ? current : (current & 0xFFFFFFFFL) - 1;
                tkey = (tkey & 0xFFFFFFFFL) << 8 & 0xFFFFFFFFL;
                stream.getBaseStream().seek(tkey, 0);
                this.index.setCurrent(new TableEntry2(stream, index));
            }
        } catch (RuntimeException err) {
            DebugOutput.write(index);
        }
        return true;
    }

    private void fixRecordOffset(MessageRecord meta) {
        // With the high bit of nodeId clear, dataOffset is used as stored, apart from the two
        // exact values remapped below.
        if ((TypeCaster.convertTo(Long.valueOf(meta.nodeId), 10) & 0x80000000L) == 0) {
            if (meta.dataOffset == 24251136L) {
                meta.dataOffset = 41028352L;
            }
            if (meta.dataOffset == 24974592L) {
                meta.dataOffset = 41751808L;
            }
            return;
        }

        // Otherwise the low 24 bits give a 1-based section index into keysB and bits 24 to 30 give
        // an entry index. A section beyond keysB falls back to the low 16 bits.
        long sectionIndex = meta.nodeId & 0xFFFFFFL;
        long entryIndex = ((meta.nodeId & 0xFFFFFFFFL) >> 24) & 0x7F;
        if ((sectionIndex & 0xFFFFFFFFL) > this.index.getKeysB().size()) {
            sectionIndex = meta.nodeId & 0xFFFFL;
        }
        if ((sectionIndex & 0xFFFFFFFFL) == 0 || (sectionIndex & 0xFFFFFFFFL) > this.index.getKeysB().size()) {
            throw new InvalidOperationException("The node identifier does not refer to an existing block");
        }
        long entryLookupIndex = this.index.getKeysB().get_Item((int)(sectionIndex) - 1);
        long tkey = ((entryLookupIndex & 0xFFFFFFFFL) % 2 == 0) ? entryLookupIndex : (entryLookupIndex & 0xFFFFFFFFL) - 1;
        tkey = (tkey & 0xFFFFFFFFL) << 8 & 0xFFFFFFFFL;
        stream.getBaseStream().seek(tkey, 0);
        BlockHeader blockTable = new BlockHeader(stream.readBytes(66));
        if ((blockTable.blockSize & 0xFFFFFFFFL) < 66L + (blockTable.paddingSize & 0xFFFFFFFFL) + (entryIndex & 0xFFFFFFFFL) * 4) {
            throw new InvalidOperationException("The node identifier does not refer to an existing entry");
        }

        // Offsets are stored as 4-byte slots counted back from the end of the block, before its
        // padding. The seek distance is taken from just past the 66-byte header. With blockSize
        // 512, padding 0 and entry 2, the read happens at block start plus 504.
        stream.getBaseStream().seek((((((blockTable.blockSize & 0xFFFFFFFFL) - 66) & 0xFFFFFFFFL) - (blockTable.paddingSize & 0xFFFFFFFFL)) & 0xFFFFFFFFL) - ((entryIndex & 0xFFFFFFFFL) * 4 & 0xFFFFFFFFL) & 0xFFFFFFFFL, 1);

        // The short read there is an offset inside the block, added to the block's start.
        meta.dataOffset = (long)tkey + (stream.readShort() & 0xFFFF);
    }

    private boolean hasMessageAt(int entry, int total) {
        return this.index.getCurrent() != null ? ((this.index.getCurrent().getIndex() == total) && (entry < this.index.getCurrent().records.size())) : false;
    }

    private MailMessage readMessage(int remaining) {
        if (this.index.getCurrent() != null) {
            MessageRecord current = null;
            try {
                current = this.index.getCurrent().getRecord(remaining);
            } catch (RuntimeException err) {
                return null;
            }
            // Records with zero size, with flag 0x200, or with a kind other than 1 give null, as
            // does any failure. The iterator treats null as a record to skip.
            if ((current != null) && ((current.size & 0xFFFF) != 0) && (((current.flags & 0xFFFF) & 0x200) != 0x200) && (current.kind == 0x01)) {
                try {
                    this.fixRecordOffset(current);
                } catch (RuntimeException err) {
                    return null;
                }
                return this.index.getCurrent().readMessage(current, remaining, this.index, stream, (ChecksumEntry)options);
            }
        }
        return null;
    }

    @Override
    public final void dispose() {
        this.release(true);
    }

    protected final void release(boolean disposing) {
        // The stream is closed only when disposing, but the reference is dropped in both cases.
        if ((disposing) && (stream != null)) {
            stream.close();
        }
        stream = null;
    }

    private static class MessageIterable implements IGenericEnumerable<MailMessage> {
        private final MessageReader reader;

        public MessageIterable(MessageReader reader) {
            this.reader = reader;
        }

        @Override
        public final IGenericEnumerator<MailMessage> iterator() {
            return new MessageIterator(reader);
        }
    }

    /**
     * hasNext performs the reading and stores the message; next only returns what hasNext found.
     */
    private static class MessageIterator implements IGenericEnumerator {
        private final MessageReader reader;
        private MailMessage current;
        private int tableIndex;
        private int slotIndex;

        public MessageIterator(MessageReader reader) {
            this.reader = reader;
            this.tableIndex = 0;
            this.slotIndex = 0;
        }

        @Override
        public final void dispose() {
            this.reset();
        }

        /**
         * Each call consumes a message, so calling it twice without next skips one. The count
         * rises after every find. Once it passes 50 with readMode 1, or with readMode 0 and a
         * license state of 0, false is returned, and the 51st message read is never handed out.
         */
        @Override
        public final boolean hasNext() {
            MailMessage result = null;
            while (result == null) {
                if (this.reader.hasMessageAt(this.slotIndex, this.tableIndex)) {
                    result = this.reader.readMessage(this.slotIndex);
                    ++this.slotIndex;
                } else {
                    ++this.tableIndex;
                    this.slotIndex = 0;
                    if (!reader.loadTable(this.tableIndex)) {
                        return false;
                    }
                }
            }
            current = result; ++this.reader.readCount;
            if (this.reader.readCount > 50 && (this.reader.readMode == 1 || this.reader.readMode == 0 && LicenseVerifier.getLicenseState() == 0)) {
                return false;
            }
            return true;
        }

        @Override
        public final void reset() {
            this.tableIndex = 0;
            this.slotIndex = 0;
        }

        public final MailMessage current() {
            return this.current;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return this.current();
        }
    }
}
