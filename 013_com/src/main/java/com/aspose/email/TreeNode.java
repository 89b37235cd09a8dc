/*
 * Holds a tree node's entry list, header flags, leaf flag, kind and parent reference, and derives
 * its header size and marker from them. Both depend on kind 0 versus any other kind and on whether
 * the node is a non-leaf whose flags differ from 0x80.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

// A tree node holding its entries and header data.
class TreeNode {
    private final IGenericList<NodeEntry> entries = new List<NodeEntry>();
    private final byte leaf;
    private final HeaderMetadata header;
    private final int kind;

    public TreeNode(int flags, byte leaf, int kind) {
        this.kind = kind;
        this.leaf = leaf;
        header = new HeaderMetadata();
        getHeader().setFlags(flags);
    }

    public final HeaderMetadata getHeader() {
        return header;
    }

    public final byte getLeafFlag() {
        return leaf;
    }

    /**
     * Kind 0 gives 32 bytes for a non-leaf whose flags are not 0x80 and 24 otherwise; any other
     * kind gives 16 or 12 under the same test.
     */
    public final byte getHeaderSize() {
        switch (kind) {
            case 0:
                return (byte) (header.getFlags() != 0x80 && leaf == 0 ? 32 : 24);
            default:
                return (byte) (header.getFlags() != 0x80 && leaf == 0 ? 16 : 12);
        }
    }

    public final byte getMarker() {
        switch (kind) {
            case 0:
                // Uses the same test as getHeaderSize: kind 0 yields 0xF or 0x14, and any other
                // kind yields 0x1F or 0x29.
                return (byte) (header.getFlags() != 0x80 && leaf == 0 ? 0xF : 0x14);
            default:
                return (byte) (header.getFlags() != 0x80 && leaf == 0 ? 0x1F : 0x29);
        }
    }

    public final byte getEntryCount() {
        // The count is cast to a byte, so it is only exact up to 127 entries.
        return (byte) getEntries().size();
    }

    public final IGenericList<NodeEntry> getEntries() {
        return entries;
    }

    private BlockRef parent;

    public final BlockRef getParent() {
        return parent;
    }

    public final void setParent(BlockRef value) {
        parent = value;
    }
}
