package com.aspose.email;

import com.aspose.email.internal.convert.ArrayUtils;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.private_.collections.OrderedHashMap;
import com.aspose.email.private_.collections.SortedArrayMap;
import com.aspose.email.private_.q.TypeCaster;

/// A stream in the block layer.
class BlockStream {
    private FileReader reader;
    private Block block;
    private BlockHeader2 header;
    private BlockBuffer buffer;
    private PackedIndex nodeId;
    private int index;

    public BlockStream(long nodeIndex, FileReader reader) {
        this(new PackedIndex(nodeIndex), reader);
    }

    public BlockStream(PackedIndex nid, FileReader reader) {
        // Only the low 32 bits of the node id are checked, and zero is rejected.
        if ((nid.getPacked() & 0xFFFFFFFFL) == 0) {
            throw new IllegalArgumentException("Node Id can not be zero\r\nParameter name: nid");
        }

        if (reader == null) {
            throw new IllegalArgumentException("reader");
        }

        nodeId = nid;
        this.reader = reader;
        block = this.reader.readBlock(nodeId);

        // A descriptor whose reference id, reference count and byte count are all zero is treated
        // as corruption.
        if (block.getDescriptor().getReference().getId() == 0 && (block.getDescriptor().getReferenceCount() & 0xFFFF) ==
                0 && (block.getDescriptor().getByteCount() & 0xFFFFFFFFL) == 0) {
            throw new FileCorruptedException("The file appears to be corrupted.");
        }

        init();
    }

    /**
     * This constructor takes an already-read block, so the corruption check on its descriptor is
     * not applied.
     */
    public BlockStream(PackedIndex nid, FileReader reader, Block block) {
        if ((nid.getPacked() & 0xFFFFFFFFL) == 0) {
            throw new IllegalArgumentException("Node Id can not be zero\r\nParameter name: nid");
        }

        if (reader == null) {
            throw new IllegalArgumentException("reader");
        }

        if (block == null) {
            throw new IllegalArgumentException("block");
        }

        nodeId = nid;
        this.reader = reader;
        this.block = block;

        init();
    }

    /// <summary>
    /// get + ret header tree
    /// </summary>
    BlockHeader2 getHeader() {
        return header;
    }

    /// <summary>
    ///  ret node id
    /// </summary>
    PackedIndex getNodeId() {
        return nodeId;
    }

    /// <summary>
    ///  BlockStream reference to Block class
    /// </summary>
    Block getBlock() {
        return block;
    }

    /// <summary>
    ///  ret reader
    /// </summary>
    FileReader getReader() {
        return reader;
    }

    /// <summary>
    /// ret number of data blocks in this stream
    /// </summary>
    int getIndex() {
        return index;
    }

    void setIndex(int value) {
        index = value;
    }

    /// <summary>
    ///  Read blocks <see cref="BlockHeader2"/> for this stream class.
    /// </summary>
    /// <param name="blockIndex">The index of the block to read.</param>
    /// <returns>An initialized <see cref="BlockHeader2"/> instance with byte range(s) and offset table.</returns>
    public BlockHeader2 readTree(int blockIndex) {
        int blockIndexCopy = blockIndex;
        BinaryValue itemValue = null;
        BlockHeader2 header = new BlockHeader2();

        // Type 0 is a single block, so only index 0 is valid.
        if (block.getType() == 0 && blockIndex > 0) {
            throw new IllegalArgumentException(
                    "Index out of range. This is a single-block configuration\r\nParameter name: " +
                            Integer.toString(blockIndex));
        }

        if (blockIndex == 0) {
            int typeID = block.getType();
            switch (typeID) {
                case 0:
                    itemValue = TypeCaster.cast(block, BinaryValue.class);
                    break;
                case 1:
                    ChunkBlock temp = TypeCaster.cast(block, ChunkBlock.class);
                    if (temp != null) {
                        itemValue = temp.getBlockAt(reader.getFile(), blockIndex);
                    }
                    break;
                case 2:
                    ChunkTreeBlock ctb = TypeCaster.cast(block, ChunkTreeBlock.class);
                    if (ctb != null) {
                        // findBlockAt takes the index through a one-element array and can
                        // overwrite it.
                        int[] foundIndex = {blockIndex};
                        itemValue = ctb.findBlockAt(reader.getFile(), foundIndex);
                        blockIndex = foundIndex[0];
                    }
                    break;
                default:
                    break;
            }

            if (itemValue != null) {
                header.setHeader(reader.readHeaderBlock(itemValue));
            }
        } else if (blockIndex > 0) {
            int typeID = block.getType();
            switch (typeID) {
                case 1:
                    ChunkBlock temp = TypeCaster.cast(block, ChunkBlock.class);
                    if (temp != null) {
                        itemValue = temp.getBlockAt(reader.getFile(), blockIndex);
                    }
                    break;
                case 2:
                    ChunkTreeBlock ctb = TypeCaster.cast(block, ChunkTreeBlock.class);
                    if (ctb != null) {
                        int[] foundIndex = {blockIndex};
                        itemValue = ctb.findBlockAt(reader.getFile(), foundIndex);
                        blockIndex = foundIndex[0];
                    }
                    break;
                default:
                    break;
            }

            // Indexes 8, 136, 264 and so on (8 + 128k) hold data blocks that carry a fill-level
            // map, and all other indexes are small blocks. Below 8 the Java remainder is negative,
            // so it never matches. The value before findBlockAt rewrote the index is tested.
            if (blockIndexCopy != 0 && ((blockIndexCopy - 8) % 128) == 0) {
                header.setHeader(reader.readDataBlock(itemValue));
            } else {
                header.setHeader(reader.readSmallBlock(itemValue));
            }
        }

        header.setOffsetTable(reader.readOffsetTable(itemValue, header.getHeader()));
        header.setData(itemValue.getData());

        return header;
    }

    /// <summary>
    ///  Resolves the key into its block's offset table and copies the requested data.
    /// </summary>
    /// <param name="key">The key of the requested data.</param>
    /// <returns>A byte array representing the data stored for the requested index.</returns>
    public byte[] readData(BlockKey key) {
        // Slot 0 means no entry, so null is returned rather than an empty array.
        if ((key.getSlot() & 0xFFFF) == 0) {
            return null;
        }

        ByteSpan span = resolveSpan(key);
        byte[] data = new byte[(int) (span.getLength() & 0xFFFFFFFFL)];

        if (span.getTree() != null) {
            ArrayUtils.copy(span.getTree().getData(), (int) (span.getStart() & 0xFFFFFFFFL), data, 0, data.length);
        }

        return data;
    }

    /// <summary>
    /// Resolves the key into a byte range within its block.
    /// </summary>
    /// <param name="key">The key of the requested data.</param>
    /// <returns>A byte range referring to the requested data.</returns>
    ByteSpan resolveSpan(BlockKey key) {
        BlockHeader2 header = null;
        long start = 0;
        long size = 0;

        if ((key.getSlot() & 0xFFFF) != 0) {
            if ((key.getBlock() & 0xFFFF) == 0) {
                // Block 0 uses the header cached at init and refreshed by writes, while other
                // blocks are read from the file each time.
                header = getHeader();
            } else {
                header = readTree(key.getBlock() & 0xFFFF);
            }

            long[] offsets = header.getOffsetTable().getOffsets();
            // Slots are 1-based, and entry n spans offsets[n-1] up to offsets[n]. For example,
            // with offsets {12, 20, 35}, slot 2 starts at 20 and is 15 bytes long.
            start = offsets[(key.getSlot() & 0xFFFF) - 1];
            size = (((offsets[((key.getSlot() & 0xFFFF))] & 0xFFFFFFFFL) - (start & 0xFFFFFFFFL)));
        }

        return new ByteSpan(start, size, header);
    }

    /// <summary>
    ///  Loads the block with the given index into a buffer.
    /// </summary>
    /// <param name="blockIndex"> The index of the block we want to buffer.</param>
    BlockBuffer createBuffer(int blockIndex) {
        OrderedHashMap<BlockKey, byte[]> blocks = new OrderedHashMap<BlockKey, byte[]>();
        // Every entry from slot 1 up to the table count is copied, keyed by this block index.
        BlockHeader2 header = readTree(blockIndex & 0xFFFF);

        for (int i = 1; (i & 0xFFFF) <= (header.getOffsetTable().getCount() & 0xFFFF); i++) {
            BlockKey key = new BlockKey(i, blockIndex);
            blocks.put(key, readData(key));
        }

        return new BlockBuffer(blockIndex, header.getHeader(), header.getOffsetTable(), blocks);
    }

    /// <summary>
    /// Starts a new buffer holding the data as its first entry.
    /// </summary>
    /// <returns>The key of the stored data.</returns>
    BlockKey allocate(byte[] data) {
        int blockIndex = getIndex() & 0xFFFF;
        BlockBuilder header;

        // Only data-block positions get a 128-level fill map, and all levels start at 0.
        if (((blockIndex - 8) % 128) == 0) {
            DataBlock temp = new DataBlock(66 + data.length);
            for (int i = 0; i < temp.getFillLevels().length; i++) {
                temp.getFillLevels()[i] = 0;
            }
            header = temp;
        } else {
            header = new SmallBlock(2 + data.length);
        }

        // The table starts with a single entry from the header end to the data end. For example,
        // header size h and 10 bytes of data give {h, h + 10}.
        OffsetTable table = new OffsetTable(0, 1);
        table.getOffsets()[0] = header.getHeaderSize();
        table.getOffsets()[1] = header.getHeaderSize() + data.length;

        BlockKey key = new BlockKey(1, blockIndex);
        OrderedHashMap<BlockKey, byte[]> blocks = new OrderedHashMap<BlockKey, byte[]>();
        blocks.put(key, data);

        buffer = new BlockBuffer(key.getBlock(), header, table, blocks);
        return key;
    }

    /// <summary>
    /// Writes the current buffer back to its block.
    /// </summary>
    /// <param name="armor">Whether to pad the block to its full size.</param>
    void flush(boolean armor) {
        writeBuffer(buffer, armor);
    }

    /// <summary>
    /// Writes the current buffer as a new chunk and reloads the block.
    /// </summary>
    /// <param name="armor">Whether to pad the block to its full size.</param>
    /// <returns>The newly created chunk containing all data blocks.</returns>
    Chunk commit(boolean armor) {
        byte[] data = buffer.serialize(armor);
        Chunk chnk = reader.getFile().writeChunk(data, true);

        BbtEntry entry = new BbtEntry(chnk, data.length, 2);
        reader.getFile().addEntry(entry);

        // The block is reloaded from the newly written chunk, and the cached header is refreshed
        // only when block 0 was written.
        block = reader.readBlock(chnk.getPointer());

        if ((buffer.getIndex() & 0xFFFF) == 0) {
            header = readTree(0);
        }

        return chnk;
    }

    /// <summary>
    /// Sets the buffer's entry to 15 in the map of the header block that covers it.
    /// </summary>
    private void markFree(BlockBuffer buffer) {
        // The covering map block is 0 for indexes 0-7, otherwise 8 + 128k. For example, index 200
        // gives 8 + 128 * 1 = 136, and its level sits at position 200 - 136 = 64.
        int hn = ((buffer.getIndex() & 0xFFFF) < 8)
                ? 0
                : 8 + 128 * (((buffer.getIndex() & 0xFFFF) - 8) / 128);

        BlockBuffer bb = createBuffer(hn);

        if ((hn & 0xFFFF) == 0) {
            HeaderBlock hdr = (HeaderBlock) bb.getHeaderStream();
            hdr.getFillLevels()[(buffer.getIndex() & 0xFFFF) - (hn & 0xFFFF)] = 15;
            bb.setHeader(hdr);
        } else {
            DataBlock db = (DataBlock) bb.getHeaderStream();
            db.getFillLevels()[(buffer.getIndex() & 0xFFFF) - (hn & 0xFFFF)] = 15;
            bb.setHeader(db);
        }

        writeBuffer(bb, true);
    }

    /// <summary>
    /// Writes a buffer to the block it came from, or to a new one.
    /// </summary>
    void writeBuffer(BlockBuffer buffer, boolean armor) {
        byte[] data = buffer.serialize(armor);

        Chunk chnk;

        // A block that already exists (index below the count) is rewritten through its old
        // reference, and any other block is written as a new one.
        if ((buffer.getIndex() & 0xFFFF) <= (getIndex() & 0xFFFF) - 1) {
            ItemReference oldRef = getBlockAt(buffer.getIndex() & 0xFFFF);
            chnk = writeBlock(oldRef, data);
        } else {
            chnk = writeBlock((ItemReference) null, data);
            setIndex((getIndex() & 0xFFFF) + 1);
        }

        // The write yields a new chunk, so the block is reloaded from it. When block 0 changes,
        // the cached header is refreshed, because resolveSpan reads it.
        block = reader.readBlock(chnk.getPointer());

        if ((buffer.getIndex() & 0xFFFF) == 0) {
            header = readTree(0);
        }
    }

    Chunk writeBlock(ItemReference oldRef, byte[] data) {
        Chunk chunk;
        if (oldRef != null) {
            chunk = block.write(nodeId, oldRef, data, reader.getFile());
        } else {
            chunk = block.write(nodeId, data, reader.getFile());
        }

        return chunk;
    }

    /// <summary>
    /// Appends data to the current buffer.
    /// </summary>
    /// <param name="data">The data to store.</param>
    /// <returns>The key of the stored data.</returns>
    BlockKey append(byte[] data) {
        return writeData(data, true);
    }


    /// <summary>
    /// Adds data to the current buffer, starting a new buffer when it has no room.
    /// </summary>
    /// <param name="data"> The data to store.</param>
    /// <param name="armor">Whether to write the full buffer before starting a new one.</param>
    /// <returns>The key of the stored data.</returns>
    BlockKey writeData(byte[] data, boolean armor) {
        // When the current buffer is full, it is optionally written out, its level is marked as 15
        // in the covering map, and a new buffer is started at index getIndex() that holds only
        // this data.
        if (!buffer.hasSpace(data.length)) {
            if (armor) {
                writeBuffer(buffer, true);
            }

            // markFree reloads the covering block from the file, so the buffer must already be
            // written whenever it is its own map block.
            markFree(buffer);
            return allocate(data);
        }

        return buffer.append(data);
    }

    /// <summary>
    ///  Modify a data block in the BlockBuffer class if storage space allows, i.e. modify it in place.
    /// </summary>
    /// <param name="key">The id of the block to modify.</param>
    /// <param name="data">The data to change.</param>
    /// <param name="definiteArmor">Whether to pad the written block to its full size.</param>
    /// <returns>True if updated + can be updated</returns>
    boolean tryUpdate(BlockKey key, byte[] data, boolean definiteArmor) {
        // The current buffer is changed only in memory and is written later by flush or writeData.
        // Any other block is loaded, changed and written at once.
        if (buffer.getIndex() == key.getBlock()) {
            if (buffer.hasRoom(key, data.length)) {
                buffer.store(key, data);
                return true;
            }
        } else {
            BlockBuffer target = createBuffer(key.getBlock());

            if (target.hasRoom(key, data.length)) {
                target.store(key, data);
                writeBuffer(target, definiteArmor);
                return true;
            }
        }

        return false;
    }

    /// <summary>
    ///  If the storage space permits, update a data block in the bufferBlock class, i.e. modify it in place.
    /// </summary>
    /// <param name="key">The id of the block to update.</param>
    /// <param name="data">The data to change.</param>
    /// <returns>True if updated false if not updated.</returns>
    boolean update(BlockKey key, byte[] data) {
        return tryUpdate(key, data, true);
    }

    /// <summary>
    /// Stores pending column values in the key's block where they fit and writes the block.
    /// </summary>
    /// <param name="key">The id of the block to update.</param>
    /// <param name="updates">The column values to store.</param>
    void applyUpdates(BlockKey key, SortedArrayMap<Long, ColumnStore.ColumnValue> updates) {
        BlockBuffer buf = (buffer.getIndex() == key.getBlock())
                ? buffer
                : createBuffer(key.getBlock());

        ColumnStore.ColumnValue placed = null;
        for (ColumnStore.ColumnValue val : updates.values()) {
            // The first loop stores in place only the first external, unmodified value that fits,
            // then stops.
            if (val.isExternal() && !val.isModified()) {
                if (buf.hasRoom(key, val.getData().length)) {
                    buf.store(key, val.getData());
                    val.setBlock(key);
                    placed = val;
                    break;
                }
            }
        }

        // The second loop appends each remaining candidate that still has room in this block.
        for (ColumnStore.ColumnValue value : updates.values()) {
            if (value != placed && value.isExternal() && !value.isModified()) {
                if (buf.hasSpace(value.getData().length)) {
                    BlockKey newKey = buf.append(value.getData());
                    value.setBlock(newKey);
                }
            }
        }

        // Block 0 and data blocks record their own level in entry 0 of their own map. Small blocks
        // update the map of their covering block through markFree.
        if ((buf.getIndex() & 0xFFFF) == 0) {
            HeaderBlock temp = (HeaderBlock) buf.getHeaderStream();
            temp.getFillLevels()[0] = 15;
            buf.setHeader(temp);
        } else if (((buf.getIndex() & 0xFFFF) - 8) % 128 == 0) {
            DataBlock temp = (DataBlock) buf.getHeaderStream();
            temp.getFillLevels()[0] = 15;
            buf.setHeader(temp);
        } else {
            markFree(buf);
        }

        writeBuffer(buf, true);
    }

    /// <summary>
    ///  Set important variables in the stream class as header tree-related, index + buffer
    /// </summary>
    private void init() {
        // The header must be cached before createBuffer runs, because reading entries of block 0
        // resolves them through getHeader(). The count must be set before the buffer is built,
        // since the buffer is the last block (count - 1).
        header = readTree(0);
        setIndex(countBlocks());
        buffer = createBuffer((getIndex() & 0xFFFF) - 1);
    }

    /// <summary>
    ///  Retrieve block count.
    /// </summary>
    /// <returns>The calculated count </returns>
    private int countBlocks() {
        int result = 0;
        // A single binary value counts as one block, a chunk block gives its own count, and a tree
        // block sums the counts of its child chunk blocks.
        if (block instanceof BinaryValue) {
            result++;
        } else {
            if (block instanceof ChunkBlock) {
                result = ((ChunkBlock) block).getCount();
            } else {
                if (block instanceof ChunkTreeBlock) {
                    for (ItemReference blockID : ((ChunkTreeBlock) block).getBlocks()) {
                        ChunkBlock temp = (ChunkBlock) reader.readBlock(blockID);
                        result += temp.getCount() & 0xFFFF;
                    }
                }
            }
        }

        return result;
    }

    /// <summary>
    /// Retrieve index-identified block.
    /// </summary>
    /// <param name="index"> The index of the block to be returned.</param>
    /// <returns> A reference to the block with the matching index, or null.</returns>
    private ItemReference getBlockAt(int index) {
        if (block.getType() == 0 && index > 0) {
            throw new IllegalArgumentException(
                    "Index out of range. This is a single-block configuration\r\nParameter name: " +
                            Integer.toString(index));
        }

        if (block instanceof BinaryValue && index == 0) {
            return block.getDescriptor().getReference();
        }

        if ((block instanceof ChunkBlock)) {
            return (ItemReference) ((ChunkBlock) block).getBlocks().get(index);
        }

        if ((block instanceof ChunkTreeBlock)) {
            // The index is made relative to each child in turn. For example, with children holding
            // 5 and 7 blocks, index 9 resolves to entry 4 of the second child.
            for (ItemReference bid : ((ChunkTreeBlock) block).getBlocks()) {
                ChunkBlock cb = (ChunkBlock) reader.readBlock(bid);
                if (cb != null) {
                    if (index < cb.getBlocks().size()) {
                        return (ItemReference) cb.getBlocks().get(index);
                    }

                    index -= cb.getBlocks().size();
                }
            }
        }

        return null;
    }

    /// <summary>
    ///  In-memory copy of one block's entries, header and offset table.
    /// </summary>
    static class BlockBuffer {
        private OrderedHashMap<BlockKey, byte[]> blocks = new OrderedHashMap<BlockKey, byte[]>();
        private int index;
        private BlockBuilder header;
        private OffsetTable table;
        private int size;

        public BlockBuffer(int index, BlockBuilder header, OffsetTable table,
                           OrderedHashMap<BlockKey, byte[]> blocks
        ) {
            this.header = header;
            this.table = table;
            this.blocks = blocks;
            this.index = index;

            updateSize();
        }

        /// <summary>
        ///  ret block index
        /// </summary>
        public int getIndex() {
            return index;
        }

        /// <summary>
        /// ret block header
        /// </summary>
        public BlockBuilder getHeaderStream() {
            return header;
        }

        /// <summary>
        ///  set block header
        /// </summary>
        public void setHeader(BlockBuilder value) {
            header = value;
        }

        /// <summary>
        /// ret the buffer blocks
        /// </summary>
        public OrderedHashMap<BlockKey, byte[]> getBlocks() {
            return blocks;
        }

        /// <summary>
        /// Adds data as a new entry.
        /// </summary>
        /// <param name="data">The data to add.</param>
        /// <returns>The key of the new entry.</returns>
        public BlockKey append(byte[] data) {
            // Slots are assumed to run contiguously from 1, so the next slot is the entry count
            // plus one.
            BlockKey key = new BlockKey(getBlocks().size() + 1, index);
            getBlocks().put(key, data);
            table.grow();
            // Each new entry starts at the previous end offset. For example, ends at 40 plus 10
            // bytes give 50.
            table.getOffsets()[table.getCount() & 0xFFFF] = (table.getOffsets()[(table.getCount() & 0xFFFF) - 1] & 0xFFFFFFFFL) + data.length;
            header.setEndOffset((int) (table.getOffsets()[table.getCount() & 0xFFFF] & 0xFFFFFFFFL));

            updateSize();
            return key;
        }

        /// <summary>
        ///  Replaces an entry and recomputes the offset table.
        /// </summary>
        /// <param name="key">The id of the block to modify.</param>
        /// <param name="data">The data to store.</param>
        public void store(BlockKey key, byte[] data) {
            getBlocks().put(key, data);

            int offset = header.getHeaderSize();
            table.getOffsets()[0] = (int) (offset & 0xFFFF);

            // All offsets are rebuilt from the header size, because resizing one entry shifts
            // every entry after it.
            for (int i = 1; (i & 0xFFFF) <= (table.getCount() & 0xFFFF); i++) {
                BlockKey bid = new BlockKey(i, index);
                offset = (int) (offset & 0xFFFF) + (blocks.get(bid).length & 0xFFFF);
                table.getOffsets()[(i & 0xFFFF)] = (int) (offset & 0xFFFF);
            }

            header.setEndOffset(offset);
            updateSize();
        }

        /// <summary>
        ///  Checks whether the entry can be resized to the new size.
        /// </summary>
        /// <param name="key">The id of the block to check.</param>
        /// <param name="newSize">New size.</param>
        /// <returns>True if the block has room for the requested size.</returns>
        public boolean hasRoom(BlockKey key, int newSize) {
            // This swaps the entry's current length for the new one and checks that the total
            // still fits within the 8176-byte block.
            return (8176 - (computeSize() - blocks.get(key).length + newSize) >= 0);
        }

        /// <summary>
        ///  Checks whether the block has room for another entry of the given size.
        /// </summary>
        /// <param name="value">Additional size to accommodate.</param>
        /// <returns>True if space was found.</returns>
        public boolean hasSpace(int value) {
            // A new entry also needs 2 bytes for its extra offset-table entry.
            return (size >= 2 + value);
        }

        /// <summary>
        /// Serializes the block.
        /// </summary>
        /// <param name="armor">Whether to pad the block to its full size.</param>
        /// <returns>A byte array containing the serialized object.</returns>
        public byte[] serialize(boolean armor) {
            byte[] result;
            MemoryStream ms = new MemoryStream();

            try {
                BinaryWriter writer = new BinaryWriter(ms);
                // pad: one zero byte after the entries; fill: zeros up to the end of the block
                boolean pad = false;
                boolean fill = false;

                // With armor the end offset is made even and the block is padded to 8176 bytes.
                // With exactly one free byte left, that byte is instead written as a zero right
                // after the entries.
                if (armor) {
                    if (size <= 2) {
                        if (size == 1) {
                            header.setEndOffset((int)((lastOffset() & 0xFFFFFFFFL) + 1L));
                        } else {
                            fill = true;
                        }
                    } else {
                        if (lastOffset() % 2 != 0) {
                            header.setEndOffset((int)((lastOffset() & 0xFFFFFFFFL) + 1L));
                            // The pad byte consumes one byte of the free space.
                            size--;
                            pad = true;
                            fill = true;
                        } else {
                            fill = true;
                        }
                    }
                } else {
                    // Without armor the block only gets an even end offset, using one trailing
                    // zero byte.
                    if ((header.getEndOffset() & 0xFFFF) % 2 != 0) {
                        header.setEndOffset((int)((lastOffset() & 0xFFFFFFFFL) + 1L));
                        pad = true;
                    }
                }

                writer.write(header.getEndOffset());

                if (header instanceof HeaderBlock) {
                    HeaderBlock hdr = (HeaderBlock) header;
                    writer.write(hdr.getSignature());
                    writer.write((byte) hdr.getClientSignature());
                    writer.write(hdr.getRoot().getValue());

                    // two 4-bit levels per byte
                    byte[] cod = new byte[4];
                    for (int i = 0, index = 0; i < cod.length; i++) {
                        // Each byte packs two 4-bit levels, with the odd index in the high nibble.
                        // For example, levels 3 and 15 pack to 0xF3, so 4 bytes carry the 8 levels
                        // of the header block.
                        cod[i] |= (byte) (hdr.getFillLevels()[index + 1]);
                        cod[i] = (byte) ((cod[i] & 0xFF) << 4);
                        index++;

                        cod[i] |= (byte) hdr.getFillLevels()[index - 1];
                        index++;
                    }

                    writer.write(cod);
                }

                if (header instanceof DataBlock) {
                    DataBlock db = (DataBlock) header;
                    byte[] result2 = new byte[64];
                    for (int i = 0, index = 0; i < result2.length; i++) {
                        // The 64 bytes carry 128 levels, one for each block from this data block
                        // up to the next one.
                        result2[i] |= (byte) db.getFillLevels()[index + 1];
                        result2[i] = (byte) ((result2[i] & 0xFF) << 4);
                        index++;

                        result2[i] |= (byte) db.getFillLevels()[index - 1];
                        index++;
                    }

                    writer.write(result2);
                }

                // Entries are written in slot order from 1 upward, independent of the map's
                // iteration order.
                for (int i = 1; (i & 0xFFFF) <= blocks.size(); i++) {
                    BlockKey key = new BlockKey(i, index);
                    writer.write(blocks.get(key));
                }

                if (pad) {
                    writer.write((byte) 0);
                }

                if (armor && !fill) {
                    writer.write(new byte[size]);
                }

                writer.write((short) table.getCount());
                writer.write((short) table.getFreeCount());
                for (long offset : table.getOffsets()) {
                    long result2 = (offset & 0xFFFFFFFFL);
                    writer.write((short) result2);
                }

                if (fill) {
                    // The fill length is recomputed from the bytes already written, so the output
                    // ends at exactly 8176 bytes.
                    size = 8176 - (int) (writer.getBaseStream().getLength());
                    writer.write(new byte[size]);
                }

                writer.flush();
                result = ms.toArray();
            } finally {
                if (ms != null) {
                    ms.dispose();
                }
            }

            return result;
        }

        /// <summary>
        ///  Recomputes the remaining free space of the block.
        /// </summary>
        private void updateSize() {
            int capacity = 8176;
            size = capacity - computeSize();
        }

        /// <summary>
        /// Get total byte offsets.
        /// </summary>
        /// <returns>The total size of the block</returns>
        private int computeSize() {
            int total = header.getHeaderSize();

            for (byte[] block : getBlocks().values()) {
                total += block.length;
            }

            // Every offset-table entry costs 2 bytes, plus 4 bytes for the count and free-count
            // fields. For example, a 2-byte header, entries of 10 and 20 bytes and 3 offsets give
            // 2 + 30 + 4 + 6 = 42, which leaves 8134 free.
            return total + (4 + (table.getOffsets().length * 2));
        }

        /// <summary>
        /// Get the last offset of the offset table.
        /// </summary>
        /// <returns> The last offset in the offset table.</returns>
        private long lastOffset() {
            // The last offset marks the end of the final entry.
            return table.getOffsets()[table.getOffsets().length - 1];
        }
    }

    /// <summary>
    ///  Byte range of one entry within a block.
    /// </summary>
    /// <see cref="BlockHeader2"/>
    static class ByteSpan {
        private long start;
        private long length;
        private BlockHeader2 tree;

        /// <summary>
        /// Init byte-address
        /// </summary>
        public ByteSpan(long start, long length, BlockHeader2 tree) {
            this.start = start;
            this.length = length;
            this.tree = tree;
        }

        /// <summary>
        /// ret byte-address
        /// </summary>
        public long getStart() {
            return start;
        }

        /// <summary>
        /// ret length of byte array
        /// </summary>
        public long getLength() {
            return length;
        }

        /// <summary>
        /// ret header tree
        /// </summary>
        public BlockHeader2 getTree() {
            return tree;
        }
    }
}
