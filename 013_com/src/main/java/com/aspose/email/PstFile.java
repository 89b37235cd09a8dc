/*
 * Creates and edits a block-structured file through one shared stream. The file holds a header,
 * two copy-on-write B-trees of 512-byte pages and data blocks with trailers, and PageAllocator
 * hands out space from bitmap map pages. A read goes from a node or block id through
 * lookupDataEntry or lookupNodeEntry to a BlockEntry; readObject then seeks to its offset and
 * parses a raw, chained, list or record block, and the result is cached. A write allocates space,
 * writes the block and its trailer, then records the entry in a BTreeIndex, whose flushChanges
 * frees replaced pages and stores the new root in the in-memory header. writeHeader copies the
 * header counters and roots to the file and recomputes the header checksums.
 */
package com.aspose.email;

import com.aspose.email.internal.compression.DeflateStream;
import com.aspose.email.internal.diagnostics.Trace;
import com.aspose.email.internal.interop.SaveDispatcher;
import com.aspose.email.internal.io.ArrayWriter;
import com.aspose.email.internal.io.ByteReader;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.runtime.GcHelper;
import com.aspose.email.internal.lang.MathUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.StructFactory;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.IDisposable;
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
 * Owns the reader and writer it builds over the stream unless leaveOpen is set. dispose closes
 * them and, if outputStream has been set, first saves the written stream to it. Mutating calls
 * need a writable stream, because allocator and writer are created only for one.
 */
class PstFile implements IDisposable {
    /**
     * When true, close and the failing strict constructor leave the reader, the writer and the
     * caller's stream open.
     */
    private final boolean leaveOpen;
    /**
     * Tree of kind 128, keyed by block index; its root handle is kept as the header root node's
     * secondary handle.
     */
    private BTreeIndex blockTree;
    /**
     * Tree of kind 129, keyed by node id; its leaves are DataEntry records carrying parent ids,
     * and its root is the header root node's primary handle.
     */
    private BTreeIndex nodeTree;
    /**
     * Created only for writable streams; every write path calls allocate or freeSpace on it.
     */
    private PageAllocator allocator;
    private ByteReader reader;
    private ArrayWriter writer;
    private PstHeader header;
    /**
     * If set when dispose runs, the writer's stream is saved to it before anything is closed.
     */
    OutputStream outputStream;
    /**
     * Decoded payloads keyed by a raw long value: loadNodeData stores under node id values and
     * loadBlockData under block ref values, and the two methods share this one cache.
     */
    private final ZoneCache<Long, byte[]> dataCache;
    /**
     * Parsed BlockNode objects keyed by block ref value; the read* methods fill it so repeated
     * readObject calls skip parsing.
     */
    private final ZoneCache<Long, BlockNode> nodeCache;
    /**
     * Set only by the callback constructor. While it is null, header and page damage throws; once
     * it is set, most checks are skipped or reported through the callback instead.
     */
    private CallbackQueue traversalLog;
    
    static {
        // Registers a factory so TypeCaster can create default BlockRef instances on demand.
        TypeCaster.register(BlockRef.class, new StructFactory(){
            @Override
			public Object createObject(){
				return create();
			}
            public BlockRef create(){
                return new BlockRef();
            }
        });
    }
    
    /**
     * Writes a new, empty file into the stream and then parses it back, so the header and trees
     * come from the same readHeader path used for existing files. formatType 0 writes 8-byte
     * offsets and formatType 1 writes 4-byte offsets.
     */
    public PstFile(final Stream stream, final int formatType, final boolean leaveOpen) {
        if (stream == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        if (!stream.canRead()) {
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
        }
        this.leaveOpen = leaveOpen;
        this.reader = new ByteReader(stream);
        // The writer exists only for writable streams, yet the layout steps below use it directly,
        // so this constructor needs a writable stream.
        if (stream.canWrite()) {
            this.writer = new ArrayWriter(stream);
        }
        // The order of these steps fixes the layout: header, map pages 130 and 133, zero fill to
        // 16896, then the density list at 16896, map 132 at 17408 and map 131 at 17920, each 512
        // bytes long.
        this.writeFileHeader(formatType);
        this.writeInitialMap(130, formatType);
        this.writeInitialMap(133, formatType);
        // Pads one zero byte at a time until position 16896, which requires the header and the
        // first two map pages to end at or before that offset.
        while (this.writer.getStream().getPosition() != 16896L) {
            this.writer.writeByte((byte)0);
        }
        this.writeDensityList(formatType);
        this.writeInitialMap(132, formatType);
        this.writeInitialMap(131, formatType);
        // 252928 zero bytes bring the file end to 271360, the start value writeRoot stored, so
        // PageAllocator later derives (271360 - 17408) / 253952 = 1 region.
        ByteArrayUtils.writeZeros(this.writer.getStream(), 252928);
        // header is still null here, so incrementRevision does nothing and writeHeader skips its
        // field updates and only recomputes the two header checksums over the bytes just written.
        this.incrementRevision();
        this.writeHeader();
        // Rewinds and parses what was just written, so header reflects the file rather than
        // defaults held in memory.
        stream.seek(0L, 0);
        this.header = this.readHeader();
        if (stream.canWrite()) {
            // Must come before the trees, because creating a tree writes pages through the
            // allocator.
            this.allocator = new PageAllocator(this);
        }
        // Each new tree writes an empty leaf and a one-entry root through the allocator and stores
        // its root handle in the header.
        this.blockTree = new BTreeIndex(this, 128);
        this.nodeTree = new BTreeIndex(this, 129);
        // Default-sized caches; the constructors that open existing files size theirs from the
        // header instead.
        this.dataCache = new ZoneCache<Long, byte[]>();
        this.nodeCache = new ZoneCache<Long, BlockNode>();
    }
    
    /**
     * Opens an existing file in tolerant mode. traversalLog is set before initFromStream so header
     * and tree problems reach the callback instead of being thrown.
     */
    public PstFile(final Stream stream, final boolean leaveOpen, final TraversalExceptionsCallback callback) {
        this.traversalLog = new CallbackQueue(callback);
        this.leaveOpen = leaveOpen;
        this.initFromStream(stream, leaveOpen);
        // Cache size grows with the root start offset: 10 plus one per 10,000,000,000 bytes, so a
        // start of 25,000,000,000 gives 12.
        final int n = 10 + (int)(this.header.getRootNode().getStart() / 10000000000L);
        this.dataCache = new ZoneCache<Long, byte[]>(n);
        this.nodeCache = new ZoneCache<Long, BlockNode>(n);
    }
    
    /**
     * Opens an existing file strictly. Any RuntimeException while parsing closes what was opened
     * (unless leaveOpen) and is rethrown, so the constructor never completes on a bad file.
     */
    public PstFile(final Stream stream, final boolean leaveOpen) {
        try {
            this.leaveOpen = leaveOpen;
            this.initFromStream(stream, leaveOpen);
            final int n = 10 + (int)(this.header.getRootNode().getStart() / 10000000000L);
            this.dataCache = new ZoneCache<Long, byte[]>(n);
            this.nodeCache = new ZoneCache<Long, BlockNode>(n);
        }
        catch (RuntimeException ex) {
            if (this.reader != null && !this.isLeaveOpen()) {
                this.reader.close();
            }
            if (this.writer != null && !this.isLeaveOpen()) {
                this.writer.close();
            }
            // The caller's stream is disposed only when leaveOpen is false, matching how close
            // treats the reader and the writer.
            if (stream != null && !leaveOpen) {
                stream.dispose();
            }
            this.reader = null;
            this.writer = null;
            throw ex;
        }
    }
    
    /**
     * The layout type selects field widths across this class: 0 for 8-byte fields and 1 for 4-byte
     * fields.
     */
    final int getFormatType() {
        return this.header.getLayoutType();
    }
    
    final int getCryptMethod() {
        return this.header.getCryptMethod();
    }
    
    private boolean isLeaveOpen() {
        return this.leaveOpen;
    }
    
    final CallbackQueue getTraversalLog() {
        return this.traversalLog;
    }
    
    /**
     * Returns the payload for a node id: it checks dataCache first, then loads the block named by
     * the node's child ref through loadNodeObject, reads it and caches the bytes under the node id
     * value.
     */
    final byte[] loadNodeData(final NodeId nodeId) {
        final byte[] array = this.dataCache.get(nodeId.getValue());
        if (array != null) {
            return array;
        }
        final byte[] data = this.loadNodeObject(nodeId).readData(this);
        this.dataCache.put(Long.valueOf(nodeId.getValue()), data);
        return data;
    }
    
    /**
     * Same caching scheme as loadNodeData, keyed by the block ref value and loading the block
     * directly.
     */
    final byte[] loadBlockData(final BlockRef blockRef) {
        final byte[] array = this.dataCache.get(blockRef.getValue());
        if (array != null) {
            return array;
        }
        final byte[] data = this.loadNode(blockRef).readData(this);
        this.dataCache.put(Long.valueOf(blockRef.getValue()), data);
        return data;
    }
    
    /**
     * Two steps: finds nodeId in the record tree rooted at blockRef, then loads the data block
     * that the record's data ref names.
     */
    final byte[] loadDataAt(final BlockRef blockRef, final NodeId nodeId) {
        return this.loadBlockData(this.findEntry(blockRef, nodeId).getDataRef());
    }
    
    /**
     * blockRef must parse to an AbstractNodeBuilder; any other block kind makes the cast throw
     * ClassCastException.
     */
    public final NodeRecord findEntry(final BlockRef blockRef, final NodeId nodeId) {
        return ((AbstractNodeBuilder)this.loadNode(blockRef)).resolve(nodeId, this);
    }
    
    public final NodeRecord findEntryByIndex(final BlockRef blockRef, final int n) {
        return ((AbstractNodeBuilder)this.loadNode(blockRef)).resolveAt(n, this);
    }
    
    /**
     * Looks the block up in the block tree and parses it with readObject. An unknown block id
     * throws rather than returning null, but the result can still be null when readObject meets an
     * unrecognised pair of type bytes.
     */
    final BlockNode loadNode(final BlockRef blockRef) {
        final BlockEntry nodeEntry = this.lookupNodeEntry(blockRef);
        if (nodeEntry == null) {
            final ArgumentNullExceptionEx ex = new ArgumentNullExceptionEx(ResourceStringDecoder.decode(new byte[] {}),
                    ResourceStringDecoder.decode(new byte[] {}));
            ex.getData().addItem(ResourceStringDecoder.decode(new byte[] {}),
                    ResourceStringDecoder.decode(new byte[] {}));
            throw ex;
        }
        return this.readObject(nodeEntry);
    }
    
    /**
     * A node whose block ref has index 0 has no child records, so an empty list is returned
     * without touching the block tree.
     */
    final IGenericList<NodeRecord> listEntries(final NodeId nodeId) {
        final BlockRef dataBlockId = this.getDataBlockId(nodeId);
        if (dataBlockId.getIndex() != 0L) {
            return ((AbstractNodeBuilder)this.loadNode(dataBlockId)).getChildren(this);
        }
        return new List<NodeRecord>();
    }
    
    /**
     * Returns the DataEntry child ref, the same ref loadNodeObject reads a node's payload from; a
     * node that is absent yields BlockRef.empty().
     */
    BlockRef getSubnodeKey(final NodeId nodeId) {
        final DataEntry dataEntry = this.lookupDataEntry(nodeId);
        if (dataEntry != null) {
            return dataEntry.getChild();
        }
        return BlockRef.empty();
    }
    
    /**
     * Returns the DataEntry block ref, which listEntries and updateEntry parse as a record tree; a
     * node that is absent yields BlockRef.empty().
     */
    final BlockRef getDataBlockId(final NodeId nodeId) {
        final DataEntry dataEntry = this.lookupDataEntry(nodeId);
        if (dataEntry != null) {
            return dataEntry.getBlock();
        }
        return BlockRef.empty();
    }
    
    /**
     * Returns null, not an empty id, when the node is absent.
     */
    final NodeId getParentNode(final NodeId nodeId) {
        final DataEntry dataEntry = this.lookupDataEntry(nodeId);
        if (dataEntry != null) {
            return dataEntry.getParentId();
        }
        return null;
    }
    
    /**
     * The parsed block appends its children to the list passed in.
     */
    final IGenericList<BlockRef> listChildren(final BlockRef blockRef, final NodeId nodeId) {
        final List list = new List();
        this.loadNode(blockRef).listChildren(nodeId, this, list);
        return list;
    }
    
    /**
     * Walks the whole node tree: n is matched against each key's type, and nodeId keeps only
     * entries with that parent, while null keeps any parent.
     */
    final IGenericList<NodeId> listNodesOfType(final NodeId nodeId, final short n) {
        return this.nodeTree.collectNodes(nodeId, n);
    }
    
    final BlockRef getChildAt(final BlockRef blockRef, final int n) {
        return ((Block)this.loadNode(blockRef)).childAt(n, this);
    }
    
    /**
     * Block-tree keys are block indices, so the lookup uses getIndex() rather than the full ref
     * value; callers treat a null result as not found.
     */
    final BlockEntry lookupNodeEntry(final BlockRef blockRef) {
        return TypeCaster.cast(this.blockTree.lookupNode(blockRef.getIndex()), BlockEntry.class);
    }
    
    /**
     * Node-tree keys are node id values; the leaf scan compares only their low 32 bits.
     */
    final DataEntry lookupDataEntry(final NodeId nodeId) {
        return TypeCaster.cast(this.nodeTree.lookupNode(nodeId.getValue()), DataEntry.class);
    }
    
    /**
     * Picks a layout by size. Up to 8176 bytes go into one data block, 8177 to 8347696 bytes go
     * through ChainedBlockStream.buildChain, and anything larger through BlockList.buildBlockList.
     * For example, 10,000 bytes build a chain and 9,000,000 bytes a block list.
     */
    final BlockRef writeBlock(final byte[] array) {
        if (array.length > 8176) {
            return array.length > 8347696 ? BlockList.buildBlockList(array, this).getRef() : ChainedBlockStream.buildChain(array, this).getRef();
        }
        // A deep clone is passed because writeBlockAt may encode the array it is given in place;
        // the caller's array stays as it was. The entry records the original length with reference
        // count 2.
        final BlockHandle handle = this.writeBlockData((byte[])Array.unboxing((Array)Array.boxing(array).deepClone()), true);
        this.saveNodeEntry(new BlockEntry(handle, Array.boxing(array).getLength(), 2));
        return handle.getRef();
    }
    
    /**
     * Stores the bytes as a new type-31 record, then writes a RecordList holding only that record.
     * Returns the record's node id and the list block's ref; no node-tree entry changes, because
     * writeEntries gets a null node id.
     */
    final KeyValuePair<NodeId, BlockRef> writeNodeBytes(final byte[] array) {
        final IGenericList<NodeRecord> list = new List<NodeRecord>();
        final NodeRecord entryBytes = this.writeEntryBytes(array);
        list.addItem(entryBytes);
        final BlockRef blockRef = this.writeEntries(list, null);
        return new KeyValuePair<NodeId, BlockRef>(entryBytes.getNodeId(), blockRef);
    }
    
    /**
     * Writes the bytes as a block and wraps them in a record with an empty subnode ref; null input
     * throws before any space is allocated.
     */
    final NodeRecord writeEntryBytes(final byte[] array) {
        if (array == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        return this.createEntry(this.writeBlock(array), BlockRef.empty(), (short)31);
    }
    
    /**
     * Writes the records as a RecordList, which writeNode turns into an IndexTable over chunks
     * when there are more than 307. When nodeId is given, that node's block ref is pointed at the
     * new list and saved in place, so the node must already exist.
     */
    final BlockRef writeEntries(final IGenericList<NodeRecord> list, final NodeId nodeId) {
        final BlockHandle handle = this.writeNode(new RecordList(list));
        if (nodeId != null) {
            final DataEntry dataEntry = this.lookupDataEntry(nodeId);
            dataEntry.setBlock(handle.getRef());
            this.saveDataEntry(dataEntry);
        }
        return handle.getRef();
    }
    
    /**
     * Bumps the per-type counter before building the id, so a counter of 5 for type 31 yields
     * NodeId(31, 6). An empty data ref is rejected before the counter changes.
     */
    final NodeRecord createEntry(final BlockRef blockRef, final BlockRef blockRef2, final short n) {
        if (blockRef.isEmpty()) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        this.incrementCounter(n);
        final NodeId nodeId = this.makeNodeId(n);
        return new NodeRecord(nodeId.getValue(), blockRef.getValue(), blockRef2.getValue(), this.getFormatType());
    }
    
    /**
     * With b true an existing entry is replaced: its old refs are read first, the new data is
     * saved over the entry, and only then are the old blocks freed. Reading the entry after
     * addBlock would return the new refs and free the fresh data. With b false a new entry is
     * inserted instead.
     */
    final void replaceBlock(final byte[] array, final NodeId nodeId, final NodeId nodeId2, final BlockRef blockRef, final boolean b) {
        if (b) {
            final DataEntry dataEntry = this.lookupDataEntry(nodeId);
            this.addBlock(array, nodeId, nodeId2, blockRef);
            this.freeBlocks(dataEntry.getChild(), dataEntry.getBlock());
        }
        else {
            this.storeBlock(array, nodeId, nodeId2, blockRef);
        }
    }
    
    /**
     * Inserts a new node-tree entry through addNodeBlock, whereas addBlock updates an existing
     * key.
     */
    final void storeBlock(final byte[] array, final NodeId nodeId, final NodeId nodeId2, final BlockRef blockRef) {
        this.addNodeBlock(nodeId, this.writeBlock(array), blockRef, nodeId2);
    }
    
    /**
     * A null parent is stored as node 0. saveDataEntry replaces a record in place, so nodeId must
     * already be in the node tree.
     */
    final void addBlock(final byte[] array, final NodeId nodeId, final NodeId nodeId2, final BlockRef blockRef) {
        final BlockRef written = this.writeBlock(array);
        NodeId parentId = nodeId2;
        if (parentId == null) {
            parentId = new NodeId(0L);
        }
        this.saveDataEntry(new DataEntry(nodeId, written, blockRef.getIndex(), parentId, this.getFormatType()));
    }
    
    /**
     * With an existing block, updates it through Block.update, or through updateWithChild when a
     * child ref is given. Without one, writes array as a fresh data block with reference count 2;
     * that path passes array itself, which writeBlockAt may encode in place.
     */
    final BlockRef updateBlock(final NodeId nodeId, final BlockRef blockRef, final BlockRef blockRef2, final byte[] array) {
        if (!blockRef.isEmpty()) {
            final Block block = (Block)this.loadNode(blockRef);
            return !blockRef2.isEmpty() ? block.updateWithChild(nodeId, blockRef2, array, this).getRef() : block.update(nodeId, array, this).getRef();
        }
        final BlockHandle handle = this.writeBlockData(array, true);
        this.saveNodeEntry(new BlockEntry(handle, Array.boxing(array).getLength(), 2));
        return handle.getRef();
    }
    
    /**
     * Writes one parsed block. Type 0 goes through writeBlockData. Types 1, 2 and 4, and record
     * lists of up to 307 records, are written at a fresh allocation as an 8-byte header plus
     * fixed-width entries, checksummed, then padded and given a trailer. Larger record lists are
     * split into 307-record chunks indexed by an IndexTable.
     */
    final BlockHandle writeNode(final BlockNode blockNode) {
        BlockHandle blockHandle = null;
        int dataSize = 0;
        int padding = 0;
        long crc = 0L;
        switch (blockNode.getType()) {
            case 0: {
                return this.writeBlockData(((RawDataBlock)blockNode).getData(), true);
            }
            case 1: {
                final ChainedBlockStream chain = (ChainedBlockStream)blockNode;
                dataSize = chain.getDataSize();
                padding = computePadding(dataSize);
                // Space covers the data, padding to a 64-byte boundary and a 16-byte trailer, so
                // 40 data bytes take 40 + 8 + 16 = 64.
                final long position = this.allocator.allocate(dataSize + padding + 16);
                this.writer.getStream().seek(position, 0);
                this.writer.writeByte(chain.getFormatVersion());
                this.writer.writeByte(chain.getRevision());
                this.writer.writeUInt16(chain.getBlockCount());
                this.writer.writeUInt32(chain.getTotalSize());
                for (final BlockRef blockRef : chain.getBlocks()) {
                    this.writer.writeUInt64(blockRef.getIndex());
                }
                // Steps back dataSize bytes from the write position and reads them again to
                // checksum the trailer; this relies on the reader and writer sharing one stream.
                this.reader.getStream().seek(-dataSize, 1);
                crc = PstCodec.hashBytes(this.reader.readBytes(dataSize));
                // Blocks written here take the next block id plus 2, while writeBlockData uses the
                // id unchanged; advanceNextOffset then moves the counter by 4. A counter of 100
                // gives ref 102 here.
                blockHandle = new BlockHandle(this.header.getNameToIdMapOffset() + 2L, position, this.header.getLayoutType());
                break;
            }
            case 2: {
                final BlockList blockList = (BlockList)blockNode;
                dataSize = blockList.getDataSize();
                padding = computePadding(dataSize);
                final long position = this.allocator.allocate(dataSize + padding + 16);
                this.writer.getStream().seek(position, 0);
                this.writer.writeByte(blockList.getFormatVersion());
                this.writer.writeByte(blockList.getRevision());
                this.writer.writeUInt16(blockList.getCount());
                this.writer.writeUInt32(blockList.getTotalLength());
                for (final BlockRef blockRef : blockList.getBlocks()) {
                    this.writer.writeUInt64(blockRef.getIndex());
                }
                this.reader.getStream().seek(-dataSize, 1);
                crc = PstCodec.hashBytes(this.reader.readBytes(dataSize));
                blockHandle = new BlockHandle(this.header.getNameToIdMapOffset() + 2L, position, this.header.getLayoutType());
                break;
            }
            case 3: {
                final RecordList recordList = (RecordList)blockNode;
                if (recordList.getRecords().size() <= 307) {
                    dataSize = recordList.getDataSize();
                    padding = computePadding(dataSize);
                    final long position = this.allocator.allocate(dataSize + padding + 16);
                    this.writer.getStream().seek(position, 0);
                    this.writer.writeByte(recordList.getFlags());
                    this.writer.writeByte(recordList.getLevel());
                    this.writer.writeUInt16(recordList.getRecords().size());
                    this.writer.writeInt32(0);
                    for (final NodeRecord nodeRecord : recordList.getRecords()) {
                        // Only the low 32 bits of the node id are written into its 8-byte slot.
                        this.writer.writeUInt64(nodeRecord.getNodeId().getValue() & 0xFFFFFFFFL);
                        this.writer.writeUInt64(nodeRecord.getDataRef().getValue());
                        this.writer.writeUInt64(nodeRecord.getSubRef().getValue());
                    }
                    this.reader.getStream().seek(-dataSize, 1);
                    crc = PstCodec.hashBytes(this.reader.readBytes(dataSize));
                    blockHandle = new BlockHandle(this.header.getNameToIdMapOffset() + 2L, position, this.header.getLayoutType());
                    break;
                }
                // Too many records for one block: write them in chunks of 307 and index the chunks.
                final IGenericList<IndexEntry> list = new List<IndexEntry>();
                // Rounds up: 700 records give (699 / 307) + 1 = 3 chunks, holding 307, 307 and 700
                // - 614 = 86 records.
                final int chunkCount = (recordList.getRecords().size() - 1) / 307 + 1;
                for (int i = 0; i < chunkCount; ++i) {
                    final IGenericList<NodeRecord> chunk = new List<NodeRecord>();
                    final int chunkSize = i == chunkCount - 1 ? recordList.getRecords().size() - 307 * i : 307;
                    for (int j = i * 307; j < i * 307 + chunkSize; ++j) {
                        chunk.addItem((NodeRecord)recordList.getRecords().get_Item(j));
                    }
                    final BlockHandle chunkHandle = this.writeNode(new RecordList(chunk));
                    // Each index entry is keyed by the first node id of its chunk and points at
                    // that chunk's block.
                    list.addItem(new IndexEntry(((NodeRecord)recordList.getRecords().get_Item(i * 307)).getNodeId().getValue(), chunkHandle.getRef().getValue(), 0));
                }
                // Returns the index table's handle; each chunk's own writeNode call has already
                // registered that chunk in the block tree.
                return this.writeNode(new IndexTable(list));
            }
            case 4: {
                final IndexTable indexTable = (IndexTable)blockNode;
                dataSize = indexTable.getDataSize();
                padding = computePadding(dataSize);
                final long position = this.allocator.allocate(dataSize + padding + 16);
                this.writer.getStream().seek(position, 0);
                this.writer.writeByte(indexTable.getFlags());
                this.writer.writeByte(indexTable.getLevel());
                this.writer.writeUInt16(indexTable.getEntries().size());
                this.writer.writeInt32(0);
                for (final IndexEntry indexEntry : indexTable.getEntries()) {
                    this.writer.writeUInt64(indexEntry.getKey().getValue() & 0xFFFFFFFFL);
                    this.writer.writeUInt64(indexEntry.getChild().getValue());
                }
                this.reader.getStream().seek(-dataSize, 1);
                crc = PstCodec.hashBytes(this.reader.readBytes(dataSize));
                blockHandle = new BlockHandle(this.header.getNameToIdMapOffset() + 2L, position, this.header.getLayoutType());
                break;
            }
            default:
                break;
        }
        // The trailer follows the padding: the descriptor's getKind and getFlags as 16-bit values
        // (built from the data size and the offset/ref fold), then checksum and ref in layout
        // order. The descriptor is also stored on blockNode.
        if (blockHandle != null) {
            this.writer.writeBytes(new byte[padding]);
            blockNode.setDescriptor(new BlockDescriptor(blockNode.getDataSize(), PstCodec.foldToInt(blockHandle.getOffset(), blockHandle.getRef()), crc, blockHandle.getRef()));
            this.writer.writeUInt16(blockNode.getDescriptor().getKind());
            this.writer.writeUInt16(blockNode.getDescriptor().getFlags());
            if (this.header.getLayoutType() == 0) {
                this.writer.writeUInt32(blockNode.getDescriptor().getRefValue());
                this.writeOffsetField(blockNode.getDescriptor().getRef().getIndex());
            }
            else {
                this.writeOffsetField(blockNode.getDescriptor().getRef().getIndex());
                this.writer.writeUInt32(blockNode.getDescriptor().getRefValue());
            }
            // Advances the block id counter once for each block written by the typed branches.
            this.advanceNextOffset();
            // Only record lists and index tables are registered in the block tree here, with
            // reference count 2.
            if (blockNode.getType() == 3 || blockNode.getType() == 4) {
                this.saveNodeEntry(new BlockEntry(blockHandle, dataSize, 2));
            }
        }
        else {
            this.writer.seek(-dataSize, 1);
            this.writer.writeBytes(new byte[dataSize]);
        }
        this.writer.flush();
        return blockHandle;
    }
    
    /**
     * Allocates length plus 64-byte padding plus 16, writes the block there under the current next
     * block id and then advances that id by 4. For example, 100 bytes allocate 100 + 12 + 16 = 128
     * bytes. b is passed through as the encode flag.
     */
    final BlockHandle writeBlockData(final byte[] array, final boolean b) {
        final int n = array.length + computePadding(array.length) + 16;
        final long allocate = this.allocator.allocate(n);
        this.writeBlockAt(array, new BlockHandle(this.header.getNameToIdMapOffset(), allocate, this.header.getLayoutType()), b);
        final BlockRef of = BlockRef.of(this.header.getNameToIdMapOffset(), this.header.getLayoutType());
        final BlockHandle blockHandle = new BlockHandle(of.getIndex(), allocate, this.header.getLayoutType());
        this.advanceNextOffset();
        return blockHandle;
    }
    
    /**
     * Writes data, zero padding and the trailer at the handle's offset. With b set, encryption
     * type 1 runs processBlocks and type 2 runs applyCipher, keyed by the low 32 bits of the block
     * index. The checksum is taken after encoding, so it covers the stored bytes.
     */
    final void writeBlockAt(final byte[] array, final BlockHandle blockHandle, final boolean b) {
        final BlockRef ref = blockHandle.getRef();
        final long offset = blockHandle.getOffset();
        this.writer.getStream().seek(offset, 0);
        if (b) {
            switch (this.header.getEncryptionType()) {
                case 1: {
                    PstCodec.processBlocks(array, true);
                    break;
                }
                case 2: {
                    PstCodec.applyCipher(array, ref.getIndex() & 0xFFFFFFFFL);
                    break;
                }
                default:
                    break;
            }
        }
        final long hashBytes = PstCodec.hashBytes(array);
        this.writer.writeBytes(array);
        this.writer.writeBytes(new byte[computePadding(Array.boxing(array).getLength())]);
        this.writer.writeUInt16(Array.boxing(array).getLength());
        // The 16-bit signature folds the file offset and the block ref together.
        this.writer.writeUInt16(PstCodec.foldToInt(offset, ref));
        // Layout 0 puts the checksum before the 8-byte ref; layout 1 puts the 4-byte ref first,
        // the same order readDescriptor expects.
        if (this.header.getLayoutType() == 0) {
            this.writer.writeUInt32(hashBytes);
            this.writeOffsetField(ref.getIndex());
        }
        else {
            this.writeOffsetField(ref.getIndex());
            this.writer.writeUInt32(hashBytes);
        }
        this.writer.flush();
    }
    
    /**
     * Rewrites the node's entry with a new parent while keeping its child and block refs.
     */
    final void reparentNode(final NodeId nodeId, final NodeId nodeId2) {
        final DataEntry dataEntry = this.lookupDataEntry(nodeId);
        this.saveDataEntry(new DataEntry(dataEntry.getKey(), dataEntry.getChild(), dataEntry.getBlock().getIndex(), nodeId2, 0));
    }
    
    /**
     * Exchanges child and block refs between two nodes while each keeps its own parent. Both
     * entries are read before either is saved, so the second entry is built from the old state.
     */
    final void swapNodes(final NodeId nodeId, final NodeId nodeId2) {
        final DataEntry dataEntry = this.lookupDataEntry(nodeId);
        final DataEntry dataEntry2 = this.lookupDataEntry(nodeId2);
        final DataEntry dataEntry3 = new DataEntry(nodeId, dataEntry2.getChild(), dataEntry2.getBlock().getIndex(), dataEntry.getParentId(), this.getFormatType());
        final DataEntry dataEntry4 = new DataEntry(nodeId2, dataEntry.getChild(), dataEntry.getBlock().getIndex(), dataEntry2.getParentId(), this.getFormatType());
        this.saveDataEntry(dataEntry3);
        this.saveDataEntry(dataEntry4);
    }
    
    /**
     * Makes nodeId share nodeId2's child block and block ref while keeping nodeId's own parent.
     * The shared block's reference count is raised, so a later release by one node only decrements
     * it instead of freeing data the other still uses.
     */
    final void copyNodeEntry(final NodeId nodeId, final NodeId nodeId2) {
        final DataEntry dataEntry = this.lookupDataEntry(nodeId);
        final DataEntry dataEntry2 = this.lookupDataEntry(nodeId2);
        final BlockEntry nodeEntry = this.lookupNodeEntry(dataEntry2.getChild());
        this.saveDataEntry(new DataEntry(nodeId, nodeEntry.getHandle().getRef(), dataEntry2.getBlock().getIndex(), dataEntry.getParentId(), this.getFormatType()));
        this.incrementRefCount(nodeEntry);
    }
    
    /**
     * Creates a node id of the given type from the bumped counter and registers it as one more
     * reference to sourceId's child block.
     */
    final void updateNodeEntry(final short type, final long parentId, final long subnodeBlockId, final long sourceId) {
        this.incrementCounter(type);
        this.addNodeEntry(sourceId, this.makeNodeId(type).getValue(), parentId, subnodeBlockId);
    }
    
    /**
     * Inserts newId with sourceId's child block, the given parent and the given subnode block,
     * then bumps that block's reference count.
     */
    final void addNodeEntry(final long sourceId, final long newId, final long parentId, final long subnodeBlockId) {
        final BlockEntry nodeEntry = this.lookupNodeEntry(this.lookupDataEntry(new NodeId(sourceId)).getChild());
        this.flushDataEntry(new DataEntry(newId, nodeEntry.getHandle().getRef().getIndex(), subnodeBlockId, parentId, this.header.getLayoutType()));
        this.incrementRefCount(nodeEntry);
    }
    
    /**
     * Bumps the type counter, inserts a node-tree entry under the new id and returns that id.
     */
    final NodeId createNode(final BlockRef blockRef, final short n, final NodeId nodeId, final long n2) {
        this.incrementCounter(n);
        final NodeId nodeId2 = this.makeNodeId(n);
        this.flushDataEntry(new DataEntry(nodeId2, blockRef, n2, nodeId, this.header.getLayoutType()));
        return nodeId2;
    }
    
    /**
     * Points the node at the block registered for blockRef and at a new block ref, saves it, then
     * releases the old child: it is freed when its reference count is 2 or less, and only
     * decremented otherwise.
     */
    final void setNodeBlocks(final NodeId nodeId, final BlockRef blockRef, final BlockRef block) {
        final BlockEntry nodeEntry = this.lookupNodeEntry(blockRef);
        final DataEntry dataEntry = this.lookupDataEntry(nodeId);
        final BlockEntry nodeEntry2 = this.lookupNodeEntry(dataEntry.getChild());
        dataEntry.setChild(nodeEntry.getHandle().getRef());
        dataEntry.setBlock(block);
        this.saveDataEntry(dataEntry);
        this.tryResizeInPlace(nodeEntry2, nodeEntry2.getCount(), computePadding(nodeEntry2.getCount() & 0xFFFF));
    }
    
    /**
     * An empty data ref is stored as BlockRef.of(0) and a null parent as node 0, then the entry is
     * inserted as a new key.
     */
    final void addNodeBlock(final NodeId nodeId, final BlockRef blockRef, final BlockRef block, final NodeId nodeId2) {
        NodeId parentId = nodeId2;
        if (parentId == null) {
            parentId = new NodeId(0L);
        }
        this.flushDataEntry(new DataEntry(nodeId, blockRef.isEmpty() ? BlockRef.of(0L, this.getFormatType()) : blockRef, block.getIndex(), parentId, this.getFormatType()));
    }
    
    /**
     * Frees the child block and, when present, the block-ref tree, then removes the node-tree
     * entry; the entry must exist, since its refs are read first.
     */
    final void deleteNode(final NodeId nodeId) {
        final DataEntry dataEntry = this.lookupDataEntry(nodeId);
        this.freeBlocks(dataEntry.getChild(), dataEntry.getBlock());
        this.releaseDataRef(nodeId.getValue());
    }
    
    /**
     * Frees the record's data block and, if not empty, its subnode block.
     */
    final void removeEntry(final NodeRecord nodeRecord) {
        this.freeBlocks(nodeRecord.getDataRef(), nodeRecord.getSubRef());
    }
    
    /**
     * Repoints the node to blockEntry and saves it, then releases the old child and registers
     * blockEntry with reference count 2.
     */
    final void updateNodeRef(final NodeId nodeId, final BlockEntry blockEntry) {
        final DataEntry dataEntry = this.lookupDataEntry(nodeId);
        final BlockEntry nodeEntry = this.lookupNodeEntry(dataEntry.getChild());
        dataEntry.setChild(blockEntry.getHandle().getRef());
        this.saveDataEntry(dataEntry);
        this.replaceNodeEntry(nodeEntry, blockEntry);
    }
    
    /**
     * Like updateNodeRef, but the old child stays registered and untouched, and blockEntry is
     * saved with whatever reference count it already carries.
     */
    final void setNodeRef(final NodeId nodeId, final BlockEntry blockEntry) {
        final DataEntry dataEntry = this.lookupDataEntry(nodeId);
        dataEntry.setChild(blockEntry.getHandle().getRef());
        this.saveDataEntry(dataEntry);
        this.saveNodeEntry(blockEntry);
    }
    
    /**
     * The size freed is count plus 64-byte padding plus 16, the same formula writeBlockData
     * allocates with.
     */
    final void replaceNodeEntry(final BlockEntry blockEntry, final BlockEntry newEntry) {
        this.tryResizeInPlace(blockEntry, blockEntry.getCount(), computePadding(blockEntry.getCount() & 0xFFFF));
        newEntry.setRefCount(2);
        this.saveNodeEntry(newEntry);
    }
    
    /**
     * Replaces the record with the same key through updateEntry and publishes the new root. The
     * key must already be in the tree, because updateEntry only replaces a matching record.
     */
    final void saveDataEntry(final DataEntry dataEntry) {
        this.nodeTree.updateEntry(dataEntry);
        this.nodeTree.flushChanges();
    }
    
    /**
     * Inserts through insertEntries; flushChanges then returns replaced pages to the allocator and
     * stores the new root in the header.
     */
    final void saveNodeEntry(final BlockEntry blockEntry) {
        final IGenericList<IndexItem> list = new List<IndexItem>();
        list.addItem(blockEntry);
        this.blockTree.insertEntries(list);
        this.blockTree.flushChanges();
    }
    
    /**
     * Inserts all entries in one insertEntries pass, which can place consecutive keys that reach
     * the same leaf with a single page write.
     */
    final void saveNodeEntries(final IGenericList<BlockEntry> list) {
        final IGenericList<IndexItem> list2 = new List<IndexItem>();
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            list2.addItem((BlockEntry)iterator.next());
        }
        this.blockTree.insertEntries(list2);
        this.blockTree.flushChanges();
    }
    
    /**
     * Loads the record tree named by nodeId's block ref and finds the record for nodeId2. It then
     * binds a new record with that record's node id and subnode ref and with blockRef as its data
     * ref.
     */
    final void updateEntry(final IGenericList<NodeRecord> list, final BlockRef blockRef, final NodeId nodeId, final NodeId nodeId2) {
        final BlockEntry nodeEntry = this.lookupNodeEntry(this.lookupDataEntry(nodeId).getBlock());
        final AbstractNodeBuilder builder = (AbstractNodeBuilder)this.readObject(nodeEntry);
        final NodeRecord record = builder.resolve(nodeId2, this);
        builder.bind(nodeId, nodeEntry, new NodeRecord(record.getNodeId().getValue(), blockRef.getValue(), record.getSubRef().getValue(), this.getFormatType()), list, this);
    }
    
    final PstHeader getHeader() {
        return this.header;
    }
    
    /**
     * Copies header state to the file: revision, next block id, root node fields, both tree root
     * handles and the per-type counters. It then flushes the allocator and recomputes both header
     * checksums last, because they cover the bytes written above.
     */
    final void writeHeader() {
        if (this.header != null) {
            // Seeks through the reader and writes through the writer, relying on both wrapping the
            // same stream.
            this.reader.getStream().seek(40L, 0);
            this.writer.writeUInt32(this.header.getIndexOffset());
            this.writer.seek(this.header.getNextIdFieldPosition(), 0);
            this.writeOffsetField(this.header.getNameToIdMapOffset());
            this.writer.getStream().seek(this.header.getRootOffsetPosition(), 0);
            this.writer.writeUInt64(this.header.getRootNode().getOffset());
            this.writer.getStream().seek(this.header.getRootStartPosition(), 0);
            this.writer.writeUInt64(this.header.getRootNode().getStart());
            this.writer.getStream().seek(this.header.getRootEndPosition(), 0);
            this.writer.writeUInt64(this.header.getRootNode().getEnd());
            this.writer.getStream().seek(this.header.getRootLengthPosition(), 0);
            this.writer.writeUInt64(this.header.getRootNode().getLength());
            this.writer.seek(this.header.getContentOffsetPosition(), 0);
            this.writeOffsetField(this.header.getContentOffset());
            this.writer.seek(this.header.getPrimaryRefPosition(), 0);
            this.writeRef(this.header.getRootNode().getPrimary());
            this.writer.seek(this.header.getSecondaryRefPosition(), 0);
            this.writeRef(this.header.getRootNode().getSecondary());
            // Writes a 4-byte counter for each NodeIdKind value n at counterTablePosition + 4n;
            // kind 3, for example, lands 12 bytes past the table start.
            final Iterator iterator = com.aspose.email.system.Enum.getValues(TypeCaster.typeOf(NodeIdKind.class)).iterator();
            while (iterator.hasNext()) {
                final long n = (Long)iterator.next();
                this.writer.seek(this.header.getCounterTablePosition() + 4 * (int)n, 0);
                this.writer.writeUInt32(this.header.getRootPageOffsets()[(int)n]);
            }
        }
        // Flushing the allocator can rewrite the current map page and the map status byte, so it
        // runs before the checksums are taken.
        this.flushAllocator();
        this.reader.getStream().seek(8L, 0);
        // First checksum: 471 bytes starting at offset 8, stored at offset 4, which lies outside
        // the range it covers.
        final long hashBytes = PstCodec.hashBytes(this.reader.readBytes(471));
        this.writer.seek(4, 0);
        this.writer.writeUInt32(hashBytes);
        this.writer.flush();
        this.reader.getStream().seek(8L, 0);
        // Second checksum: 516 bytes starting at offset 8, stored at offset 524; offset 4 lies
        // outside both ranges, so the two values don't depend on each other.
        final long hashBytes2 = PstCodec.hashBytes(this.reader.readBytes(516));
        this.writer.seek(524, 0);
        this.writer.writeUInt32(hashBytes2);
        this.writer.flush();
    }
    
    /**
     * Increments the header's getIndexOffset value, which writeHeader stores at offset 40; does
     * nothing before a header exists.
     */
    final void incrementRevision() {
        if (this.header != null) {
            this.header.setIndexOffset(this.header.getIndexOffset() + 1L);
        }
    }
    
    /**
     * n indexes the 32-entry counter array directly, so it must be between 0 and 31.
     */
    final void incrementCounter(final short n) {
        this.header.getRootPageOffsets()[n] += 1L;
    }
    
    @Override
    public final void dispose() {
        // Closes with b true and suppresses finalization.
        this.close(true);
        GcHelper.suppressFinalize(this);
    }
    
    /**
     * Copies the whole backing stream from offset 0 into stream, leaving the reader's position
     * wherever the copy ends.
     */
    final void exportToStream(final Stream stream) {
        StreamValidator.validate(stream, ResourceStringDecoder.decode(new byte[] {}));
        this.reader.getStream().seek(0L, 0);
        StreamCopyHelper.copy(this.reader.getStream(), stream);
    }
    
    /**
     * Rejects version 36, then overwrites the byte-order mark at offset 8 and, after skipping the
     * 2-byte field at 10, the client format version at 12. Both values are mirrored in the header
     * object.
     */
    final void writeFormatMarker() {
        if (this.header.getVersion() == 36) {
            throw new NotImplementedException();
        }
        this.writer.seek(8, 0);
        this.writer.writeUInt16(19795);
        this.header.setByteOrderMark(19795);
        this.writer.seek(2, 1);
        this.writer.writeUInt16(19);
        this.header.setClientFileFormatVersion(19);
    }
    
    final int computeTrailerPaddingFor(final BlockRef blockRef) {
        // Returns countEntries of the parsed block at blockRef.
        return ((Block)this.loadNode(blockRef)).countEntries(this);
    }
    
    /**
     * Builds an id from type n and that type's current counter; callers bump the counter first
     * with incrementCounter.
     */
    final NodeId makeNodeId(final short n) {
        return new NodeId(n, this.header.getRootPageOffsets()[n]);
    }
    
    final void freeBlock(final BlockRef blockRef) {
        this.loadNode(blockRef).free(this);
    }
    
    /**
     * Releases a block only if it is registered, sizing the release from the parsed descriptor's
     * getKind value and the block's padding; unknown refs are ignored.
     */
    final void trimNode(final BlockRef blockRef) {
        final BlockEntry nodeEntry = this.lookupNodeEntry(blockRef);
        if (nodeEntry != null) {
            final BlockNode object = this.readObject(nodeEntry);
            this.tryResizeInPlace(nodeEntry, object.getDescriptor().getKind(), object.getPadding());
        }
    }
    
    /**
     * A block held by one owner has reference count 2. Above 2 the count is decremented and the
     * space kept, and false is returned. At 2 or less the block-tree entry is removed, (n &
     * 0xFFFF) + n2 + 16 bytes are freed and zeroed, and true is returned. A count of 3 thus
     * becomes 2, and a second call frees the block.
     */
    final boolean tryResizeInPlace(final BlockEntry blockEntry, final int n, final int n2) {
        if ((blockEntry.getRefCount() & 0xFFFF) > 2) {
            this.decrementRefCount(blockEntry);
            return false;
        }
        this.releaseNodeRef(blockEntry.getHandle().getRef().getIndex());
        this.allocator.freeSpace((n & 0xFFFF) + n2 + 16, blockEntry.getHandle().getOffset());
        this.writer.getStream().seek(blockEntry.getHandle().getOffset(), 0);
        ByteArrayUtils.writeZeros(this.writer.getStream(), (n & 0xFFFF) + n2 + 16);
        return true;
    }
    
    private void flushAllocator() {
        if (this.allocator != null) {
            this.allocator.flush();
        }
    }
    
    // Bytes needed to pad data plus its 16-byte trailer up to a 64-byte boundary.
    private static int computePadding(final int i) {
        // 100 data bytes make 116, rounded up to 128, so 12 bytes of padding; 48 data bytes make
        // exactly 64 and need none.
        return Decimal.toInt32(Decimal.multiply(MathUtils.ceiling(Decimal.divide(Decimal.fromInt32(i
                + 16), new Decimal("64")).copy()), Decimal.fromInt32(64))) - (i + 16);
    }
    
    /**
     * With b true, a set outputStream receives the flushed stream first; then reader and writer
     * are closed unless leaveOpen. Both references are dropped in every case, so later reads or
     * writes meet null.
     */
    private void close(final boolean b) {
        if (b) {
            if (this.writer != null && this.outputStream != null) {
                this.writer.flush();
                SaveDispatcher.save(this.writer.getStream(), this.outputStream);
            }
            if (this.reader != null && !this.isLeaveOpen()) {
                this.reader.close();
            }
            if (this.writer != null && !this.isLeaveOpen()) {
                this.writer.close();
            }
        }
        this.reader = null;
        this.writer = null;
    }
    
    private ByteReader getReader() {
        return this.reader;
    }
    
    private ArrayWriter getWriter() {
        return this.writer;
    }
    
    /**
     * Reuses an existing reader or writer and reads the header, then opens the block tree from the
     * secondary root handle and the node tree from the primary. In tolerant mode a tree failure is
     * reported and the method returns at once, leaving the later tree and the allocator null; in
     * strict mode the failure is rethrown.
     */
    private void initFromStream(final Stream stream, final boolean b) {
        if (stream == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        if (!stream.canRead()) {
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
        }
        if (this.reader == null) {
            this.reader = new ByteReader(stream);
        }
        if (stream.canWrite() && this.writer == null) {
            this.writer = new ArrayWriter(stream);
        }
        this.header = this.readHeader();
        // Header problems collected by readHeader are forwarded only in tolerant mode, combined
        // into one error.
        if (this.header.getErrors() != null && this.header.getErrors().size() > 0 && this.getTraversalLog() != null) {
            this.traversalLog.report(this.createHeaderError(this.header.getErrors()));
        }
        try {
            this.blockTree = new BTreeIndex(this, this.header.getRootNode().getSecondary());
        }
        catch (RuntimeException ex) {
            if (this.getTraversalLog() == null) {
                throw ex;
            }
            this.getTraversalLog().report(this.createTraversalError(2, ex));
            return;
        }
        try {
            this.nodeTree = new BTreeIndex(this, this.header.getRootNode().getPrimary());
        }
        catch (RuntimeException ex2) {
            if (this.getTraversalLog() == null) {
                throw ex2;
            }
            this.getTraversalLog().report(this.createTraversalError(2, ex2));
            return;
        }
        if (stream.canWrite()) {
            this.allocator = new PageAllocator(this);
        }
    }
    
    /**
     * Joins the header's error strings with " ," between them, so ["a", "b"] becomes "a ,b", then
     * places them between the decoded prefix and a closing period.
     */
    private TraversalAsposeException createHeaderError(final List<String> list) {
        String str = StringHelper.EMPTY;
        for (int i = 0; i < this.header.getErrors().size(); ++i) {
            if (i == 0) {
                str = (String)this.header.getErrors().get_Item(i);
            }
            else {
                str = StringHelper.concat(new String[] { str, " ,", (String)this.header.getErrors().get_Item(i) });
            }
        }
        final TraversalFailureKind kind = new TraversalFailureKind(0, 3, 0);
        final String message = StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[] {}), str, "." });
        return new TraversalAsposeException(message, kind);
    }
    
    private TraversalAsposeException createTraversalError(final int n, final Exception ex) {
        final TraversalFailureKind kind = new TraversalFailureKind(0, 2, n);
        final String message = ResourceStringDecoder.decode(new byte[] {});
        return new TraversalAsposeException(message, kind, ex);
    }
    
    /**
     * Writes one 512-byte page: an 8-byte header, 119 (format 0) or 120 four-byte words of which
     * only the first is non-zero, 12 zero bytes, an 8-byte trailer head and the 16896 offset.
     * Format 0 adds up to 8 + 476 + 12 + 8 + 8 = 512, format 1 to 8 + 480 + 12 + 8 + 4 = 512.
     */
    private void writeDensityList(final int n) {
        this.writer.writeByte((byte)0);
        this.writer.writeByte((byte)1);
        this.writer.writeUInt16(0);
        this.writer.writeInt32(1);
        final int n2 = (n == 0) ? 119 : 120;
        for (int i = 0; i < n2; ++i) {
            if (i == 0) {
                this.writer.writeUInt32(4160749568L);
            }
            else {
                this.writer.writeInt32(0);
            }
        }
        this.writer.writeBytes(new byte[12]);
        this.writer.writeByte((byte)-122);
        this.writer.writeByte((byte)-122);
        this.writer.writeUInt16(0);
        this.writer.writeInt32(0);
        if (n == 0) {
            this.writer.writeUInt64(16896L);
        }
        else {
            this.writer.writeUInt32(16896L);
        }
    }
    
    /**
     * Writes a 512-byte map page of kind n at the current position: 496 body bytes (behind 4 zero
     * bytes in format 1), the kind twice, two zero bytes, the body checksum and the page's own
     * start offset. Format 0 adds up to 496 + 4 + 4 + 8 = 512, format 1 to 500 + 4 + 4 + 4 = 512.
     */
    private void writeInitialMap(final int n, final int formatType) {
        final long position = this.writer.getStream().getPosition();
        byte[] bytes = new byte[496];
        // Kind 132 gets its first two bytes set to 0xFF and kind 131 all 496. When a header
        // exists, each lowers the root node's getOffset value by 512, the same value that allocate
        // lowers and freeSpace raises.
        if (n == 132) {
            bytes[0] = -1;
            bytes[1] = -1;
            if (this.header != null) {
                this.header.getRootNode().setOffset(this.header.getRootNode().getOffset() - 512L);
            }
        }
        if (n == 131) {
            for (int i = 0; i < bytes.length; ++i) {
                bytes[i] = -1;
            }
            if (this.header != null) {
                this.header.getRootNode().setOffset(this.header.getRootNode().getOffset() - 512L);
            }
        }
        if (formatType == 1) {
            bytes = PstCodec.concat(new byte[4], bytes);
        }
        // The checksum covers the body including the format-1 prefix, the same way writeMarkers
        // hashes its pages.
        final long hashBytes = PstCodec.hashBytes(bytes);
        this.writer.writeBytes(bytes);
        this.writer.writeByte((byte)n);
        this.writer.writeByte((byte)n);
        this.writer.writeUInt16(0);
        this.writer.writeUInt32(hashBytes);
        if (formatType == 0) {
            this.writer.writeUInt64(position);
        }
        else {
            this.writer.writeUInt32(position);
        }
    }
    
    /**
     * Writes the root record that readPageRoot parses: a zero word, then start 271360, end 17408,
     * the getOffset value and a zero length (8 bytes each in format 0, 4 in format 1), both tree
     * handles zeroed, and kind 2. PageAllocator.allocate refuses to run while the kind is 0.
     */
    private void writeRoot(final int n) {
        this.writer.writeInt32(0);
        if (n == 0) {
            this.writer.writeUInt64(271360L);
            this.writer.writeUInt64(17408L);
            this.writer.writeUInt64(252928L);
            this.writer.writeUInt64(0L);
            this.writer.writeDecimal(Decimal.fromInt32(0).copy());
            this.writer.writeDecimal(Decimal.fromInt32(0).copy());
        }
        else {
            this.writer.writeUInt32(271360L);
            this.writer.writeUInt32(17408L);
            this.writer.writeUInt32(241536L);
            this.writer.writeUInt32(0L);
            this.writer.writeUInt64(0L);
            this.writer.writeUInt64(0L);
        }
        this.writer.writeByte((byte)2);
        this.writer.writeByte((byte)0);
        this.writer.writeUInt16(0);
    }
    
    /**
     * Writes the fixed fields in the order readHeader reads them. In both formats the page id
     * counter starts at 2 and the next block id at 4, each written where that layout reads it, and
     * the revision starts at 0.
     */
    private void writeFileHeader(final int n) {
        if (this.writer.getStream().getPosition() != 0L) {
            this.writer.seek(0, 0);
        }
        // Magic, then a zero placeholder for the checksum that writeHeader fills in, the
        // byte-order mark, version 23 or 15 by format, client version 19 and two platform bytes.
        this.writer.writeInt32(1313096225);
        this.writer.writeInt32(0);
        this.writer.writeUInt16(19795);
        this.writer.writeUInt16((n == 0) ? 23 : 15);
        this.writer.writeUInt16(19);
        this.writer.writeByte((byte)1);
        this.writer.writeByte((byte)1);
        this.writer.writeUInt64(0L);
        if (n == 0) {
            this.writer.writeUInt64(4294967300L);
            this.writer.writeUInt64(2L);
        }
        else {
            this.writer.writeUInt32(4L);
            this.writer.writeUInt32(2L);
        }
        this.writer.writeInt32(0);
        // 32 per-type counters: 1024 for most kinds, 16384 at index 3, 65536 at index 4 and 32768
        // at index 8; makeNodeId numbers new nodes from these.
        for (int i = 0; i < 32; ++i) {
            switch (i) {
                default: {
                    this.writer.writeInt32(1024);
                    continue;
                }
                case 3: {
                    this.writer.writeInt32(16384);
                    continue;
                }
                case 4: {
                    this.writer.writeInt32(65536);
                    continue;
                }
                case 8: {
                    this.writer.writeInt32(32768);
                    continue;
                }
            }
        }
        if (n == 0) {
            this.writer.writeInt64(0L);
        }
        this.writeRoot(n);
        if (n == 0) {
            this.writer.writeInt32(0);
        }
        // 64 words of 0xFFFFFFFF fill the two 128-byte regions readHeader skips.
        for (int j = 0; j < 64; ++j) {
            this.writer.writeUInt32(4294967295L);
        }
        // readHeader takes the first byte here as the encryption type; its value is neither 1 nor
        // 2, so blocks in a new file are written and read without encoding. The next byte becomes
        // the encoding type.
        this.writer.writeByte((byte)-128);
        this.writer.writeByte((byte)1);
        this.writer.writeUInt16(0);
        // Format 0 stores the next block id (4) here; format 1 stored it earlier, so only zeros
        // follow.
        if (n == 0) {
            this.writer.writeUInt64(4L);
            this.writer.writeInt32(0);
        }
        else {
            this.writer.writeInt64(0L);
            this.writer.writeInt32(0);
        }
        for (int k = 0; k < 9; ++k) {
            this.writer.writeInt32(0);
        }
    }
    
    /**
     * Parses the header from the reader's current position, with field widths chosen by the layout
     * type.
     */
    private PstHeader readHeader() {
        // The header is strict exactly when no traversal log is set.
        final PstHeader pstHeader = new PstHeader(this.traversalLog == null);
        pstHeader.setMagic(this.reader.readUInt32());
        pstHeader.setCrcValue(this.reader.readUInt32());
        pstHeader.setByteOrderMark(this.reader.readUInt16());
        pstHeader.setNdbVersion(this.reader.readUInt16());
        pstHeader.setClientFileFormatVersion(this.reader.readUInt16());
        pstHeader.setPlatformCreateVersion(this.reader.readByte());
        pstHeader.setPlatformAccessVersion(this.reader.readByte());
        this.reader.readUInt32();
        this.reader.readUInt32();
        // getLayoutType() is consulted only after the version fields above have been set, and the
        // width branches below depend on it.
        if (pstHeader.getLayoutType() == 0) {
            pstHeader.setCrcOffset(this.reader.readInt64());
        }
        else {
            pstHeader.setNameToIdMapOffset(this.reader.readUInt32());
        }
        pstHeader.setContentOffset((pstHeader.getLayoutType() == 0) ? this.reader.readInt64() : (this.reader.readUInt32() & 0xFFFFFFFFL));
        pstHeader.setIndexOffset(this.reader.readUInt32());
        pstHeader.setRootPageOffsets(new long[32]);
        for (int i = 0; i < 32; ++i) {
            pstHeader.getRootPageOffsets()[i] = this.reader.readUInt32();
        }
        if (pstHeader.getLayoutType() == 0) {
            this.reader.readInt64();
            pstHeader.setRootNode(this.readPageRoot(pstHeader.getLayoutType()));
            pstHeader.setSizeLimit(this.reader.readUInt32());
            this.reader.readBytes(128);
            this.reader.readBytes(128);
            pstHeader.setEncryptionType(this.reader.readByte());
            pstHeader.setEncodingType(this.reader.readByte() & 0xFF);
            this.reader.readUInt16();
            pstHeader.setNameToIdMapOffset(this.reader.readInt64());
            pstHeader.setTotalSize(this.reader.readUInt32());
            this.reader.readBytes(3);
            this.reader.readByte();
            this.reader.readBytes(32);
        }
        else {
            pstHeader.setRootNode(this.readPageRoot(pstHeader.getLayoutType()));
            this.reader.readBytes(128);
            this.reader.readBytes(128);
            pstHeader.setEncryptionType(this.reader.readByte());
            pstHeader.setEncodingType(this.reader.readByte() & 0xFF);
            this.reader.readUInt16();
            this.reader.readUInt16();
            this.reader.readBytes(8);
            this.reader.readUInt32();
            this.reader.readBytes(3);
            this.reader.readByte();
            this.reader.readBytes(32);
        }
        // isValid reads from the stream, so the position after the header is saved and then
        // restored.
        final long position = this.reader.getStream().getPosition();
        if (!pstHeader.isValid(this.reader)) {
            if (this.traversalLog == null) {
                throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
            }
            if (pstHeader.getErrors() != null) {
                pstHeader.getErrors().add(ResourceStringDecoder.decode(new byte[] {}));
            }
        }
        this.reader.getStream().seek(position, 0);
        // A zero root start counts as corruption: it throws in strict mode and is recorded as an
        // error otherwise.
        if (pstHeader.getRootNode().getStart() == 0L) {
            if (this.traversalLog == null) {
                throw new FileCorruptedException(ResourceStringDecoder.decode(new byte[] {}));
            }
            if (pstHeader.getErrors() != null) {
                pstHeader.getErrors().add(ResourceStringDecoder.decode(new byte[] {}));
            }
        }
        return pstHeader;
    }
    
    /**
     * Field widths follow n: 8 bytes for 0 and 4 otherwise. setIndex records the stream position
     * of the getOffset field and setSortKey that of the kind byte. The primary handle (node tree
     * root) is read before the secondary (block tree root).
     */
    private TableEntry readPageRoot(final int n) {
        final TableEntry tableEntry = new TableEntry();
        this.reader.readUInt32();
        tableEntry.setStart((n == 0) ? this.reader.readInt64() : (this.reader.readUInt32() & 0xFFFFFFFFL));
        tableEntry.setEnd((n == 0) ? this.reader.readInt64() : (this.reader.readUInt32() & 0xFFFFFFFFL));
        tableEntry.setIndex(this.reader.getStream().getPosition());
        tableEntry.setOffset((n == 0) ? this.reader.readInt64() : (this.reader.readUInt32() & 0xFFFFFFFFL));
        tableEntry.setLength((n == 0) ? this.reader.readInt64() : (this.reader.readUInt32() & 0xFFFFFFFFL));
        final long n2 = (n == 0) ? this.reader.readInt64() : (this.reader.readUInt32() & 0xFFFFFFFFL);
        final long n3 = (n == 0) ? this.reader.readSignedInt() : this.reader.readInt();
        tableEntry.setPrimary(new BlockHandle(n2, n3, n));
        final long n4 = (n == 0) ? this.reader.readInt64() : (this.reader.readUInt32() & 0xFFFFFFFFL);
        final long n5 = (n == 0) ? this.reader.readSignedInt() : this.reader.readInt();
        tableEntry.setSecondary(new BlockHandle(n4, n5, n));
        tableEntry.setSortKey(this.reader.getStream().getPosition());
        tableEntry.setKind(this.reader.readByte() & 0xFF);
        this.reader.readByte();
        this.reader.readUInt16();
        return tableEntry;
    }
    
    /**
     * Reads a page trailer: a kind byte, a skipped byte that writers here fill with the same kind,
     * a 16-bit signature, then the checksum and owner ref in layout order. PageInfo's getOffset
     * holds the checksum and getOwner the ref.
     */
    private PageInfo readBlockTrailer() {
        final PageInfo pageInfo = new PageInfo();
        pageInfo.setKind(this.reader.readByte() & 0xFF);
        this.reader.readByte();
        pageInfo.setSize(this.reader.readUInt16());
        if (this.header.getLayoutType() == 0) {
            pageInfo.setOffset(this.reader.readUInt32());
            pageInfo.setOwner(new BlockRef(this.reader.readInt64()));
        }
        else {
            pageInfo.setOwner(new BlockRef(this.reader.readUInt32()));
            pageInfo.setOffset(this.reader.readUInt32());
        }
        return pageInfo;
    }
    
    /**
     * Reads a block trailer as writeBlockAt and writeNode write it: two 16-bit values, then
     * checksum and ref in layout order.
     */
    private BlockDescriptor readDescriptor() {
        final int uInt16 = this.reader.readUInt16();
        final int uInt17 = this.reader.readUInt16();
        long n2;
        BlockRef block;
        if (this.header.getLayoutType() == 0) {
            n2 = this.reader.readUInt32();
            block = new BlockRef(this.reader.readInt64());
        }
        else {
            block = new BlockRef(this.reader.readUInt32());
            n2 = this.reader.readUInt32();
        }
        return new BlockDescriptor(uInt16, uInt17, n2, block);
    }
    
    /**
     * Expects the reader at the block's offset, where readObject puts it. Reads count bytes,
     * decodes them by encryption type, skips padding to a 64-byte boundary and reads the trailer,
     * counting 16 trailer bytes in layout 0 and 12 in layout 1. For example, 100 bytes give 128 -
     * 116 = 12 (layout 0) or 128 - 112 = 16 (layout 1).
     */
    private RawDataBlock readNodeBlock(final BlockEntry blockEntry) {
        final BlockNode blockNode = this.nodeCache.get(blockEntry.getHandle().getRef().getValue());
        if (blockNode != null) {
            return ((RawDataBlock)blockNode).copy();
        }
        // A cache hit returns before this point, so the stream is not advanced past the block in
        // that case.
        final byte[] array = this.reader.readBytes(blockEntry.getCount() & 0xFFFF);
        if (this.header.getEncryptionType() == 1) {
            PstCodec.processBlocks(array, false);
        }
        else if (this.header.getEncryptionType() == 2) {
            PstCodec.applyCipher(array, blockEntry.getHandle().getRef().getIndex() & 0xFFFFFFFFL);
        }
        final int n = (this.getFormatType() == 0) ? 16 : 12;
        int n2;
        if (((blockEntry.getCount() & 0xFFFF) + n) % 64 != 0) {
            n2 = (((blockEntry.getCount() & 0xFFFF) + n) / 64 + 1) * 64 - ((blockEntry.getCount() & 0xFFFF) + n);
        }
        else {
            n2 = 0;
        }
        this.reader.readBytes(n2);
        final BlockDescriptor descriptor = this.readDescriptor();
        final RawDataBlock rawDataBlock = new RawDataBlock(array, n2, descriptor);
        this.nodeCache.put(Long.valueOf(blockEntry.getHandle().getRef().getValue()), rawDataBlock.copy());
        return rawDataBlock;
    }
    
    /**
     * Inflates array into a buffer of exactly n bytes with one read call; bytes that this read
     * leaves unfilled stay zero. Both streams are disposed in finally blocks, the inner one first.
     */
    private byte[] decodeBytes(final byte[] array, final int n) {
        final MemoryStream memoryStream = new MemoryStream(array);
        try {
            final DeflateStream deflateStream = new DeflateStream(memoryStream, 1, true);
            try {
                final byte[] buffer = new byte[n];
                deflateStream.read(buffer, 0, buffer.length);
                return buffer;
            }
            finally {
                if (deflateStream != null) {
                    deflateStream.dispose();
                }
            }
        }
        finally {
            if (memoryStream != null) {
                memoryStream.dispose();
            }
        }
    }
    
    /**
     * Follows the node-tree entry's child ref to the block holding the node's data.
     */
    private BlockNode loadNodeObject(final NodeId nodeId) {
        return this.loadNode(this.lookupDataEntry(nodeId).getChild());
    }
    
    /**
     * Parses a block typed (1,1): a 16-bit count at byte 2, a 32-bit total size at byte 4 and
     * count refs from byte 8, 8 bytes wide in layout 0 and 4 in layout 1. The length is checked
     * first, so 3 refs in layout 0 need 8 + 24 = 32 bytes. Then the padding and trailer that
     * follow in the stream are read, and the result is cached.
     */
    private ChainedBlockStream readBlockIndex(final BlockEntry blockEntry, final byte[] array) {
        final BlockNode blockNode = this.nodeCache.get(blockEntry.getHandle().getRef().getValue());
        if (blockNode != null) {
            return (ChainedBlockStream)blockNode;
        }
        final ChainedBlockStream chainedBlockStream = new ChainedBlockStream();
        checkDataLength(array, 8L);
        chainedBlockStream.setBlockCount(BitConverter.toUInt16(array, 2));
        chainedBlockStream.setTotalSize(BitConverter.toUInt32(array, 4));
        final BlockRef[] refs = new BlockRef[chainedBlockStream.getBlockCount()];
        if (this.header.getLayoutType() == 0 || this.header.getLayoutType() == 1) {
            checkDataLength(array, 8L + (long)refs.length * ((this.header.getLayoutType() == 0) ? 8 : 4));
        }
        if (this.header.getLayoutType() == 0) {
            for (int i = 0; i < refs.length; ++i) {
                refs[i] = new BlockRef(BitConverter.toUInt64(array, 8 + i * 8));
            }
        }
        else if (this.header.getLayoutType() == 1) {
            for (int j = 0; j < refs.length; ++j) {
                refs[j] = new BlockRef(BitConverter.toUInt32(array, 8 + j * 4));
            }
        }
        chainedBlockStream.getBlocks().addRange(Array.toGenericList(refs));
        chainedBlockStream.setPadding(this.computeTrailerPadding(blockEntry));
        this.reader.readBytes(chainedBlockStream.getPadding());
        chainedBlockStream.setDescriptor(this.readDescriptor());
        this.nodeCache.put(Long.valueOf(blockEntry.getHandle().getRef().getValue()), chainedBlockStream);
        return chainedBlockStream;
    }
    
    /**
     * Same layout and checks as readBlockIndex, for type bytes (1,2), producing a BlockList.
     */
    private BlockList readBlockTable(final BlockEntry blockEntry, final byte[] array) {
        final BlockNode blockNode = this.nodeCache.get(blockEntry.getHandle().getRef().getValue());
        if (blockNode != null) {
            return (BlockList)blockNode;
        }
        final BlockList list = new BlockList();
        checkDataLength(array, 8L);
        list.setCount(BitConverter.toUInt16(array, 2));
        list.setTotalLength(BitConverter.toUInt32(array, 4));
        final BlockRef[] refs = new BlockRef[list.getCount()];
        if (this.header.getLayoutType() == 0 || this.header.getLayoutType() == 1) {
            checkDataLength(array, 8L + (long)refs.length * ((this.header.getLayoutType() == 0) ? 8 : 4));
        }
        if (this.header.getLayoutType() == 0) {
            for (int i = 0; i < refs.length; ++i) {
                refs[i] = new BlockRef(BitConverter.toUInt64(array, 8 + i * 8));
            }
        }
        else if (this.header.getLayoutType() == 1) {
            for (int j = 0; j < refs.length; ++j) {
                refs[j] = new BlockRef(BitConverter.toUInt32(array, 8 + j * 4));
            }
        }
        list.getBlocks().addRange(Array.toGenericList(refs));
        list.setPadding(this.computeTrailerPadding(blockEntry));
        this.reader.readBytes(list.getPadding());
        list.setDescriptor(this.readDescriptor());
        this.nodeCache.put(Long.valueOf(blockEntry.getHandle().getRef().getValue()), list);
        return list;
    }
    
    /**
     * Plain entries pad count plus a 16- or 12-byte trailer to 64 bytes; a SizedBlockEntry pads
     * count + 24 to 512. For count 100 this gives 12 bytes in layout 0, or 512 - 124 = 388 bytes
     * for a SizedBlockEntry.
     */
    private int computeTrailerPadding(final BlockEntry blockEntry) {
        if (TypeCaster.cast(blockEntry, SizedBlockEntry.class) == null) {
            final int n = (this.getFormatType() == 0) ? 16 : 12;
            if (((blockEntry.getCount() & 0xFFFF) + n) % 64 != 0) {
                return (((blockEntry.getCount() & 0xFFFF) + n) / 64 + 1) * 64 - ((blockEntry.getCount() & 0xFFFF) + n);
            }
        }
        else if (((blockEntry.getCount() & 0xFFFF) + 16 + 8) % 512 != 0) {
            return (((blockEntry.getCount() & 0xFFFF) + 16 + 8) / 512 + 1) * 512 - ((blockEntry.getCount() & 0xFFFF) + 16 + 8);
        }
        return 0;
    }
    
    /**
     * Turns a null or short buffer into FileCorruptedException before any BitConverter read runs
     * past its end.
     */
    private static void checkDataLength(final byte[] array, final long length) {
        if (array == null || array.length < length) {
            throw new FileCorruptedException(ResourceStringDecoder.decode(new byte[] {}));
        }
    }
    
    /**
     * Parses a block typed (2,0). Layout 0 records are 24 bytes from offset 8 (32-bit node id,
     * data ref, subnode ref); layout 1 records are 12 bytes from offset 4. The required length is
     * 8 + 24·count or 4 + 12·count, so 10 layout-0 records need 248 bytes. Other layout types add
     * no records.
     */
    private RecordList readRecordList(final BlockEntry blockEntry, final byte[] array) {
        final BlockNode blockNode = this.nodeCache.get(blockEntry.getHandle().getRef().getValue());
        if (blockNode != null) {
            return (RecordList)blockNode;
        }
        final RecordList list = new RecordList();
        checkDataLength(array, 4L);
        list.setCount(BitConverter.toUInt16(array, 2));
        if (this.header.getLayoutType() == 0) {
            checkDataLength(array, 8L + 24L * list.getCount());
            for (int i = 0; i < list.getCount(); ++i) {
                final int n = i * 24;
                final long nodeId = BitConverter.toUInt32(array, n + 8);
                final long dataRef = BitConverter.toUInt64(array, n + 16);
                final long subRef = BitConverter.toUInt64(array, n + 24);
                list.addRecord(new NodeRecord(nodeId, dataRef, subRef, 0));
            }
        }
        else if (this.header.getLayoutType() == 1) {
            checkDataLength(array, 4L + 12L * list.getCount());
            for (int j = 0; j < list.getCount(); ++j) {
                final int n2 = j * 12;
                final long nodeId = BitConverter.toUInt32(array, n2 + 4);
                final long dataRef = BitConverter.toUInt32(array, n2 + 8);
                final long subRef = BitConverter.toUInt32(array, n2 + 12);
                list.addRecord(new NodeRecord(nodeId, dataRef, subRef, 1));
            }
        }
        list.setPadding(this.computeTrailerPadding(blockEntry));
        this.reader.readBytes(list.getPadding());
        list.setDescriptor(this.readDescriptor());
        this.nodeCache.put(Long.valueOf(blockEntry.getHandle().getRef().getValue()), list);
        return list;
    }
    
    /**
     * Parses a block typed (2,1) into an IndexTable. Layout 0 entries are 16 bytes from offset 8
     * (32-bit key, 64-bit child); layout 1 entries are 8 bytes from offset 4. Lengths are checked
     * as 8 + 16·count or 4 + 8·count.
     */
    private IndexTable readRecordSet(final BlockEntry blockEntry, final byte[] array) {
        final BlockNode blockNode = this.nodeCache.get(blockEntry.getHandle().getRef().getValue());
        if (blockNode != null) {
            return (IndexTable)blockNode;
        }
        final IndexTable indexTable = new IndexTable();
        checkDataLength(array, 4L);
        indexTable.setCount(BitConverter.toUInt16(array, 2));
        checkDataLength(array, (this.header.getLayoutType() == 0) ? 8L + 16L * indexTable.getCount() : 4L + 8L * indexTable.getCount());
        for (int i = 0; i < indexTable.getCount(); ++i) {
            long n;
            long n2;
            if (this.header.getLayoutType() == 0) {
                final int n3 = i * 16;
                n = BitConverter.toUInt32(array, n3 + 8);
                n2 = BitConverter.toUInt64(array, n3 + 16);
            }
            else {
                final int n4 = i * 8;
                n = BitConverter.toUInt32(array, n4 + 4);
                n2 = BitConverter.toUInt32(array, n4 + 8);
            }
            indexTable.addEntry(new IndexEntry(n, n2, this.header.getLayoutType()));
        }
        indexTable.setPadding(this.computeTrailerPadding(blockEntry));
        this.reader.readBytes(indexTable.getPadding());
        indexTable.setDescriptor(this.readDescriptor());
        this.nodeCache.put(Long.valueOf(blockEntry.getHandle().getRef().getValue()), indexTable);
        return indexTable;
    }
    
    /**
     * Unsigned: 8 bytes in layout 0, 4 in layout 1.
     */
    private void writeOffsetField(final long lng) {
        if (this.header.getLayoutType() == 0) {
            this.writer.writeUInt64(lng);
        }
        else {
            this.writer.writeUInt32(lng);
        }
    }
    
    /**
     * Signed: 8 bytes in layout 0, and truncated to an int in layout 1.
     */
    private void writeSizeField(final long lng) {
        if (this.header.getLayoutType() == 0) {
            this.writer.writeInt64(lng);
        }
        else {
            this.writer.writeInt32((int)lng);
        }
    }
    
    /**
     * Writes the handle's ref index, then its offset: 8 bytes each in layout 0, and each truncated
     * to 4 bytes in layout 1.
     */
    private void writeRef(final BlockHandle blockHandle) {
        if (this.header.getLayoutType() == 0) {
            this.writer.writeUInt64(blockHandle.getRef().getIndex());
            this.writer.writeInt64(blockHandle.getOffset());
        }
        else {
            this.writer.writeInt32((int)blockHandle.getRef().getIndex());
            this.writer.writeInt32((int)blockHandle.getOffset());
        }
    }
    
    /**
     * Block ids advance in steps of 4, so 100 becomes 104.
     */
    private void advanceNextOffset() {
        this.header.setNameToIdMapOffset(this.header.getNameToIdMapOffset() + 4L);
    }
    
    /**
     * Reads a SizedBlockEntry payload: inflated to getLimit bytes when it is stored shorter than
     * that, used as is otherwise. It then skips padding so that count + 24 reaches a 512-byte
     * boundary and reads the trailer. Unlike readNodeBlock, nothing is decrypted or cached here.
     */
    private RawDataBlock readDataBlock(final SizedBlockEntry sizedBlockEntry) {
        final byte[] bytes = this.reader.readBytes(sizedBlockEntry.getCount() & 0xFFFF);
        final int n = 16;
        byte[] decodeBytes;
        if (sizedBlockEntry.getCount() < sizedBlockEntry.getLimit()) {
            decodeBytes = this.decodeBytes(bytes, sizedBlockEntry.getLimit() & 0xFFFF);
        }
        else {
            decodeBytes = bytes;
        }
        int n2;
        if (((sizedBlockEntry.getCount() & 0xFFFF) + n + 8) % 512 != 0) {
            n2 = (((sizedBlockEntry.getCount() & 0xFFFF) + n + 8) / 512 + 1) * 512 - ((sizedBlockEntry.getCount() & 0xFFFF) + n + 8);
        }
        else {
            n2 = 0;
        }
        this.reader.readBytes(n2);
        final BlockDescriptor descriptor = this.readDescriptor();
        return new RawDataBlock(decodeBytes, n2, descriptor);
    }
    
    /**
     * Seeks to the entry's offset and dispatches on it. Refs that are not block lists are raw
     * data, read by readDataBlock for a SizedBlockEntry and by readNodeBlock otherwise. List refs
     * are read (and inflated if stored short) and typed by their first two bytes: (1,1)
     * ChainedBlockStream, (1,2) BlockList, (2,0) RecordList, (2,1) IndexTable; any other pair
     * gives null.
     */
    private BlockNode readObject(final BlockEntry blockEntry) {
        this.reader.getStream().seek(blockEntry.getHandle().getOffset(), 0);
        final SizedBlockEntry sizedBlockEntry = TypeCaster.cast(blockEntry, SizedBlockEntry.class);
        byte[] array;
        if (sizedBlockEntry != null) {
            if (!blockEntry.getHandle().getRef().isBlockList()) {
                return this.readDataBlock(sizedBlockEntry);
            }
            final byte[] bytes = this.reader.readBytes(blockEntry.getCount() & 0xFFFF);
            byte[] decodeBytes;
            if (sizedBlockEntry.getCount() < sizedBlockEntry.getLimit()) {
                decodeBytes = this.decodeBytes(bytes, sizedBlockEntry.getLimit() & 0xFFFF);
            }
            else {
                decodeBytes = bytes;
            }
            array = decodeBytes;
        }
        else {
            if (!blockEntry.getHandle().getRef().isBlockList()) {
                return this.readNodeBlock(blockEntry);
            }
            array = this.reader.readBytes(blockEntry.getCount() & 0xFFFF);
        }
        // The two type bytes must be present before they are read.
        checkDataLength(array, 2L);
        final byte b = array[0];
        final byte b2 = array[1];
        if (b == 1) {
            if (b2 == 1) {
                return this.readBlockIndex(blockEntry, array);
            }
            if (b2 == 2) {
                return this.readBlockTable(blockEntry, array);
            }
        }
        else if (b == 2) {
            if (b2 == 0) {
                return this.readRecordList(blockEntry, array);
            }
            if (b2 == 1) {
                return this.readRecordSet(blockEntry, array);
            }
        }
        return null;
    }
    
    /**
     * Removes a block-tree entry and publishes the new root right away.
     */
    private void releaseNodeRef(final long n) {
        this.blockTree.removeNode(n);
        this.blockTree.flushChanges();
    }
    
    /**
     * Removes a node-tree entry and publishes the new root right away.
     */
    private void releaseDataRef(final long n) {
        this.nodeTree.removeNode(n);
        this.nodeTree.flushChanges();
    }
    
    /**
     * The changed count is written and published at once; the entry must already be in the block
     * tree, because updateEntry only replaces records.
     */
    private void incrementRefCount(final BlockEntry blockEntry) {
        blockEntry.setRefCount(blockEntry.getRefCount() + 1);
        this.flushNodeEntry(blockEntry);
    }
    
    private void decrementRefCount(final BlockEntry blockEntry) {
        blockEntry.setRefCount(blockEntry.getRefCount() - 1);
        this.flushNodeEntry(blockEntry);
    }
    
    private void flushNodeEntry(final BlockEntry blockEntry) {
        this.blockTree.updateEntry(blockEntry);
        this.blockTree.flushChanges();
    }
    
    /**
     * Inserts a new node-tree record, whereas saveDataEntry replaces an existing one.
     */
    private void flushDataEntry(final DataEntry dataEntry) {
        final IGenericList<IndexItem> list = new List<IndexItem>();
        list.addItem(dataEntry);
        this.nodeTree.insertEntries(list);
        this.nodeTree.flushChanges();
    }
    
    /**
     * The first ref must resolve, because loadNode throws otherwise; the second is optional and
     * skipped when empty.
     */
    private void freeBlocks(final BlockRef blockRef, final BlockRef blockRef2) {
        this.loadNode(blockRef).free(this);
        if (!blockRef2.isEmpty()) {
            this.loadNode(blockRef2).free(this);
        }
    }
    
    /**
     * Copy-on-write B-tree of 512-byte pages, of kind 128 (block entries keyed by block index) or
     * 129 (node entries keyed by node id). Each change writes the touched pages to new offsets
     * from leaf to root and queues the old offsets. flushChanges must follow a change, to free
     * those offsets and store the new root in the header.
     */
    private static class BTreeIndex
    {
        private final ByteReader reader;
        private final ArrayWriter writer;
        private final PstFile file;
        /**
         * Offsets of pages replaced since the last flushChanges; each is freed as 512 bytes.
         */
        private final List<Long> freedPages;
        /**
         * Parsed root page; findPath starts here, and each mutation reloads it from rootHandle.
         */
        private RecordSet2 root;
        private BlockHandle rootHandle;
        /**
         * Replaced with a fresh cache by insertEntries and updateEntry.
         */
        private ZoneCache<Long, IndexItem> entryCache;
        /**
         * Parsed pages keyed by file offset; writePage drops the offset it is about to reuse.
         */
        private final ZoneCache<Long, RecordSet2> pageCache;
        /**
         * Last stream length seen; readPageCached queries the length again only when an offset
         * lies beyond this value.
         */
        private long knownLength;
        
        /**
         * Creates a fresh tree of kind n. The caches are built after createRoot, so the
         * readPageCached call inside it sees a null pageCache and reads straight from the stream.
         */
        public BTreeIndex(final PstFile file, final int n) {
            this.freedPages = new List<Long>();
            this.file = file;
            this.reader = file.getReader();
            this.writer = file.getWriter();
            this.createRoot(n);
            this.entryCache = new ZoneCache<Long, IndexItem>();
            this.pageCache = new ZoneCache<Long, RecordSet2>();
        }
        
        /**
         * Loads the root page from the header's handle. The caches are sized like PstFile's and
         * are still null while the root is first read.
         */
        public BTreeIndex(final PstFile file, final BlockHandle rootHandle) {
            this.freedPages = new List<Long>();
            this.file = file;
            this.reader = file.getReader();
            this.writer = file.getWriter();
            this.rootHandle = rootHandle;
            this.root = this.readPageCached(rootHandle);
            final int n = 10 + (int)(this.file.header.getRootNode().getStart() / 10000000000L);
            this.entryCache = new ZoneCache<Long, IndexItem>(n);
            this.pageCache = new ZoneCache<Long, RecordSet2>(n);
        }
        
        /**
         * Checks the entry cache, then descends from the root; the result, or null, is cached
         * through copy().
         */
        public final IndexItem lookupNode(final long n) {
            IndexItem entryInPage = null;
            if (this.entryCache != null) {
                entryInPage = this.entryCache.get(n);
            }
            if (entryInPage == null) {
                entryInPage = this.findEntryInPage(this.root, n);
                if (this.entryCache != null) {
                    this.entryCache.put(Long.valueOf(n), (entryInPage == null) ? null : entryInPage.copy());
                }
            }
            return entryInPage;
        }
        
        /**
         * Removes a key that must be present in the leaf findPath reaches; version 36 is rejected.
         */
        public final void removeNode(final long entryKey) {
            if (this.file.header.getVersion() == 36) {
                throw new NotImplementedException();
            }
            this.removeEntryFromPath(this.findPath(entryKey), entryKey);
        }
        
        /**
         * Inserts each item by walking its path from leaf to root. A page that still fits is
         * rewritten; one that overflows is split in half into two new pages, and the right page's
         * first key goes to the parent as a new branch entry. Above a page that fit, parents only
         * have their child pointer updated. A split at the top non-leaf level adds a new root one
         * level higher.
         */
        final void insertEntries(final IGenericList<IndexItem> list) {
            this.entryCache = new ZoneCache<Long, IndexItem>();
            if (this.file.header.getVersion() == 36) {
                throw new NotImplementedException();
            }
            final int kind = this.root.getHeader().getKind();
            for (int i = 0; i < list.size(); ++i) {
                // findPath starts from the current root, which the previous item's pass has just
                // replaced.
                final RecordSet2[] path = this.findPath(list.get_Item(i).getKey());
                boolean fits = false;
                BlockHandle handle = null;
                BlockHandle splitHandle = null;
                // Owner ref (the block id from the trailer) of the page handled one level lower;
                // parents find their pointer to that page by this value.
                BlockRef previousRef = BlockRef.empty();
                BranchEntry splitEntry = null;
                for (byte level = 0; (level & 0xFF) < path.length; level++) {
                    final RecordSet2 page = path[level];
                    if (fits) {
                        final int count = page.getCount() & 0xFF;
                        for (int j = 0; j < count; ++j) {
                            final BranchEntry entry = (BranchEntry)page.getRecords().get_Item(j);
                            // Only the pointer to the rewritten child changes; the branch keys
                            // stay as they were.
                            if (entry.getChildHandle().getRef().getValue() == previousRef.getValue()) {
                                entry.setChildHandle(handle);
                                break;
                            }
                        }
                        handle = this.writePage(page);
                        // The old copy's offset is queued to be freed on the next flushChanges.
                        this.freedPages.addItem(page.getTable().getOffset());
                    }
                    else {
                        if (splitHandle != null) {
                            final int count = page.getCount() & 0xFF;
                            for (int k = 0; k < count; ++k) {
                                final BranchEntry entry = (BranchEntry)page.getRecords().get_Item(k);
                                if (entry.getChildHandle().getRef().getValue() == previousRef.getValue()) {
                                    entry.setChildHandle(handle);
                                    break;
                                }
                            }
                        }
                        // At the leaf, consecutive items go into the same page while it has room
                        // and isChainIntact shows their keys reach this leaf. The --i leaves i on
                        // the last item inserted, since the outer loop adds one.
                        if ((level & 0xFF) == 0) {
                            do {
                                fits = this.insertIntoPage(page, list.get_Item(i));
                                i++;
                            } while (fits && i < list.size() && this.isChainIntact(list.get_Item(i).getKey(), path));
                            --i;
                        }
                        else {
                            // Levels above the leaf insert the branch entry produced by the split
                            // below.
                            fits = this.insertIntoPage(page, splitEntry);
                        }
                        if (fits) {
                            handle = this.writePage(page);
                            this.freedPages.addItem(page.getTable().getOffset());
                        }
                        else {
                            // Split: the first count/2 records go left and the rest right, so 21
                            // records become 10 and 11.
                            final RecordSet2 left = new RecordSet2(kind, level, this.file.getFormatType());
                            final RecordSet2 right = new RecordSet2(kind, level, this.file.getFormatType());
                            final int count = page.getCount() & 0xFF;
                            for (int l = 0; l < count; ++l) {
                                if (l < count / 2) {
                                    left.getRecords().addItem(page.getRecords().get_Item(l));
                                }
                                else {
                                    right.getRecords().addItem(page.getRecords().get_Item(l));
                                }
                            }
                            handle = this.writePage(left);
                            this.freedPages.addItem(page.getTable().getOffset());
                            splitHandle = this.writePage(right);
                            // The parent's new branch entry is keyed by the right page's first
                            // key.
                            splitEntry = new BranchEntry(((IndexItem)right.getRecords().get_Item(0)).getKey(), splitHandle);
                            // A new root is added only when the split page is the top of the path
                            // and not a leaf; its entries key the left page by the original first
                            // key and the right page by splitEntry.
                            if ((level & 0xFF) != 0 && (level & 0xFF) == (byte)(path.length - 1)) {
                                final RecordSet2 newRoot = new RecordSet2(kind, (byte)((level & 0xFF) + 1), this.file.getFormatType());
                                newRoot.getRecords().addItem(new BranchEntry(((IndexItem)page.getRecords().get_Item(0)).getKey(), handle));
                                newRoot.getRecords().addItem(splitEntry);
                                handle = this.writePage(newRoot);
                            }
                        }
                    }
                    // Trailer owner ref of the page just handled; the next level up matches its
                    // branch entries against it.
                    previousRef = page.getHeader().getOwner();
                }
                // handle now names the rewritten top page or the new root; it becomes the root in
                // memory and reaches the header on flushChanges.
                this.rootHandle = handle;
                this.root = this.readPageCached(this.rootHandle);
            }
        }
        
        /**
         * Replaces the leaf record that has the same key, then rewrites every page on the path. In
         * each parent, the pointer whose ref equals the child's old table ref is set to the
         * child's new handle. An absent key changes no record, but the path is still rewritten.
         */
        public final void updateEntry(final IndexItem indexItem) {
            // A non-null cache is replaced to drop stale copies of the changed entry.
            if (this.entryCache != null) {
                this.entryCache = new ZoneCache<Long, IndexItem>();
            }
            final RecordSet2[] path = this.findPath(indexItem.getKey());
            final RecordSet2 leaf = path[0];
            for (int i = 0; i < (leaf.getCount() & 0xFF); ++i) {
                if (((IndexItem)leaf.getRecords().get_Item(i)).getKey() == indexItem.getKey()) {
                    leaf.getRecords().set_Item(i, indexItem);
                    break;
                }
            }
            BlockRef previousRef = leaf.getTable().getRef();
            BlockHandle blockHandle = this.writePage(leaf);
            this.freedPages.addItem(leaf.getTable().getOffset());
            for (byte b = 1; (b & 0xFF) < path.length; b++) {
                final RecordSet2 page = path[b];
                for (int j = 0; j < (page.getCount() & 0xFF); ++j) {
                    if (((BranchEntry)page.getRecords().get_Item(j)).getChildHandle().getRef().getValue() == previousRef.getValue()) {
                        ((BranchEntry)page.getRecords().get_Item(j)).setChildHandle(blockHandle);
                        break;
                    }
                }
                previousRef = page.getTable().getRef();
                blockHandle = this.writePage(page);
                this.freedPages.addItem(page.getTable().getOffset());
            }
            this.rootHandle = blockHandle;
            this.root = this.readPageCached(this.rootHandle);
        }
        
        /**
         * Frees each replaced page as 512 bytes, clears the queue and stores the current root
         * handle in the header record, which the file receives on PstFile.writeHeader.
         */
        public final void flushChanges() {
            final Iterator iterator = this.freedPages.iterator();
            while (iterator.hasNext()) {
                final long offset = (Long)iterator.next();
                this.file.allocator.freeSpace(512, offset);
            }
            this.freedPages.clear();
            this.updateRootPage(this.rootHandle);
        }
        
        /**
         * Works only on the node tree; collectMatching throws on the block tree.
         */
        public final List<NodeId> collectNodes(final NodeId nodeId, final short n) {
            final List list = new List();
            this.collectMatching(this.root, nodeId, n, list);
            return list;
        }
        
        /**
         * Picks the branch whose key equals n, or else the largest key below n. With keys 4, 100
         * and 300, n = 150 picks 100; n = 2 finds no key below it and gives null.
         */
        private static BranchEntry findFloorEntry(final RecordSet2 set, final long n) {
            BranchEntry branchEntry = null;
            final Iterator iterator = set.getRecords().iterator();
            while (iterator.hasNext()) {
                final BranchEntry branchEntry2 = (BranchEntry)(IndexItem)iterator.next();
                if (branchEntry2.getBranchKey() == n) {
                    branchEntry = branchEntry2;
                    break;
                }
                if (branchEntry2.getBranchKey() < n && (branchEntry == null || branchEntry2.getBranchKey() > branchEntry.getBranchKey())) {
                    branchEntry = branchEntry2;
                }
            }
            return branchEntry;
        }
        
        /**
         * Inserts before the first larger key, keeping keys ascending, or appends; an equal key
         * goes after existing ones. Returns whether the count is still within the capacity
         * getFlags(), so an overflowing page holds one extra record until it is split.
         */
        private boolean insertIntoPage(final RecordSet2 set, final IndexItem e) {
            boolean b = false;
            for (int i = 0; i < (set.getCount() & 0xFF); ++i) {
                if (((IndexItem)set.getRecords().get_Item(i)).getKey() > e.getKey()) {
                    b = true;
                    set.getRecords().insertItem(i, e);
                    break;
                }
            }
            if (!b) {
                set.getRecords().addItem(e);
            }
            return (set.getCount() & 0xFF) <= (set.getFlags() & 0xFF);
        }
        
        /**
         * True when, from the root down, each level's floor entry for n points at the very page
         * found one level lower on the path. Offsets are compared, so a true result means key n
         * would reach the leaf already in hand.
         */
        private boolean isChainIntact(final long n, final RecordSet2[] array) {
            for (int index = array.length - 1; index > 0; --index) {
                final BranchEntry floorEntry = findFloorEntry(array[index], n);
                if (floorEntry == null || floorEntry.getChildHandle().getOffset() != array[index - 1].getTable().getOffset()) {
                    return false;
                }
            }
            return true;
        }
        
        /**
         * Writes an empty leaf and a level-1 root with one branch to it (keyed 4 for kind 128 and
         * 33 otherwise), then stores the root handle in the header.
         */
        private void createRoot(final int key) {
            final BlockHandle leafHandle = this.writePage(new RecordSet2(key, (byte)0, this.file.getFormatType()));
            final RecordSet2 top = new RecordSet2(key, (byte)1, this.file.getFormatType());
            top.getRecords().addItem(new BranchEntry((key == 128) ? 4L : 33L, leafHandle));
            this.rootHandle = this.writePage(top);
            this.root = this.readPageCached(this.rootHandle);
            this.updateRootPage(this.rootHandle);
        }
        
        /**
         * Moves the header's getContentOffset counter to the next even value: 7 becomes 8 and 8
         * becomes 10. writePage uses the value from before this step as the new page's ref.
         */
        private void advanceSequenceParity() {
            do {
                this.file.header.setContentOffset(this.file.header.getContentOffset() + 1L);
            } while (this.file.header.getContentOffset() != (this.file.header.getContentOffset() & ~1L));
        }
        
        /**
         * Page reader for version 36: a 4056-byte entry area, two 16-bit counts, entry size and
         * level, 10 skipped bytes, then the trailer; block-tree leaves become SizedBlockEntry. The
         * capacity must be 169 or 126, the checksum covers the first 4072 bytes, and results are
         * not cached.
         */
        private RecordSet2 readPage(final BlockHandle blockHandle) {
            if (blockHandle.getOffset() > this.reader.getStream().getLength()) {
                throw new FileCorruptedException(ResourceStringDecoder.decode(new byte[] {}));
            }
            final int n = 4056;
            this.reader.getStream().seek(blockHandle.getOffset(), 0);
            final byte[] bytes = this.reader.readBytes(4072);
            this.reader.getStream().seek(blockHandle.getOffset(), 0);
            final long position = this.reader.getStream().getPosition();
            final byte[] bytes2 = this.reader.readBytes(n);
            final int count = this.reader.readUInt16();
            final int maxCount = this.reader.readUInt16();
            final byte entrySize = this.reader.readByte();
            final byte level = this.reader.readByte();
            this.reader.readBytes(10);
            final PageInfo blockTrailer = this.file.readBlockTrailer();
            final RecordSet2 set = new RecordSet2(blockTrailer.getKind(), level, this.file.getFormatType());
            set.setTable(blockHandle);
            set.getHeader().setOwner(blockTrailer.getOwner());
            set.getHeader().setOffset(blockTrailer.getOffset());
            set.getHeader().setSize(blockTrailer.getSize());
            final byte[] buffer = new byte[entrySize];
            for (int i = 0; i < count * (entrySize & 0xFF); i += (entrySize & 0xFF)) {
                int length;
                if (bytes2.length - i < (entrySize & 0xFF)) {
                    length = bytes2.length - i;
                }
                else {
                    length = (entrySize & 0xFF);
                }
                ArrayCopy.copy(Array.boxing(bytes2), i, Array.boxing(buffer), 0, length);
                if ((level & 0xFF) == 0) {
                    if (blockTrailer.getKind() == 129) {
                        final DataEntry dataEntry = new DataEntry(buffer, this.file.header.getLayoutType());
                        dataEntry.setOffset(position + i);
                        set.getRecords().addItem(dataEntry);
                    }
                    else if (blockTrailer.getKind() == 128) {
                        final SizedBlockEntry sizedBlockEntry = new SizedBlockEntry(buffer, this.file.header.getLayoutType());
                        set.getRecords().addItem(sizedBlockEntry);
                    }
                }
                else if ((level & 0xFF) > 0) {
                    set.getRecords().addItem(new BranchEntry(buffer, this.file.header.getLayoutType()));
                }
            }
            // These checks run only in strict mode; with a traversal log the page is returned as
            // parsed.
            if ((count & 0xFFFF) != (set.getCount() & 0xFF) && this.file.getTraversalLog() == null) {
                Trace.writeLine(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { Byte.valueOf(set.getCount()), Integer.valueOf(count) }));
                throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
            }
            if ((maxCount & 0xFFFF) != 169 && (maxCount & 0xFFFF) != 126 && this.file.getTraversalLog() == null) {
                Trace.writeLine(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
                        new Object[] { Integer.valueOf(n / (entrySize & 0xFF)), Integer.valueOf(maxCount) }));
                throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
            }
            if ((entrySize & 0xFF) != (set.getIdLength() & 0xFF) && this.file.traversalLog == null) {
                Trace.writeLine(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { Byte.valueOf(set.getIdLength()), Byte.valueOf(entrySize) }));
                throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
            }
            final long hashBytes = PstCodec.hashBytes(bytes);
            if ((set.getHeader().getOffset() & 0xFFFFFFFFL) != (hashBytes & 0xFFFFFFFFL) && this.file.traversalLog == null) {
                Trace.writeLine(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
                        new Object[] { Long.valueOf(set.getHeader().getOffset()), Long.valueOf(hashBytes) }));
                throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
            }
            final int signature = PstCodec.foldIdToInt(blockHandle.getOffset(), set.getHeader().getOwner().getValue());
            if ((signature & 0xFFFF) != (set.getHeader().getSize() & 0xFFFF) && set.getHeader().getOwner().getValue() != 0L && this.file.traversalLog == null) {
                Trace.writeLine(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
                        new Object[] { Integer.valueOf(set.getHeader().getSize()), Integer.valueOf(signature) }));
                throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
            }
            return set;
        }
        
        /**
         * Reads a 512-byte page: an entry area of 488 (layout 0) or 496 bytes, four bytes for
         * count, capacity, entry size and level, padding up to 496 or 500, then the trailer. The
         * entry size comes from kind and level. In strict mode count, capacity, entry size,
         * checksum and the offset/ref signature must all match. The parsed page is cached by
         * offset.
         */
        private RecordSet2 readPageCached(final BlockHandle blockHandle) {
            if (this.pageCache != null) {
                final RecordSet2 value = this.pageCache.get(blockHandle.getOffset());
                if (value != null) {
                    return value;
                }
            }
            if (this.file.header.getVersion() == 36) {
                return this.readPage(blockHandle);
            }
            // The length is queried again only when the offset passes the remembered value; an
            // offset still beyond it is corruption.
            if (blockHandle.getOffset() > this.knownLength) {
                this.knownLength = this.reader.getStream().getLength();
                if (blockHandle.getOffset() > this.knownLength) {
                    final FileCorruptedException ex = new FileCorruptedException(ResourceStringDecoder.decode(new byte[] {}));
                    ex.setDetails((Object)ResourceStringDecoder.decode(new byte[] {}));
                    throw ex;
                }
            }
            final int layout = this.file.header.getLayoutType();
            final int n = (layout == 0) ? 488 : 496;
            this.reader.getStream().seek(blockHandle.getOffset(), 0);
            final byte[] bytes = this.reader.readBytes((layout == 0) ? 496 : 500);
            final int index = 0;
            final long offset = blockHandle.getOffset();
            int position = index + n;
            final byte count = bytes[position++];
            final byte maxCount = bytes[position++];
            final byte storedEntrySize = bytes[position++];
            final byte level = bytes[position++];
            // The stream is now at the trailer, right after the 496 or 500 bytes read above.
            final PageInfo blockTrailer = this.file.readBlockTrailer();
            final byte entrySize = this.getEntrySize(blockTrailer.getKind(), level);
            final RecordSet2 set = new RecordSet2(blockTrailer.getKind(), level, this.file.getFormatType());
            set.setTable(blockHandle);
            set.getHeader().setOwner(blockTrailer.getOwner());
            set.getHeader().setOffset(blockTrailer.getOffset());
            set.getHeader().setSize(blockTrailer.getSize());
            final byte[] buffer = new byte[entrySize & 0xFF];
            // Caps the loop at the page capacity, so a bad count cannot read past the entry area.
            final byte limit = ((count & 0xFF) > (set.getFlags() & 0xFF)) ? set.getFlags() : count;
            for (int i = 0; i < (limit & 0xFF) * (entrySize & 0xFF); i += (entrySize & 0xFF)) {
                int length;
                if (n - i < (entrySize & 0xFF)) {
                    length = n - i;
                }
                else {
                    length = (entrySize & 0xFF);
                }
                ArrayCopy.copy(Array.boxing(bytes), i, Array.boxing(buffer), 0, length);
                // Level 0 pages hold leaf records typed by the trailer kind; higher levels hold
                // branch entries.
                if (level == 0) {
                    if (blockTrailer.getKind() == 129) {
                        final DataEntry dataEntry = new DataEntry(buffer, layout);
                        // Node-tree leaf entries record their own file offset.
                        dataEntry.setOffset(offset + i);
                        set.getRecords().addItem(dataEntry);
                    }
                    else if (blockTrailer.getKind() == 128) {
                        final BlockEntry blockEntry = new BlockEntry(buffer, layout);
                        set.getRecords().addItem(blockEntry);
                    }
                }
                else if ((level & 0xFF) > 0) {
                    final BranchEntry branchEntry = new BranchEntry(buffer, layout);
                    set.getRecords().addItem(branchEntry);
                }
            }
            if ((count & 0xFF) != (set.getCount() & 0xFF) && this.file.getTraversalLog() == null) {
                Trace.writeLine(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { Byte.valueOf(set.getCount()), Byte.valueOf(count) }));
                throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
            }
            if ((maxCount & 0xFF) != (set.getFlags() & 0xFF) && this.file.getTraversalLog() == null) {
                Trace.writeLine(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { Byte.valueOf(set.getFlags()), Byte.valueOf(maxCount) }));
                throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
            }
            if ((entrySize & 0xFF) != (set.getIdLength() & 0xFF) && this.file.getTraversalLog() == null) {
                Trace.writeLine(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { Byte.valueOf(set.getIdLength()), Byte.valueOf(entrySize) }));
                throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
            }
            final long hashBytes = PstCodec.hashBytes(bytes);
            if ((set.getHeader().getOffset() & 0xFFFFFFFFL) != (hashBytes & 0xFFFFFFFFL) && this.file.getTraversalLog() == null) {
                Trace.writeLine(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
                        new Object[] { Long.valueOf(set.getHeader().getOffset()), Long.valueOf(hashBytes) }));
                throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
            }
            // The trailer signature must equal the fold of the page offset and its owner ref,
            // unless the owner is 0.
            final int signature = PstCodec.foldIdToInt(blockHandle.getOffset(), set.getHeader().getOwner().getValue());
            if ((signature & 0xFFFF) != (set.getHeader().getSize() & 0xFFFF) && set.getHeader().getOwner().getValue() != 0L && this.file.getTraversalLog() == null) {
                Trace.writeLine(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
                        new Object[] { Integer.valueOf(set.getHeader().getSize()), Integer.valueOf(signature) }));
                throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
            }
            if (this.pageCache != null) {
                this.pageCache.put(Long.valueOf(blockHandle.getOffset()), set);
            }
            return set;
        }
        
        /**
         * Entry sizes by kind and level: block tree 12 (layout 1) or 24; node-tree leaves 16 or
         * 32; node-tree branches 12 or 24. Any other kind throws.
         */
        private byte getEntrySize(final int n, final byte b) {
            switch (n) {
                case 128: {
                    return (byte)((this.file.getFormatType() == 1) ? 12 : 24);
                }
                case 129: {
                    return ((b & 0xFF) == 0) ? ((byte)((this.file.getFormatType() == 1) ? 16 : 32)) : ((byte)((this.file.getFormatType() == 1) ? 12 : 24));
                }
                default: {
                    throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[] {}),
                            Integer.valueOf(n), null);
                }
            }
        }
        
        /**
         * Descends recursively: on branch pages it follows the floor entry, and on leaves it scans
         * in order, comparing block indices (kind 128) or the low 32 bits of node ids (kind 129).
         * Empty pages, keys below every branch key and other kinds give null.
         */
        private IndexItem findEntryInPage(final RecordSet2 set, final long n) {
            if (set.getRecords().size() == 0) {
                return null;
            }
            if (set.getHeader().getKind() == 129 || set.getHeader().getKind() == 128) {
                if ((set.getHeaderLength() & 0xFF) > 0) {
                    final BranchEntry floorEntry = findFloorEntry(set, n);
                    if (floorEntry != null) {
                        return this.findEntryInPage(this.readPageCached(floorEntry.getChildHandle()), n);
                    }
                }
                else if (set.getHeaderLength() == 0) {
                    switch (set.getHeader().getKind()) {
                        case 128: {
                            final Iterator iterator = set.getRecords().iterator();
                            while (iterator.hasNext()) {
                                final BlockEntry blockEntry = (BlockEntry)(IndexItem)iterator.next();
                                if (blockEntry.getHandle().getRef().getIndex() == n) {
                                    return blockEntry;
                                }
                            }
                            break;
                        }
                        case 129: {
                            final Iterator iterator = set.getRecords().iterator();
                            while (iterator.hasNext()) {
                                final DataEntry dataEntry = (DataEntry)(IndexItem)iterator.next();
                                if ((dataEntry.getKey().getValue() & 0xFFFFFFFFL) == n) {
                                    return dataEntry;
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
         * Returns the pages from root to leaf indexed by level, so the leaf is at index 0 and the
         * array is sized root level plus one. A branch page with no floor entry for n throws.
         */
        private RecordSet2[] findPagePath(RecordSet2 page, final long n) {
            RecordSet2[] array = null;
            while (page.getHeader().getKind() == 129 || page.getHeader().getKind() == 128) {
                if ((page.getHeaderLength() & 0xFF) > 0) {
                    final BranchEntry floorEntry = findFloorEntry(page, n);
                    if (floorEntry != null) {
                        RecordSet2[] current = array;
                        if (current == null) {
                            current = new RecordSet2[page.getHeaderLength() + 1];
                        }
                        array = current;
                        array[page.getHeaderLength()] = page;
                        page = this.readPageCached(floorEntry.getChildHandle());
                        continue;
                    }
                    throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
                }
                if (page.getHeaderLength() != 0) {
                    continue;
                }
                RecordSet2[] current = array;
                if (current == null) {
                    current = new RecordSet2[1];
                }
                array = current;
                array[0] = page;
                break;
            }
            return array;
        }
        
        private RecordSet2[] findPath(final long n) {
            return this.findPagePath(this.root, n);
        }
        
        /**
         * Writes a page to a fresh 512-byte allocation: entries, zero fill, the count, capacity,
         * entry size and level bytes, then the kind twice, the signature, the checksum and the
         * ref. The new ref is the header's page counter, which then moves to the next even value.
         * Freeing the old offset is left to the caller.
         */
        private BlockHandle writePage(final RecordSet2 set) {
            final long allocate = this.file.allocator.allocate(512);
            if (this.pageCache != null) {
                // A cached page at the reused offset is dropped, so later reads parse the new
                // bytes.
                this.pageCache.invalidate(Long.valueOf(allocate));
            }
            final BlockHandle blockHandle = new BlockHandle(this.file.header.getContentOffset(), allocate, this.file.header.getLayoutType());
            this.advanceSequenceParity();
            this.writer.getStream().seek(allocate, 0);
            final int size = set.getRecords().size();
            int n = 0;
            // The first record's getDataSize value picks the entry width for the zero fill; the
            // switch below reads 0 as branch, 1 as node and 2 as block entries.
            if (set.getRecords().size() != 0) {
                n = ((IndexItem)set.getRecords().get_Item(0)).getDataSize();
            }
            final byte[] array = new byte[(int)(long)((this.file.getFormatType() == 0) ? 496 : 500)];
            final ArrayWriter arrayWriter = new ArrayWriter(new MemoryStream(array));
            for (final IndexItem indexItem : set.getRecords()) {
                switch (indexItem.getDataSize()) {
                    case 0: {
                        final BranchEntry branchEntry = (BranchEntry)indexItem;
                        if (this.file.getFormatType() == 0) {
                            arrayWriter.writeUInt64(branchEntry.getBranchKey());
                            arrayWriter.writeUInt64(branchEntry.getChildHandle().getRef().getValue());
                            arrayWriter.writeInt64(branchEntry.getChildHandle().getOffset());
                            continue;
                        }
                        arrayWriter.writeInt32((int)branchEntry.getBranchKey());
                        arrayWriter.writeInt32((int)branchEntry.getChildHandle().getRef().getValue());
                        arrayWriter.writeInt32((int)branchEntry.getChildHandle().getOffset());
                        continue;
                    }
                    case 1: {
                        final DataEntry dataEntry = (DataEntry)indexItem;
                        if (this.file.getFormatType() == 0) {
                            arrayWriter.writeUInt64(dataEntry.getKey().getValue() & 0xFFFFFFFFL);
                            arrayWriter.writeUInt64(dataEntry.getChild().getIndex());
                            arrayWriter.writeUInt64(dataEntry.getBlock().getIndex());
                        }
                        else {
                            arrayWriter.writeUInt32(dataEntry.getKey().getValue());
                            arrayWriter.writeUInt32(dataEntry.getChild().getIndex());
                            arrayWriter.writeUInt32(dataEntry.getBlock().getIndex());
                        }
                        arrayWriter.writeUInt32(dataEntry.getParentId().getValue());
                        if (this.file.getFormatType() == 0) {
                            arrayWriter.writeUInt32(0L);
                        }
                        continue;
                    }
                    case 2: {
                        final BlockEntry blockEntry = (BlockEntry)indexItem;
                        if (this.file.getFormatType() == 0) {
                            arrayWriter.writeUInt64(blockEntry.getHandle().getRef().getIndex());
                            arrayWriter.writeInt64(blockEntry.getHandle().getOffset());
                        }
                        else {
                            arrayWriter.writeInt32((int)blockEntry.getHandle().getRef().getIndex());
                            arrayWriter.writeInt32((int)blockEntry.getHandle().getOffset());
                        }
                        arrayWriter.writeUInt16(blockEntry.getCount());
                        arrayWriter.writeUInt16(blockEntry.getRefCount());
                        if (this.file.getFormatType() == 0) {
                            arrayWriter.writeUInt32(0L);
                        }
                        continue;
                    }
                    default:
                        continue;
                }
            }
            // The zero fill places the count bytes at 488 in layout 0, or at 496 in layout 1 after
            // 4 more zero bytes. Five layout-0 node entries take 160 bytes, leaving 488 - 160 =
            // 328.
            int n2;
            if (this.file.getFormatType() == 0) {
                if (n == 1) {
                    n2 = 488 - size * 32;
                }
                else {
                    n2 = 488 - size * 24;
                }
            }
            else if (n == 1) {
                n2 = 492 - size * 16;
            }
            else {
                n2 = 492 - size * 12;
            }
            ByteArrayUtils.writeZeros(arrayWriter.getStream(), n2);
            if (this.file.getFormatType() == 0) {
                arrayWriter.writeByte(set.getCount());
                arrayWriter.writeByte(set.getFlags());
                arrayWriter.writeByte(set.getIdLength());
                arrayWriter.writeByte(set.getHeaderLength());
                arrayWriter.writeUInt32(0L);
            }
            else {
                arrayWriter.writeUInt32(0L);
                arrayWriter.writeByte(set.getCount());
                arrayWriter.writeByte(set.getFlags());
                arrayWriter.writeByte(set.getIdLength());
                arrayWriter.writeByte(set.getHeaderLength());
            }
            arrayWriter.flush();
            this.writer.writeBytes(array);
            this.writer.writeByte((byte)set.getHeader().getKind());
            this.writer.writeByte((byte)set.getHeader().getKind());
            // Folds the allocation offset with the new ref, the same fold readPageCached checks.
            this.writer.writeUInt16(PstCodec.foldIdToInt(allocate, blockHandle.getRef().getValue()));
            if (this.file.getFormatType() == 0) {
                this.writer.writeUInt32(PstCodec.hashBytes(array));
                this.file.writeOffsetField(blockHandle.getRef().getValue());
            }
            else {
                this.file.writeOffsetField(blockHandle.getRef().getValue());
                this.writer.writeUInt32(PstCodec.hashBytes(array));
            }
            this.writer.flush();
            return blockHandle;
        }
        
        /**
         * Node tree (kind 129) goes to the primary handle, the block tree to the secondary.
         */
        private void updateRootPage(final BlockHandle blockHandle) {
            if (this.root.getHeader().getKind() == 129) {
                this.file.header.getRootNode().setPrimary(blockHandle);
            }
            else {
                this.file.header.getRootNode().setSecondary(blockHandle);
            }
        }
        
        /**
         * True only when key n is the page's first record; false when it is elsewhere or absent.
         */
        private boolean containsPage(final RecordSet2 set, final long n) {
            for (int i = 0; i < set.getRecords().size(); ++i) {
                if (((IndexItem)set.getRecords().get_Item(i)).getKey() == n) {
                    return i == 0;
                }
            }
            return false;
        }
        
        /**
         * When the removed key is first in a page, parent keys equal to it must change. The first
         * loop walks up while n stays first and takes the next key from the lowest page with a
         * second record. The second loop renames parent keys equal to n, going higher only while
         * the renamed entry was first. A leaf 10, 20, 30 under parent key 10 leaves the parent
         * keyed 20.
         */
        private void adjustFirstEntries(final RecordSet2[] array, final long n) {
            long key = 0L;
            boolean b = false;
            for (int i = 0; (i & 0xFF) < array.length; i++) {
                b = this.containsPage(array[i], n);
                if (!b) {
                    return;
                }
                if (array[i].getRecords().size() != 1) {
                    key = ((IndexItem)array[i].getRecords().get_Item(1)).getKey();
                    break;
                }
            }
            for (byte level = 1; (level & 0xFF) < array.length; level++) {
                if (!b) {
                    return;
                }
                for (int i = 0; i < array[level].getRecords().size(); ++i) {
                    if (((IndexItem)array[level].getRecords().get_Item(i)).getKey() == n) {
                        b = (i == 0);
                        ((IndexItem)array[level].getRecords().get_Item(i)).setKey(key);
                        break;
                    }
                }
            }
        }
        
        /**
         * Walks the node tree recursively; child pages that fail to read are skipped rather than
         * stopping the walk. At leaves it keeps keys whose type equals n and whose parent equals
         * nodeId (any parent when nodeId is null). A block-tree page throws.
         */
        private void collectMatching(final RecordSet2 page, final NodeId nodeId, final short n, List<NodeId> list) {
            if (list == null) {
                list = new List<NodeId>();
            }
            if (page.getHeader().getKind() == 128) {
                throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
            }
            if (page.getRecords().size() == 0) {
                return;
            }
            if (page.getHeader().getKind() == 129) {
                if ((page.getHeaderLength() & 0xFF) > 0) {
                    final Iterator iterator = page.getRecords().iterator();
                    while (iterator.hasNext()) {
                        final BranchEntry branchEntry = (BranchEntry)(IndexItem)iterator.next();
                        RecordSet2 child;
                        try {
                            child = this.readPageCached(branchEntry.getChildHandle());
                        }
                        catch (RuntimeException ex) {
                            child = null;
                        }
                        if (child != null) {
                            this.collectMatching(child, nodeId, n, list);
                        }
                    }
                }
                else if (page.getHeaderLength() == 0) {
                    final Iterator iterator = page.getRecords().iterator();
                    while (iterator.hasNext()) {
                        final DataEntry dataEntry = (DataEntry)(IndexItem)iterator.next();
                        if (dataEntry.getKey().getType() == n && (nodeId == null || dataEntry.getParentId().getValue() == nodeId.getValue())) {
                            list.addItem(dataEntry.getKey());
                        }
                    }
                }
            }
        }
        
        /**
         * Drops the page from the page cache, then finds the record by block index (kind 128) or
         * by the low 32 bits of the node id (kind 129) and removes it; the key must be present.
         */
        private void removeEntryFromPage(final RecordSet2 set, final long n) {
            if (this.pageCache != null) {
                this.pageCache.invalidate(Long.valueOf(set.getTable().getOffset()));
            }
            int index = -1;
            switch (set.getHeader().getKind()) {
                case 128: {
                    for (byte b = 0; (b & 0xFF) < set.getRecords().size(); ++b) {
                        if (((BlockEntry)set.getRecords().get_Item(b & 0xFF)).getHandle().getRef().getIndex() == n) {
                            index = (b & 0xFF);
                            break;
                        }
                    }
                    break;
                }
                case 129: {
                    for (byte b = 0; (b & 0xFF) < set.getRecords().size(); ++b) {
                        if ((((DataEntry)set.getRecords().get_Item(b & 0xFF)).getKey().getValue() & 0xFFFFFFFFL) == n) {
                            index = (b & 0xFF);
                            break;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            set.getRecords().removeItem(set.getRecords().get_Item(index));
        }
        
        /**
         * Removes key n and rewrites the path copy-on-write. A page left empty is not written: the
         * (0, 0) handle marks it, and its parent deletes the branch entry instead of repointing
         * it. The old offsets of all pages on the path are queued to be freed.
         */
        private void removeEntryFromPath(final RecordSet2[] array, final long n) {
            this.adjustFirstEntries(array, n);
            final RecordSet2 leaf = array[0];
            this.removeEntryFromPage(leaf, n);
            BlockHandle blockHandle;
            if (leaf.getRecords().size() == 0) {
                blockHandle = new BlockHandle(0L, 0L, this.file.header.getLayoutType());
            }
            else {
                blockHandle = this.writePage(leaf);
            }
            this.freedPages.addItem(leaf.getTable().getOffset());
            BlockRef blockRef = leaf.getHeader().getOwner();
            for (byte level = 1; (level & 0xFF) < array.length; ++level) {
                final RecordSet2 page = array[level];
                int remove = 0;
                int i;
                for (i = 0; i < page.getRecords().size(); ++i) {
                    // Matches the child by its old owner ref, then either removes that branch
                    // entry or points it at the new handle.
                    if (((BranchEntry)page.getRecords().get_Item(i)).getChildHandle().getRef().getValue() == blockRef.getValue()) {
                        if (blockHandle.getRef().getIndex() == 0L && blockHandle.getOffset() == 0L) {
                            remove = 1;
                            break;
                        }
                        ((BranchEntry)page.getRecords().get_Item(i)).setChildHandle(blockHandle);
                    }
                }
                if (remove != 0) {
                    page.getRecords().removeAt(i);
                }
                if (page.getRecords().size() == 0) {
                    blockHandle = new BlockHandle(0L, 0L, this.file.header.getLayoutType());
                }
                else {
                    blockHandle = this.writePage(page);
                }
                this.freedPages.addItem(page.getTable().getOffset());
                blockRef = page.getHeader().getOwner();
            }
            // The last handle becomes the root in memory; flushChanges stores it in the header.
            this.rootHandle = blockHandle;
            this.root = this.readPageCached(this.rootHandle);
        }
    }
    
    /**
     * Hands out file space in 64-byte units from bitmap map pages, one per 253952-byte region
     * starting at 17408. currentMap is the map in use, and others come from mapCache. The header
     * root node's getOffset value drops on each allocation and rises on each free, and getStart
     * marks where the next region begins.
     */
    private static class PageAllocator
    {
        private final ByteReader reader;
        private final ArrayWriter writer;
        private final PstFile file;
        private SectorAllocator currentMap;
        /**
         * Number of regions, derived from the root start: 271360 gives (271360 - 17408) / 253952 =
         * 1.
         */
        private long mapCount;
        
        public PageAllocator(final PstFile file) {
            this.file = file;
            this.reader = file.getReader();
            this.writer = file.getWriter();
            this.mapCount = (this.file.header.getRootNode().getStart() - 17408L) / 253952L;
            if (this.mapCount > 0L) {
                // Starts from the last region's map; with no regions currentMap stays null and
                // allocate throws.
                this.currentMap = this.loadMapPage(this.mapCount - 1L);
            }
        }
        
        /**
         * Rejects version 36, a root kind of 0 or a missing map. It writes status 0 before
         * searching and writeMapPage writes 2 afterwards, so a stop between the two leaves status
         * 0 in the file.
         */
        final long allocate(final int n) {
            if (this.file.header.getVersion() == 36) {
                throw new NotImplementedException();
            }
            if (this.file.header.getRootNode().getKind() == 0) {
                throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
            }
            if (this.currentMap == null) {
                throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
            }
            this.writeMapStatus(0);
            final long slot = this.findFreeSlot(n);
            this.file.header.getRootNode().setOffset(this.file.header.getRootNode().getOffset() - n);
            return slot;
        }
        
        /**
         * The region is (offset - 17408) / 253952 and the slot is (offset - region base) / 64.
         * Freeing 512 bytes at 272384 gives region 1, base 271360, slot 16 and 8 slots. Switching
         * regions writes the current map first; getCapacity() is compared with the region index
         * here.
         */
        final void freeSpace(final int n, final long n2) {
            final long n3 = (n2 - 17408L) / 253952L;
            final long n4 = 17408L + n3 * 253952L;
            if (this.currentMap.getCapacity() != n3) {
                this.flushMapPage(this.currentMap);
                this.currentMap = this.loadMapPage(n3);
            }
            final int n5 = (int)(n2 - n4) / 64;
            final int n6 = n / 64;
            this.currentMap.markFree(n5, n6);
            this.file.header.getRootNode().setOffset(this.file.header.getRootNode().getOffset() + n);
        }
        
        /**
         * Appends a 253952-byte region at the root start: a kind-132 map whose first i bytes are
         * 0xFF, then i - 1 further 512-byte pages. i gains one when n is a multiple of 8, one when
         * n is 128 plus a multiple of 496, and one when n is 8192 plus a multiple of 31744, which
         * also writes kind 133 instead of 130. Whenever i > 1 a kind-131 page comes first. n = 8
         * gives i = 2 and 252928 zero bytes.
         */
        final void createMapPage() {
            final long start = this.file.header.getRootNode().getStart();
            final int n = (int)this.mapCount;
            int i = 1;
            int index = 0;
            if (n % 8 == 0) {
                ++i;
            }
            if (n == 128 || (n - 128) % 496 == 0) {
                ++i;
            }
            if (n == 8192 || (n - 8192) % 31744 == 0) {
                ++i;
                index = 1;
            }
            this.writer.getStream().seek(start, 0);
            this.writeMarkers(start, i, 132);
            if (i > 1) {
                this.writeMarkers(this.writer.getStream().getPosition(), 496, 131);
            }
            if (index == 0 && i > 2) {
                this.writeMarkers(this.writer.getStream().getPosition(), 496, 130);
            }
            if (index != 0) {
                this.writeMarkers(this.writer.getStream().getPosition(), 496, 133);
            }
            final int n2 = 253952 - i * 512;
            ByteArrayUtils.writeZeros(this.writer.getStream(), n2);
            // Start becomes the end of the new region and end the old start; getOffset grows by
            // the zero-filled bytes and length resets to 0.
            this.file.header.getRootNode().setStart(this.writer.getStream().getPosition());
            this.file.header.getRootNode().setEnd(start);
            this.file.header.getRootNode().setOffset(this.file.header.getRootNode().getOffset() + n2);
            this.file.header.getRootNode().setLength(0L);
            this.writer.flush();
        }
        
        /**
         * Map pages by region index; loadMapPage reads each from disk once and then returns the
         * same object, so changes made through currentMap are kept when regions are switched.
         */
        private final Dictionary<Long, SectorAllocator> mapCache = new Dictionary<Long, SectorAllocator>(10000);
        
        /**
         * Reads a region's map at 17408 + n·253952 (region 2 is at 525312), skips the 4-byte
         * prefix in layout 1, then reads its trailer.
         */
        final SectorAllocator loadMapPage(final long n) {
            final SectorAllocator[] array = { null };
            this.mapCache.tryGetValue(n, array);
            final SectorAllocator sectorAllocator = array[0];
            if (sectorAllocator != null) {
                return sectorAllocator;
            }
            this.reader.getStream().seek(17408L + n * 253952L, 0);
            if (this.file.header.getLayoutType() == 1) {
                this.reader.readUInt32();
            }
            final byte[] bytes = this.reader.readBytes(496);
            final PageInfo blockTrailer = this.file.readBlockTrailer();
            final SectorAllocator sectorAllocator2 = new SectorAllocator(bytes, blockTrailer, n);
            this.mapCache.addItem(Long.valueOf(n), sectorAllocator2);
            return sectorAllocator2;
        }
        
        /**
         * Tries currentMap, then each later region in turn, writing each full map first. When all
         * are full it appends a region and loops, so the inner walk loads it. A map's allocate
         * returns -1 when it has no room.
         */
        private long findFreeSlot(final int n) {
            while (true) {
                final long allocate = this.currentMap.allocate(n);
                if (allocate != -1L) {
                    return allocate;
                }
                this.flushMapPage(this.currentMap);
                while (this.currentMap.getCapacity() + 1L < this.mapCount) {
                    this.currentMap = this.loadMapPage(this.currentMap.getCapacity() + 1L);
                    final long allocate2 = this.currentMap.allocate(n);
                    if (allocate2 != -1L) {
                        return allocate2;
                    }
                }
                this.createMapPage();
                ++this.mapCount;
            }
        }
        
        /**
         * A map page's trailer owner field holds the page's own file offset, as writeMarkers and
         * writeInitialMap store it, so that value is the write target.
         */
        private void flushMapPage(final SectorAllocator sectorAllocator) {
            this.writeMapPage(sectorAllocator.getOwner().getOwner().getValue(), sectorAllocator.getBitmap(), sectorAllocator.getOwner());
        }
        
        final void flush() {
            this.flushMapPage(this.currentMap);
        }
        
        /**
         * Rewrites the bitmap and trailer only when the checksum differs from the stored one, then
         * writes status 2. The stored checksum is updated first, so the trailer carries the new
         * value; layout 1 skips the 4-byte prefix.
         */
        private void writeMapPage(final long offset, final byte[] array, final PageInfo pageInfo) {
            final long hashBytes = PstCodec.hashBytes(array);
            if (hashBytes != pageInfo.getOffset()) {
                pageInfo.setOffset(hashBytes);
                this.writer.getStream().seek(offset + (this.file.header.getLayoutType() == 1 ? 4 : 0), 0);
                this.writer.writeBytes(array);
                this.writer.writeByte((byte)pageInfo.getKind());
                this.writer.writeByte((byte)pageInfo.getKind());
                this.writer.writeUInt16(pageInfo.getSize());
                if (this.file.header.getLayoutType() == 0) {
                    this.writer.writeUInt32(pageInfo.getOffset());
                    this.writer.writeUInt64(pageInfo.getOwner().getIndex());
                }
                else {
                    this.writer.writeInt32((int)pageInfo.getOwner().getIndex());
                    this.writer.writeUInt32(pageInfo.getOffset());
                }
                this.writer.flush();
            }
            this.writeMapStatus(2);
        }
        
        /**
         * Last status written; -1 matches neither 0 nor 2, so the first writeMapStatus call writes
         * the byte.
         */
        private byte mapStatus = -1;
        
        /**
         * Skips the seek, write and flush when the status is unchanged, so repeated allocations
         * don't touch the header each time.
         */
        private void writeMapStatus(final int n) {
            final byte status = (byte)n;
            if (this.mapStatus == status) {
                return;
            }
            this.writer.getStream().seek(this.file.header.getAMapValidPosition(), 0);
            this.writer.writeByte(status);
            this.writer.flush();
            this.mapStatus = status;
        }
        
        /**
         * Writes a 512-byte page of kind n2 at the current writer position, with its first n bytes
         * set to 0xFF; offset is stored as the trailer's owner value, which flushMapPage later
         * seeks to. The sizes add up as in writeInitialMap.
         */
        private void writeMarkers(final long offset, final int n, final int n2) {
            byte[] array = new byte[496];
            for (int i = 0; i < n; ++i) {
                array[i] = -1;
            }
            if (this.file.getFormatType() == 1) {
                array = PstCodec.concat(new byte[4], array);
            }
            final long hashBytes = PstCodec.hashBytes(array);
            this.writer.writeBytes(array);
            this.writer.writeByte((byte)n2);
            this.writer.writeByte((byte)n2);
            this.writer.writeUInt16(0);
            if (this.file.getFormatType() == 0) {
                this.writer.writeUInt32(hashBytes);
                this.file.writeSizeField(offset);
            }
            else {
                this.file.writeSizeField(offset);
                this.writer.writeUInt32(hashBytes);
            }
        }
    }
}
