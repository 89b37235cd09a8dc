/*
 * Reads and writes a node database kept in one seekable Stream: a header, allocation map sectors,
 * two copy-on-write B-trees and the data blocks they point to. The tree in blockTree (flag 129)
 * maps node ids to NodeRecord entries naming a data block, a sub block and a parent; the tree in
 * nodeTree (flag 128) maps block ids to RecordHeader2 page entries giving file offset, size and
 * reference count. A read goes from node id to record, then to page entry, then to
 * readBlockByType, with LRU caches in front of each step. A write reserves space through
 * AllocationMapWriter, writes the block with its trailer, then inserts or updates tree entries and
 * commits, which frees replaced pages and records the new tree root in the in-memory header. Those
 * header fields, the pending allocation map sector and the header CRCs reach the file only through
 * writeHeader.
 */
package com.aspose.email;

import com.aspose.email.internal.codec.DecodingStream;
import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.lang.ArrayHelper;
import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.streams.StreamConverter;
import com.aspose.email.internal.async.AsyncAction;
import com.aspose.email.internal.async.AsyncRunner;
import com.aspose.email.internal.types.ObjectFactory;
import com.aspose.email.internal.types.TypeHelper;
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
 Provides Node Database (NDB) file operations.
*/
class NdbDoer implements IDisposable
{
    /**
     * Registers a factory for Block with TypeHelper, so generic helper code that is asked for a
     * Block can build a new one; createValue simply forwards to create.
     */
    static
    {
        TypeHelper.register(Block.class, new ObjectFactory()
        {
            public Block create()
            {
                return new Block();
            }

            @Override
            public Object createValue()
            {
                return create();
            }
        });
    }

    /** 
     If set to true the underlying stream stays open on dispose.
    */
    private final boolean leaveStreamOpen;
    /**
     * Tree of page entries keyed by block id: flag 128 pages whose leaves hold RecordHeader2 or
     * ExtendedRecordHeader entries. findPageEntry, writePageEntry and the reference-count helpers
     * go through it, and commit stores its root through setBbtRef. It stays null when loading it
     * failed in fail-safe mode.
     */
    private BTree nodeTree;
    /**
     * Tree of node records keyed by node id: flag 129 pages whose leaves hold NodeRecord entries.
     * findNodeEntry, writeNodeEntry, findChildNodes and countNodesOfType use it, and commit stores
     * its root through setNbtRef. It stays null when it or the page-entry tree failed to load in
     * fail-safe mode.
     */
    private BTree blockTree;
    /**
     * Created only for writable streams; every path that reserves file space (writeNewBlock,
     * writeBlock and BTree.writeNode) calls through it.
     */
    private AllocationMapWriter allocationMap;
    /**
     * The reader and the writer wrap the same stream, so bytes just written can be read back at
     * once (writeBlock does this to checksum a block) and a seek through either one moves both.
     */
    private BinaryReader reader;
    private BinaryWriter writer;
    /**
     * Parsed header; many methods change its counters and root fields in memory (next block and
     * page ids, Rgnid slots, file EOF, free-space totals) and writeHeader copies them back into
     * the file.
     */
    private PstHeader header;
    /**
     * When set, disposeInternal flushes the writer and hands its base stream and this OutputStream
     * to StreamConverter.flush before the wrappers are disposed.
     */
    OutputStream outputStream;
    /**
     * Decoded byte content, keyed by block offset in readBlockData or by node id with the upper 32
     * bits set in readNodeData; both kinds of key share this one cache.
     */
    private final LruCache<Long, byte[]> blockCache;
    /**
     * Parsed block stores (raw data, chains, trees, descriptor and index pages) keyed by the block
     * id offset of their page entry; the read methods near the end fill it.
     */
    private final LruCache<Long, NdbBlockStore> nodeCache;
    /**
     * Non-null only when a TraversalExceptionsCallback was supplied; then header problems and
     * tree-load failures are collected here instead of thrown, and the strict page checks in BTree
     * are skipped.
     */
    private TraversalDispatcher failureSink;
    /**
     * Flat lists of node records and page entries built by getAllMessages from a direct scan of
     * the file; while it is set, findNodeEntry and findPageEntry consult it as well as the trees.
     */
    private LeafIndex leafIndex;

    /**
     * Creates a new empty database on the stream. The version argument is passed on as the format
     * type (0 or 1) to every layout writer below. The steps write the header, two block pairs,
     * zero padding up to 16896, a signature section and the first allocation sector, then read the
     * header back and build the allocation map and two fresh trees on top of it.
     */
    public NdbDoer(Stream stream, int version, boolean leaveOpen)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (!stream.canRead())
        {
            throw new InvalidOperationException(ResourceStringReader.decodeString(new byte[]{}));
        }

        this.leaveStreamOpen = leaveOpen;
        reader = new BinaryReader(stream);
        if (stream.canWrite())
        {
            writer = new BinaryWriter(stream);
        }

        // The header field is still null here, so writeBlockPair leaves AMapFree alone and
        // incrementFileRevision below does nothing.
        writeHeaderBlock(version);
        writeBlockPair(130, version);
        writeBlockPair(133, version);
        // Zero-pads until the stream reaches 16896, whatever length the preceding writes took;
        // writeFileSignature then ends by recording 16896 as its own start.
        while (writer.getBaseStream().getPosition() != 16896L)
        {
            writer.write((byte) 0);
        }

        writeFileSignature(version);
        // AllocationMapWriter.loadSector reads sector 0 at 17408 and writeRootRecord stores 17408
        // as AMapLast and 271360 as file EOF, so these two blocks are expected to begin at 17408;
        // together with the 252928 zero bytes after them the sector spans 2 × 512 + 252928 =
        // 253952 bytes, ending at 271360.
        writeBlockPair(132, version);
        writeBlockPair(131, version);
        StreamFiller.writeZeros(writer.getBaseStream(), 252928);
        incrementFileRevision();
        // With the header still null, writeHeader skips every field, finds no allocation map to
        // flush and only computes the two header CRCs over the bytes just written.
        writeHeader();
        // Rewinds and parses what was just written; the allocation map and the trees below take
        // their settings from this header.
        stream.seek(0L, 0);
        header = readHeader();
        if (stream.canWrite())
        {
            // The allocation map has to exist before the trees, because the BTree(type)
            // constructor writes its first pages through allocationMap.allocate.
            allocationMap = new AllocationMapWriter(this);
        }

        // Each call writes an empty leaf and a one-entry root and registers the root in the header
        // (createRoot); 128 gives the page-entry tree and 129 the node-record tree.
        nodeTree = new BTree(this, 128);
        blockTree = new BTree(this, 129);
        // These caches take LruCache's default capacity, whereas the constructors that open an
        // existing file size them from the file length.
        blockCache = new LruCache<>();
        nodeCache = new LruCache<>();
    }

    /**
     * Opens an existing database in fail-safe mode: failureSink is set before initStreams, so
     * readHeader records header faults in the header's error list, and a tree that fails to load
     * is reported to the callback and left null instead of aborting construction.
     */
    public NdbDoer(Stream stream, boolean leaveStreamOpen, TraversalExceptionsCallback callback)
    {
        failureSink = new TraversalDispatcher(callback);
        this.leaveStreamOpen = leaveStreamOpen;
        initStreams(stream, leaveStreamOpen);
        // Capacity grows by one entry for every 10,000,000,000 bytes of file EOF: a
        // 25,000,000,000-byte file gives 10 + 2 = 12 entries, and anything below that threshold
        // gives 10.
        int cacheSize = 10 + (int) (header.getRoot().getFileEof() / 10000000000L);
        this.blockCache = new LruCache<>(cacheSize);
        this.nodeCache = new LruCache<>(cacheSize);
    }

    /**
     * Opens an existing database in strict mode: failureSink stays null, so header CRC failures, a
     * zero file EOF and failed page checks all throw.
     */
    public NdbDoer(Stream stream, boolean leaveStreamOpen)
    {
        try
        {
            this.leaveStreamOpen = leaveStreamOpen;
            initStreams(stream, leaveStreamOpen);
            int cacheSize = 10 + (int) (header.getRoot().getFileEof() / 10000000000L);
            this.blockCache = new LruCache<>(cacheSize);
            this.nodeCache = new LruCache<>(cacheSize);
        }
        catch (RuntimeException e)
        {
            // On any runtime failure while opening, the reader, writer and stream are disposed
            // unless the caller asked to keep the stream open; the fields are cleared and the
            // original exception is rethrown.
            if (reader != null && !isLeaveStreamOpen())
            {
                reader.dispose();
            }
            if (writer != null && !isLeaveStreamOpen())
            {
                writer.dispose();
            }
            if (stream != null && !leaveStreamOpen)
            {
                stream.dispose();
            }
            reader = null;
            writer = null;
            throw e;
        }
    }

    /** 
     Gets file bit format.
    */
    final int getFormatType()
    {
        // Format type 0 reads ids with readSizedUInt64 and uses 16-byte block trailers; format
        // type 1 uses 32-bit ids and 12-byte trailers. Most readers and writers below branch on
        // this value.
        return header.getFormatType();
    }

    /** 
     Gets the file version.
    */
    final int getFileVersion()
    {
        return header.getFileVersion();
    }

    private boolean isLeaveStreamOpen()
    {
        return leaveStreamOpen;
    }

    /**
     * Null unless a TraversalExceptionsCallback was given; several checks throw only when this is
     * null.
     */
    final TraversalDispatcher getFailureSink()
    {
        return failureSink;
    }

    /**
     * Resolves the node's record, parses its data block through getBlockEntry and returns that
     * store's readContent result, caching the bytes under the node key. The node must have a
     * record, since getNodeBlockData dereferences it.
     */
    final byte[] readNodeData(NodeId id)
    {
        // The OR forces the upper 32 bits on, so node id 0x21 is looked up under
        // 0xFFFFFFFF00000021, the same key that put uses below.
        byte[] result = blockCache.get(0xffffffff00000000L | id.getValue());
        if (result != null)
        {
            return result;
        }
        byte[] data = getNodeBlockData(id).readContent(this);
        blockCache.put(Long.valueOf(0xffffffff00000000L | id.getValue()), data);
        return data;
    }

    /**
     * Same cache-then-read pattern as readNodeData, keyed by the block's offset; getBlockEntry
     * finds the page entry and parses the block according to its type bytes.
     */
    final byte[] readBlockData(Block block)
    {
        byte[] cachedBlock = blockCache.get(block.getOffset());
        if (cachedBlock != null)
        {
            return cachedBlock;
        }
        byte[] data = getBlockEntry(block).readContent(this);
        blockCache.put(Long.valueOf(block.getOffset()), data);
        return data;
    }

    /**
     * Finds the child descriptor for nodeId inside the descriptor block at parent, then reads that
     * child's data block.
     */
    final byte[] readNodeBlockData(Block parent, NodeId nodeId)
    {
        return readBlockData(getChildRecord(parent, nodeId).getDataBlock());
    }

    /**
     * Both child lookups cast the parsed block to AbstractNdbNode, so root has to name a
     * descriptor or index page rather than raw data or a chain.
     */
    public final BlockDescriptor getChildRecord(Block root, NodeId nodeId)
    {
        return ((AbstractNdbNode) getBlockEntry(root)).findChild(nodeId, this);
    }

    public final BlockDescriptor getChildRecordAt(Block root, int index)
    {
        return ((AbstractNdbNode) getBlockEntry(root)).getChildAt(index, this);
    }

    /**
     * Turns a block id into its page entry (offset and size) and parses the block stored there; a
     * missing page entry raises ArgumentNullExceptionEx with an extra data item attached rather
     * than returning null.
     */
    final NdbBlockStore getBlockEntry(Block root)
    {
        RecordHeader2 page = findPageEntry(root);
        if (page == null)
        {
            ArgumentNullExceptionEx ex = new ArgumentNullExceptionEx(ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}));
            ex.getData().addItem(ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}));
            throw ex;
        }

        return readBlockByType(page);
    }

    /**
     * An index of 0 in the node's sub block means it has no sub nodes, which gives an empty list;
     * otherwise the list comes from the sub block's descriptor tree through getChildren.
     */
    final IGenericList<BlockDescriptor> getBlockDescriptors(NodeId id)
    {
        Block subBlock = getDataBlockId(id);
        if (subBlock.getIndex() != 0L)
        {
            return ((AbstractNdbNode) getBlockEntry(subBlock)).getChildren(this);
        }

        return new List<>();
    }

    /**
     * Returns the record's data block, or Block.empty() for an unknown node; getDataBlockId below
     * returns the record's sub block under the same rule.
     */
    Block getNodeBlockId(NodeId id)
    {
        NodeRecord node = findNodeEntry(id);
        if (node != null)
        {
            return node.getDataBid();
        }

        return Block.empty();
    }

    final Block getDataBlockId(NodeId id)
    {
        NodeRecord node = findNodeEntry(id);
        if (node != null)
        {
            return node.getSubBid();
        }

        return Block.empty();
    }

    /**
     * Returns null for an unknown node.
     */
    final NodeId getNodeParentId(NodeId id)
    {
        NodeRecord node = findNodeEntry(id);
        if (node != null)
        {
            return node.getParentId();
        }

        return null;
    }

    /**
     * Fills a fresh list with the child block ids under refId that the parsed block at root
     * reports through collectChildren.
     */
    final IGenericList<Block> getChildBlockIds(Block root, NodeId refId)
    {
        List<Block> result = new List<>();
        getBlockEntry(root).collectChildren(refId, this, result);
        return result;
    }

    /**
     * Scans every leaf of the node-record tree for records whose node type equals tag and whose
     * parent is id; a null id matches any parent.
     */
    final IGenericList<NodeId> findChildNodes(NodeId id, short tag)
    {
        return blockTree.collectNodeIds(id, tag);
    }

    /**
     * root has to parse to a TreeNode; the cast fails for any other block kind.
     */
    final Block getBlockAt(Block root, int index)
    {
        return ((TreeNode) getBlockEntry(root)).getBlockAt(index, this);
    }

    final RecordHeader2 findPageEntry(Block key)
    {
        if (leafIndex != null)
        {
            return TypeHelper.isInstance(nodeTree.getEntry(key.getIndex()), RecordHeader2.class) ? null : leafIndex.findPage(key.copy());
        }

        // The cast gives null when the tree holds no entry for the key, which getBlockEntry and
        // releaseAndClearBlock test for.
        return TypeHelper.castTo(nodeTree.getEntry(key.getIndex()), RecordHeader2.class);
    }

    final NodeRecord findNodeEntry(NodeId nid)
    {
        if (leafIndex != null)
        {
            return TypeHelper.isInstance(blockTree.getEntry(nid.getValue()), NodeRecord.class) ? null : leafIndex.findNode(nid);
        }

        // Null when the id has no record; getNodeBlockId, getDataBlockId and getNodeParentId test
        // for that, but most write methods dereference the result and so require the node to
        // exist.
        return TypeHelper.castTo(blockTree.getEntry(nid.getValue()), NodeRecord.class);
    }

    /**
     * Picks the layout by size: up to 8176 bytes go into one raw block, up to 8347696 into a
     * BlockChain, and larger arrays into a BlockTree. For example 10,000 bytes become a BlockChain
     * and 9,000,000 a BlockTree. The returned id names the outermost block written.
     */
    final Block writeBlockData(byte[] data)
    {
        if (data.length > 8176)
        {
            return data.length > 8347696 ? BlockTree.write(data, this).getBlockId() : BlockChain.write(data, this).getBlockId();
        }

        // The block is written from a deep copy because writeBlockAt encodes the array it is given
        // when encode is true; the page entry records the original data length, which excludes
        // padding and trailer.
        BlockLocation bref = writeNewBlock((byte[]) (byte[]) Array.unboxing((Array) Array.boxing(data).deepClone()), true);
        writePageEntry(new RecordHeader2(bref, Array.boxing(data).getLength(), 2));
        return bref.getBlockId();
    }

    /**
     * Stores data as one child node with tag 31, wraps that single descriptor in a new descriptor
     * page without attaching the page to any node (nodeId null), and returns the child's node id
     * together with the page's block id.
     */
    final KeyValuePair<NodeId, Block> writeNodeBlock(byte[] data)
    {
        IGenericList<BlockDescriptor> blocks = new List<>();
        BlockDescriptor child = writeChildRecord(data);
        blocks.addItem(child);
        Block root = writeDescriptorList(blocks, null);
        return new KeyValuePair<>(child.getNodeId(), root);
    }

    /**
     * Null data is rejected before any file space is reserved; otherwise the data is written and a
     * new tag-31 child with no sub block is created for it.
     */
    final BlockDescriptor writeChildRecord(byte[] data)
    {
        if (data == null)
        {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        return allocateChild(writeBlockData(data), Block.empty(), (short) 31);
    }

    /**
     * Writes the descriptors as one BlockDescriptorPage, which writeBlock turns into an index page
     * over several pages beyond 307 entries. When nodeId is given, that node's record is rewritten
     * so its sub block points at the new page; the node must already exist.
     */
    final Block writeDescriptorList(IGenericList<BlockDescriptor> blocks, NodeId nodeId)
    {
        BlockLocation root = writeBlock(new BlockDescriptorPage(blocks));
        if (nodeId != null)
        {
            NodeRecord entry = findNodeEntry(nodeId);
            entry.setSubBid(root.getBlockId());
            writeNodeEntry(entry);
        }

        return root.getBlockId();
    }

    /**
     * An empty data block is rejected. The Rgnid counter for tag is incremented before
     * createNodeRef reads it, so a counter at 5 yields an id built from tag and 6.
     */
    final BlockDescriptor allocateChild(Block block, Block subBlock, short tag)
    {
        if (block.isEmpty())
        {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        incrementBlockCount(tag);
        NodeId nodeId = createNodeRef(tag);
        return new BlockDescriptor(nodeId.getValue(), block.getOffset(), subBlock.getOffset(), getFormatType());
    }

    /**
     * With newNode true, the node's existing record is replaced in place by writeNodeWithBlock and
     * its previous data and sub blocks are released afterwards; with false, addBlockNode inserts a
     * new record. The true case needs a record for id to exist.
     */
    final void updateNode(byte[] data, NodeId id, NodeId parent, Block subBlock, boolean newNode)
    {
        if (newNode)
        {
            // Read before the overwrite, since afterwards the record names the new block and the
            // old block ids could no longer be found.
            NodeRecord prevNode = findNodeEntry(id);
            writeNodeWithBlock(data, id, parent, subBlock);
            releaseBlockPair(prevNode.getDataBid(), prevNode.getSubBid());
        }
        else
        {
            updateNodeWithBlock(data, id, parent, subBlock);
        }
    }

    /**
     * Writes the data as a new block and inserts a record for id pointing at it; addBlockNode
     * substitutes node 0 for a null parent.
     */
    final void updateNodeWithBlock(byte[] data, NodeId id, NodeId parent, Block subBlock)
    {
        addBlockNode(id, writeBlockData(data), subBlock, parent);
    }

    /**
     * A null parent becomes node id 0. The record goes through writeNodeEntry, whose
     * BTree.updateEntry replaces an entry with the same key and changes nothing in the leaf when
     * the key is absent.
     */
    final void writeNodeWithBlock(byte[] data, NodeId id, NodeId parent, Block subBlock)
    {
        Block offset = writeBlockData(data);
        NodeId parentId = parent;
        if (parentId == null)
        {
            parentId = new NodeId(0L);
        }
        writeNodeEntry(new NodeRecord(id, offset, subBlock.getIndex(), parentId, getFormatType()));
    }

    /**
     * When prevOffset is set, the TreeNode already stored there applies the change and its new id
     * is returned (newOffset is passed along only when it is not empty); otherwise data becomes a
     * fresh raw block with its own page entry.
     */
    final Block updateNodeData(NodeId nodeId, Block prevOffset, Block newOffset, byte[] data)
    {
        if (!prevOffset.isEmpty())
        {
            TreeNode root = (TreeNode) getBlockEntry(prevOffset);
            return !newOffset.isEmpty() ? root.update(nodeId, newOffset, data, this).getBlockId() : root.update(nodeId, data, this).getBlockId();
        }

        BlockLocation bref = writeNewBlock(data, true);
        writePageEntry(new RecordHeader2(bref, Array.boxing(data).getLength(), 2));
        return bref.getBlockId();
    }

    /**
     * Walks every leaf of the node-record tree and counts records whose node type equals type;
     * returns 0 when that tree failed to load. The one-element array lets the anonymous callback
     * change a captured counter.
     */
    final int countNodesOfType(int type)
    {
        final int[] counter = {0};
        if (blockTree != null)
        {
            blockTree.traverse(new BTree.TraverseLeafEntriesCallback()
            {
                @Override
                public void invoke(TreeEntry entry)
                {
                    if (((NodeRecord) entry).getNodeId().getType() == type)
                    {
                        counter[0]++;
                    }
                }
            });
            return counter[0];
        }

        return 0;
    }

    /**
     * Rebuilds a leaf index by scanning allocation sectors directly instead of walking the trees.
     * Sectors start at 17408 and repeat every 253952 bytes (139264 and 16678912 for version 36,
     * which also uses 4096-byte pages and 4072-byte bitmaps). For each bitmap byte that passes the
     * tests below, the page at base + pageSize × byteIndex is parsed as a candidate B-tree leaf;
     * node-record leaves contribute records of node type 4, page-entry leaves all their entries,
     * and both lists become leafIndex.
     */
    final List<NodeRecord> getAllMessages()
    {
        List<NodeRecord> nodes = new List<>();
        List<RecordHeader2> pages = new List<>();
        int chunk = header.getVersion() == 36 ? 4072 : 496;
        int pageSize = header.getVersion() == 36 ? 4096 : 512;
        int bitsPerByte = header.getVersion() == 36 ? 8 : 8;
        long fileEof = header.getRoot().getFileEof();
        // The scan stops at file EOF; sector k begins at base + k × stride, so the second sector
        // of a 512-byte-page file starts at 17408 + 253952 = 271360.
        for (long base = header.getVersion() == 36 ? 139264L : 17408L; base < fileEof; base += header.getVersion() == 36 ? 16678912L : 253952L)
        {
            reader.getBaseStream().seek(base, 0);
            byte[] bits = reader.readBytes(chunk);
            for (int i = 0; i < chunk * bitsPerByte; i += bitsPerByte)
            {
                int byteIndex = i / bitsPerByte;
                // A byte equal to 0xFF is skipped at once; the per-bit test after it can skip
                // further bytes.
                if ((bits[byteIndex] & 0xff) == 255)
                {
                    continue;
                }

                int allSet = 1;
                for (int k = 0; k < bitsPerByte; k++)
                {
                    allSet &= (bits[byteIndex] & 0xff & 1 << i + k) != 0 ? 1 : 0;
                }

                if (allSet != 0)
                {
                    continue;
                }

                // Example: byte index 3 in the first sector of a 512-byte-page file gives 17408 +
                // 512 × 3 = 18944.
                long pageOffset = base + pageSize * (i / bitsPerByte);
                BTreeNode[] node = {null};
                // The array acts as an out parameter; on false it holds null and the candidate
                // page is skipped. Version 36 uses the 4K-page reader, all others readBlockIndexAt
                // with its CRC and folded-hash checks.
                boolean success = header.getVersion() == 36 ? readNodeBlockAt(pageOffset, node) : readBlockIndexAt(pageOffset, node);
                BTreeNode result = node[0];
                if (!success)
                {
                    continue;
                }

                // Flag 129 pages hold NodeRecord leaves; only records whose node type is 4 are
                // kept.
                if (result.getHeader().getFlags() == 129)
                {
                    for (TreeEntry item : result.getEntries())
                    {
                        NodeRecord nodeRecord = (NodeRecord) item;
                        if (nodeRecord.getNodeId().getType() == 4)
                        {
                            nodes.addItem(nodeRecord);
                        }
                    }
                }

                // ExtendedRecordHeader is tested first; entries of either type end up in the same
                // list of RecordHeader2.
                if (result.getHeader().getFlags() == 128)
                {
                    for (TreeEntry item : result.getEntries())
                    {
                        if (TypeHelper.isInstance(item, ExtendedRecordHeader.class))
                        {
                            pages.addItem((ExtendedRecordHeader) item);
                            continue;
                        }
                        if (TypeHelper.isInstance(item, RecordHeader2.class))
                        {
                            pages.addItem((RecordHeader2) item);
                        }
                    }
                }
            }
        }

        // Replaces any earlier leaf index; lookups keep consulting it until clearIndex runs.
        setLeafIndex(nodes, pages);
        return nodes;
    }

    /** 
     This method checks whether index is null for fail-safe traverse.
    
     @return true if is index null; otherwise false.
    */
    final boolean isIndexNull()
    {
        return leafIndex == null;
    }

    /** 
     This will force clear the index.
    */
    final void clearIndex()
    {
        // Afterwards findNodeEntry and findPageEntry go back to plain tree lookups.
        leafIndex = null;
    }

    private void setLeafIndex(List<NodeRecord> nodes, List<RecordHeader2> pages)
    {
        this.leafIndex = new LeafIndex();
        this.leafIndex.setNodes(nodes);
        this.leafIndex.setPages(pages);
    }

    /** 
     Scans the NDB for potential B-tree pages in 4K page files.
    
     @param base Base offset.
     @param node Output parameter.
     @return Whether succeeded or not.
    */
    private boolean readNodeBlockAt(long base, BTreeNode[] node)
    {
        // The caller's position is saved so every exit can restore it; the early exits seek
        // relative by position minus the current position, which lands on the same place.
        long position = reader.getBaseStream().getPosition();
        if (base > reader.getBaseStream().getLength())
        {
            throw new FileCorruptedException(ResourceStringReader.decodeString(new byte[]{}));
        }

        // A 4K page keeps 4056 bytes of entries, then a 2-byte count, a 2-byte capacity,
        // entry-size and level bytes and 10 skipped bytes (4056 + 2 + 2 + 1 + 1 + 10 = 4072),
        // followed by the page info that readPageInfo parses.
        int border = 4056;
        reader.getBaseStream().seek(base, 0);
        // These 4072 bytes are read and discarded, and the stream is rewound; only the second pass
        // below is used.
        reader.readBytes(4072);
        reader.getBaseStream().seek(base, 0);
        // Base for the positions stored on node records below: the page offset shifted left by 11.
        long shifted = TypeHelper.shiftLeft(reader.getBaseStream().getPosition(), 11);
        byte[] buffer = reader.readBytes(border);
        int entryCount = reader.readUInt16();
        reader.readUInt16();
        byte entrySize = reader.readByte();
        byte level = reader.readByte();
        // Only leaf pages (level 0) are accepted; other levels are rejected before the page info
        // is read.
        if ((level & 0xff) != 0)
        {
            node[0] = null;
            reader.getBaseStream().seek(position - reader.getBaseStream().getPosition(), 1);
            return false;
        }

        reader.readBytes(10);
        BlockHeader pageInfo = readPageInfo();
        // Only flags 128 and 129 mark B-tree pages; any other value rejects the candidate.
        if (pageInfo.getFlags() != 129 && pageInfo.getFlags() != 128)
        {
            node[0] = null;
            reader.getBaseStream().seek(position - reader.getBaseStream().getPosition(), 1);
            return false;
        }

        node[0] = new BTreeNode(pageInfo.getFlags(), level, getFormatType());
        node[0].setReference(new BlockLocation(pageInfo.getPayload().getIndex(), base, getFormatType()));
        node[0].getHeader().setPayload(pageInfo.getPayload().copy());
        node[0].getHeader().setOffset(pageInfo.getOffset());
        node[0].getHeader().setSize(pageInfo.getSize());
        byte[] entry = new byte[entrySize & 0xff];
        // The loop copies entrySize bytes per entry and stops at whichever comes first, count ×
        // entrySize or the end of the 4056-byte buffer; a short last slice copies only the bytes
        // that remain.
        for (int j = 0; j < (entryCount & 0xffff) * (entrySize & 0xff) && j < buffer.length; j += entrySize & 0xff)
        {
            int length = buffer.length - j < (entrySize & 0xff) ? buffer.length - j : entrySize & 0xff;
            ArrayHelper.copy(Array.boxing(buffer), j, Array.boxing(entry), 0, length);
            if (pageInfo.getFlags() == 129)
            {
                NodeRecord record = new NodeRecord(entry, getFormatType());
                // Example: a page at 139264 and an entry at 64 give 139264 << 11 plus 64 << 9,
                // that is 285212672 + 32768 = 285245440.
                record.setPosition(shifted + TypeHelper.shiftLeft(Integer.valueOf(j), 9));
                node[0].getEntries().addItem(record);
            }
            else if (pageInfo.getFlags() == 128)
            {
                ExtendedRecordHeader record = new ExtendedRecordHeader(entry, getFormatType());
                node[0].getEntries().addItem(record);
            }
        }

        // Absolute seek back to the saved position, as on the failure paths.
        reader.getBaseStream().seek(position, 0);
        return true;
    }

    /**
     * Parses a 512-byte page at base as a B-tree leaf and accepts it only if the level, flags, CRC
     * and folded hash all check out; each rejection returns false with the stream put back where
     * it was.
     */
    private boolean readBlockIndexAt(long base, BTreeNode[] node)
    {
        // Entries fill 488 bytes in format 0 and 496 in format 1, followed by count, capacity,
        // entry-size and level bytes; the buffer read is 496 or 500 bytes, and the page info after
        // it is 16 or 12 bytes, so a page takes 512 bytes in both formats.
        int border = getFormatType() == 0 ? 488 : 496;
        long position = reader.getBaseStream().getPosition();
        // A relative seek by base − position from position lands exactly on base.
        reader.getBaseStream().seek(base - position, 1);
        byte[] buffer = reader.readBytes(getFormatType() == 0 ? 496 : 500);
        int start = 0;
        // Same position base as in readNodeBlockAt: the page offset shifted left by 11.
        long shifted = TypeHelper.shiftLeft(base, 11);
        int index = start + border;
        byte entryCount = buffer[index++];
        byte maxCount = buffer[index++];
        byte storedEntrySize = buffer[index++];
        byte level = buffer[index++];
        if ((level & 0xff) != 0)
        {
            node[0] = null;
            reader.getBaseStream().seek(position - reader.getBaseStream().getPosition(), 1);
            return false;
        }

        BlockHeader pageInfo = readPageInfo();
        if (pageInfo.getFlags() != 129 && pageInfo.getFlags() != 128)
        {
            node[0] = null;
            reader.getBaseStream().seek(position - reader.getBaseStream().getPosition(), 1);
            return false;
        }

        // The offset field of the page info holds the CRC of the 496- or 500-byte body; a mismatch
        // means there is no valid page at base.
        long crc = ByteArrayUtils.computeHash(buffer);
        if ((pageInfo.getOffset() & 0xffffffffL) != (crc & 0xffffffffL))
        {
            node[0] = null;
            reader.getBaseStream().seek(position - reader.getBaseStream().getPosition(), 1);
            return false;
        }

        // The 2-byte size field holds a hash folded from the page's file offset and its block id;
        // the test is skipped when that id offset is 0.
        if ((ByteArrayUtils.foldHash(base, pageInfo.getPayload().getOffset()) & 0xffff) != (pageInfo.getSize() & 0xffff) && pageInfo.getPayload().getOffset() != 0L)
        {
            node[0] = null;
            reader.getBaseStream().seek(position - reader.getBaseStream().getPosition(), 1);
            return false;
        }

        // The entry width comes from BTree.entrySize for this flag, level and format rather than
        // from the byte stored in the page.
        byte entrySize = BTree.entrySize(pageInfo.getFlags(), level, getFormatType());
        node[0] = new BTreeNode(pageInfo.getFlags(), level, getFormatType());
        node[0].setReference(new BlockLocation(pageInfo.getPayload().getIndex(), base, getFormatType()));
        node[0].getHeader().setPayload(pageInfo.getPayload().copy());
        node[0].getHeader().setOffset(pageInfo.getOffset());
        node[0].getHeader().setSize(pageInfo.getSize());
        byte[] entry = new byte[entrySize & 0xff];
        // The entry count is capped at the node's capacity, so a damaged count cannot read past
        // the entry area.
        byte count = (entryCount & 0xff) > (node[0].getMaxCount() & 0xff) ? node[0].getMaxCount() : entryCount;
        for (int j = 0; j < (count & 0xff) * (entrySize & 0xff); j += entrySize & 0xff)
        {
            int length = border - j < (entrySize & 0xff) ? border - j : entrySize & 0xff;
            ArrayHelper.copy(Array.boxing(buffer), j, Array.boxing(entry), 0, length);
            if (pageInfo.getFlags() == 129)
            {
                NodeRecord record = new NodeRecord(entry, getFormatType());
                record.setPosition(shifted + TypeHelper.shiftLeft(Integer.valueOf(j), 9));
                node[0].getEntries().addItem(record);
            }
            else if (pageInfo.getFlags() == 128)
            {
                RecordHeader2 record = new RecordHeader2(entry, getFormatType());
                node[0].getEntries().addItem(record);
            }
        }

        // Relative seek back to the saved position, leaving the stream where the caller had it.
        reader.getBaseStream().seek(position - reader.getBaseStream().getPosition(), 1);
        return true;
    }

    /** 
     Writes a block store into the database, followed by its padding and trailer.
    
     @param blockStore The block store entry.
     @return The reference of the written block.
    */
    final BlockLocation writeBlock(NdbBlockStore blockStore)
    {
        // bref stays null for an unknown kind; each known case fills size, padding and crc for the
        // shared trailer code after the switch.
        BlockLocation bref = null;
        int size = 0;
        int padding = 0;
        long crc = 0L;
        switch (blockStore.getKind())
        {
            case 0:
                // Raw data goes through writeNewBlock, which writes its own trailer and advances
                // the block id, so it returns before the shared trailer code.
                return writeNewBlock(((RawDataBlock) blockStore).getData(), true);
            case 1:
            {
                BlockChain blockChain = (BlockChain) blockStore;
                size = blockChain.getSize();
                // The space reserved is size + padding + 16, a multiple of 64 by computeAlignment:
                // a 40-byte chain needs 8 bytes of padding, 64 bytes in all.
                padding = computeAlignment(size);
                long offset = allocationMap.allocate(size + padding + 16);
                writer.getBaseStream().seek(offset, 0);
                writer.write(blockChain.getBlockType());
                writer.write(blockChain.getLevel());
                writer.write(blockChain.getCount());
                writer.write(blockChain.getTotalSize());
                for (Block blockId : blockChain.getBlockIds())
                {
                    writer.writeSizedLong(blockId.getIndex());
                }

                // The reader shares the writer's stream, so stepping back size bytes re-reads
                // exactly what was just written to take its CRC; this relies on getSize matching
                // the byte count written above.
                reader.getBaseStream().seek(-size, 1);
                crc = ByteArrayUtils.computeHash(reader.readBytes(size));
                // Structure blocks take nextBid + 2 while raw blocks from writeNewBlock take
                // nextBid itself; advanceNextBid then moves on by 4 in both cases, and
                // readBlockByType later tells the two apart through isInternal.
                bref = new BlockLocation(header.getNextBid() + 2L, offset, header.getFormatType());
                break;
            }
            case 2:
            {
                BlockTree blockTree = (BlockTree) blockStore;
                size = blockTree.getSize();
                padding = computeAlignment(size);
                long offset = allocationMap.allocate(size + padding + 16);
                writer.getBaseStream().seek(offset, 0);
                writer.write(blockTree.getBlockType());
                writer.write(blockTree.getLevel());
                writer.write(blockTree.getCount());
                writer.write(blockTree.getTotalSize());
                for (Block blockId : blockTree.getBlockIds())
                {
                    writer.writeSizedLong(blockId.getIndex());
                }

                reader.getBaseStream().seek(-size, 1);
                crc = ByteArrayUtils.computeHash(reader.readBytes(size));
                bref = new BlockLocation(header.getNextBid() + 2L, offset, header.getFormatType());
                break;
            }
            case 3:
            {
                BlockDescriptorPage blockDescriptor = (BlockDescriptorPage) blockStore;
                // A single descriptor page holds at most 307 entries; longer lists are split
                // below.
                if (blockDescriptor.getEntries().size() <= 307)
                {
                    size = blockDescriptor.getSize();
                    padding = computeAlignment(size);
                    long offset = allocationMap.allocate(size + padding + 16);
                    writer.getBaseStream().seek(offset, 0);
                    writer.write(blockDescriptor.getBlockType());
                    writer.write(blockDescriptor.getLevel());
                    writer.write(blockDescriptor.getEntries().size());
                    writer.writeInt32(0);
                    for (BlockDescriptor descriptor : blockDescriptor.getEntries())
                    {
                        writer.writeSizedLong(descriptor.getNodeId().getValue() & 0xffffffffL);
                        writer.writeSizedLong(descriptor.getDataBlock().getOffset());
                        writer.writeSizedLong(descriptor.getSubBlock().getOffset());
                    }

                    reader.getBaseStream().seek(-size, 1);
                    crc = ByteArrayUtils.computeHash(reader.readBytes(size));
                    bref = new BlockLocation(header.getNextBid() + 2L, offset, header.getFormatType());
                    break;
                }

                /*  Too many references, create descriptor branches. */
                IGenericList<BlockIndexEntry> refEntries = new List<>();
                // Ceiling division: 700 entries give (700 + 306) / 307 = 3 pages.
                int branchCount = (blockDescriptor.getEntries().size() + 307 - 1) / 307;
                for (int i = 0; i < branchCount; i++)
                {
                    IGenericList<BlockDescriptor> entries = new List<>();
                    // Every page but the last takes 307 entries and the last takes the remainder:
                    // for 700 entries that is 307, 307 and 700 − 307 × 2 = 86.
                    int count = i == branchCount - 1 ? blockDescriptor.getEntries().size() - 307 * i : 307;
                    for (int k = i * 307; k < i * 307 + count; k++)
                    {
                        entries.addItem((BlockDescriptor) blockDescriptor.getEntries().get_Item(k));
                    }

                    // Each chunk is written recursively as its own descriptor page, and the index
                    // entry pairs the chunk's first node id with that page's block id offset.
                    BlockLocation subBlock = writeBlock(new BlockDescriptorPage(entries));
                    refEntries.addItem(new BlockIndexEntry(((BlockDescriptor) blockDescriptor.getEntries().get_Item(i * 307)).getNodeId().getValue(), subBlock.getBlockId().getOffset(), 0));
                }

                // The index page over the chunks is what the caller receives; its page entry is
                // written by the shared code for kind 4.
                return writeBlock(new BlockIndexPage(refEntries));
            }
            case 4:
            {
                BlockIndexPage blockIndex = (BlockIndexPage) blockStore;
                size = blockIndex.getSize();
                padding = computeAlignment(size);
                long offset = allocationMap.allocate(size + padding + 16);
                writer.getBaseStream().seek(offset, 0);
                writer.write(blockIndex.getBlockType());
                writer.write(blockIndex.getLevel());
                writer.write(blockIndex.getEntries().size());
                writer.writeInt32(0);
                for (BlockIndexEntry indexEntry : blockIndex.getEntries())
                {
                    writer.writeSizedLong(indexEntry.getNodeId().getValue() & 0xffffffffL);
                    writer.writeSizedLong(indexEntry.getBlock().getOffset());
                }

                reader.getBaseStream().seek(-size, 1);
                crc = ByteArrayUtils.computeHash(reader.readBytes(size));
                bref = new BlockLocation(header.getNextBid() + 2L, offset, header.getFormatType());
                break;
            }
            default:
                break;
        }

        // For a written block the trailer follows the zero padding: data size, a signature folded
        // from offset and id, then CRC and id in the same format-dependent order writeBlockAt
        // uses.
        if (bref != null)
        {
            writer.write(new byte[padding]);
            blockStore.setTrailer(new BlockTrailer(blockStore.getSize(), ByteArrayUtils.foldHashOf(bref.getOffset(), bref.getBlockId()), crc, bref.getBlockId()));
            writer.write(blockStore.getTrailer().getSize());
            writer.write(blockStore.getTrailer().getSignature());
            if (header.getFormatType() == 0)
            {
                writer.write(blockStore.getTrailer().getCrc());
                writeBlockSize(blockStore.getTrailer().getBlockId().getIndex());
            }
            else
            {
                writeBlockSize(blockStore.getTrailer().getBlockId().getIndex());
                writer.write(blockStore.getTrailer().getCrc());
            }
            advanceNextBid();
            // Only descriptor and index pages get a page entry from this method; chains and trees
            // get none here.
            if (blockStore.getKind() == 3 || blockStore.getKind() == 4)
            {
                writePageEntry(new RecordHeader2(bref, size, 2));
            }
        }
        else
        {
            writer.seek(-size, 1);
            writer.write(new byte[size]);
        }

        writer.flush();
        return bref;
    }

    /**
     * Reserves data + padding + 16 bytes, writes the data with its trailer under id nextBid and
     * then advances nextBid by 4; 100 bytes, for example, reserve 100 + 12 + 16 = 128.
     */
    final BlockLocation writeNewBlock(byte[] bytes, boolean encode)
    {
        int size = bytes.length + computeAlignment(bytes.length) + 16;
        long offset = allocationMap.allocate(size);
        writeBlockAt(bytes, new BlockLocation(header.getNextBid(), offset, header.getFormatType()), encode);
        Block blockId = Block.of(header.getNextBid(), header.getFormatType());
        BlockLocation bref = new BlockLocation(blockId.getIndex(), offset, header.getFormatType());
        advanceNextBid();
        return bref;
    }

    /**
     * Writes at bref's offset: the data (when encode is set, transformed in place by cryptMethod
     * 1, or by method 2 keyed with the low 32 bits of the id), zero padding to the 64-byte
     * boundary, then the trailer.
     */
    final void writeBlockAt(byte[] bytes, BlockLocation bref, boolean encode)
    {
        Block blockId = bref.getBlockId();
        long offset = bref.getOffset();
        writer.getBaseStream().seek(offset, 0);
        if (encode)
        {
            switch (header.getCryptMethod())
            {
                case 1:
                    ByteArrayUtils.substituteBytes(bytes, true);
                    break;
                case 2:
                    ByteArrayUtils.transformBytes(bytes, blockId.getIndex() & 0xffffffffL);
                    break;
                default:
                    break;
            }
        }

        // The CRC is taken after encoding, so it covers the bytes as stored in the file.
        long hashCode = ByteArrayUtils.computeHash(bytes);
        writer.write(bytes);
        writer.write(new byte[computeAlignment(Array.boxing(bytes).getLength())]);
        // The trailer starts with the unpadded data length, the value readRawBlock later uses to
        // work out the padding.
        writer.write(Array.boxing(bytes).getLength());
        /*  Footer */
        writer.write(ByteArrayUtils.foldHashOf(offset, blockId));
        if (header.getFormatType() == 0)
        {
            writer.write(hashCode);
            writeBlockSize(blockId.getIndex());
        }
        else
        {
            writeBlockSize(blockId.getIndex());
            writer.write(hashCode);
        }
        writer.flush();
    }

    /**
     * Rewrites the node's record with only the parent changed, keeping its data and sub blocks;
     * the record must exist.
     */
    final void replaceNodeParent(NodeId current, NodeId newParent)
    {
        NodeRecord record = findNodeEntry(current);
        writeNodeEntry(new NodeRecord(record.getNodeId(), record.getDataBid(), record.getSubBid().getIndex(), newParent, 0));
    }

    /**
     * Exchanges data and sub blocks between two existing nodes while each keeps its own id and
     * parent; both records are replaced in place.
     */
    final void swapNodes(NodeId source, NodeId target)
    {
        NodeRecord sourceRecord = findNodeEntry(source);
        NodeRecord targetRecord = findNodeEntry(target);
        NodeRecord changeSource = new NodeRecord(source, targetRecord.getDataBid(), targetRecord.getSubBid().getIndex(), sourceRecord.getParentId(), getFormatType());
        NodeRecord changeTarget = new NodeRecord(target, sourceRecord.getDataBid(), sourceRecord.getSubBid().getIndex(), targetRecord.getParentId(), getFormatType());
        writeNodeEntry(changeSource);
        writeNodeEntry(changeTarget);
    }

    /**
     * Makes source share target's data: the source record keeps its parent but takes the block id
     * from the target's page entry and the target's sub block, and that page's reference count
     * rises by one so reallocateBlock later drops a reference instead of freeing it.
     */
    final void copyNodeEntry(NodeId sourceId, NodeId targetId)
    {
        NodeRecord sourceRecord = findNodeEntry(sourceId);
        NodeRecord targetRecord = findNodeEntry(targetId);
        RecordHeader2 page = findPageEntry(targetRecord.getDataBid());
        writeNodeEntry(new NodeRecord(sourceId, page.getReference().getBlockId(), targetRecord.getSubBid().getIndex(), sourceRecord.getParentId(), getFormatType()));
        increaseRefCount(page);
    }

    /**
     * Allocates a fresh node id for tag and inserts a record that shares sourceId's data block
     * under the given parent and sub block.
     */
    final void cloneNode(short tag, long parentId, long subBid, long sourceId)
    {
        incrementBlockCount(tag);
        replaceNodeRecord(sourceId, createNodeRef(tag).getValue(), parentId, subBid);
    }

    /**
     * Inserts (not replaces) a record for nodeId that points at sourceId's data block, then raises
     * that page's reference count, since two records now name it.
     */
    final void replaceNodeRecord(long sourceId, long nodeId, long parentId, long subBid)
    {
        RecordHeader2 page = findPageEntry(findNodeEntry(new NodeId(sourceId)).getDataBid());
        writeNodeEntryList(new NodeRecord(nodeId, page.getReference().getBlockId().getIndex(), subBid, parentId, header.getFormatType()));
        increaseRefCount(page);
    }

    /** 
     Adds a new Node entry with already written block pair.
    
     @param block A block entry.
     @param tag A tag identifier.
     @param parent the parent entry.
     @param subBid The sub-node block.
     @return the newly added node.
    */
    final NodeId addNodeForBlock(Block block, short tag, NodeId parent, long subBid)
    {
        // The counter increments before createNodeRef reads it, as in allocateChild; the block is
        // expected to be written already, and its page entry is left untouched.
        incrementBlockCount(tag);
        NodeId nodeId = createNodeRef(tag);
        writeNodeEntryList(new NodeRecord(nodeId, block, subBid, parent, header.getFormatType()));
        return nodeId;
    }

    /**
     * Points the node at an already written block newBid and a new sub block, then releases one
     * reference to its previous data page, freeing it when no other reference is left. newBid must
     * have a page entry.
     */
    final void updateNodeBlock(NodeId nid, Block newBid, Block subBid)
    {
        RecordHeader2 newPage = findPageEntry(newBid);
        NodeRecord currentRecord = findNodeEntry(nid);
        // Looked up before the record changes, since afterwards the record names newBid.
        RecordHeader2 currentPage = findPageEntry(currentRecord.getDataBid());
        currentRecord.setDataBid(newPage.getReference().getBlockId());
        currentRecord.setSubBid(subBid);
        writeNodeEntry(currentRecord);
        reallocateBlock(currentPage, currentPage.getSize(), computeAlignment(currentPage.getSize() & 0xffff));
    }

    /**
     * Inserts a new record; an empty data block is stored as block 0 and a null parent as node 0.
     */
    final void addBlockNode(NodeId id, Block dataBid, Block subBid, NodeId parent)
    {
        NodeId parentId = parent;
        if (parentId == null)
        {
            parentId = new NodeId(0L);
        }

        writeNodeEntryList(new NodeRecord(id, dataBid.isEmpty() ? Block.of(0L, getFormatType()) : dataBid, subBid.getIndex(), parentId, getFormatType()));
    }

    /**
     * Reads the record first because the block ids to release come from it; the record itself is
     * removed last.
     */
    final void removeNode(NodeId id)
    {
        NodeRecord nodeEntry = findNodeEntry(id);
        releaseBlockPair(nodeEntry.getDataBid(), nodeEntry.getSubBid());
        removeNodeEntry(id.getValue());
    }

    final void releaseChild(BlockDescriptor node)
    {
        releaseBlockPair(node.getDataBlock(), node.getSubBlock());
    }

    /**
     * Moves a node onto the page's block; the previous page loses a reference (and is freed if
     * that was the last one) and the new page entry is written with a count of 2.
     */
    final void replaceNodeBlock(NodeId nodeId, RecordHeader2 page)
    {
        NodeRecord nodeEntry = findNodeEntry(nodeId);
        RecordHeader2 prevPage = findPageEntry(nodeEntry.getDataBid());
        nodeEntry.setDataBid(page.getReference().getBlockId());
        writeNodeEntry(nodeEntry);
        replacePageEntry(prevPage, page);
    }

    /**
     * Like replaceNodeBlock but releases nothing: the node takes the page's block and the page
     * entry is inserted as given.
     */
    final void attachNodeBlock(NodeId id, RecordHeader2 page)
    {
        NodeRecord nodeEntry = findNodeEntry(id);
        nodeEntry.setDataBid(page.getReference().getBlockId());
        writeNodeEntry(nodeEntry);
        writePageEntry(page);
    }

    final void replacePageEntry(RecordHeader2 page, RecordHeader2 newPage)
    {
        reallocateBlock(page, page.getSize(), computeAlignment(page.getSize() & 0xffff));
        // reallocateBlock keeps a page while its count is above 2, so a count of 2 marks a page
        // with exactly one user.
        newPage.setRefCount(2);
        writePageEntry(newPage);
    }

    /** 
     Given the NDB node, writes the node reference to the NDB.
    
     @param record The node reference.
    */
    final void writeNodeEntry(NodeRecord record)
    {
        // updateEntry replaces the leaf entry with the same key and rewrites the path to the root;
        // commit then frees the old pages and records the new root. A key that is not present is
        // not added, so new records go through writeNodeEntryList.
        blockTree.updateEntry(record);
        blockTree.commit();
    }

    /**
     * Inserts into the page-entry tree through writeEntries, which may split pages, then commits;
     * changing an existing entry goes through writeBlockPageEntry instead.
     */
    final void writePageEntry(RecordHeader2 record)
    {
        IGenericList<TreeEntry> records = new List<>();
        records.addItem(record);
        nodeTree.writeEntries(records);
        nodeTree.commit();
    }

    /**
     * Sends all entries to one writeEntries call, so consecutive keys that land in the same leaf
     * share a single rewrite of that leaf.
     */
    final void writePageEntries(IGenericList<RecordHeader2> records)
    {
        IGenericList<TreeEntry> writes = new List<>();
        Iterator iterator = records.iterator();
        while (iterator.hasNext())
        {
            writes.addItem((RecordHeader2) iterator.next());
        }

        nodeTree.writeEntries(writes);
        nodeTree.commit();
    }

    /**
     * Inside the descriptor list held in oldRef's sub block, replaces the descriptor for nodeRef
     * with one pointing at newRef's offset while keeping its node id and sub block; updateChild
     * performs the change together with items.
     */
    final void updateBlockList(IGenericList<BlockDescriptor> items, Block newRef, NodeId oldRef, NodeId nodeRef)
    {
        RecordHeader2 container = findPageEntry(findNodeEntry(oldRef).getSubBid());
        AbstractNdbNode list = (AbstractNdbNode) readBlockByType(container);
        BlockDescriptor child = list.findChild(nodeRef, this);
        list.updateChild(oldRef, container, new BlockDescriptor(child.getNodeId().getValue(), newRef.getOffset(), child.getSubBlock().getOffset(), getFormatType()), items, this);
    }

    final PstHeader getHeader()
    {
        return header;
    }

    final void writeHeader()
    {
        // Each field is written at the offset the header object reports for it; with no header
        // (during the first constructor) only the allocation flush and the CRCs run.
        if (header != null)
        {
            // Seeks through the reader's base stream, which the writer shares, so the next write
            // lands at offset 40.
            reader.getBaseStream().seek(40L, 0);
            writer.write(header.getUnique());
            writer.seek(header.getNextBidOffset(), 0);
            writeBlockSize(header.getNextBid());
            writer.getBaseStream().seek(header.getAMapFreeOffset(), 0);
            writer.writeSizedLong(header.getRoot().getAMapFree());
            writer.getBaseStream().seek(header.getFileEofOffset(), 0);
            writer.writeSizedLong(header.getRoot().getFileEof());
            writer.getBaseStream().seek(header.getAMapLastOffset(), 0);
            writer.writeSizedLong(header.getRoot().getAMapLast());
            writer.getBaseStream().seek(header.getPMapFreeOffset(), 0);
            writer.writeSizedLong(header.getRoot().getPMapFree());
            writer.seek(header.getNextPageIdOffset(), 0);
            writeBlockSize(header.getNextPageId());
            writer.seek(header.getNbtRefOffset(), 0);
            writeFileRef(header.getRoot().getNbtRef());
            writer.seek(header.getBbtRefOffset(), 0);
            writeFileRef(header.getRoot().getBbtRef());
            // One 4-byte slot per HeaderSlot value at rgnidOffset + 4 × slot; the enum values
            // arrive as Long and double as indexes into the Rgnid array.
            Iterator iterator = com.aspose.email.system.Enum.getValues(TypeHelper.typeOf(HeaderSlot.class)).iterator();
            while (iterator.hasNext())
            {
                long slot = (Long) iterator.next();
                writer.seek(header.getRgnidOffset() + 4 * (int) slot, 0);
                writer.write(header.getRgnid()[(int) slot]);
            }
        }

        /*  Flush cached entries. */
        flushAllocation();
        /*  Calculate and write the header CRCs. */
        reader.getBaseStream().seek(8L, 0);
        // The first CRC covers the 471 bytes from offset 8 and is stored at 4; the second covers
        // 516 bytes from 8 and is stored at 524, right after its range (8 + 516). Neither stored
        // value lies inside either range, and both are computed only after every other header byte
        // and the allocation flush are written.
        long headerCRC = ByteArrayUtils.computeHash(reader.readBytes(471));
        writer.seek(4, 0);
        writer.write(headerCRC);
        writer.flush();
        reader.getBaseStream().seek(8L, 0);
        long dataCRC = ByteArrayUtils.computeHash(reader.readBytes(516));
        writer.seek(524, 0);
        writer.write(dataCRC);
        writer.flush();
    }

    final void incrementFileRevision()
    {
        // Changes only the in-memory counter; writeHeader writes it at offset 40.
        if (header != null)
        {
            header.setUnique(header.getUnique() + 1L);
        }
    }

    /** 
     Increments the block count of the given tag.
    
     @param tag BlockIdType value.
    */
    final void incrementBlockCount(short tag)
    {
        // tag indexes the 32-entry Rgnid array that readHeader allocates, so tags must lie between
        // 0 and 31.
        header.getRgnid()[tag] += 1L;
    }

    /** 
     Releases all resources used by this NdbDoer object.
    */
    @Override
    public final void dispose()
    {
        // disposeInternal flushes and releases the stream wrappers first;
        // DisposeHelper.dispose(this) runs afterwards.
        disposeInternal(true);
        DisposeHelper.dispose(this);
    }

    /** 
     Write the contents of the NdbDoer into given Stream.
    
     @param output Output stream.
    */
    final void writeStreamContents(Stream output)
    {
        // Rewinds the shared stream and copies the whole database, from offset 0, into output.
        Preconditions.requireNonNull(output, ResourceStringReader.decodeString(new byte[]{}));
        reader.getBaseStream().seek(0L, 0);
        StreamCopier.copy(reader.getBaseStream(), output);
    }

    final void writeCompressedHeader()
    {
        // Rejects version 36, then writes 19795 into the field readHeader reads at offset 8 and 19
        // into the field read two fields later, stepping over the version field between them, and
        // mirrors both values in the header object.
        if (header.getVersion() == 36)
        {
            throw new NotImplementedException();
        }

        writer.seek(8, 0);
        writer.write(19795);
        header.setMagicClient(19795);
        writer.seek(2, 1);
        writer.write(19);
        header.setClientVersion(19);
    }

    /**
     * root must parse to a TreeNode, whose getCount supplies the number.
     */
    final int getBlockDescriptorCount(Block bid)
    {
        return ((TreeNode) getBlockEntry(bid)).getCount(this);
    }

    /**
     * Builds the id from tag and its current counter without changing the counter; the callers
     * increment it first.
     */
    final NodeId createNodeRef(short tag)
    {
        return new NodeId(tag, header.getRgnid()[tag]);
    }

    /**
     * The block store parsed for bid performs its own release; getBlockEntry throws when bid has
     * no page entry.
     */
    final void freeBlock(Block bid)
    {
        getBlockEntry(bid).release(this);
    }

    final void releaseAndClearBlock(Block bid)
    {
        // Does nothing when the block has no page entry; otherwise the block is read to learn its
        // trailer size and padding, which reallocateBlock needs.
        RecordHeader2 page = findPageEntry(bid);
        if (page != null)
        {
            NdbBlockStore entry = readBlockByType(page);
            reallocateBlock(page, entry.getTrailer().getSize(), entry.getPadding());
        }
    }

    /**
     * Size and padding describe the block's data; the bytes freed are size + padding + 16, so size
     * 100 with padding 12 frees 128 bytes, two 64-byte map bits. A page whose count is 3 only
     * drops to 2 and nothing is freed.
     */
    final boolean reallocateBlock(RecordHeader2 page, int size, int padding)
    {
        /*  Still referenced elsewhere, just drop one reference. */
        if ((page.getRefCount() & 0xffff) > 2)
        {
            decreaseRefCount(page);
            return false;
        }

        removePageEntryById(page.getReference().getBlockId().getIndex());
        allocationMap.free((size & 0xffff) + padding + 16, page.getReference().getOffset());
        // After freeing, the region is overwritten with zeros.
        writer.getBaseStream().seek(page.getReference().getOffset(), 0);
        StreamFiller.writeZeros(writer.getBaseStream(), (size & 0xffff) + padding + 16);
        return true;
    }

    private void flushAllocation()
    {
        // There is no allocation map for read-only streams, nor during the first constructor's
        // writeHeader call.
        if (allocationMap != null)
        {
            allocationMap.writeBlock();
        }
    }

    /*  Padding that aligns a block of the given length plus its trailer to 64 bytes. */
    private static int computeAlignment(int length)
    {
        // Decimal arithmetic rounds length + 16 up to a multiple of 64: length 100 gives 116 → 128
        // and padding 12; length 48 gives 64 and padding 0.
        return Decimal.toInt32(Decimal.multiply(MathHelper.ceiling(Decimal.divide(Decimal.fromInt32(length
                + 16), new Decimal("64")).copy()), Decimal.fromInt32(64))) - (length + 16);
    }

    private void disposeInternal(boolean releaseManagedResources)
    {
        if (releaseManagedResources)
        {
            // Copying to outputStream happens before the wrappers are disposed below.
            if (writer != null && outputStream != null)
            {
                writer.flush();
                StreamConverter.flush(writer.getBaseStream(), outputStream);
            }

            if (reader != null && !isLeaveStreamOpen())
            {
                reader.dispose();
            }

            if (writer != null && !isLeaveStreamOpen())
            {
                writer.dispose();
            }
        }

        // The fields are cleared even when the stream is kept open, so later calls that need the
        // reader or writer cannot run after dispose.
        reader = null;
        writer = null;
    }

    private BinaryReader getReader()
    {
        return reader;
    }

    private BinaryWriter getWriter()
    {
        return writer;
    }

    private void initStreams(Stream dataStream, boolean leaveOpen)
    {
        if (dataStream == null)
        {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (!dataStream.canRead())
        {
            throw new InvalidOperationException(ResourceStringReader.decodeString(new byte[]{}));
        }

        // Existing wrappers are kept, so a reader or writer set earlier is reused.
        if (reader == null)
        {
            reader = new BinaryReader(dataStream);
        }

        if (dataStream.canWrite() && writer == null)
        {
            writer = new BinaryWriter(dataStream);
        }

        /*  Read the header. */
        header = readHeader();
        // Header errors are only collected when a callback exists; they are merged into one
        // traversal exception.
        if (header.getErrors() != null && header.getErrors().size() > 0 && getFailureSink() != null)
        {
            failureSink.addException(buildTraversalException(header.getErrors()));
        }

        try
        {
            // The page-entry tree loads from the stored Bbt reference and the node-record tree
            // from the Nbt reference, the same pairing registerBlock uses when roots are saved. In
            // fail-safe mode a failed load is reported with source 2 and the method returns early,
            // so the remaining tree and the allocation map are never created.
            this.nodeTree = new BTree(this, header.getRoot().getBbtRef());
        }
        catch (RuntimeException e)
        {
            if (getFailureSink() == null)
            {
                throw e;
            }
            getFailureSink().addException(buildTraversalFailure(2, e));
            return;
        }

        try
        {
            this.blockTree = new BTree(this, header.getRoot().getNbtRef());
        }
        catch (RuntimeException e)
        {
            if (getFailureSink() == null)
            {
                throw e;
            }
            getFailureSink().addException(buildTraversalFailure(2, e));
            return;
        }

        if (dataStream.canWrite())
        {
            this.allocationMap = new AllocationMapWriter(this);
        }
    }

    private TraversalAsposeException buildTraversalException(List<String> headerErrors)
    {
        // Joins the messages with " ,": errors A and B give "A ,B"; the message is a prefix, the
        // joined list and a period, reported with failure kind (0, 3, 0).
        String errors = StringHelper.EMPTY;
        for (int i = 0; i < header.getErrors().size(); i++)
        {
            errors = i == 0 ? (String) header.getErrors().get_Item(i) : StringHelper.concat(new String[]{errors, " ,", (String) header.getErrors().get_Item(i)});
        }

        TraversalFailureKind kind = new TraversalFailureKind(0, 3, 0);
        String message = StringHelper.concat(new String[]{ResourceStringReader.decodeString(new byte[]{}), errors, "."});
        return new TraversalAsposeException(message, kind);
    }

    private TraversalAsposeException buildTraversalFailure(int source, Exception exception)
    {
        // Wraps the original exception with failure kind (0, 2, source).
        TraversalFailureKind kind = new TraversalFailureKind(0, 2, source);
        String message = ResourceStringReader.decodeString(new byte[]{});
        return new TraversalAsposeException(message, kind, exception);
    }

    /**
     * Writes the section that starts at 16896 (the formatType argument receives the version
     * value): a short fixed prefix, 119 slots for format 0 or 120 for format 1 of which only the
     * first holds a nonzero constant, 12 zero bytes, two marker bytes, two zero fields and finally
     * its own start offset 16896, the same self-reference writeBlockPair ends with.
     */
    private void writeFileSignature(int formatType)
    {
        writer.write((byte) 0);
        writer.write((byte) 1);
        writer.write(0);
        writer.writeInt32(1);
        int count = formatType == 0 ? 119 : 120;
        for (int i = 0; i < count; i++)
        {
            if (i == 0)
            {
                writer.write(4160749568L);
            }
            else
            {
                writer.writeInt32(0);
            }
        }

        writer.write(new byte[12]);
        writer.write((byte) -122);
        writer.write((byte) -122);
        writer.write(0);
        writer.writeInt32(0);
        if (formatType == 0)
        {
            writer.writeSizedLong(16896L);
        }
        else
        {
            writer.write(16896L);
        }
    }

    /**
     * Writes a 496-byte bitmap (prefixed by 4 zero bytes when bitmap, which receives the format
     * type, is 1), the block kind twice, a zero, the bitmap CRC and the block's own start offset.
     * Kind 132 sets the first two bitmap bytes and kind 131 all of them; for these two kinds
     * AMapFree drops by 512 when a header is loaded.
     */
    private void writeBlockPair(int block, int bitmap)
    {
        long offset = writer.getBaseStream().getPosition();
        byte[] bitmapBytes = new byte[496];
        if (block == 132)
        {
            bitmapBytes[0] = -1;
            bitmapBytes[1] = -1;
            if (header != null)
            {
                header.getRoot().setAMapFree(header.getRoot().getAMapFree() - 512L);
            }
        }

        if (block == 131)
        {
            for (int i = 0; i < bitmapBytes.length; i++)
            {
                bitmapBytes[i] = -1;
            }

            if (header != null)
            {
                header.getRoot().setAMapFree(header.getRoot().getAMapFree() - 512L);
            }
        }

        if (bitmap == 1)
        {
            bitmapBytes = ByteArrayUtils.concat(new byte[4], bitmapBytes);
        }

        // In format 1 the CRC covers the 4-byte prefix as well as the bitmap.
        long hashSum = ByteArrayUtils.computeHash(bitmapBytes);
        writer.write(bitmapBytes);
        writer.write((byte) block);
        writer.write((byte) block);
        writer.write(0);
        writer.write(hashSum);
        if (bitmap == 0)
        {
            writer.writeSizedLong(offset);
        }
        else
        {
            writer.write(offset);
        }
    }

    private void writeRootRecord(int formatType)
    {
        // Written in the order readRootRecord reads: a skipped 32-bit field, file EOF 271360,
        // AMapLast 17408 (the first sector), AMapFree 252928 for format 0 or 241536 for format 1,
        // PMapFree 0, zero tree references, and then the byte 2 read back as AMapValid. For format
        // 0, 252928 is the sector's 253952 bytes less its two 512-byte map blocks;
        // AllocationMapWriter.allocate requires AMapValid to be nonzero.
        writer.writeInt32(0);
        if (formatType == 0)
        {
            writer.writeSizedLong(271360L);
            writer.writeSizedLong(17408L);
            writer.writeSizedLong(252928L);
            writer.writeSizedLong(0L);
            writer.write(Decimal.fromInt32(0).copy());
            writer.write(Decimal.fromInt32(0).copy());
        }
        else
        {
            writer.write(271360L);
            writer.write(17408L);
            writer.write(241536L);
            writer.write(0L);
            writer.writeSizedLong(0L);
            writer.writeSizedLong(0L);
        }

        writer.write((byte) 2);
        writer.write((byte) 0);
        writer.write(0);
    }

    private void writeHeaderBlock(int formatType)
    {
        // Rewinds to offset 0 if needed, since the header must start the file.
        if (writer.getBaseStream().getPosition() != 0L)
        {
            writer.seek(0, 0);
        }

        // The 4-byte field after this constant is written as 0; writeHeader later puts the first
        // header CRC there.
        writer.writeInt32(1313096225);
        writer.writeInt32(0);
        writer.write(19795);
        // readHeader reads this field as the version: 23 when the format type argument is 0, 15
        // when it is 1.
        writer.write(formatType == 0 ? 23 : 15);
        writer.write(19);
        writer.write((byte) 1);
        writer.write((byte) 1);
        writer.writeSizedLong(0L);
        if (formatType == 0)
        {
            writer.writeSizedLong(4294967300L);
            writer.writeSizedLong(2L);
        }
        else
        {
            writer.write(4L);
            writer.write(2L);
        }

        writer.writeInt32(0);
        // Initial Rgnid counters, one per tag: slot 3 starts at 16384, slot 4 at 65536, slot 8 at
        // 32768 and every other slot at 1024. allocateChild increments before use, so the first
        // tag-31 child gets counter 1025.
        for (int i = 0; i < 32; i++)
        {
            switch (i)
            {
                case 3:
                    writer.writeInt32(16384);
                    break;
                case 4:
                    writer.writeInt32(65536);
                    break;
                case 8:
                    writer.writeInt32(32768);
                    break;
                default:
                    writer.writeInt32(1024);
                    break;
            }
        }

        if (formatType == 0)
        {
            writer.writeInt64(0L);
        }

        writeRootRecord(formatType);
        if (formatType == 0)
        {
            writer.writeInt32(0);
        }

        // 64 copies of 4294967295 fill the region between the root record and the trailing fields.
        for (int i = 0; i < 64; i++)
        {
            writer.write(4294967295L);
        }

        writer.write((byte) -128);
        writer.write((byte) 1);
        writer.write(0);
        if (formatType == 0)
        {
            writer.writeSizedLong(4L);
            writer.writeInt32(0);
        }
        else
        {
            writer.writeInt64(0L);
            writer.writeInt32(0);
        }

        for (int i = 0; i < 9; i++)
        {
            writer.writeInt32(0);
        }
    }

    private PstHeader readHeader()
    {
        // The header object is built strict when there is no failureSink. The read order and
        // widths depend on the format type, which is queried only after the version field has been
        // read.
        PstHeader rawHeader = new PstHeader(failureSink == null);
        rawHeader.setMagic(reader.readUInt32());
        rawHeader.setCrcPartial(reader.readUInt32());
        rawHeader.setMagicClient(reader.readUInt16());
        rawHeader.setVersion(reader.readUInt16());
        rawHeader.setClientVersion(reader.readUInt16());
        rawHeader.setPlatformCreate(reader.readByte());
        rawHeader.setPlatformAccess(reader.readByte());
        reader.readUInt32();
        reader.readUInt32();
        if (rawHeader.getFormatType() == 0)
        {
            rawHeader.setUnusedBid(reader.readSizedUInt64());
        }
        else
        {
            rawHeader.setNextBid(reader.readUInt32());
        }

        rawHeader.setNextPageId(rawHeader.getFormatType() == 0 ? reader.readSizedUInt64() : reader.readUInt32() & 0xffffffffL);
        rawHeader.setUnique(reader.readUInt32());
        rawHeader.setRgnid(new long[32]);
        for (int i = 0; i < 32; i++)
        {
            rawHeader.getRgnid()[i] = reader.readUInt32();
        }

        if (rawHeader.getFormatType() == 0)
        {
            reader.readSizedUInt64();
            rawHeader.setRoot(readRootRecord(rawHeader.getFormatType()));
            rawHeader.setAlign(reader.readUInt32());
            reader.readBytes(128);
            reader.readBytes(128);
            rawHeader.setSentinel(reader.readByte());
            rawHeader.setCryptMethod(reader.readByte() & 0xff);
            reader.readUInt16();
            rawHeader.setNextBid(reader.readSizedUInt64());
            rawHeader.setCrcFull(reader.readUInt32());
            reader.readBytes(3);
            reader.readByte();
            reader.readBytes(32);
        }
        else
        {
            rawHeader.setRoot(readRootRecord(rawHeader.getFormatType()));
            reader.readBytes(128);
            reader.readBytes(128);
            rawHeader.setSentinel(reader.readByte());
            rawHeader.setCryptMethod(reader.readByte() & 0xff);
            reader.readUInt16();
            reader.readUInt16();
            reader.readBytes(8);
            reader.readUInt32();
            reader.readBytes(3);
            reader.readByte();
            reader.readBytes(32);
        }

        /*  Run the CRC checks of the header. */
        long backup = reader.getBaseStream().getPosition();
        // isValidHeader reads from the stream, so the position after the header is saved before
        // and restored after it. A failed check throws in strict mode; otherwise a message is
        // added to the header's error list when one exists, and parsing goes on.
        if (!rawHeader.isValidHeader(reader))
        {
            if (failureSink == null)
            {
                throw new AsposeException(ResourceStringReader.decodeString(new byte[]{}));
            }
            if (rawHeader.getErrors() != null)
            {
                rawHeader.getErrors().add(ResourceStringReader.decodeString(new byte[]{}));
            }
        }

        reader.getBaseStream().seek(backup, 0);
        // A file EOF of 0 is treated the same way: it throws in strict mode and only adds an error
        // in fail-safe mode.
        if (rawHeader.getRoot().getFileEof() == 0L)
        {
            if (failureSink == null)
            {
                throw new FileCorruptedException(ResourceStringReader.decodeString(new byte[]{}));
            }
            if (rawHeader.getErrors() != null)
            {
                rawHeader.getErrors().add(ResourceStringReader.decodeString(new byte[]{}));
            }
        }

        return rawHeader;
    }

    private RootRecord readRootRecord(int formatType)
    {
        RootRecord root = new RootRecord();
        reader.readUInt32();
        root.setFileEof(formatType == 0 ? reader.readSizedUInt64() : reader.readUInt32() & 0xffffffffL);
        root.setAMapLast(formatType == 0 ? reader.readSizedUInt64() : reader.readUInt32() & 0xffffffffL);
        // The stream positions of the AMapFree and AMapValid fields are stored together with their
        // values.
        root.setAMapFreePosition(reader.getBaseStream().getPosition());
        root.setAMapFree(formatType == 0 ? reader.readSizedUInt64() : reader.readUInt32() & 0xffffffffL);
        root.setPMapFree(formatType == 0 ? reader.readSizedUInt64() : reader.readUInt32() & 0xffffffffL);
        long offset = formatType == 0 ? reader.readSizedUInt64() : reader.readUInt32() & 0xffffffffL;
        // Each tree reference is an id followed by a file offset, 8 + 8 bytes in format 0 and 4 +
        // 4 in format 1, the order writeFileRef writes.
        long position = formatType == 0 ? reader.readInt64() : reader.readInt32();
        root.setNbtRef(new BlockLocation(offset, position, formatType));
        long bbtOffset = formatType == 0 ? reader.readSizedUInt64() : reader.readUInt32() & 0xffffffffL;
        long bbtPosition = formatType == 0 ? reader.readInt64() : reader.readInt32();
        root.setBbtRef(new BlockLocation(bbtOffset, bbtPosition, formatType));
        root.setAMapValidPosition(reader.getBaseStream().getPosition());
        root.setAMapValid(reader.readByte() & 0xff);
        reader.readByte();
        reader.readUInt16();
        return root;
    }

    private BlockHeader readPageInfo()
    {
        // Reads the info that follows a page body: flags, a skipped copy of them, a 2-byte value,
        // then CRC and block id (format 0) or id and CRC (format 1). On B-tree pages the 2-byte
        // value holds the folded hash and the offset field holds the CRC, which is what loadNode
        // checks.
        BlockHeader pageInfo = new BlockHeader();
        pageInfo.setFlags(reader.readByte() & 0xff);
        reader.readByte();
        pageInfo.setSize(reader.readUInt16());
        if (header.getFormatType() == 0)
        {
            pageInfo.setOffset(reader.readUInt32());
            pageInfo.setPayload(new Block(reader.readSizedUInt64()));
        }
        else
        {
            pageInfo.setPayload(new Block(reader.readUInt32()));
            pageInfo.setOffset(reader.readUInt32());
        }

        return pageInfo;
    }

    private BlockTrailer readBlockRef()
    {
        // A block trailer is size, signature, then CRC and id in format 0 or id and CRC in format
        // 1; that makes 16 or 12 bytes, the trailerSize used in the padding sums.
        int size = reader.readUInt16();
        int signature = reader.readUInt16();
        long crc;
        Block blockId;
        if (header.getFormatType() == 0)
        {
            crc = reader.readUInt32();
            blockId = new Block(reader.readSizedUInt64());
        }
        else
        {
            blockId = new Block(reader.readUInt32());
            crc = reader.readUInt32();
        }

        return new BlockTrailer(size, signature, crc, blockId);
    }

    private RawDataBlock readRawBlock(RecordHeader2 address)
    {
        // Expects the stream at the block's offset, where readBlockByType seeks. A cache hit
        // returns a copy of the cached block without reading; otherwise the data is decoded by
        // cryptMethod, the padding skipped and the trailer read, leaving the stream just past the
        // block.
        NdbBlockStore cachedBlock = nodeCache.get(address.getReference().getBlockId().getOffset());
        if (cachedBlock != null)
        {
            return ((RawDataBlock) cachedBlock).copy();
        }

        byte[] data = reader.readBytes(address.getSize() & 0xffff);
        if (header.getCryptMethod() == 1)
        {
            ByteArrayUtils.substituteBytes(data, false);
        }
        else if (header.getCryptMethod() == 2)
        {
            ByteArrayUtils.transformBytes(data, address.getReference().getBlockId().getIndex() & 0xffffffffL);
        }

        // Example in format 1: size 100 + 12 = 112, padding 128 − 112 = 16, so the whole block
        // spans 128 bytes.
        int trailerSize = getFormatType() == 0 ? 16 : 12;
        int padding = ((address.getSize() & 0xffff) + trailerSize) % 64 != 0
                ? (((address.getSize() & 0xffff) + trailerSize) / 64 + 1) * 64 - ((address.getSize() & 0xffff) + trailerSize) : 0;
        reader.readBytes(padding);
        BlockTrailer trailer = readBlockRef();
        RawDataBlock block = new RawDataBlock(data, padding, trailer);
        nodeCache.put(Long.valueOf(address.getReference().getBlockId().getOffset()), block.copy());
        return block;
    }

    private byte[] readDecodedBytes(byte[] bytes, int size)
    {
        // Inflates compressed bytes into a buffer of exactly size bytes with one read call on a
        // DecodingStream in mode 1; both streams are disposed in finally blocks even when decoding
        // throws.
        MemoryStream compressedValueStream = new MemoryStream(bytes);
        byte[] result;
        try
        {
            DecodingStream decodeStream = new DecodingStream(compressedValueStream, 1, true);
            try
            {
                byte[] decompressed = new byte[size];
                decodeStream.read(decompressed, 0, decompressed.length);
                result = decompressed;
            }
            finally
            {
                if (decodeStream != null)
                {
                    decodeStream.dispose();
                }
            }
        }
        finally
        {
            if (compressedValueStream != null)
            {
                compressedValueStream.dispose();
            }
        }
        return result;
    }

    private NdbBlockStore getNodeBlockData(NodeId id)
    {
        // The node must have a record; its data block id is resolved and parsed through
        // getBlockEntry.
        return getBlockEntry(findNodeEntry(id).getDataBid());
    }

    private BlockChain readDataListBlock(RecordHeader2 pageRef, byte[] entry)
    {
        NdbBlockStore pageBlock = nodeCache.get(pageRef.getReference().getBlockId().getOffset());
        if (pageBlock != null)
        {
            return (BlockChain) pageBlock;
        }

        BlockChain dataListBlock = new BlockChain();
        // Chain layout: count at bytes 2–3, total size at 4–7, then count block ids starting at
        // byte 8, 8 bytes each in format 0 and 4 in format 1.
        dataListBlock.setCount(BitConverter.toUInt16(entry, 2));
        dataListBlock.setTotalSize(BitConverter.toUInt32(entry, 4));
        // Rejects a count the bytes cannot hold: in format 1, ten ids need 10 × 4 + 8 = 48 bytes.
        checkEntryCount(entry, dataListBlock.getCount(), header.getFormatType() == 0 ? 8 : 4, 8);
        Block[] blocks = new Block[dataListBlock.getCount()];
        if (header.getFormatType() == 0)
        {
            for (int i = 0; i < blocks.length; i++)
            {
                blocks[i] = new Block(BitConverter.toUInt64(entry, 8 + i * 8));
            }
        }
        else if (header.getFormatType() == 1)
        {
            for (int i = 0; i < blocks.length; i++)
            {
                blocks[i] = new Block(BitConverter.toUInt32(entry, 8 + i * 4));
            }
        }

        dataListBlock.getBlockIds().addRange(Array.toGenericList(blocks));
        dataListBlock.setPadding(computePadding(pageRef));
        reader.readBytes(dataListBlock.getPadding());
        dataListBlock.setTrailer(readBlockRef());
        nodeCache.put(Long.valueOf(pageRef.getReference().getBlockId().getOffset()), dataListBlock);
        return dataListBlock;
    }

    private BlockTree readExtendedDataBlock(RecordHeader2 pageRef, byte[] entry)
    {
        NdbBlockStore pageBlock = nodeCache.get(pageRef.getReference().getBlockId().getOffset());
        if (pageBlock != null)
        {
            return (BlockTree) pageBlock;
        }

        // Same layout and checks as readDataListBlock; only the resulting type differs, and it is
        // cached under its block id offset the same way.
        BlockTree root = new BlockTree();
        root.setCount(BitConverter.toUInt16(entry, 2));
        root.setTotalSize(BitConverter.toUInt32(entry, 4));
        checkEntryCount(entry, root.getCount(), header.getFormatType() == 0 ? 8 : 4, 8);
        Block[] blocks = new Block[root.getCount()];
        if (header.getFormatType() == 0)
        {
            for (int i = 0; i < blocks.length; i++)
            {
                blocks[i] = new Block(BitConverter.toUInt64(entry, 8 + i * 8));
            }
        }
        else if (header.getFormatType() == 1)
        {
            for (int i = 0; i < blocks.length; i++)
            {
                blocks[i] = new Block(BitConverter.toUInt32(entry, 8 + i * 4));
            }
        }

        root.getBlockIds().addRange(Array.toGenericList(blocks));
        root.setPadding(computePadding(pageRef));
        reader.readBytes(root.getPadding());
        root.setTrailer(readBlockRef());
        nodeCache.put(Long.valueOf(pageRef.getReference().getBlockId().getOffset()), root);
        return root;
    }

    /** 
     Computes the block padding in normal/big page size.
    
     @param pageRef The entry in the block B-tree.
     @return The padding length.
    */
    private int computePadding(RecordHeader2 pageRef)
    {
        // A plain page entry pads data plus trailer (16 or 12 bytes) to 64: format 0 with size 100
        // gives 116, padding 12. An ExtendedRecordHeader pads size + 16 + 8 to 512: size 600 gives
        // 624, padding 400; an already aligned size gets 0.
        if ((ExtendedRecordHeader) TypeHelper.castTo(pageRef, ExtendedRecordHeader.class) == null)
        {
            int trailerSize = getFormatType() == 0 ? 16 : 12;
            if (((pageRef.getSize() & 0xffff) + trailerSize) % 64 != 0)
            {
                return (((pageRef.getSize() & 0xffff) + trailerSize) / 64 + 1) * 64 - ((pageRef.getSize() & 0xffff) + trailerSize);
            }
        }
        else if (((pageRef.getSize() & 0xffff) + 16 + 8) % 512 != 0)
        {
            return (((pageRef.getSize() & 0xffff) + 16 + 8) / 512 + 1) * 512 - ((pageRef.getSize() & 0xffff) + 16 + 8);
        }

        return 0;
    }

    private BlockDescriptorPage readDescriptorPage(RecordHeader2 pageRef, byte[] entry)
    {
        NdbBlockStore pageBlock = nodeCache.get(pageRef.getReference().getBlockId().getOffset());
        if (pageBlock != null)
        {
            return (BlockDescriptorPage) pageBlock;
        }

        BlockDescriptorPage blockPageDescriptor = new BlockDescriptorPage();
        blockPageDescriptor.setCount(BitConverter.toUInt16(entry, 2));
        // Format 0 entry i has its node id (read as 32 bits) at 24i + 8, data id at 24i + 16 and
        // sub id at 24i + 24, so the last read of n entries ends at 24n + 8, exactly the bound
        // checkEntryCount enforces. Format 1 uses stride 12 with fields at +4, +8 and +12, ending
        // at 12n + 4.
        checkEntryCount(entry, blockPageDescriptor.getCount(), header.getFormatType() == 0 ? 24 : 12, header.getFormatType() == 0 ? 8 : 4);
        if (header.getFormatType() == 0)
        {
            for (int i = 0; i < blockPageDescriptor.getCount(); i++)
            {
                int offset = i * 24;
                long nodeId = BitConverter.toUInt32(entry, offset + 8);
                long dataBid = BitConverter.toUInt64(entry, offset + 16);
                long subBid = BitConverter.toUInt64(entry, offset + 24);
                blockPageDescriptor.addEntry(new BlockDescriptor(nodeId, dataBid, subBid, 0));
            }
        }
        else if (header.getFormatType() == 1)
        {
            for (int i = 0; i < blockPageDescriptor.getCount(); i++)
            {
                int offset = i * 12;
                long nodeId = BitConverter.toUInt32(entry, offset + 4);
                long dataBid = BitConverter.toUInt32(entry, offset + 8);
                long subBid = BitConverter.toUInt32(entry, offset + 12);
                blockPageDescriptor.addEntry(new BlockDescriptor(nodeId, dataBid, subBid, 1));
            }
        }

        blockPageDescriptor.setPadding(computePadding(pageRef));
        reader.readBytes(blockPageDescriptor.getPadding());
        blockPageDescriptor.setTrailer(readBlockRef());
        nodeCache.put(Long.valueOf(pageRef.getReference().getBlockId().getOffset()), blockPageDescriptor);
        return blockPageDescriptor;
    }

    private BlockIndexPage readBlockIndexPage(RecordHeader2 pageRef, byte[] entry)
    {
        NdbBlockStore pageBlock = nodeCache.get(pageRef.getReference().getBlockId().getOffset());
        if (pageBlock != null)
        {
            return (BlockIndexPage) pageBlock;
        }

        BlockIndexPage blockPageIndex = new BlockIndexPage();
        blockPageIndex.setCount(BitConverter.toUInt16(entry, 2));
        // Format 0 uses stride 16 with the node id at +8 and the block id at +16, so n entries end
        // at 16n + 8; format 1 uses stride 8 with +4 and +8, ending at 8n + 4, matching the bounds
        // passed here.
        checkEntryCount(entry, blockPageIndex.getCount(), header.getFormatType() == 0 ? 16 : 8, header.getFormatType() == 0 ? 8 : 4);
        for (int i = 0; i < blockPageIndex.getCount(); i++)
        {
            long nodeId;
            long blockId;
            if (header.getFormatType() == 0)
            {
                int offset = i * 16;
                nodeId = BitConverter.toUInt32(entry, offset + 8);
                blockId = BitConverter.toUInt64(entry, offset + 16);
            }
            else
            {
                int offset = i * 8;
                nodeId = BitConverter.toUInt32(entry, offset + 4);
                blockId = BitConverter.toUInt32(entry, offset + 8);
            }

            blockPageIndex.addEntry(new BlockIndexEntry(nodeId, blockId, header.getFormatType()));
        }

        blockPageIndex.setPadding(computePadding(pageRef));
        reader.readBytes(blockPageIndex.getPadding());
        blockPageIndex.setTrailer(readBlockRef());
        nodeCache.put(Long.valueOf(pageRef.getReference().getBlockId().getOffset()), blockPageIndex);
        return blockPageIndex;
    }

    /* Ensures that the given number of entries fits into the block data. */
    private static void checkEntryCount(byte[] entry, long count, int stride, int extra)
    {
        // A count of 0 always passes; otherwise count × stride + extra must not exceed the array
        // length.
        if (count > 0 && count * stride + extra > entry.length)
        {
            throw new FileCorruptedException(ResourceStringReader.decodeString(new byte[]{}));
        }
    }

    /* Writes a block id in the size of the current format. */
    private void writeBlockSize(long value)
    {
        // Block and page ids use readSizedUInt64's width in format 0 and 32 bits in format 1 when
        // read back.
        if (header.getFormatType() == 0)
        {
            writer.writeSizedLong(value);
        }
        else
        {
            writer.write(value);
        }
    }

    /* Writes a signed value in the size of the current format. */
    private void writeBlockSizeShort(long value)
    {
        // Signed counterpart used for the self-offsets of allocation marker pages.
        if (header.getFormatType() == 0)
        {
            writer.writeInt64(value);
        }
        else
        {
            writer.writeInt32((int) value);
        }
    }

    /**
     Writes a block reference: the block id followed by its file offset.
    
     @param bref Instance of Block reference
     */
    private void writeFileRef(BlockLocation bref)
    {
        // The same order readRootRecord reads a tree reference: id first, then offset.
        if (header.getFormatType() == 0)
        {
            writer.writeSizedLong(bref.getBlockId().getIndex());
            writer.writeInt64(bref.getOffset());
        }
        else
        {
            writer.writeInt32((int) bref.getBlockId().getIndex());
            writer.writeInt32((int) bref.getOffset());
        }
    }

    /** 
     Sets the next free block id.
    */
    private void advanceNextBid()
    {
        // Ids advance by 4, so the nextBid + 2 ids that writeBlock gives structure blocks fall
        // between consecutive raw ids.
        header.setNextBid(header.getNextBid() + 4L);
    }

    private RawDataBlock readExtendedRawBlock(ExtendedRecordHeader bigBlock)
    {
        // Extended blocks are neither decrypted nor cached here, unlike readRawBlock.
        byte[] raw = reader.readBytes(bigBlock.getSize() & 0xffff);
        int trailerSize = 16;
        // A stored size smaller than the inflated size means the bytes are compressed and must be
        // inflated to the inflated size.
        byte[] data = bigBlock.getSize() < bigBlock.getInflatedSize() ? readDecodedBytes(raw, bigBlock.getInflatedSize() & 0xffff) : raw;
        int padding = ((bigBlock.getSize() & 0xffff) + trailerSize + 8) % 512 != 0
                ? (((bigBlock.getSize() & 0xffff) + trailerSize + 8) / 512 + 1) * 512 - ((bigBlock.getSize() & 0xffff) + trailerSize + 8) : 0;
        reader.readBytes(padding);
        BlockTrailer root = readBlockRef();
        return new RawDataBlock(data, padding, root);
    }

    private NdbBlockStore readBlockByType(RecordHeader2 page)
    {
        // Seeks to the page's offset and chooses a parser: ids that are not internal hold raw data
        // (extended entries through readExtendedRawBlock, others through readRawBlock); internal
        // blocks are read, inflated when needed, and dispatched on their first two bytes.
        reader.getBaseStream().seek(page.getReference().getOffset(), 0);
        ExtendedRecordHeader bigBlock = TypeHelper.castTo(page, ExtendedRecordHeader.class);
        byte[] data;
        if (bigBlock != null)
        {
            if (!page.getReference().getBlockId().isInternal())
            {
                return readExtendedRawBlock(bigBlock);
            }

            byte[] raw = reader.readBytes(page.getSize() & 0xffff);
            data = bigBlock.getSize() < bigBlock.getInflatedSize() ? readDecodedBytes(raw, bigBlock.getInflatedSize() & 0xffff) : raw;
        }
        else
        {
            if (!page.getReference().getBlockId().isInternal())
            {
                return readRawBlock(page);
            }

            data = reader.readBytes(page.getSize() & 0xffff);
        }

        // (1,1) is a chain, (1,2) a tree, (2,0) a descriptor page and (2,1) an index page, the
        // same kinds writeBlock writes as 1 to 4; any other pair yields null.
        byte btc = data[0];
        byte bto = data[1];
        if (btc == 1)
        {
            if (bto == 1)
            {
                return readDataListBlock(page, data);
            }
            if (bto == 2)
            {
                return readExtendedDataBlock(page, data);
            }
        }
        else if (btc == 2)
        {
            if (bto == 0)
            {
                return readDescriptorPage(page, data);
            }
            if (bto == 1)
            {
                return readBlockIndexPage(page, data);
            }
        }

        return null;
    }

    private void removePageEntryById(long id)
    {
        // Removes the page entry and commits, freeing the rewritten pages; unsupported for version
        // 36.
        nodeTree.removeEntryById(id);
        nodeTree.commit();
    }

    private void removeNodeEntry(long id)
    {
        // Removes the node record and commits; unsupported for version 36.
        blockTree.removeEntryById(id);
        blockTree.commit();
    }

    /** 
     Increase the reference count of a page entry.
    
     @param page The page entry.
    */
    private void increaseRefCount(RecordHeader2 page)
    {
        // Goes through updateEntry, so the page entry keeps its key and position in the tree and
        // only its count changes.
        page.setRefCount(page.getRefCount() + 1);
        writeBlockPageEntry(page);
    }

    /**
     Decrease the reference count of a page entry.
    
     @param page The page entry.
     */
    private void decreaseRefCount(RecordHeader2 page)
    {
        page.setRefCount(page.getRefCount() - 1);
        writeBlockPageEntry(page);
    }

    private void writeBlockPageEntry(RecordHeader2 page)
    {
        // Replaces an existing page entry with the same key; it does not insert.
        nodeTree.updateEntry(page);
        nodeTree.commit();
    }

    private void writeNodeEntryList(NodeRecord node)
    {
        // Inserts a node record through writeEntries, which may split leaves, then commits.
        IGenericList<TreeEntry> records = new List<>();
        records.addItem(node);
        blockTree.writeEntries(records);
        blockTree.commit();
    }

    /**
     Releases a block entry from the database.
    
     @param data Data block.
     @param subChain Subblock.
     */
    private void releaseBlockPair(Block data, Block subChain)
    {
        // The data block must resolve to a page entry, since getBlockEntry throws otherwise; the
        // sub block is released only when it is not empty.
        getBlockEntry(data).release(this);
        if (!subChain.isEmpty())
        {
            getBlockEntry(subChain).release(this);
        }
    }

    /**
     * Two flat lists filled by getAllMessages; both lookups are linear scans that return the first
     * match, so if the scan picked up the same id twice, the entry read first wins.
     */
    private static class LeafIndex
    {
        private List<NodeRecord> nodes;
        private List<RecordHeader2> pages;

        public final List<NodeRecord> getNodes()
        {
            return nodes;
        }

        public final void setNodes(List<NodeRecord> value)
        {
            nodes = value;
        }

        public final List<RecordHeader2> getPages()
        {
            return pages;
        }

        public final void setPages(List<RecordHeader2> value)
        {
            pages = value;
        }

        public final NodeRecord findNode(NodeId id)
        {
            for (NodeRecord item : getNodes())
            {
                if (item.getNodeId().getValue() == id.getValue())
                {
                    return item;
                }
            }

            return null;
        }

        /**
         * Pages match on the block id's index, whereas findNode compares full node id values.
         */
        final RecordHeader2 findPage(Block key)
        {
            for (RecordHeader2 item : getPages())
            {
                if (item.getReference().getBlockId().getIndex() == key.getIndex())
                {
                    return item;
                }
            }

            return null;
        }
    }

    /**
     * Copy-on-write B-tree over 512-byte pages; version 36 files are read through readNode and
     * cannot be changed. Every change writes the leaf and each ancestor to newly reserved pages,
     * queues the old offsets in freedBlockIds and replaces rootRef and rootNode; commit then frees
     * those pages and stores the root in the header. Level-0 pages hold NodeRecord (flag 129) or
     * page entries (flag 128), higher levels ReferenceEntry keys pointing at children.
     */
    private static class BTree
    {
        private final BinaryReader reader;
        private final BinaryWriter writer;
        private final NdbDoer nodeDoer;
        /**
         * Offsets of pages replaced since the last commit; commit frees each one as 512 bytes.
         */
        private final List<Long> freedBlockIds = new List<>();
        private BTreeNode rootNode;
        private BlockLocation rootRef;
        /**
         * Entry lookups by key; replaced by an empty cache whenever the tree is written.
         */
        private LruCache<Long, TreeEntry> entryCache;
        /**
         * Parsed pages keyed by file offset; writeNode and removeEntryFromNode drop entries whose
         * offset is reused or changed.
         */
        private final LruCache<Long, BTreeNode> nodeCache;
        /**
         * Cached stream length, refreshed by loadNode only when an offset exceeds it.
         */
        private long fileEnd;

        /**
         * Callback type for traverse; beginInvoke hands invoke to AsyncRunner together with the
         * async callback and state, and endInvoke passes the result to AsyncRunner.end.
         */
        public abstract static class TraverseLeafEntriesCallback extends MulticastDelegate
        {
            public abstract void invoke(TreeEntry entry);

            public final IAsyncResult beginInvoke(TreeEntry entry, AsyncCallback callback, Object state)
            {
                return AsyncRunner.run(new AsyncAction(this, callback, state)
                {
                    @Override
                    public void run()
                    {
                        TraverseLeafEntriesCallback.this.invoke(entry);
                    }
                });
            }

            public final void endInvoke(IAsyncResult result)
            {
                AsyncRunner.end(this, result);
            }
        }

        /**
         * Builds a new empty tree through createRoot, which needs the owner's writer and
         * allocation map; its caches take the default LruCache capacity.
         */
        public BTree(NdbDoer doer, int type)
        {
            this.nodeDoer = doer;
            this.reader = doer.getReader();
            this.writer = doer.getWriter();
            createRoot(type);
            entryCache = new LruCache<>();
            nodeCache = new LruCache<>();
        }

        /**
         * Loads an existing tree from its root reference; in strict mode loadNode throws if the
         * root page fails its checks.
         */
        public BTree(NdbDoer doer, BlockLocation root)
        {
            this.nodeDoer = doer;
            this.reader = doer.getReader();
            this.writer = doer.getWriter();
            this.rootRef = root;
            this.rootNode = loadNode(root);
            // Same sizing rule as the owner's caches: 10 entries plus one per 10,000,000,000 bytes
            // of file EOF.
            int cacheSize = 10 + (int) (nodeDoer.header.getRoot().getFileEof() / 10000000000L);
            this.entryCache = new LruCache<>(cacheSize);
            this.nodeCache = new LruCache<>(cacheSize);
        }

        /**
         * Checks entryCache first, then descends from the root through findEntry and stores
         * entry.copy(), or null when nothing was found, under the key.
         */
        public final TreeEntry getEntry(long key)
        {
            TreeEntry entry = null;
            if (entryCache != null)
            {
                entry = entryCache.get(key);
            }

            if (entry == null)
            {
                entry = findEntry(rootNode, key);
                if (entryCache != null)
                {
                    entryCache.put(Long.valueOf(key), entry == null ? null : entry.copy());
                }
            }

            return entry;
        }

        /**
         * Unsupported for version 36; the path from root to leaf is computed first, then
         * removeFromNode rewrites it.
         */
        public final void removeEntryById(long id)
        {
            if (nodeDoer.header.getVersion() == 36)
            {
                throw new NotImplementedException();
            }

            removeFromNode(findPath(id), id);
        }

        /**
         * Inserts each entry into its leaf and rewrites the path upward. At every level the
         * reference that named the old child is repointed to the child's new page; a node that
         * still fits is written to a new page, and one that overflows is split in half, with a
         * ReferenceEntry for the second half inserted one level up. Following entries that route
         * to the same leaf are inserted in the same pass. Unsupported for version 36.
         */
        final void writeEntries(IGenericList<TreeEntry> entries)
        {
            // Any write invalidates all cached lookups, so the cache is replaced instead of
            // patched.
            entryCache = new LruCache<>();
            if (nodeDoer.header.getVersion() == 36)
            {
                throw new NotImplementedException();
            }

            int type = rootNode.getHeader().getFlags();
            for (int i = 0; i < entries.size(); i++)
            {
                BTreeNode[] path = findPath(entries.get_Item(i).getKey());
                // isAllocated is true while the node on the current level still fits after
                // insertEntry; a false value triggers the split branch.
                boolean isAllocated = false;
                BlockLocation prevRef = null;
                BlockLocation updatedRef = null;
                Block prevBid = Block.empty();
                ReferenceEntry newEntry = null;
                /*  From the leaf level up to the root. */
                for (byte level = 0; (level & 0xff) < path.length; level++)
                {
                    BTreeNode treeNode = path[level];
                    // The level below fitted, so this node only needs its reference to the
                    // rewritten child repointed before it too is written to a new page.
                    if (isAllocated)
                    {
                        int count = treeNode.getCount() & 0xff;
                        for (int j = 0; j < count; j++)
                        {
                            ReferenceEntry entry = (ReferenceEntry) treeNode.getEntries().get_Item(j);
                            if (entry.getReference().getBlockId().getOffset() == prevBid.getOffset())
                            {
                                entry.setReference(prevRef);
                                break;
                            }
                        }

                        prevRef = writeNode(treeNode);
                        freedBlockIds.addItem(treeNode.getReference().getOffset());
                    }
                    else
                    {
                        // After a split below, the reference to the old child is first repointed
                        // to the first half (prevRef); newEntry for the second half is inserted
                        // afterwards.
                        if (updatedRef != null)
                        {
                            int count = treeNode.getCount() & 0xff;
                            for (int j = 0; j < count; j++)
                            {
                                ReferenceEntry entry = (ReferenceEntry) treeNode.getEntries().get_Item(j);
                                if (entry.getReference().getBlockId().getOffset() == prevBid.getOffset())
                                {
                                    entry.setReference(prevRef);
                                    break;
                                }
                            }
                        }

                        if ((level & 0xff) == 0)
                        {
                            do
                            {
                                // The loop inserts the entry at i and keeps adding following
                                // entries while the leaf fits and isPathValid shows their keys
                                // lead to this leaf; i is then stepped back one because the outer
                                // for loop increments it again.
                                isAllocated = insertEntry(treeNode, entries.get_Item(i));
                                i++;
                            }
                            while (isAllocated && i < entries.size() && isPathValid(entries.get_Item(i).getKey(), path));
                            i--;
                        }
                        else
                        {
                            isAllocated = insertEntry(treeNode, newEntry);
                        }

                        // The node fits, so it goes to a new page and its old page is queued for
                        // freeing.
                        if (isAllocated)
                        {
                            prevRef = writeNode(treeNode);
                            freedBlockIds.addItem(treeNode.getReference().getOffset());
                        }
                        else
                        {
                            /*  Split the node in two halves. */
                            BTreeNode temp1 = new BTreeNode(type, level, nodeDoer.getFormatType());
                            BTreeNode temp2 = new BTreeNode(type, level, nodeDoer.getFormatType());
                            int currentCount = treeNode.getCount() & 0xff;
                            for (int j = 0; j < currentCount; j++)
                            {
                                // A node of 21 entries splits into 10 (j < 21 / 2) and 11.
                                if (j < currentCount / 2)
                                {
                                    temp1.getEntries().addItem(treeNode.getEntries().get_Item(j));
                                }
                                else
                                {
                                    temp2.getEntries().addItem(treeNode.getEntries().get_Item(j));
                                }
                            }

                            prevRef = writeNode(temp1);
                            freedBlockIds.addItem(treeNode.getReference().getOffset());
                            updatedRef = writeNode(temp2);
                            // The level above receives a reference keyed with the second half's
                            // first key.
                            newEntry = new ReferenceEntry(((TreeEntry) temp2.getEntries().get_Item(0)).getKey(), updatedRef);
                            /*  A split at the top level adds a new root. */
                            if ((level & 0xff) != 0 && (level & 0xff) == (byte) (path.length - 1))
                            {
                                // Only a split above the leaf level at the top of the path adds a
                                // new root, holding two references: the old node's first key with
                                // the first half, and newEntry for the second half.
                                BTreeNode newRoot = new BTreeNode(type, (byte) ((level & 0xff) + 1), nodeDoer.getFormatType());
                                newRoot.getEntries().addItem(new ReferenceEntry(((TreeEntry) treeNode.getEntries().get_Item(0)).getKey(), prevRef));
                                newRoot.getEntries().addItem(newEntry);
                                prevRef = writeNode(newRoot);
                            }
                        }
                    }

                    // Kept so the next level up can find the reference that named this node's old
                    // page.
                    prevBid = treeNode.getHeader().getPayload();
                }

                // After the top level, prevRef names the new root page.
                rootRef = prevRef;
                rootNode = loadNode(rootRef);
            }
        }

        /**
         * Replaces the leaf entry whose key equals entry's key (nothing is replaced if none does),
         * then writes the leaf and every ancestor to new pages, repointing each parent's reference
         * from the old child id to the new page; the last page written becomes the root.
         */
        public final void updateEntry(TreeEntry entry)
        {
            // A cache that exists is swapped for an empty one, so no stale lookup survives the
            // change.
            if (entryCache != null)
            {
                entryCache = new LruCache<>();
            }

            BTreeNode[] path = findPath(entry.getKey());
            BTreeNode leaf = path[0];
            for (int i = 0; i < (leaf.getCount() & 0xff); i++)
            {
                if (((TreeEntry) leaf.getEntries().get_Item(i)).getKey() == entry.getKey())
                {
                    leaf.getEntries().set_Item(i, entry);
                    break;
                }
            }

            // The old id is kept so the parent's reference to this leaf can be found after the
            // rewrite.
            Block prevBid = leaf.getReference().getBlockId();
            BlockLocation updatedRef = writeNode(leaf);
            freedBlockIds.addItem(leaf.getReference().getOffset());
            // Walks from the parent of the leaf up to the root; at each level the id before
            // rewriting is kept for the next parent up.
            for (byte level = 1; (level & 0xff) < path.length; level++)
            {
                BTreeNode node = path[level];
                for (int j = 0; j < (node.getCount() & 0xff); j++)
                {
                    if (((ReferenceEntry) node.getEntries().get_Item(j)).getReference().getBlockId().getOffset() == prevBid.getOffset())
                    {
                        ((ReferenceEntry) node.getEntries().get_Item(j)).setReference(updatedRef);
                        break;
                    }
                }

                prevBid = node.getReference().getBlockId();
                updatedRef = writeNode(node);
                freedBlockIds.addItem(node.getReference().getOffset());
            }

            rootRef = updatedRef;
            rootNode = loadNode(rootRef);
        }

        /**
         * Frees each replaced page as 512 bytes, then stores rootRef in the header as NbtRef or
         * BbtRef depending on the root's flag; the file copy of those fields changes only in
         * writeHeader.
         */
        public final void commit()
        {
            for (long offset : freedBlockIds)
            {
                nodeDoer.allocationMap.free(512, offset);
            }

            freedBlockIds.clear();
            registerBlock(rootRef);
        }

        public final List<NodeId> collectNodeIds(NodeId refId, short tag)
        {
            List<NodeId> result = new List<>();
            collectChildren(rootNode, refId, tag, result);
            return result;
        }

        /**
         * Returns the reference whose key equals key, otherwise the one with the largest key below
         * it, or null when every key is larger. Keys 4, 100 and 200 with key 150 give the 100
         * entry; key 2 gives null.
         */
        private static ReferenceEntry findReference(BTreeNode root, long key)
        {
            ReferenceEntry bestFit = null;
            for (TreeEntry entry : root.getEntries())
            {
                ReferenceEntry reference = (ReferenceEntry) entry;
                if (reference.getBtKey() == key)
                {
                    bestFit = reference;
                    break;
                }
                if (reference.getBtKey() < key && (bestFit == null || reference.getBtKey() > bestFit.getBtKey()))
                {
                    bestFit = reference;
                }
            }

            return bestFit;
        }

        /**
         * Keeps entries sorted by inserting before the first larger key (appending otherwise, so
         * an equal key goes after the existing one) and reports whether the node is still within
         * capacity. The entry is added even when it overflows; the caller then splits.
         */
        private boolean insertEntry(BTreeNode nodeToChange, TreeEntry entry)
        {
            boolean found = false;
            for (int i = 0; i < (nodeToChange.getCount() & 0xff); i++)
            {
                if (((TreeEntry) nodeToChange.getEntries().get_Item(i)).getKey() > entry.getKey())
                {
                    found = true;
                    nodeToChange.getEntries().insertItem(i, entry);
                    break;
                }
            }

            if (!found)
            {
                nodeToChange.getEntries().addItem(entry);
            }

            return (nodeToChange.getCount() & 0xff) <= (nodeToChange.getMaxCount() & 0xff);
        }

        /**
         * True when, from the top down, each level's best reference for key points at the node
         * recorded one level below in path, which means key would land in the same leaf.
         */
        private boolean isPathValid(long key, BTreeNode[] path)
        {
            for (int i = path.length - 1; i > 0; i--)
            {
                ReferenceEntry reference = findReference(path[i], key);
                if (reference == null || reference.getReference().getOffset() != path[i - 1].getReference().getOffset())
                {
                    return false;
                }
            }

            return true;
        }

        /**
         * A new tree has two levels: an empty leaf and a root with one reference to it, keyed 4
         * for page-entry trees (128) and 33 otherwise, so every key at or above that value routes
         * to the leaf.
         */
        private void createRoot(int type)
        {
            BlockLocation bref = writeNode(new BTreeNode(type, (byte) 0, nodeDoer.getFormatType()));
            BTreeNode root = new BTreeNode(type, (byte) 1, nodeDoer.getFormatType());
            root.getEntries().addItem(new ReferenceEntry(type == 128 ? 4L : 33L, bref));
            rootRef = writeNode(root);
            rootNode = loadNode(rootRef);
            registerBlock(rootRef);
        }

        /**
         * Steps nextPageId by one until it is even: 4 goes to 5 and then 6, and an odd 5 goes to
         * 6, so page ids always end up even and advance by 2 from an even start.
         */
        private void advanceBlockId()
        {
            do
            {
                nodeDoer.header.setNextPageId(nodeDoer.header.getNextPageId() + 1L);
            }
            while (nodeDoer.header.getNextPageId() != (nodeDoer.header.getNextPageId() & ~1L));
        }

        /*  Reads a node of a 4K page file. */
        private BTreeNode readNode(BlockLocation bref)
        {
            // Reads a version 36 page; unlike loadNode it also accepts levels above 0, turning
            // their entries into ReferenceEntry. The checks below run only in strict mode: stored
            // count, a capacity of 169 or 126, entry size, the CRC over the first 4072 bytes and
            // the folded hash, each logged and thrown on failure.
            if (bref.getOffset() > reader.getBaseStream().getLength())
            {
                throw new FileCorruptedException(ResourceStringReader.decodeString(new byte[]{}));
            }

            // Same 4056-byte entry area and field layout as readNodeBlockAt.
            int border = 4056;
            reader.getBaseStream().seek(bref.getOffset(), 0);
            byte[] raw = reader.readBytes(4072);
            reader.getBaseStream().seek(bref.getOffset(), 0);
            long position = reader.getBaseStream().getPosition();
            byte[] buffer = reader.readBytes(border);
            int entryCount = reader.readUInt16();
            int entryCapacity = reader.readUInt16();
            byte entrySize = reader.readByte();
            byte level = reader.readByte();
            reader.readBytes(10);
            BlockHeader pageInfo = nodeDoer.readPageInfo();
            BTreeNode currentNode = new BTreeNode(pageInfo.getFlags(), level, nodeDoer.getFormatType());
            currentNode.setReference(bref);
            currentNode.getHeader().setPayload(pageInfo.getPayload());
            currentNode.getHeader().setOffset(pageInfo.getOffset());
            currentNode.getHeader().setSize(pageInfo.getSize());
            byte[] entry = new byte[entrySize & 0xff];
            for (int j = 0; j < entryCount * (entrySize & 0xff) && j < buffer.length; j += entrySize & 0xff)
            {
                int length = buffer.length - j < (entrySize & 0xff) ? buffer.length - j : entrySize & 0xff;
                ArrayHelper.copy(Array.boxing(buffer), j, Array.boxing(entry), 0, length);
                if ((level & 0xff) == 0)
                {
                    if (pageInfo.getFlags() == 129)
                    {
                        NodeRecord record = new NodeRecord(entry, nodeDoer.header.getFormatType());
                        record.setPosition(position + j);
                        currentNode.getEntries().addItem(record);
                    }
                    else if (pageInfo.getFlags() == 128)
                    {
                        ExtendedRecordHeader bigBlock = new ExtendedRecordHeader(entry, nodeDoer.header.getFormatType());
                        currentNode.getEntries().addItem(bigBlock);
                    }
                }
                else if ((level & 0xff) > 0)
                {
                    currentNode.getEntries().addItem(new ReferenceEntry(entry, nodeDoer.header.getFormatType()));
                }
            }

            // Every entry the loop could parse must have been kept, otherwise the page is
            // rejected.
            if ((entryCount & 0xffff) != (currentNode.getCount() & 0xff) && nodeDoer.getFailureSink() == null)
            {
                Logger.error(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
                        new Object[]{Byte.valueOf(currentNode.getCount()), Integer.valueOf(entryCount)}));
                throw new AsposeException(ResourceStringReader.decodeString(new byte[]{}));
            }

            if ((entryCapacity & 0xffff) != 169 && (entryCapacity & 0xffff) != 126 && nodeDoer.getFailureSink() == null)
            {
                Logger.error(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
                        new Object[]{Integer.valueOf(border / (entrySize & 0xff)), Integer.valueOf(entryCapacity)}));
                throw new AsposeException(ResourceStringReader.decodeString(new byte[]{}));
            }

            if ((entrySize & 0xff) != (currentNode.getEntrySize() & 0xff) && nodeDoer.failureSink == null)
            {
                Logger.error(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
                        new Object[]{Byte.valueOf(currentNode.getEntrySize()), Byte.valueOf(entrySize)}));
                throw new AsposeException(ResourceStringReader.decodeString(new byte[]{}));
            }

            // The CRC covers the raw 4072 bytes read first, not only the entry area.
            long clientHashValue = ByteArrayUtils.computeHash(raw);
            if ((currentNode.getHeader().getOffset() & 0xffffffffL) != (clientHashValue & 0xffffffffL) && nodeDoer.failureSink == null)
            {
                Logger.error(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
                        new Object[]{Long.valueOf(currentNode.getHeader().getOffset()), Long.valueOf(clientHashValue)}));
                throw new AsposeException(ResourceStringReader.decodeString(new byte[]{}));
            }

            // The folded hash of the page's offset and block id must equal the 2-byte size field
            // unless that id offset is 0.
            int folded = ByteArrayUtils.foldHash(bref.getOffset(), currentNode.getHeader().getPayload().getOffset());
            if ((folded & 0xffff) != (currentNode.getHeader().getSize() & 0xffff) && currentNode.getHeader().getPayload().getOffset() != 0L && nodeDoer.failureSink == null)
            {
                Logger.error(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
                        new Object[]{Integer.valueOf(currentNode.getHeader().getSize()), Integer.valueOf(folded)}));
                throw new AsposeException(ResourceStringReader.decodeString(new byte[]{}));
            }

            return currentNode;
        }

        /** 
         Reads a B-tree node and returns the assembled node together with its entries.
        
         @param bref Block reference in the file of the B-tree node.
         @return A B-tree node found at the location.
        */
        private BTreeNode loadNode(BlockLocation bref)
        {
            // Cached pages are returned without any check; version 36 pages go to readNode and are
            // not cached.
            if (nodeCache != null)
            {
                BTreeNode cached = nodeCache.get(bref.getOffset());
                if (cached != null)
                {
                    return cached;
                }
            }

            if (nodeDoer.header.getVersion() == 36)
            {
                return readNode(bref);
            }

            // fileEnd is re-read from the stream only when the offset exceeds the cached value,
            // and the exception is thrown only if the offset exceeds the fresh length too; fileEnd
            // starts at 0, so the first call always refreshes it.
            if (bref.getOffset() > fileEnd && bref.getOffset() > (fileEnd = reader.getBaseStream().getLength()))
            {
                FileCorruptedException exception = new FileCorruptedException(ResourceStringReader.decodeString(new byte[]{}));
                exception.setDetails((Object) ResourceStringReader.decodeString(new byte[]{}));
                throw exception;
            }

            // Entries occupy 488 bytes in format 0 and 496 in format 1; the four count, capacity,
            // entry-size and level bytes follow at that offset and the page info after the 496- or
            // 500-byte buffer.
            int formatType = nodeDoer.header.getFormatType();
            int border = formatType == 0 ? 488 : 496;
            reader.getBaseStream().seek(bref.getOffset(), 0);
            byte[] buffer = reader.readBytes(formatType == 0 ? 496 : 500);
            int start = 0;
            long position = bref.getOffset();
            int acc = start + border;
            byte entryCount = buffer[acc++];
            byte entryCapacity = buffer[acc++];
            byte storedEntrySize = buffer[acc++];
            byte level = buffer[acc++];
            BlockHeader pageInfo = nodeDoer.readPageInfo();
            // The width used for parsing comes from entrySize; the stored width is only compared
            // against the node's in the strict checks.
            byte entrySize = entrySize(pageInfo.getFlags(), level, nodeDoer.getFormatType());
            BTreeNode node = new BTreeNode(pageInfo.getFlags(), level, nodeDoer.getFormatType());
            node.setReference(bref);
            node.getHeader().setPayload(pageInfo.getPayload());
            node.getHeader().setOffset(pageInfo.getOffset());
            node.getHeader().setSize(pageInfo.getSize());
            byte[] entry = new byte[entrySize & 0xff];
            /*  Never read more entries than the node can hold. */
            byte lowSiblingId = (entryCount & 0xff) > (node.getMaxCount() & 0xff) ? node.getMaxCount() : entryCount;
            for (int j = 0; j < (lowSiblingId & 0xff) * (entrySize & 0xff); j += entrySize & 0xff)
            {
                int length = border - j < (entrySize & 0xff) ? border - j : entrySize & 0xff;
                ArrayHelper.copy(Array.boxing(buffer), j, Array.boxing(entry), 0, length);
                if (level == 0)
                {
                    if (pageInfo.getFlags() == 129)
                    {
                        NodeRecord record = new NodeRecord(entry, formatType);
                        record.setPosition(position + j);
                        node.getEntries().addItem(record);
                    }
                    else if (pageInfo.getFlags() == 128)
                    {
                        RecordHeader2 key = new RecordHeader2(entry, formatType);
                        node.getEntries().addItem(key);
                    }
                }
                else if ((level & 0xff) > 0)
                {
                    ReferenceEntry target = new ReferenceEntry(entry, formatType);
                    node.getEntries().addItem(target);
                }
            }

            // In strict mode the stored count, capacity and entry size must match what the node
            // derives for its flag, level and format, the CRC must cover the buffer, and the
            // folded hash must match; each failure is logged and thrown.
            if ((entryCount & 0xff) != (node.getCount() & 0xff) && nodeDoer.getFailureSink() == null)
            {
                Logger.error(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
                        new Object[]{Byte.valueOf(node.getCount()), Byte.valueOf(entryCount)}));
                throw new AsposeException(ResourceStringReader.decodeString(new byte[]{}));
            }

            if ((entryCapacity & 0xff) != (node.getMaxCount() & 0xff) && nodeDoer.getFailureSink() == null)
            {
                Logger.error(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
                        new Object[]{Byte.valueOf(node.getMaxCount()), Byte.valueOf(entryCapacity)}));
                throw new AsposeException(ResourceStringReader.decodeString(new byte[]{}));
            }

            if ((entrySize & 0xff) != (node.getEntrySize() & 0xff) && nodeDoer.getFailureSink() == null)
            {
                Logger.error(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
                        new Object[]{Byte.valueOf(node.getEntrySize()), Byte.valueOf(entrySize)}));
                throw new AsposeException(ResourceStringReader.decodeString(new byte[]{}));
            }

            long clientHashValue = ByteArrayUtils.computeHash(buffer);
            if ((node.getHeader().getOffset() & 0xffffffffL) != (clientHashValue & 0xffffffffL) && nodeDoer.getFailureSink() == null)
            {
                Logger.error(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
                        new Object[]{Long.valueOf(node.getHeader().getOffset()), Long.valueOf(clientHashValue)}));
                throw new AsposeException(ResourceStringReader.decodeString(new byte[]{}));
            }

            int folded = ByteArrayUtils.foldHash(bref.getOffset(), node.getHeader().getPayload().getOffset());
            if ((folded & 0xffff) != (node.getHeader().getSize() & 0xffff) && node.getHeader().getPayload().getOffset() != 0L && nodeDoer.getFailureSink() == null)
            {
                Logger.error(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
                        new Object[]{Integer.valueOf(node.getHeader().getSize()), Integer.valueOf(folded)}));
                throw new AsposeException(ResourceStringReader.decodeString(new byte[]{}));
            }

            // Only pages that passed, or were exempt from, the checks reach the cache.
            if (nodeCache != null)
            {
                nodeCache.put(Long.valueOf(bref.getOffset()), node);
            }

            return node;
        }

        /**
         * Entry width by tree kind, level and format: page-entry trees use 24 or 12 bytes at every
         * level, node-record leaves 32 or 16 and node-record branches 24 or 12 (format 0 or 1);
         * any other flag is rejected.
         */
        static byte entrySize(int type, byte level, int formatType)
        {
            switch (type)
            {
                case 128:
                    return (byte) (formatType == 1 ? 12 : 24);
                case 129:
                    return (level & 0xff) == 0 ? (byte) (formatType == 1 ? 16 : 32) : (byte) (formatType == 1 ? 12 : 24);
                default:
                    throw new ArgumentOutOfRangeException(ResourceStringReader.decodeString(new byte[]{}),
                            Integer.valueOf(type), null);
            }
        }

        /** 
         Follows the B-tree references and returns the leaf entry with the given key.
        
         @param node The node to start from.
         @param key The key of the entry.
         @return The entry, or null if it is not found.
        */
        private TreeEntry findEntry(BTreeNode node, long key)
        {
            // Descends through findReference at each branch level, loading children through the
            // cache, and scans the leaf: page-entry leaves match on the block id index,
            // node-record leaves on the low 32 bits of the node id. Empty nodes, missing
            // references and unknown flags give null.
            if (node.getEntries().size() == 0)
            {
                return null;
            }

            if (node.getHeader().getFlags() == 129 || node.getHeader().getFlags() == 128)
            {
                if ((node.getLevel() & 0xff) > 0)
                {
                    ReferenceEntry reference = findReference(node, key);
                    if (reference != null)
                    {
                        return findEntry(loadNode(reference.getReference()), key);
                    }
                }
                else if (node.getLevel() == 0)
                {
                    switch (node.getHeader().getFlags())
                    {
                        case 128:
                            for (TreeEntry entry : node.getEntries())
                            {
                                RecordHeader2 page = (RecordHeader2) entry;
                                if (page.getReference().getBlockId().getIndex() == key)
                                {
                                    return page;
                                }
                            }
                            break;
                        case 129:
                            for (TreeEntry entry : node.getEntries())
                            {
                                NodeRecord record = (NodeRecord) entry;
                                if ((record.getNodeId().getValue() & 0xffffffffL) == key)
                                {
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
         Traverses the tree and executes a given procedure on each leaf entry.
        
         @param callback The execution procedure.
        */
        public final void traverse(TraverseLeafEntriesCallback callback)
        {
            traverseNode(rootNode, callback);
        }

        /**
         * Depth-first, visiting children in stored order and leaf entries in their order; a child
         * that fails to load stops the whole traversal with its exception.
         */
        private void traverseNode(BTreeNode root, TraverseLeafEntriesCallback callback)
        {
            if ((root.getLevel() & 0xff) > 0)
            {
                for (TreeEntry entry : root.getEntries())
                {
                    traverseNode(loadNode(((ReferenceEntry) entry).getReference()), callback);
                }
            }
            else
            {
                for (TreeEntry entry : root.getEntries())
                {
                    callback.invoke(entry);
                }
            }
        }

        /**
         * Returns the nodes on the way to key, the leaf at index 0 and the root last, in an array
         * sized by the root's level + 1, so a two-level tree yields [leaf, root]. A branch with no
         * reference for the key throws.
         */
        private BTreeNode[] findPath(BTreeNode root, long key)
        {
            BTreeNode[] path = null;
            BTreeNode node = root;
            while (node.getHeader().getFlags() == 129 || node.getHeader().getFlags() == 128)
            {
                if ((node.getLevel() & 0xff) > 0)
                {
                    ReferenceEntry reference = findReference(node, key);
                    if (reference != null)
                    {
                        if (path == null)
                        {
                            path = new BTreeNode[node.getLevel() + 1];
                        }

                        path[node.getLevel()] = node;
                        node = loadNode(reference.getReference());
                        continue;
                    }

                    throw new AsposeException(ResourceStringReader.decodeString(new byte[]{}));
                }

                if (node.getLevel() != 0)
                {
                    continue;
                }

                if (path == null)
                {
                    path = new BTreeNode[1];
                }

                path[0] = node;
                break;
            }

            return path;
        }

        private BTreeNode[] findPath(long key)
        {
            return findPath(rootNode, key);
        }

        /**
         * Serializes a node into a newly reserved 512-byte page, taking the current nextPageId as
         * its id and then advancing it. Entries are written per type: references as key, child id
         * and child offset; node records as id, data id, sub id and parent; page entries as id,
         * offset, size and reference count. After zero padding and the counts come two flag bytes,
         * the folded hash and the body CRC with the id.
         */
        private BlockLocation writeNode(BTreeNode node)
        {
            long offset = nodeDoer.allocationMap.allocate(512);
            if (nodeCache != null)
            {
                // Any cached node at this offset belongs to a page freed earlier, so it is dropped
                // before the offset is reused.
                nodeCache.remove(Long.valueOf(offset));
            }

            // The node's old reference is left unchanged; callers read it afterwards to queue the
            // old page for freeing.
            BlockLocation bref = new BlockLocation(nodeDoer.header.getNextPageId(), offset, nodeDoer.header.getFormatType());
            advanceBlockId();
            writer.getBaseStream().seek(offset, 0);
            int entryCount = node.getEntries().size();
            int entryType = 0;
            if (node.getEntries().size() != 0)
            {
                entryType = ((TreeEntry) node.getEntries().get_Item(0)).getEntryType();
            }

            // The body is built in a fixed-size memory buffer so its CRC can be taken before it
            // goes to the file.
            byte[] buffer = new byte[(int) (long) (nodeDoer.getFormatType() == 0 ? 496 : 500)];
            BinaryWriter bufferWriter = new BinaryWriter(new MemoryStream(buffer));
            for (TreeEntry entry : node.getEntries())
            {
                switch (entry.getEntryType())
                {
                    case 0:
                    {
                        ReferenceEntry key = (ReferenceEntry) entry;
                        if (nodeDoer.getFormatType() == 0)
                        {
                            bufferWriter.writeSizedLong(key.getBtKey());
                            bufferWriter.writeSizedLong(key.getReference().getBlockId().getOffset());
                            bufferWriter.writeInt64(key.getReference().getOffset());
                            continue;
                        }

                        bufferWriter.writeInt32((int) key.getBtKey());
                        bufferWriter.writeInt32((int) key.getReference().getBlockId().getOffset());
                        bufferWriter.writeInt32((int) key.getReference().getOffset());
                        continue;
                    }
                    case 1:
                    {
                        NodeRecord record = (NodeRecord) entry;
                        if (nodeDoer.getFormatType() == 0)
                        {
                            bufferWriter.writeSizedLong(record.getNodeId().getValue() & 0xffffffffL);
                            bufferWriter.writeSizedLong(record.getDataBid().getIndex());
                            bufferWriter.writeSizedLong(record.getSubBid().getIndex());
                        }
                        else
                        {
                            bufferWriter.write(record.getNodeId().getValue());
                            bufferWriter.write(record.getDataBid().getIndex());
                            bufferWriter.write(record.getSubBid().getIndex());
                        }

                        bufferWriter.write(record.getParentId().getValue());
                        if (nodeDoer.getFormatType() == 0)
                        {
                            bufferWriter.write(0L);
                        }
                        continue;
                    }
                    case 2:
                    {
                        RecordHeader2 page = (RecordHeader2) entry;
                        if (nodeDoer.getFormatType() == 0)
                        {
                            bufferWriter.writeSizedLong(page.getReference().getBlockId().getIndex());
                            bufferWriter.writeInt64(page.getReference().getOffset());
                        }
                        else
                        {
                            bufferWriter.writeInt32((int) page.getReference().getBlockId().getIndex());
                            bufferWriter.writeInt32((int) page.getReference().getOffset());
                        }

                        bufferWriter.write(page.getSize());
                        bufferWriter.write(page.getRefCount());
                        if (nodeDoer.getFormatType() == 0)
                        {
                            bufferWriter.write(0L);
                        }
                        continue;
                    }
                    default:
                        continue;
                }
            }

            // Padding fills the rest of the entry area: in format 0, ten node records leave 488 −
            // 10 × 32 = 168 bytes and ten references or page entries 488 − 240 = 248; format 1
            // uses 492 with 16 or 12 bytes per entry. The entry type of the first entry decides.
            int padding = nodeDoer.getFormatType() == 0 ? entryType == 1 ? 488 - entryCount * 32 : 488 - entryCount * 24
                    : entryType == 1 ? 492 - entryCount * 16 : 492 - entryCount * 12;
            StreamFiller.writeZeros(bufferWriter.getBaseStream(), padding);
            // loadNode reads these four count, capacity, entry-size and level bytes at offset 488
            // in format 0 and 496 in format 1.
            if (nodeDoer.getFormatType() == 0)
            {
                bufferWriter.write(node.getCount());
                bufferWriter.write(node.getMaxCount());
                bufferWriter.write(node.getEntrySize());
                bufferWriter.write(node.getLevel());
                bufferWriter.write(0L);
            }
            else
            {
                bufferWriter.write(0L);
                bufferWriter.write(node.getCount());
                bufferWriter.write(node.getMaxCount());
                bufferWriter.write(node.getEntrySize());
                bufferWriter.write(node.getLevel());
            }

            bufferWriter.flush();
            writer.write(buffer);
            writer.write((byte) node.getHeader().getFlags());
            writer.write((byte) node.getHeader().getFlags());
            // The folded hash fills the 2-byte size slot and the CRC the offset slot of the page
            // info, the fields loadNode and readBlockIndexAt check.
            writer.write(ByteArrayUtils.foldHash(offset, bref.getBlockId().getOffset()));
            if (nodeDoer.getFormatType() == 0)
            {
                writer.write(ByteArrayUtils.computeHash(buffer));
                nodeDoer.writeBlockSize(bref.getBlockId().getOffset());
            }
            else
            {
                nodeDoer.writeBlockSize(bref.getBlockId().getOffset());
                writer.write(ByteArrayUtils.computeHash(buffer));
            }
            writer.flush();
            return bref;
        }

        private void registerBlock(BlockLocation bref)
        {
            // Flag 129 trees store their root as NbtRef and all others as BbtRef.
            if (rootNode.getHeader().getFlags() == 129)
            {
                nodeDoer.header.getRoot().setNbtRef(bref);
            }
            else
            {
                nodeDoer.header.getRoot().setBbtRef(bref);
            }
        }

        /**
         * True only when key is found at index 0; a missing key gives false.
         */
        private boolean isFirstEntry(BTreeNode node, long key)
        {
            for (int i = 0; i < node.getEntries().size(); i++)
            {
                if (((TreeEntry) node.getEntries().get_Item(i)).getKey() == key)
                {
                    return i == 0;
                }
            }

            return false;
        }

        /*  Iterates through the path and changes the key of the parent entries if the first entry is removed. */
        private void fixPath(BTreeNode[] path, long key)
        {
            // If key is not the leaf's first entry nothing changes. Otherwise the first loop
            // climbs while key stays first and takes the second key of the lowest node holding
            // more than one entry as replacement; the second loop gives that replacement to any
            // ancestor entry still carrying key, continuing upward only while that entry was its
            // node's first.
            long replace = 0L;
            boolean isFirst = false;
            for (int i = 0; (i & 0xff) < path.length; i++)
            {
                isFirst = isFirstEntry(path[i], key);
                if (!isFirst)
                {
                    return;
                }

                if (path[i].getEntries().size() != 1)
                {
                    replace = ((TreeEntry) path[i].getEntries().get_Item(1)).getKey();
                    break;
                }
            }

            for (byte level = 1; (level & 0xff) < path.length; level++)
            {
                if (!isFirst)
                {
                    return;
                }

                for (int j = 0; j < path[level].getEntries().size(); j++)
                {
                    if (((TreeEntry) path[level].getEntries().get_Item(j)).getKey() == key)
                    {
                        isFirst = j == 0;
                        ((TreeEntry) path[level].getEntries().get_Item(j)).setKey(replace);
                        break;
                    }
                }
            }
        }

        private void collectChildren(BTreeNode root, NodeId id, short type, List<NodeId> childItems)
        {
            if (childItems == null)
            {
                childItems = new List<>();
            }

            if (root.getHeader().getFlags() == 128)
            {
                // Page-entry trees hold no node records, so collecting children from them is
                // rejected.
                throw new InvalidOperationException(ResourceStringReader.decodeString(new byte[]{}));
            }

            if (root.getEntries().size() == 0)
            {
                return;
            }

            if (root.getHeader().getFlags() == 129)
            {
                if ((root.getLevel() & 0xff) > 0)
                {
                    for (TreeEntry item : root.getEntries())
                    {
                        ReferenceEntry reference = (ReferenceEntry) item;
                        BTreeNode node;
                        /*  Unreadable child nodes are skipped. */
                        try
                        {
                            node = loadNode(reference.getReference());
                        }
                        catch (RuntimeException ex)
                        {
                            node = null;
                        }

                        if (node != null)
                        {
                            collectChildren(node, id, type, childItems);
                        }
                    }
                }
                else if (root.getLevel() == 0)
                {
                    for (TreeEntry item : root.getEntries())
                    {
                        NodeRecord record = (NodeRecord) item;
                        // A null id collects every record of the node type regardless of parent.
                        if (record.getNodeId().getType() == type && (id == null || record.getParentId().getValue() == id.getValue()))
                        {
                            childItems.addItem(record.getNodeId());
                        }
                    }
                }
            }
        }

        /**
         * Drops the cached copy of the page first, then removes the entry whose block id index
         * (page-entry pages) or low 32-bit node id (node-record pages) equals key.
         */
        private void removeEntryFromNode(BTreeNode nodeToChange, long key)
        {
            if (nodeCache != null)
            {
                nodeCache.remove(Long.valueOf(nodeToChange.getReference().getOffset()));
            }

            int entryToRemove = -1;
            switch (nodeToChange.getHeader().getFlags())
            {
                case 128:
                {
                    byte i = 0;
                    while (true)
                    {
                        if ((i & 0xff) >= nodeToChange.getEntries().size())
                        {
                            nodeToChange.getEntries().removeItem(nodeToChange.getEntries().get_Item(entryToRemove));
                            return;
                        }
                        if (((RecordHeader2) nodeToChange.getEntries().get_Item(i & 0xff)).getReference().getBlockId().getIndex() == key)
                        {
                            entryToRemove = i & 0xff;
                            nodeToChange.getEntries().removeItem(nodeToChange.getEntries().get_Item(entryToRemove));
                            return;
                        }
                        i++;
                    }
                }
                case 129:
                {
                    byte i = 0;
                    while (true)
                    {
                        if ((i & 0xff) >= nodeToChange.getEntries().size())
                        {
                            nodeToChange.getEntries().removeItem(nodeToChange.getEntries().get_Item(entryToRemove));
                            return;
                        }
                        if ((((NodeRecord) nodeToChange.getEntries().get_Item(i & 0xff)).getNodeId().getValue() & 0xffffffffL) == key)
                        {
                            entryToRemove = i & 0xff;
                            nodeToChange.getEntries().removeItem(nodeToChange.getEntries().get_Item(entryToRemove));
                            return;
                        }
                        i++;
                    }
                }
                default:
                    break;
            }

            nodeToChange.getEntries().removeItem(nodeToChange.getEntries().get_Item(entryToRemove));
        }

        /**
         * Removes id from the leaf after fixPath has adjusted ancestor keys, then rewrites the
         * path as updateEntry does. A node left empty is not written but stands as a (0, 0)
         * reference, and its parent then drops its entry for that child instead of repointing it.
         * Old page offsets are queued for freeing at commit.
         */
        private void removeFromNode(BTreeNode[] path, long id)
        {
            fixPath(path, id);
            BTreeNode nodeToChange = path[0];
            removeEntryFromNode(nodeToChange, id);
            BlockLocation reference = nodeToChange.getEntries().size() == 0 ? new BlockLocation(0L, 0L, nodeDoer.header.getFormatType()) : writeNode(nodeToChange);
            freedBlockIds.addItem(nodeToChange.getReference().getOffset());
            // The leaf's block id before the change, used to find the parent's reference to it.
            Block replaced = nodeToChange.getHeader().getPayload();
            for (byte level = 1; (level & 0xff) < path.length; level++)
            {
                BTreeNode node = path[level];
                boolean remove = false;
                int i;
                // The matching reference is repointed, or marked for removal when the child became
                // empty.
                for (i = 0; i < node.getEntries().size(); i++)
                {
                    if (((ReferenceEntry) node.getEntries().get_Item(i)).getReference().getBlockId().getOffset() == replaced.getOffset())
                    {
                        /*  The child became empty, so its entry goes away. */
                        if (reference.getBlockId().getIndex() == 0L && reference.getOffset() == 0L)
                        {
                            remove = true;
                            break;
                        }

                        ((ReferenceEntry) node.getEntries().get_Item(i)).setReference(reference);
                    }
                }

                if (remove)
                {
                    node.getEntries().removeAt(i);
                }

                reference = node.getEntries().size() == 0 ? new BlockLocation(0L, 0L, nodeDoer.header.getFormatType()) : writeNode(node);
                freedBlockIds.addItem(node.getReference().getOffset());
                replaced = node.getHeader().getPayload();
            }

            // The last reference computed becomes the root, and the root page is loaded from it.
            rootRef = reference;
            rootNode = loadNode(rootRef);
        }
    }

    /**
     * Tracks free space in sectors of 253952 bytes starting at 17408; sector k's map page sits at
     * 17408 + 253952k and holds a 496-byte bitmap whose bits each cover 64 bytes, and 496 × 8 × 64
     * = 253952 covers the sector exactly. Loaded sectors stay in a dictionary, only the current
     * one is written back, and the header's AMapValid byte reads 0 while allocations are pending
     * and 2 after a sector is written.
     */
    private static class AllocationMapWriter
    {
        private final BinaryReader reader;
        private final BinaryWriter writer;
        private final NdbDoer doer;
        private SectorBitmap current;
        private long sectorCount;
        /**
         * Loaded sectors by index; entries are never evicted for the writer's lifetime.
         */
        private final Dictionary<Long, SectorBitmap> sectors = new Dictionary<>(10000);
        /**
         * Starts at -1 so the first writeStatus call always writes the header byte.
         */
        private byte status = -1;

        public AllocationMapWriter(NdbDoer doer)
        {
            this.doer = doer;
            this.reader = doer.getReader();
            this.writer = doer.getWriter();
            // A file EOF of 271360 gives (271360 − 17408) / 253952 = 1 sector, so sector 0 becomes
            // current; an EOF below 271360 gives no sectors, leaving current null so allocate
            // throws.
            this.sectorCount = (this.doer.header.getRoot().getFileEof() - 17408L) / 253952L;
            if (this.sectorCount > 0L)
            {
                this.current = loadSector(sectorCount - 1L);
            }
        }

        /**
         * Unsupported for version 36; also rejects a map marked invalid (AMapValid 0) or no
         * current sector.
         */
        final long allocate(int length)
        {
            if (doer.header.getVersion() == 36)
            {
                throw new NotImplementedException();
            }

            if (doer.header.getRoot().getAMapValid() == 0)
            {
                throw new AsposeException(ResourceStringReader.decodeString(new byte[]{}));
            }

            if (current == null)
            {
                throw new AsposeException(ResourceStringReader.decodeString(new byte[]{}));
            }

            // The map is marked invalid in the file before it changes, and writeSector marks it
            // valid again once the sector is written.
            writeStatus(0);
            long address = findFreeSlot(length);
            doer.header.getRoot().setAMapFree(doer.header.getRoot().getAMapFree() - length);
            return address;
        }

        /**
         * Switches current to the sector containing address (writing the old one back first),
         * clears the bits for the range and adds length back to AMapFree; the switch compares
         * current.getLength() with the sector index.
         */
        final void free(int length, long address)
        {
            // Example: address 272640 lies in sector (272640 − 17408) / 253952 = 1, which starts
            // at 271360.
            long sectorOffset = (address - 17408L) / 253952L;
            long sectorRef = 17408L + sectorOffset * 253952L;
            if (current.getLength() != sectorOffset)
            {
                flushSector(current);
                current = loadSector(sectorOffset);
            }

            /*  Each bit of the map covers 64 bytes. */
            int bit = (int) (address - sectorRef) / 64;
            // Continuing the example, the bit is (272640 − 271360) / 64 = 20, and 512 bytes clear
            // 8 bits; lengths are expected to be multiples of 64, since any remainder is dropped
            // by the division.
            int bitCount = length / 64;
            current.clearBits(bit, bitCount);
            doer.header.getRoot().setAMapFree(doer.header.getRoot().getAMapFree() + length);
        }

        /*  Appends a new allocation map sector at the end of the file. */
        final void flush()
        {
            // Appends a new sector at the current file EOF. A kind 132 map page is always written;
            // a sector count divisible by 8 adds a 131 page, a count of 128 + 496k adds a 130
            // page, and a count of 8192 + 31744k adds a 133 page, in which case no 130 page is
            // written.
            long position = doer.header.getRoot().getFileEof();
            int size = (int) sectorCount;
            int mapCount = 1;
            boolean extended = false;
            if (size % 8 == 0)
            {
                mapCount++;
            }

            // Example: sectorCount 128 gives mapCount 3 (128 is divisible by 8 and equals 128), so
            // pages 132, 131 and 130 are written and 253952 − 1536 = 252416 bytes stay free.
            if (size == 128 || (size - 128) % 496 == 0)
            {
                mapCount++;
            }

            if (size == 8192 || (size - 8192) % 31744 == 0)
            {
                mapCount++;
                extended = true;
            }

            writer.getBaseStream().seek(position, 0);
            // The first mapCount bytes of the new map page are set, marking the marker pages
            // themselves as used.
            writeSectorMarkers(position, mapCount, 132);
            if (mapCount > 1)
            {
                writeSectorMarkers(writer.getBaseStream().getPosition(), 496, 131);
            }

            if (!extended && mapCount > 2)
            {
                writeSectorMarkers(writer.getBaseStream().getPosition(), 496, 130);
            }

            if (extended)
            {
                writeSectorMarkers(writer.getBaseStream().getPosition(), 496, 133);
            }

            // The rest of the sector is zero-filled and counted as free space.
            int count = 253952 - mapCount * 512;
            StreamFiller.writeZeros(writer.getBaseStream(), count);
            // The new file EOF is the position after the zero fill, and AMapLast points at the new
            // sector's start.
            doer.header.getRoot().setFileEof(writer.getBaseStream().getPosition());
            doer.header.getRoot().setAMapLast(position);
            doer.header.getRoot().setAMapFree(doer.header.getRoot().getAMapFree() + count);
            doer.header.getRoot().setPMapFree(0L);
            writer.flush();
        }

        /**
         * Returns a cached sector or reads its 496-byte bitmap (after a 4-byte prefix in format 1)
         * and page info at 17408 + 253952 × key, then caches it.
         */
        final SectorBitmap loadSector(long key)
        {
            SectorBitmap[] sectorsOut = {null};
            sectors.tryGetValue(key, sectorsOut);
            SectorBitmap value = sectorsOut[0];
            if (value != null)
            {
                return value;
            }

            reader.getBaseStream().seek(17408L + key * 253952L, 0);
            if (doer.header.getFormatType() == 1)
            {
                reader.readUInt32();
            }

            byte[] data = reader.readBytes(496);
            BlockHeader pageInfo = doer.readPageInfo();
            SectorBitmap sector = new SectorBitmap(data, pageInfo, key);
            sectors.addItem(Long.valueOf(key), sector);
            return sector;
        }

        /**
         * Tries the current sector first; on failure writes it back and tries each later existing
         * sector in turn, and when none has room appends a new sector with flush, counts it and
         * starts over.
         */
        private long findFreeSlot(int length)
        {
            while (true)
            {
                long address = current.allocate(length);
                if (address != -1L)
                {
                    return address;
                }

                // The current sector is written back before current moves to another one.
                flushSector(current);
                while (current.getLength() + 1L < sectorCount)
                {
                    current = loadSector(current.getLength() + 1L);
                    long next = current.allocate(length);
                    if (next != -1L)
                    {
                        return next;
                    }
                }

                flush();
                sectorCount += 1L;
            }
        }

        /**
         * Writes the sector back at the offset stored in its own page info payload.
         */
        private void flushSector(SectorBitmap sector)
        {
            writeSector(sector.getOwner().getPayload().getOffset(), sector.getData(), sector.getOwner());
        }

        final void writeBlock()
        {
            flushSector(current);
        }

        /**
         * Skips the write when the bitmap's CRC equals the stored one; otherwise stores the new
         * CRC and rewrites bitmap and page info (after the 4-byte prefix in format 1). In both
         * cases AMapValid is then set to 2.
         */
        private void writeSector(long offset, byte[] sectorData, BlockHeader pageInfo)
        {
            long crc = ByteArrayUtils.computeHash(sectorData);
            if (crc != pageInfo.getOffset())
            {
                pageInfo.setOffset(crc);
                writer.getBaseStream().seek(offset + (doer.header.getFormatType() == 1 ? 4 : 0), 0);
                writer.write(sectorData);
                writer.write((byte) pageInfo.getFlags());
                writer.write((byte) pageInfo.getFlags());
                writer.write(pageInfo.getSize());
                if (doer.header.getFormatType() == 0)
                {
                    writer.write(pageInfo.getOffset());
                    writer.writeSizedLong(pageInfo.getPayload().getIndex());
                }
                else
                {
                    writer.writeInt32((int) pageInfo.getPayload().getIndex());
                    writer.write(pageInfo.getOffset());
                }

                writer.flush();
            }

            writeStatus(2);
        }

        /**
         * The last byte written is remembered, so repeated allocations do not rewrite the header
         * byte each time.
         */
        private void writeStatus(int value)
        {
            byte temp = (byte) value;
            if (status == temp)
            {
                return;
            }

            writer.getBaseStream().seek(doer.header.getAMapValidOffset(), 0);
            writer.write(temp);
            writer.flush();
            status = temp;
        }

        /**
         * Writes one marker page at the current position: 496 bytes whose first mapCount bytes are
         * 0xFF (a 4-byte zero prefix in format 1), the kind byte twice, a zero, then CRC and the
         * page's own position in format order; mapCount 496 marks the whole bitmap.
         */
        private void writeSectorMarkers(long position, int mapCount, int markId)
        {
            byte[] data = new byte[496];
            for (int i = 0; i < mapCount; i++)
            {
                data[i] = -1;
            }

            if (doer.getFormatType() == 1)
            {
                data = ByteArrayUtils.concat(new byte[4], data);
            }

            // In format 1 the CRC covers the 4-byte prefix as well, as in writeBlockPair.
            long crc = ByteArrayUtils.computeHash(data);
            writer.write(data);
            writer.write((byte) markId);
            writer.write((byte) markId);
            writer.write(0);
            if (doer.getFormatType() == 0)
            {
                writer.write(crc);
                doer.writeBlockSizeShort(position);
            }
            else
            {
                doer.writeBlockSizeShort(position);
                writer.write(crc);
            }
        }
    }
}
