/*
 * Keeps the entry list of one subnode leaf block and answers block-tree queries over it. findItem
 * scans the list, matching only the low 32 bits of each node ID. setBody first passes itself to
 * each entry's data block and subnode block, then frees the leaf block. addEntries hands the data
 * block of one matching subnode on to that block. getSize counts every listed item.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * A subnode leaf block (SLBLOCK): the entries (subnode ID, data block ID, subnode tree ID) of a node's subnodes.
 */
class SubnodeLeafBlock extends ItemContainer {
    private final IGenericList<ListItem> items;
    private int itemCount;

    SubnodeLeafBlock() {
        this.items = new List<ListItem>();
    }

    /**
     * itemCount starts at the list's size here; the no-argument constructor leaves it 0.
     */
    SubnodeLeafBlock(IGenericList<ListItem> items) {
        this.items = items;
        this.itemCount = items.size();
    }

    final IGenericList<ListItem> getItems() { return items; }
    final int getItemCount() { return itemCount; }
    final void setItemCount(int value) { itemCount = value; }

    /**
     * itemCount is left as it is; it changes only through the list constructor and setItemCount.
     */
    final void addItem(ListItem item) {
        items.addItem(item);
    }

    /**
     * Level 0 marks a leaf; intermediate blocks hold branch entries instead.
     */
    @Override
    final byte getLevel() { return 0; }

    @Override
    final int getBlockType() { return 3; }

    /** 8 header bytes and 24 bytes per entry (the Unicode format the storage writes). */
    @Override
    final int getSize() { return 8 + 24 * items.size(); }

    @Override
    final ListItem findItem(PackedId nodeId, PstStorage storage) {
        // Only the low 32 bits take part, so a raw value of 0x1_0000_0021 matches an entry whose
        // ID is 0x21; the first match in list order wins, and no match gives null.
        long id = nodeId.getRaw() & 0xffffffffL;
        for (ListItem it : items) {
            if ((it.getNodeId().getRaw() & 0xffffffffL) == id) {
                return it;
            }
        }
        return null;
    }

    @Override
    final IGenericList<ListItem> getItems(PstStorage storage) {
        return items;
    }

    /**
     * Child blocks are handled before freeSelf, while this block's entries can still be read.
     */
    @Override
    public void setBody(StorageFile storage) {
        for (ListItem it : items) {
            if (!it.getDataId().isEmpty()) {
                storage.loadObject(it.getDataId()).setBody(storage);
            }
            if (!it.getSubnodeId().isEmpty()) {
                storage.loadObject(it.getSubnodeId()).setBody(storage);
            }
        }
        freeSelf(storage);
    }

    /** Adds the data block IDs of subnode nodeId. */
    @Override
    public void addEntries(PackedId nodeId, StorageFile storage, IGenericList<BlockId> list) {
        // An absent subnode, or one whose data ID is empty, adds nothing to list.
        ListItem it = findItem(nodeId, null);
        if (it != null && !it.getDataId().isEmpty()) {
            storage.loadObject(it.getDataId()).addEntries(nodeId, storage, list);
        }
    }
}
