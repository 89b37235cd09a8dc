/*
 * Keeps a copy-on-write B-tree of fixed 512-byte blocks in the owner's stream, with level 0 as the
 * leaves and the cached rootNode at the top. Each change first collects the nodes from root to
 * leaf for a key into a path keyed by level, and edits the leaf. It then rewrites each node on
 * that path, leaf first, into a newly allocated block, re-pointing each parent entry at the
 * child's new reference and queueing the old position in pendingFreeBlocks. After the top node is
 * written, rootRef and rootNode switch to it. Queued blocks go back to the allocator only in
 * flush, which also passes the root to setRootRef.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.logging.Diagnostics;
import com.aspose.email.internal.fileio.DataReader;
import com.aspose.email.internal.fileio.DataWriter;
import com.aspose.email.internal.primitives.ValueWrapper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;

class BlockTree {
    /**
     * Reader and writer both come from the owner; writeNode writes through writer and then reads
     * the new block back through stream to hash it.
     */
    private final DataReader stream;
    private final DataWriter writer;
    private final NamespaceResponse owner;
    /**
     * Reference of the current root, replaced after every insert, replace or removal by the
     * reference of the top node just written.
     */
    private BlockRef rootRef;
    /**
     * Root node loaded and checked from rootRef; every lookup and path build starts here, so it is
     * reloaded whenever rootRef changes.
     */
    private BlockNode rootNode;
    /**
     * Positions of blocks replaced by rewritten copies, one per rewritten node; they stay
     * allocated until flush releases them 512 bytes each.
     */
    private final List<Long> pendingFreeBlocks = new List<Long>();

    /**
     * B-Tree representation; creates a new root of the given type.
     *
     * @param owner    {@link NamespaceResponse} object
     * @param nodeType Type of the tree root-node.
     */
    public BlockTree(NamespaceResponse owner, int nodeType) {
        this.owner = owner;
        stream = NamespaceResponse.getStream(this.owner);
        writer = NamespaceResponse.getWriter(this.owner);
        // createRoot writes blocks at once, so the stream and writer must be taken from the owner
        // before it runs.
        createRoot(nodeType);
    }

    public BlockTree(NamespaceResponse owner, BlockRef rootRef) {
        this.owner = owner;
        stream = NamespaceResponse.getStream(this.owner);
        writer = NamespaceResponse.getWriter(this.owner);
        this.rootRef = rootRef;
        // The stored root is read and verified here, so a damaged root block fails construction
        // rather than the first lookup.
        rootNode = loadNodeChecked(rootRef);

    }


    /**
     * search tree for exact entry
     *
     * @param key Search key
     * @return Located index entry, or null if none
     */
    public IndexEntry findEntry(long key) {
        IndexEntry entry = null;
        BlockNode node = rootNode;

        // Descends by key from the cached root; the result is null when the tree is empty or no
        // leaf entry matches.
        entry = findExactEntry(node, key);

        return entry;

    }

    public void removeEntry(long key) {
        // Trees with header version 0x0024 are read through loadNode, while writeNode writes only
        // the 512-byte layout, so removal is refused for them.
        if (NamespaceResponse.getHeader(owner).getVersion() == 0x0024) {
            throw new NotImplementedException();
        }

        // The path is built before any change, since removeEntryFromPath edits these in-memory
        // nodes and rewrites them leaf first.
        Dictionary<Byte, BlockNode> path = buildPath(key);

        removeEntryFromPath(path, key);
    }

    /**
     * Consecutive bulk entries whose keys lead to the same leaf are inserted together, and that
     * leaf is rewritten once; the path is rebuilt from the new root for every such group.
     */
    void insertEntries(final IGenericList<IndexEntry> bulk) {
        if (NamespaceResponse.getHeader(owner).getVersion() == 0x0024) {
            throw new NotImplementedException();
        }

        // Node type of the root; split halves and any new root are created with it.
        int tp = rootNode.getHeader().getNodeType();

        for (int i = 0; i < bulk.size(); i++) {
            IndexEntry entry = bulk.get_Item(i);

            long key = entry.getKey();

            // Path for this key from the current root, indexed by level: 0 is the leaf,
            // path.size()-1 the root.
            Dictionary<Byte, BlockNode> path = buildPath(key);

            // State carried up one level per iteration: isInsert says whether the node below
            // fitted without a split, rr is the new reference of the node below (its left half
            // after a split), lr the right half, oldBR the key ref of the node below used to find
            // its entry here, and newBR the separator entry for the right half.
            boolean isInsert = false;
            byte lvl;
            BlockRef rr = null;
            BlockRef lr = null;
            KeyRef oldBR = null;
            NodeEntry newBR = null;
            for (lvl = 0; (lvl & 0xFF) < path.size(); lvl++) {
                BlockNode node = path.get_Item(lvl);

                // The child fitted, so this node only needs its child pointer redirected to the
                // child's new copy, and is then rewritten itself.
                if (isInsert) {
                    int count = (int) (node.getCount() & 0xFF);

                    for (int w = 0; w < count; w++) {
                        NodeEntry ne = (NodeEntry) node.getEntries().get_Item(w);

                        // Parent entries are matched to the child by the id of the child's key
                        // ref, not by their position in the node.
                        if (ne.getRef().getKey().getId() == oldBR.getId()) {
                            ne.setRef(rr);
                            break;
                        }
                    }

                    // since the block is being rewritten to a new
                    // location, put the old position into the free list
                    rr = writeNode(node);
                    pendingFreeBlocks.addItem(node.getRef().getPosition());
                } else {
                    // lr is set only after a split below: the existing entry keeps the left half
                    // by being re-pointed to rr, and newBR is inserted afterwards for the right
                    // half.
                    if (lr != null) {
                        int count = (int) (node.getCount() & 0xFF);

                        for (int w = 0; w < count; w++) {
                            NodeEntry ne = (NodeEntry) node.getEntries().get_Item(w);

                            if (ne.getRef().getKey().getId() == oldBR.getId()) {
                                ne.setRef(rr);
                                break;
                            }
                        }
                    }

                    // Write the new entry into the node
                    // starting from the first node
                    if (((byte) lvl) == 0x00) {
                        // insert following entries while they share the same path
                        do {
                            // Bulk entries keep going into this leaf while each fits and
                            // checkChain confirms the next key leads to the same leaf; an entry
                            // that overflows is already inserted, so the split below includes it.
                            isInsert = InsertSorted(node, bulk.get_Item(i));
                            i++;
                        } while (isInsert && i < bulk.size() && checkChain(bulk.get_Item(i).getKey(), path));

                        // The do-loop leaves i one past the last entry it inserted; stepping back
                        // lets the outer i++ land on the first entry not yet inserted. Example:
                        // entries 0 to 2 inserted, i ends at 3, becomes 2, and the for loop moves
                        // on to 3.
                        i--;
                    } else                // Write the new entry into the node
                    {
                        // starting from an indexing one
                        isInsert = InsertSorted(node, (IndexEntry) newBR);
                    }


                    // A node still within capacity is rewritten whole, and its old block is queued
                    // for release.
                    if (isInsert) {
                        // and update the pointers
                        rr = writeNode(node);
                        pendingFreeBlocks.addItem(node.getRef().getPosition());
                    } else {
                        // break block in two
                        BlockNode b1 = new BlockNode(tp, lvl, this.owner.getFormat());
                        BlockNode b2 = new BlockNode(tp, lvl, this.owner.getFormat());
                        int count = (int) (node.getCount() & 0xFF);

                        // The first count/2 entries go to b1 and the rest to b2; with 5 entries,
                        // b1 gets 2 and b2 gets 3.
                        for (int w = 0; w < count; w++) {
                            if (w < count / 2) {
                                b1.getEntries().addItem(node.getEntries().get_Item(w));
                            } else {
                                b2.getEntries().addItem(node.getEntries().get_Item(w));
                            }
                        }

                        // b1 takes the place of the original node, whose block is queued, while b2
                        // is a new block reachable only through newBR.
                        rr = writeNode(b1);
                        pendingFreeBlocks.addItem(node.getRef().getPosition());

                        lr = writeNode(b2);

                        // Separator for the parent: the first key of b2 pointing at b2's
                        // reference, inserted into the next level on the following iteration.
                        newBR = new NodeEntry(b2.getEntries().get_Item(0).getKey(), lr);

                        // Only a split above the leaf at the top level grows the tree: a new root
                        // one level higher gets two entries, the original first key pointing at b1
                        // and newBR pointing at b2, and its reference becomes rr.
                        if ((lvl & 0xFF) != 0 && (lvl & 0xFF) == (byte) (path.size() - 1)) {
                            // the top node was split, so a new root is added above it
                            BlockNode nrn = new BlockNode(tp, ((byte) ((lvl & 0xFF) + 1)), this.owner.getFormat());
                            nrn.getEntries().addItem(new NodeEntry(node.getEntries().get_Item(0).getKey(), rr));
                            nrn.getEntries().addItem(newBR);

                            rr = writeNode(nrn);
                        }
                    }
                }

                // Remembered so the next level up can find the entry that pointed at this node.
                oldBR = node.getHeader().getKey();
            }

            // rr now holds the top node just written; reloading the root here makes the next
            // group's buildPath walk the updated tree.
            rootRef = rr;
            rootNode = loadNodeChecked(rootRef);

        }
    }


    /**
     * replaces entry in the tree
     *
     * @param entry Entry
     */
    public void replaceEntry(IndexEntry entry) {

        // Swaps in the leaf entry whose key equals entry.getKey(), then rewrites every node on the
        // path, leaf first, re-pointing each parent at its child's new copy; the path is rewritten
        // even when no leaf entry has that key.
        Dictionary<Byte, BlockNode> path = buildPath(entry.getKey());

        byte lvl;
        BlockRef rr = null;
        KeyRef oldBR = null;

        for (lvl = 0; (lvl & 0xFF) < path.size(); lvl++) {
            if (lvl == 0x00) {
                for (int w = 0; w < (int) (path.get_Item(lvl).getCount() & 0xFF); w++) {
                    IndexEntry ie = (IndexEntry) path.get_Item(lvl).getEntries().get_Item(w);

                    if (ie.getKey() == entry.getKey()) {
                        path.get_Item(lvl).getEntries().set_Item(w, entry);
                        break;
                    }
                }
            } else {
                for (int w = 0; w < (int) (path.get_Item(lvl).getCount() & 0xFF); w++) {
                    NodeEntry ne = (NodeEntry) path.get_Item(lvl).getEntries().get_Item(w);

                    if (ne.getRef().getKey().getId() == oldBR.getId()) {
                        ne.setRef(rr);
                        break;
                    }
                }
            }

            // Recorded before writing so the next level can find the entry pointing at this node.
            oldBR = path.get_Item(lvl).getRef().getKey();
            rr = writeNode(path.get_Item(lvl));
            pendingFreeBlocks.addItem(path.get_Item(lvl).getRef().getPosition());
        }

        rootRef = rr;
        rootNode = loadNodeChecked(rootRef);

    }


    /**
     * writes cached root to the header and releasing space
     */
    public void flush() {
        // Blocks are released only here, so replaced copies stay allocated from the change until
        // flush.
        for (long pos : pendingFreeBlocks) {
            NamespaceResponse.getAllocator(this.owner).release(512, pos);
        }

        pendingFreeBlocks.clear();

        // Hands the current root to setRootRef, which adds it to or removes it from the header's
        // free pool depending on the root's node type.
        setRootRef(rootRef);
    }


    /**
     * Enumerates contents of the tree
     *
     * @return List of {@link TreeItem} items.
     */
    public List<TreeItem> collectMatches(TreeItem item, short type) {
        List<TreeItem> list = new List<TreeItem>();
        // Walks the whole tree from the root; collectMatchingItems holds the filter and refuses
        // type 0x80 trees.
        collectMatchingItems(rootNode, item, type, list);
        return list;
    }

    /**
     * Picks the child entry that covers key: an exact node-key match wins, otherwise the entry
     * with the greatest node key below key, and entries need not be sorted. Example: keys 10, 20,
     * 30 give 20 for key 25, 20 for key 20 and null for key 5. Every entry is cast to NodeEntry.
     */
    private static NodeEntry findLeafEntry(BlockNode fnb, long key) {
        NodeEntry leaf = null;

        for (IndexEntry ie : fnb.getEntries()) {
            NodeEntry ce = (NodeEntry) ie;

            if (ce.getNodeKey() == key) {
                leaf = ce;
                break;
            }

            if (ce.getNodeKey() < key && (leaf == null || ce.getNodeKey() > leaf.getNodeKey())) {
                leaf = ce;
            }
        }

        return leaf;
    }


    /**
     * Inserts ie before the first entry with a larger key, otherwise appends, so equal keys go
     * after existing ones. The entry stays in the node even when the result is false; false means
     * the count now exceeds capacity, for example 5 entries with capacity 4, and the caller must
     * split.
     */
    private boolean InsertSorted(BlockNode target, IndexEntry ie) {


        boolean success = false;
        for (int w = 0; w < (int) (target.getCount() & 0xFF); w++) {
            IndexEntry fe = (IndexEntry) target.getEntries().get_Item(w);

            if (fe.getKey() > ie.getKey()) {
                target.getEntries().insertItem(w, ie);
                success = true;
                break;
            }
        }

        if (!success) {
            target.getEntries().addItem(ie);
        }

        return (int) (target.getCount() & 0xFF) <= (int) (target.getCapacity() & 0xFF);
    }

    /**
     * Checks from the root down to level 1 that the child findLeafEntry picks for key at each
     * level is the node one level lower on this path, compared by block position. True means key
     * would reach the same leaf, so it can join the current insert without rebuilding the path.
     */
    private boolean checkChain(long key, Dictionary<Byte, BlockNode> path) {

        for (int i = path.getKeys().size() - 1; i > 0; i--) {
            NodeEntry leaf = findLeafEntry(path.get_Item((byte) i), key);

            if (leaf == null) {
                return false;
            }

            if (leaf.getRef().getPosition() != (path.get_Item((byte) (i - 1))).getRef().getPosition()) {
                return false;
            }
        }

        return true;
    }

    private void createRoot(int nodeType) {
        // The empty leaf is written first because the root's single entry needs the leaf's
        // reference.
        BlockRef leafRef = writeNode(new BlockNode(nodeType, (byte) 0, this.owner.getFormat()));
        BlockNode root = new BlockNode(nodeType, (byte) 1, this.owner.getFormat());
        // A new tree thus has two levels, so buildPath yields a leaf and at least one inner node.
        root.getEntries().addItem(new NodeEntry(nodeType == 0x80 ? 4L : 0x21, leafRef));
        rootRef = writeNode(root);
        rootNode = loadNodeChecked(rootRef);
        // Unlike later changes, which wait for flush, the new root is passed to setRootRef at
        // once.
        setRootRef(rootRef);
    }


    /**
     * Advances the header sequence to the next even value in one or two steps: 6 becomes 7, which
     * is odd, then 8; 7 becomes 8. The loop ends once the low bit is clear.
     */
    private void bumpSequence() {
        do {
            NamespaceResponse.getHeader(this.owner).setSequence(NamespaceResponse.getHeader(this.owner).getSequence() + 1L);
        } while (NamespaceResponse.getHeader(this.owner).getSequence() != (NamespaceResponse.getHeader(this.owner).getSequence() & 0xFFFFFFFFFFFFFFFEL));


    }

    /**
     * Reads a node in the layout used by header version 0x0024: a 0xFE8-byte page whose first 4056
     * bytes hold entries, then a 16-bit count, a 16-bit check value, an 8-bit entry size, an 8-bit
     * level and 10 further bytes.
     */
    private BlockNode loadNode(BlockRef ref) {
        // A position beyond the stream length is rejected before seeking.
        if (ref.getPosition() > stream.getBaseStream().getLength()) {
            throw new FileCorruptedException(ErrorMessages.decode(new byte[]{}));
        }

        BlockNode tree;
        byte[] arr;
        byte[] page;
        int count;
        int check;
        byte cap;
        byte lvl;
        long pos;
        int size;

        size = 4056;

        stream.getBaseStream().seek(ref.getPosition(), 0);

        // the checksum covers the whole page
        page = stream.readBytes(0xFE8);
        // Rewinds so the same bytes are read again as fields; the page copy is used only for the
        // checksum.
        stream.getBaseStream().seek(ref.getPosition(), 0);

        pos = stream.getBaseStream().getPosition();
        arr = stream.readBytes(size);

        count = stream.readInt16();
        check = stream.readInt16();
        cap = stream.readByte();
        lvl = stream.readByte();

        // Skips the rest of the page: 4056 + 2 + 2 + 1 + 1 + 10 = 4072, which is the 0xFE8 bytes
        // read above.
        stream.readBytes(10);

        NodeLayout node = NamespaceResponse.getNodeLayout(this.owner);

        // The node type and the three header fields come from the owner's node layout, not from
        // this block.
        tree = new BlockNode(node.getNodeType(), lvl, this.owner.getFormat());
        tree.setRef(ref);
        tree.getHeader().setFieldA(node.getFieldA());
        tree.getHeader().setFieldB(node.getFieldB());
        tree.getHeader().setFieldC(node.getFieldC());


        // Buffer for one entry, refilled for each slot.
        byte[] entryArr = new byte[(int) (cap & 0xFF)];

        // Slots are cap bytes apart, and the loop stops after count slots or at the end of the
        // entry area; a final partial slot copies only cv bytes. Example: cap 24 and count 3 read
        // offsets 0, 24 and 48.
        for (int i = 0; i < count * (int) (cap & 0xFF) && i < arr.length; i += (int) (cap & 0xFF)) {
            int cv = arr.length - i < (int) (cap & 0xFF) ? arr.length - i : (int) (cap & 0xFF);

            ArrayCopier.copy(Array.boxing(arr), i, Array.boxing(entryArr), 0, cv);
            if ((lvl & 0xFF) == 0)
            // leaf level
            {
                if (node.getNodeType() == 0x81) {
                    LeafEntry leaf = new LeafEntry(entryArr, NamespaceResponse.getHeader(this.owner).getFormat());
                    // Leaf entries record their absolute file offset, the block start plus the
                    // slot offset.
                    leaf.setOffset(pos + (long) i);
                    tree.getEntries().addItem(leaf);
                } else if (node.getNodeType() == 0x80) {

                    BranchEntryAlt branch = new BranchEntryAlt(entryArr, NamespaceResponse.getHeader(this.owner).getFormat());
                    tree.getEntries().addItem(branch);
                }
            } else if ((lvl & 0xFF) > 0) {
                tree.getEntries().addItem(new NodeEntry(entryArr, NamespaceResponse.getHeader(this.owner).getFormat()));
            }
        }

        // Each check below logs the two values with Diagnostics and then throws; this one compares
        // the stored count with the number of entries parsed.
        if (count != (tree.getCount() & 0xFF)) {
            Diagnostics.writeInfo(StringUtil.format(ErrorMessages.decode(new byte[]{}),
                    new Object[]{ValueWrapper.wrap(Byte.valueOf(tree.getCount())),
                            ValueWrapper.wrap(Integer.valueOf(count))}));
            throw new com.aspose.email.system.exceptions.Exception(ErrorMessages.decode(new byte[]{}));
        }

        // The 16-bit check field must hold 0xa9 or 0x7e.
        if (check != 0xa9 && check != 0x7e) {
            Diagnostics.writeInfo(StringUtil.format(ErrorMessages.decode(new byte[]{}),
                    new Object[]{ValueWrapper.wrap(Integer.valueOf(size / (int) (cap & 0xFF))),
                            ValueWrapper.wrap(Integer.valueOf(check))}));
            throw new com.aspose.email.system.exceptions.Exception(ErrorMessages.decode(new byte[]{}));

        }
        // The stored entry size must equal the size BlockNode gives for this node.
        if (cap != tree.getEntrySize()) {
            Diagnostics.writeInfo(StringUtil.format(ErrorMessages.decode(new byte[]{}),
                    new Object[]{ValueWrapper.wrap(Byte.valueOf(tree.getEntrySize())),
                            ValueWrapper.wrap(Byte.valueOf(cap))}));
            throw new com.aspose.email.system.exceptions.Exception(ErrorMessages.decode(new byte[]{}));
        }
        // The checksum covers the whole page read at the start and is compared with the value in
        // the node header.
        long chk = Checksum.compute(page);

        if (tree.getHeader().getChecksum() != chk) {
            Diagnostics.writeInfo(StringUtil.format(ErrorMessages.decode(new byte[]{}),
                    new Object[]{ValueWrapper.wrap(Long.valueOf(tree.getHeader().getChecksum())),
                            ValueWrapper.wrap(Long.valueOf(chk))}));

            throw new com.aspose.email.system.exceptions.Exception(ErrorMessages.decode(new byte[]{}));

        }
        // Ties the block to its position: writeNode stores Checksum.mix of the position and the
        // block id, so a block found at another position fails unless its id is 0.
        int check1 = Checksum.mix(ref.getPosition(), tree.getHeader().getKey().getId());

        if ((check1 != tree.getHeader().getCheck()) && tree.getHeader().getKey().getId() != 0L) {
            Diagnostics.writeInfo(StringUtil.format(ErrorMessages.decode(new byte[]{}),
                    new Object[]{ValueWrapper.wrap(Integer.valueOf(tree.getHeader().getCheck())),
                            ValueWrapper.wrap(Integer.valueOf(check1))}));

            throw new com.aspose.email.system.exceptions.Exception(ErrorMessages.decode(new byte[]{}));
        }

        return tree;
    }

    /**
     * loads node by selector and checks integrity
     *
     * @param fnr {@link BlockRef} object
     * @return Loaded and checked {@link BlockNode} object.
     */
    private BlockNode loadNodeChecked(BlockRef fnr) {
        // Version 0x0024 goes to loadNode; every other version uses the 512-byte layout that
        // writeNode produces.
        if (NamespaceResponse.getHeader(this.owner).getVersion() == 0x0024) {
            return loadNode(fnr);
        } else {
            BlockNode tree;
            byte[] arr;
            byte[] page;

            if (fnr.getPosition() > stream.getBaseStream().getLength()) {
                throw new FileCorruptedException(ErrorMessages.decode(new byte[]{}));
            }

            // Entry area size is 488 bytes in format 0 and 492 otherwise; the page hashed for the
            // checksum is 8 bytes longer, 496 or 500.
            int size = NamespaceResponse.getHeader(this.owner).getFormat() == 0 ? 488 : 492;
            byte count;
            byte cap;
            byte entrySize;
            byte lvl;
            long pos;

            stream.getBaseStream().seek(fnr.getPosition(), 0);

            page = stream.readBytes(NamespaceResponse.getHeader(this.owner).getFormat() == 0 ? 496 : 500);
            stream.getBaseStream().seek(fnr.getPosition(), 0);

            pos = stream.getBaseStream().getPosition();
            arr = stream.readBytes(size);

            count = stream.readByte();
            cap = stream.readByte();
            entrySize = stream.readByte();
            lvl = stream.readByte();

            // if these bytes do not look like the node trailer, it follows in the next four bytes
            if ((entrySize & 0xFF) >= 0x0C && (count & 0xFF) <= 0x29 && (cap & 0xFF) <= 0x29) {
                stream.skip();
            } else {
                count = stream.readByte();
                cap = stream.readByte();
                entrySize = stream.readByte();
                lvl = stream.readByte();
            }

            NodeLayout node = NamespaceResponse.getNodeLayout(this.owner);

            tree = new BlockNode(node.getNodeType(), lvl, this.owner.getFormat());
            tree.setRef(fnr);
            tree.getHeader().setFieldA(node.getFieldA());
            tree.getHeader().setFieldB(node.getFieldB());
            tree.getHeader().setFieldC(node.getFieldC());


            byte[] entryArr = new byte[(int) (entrySize & 0xFF)];

            // Same slot walk as loadNode, with entrySize as the stride.
            for (int i = 0; i < (int) (count & 0xFF) * (int) (entrySize & 0xFF) && i < arr.length; i += (int) (entrySize & 0xFF)) {
                int cv = Array.boxing(arr).getLength() - i < (int) (entrySize & 0xFF) ? Array.boxing(arr).getLength() - i : (int) (entrySize & 0xFF);

                ArrayCopier.copy(Array.boxing(arr), i, Array.boxing(entryArr), 0, cv);
                if (lvl == 0x00)
                // leaf level
                {
                    if (node.getNodeType() == 0x81) {
                        LeafEntry leaf = new LeafEntry(entryArr, NamespaceResponse.getHeader(this.owner).getFormat());
                        leaf.setOffset(pos + (long) i);
                        tree.getEntries().addItem(leaf);
                    } else if (node.getNodeType() == 0x80) {
                        // At the leaf, type 0x80 entries become BranchEntry here, where loadNode
                        // builds BranchEntryAlt.
                        BranchEntry branch = new BranchEntry(entryArr, NamespaceResponse.getHeader(this.owner).getFormat());
                        tree.getEntries().addItem(branch);
                    }
                } else if ((lvl & 0xFF) > 0) {
                    NodeEntry nde = new NodeEntry(entryArr, NamespaceResponse.getHeader(this.owner).getFormat());
                    tree.getEntries().addItem(nde);
                }
            }

            // These checks mirror loadNode, except that capacity and entry size are separate
            // trailer bytes and each is compared on its own.
            if (count != tree.getCount()) {
                Diagnostics.writeInfo(StringUtil.format(ErrorMessages.decode(new byte[]{}),
                        new Object[]{Byte.valueOf(tree.getCount()), Byte.valueOf(count)}));
                throw new com.aspose.email.system.exceptions.Exception(ErrorMessages.decode(new byte[]{}));
            }

            if (cap != tree.getCapacity()) {
                Diagnostics.writeInfo(StringUtil.format(ErrorMessages.decode(new byte[]{}),
                        new Object[]{Byte.valueOf(tree.getCapacity()), Byte.valueOf(cap)}));

                throw new com.aspose.email.system.exceptions.Exception(ErrorMessages.decode(new byte[]{}));
            }
            if (entrySize != tree.getEntrySize()) {
                Diagnostics.writeInfo(StringUtil.format(ErrorMessages.decode(new byte[]{}),
                        new Object[]{Byte.valueOf(tree.getEntrySize()), Byte.valueOf(entrySize)}));

                throw new com.aspose.email.system.exceptions.Exception(ErrorMessages.decode(new byte[]{}));
            }
            long chk = Checksum.compute(page);

            if (tree.getHeader().getChecksum() != chk) {
                Diagnostics.writeInfo(StringUtil.format(ErrorMessages.decode(new byte[]{}),
                        new Object[]{Long.valueOf(tree.getHeader().getChecksum()), Long.valueOf(chk)}));

                throw new com.aspose.email.system.exceptions.Exception(ErrorMessages.decode(new byte[]{}));

            }
            int check1 = Checksum.mix(fnr.getPosition(), tree.getHeader().getKey().getId());

            if ((check1 != tree.getHeader().getCheck()) && tree.getHeader().getKey().getId() != 0L) {
                Diagnostics.writeInfo(StringUtil.format(ErrorMessages.decode(new byte[]{}),
                        new Object[]{Integer.valueOf(tree.getHeader().getCheck()), Integer.valueOf(check1)}));

                throw new com.aspose.email.system.exceptions.Exception(ErrorMessages.decode(new byte[]{}));
            }

            return tree;
        }
    }

    /**
     * Recursive lookup: inner levels descend through the child findLeafEntry picks and give null
     * when none covers the key. At a type 0x81 leaf the key is compared with the low 32 bits of
     * the item value; at a type 0x80 leaf, with the sequence of the branch entry's key ref. Any
     * other node type gives null.
     */
    private IndexEntry findExactEntry(BlockNode node, long key) {
        IndexEntry entry = null;

        if (node.getEntries().size() == 0) {
            return null;
        }

        switch (node.getHeader().getNodeType()) {
            case 128:
            case 129:
                if ((node.getLevel() & 0xFF) > 0) {
                    NodeEntry ne = findLeafEntry(node, key);
                    if (ne != null) {
                        // loadChildNode rejects a child whose level is not below this one, which
                        // keeps the recursion finite.
                        entry = findExactEntry(loadChildNode(node, ne.getRef()), key);
                    }
                } else if (node.getLevel() == 0) {
                    switch (node.getHeader().getNodeType()) {
                        case 129:
                            for (IndexEntry ie : node.getEntries()) {
                                LeafEntry le = (LeafEntry) ie;

                                if ((le.getItem().getValue() & 0xFFFFFFFFL) == (key)) {
                                    entry = le;
                                    break;
                                }
                            }
                            break;

                        case 128:
                            for (IndexEntry ie : node.getEntries()) {
                                BranchEntry be = (BranchEntry) ie;

                                if (be.getRef().getKey().getSequence() == (key)) {
                                    entry = be;
                                    break;
                                }
                            }
                            break;
                    }
                }
                break;
        }

        return entry;
    }

    /**
     * Fills path from node downward, one node per level keyed by that level. It stops after adding
     * a leaf, or without a leaf when an inner node has no entry covering key; for node types other
     * than 0x80 and 0x81 it adds nothing.
     */
    private void collectPath(BlockNode node, long key, Dictionary<Byte, BlockNode> path) {
        while (node.getHeader().getNodeType() == 0x81 || node.getHeader().getNodeType() == 0x80) {
            // inner traversal
            if ((node.getLevel() & 0xFF) > 0) {
                NodeEntry entry = findLeafEntry(node, key);

                if (entry != null) // search for leaf in inner node
                {
                    path.addItem(node.getLevel(), node);
                    node = loadChildNode(node, entry.getRef());
                } else {
                    break;
                }
            }
            // leaf traversal
            else if (node.getLevel() == 0) // search for data in leaf node
            {
                path.addItem(node.getLevel(), node);
                break;
            }
        }
    }

    private BlockNode loadChildNode(BlockNode parent, BlockRef ref) {
        BlockNode child = loadNodeChecked(ref);
        // Levels must strictly fall from parent to child, so a pointer to a node at the same or a
        // higher level cannot make a descent loop.
        if ((child.getLevel() & 0xFF) >= (parent.getLevel() & 0xFF)) {
            throw new FileCorruptedException(ErrorMessages.decode(new byte[]{}));
        }
        return child;
    }

    private Dictionary<Byte, BlockNode> buildPath(long key) {
        Dictionary<Byte, BlockNode> path = new Dictionary<Byte, BlockNode>();

        // The path always starts at the cached rootNode, so it reflects the latest rewrite.
        collectPath(rootNode, key, path);

        return path;
    }

    /**
     * Writes node into a newly allocated 512-byte block and returns its reference. The reference
     * takes the current header sequence as its id before bumpSequence advances it, so each write
     * gets a new id. Layout: entries, zero padding to the end of the entry area, the count,
     * capacity, entry size and level trailer with a zero field, then two node-type bytes, the
     * position check and the checksum.
     */
    private BlockRef writeNode(BlockNode node) {

        BlockRef rr;

        long pos = NamespaceResponse.getAllocator(this.owner).allocate(512);

        rr = new BlockRef(NamespaceResponse.getHeader(this.owner).getSequence(),
                pos, NamespaceResponse.getHeader(this.owner).getFormat());


        bumpSequence();

        writer.getBaseStream().seek(pos, 0);

        int count = node.getEntries().size();

        // Padding width depends on the first entry's type; an empty node counts as type 0 and pads
        // the whole entry area.
        int type = 0;

        if (node.getEntries().size() != 0) {
            type = node.getEntries().get_Item(0).getType();
        }

        for (IndexEntry entry : node.getEntries()) {
            // Type 0 is an inner node entry, 1 a leaf entry and 2 a branch entry; for node and
            // branch entries format 0 writes keys and ids with writeUInt64 and other formats cast
            // them to 32 bits.
            switch (entry.getType()) {
                case 0:
                    NodeEntry nEntry = (NodeEntry) entry;

                    if (this.owner.getFormat() == 0) {
                        writer.writeUInt64(nEntry.getNodeKey());
                        writer.writeUInt64(nEntry.getRef().getKey().getId());
                        writer.writeUInt32(nEntry.getRef().getPosition());
                    } else {
                        writer.writeUInt32(((int) nEntry.getNodeKey()));
                        writer.writeUInt32(((int) nEntry.getRef().getKey().getId()));
                        writer.writeUInt32((int) nEntry.getRef().getPosition());
                    }
                    break;

                case 1:
                    LeafEntry item = (LeafEntry) entry;

                    long val = 0;

                    if (this.owner.getFormat() == 0) {
                        // Only the low 32 bits of the item value are stored, matching how
                        // findExactEntry compares leaf keys.
                        val = item.getItem().getValue() & 0xFFFFFFFFL;

                        writer.writeUInt64(val);
                        writer.writeUInt64(item.getRef().getSequence());


                        long offSeq = 0L;
                        // A missing offset is written as 0.
                        if (item.getOffset() != null) {
                            offSeq = item.getOffset().getSequence();
                        }
                        writer.writeUInt64(offSeq);

                    } else {
                        writer.write(item.getItem().getValue());
                        writer.write(item.getRef().getSequence());
                        writer.write(item.getOffset().getSequence());
                    }
                    writer.write(item.getParent().getSequence());
                    if (this.owner.getFormat() == 0) {
                        writer.write(0L);
                    }
                    break;

                case 2:
                    BranchEntry bEntry = (BranchEntry) entry;

                    if (this.owner.getFormat() == 0) {
                        writer.writeUInt64(bEntry.getRef().getKey().getSequence());
                        writer.writeUInt32(bEntry.getRef().getPosition());
                    } else {
                        writer.writeUInt32(((int) bEntry.getRef().getKey().getSequence()));
                        writer.writeUInt32((int) bEntry.getRef().getPosition());
                    }

                    writer.write(bEntry.getMaxKey());
                    writer.write(bEntry.getMinKey());

                    writer.write(0L);
                    break;
            }
        }

        int pad = 0;

        // Pads to the end of the entry area, 488 bytes in format 0 and 492 otherwise, less the
        // entries' total size. Example: format 0 with 5 node entries of 24 bytes gives 488 - 120 =
        // 368 zero bytes.
        if (this.owner.getFormat() == 0) {
            pad =
                    (type == 1)
                            ? 488 - count * 32
                            : 488 - count * 24;
        } else {
            pad =
                    (type == 1)
                            ? 492 - count * 16
                            : 492 - count * 12;
        }


        writer.write(new byte[pad]);

        if (this.owner.getFormat() == 0) {
            writer.write(node.getCount());
            writer.write(node.getCapacity());
            writer.write(node.getEntrySize());
            writer.write(node.getLevel());
            writer.write(0L);
        } else {
            writer.write(0L);
            writer.write(node.getCount());
            writer.write(node.getCapacity());
            writer.write(node.getEntrySize());
            writer.write(node.getLevel());
        }

        long size = this.owner.getFormat() == 0 ? 496L : 500L;

        // Reads back the last 496 or 500 bytes through the reader's stream; this is the same span
        // loadNodeChecked hashes for its checksum test.
        stream.getBaseStream().seek(-size, 1);

        byte[] checkData = stream.readBytes((int) size);

        writer.write((byte) node.getHeader().getNodeType());
        writer.write((byte) node.getHeader().getNodeType());
        // The check value binds the block to its position and id; loadNodeChecked recomputes it
        // from the reference it followed.
        writer.write(Checksum.mix(pos, rr.getKey().getId()));
        writer.write(Checksum.compute(checkData));


        NamespaceResponse.setLastBlock(this.owner, rr.getKey().getId());
        writer.flush();

        return rr;
    }

    private void setRootRef(BlockRef root) {
        if (rootNode.getHeader().getNodeType() == 0x81) {
            NamespaceResponse.getHeader(this.owner).getFreePool().removeBlock(root);
        } else {
            NamespaceResponse.getHeader(this.owner).getFreePool().addBlock(root);
        }
    }

    /**
     * True only when the first entry with this key is at index 0; a missing key gives false.
     */
    private boolean isFirstEntry(BlockNode node, long key) {
        for (int i = 0; i < node.getEntries().size(); i++) {
            if (node.getEntries().get_Item(i).getKey() == key) {
                if (i == 0) {
                    return true;
                }

                return false;
            }
        }

        return false;
    }

    /**
     * Runs before a key is removed so that separator keys above the leaf stop naming it. The first
     * loop climbs from the leaf while key is each node's first entry and takes the second key of
     * the first node with more than one entry; if key is not first somewhere, nothing changes. The
     * second loop renames matching entries from level 1 upward, going on only while the renamed
     * entry was first in its node.
     */
    private void relinkSiblings(Dictionary<Byte, BlockNode> path, long key) {
        long nextKey = 0L;
        boolean isFirst = false;

        for (int i = 0; (i & 0xFF) < path.size(); i++) {
            isFirst = isFirstEntry(path.get_Item((byte) i), key);

            if (!isFirst) {
                return;
            }

            if (path.get_Item((byte) i).getEntries().size() != 1) {
                // Example: leaf [10, 15, 20] under parent [10, 30] with key 10 gives nextKey 15,
                // so the parent becomes [15, 30]. If every node on the path holds one entry,
                // nextKey stays 0.
                nextKey = path.get_Item((byte) i).getEntries().get_Item(1).getKey();
                break;
            }
        }

        for (byte lvl = 1; (lvl & 0xFF) < path.size(); lvl++) {
            if (!isFirst) {
                return;
            }

            for (int w = 0; w < path.get_Item(lvl).getEntries().size(); w++) {
                if (path.get_Item(lvl).getEntries().get_Item(w).getKey() == key) {
                    isFirst = w == 0;
                    path.get_Item(lvl).getEntries().get_Item(w).setKey(nextKey);
                    break;
                }
            }
        }
    }

    /**
     * Depth-first collection that visits every child of a type 0x81 inner node in entry order. A
     * leaf item is kept when its type equals type and, if needle is given, its parent sequence
     * equals needle's value.
     */
    private void collectMatchingItems(BlockNode node, TreeItem needle, short type,
                                      List<TreeItem> items) {
        if (items == null) {
            items = new List<TreeItem>();
        }

        if (node.getHeader().getNodeType() == 0x80) {
            throw new InvalidOperationException(ErrorMessages.decode(new byte[]{}));
        }

        if (node.getEntries().size() == 0) {
            return;
        }

        switch (node.getHeader().getNodeType()) {
            case 129:
                if ((node.getLevel() & 0xFF) > 0) {
                    for (IndexEntry ie : node.getEntries()) {
                        NodeEntry ne = (NodeEntry) ie;


                        collectMatchingItems(loadChildNode(node, ne.getRef()), needle, type, items);
                    }
                } else if (node.getLevel() == 0) {
                    for (IndexEntry ie : node.getEntries()) {
                        LeafEntry le = (LeafEntry) ie;


                        if (le.getItem().getType() == type) {
                            if (needle == null) {
                                items.addItem(le.getItem());
                            } else {
                                if (le.getParent().getSequence() == needle.getValue()) {
                                    items.addItem(le.getItem());
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Finds the entry with the same match rules as the leaf step of findExactEntry and removes
     * that one entry; only the first match goes.
     */
    private void removeFromNode(BlockNode node, long key) {
        int selector;

        selector = -1;
        switch (node.getHeader().getNodeType()) {
            case 129:
                // The byte counter is masked with 0xFF so it counts 0 to 255 rather than going
                // negative.
                for (byte w = 0; (w & 0xFF) < node.getEntries().size(); w++) {
                    LeafEntry le = (LeafEntry) node.getEntries().get_Item(w & 0xFF);

                    if ((le.getItem().getValue() & 0xFFFFFFFFL) == key) {
                        selector = w & 0xFF;
                        break;
                    }
                }
                break;

            case 128:
                for (byte w = 0; (w & 0xFF) < node.getEntries().size(); w++) {
                    BranchEntry e = (BranchEntry) node.getEntries().get_Item(w & 0xFF);
                    if (e.getRef().getKey().getSequence() == key) {
                        selector = w & 0xFF;
                        break;
                    }
                }
                break;
        }

        node.getEntries().removeItem(node.getEntries().get_Item(selector));

    }

    /**
     * Removes key from the leaf and rewrites the path upward. A node left with no entries is not
     * written; a reference with sequence 0 and position 0 is passed up instead, and the parent
     * drops its entry for that child rather than re-pointing it. The old block of every level is
     * queued whether it was rewritten or dropped.
     */
    private void removeEntryFromPath(Dictionary<Byte, BlockNode> path, long key) {


        // Separator keys are renamed first, while key is still in the leaf where isFirstEntry can
        // find it.
        relinkSiblings(path, key);

        BlockRef childRef = null;
        KeyRef oldRef = null;

        for (byte lvl = 0; (lvl & 0xFF) < path.size(); lvl++) {
            boolean del = false;

            if (lvl != 0) {
                int selector = 0;

                for (IndexEntry entry : path.get_Item(lvl).getEntries()) {
                    NodeEntry ne = (NodeEntry) entry;

                    // The child's entry is found by the id of the key ref recorded one level
                    // below.
                    if (ne.getRef().getKey().getId() == oldRef.getId()) {
                        // an emptied child is dropped from its parent
                        if (childRef.getKey().getSequence() == 0 && childRef.getPosition() == 0) {
                            del = true;
                            break;
                        }

                        ((NodeEntry) path.get_Item(lvl).getEntries().get_Item(selector)).setRef(childRef);
                    }

                    selector++;
                }

                if (del) {
                    // selector is the index of the matching entry, because the loop broke before
                    // incrementing it.
                    path.get_Item(lvl).getEntries().removeAt(selector);
                }

                childRef = path.get_Item(lvl).getEntries().size() == 0 ? new BlockRef(0L, 0L
                                , NamespaceResponse.getHeader(this.owner).getFormat()) :
                        writeNode(path.get_Item(lvl));
                pendingFreeBlocks.addItem(path.get_Item(lvl).getRef().getPosition());
            } else {
                removeFromNode(path.get_Item(lvl), key);
                childRef = path.get_Item(lvl).getEntries().size() == 0 ? new BlockRef(0L, 0L
                                , NamespaceResponse.getHeader(this.owner).getFormat()) :
                        writeNode(path.get_Item(lvl));
                pendingFreeBlocks.addItem(path.get_Item(lvl).getRef().getPosition());
            }

            oldRef = path.get_Item(lvl).getHeader().getKey();
        }

        // The last childRef belongs to the top node, so it becomes the new root.
        this.rootRef = childRef;
        this.rootNode = loadNodeChecked(rootRef);
    }


}
