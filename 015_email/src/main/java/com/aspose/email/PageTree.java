/*
 * Maintains a paged, sorted key/value index on top of a PageStorage, with fixed key and value
 * widths taken from a PageHeader read at construction. Leaf pages hold a key plus raw value bytes.
 * Pages above them hold a key plus a 4-byte child page address, keyed by that child's minimum key.
 * put2 appends into an in-memory rightmost leaf (currentNode), and commitNode writes it out when
 * it fills or on flush, adding a root level when a depth-0 leaf overflows. remove2 walks the path
 * for a key, fixes parent entries and renumbers the leaf values; iterate reads every leaf in
 * order.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayHelper;
import com.aspose.email.ms.System.ByteConverter;
import com.aspose.email.ms.System.DecimalConverter;
import com.aspose.email.ms.System.DecimalHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.ms.java.EndianConverter;
import com.aspose.email.ms.java.Ref;
import com.aspose.email.private_.collections.SortedTreeMap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class PageTree 
{
    /**
     * Returns the live header, not a copy; commitNode changes its root page id and depth in place,
     * so callers see the tree's current shape.
     */
    public PageHeader getHeader()
    {
        return header;
    }

    private PageStorage storage;
    private PageHeader header;
    /**
     * The rightmost leaf being filled by put2. Its page address is zero until commitNode first
     * writes it; removeKey and releaseEntries edit it in memory instead of rewriting its page when
     * a path reaches it.
     */
    private PageNode currentNode;

    /**
     * The header must be read first: loadRootNode uses its page id, depth and widths to find the
     * rightmost leaf, or to start an empty one when the page id is zero.
     */
    public PageTree(PageStorage storage, NodeKey rootPageKey)
    {
        this.storage = storage;
        header = loadHeader(rootPageKey);
        currentNode = loadRootNode();   
    }

    /**
     * Iteration always uses the header's current depth, so pageAddress must be a page at that
     * depth, normally the header's root page id.
     */
    Iterable<KeyValue> iterate(NodeKey pageAddress)
    {
        return iterateDepth(header.getDepth(), pageAddress);
    }

    /**
     * An entry takes keySize + valueSize bytes. With 4-byte keys and 8-byte values each entry is
     * 12 bytes and a fresh node starts at size 12, so it takes entries while size + 12 <= 3580:
     * 297 entries fit (size 3576), and the 298th triggers a commit.
     */
    void put2(BigDecimal key, byte[] value)
    {
        if (currentNode.getSize() + (int)(header.getKeySize() & 0xFF) + (int)(header.getValueSize() & 0xFF) <= 3580)
        {
            currentNode.addEntry(key, value, (int)(header.getKeySize() & 0xFF) + (int)(header.getValueSize() & 0xFF));
        }
        else
        {                                                                  
            // Writes the full node and, at depth 0, makes it the first child of a new root; the
            // replacement node has address zero, so its next commit writes it as a new page.
            commitNode(false);                                                                                    
            // A new node's size starts at one entry's width, matching the empty node loadRootNode
            // creates.
            currentNode = new PageNode((int)(header.getKeySize() & 0xFF) + (int)(header.getValueSize() & 0xFF), new SortedTreeMap());                
            currentNode.addEntry(key, value, (int)(header.getKeySize() & 0xFF) + (int)(header.getValueSize() & 0xFF));
        }
    }

    /**
     * Changes that removeKey makes to currentNode stay in memory until the next commit writes it.
     */
    void remove2(BigDecimal key)
    {
        removeKey(key);
    }


    /**
     * forceSplit true writes currentNode without adding a root level at depth 0, even when it is
     * full.
     */
    void flush()
    {
        commitNode(true);
    }
    
    private Iterable<KeyValue> iterateDepth(byte depth, NodeKey rootPage)
    {
        return (Iterable<KeyValue>)new ValueIterable(this, depth, rootPage);
    }
    /**
     * Every iterator() call builds a new ValueIterator, which walks the tree again from rootPage
     * and rereads the pages from storage.
     */
    private static final class ValueIterable implements Iterable<KeyValue>
    {
        private PageTree owner;
        private byte depth;
        private NodeKey rootPage;

        public ValueIterable(PageTree owner, byte depth, NodeKey rootPage)
        {
            this.owner = owner;
            this.depth = depth;
            this.rootPage = rootPage;

        }

        public Iterator<KeyValue> iterator()
        {
            return new ValueIterator(this);
        }

        /**
         * Reads leaf entries lazily, one page at a time. hasNext does the reading and advancing,
         * while next only returns the entry hasNext last read. Each next call must therefore
         * follow exactly one hasNext call; calling hasNext twice skips an entry.
         */
        private static final class ValueIterator implements Iterator
        {
            private Iterator<Long> pageIds ;
            private ValueIterable source;
            private KeyValue current;
            private BinaryReader reader;

            public ValueIterator(ValueIterable source)
            {
                this.source = source;
                // When the low 32 bits of the root page id are zero the tree has no pages; pageIds
                // stays null and hasNext returns false at once.
                if ((source.owner.getHeader().getPageId().getValue() & 0xFFFFFFFFL) != 0)
                {
                    byte depth = source.depth;
                    List list = new ArrayList();
                    // All leaf addresses are gathered up front; the leaf pages themselves are read
                    // only when hasNext reaches them.
                    collectLeafPages(depth, source.rootPage, list);                    

                    pageIds = list.iterator();
                }
            }

            public boolean hasNext()
            {
                // With no page open, the next leaf's bytes are read and wrapped in a reader.
                if(reader == null && pageIds != null && pageIds.hasNext())
                {
                    byte[] x = source.owner.storage.read(new NodeKey(pageIds.next()));
                    MemoryStream ms = new MemoryStream(x);
                    reader = new BinaryReader(ms);
                   
                }
                if (reader != null)
                {
                    BigDecimal key = BigDecimal.ZERO;
                    // Each entry is a key of keySize bytes followed by valueSize raw bytes. 2- and
                    // 4-byte keys are read as unsigned, 8-byte keys as signed and 16-byte keys as
                    // a decimal.
                    if (reader.getBaseStream().getPosition() != reader.getBaseStream().getLength())
                    {                                                
                        switch(source.owner.getHeader().getKeySize())
                        {
                            case(16):
                                key = reader.readDecimal();
                                break;
                            case(8):
                                key = BigDecimal.valueOf(reader.readInt64());
                                break;
                            case(4):
                                key = BigDecimal.valueOf(reader.readInt32() & 0xFFFFFFFFL);
                                break;
                            case(2):
                                key = BigDecimal.valueOf(reader.readInt16() & 0xFFFF);
                                break;

                        }
                       
                        byte[] value = reader.readBytes((int)(source.owner.getHeader().getValueSize() & 0xFF));
                        current = new KeyValue(key, value);
                        return true;
                    }
                    // Once a page is exhausted it is closed and the call recurses to open the next
                    // leaf, so empty pages, such as those removeKey blanks, are passed over; false
                    // comes back once pageIds runs out.
                    reader.close();
                    reader = null;
                    return hasNext();
                }
                return false;
            }

            /**
             * Depth-first walk from pageAddress down to depth 0 that appends leaf addresses in the
             * order their parents store them, which serialize writes in ascending key order. A
             * depth of 0 means pageAddress is itself a leaf.
             */
            private void collectLeafPages(byte depth, NodeKey pageAddress, List<Long> result)
            {
                if (depth == 0)
                {
                    result.add(pageAddress.getValue());
                    return;
                }
                byte[] pageData = source.owner.storage.read(pageAddress);
                MemoryStream ms = new MemoryStream(pageData);
                try
                {
                    BinaryReader reader = new BinaryReader(ms);
                    while (ms.getPosition() != ms.getLength())
                    {
                        // Skip the key; only the child page address is needed
                        switch(source.owner.getHeader().getKeySize())
                        {
                            case (2):
                                reader.readInt16();
                                break;
                            case (4):
                                reader.readInt32();
                                break;
                            case(8):
                                reader.readInt64();
                                break;
                            case(16):
                                reader.readDecimal();
                                break;

                        }

                        // At depth 1 the child is a leaf, so its address is recorded without
                        // reading that page.
                        if (depth == 1)
                        {
                            result.add((long)reader.readInt32());
                        }
                        else
                        {
                            collectLeafPages((byte)(depth - 1), new NodeKey(reader.readInt32()), result);
                        }
                    }
                    reader.close();
                }
                finally 
                {
                    if (ms !=null)
                    {
                       ms.dispose();
                    }
                }

            }

            public KeyValue current()
            {
                return current;
            }

            public void remove()
            {
                throw new UnsupportedOperationException();
            }

            /**
             * Does not advance; the entry returned is the one the last hasNext call read.
             */
            public Object next()
            {
                return current();
            }
        }
    }

    /**
     * Writes currentNode to storage and links it into the tree. Leaves are serialized with a zero
     * second argument, so their raw values are written. At depth 0 the leaf either becomes the
     * root itself or, when full and forceSplit is false, becomes the single child of a new depth-1
     * root. At depth 1 the root page is read, given or repointed the entry for this leaf's minimum
     * key, and rewritten.
     */
    private void commitNode(boolean forceSplit)
    {
        // The node has no page yet: write it to a new page
        if ((int)(currentNode.getPage().getValue() & 0xFFFFFFFF) == 0)
        {      
            NodeKey address = storage.write(currentNode.serialize(header.getKeySize(), (byte)0));
            currentNode.setPage(address);
            if (header.getDepth() == 0)
            {
                // The test mirrors put2's overflow check, so a commit caused by put2 takes this
                // branch, while flush (forceSplit true) makes the leaf the root.
                if (currentNode.getSize() + (int)(header.getKeySize() & 0xFF) + (int)(header.getValueSize() & 0xFF) > 3580 && !forceSplit)
                {
                    PageNode node = new PageNode(0, new SortedTreeMap());
                    // A root entry costs keySize + 4 bytes, a key plus a 4-byte page address; the
                    // new root is keyed by the leaf's smallest key.
                    node.addEntry(currentNode.minKey(), address, (int)(header.getKeySize() & 0xFF) + 0x4);
                    header.incrementDepth();
                    // Serialized with the new depth (1) as second argument, so its values are
                    // written as 4-byte addresses.
                    NodeKey addressRoot = storage.write(node.serialize(header.getKeySize(), header.getDepth()));
                    header.setPageId(addressRoot);
                }
                else {
                    header.setPageId(address);
                }
            }
            else if (header.getDepth() == 1)
            {
                // findPath's entry at the header depth is the root page; the new leaf's minimum
                // key is added to it.
                SortedTreeMap<Byte, NodeKey> path = findPath();
                byte[] values = storage.read(path.get(header.getDepth()));
                Map<BigDecimal, Object> entries = readPageEntries(values, header.getKeySize());
                entries.put(currentNode.minKey(), address);
                PageNode node = new PageNode(values.length + (int)(header.getKeySize() & 0xFF) + 0x4, entries);
                // If the root cannot be updated in place, the grown root is written to a new page
                // and the header is pointed at it.
                if (!storage.update(path.get(header.getDepth()), node.serialize(header.getKeySize(), header.getDepth())))
                {
                    NodeKey keyRoot =  storage.write(node.serialize(header.getKeySize(), header.getDepth()));
                    header.setPageId(keyRoot);
                }
            }
        }
        // The node already has a page: rewrite it, or write a new page if that fails
        else 
        {
            // Tries to rewrite the existing page; when the update fails, address becomes a freshly
            // written page that the parent must then point to.
            NodeKey address = currentNode.getPage();
            if (!storage.update(currentNode.getPage(), currentNode.serialize(header.getKeySize(), (byte)0)))
            {
                address = storage.write(currentNode.serialize(header.getKeySize(), (byte)0));
            }
            if (header.getDepth() == 0)
            {
                if (currentNode.getSize() + (int)(header.getKeySize() & 0xFF) + (int)(header.getValueSize() & 0xFF) > 3580 && !forceSplit)
                {
                    PageNode node = new PageNode(0, new SortedTreeMap());
                    node.addEntry(currentNode.minKey(), address, (int)(header.getKeySize() & 0xFF) + 0x4);
                    header.incrementDepth();
                    NodeKey addressRoot = storage.write(node.serialize(header.getKeySize(), header.getDepth()));
                    header.setPageId(addressRoot);
                }
                else 
                {
                    header.setPageId(address);
                }
            }
            else if (header.getDepth() == 1)
            {
                // The root changes only when the leaf moved: its entry keyed by the leaf's minimum
                // is repointed to the new address. If no entry matches, -1 stays as the marker and
                // the root is rewritten unchanged.
                if (currentNode.getPage().getValue() != address.getValue())
                {
                    SortedTreeMap<Byte, NodeKey> path = findPath();
                    byte[] values = storage.read(path.get(header.getDepth()));
                    Map<BigDecimal, Object> entries = readPageEntries(values, header.getKeySize());
                    BigDecimal key = BigDecimal.valueOf(-1);
                    for (BigDecimal iKey : entries.keySet())
                    {
                        if (DecimalHelper.equal(iKey , currentNode.minKey()))
                        {
                            key = iKey;
                            break;
                        }
                    }
                    if (!DecimalHelper.equal(key, BigDecimal.valueOf(-1)))
                    {
                        entries.put(key, address);
                    }
                    PageNode node = new PageNode(values.length, path.get(header.getDepth()), entries);
                    storage.update(path.get(header.getDepth()), node.serialize(header.getKeySize(), header.getDepth()));
                }
            }
            // Set last so that the comparison above still sees the old page.
            currentNode.setPage(address);
        }
    }

    /**
     * Returns depth mapped to page address, from the root at the header depth down to depth 0,
     * choosing at each level the entry with the largest key, the rightmost child. The map is empty
     * when the tree has no root page.
     */
    private SortedTreeMap<Byte, NodeKey> findPath()
    {
        SortedTreeMap<Byte, NodeKey> path = new SortedTreeMap();
        if ((int)(header.getPageId().getValue() & 0xFFFFFFFF) == 0)
        {
            return path;
        }
        byte depth = header.getDepth();
        NodeKey address = header.getPageId();
        path.put(depth, address);

        while ((int)(depth & 0xFF) > 0)
        {
            byte[] values = storage.read(address);                    
            Map<BigDecimal, Object> entries =  readPageEntries(values, header.getKeySize());
            BigDecimal max = BigDecimal.ZERO;

            for(BigDecimal iKey : entries.keySet())
            {
                if (iKey.compareTo(max) > 0)
                {
                    max = iKey;
                }
            }

            address = (NodeKey)entries.get(max);
            depth--;
            path.put(depth , address);
        }
        return path;
    }

    /**
     * Finds the leaf that put2 should continue filling: it descends from the root through the
     * largest-key child at each level, then parses that leaf's typed entries.
     */
    private PageNode loadRootNode()
    {
        if ((int)(header.getPageId().getValue() & 0xFFFFFFFF) == 0)
        {
            // With no root yet the result is an empty, unsaved node sized like put2's fresh nodes.
            return new PageNode((int)((header.getKeySize() & 0xFF) + (int)(header.getValueSize() & 0xFF)), new SortedTreeMap());
        }                        
        
        byte[] values = storage.read(header.getPageId());
        byte depth = header.getDepth();
        NodeKey address = header.getPageId();
        while ((int)(depth & 0xFF) > 0)
        {                
            Map<BigDecimal, Object> entries = readPageEntries(values, header.getKeySize());
            BigDecimal max = BigDecimal.ZERO;
            for (BigDecimal iKey : entries.keySet()) 
            {
                if (iKey.compareTo(max) > 0)
                {
                    max = iKey;
                }
            }
            address = (NodeKey)entries.get(max);
            values = storage.read(address);
            depth--;
        }
        Map<BigDecimal, Object> entries = readTypedEntries(values, header.getKeySize(), header.getValueSize());
        // The size starts from the stored page's byte length; the page address is kept so that
        // later commits update that page in place.
        return new PageNode(values.length, address, entries);
    }

    private PageHeader loadHeader(NodeKey page)
    {
        // The header is read from the given page; PageHeader parses bytes 1 to 7 of it.
        byte[] pageHeaderBytes = storage.read(page);
        return new PageHeader(pageHeaderBytes);
    }

    /**
     * Returns the child for key: the entry with an equal key, otherwise the entry with the
     * greatest key below it, with -1 marking none found and giving null. With entries 10, 50 and
     * 90, key 60 gives the child under 50, key 90 the one under 90, and key 5 null.
     */
    private NodeKey findChildPage(BigDecimal key, Map<BigDecimal, Object> nodeEntries)
    {
        BigDecimal current = new BigDecimal(-1);
        for (BigDecimal ikey : nodeEntries.keySet())
        {
            if (ikey.equals(key))
            {
                current = ikey;
                break;
            }

            if (ikey.compareTo(key) < 0)
            {
                if ((!current.equals(new BigDecimal(-1)) && ikey.compareTo(current) > 0) || current.equals(new BigDecimal(-1)))
                {
                    current = ikey;
                }
            }
        }
                
        return current.equals(new BigDecimal(-1)) ? null : (NodeKey)nodeEntries.get(current);
    }

    /**
     * Records pageAddress under its depth in path, then descends through findChildPage until depth
     * 0 or until no child covers the key, so the path can end above the leaf level.
     */
    private void collectPath(NodeKey pageAddress, byte depth, BigDecimal key, Ref<SortedTreeMap<Byte, NodeKey>> path)
    {
        byte[] pageData = storage.read(pageAddress);
        path.value.put(depth, pageAddress);
        if (!((int)(depth & 0xFF) > 0))
        {
            return;
        }   

        Map<BigDecimal, Object> entries = readPageEntries(pageData, header.getKeySize());
        NodeKey childPage = findChildPage(key, entries);
        if (childPage != null)
        {
            collectPath(childPage, (byte)(depth - 1), key, path);
        }
    }

    /**
     * Visits every leaf under page and, in each, decrements any value whose first four bytes, read
     * as an unsigned 32-bit number, exceed deletedKey. With values 3, 6 and 9 and deletedKey 6,
     * they become 3, 6 and 8.
     */
    private void releaseEntries(NodeKey page, byte depth, int deletedKey)
    {
        byte[] pageData = storage.read(page);
        if (!((int)(depth & 0xFF) > 0))
        {
            if (depth == 0)
            {
                PageNode pageNode;
                // The in-memory currentNode is edited directly so its pending changes are not
                // overwritten by the stored page bytes; it is not written back here.
                if (page.getValue() == currentNode.getPage().getValue())
                {
                    pageNode = currentNode;
                }
                else
                {
                    Map<BigDecimal, Object> entries = readTypedEntries(pageData, header.getKeySize(), header.getValueSize());
                    pageNode = new PageNode(pageData.length, page, entries);
                }

                // Keys are copied to an array first, so the loop below does not iterate the map
                // while writing values into it.
                BigDecimal[] keys = new BigDecimal[pageNode.getEntries().size()];
                int i  = 0;
                for (BigDecimal ikey : pageNode.getEntries().keySet()) 
                {
                    keys[i] = ikey;
                    i++;
                }
                // Decrement every stored value greater than the removed one
                for (BigDecimal iKey : keys)
                {
                    long ownerKey = ByteConverter.toUInt32((byte[])pageNode.getEntries().get(iKey), 0);                        
                    if (deletedKey < (ownerKey & 0xFFFFFFFFL))
                    {
                        pageNode.getEntries().put(iKey, ByteConverter.getUnsignedBytes((ownerKey & 0xFFFFFFFFL) - 1L));
                    }
                }
                if (pageNode.getPage().getValue() != currentNode.getPage().getValue())
                {
                    storage.update(pageNode.getPage(), pageNode.serialize(header.getKeySize(), depth));
                }
            }                    
            return;
        }   

        Map<BigDecimal, Object> entries = readPageEntries(pageData, header.getKeySize());
        for (BigDecimal iKey : entries.keySet())
        {                    
            releaseEntries((NodeKey)entries.get(iKey), (byte)(depth - 1), deletedKey);
        }
    }

    /**
     * collectPath fills the path through the Ref holder; the result maps each depth to the page
     * address visited on the way to key.
     */
    private SortedTreeMap<Byte, NodeKey> buildPath(BigDecimal key)
    {
        SortedTreeMap<Byte, NodeKey> path = new SortedTreeMap();
        Ref<SortedTreeMap<Byte, NodeKey>> pathContainer = new Ref(path);
        collectPath(header.getPageId(), header.getDepth(), key, pathContainer);
        return pathContainer.value;
    }

    /**
     * Walks the path for key upward from rank 0, the leaf. At the leaf the entry is removed, the
     * leaf is rewritten unless it is currentNode, and leaf values above the removed one's number
     * are renumbered across the tree. Above the leaf, a parent entry keyed by the removed key is
     * re-keyed to newPageKey when the key was the leaf's minimum or the leaf was blanked.
     */
    private void removeKey(BigDecimal key)
    {
        SortedTreeMap<Byte, NodeKey> path = buildPath(key);
        PageNode pageNode;
        boolean skip = false;
        boolean prevDeleted = false;
        BigDecimal newPageKey  = BigDecimal.ZERO;
        for (byte rank = 0; rank < path.size(); rank++)
        {
            if (rank == 0)
            {
                if (path.get(rank).getValue() == currentNode.getPage().getValue())
                {
                    pageNode = currentNode;
                }
                else
                {
                    byte[] pageData = storage.read(path.get(rank));
                    Map<BigDecimal, Object> entries = readTypedEntries(pageData, header.getKeySize(), header.getValueSize());
                    pageNode = new PageNode(pageData.length, path.get(rank), entries);
                }

                // Parents key each leaf by its minimum, so only removing the minimum requires
                // changes above the leaf.
                if (pageNode.minKey().equals(key))
                {
                    skip = true;
                }

                if (pageNode.getEntries().size() > 1)
                {
                    // The removed value's first four bytes, read as a signed 32-bit number, are
                    // the number passed to releaseEntries.
                    int ownKey = ByteConverter.toInt32((byte[])pageNode.getEntries().get(key), 0);
                    pageNode.removeEntry(key, (int)(header.getKeySize() & 0xFF) + (int)(header.getValueSize() & 0xFF));

                    if (pageNode.getPage().getValue() != currentNode.getPage().getValue())
                    {
                        storage.update(pageNode.getPage(), pageNode.serialize(header.getKeySize(), rank));
                    }
                    
                    // Renumbering starts from the root and covers every leaf, not just this one.
                    releaseEntries(header.getPageId(), header.getDepth(), ownKey);
                    if (skip)
                    {
                        newPageKey = pageNode.minKey();
                    }
                }
                else if (pageNode.getEntries().size() == 1)
                {
                    // A leaf with a single entry is blanked instead of edited: its page becomes
                    // empty bytes, which iteration passes over, and newPageKey stays zero for the
                    // parent step.
                    storage.update(path.get(rank), new byte[0]);
                    prevDeleted = true;
                }
            }
            else
            {
                // Both branches rebuild the parent page from its stored entries; the rank passed
                // to serialize is non-zero here, so values are written as 4-byte addresses.
                if (prevDeleted)
                {
                    byte[] pageData = storage.read(path.get(rank));
                    Map<BigDecimal, Object> entries = readPageEntries(pageData, header.getKeySize());
                    pageNode = new PageNode(pageData.length + (int)(header.getKeySize() & 0xFF) + 4, entries);
                    Object value = entries.get(key);
                    pageNode.removeEntry(key, (int)(header.getKeySize() & 0xFF) + (int)(header.getValueSize() & 0xFF));
                    if (value != null)
                        pageNode.addEntry(newPageKey, value, (int)(header.getKeySize() & 0xFF) + (int)(header.getValueSize() & 0xFF));
                    storage.update(path.get(rank), pageNode.serialize(header.getKeySize(), rank));
                }
                // The leaf's minimum changed: the parent entry under the removed key moves to the
                // new minimum.
                else if (skip)
                {
                    byte[] pageData = storage.read(path.get(rank));
                    Map<BigDecimal, Object> entries = readPageEntries(pageData, header.getKeySize());
                    pageNode = new PageNode(pageData.length + (int)(header.getKeySize() & 0xFF) + 4, entries);
                    Object value = entries.get(key);
                    pageNode.removeEntry(key, (int)(header.getKeySize() & 0xFF) + (int)(header.getValueSize() & 0xFF));
                    if (value != null)
                        pageNode.addEntry(newPageKey, value, (int)(header.getKeySize() & 0xFF) + (int)(header.getValueSize() & 0xFF));
                    storage.update(path.get(rank), pageNode.serialize(header.getKeySize(), rank));
                }
            }
        }
    }


    /**
     * Parses an internal page as repeated records of a width-byte key and a 32-bit child address
     * read with readInt32, until the stream ends. 2- and 4-byte keys are unsigned, 8-byte keys
     * signed and 16-byte keys decimals.
     */
    private Map<BigDecimal, Object> readPageEntries(byte[] pageData, byte width)
    {                        
        Map<BigDecimal, Object> entries = new SortedTreeMap();
        MemoryStream ms = new MemoryStream(pageData);
        try
        {
            BinaryReader reader = new BinaryReader(ms);
                    
            BigDecimal key = BigDecimal.ZERO;  
            while (ms.getPosition() != ms.getLength())
            {
                switch (width)
                {
                    case (2):
                        key = BigDecimal.valueOf(reader.readInt16() & 0xFFFF);
                        break;
                    case(4):
                        key = BigDecimal.valueOf(reader.readInt32() & 0xFFFFFFFFL);
                        break;
                    case(8):
                        key = BigDecimal.valueOf(reader.readInt64());
                        break;
                    case(16):
                        key = reader.readDecimal();
                        break;
                }
                    
                entries.put(key, new NodeKey(reader.readInt32()));
            }
            reader.close();
        }
        finally 
        {
            if (ms !=null)
                ms.dispose();
        }

        return entries;
    }

    /**
     * Parses a leaf page the same way, but keeps each value as valueSize raw bytes.
     */
    private Map<BigDecimal, Object> readTypedEntries(byte[] pageData, byte keySize, byte valueSize)
    {
        Map<BigDecimal, Object> entries = new SortedTreeMap();
        MemoryStream ms = new MemoryStream(pageData);
        try
        {
            BinaryReader reader = new BinaryReader(ms);
            BigDecimal key = BigDecimal.ZERO;
            while (ms.getPosition() != ms.getLength())
            {
                switch (keySize)
                {
                    case(2):
                        key = BigDecimal.valueOf(reader.readInt16() & 0xFFFF);
                        break;
                    case(4):
                        key = BigDecimal.valueOf(reader.readInt32() & 0xFFFFFFFFL);
                        break;
                    case(8):
                        key = BigDecimal.valueOf(reader.readInt64());
                        break;
                                    
                    case(16):
                        key = reader.readDecimal();
                        break;                             
                }
                entries.put(key, reader.readBytes((int)(valueSize & 0xFF)));
            }
            reader.close();
        }
        finally 
        {
            if (ms !=null)
                ms.dispose();
        }
        return entries;
    }
    
    /**
     * Splits value into the four 32-bit words of a 16-byte decimal key: three words of the
     * unscaled magnitude, least significant first, and a flags word holding the scale and sign.
     * For -1.5 the magnitude is 15 with scale 1, so the low word holds 15, the middle and high
     * words are zero, and the flags carry scale 1 plus the 0x80 sign byte.
     */
    static int[] toDecimalWords(BigDecimal value)
    {
        int[] words = new int[4];

        boolean isNegative = false;
        BigDecimal temp = value;
        if (value.compareTo(BigDecimal.ZERO) < 0)
        {                    
            temp = value.negate();
            isNegative = true;
        }

        int scale = temp.scale();
        byte[] bigIntBytes = temp.unscaledValue().toByteArray();
        byte[] decimalBytes = new byte[96 / 8];
        // Copies the magnitude's big-endian bytes right-aligned into 12 bytes, starting from the
        // least significant end and stopping when either array runs out.
        int i = bigIntBytes.length - 1;
        for (int j = decimalBytes.length - 1; j >= 0; j--)
        {
            decimalBytes[j] = bigIntBytes[i--];
            if (i < 0)
            {
                break;
            }
        }
        // Byte 1 of the flags holds the scale and byte 0 holds 0x80 for a negative value.
        byte[] decimalFlags = new byte[4];
        if (scale > 0)
        {
            decimalFlags[1] = (byte)scale;
        }
        if (isNegative)
        {
            decimalFlags[0] = (byte)128;
        }

        // Bytes 8 to 11 form the low word, 4 to 7 the middle and 0 to 3 the high word, each read
        // by EndianConverter in the same byte order as the flags.
        byte[] decimalLowBytes = new byte[4];
        byte[] decimalMidBytes = new byte[4];
        byte[] decimalHiBytes = new byte[4];
        decimalLowBytes[3] = decimalBytes[11];
        decimalLowBytes[2] = decimalBytes[10];
        decimalLowBytes[1] = decimalBytes[9];
        decimalLowBytes[0] = decimalBytes[8];
        decimalMidBytes[3] = decimalBytes[7];
        decimalMidBytes[2] = decimalBytes[6];
        decimalMidBytes[1] = decimalBytes[5];
        decimalMidBytes[0] = decimalBytes[4];
        decimalHiBytes[3] = decimalBytes[3];
        decimalHiBytes[2] = decimalBytes[2];
        decimalHiBytes[1] = decimalBytes[1];
        decimalHiBytes[0] = decimalBytes[0];

        words[0] = EndianConverter.toInt32(decimalLowBytes, 0, false);
        words[1] = EndianConverter.toInt32(decimalMidBytes, 0, false);
        words[2] = EndianConverter.toInt32(decimalHiBytes, 0, false);
        words[3] = EndianConverter.toInt32(decimalFlags, 0, false);

        return words;
    }


    /**
     * In-memory form of one page: its entries, the page address it was read from or last written
     * to (zero when unsaved), and a running byte size that callers adjust through addEntry and
     * removeEntry to decide when to split. Leaf entries map to byte arrays, internal entries to
     * NodeKey page addresses.
     */
    static class PageNode
    {
        public void setSize(int size)
        {
            this.size = size;
        }


        /**
         * Not derived from entries; it changes only by the amounts callers pass.
         */
        private int size;

        public NodeKey getPage()
        {
            return page;
        }

        public void setPage(NodeKey page)
        {
            this.page = page;
        }


        private NodeKey page;
        private Map<BigDecimal, Object> entries = new SortedTreeMap();

        public PageNode(int size, NodeKey page, Map<BigDecimal, Object> entries)
        {
            this.size = size;
            this.page = page;
            this.entries = entries;
        }

        public PageNode(int size, Map<BigDecimal, Object> entries)
        {
            this.size = size;
            this.page = new NodeKey(0L);
            this.entries = entries;
        }


        public int getSize()
        {
            return size;
        }

        /**
         * The caller supplies the entry's byte width; replacing an existing key still adds it to
         * the size.
         */
        public void addEntry(BigDecimal key, Object value, int sizeToAdd)
        {
            entries.put(key, value);
            setSize(this.getSize() + sizeToAdd);
        }

        public void removeEntry(BigDecimal key, int sizeRemuved)
        {
            entries.remove(key);
            setSize(this.getSize() - sizeRemuved);
        }

        public Map<BigDecimal, Object> getEntries()
        {
            return entries;
        }

        /**
         * Scans all keys for the smallest; an empty node yields Long.MAX_VALUE.
         */
        public BigDecimal minKey()
        {
            BigDecimal result = new BigDecimal(Long.MAX_VALUE);

            for (BigDecimal key  : entries.keySet())
            {
                if (key.compareTo(result) < 0)
                {
                    result = key;
                }
            }

            return result;
        }

        /**
         * Writes entries as fixed-size records in ascending key order: the encoded key, then the
         * value, with the second argument selecting only the value form. Every leaf value must
         * have the first value's length, since the record width is taken from it. With 4-byte
         * keys, three leaf entries of 8-byte values take 3 x 12 = 36 bytes, and an internal page
         * with 8-byte keys takes 12 bytes per entry.
         */
        public byte[] serialize(byte keySize, byte valueSize)
        {
            if (entries.size() == 0)
                return new byte[0];

            ArrayList<BigDecimal> keys = new ArrayList(entries.keySet());
            Collections.sort(keys);
            // A zero second argument writes the stored byte arrays, otherwise 4-byte page addresses
            int size = (int)(keySize & 0xFF) + (valueSize == 0 ? ((byte[])entries.get(keys.get(0))).length : 4);
            byte[] r = new byte[entries.size() * size];
            int i = 0;
            for (BigDecimal iKey : keys)
            {
                byte[] keyBytes = encodeKey(iKey, keySize);

                ArrayHelper.copy(keyBytes, 0, r, i, (int)(keySize & 0xFF));
                if (valueSize == 0)
                {
                    byte[] valueBytes = (byte[])entries.get(iKey);
                    ArrayHelper.copy(valueBytes, 0, r, i + (int)(keySize & 0xFF), valueBytes.length);
                }
                else 
                    {
                    byte[] valueBytes = ByteConverter.getUnsignedBytes(((NodeKey)entries.get(iKey)).getValue());
                    ArrayHelper.copy(valueBytes, 0, r, i + (int)(keySize & 0xFF), (int)4);
                }
                i += size;
            }
            return r;
        }

        /**
         * Encodes a key in the header's fixed width: 2 bytes from an Int16 conversion, 4 or 8
         * bytes from Int32 or Int64, and 16 bytes as the four decimal words in low, middle, high,
         * flags order. Any other width falls back to 4 bytes.
         */
        private byte[] encodeKey(BigDecimal key, byte keySize)
        {
            byte[] keyBytes;
            switch (keySize)
            {
                case (2):
                    keyBytes = ByteConverter.getUnsignedBytes(DecimalConverter.toInt16(key));
                    break;
                case (4):
                    keyBytes = ByteConverter.getBytes(DecimalConverter.toInt32(key));
                    break;
                case (8):
                    keyBytes = ByteConverter.getBytes(DecimalConverter.toInt64(key));
                    break;
                case (16):
                    int[] bits = toDecimalWords(key);
                    keyBytes = new byte[keySize & 0xFF];
                    ArrayHelper.copy(ByteConverter.getBytes(bits[0]), 0, keyBytes, 0, 4);
                    ArrayHelper.copy(ByteConverter.getBytes(bits[1]), 0, keyBytes, 4, 4);
                    ArrayHelper.copy(ByteConverter.getBytes(bits[2]), 0, keyBytes, 8, 4);
                    ArrayHelper.copy(ByteConverter.getBytes(bits[3]), 0, keyBytes, 12, 4);
                    break;
                default:
                    keyBytes = ByteConverter.getBytes(DecimalConverter.toInt32(key));
                    break;
            }
                                                            
            return keyBytes;
        }
    }
}
