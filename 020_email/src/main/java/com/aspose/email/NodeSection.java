/*
 * Base for a node section read from a PstFile, found either directly by node id or through a block
 * of node references. The first constructor looks up the node entry; the second searches the given
 * block, descending through link blocks, for the reference with a matching node id. Both build a
 * NodeRefList, and subclasses produce the data through load.
 */
package com.aspose.email;

import java.util.Iterator;

abstract class NodeSection {
    protected NodeEntry nodeEntry;
    protected BlockRefEntry blockRef;
    protected final PstFile pstFile;
    protected final NodeRefList refList;

    NodeSection(long nid, PstFile pstFile) {
        // Get node;
        this.nodeEntry = pstFile.getNodeEntry(new NodeId(nid));
        this.pstFile = pstFile;
        // Get reference list;
        refList = new NodeRefList(new NodeId(nid), pstFile);
    }

    NodeSection(BlockId blockId, long nid, PstFile pstFile) {
        // Get node ref by block id;
        this.pstFile = pstFile;
        // pstFile must already be set, because findBlockRef reads blocks through it; blockRef is
        // null when nothing matches, and nodeEntry is left unset on this path.
        this.blockRef = findBlockRef(blockId, new NodeId(nid));
        // Get reference list;
        refList = new NodeRefList(blockId, new NodeId(nid), pstFile);
    }

    abstract NodeSectionData load();

    // Find block reference in reference block by id;
    private BlockRefEntry findBlockRef(BlockId blockId, NodeId nid) {
        // The first match wins across the recursion; any other block type, or no match, returns
        // null.
        BlockEntry blockEntry = pstFile.getBlockEntry(blockId);
        StorageBlock block = pstFile.readBlock(blockEntry);
        // Reference block: look for the node id among its entries;
        if (block.getType() == 3) {
            NodeRefBlock refBlock = (NodeRefBlock) block;
            for (BlockRefEntry refEntry : refBlock.getEntries())
                if (refEntry.getNodeId().getValue()
                        == nid.getValue())
                    return refEntry;
        } else if (block.getType() == 4) { // Search in sub-blocks;
            NodeLinkBlock linkBlock = (NodeLinkBlock) block;
            Iterator iterator = linkBlock.getEntries().iterator();
            while (iterator.hasNext()) {
                NodeLinkEntry linkEntry = (NodeLinkEntry) iterator.next();
                BlockRefEntry refEntry = findBlockRef(linkEntry.getBlockId(), nid);
                if (refEntry != null) {
                    return refEntry;
                }

            }

        }

        return null;
    }
}
