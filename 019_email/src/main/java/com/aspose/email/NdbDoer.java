/*
 * Reads, writes and edits a paged file made of a fixed header, bitmap pages that track 64-byte
 * allocation slots, two B-trees of fixed-size pages and checksummed data blocks. One reader and
 * one writer over the same stream do all the work. A node key is looked up in the tree of
 * BlockRecord entries to get a data block id, and the tree of BlockHeader entries maps that id to
 * a file offset, where readBlockRecord decodes the block. Writes allocate through PageAllocator,
 * append the block and its trailer, advance the header's block counter and rewrite tree pages
 * copy-on-write from leaf to root. flushPending frees the replaced pages and publishes the new
 * roots, and writeHeader then saves counters, roots and header checksums.
 */
package com.aspose.email;

import com.aspose.email.internal.async.AsyncInvoker;
import com.aspose.email.internal.async.AsyncTask;
import com.aspose.email.internal.compression.DeflateStream;
import com.aspose.email.internal.diagnostics.Tracer;
import com.aspose.email.internal.io.DataReader;
import com.aspose.email.internal.io.DataWriter;
import com.aspose.email.internal.convert.ArrayUtils;
import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.lang.GcUtils;
import com.aspose.email.internal.lang.MathUtils;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.streams.OutputStreamUtils;
import com.aspose.email.internal.types.ObjectFactory;
import com.aspose.email.internal.types.Operators;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Iterator;

/**
 * Owns the header, both trees, the allocator and two caches. The inner BTree and PageAllocator
 * reach back through owner to the header, reader and writer, so the header must be loaded before
 * either of them is built. Disposing flushes and, unless leaveStreamOpen is set, closes the stream
 * wrappers.
 */
class NdbDoer implements IDisposable {
    /**
     * When true, dispose and the failure path of the throwing constructor leave the caller's
     * stream and the reader and writer open.
     */
    private final boolean leaveStreamOpen;
    /**
     * Tree of BlockHeader entries keyed by block id. A new file builds it with page type 0x80, and
     * an existing file loads it from the header's BBT root; because its root page type is not 129,
     * updateRoot writes its root back to that same BBT field.
     */
    private BTree nodeTree;
    /**
     * Tree of BlockRecord entries keyed by node key. It uses page type 0x81 (129), loads from the
     * header's NBT root, and updateRoot publishes its root into the NBT field.
     */
    private BTree blockTree;
    /**
     * Set only when the stream is writable; every allocation and every free of blocks and tree
     * pages goes through it.
     */
    private PageAllocator allocator;
    /**
     * The reader and writer wrap the same stream, so a seek through either one moves the position
     * for both. Several methods write through the writer and then read the same bytes back through
     * the reader.
     */
    private DataReader reader;
    private DataWriter writer;
    /**
     * In-memory header. Its page root, next-block counter, next-page counter and node counters
     * change here during edits and reach the file only through writeHeader.
     */
    private PstHeader header;
    /**
     * When set, dispose flushes the writer and copies its whole stream into this output.
     */
    OutputStream outputStream;
    /**
     * Decoded byte arrays keyed by a long: getNodeData uses node keys and getBlockData uses raw
     * block ids, both in this single cache.
     */
    private final LruCache<Long, byte[]> byteCache;
    /**
     * Parsed blocks keyed by raw block id. readRawBlock stores and returns results of copy(),
     * while the structured block readers store and return the parsed instance itself.
     */
    private final LruCache<Long, BlockRecordBase> objectCache;
    /**
     * Receives traversal exceptions in place of throwing. It is null unless the callback
     * constructor was used, and readHeader and the page readers test it to decide between throwing
     * and carrying on.
     */
    private CallbackInvoker errorCallback;
    /**
     * Set by scanBlocks and cleared by clearIndex. While it is set, findNodeRecord and
     * findBlockEntry answer through it.
     */
    private NdbIndex index;

    static {
        // Registers a factory so Operators can create BlockId instances generically. It runs once,
        // when the class is loaded.
        Operators.register(BlockId.class, new ObjectFactory() {
            public BlockId createBlockId() {
                return new BlockId();
            }

            @Override
            public Object create() {
                return createBlockId();
            }
        });
    }

    /**
     * Creates a new empty file on the stream in a fixed order: the file header, two pages with
     * trailer types 0x82 and 0x85, zero padding up to offset 0x4200, a second header region, pages
     * of types 0x84 and 0x83, a zero-filled area, and then the header checksums. The header field
     * stays null during all of this, so the free-space adjustments inside writeBlockTrailer are
     * skipped. Only afterwards is the header parsed from offset 0, because PageAllocator and both
     * BTree constructors read it.
     */
    public NdbDoer(Stream stream, int version, boolean leaveStreamOpen) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!stream.canRead()) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        this.leaveStreamOpen = leaveStreamOpen;
        reader = new DataReader(stream);
        if (stream.canWrite()) {
            writer = new DataWriter(stream);
        }

        writeFileHeader(version);

        writeBlockTrailer(0x82, version);
        writeBlockTrailer(0x85, version);

        // Align the position
        while (writer.getStream().getPosition() != 0x4200L) {
            // Writes one zero byte per pass until the position equals 0x4200 exactly, however many
            // bytes the file header writes took.
            writer.write((byte) 0);
        }

        writeHeaderHead(version);

        writeBlockTrailer(0x84, version);
        writeBlockTrailer(0x83, version);

        // Initialize an empty block
        ByteArrays.writeZeroBytes(writer.getStream(), 0x3DC00);

        // The header is still null here, so the unique value is not bumped.
        bumpHeaderCounter();

        // With header and allocator both unset, writeHeader writes only the two header CRCs over
        // the bytes laid down so far.
        writeHeader();

        // Rewinds so that readHeader parses the bytes just written. This gives the new instance
        // the same header view that opening an existing file would give.
        stream.seek(0L, 0);
        header = readHeader();

        if (stream.canWrite()) {
            allocator = new PageAllocator(this);
        }

        // Each tree writes an empty leaf page and a one-link root page through the allocator, so
        // the allocator must exist before either tree is built.
        nodeTree = new BTree(this, 0x80);
        blockTree = new BTree(this, 0x81);

        // A new file gets default-capacity caches, unlike the opening constructors, which size
        // them from the file end.
        byteCache = new LruCache<Long, byte[]>();
        objectCache = new LruCache<Long, BlockRecordBase>();
    }

    /**
     * Opens an existing file and sends header and tree failures to the callback instead of
     * throwing. Cache capacity is 10 plus one per 10,000,000,000 bytes of file end, so a file
     * ending at 25,000,000,000 bytes gets 12 entries. If openStream returns early after reporting
     * a tree failure, the other tree and the allocator stay unset.
     */
    public NdbDoer(Stream stream, boolean leaveStreamOpen, TraversalExceptionsCallback errorCallback) {
        this.errorCallback = new CallbackInvoker(errorCallback);

        this.leaveStreamOpen = leaveStreamOpen;

        openStream(stream, leaveStreamOpen);
        int num = 10 + (int) (header.getPageRoot().getFileEof() / 10000000000L);
        byteCache = new LruCache<Long, byte[]>(num);
        objectCache = new LruCache<Long, BlockRecordBase>(num);
    }

    /**
     * Opens an existing file and throws on any failure. When opening fails, the reader, the writer
     * and the stream are closed unless leaveStreamOpen is set. Both wrapper references are then
     * cleared and the exception is rethrown unchanged.
     */
    public NdbDoer(Stream stream, boolean leaveStreamOpen) {
        try {
            this.leaveStreamOpen = leaveStreamOpen;

            openStream(stream, leaveStreamOpen);

            int num = 10 + (int) (header.getPageRoot().getFileEof() / 10000000000L);
            byteCache = new LruCache<Long, byte[]>(num);
            objectCache = new LruCache<Long, BlockRecordBase>(num);
        } catch (RuntimeException e) {
            if (reader != null && !isLeaveStreamOpen()) {
                reader.close();
            }

            if (writer != null && !isLeaveStreamOpen()) {
                writer.close();
            }

            if (stream != null && !leaveStreamOpen) {
                stream.dispose();
            }

            reader = null;
            writer = null;

            throw e;
        }
    }

    /**
     * Header variant. readHeader and readRoot read 64-bit ids and offsets for variant 0 and 32-bit
     * values for variant 1, and every layout branch in this class follows the same split.
     */
    final int getFormatVersion() {
        return header.getVariant();
    }

    final int getPageSizeType() {
        return header.getPageSizeType();
    }

    private boolean isLeaveStreamOpen() {
        return leaveStreamOpen;
    }

    final CallbackInvoker getCallback() {
        return errorCallback;
    }

    /**
     * Returns a node's decoded data, first from byteCache by node key. On a miss it finds the
     * node's record, parses its data block and reads it through readData with this instance, then
     * caches the result.
     */
    final byte[] getNodeData(PackedKey nodeId) {
        byte[] cached = byteCache.get(nodeId.getKey());
        if (cached != null) {
            return cached;
        }
        byte[] result = getNodeBlock(nodeId).readData(this);
        byteCache.put(Long.valueOf(nodeId.getKey()), result);
        return result;
    }

    /**
     * Same as getNodeData, but the data comes straight from a block id and is cached under its raw
     * value.
     */
    final byte[] getBlockData(BlockId id) {
        byte[] cached = byteCache.get(id.getRawValue());
        if (cached != null) {
            return cached;
        }
        byte[] result = getBlock(id).readData(this);
        byteCache.put(Long.valueOf(id.getRawValue()), result);
        return result;
    }

    /**
     * Finds the child entry for key inside the subnode block parentBid, then returns the bytes of
     * that entry's data block.
     */
    final byte[] getNodeBytes(BlockId parentBid, PackedKey key) {
        return getBlockData(findEntry(parentBid, key).getDataBid());
    }

    /**
     * The cast requires blockId to name a node-list block. Any other parsed kind raises
     * ClassCastException.
     */
    public final SubnodeEntry findEntry(BlockId blockId, PackedKey nodeId) {
        return ((NodeBlock) getBlock(blockId)).findEntry(nodeId, this);
    }

    /**
     * Returns the entry at a position in a node-list block. Range handling is left to
     * NodeBlock.getEntryAt.
     */
    public final SubnodeEntry findEntryByIndex(BlockId key, int index) {
        return ((NodeBlock) getBlock(key)).getEntryAt(index, this);
    }

    /**
     * Resolves the id to its header record and parses the block at that record's offset. A missing
     * record throws an argument exception that carries extra data, instead of returning null.
     */
    final BlockRecordBase getBlock(BlockId bid) {
        BlockHeader record = findNodeRecord(bid);
        if (record == null) {
            ArgumentNullExceptionEx exception = new ArgumentNullExceptionEx(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
            exception.getData().addItem(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
            throw exception;
        }
        return readBlockRecord(record);
    }

    /**
     * Returns the entries of a node's subnode block, or a new empty list when the node's subnode
     * id has value 0.
     */
    final IGenericList<SubnodeEntry> getChildEntries(PackedKey parentId) {
        BlockId bid = getBlockId(parentId);
        if (bid.getValue() != 0L) {
            return ((NodeBlock) getBlock(bid)).getEntries(this);
        }
        return new List<SubnodeEntry>();
    }

    /**
     * Data block id from the node's record, or BlockId.empty() when the node has no record.
     */
    BlockId getDataBlockId(PackedKey nodeId) {
        BlockRecord record = findBlockEntry(nodeId);
        if (record != null) {
            return record.getDataBid();
        }
        return BlockId.empty();
    }

    /**
     * Subnode block id from the node's record, or BlockId.empty() when the node has no record.
     */
    final BlockId getBlockId(PackedKey nodeId) {
        BlockRecord record = findBlockEntry(nodeId);
        if (record != null) {
            return record.getSubnodeBid();
        }
        return BlockId.empty();
    }

    /**
     * Parent key stored in the node's record, or null when the node has no record.
     */
    final PackedKey getLinkedNodeId(PackedKey nodeId) {
        BlockRecord record = findBlockEntry(nodeId);
        if (record != null) {
            return record.getParentId();
        }
        return null;
    }

    /**
     * Passes a new list to the root block, which adds the ids it holds for the key. What gets
     * added depends on the kind of block.
     */
    final IGenericList<BlockId> collectBlockIds(BlockId rootBid, PackedKey key) {
        List<BlockId> blockIds = new List<BlockId>();
        getBlock(rootBid).collectBlockIds(key, this, blockIds);
        return blockIds;
    }

    /**
     * Lists node ids of the given type whose parent key equals nodeId. A null nodeId matches every
     * parent, as collectNodes tests.
     */
    final IGenericList<PackedKey> findNodeIds(PackedKey nodeId, short nodeType) {
        return blockTree.findNodeIdList(nodeId, nodeType);
    }

    /**
     * Asks a multi-block item for the child block id at a position. The cast requires the id to
     * name such an item.
     */
    final BlockId getChildBlock(BlockId blockId, int key) {
        return ((NdbItem) getBlock(blockId)).getBlockIdAt(key, this);
    }

    /**
     * Maps a block id to its BlockHeader by searching nodeTree's leaves for the id value. Once
     * scanBlocks has built an index, the index answers with the normalized id whenever the tree
     * search does not give a BlockHeader.
     */
    final BlockHeader findNodeRecord(BlockId bid) {
        if (index != null) {
            return Operators.is(nodeTree.findEntry(bid.getValue()), BlockHeader.class) ? null : index.findRecord(bid.normalize());
        }
        return Operators.as(nodeTree.findEntry(bid.getValue()), BlockHeader.class);
    }

    /**
     * Maps a node key to its BlockRecord through blockTree. When an index exists, the index is
     * searched by the full key whenever the tree search does not give a BlockRecord.
     */
    final BlockRecord findBlockEntry(PackedKey nodeId) {
        if (index != null) {
            return Operators.is(blockTree.findEntry(nodeId.getKey()), BlockRecord.class) ? null : index.findNode(nodeId);
        }
        return Operators.as(blockTree.findEntry(nodeId.getKey()), BlockRecord.class);
    }

    /**
     * Writes a byte array as one or more blocks and returns the id that refers to it. Arrays up to
     * 8176 bytes go into one data block. Arrays up to 8347696 bytes go through
     * BlockTree.createFromBytes, and larger ones through ChunkedBlock.createFromBytes, so a
     * 10000-byte array takes the BlockTree path.
     */
    final BlockId writeBlock(byte[] data) {
        // Data that does not fit into one block is stored through an intermediate block
        if (data.length > 8176) {
            return data.length > 8347696 ? ChunkedBlock.createFromBytes(data, this).getBlockId() : BlockTree.createFromBytes(data, this).getBlockId();
        }
        // writeBlockAt passes the buffer to the crypt routines and ignores any return value. A
        // deep clone is therefore passed, so the caller's array is not the one handed to them. The
        // new block's header is then inserted into the block-id tree.
        BlockRef ref = appendBlock((byte[]) Array.unboxing((Array) Array.boxing(data).deepClone()), true);
        saveRecord(new BlockHeader(ref, Array.boxing(data).getLength(), 2));
        return ref.getBlockId();
    }

    /**
     * Stores the data as a new node entry and wraps that entry in a one-entry node-list block
     * without a parent. Returns the new node key together with the list block's id.
     */
    final KeyValuePair<PackedKey, BlockId> writeBlockWithId(byte[] data) {
        IGenericList<SubnodeEntry> entryList = new List<SubnodeEntry>();
        SubnodeEntry entry = writeEntry(data);
        entryList.addItem(entry);
        BlockId blockId = writeEntryList(entryList, null);
        return new KeyValuePair<PackedKey, BlockId>(entry.getNodeId(), blockId);
    }

    /**
     * Writes the data and creates an entry of node type 0x1F for it without a subnode block. Null
     * data is rejected before anything is written.
     */
    final SubnodeEntry writeEntry(byte[] data) {
        if (data == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        return createEntry(writeBlock(data), BlockId.empty(), (short) 0x1F);
    }

    /**
     * Writes the entries as a node-list block; writeBlockRecord splits long lists. When a parent
     * key is given, the parent's record must exist: its subnode id is set to the new block and the
     * record is saved back through replaceEntry.
     */
    final BlockId writeEntryList(IGenericList<SubnodeEntry> entryList, PackedKey parentId) {
        BlockRef ref = writeBlockRecord(new EntryBlock(entryList));
        if (parentId != null) {
            BlockRecord record = findBlockEntry(parentId);
            record.setSubnodeBid(ref.getBlockId());
            saveNodeEntry(record);
        }
        return ref.getBlockId();
    }

    /**
     * Builds the entry for a new node of the given type. The counter is incremented before
     * newNodeId reads it, so a counter of 5 gives an id built from 6. An empty data id is rejected
     * before the counter changes.
     */
    final SubnodeEntry createEntry(BlockId dataBid, BlockId subBid, short nodeType) {
        if (dataBid.isEmpty()) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        incrementNodeCounter(nodeType);
        PackedKey newNid = newNodeId(nodeType);
        return new SubnodeEntry(newNid.getKey(), dataBid.getRawValue(), subBid.getRawValue(), getFormatVersion());
    }

    /**
     * With rebuild, the node's current record is read first, the new data is written and the
     * record replaced, and only then are the old data and subnode blocks released. The node
     * therefore never refers to released blocks. Without rebuild, setNodeData inserts a record and
     * nothing is released.
     */
    final void replaceNodeData(byte[] newData, PackedKey nodeId, PackedKey parentId, BlockId subBid, boolean rebuild) {
        if (rebuild) {
            BlockRecord currentRecord = findBlockEntry(nodeId);
            addNodeData(newData, nodeId, parentId, subBid);
            releaseBlocks(currentRecord.getDataBid(), currentRecord.getSubnodeBid());
        } else {
            setNodeData(newData, nodeId, parentId, subBid);
        }
    }

    /**
     * Writes the data and adds the node record through addToBlockTree, which inserts rather than
     * replacing an entry with the same key.
     */
    final void setNodeData(byte[] newData, PackedKey nodeId, PackedKey parentId, BlockId subBid) {
        addNodeRecord(nodeId, writeBlock(newData), subBid, parentId);
    }

    /**
     * Writes the data and replaces the node's record through saveNodeEntry, storing a null parent
     * as key 0. replaceEntry swaps only an entry whose key is already in the leaf; otherwise the
     * leaf is rewritten unchanged.
     */
    final void addNodeData(byte[] data, PackedKey nodeId, PackedKey parentId, BlockId subBid) {
        BlockId blockId = writeBlock(data);
        PackedKey parent = parentId;
        if (parent == null) {
            parent = new PackedKey(0L);
        }
        saveNodeEntry(new BlockRecord(nodeId, blockId, subBid.getValue(), parent, getFormatVersion()));
    }

    /**
     * With a container block, the write is handed to the container, with or without the subnode
     * id, and the id it returns is passed on. Without one, the bytes go straight into a single new
     * block. Unlike writeBlock, this path has no size split and no clone.
     */
    final BlockId writeNodeBlock(PackedKey nodeId, BlockId containerId, BlockId subBid, byte[] newData) {
        if (!containerId.isEmpty()) {
            NdbItem container = (NdbItem) getBlock(containerId);
            return !subBid.isEmpty() ? container.write(nodeId, subBid, newData, this).getBlockId() : container.write(nodeId, newData, this).getBlockId();
        }
        BlockRef ref = appendBlock(newData, true);
        saveRecord(new BlockHeader(ref, Array.boxing(newData).getLength(), 2));
        return ref.getBlockId();
    }

    /**
     * Counts node records of one type by walking every leaf of the node tree. The one-element
     * array lets the anonymous callback change the count. Returns 0 when the tree is absent.
     */
    final int countEntriesOfType(int nodeType) {
        int[] result = {0};
        if (blockTree != null) {
            blockTree.traverseLeaves(new BTree.TraverseLeafEntriesCallback() {
                @Override
                public void invoke(TreeEntry entry) {
                    if (((BlockRecord) entry).getNodeId().getType() == nodeType) {
                        result[0]++;
                    }
                }
            });
            return result[0];
        }
        return 0;
    }

    /**
     * Builds an index by scanning the file instead of descending the trees. From a fixed first
     * offset and at a fixed stride up to the file end, it reads each bitmap page and treats each
     * bitmap byte as one page-sized unit. Candidate units are parsed as leaf pages, type-4 node
     * records and all block headers are kept, and the results replace any earlier index before the
     * node list is returned.
     */
    final List<BlockRecord> scanBlocks() {
        List<BlockRecord> nodes = new List<BlockRecord>();
        List<BlockHeader> blocks = new List<BlockHeader>();
        // Version 36 selects the wide layout, with 4096-byte units and 4072-byte bitmaps. Other
        // versions use 512-byte units and 496-byte bitmaps.
        int psize = header.getVersion() == 36 ? 4072 : 496;
        int pageSize = header.getVersion() == 36 ? 4096 : 512;
        int amapUnit = header.getVersion() == 36 ? 8 : 8;
        long fileEof = header.getPageRoot().getFileEof();
        for (long offset = header.getVersion() == 36 ? 139264L : 17408L; offset < fileEof; offset += header.getVersion() == 36 ? 16678912L : 253952L) {
            reader.getStream().seek(offset, 0);
            byte[] amap = reader.readBytes(psize);
            // Iterate the AMAP page bits to find allocated blocks
            for (int i = 0; i < psize * amapUnit; i += amapUnit) {
                int byteIndex = i / amapUnit;
                // Bitmap bytes equal to 0xFF are skipped outright, and the inner bit test decides
                // the rest.
                if ((amap[byteIndex] & 0xff) != 255) {
                    int allSet = 1;
                    for (int j = 0; j < amapUnit; j++) {
                        allSet &= (amap[byteIndex] & 0xff & 1 << i + j) != 0 ? 1 : 0;
                    }
                    if (allSet == 0) {
                        // Each bitmap byte stands for one unit after the bitmap page's own offset;
                        // in the narrow layout, byte 3 maps to offset plus 1536.
                        long pageOffset = offset + pageSize * (i / amapUnit);
                        BTreePage[] pages = {null};
                        // Interior pages, unknown page types and checksum failures return false
                        // and are skipped without any error.
                        boolean valid = header.getVersion() == 36 ? readLeafWide(pageOffset, pages) : readLeafNarrow(pageOffset, pages);
                        BTreePage page = pages[0];
                        if (valid) {
                            if (page.getTrailer().getType() == 129) {
                                Iterator iterator = page.getEntries().iterator();
                                while (iterator.hasNext()) {
                                    BlockRecord record = (BlockRecord) (TreeEntry) iterator.next();
                                    // Only node records whose node type is 4 go into the index.
                                    if (record.getNodeId().getType() == 4) {
                                        nodes.addItem(record);
                                    }
                                }
                            }
                            if (page.getTrailer().getType() == 128) {
                                for (TreeEntry entry : page.getEntries()) {
                                    // Both kinds of block header go into the same list; the
                                    // extended kind is tested first.
                                    if (Operators.is(entry, ExtendedBlockHeader.class)) {
                                        blocks.addItem((ExtendedBlockHeader) entry);
                                        continue;
                                    }
                                    if (Operators.is(entry, BlockHeader.class)) {
                                        blocks.addItem((BlockHeader) entry);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Installing the index changes how findNodeRecord and findBlockEntry answer until
        // clearIndex is called.
        setIndex(nodes, blocks);
        return nodes;
    }

    final boolean hasNoIndex() {
        return index == null;
    }

    /**
     * Drops the scanned index, so lookups use only the trees again.
     */
    final void clearIndex() {
        index = null;
    }

    private void setIndex(List<BlockRecord> nodes, List<BlockHeader> blocks) {
        index = new NdbIndex();
        index.setNodes(nodes);
        index.setRecords(blocks);
    }

    /**
     * Parses a 4072-byte wide-layout page at an absolute offset as a leaf. The first 4056 bytes
     * are entry rows, followed by a 16-bit count, a 16-bit field that is not used, a size byte and
     * a level byte; the trailer is then read from the stream. On success the page is returned
     * through the one-element array. In every case the stream goes back to where it was on entry.
     */
    private boolean readLeafWide(long offset, BTreePage[] page) {
        int RECORD_DATA_SIZE = 4056;
        long startOffset = reader.getStream().getPosition();
        // A relative seek by offset minus the current position lands on the absolute offset
        // without changing the seek origin.
        reader.getStream().seek(offset - startOffset, 1);
        byte[] data = reader.readBytes(4072);
        int cursor = 0;
        long pageKey = Operators.shift(offset, 11);
        cursor += RECORD_DATA_SIZE;
        int count = BitConverter.toUInt16(data, cursor);
        cursor += 2;
        BitConverter.toUInt16(data, cursor);
        cursor += 2;
        byte cb = data[cursor++];
        byte level = data[cursor++];
        // A nonzero level marks an interior page, which this scan does not use.
        if ((level & 0xff) != 0) {
            // this is not a leaf
            page[0] = null;
            reader.getStream().seek(startOffset - reader.getStream().getPosition(), 1);
            return false;
        }
        PropertyValue trailer = readPropertyValue();
        if (trailer.getType() != 129 && trailer.getType() != 128) {
            page[0] = null;
            reader.getStream().seek(startOffset - reader.getStream().getPosition(), 1);
            return false;
        }
        // The CRC covers all 4072 bytes read and is compared as an unsigned 32-bit value.
        long crc = MapiPropertyUtils.computeHash(data);
        if ((trailer.getCrc() & 0xffffffffL) != (crc & 0xffffffffL)) {
            page[0] = null;
            reader.getStream().seek(startOffset - reader.getStream().getPosition(), 1);
            return false;
        }
        // The signature must equal a value folded from the page offset and its block id, except
        // when the trailer's block id is 0.
        if ((MapiPropertyUtils.foldChecksum(offset, trailer.getBlockId().getRawValue()) & 0xffff) != (trailer.getSignature() & 0xffff) && trailer.getBlockId().getRawValue() != 0L) {
            page[0] = null;
            reader.getStream().seek(startOffset - reader.getStream().getPosition(), 1);
            return false;
        }
        byte size = BTree.computeEntrySize(trailer.getType(), level, getFormatVersion());
        page[0] = new BTreePage(trailer.getType(), level, getFormatVersion());
        page[0].setBlockRef(new BlockRef(trailer.getBlockId().getValue(), offset, getFormatVersion()));
        page[0].getTrailer().setBlockId(trailer.getBlockId().normalize());
        page[0].getTrailer().setCrc(trailer.getCrc());
        page[0].getTrailer().setSignature(trailer.getSignature());
        byte[] row = new byte[size & 0xff];
        // number of entries to read
        int entries = (count & 0xffff) > (page[0].getMaxEntries() & 0xff) ? page[0].getMaxEntries() & 0xff : count;
        for (int index = 0; index < (entries & 0xffff) * (size & 0xff); index += size & 0xff) {
            // A row that would run past the entry area is copied only up to its end.
            int len = RECORD_DATA_SIZE - index < (size & 0xff) ? RECORD_DATA_SIZE - index : size & 0xff;
            ArrayUtils.copy(Array.boxing(data), index, Array.boxing(row), 0, len);
            if (trailer.getType() == 129) {
                BlockRecord record = new BlockRecord(row, getFormatVersion());
                // Each node record gets an offset made from the page offset and the row's
                // position, both passed through Operators.shift.
                record.setOffset(pageKey + Operators.shift(Integer.valueOf(index), 9));
                page[0].getEntries().addItem(record);
            } else if (trailer.getType() == 128) {
                ExtendedBlockHeader blockHeader = new ExtendedBlockHeader(row, getFormatVersion());
                page[0].getEntries().addItem(blockHeader);
            }
        }
        reader.getStream().seek(startOffset - reader.getStream().getPosition(), 1);
        return true;
    }

    /**
     * Runs the same checks as readLeafWide on the narrow layout. The page is 496 bytes for variant
     * 0 or 500 for variant 1, the entry area ends at 488 or 496, and four one-byte fields (count,
     * maximum, size, level) come before the trailer, which is read from the stream.
     */
    private boolean readLeafNarrow(long offset, BTreePage[] page) {
        int RECORD_DATA_SIZE = getFormatVersion() == 0 ? 488 : 496;
        long startOffset = reader.getStream().getPosition();
        reader.getStream().seek(offset - startOffset, 1);
        // read the whole content of the page
        byte[] data = reader.readBytes(getFormatVersion() == 0 ? 496 : 500);
        int cursor = 0;
        long pageKey = Operators.shift(offset, 11);
        cursor += RECORD_DATA_SIZE;
        byte count = data[cursor++];
        byte max = data[cursor++];
        byte cb = data[cursor++];
        byte level = data[cursor++];
        if ((level & 0xff) != 0) {
            // this is not a leaf
            page[0] = null;
            reader.getStream().seek(startOffset - reader.getStream().getPosition(), 1);
            return false;
        }
        PropertyValue trailer = readPropertyValue();
        if (trailer.getType() != 129 && trailer.getType() != 128) {
            page[0] = null;
            reader.getStream().seek(startOffset - reader.getStream().getPosition(), 1);
            return false;
        }
        long crc = MapiPropertyUtils.computeHash(data);
        if ((trailer.getCrc() & 0xffffffffL) != (crc & 0xffffffffL)) {
            page[0] = null;
            reader.getStream().seek(startOffset - reader.getStream().getPosition(), 1);
            return false;
        }
        if ((MapiPropertyUtils.foldChecksum(offset, trailer.getBlockId().getRawValue()) & 0xffff) != (trailer.getSignature() & 0xffff) && trailer.getBlockId().getRawValue() != 0L) {
            page[0] = null;
            reader.getStream().seek(startOffset - reader.getStream().getPosition(), 1);
            return false;
        }
        byte size = BTree.computeEntrySize(trailer.getType(), level, getFormatVersion());
        page[0] = new BTreePage(trailer.getType(), level, getFormatVersion());
        page[0].setBlockRef(new BlockRef(trailer.getBlockId().getValue(), offset, getFormatVersion()));
        page[0].getTrailer().setBlockId(trailer.getBlockId().normalize());
        page[0].getTrailer().setCrc(trailer.getCrc());
        page[0].getTrailer().setSignature(trailer.getSignature());
        byte[] row = new byte[size & 0xff];
        // number of entries to read
        byte entries = (count & 0xff) > (page[0].getMaxEntries() & 0xff) ? page[0].getMaxEntries() : count;
        for (int index = 0; index < (entries & 0xff) * (size & 0xff); index += size & 0xff) {
            int len = RECORD_DATA_SIZE - index < (size & 0xff) ? RECORD_DATA_SIZE - index : size & 0xff;
            ArrayUtils.copy(Array.boxing(data), index, Array.boxing(row), 0, len);
            if (trailer.getType() == 129) {
                BlockRecord record = new BlockRecord(row, getFormatVersion());
                record.setOffset(pageKey + Operators.shift(Integer.valueOf(index), 9));
                page[0].getEntries().addItem(record);
            } else if (trailer.getType() == 128) {
                // Narrow pages hold plain BlockHeader rows, where the wide reader builds
                // ExtendedBlockHeader rows.
                BlockHeader blockHeader = new BlockHeader(row, getFormatVersion());
                page[0].getEntries().addItem(blockHeader);
            }
        }
        reader.getStream().seek(startOffset - reader.getStream().getPosition(), 1);
        return true;
    }

    /**
     * Writes a structured block and returns its reference, or null for a block type it does not
     * handle. Types 1 to 4 are written as a type byte, a level byte, a count and one more field,
     * then their ids or entries; the bytes just written are read back through the reader to
     * compute the CRC. Type 0 goes to appendBlock, and type-3 lists of more than 307 entries
     * become several type-3 blocks under one type-4 index block.
     */
    final BlockRef writeBlockRecord(BlockRecordBase record) {
        BlockRef ref = null;
        int size = 0;
        int padding = 0;
        long crc = 0L;
        switch (record.getBlockType()) {
            // Type 0 carries plain bytes. appendBlock writes them, encrypted, together with their
            // own trailer, and no header is added to the tree here.
            case 0:
                // a simple block contains no block type specific structure
                return appendBlock(((RawDataBlock) record).getData(), true);
            case 1: {
                BlockTree block = (BlockTree) record;
                size = block.getSize();
                padding = computePadding(size);
                // The allocation covers the block, its padding to a 64-byte boundary and 16
                // trailer bytes.
                long offset = allocator.allocate(size + padding + 16);
                writer.getStream().seek(offset, 0);
                writer.write(block.getBlockType());
                writer.write(block.getLevel());
                writer.write(block.getEntryCount());
                writer.write(block.getTotalSize());
                for (BlockId id : block.getBlockIds()) {
                    writer.writeLong(id.getValue());
                }
                // Seeks back over the bytes just written and reads them again. This relies on
                // getSize matching what the writes produced.
                reader.getStream().seek(-size, 1);
                crc = MapiPropertyUtils.computeHash(reader.readBytes(size));
                // Structured blocks take the next block counter plus 2, while appendBlock uses the
                // counter value itself.
                ref = new BlockRef(header.getNextBid() + 2L, offset, header.getVariant());
                break;
            }
            case 2: {
                ChunkedBlock block = (ChunkedBlock) record;
                size = block.getSize();
                padding = computePadding(size);
                long offset = allocator.allocate(size + padding + 16);
                writer.getStream().seek(offset, 0);
                writer.write(block.getBlockType());
                writer.write(block.getLevel());
                writer.write(block.getEntryCount());
                writer.write(block.getTotalSize());
                for (BlockId id : block.getBlockIds()) {
                    writer.writeLong(id.getValue());
                }
                reader.getStream().seek(-size, 1);
                crc = MapiPropertyUtils.computeHash(reader.readBytes(size));
                ref = new BlockRef(header.getNextBid() + 2L, offset, header.getVariant());
                break;
            }
            case 3: {
                EntryBlock block = (EntryBlock) record;
                // A list of up to 307 entries is written as a single block.
                if (block.getEntries().size() <= 307) {
                    size = block.getSize();
                    padding = computePadding(size);
                    long offset = allocator.allocate(size + padding + 16);
                    writer.getStream().seek(offset, 0);
                    writer.write(block.getBlockType());
                    writer.write(block.getLevel());
                    writer.write(block.getEntries().size());
                    writer.writeInt(0);
                    for (SubnodeEntry entry : block.getEntries()) {
                        // Only the low 32 bits of the node key are stored, each in an 8-byte
                        // field.
                        writer.writeLong(entry.getNodeId().getKey() & 0xffffffffL);
                        writer.writeLong(entry.getDataBid().getRawValue());
                        writer.writeLong(entry.getSubnodeBid().getRawValue());
                    }
                    reader.getStream().seek(-size, 1);
                    crc = MapiPropertyUtils.computeHash(reader.readBytes(size));
                    ref = new BlockRef(header.getNextBid() + 2L, offset, header.getVariant());
                    break;
                }
                // Too many entries for one block: split them and write an index block
                IGenericList<IndexRecord> records = new List<IndexRecord>();
                // Splits the list into ceil(n / 307) child blocks: 700 entries give (700 + 306) /
                // 307 = 3 children, holding 307, 307 and 86 entries.
                int count = (block.getEntries().size() + 307 - 1) / 307;
                for (int i = 0; i < count; i++) {
                    IGenericList<SubnodeEntry> entries = new List<SubnodeEntry>();
                    int take = i == count - 1 ? block.getEntries().size() - 307 * i : 307;
                    for (int j = i * 307; j < i * 307 + take; j++) {
                        entries.addItem(block.getEntries().get_Item(j));
                    }
                    BlockRef childRef = writeBlockRecord(new EntryBlock(entries));
                    // Each index record keys its child by the node key of that child's first
                    // entry.
                    records.addItem(new IndexRecord(block.getEntries().get_Item(i * 307).getNodeId().getKey(), childRef.getBlockId().getRawValue(), 0));
                }
                // The index block is written by a recursive call through the type-4 case, which
                // also adds its header to the tree.
                return writeBlockRecord(new RecordIndexBlock(records));
            }
            case 4: {
                RecordIndexBlock block = (RecordIndexBlock) record;
                size = block.getSize();
                padding = computePadding(size);
                long offset = allocator.allocate(size + padding + 16);
                writer.getStream().seek(offset, 0);
                writer.write(block.getBlockType());
                writer.write(block.getLevel());
                writer.write(block.getEntries().size());
                writer.writeInt(0);
                for (IndexRecord entry : block.getEntries()) {
                    writer.writeLong(entry.getNodeId().getKey() & 0xffffffffL);
                    writer.writeLong(entry.getBlockId().getRawValue());
                }
                reader.getStream().seek(-size, 1);
                crc = MapiPropertyUtils.computeHash(reader.readBytes(size));
                ref = new BlockRef(header.getNextBid() + 2L, offset, header.getVariant());
                break;
            }
            default:
                break;
        }
        // The trailer follows the padding: the size, a signature folded from the offset and block
        // id, then the CRC and the block id, in that order for variant 0 and the other way round
        // for variant 1.
        if (ref != null) {
            // Write the padding bytes for alignment
            writer.write(new byte[padding]);
            // Write out the block trailer
            record.setTrailer(new BlockTrailer(record.getSize(), MapiPropertyUtils.foldChecksum(ref.getOffset(), ref.getBlockId()), crc, ref.getBlockId()));
            writer.write(record.getTrailer().getSize());
            writer.write(record.getTrailer().getSignature());
            if (header.getVariant() == 0) {
                writer.write(record.getTrailer().getCrc());
                writePointer(record.getTrailer().getBlockId().getValue());
            } else {
                writePointer(record.getTrailer().getBlockId().getValue());
                writer.write(record.getTrailer().getCrc());
            }
            // The block counter advances by 4 after every block written by this method.
            advanceBlockCounter();
            // Place an entry in the BBT for subnode blocks
            if (record.getBlockType() == 3 || record.getBlockType() == 4) {
                saveRecord(new BlockHeader(ref, size, 2));
            }
        } else {
            // Without a reference, size is still 0, so this seek and this write move nothing.
            writer.seek(-size, 1);
            writer.write(new byte[size]);
        }
        writer.flush();
        return ref;
    }

    /**
     * Allocates room for the data, its padding and a 16-byte trailer, then writes the block under
     * the current next block id. For 100 bytes the padding is 12, so 128 bytes are allocated. The
     * returned reference uses BlockId.create on that same counter value, and the counter then
     * moves on by 4.
     */
    final BlockRef appendBlock(byte[] data, boolean encrypt) {
        int size = data.length + computePadding(data.length) + 16;
        long offset = allocator.allocate(size);
        writeBlockAt(data, new BlockRef(header.getNextBid(), offset, header.getVariant()), encrypt);
        BlockId nextBid = BlockId.create(header.getNextBid(), header.getVariant());
        BlockRef ref = new BlockRef(nextBid.getValue(), offset, header.getVariant());
        // Move BID pointer for the next block
        advanceBlockCounter();
        return ref;
    }

    /**
     * Writes the data and its trailer at the reference's offset. When encrypt is set, crypt method
     * 1 substitutes bytes and method 2 encrypts with a key taken from the low 32 bits of the block
     * id; any other method leaves the bytes alone. The CRC is computed after that step, so it
     * covers the bytes as stored.
     */
    final void writeBlockAt(byte[] data, BlockRef ref, boolean encrypt) {
        BlockId id = ref.getBlockId();
        long offset = ref.getOffset();
        writer.getStream().seek(offset, 0);
        if (encrypt) {
            switch (header.getCryptMethod()) {
                case 1:
                    MapiPropertyUtils.substituteBytes(data, true);
                    break;
                case 2:
                    MapiPropertyUtils.encryptBytes(data, id.getValue() & 0xffffffffL);
                    break;
                default:
                    break;
            }
        }
        long crc = MapiPropertyUtils.computeHash(data);
        // Write the block data padded to a 64 byte boundary
        writer.write(data);
        writer.write(new byte[computePadding(Array.boxing(data).getLength())]);
        // Finally, write the block trailer
        writer.write(Array.boxing(data).getLength());
        // The signature binds the block to its offset and id; readers compare the same fold when
        // checking a trailer.
        writer.write(MapiPropertyUtils.foldChecksum(offset, id));
        if (header.getVariant() == 0) {
            writer.write(crc);
            writePointer(id.getValue());
        } else {
            writePointer(id.getValue());
            writer.write(crc);
        }
        writer.flush();
    }

    /**
     * Rewrites the node's record with a new parent, keeping its data and subnode ids. The record
     * must already exist.
     */
    final void relinkNode(PackedKey nodeId, PackedKey parentId) {
        BlockRecord record = findBlockEntry(nodeId);
        saveNodeEntry(new BlockRecord(record.getNodeId(), record.getDataBid(), record.getSubnodeBid().getValue(), parentId, 0));
    }

    /**
     * Swaps the data and subnode ids of two nodes, while each node keeps its own key and parent.
     * Both records are read before either is saved, so the second save still uses the original
     * values.
     */
    final void swapNodes(PackedKey firstId, PackedKey secondId) {
        BlockRecord first = findBlockEntry(firstId);
        BlockRecord second = findBlockEntry(secondId);
        BlockRecord firstCopy = new BlockRecord(firstId, second.getDataBid(), second.getSubnodeBid().getValue(), first.getParentId(), getFormatVersion());
        BlockRecord secondCopy = new BlockRecord(secondId, first.getDataBid(), first.getSubnodeBid().getValue(), second.getParentId(), getFormatVersion());
        // replace current entries with updated entries
        saveNodeEntry(firstCopy);
        saveNodeEntry(secondCopy);
    }

    /**
     * Points newId at the data block and subnode id of copyFromId and keeps newId's own parent.
     * Both node records, and the source's block header, must exist.
     */
    final void copyNodeData(PackedKey newId, PackedKey copyFromId) {
        BlockRecord target = findBlockEntry(newId);
        BlockRecord source = findBlockEntry(copyFromId);
        BlockHeader sourceRef = findNodeRecord(source.getDataBid());
        saveNodeEntry(new BlockRecord(newId, sourceRef.getBlockRef().getBlockId(), source.getSubnodeBid().getValue(), target.getParentId(), getFormatVersion()));
        // both nodes now share the data block
        incrementRecordRef(sourceRef);
    }

    /**
     * Creates a node of the given type that shares the data block of sourceNodeId. The counter is
     * incremented, a new id is formed, and updateNodeEntry inserts the record.
     */
    final void addNodeEntry(short type, long parentNodeId, long subBid, long sourceNodeId) {
        incrementNodeCounter(type);
        updateNodeEntry(sourceNodeId, newNodeId(type).getKey(), parentNodeId, subBid);
    }

    /**
     * Inserts a record for nodeId that reuses the source node's data block, with the given parent
     * and subnode id, and then raises that block's reference count.
     */
    final void updateNodeEntry(long sourceNodeId, long nodeId, long parentNodeId, long subBid) {
        BlockHeader dataRef = findNodeRecord(findBlockEntry(new PackedKey(sourceNodeId)).getDataBid());
        addToBlockTree(new BlockRecord(nodeId, dataRef.getBlockRef().getBlockId().getValue(), subBid, parentNodeId, header.getVariant()));
        // the data block is now referenced once more
        incrementRecordRef(dataRef);
    }

    /**
     * Increments the type's counter, inserts a record for the new id with the given data and
     * subnode blocks, and returns the id.
     */
    final PackedKey addChildNode(BlockId dataBid, short type, PackedKey parentNodeId, long subBid) {
        incrementNodeCounter(type);
        PackedKey newId = newNodeId(type);
        addToBlockTree(new BlockRecord(newId, dataBid, subBid, parentNodeId, header.getVariant()));
        return newId;
    }

    /**
     * Points an existing node at new data and subnode blocks, then frees its previous data block.
     * The old header is looked up before the record changes. If the old block is shared,
     * freeBlocks only lowers its count; the old subnode block is not released here.
     */
    final void setNodeBlocks(PackedKey key, BlockId dataId, BlockId subId) {
        BlockHeader dataRef = findNodeRecord(dataId);
        BlockRecord nodeRef = findBlockEntry(key);
        BlockHeader oldDataRef = findNodeRecord(nodeRef.getDataBid());
        nodeRef.setDataBid(dataRef.getBlockRef().getBlockId());
        nodeRef.setSubnodeBid(subId);
        saveNodeEntry(nodeRef);
        freeBlocks(oldDataRef, oldDataRef.getSize(), computePadding(oldDataRef.getSize() & 0xffff));
    }

    /**
     * Inserts a node record. A null parent becomes key 0, and an empty data id becomes id 0 in the
     * current format.
     */
    final void addNodeRecord(PackedKey key, BlockId dataId, BlockId subId, PackedKey parentKey) {
        PackedKey parent = parentKey;
        if (parent == null) {
            parent = new PackedKey(0L);
        }
        addToBlockTree(new BlockRecord(key, dataId.isEmpty() ? BlockId.create(0L, getFormatVersion()) : dataId, subId.getValue(), parent, getFormatVersion()));
    }

    /**
     * The blocks are released before the record is removed, because releasing needs the ids held
     * in the record.
     */
    final void removeNode(PackedKey nodeId) {
        BlockRecord record = findBlockEntry(nodeId);
        releaseBlocks(record.getDataBid(), record.getSubnodeBid());
        removeFromBlockTree(nodeId.getKey());
    }

    /**
     * Releases the blocks the entry refers to. Removing the entry from its list is left to the
     * caller.
     */
    final void removeEntry(SubnodeEntry entry) {
        releaseBlocks(entry.getDataBid(), entry.getSubnodeBid());
    }

    /**
     * Points the node at newRecord's block and saves the node record. replaceRecord then frees the
     * old data block, or lowers its count, and stores newRecord.
     */
    final void updateNodeRecord(PackedKey nodeId, BlockHeader newRecord) {
        BlockRecord nodeRef = findBlockEntry(nodeId);
        BlockHeader replacedRef = findNodeRecord(nodeRef.getDataBid());
        nodeRef.setDataBid(newRecord.getBlockRef().getBlockId());
        saveNodeEntry(nodeRef);
        replaceRecord(replacedRef, newRecord);
    }

    /**
     * Points the node at newRecord's block and inserts newRecord without releasing the block the
     * node used before.
     */
    final void attachRecord(PackedKey key, BlockHeader newRecord) {
        BlockRecord record = findBlockEntry(key);
        record.setDataBid(newRecord.getBlockRef().getBlockId());
        saveNodeEntry(record);
        saveRecord(newRecord);
    }

    /**
     * Frees the source block, or lowers its count if it is shared. overwrite is then stored with a
     * reference count of 2, the level at which freeBlocks frees a block outright.
     */
    final void replaceRecord(BlockHeader source, BlockHeader overwrite) {
        // Free all the blocks associated with the record
        freeBlocks(source, source.getSize(), computePadding(source.getSize() & 0xffff));
        overwrite.setRefCount(2);
        saveRecord(overwrite);
    }

    /**
     * Replaces an existing node record by writing new pages from leaf to root, then frees the
     * replaced pages and publishes the root.
     */
    final void saveNodeEntry(BlockRecord entry) {
        blockTree.replaceEntry(entry);
        blockTree.flushPending();
    }

    /**
     * Inserts a single block header into the block-id tree and flushes.
     */
    final void saveRecord(BlockHeader record) {
        IGenericList<TreeEntry> list = new List<TreeEntry>();
        list.addItem(record);
        nodeTree.rewriteEntries(list);
        nodeTree.flushPending();
    }

    /**
     * Inserts several headers with one rewriteEntries call, so consecutive keys on one leaf share
     * a single page rewrite.
     */
    final void saveRecords(IGenericList<BlockHeader> records) {
        IGenericList<TreeEntry> list = new List<TreeEntry>();
        Iterator iterator = records.iterator();
        while (iterator.hasNext()) {
            list.addItem((BlockHeader) iterator.next());
        }
        nodeTree.rewriteEntries(list);
        nodeTree.flushPending();
    }

    /**
     * Replaces the entry for childId in nodeId's subnode block with one pointing at dataBid,
     * keeping the child's key and subnode id. NodeBlock.replaceEntry does the rewrite.
     */
    final void updateEntryList(IGenericList<SubnodeEntry> entryList, BlockId dataBid, PackedKey nodeId, PackedKey childId) {
        BlockHeader source = findNodeRecord(findBlockEntry(nodeId).getSubnodeBid());
        NodeBlock node = (NodeBlock) readBlockRecord(source);
        SubnodeEntry entry = node.findEntry(childId, this);
        node.replaceEntry(nodeId, source, new SubnodeEntry(entry.getNodeId().getKey(), dataBid.getRawValue(), entry.getSubnodeBid().getRawValue(), getFormatVersion()), entryList, this);
    }

    final PstHeader getHeader() {
        return header;
    }

    /**
     * Saves the in-memory header and then both header checksums. Fields go to the offsets the
     * header records, and each node counter goes to nodeCountersOffset plus 4 times its NidType
     * value. The CRC of the 471 bytes from offset 8 is stored at offset 4, and the CRC of the 516
     * bytes from offset 8 at offset 524. Each CRC is computed after the earlier writes are in
     * place, so this must run after every field change.
     */
    final void writeHeader() {
        if (header != null) {
            // Seeking through the reader positions the shared stream for the writer's next write.
            reader.getStream().seek(40L, 0);
            writer.write(header.getUnique());
            writer.seek(header.getNextBidOffset(), 0);
            writePointer(header.getNextBid());
            writer.getStream().seek(header.getAmapFreeOffset(), 0);
            writer.writeLong(header.getPageRoot().getAmapFree());
            writer.getStream().seek(header.getFileEofOffset(), 0);
            writer.writeLong(header.getPageRoot().getFileEof());
            writer.getStream().seek(header.getAmapLastOffset(), 0);
            writer.writeLong(header.getPageRoot().getAmapLast());
            writer.getStream().seek(header.getPmapFreeOffset(), 0);
            writer.writeLong(header.getPageRoot().getPmapFree());
            writer.seek(header.getNextPageBidOffset(), 0);
            writePointer(header.getNextPageBid());
            writer.seek(header.getNbtRootOffset(), 0);
            writeBlockRefValue(header.getPageRoot().getNbtRoot());
            writer.seek(header.getBbtRootOffset(), 0);
            writeBlockRefValue(header.getPageRoot().getBbtRoot());
            // Each NidType value picks both the 4-byte slot and the counter array index, so the
            // enum values must stay within the 32 counters.
            Iterator iterator = com.aspose.email.system.Enum.getValues(Operators.typeOf(NidType.class))
                    .iterator();
            while (iterator.hasNext()) {
                long value = (Long) iterator.next();
                writer.seek(header.getNodeCountersOffset() + 4 * (int) value, 0);
                writer.write(header.getNodeCounters()[(int) value]);
            }
        }
        // Flushing the current bitmap page can write that page and set the map state byte, so it
        // happens before the checksums are taken.
        flushAllocator();
        reader.getStream().seek(8L, 0);
        long partialCrc = MapiPropertyUtils.computeHash(reader.readBytes(471));
        writer.seek(4, 0);
        writer.write(partialCrc);
        writer.flush();
        reader.getStream().seek(8L, 0);
        long fullCrc = MapiPropertyUtils.computeHash(reader.readBytes(516));
        writer.seek(524, 0);
        writer.write(fullCrc);
        writer.flush();
    }

    /**
     * Increments the header's unique value, and does nothing while the header is unset, as it is
     * during new-file creation.
     */
    final void bumpHeaderCounter() {
        if (header != null) {
            header.setUnique(header.getUnique() + 1L);
        }
    }

    /**
     * Counters are indexed by node type. readHeader sizes the array to 32, so a type outside 0 to
     * 31 raises an index exception.
     */
    final void incrementNodeCounter(short type) {
        header.getNodeCounters()[type] += 1L;
    }

    @Override
    public final void dispose() {
        // Runs the full disposal and tells the runtime no finalizer pass is needed.
        dispose(true);
        GcUtils.suppressFinalize(this);
    }

    /**
     * Copies the whole file from offset 0 into the given stream and leaves the shared stream at
     * the end of the copy.
     */
    final void copyTo(Stream stream) {
        ArgumentGuard.notNull(stream, StringDecoder.decode(new byte[]{}));
        reader.getStream().seek(0L, 0);
        StreamUtils.copy(reader.getStream(), stream);
    }

    /**
     * Writes the client magic at offset 8, skips 2 bytes and writes the client version, in the
     * field order readHeader parses, and updates both values in the header object. The wide layout
     * (version 36) is rejected.
     */
    final void writeClientSignature() {
        if (header.getVersion() == 36) {
            throw new NotImplementedException();
        }
        writer.seek(8, 0);
        writer.write(19795);
        header.setClientMagic(19795);
        writer.seek(2, 1);
        writer.write(19);
        header.setClientVersion(19);
    }

    /**
     * Number of children reported by a multi-block item. The cast requires the id to name such an
     * item.
     */
    final int getChildCount(BlockId bid) {
        return ((NdbItem) getBlock(bid)).getCount(this);
    }

    /**
     * Builds the id from the type's current counter. Callers increment the counter first, so each
     * call yields a new id.
     */
    final PackedKey newNodeId(short type) {
        return new PackedKey(type, header.getNodeCounters()[type]);
    }

    /**
     * Parses the block and lets it release itself and whatever it refers to through this instance.
     */
    final void releaseBlock(BlockId bid) {
        getBlock(bid).release(this);
    }

    /**
     * Frees a block using the size and padding from its parsed trailer. An id with no header
     * record is ignored.
     */
    final void freeBlock(BlockId bid) {
        BlockHeader record = findNodeRecord(bid);
        if (record != null) {
            BlockRecordBase block = readBlockRecord(record);
            freeBlocks(record, block.getTrailer().getSize(), block.getPadding());
        }
    }

    /**
     * A reference count above 2 is only lowered by one, and false is returned. Otherwise the
     * header is removed from the block-id tree, the range of size plus padding plus 16 trailer
     * bytes is cleared in the bitmap and zero-filled in the file, and true is returned. Size 100
     * with padding 12 clears 128 bytes.
     */
    final boolean freeBlocks(BlockHeader record, int size, int padding) {
        // Shared blocks only lose one reference
        if ((record.getRefCount() & 0xffff) > 2) {
            decrementRecordRef(record);
            return false;
        }
        removeFromNodeTree(record.getBlockRef().getBlockId().getValue());
        allocator.free((size & 0xffff) + padding + 16, record.getBlockRef().getOffset());
        writer.getStream().seek(record.getBlockRef().getOffset(), 0);
        ByteArrays.writeZeroBytes(writer.getStream(), (size & 0xffff) + padding + 16);
        return true;
    }

    private void flushAllocator() {
        // A read-only instance has no allocator, so there is nothing to flush.
        if (allocator != null) {
            allocator.flushCurrent();
        }
    }

    // Bytes needed to pad a block plus its trailer to a 64 byte boundary
    private static int computePadding(int size) {
        // Rounds size plus 16 up to a multiple of 64 using decimal arithmetic. Size 100 gives
        // ceil(116 / 64) * 64 = 128, so 12 padding bytes; size 48 gives exactly 64 and no padding.
        return Decimal.toInt(Decimal.multiply(MathUtils.ceiling(Decimal.divide(Decimal.fromInt(size
                + 16), new Decimal("64")).getValue()), Decimal.fromInt(64))) - (size + 16);
    }

    /**
     * When disposing, flushes and copies to outputStream if one is attached, then closes the
     * wrappers unless leaveStreamOpen is set. Both references are cleared in every case.
     */
    private void dispose(boolean disposing) {
        if (disposing) {
            if (writer != null && outputStream != null) {
                writer.flush();
                OutputStreamUtils.copy(writer.getStream(), outputStream);
            }
            if (reader != null && !isLeaveStreamOpen()) {
                reader.close();
            }
            if (writer != null && !isLeaveStreamOpen()) {
                writer.close();
            }
        }
        reader = null;
        writer = null;
    }

    private DataReader getReader() {
        return reader;
    }

    private DataWriter getWriter() {
        return writer;
    }

    /**
     * Wraps the stream in a reader and, if it is writable, a writer, keeping any wrappers already
     * set. It then parses the header and loads both tree roots. Header problems reach the callback
     * as one combined exception. Without a callback, a tree load failure is rethrown; with one, it
     * is reported and the method returns, skipping the remaining tree and the allocator.
     */
    private void openStream(Stream stream, boolean leaveOpen) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (!stream.canRead()) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        if (reader == null) {
            reader = new DataReader(stream);
        }
        if (stream.canWrite() && writer == null) {
            writer = new DataWriter(stream);
        }
        header = readHeader();
        // Only reported when a callback exists. Without one, readHeader has already thrown on the
        // same problems.
        if (header.getErrors() != null && header.getErrors().size() > 0 && getCallback() != null) {
            errorCallback.invoke(createHeaderException(header.getErrors()));
        }
        try {
            nodeTree = new BTree(this, header.getPageRoot().getBbtRoot());
        } catch (RuntimeException e) {
            if (getCallback() == null) {
                throw e;
            }
            getCallback().invoke(createTreeException(2, e));
            return;
        }
        try {
            blockTree = new BTree(this, header.getPageRoot().getNbtRoot());
        } catch (RuntimeException e) {
            if (getCallback() == null) {
                throw e;
            }
            getCallback().invoke(createTreeException(2, e));
            return;
        }
        if (stream.canWrite()) {
            this.allocator = new PageAllocator(this);
        }
    }

    /**
     * Joins the header's error texts with " ," between them, so "a" and "b" become "a ,b". The
     * result is wrapped in a traversal exception with failure kind (0, 3, 0).
     */
    private TraversalAsposeException createHeaderException(List<String> errors) {
        String joined = StringUtils.EMPTY;
        for (int i = 0; i < header.getErrors().size(); i++) {
            joined = i == 0 ? (String) header.getErrors().get_Item(i) : StringUtils.concat(new String[]{joined, " ,", (String) header.getErrors().get_Item(i)});
        }
        TraversalFailureKind kind = new TraversalFailureKind(0, 3, 0);
        String message = StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), joined, "."});
        return new TraversalAsposeException(message, kind);
    }

    /**
     * Wraps a tree load failure in a traversal exception with failure kind (0, 2, code), keeping
     * the cause.
     */
    private TraversalAsposeException createTreeException(int code, Exception e) {
        TraversalFailureKind kind = new TraversalFailureKind(0, 2, code);
        String message = StringDecoder.decode(new byte[]{});
        return new TraversalAsposeException(message, kind, e);
    }

    /**
     * Writes the region that starts at offset 0x4200 during new-file creation. It loops 119 times
     * for version 0 and 120 times otherwise, and variant 0 ends with writeLong of 16896, which is
     * that same offset.
     */
    private void writeHeaderHead(int version) {
        writer.write((byte) 0);
        writer.write((byte) 1);
        writer.write(0);
        writer.writeInt(1);
        int count = version == 0 ? 119 : 120;
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                writer.write(4160749568L);
            } else {
                writer.writeInt(0);
            }
        }
        writer.write(new byte[12]);
        writer.write((byte) -122);
        writer.write((byte) -122);
        writer.write(0);
        writer.writeInt(0);
        if (version == 0) {
            writer.writeLong(16896L);
        } else {
            writer.write(16896L);
        }
    }

    /**
     * Writes a 496-byte page body and its trailer at the current position. Type 132 sets the first
     * two bytes to 0xFF and type 131 sets all of them, and either type lowers the header's free
     * count by 512 when a header exists. Version 1 adds four leading zero bytes. The trailer
     * repeats the type byte, writes a zero signature and the body's CRC, then the page's own start
     * position in the place block ids take elsewhere.
     */
    private void writeBlockTrailer(int type, int version) {
        long position = writer.getStream().getPosition();
        byte[] data = new byte[496];
        if (type == 132) {
            data[0] = -1;
            data[1] = -1;
            if (header != null) {
                header.getPageRoot().setAmapFree(header.getPageRoot().getAmapFree() - 512L);
            }
        }
        if (type == 131) {
            for (int i = 0; i < data.length; i++) {
                data[i] = -1;
            }
            if (header != null) {
                header.getPageRoot().setAmapFree(header.getPageRoot().getAmapFree() - 512L);
            }
        }
        if (version == 1) {
            data = MapiPropertyUtils.concat(new byte[4], data);
        }
        long crc = MapiPropertyUtils.computeHash(data);
        writer.write(data);
        writer.write((byte) type);
        writer.write((byte) type);
        writer.write(0);
        writer.write(crc);
        if (version == 0) {
            writer.writeLong(position);
        } else {
            writer.write(position);
        }
    }

    /**
     * Writes the root fields in the order readRoot reads them, with fixed values for a new file.
     * The file end of 271360 gives PageAllocator exactly one bitmap region: (271360 - 17408) /
     * 253952 = 1.
     */
    private void writeRoot(int version) {
        writer.writeInt(0);
        if (version == 0) {
            writer.writeLong(271360L);
            writer.writeLong(17408L);
            writer.writeLong(252928L);
            writer.writeLong(0L);
            writer.write(Decimal.fromInt(0).getValue());
            writer.write(Decimal.fromInt(0).getValue());
        } else {
            writer.write(271360L);
            writer.write(17408L);
            writer.write(241536L);
            writer.write(0L);
            writer.writeLong(0L);
            writer.writeLong(0L);
        }
        // This byte lands where readRoot reads amapValid, so a new file starts in state 2, the
        // same value writePageData sets.
        writer.write((byte) 2);
        writer.write((byte) 0);
        writer.write(0);
    }

    /**
     * Writes the file header from offset 0. It starts with the magic, a zero placeholder for the
     * partial CRC that writeHeader fills in later, the client magic, a version of 23 for variant 0
     * or 15 otherwise, the client version and two platform bytes. The id and unique fields follow,
     * then 32 node counters, the root and the trailing fields.
     */
    private void writeFileHeader(int version) {
        if (writer.getStream().getPosition() != 0L) {
            writer.seek(0, 0);
        }
        writer.writeInt(1313096225);
        writer.writeInt(0);
        writer.write(19795);
        writer.write(version == 0 ? 23 : 15);
        writer.write(19);
        writer.write((byte) 1);
        writer.write((byte) 1);
        writer.writeLong(0L);
        if (version == 0) {
            writer.writeLong(4294967300L);
            writer.writeLong(2L);
        } else {
            writer.write(4L);
            writer.write(2L);
        }
        writer.writeInt(0);
        // Node counters start at 1024, except index 3 (16384), index 4 (65536) and index 8
        // (32768).
        for (int i = 0; i < 32; i++) {
            switch (i) {
                case 3:
                    writer.writeInt(16384);
                    break;
                case 4:
                    writer.writeInt(65536);
                    break;
                case 8:
                    writer.writeInt(32768);
                    break;
                default:
                    writer.writeInt(1024);
                    break;
            }
        }
        if (version == 0) {
            writer.writeInt(0L);
        }
        writeRoot(version);
        if (version == 0) {
            writer.writeInt(0);
        }
        for (int i = 0; i < 64; i++) {
            writer.write(4294967295L);
        }
        writer.write((byte) -128);
        writer.write((byte) 1);
        writer.write(0);
        if (version == 0) {
            writer.writeLong(4L);
            writer.writeInt(0);
        } else {
            writer.writeInt(0L);
            writer.writeInt(0);
        }
        for (int i = 0; i < 9; i++) {
            writer.writeInt(0);
        }
    }

    /**
     * Parses the header field by field from the current position. The variant reported once the
     * version is set decides between 64-bit fields and 32-bit fields, which also come in a
     * different order. A failed validation or a zero file end throws when there is no callback;
     * with one, a message is added to the header's error list and parsing goes on.
     */
    private PstHeader readHeader() {
        PstHeader result = new PstHeader(this.errorCallback == null);
        result.setMagic(reader.readUInt32());
        result.setPartialCrc(reader.readUInt32());
        result.setClientMagic(reader.readUInt16());
        result.setVersionNumber(reader.readUInt16());
        result.setClientVersion(reader.readUInt16());
        result.setPlatformCreate(reader.readByte());
        result.setPlatformAccess(reader.readByte());
        reader.readUInt32();
        reader.readUInt32();
        if (result.getVariant() == 0) {
            result.setUnusedBid(reader.readUInt64());
        } else {
            result.setNextBid(reader.readUInt32());
        }
        result.setNextPageBid(result.getVariant() == 0 ? reader.readUInt64() : reader.readUInt32() & 0xffffffffL);
        result.setUnique(reader.readUInt32());
        // Exactly 32 counters are read, which limits the node types that incrementNodeCounter and
        // newNodeId accept.
        result.setNodeCounters(new long[32]);
        for (int i = 0; i < 32; i++) {
            result.getNodeCounters()[i] = reader.readUInt32();
        }
        if (result.getVariant() == 0) {
            reader.readUInt64();
            result.setRoot(readRoot(result.getVariant()));
            result.setAlign(reader.readUInt32());
            reader.readBytes(128);
            reader.readBytes(128);
            result.setSentinel(reader.readByte());
            result.setCryptMethod(reader.readByte() & 0xff);
            reader.readUInt16();
            result.setNextBid(reader.readUInt64());
            result.setFullCrc(reader.readUInt32());
            reader.readBytes(3);
            reader.readByte();
            reader.readBytes(32);
        } else {
            result.setRoot(readRoot(result.getVariant()));
            reader.readBytes(128);
            reader.readBytes(128);
            result.setSentinel(reader.readByte());
            result.setCryptMethod(reader.readByte() & 0xff);
            reader.readUInt16();
            reader.readUInt16();
            reader.readBytes(8);
            reader.readUInt32();
            reader.readBytes(3);
            reader.readByte();
            reader.readBytes(32);
        }
        // validate may move the stream, so the position after the parsed fields is saved and
        // restored afterwards.
        long position = reader.getStream().getPosition();
        if (!result.validate(reader)) {
            if (this.errorCallback == null) {
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            if (result.getErrors() != null) {
                result.getErrors().add(StringDecoder.decode(new byte[]{}));
            }
        }
        reader.getStream().seek(position, 0);
        if (result.getPageRoot().getFileEof() == 0L) {
            if (this.errorCallback == null) {
                throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
            }
            if (result.getErrors() != null) {
                result.getErrors().add(StringDecoder.decode(new byte[]{}));
            }
        }
        return result;
    }

    /**
     * Reads the root fields and records the stream positions of the free-space count and the
     * amapValid byte, so later writes can overwrite just those fields. 32-bit values are widened
     * without sign, except the two tree offsets, which are read as signed.
     */
    private HeaderRoot readRoot(int variant) {
        HeaderRoot root = new HeaderRoot();
        reader.readUInt32();
        root.setFileEof(variant == 0 ? reader.readUInt64() : reader.readUInt32() & 0xffffffffL);
        root.setAmapLast(variant == 0 ? reader.readUInt64() : reader.readUInt32() & 0xffffffffL);
        root.setAmapFreeOffset(reader.getStream().getPosition());
        root.setAmapFree(variant == 0 ? reader.readUInt64() : reader.readUInt32() & 0xffffffffL);
        root.setPmapFree(variant == 0 ? reader.readUInt64() : reader.readUInt32() & 0xffffffffL);
        long nbtBid = variant == 0 ? reader.readUInt64() : reader.readUInt32() & 0xffffffffL;
        long nbtOffset = variant == 0 ? reader.readInt64() : reader.readInt32();
        root.setNbtRoot(new BlockRef(nbtBid, nbtOffset, variant));
        long bbtBid = variant == 0 ? reader.readUInt64() : reader.readUInt32() & 0xffffffffL;
        long bbtOffset = variant == 0 ? reader.readInt64() : reader.readInt32();
        root.setBbtRoot(new BlockRef(bbtBid, bbtOffset, variant));
        root.setAmapValidOffset(reader.getStream().getPosition());
        root.setAmapValid(reader.readByte() & 0xff);
        reader.readByte();
        reader.readUInt16();
        return root;
    }

    /**
     * Reads a page trailer from the current position: the type byte, one ignored byte and a 16-bit
     * signature, then the CRC and the block id, in that order for variant 0 and the other way
     * round for variant 1.
     */
    private PropertyValue readPropertyValue() {
        PropertyValue trailer = new PropertyValue();
        trailer.setType(reader.readByte() & 0xff);
        reader.readByte();
        trailer.setSignature(reader.readUInt16());
        if (header.getVariant() == 0) {
            trailer.setCrc(reader.readUInt32());
            trailer.setBlockId(new BlockId(reader.readUInt64()));
        } else {
            trailer.setBlockId(new BlockId(reader.readUInt32()));
            trailer.setCrc(reader.readUInt32());
        }
        return trailer;
    }

    /**
     * Reads a data block trailer: a 16-bit size and a 16-bit signature, then the CRC and the block
     * id in the variant's order.
     */
    private BlockTrailer readBlockTrailer() {
        int size = reader.readUInt16();
        int signature = reader.readUInt16();
        long crc;
        BlockId bid;
        if (header.getVariant() == 0) {
            crc = reader.readUInt32();
            bid = new BlockId(reader.readUInt64());
        } else {
            bid = new BlockId(reader.readUInt32());
            crc = reader.readUInt32();
        }
        return new BlockTrailer(size, signature, crc, bid);
    }

    /**
     * Reads a raw data block at the current position, decrypts it with the header's method, skips
     * its padding and reads its trailer. The padding rounds size plus trailer (16 bytes for
     * variant 0, 12 otherwise) up to 64, so 100 bytes in variant 0 give 116 and 12 padding bytes.
     * What the cache stores and what a cache hit returns both come from copy().
     */
    private RawDataBlock readRawBlock(BlockHeader record) {
        BlockRecordBase cached = objectCache.get(record.getBlockRef().getBlockId().getRawValue());
        if (cached != null) {
            return ((RawDataBlock) cached).copy();
        }
        byte[] data = reader.readBytes(record.getSize() & 0xffff);
        if (header.getCryptMethod() == 1) {
            MapiPropertyUtils.substituteBytes(data, false);
        } else if (header.getCryptMethod() == 2) {
            MapiPropertyUtils.encryptBytes(data, record.getBlockRef().getBlockId().getValue() & 0xffffffffL);
        }
        int trailerSize = getFormatVersion() == 0 ? 16 : 12;
        int padding = ((record.getSize() & 0xffff) + trailerSize) % 64 != 0
                ? (((record.getSize() & 0xffff) + trailerSize) / 64 + 1) * 64 - ((record.getSize() & 0xffff) + trailerSize) : 0;
        reader.readBytes(padding);
        BlockTrailer trailer = readBlockTrailer();
        RawDataBlock block = new RawDataBlock(data, padding, trailer);
        objectCache.put(Long.valueOf(record.getBlockRef().getBlockId().getRawValue()), block.copy());
        return block;
    }

    /**
     * Inflates into a buffer of exactly size bytes with a single read call and returns that
     * buffer. Both streams are disposed even when inflating fails.
     */
    private byte[] decompress(byte[] data, int size) {
        MemoryStream stream = new MemoryStream(data);
        byte[] result;
        try {
            DeflateStream inflater = new DeflateStream(stream, 1, true);
            try {
                byte[] buffer = new byte[size];
                inflater.read(buffer, 0, buffer.length);
                result = buffer;
            } finally {
                inflater.dispose();
            }
        } finally {
            stream.dispose();
        }
        return result;
    }

    /**
     * The node must have a record; the block named by its data id is parsed.
     */
    private BlockRecordBase getNodeBlock(PackedKey nodeId) {
        return getBlock(findBlockEntry(nodeId).getDataBid());
    }

    /**
     * Parses a type-1 level-1 block from bytes already read: a 16-bit count at 2, a 32-bit total
     * size at 4, then ids from offset 8, each 8 bytes for variant 0 or 4 for variant 1. The count
     * is checked against the buffer first. Padding and trailer are then read from the stream, and
     * the parsed block is cached by raw id and returned as that same instance.
     */
    private BlockTree readXBlock(BlockHeader record, byte[] data) {
        BlockRecordBase cached = objectCache.get(record.getBlockRef().getBlockId().getRawValue());
        if (cached != null) {
            return (BlockTree) cached;
        }
        BlockTree block = new BlockTree();
        block.setEntryCount(BitConverter.toUInt16(data, 2));
        block.setTotalSize(BitConverter.toUInt32(data, 4));
        checkEntryBounds(data, 8, block.getEntryCount(), header.getVariant() == 0 ? 8 : 4);
        BlockId[] ids = new BlockId[block.getEntryCount()];
        if (header.getVariant() == 0) {
            for (int i = 0; i < ids.length; i++) {
                ids[i] = new BlockId(BitConverter.toUInt64(data, 8 + i * 8));
            }
        } else if (header.getVariant() == 1) {
            for (int i = 0; i < ids.length; i++) {
                ids[i] = new BlockId(BitConverter.toUInt32(data, 8 + i * 4));
            }
        }
        block.getBlockIds().addRange(Array.toGenericList(ids));
        block.setPadding(computeBlockPadding(record));
        reader.readBytes(block.getPadding());
        block.setTrailer(readBlockTrailer());
        objectCache.put(Long.valueOf(record.getBlockRef().getBlockId().getRawValue()), block);
        return block;
    }

    /**
     * Parses type-1 level-2 blocks with the same layout, checks and caching as readXBlock.
     */
    private ChunkedBlock readXXBlock(BlockHeader record, byte[] data) {
        BlockRecordBase cached = objectCache.get(record.getBlockRef().getBlockId().getRawValue());
        if (cached != null) {
            return (ChunkedBlock) cached;
        }
        ChunkedBlock block = new ChunkedBlock();
        block.setEntryCount(BitConverter.toUInt16(data, 2));
        block.setTotalSize(BitConverter.toUInt32(data, 4));
        checkEntryBounds(data, 8, block.getEntryCount(), header.getVariant() == 0 ? 8 : 4);
        BlockId[] ids = new BlockId[block.getEntryCount()];
        if (header.getVariant() == 0) {
            for (int i = 0; i < ids.length; i++) {
                ids[i] = new BlockId(BitConverter.toUInt64(data, 8 + i * 8));
            }
        } else if (header.getVariant() == 1) {
            for (int i = 0; i < ids.length; i++) {
                ids[i] = new BlockId(BitConverter.toUInt32(data, 8 + i * 4));
            }
        }
        block.getBlockIds().addRange(Array.toGenericList(ids));
        block.setPadding(computeBlockPadding(record));
        reader.readBytes(block.getPadding());
        block.setTrailer(readBlockTrailer());
        objectCache.put(Long.valueOf(record.getBlockRef().getBlockId().getRawValue()), block);
        return block;
    }

    /**
     * Plain headers pad size plus trailer (16 or 12 bytes) up to 64. Extended headers pad size
     * plus 24 up to 512, so size 1001 gives 1025 and needs 3 * 512 - 1025 = 511 bytes, while size
     * 1000 needs none.
     */
    private int computeBlockPadding(BlockHeader record) {
        if ((ExtendedBlockHeader) Operators.as(record, ExtendedBlockHeader.class) == null) {
            int trailerSize = getFormatVersion() == 0 ? 16 : 12;
            if (((record.getSize() & 0xffff) + trailerSize) % 64 != 0) {
                return (((record.getSize() & 0xffff) + trailerSize) / 64 + 1) * 64 - ((record.getSize() & 0xffff) + trailerSize);
            }
        } else if (((record.getSize() & 0xffff) + 16 + 8) % 512 != 0) {
            return (((record.getSize() & 0xffff) + 16 + 8) / 512 + 1) * 512 - ((record.getSize() & 0xffff) + 16 + 8);
        }
        return 0;
    }

    /**
     * Rejects a negative count, or entries that would end past the buffer. The product is computed
     * as a long so a huge count cannot wrap; 10 entries of 8 bytes from offset 8 need 88 bytes.
     */
    private static void checkEntryBounds(byte[] data, int offset, int count, int entrySize) {
        if (count < 0 || offset + (long) count * entrySize > data.length) {
            throw new FileCorruptedException("Block entry count exceeds the block data.");
        }
    }

    /**
     * Parses a type-2 level-0 block of subnode entries. Variant 0 entries are 24 bytes, with node
     * id, data id and subnode id at 8, 16 and 24 past the entry start; variant 1 entries are 12
     * bytes, with fields at 4, 8 and 12. Bounds are checked before parsing, padding and trailer
     * come from the stream, and the block is cached by raw id.
     */
    private EntryBlock readSubnodeLeafBlock(BlockHeader record, byte[] data) {
        BlockRecordBase cached = objectCache.get(record.getBlockRef().getBlockId().getRawValue());
        if (cached != null) {
            return (EntryBlock) cached;
        }
        EntryBlock block = new EntryBlock();
        block.setEntryCount(BitConverter.toUInt16(data, 2));
        if (header.getVariant() == 0) {
            checkEntryBounds(data, 8, block.getEntryCount(), 24);
        } else if (header.getVariant() == 1) {
            checkEntryBounds(data, 4, block.getEntryCount(), 12);
        }
        if (header.getVariant() == 0) {
            for (int i = 0; i < block.getEntryCount(); i++) {
                int offset = i * 24;
                long nodeId = BitConverter.toUInt32(data, offset + 8);
                long dataBid = BitConverter.toUInt64(data, offset + 16);
                long subBid = BitConverter.toUInt64(data, offset + 24);
                block.addEntry(new SubnodeEntry(nodeId, dataBid, subBid, 0));
            }
        } else if (header.getVariant() == 1) {
            for (int i = 0; i < block.getEntryCount(); i++) {
                int offset = i * 12;
                long nodeId = BitConverter.toUInt32(data, offset + 4);
                long dataBid = BitConverter.toUInt32(data, offset + 8);
                long subBid = BitConverter.toUInt32(data, offset + 12);
                block.addEntry(new SubnodeEntry(nodeId, dataBid, subBid, 1));
            }
        }
        block.setPadding(computeBlockPadding(record));
        reader.readBytes(block.getPadding());
        block.setTrailer(readBlockTrailer());
        objectCache.put(Long.valueOf(record.getBlockRef().getBlockId().getRawValue()), block);
        return block;
    }

    /**
     * Parses a type-2 level-1 block of index records, each a node id and a child block id. Records
     * are 16 bytes from offset 8 for variant 0, or 8 bytes from offset 4 for variant 1.
     */
    private RecordIndexBlock readSubnodeIndexBlock(BlockHeader record, byte[] data) {
        BlockRecordBase cached = objectCache.get(record.getBlockRef().getBlockId().getRawValue());
        if (cached != null) {
            return (RecordIndexBlock) cached;
        }
        RecordIndexBlock block = new RecordIndexBlock();
        block.setEntryCount(BitConverter.toUInt16(data, 2));
        if (header.getVariant() == 0) {
            checkEntryBounds(data, 8, block.getEntryCount(), 16);
        } else {
            checkEntryBounds(data, 4, block.getEntryCount(), 8);
        }
        for (int i = 0; i < block.getEntryCount(); i++) {
            long nodeId;
            long bid;
            if (header.getVariant() == 0) {
                int offset = i * 16;
                nodeId = BitConverter.toUInt32(data, offset + 8);
                bid = BitConverter.toUInt64(data, offset + 16);
            } else {
                int offset = i * 8;
                nodeId = BitConverter.toUInt32(data, offset + 4);
                bid = BitConverter.toUInt32(data, offset + 8);
            }
            block.addEntry(new IndexRecord(nodeId, bid, header.getVariant()));
        }
        block.setPadding(computeBlockPadding(record));
        reader.readBytes(block.getPadding());
        block.setTrailer(readBlockTrailer());
        objectCache.put(Long.valueOf(record.getBlockRef().getBlockId().getRawValue()), block);
        return block;
    }

    /**
     * Block ids are written with writeLong for variant 0 and with the writer's plain overload for
     * variant 1.
     */
    private void writePointer(long value) {
        if (header.getVariant() == 0) {
            writer.writeLong(value);
        } else {
            writer.write(value);
        }
    }

    /**
     * Bitmap trailers store their own offset with writeInt, narrowed to int for variant 1.
     */
    private void writeOffset(long offset) {
        if (header.getVariant() == 0) {
            writer.writeInt(offset);
        } else {
            writer.writeInt((int) offset);
        }
    }

    /**
     * Writes a root reference as the block id and then the offset, in the order readRoot reads
     * them.
     */
    private void writeBlockRefValue(BlockRef ref) {
        if (header.getVariant() == 0) {
            writer.writeLong(ref.getBlockId().getValue());
            writer.writeInt(ref.getOffset());
        } else {
            writer.writeInt((int) ref.getBlockId().getValue());
            writer.writeInt((int) ref.getOffset());
        }
    }

    /**
     * Block ids step by 4, so the plus-2 ids from writeBlockRecord fall between two consecutive
     * counter values.
     */
    private void advanceBlockCounter() {
        header.setNextBid(header.getNextBid() + 4L);
    }

    /**
     * Reads a leaf block described by an extended header, inflating it when the stored size is
     * smaller than the uncompressed size. The padding rounds size plus 24 up to 512. Unlike
     * readRawBlock, it neither decrypts nor uses the cache.
     */
    private RawDataBlock readCompressedBlock(ExtendedBlockHeader record) {
        byte[] data = reader.readBytes(record.getSize() & 0xffff);
        int trailerSize = 16;
        byte[] content = record.getSize() < record.getUncompressedSize() ? decompress(data, record.getUncompressedSize() & 0xffff) : data;
        int padding = ((record.getSize() & 0xffff) + trailerSize + 8) % 512 != 0
                ? (((record.getSize() & 0xffff) + trailerSize + 8) / 512 + 1) * 512 - ((record.getSize() & 0xffff) + trailerSize + 8) : 0;
        reader.readBytes(padding);
        BlockTrailer trailer = readBlockTrailer();
        return new RawDataBlock(content, padding, trailer);
    }

    /**
     * Seeks to the block and picks a parser. Blocks whose id is not internal are leaf data, read
     * raw or compressed. Internal blocks are read, inflated if needed, and dispatched on their
     * first two bytes: type 1 with level 1 or 2, or type 2 with level 0 or 1; any other pair
     * returns null. The structured parsers read padding and trailer next, so the stream must still
     * sit right after the data bytes.
     */
    private BlockRecordBase readBlockRecord(BlockHeader record) {
        reader.getStream().seek(record.getBlockRef().getOffset(), 0);
        ExtendedBlockHeader extended = Operators.as(record, ExtendedBlockHeader.class);
        byte[] data;
        if (extended != null) {
            if (!record.getBlockRef().getBlockId().isInternal()) {
                return readCompressedBlock(extended);
            }
            byte[] raw = reader.readBytes(record.getSize() & 0xffff);
            data = extended.getSize() < extended.getUncompressedSize() ? decompress(raw, extended.getUncompressedSize() & 0xffff) : raw;
        } else {
            if (!record.getBlockRef().getBlockId().isInternal()) {
                return readRawBlock(record);
            }
            data = reader.readBytes(record.getSize() & 0xffff);
        }
        byte blockType = data[0];
        byte level = data[1];
        if (blockType == 1) {
            if (level == 1) {
                return readXBlock(record, data);
            }
            if (level == 2) {
                return readXXBlock(record, data);
            }
        } else if (blockType == 2) {
            if (level == 0) {
                return readSubnodeLeafBlock(record, data);
            }
            if (level == 1) {
                return readSubnodeIndexBlock(record, data);
            }
        }
        return null;
    }

    /**
     * Removes a block header and publishes the new root at once.
     */
    private void removeFromNodeTree(long key) {
        nodeTree.removeEntry(key);
        nodeTree.flushPending();
    }

    private void removeFromBlockTree(long key) {
        blockTree.removeEntry(key);
        blockTree.flushPending();
    }

    /**
     * The changed count is written back through replaceEntry, copy-on-write like any other entry
     * change.
     */
    private void incrementRecordRef(BlockHeader record) {
        record.setRefCount(record.getRefCount() + 1);
        updateRecord(record);
    }

    private void decrementRecordRef(BlockHeader record) {
        record.setRefCount(record.getRefCount() - 1);
        updateRecord(record);
    }

    private void updateRecord(BlockHeader record) {
        nodeTree.replaceEntry(record);
        nodeTree.flushPending();
    }

    /**
     * Inserts one node record through rewriteEntries and flushes.
     */
    private void addToBlockTree(BlockRecord record) {
        IGenericList<TreeEntry> list = new List<TreeEntry>();
        list.addItem(record);
        blockTree.rewriteEntries(list);
        blockTree.flushPending();
    }

    /**
     * Releases the data block and, when present, the subnode block. A data id with no header
     * record makes getBlock throw.
     */
    private void releaseBlocks(BlockId dataBid, BlockId subBid) {
        getBlock(dataBid).release(this);
        if (!subBid.isEmpty()) {
            getBlock(subBid).release(this);
        }
    }

    /**
     * Flat lists built by scanBlocks and searched linearly; when a key appears more than once, the
     * first match wins.
     */
    private static class NdbIndex {
        private List<BlockRecord> nodes;
        private List<BlockHeader> records;

        public final List<BlockRecord> getNodes() {
            return nodes;
        }

        public final void setNodes(List<BlockRecord> value) {
            nodes = value;
        }

        public final List<BlockHeader> getRecords() {
            return records;
        }

        public final void setRecords(List<BlockHeader> value) {
            records = value;
        }

        /**
         * Compares the full node key, unlike the tree leaf search, which compares only the low 32
         * bits.
         */
        public final BlockRecord findNode(PackedKey key) {
            for (BlockRecord record : getNodes()) {
                if (record.getNodeId().getKey() == key.getKey()) {
                    return record;
                }
            }
            return null;
        }

        /**
         * Compares block id values; findNodeRecord passes a normalized id.
         */
        final BlockHeader findRecord(BlockId bid) {
            for (BlockHeader record : getRecords()) {
                if (record.getBlockRef().getBlockId().getValue() == bid.getValue()) {
                    return record;
                }
            }
            return null;
        }
    }

    /**
     * Copy-on-write B-tree over fixed-size pages. Every change rewrites the touched leaf and each
     * ancestor to newly allocated pages, queues the old offsets in pendingFree and moves rootBref.
     * flushPending then frees those offsets and stores the root in the header field chosen by the
     * root page's type.
     */
    private static class BTree {
        private final DataReader reader;
        private final DataWriter writer;
        private final NdbDoer owner;
        /**
         * Offsets of pages replaced by the current change; flushPending frees each one as 512
         * bytes.
         */
        private final List<Long> pendingFree = new List<Long>();
        private BTreePage rootPage;
        private BlockRef rootBref;
        /**
         * Replaced by a new empty cache on every write, so no entry from before the change
         * survives.
         */
        private LruCache<Long, TreeEntry> entryCache;
        /**
         * Keyed by page offset. writePage evicts whatever is cached at an offset it is about to
         * reuse.
         */
        private final LruCache<Long, BTreePage> pageCache;
        /**
         * Last stream length getPage saw; it is refreshed only when an offset goes past it.
         */
        private long knownLength;

        public abstract static class TraverseLeafEntriesCallback extends MulticastDelegate {
            public abstract void invoke(TreeEntry entry);

            /**
             * Runs invoke asynchronously through AsyncInvoker; each call is paired with endInvoke.
             */
            public final IAsyncResult beginInvoke(TreeEntry entry, AsyncCallback callback, Object state) {
                return AsyncInvoker.beginInvoke(new AsyncTask(this, callback, state) {
                    @Override
                    public void run() {
                        TraverseLeafEntriesCallback.this.invoke(entry);
                    }
                });
            }

            public final void endInvoke(IAsyncResult result) {
                AsyncInvoker.endInvoke(this, result);
            }
        }

        /**
         * Builds a new tree. createRoot runs before the caches are created, so its getPage and
         * writePage calls see a null page cache.
         */
        public BTree(NdbDoer doer, int type) {
            owner = doer;
            reader = doer.getReader();
            writer = doer.getWriter();
            createRoot(type);
            entryCache = new LruCache<Long, TreeEntry>();
            pageCache = new LruCache<Long, BTreePage>();
        }

        /**
         * Loads an existing tree from its root reference. The page cache is still null when the
         * root page is read, so the root page is not cached. Capacity uses the same formula as
         * NdbDoer.
         */
        public BTree(NdbDoer doer, BlockRef rootLink) {
            owner = doer;
            reader = doer.getReader();
            writer = doer.getWriter();
            rootBref = rootLink;
            rootPage = getPage(rootLink);
            int cached = 10 + (int) (owner.header.getPageRoot().getFileEof() / 10000000000L);
            entryCache = new LruCache<Long, TreeEntry>(cached);
            pageCache = new LruCache<Long, BTreePage>(cached);
        }

        /**
         * Checks the entry cache, then searches down from the root. A found entry is cached
         * through copy(), while the caller gets the object from the page.
         */
        public final TreeEntry findEntry(long key) {
            TreeEntry entry = null;
            if (entryCache != null) {
                entry = entryCache.get(key);
            }
            if (entry == null) {
                entry = findLeafEntry(rootPage, key);
                if (entryCache != null) {
                    entryCache.put(Long.valueOf(key), entry == null ? null : entry.copy());
                }
            }
            return entry;
        }

        /**
         * Removal exists only for the narrow layout; version 36 throws.
         */
        public final void removeEntry(long key) {
            if (owner.header.getVersion() == 36) {
                throw new NotImplementedException();
            }
            removeEntryFromPath(findPath(key), key);
        }

        /**
         * Inserts entries and rewrites pages up the tree. For each entry the path is found, and at
         * the leaf, entries go in while they fit and belong to the same path. An overflowing page
         * splits into halves, and the right half's first key goes up as a new link. Once a level
         * fits, the levels above only point their link at the rewritten child, and the root moves
         * to the last page written.
         */
        final void rewriteEntries(IGenericList<TreeEntry> entries) {
            entryCache = new LruCache<Long, TreeEntry>();
            if (owner.header.getVersion() == 36) {
                throw new NotImplementedException();
            }
            // Pages created by a split take the root page's type.
            int nodeType = rootPage.getTrailer().getType();
            for (int i = 0; i < entries.size(); i++) {
                BTreePage[] pages = findPath(entries.get_Item(i).getKey());
                boolean fits = false;
                BlockRef newRef = null;
                BlockRef splitRef = null;
                BlockId oldPageId = BlockId.empty();
                BTreeLink splitLink = null;
                for (byte level = 0; (level & 0xff) < pages.length; level++) {
                    BTreePage page = pages[level];
                    // fits means a lower level has absorbed the change, so this page only needs
                    // its link to the rewritten child updated.
                    if (fits) {
                        // Interior page that must point to the rewritten child page
                        int count = page.getEntryCount() & 0xff;
                        for (int j = 0; j < count; j++) {
                            BTreeLink link = (BTreeLink) page.getEntries().get_Item(j);
                            if (link.getChild().getBlockId().getRawValue() == oldPageId.getRawValue()) {
                                link.setChild(newRef);
                                break;
                            }
                        }
                        newRef = writePage(page);
                        pendingFree.addItem(page.getBlockRef().getOffset());
                    } else {
                        // After a split below, the left half replaces the old child link here, and
                        // the right half's link is inserted next.
                        if (splitRef != null) {
                            int count = page.getEntryCount() & 0xff;
                            for (int j = 0; j < count; j++) {
                                BTreeLink link = (BTreeLink) page.getEntries().get_Item(j);
                                if (link.getChild().getBlockId().getRawValue() == oldPageId.getRawValue()) {
                                    link.setChild(newRef);
                                    break;
                                }
                            }
                        }
                        if ((level & 0xff) == 0) {
                            // insert as many entries into the leaf as fit on the same path
                            do {
                                // i moves past each inserted entry. The loop stops on overflow, at
                                // the end of the list, or at an entry whose path leaves these
                                // pages.
                                fits = insertEntry(page, entries.get_Item(i));
                                i++;
                            } while (fits && i < entries.size() && isPathValid(entries.get_Item(i).getKey(), pages));
                            // Steps back once so that the outer loop's increment lands on the
                            // first entry not yet inserted.
                            i--;
                        } else {
                            // An interior page receives the link to the right half of the child
                            // split just below it.
                            fits = insertEntry(page, splitLink);
                        }
                        if (fits) {
                            newRef = writePage(page);
                            pendingFree.addItem(page.getBlockRef().getOffset());
                        } else {
                            // Split the page into two halves
                            BTreePage leftPage = new BTreePage(nodeType, level, owner.getFormatVersion());
                            BTreePage rightPage = new BTreePage(nodeType, level, owner.getFormatVersion());
                            int count = page.getEntryCount() & 0xff;
                            for (int j = 0; j < count; j++) {
                                // A page of 16 entries splits 8 and 8; with an odd count, the
                                // right half gets the extra entry.
                                if (j < count / 2) {
                                    leftPage.getEntries().addItem(page.getEntries().get_Item(j));
                                } else {
                                    rightPage.getEntries().addItem(page.getEntries().get_Item(j));
                                }
                            }
                            newRef = writePage(leftPage);
                            pendingFree.addItem(page.getBlockRef().getOffset());
                            splitRef = writePage(rightPage);
                            splitLink = new BTreeLink(rightPage.getEntries().get_Item(0).getKey(), splitRef);
                            // A split root gets a new root above it
                            if ((level & 0xff) != 0 && (level & 0xff) == (byte) (pages.length - 1)) {
                                BTreePage newRoot = new BTreePage(nodeType, (byte) ((level & 0xff) + 1), owner.getFormatVersion());
                                newRoot.getEntries().addItem(new BTreeLink(page.getEntries().get_Item(0).getKey(), newRef));
                                newRoot.getEntries().addItem(splitLink);
                                newRef = writePage(newRoot);
                            }
                        }
                    }
                    // Kept so that the parent can find the link that pointed at this page.
                    oldPageId = page.getTrailer().getBlockId();
                }
                // rootBref moves after each entry, but the header only sees it in flushPending.
                rootBref = newRef;
                rootPage = getPage(rootBref);
            }
        }

        /**
         * Replaces the leaf entry that has the same key; if the key is absent, the leaf is still
         * rewritten unchanged. The leaf and each ancestor are written to new pages from the bottom
         * up, each parent's link is pointed at the new child, and the old offsets are queued.
         */
        public final void replaceEntry(TreeEntry entry) {
            if (entryCache != null) {
                entryCache = new LruCache<Long, TreeEntry>();
            }
            BTreePage[] pages = findPath(entry.getKey());
            BTreePage leaf = pages[0];
            for (int j = 0; j < (leaf.getEntryCount() & 0xff); j++) {
                if (leaf.getEntries().get_Item(j).getKey() == entry.getKey()) {
                    leaf.getEntries().set_Item(j, entry);
                    break;
                }
            }
            BlockId oldPageId = leaf.getBlockRef().getBlockId();
            // Write page to a new location
            BlockRef newRef = writePage(leaf);
            pendingFree.addItem(leaf.getBlockRef().getOffset());
            // Iterate all levels from leaf to root
            for (byte level = 1; (level & 0xff) < pages.length; level++) {
                BTreePage page = pages[level];
                for (int j = 0; j < (page.getEntryCount() & 0xff); j++) {
                    if (((BTreeLink) page.getEntries().get_Item(j)).getChild().getBlockId().getRawValue() == oldPageId.getRawValue()) {
                        ((BTreeLink) page.getEntries().get_Item(j)).setChild(newRef);
                        break;
                    }
                }
                oldPageId = page.getBlockRef().getBlockId();
                newRef = writePage(page);
                pendingFree.addItem(page.getBlockRef().getOffset());
            }
            // The header root is not updated here; saveNodeEntry and updateRecord call
            // flushPending right after.
            rootBref = newRef;
            rootPage = getPage(rootBref);
        }

        /**
         * Frees every queued page offset as 512 bytes, clears the queue and writes the current
         * root into the header.
         */
        public final void flushPending() {
            Iterator iterator = pendingFree.iterator();
            while (iterator.hasNext()) {
                long offset = (Long) iterator.next();
                owner.allocator.free(512, offset);
            }
            pendingFree.clear();
            updateRoot(rootBref);
        }

        /**
         * Collects, from the whole tree, the ids of the given node type whose parent matches; a
         * null parent matches all.
         */
        public final List<PackedKey> findNodeIdList(PackedKey parentId, short nodeType) {
            List<PackedKey> list = new List<PackedKey>();
            collectNodes(rootPage, parentId, nodeType, list);
            return list;
        }

        /**
         * Picks the link whose key equals the target, or else the one with the greatest key below
         * it. With keys 4, 100 and 300, key 150 picks 100, and key 2 finds nothing and gives null.
         */
        private static BTreeLink findChildRef(BTreePage page, long key) {
            BTreeLink result = null;
            Iterator iterator = page.getEntries().iterator();
            while (iterator.hasNext()) {
                BTreeLink link = (BTreeLink) (TreeEntry) iterator.next();
                if (link.getKey() == key) {
                    result = link;
                    break;
                }
                if (link.getKey() < key && (result == null || link.getKey() > result.getKey())) {
                    result = link;
                }
            }
            return result;
        }

        // Inserts the entry in key order and reports whether the page still fits
        private boolean insertEntry(BTreePage page, TreeEntry entry) {
            boolean added = false;
            for (int i = 0; i < (page.getEntryCount() & 0xff); i++) {
                if (page.getEntries().get_Item(i).getKey() > entry.getKey()) {
                    added = true;
                    page.getEntries().insertItem(i, entry);
                    break;
                }
            }
            if (!added) {
                page.getEntries().addItem(entry);
            }
            return (page.getEntryCount() & 0xff) <= (page.getMaxEntries() & 0xff);
        }

        /**
         * Walks from the root down, checking that at each level the chosen link points, by offset,
         * at the page held for the level below. Any mismatch means the key belongs to another
         * leaf.
         */
        private boolean isPathValid(long childKey, BTreePage[] pages) {
            for (int i = pages.length - 1; i > 0; i--) {
                BTreeLink check = findChildRef(pages[i], childKey);
                if (check == null || check.getChild().getOffset() != pages[i - 1].getBlockRef().getOffset()) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Writes an empty leaf, then a level-1 root with one link to it, keyed 4 for type 128 or
         * 33 otherwise, and publishes the root immediately.
         */
        private void createRoot(int type) {
            BlockRef leafRef = writePage(new BTreePage(type, (byte) 0, owner.getFormatVersion()));
            BTreePage root = new BTreePage(type, (byte) 1, owner.getFormatVersion());
            root.getEntries().addItem(new BTreeLink(type == 128 ? 4L : 33L, leafRef));
            rootBref = writePage(root);
            rootPage = getPage(rootBref);
            updateRoot(rootBref);
        }

        /**
         * Moves the next page id on to the following even number: 7 becomes 8, and 8 goes through
         * 9 to 10.
         */
        private void bumpVersion() {
            do {
                owner.header.setNextPageBid(owner.header.getNextPageBid() + 1L);
            } while (owner.header.getNextPageBid() != (owner.header.getNextPageBid() & ~1L));
        }

        /**
         * Reads a wide-layout page: 4072 bytes for the CRC, then again field by field from the
         * start. That is a 4056-byte entry area, a 16-bit count and maximum, a size byte and a
         * level byte, and 10 skipped bytes before the trailer. Without a callback, a mismatch in
         * count, maximum, entry size, CRC or signature throws, and the maximum must be 169 or 126.
         */
        private BTreePage readPage(BlockRef ref) {
            if (ref.getOffset() > this.reader.getStream().getLength()) {
                throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
            }
            int RECORD_DATA_SIZE = 4056;
            this.reader.getStream().seek(ref.getOffset(), 0);
            byte[] pageData = this.reader.readBytes(4072);
            this.reader.getStream().seek(ref.getOffset(), 0);
            long position = this.reader.getStream().getPosition();
            byte[] data = this.reader.readBytes(RECORD_DATA_SIZE);
            int count = this.reader.readUInt16();
            int max = this.reader.readUInt16();
            byte size = this.reader.readByte();
            byte level = this.reader.readByte();
            this.reader.readBytes(10);
            PropertyValue trailer = owner.readPropertyValue();
            BTreePage page = new BTreePage(trailer.getType(), level, owner.getFormatVersion());
            page.setBlockRef(ref);
            page.getTrailer().setBlockId(trailer.getBlockId());
            page.getTrailer().setCrc(trailer.getCrc());
            page.getTrailer().setSignature(trailer.getSignature());
            byte[] row = new byte[size & 0xff];
            // With 24-byte rows the area holds (4056 + 23) / 24 = 169 rows, so a count above 169
            // is cut to 169; a size of 0 reads nothing.
            int entries = (size & 0xff) == 0 ? 0 : Math.min(count, (data.length + (size & 0xff) - 1) / (size & 0xff));
            for (int index = 0; index < entries * (size & 0xff); index += size & 0xff) {
                int len = data.length - index < (size & 0xff) ? data.length - index : size & 0xff;
                ArrayUtils.copy(Array.boxing(data), index, Array.boxing(row), 0, len);
                if ((level & 0xff) == 0) {
                    if (trailer.getType() == 129) {
                        BlockRecord record = new BlockRecord(row, owner.header.getVariant());
                        record.setOffset(position + index);
                        page.getEntries().addItem(record);
                    } else if (trailer.getType() == 128) {
                        ExtendedBlockHeader blockHeader = new ExtendedBlockHeader(row, owner.header.getVariant());
                        page.getEntries().addItem(blockHeader);
                    }
                } else if ((level & 0xff) > 0) {
                    page.getEntries().addItem(new BTreeLink(row, owner.header.getVariant()));
                }
            }
            if ((count & 0xffff) != (page.getEntryCount() & 0xff) && owner.getCallback() == null) {
                Tracer.write(StringUtils.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{Byte.valueOf(page.getEntryCount()), Integer.valueOf(count)}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            if ((max & 0xffff) != 169 && (max & 0xffff) != 126 && owner.getCallback() == null) {
                Tracer.write(StringUtils.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{Integer.valueOf(RECORD_DATA_SIZE / (size & 0xff)), Integer.valueOf(max)}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            if ((size & 0xff) != (page.getEntrySize() & 0xff) && owner.errorCallback == null) {
                Tracer.write(StringUtils.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{Byte.valueOf(page.getEntrySize()), Byte.valueOf(size)}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            long crc = MapiPropertyUtils.computeHash(pageData);
            if ((page.getTrailer().getCrc() & 0xffffffffL) != (crc & 0xffffffffL) && owner.errorCallback == null) {
                Tracer.write(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(page.getTrailer().getCrc()), Long.valueOf(crc)}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            int signature = MapiPropertyUtils.foldChecksum(ref.getOffset(), page.getTrailer().getBlockId().getRawValue());
            if ((signature & 0xffff) != (page.getTrailer().getSignature() & 0xffff) && page.getTrailer().getBlockId().getRawValue() != 0L && owner.errorCallback == null) {
                Tracer.write(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(page.getTrailer().getSignature()), Integer.valueOf(signature)}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            return page;
        }

        /**
         * Returns a narrow-layout page from the cache, or reads and checks it. Version 36 goes to
         * readPage and is never cached here. An offset beyond the stream's length is reported as
         * corruption.
         */
        private BTreePage getPage(BlockRef ref) {
            if (this.pageCache != null) {
                BTreePage cached = this.pageCache.get(ref.getOffset());
                if (cached != null) {
                    return cached;
                }
            }
            if (owner.header.getVersion() == 36) {
                return readPage(ref);
            }
            // The stream length is fetched only when the offset is past the last length seen; the
            // assignment inside the condition refreshes it.
            if (ref.getOffset() > this.knownLength && ref.getOffset() > (this.knownLength = this.reader.getStream().getLength())) {
                FileCorruptedException corruptedException = new FileCorruptedException(StringDecoder.decode(new byte[]{}));
                corruptedException.setDetails((Object) StringDecoder.decode(new byte[]{}));
                throw corruptedException;
            }
            int variant = owner.header.getVariant();
            int RECORD_DATA_SIZE = variant == 0 ? 488 : 496;
            this.reader.getStream().seek(ref.getOffset(), 0);
            byte[] data = this.reader.readBytes(variant == 0 ? 496 : 500);
            int cursor = 0;
            long position = ref.getOffset();
            cursor += RECORD_DATA_SIZE;
            byte count = data[cursor++];
            byte max = data[cursor++];
            byte size = data[cursor++];
            byte level = data[cursor++];
            PropertyValue trailer = owner.readPropertyValue();
            // The row size comes from the page type and level, not from the stored size byte, and
            // the check below compares the two.
            byte entrySize = computeEntrySize(trailer.getType(), level, owner.getFormatVersion());
            BTreePage page = new BTreePage(trailer.getType(), level, owner.getFormatVersion());
            page.setBlockRef(ref);
            page.getTrailer().setBlockId(trailer.getBlockId());
            page.getTrailer().setCrc(trailer.getCrc());
            page.getTrailer().setSignature(trailer.getSignature());
            byte[] row = new byte[entrySize & 0xff];
            // number of entries to read
            byte entries = (count & 0xff) > (page.getMaxEntries() & 0xff) ? page.getMaxEntries() : count;
            for (int index = 0; index < (entries & 0xff) * (entrySize & 0xff); index += entrySize & 0xff) {
                int len = RECORD_DATA_SIZE - index < (entrySize & 0xff) ? RECORD_DATA_SIZE - index : entrySize & 0xff;
                ArrayUtils.copy(Array.boxing(data), index, Array.boxing(row), 0, len);
                if (level == 0) {
                    if (trailer.getType() == 129) {
                        BlockRecord record = new BlockRecord(row, variant);
                        record.setOffset(position + index);
                        page.getEntries().addItem(record);
                    } else if (trailer.getType() == 128) {
                        BlockHeader blockHeader = new BlockHeader(row, variant);
                        page.getEntries().addItem(blockHeader);
                    }
                } else if ((level & 0xff) > 0) {
                    BTreeLink link = new BTreeLink(row, variant);
                    page.getEntries().addItem(link);
                }
            }
            if ((count & 0xff) != (page.getEntryCount() & 0xff) && owner.getCallback() == null) {
                Tracer.write(StringUtils.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{Byte.valueOf(page.getEntryCount()), Byte.valueOf(count)}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            if ((max & 0xff) != (page.getMaxEntries() & 0xff) && owner.getCallback() == null) {
                Tracer.write(StringUtils.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{Byte.valueOf(page.getMaxEntries()), Byte.valueOf(max)}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            if ((entrySize & 0xff) != (page.getEntrySize() & 0xff) && owner.getCallback() == null) {
                Tracer.write(StringUtils.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{Byte.valueOf(page.getEntrySize()), Byte.valueOf(entrySize)}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            long crc = MapiPropertyUtils.computeHash(data);
            if ((page.getTrailer().getCrc() & 0xffffffffL) != (crc & 0xffffffffL) && owner.getCallback() == null) {
                Tracer.write(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(page.getTrailer().getCrc()), Long.valueOf(crc)}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            int signature = MapiPropertyUtils.foldChecksum(ref.getOffset(), page.getTrailer().getBlockId().getRawValue());
            if ((signature & 0xffff) != (page.getTrailer().getSignature() & 0xffff) && page.getTrailer().getBlockId().getRawValue() != 0L && owner.getCallback() == null) {
                Tracer.write(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(page.getTrailer().getSignature()), Integer.valueOf(signature)}));
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            // Pages that pass every check are cached, and so is any page when a callback is set,
            // since failed checks then do not throw.
            if (this.pageCache != null) {
                this.pageCache.put(Long.valueOf(ref.getOffset()), page);
            }
            return page;
        }

        /**
         * Type 128 rows are 24 bytes in format 0 and 12 in format 1. Type 129 leaf rows are 32 or
         * 16 bytes and interior rows 24 or 12. Any other type throws.
         */
        static byte computeEntrySize(int type, byte level, int format) {
            switch (type) {
                case 128:
                    return (byte) (format == 1 ? 12 : 24);
                case 129:
                    return (level & 0xff) == 0 ? (byte) (format == 1 ? 16 : 32) : (byte) (format == 1 ? 12 : 24);
                default:
                    throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                            Integer.valueOf(type), null);
            }
        }

        /**
         * Descends through findChildRef until it reaches a leaf, then scans it. Type 128 leaves
         * match the block id value, and type 129 leaves match the low 32 bits of the node key.
         * Returns null for an empty page, a key below every link, or no match.
         */
        private TreeEntry findLeafEntry(BTreePage page, long key) {
            if (page.getEntries().size() == 0) {
                return null;
            }
            if (page.getTrailer().getType() == 129 || page.getTrailer().getType() == 128) {
                if ((page.getLevel() & 0xff) > 0) {
                    BTreeLink link = findChildRef(page, key);
                    if (link != null) {
                        return findLeafEntry(getPage(link.getChild()), key);
                    }
                } else if (page.getLevel() == 0) {
                    switch (page.getTrailer().getType()) {
                        case 128: {
                            Iterator iterator = page.getEntries().iterator();
                            while (iterator.hasNext()) {
                                BlockHeader record = (BlockHeader) (TreeEntry) iterator.next();
                                if (record.getBlockRef().getBlockId().getValue() == key) {
                                    return record;
                                }
                            }
                            break;
                        }
                        case 129: {
                            Iterator iterator = page.getEntries().iterator();
                            while (iterator.hasNext()) {
                                BlockRecord record = (BlockRecord) (TreeEntry) iterator.next();
                                if ((record.getNodeId().getKey() & 0xffffffffL) == key) {
                                    return record;
                                }
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
            return null;
        }

        /**
         * Calls the callback for every leaf entry, depth first and in page order.
         */
        public final void traverseLeaves(TraverseLeafEntriesCallback callback) {
            traverseNode(rootPage, callback);
        }

        private void traverseNode(BTreePage node, TraverseLeafEntriesCallback callback) {
            if ((node.getLevel() & 0xff) > 0) {
                Iterator iterator = node.getEntries().iterator();
                while (iterator.hasNext()) {
                    traverseNode(getPage(((BTreeLink) (TreeEntry) iterator.next()).getChild()), callback);
                }
            } else {
                Iterator iterator = node.getEntries().iterator();
                while (iterator.hasNext()) {
                    callback.invoke((TreeEntry) iterator.next());
                }
            }
        }

        // Collects the pages from the root down to the leaf holding the key, leaf first
        private BTreePage[] findPathTo(BTreePage page, long key) {
            BTreePage[] path = null;
            while (page.getTrailer().getType() == 129 || page.getTrailer().getType() == 128) {
                if ((page.getLevel() & 0xff) > 0) {
                    BTreeLink link = findChildRef(page, key);
                    if (link != null) {
                        if (path == null) {
                            path = new BTreePage[page.getLevel() + 1];
                        }
                        path[page.getLevel()] = page;
                        page = getPage(link.getChild());
                        continue;
                    }
                    throw new AsposeException(StringDecoder.decode(new byte[]{}));
                }
                if (page.getLevel() != 0) {
                    continue;
                }
                if (path == null) {
                    path = new BTreePage[1];
                }
                path[0] = page;
                break;
            }
            return path;
        }

        private BTreePage[] findPath(long key) {
            return findPathTo(rootPage, key);
        }

        /**
         * Writes a page to a new 512-byte allocation under the next page id, then moves that id
         * on. Entries are written by kind (link, node record or block header) at the format's
         * width. The rest of the entry area is zero-filled using the first entry's kind, followed
         * by the footer bytes and the trailer with the page type twice, the folded signature and
         * the CRC of the body.
         */
        private BlockRef writePage(BTreePage page) {
            long offset = owner.allocator.allocate(512);
            if (pageCache != null) {
                pageCache.remove(Long.valueOf(offset));
            }
            // The id is taken before bumpVersion, so the page carries the value the header held on
            // entry.
            BlockRef result = new BlockRef(owner.header.getNextPageBid(), offset, owner.header.getVariant());
            bumpVersion();
            writer.getStream().seek(offset, 0);
            int entryCount = page.getEntries().size();
            int entryType = 0;
            if (page.getEntries().size() != 0) {
                entryType = page.getEntries().get_Item(0).getEntryType();
            }
            byte[] data = new byte[(int) (long) (owner.getFormatVersion() == 0 ? 496 : 500)];
            DataWriter pageWriter = new DataWriter(new MemoryStream(data));
            for (TreeEntry entry : page.getEntries()) {
                switch (entry.getEntryType()) {
                    case 0: {
                        BTreeLink link = (BTreeLink) entry;
                        if (owner.getFormatVersion() == 0) {
                            pageWriter.writeLong(link.getKey());
                            pageWriter.writeLong(link.getChild().getBlockId().getRawValue());
                            pageWriter.writeInt(link.getChild().getOffset());
                            continue;
                        }
                        pageWriter.writeInt((int) link.getKey());
                        pageWriter.writeInt((int) link.getChild().getBlockId().getRawValue());
                        pageWriter.writeInt((int) link.getChild().getOffset());
                        continue;
                    }
                    case 1: {
                        BlockRecord record = (BlockRecord) entry;
                        if (owner.getFormatVersion() == 0) {
                            pageWriter.writeLong(record.getNodeId().getKey() & 0xffffffffL);
                            pageWriter.writeLong(record.getDataBid().getValue());
                            pageWriter.writeLong(record.getSubnodeBid().getValue());
                        } else {
                            pageWriter.write(record.getNodeId().getKey());
                            pageWriter.write(record.getDataBid().getValue());
                            pageWriter.write(record.getSubnodeBid().getValue());
                        }
                        pageWriter.write(record.getParentId().getKey());
                        if (owner.getFormatVersion() == 0) {
                            pageWriter.write(0L);
                        }
                        continue;
                    }
                    case 2: {
                        BlockHeader blockHeader = (BlockHeader) entry;
                        if (owner.getFormatVersion() == 0) {
                            pageWriter.writeLong(blockHeader.getBlockRef().getBlockId().getValue());
                            pageWriter.writeInt(blockHeader.getBlockRef().getOffset());
                        } else {
                            pageWriter.writeInt((int) blockHeader.getBlockRef().getBlockId().getValue());
                            pageWriter.writeInt((int) blockHeader.getBlockRef().getOffset());
                        }
                        pageWriter.write(blockHeader.getSize());
                        pageWriter.write(blockHeader.getRefCount());
                        if (owner.getFormatVersion() == 0) {
                            pageWriter.write(0L);
                        }
                        continue;
                    }
                    default:
                        continue;
                }
            }
            // For format 0 with ten node records, the fill is 488 - 10 * 32 = 168 bytes; an empty
            // page counts as kind 0.
            int unused = owner.getFormatVersion() == 0 ? entryType == 1 ? 488 - entryCount * 32 : 488 - entryCount * 24
                    : entryType == 1 ? 492 - entryCount * 16 : 492 - entryCount * 12;
            ByteArrays.writeZeroBytes(pageWriter.getStream(), unused);
            if (owner.getFormatVersion() == 0) {
                pageWriter.write(page.getEntryCount());
                pageWriter.write(page.getMaxEntries());
                pageWriter.write(page.getEntrySize());
                pageWriter.write(page.getLevel());
                pageWriter.write(0L);
            } else {
                pageWriter.write(0L);
                pageWriter.write(page.getEntryCount());
                pageWriter.write(page.getMaxEntries());
                pageWriter.write(page.getEntrySize());
                pageWriter.write(page.getLevel());
            }
            pageWriter.flush();
            // The body is written first, then the trailer fields go straight through the main
            // writer at the allocated offset.
            writer.write(data);
            writer.write((byte) page.getTrailer().getType());
            writer.write((byte) page.getTrailer().getType());
            writer.write(MapiPropertyUtils.foldChecksum(offset, result.getBlockId().getRawValue()));
            if (owner.header.getVariant() == 0) {
                writer.write(MapiPropertyUtils.computeHash(data));
                owner.writePointer(result.getBlockId().getRawValue());
            } else {
                owner.writePointer(result.getBlockId().getRawValue());
                writer.write(MapiPropertyUtils.computeHash(data));
            }
            writer.flush();
            return result;
        }

        /**
         * Page type 129 chooses the NBT root field, and any other type the BBT root field.
         */
        private void updateRoot(BlockRef newRoot) {
            if (rootPage.getTrailer().getType() == 129) {
                owner.header.getPageRoot().setNbtRoot(newRoot);
            } else {
                owner.header.getPageRoot().setBbtRoot(newRoot);
            }
        }

        /**
         * True only when the key is present and sits at index 0.
         */
        private boolean containsAsFirst(BTreePage page, long key) {
            for (int i = 0; i < page.getEntries().size(); i++) {
                if (page.getEntries().get_Item(i).getKey() == key) {
                    return i == 0;
                }
            }
            return false;
        }

        // When the removed key is the first one of its pages, the parents take the next key
        private void fixLinks(BTreePage[] pages, long key) {
            long newKey = 0L;
            boolean first = false;
            for (int i = 0; (i & 0xff) < pages.length; i++) {
                first = containsAsFirst(pages[i], key);
                if (!first) {
                    return;
                }
                if (pages[i].getEntries().size() != 1) {
                    newKey = pages[i].getEntries().get_Item(1).getKey();
                    break;
                }
            }
            for (byte level = 1; (level & 0xff) < pages.length; level++) {
                if (!first) {
                    return;
                }
                for (int i = 0; i < pages[level].getEntries().size(); i++) {
                    if (pages[level].getEntries().get_Item(i).getKey() == key) {
                        first = i == 0;
                        pages[level].getEntries().get_Item(i).setKey(newKey);
                        break;
                    }
                }
            }
        }

        /**
         * Gathers, recursively, the ids of the given node type, optionally limited to one parent.
         * Child pages that fail to load are skipped, so a damaged subtree drops out of the list
         * rather than stopping it. Pages of type 128 throw.
         */
        private void collectNodes(BTreePage page, PackedKey parentId, short nodeType, List<PackedKey> children) {
            if (children == null) {
                children = new List<PackedKey>();
            }
            if (page.getTrailer().getType() == 128) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
            if (page.getEntries().size() == 0) {
                return;
            }
            if (page.getTrailer().getType() == 129) {
                if ((page.getLevel() & 0xff) > 0) {
                    Iterator iterator = page.getEntries().iterator();
                    while (iterator.hasNext()) {
                        BTreeLink link = (BTreeLink) (TreeEntry) iterator.next();
                        BTreePage nextPage;
                        try {
                            nextPage = getPage(link.getChild());
                        } catch (RuntimeException e) {
                            nextPage = null;
                        }
                        if (nextPage != null) {
                            collectNodes(nextPage, parentId, nodeType, children);
                        }
                    }
                } else if (page.getLevel() == 0) {
                    Iterator iterator = page.getEntries().iterator();
                    while (iterator.hasNext()) {
                        BlockRecord record = (BlockRecord) (TreeEntry) iterator.next();
                        if (record.getNodeId().getType() == nodeType && (parentId == null || record.getParentId().getKey() == parentId.getKey())) {
                            children.addItem(record.getNodeId());
                        }
                    }
                }
            }
        }

        /**
         * Evicts the page from the cache by its old offset, then removes the first entry matching
         * the key: by block id for type 128, or by the low 32 bits of the node key for type 129.
         */
        private void removeFromPage(BTreePage page, long key) {
            if (pageCache != null) {
                pageCache.remove(Long.valueOf(page.getBlockRef().getOffset()));
            }
            int matchIndex = -1;
            switch (page.getTrailer().getType()) {
                case 128: {
                    byte i = 0;
                    while (true) {
                        if ((i & 0xff) >= page.getEntries().size()) {
                            page.getEntries().removeItem(page.getEntries().get_Item(matchIndex));
                            return;
                        }
                        if (((BlockHeader) page.getEntries().get_Item(i & 0xff)).getBlockRef().getBlockId().getValue() == key) {
                            matchIndex = i & 0xff;
                            page.getEntries().removeItem(page.getEntries().get_Item(matchIndex));
                            return;
                        }
                        i++;
                    }
                }
                case 129: {
                    byte i = 0;
                    while (true) {
                        if ((i & 0xff) >= page.getEntries().size()) {
                            page.getEntries().removeItem(page.getEntries().get_Item(matchIndex));
                            return;
                        }
                        if ((((BlockRecord) page.getEntries().get_Item(i & 0xff)).getNodeId().getKey() & 0xffffffffL) == key) {
                            matchIndex = i & 0xff;
                            page.getEntries().removeItem(page.getEntries().get_Item(matchIndex));
                            return;
                        }
                        i++;
                    }
                }
                default:
                    break;
            }
            page.getEntries().removeItem(page.getEntries().get_Item(matchIndex));
        }

        /**
         * Updates ancestor keys first, while the key is still in the leaf, then removes it and
         * rewrites pages upward. A page left empty is not written; a zero reference stands for it,
         * and its parent drops the link. The root moves to the last reference produced.
         */
        private void removeEntryFromPath(BTreePage[] pages, long key) {
            fixLinks(pages, key);
            BTreePage leaf = pages[0];
            removeFromPage(leaf, key);
            BlockRef newRef = leaf.getEntries().size() == 0 ? new BlockRef(0L, 0L, owner.header.getVariant()) : writePage(leaf);
            pendingFree.addItem(leaf.getBlockRef().getOffset());
            BlockId oldPageId = leaf.getTrailer().getBlockId();
            // Iterate all levels from leaf to root
            for (byte level = 1; (level & 0xff) < pages.length; level++) {
                BTreePage page = pages[level];
                boolean removeLink = false;
                int index;
                for (index = 0; index < page.getEntries().size(); index++) {
                    if (((BTreeLink) page.getEntries().get_Item(index)).getChild().getBlockId().getRawValue() == oldPageId.getRawValue()) {
                        // An emptied child page is dropped from its parent
                        if (newRef.getBlockId().getValue() == 0L && newRef.getOffset() == 0L) {
                            // The zero reference marks an emptied child, so the link is removed
                            // after the loop, not retargeted.
                            removeLink = true;
                            break;
                        }
                        ((BTreeLink) page.getEntries().get_Item(index)).setChild(newRef);
                    }
                }
                if (removeLink) {
                    page.getEntries().removeAt(index);
                }
                newRef = page.getEntries().size() == 0 ? new BlockRef(0L, 0L, owner.header.getVariant()) : writePage(page);
                pendingFree.addItem(page.getBlockRef().getOffset());
                oldPageId = page.getTrailer().getBlockId();
            }
            rootBref = newRef;
            rootPage = getPage(rootBref);
        }
    }

    /**
     * Tracks free space in bitmap regions that each cover 253952 bytes from offset 17408, one bit
     * per 64-byte slot. Allocation writes map state 0 to the file before changing anything, and
     * flushing a page sets it back to 2, so an interrupted run leaves state 0 on disk.
     */
    private static class PageAllocator {
        private final DataReader reader;
        private final DataWriter writer;
        private final NdbDoer owner;
        private SectorBitmap currentPage;
        private long pageCount;
        /**
         * Bitmap pages read so far, by region index; once loaded, a page stays here.
         */
        private final Dictionary<Long, SectorBitmap> pageCache = new Dictionary<Long, SectorBitmap>(10000);
        /**
         * Last state byte written; -1 makes the first setState call write.
         */
        private byte currentState = -1;

        /**
         * Counts whole regions up to the file end: 271360 gives (271360 - 17408) / 253952 = 1, and
         * the last region becomes current. With none, currentPage stays null and allocate refuses.
         */
        public PageAllocator(NdbDoer owner) {
            this.owner = owner;
            reader = owner.getReader();
            writer = owner.getWriter();
            pageCount = (this.owner.header.getPageRoot().getFileEof() - 17408L) / 253952L;
            if (pageCount > 0L) {
                currentPage = getAmapPage(pageCount - 1L);
            }
        }

        /**
         * Refuses the wide layout, an invalid map state and a missing current page. It then marks
         * the map state 0, finds space and lowers the free count by size.
         */
        final long allocate(int size) {
            if (owner.header.getVersion() == 36) {
                throw new NotImplementedException();
            }
            if (owner.header.getPageRoot().getAmapValid() == 0) {
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            if (currentPage == null) {
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }
            setState(0);
            long offset = findFreeSpace(size);
            owner.header.getPageRoot().setAmapFree(owner.header.getPageRoot().getAmapFree() - size);
            return offset;
        }

        /**
         * Maps the offset to its region and slot: 17408 + 253952 + 1280 is region 1, slot 20, and
         * 512 bytes clear 8 slots. Moving to another region flushes the current page first. The
         * free count rises by size.
         */
        final void free(int size, long offset) {
            long pageIndex = (offset - 17408L) / 253952L;
            long pageStart = 17408L + pageIndex * 253952L;
            // the freed range belongs to another AMAP page
            if (currentPage.getPageIndex() != pageIndex) {
                flushPage(currentPage);
                currentPage = getAmapPage(pageIndex);
            }
            int slot = (int) (offset - pageStart) / 64;
            int slotCount = size / 64;
            currentPage.clearBits(slot, slotCount);
            owner.header.getPageRoot().setAmapFree(owner.header.getPageRoot().getAmapFree() + size);
        }

        /**
         * Appends a new bitmap region at the file end. The count of 512-byte pages reserved at its
         * start begins at 1 and grows for index multiples of 8, for index 128 and every 496 after
         * it, and for index 8192 and every 31744 after it. The extra headers written are typed
         * 131, then 130, or 133 under the last rule. The rest is zero-filled and counted as free,
         * and the file end, last region offset and free counts are updated.
         */
        final void writeAmapPage() {
            long offset = owner.header.getPageRoot().getFileEof();
            int index = (int) pageCount;
            int reserved = 1;
            int densityPage = 0;
            if (index % 8 == 0) {
                reserved++;
            }
            if (index == 128 || (index - 128) % 496 == 0) {
                reserved++;
            }
            if (index == 8192 || (index - 8192) % 31744 == 0) {
                reserved++;
                densityPage = 1;
            }
            writer.getStream().seek(offset, 0);
            writeAmapHeader(offset, reserved, 132);
            if (reserved > 1) {
                writeAmapHeader(writer.getStream().getPosition(), 496, 131);
            }
            if (densityPage == 0 && reserved > 2) {
                writeAmapHeader(writer.getStream().getPosition(), 496, 130);
            }
            if (densityPage != 0) {
                writeAmapHeader(writer.getStream().getPosition(), 496, 133);
            }
            // Index 8 reserves 2 pages, leaving 253952 - 1024 = 252928 bytes to zero-fill and
            // count as free.
            int remaining = 253952 - reserved * 512;
            ByteArrays.writeZeroBytes(writer.getStream(), remaining);
            owner.header.getPageRoot().setFileEof(writer.getStream().getPosition());
            owner.header.getPageRoot().setAmapLast(offset);
            owner.header.getPageRoot().setAmapFree(owner.header.getPageRoot().getAmapFree() + remaining);
            owner.header.getPageRoot().setPmapFree(0L);
            writer.flush();
        }

        /**
         * Returns the cached bitmap for a region, or reads its 496 bytes and trailer; variant 1
         * first skips the 4-byte prefix that writeAmapHeader adds.
         */
        final SectorBitmap getAmapPage(long pageIndex) {
            SectorBitmap[] found = {null};
            pageCache.tryGetValue(pageIndex, found);
            SectorBitmap cached = found[0];
            if (cached != null) {
                return cached;
            }
            reader.getStream().seek(17408L + pageIndex * 253952L, 0);
            if (owner.header.getVariant() == 1) {
                reader.readUInt32();
            }
            byte[] data = reader.readBytes(496);
            PropertyValue trailer = owner.readPropertyValue();
            SectorBitmap page = new SectorBitmap(data, trailer, pageIndex);
            pageCache.addItem(Long.valueOf(pageIndex), page);
            return page;
        }

        /**
         * Tries the current page, then each later existing region, flushing each page before
         * moving on, and finally appends a new region and retries.
         */
        private long findFreeSpace(int size) {
            while (true) {
                long offset = currentPage.allocate(size);
                if (offset != -1L) {
                    return offset;
                }
                flushPage(currentPage);
                // Try the following AMAP pages before appending a new one
                while (currentPage.getPageIndex() + 1L < pageCount) {
                    currentPage = getAmapPage(currentPage.getPageIndex() + 1L);
                    long result = currentPage.allocate(size);
                    if (result != -1L) {
                        return result;
                    }
                }
                writeAmapPage();
                pageCount += 1L;
            }
        }

        /**
         * The trailer's block-id field holds the page's own file offset, as writeAmapHeader writes
         * it, so it serves as the write position.
         */
        private void flushPage(SectorBitmap page) {
            writePageData(page.getTrailer().getBlockId().getRawValue(), page.getData(), page.getTrailer());
        }

        final void flushCurrent() {
            flushPage(currentPage);
        }

        /**
         * Rewrites the page only when its CRC differs from the stored one, updating the stored CRC
         * first. The map state is set to 2 either way.
         */
        private void writePageData(long offset, byte[] data, PropertyValue trailer) {
            long crc = MapiPropertyUtils.computeHash(data);
            if (crc != trailer.getCrc()) {
                trailer.setCrc(crc);
                this.writer.getStream().seek(offset + (owner.header.getVariant() == 1 ? 4 : 0), 0);
                this.writer.write(data);
                this.writer.write((byte) trailer.getType());
                this.writer.write((byte) trailer.getType());
                this.writer.write(trailer.getSignature());
                if (owner.header.getVariant() == 0) {
                    this.writer.write(trailer.getCrc());
                    this.writer.writeLong(trailer.getBlockId().getValue());
                } else {
                    this.writer.writeInt((int) trailer.getBlockId().getValue());
                    this.writer.write(trailer.getCrc());
                }
                this.writer.flush();
            }
            setState(2);
        }

        /**
         * Writes the state byte at the offset readRoot recorded, but only when it differs from the
         * last one written.
         */
        private void setState(int value) {
            byte state = (byte) value;
            if (currentState == state) {
                return;
            }
            this.writer.getStream().seek(owner.header.getAmapValidOffset(), 0);
            this.writer.write(state);
            this.writer.flush();
            currentState = state;
        }

        /**
         * Each 0xFF byte covers 8 slots of 64 bytes, one 512-byte page, so occupied counts
         * reserved pages, and 496 marks the whole bitmap. The trailer repeats the type, writes a
         * zero signature, and stores the CRC and the page's own offset in the variant's order.
         */
        private void writeAmapHeader(long offset, int occupied, int type) {
            // Mark the reserved slots as allocated
            byte[] record = new byte[496];
            for (int i = 0; i < occupied; i++) {
                record[i] = -1;
            }
            if (owner.getFormatVersion() == 1) {
                record = MapiPropertyUtils.concat(new byte[4], record);
            }
            long crc = MapiPropertyUtils.computeHash(record);
            this.writer.write(record);
            this.writer.write((byte) type);
            this.writer.write((byte) type);
            this.writer.write(0);
            if (owner.header.getVariant() == 0) {
                this.writer.write(crc);
                owner.writeOffset(offset);
            } else {
                owner.writeOffset(offset);
                this.writer.write(crc);
            }
        }
    }
}
