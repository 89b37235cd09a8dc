/*
 * Raises the dispatcher's sentHandler event for one client and message when run on the
 * dispatcher's executor, serialised with other runs through the dispatcher's eventLock. Nested
 * helpers read storage for the outer task. One enumerator turns index entries into long keys.
 * Another walks fixed-size records spread over a chain of blocks and wraps each in an
 * ImapClientRecord, optionally keeping only records whose tag id is in a filter. A cached block
 * can trade its bytes for a four-byte encoded id, and a comparator orders integers by their low 16
 * bits.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ArrayHelper;
import com.aspose.email.internal.util.ValueConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.util.Comparator;

class MessageSendTask implements Runnable {

    final EmailClient client;
    final MailMessage message;
    final SmtpMailDispatcher dispatcher;

    MessageSendTask(SmtpMailDispatcher smtpMailDispatcher, EmailClient emailClient, MailMessage mailMessage) {
        this.dispatcher = smtpMailDispatcher;
        this.client = emailClient;
        this.message = mailMessage;
    }

    @Override
    public void run() {
        // Holding eventLock while reading and invoking sentHandler lets only one task at a time
        // run the handler. A RuntimeException from the handler is caught here and does not reach
        // the executor.
        synchronized (dispatcher.eventLock) {
            if (dispatcher.sentHandler != null) {
                try {
                    dispatcher.sentHandler.invoke(client, new MailMessageEventArgs(message));
                } catch (RuntimeException ex) {

                }
            }
        }
    }

    private static class IdEnumerator implements IGenericEnumerator {

        public IdEnumerator(MessageSendTask outer, int maxUid) {
            // A maxUid of -1 means no cap, so the count falls back to the outer task's record
            // count.
            this.count = maxUid == -1 ? MessageSendTask.getRecordCount(outer) : maxUid;
            this.index = 0;
            // The 0xFFFFFFFF mask reads the header's entry count as unsigned; entries are fetched
            // only when that count is nonzero.
            if((MessageSendTask.getIndex(outer).getHeader().getEntryCount() & 0xFFFFFFFFl) != 0){
                this.source = MessageSendTask.getIndex(outer).getEntries();
            }
        }

        private int index;
        private final int count;
        private IGenericEnumerator<IndexEntry> source;

        @Override
        public final boolean hasNext() {
            if (index == count) {
                return false;
            }

            if (!source.hasNext() || source.next() == null) {
                index++;
                return false;
            }

            // The key is converted with ValueConverter.toLong and kept in currentId, which next()
            // returns, so hasNext must be called before next.
            currentId = ValueConverter.toLong(source.next().getKey());
            return true;
        }

        public final Long getCurrentId() {
            return currentId;
        }
        private long currentId;

        @Override
        public final void reset() {
            index = 0;
            source.reset();
        }

        @Override
        public final void dispose() {
            source.dispose();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getCurrentId();
        }
    }

    private static class ChunkRecordEnumerator implements IGenericEnumerator {

        private final MessageSendTask outer;
        /**
         * With zero records the constructor returns at once; limit and emittedCount both stay 0,
         * so the first hasNext returns false.
         */
        public ChunkRecordEnumerator(MessageSendTask outer, int skip, int maxUid, IGenericList<Integer> selectedUids) {

            this.outer = outer;

            if (MessageSendTask.getRecordCount(outer) == 0) {
                return;
            }
            this.limit = maxUid == -1 ? MessageSendTask.getRecordCount(outer) : maxUid;
            // Entry 3 of the table sizes is one record's byte length; every use masks it with
            // 0xFFFF, so only its low 16 bits count.
            this.recordSize = outer.getTableInfo().getSizes()[3];
            chunkIndex = 0;
            recordIndex = 0;
            emittedCount = 0;

            this.filter = selectedUids;

            // A root of type 0 holds all records in one block, read directly. chunkIndex becomes 1
            // while chunks stays empty, so loadNextChunk fails when that block runs out. Otherwise
            // the chunk list is fetched and its first chunk loaded.
            if (outer.getTableInfo().getRoot().getType() == 0) {
                long id = outer.getTableInfo().getRoot().getBlockId();
                buffer = MessageSendTask.getBlockReader(outer).readBlock(id);
                chunkIndex++;
            } else {
                this.chunks = MessageSendTask.getBlockStore(outer).getBlocks(MessageSendTask.getStorageKey(outer), outer.getTableInfo().getRoot().getNodeId());
                loadNextChunk();
            }

            if (skip != 0) {
                skipRecords(skip);
            }
        }

        private int recordSize;
        public final ImapClientRecord getCurrent() {
            return current;
        }
        private ImapClientRecord current;
        private IGenericList<BlockInfo> chunks = new List<BlockInfo>();
        private int chunkIndex;
        private int recordIndex;
        private int emittedCount;
        private int limit;
        private byte[] buffer;
        private int byteOffset;
        private IGenericList<Integer> filter;

        @Override
        public final boolean hasNext() {
            // limit caps how many records are returned; skipRecords raises it by the skip count,
            // so the cap counts only records after the skipped ones.
            if (emittedCount == limit) {
                return false;
            }

            // A new array per call keeps each record's bytes apart from the next record read.
            byte[] data = new byte[recordSize];
            if (filter == null) {
                if (!prepareRecord()) {
                    return false;
                }

                int length = recordSize & 0xFFFF;
                ArrayHelper.copy(Array.boxing(buffer), byteOffset, Array.boxing(data), 0, length);
                this.recordIndex++;
            } else {
                // With a filter, records are read and dropped until one's tag id is in the filter;
                // running out of chunks returns false.
                while (true) {
                    if (!prepareRecord()) {
                        return false;
                    }

                    int length = recordSize & 0xFFFF;
                    ArrayHelper.copy(Array.boxing(buffer), byteOffset, Array.boxing(data), 0, length);
                    this.recordIndex++;
                    // The first four bytes are read as a property tag. Casting the short id to int
                    // sign-extends it, so an id of 0x8001 is looked up as -32767.
                    short uid = new PropertyTag(BitConverter.toUInt32(data, 0)).getId();

                    if (filter.containsItem((int) uid)) {
                        break;
                    }
                }
            }

            this.current = new ImapClientRecord(data, outer);
            this.emittedCount++;
            return true;
        }

        private boolean prepareRecord() {
            // A record's offset is recordSize times recordIndex, so with 16-byte records record 3
            // starts at byte 48. If fewer than recordSize bytes remain, the next chunk is loaded
            // and indexing restarts at 0, so a trailing partial record is not read.
            byteOffset = (recordSize & 0xFFFF) * this.recordIndex;
            if (buffer.length - byteOffset < (recordSize & 0xFFFF)) {
                if (!loadNextChunk()) {
                    return false;
                }
                this.recordIndex = 0;
                byteOffset = (recordSize & 0xFFFF) * this.recordIndex;
            }
            return true;
        }

        @Override
        public final void reset() {
            throw new NotImplementedException();
        }

        @Override
        public final void dispose() {
            throw new NotImplementedException();
        }

        private boolean loadNextChunk() {
            // Returns false once every listed chunk has been read; for a single-block root the
            // list is empty, so this ends the walk.
            if (chunkIndex >= chunks.size()) {
                return false;
            }
            buffer = MessageSendTask.getBlockStore(outer).readBlock(chunks.get_Item(chunkIndex));
            chunkIndex++;
            return true;
        }

        private void skipRecords(int num) {
            // Turns a flat skip count into a chunk position. With 100 records per chunk and num
            // 250, recordIndex goes 250, 150, 50 across two chunk loads. Setting emittedCount to
            // num and raising limit by num leaves the remaining quota unchanged.
            int chunkRecords = (buffer.length) / (recordSize & 0xFFFF);
            this.recordIndex = num;
            while (this.recordIndex + 1 > chunkRecords) {
                this.recordIndex = recordIndex - chunkRecords;
                loadNextChunk();
            }

            this.emittedCount = num;
            this.limit += num;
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

    private static class CachedBlock {

        public CachedBlock(long id, byte[] data) {
            this.id = id;
            this.data = data;
            loaded = false;
        }

        /**
         * The component is the low 16 bits of id. An encoded block always gives true. For 0x0102,
         * 0x001F and 0x001E, true needs data of at most 3580 bytes; any other component needs more
         * than 8 bytes. For example, id 0x0037001F with 4000 bytes gives false.
         */
        final boolean needsSplit() {
            int componentId = (int) (getId() & 0xFFFF);
            if (isLoaded()) {
                return true;
            }

            if (componentId == 0x0102 || componentId == 0x001f || componentId == 0x001e) {
                if (getData().length <= 3580) {
                    return true;
                }
            } else if (getData().length > 8) {
                return true;
            }

            return false;
        }

        final boolean isLoaded() {
            return loaded;
        }

        final byte[] getData() {
            return data;
        }

        private byte[] data;

        final long getId() {
            return id;
        }
        private final long id;

        private boolean loaded;

        /**
         * Replaces data with the bytes of encodedId as an unsigned 32-bit value and marks the
         * block loaded, so needsSplit returns true from then on.
         */
        final void setEncodedValue(long encodedId) {
            data = BitConverter.getBytesUInt32(encodedId);
            loaded = true;
        }
    }

    private static class UnsignedShortComparator implements Comparator {

        /**
         * Compares only the low 16 bits as unsigned values: 0xFFFF sorts after 0x0001, and 0x10001
         * compares equal to 1.
         */
        public final int compareUnsigned(Integer a, Integer b) {
            return (a & 0xffff) > (b & 0xffff) ? 1 : (a & 0xffff) < (b & 0xffff) ? -1 : 0;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareUnsigned((Integer) o1, (Integer) o2);
        }

        public static Comparator<Integer> getInstance() {
            return new UnsignedShortComparator();
        }
    }
}
