/*
 * Keeps a block-structured storage file on one seekable stream: a fixed header at the start, an
 * allocation bitmap that hands out space in 64-byte units, and two copy-on-write B-trees of
 * 512-byte pages. One tree (page type 128) maps a block id to a BlockEntry holding the block's
 * file offset, size and reference count. The other (page type 129) maps a node id to a NodeRecord
 * holding the node's data block, subnode block and parent. Reads go node id → NodeRecord →
 * BlockEntry → block bytes, decrypted or decompressed as the header says, with results cached
 * along the way. Writes put blocks and pages into freshly allocated space and swap tree entries;
 * commitChanges records the new roots and writeHeader stores the counters and CRCs.
 */
package com.aspose.email;

import com.aspose.email.internal.compression.DecompressionStream;
import com.aspose.email.internal.core.BufferHelper;
import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.core.GcHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.internal.diagnostics.ErrorReporter;
import com.aspose.email.internal.ht.StreamSaver;
import com.aspose.email.internal.types.ObjectFactory;
import com.aspose.email.internal.types.Operators;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.Enum;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Iterator;

class PstStorage implements IDisposable, StorageFile {
    /**
     * Tree built with page type 128 (or opened from the header's block-tree root); its leaf
     * entries are BlockEntry records keyed by block id, read through getNodeEntry and written
     * through putNodeEntry, writeNodeEntry and removeBlockRef.
     */
    private BlockTree nodeBTree;
    /**
     * Tree built with page type 129 (or opened from the header's node-tree root); its leaf entries
     * are NodeRecord objects keyed by node id, read through getNodeInfo and written through
     * writeNode, writeNodes and freeNid.
     */
    private BlockTree blockBTree;
    /**
     * Created only when the stream can write; write paths that allocate or free space reach it
     * through allocate and free, and writeHeader flushes it through flushAllocator.
     */
    private AllocationMap allocator;
    private BinaryReader reader;
    private BinaryWriter writer;
    /**
     * Parsed from the start of the file; its counters, next ids and root handles change in memory
     * as blocks and pages are written, and writeHeader copies them back to the file.
     */
    private PstHeader header;
    /**
     * When set while a writer exists, close copies the whole underlying stream into it on dispose.
     */
    OutputStream output;
    /** Whether the stream stays open when the storage is disposed (a store created for a caller's stream). */
    boolean leaveOpen;

    /**
     * Builds a new, empty file in the given stream and then opens it; version 0 selects the layout
     * with 64-bit ids and offsets, version 1 the layout with 32-bit ones. The stream must be
     * readable, and the creation steps below write through the writer.
     */
    public PstStorage(Stream istream, int version) {
        if (istream == null) {
            // A null stream is rejected before any field is set.
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (!istream.canRead()) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        this.reader = new BinaryReader(istream);
        if (istream.canWrite()) {
            this.writer = new StorageWriter(istream);
        }
        // The header block, pages 130 and 133, zero padding up to offset 16896, the file header,
        // and pages 132 and 131 are written in stream order; each call appends at the current
        // position, so reordering these calls would move every later structure.
        this.writeHeaderBlock(version);
        this.writeHeaderPage(130, version);
        this.writeHeaderPage(133, version);
        while (this.writer.getBaseStream().getPosition() != 16896L) {
            this.writer.write((byte) 0);
        }
        // The structure written here begins at offset 16896, the position the loop above pads to.
        this.writeFileHeader(version);
        // The first allocation region starts at offset 17408 and spans 253952 bytes; it holds
        // these two 512-byte pages and then the 252928 zero bytes below, ending at 17408 + 253952
        // = 271360, the end-of-file value writeRootPage puts into the header.
        this.writeHeaderPage(132, version);
        this.writeHeaderPage(131, version);
        // 252928 = 253952 − 2 × 512, the free body of the first region, which is also the
        // free-space value writeRootPage records.
        ByteArrays.writeZeros(this.writer.getBaseStream(), 252928);
        // header is still null at this point, so bumpSequence changes nothing and writeHeader
        // skips its field writes and only recomputes the two header CRCs over what was just
        // written.
        this.bumpSequence();
        this.writeHeader();
        // Rewinds and parses the header just written, so the in-memory header matches the file
        // byte for byte and supplies the field offsets later writes need.
        istream.seek(0L, 0);
        this.header = this.readHeader();
        if (istream.canWrite()) {
            // The allocator must exist before the trees are built, because creating a tree writes
            // two pages through allocator.allocate.
            this.allocator = new AllocationMap(this);
        }
        // The type-128 tree holds block entries and the type-129 tree holds node records; each
        // constructor writes an empty leaf and a one-entry root and records that root in the
        // header.
        this.nodeBTree = new BlockTree(this, 128);
        this.blockBTree = new BlockTree(this, 129);
    }

    /**
     * Opens an existing file. If parsing fails with a runtime exception, the reader and writer are
     * closed, the caller's stream is disposed and the exception is rethrown, so on failure the
     * stream is no longer usable.
     */
    public PstStorage(Stream istream) {
        try {
            this.open(istream);
        }
        catch (RuntimeException e) {
            if (this.reader != null) {
                this.reader.close();
            }
            if (this.writer != null) {
                this.writer.close();
            }
            if (istream != null) {
                istream.dispose();
            }
            this.reader = null;
            this.writer = null;
            throw e;
        }
    }

    /**
     * Header format 0 or 1; nearly every read and write below branches on it to choose 64-bit or
     * 32-bit fields and the order of trailer fields.
     */
    final int getVersion() {
        return this.header.getFormat();
    }

    final int getEncryptionType() {
        return this.header.getEncryptionType();
    }

    /**
     * Node bytes keyed by raw node id; a hit returns the cached array itself.
     */
    private final CacheMap<Long, byte[]> nodeDataCache = new CacheMap<>();

    /**
     * Resolves the node id to its NodeRecord, loads the record's data block and lets the block
     * assemble its body through encodeBody, so a multi-block body is joined into one array before
     * it is cached.
     */
    final byte[] getNodeBytes(PackedId nodeId) {
        byte[] nbi = this.nodeDataCache.get(nodeId.getRaw());
        if (nbi != null) {
            return nbi;
        }
        byte[] body = this.loadNode(nodeId).encodeBody(this);
        this.nodeDataCache.put(Long.valueOf(nodeId.getRaw()), body);
        return body;
    }

    private final CacheMap<Long, byte[]> blockDataCache = new CacheMap<>();

    /**
     * Same as getNodeBytes but keyed by a block id, so the caller already knows which data block
     * to read.
     */
    final byte[] getGroupBytes(BlockId groupId) {
        byte[] bi = this.blockDataCache.get(groupId.getKey());
        if (bi != null) {
            return bi;
        }
        byte[] bg = this.loadObject(groupId).encodeBody(this);
        this.blockDataCache.put(Long.valueOf(groupId.getKey()), bg);
        return bg;
    }

    /**
     * Looks the item up inside the subnode block nodeId, then returns the bytes of that item's
     * data block.
     */
    final byte[] getGroupBytesByNodeId(BlockId nodeId, PackedId groupId) {
        BlockId gi = this.findItem(nodeId, groupId).getDataId();
        return this.getGroupBytes(gi);
    }

    /**
     * The block behind nodeId is cast to ItemContainer, so it must be a subnode block; readBlockAt
     * returns those for internal blocks whose first two bytes are (2,0) or (2,1).
     */
    public final ListItem findItem(BlockId nodeId, PackedId itemId) {
        ItemContainer group = (ItemContainer) this.loadObject(nodeId);
        return group.findItem(itemId, this);
    }

    /**
     * Same cast as findItem; the container resolves the position idx, which may span several
     * leaves when the block is a branch.
     */
    public final ListItem getItemAt(BlockId nodeId, int idx) {
        ItemContainer group = (ItemContainer) this.loadObject(nodeId);
        return group.getItemAt(idx, this);
    }

    /**
     * Block id → BlockEntry in the type-128 tree → parsed block read from the entry's file offset.
     */
    public final ContentSource loadObject(BlockId id) {
        BlockEntry nd = this.getNodeEntry(id);
        return this.readBlockAt(nd);
    }

    /**
     * A node whose subnode id is 0 has no item list, and an empty list is returned in that case.
     */
    final IGenericList<ListItem> getGroupItems(PackedId nodeId) {
        BlockId listId = this.getNodeGroup(nodeId);
        if (listId.getId() != 0L) {
            ItemContainer group = (ItemContainer) this.loadObject(listId);
            return group.getItems(this);
        }
        return new List<>();
    }

    /**
     * Returns the node's data block id, or an empty id when the node id has no record.
     */
    BlockId getNodeChildGroup(PackedId nodeId) {
        NodeRecord nbi = this.getNodeInfo(nodeId);
        if (nbi != null) {
            return nbi.getDataId();
        }
        return BlockId.empty();
    }

    /**
     * Returns the node's subnode block id, or an empty id when the node id has no record.
     */
    final BlockId getNodeGroup(PackedId nodeId) {
        NodeRecord nbi = this.getNodeInfo(nodeId);
        if (nbi != null) {
            return nbi.getSubnodeId();
        }
        return BlockId.empty();
    }

    /**
     * Returns null, not an empty id, when the node has no record, so callers must check.
     */
    final PackedId getNodeParentId(PackedId nodeId) {
        NodeRecord nd = this.getNodeInfo(nodeId);
        if (nd != null) {
            return nd.getParentId();
        }
        return null;
    }

    /**
     * Asks the block parentId to gather, into one list, the block ids it references for groupId.
     */
    final IGenericList<BlockId> findGroupRefs(BlockId parentId, PackedId groupId) {
        List<BlockId> groups = new List<BlockId>();
        this.loadObject(parentId).collectBlockIds(groupId, this, groups);
        return groups;
    }

    /**
     * Walks every page of the node-record tree; objType is matched against the node type, and the
     * parent filter is described in collectChildren.
     */
    final IGenericList<PackedId> getNodeDescendants(PackedId parentId, short objType) {
        return this.blockBTree.getDescendants(parentId, objType);
    }

    final BlockId getChildGroup(BlockId groupId, int idx) {
        CodecBase group = (CodecBase) this.loadObject(groupId);
        return group.getChildBlockId(idx, this);
    }

    /**
     * Operators.as gives null when no entry has this block id, so a missing block surfaces as null
     * rather than an exception.
     */
    final BlockEntry getNodeEntry(BlockId id) {
        return Operators.as(this.nodeBTree.findEntry(id.getId()), BlockEntry.class);
    }

    /**
     * Node records are matched on the low 32 bits of the node id (see findEntryInPage), and a
     * missing node gives null.
     */
    final NodeRecord getNodeInfo(PackedId id) {
        return Operators.as(this.blockBTree.findEntry(id.getRaw()), NodeRecord.class);
    }

    /**
     * Chooses the storage shape by size: up to 8176 bytes fits one data block (8176 + 16-byte
     * trailer = 8192), larger data goes to a chain of blocks, and past 8347696 = 1021 × 8176
     * bytes, the most one chain level is given here, to a two-level chunked node. Example: 10000
     * bytes is written by DataBlockChain.writeChunked.
     */
    final BlockId appendGroup(byte[] bytes) {
        if (bytes.length > 8176) {
            return bytes.length > 8347696
                    ? ChunkedDataNode.buildFromBytes(bytes, this).getBlockId()
                    : DataBlockChain.writeChunked(bytes, this).getBlockId();
        }
        // writeMemoryBlockAt encrypts the array in place, so a deep copy keeps the caller's bytes
        // unencrypted.
        BlockHandle bi = this.writeMemoryBlock((byte[]) Array.unboxing((Array) Array.boxing(bytes).deepClone()), true);
        // A new block starts with reference count 2, the value freeBlockEntry treats as a single
        // owner; counts above 2 are only decremented on free.
        this.putNodeEntry(new BlockEntry(bi, Array.boxing(bytes).getLength(), 2));
        return bi.getBlockId();
    }

    /**
     * Wraps buff in a new item, writes a subnode leaf holding just that item, and returns the
     * item's node id together with the leaf's block id.
     */
    final KeyValuePair<PackedId, BlockId> appendReturnItemInfo(byte[] buff) {
        IGenericList<ListItem> il = new List<ListItem>();
        ListItem item = this.makeItem(buff);
        il.addItem(item);
        BlockId groupId = this.appendItemList(il, null);
        return new KeyValuePair<PackedId, BlockId>(item.getNodeId(), groupId);
    }

    /**
     * Stores buff as a data block and builds an item of type 31 with no subnode block; a null buff
     * is rejected before anything is written.
     */
    final ListItem makeItem(byte[] buff) {
        if (buff == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        return this.newItem(this.appendGroup(buff), BlockId.empty(), (short) 31);
    }

    /**
     * Writes a subnode block for the list (appendBlock splits it if it has more than 307 items).
     * When nodeId is given, that node's record is rewritten to point at the new block; the node
     * must already exist, since its record is read first. The previous subnode block is not
     * released here.
     */
    final BlockId appendItemList(IGenericList<ListItem> il, PackedId nodeId) {
        BlockHandle gi = this.appendBlock(new SubnodeLeafBlock(il));
        if (nodeId != null) {
            NodeRecord nbi = this.getNodeInfo(nodeId);
            nbi.setSubnodeId(gi.getBlockId());
            this.writeNode(nbi);
        }
        return gi.getBlockId();
    }

    /**
     * The type's counter is bumped before the id is taken from it, so each call yields a fresh id;
     * with the starting counter of 1024 written for most types, the first item of type 31 gets
     * counter value 1025.
     */
    final ListItem newItem(BlockId dataId, BlockId childId, short typeId) {
        if (dataId.isEmpty()) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.bumpTypeCount(typeId);
        PackedId itemId = this.getNewNodeId2(typeId);
        return new ListItem(itemId.getRaw(), dataId.getKey(), childId.getKey(), this.getVersion());
    }

    /**
     * With dataChanged the node already exists: the old record is read first, the new data is
     * written under a replacement record, and only then are the old data and subnode blocks
     * released, since the replacement overwrites the record that names them. Otherwise a new
     * record is inserted.
     */
    final void updateNodePayload(byte[] buffer, PackedId nodeId, PackedId parentId, BlockId childGroupId, boolean dataChanged) {
        if (dataChanged) {
            NodeRecord nbi = this.getNodeInfo(nodeId);
            this.replaceNodeData(buffer, nodeId, parentId, childGroupId);
            this.releaseBlocks(nbi.getDataId(), nbi.getSubnodeId());
        } else {
            this.writeNodeData(buffer, nodeId, parentId, childGroupId);
        }
    }

    /**
     * Inserts a new record through updateEntries; use replaceNodeData when a record with this id
     * already exists.
     */
    final void writeNodeData(byte[] buffer, PackedId objectId, PackedId parentId, BlockId childGroupId) {
        BlockId nodeGroupId = this.appendGroup(buffer);
        this.addNodeRecord(objectId, nodeGroupId, childGroupId, parentId);
    }

    /**
     * A null parent is stored as node id 0.
     */
    final void replaceNodeData(byte[] buffer, PackedId objectId, PackedId parentId, BlockId childGroupId) {
        BlockId nodeGroupId = this.appendGroup(buffer);
        PackedId actualParentId = parentId;
        if (actualParentId == null) {
            actualParentId = new PackedId(0L);
        }
        // writeNode swaps the existing record with this key in the tree rather than inserting one.
        this.writeNode(new NodeRecord(objectId, nodeGroupId, childGroupId.getId(), actualParentId, this.getVersion()));
    }

    /**
     * With an existing block, the block itself rewrites the part belonging to targetId (using
     * childGroupId when given) and returns the new top-level block. With an empty groupId the data
     * is written as one new data block registered with reference count 2.
     */
    final BlockId writeGroupData(PackedId targetId, BlockId groupId, BlockId childGroupId, byte[] updatedData) {
        if (!groupId.isEmpty()) {
            CodecBase group = (CodecBase) this.loadObject(groupId);
            if (!childGroupId.isEmpty()) {
                return group.writeChild(targetId, childGroupId, updatedData, this).getBlockId();
            }
            return group.writeChild(targetId, updatedData, this).getBlockId();
        }
        BlockHandle gi = this.writeMemoryBlock(updatedData, true);
        this.putNodeEntry(new BlockEntry(gi, Array.boxing(updatedData).getLength(), 2));
        return gi.getBlockId();
    }

    /**
     * Serializes an internal block and returns its handle, or null for an unknown type. Types 1
     * and 2 write type, level, entry count, total size and 64-bit child ids; type 3 writes a
     * subnode leaf; type 4 a subnode branch. Type 0 goes through writeMemoryBlock instead. After
     * the content comes zero padding and a trailer with size, signature, CRC and block id. The id
     * is the block counter plus 2, while writeMemoryBlock uses the counter unchanged; since the
     * counter steps by 4, ids from the two paths differ at the same counter value.
     */
    final BlockHandle appendBlock(ContentSource group) {
        BlockHandle nbi = null;
        int sz = 0;
        int bp = 0;
        long crc = 0L;
        switch (group.getBlockType()) {
            case 0:
                return this.writeMemoryBlock(((BinaryDataBlock) group).getData(), true);
            case 1: {
                DataBlockChain dataChain = (DataBlockChain) group;
                sz = dataChain.getSize();
                bp = computeBlockPadding(sz);
                // Space is the content plus padding plus the 16-byte trailer, so the block ends on
                // a 64-byte boundary.
                long blkAddress = this.allocator.allocate(sz + bp + 16);
                this.writer.getBaseStream().seek(blkAddress, 0);
                this.writer.write((byte) dataChain.getTypeCode());
                this.writer.write(dataChain.getLevel());
                this.writer.write(dataChain.getEntryCount());
                this.writer.write(dataChain.getTotalSize());
                for (BlockId id : dataChain.getBlockIds()) {
                    this.writer.writeUInt64(id.getId());
                }
                // Reader and writer share the stream, so seeking back sz bytes and rereading gives
                // the CRC of exactly the bytes just written; getSize must therefore equal the
                // bytes written above.
                this.reader.getBaseStream().seek(-sz, 1);
                crc = MapiUtils.computeCrc(this.reader.readBytes(sz));
                nbi = new BlockHandle(this.header.getNextBlockId() + 2L, blkAddress, this.header.getFormat());
                break;
            }
            case 2: {
                ChunkedDataNode dataChain = (ChunkedDataNode) group;
                sz = dataChain.getSize();
                bp = computeBlockPadding(sz);
                long blkAddress = this.allocator.allocate(sz + bp + 16);
                this.writer.getBaseStream().seek(blkAddress, 0);
                this.writer.write((byte) dataChain.getTypeCode());
                this.writer.write(dataChain.getLevel());
                this.writer.write(dataChain.getEntryCount());
                this.writer.write(dataChain.getTotalSize());
                for (BlockId id : dataChain.getBlockIds()) {
                    this.writer.writeUInt64(id.getId());
                }
                this.reader.getBaseStream().seek(-sz, 1);
                crc = MapiUtils.computeCrc(this.reader.readBytes(sz));
                nbi = new BlockHandle(this.header.getNextBlockId() + 2L, blkAddress, this.header.getFormat());
                break;
            }
            case 3: {
                SubnodeLeafBlock leaf = (SubnodeLeafBlock) group;
                // A leaf holds at most 307 items; larger lists are split into leaves under a
                // branch block.
                if (leaf.getItems().size() <= 307) {
                    sz = leaf.getSize();
                    bp = computeBlockPadding(sz);
                    long blkAddress = this.allocator.allocate(sz + bp + 16);
                    this.writer.getBaseStream().seek(blkAddress, 0);
                    this.writer.write(leaf.getTypeCode());
                    this.writer.write(leaf.getLevel());
                    this.writer.write(leaf.getItems().size());
                    this.writer.writeSigned(0);
                    for (ListItem it : leaf.getItems()) {
                        this.writer.writeUInt64(it.getNodeId().getRaw() & 0xffffffffL);
                        this.writer.writeUInt64(it.getDataId().getKey());
                        this.writer.writeUInt64(it.getSubnodeId().getKey());
                    }
                    this.reader.getBaseStream().seek(-sz, 1);
                    crc = MapiUtils.computeCrc(this.reader.readBytes(sz));
                    nbi = new BlockHandle(this.header.getNextBlockId() + 2L, blkAddress, this.header.getFormat());
                    break;
                }
                // Too many items for one block: split into leaves of 307 and index them
                IGenericList<SubnodeBranchEntry> nodes = new List<>();
                // Rounds up to whole leaves. Example: 700 items give (700 + 306) / 307 = 3 leaves
                // holding 307, 307 and 700 − 614 = 86 items.
                int nodeCount = (leaf.getItems().size() + 306) / 307;
                for (int i = 0; i < nodeCount; i++) {
                    IGenericList<ListItem> children = new List<ListItem>();
                    int cap = i == nodeCount - 1 ? leaf.getItems().size() - 307 * i : 307;
                    for (int j = i * 307; j < i * 307 + cap; j++) {
                        children.addItem(leaf.getItems().get_Item(j));
                    }
                    BlockHandle ref = this.appendBlock(new SubnodeLeafBlock(children));
                    // Each branch entry is keyed by the node id of its leaf's first item, so a
                    // lookup can pick the leaf whose lowest key is the greatest not above the
                    // target.
                    nodes.addItem(new SubnodeBranchEntry(leaf.getItems().get_Item(i * 307).getNodeId().getRaw(), ref.getBlockId().getKey(), 0));
                }
                // The branch is written by a recursive call that takes the type-4 path, and its
                // handle becomes the result.
                return this.appendBlock(new NodeList2(nodes));
            }
            case 4: {
                NodeList2 leaf = (NodeList2) group;
                sz = leaf.getSize();
                bp = computeBlockPadding(sz);
                long blkAddress = this.allocator.allocate(sz + bp + 16);
                this.writer.getBaseStream().seek(blkAddress, 0);
                this.writer.write(leaf.getTypeCode());
                this.writer.write(leaf.getLevel());
                this.writer.write(leaf.getEntries().size());
                this.writer.writeSigned(0);
                for (SubnodeBranchEntry id : leaf.getEntries()) {
                    this.writer.writeUInt64(id.getKey().getRaw() & 0xffffffffL);
                    this.writer.writeUInt64(id.getBlockId().getKey());
                }
                this.reader.getBaseStream().seek(-sz, 1);
                crc = MapiUtils.computeCrc(this.reader.readBytes(sz));
                nbi = new BlockHandle(this.header.getNextBlockId() + 2L, blkAddress, this.header.getFormat());
                break;
            }
            default:
                break;
        }
        // Trailer field order depends on format: format 0 writes the CRC before the 64-bit block
        // id, format 1 writes the id before the CRC, matching readBlockTrailer.
        if (nbi != null) {
            this.writer.write(new byte[bp]);
            // The signature folds the block's file offset with its id, the same fold readPage and
            // loadPage check on pages.
            group.setTrailer(new BlockTrailer(group.getSize(), MapiUtils.foldLongToInt(nbi.getOffset(), nbi.getBlockId()), crc, nbi.getBlockId()));
            this.writer.write(group.getTrailer().getSize());
            this.writer.write(group.getTrailer().getSignature());
            if (this.header.getFormat() == 0) {
                this.writer.write(group.getTrailer().getCrc());
                this.writePoolGuid(group.getTrailer().getBlockId().getId());
            } else {
                this.writePoolGuid(group.getTrailer().getBlockId().getId());
                this.writer.write(group.getTrailer().getCrc());
            }
            this.bumpBlockCounter();
            // Only subnode leaves and branches are registered in the block tree here; callers of
            // the chain types must register those blocks themselves.
            if (group.getBlockType() == 3 || group.getBlockType() == 4) {
                this.putNodeEntry(new BlockEntry(nbi, sz, 2));
            }
        } else {
            this.writer.seek(-sz, 1);
            this.writer.write(new byte[sz]);
        }
        this.writer.flush();
        return nbi;
    }

    /**
     * Rounds the block to 64 bytes with its trailer. Example: 100 bytes of data get 12 bytes of
     * padding, since (100 + 16 + 63) / 64 × 64 − 116 = 12, and take 128 bytes. The handle carries
     * the current block counter, which is then advanced by 4.
     */
    final BlockHandle writeMemoryBlock(byte[] data, boolean encrypted) {
        int blockSize = data.length + computeBlockPadding(data.length) + 16;
        long fileOffset = this.allocator.allocate(blockSize);
        this.writeMemoryBlockAt(data, new BlockHandle(this.header.getNextBlockId(), fileOffset, this.header.getFormat()), encrypted);
        BlockId guid = BlockId.of(this.header.getNextBlockId(), this.header.getFormat());
        BlockHandle desired = new BlockHandle(guid.getId(), fileOffset, this.header.getFormat());
        this.bumpBlockCounter();
        return desired;
    }

    /**
     * Writes the block at the handle's offset. With encrypted set, data is transformed in place
     * according to the header's crypt method (1 substitution, 2 a cipher keyed by the low 32 bits
     * of the block id), so the caller's array is changed. The CRC is taken after encryption, over
     * the bytes that reach the file.
     */
    final void writeMemoryBlockAt(byte[] data, BlockHandle desired, boolean encrypted) {
        BlockId bid = desired.getBlockId();
        long filePosition = desired.getOffset();
        this.writer.getBaseStream().seek(filePosition, 0);
        if (encrypted) {
            switch (this.header.getCryptMethod()) {
                case 1:
                    MapiUtils.substituteBytes(data, true);
                    break;
                case 2:
                    MapiUtils.cipherStream(data, bid.getId() & 0xffffffffL);
                    break;
                default:
                    break;
            }
        }
        long crc = MapiUtils.computeCrc(data);
        this.writer.write(data);
        this.writer.write(new byte[computeBlockPadding(Array.boxing(data).getLength())]);
        this.writer.write(Array.boxing(data).getLength());
        this.writer.write(MapiUtils.foldLongToInt(filePosition, bid));
        if (this.header.getFormat() == 0) {
            this.writer.write(crc);
            this.writePoolGuid(bid.getId());
        } else {
            this.writePoolGuid(bid.getId());
            this.writer.write(crc);
        }
        this.writer.flush();
    }

    /**
     * The node must exist; only its parent changes, and its data and subnode ids are kept.
     */
    final void relinkNode(PackedId nodeId, PackedId newParentId) {
        NodeRecord nbi = this.getNodeInfo(nodeId);
        this.writeNode(new NodeRecord(nbi.getNodeId(), nbi.getDataId(), nbi.getSubnodeId().getId(), newParentId, 0));
    }

    /**
     * Exchanges data and subnode blocks between two existing nodes while each keeps its own
     * parent; both records are read before either is written, so the second read does not see the
     * first write.
     */
    final void swapNodes(PackedId n1, PackedId n2) {
        NodeRecord node1 = this.getNodeInfo(n1);
        NodeRecord node2 = this.getNodeInfo(n2);
        NodeRecord s1 = new NodeRecord(n1, node2.getDataId(), node2.getSubnodeId().getId(), node1.getParentId(), this.getVersion());
        NodeRecord s2 = new NodeRecord(n2, node1.getDataId(), node1.getSubnodeId().getId(), node2.getParentId(), this.getVersion());
        this.writeNode(s1);
        this.writeNode(s2);
    }

    /**
     * Makes the source node share the destination node's data block and subnode id. The block's
     * reference count is raised so freeing one of the two nodes does not free the shared block.
     */
    final void replaceNode(PackedId sourceNodeId, PackedId destNodeId) {
        NodeRecord node = this.getNodeInfo(sourceNodeId);
        NodeRecord other = this.getNodeInfo(destNodeId);
        BlockEntry destDesc = this.getNodeEntry(other.getDataId());
        this.writeNode(new NodeRecord(sourceNodeId, destDesc.getHandle().getBlockId(), other.getSubnodeId().getId(), node.getParentId(), this.getVersion()));
        this.addNodeReference(destDesc);
    }

    /**
     * Bumps the counter before taking the id, so the copy gets a new node id of nodeType that
     * shares the source's data block.
     */
    final void addNodeCopy(short nodeType, long parentId, long subnodeId, long sourceId) {
        this.bumpTypeCount(nodeType);
        this.cloneNodeRecord(sourceId, this.getNewNodeId2(nodeType).getRaw(), parentId, subnodeId);
    }

    /**
     * The new record is inserted and points at the source node's data block; the reference count
     * is raised for the extra owner.
     */
    final void cloneNodeRecord(long sourceId, long newNodeId, long parentId, long subnodeId) {
        BlockEntry parentBlockDesc = this.getNodeEntry(this.getNodeInfo(new PackedId(sourceId)).getDataId());
        this.writeNodes(new NodeRecord(newNodeId, parentBlockDesc.getHandle().getBlockId().getId(), subnodeId, parentId, this.header.getFormat()));
        this.addNodeReference(parentBlockDesc);
    }

    /**
     * The type counter is bumped and a new id taken from it; the record is inserted with dataId,
     * with groupId as parent and with the blockSize value in the constructor's subnode position.
     */
    final PackedId createNode(BlockId dataId, short typeId, PackedId groupId, long blockSize) {
        this.bumpTypeCount(typeId);
        PackedId ssn = this.getNewNodeId2(typeId);
        this.writeNodes(new NodeRecord(ssn, dataId, blockSize, groupId, this.header.getFormat()));
        return ssn;
    }

    /**
     * Points the node's data id at the block found for oldDataId and its subnode id at dataId,
     * then frees the block the node used before, going by the reference-count rules of
     * freeBlockEntry.
     */
    final void updateNodeRecord(PackedId pcId, BlockId oldDataId, BlockId dataId) {
        BlockEntry newDataBlock = this.getNodeEntry(oldDataId);
        NodeRecord rec = this.getNodeInfo(pcId);
        BlockEntry oldDataBlock = this.getNodeEntry(rec.getDataId());
        rec.setDataId(newDataBlock.getHandle().getBlockId());
        rec.setSubnodeId(dataId);
        this.writeNode(rec);
        this.freeBlockEntry(oldDataBlock, oldDataBlock.getSize(), computeBlockPadding(oldDataBlock.getSize() & 0xffff));
    }

    /**
     * Inserts a record; an empty data id is stored as block id 0 and a null parent as node 0.
     */
    final void addNodeRecord(PackedId pcId, BlockId oldDataId, BlockId dataId, PackedId parentId) {
        if (parentId == null) {
            parentId = new PackedId(0L);
        }
        this.writeNodes(new NodeRecord(pcId, oldDataId.isEmpty() ? BlockId.of(0L, this.getVersion()) : oldDataId, dataId.getId(), parentId, this.getVersion()));
    }

    /**
     * Releases the node's data and subnode blocks, then deletes the record; the record must exist,
     * since it is read first.
     */
    final void removeNode(PackedId nodeId) {
        NodeRecord nbi = this.getNodeInfo(nodeId);
        this.releaseBlocks(nbi.getDataId(), nbi.getSubnodeId());
        this.freeNid(nodeId.getRaw());
    }

    /**
     * Releases the blocks an item refers to; the list holding the item is not changed here.
     */
    final void removeItem(ListItem item) {
        this.releaseBlocks(item.getDataId(), item.getSubnodeId());
    }

    /**
     * Repoints the node at newBlock, then frees the old block and registers the new one with
     * reference count 2 through updateNodeEntry.
     */
    final void replaceNodeBlock(PackedId nodeId, BlockEntry newBlock) {
        NodeRecord pdb = this.getNodeInfo(nodeId);
        BlockEntry oldBlock = this.getNodeEntry(pdb.getDataId());
        pdb.setDataId(newBlock.getHandle().getBlockId());
        this.writeNode(pdb);
        this.updateNodeEntry(oldBlock, newBlock);
    }

    /**
     * Repoints the node and registers the given entry; unlike replaceNodeBlock, the old block is
     * left in place.
     */
    public final void setNodeBlock(PackedId pcId, BlockEntry blockDescriptor) {
        NodeRecord nbi = this.getNodeInfo(pcId);
        nbi.setDataId(blockDescriptor.getHandle().getBlockId());
        this.writeNode(nbi);
        this.putNodeEntry(blockDescriptor);
    }

    /**
     * Frees the old block (or drops one reference if it is shared) and stores the new entry with
     * count 2.
     */
    final void updateNodeEntry(BlockEntry oldBlockDescriptor, BlockEntry newBlockDescriptor) {
        this.freeBlockEntry(oldBlockDescriptor, oldBlockDescriptor.getSize(), computeBlockPadding(oldBlockDescriptor.getSize() & 0xffff));
        newBlockDescriptor.setRefCount(2);
        this.putNodeEntry(newBlockDescriptor);
    }

    /**
     * replaceEntry overwrites the record with the same key and writes the changed path;
     * commitChanges then frees the old pages and stores the new root in the header. If no record
     * has the key, the path is rewritten unchanged.
     */
    final void writeNode(NodeRecord nd) {
        this.blockBTree.replaceEntry(nd);
        this.blockBTree.commitChanges();
    }

    /**
     * Goes through updateEntries, which inserts; insertEntry places a key after any equal keys and
     * does not replace them.
     */
    final void putNodeEntry(BlockEntry blockDescriptor) {
        IGenericList<SeekableRegion> list = new List<SeekableRegion>();
        list.addItem(blockDescriptor);
        this.nodeBTree.updateEntries(list);
        this.nodeBTree.commitChanges();
    }

    /**
     * Copies the entries into the tree's entry type so one updateEntries call can insert them as a
     * batch.
     */
    final void updateNodeEntries(IGenericList<BlockEntry> blockDescriptors) {
        IGenericList<SeekableRegion> list = new List<SeekableRegion>();
        Iterator iterator = blockDescriptors.iterator();
        while (iterator.hasNext()) {
            list.addItem((BlockEntry) iterator.next());
        }
        this.nodeBTree.updateEntries(list);
        this.nodeBTree.commitChanges();
    }

    /**
     * Finds item nid in the subnode block of node objectId and asks that block to swap in a copy
     * of the item whose data id is itemListId, keeping the item's node id and subnode id.
     */
    final void updateItemList(IGenericList<ListItem> il, BlockId itemListId, PackedId objectId, PackedId nid) {
        BlockEntry gb = this.getNodeEntry(this.getNodeInfo(objectId).getSubnodeId());
        ItemContainer md = (ItemContainer) this.readBlockAt(gb);
        ListItem itemToReplace = md.findItem(nid, this);
        md.updateItem(objectId, gb, new ListItem(itemToReplace.getNodeId().getRaw(), itemListId.getKey(), itemToReplace.getSubnodeId().getKey(), this.getVersion()), il, this);
    }

    final PstHeader getHeader() {
        return this.header;
    }

    /**
     * Patches each changing header field at the offsets loadOffsets found, writes the 32 type
     * counters at 4-byte steps, and flushes the allocation map. The two CRCs come last so they
     * cover the updated bytes: one over 471 bytes from offset 8, stored at offset 4, and one over
     * 516 bytes from offset 8, stored at offset 524.
     */
    final void writeHeader() {
        if (this.header != null) {
            // Reader and writer share one stream, so positioning through the reader also places
            // the following writer call.
            this.reader.getBaseStream().seek(40L, 0);
            this.writer.write(this.header.getUniqueValue());
            this.writer.seek(this.header.getNextBlockIdOffset(), 0);
            this.writePoolGuid(this.header.getNextBlockId());
            this.writer.getBaseStream().seek(this.header.getFreeSpaceFieldOffset(), 0);
            this.writer.writeUInt64(this.header.getRoot().getAMapFree());
            this.writer.getBaseStream().seek(this.header.getFileEofFieldOffset(), 0);
            this.writer.writeUInt64(this.header.getRoot().getFileEof());
            this.writer.getBaseStream().seek(this.header.getLastAMapFieldOffset(), 0);
            this.writer.writeUInt64(this.header.getRoot().getLastAMapOffset());
            this.writer.getBaseStream().seek(this.header.getPMapFreeFieldOffset(), 0);
            this.writer.writeUInt64(this.header.getRoot().getPMapFree());
            this.writer.seek(this.header.getNextPageIdOffset(), 0);
            this.writePoolGuid(this.header.getNextPageId());
            this.writer.seek(this.header.getNodeTreeRootOffset(), 0);
            this.writeHandle(this.header.getRoot().getNodeTreeRoot());
            this.writer.seek(this.header.getBlockTreeRootOffset(), 0);
            this.writeHandle(this.header.getRoot().getBlockTreeRoot());
            Iterator iterator = java.util.stream.LongStream.range(0L, 32L).boxed().iterator();
            while (iterator.hasNext()) {
                long longValue = (Long) iterator.next();
                this.writer.seek(this.header.getTypeCountersOffset() + 4 * (int) longValue, 0);
                this.writer.write(this.header.getTypeCounters()[(int) longValue]);
            }
        }
        this.flushAllocator();
        this.reader.getBaseStream().seek(8L, 0);
        long crc = MapiUtils.computeCrc(this.reader.readBytes(471));
        this.writer.seek(4, 0);
        this.writer.write(crc);
        this.writer.flush();
        this.reader.getBaseStream().seek(8L, 0);
        long crcFull = MapiUtils.computeCrc(this.reader.readBytes(516));
        this.writer.seek(524, 0);
        this.writer.write(crcFull);
        this.writer.flush();
    }

    /**
     * Does nothing while the header is null, as during creation.
     */
    final void bumpSequence() {
        if (this.header != null) {
            this.header.setUniqueValue(this.header.getUniqueValue() + 1L);
        }
    }

    /**
     * typeId indexes the 32 counters; a value outside 0..31 throws ArrayIndexOutOfBoundsException.
     */
    final void bumpTypeCount(short typeId) {
        this.header.getTypeCounters()[typeId] += 1L;
    }

    @Override
    public final void dispose() {
        this.close(true);
        GcHelper.suppressFinalize(this);
    }

    /**
     * The created file is disposed even when copying throws.
     */
    final void saveTo(String outputPath) {
        FileStream stream = FileOpener.create(outputPath);
        try {
            saveTo(stream);
        }
        finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Copies from offset 0 and leaves the source stream at its end.
     */
    final void saveTo(Stream stream) {
        this.reader.getBaseStream().seek(0L, 0);
        StreamUtils.copy(this.reader.getBaseStream(), stream);
    }

    /**
     * Format version 36 is refused. Starting at offset 8, the client magic is written, the next
     * two bytes (the format version) are skipped, and the client version follows, the same order
     * writeHeaderBlock uses; the header object is updated to match.
     */
    final void writeHeaderMagic() {
        if (this.header.getFormatVersion() == 36) {
            throw new NotImplementedException();
        }
        this.writer.seek(8, 0);
        this.writer.write(19795);
        this.header.setClientMagic(19795);
        this.writer.seek(2, 1);
        this.writer.write(19);
        this.header.setClientVersion(19);
    }

    /**
     * The block is cast to CodecBase, which counts its children.
     */
    final int getNodeDescendantsCount(BlockId blockId) {
        CodecBase group = (CodecBase) this.loadObject(blockId);
        return group.getChildCount(this);
    }

    /**
     * Takes the counter as it stands; callers bump the counter first so the id is not reused.
     */
    final PackedId getNewNodeId2(short objectTypeId) {
        return new PackedId(objectTypeId, this.header.getTypeCounters()[objectTypeId]);
    }

    final void releaseBlock(BlockId group) {
        this.loadObject(group).release(this);
    }

    /**
     * A block id with no entry is ignored.
     */
    final void freeBlock(BlockId group) {
        BlockEntry desc = this.getNodeEntry(group);
        if (desc != null) {
            ContentSource md = this.readBlockAt(desc);
            this.freeBlockEntry(desc, md.getTrailer().getSize(), md.getPadding());
        }
    }

    /**
     * Returns false and only drops one reference when the count is above 2. Otherwise the entry is
     * removed, the space (16-bit size + padding + 16-byte trailer) goes back to the bitmap and the
     * bytes are zeroed. Example: size 100 with padding 12 frees and clears 128 bytes.
     */
    final boolean freeBlockEntry(BlockEntry nd, int clearSize, int padding) {
        if ((nd.getRefCount() & 0xffff) > 2) {
            this.releaseNodeReference(nd);
            return false;
        }
        this.removeBlockRef(nd.getHandle().getBlockId().getId());
        this.allocator.free((clearSize & 0xffff) + padding + 16, nd.getHandle().getOffset());
        this.writer.getBaseStream().seek(nd.getHandle().getOffset(), 0);
        ByteArrays.writeZeros(this.writer.getBaseStream(), (clearSize & 0xffff) + padding + 16);
        return true;
    }

    /**
     * A read-only store has no allocator, so writeHeader skips the bitmap flush there.
     */
    private void flushAllocator() {
        if (this.allocator != null) {
            this.allocator.flush();
        }
    }

    // Pads a block plus its 16-byte trailer up to the next multiple of 64 bytes
    private static int computeBlockPadding(int contentSize) {
        // Example: 8176 bytes need no padding (8192 is already a multiple of 64); 100 bytes need
        // 12 to reach 128.
        return (contentSize + 16 + 63) / 64 * 64
                - (contentSize + 16);
    }

    /**
     * When output is set, the stream is flushed and copied to it first. With leaveOpen the reader
     * is not closed and the writer is only flushed, so the stream stays usable by its owner; the
     * fields are cleared either way.
     */
    private void close(boolean disposing) {
        if (disposing) {
            if (this.writer != null && this.output != null) {
                this.writer.flush();
                StreamSaver.save(this.writer.getBaseStream(), this.output);
            }
            if (this.reader != null && !this.leaveOpen) {
                this.reader.close();
            }
            if (this.writer != null) {
                if (this.leaveOpen) this.writer.flush(); else
                this.writer.close();
            }
        }
        this.reader = null;
        this.writer = null;
    }

    private BinaryReader getReader() {
        return this.reader;
    }

    private BinaryWriter getWriter() {
        return this.writer;
    }

    /**
     * Reuses a reader or writer already set, creates the allocator only for writable streams, and
     * treats a recorded end of file of 0 as corruption.
     */
    private void open(Stream istr) {
        if (istr == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (!istr.canRead()) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        if (this.reader == null) {
            this.reader = new BinaryReader(istr);
        }
        if (istr.canWrite() && this.writer == null) {
            this.writer = new StorageWriter(istr);
        }
        this.header = this.readHeader();
        if (this.header.getRoot().getFileEof() == 0L) {
            throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
        }
        // Each tree is opened from the root of the same page type it maps, matching
        // writePageLocation: the block-entry tree from the block-tree root and the node-record
        // tree from the node-tree root.
        this.nodeBTree = new BlockTree(this, this.header.getRoot().getBlockTreeRoot());
        this.blockBTree = new BlockTree(this, this.header.getRoot().getNodeTreeRoot());
        if (istr.canWrite()) {
            this.allocator = new AllocationMap(this);
        }
    }

    /**
     * Writes the structure at 16896: type bytes, a run of 119 ints (version 0) or 120 (version 1)
     * whose first is 4160749568, padding, two bytes of −122, and finally 16896 itself, this
     * structure's own file offset, in 64-bit form for version 0.
     */
    private void writeFileHeader(int version) {
        this.writer.write((byte) 0);
        this.writer.write((byte) 1);
        this.writer.write(0);
        this.writer.writeSigned(1);
        int n = version == 0 ? 119 : 120;
        for (int i = 0; i < n; i++) {
            if (i == 0) {
                this.writer.write(4160749568L);
            } else {
                this.writer.writeSigned(0);
            }
        }
        this.writer.write(new byte[12]);
        this.writer.write((byte) -122);
        this.writer.write((byte) -122);
        this.writer.write(0);
        this.writer.writeSigned(0);
        if (version == 0) {
            this.writer.writeUInt64(16896L);
        } else {
            this.writer.write(16896L);
        }
    }

    /**
     * Writes a page at the current position: 496 content bytes (prefixed by 4 zero bytes for
     * version 1), the page type twice, a zero field, the CRC of the content and the page's own
     * offset. Type 132 marks its first two bytes 0xFF, and type 131 marks every content byte. When
     * a header exists, 512 bytes are taken off the free count for either type; during creation it
     * is null and the counts written by writeRootPage already allow for these pages.
     */
    private void writeHeaderPage(int pageType, int version) {
        long position = this.writer.getBaseStream().getPosition();
        byte[] contents = new byte[496];
        if (pageType == 132) {
            contents[0] = -1;
            contents[1] = -1;
            if (this.header != null) {
                this.header.getRoot().setAMapFree(this.header.getRoot().getAMapFree() - 512L);
            }
        }
        if (pageType == 131) {
            for (int i = 0; i < contents.length; i++) {
                contents[i] = -1;
            }
            if (this.header != null) {
                this.header.getRoot().setAMapFree(this.header.getRoot().getAMapFree() - 512L);
            }
        }
        if (version == 1) {
            contents = MapiUtils.concatBytes(new byte[4], contents);
        }
        long crc = MapiUtils.computeCrc(contents);
        this.writer.write(contents);
        this.writer.write((byte) pageType);
        this.writer.write((byte) pageType);
        this.writer.write(0);
        this.writer.write(crc);
        if (version == 0) {
            this.writer.writeUInt64(position);
        } else {
            this.writer.write(position);
        }
    }

    /**
     * Writes the initial root fields. For version 0: end of file 271360, last map page 17408, free
     * space 252928, free page-map space 0, and two zero tree roots, followed by 2 as the map-valid
     * byte, the value writeMapPage sets after saving. allocate refuses to run while this byte is
     * 0.
     */
    private void writeRootPage(int version) {
        this.writer.writeSigned(0);
        if (version == 0) {
            this.writer.writeUInt64(271360L);
            this.writer.writeUInt64(17408L);
            this.writer.writeUInt64(252928L);
            this.writer.writeUInt64(0L);
            this.writer.writeDecimal(Decimal.fromInt(0).getValue());
            this.writer.writeDecimal(Decimal.fromInt(0).getValue());
        } else {
            this.writer.write(271360L);
            this.writer.write(17408L);
            this.writer.write(241536L);
            this.writer.write(0L);
            this.writer.writeUInt64(0L);
            this.writer.writeUInt64(0L);
        }
        this.writer.write((byte) 2);
        this.writer.write((byte) 0);
        this.writer.write(0);
    }

    /**
     * Writes the header from offset 0 in the order readHeader parses it: magic, a CRC slot later
     * filled by writeHeader, client magic 19795, format version 23 or 15, client version 19,
     * platform bytes, next ids and 32 type counters (16384 at index 3, 65536 at index 4, 32768 at
     * index 8, 1024 elsewhere). Then the root page, 64 × 0xFFFFFFFF filling the two 128-byte
     * ranges readHeader skips, the sentinel byte 0x80, crypt method 1 (so new files use
     * substituteBytes) and trailing zero fields.
     */
    private void writeHeaderBlock(int version) {
        if (this.writer.getBaseStream().getPosition() != 0L) {
            this.writer.seek(0, 0);
        }
        this.writer.writeSigned(1313096225);
        this.writer.writeSigned(0);
        this.writer.write(19795);
        this.writer.write(version == 0 ? 23 : 15);
        this.writer.write(19);
        this.writer.write((byte) 1);
        this.writer.write((byte) 1);
        this.writer.writeUInt64(0L);
        if (version == 0) {
            this.writer.writeUInt64(4294967300L);
            this.writer.writeUInt64(2L);
        } else {
            this.writer.write(4L);
            this.writer.write(2L);
        }
        this.writer.writeSigned(0);
        for (int i = 0; i < 32; i++) {
            switch (i) {
                case 3:
                    this.writer.writeSigned(16384);
                    break;
                case 4:
                    this.writer.writeSigned(65536);
                    break;
                case 8:
                    this.writer.writeSigned(32768);
                    break;
                default:
                    this.writer.writeSigned(1024);
                    break;
            }
        }
        if (version == 0) {
            this.writer.writeSigned(0L);
        }
        this.writeRootPage(version);
        if (version == 0) {
            this.writer.writeSigned(0);
        }
        for (int i = 0; i < 64; i++) {
            this.writer.write(4294967295L);
        }
        this.writer.write((byte) -128);
        this.writer.write((byte) 1);
        this.writer.write(0);
        if (version == 0) {
            this.writer.writeUInt64(4L);
            this.writer.writeSigned(0);
        } else {
            this.writer.writeSigned(0L);
            this.writer.writeSigned(0);
        }
        for (int i = 0; i < 9; i++) {
            this.writer.writeSigned(0);
        }
    }

    /**
     * Parses the header in file order; format 0 uses 64-bit ids and keeps the next block id near
     * the end, format 1 reads it early as 32 bits. Fields with no use here are read and dropped to
     * keep the position in step. loadOffsets then locates the patchable fields, which writeHeader
     * uses, and the reader is put back at the end of the header.
     */
    private PstHeader readHeader() {
        PstHeader head = new PstHeader();
        head.setMagic(this.reader.readUInt32());
        head.setPartialCrc(this.reader.readUInt32());
        head.setClientMagic(this.reader.readUInt16());
        head.setFormatVersion(this.reader.readUInt16());
        head.setClientVersion(this.reader.readUInt16());
        head.setPlatformCreate(this.reader.readByte());
        head.setPlatformAccess(this.reader.readByte());
        this.reader.readUInt32();
        this.reader.readUInt32();
        if (head.getFormat() == 0) {
            head.setUnusedBlockId(this.reader.readUInt64());
        } else {
            head.setNextBlockId(this.reader.readUInt32());
        }
        head.setNextPageId(head.getFormat() == 0 ? this.reader.readUInt64() : this.reader.readUInt32() & 0xffffffffL);
        head.setUniqueValue(this.reader.readUInt32());
        head.setTypeCounters(new long[32]);
        for (int i = 0; i < 32; i++) {
            head.getTypeCounters()[i] = this.reader.readUInt32();
        }
        if (head.getFormat() == 0) {
            this.reader.readUInt64();
            head.setRoot(this.readRootPage(head.getFormat()));
            head.setAlignment(this.reader.readUInt32());
            this.reader.readBytes(128);
            this.reader.readBytes(128);
            head.setSentinel(this.reader.readByte());
            head.setCryptMethod(this.reader.readByte() & 0xff);
            this.reader.readUInt16();
            head.setNextBlockId(this.reader.readUInt64());
            head.setFullCrc(this.reader.readUInt32());
            this.reader.readBytes(3);
            this.reader.readByte();
            this.reader.readBytes(32);
        } else {
            head.setRoot(this.readRootPage(head.getFormat()));
            this.reader.readBytes(128);
            this.reader.readBytes(128);
            head.setSentinel(this.reader.readByte());
            head.setCryptMethod(this.reader.readByte() & 0xff);
            this.reader.readUInt16();
            this.reader.readUInt16();
            this.reader.readBytes(8);
            this.reader.readUInt32();
            this.reader.readBytes(3);
            this.reader.readByte();
            this.reader.readBytes(32);
        }
        long position = this.reader.getBaseStream().getPosition();
        if (!head.loadOffsets(this.reader)) {
            throw new AsposeException(StringDecoder.decode(new byte[]{}));
        }
        this.reader.getBaseStream().seek(position, 0);
        return head;
    }

    /**
     * Also records the file positions of the free-space field and the map-valid byte, so those can
     * later be patched in place without re-parsing.
     */
    private BlockRange readRootPage(int version) {
        BlockRange rootPage = new BlockRange();
        this.reader.readUInt32();
        rootPage.setFileEof(version == 0 ? this.reader.readUInt64() : this.reader.readUInt32() & 0xffffffffL);
        rootPage.setLastAMapOffset(version == 0 ? this.reader.readUInt64() : this.reader.readUInt32() & 0xffffffffL);
        rootPage.setAMapFreeFieldOffset(this.reader.getBaseStream().getPosition());
        rootPage.setAMapFree(version == 0 ? this.reader.readUInt64() : this.reader.readUInt32() & 0xffffffffL);
        rootPage.setPMapFree(version == 0 ? this.reader.readUInt64() : this.reader.readUInt32() & 0xffffffffL);
        long ib = version == 0 ? this.reader.readUInt64() : this.reader.readUInt32() & 0xffffffffL;
        long cb = version == 0 ? this.reader.readInt64() : this.reader.readInt32();
        rootPage.setNodeTreeRoot(new BlockHandle(ib, cb, version));
        long iba = version == 0 ? this.reader.readUInt64() : this.reader.readUInt32() & 0xffffffffL;
        long cba = version == 0 ? this.reader.readInt64() : this.reader.readInt32();
        rootPage.setBlockTreeRoot(new BlockHandle(iba, cba, version));
        rootPage.setValidFlagOffset(this.reader.getBaseStream().getPosition());
        rootPage.setAMapValid(this.reader.readByte() & 0xff);
        this.reader.readByte();
        this.reader.readUInt16();
        return rootPage;
    }

    /**
     * Reads a page trailer at the current position; format 0 stores CRC then 64-bit id, format 1 a
     * 32-bit id then CRC.
     */
    private PageTrailer readPageTrailer() {
        PageTrailer trailer = new PageTrailer();
        trailer.setPageType(this.reader.readByte() & 0xff);
        this.reader.readByte();
        trailer.setSignature(this.reader.readUInt16());
        if (this.header.getFormat() == 0) {
            trailer.setCrc(this.reader.readUInt32());
            trailer.setBlockId(new BlockId(this.reader.readUInt64()));
        } else {
            trailer.setBlockId(new BlockId(this.reader.readUInt32()));
            trailer.setCrc(this.reader.readUInt32());
        }
        return trailer;
    }

    /**
     * Same layout rule as readPageTrailer, with a 16-bit size first instead of the page type.
     */
    private BlockTrailer readBlockTrailer() {
        int size = this.reader.readUInt16();
        int signature = this.reader.readUInt16();
        long crc;
        BlockId blockId;
        if (this.header.getFormat() == 0) {
            crc = this.reader.readUInt32();
            blockId = new BlockId(this.reader.readUInt64());
        } else {
            blockId = new BlockId(this.reader.readUInt32());
            crc = this.reader.readUInt32();
        }
        return new BlockTrailer(size, signature, crc, blockId);
    }

    /**
     * Parsed plain data blocks keyed by block id; copies go in and come out, so a caller changing
     * a returned block does not change the cached one.
     */
    private final CacheMap<Long, BinaryDataBlock> binaryBlockCache = new CacheMap<>();

    static {
        // Registers a factory so generic code can construct BlockId instances through Operators.
        Operators.registerFactory(BlockId.class, new ObjectFactory() {
            public BlockId newInstance() {
                return new BlockId();
            }

            @Override
            public Object create() {
                return newInstance();
            }
        });
    }

    /**
     * Expects the reader at the block's offset (readBlockAt seeks there). Reads the 16-bit size of
     * data, undoes the crypt method, then skips padding computed for a 16-byte (format 0) or
     * 12-byte (format 1) trailer. Example for format 1 and 100 bytes: 112 rounds up to 128, so 16
     * padding bytes are skipped before the trailer.
     */
    private BinaryDataBlock readBinaryBlock(BlockEntry entry) {
        BinaryDataBlock fbi = this.binaryBlockCache.get(entry.getHandle().getBlockId().getKey());
        if (fbi != null) {
            return fbi.copy();
        }
        byte[] buffer = this.reader.readBytes(entry.getSize() & 0xffff);
        if (this.header.getCryptMethod() == 1) {
            MapiUtils.substituteBytes(buffer, false);
        } else if (this.header.getCryptMethod() == 2) {
            MapiUtils.cipherStream(buffer, entry.getHandle().getBlockId().getId() & 0xffffffffL);
        }
        int bkTrailerSize = this.getVersion() == 0 ? 16 : 12;
        int BlkPadding = ((entry.getSize() & 0xffff) + bkTrailerSize) % 64 != 0
                ? (((entry.getSize() & 0xffff) + bkTrailerSize) / 64 + 1) * 64 - ((entry.getSize() & 0xffff) + bkTrailerSize) : 0;
        this.reader.readBytes(BlkPadding);
        BlockTrailer brf = this.readBlockTrailer();
        BinaryDataBlock md = new BinaryDataBlock(buffer, BlkPadding, brf);
        this.binaryBlockCache.put(Long.valueOf(entry.getHandle().getBlockId().getKey()), md.copy());
        return md;
    }

    /**
     * Wraps the packed bytes in a stream and fills an array of exactly count bytes through one
     * read call; both streams are disposed on return or on error.
     */
    private byte[] decompress(byte[] packedBytes, int count) {
        MemoryStream memStream = new MemoryStream(packedBytes);
        try {
            DecompressionStream unpacker = new DecompressionStream(memStream, 1, true);
            try {
                byte[] output = new byte[count];
                unpacker.read(output, 0, output.length);
                return output;
            }
            finally {
                if (unpacker != null) {
                    unpacker.dispose();
                }
            }
        }
        finally {
            if (memStream != null) {
                memStream.dispose();
            }
        }
    }

    /**
     * The node must exist, since the record is dereferenced directly.
     */
    private ContentSource loadNode(PackedId ni) {
        NodeRecord nbi = this.getNodeInfo(ni);
        return this.loadObject(nbi.getDataId());
    }

    /**
     * Parses a chain header: entry count as 16 bits at offset 2, total size as 32 bits at offset
     * 4, then child ids from offset 8 at 8 bytes (format 0) or 4 bytes (format 1). The table is
     * bounds-checked before reading, then padding and trailer are read from the stream.
     */
    private DataBlockChain readDataChain(BlockEntry entry, byte[] database) {
        DataBlockChain group = new DataBlockChain();
        group.setEntryCount(BitConverter.toUInt16(database, 2));
        group.setTotalSize(BitConverter.toUInt32(database, 4));
        BlockId[] blockIds = new BlockId[group.getEntryCount()];
        if (this.header.getFormat() == 0) {
            checkEntryTable(database, 8, blockIds.length, 8);
            for (int i = 0; i < blockIds.length; i++) {
                blockIds[i] = new BlockId(BitConverter.toUInt64(database, 8 + i * 8));
            }
        } else if (this.header.getFormat() == 1) {
            checkEntryTable(database, 8, blockIds.length, 4);
            for (int i = 0; i < blockIds.length; i++) {
                blockIds[i] = new BlockId(BitConverter.toUInt32(database, 8 + i * 4));
            }
        }
        group.getBlockIds().addRange(Array.toGenericList(blockIds));
        group.setPadding(this.getBlockPadding(entry));
        this.reader.readBytes(group.getPadding());
        group.setTrailer(this.readBlockTrailer());
        return group;
    }

    /**
     * Same layout and checks as readDataChain, producing a ChunkedDataNode for the second chain
     * level.
     */
    private ChunkedDataNode readChunkedNode(BlockEntry entry, byte[] area) {
        ChunkedDataNode group = new ChunkedDataNode();
        group.setEntryCount(BitConverter.toUInt16(area, 2));
        group.setTotalSize(BitConverter.toUInt32(area, 4));
        BlockId[] blockIds = new BlockId[group.getEntryCount()];
        if (this.header.getFormat() == 0) {
            checkEntryTable(area, 8, blockIds.length, 8);
            for (int i = 0; i < blockIds.length; i++) {
                blockIds[i] = new BlockId(BitConverter.toUInt64(area, 8 + i * 8));
            }
        } else if (this.header.getFormat() == 1) {
            checkEntryTable(area, 8, blockIds.length, 4);
            for (int i = 0; i < blockIds.length; i++) {
                blockIds[i] = new BlockId(BitConverter.toUInt32(area, 8 + i * 4));
            }
        }
        group.getBlockIds().addRange(Array.toGenericList(blockIds));
        group.setPadding(this.getBlockPadding(entry));
        this.reader.readBytes(group.getPadding());
        group.setTrailer(this.readBlockTrailer());
        return group;
    }

    /**
     * Widens to long so a large count times entrySize cannot overflow before being compared with
     * the buffer length.
     */
    private static void checkEntryTable(byte[] buf, int headerSize, int count, int entrySize) {
        if (headerSize + (long) count * entrySize > buf.length) {
            throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Plain blocks pad content plus a 16- or 12-byte trailer up to 64 bytes; compressed entries
     * pad content plus 24 bytes up to 512. Example compressed size 1001: 1025 rounds to 1536,
     * giving 511 bytes of padding; size 1000 gives 1024 and none.
     */
    private int getBlockPadding(BlockEntry bu) {
        TrailingRecord cv = Operators.as(bu, TrailingRecord.class);
        int bkTrailerSize = this.getVersion() == 0 ? 16 : 12;
        int bp = cv == null
                ? (((bu.getSize() & 0xffff) + bkTrailerSize) % 64 != 0 ? (((bu.getSize() & 0xffff) + bkTrailerSize) / 64 + 1) * 64 - ((bu.getSize() & 0xffff) + bkTrailerSize) : 0)
                : (((bu.getSize() & 0xffff) + 16 + 8) % 512 != 0 ? (((bu.getSize() & 0xffff) + 16 + 8) / 512 + 1) * 512 - ((bu.getSize() & 0xffff) + 16 + 8) : 0);
        return bp;
    }

    /**
     * Reads a subnode leaf: item count at offset 2, then per item a node id, data block id and
     * subnode block id, at 24-byte steps (format 0) or 12-byte steps (format 1), after a bounds
     * check.
     */
    private SubnodeLeafBlock readItemRefs(BlockEntry entry, byte[] buf) {
        SubnodeLeafBlock leaf = new SubnodeLeafBlock();
        leaf.setItemCount(BitConverter.toUInt16(buf, 2));
        if (this.header.getFormat() == 0) {
            checkEntryTable(buf, 8, leaf.getItemCount(), 24);
            for (int i = 0; i < leaf.getItemCount(); i++) {
                int p = i * 24;
                long id = BitConverter.toUInt32(buf, p + 8);
                long gi = BitConverter.toUInt64(buf, p + 16);
                long gc = BitConverter.toUInt64(buf, p + 24);
                leaf.addItem(new ListItem(id, gi, gc, 0));
            }
        } else if (this.header.getFormat() == 1) {
            checkEntryTable(buf, 4, leaf.getItemCount(), 12);
            for (int i = 0; i < leaf.getItemCount(); i++) {
                int p = i * 12;
                long id = BitConverter.toUInt32(buf, p + 4);
                long gi = BitConverter.toUInt32(buf, p + 8);
                long gc = BitConverter.toUInt32(buf, p + 12);
                leaf.addItem(new ListItem(id, gi, gc, 1));
            }
        }
        leaf.setPadding(this.getBlockPadding(entry));
        this.reader.readBytes(leaf.getPadding());
        leaf.setTrailer(this.readBlockTrailer());
        return leaf;
    }

    /**
     * Reads a subnode branch: per entry the first node id of a child leaf and that leaf's block
     * id, 16-byte steps for format 0 and 8-byte steps for format 1.
     */
    private NodeList2 readNodeRefs(BlockEntry entry, byte[] buf) {
        NodeList2 leaf = new NodeList2();
        leaf.setEntryCount(BitConverter.toUInt16(buf, 2));
        if (this.header.getFormat() == 0) {
            checkEntryTable(buf, 8, leaf.getEntryCount(), 16);
        } else {
            checkEntryTable(buf, 4, leaf.getEntryCount(), 8);
        }
        for (int i = 0; i < leaf.getEntryCount(); i++) {
            long id;
            long bi;
            if (this.header.getFormat() == 0) {
                int p = i * 16;
                id = BitConverter.toUInt32(buf, p + 8);
                bi = BitConverter.toUInt64(buf, p + 16);
            } else {
                int p = i * 8;
                id = BitConverter.toUInt32(buf, p + 4);
                bi = BitConverter.toUInt32(buf, p + 8);
            }
            leaf.addEntry(new SubnodeBranchEntry(id, bi, this.header.getFormat()));
        }
        leaf.setPadding(this.getBlockPadding(entry));
        this.reader.readBytes(leaf.getPadding());
        leaf.setTrailer(this.readBlockTrailer());
        return leaf;
    }

    /**
     * Writes an id as 64 bits in format 0, otherwise through the writer's long overload.
     */
    private void writePoolGuid(long id) {
        if (this.header.getFormat() == 0) {
            this.writer.writeUInt64(id);
        } else {
            this.writer.write(id);
        }
    }

    private void writePoolGuid32(long id) {
        if (this.header.getFormat() == 0) {
            this.writer.writeSigned(id);
        } else {
            this.writer.writeSigned((int) id);
        }
    }

    /**
     * Format 1 narrows both id and offset to int.
     */
    private void writeHandle(BlockHandle bi) {
        if (this.header.getFormat() == 0) {
            this.writer.writeUInt64(bi.getBlockId().getId());
            this.writer.writeSigned(bi.getOffset());
        } else {
            this.writer.writeSigned((int) bi.getBlockId().getId());
            this.writer.writeSigned((int) bi.getOffset());
        }
    }

    /**
     * Steps by 4, leaving room for the +2 offset appendBlock adds for internal blocks.
     */
    private void bumpBlockCounter() {
        this.header.setNextBlockId(this.header.getNextBlockId() + 4L);
    }

    /**
     * Reads a compressed entry: data is inflated only when the stored size is below the
     * uncompressed size, and the padding is to 512 bytes counting a 16-byte trailer plus 8.
     */
    private BinaryDataBlock readTrailingBlock(TrailingRecord cv) {
        byte[] buffer = this.reader.readBytes(cv.getSize() & 0xffff);
        int bkTrailerSize = 16;
        byte[] plainBytes = cv.getSize() < cv.getUncompressedSize() ? this.decompress(buffer, cv.getUncompressedSize() & 0xffff) : buffer;
        int brzPadding = ((cv.getSize() & 0xffff) + bkTrailerSize + 8) % 512 != 0
                ? (((cv.getSize() & 0xffff) + bkTrailerSize + 8) / 512 + 1) * 512 - ((cv.getSize() & 0xffff) + bkTrailerSize + 8) : 0;
        this.reader.readBytes(brzPadding);
        BlockTrailer brf = this.readBlockTrailer();
        return new BinaryDataBlock(plainBytes, brzPadding, brf);
    }

    /**
     * Seeks to the block, then dispatches: a non-internal id is plain data (compressed or not); an
     * internal one is parsed by its first two bytes, (1,1) data chain, (1,2) chunked node, (2,0)
     * subnode leaf, (2,1) subnode branch. Any other pair yields null.
     */
    private ContentSource readBlockAt(BlockEntry entry) {
        this.reader.getBaseStream().seek(entry.getHandle().getOffset(), 0);
        TrailingRecord compressed = Operators.as(entry, TrailingRecord.class);
        byte[] database;
        if (compressed != null) {
            if (!entry.getHandle().getBlockId().isInternal()) {
                return this.readTrailingBlock(compressed);
            }
            byte[] raw = this.reader.readBytes(entry.getSize() & 0xffff);
            database = compressed.getSize() < compressed.getUncompressedSize() ? this.decompress(raw, compressed.getUncompressedSize() & 0xffff) : raw;
        } else {
            if (!entry.getHandle().getBlockId().isInternal()) {
                return this.readBinaryBlock(entry);
            }
            database = this.reader.readBytes(entry.getSize() & 0xffff);
        }
        byte bt = database[0];
        byte sub = database[1];
        if (bt == 1) {
            if (sub == 1) {
                return this.readDataChain(entry, database);
            }
            if (sub == 2) {
                return this.readChunkedNode(entry, database);
            }
        } else if (bt == 2) {
            if (sub == 0) {
                return this.readItemRefs(entry, database);
            }
            if (sub == 1) {
                return this.readNodeRefs(entry, database);
            }
        }
        return null;
    }

    /**
     * Drops the block entry and commits, so the tree's new root reaches the header.
     */
    private void removeBlockRef(long blockId) {
        this.nodeBTree.removeEntry(blockId);
        this.nodeBTree.commitChanges();
    }

    private void freeNid(long nid) {
        this.blockBTree.removeEntry(nid);
        this.blockBTree.commitChanges();
    }

    /**
     * Raises the count by one and writes the entry back; freeBlockEntry reverses this one step per
     * call while the count is above 2.
     */
    private void addNodeReference(BlockEntry bu) {
        bu.setRefCount(bu.getRefCount() + 1);
        this.writeNodeEntry(bu);
    }

    private void releaseNodeReference(BlockEntry bu) {
        bu.setRefCount(bu.getRefCount() - 1);
        this.writeNodeEntry(bu);
    }

    private void writeNodeEntry(BlockEntry bu) {
        this.nodeBTree.replaceEntry(bu);
        this.nodeBTree.commitChanges();
    }

    private void writeNodes(NodeRecord nd) {
        IGenericList<SeekableRegion> list = new List<SeekableRegion>();
        list.addItem(nd);
        this.blockBTree.updateEntries(list);
        this.blockBTree.commitChanges();
    }

    /**
     * An empty subnode id is skipped, but the data block must exist.
     */
    private void releaseBlocks(BlockId dataId, BlockId childId) {
        this.loadObject(dataId).release(this);
        if (!childId.isEmpty()) {
            this.loadObject(childId).release(this);
        }
    }

    // The block operations under the names the data tree blocks and the chunk writer use (BlockStore, StorageFile).
    public final BlockHandle writeRawBlock(byte[] data, boolean encrypted) { return this.writeMemoryBlock(data, encrypted); }
    public final BlockId writeBlock(byte[] data) { return this.appendGroup(data); }
    public final BlockHandle writeObject(ContentSource block) { return this.appendBlock(block); }
    public final BlockEntry getBlockDescriptor(BlockId id) { return this.getNodeEntry(id); }
    public final BlockEntry getSubnodeId(BlockId id) { return this.getNodeEntry(id); }
    public final void saveBlockDescriptor(BlockEntry entry) { this.putNodeEntry(entry); }
    public final void saveBlockDescriptors(IGenericList<BlockEntry> entries) { this.updateNodeEntries(entries); }
    public final void replaceBlock(BlockEntry oldEntry, BlockEntry newEntry) { this.updateNodeEntry(oldEntry, newEntry); }
    public final void replaceBlockOfNode(PackedId nodeId, BlockEntry newEntry) { this.replaceNodeBlock(nodeId, newEntry); }
    public final NodeRecord findNode(PackedId nodeId) { return this.getNodeInfo(nodeId); }
    public final ListItem findListItem(BlockId subnodeBlockId, PackedId nodeId) { return this.findItem(subnodeBlockId, nodeId); }
    /**
     * Frees only the block, following the reference-count rules of freeBlockEntry.
     */
    public final void freeBlockAndNode(BlockId id) { this.freeBlock(id); }
    /**
     * True when the space was freed, false when a shared block only lost one reference.
     */
    public final boolean tryRelocate(BlockEntry entry, int size, int padding) { return this.freeBlockEntry(entry, size, padding); }

    /**
     * A B-tree of 512-byte pages edited copy-on-write: a change writes new copies of the pages
     * from the affected leaf up to the root, queues the old pages' offsets, and commitChanges
     * frees them and records the new root in the header. Pages are read through loadPage and
     * cached by file offset.
     */
    private static class BlockTree {
        private final BinaryReader reader;
        private final BinaryWriter writer;
        private final PstStorage owner;
        /**
         * Offsets of replaced pages; they stay allocated until commitChanges so nothing written
         * during an update lands on a page still in use.
         */
        private final List<Long> pendingFrees = new List<>();
        private EntryPage rootPage;
        private BlockHandle rootRef;

        public BlockTree(PstStorage parent, int type) {
            this.owner = parent;
            this.reader = parent.getReader();
            this.writer = parent.getWriter();
            this.createRoot(type);
        }

        public BlockTree(PstStorage parent, BlockHandle pgi) {
            this.owner = parent;
            this.reader = parent.getReader();
            this.writer = parent.getWriter();
            this.rootRef = pgi;
            this.rootPage = this.loadPage(this.rootRef);
        }

        /**
         * Entries by key; updateEntries and replaceEntry reset it. A miss is stored as null, which
         * reads back as a miss, so the search runs again next time.
         */
        private CacheMap<Long, SeekableRegion> entryCache = new CacheMap<>();

        public final SeekableRegion findEntry(long id) {
            SeekableRegion blockEntry = this.entryCache.get(id);
            if (blockEntry == null) {
                blockEntry = this.findEntryInPage(this.rootPage, id);
                this.entryCache.put(Long.valueOf(id), blockEntry == null ? null : blockEntry.copy());
            }
            return blockEntry;
        }

        /**
         * Format version 36 is refused; the entry is removed from its leaf and the path rewritten.
         */
        public final void removeEntry(long id) {
            if (this.owner.header.getFormatVersion() == 36) {
                throw new NotImplementedException();
            }
            this.removeFromChain(this.findPageChainFor(id), id);
        }

        /**
         * For each entry, finds the path chain[0] (leaf) up to the root and inserts at the leaf.
         * insertEntry returns true while the page still fits; the page is then rewritten and each
         * parent's pointer to the old page is swapped for the copy. If the page overflows, its
         * entries are split in half into two new pages, the parent's pointer is set to the first
         * and a new entry for the second is inserted into the parent; an overflowing upper level
         * of a multi-level path gains a new root above it. Example: 21 entries split into 10 and
         * 11.
         */
        final void updateEntries(IGenericList<SeekableRegion> entries) {
            this.entryCache = new CacheMap<>();
            if (this.owner.header.getFormatVersion() == 36) {
                throw new NotImplementedException();
            }
            int pageType = this.rootPage.getTrailer().getPageType();
            for (int n = 0; n < entries.size(); n++) {
                EntryPage[] chain = this.findPageChainFor(entries.get_Item(n).getKey());
                boolean isSplitted = false;
                BlockHandle newPageInfo = null;
                BlockHandle splitPageInfo = null;
                BlockId splittedPageId = BlockId.empty();
                LeafEntry nextLeafEntry = null;
                for (byte t = 0; (t & 0xff) < chain.length; t++) {
                    EntryPage pg = chain[t];
                    if (isSplitted) {
                        int recordCount = pg.getEntryCount() & 0xff;
                        for (int i = 0; i < recordCount; i++) {
                            LeafEntry e = (LeafEntry) pg.getEntries().get_Item(i);
                            if (e.getChild().getBlockId().getKey() == splittedPageId.getKey()) {
                                e.setChild(newPageInfo);
                                break;
                            }
                        }
                        newPageInfo = this.writePage(pg);
                        this.pendingFrees.addItem(pg.getHandle().getOffset());
                    } else {
                        if (splitPageInfo != null) {
                            int recordCount = pg.getEntryCount() & 0xff;
                            for (int i = 0; i < recordCount; i++) {
                                LeafEntry e = (LeafEntry) pg.getEntries().get_Item(i);
                                if (e.getChild().getBlockId().getKey() == splittedPageId.getKey()) {
                                    e.setChild(newPageInfo);
                                    break;
                                }
                            }
                        }
                        // At the leaf, following entries that route to the same pages are inserted
                        // into the same page while it still fits; n is stepped back once since the
                        // outer loop also advances it.
                        if ((t & 0xff) == 0) {
                            do {
                                isSplitted = this.insertEntry(pg, entries.get_Item(n));
                                n++;
                            } while (isSplitted && n < entries.size() && this.isChainValid(entries.get_Item(n).getKey(), chain));
                            n--;
                        } else {
                            isSplitted = this.insertEntry(pg, nextLeafEntry);
                        }
                        if (isSplitted) {
                            newPageInfo = this.writePage(pg);
                            this.pendingFrees.addItem(pg.getHandle().getOffset());
                        } else {
                            // Splits at recordCount / 2, so the first page gets the smaller half
                            // when the count is odd.
                            EntryPage firstPage = new EntryPage(pageType, t, this.owner.getVersion());
                            EntryPage secondPage = new EntryPage(pageType, t, this.owner.getVersion());
                            int recordCount = pg.getEntryCount() & 0xff;
                            for (int i = 0; i < recordCount; i++) {
                                if (i < recordCount / 2) {
                                    firstPage.getEntries().addItem(pg.getEntries().get_Item(i));
                                } else {
                                    secondPage.getEntries().addItem(pg.getEntries().get_Item(i));
                                }
                            }
                            newPageInfo = this.writePage(firstPage);
                            this.pendingFrees.addItem(pg.getHandle().getOffset());
                            splitPageInfo = this.writePage(secondPage);
                            // The new parent entry is keyed by the first key of the second half,
                            // the lowest key routed to it.
                            nextLeafEntry = new LeafEntry(secondPage.getEntries().get_Item(0).getKey(), splitPageInfo);
                            if ((t & 0xff) != 0 && (t & 0xff) == (byte) (chain.length - 1)) {
                                EntryPage btp = new EntryPage(pageType, (byte) ((t & 0xff) + 1), this.owner.getVersion());
                                btp.getEntries().addItem(new LeafEntry(pg.getEntries().get_Item(0).getKey(), newPageInfo));
                                btp.getEntries().addItem(nextLeafEntry);
                                newPageInfo = this.writePage(btp);
                            }
                        }
                    }
                    splittedPageId = pg.getTrailer().getBlockId();
                }
                // The page written last is the new root; it is reloaded so later searches start
                // from it.
                this.rootRef = newPageInfo;
                this.rootPage = this.loadPage(this.rootRef);
            }
        }

        /**
         * Finds the path to the key, swaps the matching leaf entry in place, and writes copies
         * from the leaf up. Each parent's pointer is matched by the old child's block id and
         * replaced with the copy's handle.
         */
        public final void replaceEntry(SeekableRegion nd) {
            this.entryCache = new CacheMap<>();
            EntryPage[] chain = this.findPageChainFor(nd.getKey());
            EntryPage parent = chain[0];
            for (int j = 0; j < (parent.getEntryCount() & 0xff); j++) {
                if (parent.getEntries().get_Item(j).getKey() == nd.getKey()) {
                    parent.getEntries().set_Item(j, nd);
                    break;
                }
            }
            BlockId childId = parent.getHandle().getBlockId();
            BlockHandle modPageInfo = this.writePage(parent);
            this.pendingFrees.addItem(parent.getHandle().getOffset());
            for (byte t = 1; (t & 0xff) < chain.length; t++) {
                EntryPage pg = chain[t];
                for (int i = 0; i < (pg.getEntryCount() & 0xff); i++) {
                    if (((LeafEntry) pg.getEntries().get_Item(i)).getChild().getBlockId().getKey() == childId.getKey()) {
                        ((LeafEntry) pg.getEntries().get_Item(i)).setChild(modPageInfo);
                        break;
                    }
                }
                childId = pg.getHandle().getBlockId();
                modPageInfo = this.writePage(pg);
                this.pendingFrees.addItem(pg.getHandle().getOffset());
            }
            this.rootRef = modPageInfo;
            this.rootPage = this.loadPage(this.rootRef);
        }

        /**
         * Must follow each modification: returns every queued 512-byte page to the bitmap, then
         * stores the current root in the header.
         */
        public final void commitChanges() {
            Iterator iterator = this.pendingFrees.iterator();
            while (iterator.hasNext()) {
                long offset = (Long) iterator.next();
                this.owner.allocator.free(512, offset);
            }
            this.pendingFrees.clear();
            this.writePageLocation(this.rootRef);
        }

        public final List<PackedId> getDescendants(PackedId nid, short nodeType) {
            List<PackedId> found = new List<PackedId>();
            this.collectChildren(this.rootPage, nid, nodeType, found);
            return found;
        }

        /**
         * Picks the entry whose low key equals nid, else the one with the greatest low key below
         * nid; null when all keys exceed nid. Example: keys 33, 100, 200 and nid 150 give 100.
         */
        private static LeafEntry findLeafEntry(EntryPage pg, long nid) {
            LeafEntry best = null;
            Iterator iterator = pg.getEntries().iterator();
            while (iterator.hasNext()) {
                LeafEntry candidate = (LeafEntry) (SeekableRegion) iterator.next();
                if (candidate.getLowKey() == nid) {
                    best = candidate;
                    break;
                }
                if (candidate.getLowKey() < nid && (best == null || candidate.getLowKey() > best.getLowKey())) {
                    best = candidate;
                }
            }
            return best;
        }

        /**
         * The entry is inserted before the first larger key even when that overflows the page; the
         * result tells whether the count is still within the maximum.
         */
        private boolean insertEntry(EntryPage pg, SeekableRegion node) {
            boolean nodeAdded = false;
            for (int i = 0; i < (pg.getEntryCount() & 0xff); i++) {
                if (pg.getEntries().get_Item(i).getKey() > node.getKey()) {
                    nodeAdded = true;
                    pg.getEntries().insertItem(i, node);
                    break;
                }
            }
            if (!nodeAdded) {
                pg.getEntries().addItem(node);
            }
            return (pg.getEntryCount() & 0xff) <= (pg.getMaxEntries() & 0xff);
        }

        /**
         * True when the upper pages of the old path still route nid to the same lower pages, so
         * nid can share the leaf being filled.
         */
        private boolean isChainValid(long nid, EntryPage[] oldPages) {
            for (int i = oldPages.length - 1; i > 0; i--) {
                LeafEntry leafEntry = findLeafEntry(oldPages[i], nid);
                if (leafEntry == null || leafEntry.getChild().getOffset() != oldPages[i - 1].getHandle().getOffset()) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Writes an empty leaf and a level-1 root holding one entry for it, keyed 4 for type 128
         * and 33 otherwise, then stores the root in the header.
         */
        private void createRoot(int type) {
            BlockHandle childRef = this.writePage(new EntryPage(type, (byte) 0, this.owner.getVersion()));
            EntryPage pg = new EntryPage(type, (byte) 1, this.owner.getVersion());
            pg.getEntries().addItem(new LeafEntry(type == 128 ? 4L : 33L, childRef));
            this.rootRef = this.writePage(pg);
            this.rootPage = this.loadPage(this.rootRef);
            this.writePageLocation(this.rootRef);
        }

        /**
         * Moves the next page id to the next even value strictly above it. Example: 7 becomes 8,
         * and 8 becomes 10.
         */
        private void advanceSequence() {
            do {
                this.owner.header.setNextPageId(this.owner.header.getNextPageId() + 1L);
            } while (this.owner.header.getNextPageId() != (this.owner.header.getNextPageId() & ~1L));
        }

        /**
         * Reads the larger page layout used for format version 36: 4072 bytes for the CRC, entries
         * in the first 4056, then count, signature value, entry size and level. The entry count,
         * signature value (169 or 126), entry size, CRC and offset-based signature are all
         * checked, and any mismatch is logged and thrown.
         */
        private EntryPage readPage(BlockHandle pgi) {
            if (pgi.getOffset() > this.reader.getBaseStream().getLength()) {
                throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
            }
            int ipLength = 4056;
            this.reader.getBaseStream().seek(pgi.getOffset(), 0);
            byte[] buffer = this.reader.readBytes(4072);
            this.reader.getBaseStream().seek(pgi.getOffset(), 0);
            long rootPosition = this.reader.getBaseStream().getPosition();
            byte[] wholeBuffer = this.reader.readBytes(ipLength);
            int tp = this.reader.readUInt16();
            int tc = this.reader.readUInt16();
            byte ct = this.reader.readByte();
            byte pt = this.reader.readByte();
            this.reader.readBytes(10);
            PageTrailer tlr = this.owner.readPageTrailer();
            EntryPage pg = new EntryPage(tlr.getPageType(), pt, this.owner.getVersion());
            pg.setHandle(pgi);
            pg.getTrailer().setBlockId(tlr.getBlockId());
            pg.getTrailer().setCrc(tlr.getCrc());
            pg.getTrailer().setSignature(tlr.getSignature());
            if (tp * (ct & 0xff) > ipLength) {
                throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
            }
            byte[] bp = new byte[ct & 0xff];
            for (int n = 0; n < tp * (ct & 0xff); n += ct & 0xff) {
                int length = wholeBuffer.length - n < (ct & 0xff) ? wholeBuffer.length - n : ct & 0xff;
                BufferHelper.blockCopy(Array.boxing(wholeBuffer), n, Array.boxing(bp), 0, length);
                if ((pt & 0xff) == 0) {
                    if (tlr.getPageType() == 129) {
                        NodeRecord record = new NodeRecord(bp, this.owner.header.getFormat());
                        record.setFileOffset(rootPosition + n);
                        pg.getEntries().addItem(record);
                    } else if (tlr.getPageType() == 128) {
                        TrailingRecord block = new TrailingRecord(bp, this.owner.header.getFormat());
                        pg.getEntries().addItem(block);
                    }
                } else if ((pt & 0xff) > 0) {
                    pg.getEntries().addItem(new LeafEntry(bp, this.owner.header.getFormat()));
                }
            }
            if (tp != (pg.getEntryCount() & 0xff)) {
                ErrorReporter.log(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{Operators.box(pg.getEntryCount()), Operators.box(tp)}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            if (tc != 169 && tc != 126) {
                ErrorReporter.log(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{Operators.box(ipLength / (ct & 0xff)), Operators.box(tc)}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            if (ct != pg.getEntrySize()) {
                ErrorReporter.log(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{Operators.box(pg.getEntrySize()), Operators.box(ct)}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            long calcCrc = MapiUtils.computeCrc(buffer);
            if (pg.getTrailer().getCrc() != calcCrc) {
                ErrorReporter.log(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{Operators.box(pg.getTrailer().getCrc()), Operators.box(calcCrc)}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            int pb = MapiUtils.foldLongToInt(pgi.getOffset(), pg.getTrailer().getBlockId().getKey());
            if (pb != pg.getTrailer().getSignature() && pg.getTrailer().getBlockId().getKey() != 0L) {
                ErrorReporter.log(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{Operators.box(pg.getTrailer().getSignature()), Operators.box(pb)}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            return pg;
        }

        /**
         * Pages by file offset; writePage evicts the offset it reuses, so a page written there is
         * not shadowed by a stale cached copy.
         */
        private final CacheMap<Long, EntryPage> pageCache = new CacheMap<>();
        /**
         * The stream length at the last check, re-read only when an offset lies beyond it, to
         * avoid asking for the length on every load.
         */
        private long knownLength;

        /**
         * Reads one page of 496 (format 0) or 500 (format 1) bytes. Entry count, maximum, entry
         * size and level sit right after the entry area at 488 or 492; if those bytes look
         * implausible (entry size below 12, or count or maximum above 41) the four bytes after
         * them are used instead. Level-0 entries become NodeRecords (type 129) or BlockEntries
         * (type 128); higher levels become LeafEntries. Count, maximum, size, CRC and signature
         * are then checked, and the page is cached.
         */
        private EntryPage loadPage(BlockHandle ri) {
            EntryPage result = this.pageCache.get(ri.getOffset());
            if (result != null) {
                return result;
            }
            if (this.owner.header.getFormatVersion() == 36) {
                return this.readPage(ri);
            }
            if (ri.getOffset() > this.knownLength && ri.getOffset() > (this.knownLength = this.reader.getBaseStream().getLength())) {
                throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
            }
            int stp = this.owner.header.getFormat();
            int ipLength = stp == 0 ? 488 : 492;
            this.reader.getBaseStream().seek(ri.getOffset(), 0);
            byte[] wholeBuffer = this.reader.readBytes(stp == 0 ? 496 : 500);
            int bufferPos = 0;
            long rootPosition = ri.getOffset();
            int ep = bufferPos + ipLength;
            byte t = wholeBuffer[ep++];
            byte m = wholeBuffer[ep++];
            byte s = wholeBuffer[ep++];
            byte bt = wholeBuffer[ep++];
            if ((s & 0xff) < 12 || (t & 0xff) > 41 || (m & 0xff) > 41) {
                t = wholeBuffer[ep++];
                m = wholeBuffer[ep++];
                s = wholeBuffer[ep++];
                bt = wholeBuffer[ep];
            }
            // The trailer is read at the stream position right after the page buffer.
            PageTrailer tlr = this.owner.readPageTrailer();
            EntryPage pg = new EntryPage(tlr.getPageType(), bt, this.owner.getVersion());
            pg.setHandle(ri);
            pg.getTrailer().setBlockId(tlr.getBlockId());
            pg.getTrailer().setCrc(tlr.getCrc());
            pg.getTrailer().setSignature(tlr.getSignature());
            // Rejects a count times entry size larger than the entry area, before any entry is
            // parsed.
            if ((t & 0xff) * (s & 0xff) > ipLength) {
                throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
            }
            byte[] bp = new byte[s & 0xff];
            for (int n = 0; n < (t & 0xff) * (s & 0xff); n += s & 0xff) {
                int length = ipLength - n < (s & 0xff) ? ipLength - n : s & 0xff;
                BufferHelper.blockCopy(Array.boxing(wholeBuffer), n, Array.boxing(bp), 0, length);
                if (bt == 0) {
                    if (tlr.getPageType() == 129) {
                        NodeRecord record = new NodeRecord(bp, stp);
                        record.setFileOffset(rootPosition + n);
                        pg.getEntries().addItem(record);
                    } else if (tlr.getPageType() == 128) {
                        BlockEntry item = new BlockEntry(bp, stp);
                        pg.getEntries().addItem(item);
                    }
                } else if ((bt & 0xff) > 0) {
                    pg.getEntries().addItem(new LeafEntry(bp, stp));
                }
            }
            if (t != pg.getEntryCount()) {
                ErrorReporter.log(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{Byte.valueOf(pg.getEntryCount()), Byte.valueOf(t)}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            if (m != pg.getMaxEntries()) {
                ErrorReporter.log(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{Byte.valueOf(pg.getMaxEntries()), Byte.valueOf(m)}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            if (s != pg.getEntrySize()) {
                ErrorReporter.log(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{Byte.valueOf(pg.getEntrySize()), Byte.valueOf(s)}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            long calcCrc = MapiUtils.computeCrc(wholeBuffer);
            if (pg.getTrailer().getCrc() != calcCrc) {
                ErrorReporter.log(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{Long.valueOf(pg.getTrailer().getCrc()), Long.valueOf(calcCrc)}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            int pb = MapiUtils.foldLongToInt(ri.getOffset(), pg.getTrailer().getBlockId().getKey());
            if (pb != pg.getTrailer().getSignature() && pg.getTrailer().getBlockId().getKey() != 0L) {
                ErrorReporter.log(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{Integer.valueOf(pg.getTrailer().getSignature()), Integer.valueOf(pb)}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            this.pageCache.put(Long.valueOf(ri.getOffset()), pg);
            return pg;
        }

        /**
         * Descends from the given page through findLeafEntry to a leaf, then scans it; node
         * records match on the low 32 bits of their node id. An empty page, or a key below every
         * key on the path, gives null.
         */
        private SeekableRegion findEntryInPage(EntryPage pg, long nid) {
            if (pg.getEntries().size() == 0) {
                return null;
            }
            if (pg.getTrailer().getPageType() == 129 || pg.getTrailer().getPageType() == 128) {
                if ((pg.getLevel() & 0xff) > 0) {
                    LeafEntry leafEntry = findLeafEntry(pg, nid);
                    if (leafEntry != null) {
                        return this.findEntryInPage(this.loadPage(leafEntry.getChild()), nid);
                    }
                } else if (pg.getLevel() == 0) {
                    switch (pg.getTrailer().getPageType()) {
                        case 128:
                            for (SeekableRegion nd : pg.getEntries()) {
                                BlockEntry entry = (BlockEntry) nd;
                                if (entry.getHandle().getBlockId().getId() == nid) {
                                    return entry;
                                }
                            }
                            break;
                        case 129:
                            for (SeekableRegion nd : pg.getEntries()) {
                                NodeRecord record = (NodeRecord) nd;
                                if ((record.getNodeId().getRaw() & 0xffffffffL) == nid) {
                                    return record;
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
         * Returns the pages on the path to nid, indexed by level, so chain[0] is the leaf and the
         * last element the root. Throws when an upper page has no entry covering nid.
         */
        private EntryPage[] findPageChain(EntryPage pg, long nid) {
            EntryPage[] chain = null;
            while (pg.getTrailer().getPageType() == 129 || pg.getTrailer().getPageType() == 128) {
                if ((pg.getLevel() & 0xff) > 0) {
                    LeafEntry leafEntry = findLeafEntry(pg, nid);
                    if (leafEntry != null) {
                        if (chain == null) {
                            chain = new EntryPage[pg.getLevel() + 1];
                        }
                        chain[pg.getLevel()] = pg;
                        pg = this.loadPage(leafEntry.getChild());
                        continue;
                    }
                    throw new AsposeException(StringDecoder.decode(new byte[]{}));
                }
                if (pg.getLevel() != 0) {
                    continue;
                }
                if (chain == null) {
                    chain = new EntryPage[1];
                }
                chain[0] = pg;
                break;
            }
            return chain;
        }

        private EntryPage[] findPageChainFor(long nid) {
            return this.findPageChain(this.rootPage, nid);
        }

        /**
         * Allocates 512 bytes, gives the page the next page id and advances the sequence, then
         * serializes the entries into a 496- or 500-byte buffer. Entry type 0 is a child pointer,
         * 1 a node record, 2 a block entry. The buffer is followed by the page type twice, the
         * offset-and-id signature, and the CRC and id in the format's order.
         */
        private BlockHandle writePage(EntryPage pg) {
            long nodeOffset = this.owner.allocator.allocate(512);
            this.pageCache.remove(Long.valueOf(nodeOffset));
            BlockHandle childRef = new BlockHandle(this.owner.header.getNextPageId(), nodeOffset, this.owner.header.getFormat());
            this.advanceSequence();
            this.writer.getBaseStream().seek(nodeOffset, 0);
            int ct = pg.getEntries().size();
            int rt = 0;
            if (pg.getEntries().size() != 0) {
                rt = pg.getEntries().get_Item(0).getEntryType();
            }
            byte[] buff = new byte[(int) (long) (this.owner.getVersion() == 0 ? 496 : 500)];
            BinaryWriter pageWriter = new StorageWriter(new MemoryStream(buff));
            for (SeekableRegion nd : pg.getEntries()) {
                switch (nd.getEntryType()) {
                    case 0: {
                        LeafEntry leaf = (LeafEntry) nd;
                        if (this.owner.getVersion() == 0) {
                            pageWriter.writeUInt64(leaf.getLowKey());
                            pageWriter.writeUInt64(leaf.getChild().getBlockId().getKey());
                            pageWriter.writeSigned(leaf.getChild().getOffset());
                            continue;
                        }
                        pageWriter.writeSigned((int) leaf.getLowKey());
                        pageWriter.writeSigned((int) leaf.getChild().getBlockId().getKey());
                        pageWriter.writeSigned((int) leaf.getChild().getOffset());
                        continue;
                    }
                    case 1: {
                        NodeRecord ie = (NodeRecord) nd;
                        if (this.owner.getVersion() == 0) {
                            pageWriter.writeUInt64(ie.getNodeId().getRaw() & 0xffffffffL);
                            pageWriter.writeUInt64(ie.getDataId().getId());
                            pageWriter.writeUInt64(ie.getSubnodeId().getId());
                        } else {
                            pageWriter.write(ie.getNodeId().getRaw());
                            pageWriter.write(ie.getDataId().getId());
                            pageWriter.write(ie.getSubnodeId().getId());
                        }
                        pageWriter.write(ie.getParentId().getRaw());
                        if (this.owner.getVersion() == 0) {
                            pageWriter.write(0L);
                        }
                        continue;
                    }
                    case 2: {
                        BlockEntry bd = (BlockEntry) nd;
                        if (this.owner.getVersion() == 0) {
                            pageWriter.writeUInt64(bd.getHandle().getBlockId().getId());
                            pageWriter.writeSigned(bd.getHandle().getOffset());
                        } else {
                            pageWriter.writeSigned((int) bd.getHandle().getBlockId().getId());
                            pageWriter.writeSigned((int) bd.getHandle().getOffset());
                        }
                        pageWriter.write((short) bd.getSize());
                        pageWriter.write(bd.getRefCount());
                        if (this.owner.getVersion() == 0) {
                            pageWriter.write(0L);
                        }
                        continue;
                    }
                    default:
                        continue;
                }
            }
            // Fills the rest of the entry area with zeros, using the first entry's type to size
            // entries. Example: format 0 with 10 node records of 32 bytes leaves 488 − 320 = 168
            // bytes.
            int clearSize = this.owner.getVersion() == 0
                    ? (rt == 1 ? 488 - ct * 32 : 488 - ct * 24)
                    : (rt == 1 ? 492 - ct * 16 : 492 - ct * 12);
            ByteArrays.writeZeros(pageWriter.getBaseStream(), clearSize);
            if (this.owner.getVersion() == 0) {
                pageWriter.write(pg.getEntryCount());
                pageWriter.write(pg.getMaxEntries());
                pageWriter.write(pg.getEntrySize());
                pageWriter.write(pg.getLevel());
                pageWriter.write(0L);
            } else {
                pageWriter.write(0L);
                pageWriter.write(pg.getEntryCount());
                pageWriter.write(pg.getMaxEntries());
                pageWriter.write(pg.getEntrySize());
                pageWriter.write(pg.getLevel());
            }
            pageWriter.flush();
            this.writer.write(buff);
            this.writer.write((byte) pg.getTrailer().getPageType());
            this.writer.write((byte) pg.getTrailer().getPageType());
            this.writer.write(MapiUtils.foldLongToInt(nodeOffset, childRef.getBlockId().getKey()));
            if (this.owner.getVersion() == 0) {
                this.writer.write(MapiUtils.computeCrc(buff));
                this.owner.writePoolGuid(childRef.getBlockId().getKey());
            } else {
                this.owner.writePoolGuid(childRef.getBlockId().getKey());
                this.writer.write(MapiUtils.computeCrc(buff));
            }
            this.writer.flush();
            return childRef;
        }

        /**
         * A type-129 tree stores its root as the node-tree root, any other as the block-tree root.
         */
        private void writePageLocation(BlockHandle pgi) {
            if (this.rootPage.getTrailer().getPageType() == 129) {
                this.owner.header.getRoot().setNodeTreeRoot(pgi);
            } else {
                this.owner.header.getRoot().setBlockTreeRoot(pgi);
            }
        }

        private boolean isFirstEntry(EntryPage pg, long id) {
            for (int n = 0; n < pg.getEntries().size(); n++) {
                if (pg.getEntries().get_Item(n).getKey() == id) {
                    return n == 0;
                }
            }
            return false;
        }

        /**
         * When the removed key is the first one in a page, upper pages route to that page by the
         * same key, so their matching keys are changed to the page's second key. The walk stops as
         * soon as the key is not first at a level.
         */
        private void fixChainLinks(EntryPage[] chain, long id) {
            long nid = 0L;
            boolean isFirst = false;
            for (int t = 0; (t & 0xff) < chain.length; t++) {
                isFirst = this.isFirstEntry(chain[t], id);
                if (!isFirst) {
                    return;
                }
                if (chain[t].getEntries().size() != 1) {
                    nid = chain[t].getEntries().get_Item(1).getKey();
                    break;
                }
            }
            for (byte n = 1; (n & 0xff) < chain.length; n++) {
                if (!isFirst) {
                    return;
                }
                for (int i = 0; i < chain[n].getEntries().size(); i++) {
                    if (chain[n].getEntries().get_Item(i).getKey() == id) {
                        isFirst = i == 0;
                        chain[n].getEntries().get_Item(i).setKey(nid);
                        break;
                    }
                }
            }
        }

        /**
         * Works only on the node-record tree and throws for a type-128 page. Visits every leaf and
         * adds records whose node type equals t and whose parent equals nodeId; a null nodeId
         * accepts any parent.
         */
        private void collectChildren(EntryPage pg, PackedId nodeId, short t, List<PackedId> rx) {
            if (rx == null) {
                rx = new List<PackedId>();
            }
            if (pg.getTrailer().getPageType() == 128) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
            if (pg.getEntries().size() == 0) {
                return;
            }
            if (pg.getTrailer().getPageType() == 129) {
                if ((pg.getLevel() & 0xff) > 0) {
                    Iterator iterator = pg.getEntries().iterator();
                    while (iterator.hasNext()) {
                        this.collectChildren(this.loadPage(((LeafEntry) (SeekableRegion) iterator.next()).getChild()), nodeId, t, rx);
                    }
                } else if (pg.getLevel() == 0) {
                    Iterator iterator = pg.getEntries().iterator();
                    while (iterator.hasNext()) {
                        NodeRecord ie = (NodeRecord) (SeekableRegion) iterator.next();
                        if (ie.getNodeId().getType() == t && (nodeId == null || ie.getParentId().getRaw() == nodeId.getRaw())) {
                            rx.addItem(ie.getNodeId());
                        }
                    }
                }
            }
        }

        /**
         * The page is evicted from the cache first because it is changed in place below.
         */
        private void removeEntryFromPage(EntryPage pg, long nid) {
            this.pageCache.remove(Long.valueOf(pg.getHandle().getOffset()));
            int index = -1;
            switch (pg.getTrailer().getPageType()) {
                case 128: {
                    for (byte i = 0; (i & 0xff) < pg.getEntries().size(); i++) {
                        if (((BlockEntry) pg.getEntries().get_Item(i & 0xff)).getHandle().getBlockId().getId() == nid) {
                            index = i & 0xff;
                            pg.getEntries().removeItem(pg.getEntries().get_Item(index));
                            return;
                        }
                    }
                    break;
                }
                case 129: {
                    for (byte i = 0; (i & 0xff) < pg.getEntries().size(); i++) {
                        if ((((NodeRecord) pg.getEntries().get_Item(i & 0xff)).getNodeId().getRaw() & 0xffffffffL) == nid) {
                            index = i & 0xff;
                            pg.getEntries().removeItem(pg.getEntries().get_Item(index));
                            return;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            pg.getEntries().removeItem(pg.getEntries().get_Item(index));
        }

        /**
         * Removes the key from the leaf, then rewrites the path upward. A page left empty gets a
         * zero handle, and its parent drops the pointer to it instead of repointing it; other
         * parents are repointed to the new copy. The last handle becomes the new root.
         */
        private void removeFromChain(EntryPage[] chain, long id) {
            this.fixChainLinks(chain, id);
            EntryPage pg = chain[0];
            this.removeEntryFromPage(pg, id);
            BlockHandle rng = pg.getEntries().size() == 0 ? new BlockHandle(0L, 0L, this.owner.header.getFormat()) : this.writePage(pg);
            this.pendingFrees.addItem(pg.getHandle().getOffset());
            BlockId splittedPageId = pg.getTrailer().getBlockId();
            for (byte n = 1; (n & 0xff) < chain.length; n++) {
                EntryPage pg2 = chain[n];
                boolean remove = false;
                int index;
                for (index = 0; index < pg2.getEntries().size(); index++) {
                    if (((LeafEntry) pg2.getEntries().get_Item(index)).getChild().getBlockId().getKey() == splittedPageId.getKey()) {
                        if (rng.getBlockId().getId() == 0L && rng.getOffset() == 0L) {
                            remove = true;
                            break;
                        }
                        ((LeafEntry) pg2.getEntries().get_Item(index)).setChild(rng);
                    }
                }
                if (remove) {
                    pg2.getEntries().removeAt(index);
                }
                rng = pg2.getEntries().size() == 0 ? new BlockHandle(0L, 0L, this.owner.header.getFormat()) : this.writePage(pg2);
                this.pendingFrees.addItem(pg2.getHandle().getOffset());
                splittedPageId = pg2.getTrailer().getBlockId();
            }
            this.rootRef = rng;
            this.rootPage = this.loadPage(this.rootRef);
        }
    }

    /**
     * Tracks free space by regions of 253952 bytes starting at offset 17408; each region begins
     * with a 496-byte bitmap whose bits stand for 64 bytes each, and 496 × 8 × 64 = 253952.
     * Bitmaps are loaded on demand, changed in memory and written back by saveMap.
     */
    private static class AllocationMap {
        private final BinaryReader reader;
        private final BinaryWriter writer;
        private final PstStorage owner;
        private BlockBitmap currentMap;
        private long mapCount;

        public AllocationMap(PstStorage parent) {
            this.owner = parent;
            this.reader = parent.getReader();
            this.writer = parent.getWriter();
            // Number of regions up to the recorded end of file. Example: a new file ends at
            // 271360, giving (271360 − 17408) / 253952 = 1 region, whose bitmap becomes the
            // current one.
            this.mapCount = (this.owner.header.getRoot().getFileEof() - 17408L) / 253952L;
            if (this.mapCount > 0L) {
                this.currentMap = this.loadMap(this.mapCount - 1L);
            }
        }

        /**
         * Refuses format version 36, a map-valid byte of 0 or a missing bitmap. The map is marked
         * 0 before any bit changes, so a file left mid-update shows an invalid map; writeMapPage
         * sets it back to 2. The free-space count drops by size.
         */
        final long allocate(int size) {
            if (this.owner.header.getFormatVersion() == 36) {
                throw new NotImplementedException();
            }
            if (this.owner.header.getRoot().getAMapValid() == 0) {
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            if (this.currentMap == null) {
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            this.setMapState(0);
            long blkAddress = this.findFreeBlock(size);
            this.owner.header.getRoot().setAMapFree(this.owner.header.getRoot().getAMapFree() - size);
            return blkAddress;
        }

        /**
         * Picks the region from the address and switches the current bitmap to it, saving the
         * previous one first. Example: address 300000 lies in region (300000 − 17408) / 253952 =
         * 1, which starts at 271360; the first bit is (300000 − 271360) / 64 = 447, and size 512
         * clears 8 bits.
         */
        final void free(int size, long address) {
            long pageNumber = (address - 17408L) / 253952L;
            long pageAddr = 17408L + pageNumber * 253952L;
            if (this.currentMap.getPageNumber() != pageNumber) {
                this.saveMap(this.currentMap);
                this.currentMap = this.loadMap(pageNumber);
            }
            int bitPos = (int) (address - pageAddr) / 64;
            int length = size / 64;
            this.currentMap.free(bitPos, length);
            this.owner.header.getRoot().setAMapFree(this.owner.header.getRoot().getAMapFree() + size);
        }

        /**
         * Appends a region at the end of file. One page always holds the bitmap; one more is
         * reserved every 8th region, one at region 128 and every 496 after, and one at region 8192
         * and every 31744 after. The bitmap marks its first headCount bytes 0xFF, and one byte
         * covers 8 × 64 = 512 bytes, so exactly the reserved pages show as used. Example: region 8
         * reserves 2 pages and writes 253952 − 1024 = 252928 zero bytes.
         */
        final void startNewPage() {
            long fileOffset = this.owner.header.getRoot().getFileEof();
            int pageIndex = (int) this.mapCount;
            int headCount = 1;
            boolean newAllocationRegion = false;
            if (pageIndex % 8 == 0) {
                headCount++;
            }
            if (pageIndex == 128 || (pageIndex - 128) % 496 == 0) {
                headCount++;
            }
            if (pageIndex == 8192 || (pageIndex - 8192) % 31744 == 0) {
                headCount++;
                newAllocationRegion = true;
            }
            this.writer.getBaseStream().seek(fileOffset, 0);
            this.writeFillPage(fileOffset, headCount, 132);
            if (headCount > 1) {
                this.writeFillPage(this.writer.getBaseStream().getPosition(), 496, 131);
            }
            if (!newAllocationRegion && headCount > 2) {
                this.writeFillPage(this.writer.getBaseStream().getPosition(), 496, 130);
            }
            if (newAllocationRegion) {
                this.writeFillPage(this.writer.getBaseStream().getPosition(), 496, 133);
            }
            int blockSize = 253952 - headCount * 512;
            ByteArrays.writeZeros(this.writer.getBaseStream(), blockSize);
            this.owner.header.getRoot().setFileEof(this.writer.getBaseStream().getPosition());
            this.owner.header.getRoot().setLastAMapOffset(fileOffset);
            this.owner.header.getRoot().setAMapFree(this.owner.header.getRoot().getAMapFree() + blockSize);
            this.owner.header.getRoot().setPMapFree(0L);
            this.writer.flush();
        }

        /**
         * Every loaded bitmap stays here, and saveMap writes from the same objects, so changes
         * made through an earlier reference are not lost.
         */
        private final Dictionary<Long, BlockBitmap> mapCache = new Dictionary<>(10000);

        /**
         * Format 1 bitmap pages start with 4 extra bytes, skipped before the 496 bitmap bytes.
         */
        final BlockBitmap loadMap(long pageNumber) {
            BlockBitmap[] found = {null};
            this.mapCache.tryGetValue(pageNumber, found);
            BlockBitmap cached = found[0];
            if (cached != null) {
                return cached;
            }
            this.reader.getBaseStream().seek(17408L + pageNumber * 253952L, 0);
            if (this.owner.header.getFormat() == 1) {
                this.reader.readUInt32();
            }
            byte[] mapBytes = this.reader.readBytes(496);
            PageTrailer tlr = this.owner.readPageTrailer();
            BlockBitmap md = new BlockBitmap(mapBytes, tlr, pageNumber);
            this.mapCache.addItem(Long.valueOf(pageNumber), md);
            return md;
        }

        /**
         * Searches the current bitmap, then later regions in order, and appends a new region when
         * none has room, repeating the search in it. Regions before the current one are not
         * searched here.
         */
        private long findFreeBlock(int size) {
            while (true) {
                long result = this.currentMap.findFree(size);
                if (result != -1L) {
                    return result;
                }
                this.saveMap(this.currentMap);
                while (this.currentMap.getPageNumber() + 1L < this.mapCount) {
                    this.currentMap = this.loadMap(this.currentMap.getPageNumber() + 1L);
                    long next = this.currentMap.findFree(size);
                    if (next != -1L) {
                        return next;
                    }
                }
                this.startNewPage();
                this.mapCount += 1L;
            }
        }

        /**
         * The trailer's id field holds the page's file offset (writeFillPage stores it there), so
         * it serves as the write position.
         */
        private void saveMap(BlockBitmap md) {
            this.writeMapPage(md.getTrailer().getBlockId().getKey(), md.getBits(), md.getTrailer());
        }

        final void flush() {
            this.saveMap(this.currentMap);
        }

        /**
         * Writes the bitmap and trailer only when the CRC shows the bits changed, then marks the
         * map valid (2) in both cases.
         */
        private void writeMapPage(long fileOffset, byte[] mapBytes, PageTrailer tlr) {
            long calcCrc = MapiUtils.computeCrc(mapBytes);
            if (calcCrc != tlr.getCrc()) {
                tlr.setCrc(calcCrc);
                this.writer.getBaseStream().seek(fileOffset + (this.owner.header.getFormat() == 1 ? 4 : 0), 0);
                this.writer.write(mapBytes);
                this.writer.write((byte) tlr.getPageType());
                this.writer.write((byte) tlr.getPageType());
                this.writer.write(tlr.getSignature());
                if (this.owner.header.getFormat() == 0) {
                    this.writer.write(tlr.getCrc());
                    this.writer.writeUInt64(tlr.getBlockId().getId());
                } else {
                    this.writer.writeSigned((int) tlr.getBlockId().getId());
                    this.writer.write(tlr.getCrc());
                }
                this.writer.flush();
            }
            this.setMapState(2);
        }

        /**
         * Starts at −1 so the first setMapState call always writes the byte.
         */
        private byte mapState = -1;

        /**
         * Writes the map-valid byte at the header offset only when the value changes, avoiding a
         * seek and flush on every allocation.
         */
        private void setMapState(int value) {
            byte valueVar = (byte) value;
            if (this.mapState == valueVar) {
                return;
            }
            this.writer.getBaseStream().seek(this.owner.header.getAMapValidOffset(), 0);
            this.writer.write(valueVar);
            this.writer.flush();
            this.mapState = valueVar;
        }

        /**
         * Builds a bitmap page with the first valid bytes set to 0xFF, a 4-byte prefix for version
         * 1, and a trailer holding the page type twice, the CRC and the page's own offset as its
         * id.
         */
        private void writeFillPage(long pageOffset, int valid, int pageType) {
            byte[] mapBytes = new byte[496];
            for (int i = 0; i < valid; i++) {
                mapBytes[i] = -1;
            }
            if (this.owner.getVersion() == 1) {
                mapBytes = MapiUtils.concatBytes(new byte[4], mapBytes);
            }
            long crc = MapiUtils.computeCrc(mapBytes);
            this.writer.write(mapBytes);
            this.writer.write((byte) pageType);
            this.writer.write((byte) pageType);
            this.writer.write(0);
            if (this.owner.getVersion() == 0) {
                this.writer.write(crc);
                this.owner.writePoolGuid32(pageOffset);
            } else {
                this.owner.writePoolGuid32(pageOffset);
                this.writer.write(crc);
            }
        }
    }
}
