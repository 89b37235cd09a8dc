/*
 * Edits a copy-on-write B-tree whose nodes live in fixed 512-byte blocks of a node database, with
 * records in level-0 leaves and key-to-child entries in the levels above. Reads go through
 * loadBlock, which decodes and validates a block and caches it by file offset, or through readNode
 * when the database format code is 36. Each edit (bulkLoad, updateEntry, remove) builds the
 * root-to-leaf path with getPath, edits the leaf, then walks upward writing touched nodes to
 * freshly allocated blocks via writeNode and repointing each parent at the new copy. Superseded
 * blocks are only queued in pendingFreedNodeOffsets while rootRecord tracks the new root;
 * releaseFreedPages must run afterwards to free those blocks and store the root in the database
 * header. findEntry answers key lookups through an offset cache, and findRecords scans every leaf
 * for ids matching a type and key.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ArrayHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Edits the B-tree of blocks stored in a node database.
 */
class TreeEditor {

    // ========== Constants ==========
    private static final int EPOC_ITEM_COUNT_OFFSET = 488;
    /**
     * Byte position of the four counter bytes (item count, footer size, item size, level) inside a
     * node for a header version or format other than 0; entries fill the bytes before it, and 488
     * plays the same role for version 0.
     */
    private static final int PROD_ITEM_COUNT_OFFSET = 492;
    /**
     * Number of node bytes read by loadBlock when the header version is 0 and built as payload by
     * writeNode when the format is 0; the checksum covers all of them.
     */
    private static final int EPOC_NODE_SIZE = 496;
    /**
     * Counterpart of the 496-byte layout for other versions, four bytes longer, matching the
     * four-byte shift of the counter position.
     */
    private static final int PROD_NODE_SIZE = 500;
    /**
     * Entry width writeNode assumes for format-0 nodes whose first item type code is not 1; with
     * 10 such entries the entries end at byte 240 and 248 zero bytes pad up to the counters at
     * 488.
     */
    private static final int EPOC_BLOCK_ENTRY_LEN = 0x18;
    /**
     * Plausibility limit for the stored item count and footer size; loadBlock takes a larger value
     * as a sign that the counters sit four bytes later.
     */
    private static final int MAX_ITEMS_PER_BLOCK = 41;
    /**
     * Every node occupies one allocation of this size; writeNode allocates it and
     * releaseFreedPages returns it to the allocator.
     */
    private static final int ALLOCATION_SIZE = 512;
    /**
     * File offsets of nodes that edits replaced with new copies; they stay allocated until
     * releaseFreedPages frees them and clears this list.
     */
    private final List<Long> pendingFreedNodeOffsets = new List<>();
    /**
     * Decoded root node; getPath and searchLeaf start here, and each edit reloads it from
     * rootRecord.
     */
    private MessageBlock rootBlock;
    /**
     * Reference to the current root block, replaced by every edit and written into the header only
     * by updateRootRef.
     */
    private BlockRecord rootRecord;
    private final BinaryReader reader;
    private final BinaryWriter writer;
    private final NodeDatabase rdbRoot;
    /**
     * Maps a key to the entry findEntry produced for it, or to null for a miss; bulkLoad and
     * updateEntry replace it with an empty cache, which is why it is not final.
     */
    private LruCache offsetCache = new LruCache();
    /**
     * Decoded nodes keyed by block offset, filled only by loadBlock after validation; writeNode
     * evicts each newly allocated offset and removeEntry evicts a node it edits in place.
     */
    private final LruCache blockCache = new LruCache();
    /**
     * Largest stream length seen so far, starting at 0, so loadBlock queries the stream length
     * only for offsets beyond it.
     */
    private long messageRecordStreamSize;

    /**
     * Creates a tree editor over a newly created tree.
     */
    public TreeEditor(NodeDatabase dbRoot, int recordType) {
        // Reader and writer are set before createNewTree because it writes the empty leaf and the
        // root through them.
        this.rdbRoot = dbRoot;
        this.reader = dbRoot.getReader();
        this.writer = dbRoot.getWriter();
        createNewTree(recordType);
    }

    /**
     * Opens an existing tree from its root node.
     */
    public TreeEditor(NodeDatabase dbRoot, BlockRecord rootRecord) {
        this.rdbRoot = dbRoot;
        this.reader = dbRoot.getReader();
        this.writer = dbRoot.getWriter();
        this.rootRecord = rootRecord;
        // The root is read and validated here, so a damaged root fails in the constructor rather
        // than on first use.
        rootBlock = loadBlock(rootRecord);
    }

    /**
     * Finds the leaf entry for the given key, using a cache.
     */
    public final SeekableCounter findEntry(long fileOffset) {
        // A hit returns the cached object directly, without touching the tree.
        SeekableCounter entry = (SeekableCounter) offsetCache.get(fileOffset);
        if (entry != null) {
            return entry;
        }
        entry = searchLeaf(rootBlock, fileOffset);
        // The cache keeps entry.copy() rather than the instance handed to the caller, and a miss
        // is stored as null.
        offsetCache.put(fileOffset, entry != null ? entry.copy() : null);
        return entry;
    }

    /**
     * Removes the entry with the given key and rewrites the nodes on its path.
     */
    public final void remove(long fileOffset) {
        // Format code 36 marks the large page layout that readNode parses; this editor reads it
        // but does not edit it.
        if (rdbRoot.header.getFormatCode() == 36) {
            throw new NotImplementedException();
        } else {
            // deleteKey rewrites the path and sets a new root, but the replaced blocks stay queued
            // until releaseFreedPages.
            deleteKey(getPath(fileOffset), fileOffset);
        }
    }

    /**
     * Merges a list of new records into the existing tree,
     * splitting nodes that overflow.
     */
    final void bulkLoad(IGenericList records) {
        // Cached lookups could refer to entries this load moves or rewrites, so the cache starts
        // empty.
        offsetCache = new LruCache();
        if (rdbRoot.header.getFormatCode() == 36) {
            throw new NotImplementedException();
        }
        // Nodes created by splits and new roots take the record type of the existing root.
        int recordType = rootBlock.getState().getKind();
        for (int recIndex = 0; recIndex < records.size(); recIndex++) {
            SeekableCounter entry = (SeekableCounter) records.get_Item(recIndex);
            long fileOffset = entry.getOffset();
            // Index 0 of the path is the leaf and the last index the root; the path is recomputed
            // for each record because the previous record may have replaced the root.
            MessageBlock[] nodePath = getPath(fileOffset);

            // canLink means the level below absorbed its change without overflowing, so this level
            // only needs its child pointer replaced. lastRewrittenChild is the node just written
            // one level down, or the left half after a split. newSiblingRef is set once a split
            // has happened, and pendingSplit is the separator for the right half that the parent
            // must receive.
            boolean canLink = false;
            BlockRecord lastRewrittenChild = null;
            BlockRecord newSiblingRef = null;
            TaggedOffset oldChildRef = TaggedOffset.createEmpty();
            BlockEntry pendingSplit = null;

            byte depth = 0;
            // Walks from the leaf toward the root; depth is a byte and is read unsigned through &
            // 0xff.
            while ((depth & 0xff) < nodePath.length) {
                MessageBlock current = nodePath[depth];

                // Relink only: point the entry for the old child at its new copy, write this node
                // to a new block and queue its old block.
                if (canLink) {
                    final int currentItemCount = current.getItemCount() & 0xff;
                    for (int i = 0; i < currentItemCount; i++) {
                        BlockEntry candidate = (BlockEntry) current.getItems().get_Item(i);
                        if (candidate.getBlock().getHeader().getRaw() == oldChildRef.getRaw()) {
                            candidate.setBlock(lastRewrittenChild);
                            break;
                        }
                    }
                    lastRewrittenChild = writeNode(current);
                    this.pendingFreedNodeOffsets.addItem(current.getHeader().getOffset());
                } else {
                    // After a split below, the entry for the split node is first pointed at the
                    // left half; the right half arrives through pendingSplit.
                    if (newSiblingRef != null) {
                        final int currentItemCount = current.getItemCount() & 0xff;
                        for (int i = 0; i < currentItemCount; i++) {
                            BlockEntry candidate = (BlockEntry) current.getItems().get_Item(i);
                            if (candidate.getBlock().getHeader().getRaw() == oldChildRef.getRaw()) {
                                candidate.setBlock(lastRewrittenChild);
                                break;
                            }
                        }
                    }

                    // At the leaf, consecutive records that follow the same path go in during one
                    // pass. Trace: records 5 and 6 belong here, 7 does not: insert 5, recIndex 6
                    // passes isChainLinked, insert 6, recIndex 7 fails, the loop ends, recIndex--
                    // leaves 6 and the for loop resumes at 7. An overflow also ends the pass, with
                    // the overflowing record already inserted.
                    if ((depth & 0xff) == 0) {
                        do {
                            canLink = insertEntry(current, (SeekableCounter) records.get_Item(recIndex));
                            recIndex++;
                        } while (canLink && recIndex < records.size()
                                && isChainLinked(((SeekableCounter) records.get_Item(recIndex)).getOffset(), nodePath));
                        recIndex--;
                    } else {
                        // Above the leaf, the only insertion is the separator for the right half
                        // of the split below.
                        canLink = insertEntry(current, pendingSplit);
                    }

                    // Still within capacity: write the node and queue its old block; the levels
                    // above then only relink.
                    if (canLink) {
                        lastRewrittenChild = writeNode(current);
                        this.pendingFreedNodeOffsets.addItem(current.getHeader().getOffset());
                    } else {
                        // Overflow: the items are divided between two new nodes at the same level.
                        MessageBlock leftBlock = new MessageBlock(recordType, depth, rdbRoot.getFormat());
                        MessageBlock rightBlock = new MessageBlock(recordType, depth, rdbRoot.getFormat());

                        // The left half takes the first itemCount / 2 items and the right half the
                        // rest, e.g. 9 items give 4 and 5.
                        final int itemCount = current.getItemCount() & 0xff;
                        for (int i = 0; i < itemCount; i++) {
                            if (i < itemCount / 2) {
                                leftBlock.getItems().addItem(current.getItems().get_Item(i));
                            } else {
                                rightBlock.getItems().addItem(current.getItems().get_Item(i));
                            }
                        }

                        // Both halves get new blocks, and the block of the split node is queued
                        // for release.
                        lastRewrittenChild = writeNode(leftBlock);
                        this.pendingFreedNodeOffsets.addItem(current.getHeader().getOffset());

                        newSiblingRef = writeNode(rightBlock);

                        // The right half's first key becomes the separator under which the parent
                        // routes keys to it.
                        long rightBlockFirstKey = ((SeekableCounter) rightBlock.getItems().get_Item(0)).getOffset();
                        pendingSplit = new BlockEntry(rightBlockFirstKey, newSiblingRef);

                        // Only when a non-leaf node at the top of the path splits is a new root
                        // one level higher created, holding the left half under the split node's
                        // first key and the right half under pendingSplit; the loop then ends with
                        // lastRewrittenChild pointing at that root.
                        if ((depth & 0xff) != 0 && ((depth & 0xff) == (byte) (nodePath.length - 1))) {
                            MessageBlock newRoot = new MessageBlock(recordType, (byte) ((depth & 0xff) + 1), rdbRoot.getFormat());

                            long firstKey = ((SeekableCounter) current.getItems().get_Item(0)).getOffset();

                            newRoot.getItems().addItem(new BlockEntry(firstKey, lastRewrittenChild));
                            newRoot.getItems().addItem(pendingSplit);

                            lastRewrittenChild = writeNode(newRoot);
                        }
                    }
                }

                // The parent recognizes its entry for this node by comparing the entry's block
                // header raw value with this node's owner value.
                oldChildRef = current.getState().getOwner();
                depth++;
            }

            // The node written last is the new root; reloading it lets the next record's getPath
            // see every change made so far.
            rootRecord = lastRewrittenChild;
            rootBlock = loadBlock(rootRecord);
        }
    }

    /**
     * Replaces the leaf entry that has the same key and rewrites the path up to the root.
     */
    public final void updateEntry(SeekableCounter updatedEntry) {
        // Entries cached by findEntry may be the ones being replaced, so the cache starts empty.
        offsetCache = new LruCache();
        MessageBlock[] nodePath = getPath(updatedEntry.getOffset());

        // Only the first leaf entry with an equal key is replaced; if none matches, the leaf is
        // still rewritten unchanged.
        MessageBlock leafBlock = nodePath[0];
        for (int i = 0; i < (leafBlock.getItemCount() & 0xff); i++) {
            if (((SeekableCounter) leafBlock.getItems().get_Item(i)).getOffset() == updatedEntry.getOffset()) {
                leafBlock.getItems().set_Item(i, updatedEntry);
                break;
            }
        }
        // The leaf's current reference is captured before writeNode so the parent's entry for it
        // can be found.
        TaggedOffset oldRef = leafBlock.getHeader().getHeader();
        BlockRecord lastRewrittenChild = writeNode(leafBlock);
        this.pendingFreedNodeOffsets.addItem(leafBlock.getHeader().getOffset());

        // Each ancestor gets its entry for the rewritten child repointed, is written to a new
        // block and has its old block queued, up to the root.
        for (byte depth = 1; (depth & 0xff) < nodePath.length; depth++) {
            MessageBlock current = nodePath[depth];
            for (int i = 0; i < (current.getItemCount() & 0xff); i++) {
                if (((BlockEntry) current.getItems().get_Item(i)).getBlock().getHeader().getRaw() == oldRef.getRaw()) {
                    ((BlockEntry) current.getItems().get_Item(i)).setBlock(lastRewrittenChild);
                    break;
                }
            }
            oldRef = current.getHeader().getHeader();
            lastRewrittenChild = writeNode(current);
            this.pendingFreedNodeOffsets.addItem(current.getHeader().getOffset());
        }

        // The last node written is the root; rootRecord reaches the header only through
        // releaseFreedPages.
        rootRecord = lastRewrittenChild;
        rootBlock = loadBlock(rootRecord);
    }

    /**
     * Releases the replaced blocks back to the storage and stores the current root reference.
     */
    public final void releaseFreedPages() {
        // Every queued block is returned with the same 512-byte size it was allocated with.
        for (long off : this.pendingFreedNodeOffsets) {
            rdbRoot.allocator.free(ALLOCATION_SIZE, off);
        }
        // Clearing keeps a later call from freeing the same blocks again.
        this.pendingFreedNodeOffsets.clear();
        // The header receives the root reference only now, after the old blocks are released.
        updateRootRef(rootRecord);
    }

    /**
     * Finds record ids matching the given key and type.
     */
    public final List findRecords(RecordKey key, short type) {
        // collectRecords appends matching ids into this list; a type-128 tree makes it throw.
        List results = new List();
        collectRecords(rootBlock, key, type, results);
        return results;
    }

    // ========== Private Methods ==========

    /**
     * Returns the entry whose key is the greatest key less than or equal to the given key,
     * or null if no such key exists.
     */
    private static BlockEntry floorEntry(MessageBlock node, long targetKey) {
        // Linear scan over all entries, so they need not be sorted: keys 10, 20, 30 with target 25
        // give 20, target 30 returns 30 at once, target 5 gives null. Every item is cast to
        // BlockEntry, so only internal nodes may be passed.
        BlockEntry best = null;
        for (Object e : node.getItems()) {
            BlockEntry entry = (BlockEntry) e;
            if (entry.getAddress() == targetKey) {
                best = entry;
                break;
            }
            if (entry.getAddress() < targetKey && (best == null || entry.getAddress() > best.getAddress())) {
                best = entry;
            }
        }
        return best;
    }

    /**
     * Inserts an entry in key order and returns whether the node still fits.
     */
    private boolean insertEntry(MessageBlock node, SeekableCounter newItem) {
        // The new item goes before the first item with a larger key; items with an equal key stay
        // ahead of it, and an item larger than all is appended.
        boolean inserted = false;
        for (int i = 0; i < (node.getItemCount() & 0xff); i++) {
            if (((SeekableCounter) node.getItems().get_Item(i)).getOffset() > newItem.getOffset()) {
                inserted = true;
                node.getItems().insertItem(i, newItem);
                break;
            }
        }
        if (!inserted) {
            node.getItems().addItem(newItem);
        }
        // The footer size acts as the node capacity: with a footer size of 20, a 21st item makes
        // this return false, yet the item stays in the node and the caller splits it.
        return (node.getItemCount() & 0xff) <= (node.getFooterSize() & 0xff);
    }

    /**
     * Determines whether the given search key leads through the same nodes as the expected path.
     */
    private boolean isChainLinked(long searchKey, MessageBlock[] expectedPath) {
        // Checks from the root down to level 1 that the floor entry for the key leads to the same
        // child block as the path; a one-level path has nothing to check and yields true.
        for (int childDepth = expectedPath.length - 1; childDepth > 0; childDepth--) {
            MessageBlock node = expectedPath[childDepth];
            BlockEntry p;
            if ((p = floorEntry(node, searchKey)) == null || p.getBlock().getOffset() != expectedPath[childDepth - 1].getHeader().getOffset()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Creates a new tree with an empty leaf under a root node.
     */
    private void createNewTree(int recordType) {

        // The empty leaf is written first because the root entry needs its block reference.
        BlockRecord r = writeNode(new MessageBlock(recordType, (byte) 0, rdbRoot.getFormat()));

        // The root sits at level 1 with one entry keyed 4 for record type 128 and 33 otherwise;
        // floorEntry routes every key at or above it to the leaf, and a smaller key has no floor
        // entry.
        MessageBlock n;
        (n = new MessageBlock(recordType, (byte) 1, rdbRoot.getFormat()))
                .getItems().addItem(new BlockEntry((recordType == 128) ? 4L : 33L, r));
        rootRecord = writeNode(n);
        rootBlock = loadBlock(rootRecord);
        // A new tree is published to the header at once, unlike edits, which wait for
        // releaseFreedPages.
        updateRootRef(rootRecord);
    }

    /**
     * Advances the next id to the next even value.
     */
    private void nextEvenId() {

        // Increments at least once and stops at the next value with the low bit clear, e.g. 6
        // becomes 8 and 7 becomes 8.
        do {
            rdbRoot.header.setNextId(rdbRoot.header.getNextId() + 1L);
        } while (rdbRoot.header.getNextId() != (rdbRoot.header.getNextId() & ~1L));
    }

    /**
     * Reads and validates a node stored in the large page layout.
     */
    private MessageBlock readNode(BlockRecord nodeHeader) {

        // This layout only checks that the block starts within the stream.
        if (nodeHeader.getOffset() > reader.getStream().getLength()) {
            throw new FileCorruptedException(XorStringDecoder.decode(new byte[]{}));
        }

        // Read the whole page for the checksum.
        reader.getStream().seek(nodeHeader.getOffset(), 0);
        // The first 4072 bytes feed the checksum check; the stream is then rewound to parse the
        // same bytes, and footerOffset holds the block start used for record file positions.
        byte[] prefixBytes = reader.readBytes(4072);
        reader.getStream().seek(nodeHeader.getOffset(), 0);
        long footerOffset = reader.getStream().getPosition();

        // Read the entries and the trailer fields.
        byte[] blockPayload = reader.readBytes(4056);
        int itemCount = reader.readInt32();
        int remainder = reader.readInt32();
        byte itemSize = reader.readByte();
        byte levelCode = reader.readByte();
        reader.readBytes(10);
        // The owner, checksum and index values compared below come from the database's block
        // template, not from the bytes of this node.
        BlockTemplate nodeTag = rdbRoot.getBlockTemplate();

        MessageBlock blockResult = new MessageBlock(nodeTag.getKind(), levelCode, rdbRoot.getFormat());

        blockResult.setHeader(nodeHeader);
        blockResult.getState().setOwner(nodeTag.getOwner());
        blockResult.getState().setOffset(nodeTag.getOffset());
        blockResult.getState().setIndex(nodeTag.getIndex());

        // The product is computed as long so a huge count cannot overflow; e.g. 200 items of 24
        // bytes need 4800 bytes, more than 4056, and the node is rejected.
        if (itemCount < 0 || (long) itemCount * (itemSize & 0xff) > blockPayload.length) {
            throw new FileCorruptedException(XorStringDecoder.decode(new byte[]{}));
        }

        byte[] allocatedBlock = new byte[itemSize & 0xff];

        for (int msgIndex = 0; msgIndex < itemCount * (itemSize & 0xff); msgIndex += itemSize & 0xff) {

            int padding = blockPayload.length - msgIndex;
            int blockSectionLength = padding < (itemSize & 0xff) ? padding : (itemSize & 0xff);

            ArrayHelper.copy(Array.boxing(blockPayload), msgIndex, Array.boxing(allocatedBlock), 0, blockSectionLength);

            // Level 0 holds records, type 129 as RecordEntry with its file position and type 128
            // as ExtendedRecordHeader; items of other types are not added, so the count check
            // below fails whenever any were stored.
            if ((levelCode & 0xff) == 0) {

                if (nodeTag.getKind() == 129) {
                    RecordEntry blockEntry = new RecordEntry(allocatedBlock, rdbRoot.header.getVersion());
                    blockEntry.setFilePosition(footerOffset + msgIndex);

                    blockResult.getItems().addItem(blockEntry);
                } else if (nodeTag.getKind() == 128) {

                    ExtendedRecordHeader tmpRec = new ExtendedRecordHeader(allocatedBlock, rdbRoot.header.getVersion());
                    blockResult.getItems().addItem(tmpRec);
                }

            } else if ((levelCode & 0xff) > 0) {
                blockResult.getItems().addItem(new BlockEntry(allocatedBlock, rdbRoot.header.getVersion()));
            }
        }

        if (itemCount != (blockResult.getItemCount() & 0xff)) {
            com.aspose.email.internal.g.ErrorLogger.log(StringUtils.format(
                    XorStringDecoder.decode(new byte[]{}),
                    new Object[]{
                            com.aspose.email.internal.hu.Boxing.box(blockResult.getItemCount()),
                            com.aspose.email.internal.hu.Boxing.box(itemCount)
                    }
            ));
            throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
        }
        // Unlike loadBlock, this layout does not compare the footer size; only these two values
        // pass.
        if (remainder != 169 && remainder != 126) {
            com.aspose.email.internal.g.ErrorLogger.log(StringUtils.format(
                    XorStringDecoder.decode(new byte[]{}),
                    new Object[]{
                            com.aspose.email.internal.hu.Boxing.box(4056 / (itemSize & 0xff)),
                            com.aspose.email.internal.hu.Boxing.box(remainder)
                    }
            ));
            throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
        }
        // The stored item size must equal the entry size the block expects for its record type and
        // level.
        if (itemSize != blockResult.getHeaderSize()) {
            com.aspose.email.internal.g.ErrorLogger.log(StringUtils.format(
                    XorStringDecoder.decode(new byte[]{}),
                    new Object[]{
                            com.aspose.email.internal.hu.Boxing.box(blockResult.getHeaderSize()),
                            com.aspose.email.internal.hu.Boxing.box(itemSize)
                    }
            ));
            throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
        }

        // Verify checksum.
        long crc = ByteArrayUtils.computeCrc(prefixBytes);
        if (blockResult.getState().getOffset() != crc) {
            com.aspose.email.internal.g.ErrorLogger.log(StringUtils.format(
                    XorStringDecoder.decode(new byte[]{}),
                    new Object[]{
                            com.aspose.email.internal.hu.Boxing.box(blockResult.getState().getOffset()),
                            com.aspose.email.internal.hu.Boxing.box(crc)
                    }
            ));
            throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
        }

        // Compare index marker.
        int idx;
        // The index check is skipped when the owner value is 0.
        if ((idx = ByteArrayUtils.computeSignature(nodeHeader.getOffset(), blockResult.getState().getOwner().getRaw())) != blockResult.getState().getIndex()
                && blockResult.getState().getOwner().getRaw() != 0L) {
            com.aspose.email.internal.g.ErrorLogger.log(StringUtils.format(
                    XorStringDecoder.decode(new byte[]{}),
                    new Object[]{
                            com.aspose.email.internal.hu.Boxing.box(blockResult.getState().getIndex()),
                            com.aspose.email.internal.hu.Boxing.box(idx)
                    }
            ));
            throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
        }

        return blockResult;
    }

    /**
     * Reads and validates a node, using the block cache.
     */
    private MessageBlock loadBlock(BlockRecord nodeHeader) {

        MessageBlock n;
        // A cached node is returned even for format 36, although readNode results themselves are
        // never cached.
        if ((n = (MessageBlock) blockCache.get(nodeHeader.getOffset())) != null) {
            return n;
        }
        if (rdbRoot.header.getFormatCode() == 36) {
            return readNode(nodeHeader);
        }

        // The stream length is re-read only when the offset lies beyond the last known length.
        if (nodeHeader.getOffset() > messageRecordStreamSize &&
                nodeHeader.getOffset() > (messageRecordStreamSize = reader.getStream().getLength())) {
            // Example: with 0 known and an offset of 4096 in an 8192-byte stream, the length is
            // refreshed to 8192 and reading goes on; a later offset of 6000 needs no length query.
            throw new FileCorruptedException(XorStringDecoder.decode(new byte[]{}));
        }

        int version = rdbRoot.header.getVersion();
        // Version 0 keeps the counters at byte 488 of a 496-byte read, other versions at 492 of
        // 500.
        int itemCountOffset = (version == 0) ? EPOC_ITEM_COUNT_OFFSET : PROD_ITEM_COUNT_OFFSET;

        reader.getStream().seek(nodeHeader.getOffset(), 0);
        byte[] prefixBytes = reader.readBytes((version == 0) ? EPOC_NODE_SIZE : PROD_NODE_SIZE);

        long footerOffset = nodeHeader.getOffset();

        // Four single-byte counters in a row: item count, footer size, item size, level.
        int ptr = itemCountOffset + 0;
        byte itemCount = prefixBytes[ptr++];
        byte remainder = prefixBytes[ptr++];
        byte itemSize = prefixBytes[ptr++];
        byte levelCode = prefixBytes[ptr++];

        // Implausible values mean the counters are stored four bytes later.
        if ((itemSize & 0xff) < 12 || (itemCount & 0xff) > MAX_ITEMS_PER_BLOCK || (remainder & 0xff) > MAX_ITEMS_PER_BLOCK) {
            // The retry reads the next four bytes, e.g. 492 to 495 instead of 488 to 491 for
            // version 0.
            itemCount = prefixBytes[ptr++];
            remainder = prefixBytes[ptr++];
            itemSize = prefixBytes[ptr++];
            levelCode = prefixBytes[ptr];
        }

        // As in readNode, the owner, checksum and index values checked below come from the block
        // template.
        BlockTemplate tag = rdbRoot.getBlockTemplate();

        MessageBlock n2;
        (n2 = new MessageBlock(tag.getKind(), levelCode, rdbRoot.getFormat())).setHeader(nodeHeader);
        n2.getState().setOwner(tag.getOwner());
        n2.getState().setOffset(tag.getOffset());
        n2.getState().setIndex(tag.getIndex());

        // Entries must end at or before the counters: 20 items of 24 bytes take 480 of 488 bytes
        // and pass, 21 take 504 and are rejected.
        if ((itemCount & 0xff) * (itemSize & 0xff) > itemCountOffset) {
            throw new FileCorruptedException(XorStringDecoder.decode(new byte[]{}));
        }

        byte[] tempEntry = new byte[itemSize & 0xff];

        for (int k = 0; k < (itemCount & 0xff) * (itemSize & 0xff); k += itemSize & 0xff) {
            int len = (itemCountOffset - k < (itemSize & 0xff)) ? itemCountOffset - k : (itemSize & 0xff);

            ArrayHelper.copy(Array.boxing(prefixBytes), k, Array.boxing(tempEntry), 0, len);

            // Level 0 entries are records, type 129 as RecordEntry carrying its absolute file
            // position and type 128 as RecordHeader; other levels hold child references as
            // BlockEntry.
            if (levelCode == 0) {

                if (tag.getKind() == 129) {
                    RecordEntry recordEntry = new RecordEntry(tempEntry, version);
                    recordEntry.setFilePosition(footerOffset + k);
                    n2.getItems().addItem(recordEntry);
                } else if (tag.getKind() == 128) {

                    RecordHeader tmpRec = new RecordHeader(tempEntry, version);
                    n2.getItems().addItem(tmpRec);
                }

            } else if ((levelCode & 0xff) > 0) {
                n2.getItems().addItem(new BlockEntry(tempEntry, version));
            }
        }

        // A record type other than 128 or 129 at level 0 adds nothing, so a nonzero stored count
        // fails here.
        if (itemCount != n2.getItemCount()) {
            com.aspose.email.internal.g.ErrorLogger.log(StringUtils.format(
                    XorStringDecoder.decode(new byte[]{}),
                    new Object[]{Byte.valueOf(n2.getItemCount()), Byte.valueOf(itemCount)}
            ));
            throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
        }
        // The stored footer size must equal the value the block reports, which insertEntry later
        // uses as the node capacity.
        if (remainder != n2.getFooterSize()) {
            com.aspose.email.internal.g.ErrorLogger.log(StringUtils.format(
                    XorStringDecoder.decode(new byte[]{}),
                    new Object[]{Byte.valueOf(n2.getFooterSize()), Byte.valueOf(remainder)}
            ));
            throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
        }
        if (itemSize != n2.getHeaderSize()) {
            com.aspose.email.internal.g.ErrorLogger.log(StringUtils.format(
                    XorStringDecoder.decode(new byte[]{}),
                    new Object[]{Byte.valueOf(n2.getHeaderSize()), Byte.valueOf(itemSize)}
            ));
            throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
        }

        // The checksum covers every byte read, counters included.
        long crc = ByteArrayUtils.computeCrc(prefixBytes);

        if (n2.getState().getOffset() != crc) {
            com.aspose.email.internal.g.ErrorLogger.log(StringUtils.format(
                    XorStringDecoder.decode(new byte[]{}),
                    new Object[]{Long.valueOf(n2.getState().getOffset()), Long.valueOf(crc)}
            ));
            throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
        }

        // As in readNode, the index check is skipped when the owner value is 0.
        int idx;
        if ((idx = ByteArrayUtils.computeSignature(nodeHeader.getOffset(), n2.getState().getOwner().getRaw())) != n2.getState().getIndex()
                && n2.getState().getOwner().getRaw() != 0L) {
            com.aspose.email.internal.g.ErrorLogger.log(StringUtils.format(
                    XorStringDecoder.decode(new byte[]{}),
                    new Object[]{Integer.valueOf(n2.getState().getIndex()), Integer.valueOf(idx)}
            ));

            throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
        }

        // Only nodes that passed every check are cached.
        blockCache.put(nodeHeader.getOffset(), n2);
        return n2;
    }

    /**
     * Searches for a record with the given key.
     */
    private SeekableCounter searchLeaf(MessageBlock node, long offset) {

        while (true) {

            // An empty node at any level ends the search with no result.
            if (node.getItems().size() == 0) {
                return null;
            }

            if (node.getState().getKind() != 129 && node.getState().getKind() != 128) {
                return null;
            }

            // getKind() on the node serves as its level here; 0 means a leaf, which is scanned
            // linearly for the key.
            if ((node.getKind() & 0xff) <= 0) {

                if (node.getKind() == 0) {

                    switch (node.getState().getKind()) {

                        case 128:
                            for (Object item : node.getItems()) {
                                RecordHeader re = (RecordHeader) item;
                                if (re.getLocation().getHeader().getOffset() == offset) {
                                    return re;
                                }
                            }
                            break;

                        case 129:
                            for (Object item : node.getItems()) {
                                RecordEntry be = (RecordEntry) item;
                                // Type-129 record ids are compared on their low 32 bits only, so
                                // an id offset of 0x100000005 matches key 5.
                                if ((be.getId().getOffset() & 0xFFFFFFFFL) == offset) {
                                    return be;
                                }
                            }
                            break;

                        default:
                            break;
                    }
                }

                return null;
            }

            BlockEntry p;

            // A key below every separator has no child to follow, so the search yields null.
            if ((p = floorEntry(node, offset)) == null) {
                break;
            }

            // Each step loads one child through the block cache, so repeated lookups reuse decoded
            // nodes.
            node = loadBlock(p.getBlock());
        }

        return null;
    }

    /**
     * Returns the nodes on the path to the given key, indexed by level.
     */
    private MessageBlock[] findPath(MessageBlock node, long offset) {

        MessageBlock[] result = null;

        // Descends while the node's record type is 128 or 129; any other type ends the loop, and
        // null is returned if nothing was recorded.
        while (node.getState().getKind() == 129 || node.getState().getKind() == 128) {

            if ((node.getKind() & 0xff) > 0) {

                BlockEntry p;

                // Unlike searchLeaf, a key below every separator is an error here, since edits
                // need a full path.
                if ((p = floorEntry(node, offset)) == null) {
                    throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
                }

                // The array is sized from the first internal node's level, e.g. a root at level 2
                // gives [leaf, level 1, root].
                if (result == null) {
                    result = new MessageBlock[node.getKind() + 1];
                }

                // Nodes are stored by their own level, so index 0 holds the leaf once the descent
                // reaches it.
                result[node.getKind()] = node;

                node = loadBlock(p.getBlock());

            } else if (node.getKind() == 0) {

                // A root that is itself a leaf yields a one-element path.
                if (result == null) {
                    result = new MessageBlock[1];
                }

                result[0] = node;
                break;
            }
        }

        return result;
    }

    /**
     * Returns the path from the root to the leaf for the given key.
     */
    private MessageBlock[] getPath(long offset) {
        // The path reflects rootBlock at the time of the call; every edit replaces rootBlock, so
        // paths are taken afresh per edit.
        return findPath(rootBlock, offset);
    }

    /**
     * Writes a node to a newly allocated block and returns its reference.
     */
    private BlockRecord writeNode(MessageBlock node) {

        long sourceNum;
        // A fresh 512-byte block is allocated for every write, and any cached node at that offset
        // is evicted so loadBlock cannot return what used to live there.
        blockCache.remove(sourceNum = this.rdbRoot.allocator.allocate(ALLOCATION_SIZE));

        // The reference takes the header's current next id, and nextEvenId then advances it so the
        // next block gets a different id.
        BlockRecord ptr = new BlockRecord(rdbRoot.header.getNextId(), sourceNum, rdbRoot.header.getVersion());
        nextEvenId();

        writer.getStream().seek(sourceNum, 0);

        // The first item's type code selects the entry width used for padding; the switch below
        // shows 0 for BlockEntry, 1 for RecordEntry and 2 for RecordHeader, and an empty node
        // keeps 0.
        int itemCount = node.getItems().size();
        int version = 0;
        if (node.getItems().size() != 0) {
            version = ((SeekableCounter) node.getItems().get_Item(0)).getCount();
        }

        // Entries are built in a buffer of the node size for the format, so the checksum is
        // computed over exactly the bytes written.
        byte[] payload = new byte[(int) ((rdbRoot.getFormat() == 0) ? EPOC_NODE_SIZE : PROD_NODE_SIZE)];
        BinaryWriter w = new BinaryWriter(new MemoryStream(payload));

        for (Object o : node.getItems()) {
            SeekableCounter item = (SeekableCounter) o;
            // Each item is serialized by its type code; format 0 passes ids and offsets to
            // writeUnsigned and writeSigned as they are, other formats cast offsets to int first.
            switch (item.getCount()) {

                case 0:
                    BlockEntry ce = (BlockEntry) item;

                    w.writeUnsigned(ce.getAddress());

                    if (rdbRoot.getFormat() == 0) {
                        w.writeUnsigned(ce.getBlock().getHeader().getRaw());
                        w.writeSigned(ce.getBlock().getOffset());
                    } else {
                        w.writeSigned((int) ce.getBlock().getHeader().getRaw());
                        w.writeSigned((int) ce.getBlock().getOffset());
                    }
                    break;

                case 1:
                    RecordEntry be = (RecordEntry) item;

                    if (rdbRoot.getFormat() == 0) {
                        w.writeUnsigned(be.getId().getOffset() & 0xFFFFFFFFL);
                        w.writeUnsigned(be.getPrimaryRef().getOffset());
                        w.writeUnsigned(be.getSecondaryRef().getOffset());
                    } else {
                        w.write(be.getId().getOffset());
                        w.write(be.getPrimaryRef().getOffset());
                        w.write(be.getSecondaryRef().getOffset());
                    }

                    w.write(be.getKey().getPacked());
                    w.write(0L);
                    break;

                case 2:
                    RecordHeader ree = (RecordHeader) item;
                    if (rdbRoot.getFormat() == 0) {
                        w.writeUnsigned(ree.getLocation().getHeader().getOffset());
                        w.writeSigned(ree.getLocation().getOffset());
                    } else {
                        w.writeSigned((int) ree.getLocation().getHeader().getOffset());
                        w.writeSigned((int) ree.getLocation().getOffset());
                    }
                    w.write(ree.getTypeCode());
                    w.write(ree.getLength());
                    w.write(0L);
                    break;

                default:
                    break;
            }
        }

        // Zero bytes pad from the end of the entries to the counter position: format 0 assumes
        // 32-byte entries for type code 1 and 24 otherwise, other formats 16 and 12; e.g. format 0
        // with 10 RecordEntry items writes 320 entry bytes, then 168 zero bytes reach 488.
        int bytePos = (rdbRoot.getFormat() == 0)
                ? ((version == 1)
                ? EPOC_ITEM_COUNT_OFFSET - (itemCount << 5)
                : EPOC_ITEM_COUNT_OFFSET - (itemCount * EPOC_BLOCK_ENTRY_LEN))
                : ((version == 1)
                ? PROD_ITEM_COUNT_OFFSET - (itemCount << 4)
                : PROD_ITEM_COUNT_OFFSET - (itemCount * 12));

        ByteArrayUtils2.writeZeros(
                w.getStream(),
                bytePos
        );

        // Format 0 writes the four counters before a zero field, other formats write the zero
        // field first.
        if (rdbRoot.getFormat() == 0) {
            w.write(node.getItemCount());
            w.write(node.getFooterSize());
            w.write(node.getHeaderSize());
            w.write(node.getKind());
            w.write(0L);
        } else {
            w.write(0L);
            w.write(node.getItemCount());
            w.write(node.getFooterSize());
            w.write(node.getHeaderSize());
            w.write(node.getKind());
        }

        w.flush();

        // After the payload come the record type twice, the signature of the new block offset and
        // id, and the checksum of the payload.
        writer.write(payload);

        writer.write((byte) (node.getState().getKind()));
        writer.write((byte) (node.getState().getKind()));
        writer.write(ByteArrayUtils.computeSignature(sourceNum, ptr.getHeader().getRaw()));
        writer.write(ByteArrayUtils.computeCrc(payload));

        // The database is told which id was written before the writer is flushed.
        NodeDatabase.notifyBlockWritten(rdbRoot, ptr.getHeader().getRaw());

        writer.flush();

        return ptr;
    }

    /**
     * Updates the index entry pointing to the root node.
     */
    private void updateRootRef(BlockRecord rec) {
        // Type-129 trees are stored as the node root, every other type as the container root.
        if (rootBlock.getState().getKind() == 129) {
            rdbRoot.header.getRoots().setNodeRoot(rec);
        } else {
            rdbRoot.header.getRoots().setContainerRoot(rec);
        }
    }

    /**
     * Returns whether the entry with the given key is the first entry of the node.
     */
    private boolean isFirstEntry(MessageBlock node, long searchKey) {
        // Returns false both when the key is absent and when it is found past index 0.
        for (int k = 0; k < node.getItems().size(); k++) {
            if (((SeekableCounter) node.getItems().get_Item(k)).getOffset() == searchKey) {
                return k == 0;
            }
        }
        return false;
    }

    /**
     * Replaces the given key in the parent nodes of the given path with the next key,
     * as long as the given key is the first entry of each node.
     */
    private void fixSiblings(MessageBlock[] nodePath, long searchKey) {
        // Keeps separators equal to each node's first key when that key is removed; the
        // replacement is the next key in the lowest node that holds more than one item.
        long newOffset = 0L;
        boolean isFirst = false;

        // Going up from the leaf, nothing changes if the key is not first; a single-item node
        // passes the search upward. Example: leaf [10, 15, 20] under parent [10, 40], removing 10
        // gives newOffset 15. If every node on the path holds only this key, newOffset stays 0.
        for (int depth = 0; (depth & 0xff) < nodePath.length; depth++) {
            if ((isFirst = isFirstEntry(nodePath[depth], searchKey)) == false) {
                return;
            }

            if (nodePath[depth].getItems().size() != 1) {
                newOffset = ((SeekableCounter) nodePath[depth].getItems().get_Item(1)).getOffset();
                break;
            }
        }

        // Above the leaf, each node's entry with the old key gets the new key; a match at a
        // non-zero index is still replaced but ends the walk. In the example the parent becomes
        // [15, 40].
        for (byte depth = 1; (depth & 0xff) < nodePath.length; depth++) {
            if (isFirst == false) {
                return;
            }

            for (int k = 0; k < nodePath[depth].getItems().size(); k++) {
                if (((SeekableCounter) nodePath[depth].getItems().get_Item(k)).getOffset() == searchKey) {
                    isFirst = (k == 0);
                    ((SeekableCounter) nodePath[depth].getItems().get_Item(k)).setOffset(newOffset);
                    break;
                }
            }
        }
    }

    /**
     * Collects the ids of all records whose type and key match the filter
     * values given by the type and key parameters.
     */
    private void collectRecords(MessageBlock block, RecordKey key, short typeCode, List result) {

        // With a null list, matches go into a local list that is not returned.
        List records = result;
        if (result == null) {
            records = new List();
        }

        // Only type-129 trees can be searched this way; type 128 throws.
        if (block.getState().getKind() == 128) {
            throw new InvalidOperationException(XorStringDecoder.decode(new byte[]{}));
        }

        if (block.getItems().size() == 0) {
            return;
        }

        if (block.getState().getKind() == 129) {

            // Every child is visited regardless of the key, so the whole tree is scanned.
            if ((block.getKind() & 0xff) > 0) {

                for (Object e : block.getItems()) {
                    collectRecords(loadBlock(((BlockEntry) e).getBlock()), key, typeCode, records);
                }

            } else if (block.getKind() == 0) {

                for (Object e : block.getItems()) {

                    RecordEntry p;

                    // A record matches when its id raw value equals typeCode and, if a key is
                    // given, its packed key is equal.
                    if ((p = (RecordEntry) e).getId().getRaw() == typeCode &&
                            (key == null || p.getKey().getPacked() == key.getPacked())
                    ) {
                        records.addItem(p.getId());
                    }
                }
            }
        }
    }

    /**
     * Removes the entry in the given node that matches the given key.
     */
    private void removeEntry(MessageBlock node, long oldOffset) {
        // The node is edited in place, so its cache slot is cleared and the offset no longer maps
        // to the edited object.
        this.blockCache.remove(node.getHeader().getOffset());

        int index = -1;

        // Matching follows searchLeaf: type 129 compares the low 32 bits of the id, type 128 the
        // location offset.
        switch (node.getState().getKind()) {

            case 129:
                for (byte k = 0; (k & 0xff) < node.getItems().size(); k++) {
                    if ((((RecordEntry) node.getItems().get_Item(k & 0xff)).getId().getOffset() & 0xFFFFFFFFL) == oldOffset) {
                        index = (k & 0xff);
                        break;
                    }
                }
                break;

            case 128:
                for (byte k = 0; (k & 0xff) < node.getItems().size(); k++) {
                    if (((RecordHeader) node.getItems().get_Item(k & 0xff)).getLocation().getHeader().getOffset() == oldOffset) {
                        index = (k & 0xff);
                        break;
                    }
                }
                break;

            default:
                break;
        }

        // Removal goes through the item found at that index.
        node.getItems().removeItem(node.getItems().get_Item(index));
    }

    /**
     * Deletes the entry with the given key from the tree.
     */
    private void deleteKey(MessageBlock[] nodePath, long oldOffset) {

        // Separators are updated before the removal because the update looks for the key at its
        // current position.
        fixSiblings(nodePath, oldOffset);

        MessageBlock leafBlock = nodePath[0];
        removeEntry(leafBlock, oldOffset);

        // A leaf left empty is not written; an all-zero reference marks it so the parent drops its
        // entry.
        BlockRecord lastRewrittenChild =
                (leafBlock.getItems().size() == 0) ? new BlockRecord(
                        0L,
                        0L,
                        rdbRoot.header.getVersion()

                ) : writeNode(leafBlock);

        // The old leaf block is queued whether it was rewritten or emptied.
        this.pendingFreedNodeOffsets.addItem(leafBlock.getHeader().getOffset());

        TaggedOffset oldRef = leafBlock.getState().getOwner();

        // Going up, the parent entry for the old child is either repointed at the new copy or, for
        // an empty child, removed; a parent emptied this way becomes the zero reference too, so
        // removal can cascade toward the root.
        for (byte depth = 1; (depth & 0xff) < nodePath.length; depth++) {

            MessageBlock current = nodePath[depth];

            boolean removeByIndex = false;
            int i;

            for (i = 0; i < current.getItems().size(); i++) {

                BlockEntry e;

                if ((e = (BlockEntry) current.getItems().get_Item(i)).getBlock().getHeader().getRaw() == oldRef.getRaw()) {
                    // An empty child is removed from its parent instead of being relinked.
                    if (lastRewrittenChild.getHeader().getOffset() == 0L && lastRewrittenChild.getOffset() == 0L) {
                        removeByIndex = true;
                        break;

                    } else {
                        ((BlockEntry) current.getItems().get_Item(i)).setBlock(lastRewrittenChild);
                    }
                }
            }

            // i still holds the index where the loop broke.
            if (removeByIndex) {
                current.getItems().removeAt(i);
            }

            lastRewrittenChild =
                    (current.getItems().size() == 0) ? new BlockRecord(
                            0L,
                            0L,
                            rdbRoot.header.getVersion()

                    ) : writeNode(current);

            this.pendingFreedNodeOffsets.addItem(current.getHeader().getOffset());

            // Parents are matched by owner value, as in bulkLoad.
            oldRef = current.getState().getOwner();
        }

        // The last node handled becomes the root.
        this.rootRecord = lastRewrittenChild;
        rootBlock = loadBlock(rootRecord);
    }
}
