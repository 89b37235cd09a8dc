/*
 * Reads a node's properties one record at a time. The constructors take the root key from the
 * inherited reader, and BlockChainReader flattens the index tree under it into a list of leaf heap
 * items. Each getHolder call consumes 8 bytes from those leaves and returns null once they run
 * out. A record's value is resolved as inline bytes, a heap item, or a subnode. Subnodes are
 * searched under parentProperty's data id, or under childProperty's subnode id when there is no
 * parent.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class NodePropertyReader extends PropertyTreeNode {
    /**
     * Holds the read position across getHolder calls, so records come back in stored order and
     * only once.
     */
    private final BlockChainReader chain;

    NodePropertyReader(NodeRef id, long hnid, PstFile file) {
        super(id, hnid, file);

        BlockId hid = reader.getRootKey();
        chain = new BlockChainReader(reader, hid);
    }

    NodePropertyReader(long nid, PstFile file) {
        super(nid, file);

        BlockId hid = reader.getRootKey();
        chain = new BlockChainReader(reader, hid);
    }

    /**
     * Splits a record into the identifier (low 16 bits), the type (next 16 bits) and the reference
     * (upper 32 bits). For example, 0x00000005_0003_1234 gives identifier 0x1234, type 3 and
     * reference 5.
     */
    @Override
    PropertyRecord getHolder() {
        Long v = chain.nextLong();
        if (v == null)
            return null;

        int id = (int) (v & 0xFFFFL);
        int type = (int) ((v & 0xFFFFFFFFL) >> 16);
        byte[] vbytes = loadValueBytes(type, v >> 32);

        return new PropertyRecord(MapiUtils.packInts(id, type) & 0xFFFFFFFFL, vbytes);
    }

    /**
     * Classifies types the same way as MapiPropertySerializer.readBytes, but a zero reference
     * yields null instead of a heap or subnode lookup.
     */
    private byte[] loadValueBytes(int type, long bid) {
        // 0: inline value, 1 and 2: heap item, 3: subnode, 4: not read
        int hntype = 0;
        switch (type) {
            case 2:
            case 3:
            case 4:
            case 10:
            case 11:
                hntype = 0;
                break;
            case 5:
            case 6:
            case 7:
            case 20:
            case 64:
            case 72:
                NodeId nid = new NodeId(bid);
                if (nid.getType() == 0)
                    hntype = 1;
                else
                    hntype = 4;
                break;
            default:
                nid = new NodeId(bid);
                if (nid.getType() == 0)
                    hntype = 2;
                else
                    hntype = 3;
        }

        switch (hntype) {
            case 0:
                return BitConverter.getBytesUInt32(bid & 0xFFFFFFFFL);
            case 1:
            case 2:
                if ((bid & 0xFFFFFFFFL) == 0)
                    return null;

                BlockId hid = new BlockId(bid);
                return reader.readItem(hid);
            case 3:
                if ((bid & 0xFFFFFFFFL) == 0)
                    return null;

                NodeId nodeId = new PackedNodeId(bid).getNodeId();
                // Subnodes come from the parent property's data block when there is one, and
                // otherwise from the child property's subnode tree.
                NodeRef id = parentProperty != null ? parentProperty.getDataId() : childProperty.getSubnodeId();
                return findBytesByIdentifier(id, nodeId, context);
        }

        return null;
    }

    /**
     * Searches type-3 entry lists for a matching node id value, and descends into the children of
     * type-4 internal nodes.
     */
    private byte[] findBytesByIdentifier(NodeRef id, NodeId nid, PstFile file) {
        BlockNode node = file.readNode(file.findBlock(id));
        if (node.getType() == 3) {
            AttachmentEntryNode aen = TypeUtils.tryCast(node, AttachmentEntryNode.class);
            for (AttachmentRef aer : aen.getEntries()) {
                // check for node id (value part of the id)
                if (aer.getNodeId().getValue() != nid.getValue())
                    continue;

                node = file.readNode(file.findBlock(aer.getDataId()));
                switch (node.getType()) {
                    case 0:
                        DataBlockNode den = TypeUtils.tryCast(node, DataBlockNode.class);
                        return den.getData();
                    case 1:
                    case 2:
                        return readMultiValueBytes(node, file);
                }
            }
        } else if (node.getType() == 4) {
            InternalBlockNode ien = TypeUtils.tryCast(node, InternalBlockNode.class);
            Iterator iterator = ien.getEntries().iterator();
            while (iterator.hasNext()) {
                byte[] res = findBytesByIdentifier(((InternalNodeEntry) iterator.next()).getChildId(), nid, file);
                if (res != null)
                    return res;
            }
        }

        return null;
    }

    /**
     * Joins child data blocks under a type-1 index, and recurses into each child of a type-2 root.
     */
    private byte[] readMultiValueBytes(BlockNode root, PstFile file) {
        byte[] comb = null;
        byte[] large = null;
        byte[] chunk = null;

        if (root.getType() == 1) {
            BlockIndexNode bin = TypeUtils.tryCast(root, BlockIndexNode.class);
            Iterator iterator = bin.getBlockIds().iterator();
            while (iterator.hasNext()) {
                BlockNode node = file.readNode(file.findBlock((NodeRef) iterator.next()));
                if (node.getType() == 0)
                    chunk = TypeUtils.tryCast(node, DataBlockNode.class).getData();

                if (large == null)
                    large = chunk;
                else
                    large = MapiUtils.concatBytes(large, chunk);
            }

            return large;
        } else if (root.getType() == 2) {
            BlockIndexRoot bir = TypeUtils.tryCast(root, BlockIndexRoot.class);
            Iterator iterator = bir.getBlockIds().iterator();
            while (iterator.hasNext()) {
                chunk = readMultiValueBytes(file.readNode(file.findBlock((NodeRef) iterator.next())), file);

                if (comb == null)
                    comb = chunk;
                else
                    comb = MapiUtils.concatBytes(comb, chunk);
            }

            return comb;
        }

        return null;
    }

    /**
     * Turns a multi-level heap index into a flat list of leaf item ids, then serves those leaves 8
     * bytes at a time.
     */
    private static class BlockChainReader {
        private final PageStream store;
        private final IGenericList<Long> blockIds;
        private byte[] currentBlock;
        private int blockIndex;
        private int offset;

        /**
         * The header of the key item gives the root, the depth and the key size. A depth of 0
         * makes the root itself the only leaf.
         */
        public BlockChainReader(PageStream store, BlockId key) {
            this.store = store;

            byte[] data = store.readItem(key);
            PageHeader hdr = new PageHeader(data);

            blockIndex = 0;
            blockIds = new List<Long>();
            collectBlockIds(hdr.getRoot(), ((int) (hdr.getDepth() & 0xFF)), hdr.getKeySize() & 0xFF);
            currentBlock = store.readItem(new BlockId(blockIds.get_Item(0)));

            offset = 0;
        }

        /**
         * Once the current block is used up, moves to the next one. Returns null after the last
         * block.
         */
        public Long nextLong() {
            if (offset >= Array.boxing(currentBlock).getLength()) {
                if (blockIndex >= blockIds.size() - 1)
                    return null;

                currentBlock = loadNextBlock();
                offset = 0;
            }

            long res = BitConverter.toInt64(currentBlock, offset);
            offset += 8;

            return res;
        }

        /**
         * Each index record is keySize bytes of key followed by a 4-byte child id. With keySize 2,
         * child ids sit at offsets 2, 8, 14 and so on. Level 1 collects these ids directly, and
         * deeper levels recurse with level - 1.
         */
        private void collectBlockIds(BlockId id, int level, int keySize) {
            if (level == 0)
                blockIds.addItem(id.getValue());

            byte[] data = store.readItem(id);
            // Index records are the key followed by the 4-byte child id.
            for (int i = 0; i + keySize + 4 <= Array.boxing(data).getLength(); i += keySize + 4) {
                long bid = BitConverter.toUInt32(data, i + keySize);
                if (level > 1)
                    collectBlockIds(new BlockId(bid), level - 1, keySize);
                else if (level == 1)
                    blockIds.addItem(bid);
            }
        }

        /**
         * The index is incremented before reading, so the constructor's first block is never
         * reread.
         */
        private byte[] loadNextBlock() {
            blockIndex++;
            return store.readItem(new BlockId(blockIds.get_Item(blockIndex)));
        }
    }
}
