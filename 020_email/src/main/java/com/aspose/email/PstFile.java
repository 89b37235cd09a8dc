/*
 * Creates, opens and edits a file built from 512-byte header and map pages plus two copy-on-write
 * B-trees: one of node entries (page type 0x81) and one of block entries (page type 0x80). Opening
 * reads the header and builds both trees from the root references it holds; for writable streams
 * it also builds an AllocationMap over bitmaps of 64-byte slots. Creating a file writes a blank
 * layout first and then reads it back the same way. Node and block operations write bytes through
 * writeBlock or writeNode, record them with insertEntry, replaceEntry or removeEntry, and then
 * call commit, which frees superseded pages and stores the new root in the in-memory header.
 * writeHeaderTables later copies those header fields to the file, flushes the map and refreshes
 * both header CRCs; reader and writer wrap one stream, so a seek through either moves both.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConversion;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.io.FileUtils;
import com.aspose.email.internal.logging.Log;
import com.aspose.email.internal.convert.ArrayUtils;
import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.runtime.GarbageCollector;
import com.aspose.email.internal.lang.MathUtils;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.streams.StreamUtils;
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
 * Reads and writes the header, the allocation map and the B-trees of a PST file.
 */
class PstFile implements IDisposable {
    /**
     * Parsed header. Allocation, tree commits and id counters change this in-memory copy, and only
     * writeHeaderTables stores those changes back in the file.
     */
    private FileHeader header;
    /**
     * Tree of node entries keyed by node id; each change writes new copies of the pages on the
     * path from leaf to root.
     */
    private BTree nodeTree;
    /**
     * Tree of block entries keyed by block id, each holding the block's offset, unpadded size and
     * reference count.
     */
    private BTree blockTree;
    /**
     * Stays null when the stream can't be written, so every method that allocates or frees space
     * needs a writable stream.
     */
    private AllocationMap allocationMap;

    /**
     * Both wrap the same stream, so the code often writes through writer and then seeks and reads
     * through reader to checksum the bytes it just wrote.
     */
    private BinaryWriter writer;
    private BinaryReader reader;

    /**
     * Builds a new empty file on the stream and then opens it like an existing one; format 0
     * writes ids and offsets as 8 bytes, format 1 as 4. Writing the layout goes through writer, so
     * the stream has to be writable.
     */
    public PstFile(Stream input, int formatType) {
        if (input == null)
            throw new ArgumentNullException("stream");

        if (!input.canRead())
            throw new InvalidOperationException("The stream can not be read.");

        reader = new BinaryReader(input);
        if (input.canWrite()) {
            writer = new BinaryWriter(input);
        }
        // The header comes first, followed by two 512-byte pages that writeBlockHeader writes with
        // type codes 0x82 and 0x85.
        writeHeader(formatType);
        writeBlockHeader(0x82, formatType);
        writeBlockHeader(0x85, formatType);
        // Zero fill up to 0x4200, where writeFileHeader puts its 512-byte page; the map page
        // written next therefore lands at 0x4400, the start of the first allocation section.
        while (writer.getBaseStream().getPosition() != 0x4200)
            writer.writeByte((byte) 0);
        writeFileHeader(formatType);
        // The first section's map page (0x84) marks its first two 512-byte pages as used: the map
        // page itself and the page written by the next call (0x83), which has every bitmap byte
        // set.
        writeBlockHeader(0x84, formatType);
        writeBlockHeader(0x83, formatType);
        // Fills the rest of the first section with 0x3dc0 zero Decimals. At 16 bytes each that is
        // 0x3DC00, which is the section size 0x3E000 minus its two header pages, and the free
        // count that writeRootSection gives format 0.
        for (int n = 0; n < 0x3dc0; n++) {
            writer.writeDecimal(Decimal.fromInt(0).getValue());
        }
        // The header is still null here, so incrementRevision does nothing and writeHeaderTables
        // only computes and stores the two header CRCs. readHeader below would reject the file
        // without them.
        incrementRevision();
        writeHeaderTables();
        // go back to the start and read the header that was just written
        input.seek(0L, 0);
        // readHeader checks the CRC. The allocation map has to exist before the BTree constructors
        // below, because each of them allocates two pages through it.
        header = readHeader();
        if (input.canWrite())
            allocationMap = new AllocationMap(this);

        // 0x80 builds the block tree and 0x81 the node tree. Each gets a fresh empty leaf under a
        // level-1 root, and updateRootRef records that root in the in-memory header.
        blockTree = new BTree(this, 0x80);
        nodeTree = new BTree(this, 0x81);
    }

    /**
     * Opens an existing file. On any runtime failure the reader, the writer and the stream itself
     * are closed before the exception is rethrown, so the caller's stream can't be used
     * afterwards.
     */
    public PstFile(Stream input) {
        try {
            open(input);
        } catch (RuntimeException ex) {
            cleanupStreams(input);
            throw ex;
        }
    }

    private void cleanupStreams(Stream input) {
        if (reader != null)
            reader.close();
        if (writer != null)
            writer.close();

        if (input != null)
            input.close();

        reader = null;
        writer = null;
        Object o = null;
    }

    int getFormatType() {
        return header.getFormatType();
    }

    int getEncryptionType() {
        return header.getEncryptionType();
    }

    /**
     * Non-internal block ids are data blocks, read straight from their offset and decoded.
     * Internal ones start with a type byte and a level byte that choose the parser. The chosen
     * parser seeks to the offset again, so those two bytes are read a second time into the block.
     */
    public StorageBlock readBlock(BlockEntry blockEntry) {
        reader.getBaseStream().seek(blockEntry.getLocation().getOffset(), 0);

        if (!blockEntry.getLocation().getBlockId().isInternal()) {
            return readDataBlock(blockEntry);
        } else {
            // (1,1) is a ref block, (1,2) a ref list, (2,0) a node-ref block and (2,1) a node link
            // block; any other pair falls through to null.
            byte type = reader.readByte();
            byte levels = reader.readByte();

            if (type == 1) {
                if (levels == 1)
                    return readRefBlock(blockEntry);
                else if (levels == 2)
                    return readRefListBlock(blockEntry);
            } else if (type == 2) {
                if (levels == 0)
                    return readNodeRefBlock(blockEntry);
                else if (levels == 1)
                    return readNodeLinkBlock(blockEntry);
            }
        }
        return null;
    }

    /**
     * Walks every node-tree page; see searchNodes for the type and parent filter.
     */
    public IGenericEnumerable<NodeEntry> findNodeEntries(NodeId nodeId, short type) {
        return nodeTree.searchNodes(nodeId, type);
    }

    /**
     * Both lookups descend from the cached root page and read each child page from the stream;
     * node ids are compared on their low 32 bits.
     */
    public NodeEntry getNodeEntry(NodeId nodeId) {
        return TypeConversion.castAs(nodeTree.findEntry(nodeId.getId()), NodeEntry.class);
    }

    public BlockEntry getBlockEntry(BlockId bid) {
        return TypeConversion.castAs(blockTree.findEntry(bid.getId()), BlockEntry.class);
    }

    @Override
    public void dispose() {
        // close(true) first copies the stream into outputStream when that field is set.
        close(true);
        GarbageCollector.suppressFinalize(this);
    }

    /**
     * Copies the whole stream from offset 0 into a new file in 8 KB chunks; the shared position is
     * left at the end of the stream.
     */
    void saveToFile(String fileName) {
        FileStream fileStream = FileUtils.create(fileName);
        try {
            byte[] buffer = new byte[8192];
            int readed = 0;
            reader.getBaseStream().seek(0L, 0);
            while ((readed = reader.getBaseStream().read(buffer, 0, buffer.length)) > 0)
                fileStream.write(buffer, 0, readed);
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
    }

    /**
     * Writes a ref, ref-list or node-ref block into freshly allocated space and returns its
     * location; kind 0 goes to writeBlock and kind 4 writes nothing. Each allocation is blockSize
     * plus CalcPadding plus the 16-byte trailer, a multiple of 64. Only the node-ref block gets a
     * block-tree entry here, with reference count 2; ref and ref-list blocks are written without
     * one.
     */
    BlockLocation writeNode(StorageBlock block) {
        int blockSize = 0; // unpadded size
        long crc = 0;
        BlockLocation location = null;
        int padSize = 0;
        final int nodeLocationOffset = 16;

        switch (block.getKind()) {
            case 0: // data block
                return writeBlock(((DataBlock) block).getData(), true);
            case 1: { // ref block
                RefBlock refBlock = (RefBlock) block;
                blockSize = refBlock.getSize();
                padSize = CalcPadding(blockSize);
                // For example, blockSize 32 gives padding 16, so 32 + 16 + 16 = 64 bytes, exactly
                // one slot.
                long offset = allocationMap.allocateBytes(blockSize + padSize + nodeLocationOffset);
                writer.getBaseStream().seek(offset, 0);
                // block header here writing
                writer.writeByte((byte) 1);
                writer.writeByte((byte) 1);
                // end header block
                writer.writeUInt16(refBlock.getEntryCount());
                writer.writeUInt32(refBlock.getTotalSize());
                for (BlockId record : refBlock.getBlockIds())
                    writer.writeUInt64(record.getId());

                // Seeks the shared stream back over the bytes just written and reads them through
                // reader to compute the CRC. That leaves the position at the end of the block
                // again, ready for padding and trailer, provided getSize() equals the bytes
                // written.
                reader.getBaseStream().seek(-blockSize, 1);
                crc = PstUtils.computeCrc(reader.readBytes(blockSize));
                // Internal blocks take the header's next block id plus 2, while writeBlock gives
                // data blocks the next id unchanged; advanceFreeOffset below then moves the next
                // id on by 4.
                location = new BlockLocation(header.getNextBlockId() + 2L, offset, header.getFormatType());
                break;
            }
            case 2: {
                RefListBlock refListBlock = (RefListBlock) block;
                blockSize = refListBlock.getSize();
                padSize = CalcPadding(blockSize);
                long offset = allocationMap.allocateBytes(blockSize + padSize + nodeLocationOffset);
                writer.getBaseStream().seek(offset, 0);
                // block header here writing
                writer.writeByte((byte) 1);
                writer.writeByte((byte) 2);
                // end header block
                writer.writeUInt16(refListBlock.getEntryCount());
                writer.writeUInt32(refListBlock.getTotalSize());
                for (BlockId record : refListBlock.getBlockIds())
                    writer.writeUInt64(record.getId());

                reader.getBaseStream().seek(-blockSize, 1);
                crc = PstUtils.computeCrc(reader.readBytes(blockSize));
                location = new BlockLocation(header.getNextBlockId() + 2L, offset, header.getFormatType());
                break;
            }
            case 3: {
                NodeRefBlock nbt = (NodeRefBlock) block;
                blockSize = nbt.getSize();
                padSize = CalcPadding(blockSize);
                long offset = allocationMap.allocateBytes(blockSize + padSize + nodeLocationOffset);
                writer.getBaseStream().seek(offset, 0);

                // Node-ref layout: type 2, level 0, entry count, 4 zero bytes, then three 8-byte
                // values per entry: the node id widened from its low 32 bits, the block id and the
                // sub-block id.
                writer.writeByte((byte) 0x2);
                writer.writeByte((byte) 0x0);

                writer.writeUInt16(nbt.getEntries().size());
                writer.writeInt32(0);

                for (BlockRefEntry record : nbt.getEntries()) {
                    writer.writeUInt64(record.getNodeId().getId() & 0xFFFFFFFFL);
                    writer.writeUInt64(record.getBlockId().getValue());
                    writer.writeUInt64(record.getSubBlockId().getValue());
                }

                reader.getBaseStream().seek(-blockSize, 1);
                crc = PstUtils.computeCrc(reader.readBytes(blockSize));
                location = new BlockLocation(header.getNextBlockId() + 2L, offset, header.getFormatType());
                break;
            }
            case 4:
                return null;
        }

        if (location == null) {
            writer.seek(-blockSize, 1);
            writer.writeBytes(new byte[blockSize]);
        } else {
            // padding
            writer.writeBytes(new byte[padSize]);

            // block trailer
            block.setTrailer(new BlockTrailer(block.getSize(),
                    PstUtils.computeBlockSignature(location.getOffset(), location.getBlockId()), crc,
                    location.getBlockId()));
            // The trailer holds the unpadded size, a signature built from offset and id, the CRC
            // and the id. Format 0 puts the CRC before the 8-byte id; format 1 puts the 4-byte id
            // first.
            writer.writeUInt16(block.getTrailer().getSize());
            writer.writeUInt16(block.getTrailer().getSignature());
            if (header.getFormatType() == 0) {
                writer.writeUInt32(block.getTrailer().getCrc());
                writeOffset(block.getTrailer().getBlockId().getId());
            } else {
                writeOffset(block.getTrailer().getBlockId().getId());
                writer.writeUInt32(block.getTrailer().getCrc());
            }

            // Advancing here, after the trailer is written, makes the next block written get a
            // different id.
            advanceFreeOffset();

            if (block.getKind() == 3)
                addBlockEntry(new BlockEntry(location, blockSize, 0x2));
        }

        writer.flush();
        return location;
    }

    /**
     * Writes buffer at the location's offset, followed by padding to the 64-byte boundary and the
     * trailer. When encrypt is true, crypt method 1 runs permute, method 2 runs cyclicEncode keyed
     * by the low 32 bits of the block id, and any other method leaves the bytes as they are. The
     * CRC is taken after encoding, over the bytes as stored.
     */
    void writeData(byte[] buffer, BlockLocation location, boolean encrypt) {
        BlockId bref = location.getBlockId();
        long offset = location.getOffset();
        // seek to the block
        writer.getBaseStream().seek(offset, 0);
        if (true == encrypt) {
            switch (header.getCryptMethod()) {
                case 1:
                    PstUtils.permute(buffer, true);
                    break;
                case 2:
                    PstUtils.cyclicEncode(buffer, bref.getId() & 0xFFFFFFFFL);
                    break;
            }
        }
        // Calculate CRC
        long crc = PstUtils.computeCrc(buffer);
        // rgch[] data
        writer.writeBytes(buffer);
        // padding
        writer.writeBytes(new byte[CalcPadding(Array.boxing(buffer).getLength())]);
        // cb
        writer.writeUInt16(Array.boxing(buffer).getLength());
        // wSig
        writer.writeUInt16(PstUtils.computeBlockSignature(offset, bref));
        // CRC and block id, the id first in ANSI files
        if (header.getFormatType() == 0) {
            writer.writeUInt32(crc);
            writeOffset(bref.getId());
        } else {
            writeOffset(bref.getId());
            writer.writeUInt32(crc);
        }

        writer.flush();
    }

    /**
     * Allocates buffer length + padding + 16 bytes and writes the block there; a 100-byte buffer,
     * for example, gets padding 12 and takes 128 bytes. writeDataAt and the location below both
     * read the next block id before advanceFreeOffset moves it, so trailer and location carry the
     * same id. No block-tree entry is added here.
     */
    BlockLocation writeBlock(byte[] buffer, boolean encrypt) {
        int padSize = CalcPadding(buffer.length);
        long offset = allocationMap.allocateBytes(buffer.length + padSize + 16);
        writeDataAt(buffer, offset, encrypt);
        BlockId bref = new BlockId(header.getNextBlockId(), header.getFormatType());
        BlockLocation location = new BlockLocation(bref.getId(), offset, header.getFormatType());
        advanceFreeOffset();
        return location;
    }

    /**
     * The counter for nidType is incremented first, so the new id comes from the updated counter.
     * The new node reuses the data block of sourceNid.
     */
    NodeId addNodeEntryOfType(long sourceNid, short nidType, long parentNodeId, long subNodeId) {
        incrementNodeCount(nidType);
        return addNodeEntry(sourceNid, getNodeId(nidType).getId(), parentNodeId, subNodeId);
    }

    // add a node entry that shares the data block of the source node
    NodeId addNodeEntry(long sourceNid, long nid, long parentNodeId, long subNodeId) {
        BlockEntry blkEntry = getBlockEntry(getNodeEntry(new NodeId(sourceNid)).getBlockId());
        nodeTree.insertEntry(new NodeEntry(nid, blkEntry.getLocation().getBlockId().getId(),
                subNodeId, parentNodeId, header.getFormatType()));
        nodeTree.commit();
        // Raising the shared block's count lets the two nodes release it one at a time. Starting
        // from 2, sharing makes it 3; releasing one node drops it back to 2, and releasing the
        // other then frees the block.
        blkEntry.setRefCount(blkEntry.getRefCount() + 1);
        blockTree.replaceEntry(blkEntry);
        blockTree.commit();
        return new NodeId(nid);
    }

    // ! add a node entry for a written block, return details of the new node
    NodeId addNodeWithBlock(BlockLocation location, short nidType,
                            NodeId parent, long subNodeId) {
        // Counter first, then the id from it. Only the node tree changes here; the block named by
        // location gets its block-tree entry elsewhere, e.g. from addBlockForNode.
        incrementNodeCount(nidType);
        NodeId nid = new NodeId(nidType, header.getNidCounters()[nidType]);
        nodeTree.insertEntry(new NodeEntry(nid, location.getBlockId(), subNodeId, parent, header.getFormatType()));
        nodeTree.commit();
        return nid;
    }

    // ! write a data block and add a block entry for it
    BlockLocation addBlockForNode(byte[] buffer, short nodeDataType) {
        // Also advances the counter for nodeDataType, so a later getNodeId with the same type
        // returns the id this block belongs to, which is what addDataNode relies on. The block
        // entry starts with reference count 2.
        incrementNodeCount(nodeDataType);
        BlockLocation location = writeBlock(buffer, true);
        addBlockEntry(new BlockEntry(location, buffer.length, 0x2));
        return location;
    }

    // ! Find the correct nid for a new node
    NodeId getNodeId(short nidType) {
        // Reads the current counter without changing it. A fresh id needs incrementNodeCount
        // first; otherwise the last issued id is returned again.
        return new NodeId(nidType, header.getNidCounters()[nidType]);
    }

    void incrementNodeCount(short nidType) {
        // Counters change only in the header copy until writeHeaderTables stores them. nidType
        // must be below 0x20, the array length readHeader sets.
        header.getNidCounters()[nidType] += 1L;
    }

    void writeSignature() {
        // Client magic goes at offset 8 and client version at 12, skipping the two-byte version
        // word at 10 in the order readHeader reads them; both are also mirrored into the in-memory
        // header.
        writer.seek(0x08, 0);
        writer.writeUInt16(0x4d53);
        header.setClientMagic(0x4d53);
        writer.seek(0x0002, 1);
        writer.writeUInt16(0x0013);
        header.setClientVersion(0x0013);
    }

    // B-Tree functions
    void updateNodeBlock(NodeId nodeId, BlockEntry newBlkEntry) {
        // Points the node at a block entry that isn't in the block tree yet. releaseBlockEntry
        // with true inserts it after decrementing or removing the old block.
        NodeEntry nodeEntry = getNodeEntry(nodeId);
        BlockEntry blockEntry = getBlockEntry(nodeEntry.getBlockId());
        nodeEntry.setBlockId(newBlkEntry.getLocation().getBlockId());
        nodeTree.replaceEntry(nodeEntry);
        nodeTree.commit();
        releaseBlockEntry(blockEntry, newBlkEntry, true);
    }

    void replaceNodeBlock(NodeId nodeId, BlockId newId) {
        // Unlike updateNodeBlock, the new block must already be in the block tree; it is looked up
        // by id and not inserted again.
        BlockEntry newBlock = getBlockEntry(newId);
        NodeEntry nodeEntry = getNodeEntry(nodeId);
        BlockEntry blockEntry = getBlockEntry(nodeEntry.getBlockId());
        nodeEntry.setBlockId(newBlock.getLocation().getBlockId());
        nodeTree.replaceEntry(nodeEntry);
        nodeTree.commit();
        releaseBlockEntry(blockEntry, newBlock, false);
    }

    void replaceNodeBlockAndRef(NodeId nodeID, BlockId newId,
                                BlockId newSubNbidId) {
        // Same as replaceNodeBlock, but the node's sub-node block id is replaced as well.
        BlockEntry newBlock       = getBlockEntry(newId);
        NodeEntry  nodeEntry      = getNodeEntry(nodeID);
        BlockEntry previousBlock  = getBlockEntry(nodeEntry.getBlockId());
        nodeEntry.setBlockId(newBlock.getLocation().getBlockId());
        nodeEntry.setSubBlockId(newSubNbidId);
        nodeTree.replaceEntry(nodeEntry);
        nodeTree.commit();
        releaseBlockEntry(previousBlock, newBlock, false);
    }

    void saveNodeEntry(NodeEntry nodeEntry) {
        // The entry must already be in the tree; its id locates the leaf slot that replaceEntry
        // overwrites.
        nodeTree.replaceEntry(nodeEntry);
        nodeTree.commit();
    }

    void saveBlockEntry(BlockEntry block) {
        blockTree.replaceEntry(block);
        blockTree.commit();
    }

    void updateBlockEntry(NodeId nodeId, BlockEntry newBlocKEntry,
                          boolean removePrevious) {
        // Repoints the node and inserts newBlocKEntry into the block tree. When removePrevious is
        // false, the previous block entry is removed whatever its reference count, and size +
        // padding + 16 bytes are freed at its offset; when true, the previous entry is left
        // untouched.
        NodeEntry nodeEntry = getNodeEntry(nodeId);
        BlockId previousBlockId = nodeEntry.getBlockId();
        nodeEntry.setBlockId(newBlocKEntry.getLocation().getBlockId());
        nodeTree.replaceEntry(nodeEntry);
        nodeTree.commit();

        if (!removePrevious) {
            BlockEntry existing = getBlockEntry(previousBlockId);
            blockTree.removeEntry(existing.getLocation().getBlockId().getId());
            allocationMap.freeBytes((existing.getSize() & 0xFFFF)
                    + CalcPadding(existing.getSize() & 0xFFFF) + 16, existing
                    .getLocation().getOffset());
        }
        blockTree.insertEntry(newBlocKEntry);
        blockTree.commit();
    }

    // B-Tree functions
    void releaseBlockEntry(BlockEntry oldBlock, BlockEntry newBlock,
                           boolean hasSepcialSub) {

        // A count above 2 means another node still uses the old block, so it is only decremented.
        // At 2 or less the entry is removed and its space freed; size 100, for example, frees 100
        // + 12 + 16 = 128 bytes. When hasSepcialSub is true the new entry is inserted too, and in
        // the shared case its count is set to 2 first.
        if (((oldBlock.getRefCount() & 0xFFFF) > 2)) {
            if (hasSepcialSub)
                newBlock.setRefCount(0x2);
            oldBlock.setRefCount(oldBlock.getRefCount() - 1);
            blockTree.replaceEntry(oldBlock);
            blockTree.commit();
        } else {
            blockTree.removeEntry(oldBlock.getLocation().getBlockId().getId());
            blockTree.commit();
            allocationMap.freeBytes((oldBlock.getSize() & 0xFFFF)
                    + CalcPadding(oldBlock.getSize() & 0xFFFF) + 16, oldBlock
                    .getLocation().getOffset());
        }
        if (hasSepcialSub) {
            blockTree.insertEntry(newBlock);
            blockTree.commit();
        }
    }

    void removeNodeEntry(NodeEntry node) {
        // Node ids are the tree keys, so this removes the entry and rewrites the path to the root.
        nodeTree.removeEntry(node.getNodeId().getId());
        nodeTree.commit();
    }

    void addBlockEntry(BlockEntry block) {
        blockTree.insertEntry(block);
        blockTree.commit();
    }

    void deleteNode(NodeId nodeId) {
        // Removes only the node entry and leaves the data block to the block's own release call.
        // The sub-node block isn't touched, unlike in deleteNodeWithBlocks.
        NodeEntry nodeEntry = getNodeEntry(nodeId);
        BlockEntry blockEntry = getBlockEntry(nodeEntry.getBlockId());
        StorageBlock node = readBlock(blockEntry);
        // delete the node
        nodeTree.removeEntry(nodeId.getId());
        nodeTree.commit();
        node.release(this);
    }

    boolean deleteBlock(BlockId blockId) {
        int cbBlock = 0;
        BlockEntry entry = getBlockEntry(blockId);
        // The space freed is the trailer's stored size plus the padding actually read plus 16, so
        // the freed length matches the block as stored. The result tells whether the block was
        // freed.
        StorageBlock block = readBlock(entry);
        if (block.getPadding() != null)
            cbBlock = block.getPadding().length;

        boolean free = releaseBlock(entry, block.getTrailer().getSize(), cbBlock);
        return free;
    }

    boolean releaseBlock(BlockEntry entry, int blockType, int cbBlock) {
        // Frees once the count drops below 2: 2 → 1 frees the entry, 3 → 2 keeps it and rewrites
        // it. blockType is used as the unpadded byte size.
        entry.setRefCount(entry.getRefCount() - 1);
        boolean free = (entry.getRefCount() & 0xFFFF) < 2;

        if (free) {
            blockTree.removeEntry(entry.getLocation().getBlockId().getId());
            allocationMap.freeBytes((blockType & 0xFFFF) + cbBlock + 16,
                    entry.getLocation().getOffset());
            blockTree.commit();
        } else {
            blockTree.replaceEntry(entry);
            blockTree.commit();
        }
        return free;
    }

    void deleteNodeWithBlocks(NodeId nodeId) {
        // Releases the data block and then the sub-node block, the latter only when the node has a
        // non-zero sub-block id.
        NodeEntry nodeEntry = getNodeEntry(nodeId);
        BlockEntry dataBlockEntry = getBlockEntry(nodeEntry.getBlockId());
        StorageBlock dataBlock = readBlock(dataBlockEntry);
        // delete the node
        nodeTree.removeEntry(nodeId.getId());
        nodeTree.commit();
        dataBlock.release(this);
        if ((nodeEntry.getSubBlockId() != null) && (nodeEntry.getSubBlockId().getId() != 0L)) {
            BlockEntry subBlockEntry = getBlockEntry(nodeEntry.getSubBlockId());
            StorageBlock subBlock = readBlock(subBlockEntry);
            subBlock.release(this);
        }
    }

    FileHeader getHeader() {
        return header;
    }

    /**
     * Writes data as a new block with its own block-tree entry and returns a BlockRefEntry under
     * the nid that the counter now holds. Nothing is inserted into the node tree; the result has
     * the shape writeNode stores in node-ref blocks.
     */
    BlockRefEntry addDataNode(byte[] data, BlockId parent, short nidType) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }

        // A null parent becomes a default BlockId, whose value fills the entry's third, sub-block
        // field.
        if (parent == null) {
            parent = new BlockId();
        }

        BlockLocation dataBlock = addBlockForNode(data, nidType);
        NodeId newNodeId = getNodeId(nidType);
        return new BlockRefEntry(newNodeId.getId(), dataBlock.getBlockId().getValue(), parent
                .getValue(), getFormatType());
    }

    // ! Build the block reference entry of a new node
    BlockRefEntry addNodeForBlock(BlockLocation newBref, BlockId parentBid,
                                  short nidType) {

        // No block is written here, so the counter is advanced directly before the id is read.
        if (newBref == null) {
            throw new ArgumentNullException("newBref");
        }

        if (parentBid == null) {
            parentBid = new BlockId();
        }

        incrementNodeCount(nidType);
        NodeId newNodeId = getNodeId(nidType);
        return new BlockRefEntry(newNodeId.getId(), newBref.getBlockId().getValue(), parentBid
                .getValue(), getFormatType());
    }

    NodeEntry addNodeWithData(byte[] data, NodeId parent, NodeId subNbid,
                              BlockId parentBid) {
        // Writes data and inserts a node entry built from parent, the new block id, parentBid's id
        // and subNbid. It then adds a block entry with count 2. A null subNbid becomes node id 0
        // and a null parentBid a default BlockId.
        if (data == null)
            throw new ArgumentNullException("data");

        if (parentBid == null)
            parentBid = new BlockId();

        if (subNbid == null)
            subNbid = new NodeId(0L);

        BlockLocation dataBlock = writeBlock(data, true);
        NodeEntry entry = new NodeEntry(parent, dataBlock.getBlockId(), parentBid.getId(), subNbid,
                getFormatType());
        nodeTree.insertEntry(entry);
        nodeTree.commit();
        addBlockEntry(new BlockEntry(dataBlock, data.length, 0x2));
        return entry;
    }

    // end b-tree functions

    void writeHeaderTables() {
        // Copies the header's in-memory fields to their file offsets, flushes the allocation map
        // and then recomputes both header CRCs. The CRCs come last because the flush writes the
        // map-valid byte inside the region they cover.
        if (header != null) {
            // Seeks through the reader and writes through the writer; since both act on one
            // stream, the revision lands at 0x28.
            reader.getBaseStream().seek(0x28L, 0);
            writer.writeUInt32(header.getRevision());
            writer.seek(header.getNextBlockIdOffset(), 0);
            writeOffset(header.getNextBlockId());
            // cbAMapFree
            writer.getBaseStream().seek(header.getAMapFreeOffset(), 0);
            writer.writeUInt64(header.getRoot().getAMapFree());
            // ibAMapLast
            writer.getBaseStream().seek(header.getAMapLastOffset(), 0);
            writer.writeUInt64(header.getRoot().getAMapLast());
            // ibFileEof
            writer.getBaseStream().seek(header.getFileEofOffset(), 0);
            writer.writeUInt64(header.getRoot().getFileEof());
            // cbPMapFree
            writer.getBaseStream().seek(header.getPMapFreeOffset(), 0);
            writer.writeUInt64(header.getRoot().getPMapFree());

            writer.seek(header.getNextPageIdOffset(), 0);
            writeOffset(header.getNextPageId());

            writer.seek(header.getNodeTreeRefOffset(), 0);
            writeBlockRef(header.getRoot().getNodeTreeRef());
            writer.seek(header.getBlockTreeRefOffset(), 0);
            writeBlockRef(header.getRoot().getBlockTreeRef());
            // One 4-byte counter per NodeIdType value, at nidCountersOffset + 4 × value; value 3,
            // for example, goes 12 bytes in.
            Iterator iterator = com.aspose.email.system.Enum.getValues(TypeConversion.typeOf(NodeIdType.class)).iterator();
            while (iterator.hasNext()) {
                long nidType = (Long) iterator.next();
                writer.seek(
                        header.getNidCountersOffset() + (4 * ((int) nidType)),
                        0);
                writer.writeUInt32(header.getNidCounters()[(int) nidType]);
            }
        }
        flushAllocationMap();
        // The first CRC covers the 471 bytes (512 − 41) starting at offset 8 and is stored at
        // offset 4, outside that range.
        reader.getBaseStream().seek(8L, 0);
        byte[] data = reader.readBytes(512 - 41);
        writer.seek(0x4, 0);
        writer.writeUInt32(PstUtils.computeCrc(data));
        writer.flush();

        // The second covers the 516 bytes from offset 8, i.e. bytes 8 to 523, and is stored at 524
        // right after them.
        reader.getBaseStream().seek(8L, 0);
        data = reader.readBytes(512 + 4);
        writer.seek(512 + 12, 0);
        writer.writeUInt32(PstUtils.computeCrc(data));
        writer.flush();
    }

    void incrementRevision() {
        // Changes only the in-memory value; writeHeaderTables stores it. Before a header has been
        // read this does nothing.
        if (header != null)
            header.setRevision(header.getRevision() + 1L);
    }

    void flushAllocationMap() {
        if (allocationMap != null)
            allocationMap.flush();
    }

    // bytes needed to pad cb plus the 16 byte trailer to the next 64 byte boundary
    private static int CalcPadding(int cb) {
        // Examples: cb 100 gives 116, rounded up to 128, so 12; cb 48 gives 64, already aligned,
        // so 0; cb 0 gives 16, so 48. The rounding uses Decimal division and ceiling.
        return Decimal.multiplyToInt(
                Decimal.fromValue(MathUtils.ceiling(Decimal.divide(Decimal.fromInt(cb + 16), new Decimal("64")).getValue())),
                Decimal.fromInt(64)) - (cb + 16);
    }

    private void close(boolean isClosing) {
        // When outputStream is set, the writer is flushed and the base stream copied into it
        // before both are closed. The reader and writer fields are cleared even when isClosing is
        // false.
        if (isClosing) {
            if (writer != null && this.outputStream != null) {
                writer.flush();
                StreamUtils.copy(writer.getBaseStream(), this.outputStream);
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

    /**
     * Optional target that close(true) copies the stream into; when it is null, no copy is made.
     */
    OutputStream outputStream;

    private BinaryReader getReader() {
        return reader;
    }

    private BinaryWriter getWriter() {
        return writer;
    }

    /**
     * Keeps a reader or writer that already exists and creates any that are missing. The trees
     * load their root pages from the header's references, and the allocation map, built only for
     * writable streams, needs the header read first.
     */
    private void open(Stream input) {

        if (input == null)
            throw new ArgumentNullException("stream");

        if (!input.canRead())
            throw new InvalidOperationException("The stream can not be read.");

        if (reader == null)
            reader = new BinaryReader(input);

        if (input.canWrite() && writer == null) {
            writer = new BinaryWriter(input);
        }

        header = readHeader();

        blockTree = new BTree(this, header.getRoot().getBlockTreeRef());
        nodeTree = new BTree(this, header.getRoot().getNodeTreeRef());

        if (input.canWrite())
            allocationMap = new AllocationMap(this);
    }

    /**
     * Writes the 512-byte page at 0x4200: 8 header bytes, then 0x77 (format 0) or 0x78 (format 1)
     * words starting with 0xF8000000, 12 zero bytes, type 0x86 twice, a zero signature and CRC,
     * and 0x4200 as its id. The totals are 8 + 476 + 12 + 8 + 8 and 8 + 480 + 12 + 8 + 4, both
     * 512.
     */
    private void writeFileHeader(int formatType) {
        writer.writeByte((byte) 0);
        writer.writeByte((byte) 1);

        writer.writeUInt16(0);
        writer.writeInt32(1);

        int limit = formatType == 0 ? 0x77 : 0x78;

        for (int n = 0; n < limit; n++)
            if (n == 0)
                writer.writeUInt32(0xF8000000L);
            else
                writer.writeInt32(0);

        writer.writeBytes(new byte[12]);
        writer.writeByte((byte) 0x86);
        writer.writeByte((byte) 0x86);
        writer.writeUInt16(0);
        writer.writeInt32(0);

        if (formatType == 0)
            writer.writeUInt64(0x4200L);
        else
            writer.writeUInt32(0x4200L);
    }

    // write blocks on creating new file
    private void writeBlockHeader(int typeCode, int formatType) {
        // Writes a 512-byte page at the current position with that position as its id: 496 bitmap
        // bytes (after 4 zero bytes in format 1), type code twice, zero signature, the CRC of the
        // bitmap bytes, then the offset. While the header is still null, as during construction,
        // the free count isn't changed.
        long loc = writer.getBaseStream().getPosition();

        byte[] block = new byte[496];
        if (typeCode == 0x84) {
            block[0] = (byte) 0xff;
            block[1] = (byte) 0xff;
            if (header != null)
                header.getRoot().setAMapFree(header.getRoot().getAMapFree() - 512L);
        }
        if (typeCode == 0x83) {
            for (int n = 0; n < block.length; n++)
                block[n] = (byte) 0xff;
            if (header != null)
                header.getRoot().setAMapFree(header.getRoot().getAMapFree() - 512L);
        }
        // ANSI pages get four leading zero bytes
        if (formatType == 1) {
            block = PstUtils.concat(new byte[4], block);
        }
        long crc = PstUtils.computeCrc(block);

        writer.writeBytes(block);
        writer.writeByte((byte) typeCode);
        writer.writeByte((byte) typeCode);

        writer.writeUInt16(0);
        writer.writeUInt32(crc);
        if (formatType == 0)
            writer.writeUInt64(loc);
        else
            writer.writeUInt32(loc);
    }

    /**
     * Root section for a new file: file end 0x42400 (0x4400 + 0x3E000, the end of the first
     * section), last map page at 0x4400, a free count per format and zero page-map free. Empty
     * tree references follow, then the map-valid flag 2, which allocateBytes requires to be
     * non-zero.
     */
    private void writeRootSection(int formatType) {
        writer.writeInt32(0);
        if (formatType == 0) {
            writer.writeUInt64(0x42400L);
            writer.writeUInt64(0x4400L);
            writer.writeUInt64(0x3dc00L);
            writer.writeUInt64(0L);
            writer.writeDecimal(Decimal.fromInt(0).getValue());
            writer.writeDecimal(Decimal.fromInt(0).getValue());
        } else {
            writer.writeUInt32(0x42400L);
            writer.writeUInt32(0x4400L);
            writer.writeUInt32(0x3af80L);
            writer.writeUInt32(0L);
            writer.writeUInt64(0L);
            writer.writeUInt64(0L);
        }
        writer.writeByte((byte) 0x2);
        writer.writeByte((byte) 0);
        writer.writeUInt16(0);
    }

    private void writeHeader(int formatType) {
        // Writes the header from offset 0: magic, a zero CRC placeholder, client magic, version 23
        // for format 0 or 15 for format 1, client version 19, platform bytes, ids, 32 counters,
        // root section and fill. writeHeaderTables later adds the CRCs that readHeader checks.
        if (writer.getBaseStream().getPosition() != 0L)
            writer.seek(0, 0);

        writer.writeInt32(0x4e444221);

        writer.writeInt32(0x0);
        writer.writeUInt16(0x4d53);

        byte version = (byte) (formatType == 0 ? 23 : 15);

        writer.writeUInt16((int) version);
        writer.writeUInt16(19);

        writer.writeByte((byte) 1);
        writer.writeByte((byte) 1);

        writer.writeUInt64(0L);

        if (formatType == 0) {
            writer.writeUInt64(0x100000004L);
            writer.writeUInt64(2L);
        } else {
            writer.writeUInt32(4L);
            writer.writeUInt32(2L);
        }

        writer.writeInt32(0);

        // The 0x20 node id counters start at 0x400, except index 3 at 0x4000, index 4 at 0x10000
        // and index 8 at 0x8000.
        for (int n = 0; n < 0x20; n++) {
            int val = 0x0400;

            switch (n) {
                case 8:
                    val = 0x8000;
                    break;
                case 3:
                    val = 0x4000;
                    break;
                case 4:
                    val = 0x10000;
                    break;
            }

            writer.writeInt32(val);
        }

        if (formatType == 0) {
            writer.writeInt64(0L);
        }

        writeRootSection(formatType);

        if (formatType == 0)
            writer.writeInt32(0);

        int limit = 0x40;

        // 0x40 words of 0xFF: the 256 bytes that readHeader skips as two 128-byte arrays.
        for (int n = 0; n < limit; n++)
            writer.writeUInt32(0xFFFFFFFFL);

        writer.writeByte((byte) 0x80);
        writer.writeByte((byte) 0x1);

        writer.writeUInt16(0);

        if (formatType == 0) {
            writer.writeUInt64(4L);
            writer.writeInt32(0);
        } else {
            writer.writeInt64(0L);
            writer.writeInt32(0);
        }

        // reserved 2
        for (int n = 0; n < 9; n++)
            writer.writeInt32(0);
    }

    private FileHeader readHeader() {
        // Reads field by field from the current position. The format branches come after the
        // version word, where writeHeader stores 23 or 15.
        FileHeader fileHeader = new FileHeader();
        fileHeader.setMagic(reader.readUInt32());
        fileHeader.setPartialCrc(reader.readUInt32());
        fileHeader.setClientMagic(reader.readUInt16());
        fileHeader.setVersion(reader.readUInt16());
        fileHeader.setClientVersion(reader.readUInt16());
        fileHeader.setPlatformCreate(reader.readByte());
        fileHeader.setPlatformAccess(reader.readByte());

        // dwReserved1, dwReserved2
        reader.readUInt32();
        reader.readUInt32();

        if (fileHeader.getFormatType() == 0)
            fileHeader.setUnusedBid(reader.readUInt64());
        else
            fileHeader.setNextBlockId(reader.readUInt32());

        // In format 1 ids are 4 bytes, masked so they stay non-negative in a long.
        fileHeader.setNextPageId(fileHeader.getFormatType() == 0 ? reader.readUInt64() : reader.readUInt32() & 0xFFFFFFFFL);
        fileHeader.setRevision(reader.readUInt32());
        fileHeader.setNidCounters(new long[0x20]);
        for (int n = 0; n < 0x20; n++) {
            fileHeader.getNidCounters()[n] = reader.readUInt32();
        }
        if (fileHeader.getFormatType() == 0) {
            // skip 8 bytes
            reader.readUInt64();

            fileHeader.setRoot(readRootInfo(fileHeader.getFormatType()));
            // dwAlign
            fileHeader.setAlign(reader.readUInt32());
            // 128 bytes rgbFM + 128 bytes rgbFP
            reader.readBytes(128);
            reader.readBytes(128);

            fileHeader.setSentinel(reader.readByte());
            fileHeader.setCryptMethod(reader.readByte() & 0xFF);
            reader.readUInt16();
            fileHeader.setNextBlockId(reader.readUInt64());
            fileHeader.setFullCrc(reader.readUInt32());
            reader.readBytes(3);
            reader.readByte();
            reader.readBytes(32);
        } else {
            fileHeader.setRoot(readRootInfo(fileHeader.getFormatType()));
            reader.readBytes(128);
            reader.readBytes(128);
            fileHeader.setSentinel(reader.readByte());
            fileHeader.setCryptMethod(reader.readByte() & 0xFF);
            reader.readUInt16();
            reader.readUInt16();
            reader.readBytes(8);
            reader.readUInt32();
            reader.readBytes(3);
            reader.readByte();
            reader.readBytes(32);
        }
        // After the CRC check the position is restored to the end of the parsed fields, because
        // validateCrc is given the reader and may move it.
        long crcStartPos = reader.getBaseStream().getPosition();
        boolean validHeader = fileHeader.validateCrc(reader);
        if (!validHeader)
            throw new com.aspose.email.system.exceptions.Exception("Header CRC is not valid !");
        reader.getBaseStream().seek(crcStartPos, 0);
        return fileHeader;
    }

    private BlockId readBlockRef() {
        return new BlockId(readBid(), header.getFormatType());

    }

    private long readBid() {
        // Block ids are 8 bytes wide in format 0 and 4 bytes, read as unsigned, in format 1.
        return header.getFormatType() == 0 ? reader.readUInt64() : reader.readUInt32() & 0xFFFFFFFFL;
    }

    /**
     * Remembers where the free count and the map-valid flag sit in the file so they can be
     * overwritten in place later. Each tree reference is an id plus an offset: 8 + 8 bytes in
     * format 0, 4 + 4 in format 1.
     */
    private RootInfo readRootInfo(int formatType) {
        RootInfo rootInfo = new RootInfo();
        // dwReserved
        reader.readUInt32();
        rootInfo.setFileEof(formatType == 0 ? reader.readUInt64()
                : reader.readUInt32() & 0xFFFFFFFFL);
        rootInfo.setAMapLast(formatType == 0 ? reader.readUInt64()
                : reader.readUInt32() & 0xFFFFFFFFL);
        rootInfo.setAMapFreeOffset(reader.getBaseStream().getPosition());
        rootInfo.setAMapFree(formatType == 0 ? reader.readUInt64()
                : reader.readUInt32() & 0xFFFFFFFFL);
        rootInfo.setPMapFree(formatType == 0 ? reader.readUInt64()
                : reader.readUInt32() & 0xFFFFFFFFL);

        {
            long bid = formatType == 0 ? reader.readUInt64()
                    : reader.readUInt32() & 0xFFFFFFFFL;
            long ibb = formatType == 0 ? reader.readInt64() : reader.readInt32();
            rootInfo.setNodeTreeRef(new BlockLocation(bid, ibb, formatType));
        }

        {
            long bid = formatType == 0 ? reader.readUInt64()
                    : reader.readUInt32() & 0xFFFFFFFFL;
            long ibb = formatType == 0 ? reader.readInt64() : reader.readInt32();
            rootInfo.setBlockTreeRef(new BlockLocation(bid, ibb, formatType));
        }

        // fAMapValid
        rootInfo.setAMapValidOffset(reader.getBaseStream().getPosition());
        rootInfo.setAMapValid(reader.readByte() & 0xFF);
        // bReserved, wReserved
        reader.readByte();
        reader.readUInt16();
        return rootInfo;
    }

    private PageTrailer readPageTrailer() {
        PageTrailer trailer = new PageTrailer();

        // Page trailers are 16 bytes in format 0 and 12 in format 1; the CRC and id order matches
        // the writers.
        trailer.setPageType(reader.readByte() & 0xFF);
        // ptypeRepeat
        trailer.setPageTypeRepeat(reader.readByte() & 0xFF);
        // wSig
        trailer.setSignature(reader.readUInt16());
        // dwCRC
        if (header.getFormatType() == 0) {
            trailer.setCrc(reader.readUInt32());
            trailer.setBlockId(readBlockRef());

        } else {
            trailer.setBlockId(readBlockRef());
            trailer.setCrc(reader.readUInt32());
        }
        return trailer;
    }

    private BlockTrailer readTrailer() {
        // cb is the unpadded data size, which the block readers use for the data length and
        // padding.
        int cb = reader.readUInt16();
        int wSig = reader.readUInt16();

        long dwCRC = 0;
        BlockId bref = null;

        if (header.getFormatType() == 0) {
            dwCRC = reader.readUInt32();
            bref = readBlockRef();
        } else {
            bref = readBlockRef();
            dwCRC = reader.readUInt32();
        }

        return new BlockTrailer(cb, wSig, dwCRC, bref);
    }

    private DataBlock readDataBlock(BlockEntry blockEntry) {
        // readBlock has already seeked to the offset, so skipBytes is normally 0 here.
        long skipBytes = blockEntry.getLocation().getOffset()
                - reader.getBaseStream().getPosition();
        reader.getBaseStream().seek(skipBytes, 1);
        // Decoding calls permute with false for method 1 and the same cyclicEncode call as
        // writeData for method 2.
        byte[] data = reader.readBytes(blockEntry.getSize() & 0xFFFF);

        if (header.getCryptMethod() == 1) {
            PstUtils.permute(data, false);
        } else if (header.getCryptMethod() == 2) {
            PstUtils.cyclicEncode(data, blockEntry.getLocation().getBlockId().getId() & 0xFFFFFFFFL);
        }
        byte[] pad = null;
        final int padOffset = getFormatType() == 0 ? 0x10 : 0xc;
        // need to pad to the next 64byte alignment
        if (((blockEntry.getSize() & 0xFFFF) + padOffset) % 64 != 0) {
            int miss = ((((blockEntry.getSize() & 0xFFFF) + padOffset) / 64) + 1) * 64 - ((blockEntry
                    .getSize() & 0xFFFF) + padOffset);
            pad = reader.readBytes(miss);
        }
        BlockTrailer trailer = readTrailer();
        return new DataBlock(data, pad, trailer);
    }

    private RefBlock readRefBlock(BlockEntry blockEntry) {
        reader.getBaseStream().seek(blockEntry.getLocation().getOffset(), 0);
        RefBlock refBlock = new RefBlock();

        refBlock.setBlockType(reader.readByte());
        refBlock.setLevel(reader.readByte());
        refBlock.setEntryCount(reader.readUInt16());
        refBlock.setTotalSize(reader.readUInt32());

        // The entry count is masked to 16 bits so that it is read as unsigned; each id has the
        // format's width.
        for (int n = 0; n < (0xFFFF & refBlock.getEntryCount()); n++)
            refBlock.getBlockIds().addItem(new BlockId(readBid(), header.getFormatType()));

        final int padOffset = getFormatType() == 0 ? 0x10 : 0xc;

        if (((blockEntry.getSize() & 0xFFFF) + padOffset) % 64 != 0) {
            int miss = ((((blockEntry.getSize() & 0xFFFF) + padOffset) / 64) + 1) * 64 - ((blockEntry
                    .getSize() & 0xFFFF) + padOffset);
            refBlock.setPadding(reader.readBytes(miss));
        }
        refBlock.setTrailer(readTrailer());

        return refBlock;
    }

    private RefListBlock readRefListBlock(BlockEntry blockEntry) {
        reader.getBaseStream().seek(blockEntry.getLocation().getOffset(), 0);
        RefListBlock refBlock = new RefListBlock();

        // Same layout as a ref block, stored at level 2.
        refBlock.setBlockType(reader.readByte());
        refBlock.setLevel(reader.readByte());
        refBlock.setEntryCount(reader.readUInt16());
        refBlock.setTotalSize(reader.readUInt32());

        for (int n = 0; n < (0xFFFF & refBlock.getEntryCount()); n++)
            refBlock.getBlockIds().addItem(new BlockId(readBid(), header.getFormatType()));

        final int padOffset = getFormatType() == 0 ? 0x10 : 0xc;

        if (((blockEntry.getSize() & 0xFFFF) + padOffset) % 64 != 0) {
            int miss = ((((blockEntry.getSize() & 0xFFFF) + padOffset) / 64) + 1) * 64 - ((blockEntry
                    .getSize() & 0xFFFF) + padOffset);
            refBlock.setPadding(reader.readBytes(miss));
        }
        refBlock.setTrailer(readTrailer());

        return refBlock;
    }

    private BlockRefEntry readBlockRefEntry() {
        // Format 0 entries are a 4-byte nid, 4 skipped bytes, an 8-byte bid and an 8-byte sub-bid
        // (24 bytes); format 1 entries are three 4-byte values (12 bytes).
        long nid = reader.readUInt32();
        if (header.getFormatType() == 0) {
            reader.readUInt32();
        }

        long bref = readBid();
        long subbref = readBid();
        return new BlockRefEntry(nid, bref, subbref, header.getFormatType());
    }

    private NodeRefBlock readNodeRefBlock(BlockEntry blockEntry) {
        reader.getBaseStream().seek(blockEntry.getLocation().getOffset(), 0);
        NodeRefBlock nodeRefBlock = new NodeRefBlock();

        nodeRefBlock.setBlockType(reader.readByte());
        nodeRefBlock.setLevel(reader.readByte());
        // Four pad bytes follow the header in format 0, but follow the entries in format 1.
        nodeRefBlock.setEntryCount(reader.readUInt16());
        //skip padding
        if (header.getFormatType() == 0)
            reader.readUInt32();

        for (int n = 0; n < (0xFFFF & nodeRefBlock.getEntryCount()); n++)
            nodeRefBlock.addEntry(readBlockRefEntry());

        //skip padding
        if (header.getFormatType() == 1)
            reader.readUInt32();

        // need to pad to the next 64byte alignment
        final int padOffset = getFormatType() == 0 ? 0x10 : 0xc;
        if (((blockEntry.getSize() & 0xFFFF) + padOffset) % 64 != 0) {
            int miss = ((((blockEntry.getSize() & 0xFFFF) + padOffset) / 64) + 1) * 64 - ((blockEntry
                    .getSize() & 0xFFFF) + padOffset);
            nodeRefBlock.setPadding(reader.readBytes(miss));
        }
        nodeRefBlock.setTrailer(readTrailer());

        return nodeRefBlock;
    }

    private NodeLinkEntry readNodeLink() {
        long nodeId;
        long bid;

        // Format 0 links are a nid, 4 skipped bytes and an 8-byte bid; format 1 puts a 4-byte bid
        // before the nid.
        if (header.getFormatType() == 0) {
            nodeId = reader.readUInt32();
            reader.readUInt32();
            bid = reader.readUInt64();
        } else {
            bid = reader.readUInt32() & 0xFFFFFFFFL;
            nodeId = reader.readUInt32();
        }

        return new NodeLinkEntry(nodeId, bid, header.getFormatType());
    }

    private NodeLinkBlock readNodeLinkBlock(BlockEntry blockEntry) {
        reader.getBaseStream().seek(blockEntry.getLocation().getOffset(), 0);

        NodeLinkBlock block = new NodeLinkBlock();
        block.setBlockType(reader.readByte());
        block.setLevel(reader.readByte());
        block.setEntryCount(reader.readUInt16());

        // skip padding
        reader.readUInt32();

        for (int n = 0; n < (0xFFFF & block.getEntryCount()); n++)
            block.getEntries().addItem(readNodeLink());

        // need to pad to the next 64byte alignment
        final int padOffset = getFormatType() == 0 ? 0x10 : 0xc;
        if (((blockEntry.getSize() & 0xFFFF) + padOffset) % 64 != 0) {
            int miss = ((((blockEntry.getSize() & 0xFFFF) + padOffset) / 64) + 1) * 64 - ((blockEntry
                    .getSize() & 0xFFFF) + padOffset);
            block.setPadding(reader.readBytes(miss));
        }
        block.setTrailer(readTrailer());
        return block;
    }

    private void writeDataAt(byte[] buffer, long offset, boolean encrypt) {
        // Uses the next block id without advancing it; writeBlock advances it only after reading
        // the same id.
        writeData(buffer, new BlockLocation(header.getNextBlockId(), offset,
                header.getFormatType()), encrypt);
    }

    private void writeOffset(long offset) {
        // Unsigned write; writeOffsetCompact writes the same widths signed and truncates to int in
        // format 1.
        if (header.getFormatType() == 0x0)
            writer.writeUInt64(offset);
        else
            writer.writeUInt32(offset);
    }

    private void writeOffsetCompact(long offset) {
        if (header.getFormatType() == 0x0)
            writer.writeInt64(offset);
        else
            writer.writeInt32((int) offset);
    }

    private void writeBlockRef(BlockLocation blockRef) {
        // Tree root reference, id then offset; format 1 truncates both to 32 bits.
        if (header.getFormatType() == 0) {
            writer.writeUInt64(blockRef.getBlockId().getId());
            writer.writeInt64(blockRef.getOffset());
        } else {
            writer.writeInt32((int) blockRef.getBlockId().getId());
            writer.writeInt32((int) blockRef.getOffset());
        }
    }

    private void advanceFreeOffset() {
        // Block ids step by 4, e.g. 0x100 → 0x104, so writeNode's +2 ids fall between consecutive
        // data ids.
        header.setNextBlockId(header.getNextBlockId() + 0x4L);
    }

    // end write functions
    private static class AllocationMap {
        /**
         * Tracks free space in sections of 0x3E000 bytes starting at 0x4400. Each section opens
         * with a map page whose 496 bitmap bytes hold one bit per 64-byte slot, 3968 slots in all.
         * Only one section is held in memory, and switching saves the old one first.
         */
        private final BinaryReader reader;
        private final BinaryWriter writer;
        private final PstFile owner;
        /**
         * The loaded section; allocations and frees change its bitmap in memory until saveSection
         * writes it.
         */
        private AllocationSection currentSection;
        /**
         * Number of sections, derived from the last map offset and raised after createSection.
         */
        private long sectionCount;

        public AllocationMap(PstFile pstFile) {
            owner = pstFile;
            reader = pstFile.getReader();
            writer = pstFile.getWriter();
            // Sections are 0x3E000 bytes each, starting at 0x4400. E.g. a last-map offset of
            // 0x4400 + 2 * 0x3E000 gives 3, and section 2 is loaded.
            sectionCount = (owner.header.getRoot().getAMapLast() - 0x4400L) / 0x3E000L + 1L;
            if (sectionCount > 0L)
                currentSection = loadSection(sectionCount - 1L);
        }

        long allocateBytes(int totalBytes) {
            // The map-valid flag is checked as read with the header, and 0 is written to the file
            // before the bitmap changes. The free count drops by totalBytes. The file holds 0
            // there until a section is saved, which writes 2 again.
            if (owner.header.getRoot().getAMapValid() == 0)
                throw new com.aspose.email.system.exceptions.Exception("Impossible to perform the operation");
            if (currentSection == null)
                throw new com.aspose.email.system.exceptions.Exception("Impossible to perform the operation");
            writeSectionStatus(0);
            long totalOffset = allocateFromSections(totalBytes);
            owner.header.getRoot().setAMapFree(
                    owner.header.getRoot().getAMapFree() - totalBytes);
            return totalOffset;
        }

        void freeBytes(int totalBytes, long blocKoffset) {
            // Clears the slots of a freed range, first loading the section that holds it. Freeing
            // 512 bytes at 0x4400 + 0x3E000 + 0x800, for example, selects section 1, first bit
            // 0x800 / 64 = 32, and clears bits 32 to 39. totalBytes is divided by 64 with any
            // remainder dropped.
            long startOffset = (blocKoffset - 0x4400L) / 0x3E000L;
            long blockOffset = 0x4400L + startOffset * 0x3E000L;

            if (currentSection.getIndex() != startOffset) {
                saveSection(currentSection);
                currentSection = loadSection(startOffset);
            }

            // bit index of the first freed 64 byte slot
            int bitOffset = ((int) (blocKoffset - blockOffset)) / 64;

            int totalAlloc = totalBytes / 64;
            for (int n = 0; n < totalAlloc; n++) {
                currentSection.setAllocated(bitOffset + n, false);
            }
            owner.header.getRoot().setAMapFree(
                    owner.header.getRoot().getAMapFree() + totalBytes);
        }

        void createSection() {
            // create an page
            long newOffset = owner.header.getRoot().getAMapLast() + 0x3E000L;

            int headerCount = 1;
            boolean headerPage = false;
            if (((int) sectionCount) % 8 == 0)
                headerCount++;
            if (((int) sectionCount) == 128
                    || (((int) sectionCount) - 128) % 496 == 0) {
                headerCount++;
            }
            if (((int) sectionCount) == 8192
                    || (((int) sectionCount) - 8192) % 31744 == 0) {
                headerCount++;
                headerPage = true;
            }

            writer.seek(0, 2);

            // The map page sets its first headerCount bitmap bytes, marking its own header pages
            // as used; the extra pages after it have all 496 bytes set.
            writeSectionHeader(newOffset, headerCount, 0x84);
            if (headerCount > 1)
                writeSectionHeader(writer.getBaseStream().getPosition(), 496,
                        0x83);
            if (!headerPage && headerCount > 2)
                writeSectionHeader(writer.getBaseStream().getPosition(), 496,
                        0x82);
            if (headerPage)
                writeSectionHeader(writer.getBaseStream().getPosition(), 496,
                        0x85);

            byte[] buffer = new byte[0x3E000 - (headerCount * 512)];
            writer.writeBytes(buffer);

            // newOffset is stored as the page's id. It equals the page's real position when the
            // stream ended exactly one section after the previous last map page.
            owner.header.getRoot().setFileEof(writer.getBaseStream().getPosition());
            owner.header.getRoot().setAMapLast(newOffset);
            owner.header.getRoot().setAMapFree(
                    owner.header.getRoot().getAMapFree() + Array.boxing(buffer).getLength());
            owner.header.getRoot().setPMapFree(0L);

            writer.flush();
        }

        AllocationSection loadSection(long index) {
            // Section i starts at 0x4400 + i × 0x3E000; in format 1 the bitmap follows 4 leading
            // bytes.
            reader.getBaseStream().seek(0x4400L + index * 0x3E000L, 0);
            if (owner.header.getFormatType() == 1)
                reader.readUInt32();

            byte[] allocationTable = reader.readBytes(512 - 16);
            PageTrailer pageTrailer = owner.readPageTrailer();
            return new AllocationSection(allocationTable, pageTrailer, index);
        }

        private long findFreeSpace(AllocationSection page, int totalSize) {
            // pageOffset is the section's own offset, stored in its map page's trailer id. A
            // 512-byte request needs a whole zero bitmap byte (8 free slots) from byte 1 on, since
            // byte 0 covers the map page; byte 3, for example, gives pageOffset + 1536. Other
            // sizes need totalSize / 64 consecutive free bits from bit 8, and −1 means no room.
            long pageOffset = page.getTrailer().getBlockId().getValue();
            if (totalSize == 512) {

                for (int n = 1; n < 496; n++) {
                    if (page.getBitmap()[n] == 0) {
                        page.getBitmap()[n] = (byte) -1;
                        return pageOffset + n * 512;
                    }
                }
            } else {
                int totalBits = totalSize / 64;
                int allocCounter = 0;
                // skip the first 8 bits
                for (int n = 8; n < 0xf80; n++) {
                    if (!page.isAllocated(n))
                        allocCounter++;
                    else
                        allocCounter = 0;

                    // When the run reaches the needed length at bit n, it began at n − (totalBits
                    // − 1). Three slots with bits 20 to 22 free and bit 19 used, for example,
                    // start at 20 and return pageOffset + 1280.
                    if (allocCounter == totalBits) {
                        n = n - (totalBits - 1);
                        for (int u = 0; u < totalBits; u++)
                            page.setAllocated(n + u, true);
                        return pageOffset + (n * 64);
                    }
                }
            }
            return -1L;
        }

        private long allocateFromSections(int totalSize) {
            // Tries the loaded section first, then each later section in order; earlier sections
            // aren't searched again. When none fits, a section is appended and the call repeats:
            // the loaded section fails again, and the loop then reaches the new one because
            // sectionCount has grown.
            long sectionOffset = findFreeSpace(currentSection, totalSize);
            if (sectionOffset != -1L)
                return sectionOffset;
            saveSection(currentSection);

            while (currentSection.getIndex() + 1L < sectionCount) {
                currentSection = loadSection(currentSection.getIndex() + 1L);
                sectionOffset = findFreeSpace(currentSection, totalSize);
                if (sectionOffset != -1L)
                    return sectionOffset;
            }
            createSection();
            sectionCount += 1L;
            return (allocateFromSections(totalSize));
        }

        private void saveSection(AllocationSection section) {
            // The section is written back at the offset held in its trailer id.
            saveSectionBytes(section.getTrailer().getBlockId().getValue(), section.getBitmap(), section.getTrailer());
        }

        void flush() {
            // Called from writeHeaderTables before the header CRCs; it also sets the map-valid
            // byte back to 2.
            saveSection(currentSection);
        }

        private void saveSectionBytes(long offset, byte[] allocationTable, PageTrailer trailer) {
            // Writes only when the bitmap CRC differs from the trailer's, so an unchanged section
            // isn't rewritten. The trailer keeps its signature and takes the new CRC, and the
            // valid flag becomes 2 either way.
            long crc = PstUtils.computeCrc(allocationTable);

            if (crc != trailer.getCrc()) {
                trailer.setCrc(crc);
                writer.getBaseStream().seek(offset + (owner.header.getFormatType() == 1 ? 4 : 0), 0);
                writer.writeBytes(allocationTable);
                // ptype, ptypeRepeat
                writer.writeByte((byte) trailer.getPageType());
                writer.writeByte((byte) trailer.getPageType());
                // wSig
                writer.writeUInt16(trailer.getSignature());
                if (owner.header.getFormatType() == 0) {
                    writer.writeUInt32(trailer.getCrc());
                    writer.writeUInt64(trailer.getBlockId().getId());
                } else {
                    writer.writeInt32((int) trailer.getBlockId().getId());
                    writer.writeUInt32(trailer.getCrc());
                }
                writer.flush();
            }
            writeSectionStatus(0x2);
        }

        private void writeSectionStatus(int i) {
            // Writes one byte at the header's map-valid offset and doesn't change the in-memory
            // header.
            writer.getBaseStream().seek(owner.header.getAMapValidOffset(), 0);
            writer.writeByte((byte) i);
            writer.flush();
        }

        private void writeSectionHeader(long newOffset, int availableFields,
                                        int typeCode) {
            // Same page layout as writeBlockHeader, but with availableFields set bytes and the id
            // written through writeOffsetCompact.
            byte data[] = new byte[496];
            for (int n = 0; n < availableFields; n++)
                data[n] = (byte) (0xff);

            if (owner.getFormatType() == 1)
                data = PstUtils.concat(new byte[4], data);

            long crc = PstUtils.computeCrc(data);

            writer.writeBytes(data);

            writer.writeByte((byte) typeCode);
            writer.writeByte((byte) typeCode);

            writer.writeUInt16(0);
            if (owner.getFormatType() == 0) {
                writer.writeUInt32(crc);
                owner.writeOffsetCompact(newOffset);
            } else {
                owner.writeOffsetCompact(newOffset);
                writer.writeUInt32(crc);
            }
        }
    }

    // B-tree of node or block entries; its root reference is kept in the header
    private static class BTree {
        /**
         * Each insert, replace or remove writes a new copy of every page on the path from leaf to
         * root, records the old offsets in freedBlocks and moves the root. commit then frees those
         * 512-byte pages and stores the root in the header; without it, the old pages stay
         * allocated and the header root is stale.
         */
        private final BinaryReader reader;
        private final BinaryWriter writer;
        private final PstFile owner;
        /**
         * Offsets of superseded page copies waiting for commit.
         */
        private final List<Long> freedBlocks = new List<Long>();
        /**
         * Cached root page where every lookup starts; each change re-reads it from rootRef.
         */
        private BTreePage rootPage;
        private BlockLocation rootRef;

        public BTree(PstFile pstFile, int btreetype) {
            owner = pstFile;
            reader = pstFile.getReader();
            writer = pstFile.getWriter();
            // A new tree gets an empty leaf and a level-1 root pointing to it.
            createRootPage(btreetype);
        }

        public BTree(PstFile pstFile, BlockLocation offset) {
            owner = pstFile;
            reader = pstFile.getReader();
            writer = pstFile.getWriter();
            rootRef = offset;
            // An existing tree is loaded from the root reference stored in the header.
            rootPage = readPage(offset);
        }

        // find an Entry (nid or bid) in the tree.
        public PageRecord findEntry(long nid) {
            return findLeafEntry(rootPage, nid);
        }

        public void removeEntry(long nid) {
            // Collects the path to the entry, then lets rebalancePages remove it and rewrite the
            // pages above.
            rebalancePages(getPathPages(nid), nid);
        }

        // insert the entry into its leaf page, splitting full pages on the way up
        public void insertEntry(PageRecord newEntry) {
            // pagePath is keyed by level with 0 as the leaf, so the loop runs upward. pending
            // holds what the current level must take: the new entry at the leaf, and after a split
            // the index record of the right half.
            Dictionary<Byte, BTreePage> pagePath = getPathPages(newEntry.getId());
            boolean inserted = false;
            BlockLocation pageRef = null;
            BlockLocation splitRef = null;
            BlockId previousId = null;
            int pageType = rootPage.getTrailer().getPageType();
            PageRecord pending = null;

            for (byte n = 0; (n & 0xff) < pagePath.size(); n++) {
                if (n == 0) {
                    pending = newEntry;
                }
                if (inserted) {
                    // Once the entry has fitted, each higher page only needs its pointer to the
                    // rewritten child aimed at the new copy, found through the child's old id in
                    // previousId.
                    for (int e = 0; e < (pagePath.get_Item(n).getEntryCount() & 0xff); e++) {
                        if (((IndexRecord) pagePath.get_Item(n).getEntries().get_Item(e)).getChildLocation()
                                .getBlockId().getValue() == previousId.getValue()) {
                            ((IndexRecord) pagePath.get_Item(n).getEntries().get_Item(e)).setChildLocation(pageRef);
                            break;
                        }
                    }
                    pageRef = writePage(pagePath.get_Item(n));
                    freedBlocks.addItem(pagePath.get_Item(n).getLocation().getOffset());
                } else {
                    if (splitRef != null) {
                        // After a split below, the parent's old pointer to the split page is aimed
                        // at the left half before the right half's index record is added.
                        for (int e = 0; e < (pagePath.get_Item(n).getEntryCount() & 0xff); e++) {
                            if (((IndexRecord) pagePath.get_Item(n).getEntries().get_Item(e)).getChildLocation()
                                    .getBlockId().getValue() == previousId.getValue()) {
                                ((IndexRecord) pagePath.get_Item(n).getEntries().get_Item(e)).setChildLocation(pageRef);
                                break;
                            }
                        }
                    }
                    if (!(inserted = insertIntoPage(pagePath.get_Item(n), pending))) {
                        // the page is full: add the entry and split the page in two
                        boolean added = false;
                        for (int e = 0; e < (pagePath.get_Item(n).getMaxEntryCount() & 0xff); e++) {
                            if (pagePath.get_Item(n).getEntries().get_Item(e).getId() > pending.getId()) {
                                pagePath.get_Item(n).getEntries().insertItem(e, pending);
                                added = true;
                                break;
                            }
                        }
                        if (!added) {
                            pagePath.get_Item(n).getEntries().addItem(pending);
                        }
                        BTreePage left = new BTreePage(pageType, n, owner.getFormatType());
                        BTreePage right = new BTreePage(pageType, n, owner.getFormatType());
                        for (int e = 0; e < pagePath.get_Item(n).getEntries().size(); e++) {
                            if (e < (pagePath.get_Item(n).getEntryCount() & 0xff) / 2) {
                                left.getEntries().addItem(pagePath.get_Item(n).getEntries().get_Item(e));
                            } else {
                                right.getEntries().addItem(pagePath.get_Item(n).getEntries().get_Item(e));
                            }
                        }
                        pageRef = writePage(left);
                        freedBlocks.addItem(pagePath.get_Item(n).getLocation().getOffset());
                        splitRef = writePage(right);
                        // The right half's first key becomes the parent's key for it.
                        pending = new IndexRecord(right.getEntries().get_Item(0).getId(), splitRef);
                        // splitting the top page needs a new root above it
                        if (n != 0 && n == (byte) (pagePath.size() - 1)) {
                            BTreePage newRoot = new BTreePage(pageType, (byte) ((n & 0xff) + 1), owner.getFormatType());
                            newRoot.getEntries().addItem(new IndexRecord(
                                    pagePath.get_Item(n).getEntries().get_Item(0).getId(), pageRef));
                            newRoot.getEntries().addItem(pending);
                            pageRef = writePage(newRoot);
                        }
                    } else {
                        pageRef = writePage(pagePath.get_Item(n));
                        freedBlocks.addItem(pagePath.get_Item(n).getLocation().getOffset());
                    }
                }
                previousId = pagePath.get_Item(n).getTrailer().getBlockId();
            }
            // The last page written is the new root; re-reading it refreshes the cached rootPage.
            rootRef = pageRef;
            rootPage = readPage(rootRef);
        }

        // replace the entry for this nid.
        public void replaceEntry(PageRecord entryUpdate) {
            // At the leaf, the entry with the same id is overwritten in place. Above it, each
            // page's pointer to the old child copy is aimed at the new one through previousId. An
            // id that isn't present leaves the leaf unchanged, but the path is still rewritten.
            Dictionary<Byte, BTreePage> pagePath = getPathPages(entryUpdate
                    .getId());
            BlockId previousId = null;
            BlockLocation pageRef = null;

            for (byte n = 0; (n & 0xff) < pagePath.size(); n++) {
                if (n == 0) {
                    for (int e = 0; e < (pagePath.get_Item(n).getEntryCount() & 0xff); e++) {
                        if (pagePath.get_Item(n).getEntries().get_Item(e)
                                .getId() == entryUpdate.getId()) {
                            pagePath.get_Item(n).getEntries().set_Item(e, entryUpdate);
                            break;
                        }
                    }

                } else {
                    for (int e = 0; e < (pagePath.get_Item(n).getEntryCount() & 0xff); e++) {
                        if (((IndexRecord) (pagePath.get_Item(n).getEntries()
                                .get_Item(e))).getChildLocation().getBlockId().getValue() == previousId
                                .getValue()) {
                            ((IndexRecord) pagePath.get_Item(n).getEntries().get_Item(e))
                                    .setChildLocation(pageRef);
                            break;
                        }
                    }
                }

                previousId = pagePath.get_Item(n).getLocation().getBlockId();
                pageRef = writePage(pagePath.get_Item(n));
                freedBlocks.addItem(pagePath.get_Item(n).getLocation().getOffset());
            }
            rootRef = pageRef;
            rootPage = readPage(rootRef);
        }

        public void commit() {
            // Frees 512 bytes per recorded offset and stores rootRef as this tree's root in the
            // in-memory header; writeHeaderTables later writes it to the file.
            for (long freeOffset : freedBlocks) {
                owner.allocationMap.freeBytes(512, freeOffset);
            }
            freedBlocks.clear();
            updateRootRef(rootRef);
        }

        // Find all the nodes of the given nid type, optionally limited to one parent.
        public List<NodeEntry> searchNodes(NodeId nodeId, short nidType) {
            // Full traversal of the node pages, keeping leaf entries whose nid type equals nidType
            // and, when nodeId isn't null, whose parent id equals it. On the block tree it throws.
            List<NodeEntry> nodes = new List<NodeEntry>();
            searchNodeEntries(rootPage, nodeId, nidType, nodes);
            return nodes;
        }

        private static IndexRecord findSubEntry(BTreePage page, long nid) {
            // Picks the index record whose key equals nid, or else the one with the largest key
            // below it, i.e. the child whose range holds nid. Keys 4, 100 and 300 with nid 150,
            // for example, give 100. Returns null when every key is above nid.
            IndexRecord entry = null;
            for (PageRecord rec : page.getEntries()) {
                IndexRecord subNode = (IndexRecord) rec;
                if (subNode.getKey() == nid) {
                    entry = subNode;
                    break;
                } else if (subNode.getKey() < nid) {
                    if (entry != null && subNode.getKey() > entry.getKey() || entry == null)
                        entry = subNode;
                }
            }
            return entry;
        }

        private boolean isFirstEntry(BTreePage page, long nid) {
            // True only when nid is the page's first entry.
            for (int n = 0; n < page.getEntries().size(); n++) {
                PageRecord entry = page.getEntries().get_Item(n);
                if (entry.getId() == nid) {
                    return n == 0;
                }
            }
            return false;
        }

        private boolean insertIntoPage(BTreePage page, PageRecord entry) {
            // A full page returns false unchanged. Otherwise the entry goes before the first
            // larger id, or at the end.
            if (page.getEntryCount() == page.getMaxEntryCount())
                return false;

            for (int n = 0; n < (page.getEntryCount() & 0xff); n++) {
                PageRecord pageRec = page.getEntries().get_Item(n);

                if (pageRec.getId() > entry.getId()) {
                    page.getEntries().insertItem(n, entry);
                    return true;
                }
            }
            page.getEntries().addItem(entry);
            return true;
        }

        private void createRootPage(int tree) {
            // The leaf is written first so that its location can go into the root's single index
            // record, keyed 4 for the block tree and 33 for the node tree.
            BTreePage leaf = new BTreePage(tree,
                    (byte) 0x00, owner.getFormatType());
            BlockLocation leafRef = writePage(leaf);
            BTreePage root = new BTreePage(tree,
                    (byte) 0x01, owner.getFormatType());
            root.getEntries().addItem(
                    new IndexRecord(tree == 0x80 ? 4L : 33L,
                            leafRef));
            rootRef = writePage(root);
            rootPage = readPage(rootRef);

            updateRootRef(rootRef);
        }

        private void ensureEvenRevision() {
            // Advances the next page id to the next even number above it, e.g. 6 → 8 and 7 → 8;
            // writePage takes the id before calling this.
            do {
                owner.header.setNextPageId(owner.header.getNextPageId() + 1L);
            } while (owner.header.getNextPageId() != (owner.header.getNextPageId() & ~1L));
        }

        private BTreePage readPage(final BlockLocation offset) {
            // Reads and checks a 512-byte page. Entries fill the first 488 (format 0) or 492
            // (format 1) bytes, and the CRC covers the first 496 or 500.
            if (offset.getOffset() > reader.getBaseStream().getLength())
                throw new FileCorruptedException("The file appears to be corrupted.");

            int pgOffset = 0x0;

            if (owner.header.getFormatType() == 0x0)
                pgOffset = 488;
            else
                pgOffset = 492;

            reader.getBaseStream().seek(offset.getOffset(), 0);

            byte[] recBuffer = reader.readBytes(owner.header.getFormatType() == 0 ? 496 : 500);
            reader.getBaseStream().seek(offset.getOffset(), 0);
            long readLocation = reader.getBaseStream().getPosition();
            byte[] mainBuffer = reader.readBytes(pgOffset);
            byte maxEnt = reader.readByte();
            byte maxEntVal = reader.readByte();
            byte entSize = reader.readByte();
            byte level = reader.readByte();

            // writePage puts the four count bytes at 488 followed by 4 zero bytes in format 0, but
            // puts the zero bytes first, at 492, in format 1. In format 1 the first read gets the
            // zeros, an entry size of 0 fails the test, and the next four bytes are taken instead.
            if ((entSize & 0xff) >= 12
                    && (maxEnt & 0xff) <= 41 && (maxEntVal & 0xff) <= 41) {
                reader.readUInt32();
            } else {
                maxEnt = reader.readByte();
                maxEntVal = reader.readByte();
                entSize = reader.readByte();
                level = reader.readByte();
            }
            PageTrailer pageTrailer = owner.readPageTrailer();
            BTreePage bbtPage = new BTreePage(pageTrailer.getPageType(),
                    level, owner.getFormatType());
            bbtPage.setLocation(offset);
            bbtPage.getTrailer().setBlockId(pageTrailer.getBlockId());
            bbtPage.getTrailer().setCrc(pageTrailer.getCrc());
            bbtPage.getTrailer().setSignature(pageTrailer.getSignature());

            // loop through all the entries and read them into the page
            byte[] record = new byte[entSize & 0xff];
            // Reads maxEnt records of entSize bytes each. At level 0, type 0x81 gives node entries
            // and type 0x80 block entries; higher levels give index records. Node entries also
            // record their file position.
            for (int n = 0; n < (maxEnt & 0xff) * (entSize & 0xff); n += entSize & 0xff) {
                int recSize = Array.boxing(mainBuffer).getLength() - n < (entSize & 0xff)
                        ? Array.boxing(mainBuffer).getLength() - n
                        : entSize & 0xff;
                ArrayUtils.copy(Array.boxing(mainBuffer), n, Array.boxing(record), 0,
                        recSize);
                if (level == 0x0) {
                    if (pageTrailer.getPageType() == 0x81) {
                        NodeEntry nodeRec = new NodeEntry(record,
                                owner.header.getFormatType());
                        nodeRec.setPosition(readLocation + n);
                        bbtPage.getEntries().addItem(nodeRec);
                    } else if (pageTrailer.getPageType() == 0x80) {
                        BlockEntry blockRec = new BlockEntry(record,
                                owner.header.getFormatType());
                        bbtPage.getEntries().addItem(blockRec);
                    }
                } else if ((level & 0xff) > 0) {
                    IndexRecord index = new IndexRecord(record,
                            owner.header.getFormatType());
                    bbtPage.getEntries().addItem(index);
                }
            }

            // The stored count, maximum and entry size must equal what BTreePage reports for the
            // parsed entries, type and level; a mismatch is logged and the page rejected.
            if (maxEnt != bbtPage.getEntryCount()) {
                Log.error(StringUtils.format("Page.CEnt is not valid. Expected:{0}, but was:{1}",
                        new Object[]{Byte.valueOf(bbtPage.getEntryCount()), Byte.valueOf(maxEnt)}));
                throw new com.aspose.email.system.exceptions.Exception("Page data is not valid.");
            }
            if (maxEntVal != bbtPage.getMaxEntryCount()) {
                Log.error(StringUtils.format("Page.CEntMax is not valid. Expected:{0}, but was:{1}",
                        new Object[]{Byte.valueOf(bbtPage.getMaxEntryCount()), Byte.valueOf(maxEntVal)}));
                throw new com.aspose.email.system.exceptions.Exception("Page data is not valid.");
            }
            if (entSize != bbtPage.getEntrySize()) {
                Log.error(StringUtils.format("page.CbEnt is not valid. Expected:{0}, but was:{1}",
                        new Object[]{Byte.valueOf(bbtPage.getEntrySize()), Byte.valueOf(entSize)}));
                throw new com.aspose.email.system.exceptions.Exception("Page data is not valid.");
            }

            long crc = PstUtils.computeCrc(recBuffer);
            if (bbtPage.getTrailer().getCrc() != crc) {
                Log.error(StringUtils.format("page.Trailer.CRC is not valid. Expected:{0}, but was:{1}",
                        new Object[]{Long.valueOf(bbtPage.getTrailer().getCrc()), Long.valueOf(crc)}));
                throw new com.aspose.email.system.exceptions.Exception("Page data is not valid.");
            }

            int calcSig = PstUtils.computeSignature(offset.getOffset(), bbtPage.getTrailer().getBlockId().getValue());
            // The signature check is skipped for a trailer id of 0.
            if (calcSig != bbtPage.getTrailer().getSignature() && bbtPage.getTrailer().getBlockId().getValue() != 0L) {
                Log.error(StringUtils.format("page.Trailer.Sig is not valid. Expected:{0}, but was:{1}",
                        new Object[]{Integer.valueOf(bbtPage.getTrailer().getSignature()), Integer.valueOf(calcSig)}));
                throw new com.aspose.email.system.exceptions.Exception("Page data is not valid.");
            }
            return bbtPage;
        }

        private PageRecord findLeafEntry(BTreePage page, long nid) {
            // Descends through index pages via findSubEntry, reading each child from the stream.
            // At a leaf it compares node ids on their low 32 bits or block ids in full. Returns
            // null for an empty page, an id below every key, or no match.
            PageRecord entry = null;
            if (page.getEntries().size() == 0)
                return null;

            if (page.getTrailer().getPageType() == 0x81 || page.getTrailer().getPageType() == 0x80) {
                if ((page.getLevel() & 0xff) > 0) {
                    IndexRecord subNode = findSubEntry(page, nid);

                    if (subNode != null) {
                        BTreePage subPage = readPage(subNode.getChildLocation());
                        entry = findLeafEntry(subPage, nid);
                    }
                }
                // leaf page
                else if (page.getLevel() == 0) {
                    switch (page.getTrailer().getPageType()) {
                        case 0x81:
                            for (PageRecord rec : page.getEntries()) {
                                NodeEntry node = (NodeEntry) rec;
                                if ((node.getNodeId().getId() & 0xFFFFFFFFL) == nid) {
                                    entry = node;
                                    break;
                                }
                            }
                            break;
                        case 0x80:
                            for (PageRecord rec : page.getEntries()) {
                                BlockEntry block = (BlockEntry) rec;
                                if (block.getLocation().getBlockId().getId() == nid) {
                                    entry = block;
                                    break;
                                }
                            }
                            break;
                    }
                }
            }

            return entry;
        }

        private void collectPages(BTreePage page, long nid,
                                  Dictionary<Byte, BTreePage>[] btreePages) {
            // Records the pages from the root down to the leaf holding nid, keyed by level. An
            // index page is kept only when it has a child for nid, so the path stops early when
            // none does.
            if (page.getTrailer().getPageType() == 0x81
                    || page.getTrailer().getPageType() == 0x80) {
                if ((page.getLevel() & 0xff) > 0) {
                    IndexRecord subNode = findSubEntry(page, nid);

                    // filter by nid if we have found our match
                    if (subNode != null) {
                        btreePages[0].addItem(page.getLevel(), page);
                        BTreePage subPage = readPage(subNode.getChildLocation());
                        collectPages(subPage, nid, btreePages);
                    }
                } else if (page.getLevel() == 0) {
                    btreePages[0].addItem(page.getLevel(), page);
                }
            }
        }

        private Dictionary<Byte, BTreePage> getPathPages(long nid) {
            Dictionary<Byte, BTreePage> btreePages = new Dictionary<Byte, BTreePage>();
            // The one-element array lets the recursive calls share the dictionary.
            Dictionary<Byte, BTreePage>[] holder = new Dictionary[]{btreePages};
            collectPages(rootPage, nid, holder);
            return holder[0];
        }

        private BlockLocation writePage(BTreePage page) {
            // Writes the page into a new 512-byte slot under the next page id: entries, zero fill
            // to 488 or 492 bytes, count bytes, then the trailer. The fill size comes from the
            // first entry's type: node entries take 32 bytes in format 0 and 16 in format 1,
            // others 24 and 12. Three node entries in format 0, for example, leave 488 − 96 = 392
            // zero bytes.
            long blockOffset = owner.allocationMap.allocateBytes(512);
            BlockLocation blockRef = new BlockLocation(
                    owner.header.getNextPageId(), blockOffset, owner.header.getFormatType());
            ensureEvenRevision();
            writer.getBaseStream().seek(blockOffset, 0);

            int itemCount = page.getEntries().size();

            int value = 0;
            if (page.getEntries().size() != 0)
                value = page.getEntries().get_Item(0).getRecordType();

            for (PageRecord entry : page.getEntries()) {
                switch (entry.getRecordType()) {
                    case 0: {
                        IndexRecord index = (IndexRecord) (entry);
                        owner.writeOffset(index.getKey());
                        if (owner.getFormatType() == 0x0) {
                            writer.writeUInt64(index.getChildLocation().getBlockId().getValue());
                            writer.writeInt64(index.getChildLocation().getOffset());
                        } else {
                            writer.writeInt32((int) index.getChildLocation().getBlockId().getValue());
                            writer.writeInt32((int) index.getChildLocation().getOffset());
                        }
                        break;
                    }
                    case 1: {
                        NodeEntry node = (NodeEntry) entry;
                        if (owner.getFormatType() == 0x0) {
                            writer.writeUInt64(node.getNodeId().getId() & 0xFFFFFFFFL);
                            writer.writeUInt64(node.getBlockId().getId());
                            writer.writeUInt64(node.getSubBlockId() != null ? node.getSubBlockId().getId() : 0L);
                        } else {
                            writer.writeUInt32(node.getNodeId().getId());
                            writer.writeUInt32(node.getBlockId().getId());
                            writer.writeUInt32(node.getSubBlockId().getId());
                        }
                        writer.writeUInt32(node.getParentId().getId());
                        if (owner.getFormatType() == 0x0)
                            writer.writeUInt32(0L);
                        break;
                    }
                    case 2: {
                        BlockEntry block = (BlockEntry) entry;
                        if (owner.getFormatType() == 0x0) {
                            writer.writeUInt64(block.getLocation().getBlockId().getId());
                            writer.writeInt64(block.getLocation().getOffset());
                        } else {
                            writer.writeInt32((int) block.getLocation().getBlockId().getId());
                            writer.writeInt32((int) block.getLocation().getOffset());
                        }
                        writer.writeUInt16(block.getSize());
                        writer.writeUInt16(block.getRefCount());
                        if (owner.getFormatType() == 0x0)
                            writer.writeUInt32(0L);
                        break;
                    }
                }
            }

            int padBytes;
            if (owner.getFormatType() == 0)
                padBytes = value == 1 ? 488 - (itemCount * 32)
                        : 488 - (itemCount * 24);
            else
                padBytes = value == 1 ? 492 - (itemCount * 16)
                        : 492 - (itemCount * 12);
            writer.writeBytes(new byte[padBytes]);

            if (owner.getFormatType() == 0x0) {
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

            long nIterator = owner.getFormatType() == 0 ? 496L : 500L;
            // Reads the 496 or 500 bytes just written back through the shared stream for the CRC,
            // which leaves the position at the trailer.
            reader.getBaseStream().seek(-nIterator, 1);
            byte[] pageBytes = reader.readBytes((int) nIterator);
            writer.writeByte((byte) page.getTrailer().getPageType());
            writer.writeByte((byte) page.getTrailer().getPageType());
            writer.writeUInt16(PstUtils.computeSignature(blockOffset, blockRef.getBlockId().getValue()));
            if (owner.getFormatType() == 0) {
                writer.writeUInt32(PstUtils.computeCrc(pageBytes));
                owner.writeOffset(blockRef.getBlockId().getValue());
            } else {
                owner.writeOffset(blockRef.getBlockId().getValue());
                writer.writeUInt32(PstUtils.computeCrc(pageBytes));
            }
            writer.flush();
            return blockRef;
        }

        private void updateRootRef(BlockLocation rootRef) {
            // The root page type picks the header reference: 0x81 sets the node tree, any other
            // type the block tree.
            if (rootPage.getTrailer().getPageType() == 0x81)
                owner.header.getRoot().setNodeTreeRef(rootRef);
            else
                owner.header.getRoot().setBlockTreeRef(rootRef);
        }

        private void relinkPages(Dictionary<Byte, BTreePage> pageEntries,
                                 long nid) {
            // When nid is the first key on its leaf, index keys equal to nid further up are
            // replaced by the next key, going up while nid stays first. The next key comes from
            // the lowest page on the path with more than one entry. Leaf 10, 12, 15 under parent
            // keys 10, 20, for example: removing 10 turns the parent key into 12, and since 10 was
            // first there too, the check goes on to the grandparent.
            long nextID = 0;
            boolean isFirst = false;
            for (int page = 0; (page & 0xff) < pageEntries.size(); page++) {
                isFirst = isFirstEntry(pageEntries.get_Item((byte) page), nid);
                if (!isFirst) // escape out if we are not modifying a head record.
                    return;
                // get the next nbt record in the linked list
                if (pageEntries.get_Item((byte) page).getEntries().size() != 1) {
                    nextID = pageEntries.get_Item((byte) page).getEntries()
                            .get_Item(1).getId();
                    break;
                }
            }

            // ok, the Nid is the 1st item in it's bbtpage. Here we patch up the
            // indexentry.
            for (byte nPage = 0x1; (nPage & 0xff) < pageEntries.size(); nPage++) {
                // escape out if we are not modifying a head record.
                if (!isFirst)
                    return;

                for (int n = 0; n < pageEntries.get_Item(nPage)
                        .getEntries().size(); n++) {
                    if (pageEntries.get_Item(nPage).getEntries()
                            .get_Item(n).getId() == nid) {
                        isFirst = n == 0;
                        pageEntries.get_Item(nPage).getEntries().get_Item(n)
                                .setId(nextID);
                        break;
                    }
                }
            }
        }

        private void searchNodeEntries(BTreePage page, NodeId nodeId,
                                       short nidType, List<NodeEntry> nodeList) {
            if (nodeList == null) {
                nodeList = new List<NodeEntry>();
            }
            if (page.getTrailer().getPageType() == 0x80)
                throw new InvalidOperationException(
                        "SearchNbtEntries(). This operation does not apply to BBtPage.");

            if (page.getEntries().size() == 0)
                return;

            if (page.getTrailer().getPageType() == 0x81) {
                if ((page.getLevel() & 0xff) > 0) {
                    for (PageRecord rec : page.getEntries()) {
                        IndexRecord subNode = (IndexRecord) rec;
                        BTreePage subPage = readPage(subNode.getChildLocation());
                        searchNodeEntries(subPage, nodeId, nidType, nodeList);
                    }
                } else if (page.getLevel() == 0) {
                    for (PageRecord rec : page.getEntries()) {
                        NodeEntry leaf = (NodeEntry) rec;
                        if (leaf.getNodeId().getType() == nidType) {
                            if (nodeId == null || leaf.getParentId().getId() == nodeId.getId())
                                nodeList.addItem(leaf);
                        }
                    }
                }
            }
        }

        private void removeFromPage(BTreePage page, long nid) {

            // Expects the id to be on the page; node ids are compared on their low 32 bits.
            int indexInPage = -1;

            switch (page.getTrailer().getPageType()) {
                case 0x81: {
                    for (int n = 0; n < page.getEntries().size(); n++) {
                        NodeEntry nodeEntry = (NodeEntry) page.getEntries().get_Item(n);

                        if ((nodeEntry.getNodeId().getId() & 0xFFFFFFFFL) == nid) {
                            indexInPage = n;
                            break;
                        }
                    }
                    break;
                }
                case 0x80: {
                    for (int n = 0; n < page.getEntries().size(); n++) {
                        BlockEntry blockEntry = (BlockEntry) page.getEntries().get_Item(n);

                        if (blockEntry.getLocation().getBlockId().getId() == nid) {
                            indexInPage = n;
                            break;
                        }
                    }
                    break;
                }
            }
            // here we remove the node or block reference. the parent pages are
            // rewritten afterwards with the relinked references
            page.getEntries().removeItem(page.getEntries().get_Item(indexInPage));
        }

        private void rebalancePages(Dictionary<Byte, BTreePage> btreePages,
                                    long nid) {
            // Removes nid from the leaf and rewrites the path upward. A page left empty isn't
            // written; the zero location passed up makes its parent drop the index record instead
            // of repointing it. Old copies go to freedBlocks, and the top page's result becomes
            // the new root.
            relinkPages(btreePages, nid);
            BlockLocation offset = null;
            BlockId newBlockId = null;
            for (byte pageIdx = 0; (0xFF & pageIdx) < btreePages.size(); pageIdx++) {
                if (pageIdx != 0) {
                    int ent = 0;
                    boolean nodeDeleted = false;
                    for (PageRecord rec : btreePages.get_Item(pageIdx).getEntries()) {
                        IndexRecord indexRec = (IndexRecord) rec;
                        // newBlockId is the trailer id of the page rewritten at the level below,
                        // which identifies the index record to change.
                        if (indexRec.getChildLocation().getBlockId().getValue() == newBlockId.getValue()) {
                            // the child page became empty, drop its reference
                            if (offset.getBlockId().getId() == 0L && offset.getOffset() == 0L) {
                                nodeDeleted = true;
                                break;
                            }
                            ((IndexRecord) btreePages
                                    .get_Item(pageIdx)
                                    .getEntries()
                                    .get_Item(ent))
                                    .setChildLocation(offset);
                        }
                        ent++;
                    }
                    if (nodeDeleted) {
                        btreePages.get_Item(pageIdx).getEntries().removeAt(ent);
                    }
                    offset = (btreePages.get_Item(pageIdx).getEntries()
                            .size() == 0) ? new BlockLocation(0L, 0L, owner.header.getFormatType())
                            : writePage(btreePages.get_Item(pageIdx));
                    // recycle
                    freedBlocks.addItem(btreePages.get_Item(pageIdx).getLocation().getOffset());
                } else {
                    removeFromPage(btreePages.get_Item(pageIdx), nid);
                    offset = (btreePages.get_Item(pageIdx).getEntries().size() == 0)
                            ? new BlockLocation(0L, 0L, owner.header.getFormatType())
                            : writePage(btreePages.get_Item(pageIdx));
                    // recycle
                    freedBlocks.addItem(btreePages.get_Item(pageIdx).getLocation().getOffset());
                }
                newBlockId = btreePages.get_Item(pageIdx).getTrailer().getBlockId();
            }
            rootRef = offset;
            rootPage = readPage(rootRef);
        }
    }
}
