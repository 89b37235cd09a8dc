/*
 * Routes subnode lookups through one intermediate level of blocks. Each entry pairs a child block
 * with the lowest subnode ID it holds. childFor selects the covering child, and findItem and
 * addEntries load that child through the storage and delegate to it. getItems and setBody visit
 * every child in entry order, and setBody frees this block only after its children.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * A subnode intermediate block (SIBLOCK): for each child leaf block its lowest subnode ID and its block ID.
 */
class NodeList2 extends ItemContainer {
    private final IGenericList<SubnodeBranchEntry> entries;
    /**
     * Kept apart from entries.size(): only the list constructor and setEntryCount set it, and
     * addEntry leaves it unchanged.
     */
    private int entryCount;

    NodeList2() {
        this.entries = new List<SubnodeBranchEntry>();
    }

    NodeList2(IGenericList<SubnodeBranchEntry> entries) {
        this.entries = entries;
        this.entryCount = entries.size();
    }

    final IGenericList<SubnodeBranchEntry> getEntries() { return entries; }
    final int getEntryCount() { return entryCount; }
    final void setEntryCount(int value) { entryCount = value; }

    final void addEntry(SubnodeBranchEntry entry) {
        entries.addItem(entry);
    }

    @Override
    final byte getLevel() { return 1; }

    @Override
    final int getBlockType() { return 4; }

    /** 8 header bytes and 16 bytes per entry (the Unicode format the storage writes). */
    @Override
    final int getSize() { return 8 + 16 * entries.size(); }

    /** The child block that holds subnode nodeId: the last one whose lowest ID is not above it. */
    private SubnodeBranchEntry childFor(PackedId nodeId) {
        // Masking to 32 bits makes IDs with the top bit set compare as large positive values
        // instead of negatives.
        long id = nodeId.getRaw() & 0xffffffffL;
        SubnodeBranchEntry found = null;
        // No break: the last qualifying entry wins. With lowest IDs 0x20 and 0x80, ID 0x90 picks
        // the second, 0x50 the first, and 0x10 none.
        for (SubnodeBranchEntry e : entries) {
            if ((e.getKey().getRaw() & 0xffffffffL) <= id) {
                found = e;
            }
        }
        return found;
    }

    @Override
    final ListItem findItem(PackedId nodeId, PstStorage storage) {
        SubnodeBranchEntry child = childFor(nodeId);
        // Null means no child starts at or below the ID; otherwise the lookup recurses into the
        // loaded child, which may itself be another level.
        return child == null ? null : ((ItemContainer) storage.loadObject(child.getBlockId())).findItem(nodeId, storage);
    }

    @Override
    final IGenericList<ListItem> getItems(PstStorage storage) {
        IGenericList<ListItem> all = new List<ListItem>();
        for (SubnodeBranchEntry e : entries) {
            // Children's items are appended in entry order, so the result follows the order of the
            // entries.
            for (ListItem it : ((ItemContainer) storage.loadObject(e.getBlockId())).getItems(storage)) {
                all.addItem(it);
            }
        }
        return all;
    }

    @Override
    public void setBody(StorageFile storage) {
        for (SubnodeBranchEntry e : entries) {
            storage.loadObject(e.getBlockId()).setBody(storage);
        }
        // Runs after every child has been processed, so this block is released last.
        freeSelf(storage);
    }

    @Override
    public void addEntries(PackedId nodeId, StorageFile storage, IGenericList<BlockId> list) {
        SubnodeBranchEntry child = childFor(nodeId);
        if (child != null) {
            // When no child covers the ID, nothing is added to list.
            storage.loadObject(child.getBlockId()).addEntries(nodeId, storage, list);
        }
    }
}
