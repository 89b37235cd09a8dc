/*
 * Reads and writes a block-structured container file through one stream, with 64-bit ids and
 * offsets in format 0 and 32-bit ones in format 1. The file has a fixed header, two B-trees of
 * 512-byte pages (nbtTree keyed by node id, bbtTree keyed by block id) and allocation-map pages
 * that track 64-byte units of space. One constructor lays out an empty file and parses it back;
 * the other parses an existing header and opens both trees from the root references stored there.
 * Each write takes space from BlockAllocator and then updates a PageTree, which writes new copies
 * of the pages it changes and frees the old ones on commit. Header fields change only in memory
 * until flushHeader, which dispose calls when a writer exists, writes them back with the header
 * CRCs.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Trace;
import com.aspose.email.internal.interop.StreamAdapter;
import com.aspose.email.internal.lang.Operators;
import com.aspose.email.internal.lang.ArrayHelper;
import com.aspose.email.internal.runtime.DecimalNumber;
import com.aspose.email.internal.runtime.GcHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.streams.BinaryStreamReader;
import com.aspose.email.internal.streams.BinaryStreamWriter;
import com.aspose.email.internal.io.FileStreams;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Iterator;

/**
 * Holds the shared reader, writer, header and allocator that the nested BlockAllocator and
 * PageTree reach through their pstFile reference, so both nested classes see the same stream
 * position and the same in-memory header.
 */
class PstFile implements IDisposable {

    /**
     * Leaf entries are RecordHeader values found by block id; each carries the stored byte count
     * and a reference index that release logic treats as a share count starting at 2.
     */
    private PageTree bbtTree;
    /**
     * Leaf entries are NodeEntry values found by the low 32 bits of the node id.
     */
    private PageTree nbtTree;
    /**
     * Created only when the stream is writable; every method that allocates or frees space goes
     * through it.
     */
    private BlockAllocator allocator;
    /**
     * Reader and writer wrap the same stream, so the code writes with one and then seeks back with
     * the other to re-read what it just wrote, for example to compute a CRC.
     */
    private BinaryStreamReader reader;
    /**
     * Stays null when the stream is not writable; dispose then skips flushing the header.
     */
    private BinaryStreamWriter writer;
    /**
     * Parsed header; counters, next ids, tree roots and free-space totals are changed here in
     * memory and written to disk only by flushHeader.
     */
    private PstHeader header;
    /**
     * When set, disposeInternal copies the whole base stream into it after the final header flush.
     */
    OutputStream outputStream;

    /**
     * Builds a new empty file in place: header, two map pages, zero fill up to 0x4200, a root
     * page, two more pages, then a zeroed tail. It then rewinds, parses what it wrote, and creates
     * both trees, which write their first pages through the allocator, so the stream must be
     * writable.
     */
    public PstFile(Stream stream, int format) {

        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        if (stream.canRead() == false) {
            throw new InvalidOperationException("The stream can not be read.");
        }

        reader = new BinaryStreamReader(stream);

        if (stream.canWrite()) {
            writer = new BinaryStreamWriter(stream);
        }

        // writeFileHeader seeks to 0 first, so the layout always starts at the beginning of the
        // stream whatever its current position.
        writeFileHeader(format);
        // header is still null at this point, so writePageHeader skips its free-space adjustment
        // for these pages.
        writePageHeader(130, format);
        writePageHeader(133, format);

        // Pads with zero bytes until position 16896 (0x4200), where writeRootPage places its page.
        while (writer.getBaseStream().getPosition() != 16896L) {
            writer.writeByte((byte) 0);
        }

        writeRootPage(format);

        writePageHeader(132, format);
        writePageHeader(131, format);

        // Fills the rest of the initial layout with zero values written one decimal at a time.
        for (int i = 0; i < 15808; i++) {
            writer.writeDecimal(DecimalNumber.fromInt(0).toBigDecimal());
        }

        // header is null until the readHeader call below, so incrementRevision does nothing here
        // and flushHeader skips the field block and the allocator flush; only the two header CRCs
        // are computed and written.
        incrementRevision();
        flushHeader();

        // Rewinds so that readHeader parses from offset 0; it checks the CRC that flushHeader has
        // just written.
        stream.seek(0L, 0);

        header = readHeader();

        if (stream.canWrite()) {
            // The allocator must exist before the trees are built, because PageTree.init allocates
            // its first two pages.
            allocator = new BlockAllocator(this);
        }

        // Type 128 builds the block tree and type 129 the node tree; readPage and findRecord
        // choose the entry kind from these values.
        bbtTree = new PageTree(this, 128);
        nbtTree = new PageTree(this, 129);
    }

    /**
     * Opens an existing file. If init throws a RuntimeException, the reader, writer and the
     * caller's stream are closed before the exception is rethrown.
     */
    public PstFile(Stream stream) {
        try {
            init(stream);
        } catch (RuntimeException e1) {
            closeStreams(stream);
            throw e1;
        }
    }

    /**
     * Closes the passed stream as well as the wrappers, and clears the fields so that a later
     * dispose does no further work.
     */
    private void closeStreams(Stream stream) {
        if (reader != null) {
            reader.close();
        }

        if (writer != null) {
            writer.close();
        }

        if (stream != null) {
            stream.close();
        }

        reader = null;
        writer = null;
        stream = null;
    }

    /**
     * Returns 0 or 1; every width-dependent read and write in this class branches on this value.
     */
    int getFormat() {

        return header.getFormat();
    }

    int getEncryption() {
        return header.getEncryption();
    }

    /**
     * Seeks to the block's offset. A block whose id is not internal is read as raw data; otherwise
     * the first two bytes choose the reader: (1,1) XBlock, (1,2) XXBlock, (2,0) SubnodeLeafBlock
     * and (2,1) SubnodeIntermediateBlock.
     */
    public Block getRecord(RecordHeader recordHeader) {
        reader.getBaseStream().seek(recordHeader.getStorage().getOffset(), 0);

        if (recordHeader.getStorage().getPosition().isInternal() == false) {
            return readBlock(recordHeader);
        }

        // These two bytes are only peeked; each readTypeN seeks back to the block start and reads
        // them again as block type and level.
        byte type1 = reader.readByte();
        byte type2 = reader.readByte();

        if (type1 == 0x01) {
            switch (type2) {
                case 0x01:
                    return readType1(recordHeader);
                case 0x02:
                    return readType2(recordHeader);
            }
        } else if (type1 == 0x02) {
            switch (type2) {
                case 0x00:
                    return readType3(recordHeader);
                case 0x01:
                    return readType4(recordHeader);
            }
        }

        // Any other pair of leading bytes yields null.
        return null;
    }

    /**
     * Walks the whole node tree and collects the entries whose node-id type matches and whose
     * parent equals nodeId; a null nodeId matches any parent.
     */
    public IGenericEnumerable<NodeEntry> searchNbt(NodeId nodeId, short type) {
        return nbtTree.search(nodeId, type);
    }

    /**
     * find returns null when no leaf entry has the low 32 bits of this id.
     */
    public NodeEntry getNbtEntry(NodeId nodeId) {
        return Operators.castAs(nbtTree.find(nodeId.getValue()), NodeEntry.class);
    }

    /**
     * Looks the block up by its id, not by its file offset.
     */
    public RecordHeader getBbtEntry(Position position) {

        return Operators.castAs(bbtTree.find(position.getId()), RecordHeader.class);
    }

    /**
     * Flushes the header and closes the streams once; after that, reader and writer are null, so a
     * second call skips the flush.
     */
    @Override
    public void dispose() {

        disposeInternal(true);
        GcHelper.suppressFinalize(this);
    }

    /**
     * Copies the whole base stream, from offset 0, in 8 KB chunks and leaves its position at the
     * end; the target file is disposed even if a read throws.
     */
    void copyTo(String fileName) {
        FileStream stream = FileStreams.create(fileName);

        try {
            byte[] buffer = new byte[8192];
            reader.getBaseStream().seek(0L, 0);

            int read;
            while ((read = reader.getBaseStream().read(buffer, 0, Array.boxing(buffer).getLength())) > 0) {
                stream.write(buffer, 0, read);
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Serializes a block by its type. Type 0 goes to writeBlock. Types 1 to 3 take size plus
     * padding plus 16 bytes from the allocator, write the header and entries, read the body back
     * for its CRC, then add padding and a trailer. Type 4 returns null and writes nothing. Any
     * other type leaves size at 0, so the fallback branch writes nothing.
     */
    RecordStore writeRecord(Block record) {
        RecordStore store = null;

        int size = 0;
        int padding = 0;
        long crc = 0L;

        switch (record.getBlockType()) {
            case 0:
                return writeBlock(((DataBlock) record).getData(), true);

            case 1:
                XBlock type1 = (XBlock) record;
                size = type1.getSize();
                padding = getPadding(size);

                // Worked example: a body of 32 bytes gets padding getPadding(32) = 64 - 48 = 16,
                // so 32 + 16 + 16 = 64 bytes, one 64-byte unit, are allocated.
                long start = allocator.allocate(size + padding + 16);

                writer.getBaseStream().seek(start, 0);
                writer.writeByte((byte) 1);
                writer.writeByte((byte) 0x01);
                writer.writeInt16(type1.getEntryCount());
                writer.writeUInt32(type1.getTotalSize());

                for (Position position : type1.getBlockIds()) {

                    writer.writeUInt64(position.getId());
                }

                // Moves the shared position back over the body just written, so the CRC covers the
                // bytes as stored; this assumes getSize() equals the number of bytes written
                // above.
                reader.getBaseStream().seek(-size, 1);
                crc = NdbUtils.computeCrc(reader.readBytes(size));
                // Internal blocks take nextBid + 2, while writeBlock uses nextBid itself; with
                // nextBid 100, a data block gets 100, an internal block gets 102, and either way
                // advanceNextBid moves on to 104.
                store = new RecordStore(header.getNextBid() + 2L, start, header.getFormat());

                break;

            case 2:
                XXBlock type2 = (XXBlock) record;
                size = type2.getSize();
                padding = getPadding(size);

                start = allocator.allocate(size + padding + 16);

                writer.getBaseStream().seek(start, 0);
                writer.writeByte((byte) 1);
                writer.writeByte((byte) 0x02);
                writer.writeInt16(type2.getEntryCount());
                writer.writeUInt32(type2.getTotalSize());

                for (Position position : type2.getBlockIds()) {
                    writer.writeUInt64(position.getId());
                }

                reader.getBaseStream().seek(-size, 1);
                crc = NdbUtils.computeCrc(reader.readBytes(size));
                store = new RecordStore(header.getNextBid() + 2L, start, header.getFormat());

                break;

            case 3:
                SubnodeLeafBlock type3 = (SubnodeLeafBlock) record;
                size = type3.getSize();
                padding = getPadding(size);

                start = allocator.allocate(size + padding + 16);

                writer.getBaseStream().seek(start, 0);

                writer.writeByte((byte) 0x02);
                writer.writeByte((byte) 0x00);
                writer.writeUInt16(type3.getEntries().size());

                // Four zero bytes follow the entry count for both formats.
                writer.writeInt32(0);

                for (SubnodeLeafEntry nodeRef : type3.getEntries()) {
                    // The node id is cut to its low 32 bits but still stored in an 8-byte field.
                    writer.writeUInt64(nodeRef.getNodeId().getValue() & 0xffffffffL);
                    writer.writeUInt64(nodeRef.getDataBid().getValue());
                    writer.writeUInt64(nodeRef.getSubnodeBid().getValue());
                }

                reader.getBaseStream().seek(-size, 1);
                crc = NdbUtils.computeCrc(reader.readBytes(size));

                store = new RecordStore(header.getNextBid() + 2L, start, header.getFormat());

                break;

            case 4:
                return null;

            default:
                break;
        }

        if (store != null) {
            writer.writeBytes(new byte[padding]);

            // The trailer's signature is derived from the block's offset and id, so the same bytes
            // written at another offset get a different signature.
            record.setTrailer(new BlockTrailer(record.getSize(),
                    NdbUtils.computeBlockSignature(store.getOffset(), store.getPosition()), crc, store.getPosition()));

            writer.writeUInt16(record.getTrailer().getSize());
            writer.writeUInt16(record.getTrailer().getSignature());
            writer.writeUInt32(record.getTrailer().getCrc());
            writeOffset(record.getTrailer().getBid().getId());

            // nextBid advances only after the trailer holds the id that was assigned.
            advanceNextBid();

            // Only subnode leaf blocks are registered in the block tree here, with reference index
            // 2; X and XX blocks are returned without a block-tree entry.
            if (record.getBlockType() == 3) {
                addBbt(new RecordHeader(store, size, 2));
            }
        } else {
            writer.seek(-size, 1);
            writer.writeBytes(new byte[size]);
        }

        writer.flush();

        return store;
    }

    /**
     * Writes data at the store's offset, encoding it first if asked. Crypt method 1 permutes the
     * bytes and method 2 applies the cyclic transform keyed by the low 32 bits of the block id;
     * any other value stores them as given. The encoders return nothing, so they change the
     * caller's array, which holds the encoded bytes afterwards.
     */
    void writeData(byte[] data, RecordStore storage, boolean encode) {

        Position position = storage.getPosition();
        long offset = storage.getOffset();

        writer.getBaseStream().seek(offset, 0);

        if (encode) {
            switch (header.getCryptMethod()) {
                case 1:
                    NdbUtils.permute(data, true);
                    break;

                case 2:
                    NdbUtils.cyclicEncode(data, position.getId() & 0xffffffffL);
                    break;

                default:
                    break;
            }
        }

        // The CRC is taken after encoding, so it covers the bytes as stored on disk.
        long crc = NdbUtils.computeCrc(data);

        writer.writeBytes(data);
        writer.writeBytes(new byte[getPadding(Array.boxing(data).getLength())]);
        writer.writeUInt16(Array.boxing(data).getLength());
        writer.writeUInt16(NdbUtils.computeBlockSignature(offset, position));
        // The order of the trailer fields differs by format: format 0 puts the CRC before the id
        // and format 1 the id before the CRC, as readRecordTrailer expects.
        if (header.getFormat() == 0) {
            writer.writeUInt32(crc);
            writeOffset(position.getId());
        } else {
            writeOffset(position.getId());
            writer.writeUInt32(crc);
        }
        writer.flush();
    }

    /**
     * Reserves length + padding + 16 bytes and writes the block under the current nextBid. The
     * returned store carries that same id, and the counter advances only afterwards. Example: 100
     * bytes of data, padding 12, 128 bytes allocated.
     */
    RecordStore writeBlock(byte[] data, boolean encode) {

        int size = Array.boxing(data).getLength() + getPadding(Array.boxing(data).getLength()) + 16;
        long offset = allocator.allocate(size);
        writeDataAt(data, offset, encode);

        Position position = new Position(header.getNextBid(), header.getFormat());
        RecordStore storage = new RecordStore(position.getId(), offset, header.getFormat());
        advanceNextBid();

        return storage;
    }

    /**
     * Bumps the counter for entryType before reading it, so the new node gets a fresh value rather
     * than the last one handed out.
     */
    NodeId createEntry(long sourceNodeId, short entryType, long parentId, long subnodeId) {
        incrementCounter(entryType);
        return createEntry(sourceNodeId, getNewNodeId(entryType).getValue(), parentId, subnodeId);
    }

    /**
     * Adds a node that points at the source node's existing data block instead of copying it. The
     * block's reference index is raised by one, so releaseHeader and decrementRef keep the block
     * while the other node still uses it.
     */
    NodeId createEntry(long sourceNodeId, long nodeId, long parentId, long subnodeId) {
        RecordHeader sourceHeader = getBbtEntry(getNbtEntry(new NodeId(sourceNodeId)).getDataBid());

        nbtTree.insert(new NodeEntry(nodeId, sourceHeader.getStorage().getPosition().getId(), subnodeId, parentId,
                header.getFormat()));
        nbtTree.commit();

        sourceHeader.setIndex(sourceHeader.getIndex() + 1);
        bbtTree.update(sourceHeader);
        bbtTree.commit();

        return new NodeId(nodeId);
    }

    /**
     * Reserves the next id of the given type and links it to an already written data block; no
     * block-tree entry is added here.
     */
    NodeId createChildEntry(RecordStore data, short type, NodeId parentId, long subnodeId) {
        incrementCounter(type);

        // type indexes the 32-element counter array, so it must lie in 0..31.
        NodeId nodeId = new NodeId(type, header.getNodeIdCounters()[type]);

        nbtTree.insert(new NodeEntry(nodeId, data.getPosition(), subnodeId, parentId, header.getFormat()));
        nbtTree.commit();

        return nodeId;
    }

    /**
     * Bumps the type counter, writes the encoded block and registers it in the block tree with
     * reference index 2, the value at which a block is no longer shared.
     */
    RecordStore writeNodeBlock(byte[] data, short id) {
        incrementCounter(id);
        RecordStore address = writeBlock(data, true);
        addBbt(new RecordHeader(address, Array.boxing(data).getLength(), 2));
        return address;
    }

    /**
     * Does not bump the counter; it returns the id for the counter's current value, so two calls
     * without incrementCounter in between give the same id.
     */
    NodeId getNewNodeId(short type) {
        return new NodeId(type, header.getNodeIdCounters()[type]);
    }

    void incrementCounter(short type) {
        header.getNodeIdCounters()[type] += 1L;
    }

    /**
     * Writes at offset 8, skips the 2 bytes at 10 and writes at 12, the positions from which
     * readHeader takes the client magic and the client version; the in-memory header is updated to
     * match.
     */
    void writeSignature() {
        writer.seek(8, 0);
        writer.writeUInt16(19795);
        header.setClientMagic(19795);

        writer.seek(2, 1);
        writer.writeUInt16(19);
        header.setClientVersion(19);
    }

    /**
     * Points the node at a new block that is not yet in the block tree. releaseHeader then drops
     * or decrements the old block and inserts the new header; if the old block was shared, the new
     * header's index is set to 2 first.
     */
    void updateEntry(NodeId id, RecordHeader newStorage) {
        NodeEntry nbtEntry = getNbtEntry(id);
        RecordHeader bbtEntry = getBbtEntry(nbtEntry.getDataBid());
        nbtEntry.setDataBid(newStorage.getStorage().getPosition());

        nbtTree.update(nbtEntry);
        nbtTree.commit();

        releaseHeader(bbtEntry, newStorage, true);
    }

    /**
     * Variant for a new block that already has a block-tree entry; only the old block's reference
     * is released and nothing is inserted.
     */
    void updateEntry(NodeId id, Position newOffset) {
        RecordHeader newStorage = getBbtEntry(newOffset);
        NodeEntry nbtEntry = getNbtEntry(id);

        RecordHeader bbtEntry = getBbtEntry(nbtEntry.getDataBid());
        nbtEntry.setDataBid(newStorage.getStorage().getPosition());

        nbtTree.update(nbtEntry);
        nbtTree.commit();

        releaseHeader(bbtEntry, newStorage, false);
    }

    /**
     * Also replaces the node's subnode reference; the old subnode block is not released here.
     */
    void updateEntry(NodeId id, Position newOffset, Position newSubnodeOffset) {
        RecordHeader newStorage = getBbtEntry(newOffset);
        NodeEntry nbtEntry = getNbtEntry(id);

        RecordHeader bbtEntry = getBbtEntry(nbtEntry.getDataBid());
        nbtEntry.setDataBid(newStorage.getStorage().getPosition());
        nbtEntry.setSubnodeBid(newSubnodeOffset);

        nbtTree.update(nbtEntry);
        nbtTree.commit();

        releaseHeader(bbtEntry, newStorage, false);
    }

    /**
     * Replaces the leaf entry that has the same key; commit then frees the superseded pages and
     * records the new root.
     */
    void replaceNbt(NodeEntry nbtEntry) {

        nbtTree.update(nbtEntry);
        nbtTree.commit();
    }

    void updateBbt(RecordHeader bbtEntry) {

        bbtTree.update(bbtEntry);
        bbtTree.commit();
    }

    /**
     * Points the node at info's block and inserts info into the block tree. When allocateNewBlock
     * is false, the old block's entry is removed and its space freed whatever its reference index;
     * when true, the old entry is left as it was.
     */
    void replaceEntry(NodeId nodeId, RecordHeader info, boolean allocateNewBlock) {
        NodeEntry nbtEntry = getNbtEntry(nodeId);
        RecordHeader bbtEntry = getBbtEntry(nbtEntry.getDataBid());
        nbtEntry.setDataBid(info.getStorage().getPosition());

        nbtTree.update(nbtEntry);
        nbtTree.commit();

        if (!allocateNewBlock) {
            bbtTree.remove(bbtEntry.getStorage().getPosition().getId());
            // Freed size is the same formula used on allocation: count 100 gives 100 + 12 + 16 =
            // 128 bytes, which clears two 64-byte units.
            allocator.free((bbtEntry.getCount() & 0xFFFF) + getPadding(bbtEntry.getCount() & 0xFFFF) + 16,
                    bbtEntry.getStorage().getOffset());
        }

        bbtTree.insert(info);
        bbtTree.commit();
    }

    /**
     * An index above 2 means other nodes still use the old block, so it is only decremented
     * (example: 3 becomes 2). At 2 or below, the entry is removed and its space is returned. The
     * index is compared as an unsigned 16-bit value.
     */
    void releaseHeader(RecordHeader bbtEntry, RecordHeader newHeader, boolean addNewHeader) {

        if ((bbtEntry.getIndex() & 0xFFFF) > 2) {
            if (addNewHeader) {
                newHeader.setIndex(2);
            }

            bbtEntry.setIndex(bbtEntry.getIndex() - 1);
            bbtTree.update(bbtEntry);
            bbtTree.commit();
        } else {
            bbtTree.remove(bbtEntry.getStorage().getPosition().getId());
            bbtTree.commit();

            allocator.free((bbtEntry.getCount() & 0xFFFF) + getPadding(bbtEntry.getCount() & 0xFFFF) + 16,
                    bbtEntry.getStorage().getOffset());
        }

        if (addNewHeader) {
            bbtTree.insert(newHeader);
            bbtTree.commit();
        }
    }

    /**
     * Like every mutation here, it commits at once, which frees the replaced pages and moves the
     * in-memory root.
     */
    void addNbtEntry(NodeEntry nbtEntry) {

        nbtTree.insert(nbtEntry);
        nbtTree.commit();
    }

    void addBbt(RecordHeader header) {

        bbtTree.insert(header);
        bbtTree.commit();
    }

    /**
     * The block is read before the node entry is removed, since its location comes from that
     * entry; the block then runs its own release logic against this file.
     */
    void deleteEntry(NodeId id) {
        NodeEntry nbtEntry = getNbtEntry(id);

        Block bt = getRecord(getBbtEntry(nbtEntry.getDataBid()));
        nbtTree.remove(id.getValue());
        nbtTree.commit();
        bt.release(this);
    }

    /**
     * Reads the block only to learn its stored size and padding length, which decrementRef needs
     * to free the right amount of space.
     */
    boolean deleteBbt(Position offset) {
        RecordHeader bbtEntry = getBbtEntry(offset);

        Block record = getRecord(bbtEntry);

        int paddingLength = 0;

        // A block whose size plus trailer already fills whole 64-byte units was read with null
        // padding, which counts as zero here.
        if (record.getPadding() != null) {
            paddingLength = Array.boxing(record.getPadding()).getLength();
        }

        return decrementRef(bbtEntry, record.getTrailer().getSize(), paddingLength);
    }

    /**
     * Decrements first, then frees when the result drops below 2: a block at index 2 becomes 1 and
     * is freed; a block at 3 becomes 2 and is kept. Returns whether the block was freed.
     */
    boolean decrementRef(RecordHeader bbtEntry, int size, int paddingLength) {
        bbtEntry.setIndex(bbtEntry.getIndex() - 1);

        if ((bbtEntry.getIndex() & 0xFFFF) < 2) {
            bbtTree.remove(bbtEntry.getStorage().getPosition().getId());
            // Frees size plus padding plus the 16-byte trailer, the amount writeBlock took.
            allocator.free((size & 0xFFFF) + paddingLength + 16, bbtEntry.getStorage().getOffset());
            bbtTree.commit();

            return true;
        } else {
            bbtTree.update(bbtEntry);
            bbtTree.commit();

            return false;
        }
    }

    /**
     * Like deleteEntry, but it also releases the node's subnode block when the node has a non-zero
     * subnode id.
     */
    void deleteNbtEntry(NodeId id) {
        NodeEntry nbtEntry = getNbtEntry(id);

        Block bt = getRecord(getBbtEntry(nbtEntry.getDataBid()));

        nbtTree.remove(id.getValue());
        nbtTree.commit();

        bt.release(this);

        if (nbtEntry.getSubnodeBid() != null && nbtEntry.getSubnodeBid().getId() != 0L) {
            bt = getRecord(getBbtEntry(nbtEntry.getSubnodeBid()));
            bt.release(this);
        }
    }

    PstHeader getHeader() {
        return header;
    }

    /**
     * writeNodeBlock bumps the counter before getNewNodeId reads it, so the entry's node id is the
     * one just reserved. A null subnodeBid is replaced with a default Position.
     */
    SubnodeLeafEntry createRef(byte[] data, Position subnodeBid, short idType) {

        if (data == null) {
            throw new ArgumentNullException("data");
        }

        if (subnodeBid == null) {
            subnodeBid = new Position();
        }

        RecordStore newBref = writeNodeBlock(data, idType);
        NodeId newId = getNewNodeId(idType);

        return new SubnodeLeafEntry(newId.getValue(), newBref.getPosition().getValue(), subnodeBid.getValue(), getFormat());
    }

    /**
     * The block has already been written; this only reserves a node id of idType and adds no
     * block-tree entry.
     */
    SubnodeLeafEntry createRef(RecordStore newBref, Position subnodeBid, short idType) {

        if (newBref == null) {
            throw new ArgumentNullException("newBref");
        }

        if (subnodeBid == null) {
            subnodeBid = new Position();
        }

        incrementCounter(idType);
        NodeId newId = getNewNodeId(idType);

        return new SubnodeLeafEntry(newId.getValue(), newBref.getPosition().getValue(), subnodeBid.getValue(), getFormat());
    }

    /**
     * Writes the data block, adds a node entry under the given id, then registers the block with
     * index 2. A null parentId becomes node id 0. No node-id counter is bumped, since the caller
     * supplies the id.
     */
    NodeEntry createNbtEntry(byte[] data, NodeId id, NodeId parentId, Position subnodeBid) {

        if (data == null) {
            throw new ArgumentNullException("data");
        }

        if (subnodeBid == null) {
            subnodeBid = new Position();
        }

        if (parentId == null) {
            parentId = new NodeId(0L);
        }

        RecordStore address = writeBlock(data, true);

        NodeEntry nbtEntry = new NodeEntry(id, address.getPosition(), subnodeBid.getId(), parentId, getFormat());

        nbtTree.insert(nbtEntry);
        nbtTree.commit();

        addBbt(new RecordHeader(address, Array.boxing(data).getLength(), 2));

        return nbtEntry;
    }

    /**
     * Writes the in-memory header fields back to their recorded offsets, flushes the allocator,
     * and then recomputes the two header CRCs. The allocator flush comes before the CRCs because
     * savePageBytes rewrites the validity flag inside the header's CRC range.
     */
    void flushHeader() {
        if (header != null) {
            // Seeks through the reader but writes through the writer; this works only because both
            // wrap the same stream.
            reader.getBaseStream().seek(40L, 0);
            writer.writeUInt32(header.getUnique());
            writer.seek(header.getNextBidOffset(), 0);
            writeOffset(header.getNextBid());

            writer.getBaseStream().seek(header.getAMapFreeOffset(), 0);
            writer.writeUInt64(header.getRoot().getAMapFree());

            writer.getBaseStream().seek(header.getFileEofOffset(), 0);
            writer.writeUInt64(header.getRoot().getFileEof());

            writer.getBaseStream().seek(header.getAMapLastOffset(), 0);
            writer.writeUInt64(header.getRoot().getAMapLast());

            writer.getBaseStream().seek(header.getPMapFreeOffset(), 0);
            writer.writeUInt64(header.getRoot().getPMapFree());

            writer.seek(header.getNextPageIdOffset(), 0);
            writeOffset(header.getNextPageId());

            writer.seek(header.getNbtReferenceOffset(), 0);
            writeRecordStore(header.getRoot().getNbtReference());

            writer.seek(header.getBbtReferenceOffset(), 0);
            writeRecordStore(header.getRoot().getBbtReference());

            // Writes one 4-byte counter for each NodeIdType value, at 4 times that value past the
            // counters' offset; the value also indexes the counter array.
            Iterator iterator = com.aspose.email.system.Enum.getValues(Operators.typeOf(NodeIdType.class)).iterator();
            while (iterator.hasNext()) {
                long value = (Long) iterator.next();
                writer.seek(header.getNodeIdCountersOffset() + 4 * (int) value, 0);
                writer.writeUInt32(header.getNodeIdCounters()[(int) value]);
            }
        }

        flushAllocator();

        // First CRC: 471 bytes from offset 8, stored at offset 4. Second CRC: 516 bytes from
        // offset 8, stored at offset 524, written after the first so that it covers the new value
        // at 4.
        reader.getBaseStream().seek(8L, 0);
        long crc1 = NdbUtils.computeCrc(reader.readBytes(471));
        writer.seek(4, 0);
        writer.writeUInt32(crc1);
        writer.flush();

        reader.getBaseStream().seek(8L, 0);
        long crc2 = NdbUtils.computeCrc(reader.readBytes(516));
        writer.seek(524, 0);
        writer.writeUInt32(crc2);
        writer.flush();
    }

    /**
     * Does nothing while header is null, as during construction.
     */
    void incrementRevision() {
        if (header != null) {
            header.setUnique(header.getUnique() + 1L);
        }
    }

    /**
     * Does nothing for a read-only file, which has no allocator.
     */
    void flushAllocator() {

        if (allocator != null) {
            allocator.flush();
        }
    }

    // Bytes needed to round size plus the 16-byte trailer up to a multiple of 64.
    private static int getPadding(int size) {
        // Worked example: size 100 gives 116, 116 / 64 rounds up to 2, and 128 - 116 leaves 12
        // padding bytes; size 48 gives exactly 64, so the padding is 0.
        return DecimalNumber.multiplyToInt(
                DecimalNumber.fromBigDecimal(MathHelper.ceiling(
                        DecimalNumber.divide(DecimalNumber.fromInt(size + 16), new DecimalNumber("64")).toBigDecimal())),
                DecimalNumber.fromInt(64))
                - (size + 16);
    }

    /**
     * Flushes only when a writer exists, copies to outputStream after a writer flush, then closes
     * reader and writer. The fields are cleared even when disposing is false, so a later call
     * finds nothing to flush.
     */
    private void disposeInternal(boolean disposing) {
        if (disposing) {
            if (writer != null) {
                flushHeader();
            }

            if (writer != null && outputStream != null) {
                writer.flush();
                StreamAdapter.copyTo(writer.getBaseStream(), outputStream);
            }

            if (reader != null) {
                reader.close();
            }

            if (writer != null) {
                writer.close();
            }
        }

        reader = null;
        writer = null;
    }

    private BinaryStreamReader getReader() {
        return reader;
    }

    private BinaryStreamWriter getWriter() {
        return writer;
    }

    /**
     * Keeps reader and writer already set, parses the header, and opens both trees from the root
     * references stored in it; reading each root page checks its CRC and signature.
     */
    private void init(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        if (stream.canRead() == false) {
            throw new InvalidOperationException("The stream can not be read.");
        }

        // The header must be read before the trees are created, since their root references come
        // from it.
        if (reader == null) {
            reader = new BinaryStreamReader(stream);
        }

        if (stream.canWrite() && writer == null) {
            writer = new BinaryStreamWriter(stream);
        }

        header = readHeader();

        bbtTree = new PageTree(this, header.getRoot().getBbtReference());
        nbtTree = new PageTree(this, header.getRoot().getNbtReference());

        if (stream.canWrite()) {
            allocator = new BlockAllocator(this);
        }
    }

    /**
     * Writes one 512-byte page at the current position, 0x4200 in the constructor. The body is 8
     * header bytes, 119 or 120 four-byte words (the first one 0xF8000000) and 12 zero bytes, which
     * makes 496 bytes in format 0 and 500 in format 1. The trailer is type 0x86 twice, zero
     * signature and CRC, and the page's own offset.
     */
    private void writeRootPage(int format) {
        writer.writeByte((byte) 0);
        writer.writeByte((byte) 1);
        writer.writeUInt16(0);
        writer.writeInt32(1);
        int limit = (format == 0) ? 119 : 120;

        for (int i = 0; i < limit; i++) {
            if (i == 0) {
                writer.writeUInt32(0xF8000000L);
            } else {
                writer.writeInt32(0);
            }
        }

        writer.writeBytes(new byte[12]);

        writer.writeByte((byte) 0x86);
        writer.writeByte((byte) 0x86);
        writer.writeUInt16(0);
        writer.writeInt32(0);

        // The 8-byte offset in format 0 and the 4-byte one in format 1 keep the page at 512 bytes.
        if (format == 0) {
            writer.writeUInt64(0x4200L);
        } else {
            writer.writeUInt32(0x4200L);
        }
    }

    /**
     * Writes a 512-byte page whose trailer repeats pageType, carries a zero signature, the body's
     * CRC and the page's own offset. Format 1 adds 4 leading zero bytes to the body and uses a
     * 4-byte offset, so both formats come to 512 bytes.
     */
    private void writePageHeader(int pageType, int format) {
        long offset = writer.getBaseStream().getPosition();
        byte[] buffer = new byte[496];

        // Page type 0x84 marks its first two bytes with 0xFF and type 0x83 marks every byte.
        // Either one takes 512 bytes from the free total when a header exists.
        if (pageType == 0x84) {
            buffer[0] = (byte) 0xFF;
            buffer[1] = (byte) 0xFF;

            if (header != null)
                header.getRoot().setAMapFree(header.getRoot().getAMapFree() - 512L);
        }

        if (pageType == 0x83) {
            for (int i = 0; i < Array.boxing(buffer).getLength(); i++) {
                buffer[i] = (byte) 0xFF;
            }

            if (header != null)
                header.getRoot().setAMapFree(header.getRoot().getAMapFree() - 512L);
        }

        if (format == 1) {
            buffer = NdbUtils.concat(new byte[4], buffer);
        }

        // The CRC covers the whole body, including the 4 leading bytes in format 1.
        long crc = NdbUtils.computeCrc(buffer);

        writer.writeBytes(buffer);
        writer.writeByte((byte) pageType);
        writer.writeByte((byte) pageType);
        writer.writeUInt16(0);
        writer.writeUInt32(crc);

        if (format == 0) {
            writer.writeUInt64(offset);
        } else {
            writer.writeUInt32(offset);
        }
    }

    /**
     * Writes the root block that readBTreeHeader parses, field by field: 4 reserved bytes, file
     * end 0x42400, last map offset 0x4400, free total 0x3DC00 (0x3E000 minus 1024), zero page-map
     * free, two zero tree references, then the map-valid byte 2 and 3 padding bytes.
     */
    private void writeFileTables(int format) {
        writer.writeInt32(0);

        if (format == 0) {
            writer.writeUInt64(0x42400L);
            writer.writeUInt64(0x4400L);
            writer.writeUInt64(0x3DC00L);
            writer.writeUInt64(0L);
            // The two tree references start at zero; PageTree.init sets them in memory and
            // flushHeader writes them out.
            writer.writeDecimal(DecimalNumber.fromInt(0).toBigDecimal());
            writer.writeDecimal(DecimalNumber.fromInt(0).toBigDecimal());
        } else {
            writer.writeUInt32(0x42400L);
            writer.writeUInt32(0x4400L);
            writer.writeUInt32(0x3AF80L);
            writer.writeUInt32(0L);
            writer.writeUInt64(0L);
            writer.writeUInt64(0L);
        }

        // A non-zero map-valid byte is required, since BlockAllocator.allocate refuses to run
        // while it is 0.
        writer.writeByte((byte) 2);
        writer.writeByte((byte) 0);
        writer.writeUInt16(0);
    }

    /**
     * Writes a header in the layout that readHeader expects: magic, a zero CRC that flushHeader
     * fills in later, client magic, a version that depends on the format, client version, two
     * platform bytes and 8 unused bytes.
     */
    private void writeFileHeader(int format) {
        if (writer.getBaseStream().getPosition() != 0L) {
            writer.seek(0, 0);
        }

        writer.writeInt32(0x4E444221);
        writer.writeInt32(0);
        writer.writeUInt16(19795);
        writer.writeUInt16((format == 0) ? 23 : 15);
        writer.writeUInt16(19);
        writer.writeByte((byte) 1);
        writer.writeByte((byte) 1);
        writer.writeUInt64(0L);

        // Format 0 writes the unused block id and then the next page id (2); format 1 writes the
        // next block id (4) and then the next page id (2). A 4-byte revision counter of zero
        // follows.
        if (format == 0) {
            writer.writeUInt64(0x100000004L);
            writer.writeUInt64(2L);
        } else {
            writer.writeUInt32(4L);
            writer.writeUInt32(2L);
        }

        writer.writeInt32(0);

        // Seeds the 32 node-id counters: index 3 gets 0x4000, 4 gets 0x10000, 8 gets 0x8000 and
        // every other index 0x400.
        for (int i = 0; i < 32; i++) {
            switch (i) {
                case 0x03:
                    writer.writeInt32(0x4000);
                    break;

                case 0x04:
                    writer.writeInt32(0x10000);
                    break;

                case 0x08:
                    writer.writeInt32(0x8000);
                    break;

                default:
                    writer.writeInt32(0x400);
                    break;
            }
        }

        if (format == 0) {
            writer.writeInt64(0L);
        }

        writeFileTables(format);

        if (format == 0) {
            writer.writeInt32(0);
        }

        // These 256 bytes of 0xFF fill the two 128-byte areas that readHeader skips.
        for (int i = 0; i < 64; i++) {
            writer.writeUInt32(0xFFFFFFFFL);
        }

        // Writes the sentinel byte and crypt method 1, so data blocks in a new file are stored
        // permuted by writeData.
        writer.writeByte((byte) 0x80);
        writer.writeByte((byte) 1);
        writer.writeUInt16(0);

        // In format 0 the next block id starts at 4, followed by the second CRC slot, which
        // flushHeader fills in.
        if (format == 0) {
            writer.writeUInt64(4L);
            writer.writeInt32(0);
        } else {
            writer.writeInt64(0L);
            writer.writeInt32(0);
        }

        for (int i = 0; i < 9; i++) {
            writer.writeInt32(0);
        }
    }

    /**
     * Parses the header field by field, skipping reserved areas, with widths and order that depend
     * on the format. Format 1 reads the next block id near the start; format 0 reads an unused id
     * there and the next block id after the sentinel and crypt bytes.
     */
    private PstHeader readHeader() {
        PstHeader tmpHeader = new PstHeader();

        tmpHeader.setMagic(reader.readUInt32());
        tmpHeader.setPartialCrc(reader.readUInt32());
        tmpHeader.setClientMagic(reader.readUInt16());
        tmpHeader.setVersion(reader.readUInt16());
        tmpHeader.setClientVersion(reader.readUInt16());
        tmpHeader.setCreatePlatform(reader.readByte());
        tmpHeader.setAccessPlatform(reader.readByte());
        reader.readUInt32();
        reader.readUInt32();

        if (tmpHeader.getFormat() == 0) {
            tmpHeader.setUnusedBid(reader.readUInt64());
        } else {
            tmpHeader.setNextBid(reader.readUInt32());
        }

        tmpHeader.setNextPageId(tmpHeader.getFormat() == 0 ? reader.readUInt64() : reader.readUInt32() & 0xffffffffL);
        tmpHeader.setUnique(reader.readUInt32());
        tmpHeader.setNodeIdCounters(new long[32]);

        for (int i = 0; i < 32; i++) {
            tmpHeader.getNodeIdCounters()[i] = reader.readUInt32();
        }

        if (tmpHeader.getFormat() == 0) {
            reader.readUInt64();
            tmpHeader.setRoot(readBTreeHeader(tmpHeader.getFormat()));
            tmpHeader.setAlignment(reader.readUInt32());

            reader.readBytes(128);
            reader.readBytes(128);

            tmpHeader.setSentinel(reader.readByte());
            tmpHeader.setCryptMethod(reader.readByte() & 0xFF);

            reader.readUInt16();

            tmpHeader.setNextBid(reader.readUInt64());
            tmpHeader.setFullCrc(reader.readUInt32());

            reader.readBytes(3);
            reader.readByte();

            reader.readBytes(32);
        } else {
            tmpHeader.setRoot(readBTreeHeader(tmpHeader.getFormat()));

            reader.readBytes(128);
            reader.readBytes(128);

            tmpHeader.setSentinel(reader.readByte());
            tmpHeader.setCryptMethod(reader.readByte() & 0xFF);

            reader.readUInt16();
            reader.readUInt16();
            reader.readBytes(8);
            reader.readUInt32();
            reader.readBytes(3);
            reader.readByte();

            reader.readBytes(32);
        }

        // isCrcValid reads from the stream, so the position after the header is saved and
        // restored; a bad CRC throws before the header is returned.
        long offset = reader.getBaseStream().getPosition();

        if (!tmpHeader.isCrcValid(reader)) {
            throw new com.aspose.email.system.exceptions.Exception("Header CRC is not valid !");
        }

        reader.getBaseStream().seek(offset, 0);
        return tmpHeader;
    }

    private Position readPosition() {

        return new Position(readId(), header.getFormat());
    }

    /**
     * Format 1 ids are read as 4 bytes and widened without sign extension.
     */
    private long readId() {

        return (header.getFormat() == 0)
                ? reader.readUInt64()
                : reader.readUInt32() & 0xffffffffL;
    }

    /**
     * Parses the root block and records the stream positions of the free total and the map-valid
     * byte, so that flushHeader and BlockAllocator.writeFlag can rewrite them in place.
     */
    private RootInfo readBTreeHeader(int format) {
        RootInfo header = new RootInfo();
        reader.readUInt32();
        header.setFileEof((format == 0) ? reader.readUInt64() : reader.readUInt32() & 0xffffffffL);
        header.setAMapLast((format == 0) ? reader.readUInt64() : reader.readUInt32() & 0xffffffffL);
        header.setAMapFreeOffset(reader.getBaseStream().getPosition());

        header.setAMapFree((format == 0) ? reader.readUInt64() : reader.readUInt32() & 0xffffffffL);
        header.setPMapFree((format == 0) ? reader.readUInt64() : reader.readUInt32() & 0xffffffffL);

        long offset1 = (format == 0) ? reader.readUInt64() : reader.readUInt32() & 0xffffffffL;
        // Tree-reference offsets are read signed, while ids and sizes are read unsigned.
        long offset2 = (format == 0) ? reader.readInt64() : reader.readInt32();
        header.setNbtReference(new RecordStore(offset1, offset2, format));

        offset1 = (format == 0) ? reader.readUInt64() : reader.readUInt32() & 0xffffffffL;
        offset2 = (format == 0) ? reader.readInt64() : reader.readInt32();
        header.setBbtReference(new RecordStore(offset1, offset2, format));

        header.setAMapValidOffset(reader.getBaseStream().getPosition());
        header.setAMapValid(reader.readByte() & 0xFF);
        // padding
        reader.readByte();
        reader.readUInt16();

        return header;
    }

    /**
     * Reads a page trailer in place: page type twice, signature, then CRC and id in the order set
     * by the format.
     */
    private PageTrailer readPageTrailer() {
        PageTrailer trailer = new PageTrailer();

        trailer.setPageType(reader.readByte() & 0xFF);
        trailer.setPageTypeRepeat(reader.readByte() & 0xFF);
        trailer.setSignature(reader.readUInt16());

        if (header.getFormat() == 0) {
            trailer.setCrc(reader.readUInt32());
            trailer.setBid(readPosition());
        } else {
            trailer.setBid(readPosition());
            trailer.setCrc(reader.readUInt32());
        }

        return trailer;
    }

    /**
     * Same field order as writeData uses: format 0 has the CRC before the id, format 1 the id
     * before the CRC.
     */
    private BlockTrailer readRecordTrailer() {
        int size = reader.readUInt16();
        int signature = reader.readUInt16();
        long crc = 0;
        Position id = null;

        if (header.getFormat() == 0) {
            crc = reader.readUInt32();
            id = readPosition();
        } else {
            id = readPosition();
            crc = reader.readUInt32();
        }

        return new BlockTrailer(size, signature, crc, id);
    }

    /**
     * Reads a raw data block: count bytes of body, decoded according to the header's crypt method,
     * then any padding, then the trailer.
     */
    private DataBlock readBlock(RecordHeader info) {

        // getRecord has already sought to this offset, so this relative seek usually moves by
        // zero; it returns the stream to the offset if anything moved it.
        long offset = info.getStorage().getOffset() - reader.getBaseStream().getPosition();
        reader.getBaseStream().seek(offset, 1);

        byte[] data = reader.readBytes(info.getCount() & 0xFFFF);

        if (header.getCryptMethod() == 1) {
            NdbUtils.permute(data, false);
        } else if (header.getCryptMethod() == 2) {
            NdbUtils.cyclicEncode(data, info.getStorage().getPosition().getId() & 0xffffffffL);
        }

        byte[] padding = null;
        // The trailer is 16 bytes in format 0 and 12 in format 1. Example with count 100: format 0
        // gives 116, so 128 - 116 = 12 padding bytes; format 1 gives 112, so 16. An exact multiple
        // of 64 leaves padding null.
        int paddingBytes = (getFormat() == 0) ? 16 : 12;

        if (((info.getCount() & 0xFFFF) + paddingBytes) % 64 != 0) {
            padding = reader.readBytes(
                    ((((info.getCount() & 0xFFFF) + paddingBytes) / 64) + 1) * 64
                            - ((info.getCount() & 0xFFFF) + paddingBytes));
        }

        BlockTrailer trailer = readRecordTrailer();

        return new DataBlock(data, padding, trailer);
    }

    /**
     * Reads an X block: type, level, entry count, total size, then one id per entry, padding and
     * trailer. The padding here always assumes a 16-byte trailer, whatever the format.
     */
    private XBlock readType1(RecordHeader info) {

        reader.getBaseStream().seek(info.getStorage().getOffset(), 0);
        XBlock header = new XBlock();

        header.setBlockType(reader.readByte());
        header.setLevel(reader.readByte());
        header.setEntryCount(reader.readUInt16());
        header.setTotalSize(reader.readUInt32());

        for (int i = 0; i < (header.getEntryCount() & 0xFFFF); i++) {
            header.getBlockIds().addItem(new Position(readId(), this.header.getFormat()));
        }

        if (((info.getCount() & 0xFFFF) + 16) % 64 != 0) {
            header.setPadding(
                    reader.readBytes(
                    (((((info.getCount() & 0xFFFF) + 16) / 64) + 1) * 64)
                            - ((info.getCount() & 0xFFFF) + 16)));
        }

        header.setTrailer(readRecordTrailer());

        return header;
    }

    /**
     * Same layout as readType1, for the two-level (1,2) kind.
     */
    private XXBlock readType2(RecordHeader info) {

        reader.getBaseStream().seek(info.getStorage().getOffset(), 0);
        XXBlock header = new XXBlock();

        header.setBlockType(reader.readByte());
        header.setLevel(reader.readByte());
        header.setEntryCount(reader.readUInt16());
        header.setTotalSize(reader.readUInt32());

        for (int i = 0; i < (header.getEntryCount() & 0xFFFF); i++) {
            header.getBlockIds().addItem(new Position(readId(), this.header.getFormat()));
        }

        if (((info.getCount() & 0xFFFF) + 16) % 64 != 0) {
            header.setPadding(
                    reader.readBytes(
                    (((((info.getCount() & 0xFFFF) + 16) / 64) + 1) * 64)
                            - ((info.getCount() & 0xFFFF) + 16)));
        }

        header.setTrailer(readRecordTrailer());

        return header;
    }

    /**
     * The node id is always 4 bytes. Format 0 skips 4 more bytes to reach its 8-byte ids; format 1
     * reads its two 4-byte ids directly.
     */
    private SubnodeLeafEntry readNodeRef() {
        long nodeId = reader.readUInt32();

        if (this.header.getFormat() == 0) {
            reader.readUInt32();
        }

        long dataBid = readId();
        long subnodeBid = readId();

        return new SubnodeLeafEntry(nodeId, dataBid, subnodeBid, header.getFormat());
    }

    /**
     * The 4 reserved bytes come before the entries in format 0 and after them in format 1.
     */
    private SubnodeLeafBlock readType3(RecordHeader info) {
        reader.getBaseStream().seek(info.getStorage().getOffset(), 0);

        SubnodeLeafBlock header = new SubnodeLeafBlock();
        header.setBlockType(reader.readByte());
        header.setLevel(reader.readByte());
        header.setEntryCount(reader.readUInt16());

        if (this.header.getFormat() == 0) {
            reader.readUInt32();
        }

        for (int i = 0; i < (header.getEntryCount() & 0xFFFF); i++) {
            header.addEntry(readNodeRef());
        }

        if (this.header.getFormat() == 1) {
            reader.readUInt32();
        }

        if (((info.getCount() & 0xFFFF) + 16) % 64 != 0) {
            header.setPadding(
                    reader.readBytes(
                    (((((info.getCount() & 0xFFFF) + 16) / 64) + 1) * 64)
                            - ((info.getCount() & 0xFFFF) + 16)));
        }

        header.setTrailer(readRecordTrailer());

        return header;
    }

    /**
     * Both formats store the node id first. Format 0 is node id, 4 unused bytes, then an 8-byte
     * bid; format 1 is the node id, then a 4-byte bid.
     */
    private SubnodeIntermediateEntry readRef() {
        long n;
        long d;

        if (this.header.getFormat() == 0) {
            n = reader.readUInt32();

            reader.readUInt32();
            d = reader.readUInt64();
        } else {
            n = reader.readUInt32();
            d = reader.readUInt32() & 0xffffffffL;
        }

        return new SubnodeIntermediateEntry(n, d, this.header.getFormat());
    }

    /**
     * Reads a subnode intermediate block; 4 reserved bytes always follow the entry count, whatever
     * the format.
     */
    private SubnodeIntermediateBlock readType4(RecordHeader info) {
        reader.getBaseStream().seek(info.getStorage().getOffset(), 0);

        SubnodeIntermediateBlock header = new SubnodeIntermediateBlock();
        header.setBlockType(reader.readByte());
        header.setLevel(reader.readByte());
        header.setEntryCount(reader.readUInt16());

        reader.readUInt32();

        for (int i = 0; i < (header.getEntryCount() & 0xFFFF); i++) {
            header.getEntries().addItem(readRef());
        }

        if (((info.getCount() & 0xFFFF) + 16) % 64 != 0) {
            header.setPadding(
                    reader.readBytes(
                    (((((info.getCount() & 0xFFFF) + 16) / 64) + 1) * 64)
                            - ((info.getCount() & 0xFFFF) + 16)));
        }

        header.setTrailer(readRecordTrailer());

        return header;
    }

    /**
     * Uses the current nextBid as the block id for encoding and the signature but does not advance
     * it; writeBlock does that after the write.
     */
    private void writeDataAt(byte[] data, long offset, boolean encode) {
        writeData(data, new RecordStore(this.header.getNextBid(), offset, this.header.getFormat()), encode);
    }

    /**
     * Unsigned id or offset: 8 bytes in format 0, 4 bytes in format 1.
     */
    private void writeOffset(long offset) {
        if (header.getFormat() == 0) {
            writer.writeUInt64(offset);
        } else {
            writer.writeUInt32(offset);
        }
    }

    /**
     * Signed variant; format 1 keeps only the low 32 bits.
     */
    private void writeIntOffset(long offset) {
        if (header.getFormat() == 0) {
            writer.writeInt64(offset);
        } else {
            writer.writeInt32((int) offset);
        }
    }

    /**
     * Writes an id and offset pair in the order readBTreeHeader reads it back.
     */
    private void writeRecordStore(RecordStore address) {
        if (header.getFormat() == 0) {
            writer.writeUInt64(address.getPosition().getId());
            writer.writeInt64(address.getOffset());
        } else {
            writer.writeInt32((int) address.getPosition().getId());
            writer.writeInt32((int) address.getOffset());
        }
    }

    /**
     * Block ids step by 4, which leaves nextBid + 2 free for the internal blocks written by
     * writeRecord.
     */
    private void advanceNextBid() {
        header.setNextBid(header.getNextBid() + 4L);
    }

    /**
     * Tracks space in regions of 0x3E000 bytes that begin at 0x4400. Each region starts with a map
     * page whose 496-byte bitmap covers 3968 units of 64 bytes, and 3968 * 64 = 0x3E000. One page
     * is cached in currentPage; its changes reach disk through savePage when the cached page
     * changes or on flush.
     */
    private static class BlockAllocator {

        private final BinaryStreamReader reader;
        private final BinaryStreamWriter writer;
        private final PstFile pstFile;
        private AllocationMap currentPage;
        private long pageCount;

        // Allocation map pages start at 0x4400 and repeat every 0x3E000 bytes.
        public BlockAllocator(PstFile pstFile) {
            this.pstFile = pstFile;
            this.reader = pstFile.getReader();
            this.writer = pstFile.getWriter();
            // Worked example for a new file: (0x42400 - 0x4400) / 0x3E000 = 1, so map page 0 is
            // loaded. With a file end short of one full region, currentPage stays null and
            // allocate throws.
            pageCount = (pstFile.header.getRoot().getFileEof() - 0x4400L) / 0x3E000L;

            if (pageCount > 0) {
                currentPage = loadPage(pageCount - 1);
            }
        }

        /**
         * Returns the file offset of aligned bytes, a multiple of 64 or exactly 512. The valid
         * flag is set to 0 before the bitmap changes and is set back to 2 only by the next
         * savePageBytes.
         */
        long allocate(int aligned) {
            if (pstFile.header.getRoot().getAMapValid() == 0) {
                throw new com.aspose.email.system.exceptions.Exception("Impossible to perform the operation");
            }

            if (currentPage == null) {
                throw new com.aspose.email.system.exceptions.Exception("Impossible to perform the operation");
            }

            writeFlag((byte) 0);
            long result = allocateFrom(aligned);
            // The free total drops by the requested size, which callers have already rounded up to
            // whole units.
            pstFile.header.getRoot().setAMapFree(pstFile.header.getRoot().getAMapFree() - aligned);
            return result;
        }

        /**
         * Finds the region holding offset, swaps that map page in (saving the current one), clears
         * paddedSize / 64 bits from the unit where the block starts, and adds paddedSize back to
         * the free total. Example: offset 0x4400 + 0x1000 with 128 bytes clears bits 64 and 65 of
         * page 0.
         */
        void free(int paddedSize, long offset) {
            long pageIndex = (offset - 0x4400L) / 0x3E000L;
            long pageHeader = 0x4400L + pageIndex * 0x3E000L;

            if (currentPage.getIndex() != pageIndex) {
                savePage(currentPage);
                currentPage = loadPage(pageIndex);
            }

            int bitmapStart = (int) (offset - pageHeader) / 64;
            int bitsNeeded = paddedSize / 64;

            for (int i = 0; i < bitsNeeded; i++) {
                currentPage.setAllocated(bitmapStart + i, false);
            }

            pstFile.header.getRoot().setAMapFree(pstFile.header.getRoot().getAMapFree() + paddedSize);
        }

        /**
         * Appends one region at the file end. It starts with a 0x84 marker page, adds a 0x83 page
         * when the region count is a multiple of 8, adds a 0x82 page at the 128 + 496k schedule,
         * and adds a 0x85 page instead at the 8192 + 0x7C00k schedule, after which the region is
         * zero-filled to 0x3E000 bytes.
         */
        void newPage() {
            long offset = pstFile.header.getRoot().getFileEof();
            int count = (int) pageCount;
            int marks = 1;

            if (count % 8 == 0) {
                marks++;
            }

            boolean longMarkers = false;

            if (count == 128 || (count - 128) % 496 == 0) {
                marks++;
            }

            if (count == 8192 || (count - 8192) % 0x7c00 == 0) {
                marks++;
                longMarkers = true;
            }

            // Origin 2 seeks to the end of the stream, where the new region goes.
            writer.seek(0, 2);
            // The 0x84 page has its first marks bytes set to 0xFF. Each bitmap byte spans 8 units
            // of 64 bytes, or 512 bytes, so those bytes cover exactly the marker pages written
            // here.
            writeMarkerBlock(offset, marks, 0x84);

            if (marks > 1) {
                writeMarkerBlock(writer.getBaseStream().getPosition(), 496, 0x83);
            }

            if (!longMarkers && marks > 2) {
                writeMarkerBlock(writer.getBaseStream().getPosition(), 496, 0x82);
            }

            if (longMarkers) {
                writeMarkerBlock(writer.getBaseStream().getPosition(), 496, 0x85);
            }

            // Example: marks 2 leaves 0x3E000 - 1024 = 0x3DC00 zero bytes, and all of them are
            // added to the free total.
            byte[] data = new byte[0x3E000 - (marks * 512)];
            writer.writeBytes(data);

            pstFile.header.getRoot().setFileEof(writer.getBaseStream().getPosition());
            pstFile.header.getRoot().setAMapLast(offset);
            pstFile.header.getRoot().setAMapFree(pstFile.header.getRoot().getAMapFree() + Array.boxing(data).getLength());
            pstFile.header.getRoot().setPMapFree(0L);

            writer.flush();
        }

        /**
         * Map page index lives at 0x4400 + index * 0x3E000. Format 1 pages have 4 leading bytes
         * before the bitmap, and the trailer is parsed by the outer file's reader at the shared
         * position.
         */
        AllocationMap loadPage(long index) {
            reader.getBaseStream().seek(
                    0x4400L + index * 0x3E000L,
                    0);

            if (pstFile.header.getFormat() == 1) {
                reader.readUInt32();
            }

            byte[] bitmapData = reader.readBytes(496);
            PageTrailer trailer = pstFile.readPageTrailer();

            return new AllocationMap(bitmapData, trailer, index);
        }

        /**
         * Searches one map page. A 512-byte request takes a whole bitmap byte, because one byte
         * covers 512 bytes, and returns base + 512 * i. Any other size needs size / 64 free bits
         * in a row. Returns -1 when nothing fits.
         */
        private long findFree(AllocationMap page, int size) {
            // The trailer id written by writeMarkerBlock is the page's own offset, so it serves as
            // the region base.
            long baseOffset = page.getTrailer().getBid().getValue();

            if (size == 512) {
                // Byte 0 and bits 0 to 7 cover the map page itself, so both searches start past
                // them.
                for (int i = 1; i < 496; i++) {
                    if (page.getBitmap()[i] == 0) {
                        page.getBitmap()[i] = (byte) 0xFF;
                        return baseOffset + 0x200 * i;
                    }
                }

            } else {
                int needed = size / 64;
                int run = 0;

                for (int i = 8; i < 3968; i++) {
                    if (!page.isAllocated(i)) {
                        run++;
                    } else {
                        run = 0;
                    }

                    if (run == needed) {
                        // Example: needed 2 with bits 20 and 21 free ends at i = 21, so the run
                        // starts at s = 20 and the result is base + 1280.
                        int s = i - (needed - 1);

                        for (int j = 0; j < needed; j++) {
                            page.setAllocated(s + j, true);
                        }

                        return baseOffset + s * 0x40;
                    }
                }
            }

            return -1;
        }

        /**
         * Tries the cached page, then each later existing page, and finally appends a region. The
         * recursive call then reaches the new page through the loop, because pageCount has grown.
         */
        private long allocateFrom(int size) {
            long result = findFree(currentPage, size);

            if (result != -1) {
                return result;
            }

            // The page is saved before the loop replaces currentPage, so its bitmap changes are
            // written out.
            savePage(currentPage);

            while (currentPage.getIndex() + 1 < pageCount) {
                currentPage = loadPage(currentPage.getIndex() + 1);
                result = findFree(currentPage, size);
                if (result != -1) {
                    return result;
                }
            }

            newPage();
            pageCount++;
            return allocateFrom(size);
        }

        /**
         * Writes the page back at its own offset, taken from its trailer id.
         */
        private void savePage(AllocationMap page) {
            savePageBytes(page.getTrailer().getBid().getValue(), page.getBitmap(), page.getTrailer());
        }

        void flush() {
            savePage(currentPage);
        }

        /**
         * Rewrites the bitmap and trailer only when the bitmap's CRC has changed, but always marks
         * the map valid again.
         */
        private void savePageBytes(long offset, byte[] data, PageTrailer trailer) {
            long crc = NdbUtils.computeCrc(data);

            if (crc != trailer.getCrc()) {
                trailer.setCrc(crc);

                // Format 1 pages keep 4 leading bytes before the bitmap, so the write starts 4
                // bytes in.
                writer.getBaseStream().seek(offset + (pstFile.header.getFormat() == 1 ? 4 : 0), 0);
                writer.writeBytes(data);
                writer.writeByte((byte) trailer.getPageType());
                writer.writeByte((byte) trailer.getPageType());
                writer.writeUInt16(trailer.getSignature());

                if (pstFile.header.getFormat() == 0) {
                    writer.writeUInt32(trailer.getCrc());
                    writer.writeUInt64(trailer.getBid().getId());
                } else {
                    writer.writeInt32((int) trailer.getBid().getId());
                    writer.writeUInt32(trailer.getCrc());
                }

                writer.flush();
            }

            writeFlag((byte) 2);
        }

        /**
         * Writes the map-valid byte at the header position that readBTreeHeader recorded and
         * flushes at once.
         */
        private void writeFlag(int flag) {
            writer.getBaseStream().seek(pstFile.header.getAMapValidOffset(), 0);
            writer.writeByte((byte) flag);
            writer.flush();
        }

        /**
         * Writes a 512-byte marker page at the current writer position; offset only goes into the
         * trailer, and the first marks bytes are set to 0xFF.
         */
        private void writeMarkerBlock(long offset, int marks, int code) {
            byte[] data = new byte[496];

            for (int i = 0; i < marks; i++) {
                data[i] = (byte) 0xFF;
            }

            if (pstFile.getFormat() == 1) {
                data = NdbUtils.concat(new byte[4], data);
            }

            long crc = NdbUtils.computeCrc(data);

            writer.writeBytes(data);
            writer.writeByte((byte) code);
            writer.writeByte((byte) code);
            writer.writeUInt16(0);
            writer.writeUInt32(crc);
            pstFile.writeIntOffset(offset);
        }
    }

    /**
     * B-tree over 512-byte pages, where level 0 holds records and higher levels hold BranchEntry
     * links. Each insert, update or remove writes new copies of every changed page from the leaf
     * up to the root at freshly allocated offsets. The old offsets wait in pendingFree until
     * commit, and rootStore and rootPage always follow the newest root.
     */
    private static class PageTree {

        private final BinaryStreamReader reader;
        private final BinaryStreamWriter writer;
        private final PstFile pstFile;
        /**
         * Offsets of replaced pages; they stay allocated until commit frees each one as 512 bytes.
         */
        private final List<Long> pendingFree = new List<Long>();
        private BTreePage rootPage;
        private RecordStore rootStore;

        /**
         * Builds a fresh two-level tree for a new file.
         */
        public PageTree(PstFile pstFile, int pageType) {
            this.pstFile = pstFile;
            this.reader = pstFile.getReader();
            this.writer = pstFile.getWriter();

            init(pageType);
        }

        /**
         * Opens an existing tree; readPage checks the root page's counters, CRC and signature.
         */
        public PageTree(PstFile pstFile, RecordStore address) {
            this.pstFile = pstFile;
            this.reader = pstFile.getReader();
            this.writer = pstFile.getWriter();
            this.rootStore = address;
            rootPage = readPage(address);
        }

        public Record find(long key) {

            return findRecord(rootPage, key);
        }

        /**
         * Removes the key from its leaf and rewrites the ancestor pages.
         */
        public void remove(long key) {

            mergePages(collectPath(key), key);
        }

        /**
         * Adds rec bottom-up along the path that collectPath returns, which maps each level to its
         * page. A level with room takes the record in sorted order and is rewritten. A full level
         * splits into two pages, and a branch entry for the second half moves up to the next
         * level. Once the insert has finished, each higher level only repoints the branch at
         * lastOffset to the new child copy and is rewritten.
         */
        public void insert(Record rec) {
            Dictionary<Byte, BTreePage> path = collectPath(rec.getKey());

            boolean inserted = false;
            RecordStore child = null;
            RecordStore nestedLink = null;
            Position lastOffset = null;
            int pageType = rootPage.getTrailer().getPageType();

            Record currentRecord = null;

            // Levels are visited by byte index, from the leaf at 0 up to the root at path.size() -
            // 1.
            for (byte i = 0; (i & 0xFF) < path.size(); i++) {
                if (i == 0) {
                    currentRecord = rec;
                }

                if (inserted) {
                    for (int idx = 0; idx < (path.get_Item(i).getEntryCount() & 0xFF); idx++) {
                        if (((BranchEntry) path.get_Item(i).getEntries().get_Item(idx)).getReference().getPosition().getValue()
                                == lastOffset.getValue()) {
                            ((BranchEntry) path.get_Item(i).getEntries().get_Item(idx)).setReference(child);
                            break;
                        }
                    }

                    child = writePage(path.get_Item(i));
                    pendingFree.addItem(path.get_Item(i).getReference().getOffset());
                } else {
                    if (nestedLink != null) {
                        for (int idx = 0; idx < (path.get_Item(i).getEntryCount() & 0xFF); idx++) {
                            if (((BranchEntry) path.get_Item(i).getEntries().get_Item(idx)).getReference().getPosition().getValue()
                                    == lastOffset.getValue()) {
                                ((BranchEntry) path.get_Item(i).getEntries().get_Item(idx)).setReference(child);
                                break;
                            }
                        }
                    }

                    inserted = insertSorted(path.get_Item(i), currentRecord);

                    if (!inserted) {
                        boolean inserted2 = false;

                        // The page is full here, so the record goes before the first larger key or
                        // at the end, leaving one entry more than the maximum before the split.
                        for (int idx = 0; idx < (path.get_Item(i).getMaxEntryCount() & 0xFF); idx++) {
                            if (path.get_Item(i).getEntries().get_Item(idx).getKey() > currentRecord.getKey()) {
                                path.get_Item(i).getEntries().insertItem(idx, currentRecord);

                                inserted2 = true;
                                break;
                            }
                        }

                        if (!inserted2) {
                            path.get_Item(i).getEntries().addItem(currentRecord);
                        }

                        BTreePage page1 = new BTreePage(pageType, i, pstFile.getFormat());
                        BTreePage page2 = new BTreePage(pageType, i, pstFile.getFormat());

                        // the full page is split in two halves
                        for (int entry = 0; entry < path.get_Item(i).getEntries().size(); entry++) {
                            // Entries before getEntryCount() / 2 go to page1 and the rest to
                            // page2.
                            if (entry < ((path.get_Item(i).getEntryCount() & 0xFF) / 2)) {
                                page1.getEntries().addItem(path.get_Item(i).getEntries().get_Item(entry));
                            } else {
                                page2.getEntries().addItem(path.get_Item(i).getEntries().get_Item(entry));
                            }
                        }

                        child = writePage(page1);
                        pendingFree.addItem(path.get_Item(i).getReference().getOffset());

                        nestedLink = writePage(page2);
                        // The separator key for page2 is its first key, and the entry moves up as
                        // the record to insert at the next level.
                        currentRecord = new BranchEntry(page2.getEntries().get_Item(0).getKey(), nestedLink);

                        // When a split reaches the top of a path longer than one level, a new root
                        // one level higher gets branches to both halves.
                        if (i != 0 && i == (byte) (path.size() - 1)) {
                            BTreePage page3 = new BTreePage(pageType, (byte) ((i & 0xFF) + 1), pstFile.getFormat());
                            page3.getEntries().addItem(new BranchEntry(path.get_Item(i).getEntries().get_Item(0).getKey(), child));
                            page3.getEntries().addItem(currentRecord);
                            child = writePage(page3);
                        }
                    } else {
                        child = writePage(path.get_Item(i));
                        pendingFree.addItem(path.get_Item(i).getReference().getOffset());
                    }
                }

                // The old page's id is kept so that the next level up can find the branch entry
                // that still points at it.
                lastOffset = path.get_Item(i).getTrailer().getBid();
            }

            // The last page written becomes the root; reading it back also runs the page checks.
            rootStore = child;
            rootPage = readPage(rootStore);
        }

        /**
         * Replaces the leaf entry whose key equals rec's key; no entry is replaced when none
         * matches, but the pages are still rewritten. Keys do not change, so each ancestor is
         * rewritten with its branch repointed to the new child copy.
         */
        public void update(Record rec) {
            Dictionary<Byte, BTreePage> path = collectPath(rec.getKey());
            Position sourceId = null;
            RecordStore resultId = null;

            for (byte i = 0; (i & 0xFF) < path.size(); i++) {
                if (i == 0) {
                    for (int idx = 0; idx < (path.get_Item(i).getEntryCount() & 0xFF); idx++) {
                        if (path.get_Item(i).getEntries().get_Item(idx).getKey() == rec.getKey()) {
                            path.get_Item(i).getEntries().set_Item(idx, rec);
                            break;
                        }
                    }
                } else {
                    for (int idx = 0; idx < (path.get_Item(i).getEntryCount() & 0xFF); idx++) {
                        if (((BranchEntry) path.get_Item(i).getEntries().get_Item(idx)).getReference().getPosition().getValue()
                                == sourceId.getValue()) {
                            ((BranchEntry) path.get_Item(i).getEntries().get_Item(idx)).setReference(resultId);
                            break;
                        }
                    }
                }

                sourceId = path.get_Item(i).getReference().getPosition();
                resultId = writePage(path.get_Item(i));
                pendingFree.addItem(path.get_Item(i).getReference().getOffset());
            }

            rootStore = resultId;
            rootPage = readPage(rootStore);
        }

        /**
         * Frees the superseded pages and records the new root in the in-memory header; flushHeader
         * persists it later.
         */
        public void commit() {

            for (long offset : pendingFree) {
                pstFile.allocator.free(512, offset);
            }

            pendingFree.clear();
            setRoot(rootStore);
        }

        public List<NodeEntry> search(NodeId id, short type) {
            List<NodeEntry> result = new List<NodeEntry>();
            searchIn(rootPage, id, type, result);

            return result;
        }

        /**
         * Returns the branch with an equal key, or else the one with the greatest key below it.
         * Example: keys 4, 40, 90 give 40 for key 50, 90 for key 90 and null for key 2.
         */
        private static BranchEntry findEntry(BTreePage page, long key) {
            BranchEntry bestMatch = null;

            for (Record rec : page.getEntries()) {
                BranchEntry entry = (BranchEntry) rec;
                if (entry.getBranchKey() == key) {
                    bestMatch = entry;
                    break;
                }

                if (entry.getBranchKey() < key) {
                    if ((bestMatch != null && entry.getBranchKey() > bestMatch.getBranchKey())
                            || bestMatch == null) {
                        bestMatch = entry;
                    }
                }
            }

            return bestMatch;
        }

        /**
         * Returns false without changing a full page. Otherwise the record goes before the first
         * strictly larger key, so equal keys end up after existing ones.
         */
        private boolean insertSorted(BTreePage page, Record rec) {

            if (page.getEntryCount() == page.getMaxEntryCount()) {
                return false;
            }

            for (int i = 0; i < (page.getEntryCount() & 0xFF); i++) {
                if (page.getEntries().get_Item(i).getKey() > rec.getKey()) {
                    page.getEntries().insertItem(i, rec);
                    return true;
                }
            }

            page.getEntries().addItem(rec);
            return true;
        }

        /**
         * Writes an empty leaf, then a level-1 root with one branch to it keyed 4 for type 128 or
         * 33 otherwise, so a new tree always has two levels.
         */
        private void init(int type) {
            RecordStore address = writePage(new BTreePage(type, (byte) 0, pstFile.getFormat()));
            BTreePage rootCandidate = new BTreePage(type, (byte) 1, pstFile.getFormat());
            rootCandidate.getEntries().addItem(new BranchEntry((type == 128) ? 4L : 33L, address));
            rootStore = writePage(rootCandidate);
            rootPage = readPage(rootStore);

            setRoot(rootStore);
        }

        /**
         * Advances at least once and then to the next even value: 2 becomes 4, and 3 becomes 4.
         */
        private void advanceToEven() {

            do {
                pstFile.header.setNextPageId(pstFile.header.getNextPageId() + 1L);
            } while (pstFile.header.getNextPageId() != (pstFile.header.getNextPageId() & ~1L));
        }

        /**
         * Parses and validates one page. The bytes before the trailer (496 or 500) are kept for
         * the CRC check, the entry area (488 or 492) is re-read, and then the four counters. Any
         * counter that disagrees with what the built page computes, a CRC mismatch, or a signature
         * mismatch on a non-zero id throws.
         */
        private BTreePage readPage(RecordStore address) {
            if (address.getOffset() > reader.getBaseStream().getLength()) {
                throw new FileCorruptedException("The file appears to be corrupted.");
            }

            int presize = pstFile.header.getFormat() == 0 ? 488 : 492;

            reader.getBaseStream().seek(address.getOffset(), 0);

            byte[] prePageData = reader.readBytes(pstFile.header.getFormat() == 0 ? 496 : 500);

            reader.getBaseStream().seek(address.getOffset(), 0);
            long pos = reader.getBaseStream().getPosition();

            byte[] pageData = reader.readBytes(presize);

            byte cEnt = reader.readByte();
            byte cEntMax = reader.readByte();
            byte cbEnt = reader.readByte();
            byte cLevel = reader.readByte();

            // Counters that look invalid are read again from the next four bytes.
            if ((cbEnt & 0xFF) >= 12 && (cEnt & 0xFF) <= 41 && (cEntMax & 0xFF) <= 41) {
                reader.readUInt32();
            } else {
                cEnt = reader.readByte();
                cEntMax = reader.readByte();
                cbEnt = reader.readByte();
                cLevel = reader.readByte();
            }

            PageTrailer trailer = pstFile.readPageTrailer();

            BTreePage page = new BTreePage(trailer.getPageType(), cLevel, pstFile.getFormat());
            page.setReference(address);
            page.getTrailer().setBid(trailer.getBid());
            page.getTrailer().setCrc(trailer.getCrc());
            page.getTrailer().setSignature(trailer.getSignature());

            byte[] entry = new byte[cbEnt & 0xFF];

            // Each entry is copied from the entry area into the reused buffer; len is cut short
            // only where an entry would run past the area.
            for (int pos1 = 0; pos1 < (cEnt & 0xFF) * (cbEnt & 0xFF); pos1 += (cbEnt & 0xFF)) {
                int len = (Array.boxing(pageData).getLength() - pos1) < (cbEnt & 0xFF)
                        ? (Array.boxing(pageData).getLength() - pos1) : (cbEnt & 0xFF);

                ArrayHelper.copy(Array.boxing(pageData), pos1, Array.boxing(entry), 0, len);

                // Leaves decode as NodeEntry (type 129, keeping the entry's absolute file offset)
                // or RecordHeader (type 128); higher levels decode as BranchEntry.
                if (cLevel == 0) {
                    if (trailer.getPageType() == 129) {
                        NodeEntry nbtEntry = new NodeEntry(entry, pstFile.header.getFormat());
                        nbtEntry.setOffset(pos + pos1);
                        page.getEntries().addItem(nbtEntry);
                    } else if (trailer.getPageType() == 128) {
                        RecordHeader bbtEntry = new RecordHeader(entry, pstFile.header.getFormat());
                        page.getEntries().addItem(bbtEntry);
                    }
                } else {
                    if ((cLevel & 0xFF) > 0) {
                        page.getEntries().addItem(new BranchEntry(entry, pstFile.header.getFormat()));
                    }
                }
            }

            if (cEnt != page.getEntryCount()) {
                Trace.writeLine(StringHelper.format("Page.CEnt is not valid. Expected:{0}, but was:{1}",
                        new Object[]{Byte.valueOf(page.getEntryCount()), Byte.valueOf(cEnt)}));
                throw new com.aspose.email.system.exceptions.Exception("Page data is not valid.");
            }

            if (cEntMax != page.getMaxEntryCount()) {
                Trace.writeLine(StringHelper.format("Page.CEntMax is not valid. Expected:{0}, but was:{1}",
                        new Object[]{Byte.valueOf(page.getMaxEntryCount()), Byte.valueOf(cEntMax)}));
                throw new com.aspose.email.system.exceptions.Exception("Page data is not valid.");
            }

            if (cbEnt != page.getEntrySize()) {
                Trace.writeLine(StringHelper.format("page.CbEnt is not valid. Expected:{0}, but was:{1}",
                        new Object[]{Byte.valueOf(page.getEntrySize()), Byte.valueOf(cbEnt)}));
                throw new com.aspose.email.system.exceptions.Exception("Page data is not valid.");
            }

            long crc = NdbUtils.computeCrc(prePageData);

            if (page.getTrailer().getCrc() != crc) {
                Trace.writeLine(StringHelper.format("page.Trailer.CRC is not valid. Expected:{0}, but was:{1}",
                        new Object[]{Long.valueOf(page.getTrailer().getCrc()), Long.valueOf(crc)}));
                throw new com.aspose.email.system.exceptions.Exception("Page data is not valid.");
            }

            // A zero id skips the signature check; pages written by writeRootPage and
            // writePageHeader carry a zero signature.
            int pageSig = NdbUtils.computeSignature(address.getOffset(), page.getTrailer().getBid().getValue());

            if (pageSig != page.getTrailer().getSignature() && page.getTrailer().getBid().getValue() != 0L) {
                Trace.writeLine(StringHelper.format("page.Trailer.Sig is not valid. Expected:{0}, but was:{1}",
                        new Object[]{Integer.valueOf(page.getTrailer().getSignature()), Integer.valueOf(pageSig)}));

                throw new com.aspose.email.system.exceptions.Exception("Page data is not valid.");
            }

            return page;

        }

        /**
         * Descends through the best-matching branch at each level. Block-tree leaves match on
         * block id and node-tree leaves on the low 32 bits of the node id. Returns null for an
         * empty page, a key below every branch, or no leaf match.
         */
        private Record findRecord(BTreePage page, long key) {

            if (page.getEntries().size() == 0) {
                return null;
            }

            if (page.getTrailer().getPageType() == 129 || page.getTrailer().getPageType() == 128) {
                if ((page.getLevel() & 0xFF) > 0) {
                    BranchEntry entry = findEntry(page, key);

                    if (entry != null) {

                        return findRecord(readPage(entry.getReference()), key);
                    }
                } else {

                    if (page.getLevel() == 0) {
                        switch (page.getTrailer().getPageType()) {
                            case 128: {

                                for (Record rec : page.getEntries()) {
                                    RecordHeader header = (RecordHeader) rec;
                                    if (header.getStorage().getPosition().getId() == key) {
                                        return header;
                                    }
                                }
                                break;
                            }

                            case 129:

                                for (Record rec : page.getEntries()) {
                                    NodeEntry entry = (NodeEntry) rec;
                                    if ((entry.getNodeId().getValue() & 0xffffffffL) == key) {
                                        return entry;
                                    }
                                }
                                break;

                            default:
                                break;
                        }
                    }
                }
            }

            return null;
        }

        /**
         * Records each page on the way down under its level byte, ending with level 0. The
         * one-element array carries the map through the recursion.
         */
        private void collectPages(BTreePage page, long key, Dictionary<Byte, BTreePage>[] path) {
            if (page.getTrailer().getPageType() == 0x81 || page.getTrailer().getPageType() == 0x80) {
                if ((page.getLevel() & 0xFF) > 0) {
                    BranchEntry entry = findEntry(page, key);

                    if (entry != null) {
                        path[0].addItem(Byte.valueOf(page.getLevel()), page);

                        collectPages(readPage(entry.getReference()), key, path);
                    }
                } else {
                    if (page.getLevel() == 0) {
                        path[0].addItem(Byte.valueOf(page.getLevel()), page);
                    }
                }
            }
        }

        private Dictionary<Byte, BTreePage> collectPath(long key) {

            Dictionary<Byte, BTreePage> path = new Dictionary<Byte, BTreePage>();
            Dictionary<Byte, BTreePage>[] pathRef = new Dictionary[]{path};

            collectPages(rootPage, key, pathRef);

            return pathRef[0];
        }

        /**
         * Takes 512 bytes from the allocator and the current nextPageId, then advances that id to
         * the next even value. It writes the entries, zero-fills the entry area, writes the
         * counters in format order, re-reads the page body for its CRC, and appends the trailer.
         */
        private RecordStore writePage(BTreePage page) {
            long offset = pstFile.allocator.allocate(512);
            RecordStore address = new RecordStore(pstFile.header.getNextPageId(), offset, pstFile.header.getFormat());

            advanceToEven();

            writer.getBaseStream().seek(offset, 0);
            int entryKind = 0;

            int originalEntries = page.getEntries().size();

            if (page.getEntries().size() != 0) {
                entryKind = page.getEntries().get_Item(0).getKind();
            }

            // Entry sizes: a branch is 24 bytes in format 0 (key, id, offset) or 12 in format 1; a
            // node entry is 32 or 16; a block header is 24 or 12. These sizes drive the fill
            // below.
            for (Record record : page.getEntries()) {
                switch (record.getKind()) {
                    case 0: {
                        BranchEntry r = (BranchEntry) record;

                        if (pstFile.getFormat() == 0) {
                            writer.writeUInt64(r.getBranchKey());
                            writer.writeUInt64(r.getReference().getPosition().getValue());
                            writer.writeInt64(r.getReference().getOffset());
                        } else {
                            writer.writeInt32((int) r.getBranchKey());
                            writer.writeInt32((int) r.getReference().getPosition().getValue());
                            writer.writeInt32((int) r.getReference().getOffset());
                        }
                        break;
                    }
                    case 1: {
                        NodeEntry r = (NodeEntry) record;

                        if (pstFile.getFormat() == 0) {
                            writer.writeUInt64(r.getNodeId().getValue() & 0xffffffffL);
                            writer.writeUInt64(r.getDataBid().getId());
                            writer.writeUInt64((r.getSubnodeBid() != null) ? r.getSubnodeBid().getId() : 0L);
                        } else {
                            writer.writeUInt32(r.getNodeId().getValue());
                            writer.writeUInt32(r.getDataBid().getId());
                            writer.writeUInt32(r.getSubnodeBid().getId());
                        }

                        writer.writeUInt32(r.getParentId().getValue());
                        if (pstFile.getFormat() == 0) {
                            writer.writeUInt32(0L);
                        }
                        break;
                    }

                    case 2: {
                        RecordHeader r = (RecordHeader) record;

                        if (pstFile.getFormat() == 0) {
                            writer.writeUInt64(r.getStorage().getPosition().getId());
                            writer.writeInt64(r.getStorage().getOffset());
                        } else {
                            writer.writeInt32((int) r.getStorage().getPosition().getId());
                            writer.writeInt32((int) r.getStorage().getOffset());
                        }

                        writer.writeInt16(r.getCount());
                        writer.writeInt16(r.getIndex());
                        if (pstFile.getFormat() == 0)
                            writer.writeUInt32(0L);
                        break;
                    }

                    default:
                        break;
                }
            }

            int emptyBytes = 0;

            if (pstFile.getFormat() == 0) {
                // The fill size uses the first entry's kind. Example: format 0 with 10 node
                // entries gives 488 - 320 = 168 zero bytes.
                emptyBytes = (entryKind == 1) ? 488 - originalEntries * 32 : 488 - originalEntries * 24;
            } else {
                emptyBytes = (entryKind == 1) ? 492 - originalEntries * 16 : 492 - originalEntries * 12;
            }

            writer.writeBytes(new byte[emptyBytes]);

            if (pstFile.getFormat() == 0) {
                writer.writeByte(page.getEntryCount());
                writer.writeByte(page.getMaxEntryCount());
                writer.writeByte(page.getEntrySize());
                writer.writeByte(page.getLevel());
                writer.writeUInt32(0L);
            } else {
                writer.writeUInt32(0L);
                writer.writeByte(page.getEntryCount());
                writer.writeByte(page.getMaxEntryCount());
                writer.writeByte(page.getEntrySize());
                writer.writeByte(page.getLevel());
            }

            // Page bytes before the trailer: 488 + 4 counters + 4 padding = 496 in format 0, and
            // 492 + 8 = 500 in format 1, which brings each page to 512 with its trailer.
            long size = (pstFile.getFormat() == 0) ? 496L : 500L;

            // The reader moves back over the body just written, at the shared position, so the CRC
            // covers exactly the stored bytes.
            reader.getBaseStream().seek(-size, 1);
            byte[] data = reader.readBytes((int) size);

            writer.writeByte((byte) page.getTrailer().getPageType());
            writer.writeByte((byte) page.getTrailer().getPageType());
            writer.writeUInt16(NdbUtils.computeSignature(offset, address.getPosition().getValue()));
            writer.writeUInt32(NdbUtils.computeCrc(data));
            pstFile.writeOffset(address.getPosition().getValue());

            writer.flush();

            return address;
        }

        /**
         * The root page's type decides which header reference is updated: 129 sets the node-tree
         * root, any other type the block-tree root.
         */
        private void setRoot(RecordStore navigationTable) {

            if (rootPage.getTrailer().getPageType() == 129) {
                pstFile.header.getRoot().setNbtReference(navigationTable);
            } else {
                pstFile.header.getRoot().setBbtReference(navigationTable);
            }
        }

        /**
         * True only when the first entry carrying key sits at index 0; false when the key is
         * absent.
         */
        private boolean isFirstWithKey(BTreePage page, long key) {

            for (int i = 0; i < page.getEntries().size(); i++) {
                if (page.getEntries().get_Item(i).getKey() == key) {
                    return i == 0;
                }
            }

            return false;
        }

        /**
         * Keeps separator keys right after a removal. The first loop stops unless key heads each
         * page from the leaf upward, and takes as the new key the second entry of the first such
         * page with more than one entry. The second loop rewrites the matching key in each
         * ancestor while it stays the first entry. Example: leaf 10, 15, 20 under a parent branch
         * keyed 10; removing 10 turns the parent key into 15.
         */
        private void fixKeys(Dictionary<Byte, BTreePage> path, long key) {
            boolean noImpact = false;
            long newKey = 0L;

            for (int i = 0; (i & 0xFF) < path.size(); i++) {
                noImpact = isFirstWithKey(path.get_Item(Byte.valueOf((byte) i)), key);

                if (!noImpact) {
                    return;
                }

                if (path.get_Item(Byte.valueOf((byte) i)).getEntries().size() != 1) {
                    newKey = path.get_Item((byte) i).getEntries().get_Item(1).getKey();

                    break;
                }
            }

            for (byte i = 1; (i & 0xFF) < path.size(); i++) {
                if (!noImpact) {
                    return;
                }

                for (int j = 0; j < path.get_Item(i).getEntries().size(); j++) {
                    if (path.get_Item(i).getEntries().get_Item(j).getKey() == key) {
                        noImpact = j == 0;
                        path.get_Item(i).getEntries().get_Item(j).setKey(newKey);
                        break;
                    }
                }
            }
        }

        /**
         * Visits every branch and every leaf of the node tree, with no key pruning, adding leaf
         * entries whose type matches and whose parent matches nodeID when one is given.
         */
        private void searchIn(BTreePage page, NodeId nodeID, short type, List<NodeEntry> results) {

            if (results == null) {
                results = new List<NodeEntry>();
            }

            if (page.getTrailer().getPageType() == 128) {
                throw new InvalidOperationException("SearchNbtEntries(). This operation does not apply to BBtPage.");
            }

            if (page.getEntries().size() == 0) {
                return;
            }

            if (page.getTrailer().getPageType() == 129) {
                if ((page.getLevel() & 0xFF) > 0) {
                    for (Record record : page.getEntries()) {
                        searchIn(readPage(((BranchEntry) record).getReference()), nodeID, type, results);
                    }
                } else if (page.getLevel() == 0) {

                    for (Record record : page.getEntries()) {
                        NodeEntry nbtEntry = (NodeEntry) record;

                        if (nbtEntry.getNodeId().getType() == type
                                && (nodeID == null || nbtEntry.getParentId().getValue() == nodeID.getValue())) {
                            results.addItem(nbtEntry);
                        }
                    }
                }
            }
        }

        /**
         * Finds the entry by block id on a block-tree page, or by the low 32 bits of the node id
         * on a node-tree page, and removes it.
         */
        private void removeFromPage(BTreePage page, long key) {
            int pos1 = -1;

            switch (page.getTrailer().getPageType()) {
                case 128: {
                    for (byte i = 0; (i & 0xFF) < page.getEntries().size(); i++) {
                        if (((RecordHeader) page.getEntries().get_Item(i & 0xFF)).getStorage().getPosition().getId() == key) {
                            pos1 = i & 0xFF;

                            break;
                        }
                    }
                    break;
                }

                case 129:
                    for (byte i = 0; (i & 0xFF) < page.getEntries().size(); i++) {
                        if ((((NodeEntry) page.getEntries().get_Item(i & 0xFF)).getNodeId().getValue() & 0xffffffffL) == key) {
                            pos1 = i & 0xFF;
                            break;
                        }
                    }
                    break;

                default:
                    break;
            }

            page.getEntries().removeItem(page.getEntries().get_Item(pos1));
        }

        /**
         * Removes the key bottom-up, after fixKeys has updated the separators. A page left empty
         * is not written and is passed up as the store (0, 0), and its parent drops the branch to
         * it. Other pages are rewritten, with the branch to the old child repointed to the new
         * copy.
         */
        private void mergePages(Dictionary<Byte, BTreePage> path, long key) {
            fixKeys(path, key);

            RecordStore resultId = null;
            Position sourceId = null;

            for (byte i = 0; (i & 0xFF) < path.size(); i++) {

                if (i != 0) {
                    int pos1 = 0;
                    boolean childEmpty = false;

                    for (Record record : path.get_Item(i).getEntries()) {
                        if (((BranchEntry) record).getReference().getPosition().getValue() == sourceId.getValue()) {
                            // The zero id and offset pair is how an emptied child is reported; the
                            // break leaves pos1 at that branch so that removeAt drops it.
                            if (resultId.getPosition().getId() == 0L && resultId.getOffset() == 0L) {
                                childEmpty = true;
                                break;
                            }

                            ((BranchEntry) path.get_Item(i).getEntries().get_Item(pos1)).setReference(resultId);
                        }

                        pos1++;
                    }

                    if (childEmpty) {
                        path.get_Item(i).getEntries().removeAt(pos1);
                    }

                    resultId = (path.get_Item(i).getEntries().size() == 0)
                            ? new RecordStore(0L, 0L, pstFile.header.getFormat())
                            : writePage(path.get_Item(i));

                    pendingFree.addItem(path.get_Item(i).getReference().getOffset());
                } else {
                    removeFromPage(path.get_Item(i), key);

                    resultId = (path.get_Item(i).getEntries().size() == 0)
                            ? new RecordStore(0L, 0L, pstFile.header.getFormat())
                            : writePage(path.get_Item(i));

                    pendingFree.addItem(path.get_Item(i).getReference().getOffset());
                }

                // The old page id is kept so that the next level can find the branch that still
                // points at it.
                sourceId = path.get_Item(i).getTrailer().getBid();
            }

            // The page written at the top level becomes the new root.
            rootStore = resultId;
            rootPage = readPage(rootStore);
        }
    }
}
