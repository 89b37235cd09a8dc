/*
 * Lays out, reads and updates a PST-style file through one stream shared by a BinaryReader and an
 * optional BinaryWriter, so methods seek explicitly before they read or write. The parsed header
 * holds counters and root pointers. An AmapAllocator hands out and frees file space from bitmap
 * pages, and two copy-on-write PageTree B-trees index blocks (type 128) and nodes (type 129). One
 * constructor lays down an empty file and new tree roots; the other parses an existing header and
 * loads the roots. Changes write block data first, then insert or update tree entries and commit;
 * writeRootPointers later copies header fields back and refreshes the header CRCs.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.streams.AsyncWriter;
import com.aspose.email.internal.util.ObjectRegistry;
import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.core.MathUtil;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.io.FileUtil;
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

/*
 * Provides random access to a PST file. Coordinates allocation of
 * file sections, page read/write, building the node and block BTrees,
 * and maintaining the header and AMap structures.
 */
class PstFile implements IDisposable {
    /**
     * reader and writer wrap the same stream, so a seek through one moves the other. writeNode and
     * writePage rely on this: they write through writer, then step back through reader to checksum
     * the bytes just written.
     */
    private BinaryReader reader;
    /**
     * Stays null when the stream cannot be written, and the allocator is then not created either.
     */
    private BinaryWriter writer;
    /**
     * Parsed by readHeader. Its node counters, next block id, next page id and root pointers
     * change in memory and mostly reach the file through writeRootPointers.
     */
    private PstHeader header;
    /**
     * Created only for writable streams, and only after the header is parsed, because its
     * constructor reads the file EOF from the header.
     */
    private AmapAllocator allocator;
    /**
     * When set, dispose flushes the writer and copies the backing stream into it.
     */
    OutputStream outputStream;
    /**
     * Block tree: leaf entries are BbtEntry objects matched on block id.
     */
    private PageTree bbtTree;
    /**
     * Node tree: leaf entries are NbtEntry objects matched on the low 32 bits of the node id.
     */
    private PageTree nbtTree;

    /*
     * Writes a new, empty PST structure to the given stream. Mode 0
     * selects the Unicode layout, any other value the ANSI layout.
     */
    public PstFile(Stream stream, int mode) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        if ((stream.canRead() != true)) {
            throw new InvalidOperationException("The stream can not be read.");
        }

        reader = new BinaryReader(stream);

        if (stream.canWrite()) {
            writer = new BinaryWriter(stream);
        }

        // The empty file is written front to back with no seeks in between, so the order of these
        // calls fixes the layout: header with root info, two reserved pages, zero fill to 16896,
        // the page from writeFirstPages, two more reserved pages, then zero fill.
        writeHeader(mode);
        // header is still null during these calls, so writeReservedPage skips its AmapFree
        // adjustment; the free count is the value writeAmapHeader already put in the header bytes.
        writeReservedPage(130, mode);
        writeReservedPage(133, mode);

        // Offset (0x4200)
        while (writer.getBaseStream().getPosition() != 16896L) {
            writer.writeByte((byte) 0);
        }

        // For modes 0 and 1 each page is 512 bytes, so this page sits at 16896 and records that
        // offset in its trailer. The reserved pages that follow start at 17408 and 17920, and the
        // one at 17408 is what loadAmapPage(0) later reads.
        writeFirstPages(mode);
        writeReservedPage(132, mode);
        writeReservedPage(131, mode);

        // With 8-byte doubles, mode 0 ends at 18432 + 31616 * 8 = 271360 bytes. That is the file
        // EOF writeAmapHeader recorded, which makes AmapAllocator count exactly one bitmap page.
        for (int i = 0; i < 31616; i++) {
            writer.writeDouble(Decimal.fromInt(0).toDouble());
        }

        // With header still null, incrementFileCounter does nothing, and writeRootPointers skips
        // its field writes and has no allocator to flush. Only the two header CRCs are computed
        // here, over the bytes just written.
        incrementFileCounter();
        writeRootPointers();

        // readHeader parses from the current position, so the stream is rewound first. readHeader
        // then checks the CRCs that writeRootPointers has just stored.
        stream.seek(0L, 0);

        header = readHeader();

        if (stream.canWrite()) {
            // The allocator must exist before the trees below, because building each new root
            // writes pages through allocator.allocate.
            allocator = new AmapAllocator(this);
        }

        // Each tree gets a fresh empty leaf under a level-1 root. Creating it also sets the
        // matching root pointer in the in-memory header.
        bbtTree = new PageTree(this, 128);
        nbtTree = new PageTree(this, 129);
    }

    /*
     * Opens an existing PST file from the given stream.
     */
    public PstFile(Stream stream) {
        // Any runtime failure while parsing closes the reader, the writer and the caller's stream
        // before the exception is rethrown.
        try {
            initialize(stream);
        } catch (RuntimeException ex) {
            closeOnError(stream);
            throw ex;
        }
    }

    private void closeOnError(Stream stream) {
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

    int getFormatType() {
        return header.getFormatType();
    }

    /**
     * Returns the first 4-byte header field, which readHeader stores as magic.
     */
    int getReservedValue() {
        return header.getMagic();
    }

    /**
     * The block reference decides the kind first. Non-internal references are plain data blocks
     * read without a header; internal blocks are told apart by their first two bytes.
     */
    public PstBlock readBlock(BbtEntry entry) {
        reader.getBaseStream().seek(entry.getBlockHandle().getOffset(), 0);

        if (entry.getBlockHandle().getBlockRef().isInternal() == false) {
            return readDataBlock(entry);
        }

        // These two bytes are only peeked: each typed reader seeks back to the block offset and
        // reads them again as block type and level.
        byte type = reader.readByte();
        byte nodeType = reader.readByte();

        if ((type == 0x01) && (nodeType == 0x01)) {
            return readNodeBlock(entry);
        } else if ((type == 0x01) && (nodeType == 0x02)) {
            return readTableBlock(entry);
        } else if ((type == 0x02) && (nodeType == 0x00)) {
            return readListBlock(entry);
        } else if ((type == 0x02) && (nodeType == 0x01)) {
            return readIndexBlock(entry);
        } else {
            // Any other byte pair yields null rather than an exception.
            return null;
        }
    }

    /**
     * Walks every page of the node tree; searchPage holds the matching rule.
     */
    public IGenericEnumerable<NbtEntry> searchNbtEntries(NodeId nodeIdToMatch,
            short typeToMatch) {
        return nbtTree.searchEntries(nodeIdToMatch, typeToMatch);
    }

    public NbtEntry getNbtEntry(NodeId nodeId) {
        // The lookup descends by start key, then compares the key with the low 32 bits of each
        // leaf node id.
        return TypeUtils.castAs(nbtTree.findEntry(nodeId.getValue()), NbtEntry.class);
    }

    public BbtEntry getBbtEntry(BlockRef blockId) {
        // Matched on the block id alone; the offset in the handle plays no part.
        return TypeUtils.castAs(bbtTree.findEntry(blockId.getId()), BbtEntry.class);
    }

    @Override
    public void dispose() {
        // finish(true) flushes and copies to outputStream when one is set, then closes the reader
        // and writer and drops both references.
        finish(true);

        ObjectRegistry.suppressFinalize(this);
    }

    /**
     * Copies the backing stream from offset 0 into a new file in 8192-byte chunks. The shared
     * position is left at the end of the stream, so later reads must seek first.
     */
    void saveCopy(String path) {
        FileStream fileStream = FileUtil.create(path);
        try {
            byte[] buffer = new byte[8192];
            int bytesRead;

            reader.getBaseStream().seek(0L, 0);

            while ((bytesRead = reader.getBaseStream().read(buffer, 0, buffer.length)) > 0) {
                fileStream.write(buffer, 0, bytesRead);
            }
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
    }

    /**
     * Writes a block of kind 1, 2 or 3 into newly allocated space: two kind/level bytes, a count,
     * the entries, then zero padding and a trailer. Kind 0 goes to writeBlock and kind 4 writes
     * nothing. The allocation is size + padding + 16, a multiple of 64: for getSize 40 the padding
     * is 8 and 64 bytes are allocated.
     */
    BlockHandle writeNode(PstBlock node) {
        BlockHandle blockHandle = null;
        int currentSize = 0;
        int padding = 0;
        long signature = 0;

        switch (node.getBlockType()) {
            case 0:
                DataBlock dataBlock = (DataBlock) node;
                return writeBlock(dataBlock.getData(), true);
            case 1:
                XBlock nodeBlock = (XBlock) node;
                currentSize = nodeBlock.getSize();
                padding = computePadding(currentSize);
                long nodeBlockStart = allocator
                        .allocate(currentSize + padding + 16);
                writer.getBaseStream().seek(nodeBlockStart, 0);
                writer.writeByte((byte) 1);
                writer.writeByte((byte) 1);
                writer.writeUInt16(nodeBlock.getEntryCount());
                writer.writeUInt32(nodeBlock.getTotalSize());
                // Each reference is written as 8 bytes, whatever the format type.
                for (BlockRef blockId : nodeBlock.getBlockRefs()) {
                    writer.writeUInt64(blockId.getId());
                }
                // The CRC covers the last getSize bytes before the current position, read back
                // through the shared stream. getSize must therefore equal the bytes written since
                // the block start.
                reader.getBaseStream().seek(-currentSize, 1);
                signature = HashUtil
                        .crc(reader.readBytes(currentSize));
                // The id is nextBid + 2, while writeBlock uses nextBid itself. advanceOffset below
                // then steps nextBid by 4: with nextBid 8 this block gets id 10 and the next call
                // starts from 12.
                blockHandle = new BlockHandle(
                        header.getNextBid() + 2L, nodeBlockStart,
                        header.getFormatType());
                break;
            case 2:
                XXBlock masterNodeBlock = (XXBlock) node;
                currentSize = masterNodeBlock.getSize();
                padding = computePadding(currentSize);
                long masterNodeBlockStart = allocator
                        .allocate(currentSize + padding + 16);
                writer.getBaseStream().seek(masterNodeBlockStart, 0);
                writer.writeByte((byte) 1);
                writer.writeByte((byte) 2);
                writer.writeUInt16(masterNodeBlock.getEntryCount());
                writer.writeUInt32(masterNodeBlock.getTotalSize());
                for (BlockRef blockId : masterNodeBlock.getBlockRefs()) {
                    writer.writeUInt64(blockId.getId());
                }
                reader.getBaseStream().seek(-currentSize, 1);
                signature = HashUtil
                        .crc(reader.readBytes(currentSize));
                blockHandle = new BlockHandle(
                        header.getNextBid() + 2L, masterNodeBlockStart,
                        header.getFormatType());
                break;
            case 3:
                SubnodeLeafBlock nodeBlockRoot = (SubnodeLeafBlock) node;
                currentSize = nodeBlockRoot.getSize();
                padding = computePadding(currentSize);
                long lastNodeBlockStart = allocator.allocate(currentSize
                        + padding + 16);
                writer.getBaseStream().seek(lastNodeBlockStart, 0);
                writer.writeByte((byte) 2);
                writer.writeByte((byte) 0);
                // Unlike kinds 1 and 2, the count is followed by four zero bytes instead of a
                // total size. Each entry is written as three 8-byte values: node id (low 32 bits),
                // data block and subnode block.
                writer.writeUInt16(nodeBlockRoot.getEntries().size());
                writer.writeInt32(0);
                for (SubnodeLeafEntry entry : nodeBlockRoot.getEntries()) {
                    writer.writeUInt64(entry.getNodeId().getValue() & 0xffffffffL);
                    writer.writeUInt64(entry.getDataBlock().getValue());
                    writer.writeUInt64(entry.getSubnodeBlock().getValue());
                }
                reader.getBaseStream().seek(-currentSize, 1);
                signature = HashUtil
                        .crc(reader.readBytes(currentSize));
                blockHandle = new BlockHandle(
                        header.getNextBid() + 2L, lastNodeBlockStart,
                        header.getFormatType());
                break;
            case 4:
                return null;
            default:
                break;
        }
        // The trailer's signature is computed from the same handle that supplied the offset, tying
        // the block id to its file position. Format 0 writes the CRC before the block id and other
        // formats the reverse, matching readNodeTrailer.
        if (blockHandle != null) {
            // The padding was computed for a 16-byte trailer, so data, padding and a format-0
            // trailer end on a 64-byte boundary.
            writer.write(new byte[padding]);
            node.setTrailer(new BlockTrailer(
                    node.getSize(),
                    HashUtil.blockSignature(blockHandle.getOffset(), blockHandle.getBlockRef()),
                    signature, blockHandle.getBlockRef()));
            writer.writeUInt16(node.getTrailer().getSize());
            writer.writeUInt16(node.getTrailer().getSignature());
            if (header.getFormatType() == 0) {
                writer.writeUInt32(node.getTrailer().getCrc());
                writeOffset(node.getTrailer().getBlockRef().getId());
            } else {
                writeOffset(node.getTrailer().getBlockRef().getId());
                writer.writeUInt32(node.getTrailer().getCrc());
            }
            advanceOffset();
            // Only subnode leaf blocks enter the block tree here, with reference count 2; kind 1
            // and 2 blocks get no BbtEntry from this method.
            if (node.getBlockType() == 3) {
                insertBbtEntry(new BbtEntry(blockHandle, currentSize, 2));
            }
        } else {
            // Reached only for kinds outside 0 to 4, where currentSize is still 0, so the seek and
            // the write move and write nothing.
            writer.seek(-currentSize, 1);
            writer.write(new byte[currentSize]);
        }
        writer.flush();
        return blockHandle;
    }

    /**
     * Encodes, writes and trails a data block at the handle's offset. With flag set, the caller's
     * array is encoded in place (cryptMethod 1 permutes; 2 applies cyclic keyed by the low 32 bits
     * of the block id), so it no longer holds plain bytes on return. The CRC is taken after
     * encoding, over what lands on disk.
     */
    void writeBlockData(byte[] bytes, BlockHandle offset, boolean flag) {
        BlockRef newBref = offset.getBlockRef();
        long newBlockStart = offset.getOffset();

        writer.getBaseStream().seek(newBlockStart, 0);
        if (flag) {
            switch (header.getCryptMethod()) {
                case 1:
                    HashUtil.permute(bytes, true);
                    break;
                case 2:
                    HashUtil.cyclic(bytes, newBref.getId() & 0xffffffffL);
                    break;
                default:
                    break;
            }
        }

        long dataCrc = HashUtil.crc(bytes);
        writer.write(bytes);
        // Write 64-byte alignment padding
        writer.write(new byte[computePadding(bytes.length)]);

        // The trailer starts with the unpadded length. readDataBlock recovers the padding from the
        // size stored in the block tree, not from this field.
        writer.writeUInt16(bytes.length);

        writer.writeUInt16(HashUtil.blockSignature(newBlockStart, newBref));
        if (header.getFormatType() == 0) {
            writer.writeUInt32(dataCrc);
            writeOffset(newBref.getId());
        } else {
            writeOffset(newBref.getId());
            writer.writeUInt32(dataCrc);
        }
        writer.flush();
    }

    /**
     * Allocates bytes + padding + 16 (a 100-byte array gets 12 bytes of padding, so 128 bytes are
     * allocated) and writes through writeBlockAt using the current nextBid. Only then does it
     * advance nextBid by 4.
     */
    BlockHandle writeBlock(byte[] bytes, boolean flag) {
        BlockHandle bref;
        final int PAD = computePadding(bytes.length);

        int blockSize = bytes.length + PAD + 16;
        long newBlockStart = allocator.allocate(blockSize);

        writeBlockAt(bytes, newBlockStart, flag);

        // Read before advanceOffset, so this is the same id writeBlockAt just put into the
        // trailer, and the returned handle agrees with the disk.
        BlockRef newBref = new BlockRef(header.getNextBid(), header.getFormatType());

        bref = new BlockHandle(newBref.getId(), newBlockStart,
                header.getFormatType());

        advanceOffset();

        return bref;
    }

    /**
     * Reserves the next node id of the given type (the counter is incremented first, then read)
     * and links it through addNode.
     */
    NodeId addNbtEntry(long parentNodeId, short typeToMatch, long nodeId,
            long blockId) {
        incrementNodeCount(typeToMatch);
        return addNode(parentNodeId, newNodeId(typeToMatch).getValue(), nodeId, blockId);
    }

    NodeId addNode(long parentNodeId, long newNodeId, long nodeId, long blockId) {
        // The new entry takes its data block from the node named by parentNodeId, so that node
        // must be in the node tree and its data block in the block tree.
        NodeId nid = new NodeId(parentNodeId);
        BbtEntry bbtEntry = getBbtEntry(getNbtEntry(nid).getDataBlock());
        NbtEntry entry = new NbtEntry(newNodeId, bbtEntry.getBlockHandle().getBlockRef()
                .getId(), blockId, nodeId, header.getFormatType());

        // Each tree is committed separately; commit frees only that tree's replaced pages and
        // stores its root in the header.
        nbtTree.insertEntry(entry);
        nbtTree.commit();
        // One more node entry now refers to the shared data block, so its reference count is
        // raised and the block-tree entry rewritten through updateEntry.
        bbtEntry.setRefCount(bbtEntry.getRefCount() + 1);
        bbtTree.updateEntry(bbtEntry);
        bbtTree.commit();

        return new NodeId(newNodeId);
    }

    /**
     * The id is built from the counter after it is incremented, as newNodeId does. Only the node
     * tree is changed; the block tree is left untouched.
     */
    NodeId addNbtNode(BlockHandle bref, short typeToMatch, NodeId parentNodeId, long blockId) {
        incrementNodeCount(typeToMatch);

        NodeId nid = new NodeId(typeToMatch,
                header.getNodeCounters()[typeToMatch]);

        nbtTree.insertEntry(new NbtEntry(nid,
                bref.getBlockRef(), blockId, parentNodeId, header.getFormatType()));
        nbtTree.commit();

        return nid;
    }

    /**
     * Increments the type's node counter even though no node entry is made here, so that
     * addNodeData's following newNodeId call sees the reserved value. The block enters the block
     * tree with reference count 2.
     */
    BlockHandle addNbtData(byte[] bytes, short typeToMatch) {
        BlockHandle bref;

        incrementNodeCount(typeToMatch);
        bref = writeBlock(bytes, true);
        insertBbtEntry(new BbtEntry(bref, bytes.length, 2));
        return bref;
    }

    /**
     * Reads the counter without changing it: after incrementNodeCount moves a counter from 5 to 6,
     * this returns the id built from 6, and a second call returns the same id.
     */
    NodeId newNodeId(short typeToMatch) {
        return new NodeId(typeToMatch, header.getNodeCounters()[typeToMatch]);
    }

    /**
     * The counters array has 32 slots (see readHeader), so the type must lie between 0 and 31.
     */
    void incrementNodeCount(short typeToMatch) {
        header.getNodeCounters()[typeToMatch] += 1L;
    }

    /**
     * Writes two fixed header fields both on disk and in memory: 19795 at offset 8 (magicClient),
     * then, after skipping the 2-byte version at 10, 19 at offset 12 (clientVersion). The header
     * CRCs are not refreshed here; writeRootPointers recomputes them.
     */
    void writeHeaderInfo() {
        writer.seek(8, 0);
        writer.writeUInt16(19795);
        header.setMagicClient(19795);

        writer.seek(2, 1);
        writer.writeUInt16(19);
        header.setClientVersion(19);
    }

    /**
     * Points the node at blockEntry's block, then passes the old and new entries to
     * replaceBbtEntry with flag true, which also inserts blockEntry into the block tree.
     */
    void updateNbtEntryWithBlock(NodeId nodeId, BbtEntry blockEntry) {
        NbtEntry nbtEntry = getNbtEntry(nodeId);
        BbtEntry bbtEntry = getBbtEntry(nbtEntry.getDataBlock());

        nbtEntry.setDataBlock(blockEntry.getBlockHandle().getBlockRef());
        nbtTree.updateEntry(nbtEntry);
        nbtTree.commit();

        replaceBbtEntry(bbtEntry, blockEntry, true);
    }

    /**
     * The new block is looked up in the block tree, so it must already be entered there. Flag
     * false makes replaceBbtEntry only release the old block.
     */
    void updateNbtEntryWithRef(NodeId nodeId, BlockRef bref) {
        BbtEntry newBbtEntry = getBbtEntry(bref);
        NbtEntry nbtEntry = getNbtEntry(nodeId);
        BbtEntry oldBbtEntry = getBbtEntry(nbtEntry.getDataBlock());

        nbtEntry.setDataBlock(newBbtEntry.getBlockHandle().getBlockRef());
        nbtTree.updateEntry(nbtEntry);
        nbtTree.commit();

        replaceBbtEntry(oldBbtEntry, newBbtEntry, false);
    }

    /**
     * Same as updateNbtEntryWithRef, but the subnode block is set too before the node entry is
     * rewritten.
     */
    void updateNbtEntryWithRefs(NodeId nodeId, BlockRef bref, BlockRef subnodeBref) {
        BbtEntry newBbtEntry = getBbtEntry(bref);
        NbtEntry nbtEntry = getNbtEntry(nodeId);
        BbtEntry oldBbtEntry = getBbtEntry(nbtEntry.getDataBlock());

        nbtEntry.setDataBlock(newBbtEntry.getBlockHandle().getBlockRef());
        nbtEntry.setSubnodeBlock(subnodeBref);
        nbtTree.updateEntry(nbtEntry);
        nbtTree.commit();

        replaceBbtEntry(oldBbtEntry, newBbtEntry, false);
    }

    void updateNbtEntry(NbtEntry nbtEntry) {
        nbtTree.updateEntry(nbtEntry);
        nbtTree.commit();
    }

    void updateBbtEntry(BbtEntry bbtEntry) {
        bbtTree.updateEntry(bbtEntry);
        bbtTree.commit();
    }

    /**
     * With flag true the old data block is left alone. With flag false its block-tree entry is
     * removed and its space freed, whatever its reference count. In both cases newBbtEntry is
     * inserted, and one commit at the end frees the pages replaced by both changes.
     */
    void replaceNbtEntry(NodeId nodeId, BbtEntry newBbtEntry, boolean flag) {
        NbtEntry nbtEntry = getNbtEntry(nodeId);
        BbtEntry oldBbtEntry = flag ? null : getBbtEntry(nbtEntry.getDataBlock());

        nbtEntry.setDataBlock(newBbtEntry.getBlockHandle().getBlockRef());
        nbtTree.updateEntry(nbtEntry);
        nbtTree.commit();

        if (!flag) {
            bbtTree.removeEntry(oldBbtEntry.getBlockHandle().getBlockRef().getId());
            // The freed size mirrors writeBlock's allocation: the low 16 bits of the size, plus
            // padding, plus 16. A 100-byte block frees 128 bytes.
            allocator.free((oldBbtEntry.getSize() & 0x0000FFFF)
                    + computePadding(oldBbtEntry.getSize() & 0x0000FFFF)
                    + 16, oldBbtEntry.getBlockHandle()
                    .getOffset());
        }

        bbtTree.insertEntry(newBbtEntry);
        bbtTree.commit();
    }

    void replaceBbtEntry(BbtEntry oldBbtEntry, BbtEntry newBbtEntry, boolean flag) {
        // A count above 2 means other entries still share the old block: 3 drops to 2 and the
        // entry is kept. Every BbtEntry built for a new block in this class starts at 2, so at 2
        // or less the old block is removed and its space freed.
        if (((oldBbtEntry.getRefCount() & 0x0000FFFF) > 2)) {
            if (flag) {
                // Resets the new block's count to the starting value 2 before it is inserted
                // below.
                newBbtEntry.setRefCount(2);
            }
            oldBbtEntry.setRefCount(oldBbtEntry.getRefCount() - 1);
            bbtTree.updateEntry(oldBbtEntry);
            bbtTree.commit();
        } else {
            bbtTree.removeEntry(oldBbtEntry.getBlockHandle().getBlockRef().getId());
            bbtTree.commit();
            allocator.free((oldBbtEntry.getSize() & 0x0000FFFF)
                    + computePadding(oldBbtEntry.getSize() & 0x0000FFFF)
                    + 16, oldBbtEntry.getBlockHandle()
                    .getOffset());
        }
        if (flag) {
            bbtTree.insertEntry(newBbtEntry);
            bbtTree.commit();
        }
    }

    void insertNbtEntry(NbtEntry nbtEntry) {
        nbtTree.insertEntry(nbtEntry);
        nbtTree.commit();
    }

    void insertBbtEntry(BbtEntry bbtEntry) {
        bbtTree.insertEntry(bbtEntry);
        bbtTree.commit();
    }

    /**
     * The block is read while its block-tree entry can still be found, then the node entry is
     * removed and free is called on the block. The block tree is not changed directly here.
     */
    void deleteNbtEntry(NodeId nodeId) {
        BbtEntry bbtEntry = getBbtEntry(getNbtEntry(nodeId).getDataBlock());
        PstBlock node = readBlock(bbtEntry);
        nbtTree.removeEntry(nodeId.getValue());
        nbtTree.commit();
        node.free(this);
    }

    /**
     * Reads the block to learn its trailer size and padding length; a block with no padding array
     * counts 0.
     */
    boolean releaseNode(BlockRef bref) {
        BbtEntry bbtEntry = getBbtEntry(bref);
        PstBlock node = readBlock(bbtEntry);
        int nodeSize = node.getPadding() != null
                ? node.getPadding().length
                : 0;
        return releaseBlock(bbtEntry, node.getTrailer().getSize(), nodeSize);
    }

    /**
     * Decrements the count. When it falls below 2, the entry is removed, cb + nodeSize + 16 bytes
     * are freed and true is returned; otherwise the lowered count is written back and false
     * returned. A count of 2 going to 1 frees the block; 3 going to 2 keeps it.
     */
    boolean releaseBlock(BbtEntry blockEntry, int cb, int nodeSize) {
        blockEntry.setRefCount(blockEntry.getRefCount() - 1);

        if ((blockEntry.getRefCount() & 0x0000FFFF) < 2) {
            bbtTree.removeEntry(blockEntry.getBlockHandle().getBlockRef().getId());
            allocator.free((cb & 0x0000FFFF) + nodeSize
                    + 16, blockEntry.getBlockHandle().getOffset());
            bbtTree.commit();

            return true;
        }

        bbtTree.updateEntry(blockEntry);
        bbtTree.commit();

        return false;
    }

    /**
     * Frees the data block as deleteNbtEntry does. When the removed entry names a nonzero subnode
     * block, that block is read and freed as well.
     */
    void deleteNbtEntryAndBlocks(NodeId nodeId) {
        NbtEntry nbtEntry = getNbtEntry(nodeId);
        BbtEntry bbtEntry = getBbtEntry(nbtEntry.getDataBlock());

        PstBlock node = readBlock(bbtEntry);
        nbtTree.removeEntry(nodeId.getValue());
        nbtTree.commit();
        node.free(this);

        if ((nbtEntry.getSubnodeBlock() != null)
                && (nbtEntry.getSubnodeBlock().getId() != 0L)) {
            bbtEntry = getBbtEntry(nbtEntry.getSubnodeBlock());
            node = readBlock(bbtEntry);
            node.free(this);
        }
    }

    PstHeader getHeader() {
        return header;
    }

    /**
     * Writes the data as a new block entered in the block tree and returns a SubnodeLeafEntry for
     * it; nothing is added to the node tree. A null parentId is replaced by a default BlockRef.
     */
    SubnodeLeafEntry addNodeData(byte[] bytes, BlockRef parentId, short type) {
        if (bytes == null) {
            throw new ArgumentNullException("data");
        }

        if (parentId == null) {
            parentId = new BlockRef();
        }

        BlockHandle bref = addNbtData(bytes, type);
        NodeId newNodeId = newNodeId(type);

        return new SubnodeLeafEntry(newNodeId.getValue(), bref.getBlockRef().getValue(),
                parentId.getValue(), getFormatType());
    }

    /**
     * Reserves a node id of the given type for a block that is already written, without writing
     * data or touching either tree.
     */
    SubnodeLeafEntry addNodeRef(BlockHandle bref, BlockRef parentId, short type) {
        if (bref == null) {
            throw new ArgumentNullException("newBref");
        }

        if (parentId == null) {
            parentId = new BlockRef();
        }

        incrementNodeCount(type);
        NodeId newNodeId = newNodeId(type);

        return new SubnodeLeafEntry(newNodeId.getValue(), bref.getBlockRef().getValue(),
                parentId.getValue(), getFormatType());
    }

    /**
     * Writes the data, enters the node under the given id in the node tree, then registers the
     * block with count 2. A null parentNodeId becomes node id 0 and a null parentId a default
     * BlockRef.
     */
    NbtEntry addNodeEntry(byte[] bytes, NodeId nodeId, NodeId parentNodeId, BlockRef parentId) {
        if (bytes == null) {
            throw new ArgumentNullException("data");
        }

        if (parentId == null) {
            parentId = new BlockRef();
        }

        if (parentNodeId == null) {
            parentNodeId = new NodeId(0L);
        }

        // write data
        BlockHandle bref = writeBlock(bytes, true);
        NbtEntry nbtEntry = new NbtEntry(nodeId, bref.getBlockRef(), parentId.getId(),
                parentNodeId, getFormatType());

        // insert nbt entry
        nbtTree.insertEntry(nbtEntry);
        nbtTree.commit();

        // write bbt entry
        insertBbtEntry(new BbtEntry(bref, bytes.length, 2));
        return nbtEntry;
    }

    /**
     * Copies in-memory header values to their file offsets, flushes the allocator, then recomputes
     * two CRCs: 471 bytes from offset 8 stored at offset 4, and 516 bytes from offset 8 stored at
     * 524. Neither stored CRC lies inside either range (8–478 and 8–523).
     */
    void writeRootPointers() {
        if (header != null) {
            // Seeking through the reader positions the shared stream, so the writer puts unique at
            // offset 40.
            reader.getBaseStream().seek(40L, 0);
            writer.writeUInt32(header.getUnique());
            writer.seek(header.getNextBidOffset(), 0);
            writeOffset(header.getNextBid());

            writer.getBaseStream().seek(header.getAmapFreeOffset(), 0);
            writer.writeUInt64(header.getRoot().getAmapFree());
            writer.getBaseStream().seek(header.getFileEofOffset(), 0);
            writer.writeUInt64(header.getRoot().getFileEof());
            writer.getBaseStream().seek(header.getAmapLastOffset(), 0);
            writer.writeUInt64(header.getRoot().getAmapLast());
            writer.getBaseStream().seek(header.getPmapFreeOffset(), 0);
            writer.writeUInt64(header.getRoot().getPmapFree());

            writer.seek(header.getNextPageIdOffset(), 0);
            writeOffset(header.getNextPageId());

            writer.seek(header.getNbtRefOffset(), 0);
            writeRef(header.getRoot().getNbtRef());
            writer.seek(header.getBbtRefOffset(), 0);
            writeRef(header.getRoot().getBbtRef());

            // Each NidType value, boxed as Long, serves as a counter index; the counters are
            // written 4 bytes apart from getNodeCountersOffset.
            Iterator iterator = com.aspose.email.system.Enum.getValues(TypeUtils.getTypeInfo(NidType.class)).iterator();
            while (iterator.hasNext()) {
                long i = (Long) iterator.next();
                writer.seek(header.getNodeCountersOffset() + (4 * (int) i), 0);
                writer.writeUInt32(header.getNodeCounters()[(int) i]);
            }
        }

        // This must come before the CRCs, because saving the bitmap page ends with
        // writePageMarker, which writes a byte into the header.
        flushAllocation();

        reader.getBaseStream().seek(8L, 0);
        long dwCRCPartial = HashUtil.crc(reader.readBytes(471));
        writer.seek(4, 0);
        writer.writeUInt32(dwCRCPartial);
        writer.flush();

        reader.getBaseStream().seek(8L, 0);
        dwCRCPartial = HashUtil.crc(reader.readBytes(516));
        writer.seek(524, 0);
        writer.writeUInt32(dwCRCPartial);
        writer.flush();
    }

    /**
     * Does nothing before the header is parsed, as during the creating constructor.
     */
    void incrementFileCounter() {
        if (header != null) {
            header.setUnique(header.getUnique() + 1L);
        }
    }

    /**
     * Skipped when the stream is read-only or the allocator is not yet built.
     */
    void flushAllocation() {
        if (allocator != null) {
            allocator.flush();
        }
    }

    // Bytes needed to pad the data plus its 16-byte trailer to a 64-byte boundary.
    private static int computePadding(int dataLength) {
        // For 40 bytes, 56 / 64 rounds up to 1 and 64 - 56 gives 8. For 48 bytes the sum is
        // exactly 64 and the padding is 0.
        return Decimal
            .toInt(
                Decimal.multiply(MathUtil.ceiling(Decimal.divide(Decimal.fromInt(dataLength + 16),
                    new Decimal("64")).toDouble()),
                    Decimal.fromInt(64)))
            - (dataLength + 16);
    }

    /**
     * writeflag false only drops the references. True flushes pending writes before the copy so
     * outputStream receives them, then closes the reader and writer.
     */
    private void finish(boolean writeflag) {
        if (writeflag) {
            if (writer != null
                    && outputStream != null) {
                writer.flush();
                AsyncWriter.copy(writer.getBaseStream(),
                        outputStream);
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

    private BinaryReader getReader() {
        return reader;
    }

    private BinaryWriter getWriter() {
        return writer;
    }

    /**
     * readHeader reads from the current position, so the stream must sit at the header start for
     * the parse and the CRC check to succeed. The reader and writer are created only if not
     * already set.
     */
    private void initialize(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        if (stream.canRead() != true) {
            throw new InvalidOperationException("The stream can not be read.");
        }

        if (reader == null) {
            reader = new BinaryReader(stream);
        }

        if (stream.canWrite() && writer == null) {
            writer = new BinaryWriter(stream);
        }

        header = readHeader();

        // Loading a tree only reads its root page, so both trees can be built before the
        // allocator, which exists only for writable streams.
        bbtTree = new PageTree(this, header.getRoot().getBbtRef());
        nbtTree = new PageTree(this, header.getRoot().getNbtRef());

        if (stream.canWrite()) {
            allocator = new AmapAllocator(this);
        }
    }

    /**
     * For modes 0 and 1, writes a 512-byte page at the current position. It holds 8 header bytes,
     * then 119 (mode 0) or 120 four-byte entries of which only the first is nonzero, then 12 zero
     * bytes. A trailer follows with the type byte twice, two zero fields and the offset 16896 at
     * which the constructor calls it.
     */
    private void writeFirstPages(int mode) {
        writer.writeByte((byte) 0);
        writer.writeByte((byte) 1);
        writer.writeUInt16(0);
        writer.writeInt32(1);
        int rgEntries = (mode == 0) ? 119 : 120;
        for (int i = 0; i < rgEntries; i++) {
            if (i == 0) {
                writer.writeUInt32(4160749568L);
            } else {
                writer.writeInt32(0);
            }
        }
        writer.write(new byte[12]);
        writer.writeByte((byte) -122);
        writer.writeByte((byte) -122);
        writer.writeUInt16(0);
        writer.writeInt32(0);
        if (mode == 0) {
            writer.writeUInt64(16896L);
        } else {
            writer.writeUInt32(16896L);
        }
    }

    /**
     * For modes 0 and 1, writes a 512-byte bitmap page at the current position and records that
     * position in its trailer; dwCryptMethod receives the constructor's mode. Type 132 sets the
     * first two bitmap bytes and type 131 all 496. For these two types, a header already parsed
     * also loses 512 bytes of AmapFree. Mode 1 puts four zero bytes before the bitmap, and the CRC
     * includes them.
     */
    private void writeReservedPage(int pageType, int dwCryptMethod) {
        long writeOffset = writer.getBaseStream().getPosition();
        byte[] bBitmap = new byte[496];

        if (pageType == 132) {
            bBitmap[0] = (byte) 0xFF;
            bBitmap[1] = (byte) 0xFF;
            if (header != null) {
                header.getRoot().setAmapFree(header.getRoot().getAmapFree() - 512L);
            }
        }

        if (pageType == 131) {
            for (int i = 0; i < bBitmap.length; i++) {
                bBitmap[i] = (byte) 0xFF;
            }
            if (header != null) {
                header.getRoot().setAmapFree(header.getRoot().getAmapFree() - 512L);
            }
        }

        if (dwCryptMethod == 1) {
            byte[] crcbuf = new byte[4];
            bBitmap = HashUtil.concat(crcbuf, bBitmap);
        }
        long pageCrc = HashUtil.crc(bBitmap);
        writer.write(bBitmap);

        writer.writeByte((byte) pageType);
        writer.writeByte((byte) pageType);
        writer.writeUInt16(0);
        writer.writeUInt32(pageCrc);
        if (dwCryptMethod == 0) {
            writer.writeUInt64(writeOffset);
        } else {
            writer.writeUInt32(writeOffset);
        }
    }

    /**
     * Writes the root info in the order readRootInfo reads it: a 4-byte zero, file EOF 271360,
     * last bitmap page 17408, free count 252928 (241536 for other modes), PMap free 0 and zeroed
     * node and block tree references. amapValid 2 and three zero bytes follow. Fields are 8 bytes
     * wide in mode 0 and 4 bytes otherwise, and the non-zero amapValid is what allocate requires.
     */
    private void writeAmapHeader(int mode) {
        writer.writeInt32(0);
        if (mode == 0) {
            writer.writeUInt64(271360L);
            writer.writeUInt64(17408L);
            writer.writeUInt64(252928L);
            writer.writeUInt64(0L);
            writer.writeDouble(Decimal.fromInt(0).toDouble());
            writer.writeDouble(Decimal.fromInt(0).toDouble());
            writer.writeDouble(Decimal.fromInt(0).toDouble());
            writer.writeDouble(Decimal.fromInt(0).toDouble());
        } else {
            writer.writeUInt32(271360L);
            writer.writeUInt32(17408L);
            writer.writeUInt32(241536L);
            writer.writeUInt32(0L);
            writer.writeUInt64(0L);
            writer.writeUInt64(0L);
        }
        writer.writeByte((byte) 0x2);
        writer.writeByte((byte) 0x0);
        writer.writeUInt16(0x0);
    }

    /**
     * Lays down the header from offset 0 in the order readHeader parses it: magic, zero partial
     * CRC, magicClient 19795, version, clientVersion 19, two platform bytes and eight zero bytes.
     * Id fields, unique, 32 node counters and the root info follow, then 256 bytes of 0xFF,
     * sentinel and crypt method.
     */
    private void writeHeader(int mode) {
        int dwReserved2;

        if (writer.getBaseStream().getPosition() != 0L) {
            writer.seek(0, 0);
        }

        // PST header
        writer.writeInt32(1313096225);
        writer.writeInt32(0x00000000);
        writer.writeUInt16(19795);
        writer.writeUInt16((mode == 0) ? 23 : 15);
        writer.writeUInt16(19);
        writer.writeByte((byte) 0x01);
        writer.writeByte((byte) 0x01);
        writer.writeUInt64(0L);
        // When the format type is 0, readHeader reads these as unusedBid and nextPageId (2);
        // otherwise it reads them as nextBid (4) and nextPageId (2).
        if (mode == 0) {
            writer.writeUInt64(4294967300L);
            writer.writeUInt64(2L);
        } else {
            writer.writeUInt32(4L);
            writer.writeUInt32(2L);
        }

        writer.writeInt32(0x0);
        // These 32 values are the node counters readHeader loads: indexes 3, 4 and 8 get their own
        // start values, and every other index gets 0x400.
        for (int i = 0; i < 0x20; i++) {
            switch (i) {
                case 0x03:
                    dwReserved2 = 0x00004000;
                    writer.writeInt32(dwReserved2);
                    break;
                case 0x04:
                    dwReserved2 = 0x00010000;
                    writer.writeInt32(dwReserved2);
                    break;
                case 0x08:
                    dwReserved2 = 0x00008000;
                    writer.writeInt32(dwReserved2);
                    break;
                default:
                    dwReserved2 = 0x00000400;
                    writer.writeInt32(dwReserved2);
                    break;
            }
        }

        if (mode == 0) {
            writer.writeInt64(0L);
        }

        writeAmapHeader(mode);

        if (mode == 0) {
            writer.writeInt32(0x0);
        }

        for (int i = 0; i < 64; i++) {
            writer.writeUInt32(4294967295L);
        }
        // Read back as sentinel, and the next byte as cryptMethod. A new file therefore starts
        // with cryptMethod 1, so writeBlockData permutes its data blocks.
        writer.writeByte((byte) 0x80);
        writer.writeByte((byte) 0x01);
        writer.writeUInt16(0x0);

        // For format type 0 this 8-byte value is read back as nextBid, so the first writeBlock
        // call gets id 4 and the first writeNode call id 6.
        if (mode == 0) {
            writer.writeUInt64(4L);
            writer.writeInt32(0x0);
        } else {
            writer.writeInt64(0L);
            writer.writeInt32(0x0);
        }

        for (int i = 0; i < 9; i++) {
            writer.writeInt32(0x0);
        }
    }

    /**
     * Parses the header from the current position. The format type, queried once the first fields
     * are set, decides how wide ids and offsets are and where nextBid sits.
     */
    private PstHeader readHeader() {
        PstHeader h = new PstHeader();

        h.setMagic(reader.readUInt32());
        h.setPartialCrc(reader.readUInt32());
        h.setMagicClient(reader.readUInt16());
        h.setVersion(reader.readUInt16());
        h.setClientVersion(reader.readUInt16());
        h.setPlatformCreate(reader.readByte());
        h.setPlatformAccess(reader.readByte());

        reader.readUInt32();
        reader.readUInt32();

        // Format 0 reads unusedBid here and nextBid further down as 8 bytes; other formats read a
        // 4-byte nextBid here.
        if (h.getFormatType() == 0) {
            h.setUnusedBid(reader.readUInt64());
        } else {
            h.setNextBid(reader.readUInt32());
        }

        h.setNextPageId((h.getFormatType() == 0) ? reader.readUInt64()
                : (reader.readUInt32() & 0xffffffffL));
        h.setUnique(reader.readUInt32());
        h.setNodeCounters(new long[32]);
        // Node counters, indexed by node type in incrementNodeCount and newNodeId.
        for (int i = 0; i < 32; i++) {
            h.getNodeCounters()[i] = reader.readUInt32();
        }

        // Format 0 skips 8 bytes before the root info and reads an align field after it; both
        // formats then skip 256 bytes before sentinel and crypt method.
        if (h.getFormatType() == 0) {
            reader.readUInt64();
            h.setRoot(readRootInfo(h.getFormatType()));
            h.setAlign(reader.readUInt32());
            reader.readBytes(128);
            reader.readBytes(128);
            h.setSentinel(reader.readByte());
            h.setCryptMethod((int) (reader.readByte() & 0xFF));
            reader.readUInt16();
            h.setNextBid(reader.readUInt64());
            h.setFullCrc(reader.readUInt32());
            reader.readBytes(3);
            reader.readByte();
            reader.readBytes(32);
        } else {
            h.setRoot(readRootInfo(h.getFormatType()));
            reader.readBytes(128);
            reader.readBytes(128);
            h.setSentinel(reader.readByte());
            h.setCryptMethod((int) (reader.readByte() & 0xFF));
            reader.readUInt16();
            reader.readUInt16();

            reader.readBytes(8);

            reader.readUInt32();

            reader.readBytes(3);
            reader.readByte();
            reader.readBytes(32);
        }

        // Position to restore after the CRC check
        long afterReadPosition = reader.getBaseStream().getPosition();

        if (h.validateCrc(reader) != true) {
            throw new com.aspose.email.system.exceptions.Exception(
                    "Header CRC is not valid !");
        }

        // Leaves the stream just past the header, however far validateCrc read.
        reader.getBaseStream().seek(afterReadPosition, 0);

        return h;
    }

    private BlockRef readRef() {
        long bid = readBlockId();
        return new BlockRef(bid, header.getFormatType());
    }

    /**
     * Ids are 8 bytes in format 0; otherwise they are 4 bytes, zero-extended.
     */
    private long readBlockId() {
        return (header.getFormatType() == 0) ? reader
                .readUInt64()
                : (reader.readUInt32() & 0xffffffffL);
    }

    /**
     * cryptMethod receives the header's format type; 0 selects 8-byte fields and anything else
     * 4-byte ones. The stream positions of AmapFree and amapValid are recorded, and each tree
     * reference is read as id then offset.
     */
    private FileTimeRecord readRootInfo(int cryptMethod) {
        FileTimeRecord ri = new FileTimeRecord();
        reader.readUInt32();
        ri.setFileEof((cryptMethod == 0)
                ? reader.readUInt64()
                : (reader.readUInt32() & 0xffffffffL));
        ri.setAmapLast((cryptMethod == 0)
                ? reader.readUInt64()
                : (reader.readUInt32() & 0xffffffffL));
        ri.setAmapFreePosition(reader.getBaseStream().getPosition());
        ri.setAmapFree((cryptMethod == 0)
                ? reader.readUInt64()
                : (reader.readUInt32() & 0xffffffffL));
        ri.setPmapFree((cryptMethod == 0)
                ? reader.readUInt64()
                : (reader.readUInt32() & 0xffffffffL));

        long bref_ibBref1 = (cryptMethod == 0) ? reader
                .readUInt64() : (reader.readUInt32() & 0xffffffffL);
        long bref_cb1 = (cryptMethod == 0) ? reader
                .readInt64() : reader.readInt32();
        ri.setNbtRef(new BlockHandle(bref_ibBref1, bref_cb1,
                cryptMethod));

        long bref_ibBref = (cryptMethod == 0) ? reader
                .readUInt64() : (reader.readUInt32() & 0xffffffffL);
        long bref_cb = (cryptMethod == 0) ? reader
                .readInt64() : reader.readInt32();
        ri.setBbtRef(new BlockHandle(bref_ibBref, bref_cb,
                cryptMethod));
        ri.setAmapValidPosition(reader.getBaseStream().getPosition());
        ri.setAmapValid(reader.readByte() & 0xFF);

        reader.readByte();
        reader.readUInt16();
        return ri;
    }

    /**
     * Trailer of a 512-byte page: type, repeated type, signature, then the CRC before the id in
     * format 0 and the id before the CRC otherwise.
     */
    private PageTrailer readPageTrailer() {
        PageTrailer pt = new PageTrailer();
        pt.setType((int) (reader.readByte() & 0xFF));
        pt.setTypeRepeat((int) (reader.readByte() & 0xFF));
        pt.setSignature(reader.readUInt16());
        if (header.getFormatType() == 0) {
            pt.setCrc(reader.readUInt32());
            pt.setBlockRef(readRef());
        } else {
            pt.setBlockRef(readRef());
            pt.setCrc(reader.readUInt32());
        }
        return pt;
    }

    /**
     * Block trailer: two 16-bit fields, then a 4-byte value and the block id, in the opposite
     * order for formats other than 0. writeNode and writeBlockData store the CRC in the 4-byte
     * slot.
     */
    private BlockTrailer readNodeTrailer() {
        int dwReserved1 = reader.readUInt16();
        int cb = reader.readUInt16();
        long nid = 0;
        BlockRef bid = null;
        if (header.getFormatType() == 0) {
            nid = reader.readUInt32();
            bid = readRef();
        } else {
            bid = readRef();
            nid = reader.readUInt32();
        }
        return new BlockTrailer(dwReserved1, cb, nid, bid);
    }

    /**
     * Expects the stream at the block offset (readBlock seeks there), so the relative seek moves
     * by zero. Data is decoded with the inverse of writeBlockData's encoding. Padding brings size
     * plus trailer (16 or 12 bytes) to a multiple of 64: size 100 in format 0 gives 116, so 12
     * bytes are read; size 48 gives 64, so none are read and rgbAligned stays null.
     */
    private DataBlock readDataBlock(BbtEntry entry) {
        long blockStartPos = entry.getBlockHandle().getOffset() - reader.getBaseStream().getPosition();
        reader.getBaseStream().seek(blockStartPos, 1);
        byte[] bytes = reader.readBytes(entry.getSize() & 0x0000FFFF);
        if (header.getCryptMethod() == 1) {
            HashUtil.permute(bytes, false);
        } else if (header.getCryptMethod() == 2) {
            HashUtil.cyclic(bytes, entry.getBlockHandle().getBlockRef().getId()
                    & 0xffffffffL);
        }

        byte[] rgbAligned = null;
        int PAD = (getFormatType() == 0) ? 16
                : 12;

        if (((entry.getSize() & 0x0000FFFF) + PAD) % 64 != 0) {
            rgbAligned = reader
                    .readBytes((((((entry.getSize() & 0x0000FFFF) + PAD) / 64) + 1) * 64)
                            - ((entry.getSize() & 0x0000FFFF) + PAD));
        }

        BlockTrailer trailer = readNodeTrailer();

        return new DataBlock(bytes, rgbAligned, trailer);
    }

    /**
     * Reads a kind 1 block as writeNode lays it out: kind, level, entry count, total size, one id
     * per entry, then padding and trailer. The padding follows readDataBlock's rule.
     */
    private XBlock readNodeBlock(BbtEntry entry) {
        reader.getBaseStream().seek(entry.getBlockHandle().getOffset(), 0);

        XBlock block = new XBlock();
        block.setBlockType(reader.readByte());
        block.setLevel(reader.readByte());
        block.setEntryCount(reader.readUInt16());
        block.setTotalSize(reader.readUInt32());

        for (int i = 0; i < (block.getEntryCount() & 0xFFFF); i++) {
            block.getBlockRefs().addItem(new BlockRef(readBlockId(),
                    header.getFormatType()));
        }

        int PAD = (getFormatType() == 0) ? 16 : 12;
        if (((entry.getSize() & 0x0000FFFF) + PAD) % 64 != 0) {
            block.setPadding(reader.readBytes((((((entry.getSize() & 0x0000FFFF) + PAD) / 64) + 1) * 64)
                    - ((entry.getSize() & 0x0000FFFF) + PAD)));
        }

        block.setTrailer(readNodeTrailer());
        return block;
    }

    /**
     * Same layout and padding rule as readNodeBlock, for the blocks readBlock routes here by their
     * first two bytes.
     */
    private XXBlock readTableBlock(BbtEntry entry) {
        reader.getBaseStream().seek(entry.getBlockHandle().getOffset(), 0);
        XXBlock block = new XXBlock();
        block.setBlockType(reader.readByte());
        block.setLevel(reader.readByte());
        block.setEntryCount(reader.readUInt16());
        block.setTotalSize(reader.readUInt32());

        for (int i = 0; i < (block.getEntryCount() & 0xFFFF); i++) {
            block.getBlockRefs().addItem(new BlockRef(readBlockId(),
                    header.getFormatType()));
        }

        int PAD = (getFormatType() == 0) ? 16 : 12;
        if (((entry.getSize() & 0x0000FFFF) + PAD) % 64 != 0) {
            block.setPadding(reader.readBytes((((((entry.getSize() & 0x0000FFFF) + PAD) / 64) + 1) * 64)
                    - ((entry.getSize() & 0x0000FFFF) + PAD)));
        }

        block.setTrailer(readNodeTrailer());
        return block;
    }

    /**
     * One subnode entry: a 4-byte key, 4 reserved bytes in format 0, then the data and subnode
     * block ids.
     */
    private SubnodeLeafEntry readRefTriple() {
        long dwKey1 = reader.readUInt32();

        if (header.getFormatType() == 0) {
            reader.readUInt32();// reserved
        }

        long bidData = readBlockId();
        long bidSub = readBlockId();

        return new SubnodeLeafEntry(dwKey1, bidData, bidSub,
                header.getFormatType());
    }

    /**
     * The 4 reserved bytes come after the count in format 0 and after the entries in format 1.
     */
    private SubnodeLeafBlock readListBlock(BbtEntry entry) {
        reader.getBaseStream().seek(entry.getBlockHandle().getOffset(), 0);

        SubnodeLeafBlock block = new SubnodeLeafBlock();
        block.setBlockType(reader.readByte());
        block.setLevel(reader.readByte());
        block.setEntryCount(reader.readUInt16());// number of entries
        if (header.getFormatType() == 0) {
            reader.readUInt32();// reserved
        }
        for (int i = 0; i < (block.getEntryCount() & 0xFFFF); i++) {
            block.addEntry(readRefTriple());
        }

        if (header.getFormatType() == 1) {
            reader.readUInt32();// reserved
        }
        int PAD = (getFormatType() == 0) ? 16 : 12;
        if (((entry.getSize() & 0x0000FFFF) + PAD) % 64 != 0) {
            block.setPadding(reader.readBytes((((((entry.getSize() & 0x0000FFFF) + PAD) / 64) + 1) * 64)
                    - ((entry.getSize() & 0x0000FFFF) + PAD)));
        }
        block.setTrailer(readNodeTrailer());
        return block;
    }

    /**
     * Format 0 stores key, 4 reserved bytes, then an 8-byte reference; otherwise a 4-byte
     * reference comes before the key.
     */
    private PairRef readPairRef() {
        long dwKey;
        long bref_ibBref;

        if (header.getFormatType() == 0) {
            dwKey = reader.readUInt32();
            reader.readUInt32();// reserved
            bref_ibBref = reader.readUInt64();
        } else {
            bref_ibBref = reader.readUInt32()
                    & 0xffffffffL;
            dwKey = reader.readUInt32();
        }

        return new PairRef(dwKey, bref_ibBref,
                header.getFormatType());
    }

    /**
     * Unlike readListBlock, the 4 reserved bytes after the count are read in every format.
     */
    private PairIndexNode readIndexBlock(BbtEntry entry) {
        reader.getBaseStream().seek(entry.getBlockHandle().getOffset(), 0);

        PairIndexNode block = new PairIndexNode();
        block.setBlockType(reader.readByte());
        block.setLevel(reader.readByte());
        block.setEntryCount(reader.readUInt16());// number of entries
        reader.readUInt32();// reserved
        for (int i = 0; i < (block.getEntryCount() & 0xFFFF); i++) {
            block.getEntries().addItem(readPairRef());
        }

        int PAD = (getFormatType() == 0) ? 16 : 12;
        if (((entry.getSize() & 0x0000FFFF) + PAD) % 64 != 0) {
            block.setPadding(reader.readBytes((((((entry.getSize() & 0x0000FFFF) + PAD) / 64) + 1) * 64)
                    - ((entry.getSize() & 0x0000FFFF) + PAD)));
        }

        block.setTrailer(readNodeTrailer());
        return block;
    }

    /**
     * Writes with the current nextBid without advancing it; writeBlock advances it afterwards.
     */
    private void writeBlockAt(byte[] bytes, long newBlockStart,
            boolean flag) {
        writeBlockData(
                bytes,
                new BlockHandle(header.getNextBid(),
                        newBlockStart, header.getFormatType()), flag);
    }

    /**
     * Unsigned 8-byte value in format 0, 4-byte otherwise. writeIntOffset is the signed form the
     * allocator uses for page trailers.
     */
    private void writeOffset(long dwVal) {
        if (header.getFormatType() == 0) {
            writer.writeUInt64(dwVal);
        } else {
            writer.writeUInt32(dwVal);
        }
    }

    private void writeIntOffset(long dwVal) {
        if (header.getFormatType() == 0) {
            writer.writeInt64(dwVal);
        } else {
            writer.writeInt32((int) dwVal);
        }
    }

    /**
     * Writes id then offset: 16 bytes in format 0, otherwise 8, with both truncated to int.
     */
    private void writeRef(BlockHandle bref) {
        if (header.getFormatType() == 0) {
            writer.writeUInt64(bref.getBlockRef().getId());
            writer.writeInt64(bref.getOffset());
        } else {
            writer.writeInt32((int) bref.getBlockRef().getId());
            writer.writeInt32((int) bref.getOffset());
        }
    }

    /**
     * Block ids advance in steps of 4. From 4, writeBlock hands out 4, 8, 12, while writeNode adds
     * 2 to the current value.
     */
    private void advanceOffset() {
        header.setNextBid(header.getNextBid() + 4L);
    }

    /**
     * Tracks used space with bitmap pages, one per 253952-byte extent, with page n at 17408 + n *
     * 253952. Only currentPage is held in memory, and switching pages saves the old one first. A
     * bitmap byte stands for 512 bytes and a bit for 64. blockPos is taken from the trailer's
     * reference, which the page writers fill with the page's file position.
     */
    private static class AmapAllocator {
        private final BinaryReader reader;
        private final BinaryWriter writer;
        private final PstFile owner;
        /**
         * Bitmap page most recently loaded; allocations search it first.
         */
        private AmapPage currentPage;
        /**
         * Number of extents below file EOF; extendFile adds one at a time.
         */
        private long pageCount;

        public AmapAllocator(PstFile pst) {
            this.owner = pst;
            this.reader = pst.getReader();
            this.writer = pst.getWriter();

            // With file EOF 271360, as in a new mode 0 file, (271360 - 17408) / 253952 gives 1
            // page, so page 0 is loaded. Below 17408 + 253952 the count is 0, no page is loaded
            // and allocate throws.
            pageCount = (owner.header.getRoot().getFileEof() - 17408L)
                    / 253952L;
            if (pageCount > 0L) {
                currentPage = loadAmapPage(pageCount - 1L);
            }
        }

        /**
         * Fails unless the amapValid value read at open is non-zero and a page is loaded. The
         * on-disk marker is set to 0 before the bitmap changes and back to 2 only when a page is
         * saved, so it reads 0 from the first allocation until then. AmapFree drops by the
         * requested size.
         */
        long allocate(int size) {
            if (owner.header.getRoot().getAmapValid() == 0) {
                throw new com.aspose.email.system.exceptions.Exception(
                        "Impossible to perform the operation");
            }

            if (currentPage == null) {
                throw new com.aspose.email.system.exceptions.Exception(
                        "Impossible to perform the operation");
            }

            writePageMarker(0);
            long free = allocateInPage(size);
            owner.header.getRoot().setAmapFree(
                    owner.header.getRoot().getAmapFree() - size);

            return free;
        }

        /**
         * Clears size / 64 bits starting at the bit for offset. Offset 17408 + 253952 + 640 lies
         * in page 1 (compOffset 271360) at bit 10, and size 128 clears bits 10 and 11. Another
         * page is loaded only after the current one is saved; a size below 64 clears nothing.
         */
        void free(int size, long offset) {
            long pageOffset = (offset - 17408L) / 253952L;
            long compOffset = 17408L + (pageOffset * 253952L);

            if (currentPage.getPageIndex() != pageOffset) {
                savePage(currentPage);
                currentPage = loadAmapPage(pageOffset);
            }

            int bytePosition = (int) (offset - compOffset) / 64;
            int bytesNeeded = size / 64;

            for (int i = 0; i < bytesNeeded; i++) {
                currentPage.setBit(bytePosition + i, false);
            }

            owner.header.getRoot()
                    .setAmapFree(owner.header.getRoot().getAmapFree() + size);
        }

        /**
         * Appends one extent at the stream end, which is expected to equal file EOF. Its first 512
         * bytes are a type 132 bitmap with extraPages leading bytes set. Slots divisible by 8 add
         * a type 131 page, slots 128 + 496k a type 130 page, and slots 8192 + 31744k a type 133
         * page instead of the 130. Zeros fill the rest: slot 1 gets one page and 253440 zeros, so
         * EOF grows by 253952.
         */
        void extendFile() {
            long offset = owner.header.getRoot().getFileEof();
            int pageSlot = (int) pageCount;

            int extraPages = 1;
            boolean isEnd = false;

            if (pageSlot % 8 == 0) {
                extraPages++;
            }
            if (pageSlot == 128
                    || (pageSlot - 128) % 496 == 0) {
                extraPages++;
            }
            if (pageSlot == 8192
                    || (pageSlot - 8192) % 31744 == 0) {
                extraPages++;
                isEnd = true;
            }

            writer.seek(0, 2);
            writeFreeMarks(offset, extraPages, 132);
            if (extraPages > 1) {
                writeFreeMarks(writer.getBaseStream().getPosition(),
                        496, 131);
            }
            if (!isEnd && extraPages > 2) {
                writeFreeMarks(writer.getBaseStream().getPosition(),
                        496, 130);
            }
            if (isEnd) {
                writeFreeMarks(writer.getBaseStream().getPosition(),
                        496, 133);
            }

            byte[] pageBytes = new byte[253952 - (extraPages * 512)];
            writer.write(pageBytes);

            // EOF, last bitmap page and free count change in memory only; writeRootPointers stores
            // them in the file.
            owner.header.getRoot().setFileEof(writer.getBaseStream().getPosition());
            owner.header.getRoot().setAmapLast(offset);
            owner.header.getRoot().setAmapFree(
                    owner.header.getRoot().getAmapFree() + pageBytes.length);
            owner.header.getRoot().setPmapFree(0L);
            writer.flush();
        }

        /**
         * Reads page n's 496 bitmap bytes and its trailer; format 1 pages start with 4 extra
         * bytes, which are skipped.
         */
        AmapPage loadAmapPage(long pageOffset) {
            reader.getBaseStream().seek(
                    17408L + (pageOffset * 253952L), 0);
            if (owner.header.getFormatType() == 1) {
                reader.readUInt32();
            }

            byte[] bytes = reader.readBytes(496);
            PageTrailer trailer = owner.readPageTrailer();

            return new AmapPage(bytes, trailer, pageOffset);
        }

        /**
         * First-fit search in one page. A 512-byte request takes the first clear byte from 1 to
         * 495 and sets it to 0xFF; byte 0 is the slot of the bitmap page itself. Other sizes need
         * a run of size / 64 clear bits from bit 8 on: for 128 bytes, clear bits 19 and 20 end the
         * run at j = 20, so both are set and blockPos + 1216 is returned. -1 means no room.
         */
        private long findFreeSpace(AmapPage amap, int size) {
            long blockPos = amap.getTrailer().getBlockRef().getValue();

            if (size == 512) {
                for (int j = 1; j < 496; j++) {
                    if (amap.getBits()[j] == 0) {
                        amap.getBits()[j] = (byte) -1;
                        return blockPos + j * 512;
                    }
                }
            } else {
                int bytesNeeded = size / 64;

                int bytesFree = 0;
                for (int j = 8; j < 3968; j++) {
                    if (amap.getBit(j) != true) {
                        bytesFree++;
                    } else {
                        bytesFree = 0;
                    }
                    if (bytesFree == bytesNeeded) {
                        int freeStartBit = j - (bytesNeeded - 1);
                        for (int bi = 0; bi < bytesNeeded; bi++) {
                            amap.setBit(freeStartBit + bi, true);
                        }
                        return blockPos + freeStartBit * 64;
                    }
                }
            }
            return -1L;
        }

        /**
         * Tries the current page, then saves it and tries each later page in turn; pages before
         * the current one are not searched. Failing that, it appends an extent and retries. The
         * retry finds the current page still full and moves on to the new one.
         */
        private long allocateInPage(int size) {
            long free = findFreeSpace(currentPage, size);
            if (free != -1L) {
                return free;
            }

            savePage(currentPage);

            while (currentPage.getPageIndex() + 1L < pageCount) {
                currentPage = loadAmapPage(currentPage.getPageIndex() + 1L);
                free = findFreeSpace(currentPage, size);
                if (free != -1L) {
                    return free;
                }
            }

            extendFile();
            pageCount += 1L;

            return allocateInPage(size);
        }

        private void savePage(AmapPage amap) {
            writePageBlock(amap.getTrailer().getBlockRef().getValue(),
                    amap.getBits(), amap.getTrailer());
        }

        /**
         * Saves only currentPage; earlier pages were saved when the allocator left them.
         */
        void flush() {
            savePage(currentPage);
        }

        /**
         * Rewrites the page only when the bitmap's CRC differs from the trailer's, so an unchanged
         * page costs no write. Format 1 pages are written 4 bytes in, past their prefix. The
         * marker is set to 2 in every case.
         */
        private void writePageBlock(long blockPos, byte[] bytes,
                PageTrailer pt) {
            long dwCRC = HashUtil.crc(bytes);
            if (dwCRC != pt.getCrc()) {
                pt.setCrc(dwCRC);
                writer.getBaseStream().seek(blockPos + (owner.header.getFormatType() == 1 ? 4 : 0), 0);
                writer.write(bytes);
                writer.writeByte((byte) pt.getType());
                writer.writeByte((byte) pt.getType());
                writer.writeUInt16(pt.getSignature());
                if (owner.header.getFormatType() == 0) {
                    writer.writeUInt32(pt.getCrc());
                    writer.writeUInt64(pt.getBlockRef().getId());
                } else {
                    writer.writeInt32((int) pt.getBlockRef().getId());
                    writer.writeUInt32(pt.getCrc());
                }
                writer.flush();
            }
            writePageMarker(2);
        }

        /**
         * Writes the state byte at the header's amapValid position: 0 when an allocation starts, 2
         * when a page is saved.
         */
        private void writePageMarker(int state) {
            writer.getBaseStream().seek(owner.header.getAmapValidOffset(), 0);
            writer.writeByte((byte) state);
            writer.flush();
        }

        /**
         * Builds a bitmap with its first freeBytes bytes set to 0xFF (at most 496), prefixes four
         * zero bytes in format 1, and writes it at the current position. Its trailer records
         * writePos.
         */
        private void writeFreeMarks(long writePos, int freeBytes,
                int pageType) {
            byte[] rgbFill = new byte[496];
            for (int i = 0; i < freeBytes; i++) {
                rgbFill[i] = (byte) 0xFF;
            }
            if (owner.getFormatType() == 1) {
                byte[] crcbuf = new byte[4];
                rgbFill = HashUtil.concat(crcbuf, rgbFill);
            }
            long pageCrc = HashUtil.crc(rgbFill);
            writer.write(rgbFill);
            writer.writeByte((byte) pageType);
            writer.writeByte((byte) pageType);
            writer.writeUInt16(0);
            if (owner.getFormatType() == 0) {
                writer.writeUInt32(pageCrc);
                owner.writeIntOffset(writePos);
            } else {
                owner.writeIntOffset(writePos);
                writer.writeUInt32(pageCrc);
            }
        }
    }

    /**
     * Copy-on-write B-tree over 512-byte pages. A change first collects the pages on the path from
     * root to the target leaf, keyed by level so that level 0 is the leaf. It edits them
     * bottom-up, writes each edited page to a new slot and repoints the parent entry at it.
     * Offsets of replaced pages wait in pendingBlocks until commit frees them and stores the new
     * root in the header.
     */
    private static class PageTree {
        private final BinaryReader reader;
        private final BinaryWriter writer;
        private final PstFile owner;

        /**
         * Old page offsets are freed only at commit, so allocate cannot hand them out again before
         * then.
         */
        private final List<Long> pendingBlocks = new List<Long>();

        /**
         * Cached root page; every change ends by reading the new root back, which also validates
         * it.
         */
        private BTreePage rootPage;
        private BlockHandle rootRef;

        /**
         * Builds a new empty tree; rootBref is the page type (128 for the block tree, 129 for the
         * node tree).
         */
        public PageTree(PstFile pst, int rootBref) {
            this.owner = pst;

            this.reader = pst.getReader();
            this.writer = pst.getWriter();
            createRoot(rootBref);
        }

        /**
         * Opens an existing tree from the root handle stored in the header.
         */
        public PageTree(PstFile pst, BlockHandle rootBref) {
            this.owner = pst;

            this.reader = pst.getReader();
            this.writer = pst.getWriter();
            this.rootRef = rootBref;
            rootPage = readPage(rootRef);
        }

        public BlockEntry findEntry(long searchKey) {
            return findEntryInPage(rootPage, searchKey);
        }

        /**
         * Deletes the entry with this key from its leaf and rewrites the path, dropping pages that
         * become empty.
         */
        public void removeEntry(long entryKey) {
            rewritePages(collectPages(entryKey), entryKey);
        }

        /**
         * Inserts bottom-up. If the leaf has room, the entry goes in sorted and each higher page
         * only has its child pointer updated. If a page is full, the entry is added in order, the
         * entries are split into a lower and an upper page, and an IndexEntry for the upper page
         * is carried to the next level.
         */
        public void insertEntry(BlockEntry entry) {
            Dictionary<Byte, BTreePage> pages = collectPages(entry.getKey());
            boolean newEntry = false;
            BlockHandle currentBref = null;
            BlockHandle previousBref = null;
            BlockRef searchKey = null;
            // maxEntries holds the root page's trailer type; it is passed as BTreePage's first
            // argument, where createRoot and readPage pass the page type.
            int maxEntries = rootPage.getTrailer().getType();
            BlockEntry rootEntry = null;

            IndexEntry indexEntry;
            BTreePage lowerPage;
            BTreePage upperPage;
            BTreePage newRootPage;
            for (byte level = 0; (level & 0xff) < pages.size(); level++) {
                if (level == 0) {
                    rootEntry = entry;
                }
                // newEntry becomes true once the entry was placed without a split; above that
                // level only the pointer to the rewritten child changes.
                if (newEntry) {
                    for (int ei = 0; ei < (pages.get_Item(level).getEntryCount() & 0xff); ei++) {
                        // The parent entry is found by the old child's page id, which searchKey
                        // took from the child's trailer.
                        if (((IndexEntry) pages.get_Item(level).getEntries()
                                .get_Item(ei)).getBlockHandle().getBlockRef().getValue() == searchKey
                                .getValue()) {
                            indexEntry = (IndexEntry) pages
                                    .get_Item(level).getEntries().get_Item(ei);
                            indexEntry.setBlockHandle(currentBref);
                            break;
                        }
                    }

                    currentBref = writePage(pages.get_Item(level));
                    pendingBlocks.addItem(pages.get_Item(level)
                            .getBlockHandle().getOffset());
                } else {
                    // After a split, the entry that pointed at the old child is repointed at the
                    // lower half before the carried entry for the upper half is inserted.
                    if (previousBref != null) {
                        for (int ei = 0; ei < (pages.get_Item(level).getEntryCount() & 0xff); ei++) {
                            if (((IndexEntry) pages.get_Item(level).getEntries()
                                    .get_Item(ei)).getBlockHandle().getBlockRef().getValue() == searchKey
                                    .getValue()) {
                                indexEntry = (IndexEntry) pages
                                        .get_Item(level).getEntries().get_Item(ei);
                                indexEntry.setBlockHandle(currentBref);
                                break;
                            }
                        }
                    }

                    if (!(newEntry = insertIntoPage(pages.get_Item(level), rootEntry))) {
                        // the page is full: insert, then split it in two
                        int beforePos = 0;
                        // Sorted insertion into a full page: the entry goes before the first
                        // larger key, or at the end if none is larger.
                        for (int p = 0; p < (pages.get_Item(level).getMaxEntries() & 0xff); p++) {
                            BlockEntry be = pages.get_Item(level).getEntries()
                                    .get_Item(p);
                            if (be.getKey() > rootEntry.getKey()) {
                                pages.get_Item(level).getEntries()
                                        .insertItem(p, rootEntry);
                                beforePos = 1;
                                break;
                            }
                        }
                        if (beforePos == 0) {
                            pages.get_Item(level).getEntries()
                                    .addItem(rootEntry);
                        }

                        lowerPage = new BTreePage(maxEntries, level,
                                owner.getFormatType());
                        upperPage = new BTreePage(maxEntries, level,
                                owner.getFormatType());

                        // The split point is getEntryCount / 2. Leaf keys 10, 20, 30, 40 plus 25
                        // give 10, 20 and 25, 30, 40 whether the count reads 4 or 5, and 25 is
                        // carried up.
                        for (int i = 0; i < pages.get_Item(level).getEntries().size(); i++) {
                            if (i < (pages.get_Item(level).getEntryCount() & 0xff) / 2) {
                                lowerPage.getEntries()
                                        .addItem(pages.get_Item(level).getEntries()
                                                .get_Item(i));
                            } else {
                                upperPage.getEntries()
                                        .addItem(pages.get_Item(level).getEntries()
                                                .get_Item(i));
                            }
                        }

                        currentBref = writePage(lowerPage);
                        pendingBlocks.addItem(pages.get_Item(level)
                                .getBlockHandle().getOffset());
                        previousBref = writePage(upperPage);
                        rootEntry = new IndexEntry(((BlockEntry) upperPage.getEntries()
                                .get_Item(0)).getKey(), previousBref);

                        // check if at the root level
                        if (level != 0 && level == (byte) (pages.size() - 1)) {
                            // Only a split of the highest collected page, and only when that page
                            // is not a leaf, grows the tree. The new root's two entries are keyed
                            // by the old page's first key and by the carried key.
                            newRootPage = new BTreePage(maxEntries,
                                    (byte) ((level & 0xff) + 1),
                                    owner.getFormatType());
                            newRootPage
                                    .getEntries()
                                    .addItem(
                                            new IndexEntry(
                                                    ((BlockEntry) pages
                                                            .get_Item(level)
                                                            .getEntries().get_Item(0))
                                                            .getKey(), currentBref));
                            newRootPage.getEntries().addItem(rootEntry);
                            currentBref = writePage(newRootPage);
                        }

                    } else {
                        currentBref = writePage(pages.get_Item(level));
                        pendingBlocks.addItem(pages.get_Item(level)
                                .getBlockHandle().getOffset());
                    }
                }

                // Page id of this level's old page, used to find its entry one level up.
                searchKey = pages.get_Item(level).getTrailer().getBlockRef();
            }
            // The last page written is the new root; reading it back checks it and refreshes the
            // cache.
            rootRef = currentBref;
            rootPage = readPage(rootRef);
        }

        /**
         * Replaces the leaf entry that has the same key (the key itself stays) and rewrites every
         * page on the path, repointing each parent. If the key is not found, the leaf keeps its
         * contents but is still rewritten.
         */
        public void updateEntry(BlockEntry entry) {
            BlockEntry rootEntry = entry;
            BlockEntry searchEntry = null;

            Dictionary<Byte, BTreePage> pages = collectPages(entry.getKey());

            BlockRef searchKey = null;
            BlockHandle currentRef = null;

            for (byte level = 0; (level & 0xff) < pages.size(); level++) {
                if (level == 0) {
                    for (int ei = 0; ei < (pages.get_Item(level).getEntryCount() & 0xff); ei++) {
                        if (pages.get_Item(level).getEntries()
                                .get_Item(ei).getKey() == entry.getKey()) {
                            pages.get_Item(level).getEntries()
                                    .set_Item(ei, rootEntry);
                            break;
                        }
                    }
                } else {
                    for (int ei = 0; ei < (pages.get_Item(level).getEntryCount() & 0xff); ei++) {
                        if (((IndexEntry) pages.get_Item(level).getEntries()
                                .get_Item(ei)).getBlockHandle().getBlockRef().getValue() == searchKey
                                .getValue()) {
                            searchEntry = pages.get_Item(level).getEntries()
                                    .get_Item(ei);
                            ((IndexEntry) searchEntry)
                                    .setBlockHandle(currentRef);
                            break;
                        }
                    }
                }

                // Both the id match one level up and the pending free use the handle this page was
                // read from.
                searchKey = pages.get_Item(level).getBlockHandle().getBlockRef();
                currentRef = writePage(pages.get_Item(level));
                pendingBlocks.addItem(pages.get_Item(level)
                        .getBlockHandle().getOffset());
            }
            rootRef = currentRef;
            rootPage = readPage(rootRef);
        }

        /**
         * Frees each replaced page as 512 bytes, then records the root in the header's node or
         * block tree slot according to the root page type. The file header itself changes only
         * when writeRootPointers runs.
         */
        public void commit() {
            for (long bref : pendingBlocks) {
                owner.allocator.free(512, bref);
            }

            pendingBlocks.clear();
            setRootRef(rootRef);
        }

        /**
         * Visits every page of the tree, not just one path.
         */
        public List<NbtEntry> searchEntries(NodeId nodeIdToMatch,
                short typeToMatch) {
            List<NbtEntry> entries = new List<NbtEntry>();

            searchPage(rootPage, nodeIdToMatch, typeToMatch, entries);

            return entries;
        }

        /**
         * Picks the entry whose start key equals searchKey, else the one with the largest start
         * key below it. With start keys 4, 100 and 200, key 150 selects 100 and key 3 selects
         * none.
         */
        private static IndexEntry findChildEntry(BTreePage currentPage,
                long searchKey) {
            IndexEntry childEntry = null;
            for (BlockEntry entry : currentPage
                    .getEntries()) {
                IndexEntry curEntry = (IndexEntry) entry;
                // exact match, return it
                if (curEntry.getStartKey() == searchKey) {
                    childEntry = curEntry;
                    break;
                }

                // this is a better match, update the return value
                if (curEntry.getStartKey() < searchKey) {
                    // no match so far or better match than last time
                    if ((childEntry != null)
                            && (curEntry.getStartKey() > childEntry.getStartKey())) {
                        childEntry = curEntry;
                    } else if (childEntry == null) {// first match
                        childEntry = curEntry;
                    }
                }
            }
            return childEntry;
        }

        /**
         * Returns false when the page is full. Otherwise it inserts before the first larger key,
         * so keys stay ascending and an equal key goes after existing ones: 10, 20, 30 plus 20
         * becomes 10, 20, 20, 30.
         */
        private boolean insertIntoPage(BTreePage page, BlockEntry entry) {
            if (page.getEntryCount() == page.getMaxEntries()) {
                return false;
            }
            for (int i = 0; i < (page.getEntryCount() & 0xff); i++) {
                if (page.getEntries().get_Item(i).getKey() > entry
                        .getKey()) {
                    page.getEntries().insertItem(i, entry);
                    return true;
                }
            }
            page.getEntries().addItem(entry);
            return true;
        }

        /**
         * Writes an empty leaf, then a level-1 root whose single index entry points at the leaf,
         * with start key 4 for type 128 and 33 otherwise. The root is read back, which validates
         * it, and setRootRef stores it in the header.
         */
        private void createRoot(int type) {
            BlockHandle leafRef;
            leafRef = writePage(new BTreePage(type, (byte) 0,
                    owner.getFormatType()));

            BTreePage root = new BTreePage(type, (byte) 1,
                    owner.getFormatType());
            root.getEntries()
                    .addItem(new IndexEntry(type == 128 ? 4L : 33L, leafRef));

            rootRef = writePage(root);
            rootPage = readPage(rootRef);

            setRootRef(rootRef);
        }

        /**
         * Advances nextPageId to the next even number: 2 goes to 4 by way of 3, and an odd 5 goes
         * to 6.
         */
        private void bumpSequence() {
            do {
                owner.header.setNextPageId(owner.header.getNextPageId() + 1L);
            } while (owner.header.getNextPageId() != (owner.header.getNextPageId() & ~1L));
        }

        /**
         * Reads and checks a 512-byte page at the handle's offset. The first 496 bytes (format 0)
         * or 500 are kept for the CRC; the first 488 or 492 hold entries, followed by four count
         * bytes.
         */
        private BTreePage readPage(BlockHandle bref) {
            // An offset beyond the stream length is reported as corruption before any read.
            if (bref.getOffset() > reader.getBaseStream().getLength()) {
                throw new FileCorruptedException(
                        "The file appears to be corrupted.");
            }

            int rgEntBuffer = (owner.getFormatType() == 0) ? 488
                    : 492;

            // read both the data and crc sections
            reader.getBaseStream().seek(bref.getOffset(), 0);
            byte[] bpage = reader
                    .readBytes(owner.getFormatType() == 0 ? 496 : 500);

            reader.getBaseStream().seek(bref.getOffset(), 0);

            long rgbBufferPos = reader.getBaseStream().getPosition();
            byte[] rgbBuffer = reader.readBytes(rgEntBuffer);

            // get basic page info
            byte cEnt = reader.readByte();
            byte cEntMax = reader.readByte();
            byte cbEnt = reader.readByte();
            byte level = reader.readByte();

            // Format 0 stores the counts right after the entries, then 4 reserved bytes. Format 1
            // writes 4 zero bytes first; their zero cbEnt fails this test, so the next four bytes
            // are taken as the counts.
            if (((cbEnt & 0xFF) >= 12)
                    && ((cEnt & 0xFF) <= 41)
                    && ((cEntMax & 0xFF) <= 41)) {
                // reserved, not used
                reader.readUInt32();
            } else {
                // the values are not plausible, take the next four bytes
                cEnt = reader.readByte();
                cEntMax = reader.readByte();
                cbEnt = reader.readByte();
                level = reader.readByte();
            }

            PageTrailer trailer = owner.readPageTrailer();
            BTreePage page = new BTreePage(
                    trailer.getType(), level, owner.getFormatType());
            page.setBlockHandle(bref);

            page.getTrailer().setBlockRef(trailer.getBlockRef());
            page.getTrailer().setCrc(trailer.getCrc());
            page.getTrailer().setSignature(trailer.getSignature());

            // Entries are cut from the buffer cbEnt bytes at a time, cEnt of them; a slice that
            // would run past the buffer end is shortened.
            byte[] rgb = new byte[cbEnt & 0xFF];

            for (int rgbOffset = 0; rgbOffset < (cEnt & 0xFF) * (cbEnt & 0xFF); rgbOffset += (cbEnt & 0xFF)) {
                int rgbLen = (rgbBuffer.length - rgbOffset < (cbEnt & 0xFF)) ? rgbBuffer.length
                        - rgbOffset
                        : (cbEnt & 0xFF);
                ArrayCopy.copy(Array.boxing(rgbBuffer), rgbOffset, Array.boxing(rgb), 0, rgbLen);

                // leaf page
                if (level == 0) {
                    // Level 0 pages hold node entries (type 129, each recording its file offset)
                    // or block entries (type 128); higher levels hold IndexEntry values.
                    if (trailer.getType() == 129) {
                        NbtEntry nbtEntry = new NbtEntry(rgb,
                                owner.getFormatType());
                        nbtEntry.setFileOffset(rgbBufferPos
                                + rgbOffset);
                        page.getEntries().addItem(nbtEntry);

                    } else if (trailer.getType() == 128) {
                        BbtEntry bbtEntry = new BbtEntry(rgb,
                                owner.getFormatType());
                        page.getEntries().addItem(bbtEntry);
                    }

                } else if ((level & 0xFF) > 0) {
                    page.getEntries().addItem(
                            new IndexEntry(rgb, owner.getFormatType()));
                }
            }

            // The counts stored on disk must match what BTreePage reports once the entries are
            // added. Any mismatch, a bad CRC or a bad signature throws.
            if (cEnt != page.getEntryCount()) {
                Logger.debug(StringArrayUtil.format(
                        "Page.CEnt is not valid. Expected:{0}, but was:{1}",
                        new Object[]{Byte.valueOf(page.getEntryCount()), Byte.valueOf(cEnt)}));
                throw new com.aspose.email.system.exceptions.Exception(
                        "Page data is not valid.");
            }

            if (cEntMax != page.getMaxEntries()) {
                Logger.debug(StringArrayUtil.format(
                        "Page.CEntMax is not valid. Expected:{0}, but was:{1}",
                        new Object[]{Byte.valueOf(page.getMaxEntries()), Byte.valueOf(cEntMax)}));
                throw new com.aspose.email.system.exceptions.Exception(
                        "Page data is not valid.");
            }

            if (cbEnt != page.getEntrySize()) {
                Logger.debug(StringArrayUtil.format(
                        "page.CbEnt is not valid. Expected:{0}, but was:{1}",
                        new Object[]{Byte.valueOf(page.getEntrySize()), Byte.valueOf(cbEnt)}));
                throw new com.aspose.email.system.exceptions.Exception(
                        "Page data is not valid.");
            }

            long crc = HashUtil.crc(bpage);
            if (page.getTrailer().getCrc() != crc) {
                Logger.debug(StringArrayUtil
                        .format("page.Trailer.CRC is not valid. Expected:{0}, but was:{1}",
                                new Object[]{Long.valueOf(page.getTrailer().getCrc()), Long.valueOf(crc)}));
                throw new com.aspose.email.system.exceptions.Exception(
                        "Page data is not valid.");
            }

            int sig = HashUtil.pageSignature(bref.getOffset(), page.getTrailer()
                    .getBlockRef().getValue());
            if (sig != page.getTrailer().getSignature()) {
                // a page with an empty block id is not checked
                if (page.getTrailer().getBlockRef().getValue() != 0L) {
                    Logger.debug(StringArrayUtil
                            .format("page.Trailer.Sig is not valid. Expected:{0}, but was:{1}",
                                    new Object[]{Integer.valueOf(page.getTrailer().getSignature()), Integer.valueOf(sig)}));
                    throw new com.aspose.email.system.exceptions.Exception(
                            "Page data is not valid.");
                }
            }

            return page;
        }

        /**
         * Descends through findChildEntry. At a leaf, block entries match on block id and node
         * entries on the low 32 bits of the node id. An empty page, a key below every start key or
         * another page type gives null.
         */
        private BlockEntry findEntryInPage(BTreePage page, long searchKey) {
            if (page.getEntries().size() == 0) {
                return null;
            }

            BlockEntry curEntry;

            if ((page.getTrailer().getType() == 129)
                    || (page.getTrailer().getType() == 128)) {
                if ((page.getLevel() & 0xFF) > 0) {

                    IndexEntry childEntry = findChildEntry(page, searchKey);
                    if (childEntry != null) {
                        BTreePage childPage = readPage(childEntry.getBlockHandle());
                        return findEntryInPage(childPage, searchKey);
                    }
                } else if ((page.getLevel() == 0)) {
                    switch (page.getTrailer().getType()) {
                        case 128:
                            for (Object ce : page.getEntries()) {
                                curEntry = (BlockEntry) ce;
                                if (((BbtEntry) curEntry).getBlockHandle().getBlockRef()
                                        .getId() == searchKey) {
                                    return curEntry;
                                }
                            }
                            break;
                        case 129:
                            for (Object ce : page.getEntries()) {
                                curEntry = (BlockEntry) ce;

                                // check for the actual value
                                if ((((NbtEntry) curEntry).getNodeId().getValue() & 0xffffffffL) == searchKey) {
                                    return curEntry;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            return null;
        }

        /**
         * Adds each page on the search path under its level. If no child entry fits the key,
         * descent stops there and that page is left out, so the result then holds no leaf.
         */
        private void collectLeafPages(BTreePage page, long searchKey,
                Dictionary<Byte, BTreePage>[] pages) {
            if ((page.getTrailer().getType() == 129)
                    || (page.getTrailer().getType() == 128)) {
                if ((page.getLevel() & 0xFF) > 0) {
                    IndexEntry childEntry = findChildEntry(page, searchKey);
                    if (childEntry != null) {
                        pages[0].addItem(Byte.valueOf(page.getLevel()), page);
                        BTreePage childPage = readPage(childEntry.getBlockHandle());
                        collectLeafPages(childPage, searchKey, pages);
                    }
                } else if ((page.getLevel() == 0)) {
                    pages[0].addItem(Byte.valueOf(page.getLevel()), page);
                }
            }
        }

        /**
         * The one-element array lets the recursive walk fill the same dictionary.
         */
        private Dictionary<Byte, BTreePage> collectPages(long searchKey) {
            Dictionary<Byte, BTreePage> pages = new Dictionary<Byte, BTreePage>();
            Dictionary<Byte, BTreePage>[] target = new Dictionary[] { pages };

            collectLeafPages(rootPage, searchKey, target);

            return target[0];
        }

        /**
         * Allocates a 512-byte slot, takes the current nextPageId as the page id and advances it,
         * then writes entries, zero fill, counts and trailer. In format 0, entries are 24 bytes
         * (index and block) or 32 (node), and the fill pads them to 488: three block entries take
         * 72 bytes plus 416 zeros.
         */
        private BlockHandle writePage(BTreePage page) {
            // write the bbt/nbt page block
            long bpos = owner.allocator.allocate(512);
            BlockHandle newBref;
            newBref = new BlockHandle(
                    owner.header.getNextPageId(), bpos, owner.header.getFormatType());

            bumpSequence();

            writer.getBaseStream().seek(bpos, 0);

            int eclass = page.getEntries().size();

            // The fill size is computed from the first entry's kind alone.
            int entStoreClass = 0;
            if (page.getEntries().size() != 0) {
                entStoreClass = page.getEntries().get_Item(0)
                        .getKind();
            }

            for (BlockEntry entry : page.getEntries()) {

                switch (entry.getKind()) {
                    case 0: {
                        IndexEntry indexEntry = (IndexEntry) entry;

                        writer.writeUInt64(indexEntry.getStartKey());
                        if (owner.getFormatType() == 0) {
                            writer.writeUInt64(indexEntry.getBlockHandle()
                                    .getBlockRef().getValue());
                            writer.writeInt64(indexEntry.getBlockHandle().getOffset());
                        } else {
                            writer.writeInt32((int) indexEntry.getBlockHandle()
                                    .getBlockRef().getValue());
                            writer.writeInt32((int) indexEntry.getBlockHandle().getOffset());
                        }
                        break;
                    }
                    case 1: {
                        NbtEntry nbtEntry = (NbtEntry) entry;

                        // In format 0, node entries store the low 32 bits of the node id in 8
                        // bytes, and a null subnode block is written as 0.
                        if (owner.getFormatType() == 0) {
                            writer.writeUInt64(nbtEntry.getNodeId()
                                    .getValue() & 0xffffffffL);
                            writer.writeUInt64(nbtEntry.getDataBlock().getId());
                            writer.writeUInt64((nbtEntry.getSubnodeBlock() != null)
                                    ? nbtEntry.getSubnodeBlock().getId()
                                    : 0L);
                        } else {
                            writer.writeUInt32(nbtEntry.getNodeId().getValue());
                            writer.writeUInt32(nbtEntry.getDataBlock().getId());
                            writer.writeUInt32(nbtEntry.getSubnodeBlock().getId());
                        }
                        writer.writeUInt32(nbtEntry.getParentNodeId().getValue());
                        writer.writeUInt32(0L);
                        break;
                    }
                    case 2: {
                        BbtEntry bbtEntry = (BbtEntry) entry;
                        if (owner.getFormatType() == 0) {
                            writer.writeUInt64(bbtEntry.getBlockHandle().getBlockRef().getId());
                            writer.writeInt64(bbtEntry.getBlockHandle().getOffset());
                        } else {
                            writer.writeInt32((int) bbtEntry.getBlockHandle().getBlockRef().getId());
                            writer.writeInt32((int) bbtEntry.getBlockHandle().getOffset());
                        }
                        writer.writeUInt16(bbtEntry.getSize());
                        writer.writeUInt16(bbtEntry.getRefCount());
                        writer.writeUInt32(0L);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }

            int cbSkip = 0;
            if (owner.getFormatType() == 0) {
                if (entStoreClass == 1) {
                    cbSkip = 488 - eclass * 32;
                } else {
                    cbSkip = 488 - eclass * 24;
                }
            } else {
                if (entStoreClass == 1) {
                    cbSkip = 492 - eclass * 16;
                } else {
                    cbSkip = 492 - eclass * 12;
                }
            }
            writer.write(new byte[cbSkip]);

            // Format 0 puts the counts before 4 zero bytes and other formats after them;
            // readPage's plausibility test depends on this order.
            if (owner.getFormatType() == 0) {
                writer.writeByte(page.getEntryCount());
                writer.writeByte(page.getMaxEntries());
                writer.writeByte(page.getEntrySize());
                writer.writeByte(page.getLevel());
                writer.writeUInt32(0L);
            } else {
                writer.writeUInt32(0L);
                writer.writeByte(page.getEntryCount());
                writer.writeByte(page.getMaxEntries());
                writer.writeByte(page.getEntrySize());
                writer.writeByte(page.getLevel());
            }

            // re-read the page data to compute its CRC
            long offset = (owner.getFormatType() == 0) ? 496L
                    : 500L;
            // In format 0 this steps back 496 bytes, covering the 488 bytes of entries and fill
            // plus 8 count bytes written since the slot start.
            reader.getBaseStream().seek(-offset, 1);
            byte[] bpage = reader.readBytes((int) offset);

            // page trailer
            writer.writeByte((byte) page.getTrailer().getType());
            writer.writeByte((byte) page.getTrailer().getType());
            // The signature ties the page id to the slot's offset; readPage recomputes it the same
            // way.
            writer.writeUInt16(HashUtil.pageSignature(bpos, newBref.getBlockRef().getValue()));
            // The trailer holds the CRC and the page id, which readPageTrailer reads back as the
            // page's block ref; format 0 puts the CRC first, the other format the id.
            if (owner.getFormatType() == 0) {
                writer.writeUInt32(HashUtil.crc(bpage));
                owner.writeOffset(newBref.getBlockRef().getValue());
            } else {
                owner.writeOffset(newBref.getBlockRef().getValue());
                writer.writeUInt32(HashUtil.crc(bpage));
            }

            writer.flush();

            return newBref;
        }

        /**
         * Chooses the header slot by the cached root page's type.
         */
        private void setRootRef(BlockHandle bref) {
            if (rootPage.getTrailer().getType() == 129) {
                owner.header.getRoot().setNbtRef(bref);
            } else {
                owner.header.getRoot().setBbtRef(bref);
            }
        }

        /**
         * True only when the key is found at index 0; an absent key gives false.
         */
        private boolean isFirstEntry(BTreePage page, long searchKey) {
            boolean isFirst = false;
            BlockEntry entry;

            for (int i = 0; i < page.getEntries().size(); i++) {
                entry = page.getEntries().get_Item(i);

                if (entry.getKey() == searchKey) {
                    isFirst = (i == 0);
                    break;
                }
            }

            return isFirst;
        }

        /**
         * Before a removal, keeps index keys valid when the removed key is first in its page.
         * Walking up from the leaf while the key stays first, the next entry's key becomes the
         * replacement. Leaf keys 30, 40, 50 with 30 removed give 40, and parent entries keyed 30
         * are rekeyed to 40. If every page on the path holds only that one entry, the replacement
         * stays 0.
         */
        private void fixupPages(Dictionary<Byte, BTreePage> pages, long searchKey) {
            BlockEntry curEntry;
            long rootKey = 0;
            boolean isFirst = false;

            for (int i = 0; (i & 0xff) < pages.size(); i++) {
                // deleting the first entry in the page?
                isFirst = isFirstEntry(pages.get_Item((byte) i),
                        searchKey);
                if (isFirst != true) {
                    break;
                }

                // update the root key if the page still has other entries
                if (pages.get_Item((byte) i).getEntries().size() != 1) {
                    rootKey = pages.get_Item((byte) i).getEntries()
                            .get_Item(1).getKey();
                    break;
                }
            }
            for (byte level = 1; (level & 0xff) < pages.size(); level++) {
                if (isFirst != true) {
                    break;
                }

                for (int ei = 0; ei < pages.get_Item(level).getEntries().size(); ei++) {
                    curEntry = pages.get_Item(level).getEntries()
                            .get_Item(ei);
                    if (curEntry.getKey() == searchKey) {
                        // Rekeying continues upward only while the matched entry is the first in
                        // its page.
                        isFirst = (ei == 0);

                        // update the ref key
                        curEntry.setKey(rootKey);

                        break;
                    }
                }
            }
        }

        /**
         * Collects leaf node entries whose node type equals typeToMatch and, when nodeIdToMatch is
         * given, whose parent node id equals it. Called on the block tree, it throws.
         */
        private void searchPage(BTreePage page, NodeId nodeIdToMatch, short typeToMatch, List<NbtEntry> entries) {
            if (entries == null) {
                entries = new List<NbtEntry>();
            }

            BlockEntry curEntry;

            if (page.getTrailer().getType() == 128) {
                throw new InvalidOperationException(
                        "SearchNbtEntries(). This operation does not apply to BBtPage.");
            }

            if (page.getEntries().size() == 0) {
                return;
            }

            if (page.getTrailer().getType() == 129) {
                if ((page.getLevel() & 0xFF) > 0) {

                    for (Object ce : page.getEntries()) {
                        curEntry = (BlockEntry) ce;
                        BTreePage childPage = null;
                        childPage = readPage(((IndexEntry) curEntry)
                                .getBlockHandle());
                        searchPage(childPage, nodeIdToMatch, typeToMatch, entries);
                    }
                } else if ((page.getLevel() == 0)) {

                    for (Object ce : page.getEntries()) {
                        NbtEntry nbtEntry = (NbtEntry) ce;
                        // check for the actual value
                        if (nbtEntry.getNodeId().getType() == typeToMatch) {
                            if ((nodeIdToMatch == null)
                                    || (nbtEntry.getParentNodeId().getValue() == nodeIdToMatch
                                            .getValue())) {
                                entries.addItem(nbtEntry);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Finds the entry by block id (type 128) or by the low 32 bits of the node id (type 129)
         * and removes it.
         */
        private void removeFromPage(BTreePage page, long searchKey) {
            int found = -1;
            switch (page.getTrailer().getType()) {
                case 128:
                    for (byte ei = 0; (ei & 0xff) < page.getEntries().size(); ei++) {
                        if (((BbtEntry) page.getEntries().get_Item(ei & 0xff)).getBlockHandle()
                                .getBlockRef().getId() == searchKey) {
                            found = ei & 0xff;
                            break;
                        }
                    }
                    break;
                case 129:
                    for (byte ei = 0; (ei & 0xff) < page.getEntries().size(); ei++) {
                        if ((((NbtEntry) page.getEntries().get_Item(ei & 0xff)).getNodeId()
                                .getValue() & 0xffffffffL) == searchKey) {
                            found = ei & 0xff;
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }

            page.getEntries().removeItem(page.getEntries().get_Item(found));
        }

        /**
         * Removes bottom-up: the leaf loses the entry, then each parent's pointer to the old child
         * is updated. A page left empty is not written; a zero handle stands for it, and the
         * parent drops its entry instead of repointing. Every old page offset is queued for
         * commit.
         */
        private void rewritePages(Dictionary<Byte, BTreePage> pages, long searchKey) {
            fixupPages(pages, searchKey);

            BlockHandle currentBref = null;
            BlockRef searchKey2 = null;

            for (byte level = 0; (level & 0xff) < pages.size(); level++) {
                // fix up the higher levels
                if (level != 0) {
                    int ei = 0;
                    boolean found = false;
                    for (Object ce : pages.get_Item(level)
                            .getEntries()) {
                        IndexEntry indexEntry;
                        indexEntry = (IndexEntry) ce;

                        if (indexEntry.getBlockHandle().getBlockRef().getValue() == searchKey2
                                .getValue()) {
                            // don't save an empty branch, delete it!
                            if ((currentBref.getBlockRef().getId() == 0L)
                                    && currentBref.getOffset() == 0L) {
                                // remove the branch
                                found = true;
                                break;
                            }
                            // update the index
                            ((IndexEntry) pages.get_Item(level)
                                    .getEntries().get_Item(ei))
                                    .setBlockHandle(currentBref);
                        }

                        ei++;
                    }

                    // remove the empty entry
                    if (found) {
                        pages.get_Item(level).getEntries().removeAt(ei);
                    }

                    // An index page left without entries is replaced by a zero handle the same
                    // way, so emptiness can travel further up.
                    if (pages.get_Item(level).getEntries().size() == 0) {
                        currentBref = new BlockHandle(0L, 0L,
                                owner.header.getFormatType());
                    } else {
                        currentBref = writePage(pages.get_Item(level));
                    }

                    // free the page block
                    pendingBlocks.addItem(pages.get_Item(level)
                            .getBlockHandle().getOffset());

                } else {// update the leaf
                    removeFromPage(pages.get_Item(level),
                            searchKey);

                    if (pages.get_Item(level).getEntries().size() == 0) {
                        currentBref = new BlockHandle(0L, 0L,
                                owner.header.getFormatType());
                    } else {
                        currentBref = writePage(pages.get_Item(level));
                    }

                    // free the page block
                    pendingBlocks.addItem(pages.get_Item(level)
                            .getBlockHandle().getOffset());
                }
                // Old page id of this level, matched against the entries of the level above.
                searchKey2 = pages.get_Item(level).getTrailer().getBlockRef();
            }
            rootRef = currentBref;
            rootPage = readPage(rootRef);
        }
    }
}
