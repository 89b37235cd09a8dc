package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * A block of a subnode tree: a leaf block (SLBLOCK, the subnode entries) or an intermediate block (SIBLOCK).
 */
abstract class ItemContainer extends ContentSource {

    /** The block type byte (btype) of subnode blocks. */
    final byte getTypeCode() { return 2; }

    /** 0 for a leaf block, 1 for an intermediate block. */
    abstract byte getLevel();

    /** The entry of subnode nodeId, or null. */
    abstract ListItem findItem(PackedId nodeId, PstStorage storage);

    /** All subnode entries of the tree below this block, in order. */
    abstract IGenericList<ListItem> getItems(PstStorage storage);

    final ListItem getItemAt(int index, PstStorage storage) {
        return getItems(storage).get_Item(index);
    }

    @Override
    public byte[] encodeBody(StorageFile storage) {
        throw new UnsupportedOperationException("A subnode block holds no node data.");
    }

    /**
     * Replaces the entry of the same subnode ID by item (and puts the entries of added in, replacing those
     * of the same IDs), writes the new subnode tree and points node objectId at it; frees the old tree block
     * (its entry is oldBlock).
     */
    final void updateItem(PackedId objectId, BlockEntry oldBlock, ListItem item, IGenericList<ListItem> added, PstStorage storage) {
        IGenericList<ListItem> items = new List<ListItem>();
        for (ListItem it : getItems(storage)) {
            items.addItem(it);
        }
        putItem(items, item);
        if (added != null) {
            for (ListItem it : added) {
                putItem(items, it);
            }
        }
        BlockHandle handle = storage.appendBlock(new SubnodeLeafBlock(items));
        NodeRecord node = storage.getNodeInfo(objectId);
        node.setSubnodeId(handle.getBlockId());
        storage.writeNode(node);
        storage.freeBlockEntry(oldBlock, oldBlock.getSize(), getPadding());
    }

    private static void putItem(IGenericList<ListItem> items, ListItem item) {
        long id = item.getNodeId().getRaw() & 0xffffffffL;
        for (int i = 0; i < items.size(); i++) {
            long other = items.get_Item(i).getNodeId().getRaw() & 0xffffffffL;
            if (other == id) {
                items.set_Item(i, item);
                return;
            }
            if (other > id) {
                items.insertItem(i, item);
                return;
            }
        }
        items.addItem(item);
    }
}
