/*
 * Reads and edits a keyed table stored as a tree of blocks in a BlockStore. The block at the
 * constructor's ref is parsed into a BlockHeader, which gives the key width (2, 4, 8 or 16 bytes),
 * the value size, the depth and the tree's root. Blocks above depth 0 hold pairs of a key and a
 * 4-byte child offset; depth-0 blocks hold pairs of a key and a fixed-size value. RecordEnumerable
 * streams the leaf records lazily, and buildBlockMap and buildBlockList load blocks into Block
 * objects. setProperty and removeProperty change those in-memory blocks and return them, and
 * Block.serialize turns entries back into bytes.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.internal.system.BitConverter;
import com.aspose.email.internal.system.Buffer;
import com.aspose.email.internal.system.Convert;
import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

class BlockPropertyTable {

    /**
     * In-memory form of one stored block: its byte size, its location and its entries. The entry
     * values are byte arrays at depth 0 and BlockRef children at higher depths.
     */
    static class Block {

        private int size;

        private BlockRef ref;

        private IGenericDictionary<Decimal, Object> entries = new Dictionary<Decimal, Object>();

        public Block(int size, BlockRef ref, IGenericDictionary<Decimal, Object> entries) {

            this.size = size;
            this.ref = ref;
            this.entries = entries;
        }

        /**
         * A ref with offset zero is what collectBlocks and collectBlockList treat as no block;
         * setProperty gives new blocks this ref.
         */
        public Block(int size, IGenericDictionary<Decimal, Object> entries) {

            this.size = size;
            this.ref = new BlockRef(0);
            this.entries = entries;
        }

        public int getSize() {

            return size;
        }

        public void setSize(int value) {

            size = value;
        }

        public BlockRef getRef() {

            return ref;
        }

        public void setRef(BlockRef value) {

            ref = value;
        }

        public IGenericDictionary<Decimal, Object> getEntries() {

            return entries;
        }

        /**
         * valueSize only chooses the layout: zero writes each entry's byte array, and any other
         * value writes a 4-byte child offset. Entries go out in ascending key order, entrySize
         * bytes each, and every value is assumed to be as long as the first. Example: keySize 2
         * with three 8-byte values gives entrySize 10, a 30-byte buffer, and entries at 0, 10 and
         * 20.
         */
        public byte[] serialize(byte keySize, byte valueSize) {

            // Returning early here also keeps keys.get_Item(0) from being read on an empty list.
            if (entries.size() == 0)
                return new byte[0];

            List<Decimal> keys = new List<Decimal>(entries.getKeys());
            keys.sort();

            int entrySize =
                    (keySize & 0xFF)
                            + (valueSize == 0
                                    ? Array.boxing((byte[]) entries.get_Item(keys.get_Item(0).copy())).getLength() : 4);
            byte[] buff = new byte[entries.size() * entrySize];

            int offset = 0;

            for (Decimal key : keys) {

                Buffer.blockCopy(Array.boxing(encodeKey(key.copy(), keySize)), 0, Array.boxing(buff), offset, keySize & 0xFF);
                if (valueSize == 0) {

                    byte[] val = (byte[]) entries.get_Item(key.copy());
                    Buffer.blockCopy(Array.boxing(val), 0, Array.boxing(buff), offset + (keySize & 0xFF),
                            Array.boxing(val).getLength());
                } else
                    Buffer.blockCopy(Array.boxing(BitConverter.getBytesUInt32(((BlockRef) entries.get_Item(key.copy()))
                            .getOffset())), 0, Array.boxing(buff), offset + (keySize & 0xFF), 4);
                offset += entrySize;
            }

            return buff;
        }

        /**
         * The key width picks the encoding. Widths 2, 4 and 8 use integer conversions, and 16
         * writes the four 32-bit parts from Decimal.getBits in order. Any other width falls back
         * to a 4-byte integer.
         */
        private byte[] encodeKey(Decimal key, byte keyType) {

            switch (keyType) {
            case 2:
                return BitConverter.getBytesUInt16(Convert.toUInt16(key.copy()));
            case 4:
                return BitConverter.getBytesInt32(Convert.toInt32(key.copy()));
            case 8:
                return BitConverter.getBytesInt64(Convert.toInt64(key.copy()));
            case 16:
                int[] parts = Decimal.getBits(key.copy());
                byte[] buff = new byte[keyType & 0xFF];
                Buffer.blockCopy(Array.boxing(BitConverter.getBytesInt32(parts[0])), 0, Array.boxing(buff), 0, 4);
                Buffer.blockCopy(Array.boxing(BitConverter.getBytesInt32(parts[1])), 0, Array.boxing(buff), 4, 4);
                Buffer.blockCopy(Array.boxing(BitConverter.getBytesInt32(parts[2])), 0, Array.boxing(buff), 8, 4);
                Buffer.blockCopy(Array.boxing(BitConverter.getBytesInt32(parts[3])), 0, Array.boxing(buff), 12, 4);
                return buff;
            default:
                return BitConverter.getBytesInt32(Convert.toInt32(key.copy()));
            }
        }
    }

    private static final class RecordEnumerable implements IGenericEnumerable<Record> {

        private final BlockPropertyTable owner;

        private final byte depth;

        private final BlockRef rootRef;

        public RecordEnumerable(BlockPropertyTable owner, byte depth, BlockRef rootRef) {

            this.owner = owner;
            this.depth = depth;
            this.rootRef = rootRef;
        }

        @SuppressWarnings("unchecked")
        @Override
        public IGenericEnumerator<Record> iterator() {

            return new RecordEnumerator(this);
        }

        /**
         * Collects all leaf offsets up front, then opens one leaf at a time and reads its records
         * on demand.
         */
        private static final class RecordEnumerator implements IGenericEnumerator {

            private final RecordEnumerable owner;

            private IGenericEnumerator<Long> offsets;

            private Record current;

            private BinaryReader reader;

            public RecordEnumerator(RecordEnumerable owner) {

                this.owner = owner;
                // The check uses the header's root offset. When it is zero there is no tree,
                // offsets stays null, and hasNext returns false at once.
                if ((owner.owner.getHeader().getRootRef().getOffset() & 0xFFFFFFFFL) != 0) {

                    byte depth = owner.depth;

                    IGenericList<Long> offsets = new List<Long>();
                    collectOffsets(depth, owner.rootRef, offsets);
                    this.offsets = offsets.iterator();
                }
            }

            /**
             * hasNext itself reads the next record into current, so each call moves forward by one
             * record; next only hands back what the last hasNext read.
             */
            @Override
            public boolean hasNext() {

                // offsets stays unset when the table has no root block
                if (reader == null && offsets != null && offsets.hasNext()) {

                    byte[] buff = owner.owner.store.readBlock(new BlockRef(offsets.next()));
                    MemoryStream stream = new MemoryStream(buff);
                    reader = new BinaryReader(stream);
                }

                if (reader != null) {

                    Decimal key = Decimal.fromInt32(0).copy();
                    // Key bytes follow the header's key width, and 2-byte keys are masked to stay
                    // unsigned. An unknown width leaves the key at zero and reads no key bytes.
                    if (reader.getBaseStream().getPosition() != reader.getBaseStream().getLength()) {

                        switch (owner.owner.header.getKeyType()) {
                        case 2:
                            key = Decimal.fromInt32(reader.readInt16() & 0xFFFF);
                            break;
                        case 4:
                            key = Decimal.fromUInt32(reader.readUInt32());
                            break;
                        case 8:
                            key = Decimal.fromInt64(reader.readInt64());
                            break;
                        case 16:
                            reader.readDecimal().copyTo(key);
                            break;
                        }

                        byte[] value = reader.readBytes(owner.owner.header.getValueSize() & 0xFF);
                        current = new Record(key.copy(), value);
                        return true;
                    } else {

                        // When a leaf is used up, its reader is closed and hasNext recurses to
                        // open the next offset, which also skips empty leaves.
                        reader.close();
                        reader = null;
                        return hasNext();
                    }
                }

                return false;
            }

            /**
             * Walks the index levels depth-first. At depth 1 each entry's offset is a leaf and is
             * recorded; at higher depths it is followed; at depth 0 the given ref is itself the
             * only leaf. Example: at depth 2, a root with two entries, each pointing to a block of
             * three entries, yields six leaf offsets in stored order.
             */
            private void collectOffsets(int depth, BlockRef rootRef, IGenericList<Long> offsets) {

                if (depth == 0) {
                    offsets.addItem(rootRef.getOffset());
                    return;
                }

                byte[] buff = owner.owner.store.readBlock(rootRef);
                MemoryStream stream = new MemoryStream(buff);
                try {

                    BinaryReader reader = new BinaryReader(stream);
                    while (stream.getPosition() != stream.getLength()) {

                        // The key is read only to step past it to the child offset.
                        switch (owner.owner.header.getKeyType()) {
                        case 2:
                            reader.readInt16();
                            break;
                        case 4:
                            reader.readUInt32();
                            break;
                        case 8:
                            reader.readInt64();
                            break;
                        case 16:
                            reader.readDecimal();
                            break;
                        }

                        if (depth == 1)
                            offsets.addItem(reader.readUInt32());
                        else
                            collectOffsets(depth - 1, new BlockRef(reader.readUInt32()), offsets);
                    }

                    reader.close();
                } finally {
                    if (stream != null)
                        stream.dispose();
                }
            }

            @Override
            public Object next() {

                return getCurrent();
            }

            public Record getCurrent() {

                return current;
            }

            @Override
            public void reset() {

                throw new NotSupportedException();

            }

            @Override
            public void dispose() {

                if (reader != null && reader instanceof IDisposable)
                    ((IDisposable) reader).dispose();
                reader = null;
            }

            @Override
            public void remove() {

                throw new UnsupportedOperationException();
            }
        }
    }

    private final BlockStore store;

    private final BlockHeader header;

    /**
     * rootRef names the block the header is read from; the tree's own root comes from the header.
     */
    public BlockPropertyTable(BlockStore store, BlockRef rootRef) {

        this.store = store;
        this.header = createHeader(rootRef);
    }

    BlockHeader getHeader() {

        return header;
    }

    BlockStore getStore() {

        return store;
    }

    /**
     * Pairs the header's depth with the caller's ref, so rootRef is expected to be a block at that
     * depth.
     */
    public IGenericEnumerable<Record> enumerateRecords(BlockRef rootRef) {

        return createRecordIterable(getHeader().getDepth(), rootRef);
    }

    /**
     * Returns one block per level, keyed by depth from the root down to 0, along the path through
     * the largest keys; setProperty uses this as its insertion path.
     */
    public Dictionary<Byte, Block> buildBlockMap() {

        Dictionary<Byte, Block> blocks = new Dictionary<Byte, Block>();
        collectBlocks(getHeader().getRootRef(), getHeader().getDepth(), blocks);
        return blocks;
    }

    /**
     * Only leaf blocks are returned; index blocks are walked but not kept.
     */
    public IGenericList<Block> buildBlockList() {

        IGenericList<Block> blocks = new List<Block>();
        collectBlockList(getHeader().getRootRef(), getHeader().getDepth(), blocks);
        return blocks;
    }

    /**
     * Removes id from each leaf that holds it, then renumbers the rest. Each value's first 4 bytes
     * are read as a position, and any position greater than the removed one is lowered by one.
     * Example: removing position 3 turns 5 into 4 and 4 into 3, and leaves 2 as it is. If id is
     * absent, the leaves come back unchanged.
     */
    public IGenericList<Block> removeProperty(Decimal id) {

        IGenericList<Block> blocks = buildBlockList();

        int lowestPosition = -1;
        for (int i = 0; i < blocks.size(); i++) {

            if (blocks.get_Item(i).getEntries().containsKey(id.copy())) {

                // If id occurs in several leaves, the position from the last one found is used.
                lowestPosition =
                        BitConverter.toInt32((byte[]) blocks.get_Item(i).getEntries().get_Item(id.copy()), 0);
                blocks.get_Item(i).getEntries().removeItemByKey(id.copy());
            }
        }

        if (lowestPosition == -1)
            return blocks;

        for (int i = 0; i < blocks.size(); i++) {

            // Keys are copied to an array first, so set_Item can change values without iterating
            // the live key collection.
            Decimal[] keys = (Decimal[]) Array.unboxing(Array.createInstance(Operators.typeOf(Decimal.class),
                    blocks.get_Item(i).getEntries().size()));
            blocks.get_Item(i).getEntries().getKeys().copyToTArray(keys, 0);

            for (Decimal idCurrent : keys) {

                long offset =
                        BitConverter.toUInt32((byte[]) blocks.get_Item(i).getEntries().get_Item(idCurrent.copy()), 0);
                if (lowestPosition < (offset & 0xFFFFFFFFL)) {

                    blocks.get_Item(i).getEntries()
                            .set_Item(idCurrent.copy(), BitConverter.getBytesUInt32((offset & 0xFFFFFFFFL) - 1));
                }
            }
        }
        return blocks;
    }

    /**
     * Adds id along the rightmost path from buildBlockMap, working up from the leaf. The first
     * level whose block has room takes the entry. A full block below the top is emptied and reused
     * as a new block holding only id, with ref zero, and the loop goes up to add a pointer to it
     * in the parent. If the top is full too, the tree gains a level.
     */
    public Dictionary<Byte, Block> setProperty(Decimal id, byte[] data) {

        if (Array.boxing(data).getLength() != (header.getValueSize() & 0xFF))
            throw new InvalidOperationException("The size of new data is incorrect."); //$NON-NLS-1$

        Dictionary<Byte, Block> blocks = buildBlockMap();
        // No stored tree yet: one new leaf is returned, sized as one key plus one value.
        if (blocks.size() == 0) {

            IGenericDictionary<Decimal, Object> entries = new Dictionary<Decimal, Object>();
            entries.addItem(id.copy(), data);
            blocks.addItem((byte) 0, new Block((header.getKeyType() & 0xFF) + (header.getValueSize() & 0xFF), entries));

            return blocks;
        }

        for (byte i = 0; (i & 0xFF) <= (header.getDepth() & 0xFF); i++) {

            if (i == 0) {

                // Blocks may grow to at most 3580 bytes. Example: with key width 4 and value size
                // 8, a leaf of size 3568 still fits (3568 + 12 = 3580), but a leaf of 3576 does
                // not.
                if ((int) (blocks.get_Item(i).getSize() + (header.getKeyType() & 0xFF)) + (header.getValueSize() & 0xFF) <= 3580) {

                    blocks.get_Item(i).getEntries().addItem(id.copy(), data);
                    break;
                }
            } else {

                // An index entry costs the key width plus a 4-byte child offset.
                if ((blocks.get_Item(i).getSize() + (header.getKeyType() & 0xFF) + 4) <= 3580) {

                    blocks.get_Item(i).getEntries().addItem(id.copy(), new BlockRef(0));
                    break;
                }
            }

            if (i != header.getDepth()) {

                blocks.get_Item(i).getEntries().clear();
                if (i == 0)
                    blocks.get_Item(i).getEntries().addItem(id.copy(), data);
                else
                    blocks.get_Item(i).getEntries().addItem(id.copy(), new BlockRef(0));
                blocks.get_Item(i).setRef(new BlockRef(0));

            } else {

                // The new root at the increased depth has two children: the old top block's stored
                // ref under that block's smallest key, and the new block under id. Its size is two
                // index entries.
                header.increaseDepth();

                IGenericDictionary<Decimal, Object> entries = new Dictionary<Decimal, Object>();
                entries.addItem(findSmallestKey(blocks.get_Item(i).getEntries().getKeys()).copy(), blocks.get_Item(i)
                        .getRef());
                entries.addItem(id.copy(), new BlockRef(0));
                blocks.addItem(header.getDepth(), new Block(2 * ((header.getKeyType() & 0xFF) + 4),
                        new BlockRef(0), entries));

                blocks.get_Item(i).getEntries().clear();
                if (i == 0)
                    blocks.get_Item(i).getEntries().addItem(id.copy(), data);
                else
                    blocks.get_Item(i).getEntries().addItem(id.copy(), new BlockRef(0));
                blocks.get_Item(i).setRef(new BlockRef(0));
                // The emptied block now holds a single entry, so its size is reset to one key plus
                // the data length.
                blocks.get_Item(i).setSize(Array.boxing(data).getLength() + (getHeader().getKeyType() & 0xFF));

                break;
            }
        }
        return blocks;
    }

    /**
     * Returns Decimal.MAX_VALUE for an empty set. copyTo writes into smallestKey, so the method
     * starts from a copy and never alters the shared constant.
     */
    private Decimal findSmallestKey(IGenericEnumerable<Decimal> keys) {

        Decimal smallestKey = Decimal.MAX_VALUE.copy();
        for (Decimal k : keys) {

            if (Decimal.lessThan(k, smallestKey))
                k.copyTo(smallestKey);
        }

        return smallestKey;
    }

    /**
     * Descends one path. At each index level the block is stored under its depth, and the walk
     * follows the child under the largest key, starting from zero. Example: keys 5, 12 and 9 send
     * the walk to the child of 12. The walk stops at a leaf.
     */
    private void collectBlocks(BlockRef ref, byte depth, Dictionary<Byte, Block> blocks) {

        byte[] buff = store.readBlock(ref);

        // A zero offset means no block, so an empty tree gives an empty map.
        if ((ref.getOffset() & 0xFFFFFFFFL) == 0)
            return;

        if ((depth & 0xFF) > 0) {

            IGenericDictionary<Decimal, Object> entries = parseKeyedOffsets(buff, header.getKeyType());
            blocks.addItem(depth, new Block(Array.boxing(buff).getLength(), ref, entries));

            depth = (byte) (depth - 1);
            Decimal smallestKey = Decimal.fromInt32(0).copy();
            for (KeyValuePair<Decimal, Object> pair : entries) {

                if (Decimal.greaterThan(pair.getKey(), smallestKey))
                    pair.getKey().copyTo(smallestKey);
            }

            collectBlocks((BlockRef) entries.get_Item(smallestKey.copy()), depth, blocks);
        } else if (depth == 0) {

            IGenericDictionary<Decimal, Object> entries =
                    parseKeyedValues(buff, header.getKeyType(), header.getValueSize());
            blocks.addItem(depth, new Block(Array.boxing(buff).getLength(), ref, entries));
        }
    }

    /**
     * Visits every child of each index block, in the order the parsed entries yield them, and
     * keeps only the depth-0 blocks.
     */
    private void collectBlockList(BlockRef ref, byte depth, IGenericList<Block> blocks) {

        byte[] buff = store.readBlock(ref);
        if ((ref.getOffset() & 0xFFFFFFFFL) == 0)
            return;

        if ((depth & 0xFF) > 0) {

            IGenericDictionary<Decimal, Object> entries = parseKeyedOffsets(buff, header.getKeyType());
            depth = (byte) (depth - 1);

            for (KeyValuePair<Decimal, Object> pair : entries)
                collectBlockList((BlockRef) entries.get_Item(pair.getKey().copy()), depth, blocks);
        } else if (depth == 0) {

            IGenericDictionary<Decimal, Object> entries =
                    parseKeyedValues(buff, header.getKeyType(), header.getValueSize());
            blocks.addItem(new Block(Array.boxing(buff).getLength(), ref, entries));
        }
    }

    private IGenericEnumerable<Record> createRecordIterable(byte depth, BlockRef rootRef) {

        return new RecordEnumerable(this, depth, rootRef);
    }

    private BlockHeader createHeader(BlockRef offset) {

        byte[] blocks = store.readBlock(offset);
        return new BlockHeader(blocks);
    }

    /**
     * Parses a block as back-to-back pairs of a key of keySize bytes and a 4-byte unsigned child
     * offset, until the stream ends.
     */
    private IGenericDictionary<Decimal, Object> parseKeyedOffsets(byte[] blocks, byte keySize) {

        IGenericDictionary<Decimal, Object> entries = new Dictionary<Decimal, Object>();

        MemoryStream stream = new MemoryStream(blocks);
        try {

            BinaryReader reader = new BinaryReader(stream);
            Decimal id = Decimal.fromInt32(0).copy();

            while (stream.getPosition() != stream.getLength()) {

                switch (keySize) {
                case 2:
                    id = Decimal.fromInt32(reader.readInt16() & 0xFFFF);
                    break;
                case 4:
                    id = Decimal.fromUInt32(reader.readUInt32());
                    break;
                case 8:
                    id = Decimal.fromInt64(reader.readInt64());
                    break;
                case 16:
                    reader.readDecimal().copyTo(id);
                    break;
                }

                BlockRef offset = new BlockRef(reader.readUInt32());
                entries.addItem(id.copy(), offset);
            }

            reader.close();
        } finally {
            if (stream != null)
                stream.dispose();
        }

        return entries;
    }

    /**
     * Same layout as parseKeyedOffsets, except that each key is followed by valueSize raw bytes,
     * kept as the value.
     */
    private IGenericDictionary<Decimal, Object> parseKeyedValues(byte[] blocks, byte keySize,
            byte valueSize) {

        IGenericDictionary<Decimal, Object> entries = new Dictionary<Decimal, Object>();

        MemoryStream stream = new MemoryStream(blocks);
        try {

            BinaryReader reader = new BinaryReader(stream);
            Decimal id = Decimal.fromInt32(0).copy();

            while (stream.getPosition() != stream.getLength()) {

                switch (keySize) {
                case 2:
                    id = Decimal.fromInt32(reader.readInt16() & 0xFFFF);
                    break;
                case 4:
                    id = Decimal.fromUInt32(reader.readUInt32());
                    break;
                case 8:
                    id = Decimal.fromInt64(reader.readInt64());
                    break;
                case 16:
                    reader.readDecimal().copyTo(id);
                    break;
                }

                byte[] value = reader.readBytes(valueSize & 0xFF);
                entries.addItem(id.copy(), value);
            }

            reader.close();
        } finally {
            if (stream != null)
                stream.dispose();
        }

        return entries;
    }
}
