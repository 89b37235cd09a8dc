/*
 * Keeps a key-ordered map of fixed-width records in heap nodes arranged as a shallow tree. Leaves
 * hold each key followed by a fixed-length value, and index nodes hold each key followed by a
 * 4-byte child node id. The constructor reads a BlockHeader from the given id and loads the
 * rightmost leaf, reached through the largest key at each index level, as the in-memory block that
 * put appends to. compact writes that block out and links it into the index, adding one index
 * level when a depth-0 leaf fills. Removal walks a path from the root by key, edits the leaf and
 * any index entries keyed by it, and renumbers stored counts, while enumeration gathers leaf ids
 * from the index and then streams each leaf's records.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BitConverter;
import com.aspose.ms.System.Buffer;
import com.aspose.email.internal.core.Convert;
import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.types.Operators;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

class PagedMap
{
    /**
     * Node storage; every node is read and written as one whole byte array addressed by its
     * HeapId.
     */
    private final Heap store;
    /**
     * Holds the key width, value width, tree depth and root id. compact changes the depth and root
     * in place, and every parse call takes its widths from here.
     */
    private final BlockHeader header;
    /**
     * The leaf that put appends to; its key is 0 until compact first stores it. Other methods
     * compare node ids with this key so they use the in-memory copy instead of rereading the
     * stored one.
     */
    private Block block;

    public BlockHeader getHeader() {
        return header;
    }

    /**
     * The header must be read before loadRoot runs, because loadRoot needs its root id, depth and
     * widths.
     */
    public PagedMap(Heap store, HeapId root)
    {
        this.store = store;
        header = readHeader(root);
        block = loadRoot();
    }

    /**
     * Walks from the given node id but uses the header's depth, so an id taken from a lower level
     * would be walked as if it sat at the top level.
     */
    IGenericEnumerable<Record> entriesFrom(HeapId root)
    {
        return entriesAt(header.getLevels(), root);
    }

    // Adds to the current leaf; once the leaf would grow past 3580 bytes it is written out and a new one is started.
    void put(Decimal key, byte[] value)
    {
        // Entry width is the key width plus the value width, both read as unsigned bytes. A fresh
        // block starts its size at one entry width. With 4-byte keys and 4-byte values it starts
        // at 8 and accepts entries while size plus 8 stays within 3580, so it takes 446 entries
        // and reaches 3576; the 447th put triggers compact.
        if (block.getSize() + (header.getKeySize() & 0xFF) + (header.getValueSize() & 0xFF) <= 3580)
        {
            // The value array is stored as given, while the key is held as its own copy so that
            // later copyTo calls on the caller's Decimal can't alter the stored key.
            block.addEntry(key.copy(), value, (header.getKeySize() & 0xFF) + (header.getValueSize() & 0xFF));
        }
        else
        {
            // The full leaf is stored and indexed before its replacement exists, because compact
            // works on this.block. The new block has key 0, so the next compact allocates a fresh
            // node for it.
            compact(false);
            block = new Block((header.getKeySize() & 0xFF) + (header.getValueSize() & 0xFF), new Dictionary<Decimal, Object>());
            block.addEntry(key.copy(), value, (header.getKeySize() & 0xFF) + (header.getValueSize() & 0xFF));
        }
    }

    void remove(Decimal key)
    {
        removeKey(key);
    }

    void flush()
    {
        // Passing true stops compact from adding an index level above a full leaf at depth 0, so a
        // map that ends with a single leaf keeps that leaf as its root.
        compact(true);
    }

    private IGenericEnumerable<Record> entriesAt(byte level, HeapId root)
    {
        return new EntryEnumerable(this, level, root);
    }

    /**
     * Captures only the start level and root id; each iterator call builds a new enumerator that
     * walks the index as it is at that moment.
     */
    private static final class EntryEnumerable implements IGenericEnumerable<Record>
    {
        private final PagedMap owner;
        private final byte startLevel;
        private final HeapId rootKey;

        public EntryEnumerable(PagedMap owner, byte startLevel, HeapId rootKey) {
            this.owner = owner;
            this.startLevel = startLevel;
            this.rootKey = rootKey;
        }

        @Override
        public IGenericEnumerator<Record> iterator()
        {
            return new EntryEnumerator(this);
        }

        /**
         * hasNext does the reading: each call advances by one record and stores it in current, and
         * next only returns that record. Callers therefore call hasNext exactly once before each
         * next. reset is unsupported, so a second pass needs a new iterator.
         */
        private static final class EntryEnumerator implements IGenericEnumerator
        {
            private final EntryEnumerable outer;
            /**
             * Leaf ids in the order collectKeys visited them. The field stays null when the header
             * has no root, which makes hasNext return false at once.
             */
            private IGenericEnumerator<Long> keys;
            private Record current;
            /**
             * Reader over the leaf currently being streamed; it is null between leaves.
             */
            private BinaryReader reader;

            public EntryEnumerator(EntryEnumerable outer) {
                this.outer = outer;
                // A root id of 0, compared as an unsigned 32-bit value, means nothing has been
                // stored yet.
                if ((outer.owner.getHeader().getRoot().getValue() & 0xffffffffL) != 0) {
                    byte l = outer.startLevel;
                    IGenericList<Long> rootKeys = new List<Long>();
                    // The whole id list is gathered up front, so all index nodes are read before
                    // any leaf.
                    collectKeys(l, outer.rootKey, rootKeys);
                    keys = rootKeys.iterator();
                }
            }

            @Override
            public boolean hasNext()
            {
                // A new leaf is opened only when no leaf is currently being read.
                if (reader == null && keys != null && keys.hasNext())
                {
                    byte[] leafBytes = outer.owner.store.read(new HeapId(keys.next()));
                    MemoryStream leafStream = new MemoryStream(leafBytes);
                    {
                        reader = new BinaryReader(leafStream);
                    }
                }

                if (reader != null)
                {
                    // A fresh zero key for each record. The 16-byte case writes into it with
                    // copyTo, so it must not be shared with the previous record.
                    Decimal currentKey = Decimal.fromInt32(0).copy();
                    if (reader.getBaseStream().getPosition() != reader.getBaseStream().getLength())
                    {
                        // The key width decides the encoding: 2 and 8 are read as signed integers,
                        // 4 as unsigned 32-bit, and 16 as a Decimal.
                        switch (outer.owner.getHeader().getKeySize())
                        {
                            case 2:
                                currentKey = Decimal.fromInt16(reader.readInt16());
                                break;
                            case 4:
                                currentKey = Decimal.fromUInt32(reader.readUInt32());
                                break;
                            case 8:
                                currentKey = Decimal.fromInt64(reader.readInt64());
                                break;
                            case 16:
                                reader.readDecimal().copyTo(currentKey);
                                break;
                        }

                        // The value width is treated as unsigned, so a width byte above 127 still
                        // reads that many bytes.
                        byte[] val = reader.readBytes(outer.owner.getHeader().getValueSize() & 0xff);
                        current = new Record(currentKey.copy(), val);
                        return true;
                    }

                    // At the end of a leaf the reader is closed and the call recurses to open the
                    // next leaf. An empty leaf, such as the zero-byte node removeKey leaves
                    // behind, is skipped this way, one recursion per consecutive empty leaf.
                    reader.close();
                    reader = null;
                    return hasNext();
                }

                return false;
            }

            // Gathers the leaf node ids below the given node.
            private void collectKeys(byte level, HeapId parent, IGenericList<Long> target)
            {
                // At level 0 the node itself is a leaf, so its own id is the result; this lets
                // enumeration start directly from a leaf root.
                if (level == 0)
                {
                    target.addItem(parent.getValue());
                    return;
                }

                // Index entries are a key followed by a 4-byte child id; the keys are read only to
                // skip past them.
                byte[] bytes = outer.owner.store.read(parent);
                MemoryStream stream = new MemoryStream(bytes);
                try {
                    BinaryReader r = new BinaryReader(stream);
                    while (stream.getPosition() != stream.getLength()) {
                        switch (outer.owner.getHeader().getKeySize()) {
                            case 2:
                                r.readInt16();
                                break;
                            case 4:
                                r.readUInt32();
                                break;
                            case 8:
                                r.readInt64();
                                break;
                            case 16:
                                r.readDecimal();
                                break;
                        }

                        // Children of a level-1 node are leaves, so their ids are added without
                        // reading them. Deeper levels recurse, visiting children in stored order,
                        // which serialize makes ascending by key.
                        if (level == 1) {
                            target.addItem(r.readUInt32());
                        } else {
                            byte childLevel = (byte) (level - 1);
                            collectKeys(childLevel, new HeapId(r.readUInt32()), target);
                        }
                    }

                    r.close();
                } finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }
            }

            public Record getCurrent()
            {
                return current;
            }

            @Override
            public void reset()
            {
                throw new NotSupportedException();
            }

            @Override
            public void dispose()
            {
                if (reader != null && reader instanceof IDisposable) {
                    reader.dispose();
                }

                reader = null;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }

            @Override
            public Object next() {
                return getCurrent();
            }
        }
    }

    /**
     * Stores the in-memory leaf and links it into the tree. A block with key 0 has never been
     * stored and gets a new node; otherwise its node is rewritten in place. The index is updated
     * for depths 0 and 1. At depth 0, a full leaf that is not the last page gets a new one-entry
     * index node above it, and the depth becomes 1.
     */
    private void compact(boolean isLastPage)
    {
        if ((block.getKey().getValue() & 0xffffffffL) == 0)
        {
            // Leaves are serialized with level 0, so their values are written raw.
            HeapId blockKey = store.allocate(block.serialize(header.getKeySize(), (byte)0));
            block.setKey(blockKey);
            if (header.getLevels() == 0)
            {
                // Same fullness test as put: the leaf can't take one more entry. Example: with
                // depth 0 and a full leaf stored at id 7 whose smallest key is 100, a new index
                // node holding 100 -> 7 is allocated, the depth becomes 1 and that node becomes
                // the root.
                if (block.getSize() + (header.getKeySize() & 0xFF) + (header.getValueSize() & 0xFF) > 3580 && !isLastPage)
                {
                    Block next = new Block(0, new Dictionary<Decimal, Object>());
                    next.addEntry(block.firstKey().copy(), blockKey, (header.getKeySize() & 0xFF) + 4);
                    // The depth is raised before serializing so the new node is written with
                    // 4-byte child ids rather than raw values.
                    header.incrementLevels();
                    HeapId nextKey = store.allocate(next.serialize(header.getKeySize(), header.getLevels()));
                    header.setRoot(nextKey);
                }
                else
                {
                    // The leaf is the whole tree, so it becomes the root.
                    header.setRoot(blockKey);
                }
            }
            else if (header.getLevels() == 1)
            {
                // At depth 1, chain[1] is the root index node; the new leaf is added to it under
                // its smallest key.
                Dictionary<Byte, HeapId> chain = loadChain();
                byte[] idxBytes = store.read(chain.get_Item(header.getLevels()));
                IGenericDictionary<Decimal, Object> idx = parseValues(idxBytes, header.getKeySize());
                idx.addItem(block.firstKey().copy(), blockKey);
                // Only the serialized entries of this block are used; its size is not read
                // afterwards.
                Block updated = new Block(Array.boxing(idxBytes).getLength() + (header.getKeySize() & 0xFF) + 4, idx);
                // If the store refuses to rewrite the index node in place (write returns false),
                // the grown index goes to a new node. At depth 1 that node is the root, so the
                // root id is updated.
                if (!store.write(chain.get_Item(header.getLevels()), updated.serialize(header.getKeySize(), header.getLevels())))
                {
                    HeapId newKey = store.allocate(updated.serialize(header.getKeySize(), header.getLevels()));
                    header.setRoot(newKey);
                }
            }
        }
        else
        {
            // oldKey ends as the id the leaf actually lives at: the same id when the in-place
            // write succeeds, otherwise a newly allocated one.
            HeapId oldKey = block.getKey();
            if (!store.write(block.getKey(), block.serialize(header.getKeySize(), (byte)0)))
            {
                oldKey = store.allocate(block.serialize(header.getKeySize(), (byte)0));
            }

            if (header.getLevels() == 0)
            {
                if (block.getSize() + (header.getKeySize() & 0xFF) + (header.getValueSize() & 0xFF) > 3580 && !isLastPage)
                {
                    Block next = new Block(0, new Dictionary<Decimal, Object>());
                    next.addEntry(block.firstKey().copy(), oldKey, (header.getKeySize() & 0xFF) + 4);
                    header.incrementLevels();
                    HeapId nextKey = store.allocate(next.serialize(header.getKeySize(), header.getLevels()));
                    header.setRoot(nextKey);
                }
                else
                {
                    header.setRoot(oldKey);
                }
            }
            else if (header.getLevels() == 1)
            {
                // The index only needs changing when the leaf moved to a new id.
                if (block.getKey().getValue() != oldKey.getValue())
                {
                    Dictionary<Byte, HeapId> chain = loadChain();
                    byte[] idxBytes = store.read(chain.get_Item(header.getLevels()));
                    IGenericDictionary<Decimal, Object> idx = parseValues(idxBytes, header.getKeySize());
                    Decimal targetKey = Decimal.fromInt32(-1).copy();
                    // The index entry for this leaf is found by its smallest key, the key compact
                    // used when it first linked the leaf. -1 marks no match, and in that case the
                    // index is rewritten unchanged.
                    for (Decimal k : idx.getKeys())
                    {
                        if (Decimal.isEqual(k, block.firstKey()))
                        {
                            k.copyTo(targetKey);
                            break;
                        }
                    }

                    if (Decimal.isNotEqual(targetKey, Decimal.fromInt32(-1)))
                    {
                        idx.set_Item(targetKey.copy(), oldKey);
                    }

                    Block updated = new Block(Array.boxing(idxBytes).getLength(), chain.get_Item(header.getLevels()), idx);
                    store.write(chain.get_Item(header.getLevels()), updated.serialize(header.getKeySize(), header.getLevels()));
                }
            }
            // Recording the final id lets later compact, removeKey and adjustCounts calls
            // recognise this node as the in-memory leaf.
            block.setKey(oldKey);
        }
    }

    // Maps each level to the node on the path towards the largest key.
    private Dictionary<Byte, HeapId> loadChain()
    {
        // Example at depth 1: the result is {1: root, 0: the child under the root's largest key}.
        // With no root the map comes back empty.
        Dictionary<Byte, HeapId> chain = new Dictionary<Byte, HeapId>();
        if ((header.getRoot().getValue() & 0xffffffffL) == 0)
        {
            return chain;
        }

        byte level = header.getLevels();
        HeapId key = header.getRoot();
        chain.addItem(level, key);
        while((level & 0xFF) > 0)
        {
            IGenericDictionary<Decimal, Object> idx = parseValues(store.read(key), header.getKeySize());
            // The search starts at 0 and takes only strictly greater keys, so the largest positive
            // key wins.
            Decimal minKey = Decimal.fromInt32(0).copy();
            for (Decimal k : idx.getKeys())
            {
                if (Decimal.isGreater(k, minKey))
                {
                    k.copyTo(minKey);
                }
            }

            key = (HeapId)idx.get_Item(minKey.copy());
            level--;
            chain.addItem(level, key);
        }

        return chain;
    }

    // Loads the leaf holding the largest key, or an empty block when there is no root yet.
    private Block loadRoot()
    {
        if ((header.getRoot().getValue() & 0xffffffffL) == 0)
        {
            // A fresh block starts its size at one entry width, the same as the replacement blocks
            // that put creates.
            return new Block((header.getKeySize() & 0xFF) + (header.getValueSize() & 0xFF), new Dictionary<Decimal, Object>());
        }

        byte[] bytes = store.read(header.getRoot());
        byte level = header.getLevels();
        HeapId key = header.getRoot();
        while ((level & 0xFF) > 0)
        {
            // Same descent as loadChain: at each index level, follow the child under the largest
            // key.
            IGenericDictionary<Decimal, Object> idx = parseValues(bytes,header.getKeySize());
            Decimal minKey = Decimal.fromInt32(0).copy();
            for (Decimal k : idx.getKeys())
            {
                if (Decimal.isGreater(k, minKey))
                {
                    k.copyTo(minKey);
                }
            }

            key = (HeapId)idx.get_Item(minKey.copy());
            bytes = store.read(key);
            level--;
        }
        IGenericDictionary<Decimal, Object> currentDic = parseKeyed(bytes,header.getKeySize(),header.getValueSize());
        // The size is the stored byte count, so a reloaded leaf's fullness is measured exactly and
        // new puts keep filling it. The key lets compact rewrite this node in place.
        return new Block(Array.boxing(bytes).getLength(), key, currentDic);
    }

    // Returns the child for the target key itself, else for the largest key below it, or null if none.
    private HeapId findChild(Decimal target, IGenericDictionary<Decimal, Object> idx)
    {
        // -1 marks no candidate. Example: for keys 10, 20, 30, target 25 gives 20, target 20 stops
        // at 20 at once, and target 5 gives null.
        Decimal best = Decimal.fromInt32(-1).copy();
        for (Decimal k : idx.getKeys())
        {
            if (Decimal.isEqual(k, target))
            {
                k.copyTo(best);
                break;
            }

            if (Decimal.isLess(k, target) && (Decimal.isNotEqual(best, Decimal.fromInt32(-1)) && Decimal.isGreater(k, best) || Decimal.isEqual(best, Decimal.fromInt32(-1))))
            {
                k.copyTo(best);
            }
        }

        if (Decimal.isEqual(best, Decimal.fromInt32(-1))) {
            return null;
        } else {
            return (HeapId)idx.get_Item(best.copy());
        }
    }

    /**
     * Records each visited node under its level, from the given level downwards. The descent stops
     * early when findChild returns no child, leaving the lower levels absent from the chain.
     */
    private void collectPath(HeapId node, byte level, Decimal target, Dictionary<Byte, HeapId> chain)
    {
        byte[] bytes = store.read(node);
        chain.addItem(level, node);
        if ((level & 0xFF) > 0)
        {
            IGenericDictionary<Decimal, Object> idx = parseValues(bytes,header.getKeySize());
            HeapId child = findChild(target.copy(), idx);
            if (child != null) {
                byte childLevel = (byte) (level - 1);
                collectPath(child, childLevel, target.copy(), chain);
            }
        }
    }

    // Decrements every stored leaf value greater than the deleted one.
    private void adjustCounts(HeapId node, byte level, int deleted)
    {
        // Visits every leaf below the node, not only those on the removed key's path.
        byte[] bytes = store.read(node);
        if ((level & 0xFF) > 0)
        {
            IGenericDictionary<Decimal, Object> idx = parseValues(bytes, header.getKeySize());
            byte childLevel = (byte)(level - 1);
            for (Decimal child : idx.getKeys())
            {
                HeapId childNode = (HeapId)idx.get_Item(child.copy());
                adjustCounts(childNode, childLevel, deleted);
            }
        }
        else if (level == 0)
        {
            Block b;
            // The in-memory leaf is edited directly and not written, since compact stores it
            // later; other leaves are parsed, edited and written back.
            if (node.getValue() == block.getKey().getValue())
            {
                b = block;
            }
            else
            {
                IGenericDictionary<Decimal,Object> leaf = parseKeyed(bytes,header.getKeySize(),header.getValueSize());
                b = new Block(Array.boxing(bytes).getLength(), node, leaf);
            }

            // The keys are copied into an array first because set_Item below changes the
            // dictionary that would otherwise be iterated.
            Decimal[] keys = (Decimal[])(Decimal[])Array.unboxing(Array.createInstance(Operators.typeOf(Decimal.class), b.getEntries().size()));
            int kidx = 0;
            {
                for (Decimal localName2 : b.getEntries().getKeys())
                {
                    localName2.copyTo(keys[kidx]);
                    kidx++;
                }
            }

            for (Decimal key : keys)
            {
                // Each value is read as an unsigned 32-bit number from its first four bytes.
                // Example: with deleted 5, values 3, 6 and 9 become 3, 5 and 8, and a value equal
                // to 5 stays.
                long val = BitConverter.toUInt32((byte[])(byte[])b.getEntries().get_Item(key.copy()), 0);
                if (deleted < (val & 0xffffffffL))
                {
                    b.getEntries().set_Item(key.copy(), BitConverter.getBytesUInt32((val & 0xffffffffL) - 1));
                }
            }

            if (b.getKey().getValue() != block.getKey().getValue())
            {
                store.write(b.getKey(), b.serialize(header.getKeySize(), level));
            }
        }
    }

    /**
     * Ids from the root down to the leaf that would hold the key, indexed by level with 0 for the
     * leaf.
     */
    private Dictionary<Byte, HeapId> buildPath(Decimal key)
    {
        Dictionary<Byte, HeapId> path = new Dictionary<Byte, HeapId>();
        collectPath(header.getRoot(), header.getLevels(), key.copy(), path);
        return path;
    }

    /**
     * Handles the leaf at path index 0 first, then each index level above it. remove means the
     * leaf held only this key and was emptied. removeKeeper means the key was the leaf's smallest,
     * so index entries keyed by it are re-keyed to keeper, the leaf's new smallest key.
     */
    private void removeKey(Decimal key)
    {
        Dictionary<Byte, HeapId> path = buildPath(key.copy());
        boolean remove = false;
        boolean removeKeeper = false;
        Decimal keeper = Decimal.fromInt32(0).copy();
        // pathIndex is a byte and equals the level, because the chain is keyed by level.
        for (byte pathIndex = 0; (pathIndex & 0xFF) < path.size(); pathIndex++)
        {
            if (pathIndex == 0)
            {
                Block leaf;
                // If the leaf is the in-memory block, that copy is edited so that a later compact
                // stores the change.
                if (path.get_Item(pathIndex).getValue() == block.getKey().getValue())
                {
                    leaf = block;
                }
                else
                {
                    byte[] raw = store.read(path.get_Item(pathIndex));
                    IGenericDictionary<Decimal, Object> leafEntries = parseKeyed(raw,header.getKeySize(),header.getValueSize());
                    leaf = new Block(Array.boxing(raw).getLength(), path.get_Item(pathIndex), leafEntries);
                }

                // Checked before removal, because afterwards firstKey would return the next key.
                Decimal first = leaf.firstKey();
                if (Decimal.isEqual(first, key))
                {
                    removeKeeper = true;
                }

                if (leaf.getEntries().size() > 1)
                {
                    // The removed value is read as a signed 32-bit number and passed to
                    // adjustCounts, which then lowers every stored value above it across all
                    // leaves.
                    byte[] countBytes = (byte[])(byte[])leaf.getEntries().get_Item(key.copy());
                    int count = BitConverter.toInt32(countBytes, 0);
                    leaf.removeEntry(key.copy(), (header.getKeySize() & 0xFF) + (header.getValueSize() & 0xFF));
                    if (leaf.getKey().getValue() != block.getKey().getValue())
                    {
                        store.write(leaf.getKey(), leaf.serialize(header.getKeySize(), pathIndex));
                    }

                    adjustCounts(header.getRoot(), header.getLevels(), count);
                    if (removeKeeper)
                    {
                        leaf.firstKey().copyTo(keeper);
                    }
                }
                else if (leaf.getEntries().size() == 1)
                {
                    // A single-entry leaf is not deleted: its node is overwritten with zero bytes,
                    // which enumeration skips as an empty leaf. A leaf with no entries falls
                    // through both branches unchanged.
                    store.write(path.get_Item(pathIndex), new byte[0]);
                    remove = true;
                }
            }
            else
            {
                if (remove)
                {
                    byte[] nodeRaw = store.read(path.get_Item(pathIndex));
                    IGenericDictionary<Decimal, Object> nodeIdx = parseValues(nodeRaw,header.getKeySize());
                    Block nodeBlock = new Block(Array.boxing(nodeRaw).getLength() + (header.getKeySize() & 0xFF) + 4, nodeIdx);
                    // The child id stored under the removed key, if this node has one; it is
                    // re-added under keeper so the same child stays linked.
                    Object keeperVal = nodeIdx.containsKey(key.copy()) ? nodeIdx.get_Item(key.copy()) : null;
                    nodeBlock.removeEntry(key.copy(), (header.getKeySize() & 0xFF) + (header.getValueSize() & 0xFF));
                    if (keeperVal != null)
                        nodeBlock.addEntry(keeper.copy(), keeperVal, (header.getKeySize() & 0xFF) + (header.getValueSize() & 0xFF));
                    store.write(path.get_Item(pathIndex), nodeBlock.serialize(header.getKeySize(), pathIndex));
                }
                // The leaf's smallest key changed, so its index entry moves to the new smallest key.
                else if (removeKeeper)
                {
                    byte[] nodeRaw = store.read(path.get_Item(pathIndex));
                    IGenericDictionary<Decimal, Object> nodeIdx = parseValues(nodeRaw,header.getKeySize());
                    Block nodeBlock = new Block(Array.boxing(nodeRaw).getLength() + (header.getKeySize() & 0xFF) + 4, nodeIdx);
                    Object keeperVal = nodeIdx.containsKey(key.copy()) ? nodeIdx.get_Item(key.copy()) : null;
                    nodeBlock.removeEntry(key.copy(), (header.getKeySize() & 0xFF) + (header.getValueSize() & 0xFF));
                    if (keeperVal != null)
                        nodeBlock.addEntry(keeper.copy(), keeperVal, (header.getKeySize() & 0xFF) + (header.getValueSize() & 0xFF));
                    store.write(path.get_Item(pathIndex), nodeBlock.serialize(header.getKeySize(), pathIndex));
                }
            }
        }
    }

    // Parses a leaf: each key is followed by a raw value of valLen bytes.
    private IGenericDictionary<Decimal, Object> parseKeyed(byte[] bytes, byte keyType, byte valLen)
    {
        // The key width selects the encoding the same way the enumerator does; any other width
        // reads no key bytes.
        IGenericDictionary<Decimal, Object> result = new Dictionary<Decimal, Object>();
        MemoryStream stream = new MemoryStream(bytes);
        try {
            BinaryReader reader = new BinaryReader(stream);
            Decimal key = Decimal.fromInt32(0).copy();

            while (stream.getPosition() != stream.getLength()) {
                switch (keyType) {
                    case 2:
                        key = Decimal.fromInt16(reader.readInt16());
                        break;
                    case 4:
                        key = Decimal.fromUInt32(reader.readUInt32());
                        break;
                    case 8:
                        key = Decimal.fromInt64(reader.readInt64());
                        break;
                    case 16:
                        // For 16-byte keys the same Decimal instance is overwritten on each pass,
                        // which is why each entry is added under a copy.
                        reader.readDecimal().copyTo(key);
                }

                // The value length is read as unsigned, so every value takes exactly the header's
                // value width.
                byte[] val = reader.readBytes(valLen & 0xff);
                result.addItem(key.copy(), val);
            }

            reader.close();
        } finally {
            if (stream != null) {
                stream.dispose();
            }

        }

        return result;
    }

    // Parses an index node: each key is followed by a child node id.
    private IGenericDictionary<Decimal, Object> parseValues(byte[] bytes, byte keyType)
    {
        IGenericDictionary<Decimal, Object> result = new Dictionary<Decimal, Object>();
        MemoryStream stream = new MemoryStream(bytes);
        try {
            BinaryReader reader = new BinaryReader(stream);
            Decimal key = Decimal.fromInt32(0).copy();

            while (stream.getPosition() != stream.getLength()) {
                switch (keyType) {
                    case 2:
                        key = Decimal.fromInt16(reader.readInt16());
                        break;
                    case 4:
                        key = Decimal.fromUInt32(reader.readUInt32());
                        break;
                    case 8:
                        key = Decimal.fromInt64(reader.readInt64());
                        break;
                    case 16:
                        reader.readDecimal().copyTo(key);
                }

                // Child ids are stored as unsigned 32-bit values.
                HeapId references = new HeapId(reader.readUInt32());
                result.addItem(key.copy(), references);
            }

            reader.close();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }

        return result;
    }

    private BlockHeader readHeader(HeapId root)
    {
        // The header is parsed from the whole node at the given id.
        byte[] bytes = store.read(root);
        return new BlockHeader(bytes);
    }

    /**
     * In-memory node. size is a running byte count used for the fullness test, and key is the node
     * id, with 0 meaning not stored yet. entries maps keys to byte[] values in leaves or to HeapId
     * children in index nodes.
     */
    static class Block {
        private int size;
        private HeapId key;

        public Block(int size, HeapId key, IGenericDictionary<Decimal, Object> entries) {
            this.size = size;
            this.key = key;
            this.entries = entries;
        }

        public Block(int size, IGenericDictionary<Decimal, Object> entries) {
            this.size = size;
            this.key = new HeapId(0);
            this.entries = entries;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int value) {
            size = value;
        }

        private IGenericDictionary<Decimal, Object> entries = new Dictionary<Decimal, Object>();

        public HeapId getKey() {
            return key;
        }

        public void setKey(HeapId value) {
            key = value;
        }

        /**
         * size changes only by the delta the caller passes; the entry itself is not measured.
         */
        public void addEntry(Decimal k, Object value, int delta)
        {
            entries.addItem(k.copy(), value);
            setSize(getSize() + delta);
        }

        public void removeEntry(Decimal k, int delta)
        {
            entries.removeItemByKey(k.copy());
            setSize(getSize() - delta);
        }

        public IGenericDictionary<Decimal, Object> getEntries() {
            return entries;
        }

        // Writes the entries sorted by key; leaves (level 0) hold raw values, index levels hold 4-byte node ids.
        public byte[] serialize(byte keyType, byte level)
        {
            // An empty block serializes to zero bytes, which is the form removeKey's emptied
            // leaves take in the store.
            if (entries.size() == 0)
            {
                return new byte[0];
            }

            List<Decimal> sortedKeys = new List<Decimal>(entries.getKeys());
            sortedKeys.sort();
            // Every entry gets the width of the smallest key's entry: for leaves, the key width
            // plus that value's length; otherwise, the key width plus 4. Example: key width 4 and
            // three 4-byte leaf values give 8-byte entries and a 24-byte result.
            int entryLen = (keyType & 0xFF) + (level == 0 ? Array.boxing((byte[])entries.get_Item(sortedKeys.get_Item(0).copy())).getLength() : 4);
            byte[] res = new byte[entries.size() * entryLen];
            int i = 0;
            for (Decimal key : sortedKeys)
            {
                // Only the first keyType bytes of the encoded key are copied into the entry.
                Buffer.blockCopy(Array.boxing(encodeKey(key.copy(), keyType)), 0, Array.boxing(res), i, keyType & 0xFF);
                Object value = entries.get_Item(key.copy());
                if (level == 0)
                {
                    byte[] serialized = (byte[])(byte[])value;
                    Buffer.blockCopy(Array.boxing(serialized), 0, Array.boxing(res), i + (keyType & 0xFF), Array.boxing(serialized).getLength());
                }
                else
                {
                    byte[] bytes = BitConverter.getBytesUInt32(((HeapId)value).getValue());
                    Buffer.blockCopy(Array.boxing(bytes), 0, Array.boxing(res), i + (keyType & 0xFF), 4);
                }

                i += entryLen;
            }

            return res;
        }

        // Smallest key in this block.
        public Decimal firstKey()
        {
            // Starts from Decimal.MAX_VALUE, so an empty block reports MAX_VALUE.
            Decimal key = Decimal.MAX_VALUE.copy();
            for (Decimal k : entries.getKeys())
            {
                if (Decimal.isLess(k, key))
                {
                    k.copyTo(key);
                }
            }

            return key;
        }

        private byte[] encodeKey(Decimal key, byte keyType)
        {
            // Widths 2, 4 and 8 write the key converted to a 16-, 32- or 64-bit integer. Width 16
            // writes the four 32-bit words from Decimal.getBits in order. Any other width falls
            // back to 32 bits, of which serialize copies only keyType bytes.
            switch (keyType)
            {
                case 2:
                    return BitConverter.getBytesInt16(Convert.toInt16(key.copy()));
                case 4:
                    return BitConverter.getBytesInt32(Convert.toInt32(key.copy()));
                case 8:
                    return BitConverter.getBytesInt64(Convert.toInt64(key.copy()));
                case 16:
                    int[] parts = Decimal.getBits(key.copy());
                    byte[] guidBytes = new byte[keyType & 0xFF];
                    Buffer.blockCopy(Array.boxing(BitConverter.getBytesInt32(parts[0])), 0, Array.boxing(guidBytes), 0, 4);
                    Buffer.blockCopy(Array.boxing(BitConverter.getBytesInt32(parts[1])), 0, Array.boxing(guidBytes), 4, 4);
                    Buffer.blockCopy(Array.boxing(BitConverter.getBytesInt32(parts[2])), 0, Array.boxing(guidBytes), 8, 4);
                    Buffer.blockCopy(Array.boxing(BitConverter.getBytesInt32(parts[3])), 0, Array.boxing(guidBytes), 12, 4);
                    return guidBytes;
                default:
                    return BitConverter.getBytesInt32(Convert.toInt32(key.copy()));
            }
        }
    }
}
