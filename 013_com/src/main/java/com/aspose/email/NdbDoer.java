/*
 * Reads and edits a block-structured database file through one seekable stream: a header, two
 * B-trees (type 128 keyed by block index, type 129 keyed by packed node key), bitmap allocation
 * pages of 64-byte slots, and data blocks that end in a trailer. One constructor lays out an empty
 * file and rereads its header; the others parse an existing header and open both tree roots. Reads
 * resolve a key through the trees, or the scanned fallback index, to a block that loadNode decodes
 * and parses, with LRU caches in front. Writes allocate space, write the block, then rewrite each
 * tree page on the path; root references and counters stay in the header object until writeHeader
 * stores them.
 */
package com.aspose.email;

import com.aspose.email.internal.async.AsyncInvoker;
import com.aspose.email.internal.async.AsyncJob;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.compression.DeflateStream;
import com.aspose.email.internal.logging.Logger;
import com.aspose.email.internal.propertyaccess.ObjectFactory;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.runtime.GC;
import com.aspose.email.internal.runtime.IntegerHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.streams.DeferredWriter;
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

/// <summary>
/// NDB file.
/// </summary>
class NdbDoer implements IDisposable
{
    /**
     Stores the header of the NDB.
    */
    private PstHeader header;

    /**
     * When true, closeStreams and the failing constructor leave the reader, the writer and the
     * underlying stream open; when false they close all three.
     */
    private final boolean leaveStreamOpen;

    /**
     Stores the OUTPUT of the NDB (or null).
    */
    OutputStream output;

    /**
     Caches blocks.
    */
    private final LruCache<Long, byte[]> blockCache;

    /**
     Caches nodes.
    */
    private final LruCache<Long, NodeData> nodeCache;

    /**
     Receives traversal failures.
    */
    private CallbackDispatcher traversalErrors;

    /**
     B-tree of block table entries.
    */
    private BTree nodeTree;

    /**
     B-tree of block entries.
    */
    private BTree blockTree;

    /**
     Reading/writing the NDB.
    */
    private BinaryReader reader;

    /**
     * Set only when the stream reports it can be written; every write path, including
     * PageAllocator and BTree.writePage, goes through this same writer.
     */
    private BinaryWriter writer;

    /**
     * Created only for writable streams, after the header is read, because its constructor derives
     * the page count from the file size in the header.
     */
    private PageAllocator allocator;

    /**
     * Fallback lists built by scanBlockEntries. While this is set, findNode and findBlockEntry
     * search these lists linearly whenever the trees give no entry of the expected type;
     * clearIndex switches the fallback off again.
     */
    private NodeIndex nodeIndex;

    static
    {
        // Runs once when the class loads, so that TypeConverter can create empty BlockId instances
        // before any NDB is opened.
        TypeConverter.registerFactory(BlockId.class, new ObjectFactory()
        {
            public BlockId createInstance()
            {
                return new BlockId();
            }

            @Override
            public Object create()
            {
                return createInstance();
            }
        });
    }

    /**
     Creates a new NDB.
    */
    public NdbDoer(Stream stream, int platform, boolean leaveStreamOpen)
    {
        // Both checks run before anything is written, so a null or unreadable stream fails without
        // touching the target.
        if (stream == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (!stream.canRead())
        {
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // The flag must be assigned here because the field is final and both later branches read
        // it.
        this.leaveStreamOpen = leaveStreamOpen;
        reader = new BinaryReader(stream);

        // Without a writable stream the writer stays null, while the layout code below writes
        // through it.
        if (stream.canWrite())
        {
            writer = new BinaryWriter(stream);
        }

        // Lays out a fresh file in a fixed order: file header, page headers of types 130 and 133,
        // zeros up to 16896, the initial page, page headers 132 and 131, then zeros. Each page and
        // page header takes 512 bytes on both platforms, so 132 sits at 17408, 131 at 17920, and
        // the zeros end the file at 18432 + 252928 = 271360, the size writeHeaderFields records.
        writeFileHeader(platform);
        writePageHeader(130, platform);
        writePageHeader(133, platform);

        // Pads one byte at a time to 16896, where writeInitialPages expects to start; this relies
        // on the header and first two page headers ending before that offset.
        while (writer.getBaseStream().getPosition() != 16896L)
        {
            writer.writeByte((byte)0);
        }

        // The initial page covers 16896 to 17408 and ends with its own offset 16896, so the next
        // page header starts at 17408, the first allocation page offset PageAllocator uses.
        writeInitialPages(platform);
        writePageHeader(132, platform);
        writePageHeader(131, platform);
        ByteUtils.writeZeros(writer.getBaseStream(), 252928);

        // header is still null here, so incrementRevision does nothing and writeHeader skips the
        // field section, only recomputing the two header CRCs over the bytes just written.
        incrementRevision();
        writeHeader();
        // Rewinds to the start so readHeader parses the layout just written; from here on the
        // in-memory header matches the file.
        stream.seek(0L, 0);
        header = readHeader();

        if (stream.canWrite())
        {
            // PageAllocator reads the file size from the header, so it can only be built after
            // readHeader.
            allocator = new PageAllocator(this);
        }

        // Each tree starts through initRoot with an empty leaf under a level-1 root. Type 128 is
        // the tree findNode searches by block index, type 129 the one findBlockEntry searches by
        // packed key; both write pages through the allocator created above.
        nodeTree = new BTree(this, 128);
        blockTree = new BTree(this, 129);

        // A new file gets default-sized caches, while the loading constructors size them from the
        // file length.
        blockCache = new LruCache<Long, byte[]>();
        nodeCache = new LruCache<Long, NodeData>();
    }

    /**
     Loads an existing NDB.
    */
    public NdbDoer(Stream stream, boolean leaveStreamOpen, TraversalExceptionsCallback callback)
    {
        // The dispatcher is set before initialize, so readHeader builds a lenient header and
        // problems are reported to the callback instead of thrown.
        traversalErrors = new CallbackDispatcher(callback);
        this.leaveStreamOpen = leaveStreamOpen;
        initialize(stream, leaveStreamOpen);
        // Cache capacity grows by one per 10,000,000,000 bytes of file size: a 25,000,000,000 byte
        // file gives 10 + 2 = 12 entries. The header is set even when initialize returned early
        // after a reported tree failure, so this line still works then.
        int cacheSize = 10 + (int)(header.getCryptInfo().getSize() / 10000000000L);
        this.blockCache = new LruCache<Long, byte[]>(cacheSize);
        nodeCache = new LruCache<Long, NodeData>(cacheSize);
    }

    public NdbDoer(Stream stream, boolean leaveStreamOpen)
    {
        // No traversal callback exists here, so any failure in initialize throws; the catch
        // releases the reader, writer and stream unless they are to stay open, clears both fields
        // and rethrows.
        try
        {
            this.leaveStreamOpen = leaveStreamOpen;
            initialize(stream, leaveStreamOpen);
            int cacheSize = 10 + (int)(header.getCryptInfo().getSize() / 10000000000L);
            this.blockCache = new LruCache<Long, byte[]>(cacheSize);
            nodeCache = new LruCache<Long, NodeData>(cacheSize);
        }
        catch (RuntimeException e)
        {
            // isStreamLeftOpen already reflects the argument, because the field is set before
            // initialize can throw.
            if (reader != null && !isStreamLeftOpen())
            {
                reader.close();
            }
            if (writer != null && !isStreamLeftOpen())
            {
                writer.close();
            }
            if (stream != null && leaveStreamOpen == false)
            {
                stream.dispose();
            }
            reader = null;
            writer = null;
            throw e;
        }
    }

    /**
     Gets the format of the file (0 uses 64-bit identifiers).
    */
    final int getFormat()
    {
        // Other methods compare this against 0 to choose 8-byte identifiers and field order, and
        // against 1 for 4-byte ones.
        return header.getPlatformKind();
    }

    final int getEncryption()
    {
        return header.getUnicodeFlag();
    }

    /**
      Gets a value indicating whether or not left open.
    */
    private boolean isStreamLeftOpen()
    {
        return leaveStreamOpen;
    }

    /**
     Gets the receiver of traversal failures.
    */
    final CallbackDispatcher getTraversalErrors()
    {
        return traversalErrors;
    }

    /**
     Gets a block.
    */
    final byte[] readBlockBytes(PackedKey id)
    {
        byte[] result;

        // The key ORs 0xFFFFFFFF00000000 into the packed key; readNodeBytes stores raw BlockId
        // values in the same blockCache, so the two lookups use differently formed keys.
        result = blockCache.get(0xFFFFFFFF00000000L | id.getPacked());

        if (result != null)
        {
            return result;
        }

        // On a miss the key is resolved through findBlockEntry to its start block, that node is
        // loaded and read(this) assembles its bytes. The array itself goes into the cache, so
        // later callers receive the same instance.
        result = loadNodeByRef(id).read(this);
        blockCache.put(Long.valueOf(0xFFFFFFFF00000000L | id.getPacked()), result);

        return result;
    }

    /**
     Gets a node.
    */
    final byte[] readNodeBytes(BlockId id)
    {
        byte[] result;

        // Node bytes are cached by the raw BlockId value, not by the packed node key used in
        // readBlockBytes.
        result = blockCache.get(id.getValue());

        if (result != null)
        {
            return result;
        }

        // loadNode throws when the id has no node-tree entry, so nothing is cached for unknown
        // ids.
        result = loadNode(id).read(this);
        blockCache.put(Long.valueOf(id.getValue()), result);

        return result;
    }

    final byte[] readSubnodeBytes(BlockId id, PackedKey subentry)
    {
        // Two steps: the subnode entry for subentry is found inside the subnode tree at id, then
        // the data block that entry names is read and cached like any other node.
        return readNodeBytes(lookupChild(id, subentry).getDataId());
    }

    /**
     Gets an entry for the specified node.
    */
    public final SubnodeLeafEntry lookupChild(BlockId id, PackedKey subentry)
    {
        // The cast expects the node at id to be a subnode tree; any other node type fails with
        // ClassCastException.
        return ((SubnodeTree)loadNode(id)).readNode(subentry, this);
    }

    public final SubnodeLeafEntry lookupChildByIndex(BlockId id, int i)
    {
        // Same lookup as lookupChild, but by position i within the subnode tree rather than by
        // key.
        return ((SubnodeTree)loadNode(id)).readNodeAt(i, this);
    }

    /**
     Gets a node.
    */
    final NodeData loadNode(BlockId id)
    {
        // findNode returns null for an unknown block; that case is turned into an
        // ArgumentNullExceptionEx here rather than a NullPointerException inside loadNode.
        BlockTableEntry entry = findNode(id);

        if (entry == null)
        {
            ArgumentNullExceptionEx argumentNullExceptionEx = new ArgumentNullExceptionEx(ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
            argumentNullExceptionEx.getData().addItem(ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
            throw argumentNullExceptionEx;
        }

        return loadNode(entry);
    }

    /**
     Gets the collection of subentries of the specified node ID.
    */
    final IGenericList<SubnodeLeafEntry> listChildren(PackedKey subentryId)
    {
        // getDataId returns the entry's end offset, the block a store call received as its
        // subnode. A block index of 0 means the entry has no such block, or the key is unknown,
        // and an empty list is returned instead of loading anything.
        BlockId dataId = getDataId(subentryId);

        if (dataId.getBlockIndex() != 0L)
        {
            return ((SubnodeTree)loadNode(dataId)).getChildNodes(this);
        }
        else
        {
            return new List<SubnodeLeafEntry>();
        }
    }

    /**
     * Returns the entry's start offset, which storeBlockWithIds and addEntryWithRef fill with the
     * data block they wrote; an unknown key gives BlockId.empty().
     */
    BlockId getSubnodeId(PackedKey id)
    {
        BlockEntry blockEntry = findBlockEntry(id);

        if (blockEntry != null)
        {
            return blockEntry.getStartOffset();
        }
        else
        {
            return BlockId.empty();
        }
    }

    /**
     * Returns the entry's end offset, the second block id in the entry; an unknown key gives
     * BlockId.empty(), whose block index listChildren treats as 0.
     */
    final BlockId getDataId(PackedKey id)
    {
        BlockEntry blockEntry = findBlockEntry(id);

        if (blockEntry != null)
        {
            return blockEntry.getEndOffset();
        }
        else
        {
            return BlockId.empty();
        }
    }

    /**
     Gets the parent reference for the specified node ID.
    */
    final PackedKey getParentRef(PackedKey id)
    {
        // The tail id holds the parent key given when the entry was stored; an unknown key gives
        // null here, not an empty key.
        BlockEntry blockEntry = findBlockEntry(id);

        if (blockEntry != null)
        {
            return blockEntry.getTailId();
        }
        else
        {
            return null;
        }
    }

    /**
     Gets a collection of subnode IDs associated with the specified address.
    */
    final IGenericList<BlockId> listSubnodeIds(BlockId offset, PackedKey subId)
    {
        IGenericList<BlockId> subnodeIds;

        subnodeIds = new List<BlockId>();
        // The node at offset appends into the fresh list; what ids it adds depends on that node's
        // type.
        loadNode(offset).load(subId, this, subnodeIds);

        return subnodeIds;
    }

    /**
     Gets a collection of node entry references associated with the specified node ID.
    */
    final IGenericList<PackedKey> findRefsByType(PackedKey id, short nodeType)
    {
        // Walks every leaf of the type 129 tree and keeps keys whose low bits equal nodeType and
        // whose tail id equals id; a null id keeps all keys of that type.
        return blockTree.findRefs(id, nodeType);
    }

    final BlockId lookupChildId(BlockId parentId, int index)
    {
        // The cast expects a DataTree at parentId; readBlockId then returns the child block id at
        // index.
        return ((DataTree)loadNode(parentId)).readBlockId(index, this);
    }

    final BlockTableEntry findNode(BlockId nodeId)
    {
        // With a scanned index, a tree result that is not a BlockTableEntry falls back to the
        // linear search of the scanned list, passing a copy of the id.
        if (nodeIndex != null)
        {
            BTreeEntry entry = nodeTree.findEntry(nodeId.getBlockIndex());
            return TypeConverter.isType(entry, BlockTableEntry.class) ? TypeConverter.asType(entry, BlockTableEntry.class) : nodeIndex.findNodeEntry(nodeId.copy());
        }
        // Without an index the tree result is converted straight to a BlockTableEntry.
        return TypeConverter.asType(nodeTree.findEntry(nodeId.getBlockIndex()), BlockTableEntry.class);
    }

    /**
     * Same two-stage lookup as findNode, against the type 129 tree keyed by the packed key.
     */
    final BlockEntry findBlockEntry(PackedKey id)
    {
        if (nodeIndex != null)
        {
            BTreeEntry entry = blockTree.findEntry(id.getPacked());
            return TypeConverter.isType(entry, BlockEntry.class) ? TypeConverter.asType(entry, BlockEntry.class) : nodeIndex.findBlockEntry(id);
        }
        return TypeConverter.asType(blockTree.findEntry(id.getPacked()), BlockEntry.class);
    }

    final BlockId writeBlock(byte[] rawData)
    {
        BlockReference offset;

        // Chooses the layout by size: up to 8176 bytes is one block, up to 8347696 bytes a chain
        // built by XBlockNode.createChain, anything larger goes through XXBlockNode. For example
        // 10,000 bytes takes the middle path and 9,000,000 bytes the last.
        if (rawData.length > 8176)
        {
            if (rawData.length > 8347696)
            {
                offset = XXBlockNode.createFromBytes(rawData, this);
            }
            else
            {
                offset = XBlockNode.createChain(rawData, this);
            }
        }
        else
        {
            // The single-block path writes a deep clone, because writeBytesAt encodes the array it
            // receives before writing, and the caller's array must stay as given.
            offset = writeBytes((byte[])Array.unboxing((Array)Array.boxing(rawData).deepClone()), true);
            // The node-tree entry records the unencoded length and flags 2; elsewhere flags above
            // 2 mark a shared node, so 2 means one reference.
            BlockTableEntry entry = new BlockTableEntry(offset, Array.boxing(rawData).getLength(), 2);
            insertNodeEntry(entry);
        }

        return offset.getBlockId();
    }

    final KeyValuePair<PackedKey, BlockId> writeBlockWithList(byte[] rawData)
    {
        BlockId offset;
        // Writes the data as a block, gives it a fresh key of type 0x1F, and writes a one-entry
        // subnode leaf that lists it; both the key and the leaf's block id are returned.
        IGenericList<SubnodeLeafEntry> list = new List<SubnodeLeafEntry>();
        SubnodeLeafEntry reference = writeBlockRef(rawData);

        list.addItem(reference);
        offset = writeChildList(list, null);

        return new KeyValuePair<PackedKey, BlockId>(reference.getNodeId(), offset);
    }

    final SubnodeLeafEntry writeBlockRef(byte[] rawData)
    {
        if (rawData == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        BlockId offset = writeBlock(rawData);

        // The new key uses node type 0x1F and carries no subnode block.
        return createRef(offset, BlockId.empty(), (short)0x1F);
    }

    final BlockId writeChildList(IGenericList<SubnodeLeafEntry> entries, PackedKey id)
    {
        SubnodeLeafBlock listData;
        BlockReference offset;
        BlockEntry blockEntry;

        // writeNode stores the list, splitting it into an index block above 307 entries, and
        // returns where it went.
        listData = new SubnodeLeafBlock(entries);
        offset = writeNode(listData);

        // When a key is given, its entry's end offset is pointed at the new list and the entry
        // replaced in the tree; an unknown key leaves blockEntry null and the next line throws.
        if (id != null)
        {
            blockEntry = findBlockEntry(id);
            blockEntry.setEndOffset(offset.getBlockId());
            insertBlockEntry(blockEntry);
        }

        return offset.getBlockId();
    }

    final SubnodeLeafEntry createRef(BlockId dataId, BlockId subnodeId, short templateId)
    {
        PackedKey id;

        // Refuses a null data id, so every entry made here refers to a real data block.
        if (dataId.isNull())
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // The counter is bumped before newRef reads it, so the key uses the incremented value: a
        // counter at 0x400 yields a key built from 0x401.
        incrementCounter(templateId);
        id = newRef(templateId);

        // The new entry is returned to the caller only; nothing is written into a tree here.
        return new SubnodeLeafEntry(id.getPacked(), dataId.getValue(), subnodeId.getValue(), getFormat());
    }

    final void writeBlockEntry(byte[] rawData, PackedKey id, PackedKey parent, BlockId subnode, boolean deleteBlocks)
    {
        // write the data
        if (deleteBlocks)
        {
            // The old entry is read before storeBlockWithIds replaces it, so its old start and end
            // blocks can be handed to freeNodes afterwards; reading it later would return the new
            // blocks.
            BlockEntry blockEntry = findBlockEntry(id);
            storeBlockWithIds(rawData, id, parent, subnode);
            freeNodes(blockEntry.getStartOffset(), blockEntry.getEndOffset());
        }
        else
        {
            // Keeps the old blocks and adds the entry through bulk insertion, not through
            // replacement of an existing entry.
            storeBlock(rawData, id, parent, subnode);
        }
    }

    final void storeBlock(byte[] newData, PackedKey id, PackedKey parent, BlockId subnode)
    {
        BlockId newRef;

        newRef = writeBlock(newData);
        addEntryWithRef(id, newRef, subnode, parent);
    }

    final void storeBlockWithIds(byte[] newData, PackedKey id, PackedKey parent, BlockId subnode)
    {
        BlockId newRef;

        newRef = writeBlock(newData);
        // A null parent becomes key 0, the value top-level entries carry.
        if (parent == null)
        {
            parent = new PackedKey(0L);
        }
        // The new entry replaces the old one in the type 129 tree through insertBlockEntry.
        insertBlockEntry(new BlockEntry(id, newRef, subnode.getBlockIndex(), parent, getFormat()));
    }

    final BlockId updateChild(PackedKey ref, BlockId subnodeId, BlockId dataId, byte[] rawData)
    {
        BlockReference offset;
        BlockTableEntry entry;
        DataTree dataNode;

        // With a subnode block present, the new data is attached through that DataTree: parseNode
        // when an existing data id is given, loadNode otherwise; the returned reference's block id
        // is the result.
        if (!subnodeId.isNull())
        {
            dataNode = (DataTree)loadNode(subnodeId);

            // Attach the new data to the subnode.
            if (!dataId.isNull())
            {
                offset = dataNode.parseNode(ref, dataId, rawData, this);
            }
            else
            {
                offset = dataNode.loadNode(ref, rawData, this);
            }

            return offset.getBlockId();
        }

        // Without a subnode the bytes become a single block plus a node-tree entry with flags 2;
        // unlike writeBlock, rawData is passed on with no clone.
        offset = writeBytes(rawData, true);
        entry = new BlockTableEntry(offset, Array.boxing(rawData).getLength(), 2);
        insertNodeEntry(entry);
        return offset.getBlockId();
    }

    final int countEntriesWithType(final int blockType)
    {
        // A one-element array lets the anonymous callback update the count, since captured locals
        // must be effectively final.
        final int[] count = {0};

        // blockTree is null when initialize returned early after reporting a tree failure; the
        // count is then 0.
        if (blockTree != null)
        {
            blockTree.traverseLeaves(
                new BTree.TraverseLeafEntriesCallback()
                {
                    /**
                     The traversal callback.
                    */
                    @Override
                    public void invoke(BTreeEntry entry)
                    {
                        // Counts entries whose key low bits equal blockType, visiting each leaf of
                        // the type 129 tree.
                        if (((BlockEntry)entry).getId().getLowBits() == blockType)
                        {
                            count[0]++;
                        }
                    }
                }
            );

            return count[0];
        }

        return 0;
    }

    /**
     Scans the allocation pages for b-tree pages and builds the node index from them.
    */
    final List<BlockEntry> scanBlockEntries()
    {
        List<BlockEntry> blockEntries;
        List<BlockTableEntry> nodeEntries;
        int entrySize;
        int pageSize;
        int bitsPerByte;
        long fileSize;
        byte[] data;
        BTreePage page;

        blockEntries = new List<BlockEntry>();
        nodeEntries = new List<BlockTableEntry>();
        // Two layouts: with platform version 36 the bitmap is 4072 bytes, candidate pages are 4096
        // bytes apart and allocation pages start at 139264 every 16678912 bytes; otherwise
        // 496-byte bitmaps, 512-byte spacing, from 17408 every 253952 bytes. pageSize holds the
        // bitmap length, entrySize the spacing.
        pageSize = header.getPlatformVersion() == 36 ? 4072 : 496;
        entrySize = header.getPlatformVersion() == 36 ? 4096 : 512;
        bitsPerByte = 8;
        // The scan stops at the file size from the header, not at the stream length.
        fileSize = header.getCryptInfo().getSize();

        // With version not 36 and a file size of 600,000, the allocation pages at 17408, 271360
        // and 525312 are read; 779264 is past the end and stops the loop.
        for (long fileOffset = header.getPlatformVersion() == 36 ? 139264L : 17408L; fileOffset < fileSize; fileOffset += header.getPlatformVersion() == 36 ? 16678912L : 253952L)
        {
            // Each step seeks absolutely, so the read position left by a probe does not matter.
            reader.getBaseStream().seek(fileOffset, 0);

            // Read an allocation page.
            data = reader.readBytes(pageSize);

            // Each bitmap byte stands for one candidate page at fileOffset + entrySize *
            // byteIndex; a byte equal to 0xFF is skipped. For byte index 3 in the 512-byte layout
            // the candidate is fileOffset + 1536.
            for (int offset = 0; offset < pageSize * bitsPerByte; offset += bitsPerByte)
            {
                int byteIndex = offset / bitsPerByte;

                if ((data[byteIndex] & 0xFF) == 0xFF)
                {
                    continue;
                }

                // free starts at 1 and is ANDed with each bit test, so it stays 1 only when every
                // test finds a set bit.
                int free = 1;

                for (int i = 0; i < bitsPerByte; i++)
                {
                    free &= (data[byteIndex] & 0xFF & 1 << offset + i) != 0 ? 1 : 0;
                }

                // Only candidates whose tests left free at 0 are probed as B-tree pages.
                if (free == 0)
                {
                    long pageOffset = fileOffset + entrySize * (offset / bitsPerByte);

                    BTreePage[] pages = {null};
                    // The probe matching the layout is used; a page that fails its checks yields
                    // false and is ignored, so the scan tolerates non-page data.
                    boolean found = header.getPlatformVersion() == 36 ? tryReadLargeNode(pageOffset, pages) : tryReadNode(pageOffset, pages);
                    page = pages[0];

                    if (found)
                    {
                        // From type 129 pages only entries whose key low bits are 4 are kept; from
                        // type 128 pages every node entry, compressed or not.
                        if (page.getHeader().getFlags() == 129)
                        {
                            for (BTreeEntry entry : page.getEntries())
                            {
                                BlockEntry blockEntry = (BlockEntry)entry;
                                if (blockEntry.getId().getLowBits() == 4)
                                {
                                    blockEntries.addItem(blockEntry);
                                }
                            }
                        }

                        // The compressed check comes first and continues, so an entry is not added
                        // twice.
                        if (page.getHeader().getFlags() == 128)
                        {
                            for (BTreeEntry entry : page.getEntries())
                            {
                                if (TypeConverter.isType(entry, CompressedBlockTableEntry.class))
                                {
                                    nodeEntries.addItem((CompressedBlockTableEntry)entry);
                                    continue;
                                }
                                if (TypeConverter.isType(entry, BlockTableEntry.class))
                                {
                                    nodeEntries.addItem((BlockTableEntry)entry);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The scanned lists replace any earlier index and become the fallback for findNode and
        // findBlockEntry.
        setIndex(blockEntries, nodeEntries);
        return blockEntries;
    }

    /**
     * True until scanBlockEntries runs, and again after clearIndex.
     */
    final boolean isIndexNotBuilt()
    {
        return nodeIndex == null;
    }

    final void clearIndex()
    {
        nodeIndex = null;
    }

    private void setIndex(List<BlockEntry> blockEntries, List<BlockTableEntry> nodeEntries)
    {
        nodeIndex = new NodeIndex();
        nodeIndex.setBlockEntries(blockEntries);
        nodeIndex.setNodeEntries(nodeEntries);
    }

    /**
     Attempts to read a 4 KB b-tree page.
    */
    private boolean tryReadLargeNode(long pageOffset, BTreePage[] nodePage)
    {
        // The caller's position is saved: rejected pages seek back to it relatively, an accepted
        // page seeks back to it absolutely.
        long position = reader.getBaseStream().getPosition();

        // An offset beyond the stream length means the file is damaged, and this throws instead of
        // reporting.
        if (pageOffset > reader.getBaseStream().getLength())
        {
            throw new FileCorruptedException(ResourceStringDecoder.decode(new byte[]{}));
        }

        int dataSize = 4056;
        reader.getBaseStream().seek(pageOffset, 0);
        // The whole 4072-byte page is read once and discarded, then the stream rewinds to its
        // start.
        reader.readBytes(4072);

        reader.getBaseStream().seek(pageOffset, 0);
        // basePosition is the page's start; each BlockEntry below records basePosition + i as its
        // own file offset.
        long basePosition = TypeConverter.toUInt64(reader.getBaseStream().getPosition(), 11);

        // Read the node data
        byte[] data = reader.readBytes(dataSize);

        // After 4056 entry bytes come the entry count, a maximum count that is skipped, the entry
        // size and the level.
        int entryCount = reader.readUInt16();
        reader.readUInt16();

        byte entrySize = reader.readByte();
        byte level = reader.readByte();

        // Only level 0 pages are accepted, so the scan collects leaf entries and ignores index
        // pages.
        if ((level & 0xFF) != 0)
        {
            nodePage[0] = null;
            reader.getBaseStream().seek(position - reader.getBaseStream().getPosition(), 1);
            return false;
        }

        // Ten bytes are skipped to reach the page trailer, which supplies the type, owner,
        // checksum and count.
        reader.readBytes(10);

        MapiProperty listener = readPageTrailer();

        // Only pages whose type is 129 or 128 qualify; any other trailer rejects the candidate.
        if (listener.getFlags() != 129 && listener.getFlags() != 128)
        {
            nodePage[0] = null;
            reader.getBaseStream().seek(position - reader.getBaseStream().getPosition(), 1);
            return false;
        }

        nodePage[0] = new BTreePage(listener.getFlags(), level, getFormat());
        nodePage[0].setParent(new BlockReference(listener.getOwner().getBlockIndex(), pageOffset, getFormat()));
        nodePage[0].getHeader().setOwner(listener.getOwner().copy());
        nodePage[0].getHeader().setTimestamp(listener.getTimestamp());
        nodePage[0].getHeader().setCount(listener.getCount());

        // One buffer is reused for every entry; each entry constructor receives the same array
        // with new contents.
        byte[] entryData = new byte[entrySize & 0xFF];

        // The byte limit is capped at the data length: 200 entries of 24 bytes would be 4800
        // bytes, capped to 4056, which gives 169 entries.
        int limit = Math.min((entryCount & 0xFFFF) * (entrySize & 0xFF), data.length);

        for (int i = 0; i < limit; i += entrySize & 0xFF)
        {
            int length = data.length - i < (entrySize & 0xFF) ? data.length - i : entrySize & 0xFF;
            ArrayCopier.copy(Array.boxing(data), i, Array.boxing(entryData), 0, length);

            if (listener.getFlags() == 129)
            {
                BlockEntry entry = new BlockEntry(entryData, getFormat());
                // The recorded offset is the entry's own position in the file, base plus its index
                // times the entry size.
                entry.setPageOffset(basePosition + TypeConverter.toUInt64(Integer.valueOf(i), 9));
                nodePage[0].getEntries().addItem(entry);
            }
            else if (listener.getFlags() == 128)
            {
                // In this layout, type 128 leaves are parsed as CompressedBlockTableEntry;
                // tryReadNode uses plain BlockTableEntry instead.
                CompressedBlockTableEntry entry2 = new CompressedBlockTableEntry(entryData, getFormat());
                nodePage[0].getEntries().addItem(entry2);
            }
        }

        // The page was accepted, so the position goes back to where the caller had it.
        reader.getBaseStream().seek(position, 0);

        return true;
    }

    /**
     Attempts to read a 512 byte b-tree page.
    */
    private boolean tryReadNode(long pageOffset, BTreePage[] nodePage)
    {
        // The entry area is 488 bytes for format 0 and 496 for format 1; the four page bytes
        // follow right after it.
        int entrySize = getFormat() == 0 ? 488 : 496;
        long position = reader.getBaseStream().getPosition();

        // A relative seek from the current position to pageOffset, equal to an absolute seek to
        // pageOffset.
        reader.getBaseStream().seek(pageOffset - position, 1);

        byte[] data = reader.readBytes(getFormat() == 0 ? 496 : 500);

        int arrayPadding = 0;

        // basePosition is the page start, used for the file offset of each BlockEntry.
        long basePosition = TypeConverter.toUInt64(pageOffset, 11);

        // The four bytes after the entry area are entry count, maximum count, entry size and
        // level, the same layout writePage produces.
        int label = arrayPadding + entrySize;

        byte entryCount = data[label++];
        byte maxEntryCount = data[label++];
        byte entrySizeByte = data[label++];
        byte blockMarker = data[label++];

        // Index pages are rejected; only leaves are wanted here.
        if ((blockMarker & 0xFF) != 0)
        {
            nodePage[0] = null;
            reader.getBaseStream().seek(position - reader.getBaseStream().getPosition(), 1);
            return false;
        }

        MapiProperty listener = readPageTrailer();

        if (listener.getFlags() != 129 && listener.getFlags() != 128)
        {
            nodePage[0] = null;
            reader.getBaseStream().seek(position - reader.getBaseStream().getPosition(), 1);
            return false;
        }

        // The checksum over the page data must equal the trailer's timestamp field. A mismatch
        // rejects the page quietly, whereas loadPage throws in the same case when no callback is
        // set.
        long checksum = MapiPropertyHelper.computeChecksum(data);

        if ((listener.getTimestamp() & 0xFFFFFFFFL) != (checksum & 0xFFFFFFFFL))
        {
            nodePage[0] = null;
            reader.getBaseStream().seek(position - reader.getBaseStream().getPosition(), 1);
            return false;
        }

        // The XOR fold of the page offset and owner id must equal the trailer's count field; an
        // owner of 0 skips this check.
        if ((MapiPropertyHelper.xorFold(pageOffset, listener.getOwner().getValue()) & 0xFFFF) != (listener.getCount() & 0xFFFF) && listener.getOwner().getValue() != 0L)
        {
            nodePage[0] = null;
            reader.getBaseStream().seek(position - reader.getBaseStream().getPosition(), 1);
            return false;
        }

        // The entry size comes from page type and level rather than from the stored byte.
        byte blockSize = BTree.computeBlockSize(listener.getFlags(), blockMarker, getFormat());

        nodePage[0] = new BTreePage(listener.getFlags(), blockMarker, getFormat());
        nodePage[0].setParent(new BlockReference(listener.getOwner().getBlockIndex(), pageOffset, getFormat()));
        nodePage[0].getHeader().setOwner(listener.getOwner().copy());
        nodePage[0].getHeader().setTimestamp(listener.getTimestamp());
        nodePage[0].getHeader().setCount(listener.getCount());

        byte[] entryData = new byte[blockSize & 0xFF];
        // The stored count is capped at the page marker, so a damaged count cannot read past the
        // entry area.
        byte count = (entryCount & 0xFF) > (nodePage[0].getMarker() & 0xFF) ? nodePage[0].getMarker() : entryCount;

        for (int i = 0; i < (count & 0xFF) * (blockSize & 0xFF); i += blockSize & 0xFF)
        {
            // The last entry may be shortened to what remains of the 488 or 496 bytes.
            int length = entrySize - i < (blockSize & 0xFF) ? entrySize - i : blockSize & 0xFF;
            ArrayCopier.copy(Array.boxing(data), i, Array.boxing(entryData), 0, length);

            if (listener.getFlags() == 129)
            {
                BlockEntry entry = new BlockEntry(entryData, getFormat());
                entry.setPageOffset(basePosition + TypeConverter.toUInt64(Integer.valueOf(i), 9));
                nodePage[0].getEntries().addItem(entry);
            }
            else if (listener.getFlags() == 128)
            {
                BlockTableEntry entry2 = new BlockTableEntry(entryData, getFormat());
                nodePage[0].getEntries().addItem(entry2);
            }
        }

        // The relative seek returns the stream to the caller's position, as the rejecting branches
        // do.
        reader.getBaseStream().seek(position - reader.getBaseStream().getPosition(), 1);

        return true;
    }

    /**
     Writes a data tree node.
    */
    final BlockReference writeNode(NodeData nodeData)
    {
        BlockReference offset = null;
        int size = 0;
        int padding = 0;
        long checksum = 0L;

        // Node types: 0 raw data, 1 and 2 block lists, 3 subnode leaf, which splits above 307
        // entries, and 4 subnode index. Types 1 to 4 get padding and a trailer below.
        switch (nodeData.getNodeType())
        {
            case 0:
                return writeBytes(((DataBlock)nodeData).getData(), true);

            case 1:
            {
                XBlockNode ldNode = (XBlockNode)nodeData;
                size = ldNode.getPageCount();
                padding = computePadding(size);

                // The allocation is size + padding + 16, so each block ends on a 64-byte boundary:
                // with size 100, padding is 12 and 128 bytes are allocated.
                long allocation = allocator.allocate(size + padding + 16);
                writer.getBaseStream().seek(allocation, 0);
                writer.writeByte(ldNode.getSubtypeCode());
                writer.writeByte(ldNode.getTypeCode());
                writer.writeUInt16(ldNode.getBlockCount());
                writer.writeUInt32(ldNode.getSize2());

                for (BlockId blockId : ldNode.getBlockList())
                {
                    writer.writeUInt64(blockId.getBlockIndex());
                }

                // Reader and writer share one stream, so seeking back size bytes from the writer's
                // end and rereading yields exactly the header and ids just written, which are then
                // checksummed.
                reader.getBaseStream().seek(-size, 1); // Calculate checksum
                checksum = MapiPropertyHelper.computeChecksum(reader.readBytes(size));
                // These blocks take the header's current id counter plus 2, whereas writeBytes
                // uses the counter itself; advancePosition then adds 4, so within one counter
                // value the two kinds differ by 2.
                offset = new BlockReference(header.getRootOffset() + 2L, allocation, header.getPlatformKind());

                break;
            }

            case 2:
            {
                XXBlockNode ldNode2 = (XXBlockNode)nodeData;
                size = ldNode2.getPageCount();
                padding = computePadding(size);
                long nodeSize = allocator.allocate(size + padding + 16);
                writer.getBaseStream().seek(nodeSize, 0);
                writer.writeByte(ldNode2.getLeafType());
                writer.writeByte(ldNode2.getIntermediateType());
                writer.writeUInt16(ldNode2.getBlockCount());
                writer.writeUInt32(ldNode2.getTotalSize());

                for (BlockId blockId : ldNode2.getBlocks())
                {
                    writer.writeUInt64(blockId.getBlockIndex());
                }

                reader.getBaseStream().seek(-size, 1); // Calculate checksum
                checksum = MapiPropertyHelper.computeChecksum(reader.readBytes(size));
                offset = new BlockReference(header.getRootOffset() + 2L, nodeSize, header.getPlatformKind());
                break;
            }

            case 3:
            {
                SubnodeLeafBlock index = (SubnodeLeafBlock)nodeData;

                // Up to 307 entries fit in one leaf block; larger lists take the split path below.
                if (index.getEntries().size() <= 307)
                {
                    size = index.getPageCount();
                    padding = computePadding(size);
                    long nodeSize = allocator.allocate(size + padding + 16);
                    writer.getBaseStream().seek(nodeSize, 0);
                    writer.writeByte(index.getBlockType());
                    writer.writeByte(index.getLevel());
                    writer.writeUInt16(index.getEntries().size());
                    writer.writeInt32(0); // Pad

                    // Add child entry references.
                    for (SubnodeLeafEntry refs : index.getEntries())
                    {
                        // Node keys are masked to 32 bits and written into an 8-byte slot,
                        // followed by the data and subnode ids.
                        writer.writeUInt64(refs.getNodeId().getPacked() & 0xffffffffL);
                        writer.writeUInt64(refs.getDataId().getValue());
                        writer.writeUInt64(refs.getSubnodeId().getValue());
                    }

                    reader.getBaseStream().seek(-size, 1); // Calculate checksum
                    checksum = MapiPropertyHelper.computeChecksum(reader.readBytes(size));
                    offset = new BlockReference(header.getRootOffset() + 2L, nodeSize, header.getPlatformKind());
                    break;
                }

                // Too many entries for one block: split them and write an index block.
                IGenericList<SubnodeIndexEntry> indexes = new List<SubnodeIndexEntry>();
                // Chunks of 307: 700 entries give (700 + 306) / 307 = 3 leaves, holding 307, 307
                // and 86 entries.
                int blockCount = (index.getEntries().size() + 307 - 1) / 307;

                for (int k = 0; k < blockCount; k++)
                {
                    IGenericList<SubnodeLeafEntry> subentries = new List<SubnodeLeafEntry>();
                    int entryCount = k == blockCount - 1 ? index.getEntries().size() - 307 * k : 307;

                    for (int j = k * 307; j < k * 307 + entryCount; j++)
                    {
                        subentries.addItem((SubnodeLeafEntry)index.getEntries().get_Item(j));
                    }

                    BlockReference offset2 = writeNode(new SubnodeLeafBlock(subentries));
                    // Each chunk is written as its own leaf and indexed by the node key of its
                    // first entry.
                    indexes.addItem(new SubnodeIndexEntry(((SubnodeLeafEntry)index.getEntries().get_Item(k * 307)).getNodeId().getPacked(), offset2.getBlockId().getValue(), 0));
                }

                // The index block is written through the type 4 branch, so its trailer and
                // node-tree entry are handled there.
                return writeNode(new SubnodeIndexBlock(indexes));
            }

            case 4:
            {
                // Index entries are 16 bytes: the masked node key and the child block id, with no
                // subnode field.
                SubnodeIndexBlock index0 = (SubnodeIndexBlock)nodeData;
                size = index0.getPageCount();
                padding = computePadding(size);
                long nodeSize = allocator.allocate(size + padding + 16);
                writer.getBaseStream().seek(nodeSize, 0);
                writer.writeByte(index0.getBlockType());
                writer.writeByte(index0.getLevel());
                writer.writeUInt16(index0.getEntries().size());
                writer.writeInt32(0); // Pad
                for (SubnodeIndexEntry indexes : index0.getEntries())
                {
                    writer.writeUInt64(indexes.getNodeId().getPacked() & 0xffffffffL);
                    writer.writeUInt64(indexes.getBlockId().getValue());
                }

                reader.getBaseStream().seek(-size, 1); // Calculate checksum
                checksum = MapiPropertyHelper.computeChecksum(reader.readBytes(size));
                offset = new BlockReference(header.getRootOffset() + 2L, nodeSize, header.getPlatformKind());
                break;
            }

            default:
                break;
        }

        // offset stays null only for an unknown node type, where nothing was allocated and size is
        // 0.
        if (offset != null)
        {
            writer.write(new byte[padding]);
            // The trailer holds the size, a signature from the offset and block id, the checksum
            // and the block id, in that order.
            nodeData.setListener(new BlockTrailer(nodeData.getPageCount(), MapiPropertyHelper.computeSignature(offset.getOffset(), offset.getBlockId()), checksum, offset.getBlockId()));
            writer.writeUInt16(nodeData.getListener().getSize());
            writer.writeUInt16(nodeData.getListener().getSignature());
            // Format 0 writes the CRC before the 8-byte id, format 1 the 4-byte id before the CRC,
            // matching readBlockTrailer.
            if (header.getPlatformKind() == 0)
            {
                writer.writeUInt32(nodeData.getListener().getCrc());
                writeIdLong(nodeData.getListener().getBlockId().getBlockIndex());
            }
            else
            {
                writeIdLong(nodeData.getListener().getBlockId().getBlockIndex());
                writer.writeUInt32(nodeData.getListener().getCrc());
            }
            // Moves the id counter on so the next block receives a new id.
            advancePosition();

            // Only subnode leaf and index blocks are registered in the node tree here, with flags
            // 2; types 1 and 2 get no entry in this method.
            if (nodeData.getNodeType() == 3 || nodeData.getNodeType() == 4)
            {
                insertNodeEntry(new BlockTableEntry(offset, size, 2));
            }
        }
        else
        {
            // For an unknown type size is 0, so this seek and write change nothing.
            writer.seek(-size, 1);
            writer.write(new byte[size]);
        }

        writer.flush();
        return offset;
    }

    /**
     Writes a chunk of binary data.
    */
    final BlockReference writeBytes(byte[] data, boolean writeTrailer)
    {
        BlockId id;
        BlockReference info;
        long position;
        // Total size is data plus padding plus 16: a 100-byte array takes 100 + 12 + 16 = 128
        // bytes.
        int totalSize = data.length + computePadding(data.length) + 16;
        position = allocator.allocate(totalSize);
        // The block is written under the header's current id counter; the returned reference is
        // built from BlockId.create of that same counter and the position.
        writeBytesAt(data, new BlockReference(header.getRootOffset(), position, header.getPlatformKind()), writeTrailer);
        id = BlockId.create(header.getRootOffset(), header.getPlatformKind());
        info = new BlockReference(id.getBlockIndex(), position, header.getPlatformKind());
        // The counter moves only after the write, so the id written in the trailer and the id
        // returned agree.
        advancePosition();
        return info;
    }

    /**
     Writes a block of binary data.
    */
    final void writeBytesAt(byte[] data, BlockReference info, boolean writeTrailer)
    {
        long checksum;
        BlockId id = info.getBlockId();
        long position = info.getOffset();
        // Writes start at the given offset; space there must already come from the allocator.
        writer.getBaseStream().seek(position, 0);

        if (writeTrailer)
        {
            // Encoding is applied only when writeTrailer is true: crypt method 1 substitutes
            // bytes, method 2 encrypts keyed by the low 32 bits of the block index, any other
            // value writes the data as given.
            switch (header.getCryptMethod())
            {
                case 1:
                    MapiPropertyHelper.substituteBytes(data, true);
                    break;
                case 2:
                    MapiPropertyHelper.encryptWithKey(data, id.getBlockIndex() & 0xffffffffL);
                    break;
                default:
                    break;
            }
        }

        // The checksum covers the encoded bytes, the same bytes a reader checks before decoding.
        checksum = MapiPropertyHelper.computeChecksum(data);

        writer.write(data);
        writer.write(new byte[computePadding(Array.boxing(data).getLength())]); // Pad
        // The length field holds the unpadded data length, which later decides the padding a
        // reader skips.
        writer.writeUInt16(Array.boxing(data).getLength());
        writer.writeUInt16(MapiPropertyHelper.computeSignature(position, id));
        // Format 0 writes the checksum before the 8-byte id, format 1 the 4-byte id before the
        // checksum.
        if (header.getPlatformKind() == 0)
        {
            writer.writeUInt32(checksum);
            writeIdLong(id.getBlockIndex());
        }
        else
        {
            writeIdLong(id.getBlockIndex());
            writer.writeUInt32(checksum);
        }
        writer.flush();
    }

    /**
     Replaces the parent reference of the specified entry.
    */
    final void replaceEntryRef(PackedKey id, PackedKey parent)
    {
        // Keeps the key and both blocks of the existing entry and changes only its parent; the
        // rebuilt entry passes format 0 rather than getFormat().
        BlockEntry blockEntry;

        // get old entry
        blockEntry = findBlockEntry(id);

        // update
        insertBlockEntry(new BlockEntry(blockEntry.getId(), blockEntry.getStartOffset(), blockEntry.getEndOffset().getBlockIndex(), parent, 0));
    }

    /**
     * Exchanges the start and end blocks of two entries while each key keeps its own parent; both
     * lookups happen before either write, so the second entry is built from the old values.
     */
    final void swapEntries(PackedKey id1, PackedKey id2)
    {
        BlockEntry blockEntry1;
        BlockEntry blockEntry2;

        // get old entry
        blockEntry1 = findBlockEntry(id1);
        blockEntry2 = findBlockEntry(id2);

        // update entries
        BlockEntry entry1 = new BlockEntry(id1, blockEntry2.getStartOffset(), blockEntry2.getEndOffset().getBlockIndex(), blockEntry1.getTailId(), getFormat());
        BlockEntry entry2 = new BlockEntry(id2, blockEntry1.getStartOffset(), blockEntry1.getEndOffset().getBlockIndex(), blockEntry2.getTailId(), getFormat());

        insertBlockEntry(entry1);
        insertBlockEntry(entry2);
    }

    final void copyNodeEntry(PackedKey newEntry, PackedKey sourceEntry)
    {
        BlockEntry blockEntry2;
        BlockEntry blockEntry1;
        BlockTableEntry nodeEntry;

        // get old entry
        blockEntry1 = findBlockEntry(newEntry);
        blockEntry2 = findBlockEntry(sourceEntry);

        // newEntry takes the source's data node and end block but keeps its own parent; the data
        // node gains a reference, so rewriteNode on one copy only decrements the count.
        nodeEntry = findNode(blockEntry2.getStartOffset());
        insertBlockEntry(new BlockEntry(newEntry, nodeEntry.getPosition2().getBlockId(), blockEntry2.getEndOffset().getBlockIndex(), blockEntry1.getTailId(), getFormat()));

        // The node entry is now shared, so its reference count grows.
        incrementRefCount(nodeEntry);
    }

    /**
     * Bumps the counter for nodeType and adds an entry under the new key that shares the parent's
     * data node.
     */
    final void addNode(short nodeType, long dataOffset, long subnodeOffset, long parent)
    {
        incrementCounter(nodeType);
        addNodeEntry(parent, newRef(nodeType).getPacked(), dataOffset, subnodeOffset);
    }

    final void addNodeEntry(long parent, long id, long dataOffset, long subnodeOffset)
    {
        BlockTableEntry dataEntry;
        BlockEntry blockEntry;

        // The parent key must exist in the type 129 tree, or blockEntry is null and the next line
        // throws.
        blockEntry = findBlockEntry(new PackedKey(parent));
        dataEntry = findNode(blockEntry.getStartOffset());

        // Add entries.
        insertBlockEntries(new BlockEntry(id, dataEntry.getPosition2().getBlockId().getBlockIndex(), subnodeOffset, dataOffset, header.getPlatformKind()));

        // The node entry is now shared, so its reference count grows.
        incrementRefCount(dataEntry);
    }

    final PackedKey addEntry(BlockId data, short nodeType, PackedKey ref, long parent)
    {
        PackedKey packedKey;

        // The counter is bumped before newRef, so the returned key is the one just inserted.
        incrementCounter(nodeType);
        packedKey = newRef(nodeType);

        // Added by bulk insertion, so an existing entry with the same key is not replaced.
        insertBlockEntries(new BlockEntry(packedKey, data, parent, ref, header.getPlatformKind()));

        return packedKey;
    }

    final void updateEntry(PackedKey entryRef, BlockId oldDataOffset, BlockId newDataOffset)
    {
        BlockTableEntry oldEntry;
        BlockTableEntry entry;
        BlockEntry blockEntry;

        // Three lookups: the node at oldDataOffset, the key's entry, and the node that entry
        // currently names as its start block.
        oldEntry = findNode(oldDataOffset);
        blockEntry = findBlockEntry(entryRef);
        entry = findNode(blockEntry.getStartOffset());
        // The start block becomes the one named by oldDataOffset's node entry, the end block
        // becomes newDataOffset.
        blockEntry.setStartOffset(oldEntry.getPosition2().getBlockId());
        blockEntry.setEndOffset(newDataOffset);
        insertBlockEntry(blockEntry);
        // The previously named node is released through rewriteNode: counted down when shared,
        // otherwise removed, given back to the allocator and zeroed.
        rewriteNode(entry, entry.getCount(), computePadding(entry.getCount() & 0xFFFF));
    }

    final void addEntryWithRef(PackedKey id, BlockId data, BlockId dataSubnode, PackedKey ref)
    {
        if (ref == null)
        {
            ref = new PackedKey(0L); // topmost entries do not have a parent reference
        }

        // A null data id becomes block id 0 instead of being rejected.
        insertBlockEntries(new BlockEntry(id, data.isNull() ? BlockId.create(0L, getFormat()) : data, dataSubnode.getBlockIndex(), ref, getFormat()));
    }

    final void removeEntry(PackedKey id)
    {
        BlockEntry entry;

        // Loads the entry's start and end blocks and calls write on each through freeNodes, then
        // removes the key from the type 129 tree.
        entry = findBlockEntry(id);
        freeNodes(entry.getStartOffset(), entry.getEndOffset());
        removeNodeEntry(id.getPacked());
    }

    final void removeRef(SubnodeLeafEntry reference)
    {
        // Same treatment as removeEntry for the two blocks a subnode entry names; no tree entry is
        // removed here.
        freeNodes(reference.getDataId(), reference.getSubnodeId());
    }

    final void updateNodeEntry(PackedKey entryRef, BlockTableEntry newDataEntry)
    {
        BlockEntry blockEntry;
        BlockTableEntry oldDataEntry;

        // The old data node is found before the entry is repointed, so replaceNode can still
        // release it.
        blockEntry = findBlockEntry(entryRef);
        oldDataEntry = findNode(blockEntry.getStartOffset());
        blockEntry.setStartOffset(newDataEntry.getPosition2().getBlockId());
        insertBlockEntry(blockEntry);
        // The old node is released and the new one registered with a single reference.
        replaceNode(oldDataEntry, newDataEntry);
    }

    final void insertNodeForEntry(PackedKey id, BlockTableEntry nodeEntry)
    {
        BlockEntry blockEntry;

        // The key is repointed first, then the new node entry is added to the type 128 tree.
        blockEntry = findBlockEntry(id);
        blockEntry.setStartOffset(nodeEntry.getPosition2().getBlockId());
        insertBlockEntry(blockEntry);
        insertNodeEntry(nodeEntry);
    }

    /**
     * Releases the old node first, then resets the new entry's flags to 2, a single reference,
     * before inserting it into the type 128 tree.
     */
    final void replaceNode(BlockTableEntry oldNodeEntry, BlockTableEntry newNodeEntry)
    {
        // mark for removal
        rewriteNode(oldNodeEntry, oldNodeEntry.getCount(), computePadding(oldNodeEntry.getCount() & 0xFFFF));

        // insert the new entry
        newNodeEntry.setFlags(2);
        insertNodeEntry(newNodeEntry);
    }

    final void insertBlockEntry(BlockEntry entry)
    {
        // replaceEntry rewrites every page on the path; flushPending then returns the replaced
        // pages to the allocator and stores the new root in the header.
        blockTree.replaceEntry(entry);
        blockTree.flushPending();
    }

    final void insertNodeEntry(BlockTableEntry entry)
    {
        // A one-element bulk insert, followed by the same flush as insertBlockEntry.
        IGenericList<BTreeEntry> list = new List<BTreeEntry>();
        list.addItem(entry);
        nodeTree.bulkInsert(list);
        nodeTree.flushPending();
    }

    final void insertNodeEntries(IGenericList<BlockTableEntry> entries)
    {
        // Copies into a BTreeEntry list because bulkInsert takes the base type.
        IGenericList<BTreeEntry> bList = new List<BTreeEntry>();
        for (BlockTableEntry entry : entries)
        {
            bList.addItem(entry);
        }
        nodeTree.bulkInsert(bList);
        nodeTree.flushPending();
    }

    final void updateChildRef(IGenericList<SubnodeLeafEntry> newRefs, BlockId parent, PackedKey parentRef, PackedKey childRef)
    {
        BlockTableEntry containingNode;
        SubnodeTree dataNode;
        SubnodeLeafEntry reference;

        // The parent's end block names the subnode tree that holds childRef's entry.
        containingNode = findNode(findBlockEntry(parentRef).getEndOffset());

        dataNode = (SubnodeTree)loadNode(containingNode);
        reference = dataNode.readNode(childRef, this);
        // The child keeps its key and subnode block while its data block becomes parent; fillNode
        // writes the change together with newRefs.
        dataNode.fillNode(parentRef, containingNode, new SubnodeLeafEntry(reference.getNodeId().getPacked(), parent.getValue(), reference.getSubnodeId().getValue(), getFormat()), newRefs, this);
    }

    /**
     Gets the PST header.
    */
    final PstHeader getHeader()
    {
        return header;
    }

    /**
     Writes the header.
    */
    final void writeHeader()
    {
        long checksum;

        // With a header, writes the revision, root offset, the four crypt-info values, the
        // allocation counter, both tree roots and the node counters, each at a position the header
        // supplies.
        if (header != null)
        {
            // Reader and writer share the stream, so seeking through the reader also positions the
            // writer at 40.
            reader.getBaseStream().seek(40L, 0);
            writer.writeUInt32(header.getBodyOffset());
            // writeIdLong picks 8 or 4 bytes from the platform, matching how readHeader reads the
            // field.
            writer.seek(header.getRootOffsetPosition(), 0);
            writeIdLong(header.getRootOffset());

            writer.getBaseStream().seek(header.getNodeSlotOffset(), 0);
            writer.writeUInt64(header.getCryptInfo().getPosition());

            writer.getBaseStream().seek(header.getPageOffset(), 0);
            writer.writeUInt64(header.getCryptInfo().getSize());

            writer.getBaseStream().seek(header.getFreeMapOffset(), 0);
            writer.writeUInt64(header.getCryptInfo().getOffset());

            writer.getBaseStream().seek(header.getBlockSlotOffset(), 0);
            writer.writeUInt64(header.getCryptInfo().getLength());

            writer.seek(header.getAllocOffsetPosition(), 0);
            writeIdLong(header.getAllocOffset());

            writer.seek(header.getKeyPosition(), 0);
            writeRef(header.getCryptInfo().getKey());

            writer.seek(header.getValuePosition(), 0);
            writeRef(header.getCryptInfo().getValue());

            // node ID counters
            Iterator iterator = com.aspose.email.system.Enum.getValues(TypeConverter.typeOf(NidType.class)).iterator();
            // Each NidType value serves as an index into the 32 counters, stored 4 bytes apart
            // from getCountOffset.
            while (iterator.hasNext())
            {
                long b = (Long)iterator.next();
                writer.seek(header.getCountOffset() + 4 * (int)b, 0);
                writer.writeUInt32(header.getNodeIds()[(int)b]);
            }
        }

        // flush allocator
        flushAllocator();

        // calculate CRC on first section
        reader.getBaseStream().seek(8L, 0);

        // The first CRC covers 471 bytes from offset 8, bytes 8 to 478.
        checksum = MapiPropertyHelper.computeChecksum(reader.readBytes(471));

        // update page CRC
        writer.seek(4, 0);
        // The CRC at 4 must be written before the second sum is taken, because that range includes
        // it.
        writer.writeUInt32(checksum);

        writer.flush();

        // calculate CRC on second section
        reader.getBaseStream().seek(8L, 0);

        // 516 bytes from offset 8 end just before 524, where this second CRC is stored.
        checksum = MapiPropertyHelper.computeChecksum(reader.readBytes(516));

        // update page CRC
        writer.seek(524, 0);
        // The second CRC sits right after the range it covers.
        writer.writeUInt32(checksum);

        writer.flush();
    }

    /**
     Increments the header revision.
    */
    final void incrementRevision()
    {
        if (header != null)
        {
            // Bumps the revision field that writeHeader stores at offset 40; without a header it
            // does nothing.
            header.setBodyOffset(header.getBodyOffset() + 1L);
        }
    }

    /**
     Increments the counter for the specified node.
    */
    final void incrementCounter(short nodeType)
    {
        // No check is made on nodeType beyond the 32-element array bounds.
        header.getNodeIds()[nodeType] += 1L;
    }

    @Override
    public final void dispose()
    {
        // closeStreams(true) first copies the stream into output when one is set, then closes the
        // reader and writer unless they are to stay open.
        closeStreams(true);

        GC.suppressFinalize(this);
    }

    /**
     Copies the PST to another stream.
    */
    final void copyTo(Stream target)
    {
        Checks.requireNonNull(target, ResourceStringDecoder.decode(new byte[]{}));
        // Copies from the start of the stream, whatever the current position was.
        reader.getBaseStream().seek(0L, 0);
        StreamCopier.copy(reader.getBaseStream(), target);
    }

    final void writeSignature()
    {
        // Not supported for platform version 36.
        if (header.getPlatformVersion() == 36)
        {
            throw new NotImplementedException();
        }

        // Writes marker 19795 at offset 8, where readHeader reads the file marker, and updates the
        // header to match.
        writer.seek(8, 0);
        writer.writeUInt16(19795);
        header.setFileMarker(19795);

        // Skips the platform version at 10 and writes client version 19 at 12.
        writer.seek(2, 1);
        writer.writeUInt16(19);
        header.setClientVersion(19);
    }

    /**
     Gets the number of child entries for the specified node.
    */
    final int getChildCount(BlockId id)
    {
        // The cast expects a DataTree; computeSize gives its child count.
        return ((DataTree)loadNode(id)).computeSize(this);
    }

    /**
     Gets the next free reference for a reference type.
    */
    final PackedKey newRef(short nodeType)
    {
        // Reads the counter without advancing it; callers run incrementCounter first so each key
        // is new.
        return new PackedKey(nodeType, header.getNodeIds()[nodeType]);
    }

    final void flushBlock(BlockId offset)
    {
        NodeData node;
        // Loads the node and calls its write method with this NDB.
        node = loadNode(offset);
        node.write(this);
    }

    final void freeNode(BlockId offset)
    {
        BlockTableEntry entry;
        NodeData node;

        entry = findNode(offset);
        // An unknown offset is ignored; otherwise the node's trailer size and padding decide how
        // much space is released.
        if (entry != null)
        {
            node = loadNode(entry);
            rewriteNode(entry, node.getListener().getSize(), node.getPadding());
        }
    }

    final boolean rewriteNode(BlockTableEntry info, int entrySize, int padding)
    {
        // Flags above 2 mean several entries share the node, so one reference is dropped and false
        // is returned without touching its bytes.
        if ((info.getFlags() & 0xFFFF) > 2)
        {
            // The node is shared: only drop one reference.
            decrementRefCount(info);
            return false;
        }

        // remove descriptor for this node
        removeBlockEntry(info.getPosition2().getBlockId().getBlockIndex());

        // de-allocate node
        allocator.commitAllocation((entrySize & 0xFFFF) + padding + 16, info.getPosition2().getOffset());
        // The node's entry leaves the type 128 tree and its space returns to the allocator; the
        // zeros written here stop old readers finding it. A count of 100 with padding 12 releases
        // 128 bytes.
        writer.getBaseStream().seek(info.getPosition2().getOffset(), 0);

        // Prevent reading of the old node.
        ByteUtils.writeZeros(writer.getBaseStream(), (entrySize & 0xFFFF) + padding + 16);
        // True means the node's space was actually released.
        return true;
    }

    /**
     Flushes the allocator.
    */
    private void flushAllocator()
    {
        if (allocator != null)
        {
            allocator.flushCurrentPage();
        }
    }

    /**
     Gets the padding that rounds the size plus the 16 byte trailer up to a multiple of 64.
    */
    private static int computePadding(int size)
    {
        // Rounds size + 16 up to a multiple of 64 and subtracts: computePadding(100) gives 128 -
        // 116 = 12, computePadding(48) gives 0 because 64 is already aligned.
        return Decimal.toInt(Decimal.multiply(IntegerHelper.ceiling(Decimal.divide(Decimal.fromInt(size
                + 16), new Decimal("64")).toDouble()), Decimal.fromInt(64))) - (size + 16);
    }

    private void closeStreams(boolean forward)
    {
        if (forward)
        {
            // When output is set, the writer is flushed and the entire base stream copied into
            // output before anything is closed.
            if (writer != null && output != null)
            {
                writer.flush();
                DeferredWriter.copy(writer.getBaseStream(), output);
            }
            if (reader != null && !isStreamLeftOpen())
            {
                reader.close();
            }

            if (writer != null && !isStreamLeftOpen())
            {
                writer.close();
            }
        }

        // Cleared in every case, so later calls fail instead of using a closed stream.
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

    private void initialize(Stream stream, boolean leaveStreamOpen)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (!stream.canRead())
        {
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // An existing reader or writer is kept, so repeated calls do not wrap the stream twice.
        if (getReader() == null)
        {
            reader = new BinaryReader(stream);
        }

        if (stream.canWrite() && getWriter() == null)
        {
            writer = new BinaryWriter(stream);
        }

        // Header problems collected in lenient mode are combined into one report when a callback
        // exists.
        header = readHeader();
        if (header.getWarnings() != null && header.getWarnings().size() > 0 && getTraversalErrors() != null)
        {
            traversalErrors.report(buildFailureException(header.getWarnings()));
        }
        try
        {
            // The type 128 tree root is taken from the crypt info's value reference. With a
            // callback, a failure is reported and initialize returns, leaving blockTree and the
            // allocator null.
            nodeTree = new BTree(this, header.getCryptInfo().getValue());
        }
        catch (RuntimeException ex)
        {
            if (getTraversalErrors() != null)
            {
                getTraversalErrors().report(buildException(2, ex));
                // Returning here skips the type 129 tree and the allocator, so those fields stay
                // null.
                return;
            }
            else
            {
                throw ex;
            }
        }
        try
        {
            blockTree = new BTree(this, header.getCryptInfo().getKey());
        }
        catch (RuntimeException ex)
        {
            if (getTraversalErrors() != null)
            {
                getTraversalErrors().report(buildException(2, ex));
                return;
            }
            else
            {
                throw ex;
            }
        }

        // The allocator is created last, after both roots are loaded.
        if (stream.canWrite())
        {
            this.allocator = new PageAllocator(this);
        }
    }

    private TraversalAsposeException buildFailureException(List<String> warnings)
    {
        String message = StringHelper.EMPTY;
        // Joins the header's warnings with " ,": warnings "a" and "b" give "a ,b". The loop reads
        // header.getWarnings() rather than the parameter.
        for (int i = 0; i < header.getWarnings().size(); i++)
        {
            message = i == 0 ? (String)header.getWarnings().get_Item(i) : StringHelper.concat(new String[] { message, " ,", (String)header.getWarnings().get_Item(i) });
        }
        // The failure kind uses code 3; buildException uses 2 with a caller-given message number.
        TraversalFailureKind kind = new TraversalFailureKind(0, 3, 0);
        String text = StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[]{}), message, "." });
        return new TraversalAsposeException(text, kind);
    }

    private TraversalAsposeException buildException(int messageNum, Exception ex)
    {
        // The cause is attached so the callback receives the underlying exception.
        TraversalFailureKind kind = new TraversalFailureKind(0, 2, messageNum);
        String text = ResourceStringDecoder.decode(new byte[]{});
        return new TraversalAsposeException(text, kind, ex);
    }

    private void writeInitialPages(int platform)
    {
        // The initial page is 512 bytes on both platforms: 119 four-byte words for format 0, 120
        // for format 1, sized so the 8-byte or 4-byte trailing offset ends it at 17408.
        writer.writeByte((byte)0);
        writer.writeByte((byte)1);
        writer.writeUInt16(0);
        writer.writeInt32(1);

        // Only the first word is non-zero.
        int count = platform == 0 ? 119 : 120;
        for (int i = 0; i < count; i++)
        {
            if (i == 0)
            {
                writer.writeUInt32(4160749568L);
            }
            else
            {
                writer.writeInt32(0);
            }
        }

        writer.write(new byte[12]);
        writer.writeByte((byte)0x86);
        writer.writeByte((byte)0x86);
        writer.writeUInt16(0);
        writer.writeInt32(0);

        // The page ends with its own offset 16896, in the width of the platform.
        if (platform == 0)
        {
            writer.writeUInt64(16896L);
        }
        else
        {
            writer.writeUInt32(16896L);
        }
    }

    private void writePageHeader(int type, int platform)
    {
        // The page's own offset is captured before writing, since it goes into the trailer.
        long pos = writer.getBaseStream().getPosition();
        byte[] data = new byte[496];
        // Type 132 pages start with two 0xFF bytes, type 131 pages are all 0xFF; other types stay
        // zero.
        if (type == 132)
        {
            data[0] = (byte)0xFF;
            data[1] = (byte)0xFF;
            if (header != null)
            {
                // With a header present, the free-space counter drops by 512 for each such page.
                header.getCryptInfo().setPosition(header.getCryptInfo().getPosition() - 512L);
            }
        }
        if (type == 131)
        {
            for (int i = 0; i < data.length; i++)
            {
                data[i] = (byte)0xFF;
            }
            if (header != null)
            {
                header.getCryptInfo().setPosition(header.getCryptInfo().getPosition() - 512L);
            }
        }

        // Format 1 prefixes four zero bytes, making 500 data bytes so the page stays 512 long with
        // its 4-byte offset.
        if (platform == 1)
        {
            data = MapiPropertyHelper.concatBytes(new byte[4], data);
        }

        // write data
        long checksum = MapiPropertyHelper.computeChecksum(data);

        writer.write(data);
        writer.writeByte((byte)type);
        writer.writeByte((byte)type);
        writer.writeUInt16(0);
        writer.writeUInt32(checksum);

        // The trailer ends with the page's own offset in 8 or 4 bytes.
        if (platform == 0)
        {
            writer.writeUInt64(pos);
        }
        else
        {
            writer.writeUInt32(pos);
        }
    }

    private void writeHeaderFields(int platform)
    {
        // Platform 0 writes 64-bit values, platform 1 32-bit ones; 271360 is the initial file size
        // and 17408 the first allocation page.
        writer.writeInt32(0);

        if (platform == 0)
        {
            writer.writeUInt64(271360L);
            writer.writeUInt64(17408L);
            writer.writeUInt64(252928L);
            writer.writeUInt64(0L);
            writer.writeDouble(Decimal.fromInt(0).toDouble());
            writer.writeDouble(Decimal.fromInt(0).toDouble());
        }
        else
        {
            writer.writeUInt32(271360L);
            writer.writeUInt32(17408L);
            writer.writeUInt32(241536L);
            writer.writeUInt32(0L);
            writer.writeUInt64(0L);
            writer.writeUInt64(0L);
        }

        // Two status bytes and a zero word close the section.
        writer.writeByte((byte)2);
        writer.writeByte((byte)0);
        writer.writeUInt16(0);
    }

    private void writeFileHeader(int platform)
    {
        // header offsets
        if (writer.getBaseStream().getPosition() != 0L)
        {
            // The header is always written from offset 0.
            writer.seek(0, 0);
        }

        // Fixed header start: magic word, zero CRC placeholder, file marker 19795, then platform
        // version 23 for format 0 or 15 for format 1.
        writer.writeInt32(0x4E444221);
        writer.writeInt32(0);
        writer.writeUInt16(19795);
        writer.writeUInt16(platform == 0 ? 23 : 15);
        writer.writeUInt16(19);
        writer.writeByte((byte)1);
        writer.writeByte((byte)1);
        writer.writeUInt64(0L);

        // Format 0 writes two 64-bit values, format 1 two 32-bit ones.
        if (platform == 0)
        {
            writer.writeUInt64(4294967300L);
            writer.writeUInt64(2L);
        }
        else
        {
            writer.writeUInt32(4L);
            writer.writeUInt32(2L);
        }

        writer.writeInt32(0);

        // initial node ID counters
        for (int i = 0; i < 32; i++)
        {
            // Initial counters: index 3 is 0x4000, index 4 is 0x10000, index 8 is 0x8000, each
            // other index 0x400.
            switch (i)
            {
                case 3:
                    writer.writeInt32(0x4000);
                    break;
                case 4:
                    writer.writeInt32(0x10000);
                    break;
                case 8:
                    writer.writeInt32(0x8000);
                    break;
                default:
                    writer.writeInt32(0x400);
                    break;
            }
        }

        if (platform == 0)
        {
            writer.writeInt64(0L);
        }

        writeHeaderFields(platform);

        if (platform == 0)
        {
            writer.writeInt32(0);
        }

        // 64 words of all ones follow the crypt-info section.
        for (int i = 0; i < 64; i++)
        {
            writer.writeUInt32(4294967295L);
        }

        // Two header bytes and a zero word before the platform-specific values.
        writer.writeByte((byte)0x80);
        writer.writeByte((byte)1);
        writer.writeUInt16(0);
        if (platform == 0)
        {
            writer.writeUInt64(4L);
            writer.writeInt32(0);
        }
        else
        {
            writer.writeInt64(0L);
            writer.writeInt32(0);
        }

        // Nine zero words complete the header.
        for (int i = 0; i < 9; i++)
        {
            writer.writeInt32(0);
        }
    }

    private PstHeader readHeader()
    {
        // Strict when no traversal callback is set: validation problems then throw instead of
        // becoming warnings.
        PstHeader result = new PstHeader(traversalErrors == null);
        result.setMagic(reader.readUInt32());
        result.setHeaderCrc(reader.readUInt32());
        result.setFileMarker(reader.readUInt16());
        result.setPlatformVersion(reader.readUInt16());
        result.setClientVersion(reader.readUInt16());
        result.setPlatformCreate(reader.readByte());
        result.setPlatformAccess(reader.readByte());

        // Skip reserved data
        reader.readUInt32();
        reader.readUInt32();

        // Fields differ by format: format 0 reads the file size here, format 1 the root offset.
        if (result.getPlatformKind() == 0)
        {
            result.setFileSize(reader.readUInt64());
        }
        else
        {
            result.setRootOffset(reader.readUInt32());
        }

        // 8-byte or 4-byte values; the mask keeps 4-byte values unsigned.
        result.setAllocOffset(result.getPlatformKind() == 0 ? reader.readUInt64() : reader.readUInt32() & 0xFFFFFFFFL);
        result.setBodyOffset(reader.readUInt32());

        // All 32 node counters are read as unsigned 32-bit values.
        result.setNodeIds(new long[32]);

        for (int i = 0; i < 32; i++)
        {
            result.getNodeIds()[i] = reader.readUInt32();
        }

        // In format 0 the root offset and root block offset come after the crypt fields; format 1
        // reads the root offset earlier and skips these bytes.
        if (result.getPlatformKind() == 0)
        {
            reader.readUInt64();
            result.setCryptInfo(readRootSection(result.getPlatformKind()));

            result.setBodyLength(reader.readUInt32());
            reader.readBytes(128);
            reader.readBytes(128);
            result.setEncryptionType(reader.readByte());
            result.setCryptMethod(reader.readByte() & 0xFF);

            reader.readUInt16();

            // The 64-bit root offset read here is the counter writeBytes and writeNode use for new
            // block ids.
            result.setRootOffset(reader.readUInt64());
            result.setRootBlockOffset(reader.readUInt32());

            reader.readBytes(3);
            reader.readByte();

            reader.readBytes(32);
        }
        else
        {
            result.setCryptInfo(readRootSection(result.getPlatformKind()));

            reader.readBytes(128);
            reader.readBytes(128);
            result.setEncryptionType(reader.readByte());
            result.setCryptMethod(reader.readByte() & 0xFF);

            reader.readUInt16();
            reader.readUInt16();

            reader.readBytes(8);
            reader.readUInt32();
            reader.readBytes(3);
            reader.readByte();

            reader.readBytes(32);
        }

        // Validate the header
        long pos = reader.getBaseStream().getPosition();
        // validateHeader may move the stream, so the position is restored afterwards.
        if (!result.validateHeader(reader))
        {
            if (traversalErrors == null)
            {
                throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
            }
            if (result.getWarnings() != null)
            {
                result.getWarnings().add(ResourceStringDecoder.decode(new byte[]{}));
            }
        }
        // Restoring the position lets later reads continue right after the header fields.
        reader.getBaseStream().seek(pos, 0);

        // A file size of 0 throws in strict mode and becomes a warning otherwise.
        if (result.getCryptInfo().getSize() == 0L)
        {
            if (traversalErrors == null)
            {
                throw new FileCorruptedException(ResourceStringDecoder.decode(new byte[]{}));
            }
            if (result.getWarnings() != null)
            {
                result.getWarnings().add(ResourceStringDecoder.decode(new byte[]{}));
            }
        }

        return result;
    }

    private RecordInfo readRootSection(int platform)
    {
        RecordInfo result = new RecordInfo();

        // A leading word is skipped; widths are 8 bytes for platform 0 and 4 bytes for platform 1.
        reader.readUInt32();

        result.setSize(platform == 0 ? reader.readUInt64() : reader.readUInt32() & 0xFFFFFFFFL);
        result.setOffset(platform == 0 ? reader.readUInt64() : reader.readUInt32() & 0xFFFFFFFFL);
        // The position of the next field is recorded so writers can locate it later.
        result.setLastId(reader.getBaseStream().getPosition());
        result.setPosition(platform == 0 ? reader.readUInt64() : reader.readUInt32() & 0xFFFFFFFFL);
        result.setLength(platform == 0 ? reader.readUInt64() : reader.readUInt32() & 0xFFFFFFFFL);
        // Key and value references are an id and an offset each; initialize opens the type 129
        // tree from the key and the type 128 tree from the value.
        long kid = platform == 0 ? reader.readUInt64() : reader.readUInt32() & 0xFFFFFFFFL;
        long kp = platform == 0 ? reader.readInt64() : reader.readInt32();

        result.setKey(new BlockReference(kid, kp, platform));

        long vid = platform == 0 ? reader.readUInt64() : reader.readUInt32() & 0xFFFFFFFFL;
        long vp = platform == 0 ? reader.readInt64() : reader.readInt32();

        result.setValue(new BlockReference(vid, vp, platform));

        // The flags byte's position is recorded as well; the allocator refuses to allocate when
        // these flags are 0.
        result.setParentId(reader.getBaseStream().getPosition());
        result.setFlags(reader.readByte() & 0xFF);
        reader.readByte();
        reader.readUInt16();

        return result;
    }

    private MapiProperty readPageTrailer()
    {
        MapiProperty listener;

        listener = new MapiProperty();

        // The type byte appears twice; the second copy is skipped.
        listener.setFlags(reader.readByte() & 0xFF);
        reader.readByte();
        listener.setCount(reader.readUInt16());

        // Format 0 stores the checksum before the 8-byte owner, format 1 the 4-byte owner before
        // the checksum, as writePage and writeAllocationPage write them.
        if (header.getPlatformKind() == 0)
        {
            listener.setTimestamp(reader.readUInt32());
            listener.setOwner(new BlockId(reader.readUInt64()));
        }
        else
        {
            listener.setOwner(new BlockId(reader.readUInt32()));
            listener.setTimestamp(reader.readUInt32());
        }

        return listener;
    }

    private BlockTrailer readBlockTrailer()
    {
        int length;
        int signature;
        long crc;
        BlockId id;

        length = reader.readUInt16();
        signature = reader.readUInt16();

        // Field order by format matches what writeBytesAt and writeNode write.
        if (header.getPlatformKind() == 0)
        {
            crc = reader.readUInt32();
            id = new BlockId(reader.readUInt64());
        }
        else
        {
            id = new BlockId(reader.readUInt32());
            crc = reader.readUInt32();
        }

        return new BlockTrailer(length, signature, crc, id);
    }

    private DataBlock loadNodeData(BlockTableEntry blockEntry)
    {
        // A cached block is returned as a copy, so callers cannot change the cached instance.
        NodeData cached = nodeCache.get(blockEntry.getPosition2().getBlockId().getValue());
        if (cached != null) return ((DataBlock)cached).copy();

        byte[] data = reader.readBytes(blockEntry.getCount() & 0xFFFF);
        // Decoding mirrors writeBytesAt: method 1 reverses the substitution, method 2 applies the
        // keyed step with the low 32 bits of the block index.
        if (header.getCryptMethod() == 1)
        {
            MapiPropertyHelper.substituteBytes(data, false);
        }
        else if (header.getCryptMethod() == 2)
        {
            MapiPropertyHelper.encryptWithKey(data, blockEntry.getPosition2().getBlockId().getBlockIndex() & 0xffffffffL);
        }

        // Padding rounds count plus a 16-byte (format 0) or 12-byte (format 1) trailer up to 64: a
        // count of 100 in format 0 gives 12 padding bytes.
        int htpTrailerSize = getFormat() == 0 ? 16 : 12;
        int padding = ((blockEntry.getCount() & 0xFFFF) + htpTrailerSize) % 64 != 0
            ? (((blockEntry.getCount() & 0xFFFF) + htpTrailerSize) / 64 + 1) * 64 - ((blockEntry.getCount() & 0xFFFF) + htpTrailerSize) : 0;

        // The padding bytes are skipped so the trailer read starts at the right place.
        reader.readBytes(padding);
        BlockTrailer listener = readBlockTrailer();
        DataBlock xnbt = new DataBlock(data, padding, listener);
        // A separate copy goes into the cache, so changes to the returned block do not reach it.
        nodeCache.put(Long.valueOf(blockEntry.getPosition2().getBlockId().getValue()), xnbt.copy());
        return xnbt;
    }

    private byte[] decompressBytes(byte[] data, int entireSize)
    {
        MemoryStream fileStream = new MemoryStream(data);
        byte[] result;
        try
        {
            // One read fills a buffer of the expected uncompressed size; bytes that read does not
            // supply stay zero.
            DeflateStream stream = new DeflateStream(fileStream, 1, true);
            try
            {
                byte[] buffer = new byte[entireSize];
                // The streams are disposed in finally blocks even when decompression throws.
                stream.read(buffer, 0, buffer.length);
                result = buffer;
            }
            finally
            {
                if (stream != null)
                {
                    stream.dispose();
                }
            }
        }
        finally
        {
            if (fileStream != null)
            {
                fileStream.dispose();
            }
        }
        return result;
    }

    private NodeData loadNodeByRef(PackedKey ref)
    {
        // An unknown key makes findBlockEntry return null, and this throws a NullPointerException.
        return loadNode(findBlockEntry(ref).getStartOffset());
    }

    private XBlockNode parseLeafListNode(BlockTableEntry entry, byte[] data)
    {
        // A cached node is returned as the same instance, unlike loadNodeData which returns
        // copies.
        NodeData itemAddress = nodeCache.get(entry.getPosition2().getBlockId().getValue());
        if (itemAddress != null) return (XBlockNode)itemAddress;

        XBlockNode node = new XBlockNode();
        // Bytes 2 to 3 hold the block count and 4 to 7 the total size; ids start at byte 8.
        node.setBlockCount(BitConverter.toUInt16(data, 2));
        node.setSize(BitConverter.toUInt32(data, 4));

        int idSize = header.getPlatformKind() == 0 ? 8 : 4;
        // The count is capped by the data length: 20 bytes with 8-byte ids allow (20 - 8) / 8 = 1
        // id even when the count says 5.
        BlockId[] blockList = new BlockId[Math.min(node.getBlockCount(), Math.max(0, (data.length - 8) / idSize))];

        if (header.getPlatformKind() == 0)
        {
            for (int i = 0; i < blockList.length; i++)
            {
                blockList[i] = new BlockId(BitConverter.toUInt64(data, 8 + i * 8));
            }
        }
        else if (header.getPlatformKind() == 1)
        {
            for (int i = 0; i < blockList.length; i++)
            {
                blockList[i] = new BlockId(BitConverter.toUInt32(data, 8 + i * 4));
            }
        }

        node.getBlockList().addRange(Array.toGenericList(blockList));

        // The reader sits just after the node data, so skipping the padding leaves it at the
        // trailer.
        node.setPadding(computeNodePadding(entry));
        reader.readBytes(node.getPadding());
        node.setListener(readBlockTrailer());
        nodeCache.put(Long.valueOf(entry.getPosition2().getBlockId().getValue()), node);
        return node;
    }

    private XXBlockNode parseLeafListNodeEx(BlockTableEntry entry, byte[] data)
    {
        // Same layout and caching as parseLeafListNode, for the second list level.
        NodeData itemAddress = nodeCache.get(entry.getPosition2().getBlockId().getValue());
        if (itemAddress != null) return (XXBlockNode)itemAddress;

        XXBlockNode node = new XXBlockNode();
        node.setBlockCount(BitConverter.toUInt16(data, 2));
        node.setTotalSize(BitConverter.toUInt32(data, 4));

        int idSize = header.getPlatformKind() == 0 ? 8 : 4;
        BlockId[] blockList = new BlockId[Math.min(node.getBlockCount(), Math.max(0, (data.length - 8) / idSize))];

        if (header.getPlatformKind() == 0)
        {
            for (int i = 0; i < blockList.length; i++)
            {
                blockList[i] = new BlockId(BitConverter.toUInt64(data, 8 + i * 8));
            }
        }
        else if (header.getPlatformKind() == 1)
        {
            for (int i = 0; i < blockList.length; i++)
            {
                blockList[i] = new BlockId(BitConverter.toUInt32(data, 8 + i * 4));
            }
        }

        node.getBlocks().addRange(Array.toGenericList(blockList));

        node.setPadding(computeNodePadding(entry));
        reader.readBytes(node.getPadding());
        node.setListener(readBlockTrailer());
        nodeCache.put(Long.valueOf(entry.getPosition2().getBlockId().getValue()), node);
        return node;
    }

    private int computeNodePadding(BlockTableEntry entry)
    {
        int padding = 0;
        // Plain entries pad count plus the 16 or 12-byte trailer to 64. Compressed entries pad
        // count + 16 + 8 to 512: a count of 100 gives 512 - 124 = 388, a count of 1000 gives 0.
        CompressedBlockTableEntry blockEntry = (CompressedBlockTableEntry)TypeConverter.asType(entry, CompressedBlockTableEntry.class);

        if (blockEntry == null)
        {
            int htpTrailerSize = getFormat() == 0 ? 0x10 : 12;
            if (((entry.getCount() & 0xFFFF) + htpTrailerSize) % 64 != 0)
            {
                padding = (((entry.getCount() & 0xFFFF) + htpTrailerSize) / 64 + 1) * 64
                    - ((entry.getCount() & 0xFFFF) + htpTrailerSize);
            }
        }
        else
        {
            // The compressed case ignores the format and uses 16 + 8 regardless.
            if (((entry.getCount() & 0xFFFF) + 0x10 + 8) % 512 != 0)
            {
                padding = (((entry.getCount() & 0xFFFF) + 0x10 + 8) / 512 + 1) * 512
                    - ((entry.getCount() & 0xFFFF) + 0x10 + 8);
            }
        }

        return padding;
    }

    private SubnodeLeafBlock parseRefListNode(BlockTableEntry entry, byte[] data)
    {
        NodeData itemAddress = nodeCache.get(entry.getPosition2().getBlockId().getValue());
        if (itemAddress != null) return (SubnodeLeafBlock)itemAddress;

        SubnodeLeafBlock node = new SubnodeLeafBlock();
        node.setEntryCount(BitConverter.toUInt16(data, 2));
        if (header.getPlatformKind() == 0)
        {
            // Format 0 entries are 24 bytes from byte 8: a 32-bit key read from an 8-byte slot,
            // then the 64-bit data and subnode ids.
            int count = Math.min(node.getEntryCount(), Math.max(0, (data.length - 8) / 24));
            for (int i = 0; i < count; i++)
            {
                long ref = BitConverter.toUInt32(data, i * 24 + 8);
                long ib = BitConverter.toUInt64(data, i * 24 + 16);
                long sib = BitConverter.toUInt64(data, i * 24 + 24);

                node.addEntry(new SubnodeLeafEntry(ref, ib, sib, 0));
            }
        }
        else if (header.getPlatformKind() == 1)
        {
            // Format 1 entries are 12 bytes from byte 4: three 32-bit values.
            int count = Math.min(node.getEntryCount(), Math.max(0, (data.length - 4) / 12));
            for (int i = 0; i < count; i++)
            {
                long ref = BitConverter.toUInt32(data, i * 12 + 4);
                long ib = BitConverter.toUInt32(data, i * 12 + 8);
                long sib = BitConverter.toUInt32(data, i * 12 + 12);

                node.addEntry(new SubnodeLeafEntry(ref, ib, sib, 1));
            }
        }

        // The reader is then past padding and trailer, ready for the next read.
        node.setPadding(computeNodePadding(entry));
        reader.readBytes(node.getPadding());
        node.setListener(readBlockTrailer());
        nodeCache.put(Long.valueOf(entry.getPosition2().getBlockId().getValue()), node);
        return node;
    }

    private SubnodeIndexBlock parseRefListNodeEx(BlockTableEntry entry, byte[] data)
    {
        NodeData itemAddress = nodeCache.get(entry.getPosition2().getBlockId().getValue());
        if (itemAddress != null) return (SubnodeIndexBlock)itemAddress;

        SubnodeIndexBlock node = new SubnodeIndexBlock();
        node.setEntryCount(BitConverter.toUInt16(data, 2));

        // Index entries are 16 bytes from byte 8 in format 0 and 8 bytes from byte 4 in format 1;
        // the count is capped the same way as in the leaf parsers.
        int count = Math.min(node.getEntryCount(), Math.max(0, header.getPlatformKind() == 0 ? (data.length - 8) / 16 : (data.length - 4) / 8));
        for (int i = 0; i < count; i++)
        {
            long offset;
            long id;
            if (header.getPlatformKind() == 0)
            {
                // The first field is the 32-bit node key, the second the child block id.
                offset = BitConverter.toUInt32(data, i * 16 + 8);
                id = BitConverter.toUInt64(data, i * 16 + 16);
            }
            else
            {
                offset = BitConverter.toUInt32(data, i * 8 + 4);
                id = BitConverter.toUInt32(data, i * 8 + 8);
            }

            node.addEntry(new SubnodeIndexEntry(offset, id, header.getPlatformKind()));
        }

        node.setPadding(computeNodePadding(entry));
        reader.readBytes(node.getPadding());
        node.setListener(readBlockTrailer());
        nodeCache.put(Long.valueOf(entry.getPosition2().getBlockId().getValue()), node);
        return node;
    }

    /**
     Writes an identifier to the stream.
    */
    private void writeIdLong(long id)
    {
        // Identifiers are 8 bytes on platform 0 and 4 bytes on platform 1, as readHeader reads
        // them.
        if (header.getPlatformKind() == 0)
        {
            writer.writeUInt64(id);
        }
        else
        {
            writer.writeUInt32(id);
        }
    }

    /**
     Writes a ref long to the stream.
    */
    private void writeRefLong(long value)
    {
        if (header.getPlatformKind() == 0)
        {
            writer.writeInt64(value);
        }
        else
        {
            writer.writeInt32((int)value);
        }
    }

    /**
     Writes a reference to the stream.
    */
    private void writeRef(BlockReference reference)
    {
        // A reference is written as id then offset, the order readRootSection reads them in.
        if (header.getPlatformKind() == 0)
        {
            writer.writeUInt64(reference.getBlockId().getBlockIndex());
            writer.writeInt64(reference.getOffset());
        }
        else
        {
            writer.writeInt32((int)reference.getBlockId().getBlockIndex());
            writer.writeInt32((int)reference.getOffset());
        }
    }

    /**
     Advances the position in the PST.
    */
    private void advancePosition()
    {
        // Each written block moves the id counter by 4.
        header.setRootOffset(header.getRootOffset() + 4L);
    }

    /**
     Reads a small node.
    */
    private DataBlock readSmallNode(CompressedBlockTableEntry nodeEntry)
    {
        byte[] data;
        BlockTrailer listener;
        int htpTrailerSize = 16;

        data = reader.readBytes(nodeEntry.getCount() & 0xFFFF);

        // Data is decompressed only when the stored count is smaller than the uncompressed size;
        // otherwise the bytes are used as read.
        byte[] result = nodeEntry.getCount() < nodeEntry.getUncompressedSize() ? decompressBytes(data, nodeEntry.getUncompressedSize() & 0xFFFF) : data;

        // Padding aligns count + 16 + 8 to 512: a count of 488 gives 512 exactly and needs no
        // padding.
        int padding = ((nodeEntry.getCount() & 0xFFFF) + htpTrailerSize + 8) % 0x200 != 0
            ? (((nodeEntry.getCount() & 0xFFFF) + htpTrailerSize + 8) / 0x200 + 1) * 0x200 - ((nodeEntry.getCount() & 0xFFFF) + htpTrailerSize + 8) : 0;

        reader.readBytes(padding);
        listener = readBlockTrailer();

        return new DataBlock(result, padding, listener);
    }

    /**
     Loads a node.
    */
    private NodeData loadNode(BlockTableEntry blockEntry)
    {
        byte[] data;

        // Make sure we have the right position.
        reader.getBaseStream().seek(blockEntry.getPosition2().getOffset(), 0);
        // The position is set first because every parser below reads from the current position.
        CompressedBlockTableEntry nodeEntry = TypeConverter.asType(blockEntry, CompressedBlockTableEntry.class);

        if (nodeEntry != null)
        {
            // Ids that are not internal hold plain data: compressed entries go to readSmallNode,
            // the others to loadNodeData.
            if (!blockEntry.getPosition2().getBlockId().isInternal())
            {
                return readSmallNode(nodeEntry);
            }

            byte[] raw = reader.readBytes(blockEntry.getCount() & 0xFFFF);
            data = nodeEntry.getCount() < nodeEntry.getUncompressedSize() ? decompressBytes(raw, nodeEntry.getUncompressedSize() & 0xFFFF) : raw;
        }
        else
        {
            if (!blockEntry.getPosition2().getBlockId().isInternal())
            {
                return loadNodeData(blockEntry);
            }

            data = reader.readBytes(blockEntry.getCount() & 0xFFFF);
        }

        // Internal blocks are dispatched on their first two bytes: type 1 with version 1 or 2 is a
        // block list, type 2 with version 0 or 1 a subnode leaf or index.
        byte blockType = data[0];
        byte version = data[1];
        if (blockType == 1)
        {
            if (version == 1)
            {
                return parseLeafListNode(blockEntry, data);
            }
            if (version == 2)
            {
                return parseLeafListNodeEx(blockEntry, data);
            }
        }
        else if (blockType == 2)
        {
            if (version == 0)
            {
                return parseRefListNode(blockEntry, data);
            }
            if (version == 1)
            {
                return parseRefListNodeEx(blockEntry, data);
            }
        }

        // Any other combination returns null, and callers that cast or read the result then fail.
        return null;
    }

    /**
     Removes a block entry.
    */
    private void removeBlockEntry(long id)
    {
        // Removes by block index from the type 128 tree and flushes right away.
        nodeTree.removeEntry(id);
        nodeTree.flushPending();
    }

    /**
     Removes a node entry.
    */
    private void removeNodeEntry(long offset)
    {
        // Removes by packed key from the type 129 tree and flushes right away.
        blockTree.removeEntry(offset);
        blockTree.flushPending();
    }

    /**
     Increments the reference counter of a data entry.
    */
    private void incrementRefCount(BlockTableEntry blockEntry)
    {
        // The flags field serves as the reference count, and the changed entry replaces the old
        // one in the type 128 tree.
        blockEntry.setFlags(blockEntry.getFlags() + 1);
        writeNodeEntry(blockEntry);
    }

    /**
     Decrements the reference counter of a data entry.
    */
    private void decrementRefCount(BlockTableEntry blockEntry)
    {
        // rewriteNode calls this only while the count is above 2, so it never goes below 2 through
        // that path.
        blockEntry.setFlags(blockEntry.getFlags() - 1);
        writeNodeEntry(blockEntry);
    }

    /**
     Replaces a node entry in the tree.
    */
    private void writeNodeEntry(BlockTableEntry entry)
    {
        // The rewrite goes along the whole path, and the flush releases the replaced pages.
        nodeTree.replaceEntry(entry);
        nodeTree.flushPending();
    }

    private void insertBlockEntries(BlockEntry entry)
    {
        // A one-element bulk insert into the type 129 tree.
        IGenericList<BTreeEntry> newEntries = new List<BTreeEntry>();
        newEntries.addItem(entry);
        blockTree.bulkInsert(newEntries);
        blockTree.flushPending();
    }

    private void freeNodes(BlockId offset1, BlockId offset2)
    {
        NodeData entryData;

        // Both blocks are loaded and write is called on each with this NDB; the second block is
        // optional.
        entryData = loadNode(offset1);
        entryData.write(this);

        // A null second id is skipped, for entries with no second block.
        if (!offset2.isNull())
        {
            entryData = loadNode(offset2);
            entryData.write(this);
        }
    }

    /**
     Provides access to the NDB B-trees.
    */
    private static class BTree
    {
        /**
         The NDB input binary stream.
        */
        private final BinaryReader reader;

        /**
         The NDB output binary stream.
        */
        private final BinaryWriter writer;

        /**
         The NDB doer.
        */
        private final NdbDoer owner;

        /**
         * File offsets of pages superseded by copy-on-write; flushPending gives back 512 bytes for
         * each.
         */
        private final List<Long> pendingFreeIds = new List<Long>();

        /**
         The root node.
        */
        private BTreePage rootNode;

        /**
         The root reference.
        */
        private BlockReference rootRef;

        /**
         The entry cache.
        */
        private LruCache<Long, BTreeEntry> nodeCache;

        /**
         The page cache.
        */
        private final LruCache<Long, BTreePage> pageCache;

        /**
         The last known stream length.
        */
        private long maxOffset;

        /**
         A callback function delegate.
        */
        public abstract static class TraverseLeafEntriesCallback extends MulticastDelegate
        {
            /**
             * Called once per leaf entry by traverseLeaves.
             */
            public abstract void invoke(BTreeEntry entry);

            public final IAsyncResult beginInvoke(final BTreeEntry entry, AsyncCallback callback, Object state)
            {
                // Runs invoke through AsyncInvoker with the caller's callback and state.
                return AsyncInvoker.begin(new AsyncJob(this, callback, state)
                {
                    @Override
                    public void execute()
                    {
                        TraverseLeafEntriesCallback.this.invoke(entry);
                    }
                });
            }

            public final void endInvoke(IAsyncResult result)
            {
                // Completes a call started by beginInvoke.
                AsyncInvoker.end(this, result);
            }
        }

        /**
         Initializes a new instance of the <see cref="BTree"/> class.
        */
        public BTree(NdbDoer owner, int nodeId)
        {
            this.owner = owner;
            this.reader = owner.getReader();
            this.writer = owner.getWriter();
            // initRoot writes an empty tree and sets the root; caches get the default size.
            initRoot(nodeId);
            nodeCache = new LruCache<Long, BTreeEntry>();
            pageCache = new LruCache<Long, BTreePage>();
        }

        /**
         Initializes a new instance of the <see cref="BTree"/> class.
        */
        public BTree(NdbDoer owner, BlockReference offset)
        {
            this.owner = owner;
            this.reader = owner.getReader();
            this.writer = owner.getWriter();
            // Opens an existing tree at its root reference.
            this.rootRef = offset;
            this.rootNode = loadPage(offset);

            // Same size rule as the owning NDB's caches: 10 plus one per 10,000,000,000 bytes of
            // file.
            int cacheSize = 10 + (int)(this.owner.header.getCryptInfo().getSize() / 10000000000L);
            nodeCache = new LruCache<Long, BTreeEntry>(cacheSize);
            pageCache = new LruCache<Long, BTreePage>(cacheSize);
        }

        /**
         Gets the entry associated with the specified identifier.
        */
        public final BTreeEntry findEntry(long id)
        {
            BTreeEntry entry = null;

            // The entry cache is checked first. On a miss the tree is searched from the root, and
            // the cache then receives the found entry's getNext() value under id, or null.
            if (nodeCache != null)
            {
                entry = nodeCache.get(id);
            }

            if (entry == null)
            {
                entry = findLeaf(rootNode, id);

                if (nodeCache != null)
                {
                    nodeCache.put(Long.valueOf(id), entry == null ? null : entry.getNext());
                }
            }

            return entry;
        }

        /**
         Removes the specified entry identifier.
        */
        public final void removeEntry(long id)
        {
            // Not supported for platform version 36.
            if (owner.header.getPlatformVersion() == 36)
            {
                throw new NotImplementedException();
            }

            // Removal follows the path to the leaf holding id and rewrites each page on it.
            removeFromPath(findPath(id), id);
        }

        /**
         Adds entry references to the BTree.
        */
        final void bulkInsert(IGenericList<BTreeEntry> entries)
        {
            // The entry cache is discarded because inserting changes which entries exist.
            nodeCache = new LruCache<Long, BTreeEntry>();

            if (owner.header.getPlatformVersion() == 36)
            {
                throw new NotImplementedException();
            }

            // The root's page type is used as the type of every new page created in this method.
            int listHeight = rootNode.getHeader().getFlags();

            for (int j = 0; j < entries.size(); j++)
            {
                // path[0] is the leaf, the last element the root.
                BTreePage[] path = findPath(entries.get_Item(j).getPosition());
                boolean replaced = false;
                BlockReference newNode = null;
                BlockReference splitNode = null;
                BlockId oldNode = BlockId.empty();
                BTreeIndexEntry link = null;

                for (byte i = 0; (i & 0xFF) < path.length; i++)
                {
                    BTreePage node = path[i];

                    if (replaced)
                    {
                        // point the parent at the rewritten child
                        int count = node.getEntryCount() & 0xFF;
                        for (int k = 0; k < count; k++)
                        {
                            BTreeIndexEntry entry = (BTreeIndexEntry)node.getEntries().get_Item(k);
                            if (entry.getBlock().getBlockId().getValue() == oldNode.getValue())
                            {
                                entry.setBlock(newNode);
                                break;
                            }
                        }

                        newNode = writePage(node);
                        pendingFreeIds.addItem(node.getParent().getOffset());
                    }
                    else
                    {
                        // After a split below, this page's link to the old child is repointed to
                        // the first half before the second half's link is inserted.
                        if (splitNode != null)
                        {
                            int count = node.getEntryCount() & 0xFF;
                            for (int k = 0; k < count; k++)
                            {
                                BTreeIndexEntry entry = (BTreeIndexEntry)node.getEntries().get_Item(k);
                                if (entry.getBlock().getBlockId().getValue() == oldNode.getValue())
                                {
                                    entry.setBlock(newNode);
                                    break;
                                }
                            }
                        }

                        if ((i & 0xFF) == 0)
                        {
                            // insert consecutive entries that belong to the same leaf
                            do
                            {
                                // At the leaf, consecutive entries whose path still matches are
                                // inserted into the same leaf while it stays within capacity.
                                replaced = insertSorted(node, entries.get_Item(j));
                                j++;
                            }
                            while (replaced && j < entries.size() && checkPath(entries.get_Item(j).getPosition(), path));
                            // Undoes the last increment so the outer loop continues with the first
                            // entry not yet inserted.
                            j--;
                        }
                        else
                        {
                            // Above the leaf, the link to the split-off half is inserted.
                            replaced = insertSorted(node, link);
                        }

                        // A page that stays within capacity is rewritten as a copy and its old
                        // offset queued for release.
                        if (replaced)
                        {
                            newNode = writePage(node);
                            pendingFreeIds.addItem(node.getParent().getOffset());
                        }
                        else
                        {
                            // split the full page in two halves
                            BTreePage node0 = new BTreePage(listHeight, i, owner.getFormat());
                            BTreePage node1 = new BTreePage(listHeight, i, owner.getFormat());
                            int limit = node.getEntryCount() & 0xFF;

                            // A full page splits at its midpoint: 21 entries give halves of 10 and
                            // 11.
                            for (int k = 0; k < limit; k++)
                            {
                                if (k < limit / 2)
                                {
                                    node0.getEntries().addItem(node.getEntries().get_Item(k));
                                }
                                else
                                {
                                    node1.getEntries().addItem(node.getEntries().get_Item(k));
                                }
                            }

                            newNode = writePage(node0);
                            pendingFreeIds.addItem(node.getParent().getOffset());
                            splitNode = writePage(node1);
                            // The link to the second half is keyed by that half's first entry.
                            link = new BTreeIndexEntry(((BTreeEntry)node1.getEntries().get_Item(0)).getPosition(), splitNode);

                            // When the split page is the top of the path and above leaf level, a
                            // new root one level higher links to both halves.
                            if ((i & 0xFF) != 0 && (i & 0xFF) == (byte)(path.length - 1))
                            {
                                // create new root level
                                BTreePage newRoot = new BTreePage(listHeight, (byte)((i & 0xFF) + 1), owner.getFormat());
                                newRoot.getEntries().addItem(new BTreeIndexEntry(((BTreeEntry)node.getEntries().get_Item(0)).getPosition(), newNode));
                                newRoot.getEntries().addItem(link);
                                newNode = writePage(newRoot);
                            }
                        }
                    }

                    // The page's owner id lets the next level find its link to this page.
                    oldNode = node.getHeader().getOwner();
                }

                // The root is reloaded after each batch, so the next path search starts from the
                // new pages.
                rootRef = newNode;
                rootNode = loadPage(rootRef);
            }
        }

        /**
         Replaces an entry reference.
        */
        public final void replaceEntry(BTreeEntry replacementEntry)
        {
            // The entry cache is reset because an entry changes.
            if (nodeCache != null)
            {
                nodeCache = new LruCache<Long, BTreeEntry>();
            }

            BlockReference newXblock;
            BTreePage page;
            BTreePage leaf;
            BlockId oldBlockRef;

            // The leaf entry with the same key is swapped in; when no key matches, the leaf is
            // rewritten unchanged.
            BTreePage[] path = findPath(replacementEntry.getPosition());
            leaf = path[0];

            // find and replace the entry
            for (int i = 0; i < (leaf.getEntryCount() & 0xFF); i++)
            {
                if (((BTreeEntry)leaf.getEntries().get_Item(i)).getPosition() == replacementEntry.getPosition())
                {
                    leaf.getEntries().set_Item(i, replacementEntry);
                    break;
                }
            }

            // The old block id is kept so the parent's link to it can be found.
            oldBlockRef = leaf.getParent().getBlockId();
            newXblock = writePage(leaf);
            pendingFreeIds.addItem(leaf.getParent().getOffset());

            // Copy-on-write up the path: each parent's link to the old child is repointed to the
            // new page, and the parent is rewritten in turn.
            for (byte i = 1; (i & 0xFF) < path.length; i++)
            {
                page = path[i];

                for (int j = 0; j < (page.getEntryCount() & 0xFF); j++)
                {
                    if (((BTreeIndexEntry)page.getEntries().get_Item(j)).getBlock().getBlockId().getValue() == oldBlockRef.getValue())
                    {
                        ((BTreeIndexEntry)page.getEntries().get_Item(j)).setBlock(newXblock);
                        break;
                    }
                }

                oldBlockRef = page.getParent().getBlockId();
                newXblock = writePage(page);
                pendingFreeIds.addItem(page.getParent().getOffset());
            }

            // The last page written is the new root.
            rootRef = newXblock;
            rootNode = loadPage(rootRef);
        }

        /**
         Releases the pages replaced since the last flush.
        */
        public final void flushPending()
        {
            // Releases each queued page as 512 bytes, then records the root reference in the
            // header through freeBlock.
            for (long pendingFreeId : pendingFreeIds)
            {
                owner.allocator.commitAllocation(512, pendingFreeId);
            }

            pendingFreeIds.clear();
            // Without this the header would keep the previous root reference.
            freeBlock(rootRef);
        }

        /**
         Gets a collection of entries associated with the specified ID.
        */
        public final List<PackedKey> findRefs(PackedKey owner, short typeId)
        {
            List<PackedKey> refs;

            refs = new List<PackedKey>();
            // Collects from the root down; see collectRefs for the matching rules.
            collectRefs(rootNode, owner, typeId, refs);
            return refs;
        }

        private static BTreeIndexEntry findChildLink(BTreePage section, long id)
        {
            // Returns the link whose key equals id, or else the one with the greatest key below
            // it: keys 4, 100 and 200 with id 150 give 100. An id below every key gives null.
            BTreeIndexEntry link = null;
            for (BTreeEntry record : section.getEntries())
            {
                BTreeIndexEntry indexEntry = (BTreeIndexEntry)record;
                if (indexEntry.getValue() == id)
                {
                    link = indexEntry;
                    break;
                }

                if (indexEntry.getValue() < id && (link == null || indexEntry.getValue() > link.getValue()))
                {
                    link = indexEntry;
                }
            }
            return link;
        }

        /**
         * Inserts before the first larger key, so equal keys go after existing ones. The entry is
         * added even when this returns false; false means the page now exceeds its marker and must
         * be split.
         */
        private boolean insertSorted(BTreePage list, BTreeEntry entry)
        {
            boolean inserted = false;
            for (int i = 0; i < (list.getEntryCount() & 0xFF); i++)
            {
                if (((BTreeEntry)list.getEntries().get_Item(i)).getPosition() > entry.getPosition())
                {
                    inserted = true;
                    list.getEntries().insertItem(i, entry);
                    break;
                }
            }

            if (!inserted)
            {
                list.getEntries().addItem(entry);
            }
            return (list.getEntryCount() & 0xFF) <= (list.getMarker() & 0xFF);
        }

        /**
         * True when every index page on the path would route start to the same child, so the entry
         * belongs in the same leaf as the previous one.
         */
        private boolean checkPath(long start, BTreePage[] path)
        {
            // Each parent should have a reference to the page below it.
            for (int i = path.length - 1; i > 0; i--)
            {
                BTreeIndexEntry indexLink = findChildLink(path[i], start);

                if (indexLink == null || indexLink.getBlock().getOffset() != path[i - 1].getParent().getOffset())
                {
                    return false;
                }
            }
            return true;
        }

        private void initRoot(int typeId)
        {
            // Writes an empty leaf, then a level-1 root holding one link to it.
            BlockReference xblock1 = writePage(new BTreePage(typeId, (byte)0, owner.getFormat()));

            BTreePage node = new BTreePage(typeId, (byte)1, owner.getFormat());
            // The link key is 4 for type 128 trees and 33 for type 129 trees.
            node.getEntries().addItem(new BTreeIndexEntry(typeId == 128 ? 4L : 33L, xblock1));

            rootRef = writePage(node);
            rootNode = loadPage(rootRef);
            // The header receives the new root right away.
            freeBlock(rootRef);
        }

        private void bumpPageVersion()
        {
            // Increments the allocation counter until its lowest bit is clear: 5 becomes 6, 6
            // becomes 8. writePage takes the value before the bump, so page ids written after the
            // first bump are even.
            do
            {
                owner.header.setAllocOffset(owner.header.getAllocOffset() + 1L);
            }
            while (owner.header.getAllocOffset() != (owner.header.getAllocOffset() & ~1L));
        }

        /**
         Reads a 4 KB page.
        */
        private BTreePage readPage(BlockReference offset)
        {
            // Reads the 4 KB page layout used when platform version is 36; each check throws only
            // when no traversal callback is set.
            if (offset.getOffset() > reader.getBaseStream().getLength())
            {
                throw new FileCorruptedException(ResourceStringDecoder.decode(new byte[]{}));
            }

            int dataSize = 4056;

            reader.getBaseStream().seek(offset.getOffset(), 0);
            // The full 4072 bytes are kept for the checksum check at the end.
            byte[] pageData = reader.readBytes(4072);

            reader.getBaseStream().seek(offset.getOffset(), 0);
            long oldPos = reader.getBaseStream().getPosition();
            byte[] data = reader.readBytes(dataSize);

            // Entry count and maximum count follow the 4056 entry bytes.
            int lenPart = reader.readUInt16(); // Entry count
            int id2 = reader.readUInt16(); // Max entry count

            byte entrySize = reader.readByte(); // Entry size
            byte level = reader.readByte(); // Level

            reader.readBytes(10);
            MapiProperty listener = owner.readPageTrailer();

            // Create the page and tie it to its parent reference.
            BTreePage node = new BTreePage(listener.getFlags(), level, owner.getFormat());
            node.setParent(offset);
            node.getHeader().setOwner(listener.getOwner());
            node.getHeader().setTimestamp(listener.getTimestamp());
            node.getHeader().setCount(listener.getCount());

            byte[] subData = new byte[entrySize & 0xFF];
            // The byte limit is capped at the data length, as in tryReadLargeNode.
            int limit = Math.min(lenPart * (entrySize & 0xFF), data.length);

            for (int i = 0; i < limit; i += entrySize & 0xFF)
            {
                int length = data.length - i < (entrySize & 0xFF) ? data.length - i : entrySize & 0xFF;
                ArrayCopier.copy(Array.boxing(data), i, Array.boxing(subData), 0, length);

                if ((level & 0xFF) == 0)
                {
                    if (listener.getFlags() == 129)
                    {
                        BlockEntry entry = new BlockEntry(subData, owner.header.getPlatformKind());
                        entry.setPageOffset(oldPos + i);
                        node.getEntries().addItem(entry);
                    }
                    else if (listener.getFlags() == 128)
                    {
                        CompressedBlockTableEntry entry = new CompressedBlockTableEntry(subData, owner.header.getPlatformKind());
                        node.getEntries().addItem(entry);
                    }
                }
                else if ((level & 0xFF) > 0)
                {
                    node.getEntries().addItem(new BTreeIndexEntry(subData, owner.header.getPlatformKind()));
                }
            }

            // The parsed count must equal the stored one.
            if ((lenPart & 0xFFFF) != (node.getEntryCount() & 0xFF) && owner.getTraversalErrors() == null)
            {
                Logger.debug(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[] {Byte.valueOf(node.getEntryCount()), Integer.valueOf(lenPart)}));
                throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
            }

            // The maximum entry count must be 169 or 126.
            if ((id2 & 0xFFFF) != 169 && (id2 & 0xFFFF) != 126 && owner.getTraversalErrors() == null)
            {
                Logger.debug(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[] {Integer.valueOf(dataSize / (entrySize & 0xFF)), Integer.valueOf(id2)}));
                throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
            }

            // The stored entry size must equal the page's header size.
            if ((entrySize & 0xFF) != (node.getHeaderSize() & 0xFF) && owner.traversalErrors == null)
            {
                Logger.debug(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[] {Byte.valueOf(node.getHeaderSize()), Byte.valueOf(entrySize)}));
                throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
            }

            // Verify the signature checksum.
            long decryptedSignature = MapiPropertyHelper.computeChecksum(pageData);
            // The checksum covers the full 4072 bytes.
            if ((node.getHeader().getTimestamp() & 0xFFFFFFFFL) != (decryptedSignature & 0xFFFFFFFFL) && owner.traversalErrors == null)
            {
                Logger.debug(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] {Long.valueOf(node.getHeader().getTimestamp()), Long.valueOf(decryptedSignature)}));
                throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
            }

            // Verify the XOR signature against the reference.
            int signature = MapiPropertyHelper.xorFold(offset.getOffset(), node.getHeader().getOwner().getValue());
            // The signature check is skipped when the owner id is 0.
            if ((signature & 0xFFFF) != (node.getHeader().getCount() & 0xFFFF) && node.getHeader().getOwner().getValue() != 0L && owner.traversalErrors == null)
            {
                Logger.debug(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] {Integer.valueOf(node.getHeader().getCount()), Integer.valueOf(signature)}));
                throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
            }

            return node;
        }

        private BTreePage loadPage(BlockReference offset)
        {
            // Pages are cached by file offset; writePage and removeLeafEntry drop entries that
            // become stale.
            if (pageCache != null)
            {
                BTreePage page2 = pageCache.get(offset.getOffset());

                if (page2 != null)
                {
                    return page2;
                }
            }

            // Version 36 pages are read by readPage and are not cached.
            if (owner.header.getPlatformVersion() == 36)
            {
                return readPage(offset);
            }

            // The stream length is queried again only when an offset passes the last known length,
            // which then updates maxOffset.
            if (offset.getOffset() > maxOffset && offset.getOffset() > (maxOffset = reader.getBaseStream().getLength()))
            {
                FileCorruptedException ex = new FileCorruptedException(ResourceStringDecoder.decode(new byte[]{}));
                ex.setErrorDetails((Object)ResourceStringDecoder.decode(new byte[]{}));
                throw ex;
            }

            // Format 0 uses a 488-byte entry area within 496 bytes, format 1 a 496-byte area
            // within 500 bytes.
            int format = owner.header.getPlatformKind();
            int entrySize1 = format == 0 ? 488 : 496;

            reader.getBaseStream().seek(offset.getOffset(), 0);
            byte[] data = reader.readBytes(format == 0 ? 496 : 500);
            int entry = 0;

            long oldPos = offset.getOffset();

            int nodeAllocOffset = entry + entrySize1;
            byte lenPart = data[nodeAllocOffset++];
            byte maxEntryCount = data[nodeAllocOffset++];
            byte entrySizeByte = data[nodeAllocOffset++];
            byte level = data[nodeAllocOffset++];

            MapiProperty listener = owner.readPageTrailer();

            // Entry size comes from page type and level through computeBlockSize.
            byte fillSize = computeBlockSize(listener.getFlags(), level, owner.getFormat());

            // Create the page and tie it to its parent reference.
            BTreePage node = new BTreePage(listener.getFlags(), level, owner.getFormat());
            node.setParent(offset);
            node.getHeader().setOwner(listener.getOwner());
            node.getHeader().setTimestamp(listener.getTimestamp());
            node.getHeader().setCount(listener.getCount());

            byte[] subData = new byte[fillSize & 0xFF];
            // The stored count is capped at the page marker before parsing.
            byte count = (lenPart & 0xFF) > (node.getMarker() & 0xFF) ? node.getMarker() : lenPart;

            for (int i = 0; i < (count & 0xFF) * (fillSize & 0xFF); i += fillSize & 0xFF)
            {
                int length = entrySize1 - i < (fillSize & 0xFF) ? entrySize1 - i : fillSize & 0xFF;
                ArrayCopier.copy(Array.boxing(data), i, Array.boxing(subData), 0, length);

                // Level 0 pages hold tree entries, higher levels hold links to child pages.
                if (level == 0)
                {
                    if (listener.getFlags() == 129)
                    {
                        BlockEntry entry2 = new BlockEntry(subData, format);
                        entry2.setPageOffset(oldPos + i);
                        node.getEntries().addItem(entry2);
                    }
                    else if (listener.getFlags() == 128)
                    {
                        BlockTableEntry entry2 = new BlockTableEntry(subData, format);
                        node.getEntries().addItem(entry2);
                    }
                }
                else if ((level & 0xFF) > 0)
                {
                    BTreeIndexEntry entry2 = new BTreeIndexEntry(subData, format);
                    node.getEntries().addItem(entry2);
                }
            }

            // verify data
            if ((lenPart & 0xFF) != (node.getEntryCount() & 0xFF) && owner.getTraversalErrors() == null)
            {
                Logger.debug(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[] {Byte.valueOf(node.getEntryCount()), Byte.valueOf(lenPart)}));
                throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
            }
            // The stored maximum count must match the page marker.
            if ((maxEntryCount & 0xFF) != (node.getMarker() & 0xFF) && owner.getTraversalErrors() == null)
            {
                Logger.debug(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[] {Byte.valueOf(node.getMarker()), Byte.valueOf(maxEntryCount)}));
                throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
            }
            if ((fillSize & 0xFF) != (node.getHeaderSize() & 0xFF) && owner.getTraversalErrors() == null)
            {
                Logger.debug(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[] {Byte.valueOf(node.getHeaderSize()), Byte.valueOf(fillSize)}));
                throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
            }

            // verify the signature
            long decryptedSignature = MapiPropertyHelper.computeChecksum(data);
            // The checksum over the page data must equal the trailer's timestamp field.
            if ((node.getHeader().getTimestamp() & 0xFFFFFFFFL) != (decryptedSignature & 0xFFFFFFFFL) && owner.getTraversalErrors() == null)
            {
                Logger.debug(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] {Long.valueOf(node.getHeader().getTimestamp()), Long.valueOf(decryptedSignature)}));
                throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
            }

            // verify the block trailer
            int signature = MapiPropertyHelper.xorFold(offset.getOffset(), node.getHeader().getOwner().getValue());
            // The owner id 0 skips the signature check, as in tryReadNode.
            if ((signature & 0xFFFF) != (node.getHeader().getCount() & 0xFFFF) && node.getHeader().getOwner().getValue() != 0L && owner.getTraversalErrors() == null)
            {
                Logger.debug(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] {Integer.valueOf(node.getHeader().getCount()), Integer.valueOf(signature)}));
                throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
            }

            // Only pages that passed every check, or were read with a callback set, enter the
            // cache.
            if (pageCache != null)
            {
                pageCache.put(Long.valueOf(offset.getOffset()), node);
            }

            return node;
        }

        /**
         * Type 128 entries are 24 bytes (format 0) or 12 (format 1); type 129 leaves 32 or 16,
         * index pages 24 or 12. A format 0 type 129 leaf fits 488 / 32 = 15 entries. Other types
         * throw.
         */
        static byte computeBlockSize(int nodeType, byte blockType, int format)
        {
            switch (nodeType)
            {
                case 128:
                    return (byte)(format == 1 ? 12 : 24);
                case 129:
                    return (blockType & 0xFF) == 0 ? (byte)(format == 1 ? 16 : 32) : (byte)(format == 1 ? 12 : 24);
                default:
                    throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}),
                            Integer.valueOf(nodeType), null);
            }
        }

        private BTreeEntry findLeaf(BTreePage section, long id)
        {
            // An empty page yields null without descending.
            if (section.getEntries().size() == 0)
            {
                return null;
            }

            // Index pages descend through findChildLink; leaves are searched linearly.
            if (section.getHeader().getFlags() == 129 || section.getHeader().getFlags() == 128)
            {
                if ((section.getLeafFlag() & 0xFF) > 0)
                {
                    BTreeIndexEntry indexLink = findChildLink(section, id);

                    if (indexLink != null)
                    {
                        return findLeaf(loadPage(indexLink.getBlock()), id);
                    }
                }
                else if (section.getLeafFlag() == 0)
                {
                    // Type 128 leaves match on block index, type 129 leaves on the low 32 bits of
                    // the packed key.
                    switch (section.getHeader().getFlags())
                    {
                        case 128:
                            for (BTreeEntry record : section.getEntries())
                            {
                                if (((BlockTableEntry)record).getPosition2().getBlockId().getBlockIndex() == id)
                                {
                                    return record;
                                }
                            }
                            break;
                        case 129:
                            for (BTreeEntry record : section.getEntries())
                            {
                                if ((((BlockEntry)record).getId().getPacked() & 0xffffffffL) == id)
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
         Recursively traverse the b-tree and invoke the callback of each entry.
        */
        public final void traverseLeaves(TraverseLeafEntriesCallback callback)
        {
            // Depth-first from the root, visiting leaf entries in stored order.
            traverseNode(rootNode, callback);
        }

        private void traverseNode(BTreePage currentNode, TraverseLeafEntriesCallback callback)
        {
            // Index pages recurse into each child in order; each child page is loaded, possibly
            // from the cache.
            if ((currentNode.getLeafFlag() & 0xFF) > 0)
            {
                for (BTreeEntry child : currentNode.getEntries())
                {
                    traverseNode(loadPage(((BTreeIndexEntry)child).getBlock()), callback);
                }
            }
            else
            {
                for (BTreeEntry entry : currentNode.getEntries())
                {
                    callback.invoke(entry);
                }
            }
        }

        private BTreePage[] findPathToLeaf(BTreePage nodePath, long id)
        {
            BTreePage[] path = null;
            BTreePage node = nodePath;

            // The path array is sized from the first index page's level + 1, and pages are stored
            // by level, so path[0] is the leaf.
            while (node.getHeader().getFlags() == 129 || node.getHeader().getFlags() == 128)
            {
                if ((node.getLeafFlag() & 0xFF) > 0)
                {
                    // Follow the path to the next level.
                    BTreeIndexEntry indexLink = findChildLink(node, id);
                    if (indexLink != null)
                    {
                        if (path == null)
                        {
                            // Sized once from the first index page met, the root.
                            path = new BTreePage[node.getLeafFlag() + 1];
                        }

                        path[node.getLeafFlag()] = node;
                        node = loadPage(indexLink.getBlock());
                    }
                    else
                    {
                        throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
                    }
                }
                else if (node.getLeafFlag() == 0)
                {
                    // Done. Add the node to the path and exit the loop.
                    if (path == null)
                    {
                        path = new BTreePage[1];
                    }

                    path[0] = node;
                    break;
                }
            }
            // A page whose type is neither 128 nor 129 ends the loop with path still null.
            return path;
        }

        private BTreePage[] findPath(long id)
        {
            // The search always starts from the current root.
            return findPathToLeaf(rootNode, id);
        }

        /**
         Writes a new page.
        */
        private BlockReference writePage(BTreePage node)
        {
            byte[] bytes;
            int itemCount;

            // Allocate new space.
            long newASpace = owner.allocator.allocate(512);

            // Any cached page at the new offset is dropped, since that space is being overwritten.
            if (pageCache != null)
            {
                pageCache.remove(Long.valueOf(newASpace));
            }

            // The page id is the current allocation counter, taken before bumpPageVersion moves
            // it.
            BlockReference parent = new BlockReference(owner.header.getAllocOffset(), newASpace, owner.header.getPlatformKind());

            bumpPageVersion();

            writer.getBaseStream().seek(newASpace, 0);

            // Entry size is taken from the first entry's length code, 0 on an empty page.
            itemCount = node.getEntries().size();
            int entrySize = 0;

            if (node.getEntries().size() != 0)
            {
                entrySize = ((BTreeEntry)node.getEntries().get_Item(0)).getLength();
            }

            // The page is built in a 496 or 500-byte buffer, then checksummed and written in one
            // go.
            bytes = new byte[(int)(long)(owner.getFormat() == 0 ? 496 : 500)];
            BinaryWriter tmpWriter = new BinaryWriter(new MemoryStream(bytes));

            for (BTreeEntry entry : node.getEntries())
            {
                // The length code picks the layout: 0 index link, 1 BlockEntry, 2 BlockTableEntry.
                switch (entry.getLength())
                {
                    case 0:
                    {
                        BTreeIndexEntry indexLink = (BTreeIndexEntry)entry;

                        if (owner.getFormat() == 0)
                        {
                            tmpWriter.writeUInt64(indexLink.getValue());
                            tmpWriter.writeUInt64(indexLink.getBlock().getBlockId().getValue());
                            tmpWriter.writeInt64(indexLink.getBlock().getOffset());
                        }
                        else
                        {
                            tmpWriter.writeInt32((int)indexLink.getValue());
                            tmpWriter.writeInt32((int)indexLink.getBlock().getBlockId().getValue());
                            tmpWriter.writeInt32((int)indexLink.getBlock().getOffset());
                        }
                        break;
                    }
                    case 1:
                    {
                        BlockEntry dataEntry = (BlockEntry)entry;

                        if (owner.getFormat() == 0)
                        {
                            tmpWriter.writeUInt64(dataEntry.getId().getPacked() & 0xffffffffL);
                            tmpWriter.writeUInt64(dataEntry.getStartOffset().getBlockIndex());
                            tmpWriter.writeUInt64(dataEntry.getEndOffset().getBlockIndex());
                        }
                        else
                        {
                            tmpWriter.writeUInt32(dataEntry.getId().getPacked());
                            tmpWriter.writeUInt32(dataEntry.getStartOffset().getBlockIndex());
                            tmpWriter.writeUInt32(dataEntry.getEndOffset().getBlockIndex());
                        }

                        // The parent key is 4 bytes; format 0 adds 4 zero bytes so the entry is 32
                        // bytes.
                        tmpWriter.writeUInt32(dataEntry.getTailId().getPacked());
                        if (owner.getFormat() == 0)
                        {
                            tmpWriter.writeUInt32(0L);
                        }
                        break;
                    }
                    case 2:
                    {
                        BlockTableEntry nodeEntry = (BlockTableEntry)entry;

                        if (owner.getFormat() == 0)
                        {
                            tmpWriter.writeUInt64(nodeEntry.getPosition2().getBlockId().getBlockIndex());
                            tmpWriter.writeInt64(nodeEntry.getPosition2().getOffset());
                        }
                        else
                        {
                            tmpWriter.writeInt32((int)nodeEntry.getPosition2().getBlockId().getBlockIndex());
                            tmpWriter.writeInt32((int)nodeEntry.getPosition2().getOffset());
                        }

                        // Count and flags, where flags holds the reference count, then 4 zero
                        // bytes.
                        tmpWriter.writeUInt16(nodeEntry.getCount());
                        tmpWriter.writeUInt16(nodeEntry.getFlags());
                        tmpWriter.writeUInt32(0L);
                        break;
                    }
                    default:
                        break;
                }
            }

            // fill the unused part of the page
            int tmp2 = owner.getFormat() == 0 ? entrySize == 1 ? 488 - itemCount * 32 : 488 - itemCount * 24
                    : entrySize == 1 ? 492 - itemCount * 16 : 492 - itemCount * 12;
            // The fill makes the buffer exactly 496 or 500 bytes, so the four page bytes land at
            // 488 or 496, where loadPage reads them.
            ByteUtils.writeZeros(tmpWriter.getBaseStream(), tmp2);

            // Add the page trailer.
            if (owner.getFormat() == 0)
            {
                // Format 0 writes the page bytes then a zero word; format 1 the zero word first.
                tmpWriter.writeByte(node.getEntryCount());
                tmpWriter.writeByte(node.getMarker());
                tmpWriter.writeByte(node.getHeaderSize());
                tmpWriter.writeByte(node.getLeafFlag());
                tmpWriter.writeUInt32(0L);
            }
            else
            {
                tmpWriter.writeUInt32(0L);
                tmpWriter.writeByte(node.getEntryCount());
                tmpWriter.writeByte(node.getMarker());
                tmpWriter.writeByte(node.getHeaderSize());
                tmpWriter.writeByte(node.getLeafFlag());
            }

            tmpWriter.flush();

            // After the buffer come the type twice, the XOR fold of offset and id, then checksum
            // and id in platform order.
            writer.write(bytes);
            writer.writeByte((byte)node.getHeader().getFlags());
            writer.writeByte((byte)node.getHeader().getFlags());
            // This is the value loadPage compares with the XOR fold when verifying.
            writer.writeUInt16(MapiPropertyHelper.xorFold(newASpace, parent.getBlockId().getValue()));

            // Write the checksum and the block id, the id first in version 1.
            if (owner.getFormat() == 0)
            {
                writer.writeUInt32(MapiPropertyHelper.computeChecksum(bytes));
                owner.writeIdLong(parent.getBlockId().getValue());
            }
            else
            {
                owner.writeIdLong(parent.getBlockId().getValue());
                writer.writeUInt32(MapiPropertyHelper.computeChecksum(bytes));
            }
            writer.flush();

            // The returned reference carries the page id and file offset for the parent's link.
            return parent;
        }

        /**
         Stores the root reference in the header.
        */
        private void freeBlock(BlockReference nodeInfo)
        {
            // Type 129 roots go into the crypt info's key, others into its value, where initialize
            // reads them back.
            if (rootNode.getHeader().getFlags() == 129)
            {
                owner.header.getCryptInfo().setKey(nodeInfo);
            }
            else
            {
                owner.header.getCryptInfo().setValue(nodeInfo);
            }
        }

        /**
         * True only when the key sits in the first slot of the page.
         */
        private boolean hasFirstEntry(BTreePage indexPage, long entryValue)
        {
            for (int j = 0; j < indexPage.getEntries().size(); j++)
            {
                if (((BTreeEntry)indexPage.getEntries().get_Item(j)).getPosition() == entryValue)
                {
                    return j == 0;
                }
            }
            return false;
        }

        private void checkLeafConsistency(BTreePage[] path, long value)
        {
            // When the removed key is the first entry of the leaf, and of each ancestor up to one
            // with more entries, matching ancestor keys are replaced by the next key, so index
            // keys keep naming each child's first entry.
            boolean first = false;
            long parentRef = 0L;

            for (int i = 0; (i & 0xFF) < path.length; i++)
            {
                first = hasFirstEntry(path[i], value);
                if (!first)
                {
                    return;
                }
                // The second entry's key becomes the replacement.
                if (path[i].getEntries().size() != 1)
                {
                    parentRef = ((BTreeEntry)path[i].getEntries().get_Item(1)).getPosition();
                    break;
                }
            }

            // Update the keys that referred to the removed entry.
            for (byte j = 1; (j & 0xFF) < path.length; j++)
            {
                if (!first)
                {
                    return;
                }
                for (int i = 0; i < path[j].getEntries().size(); i++)
                {
                    if (((BTreeEntry)path[j].getEntries().get_Item(i)).getPosition() == value)
                    {
                        // Replacement continues upward only while the key was first in the page
                        // just changed.
                        first = i == 0;
                        ((BTreeEntry)path[j].getEntries().get_Item(i)).setPosition(parentRef);
                        break;
                    }
                }
            }
        }

        private void collectRefs(BTreePage section, PackedKey owner, short typeId, List<PackedKey> refs)
        {
            BTreePage nestedNode;

            // A null list is replaced with a fresh one, which the caller never sees.
            if (refs == null)
            {
                refs = new List<PackedKey>();
            }

            // Type 128 pages are refused with InvalidOperationException; only type 129 trees carry
            // parent keys.
            if (section.getHeader().getFlags() == 128)
            {
                throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
            }

            if (section.getEntries().size() == 0)
            {
                return;
            }

            if (section.getHeader().getFlags() == 129)
            {
                if ((section.getLeafFlag() & 0xFF) > 0)
                {
                    for (BTreeEntry entry : section.getEntries())
                    {
                        BTreeIndexEntry indexLink = (BTreeIndexEntry)entry;

                        // A child page that fails to load is skipped and the scan goes on.
                        try
                        {
                            nestedNode = loadPage(indexLink.getBlock());
                        }
                        catch (RuntimeException e)
                        {
                            nestedNode = null;
                        }

                        if (nestedNode != null)
                        {
                            collectRefs(nestedNode, owner, typeId, refs);
                        }
                    }
                }
                else if (section.getLeafFlag() == 0)
                {
                    for (BTreeEntry record : section.getEntries())
                    {
                        BlockEntry dataEntry = (BlockEntry)record;

                        // Only add the reference if no owner is specified
                        // or it matches a specified owner.
                        if (dataEntry.getId().getLowBits() == typeId && (owner == null || dataEntry.getTailId().getPacked() == owner.getPacked()))
                        {
                            // Keeps keys of the requested type whose parent matches, or each key
                            // of that type when no owner is given.
                            refs.addItem(dataEntry.getId());
                        }
                    }
                }
            }
        }

        private void removeLeafEntry(BTreePage leaf, long id)
        {
            // The cached copy of the leaf is dropped, since the leaf changes.
            if (pageCache != null)
            {
                pageCache.remove(Long.valueOf(leaf.getParent().getOffset()));
            }

            int entryIndex = -1;

            // Type 128 leaves match on block index, type 129 leaves on the low 32 bits of the key.
            switch (leaf.getHeader().getFlags())
            {
                case 128:
                    for (byte j = 0; (j & 0xFF) < leaf.getEntries().size(); j++)
                    {
                        if (((BlockTableEntry)leaf.getEntries().get_Item(j & 0xFF)).getPosition2().getBlockId().getBlockIndex() == id)
                        {
                            entryIndex = j & 0xFF;
                            break;
                        }
                    }
                    break;
                case 129:
                    for (byte j = 0; (j & 0xFF) < leaf.getEntries().size(); j++)
                    {
                        if ((((BlockEntry)leaf.getEntries().get_Item(j & 0xFF)).getId().getPacked() & 0xffffffffL) == id)
                        {
                            entryIndex = j & 0xFF;
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }

            // Removal uses the index found above.
            leaf.getEntries().removeItem(leaf.getEntries().get_Item(entryIndex));
        }

        private void removeFromPath(BTreePage[] path, long blockId)
        {
            // Index keys are adjusted first, while the removed key is still in the path.
            checkLeafConsistency(path, blockId);
            BlockId container;
            BlockReference child;
            BTreePage curNode;
            BTreePage leaf;

            // Step 1: Remove the entry from the leaf node.
            leaf = path[0];
            // Removes the entry from the leaf page held in path[0].
            removeLeafEntry(leaf, blockId);

            // Step 2: Make sure all links are set.
            child = leaf.getEntries().size() == 0 ? new BlockReference(0L, 0L, owner.header.getPlatformKind()) : writePage(leaf);
            // An emptied leaf becomes reference (0, 0) instead of being written; the old page is
            // queued either way.
            pendingFreeIds.addItem(leaf.getParent().getOffset());
            container = leaf.getHeader().getOwner();

            // Each higher page repoints or drops its link to the rewritten child.
            for (byte level = 1; (level & 0xFF) < path.length; level++)
            {
                curNode = path[level];
                boolean fms = false;
                int j;

                // A link to an emptied child is removed; otherwise it is repointed to the new
                // page.
                for (j = 0; j < curNode.getEntries().size(); j++)
                {
                    if (((BTreeIndexEntry)curNode.getEntries().get_Item(j)).getBlock().getBlockId().getValue() == container.getValue())
                    {
                        // It points to the removed entry.
                        if (child.getBlockId().getBlockIndex() == 0L && child.getOffset() == 0L)
                        {
                            // Remove this index entry.
                            fms = true;
                            break;
                        }

                        ((BTreeIndexEntry)curNode.getEntries().get_Item(j)).setBlock(child);
                    }
                }

                // Removal happens after the loop so the index j is not disturbed while scanning.
                if (fms)
                {
                    curNode.getEntries().removeAt(j);
                }

                // Use existing or new node reference.
                child = curNode.getEntries().size() == 0 ? new BlockReference(0L, 0L, owner.header.getPlatformKind()) : writePage(curNode);
                pendingFreeIds.addItem(curNode.getParent().getOffset());
                container = curNode.getHeader().getOwner();
            }

            // Update root.
            rootRef = child;
            // The last reference written is the new root.
            rootNode = loadPage(rootRef);
        }
    }

    /**
     Manages the allocation pages of the NDB.
    */
    private static class PageAllocator
    {
        /**
         The input binary stream.
        */
        private final BinaryReader reader;

        /**
         The output binary stream.
        */
        private final BinaryWriter writer;

        /**
         The hosting NDB doer.
        */
        private final NdbDoer owner;

        /**
         The current allocation page.
        */
        private BitmapAllocator currentPage;

        /**
         The page count.
        */
        private long pageCount;

        /**
         Initializes a new instance of the PageAllocator class.
         @param owner The hosting NDB doer.
        */
        public PageAllocator(NdbDoer owner)
        {
            // Shares the owner's reader and writer.
            this.owner = owner;
            this.reader = owner.getReader();
            this.writer = owner.getWriter();
            // Page count from file size: (271360 - 17408) / 253952 = 1 for a fresh file.
            pageCount = (this.owner.header.getCryptInfo().getSize() - 17408L) / 253952L;

            // The last existing page becomes current; with no pages allocate throws.
            if (pageCount > 0L)
            {
                currentPage = loadPage(pageCount - 1L);
            }
        }

        /**
         Allocates new space in the NDB.
         @param size The space allocation.
         @return The new allocation.
        */
        final long allocate(int size)
        {
            // Not supported for platform version 36.
            if (owner.header.getPlatformVersion() == 36)
            {
                throw new NotImplementedException();
            }

            // Crypt-info flags of 0 refuse allocation.
            if (owner.header.getCryptInfo().getFlags() == 0)
            {
                throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
            }

            if (currentPage == null)
            {
                throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
            }

            // Status 0 is written to the header before space is taken; writePageData sets 2 after
            // a page flush.
            setPageStatus(0);

            // Searches the current page, then later ones, and appends new pages when needed.
            long nextOffset = findFreeSlot(size);

            // The free-space counter drops by the allocated size.
            owner.header.getCryptInfo().setPosition(owner.header.getCryptInfo().getPosition() - size);

            return nextOffset;
        }

        /**
         Returns space back to the NDB.
         @param size The number of bytes to be reclaimed.
         @param offset The file offset.
        */
        final void commitAllocation(int size, long offset)
        {
            // Locates the page from the offset: offset 17408 + 2 * 253952 + 640 gives page 2,
            // aligned start 525312 and slot 640 / 64 = 10.
            long oldOffset = (offset - 17408L) / 253952L;
            long alignedOffset = 17408L + oldOffset * 253952L;

            // The current page is flushed before switching, so its changes reach disk.
            if (currentPage.getOffset() != oldOffset)
            {
                // Write the current page to disk and get the correct
                // allocation page.
                flushPage(currentPage);
                currentPage = loadPage(oldOffset);
            }

            // Slots are 64 bytes; size / 64 slots are marked free from there.
            int index = (int)(offset - alignedOffset) / 64;

            // Mark index as unallocated.
            int af = size / 64;
            currentPage.markFree(index, af);

            // The free-space counter grows by the released size.
            owner.header.getCryptInfo().setPosition(owner.header.getCryptInfo().getPosition() + size);
        }

        /**
         Appends a new allocation page at the end of the file.
        */
        final void flushNewPage()
        {
            // The new page goes at the current file end.
            long position = owner.header.getCryptInfo().getSize();
            int page = (int)pageCount;
            int blocks = 1;
            boolean hasExtraPage = false;

            // Each 8th page gets one more 512-byte page of type 131.
            if (page % 8 == 0)
            {
                blocks++;
            }
            // Page 128 and each 496th after it get another, type 130.
            if (page == 128 || (page - 128) % 496 == 0)
            {
                blocks++;
            }
            // Page 8192 and each 31744th after it get type 133 instead of 130.
            if (page == 8192 || (page - 8192) % 31744 == 0)
            {
                blocks++;
                hasExtraPage = true;
            }

            // The writer moves to the file end before writing.
            writer.getBaseStream().seek(position, 0);

            // Write the allocation page.
            writeAllocationPage(position, blocks, 132);

            // The type 131 page is all 0xFF.
            if (blocks > 1)
            {
                writeAllocationPage(writer.getBaseStream().getPosition(), 496, 131);
            }

            // Type 130 is written only without the type 133 case.
            if (!hasExtraPage && blocks > 2)
            {
                writeAllocationPage(writer.getBaseStream().getPosition(), 496, 130);
            }

            if (hasExtraPage)
            {
                writeAllocationPage(writer.getBaseStream().getPosition(), 496, 133);
            }

            // The rest is zero, so each interval stays 253952 bytes: page 8 has two 512-byte pages
            // and 253952 - 1024 zeros.
            int blockSize = 253952 - blocks * 512;

            // fill the rest of the page with 0
            ByteUtils.writeZeros(writer.getBaseStream(), blockSize);

            // Update the page allocation fields.
            owner.header.getCryptInfo().setSize(writer.getBaseStream().getPosition());
            // The header's size becomes the new end, offset the page start, and the free counter
            // grows by the zero area.
            owner.header.getCryptInfo().setOffset(position);
            owner.header.getCryptInfo().setPosition(owner.header.getCryptInfo().getPosition() + blockSize);
            owner.header.getCryptInfo().setLength(0L);

            // Flush the changes to disk.
            writer.flush();
        }

        /**
         The loaded allocation pages.
        */
        private final Dictionary<Long, BitmapAllocator> pageMap = new Dictionary<Long, BitmapAllocator>(10000);

        /**
         * Pages are cached by index in pageMap, so the same BitmapAllocator is reused.
         */
        final BitmapAllocator loadPage(long offset)
        {
            BitmapAllocator page;
            MapiProperty listener;

            // check ref cache
            BitmapAllocator[] bitmapAllocatorResult = {null};
            // tryGetValue fills the array when the index is known.
            pageMap.tryGetValue(offset, bitmapAllocatorResult);
            page = bitmapAllocatorResult[0];

            if (page != null)
            {
                return page;
            }

            // The bitmap sits at 17408 + index * 253952.
            reader.getBaseStream().seek(17408L + offset * 253952L, 0);

            // Format 1 skips the four leading zero bytes that writeAllocationPage prepends.
            if (owner.header.getPlatformKind() == 1)
            {
                reader.readUInt32();
            }

            byte[] bits = reader.readBytes(496);
            listener = owner.readPageTrailer();

            page = new BitmapAllocator(bits, listener, offset);
            pageMap.addItem(Long.valueOf(offset), page);

            return page;
        }

        /**
         * Tries the current page first; each retry loops until a slot is found.
         */
        private long findFreeSlot(int size)
        {
            long offset;

            // Try to allocate in the current page.
            while (true)
            {
                // allocate returns -1 when the page has no room.
                offset = currentPage.allocate(size);

                if (offset != -1L)
                {
                    return offset;
                }

                // A full page is flushed before moving on.
                flushPage(currentPage);

                // Later existing pages are tried in order.
                while (currentPage.getOffset() + 1L < pageCount)
                {
                    currentPage = loadPage(currentPage.getOffset() + 1L);

                    offset = currentPage.allocate(size);

                    if (offset != -1L)
                    {
                        return offset;
                    }
                }

                // With none left, a new page is appended and counted; the next round reaches it
                // through the inner loop.
                flushNewPage();
                pageCount += 1L;
            }
        }

        private void flushPage(BitmapAllocator page)
        {
            // The trailer's owner field holds the page's file offset, where writeAllocationPage
            // put it.
            writePageData(page.getOwner().getOwner().getValue(), page.getBits(), page.getOwner());
        }

        final void flushCurrentPage()
        {
            // Called by writeHeader so pending bitmap changes reach disk.
            flushPage(currentPage);
        }

        private void writePageData(long offset, byte[] bits, MapiProperty listener)
        {
            long checksum;

            // The page is rewritten only when its checksum changed.
            checksum = MapiPropertyHelper.computeChecksum(bits);

            // The stored checksum updates first, so an unchanged page is not written twice.
            if (checksum != listener.getTimestamp())
            {
                listener.setTimestamp(checksum);
                // Format 1 skips the four leading zero bytes.
                writer.getBaseStream().seek(offset + (owner.header.getPlatformKind() == 1 ? 4 : 0), 0);
                writer.write(bits);
                writer.writeByte((byte)listener.getFlags());
                writer.writeByte((byte)listener.getFlags());
                writer.writeUInt16(listener.getCount());

                if (owner.header.getPlatformKind() == 0)
                {
                    writer.writeUInt32(listener.getTimestamp());
                    writer.writeUInt64(listener.getOwner().getBlockIndex());
                }
                else
                {
                    writer.writeInt32((int)listener.getOwner().getBlockIndex());
                    writer.writeUInt32(listener.getTimestamp());
                }

                writer.flush();
            }

            // Status 2 is set whether or not the page needed writing.
            setPageStatus(2);
        }

        /**
         The current allocation status byte.
        */
        private byte statusByte = (byte)0xFF;

        /**
         Sets the allocation status in the header.
         @param newByte The new status.
        */
        private void setPageStatus(int newByte)
        {
            // Not modified?
            byte newValue = (byte)newByte;

            // Writes only when the status changes; the starting value 0xFF ensures the first call
            // writes.
            if (statusByte == newValue)
            {
                return;
            }

            // The status byte sits at the header's end offset.
            writer.getBaseStream().seek(owner.header.getEndOffset(), 0);
            writer.writeByte(newValue);
            writer.flush();
            statusByte = newValue;
        }

        /**
         Writes an allocation page.
         @param offset The allocation page offset.
         @param papers The number of leading bytes marked as used.
         @param id The page type.
        */
        private void writeAllocationPage(long offset, int papers, int id)
        {
            // One bitmap byte covers 8 slots of 64 bytes, one 512-byte page.
            byte[] bits = new byte[496];

            // The first papers bytes are 0xFF, marking those leading pages as used: 2 bytes cover
            // the two 512-byte pages at the start.
            for (int i = 0; i < papers; i++)
            {
                bits[i] = (byte)0xFF;
            }

            // Format 1 prepends 4 zero bytes.
            if (owner.getFormat() == 1)
            {
                bits = MapiPropertyHelper.concatBytes(new byte[4], bits);
            }

            // Get the signature checksum.
            long checksum = MapiPropertyHelper.computeChecksum(bits);

            // Write the bits and the signature.
            writer.write(bits);
            writer.writeByte((byte)id);
            writer.writeByte((byte)id);
            writer.writeUInt16(0);
            // Format 0 writes checksum then offset, format 1 offset then checksum.
            if (owner.getFormat() == 0)
            {
                writer.writeUInt32(checksum);
                owner.writeRefLong(offset);
            }
            else
            {
                owner.writeRefLong(offset);
                writer.writeUInt32(checksum);
            }
        }
    }

    /**
     * Flat lists from scanBlockEntries, searched linearly.
     */
    private static class NodeIndex
    {
        private List<BlockEntry> blockEntries;
        private List<BlockTableEntry> nodeEntries;

        public final List<BlockEntry> getBlockEntries()
        {
            return blockEntries;
        }

        public final void setBlockEntries(List<BlockEntry> value)
        {
            this.blockEntries = value;
        }

        public final List<BlockTableEntry> getNodeEntries()
        {
            return nodeEntries;
        }

        public final void setNodeEntries(List<BlockTableEntry> value)
        {
            this.nodeEntries = value;
        }

        public final BlockEntry findBlockEntry(PackedKey id)
        {
            for (BlockEntry entry : getBlockEntries())
            {
                // Compares the full packed key, not just its low 32 bits.
                if (entry.getId().getPacked() == id.getPacked())
                {
                    return entry;
                }
            }
            return null;
        }

        final BlockTableEntry findNodeEntry(BlockId id)
        {
            for (BlockTableEntry entry : getNodeEntries())
            {
                // Matches on block index only.
                if (entry.getPosition2().getBlockId().getBlockIndex() == id.getBlockIndex())
                {
                    return entry;
                }
            }
            return null;
        }
    }
}
