package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

import java.util.ArrayList;
import java.util.Map;

/**
 * The messaging layer of a storage file over its node database (PstStorage): folders, messages,
 * recipients and attachments read from the property contexts and table contexts of their nodes.
 * <p>
 * Node IDs: the hierarchy, contents and associated contents tables of a folder are the nodes of
 * the folder's index with the types 0x0D, 0x0E and 0x0F; a message's recipient table is its
 * subnode 0x692, its attachment table its subnode 0x671; each attachment is a subnode of the message.
 */
class StoreReader implements IDisposable {
    static final short TYPE_HIERARCHY_TABLE = 0x0D;
    static final short TYPE_CONTENTS_TABLE = 0x0E;
    static final int NID_ROOT_FOLDER = 0x122;
    static final int NID_RECIPIENT_TABLE = 0x692;
    static final int NID_ATTACHMENT_TABLE = 0x671;

    private final PstStorage storage;

    /** Opens an existing storage file. */
    StoreReader(Stream stream) {
        this.storage = new PstStorage(stream);
    }

    /** 0 for a PST file, 1 for an OST file. */
    final int getType() {
        return this.storage.getHeader().getClientMagic() == 20307 ? 1 : 0;
    }

    /** 0 for the Unicode format, 1 for the ANSI format. */
    final int getVersion() {
        return this.storage.getVersion();
    }

    final long getStreamLength() {
        return this.storage.getHeader().getRoot().getFileEof();
    }

    final PackedId getRootId() {
        return new PackedId(NID_ROOT_FOLDER);
    }

    /** The properties of node nodeId (its property context). */
    final IGenericEnumerator<MapiPropertyValue> readRecords(long nodeId, boolean metered) {
        return toValues(this.nodeContext(new PackedId(nodeId)).getProperties(), metered);
    }

    /** The value of one property of node nodeId, or null. */
    final byte[] readProperty(long nodeId, long tag) {
        Map<Long, byte[]> all = this.nodeContext(new PackedId(nodeId)).getProperties();
        return all.get(tag & 0xffffffffL);
    }

    /** The parent of node nodeId (a folder's parent folder, a message's folder); null when the node is missing. */
    final PackedId findNode(long nodeId) {
        NodeRecord node = this.storage.getNodeInfo(new PackedId(nodeId));
        return node == null ? null : node.getParentId();
    }

    /** The subfolders of a folder: the rows of its hierarchy table. */
    final IGenericEnumerator<StoreEntry> readChildren(PackedId folderId, int propertiesCount) {
        return this.readRows(this.table(folderId, TYPE_HIERARCHY_TABLE), 0, -1).iterator();
    }

    /** The messages of a folder from number skip on, at most limit of them (all when limit is negative): the rows of its contents table. */
    final IGenericEnumerator<StoreEntry> readMessages(PackedId folderId, int skip, int limit, int options) {
        return this.readRows(this.table(folderId, TYPE_CONTENTS_TABLE), skip, limit).iterator();
    }

    /** The node IDs of the messages of a folder, at most limit of them (all when limit is negative). */
    final IGenericEnumerator<Long> readMessageIds(PackedId folderId, int limit) {
        List<Long> ids = new List<Long>();
        TableContextReader table = this.table(folderId, TYPE_CONTENTS_TABLE);
        for (int r = 0; table != null && r < table.getRowCount() && (limit < 0 || r < limit); r++) {
            ids.addItem((long) table.getRowId(r) & 0xffffffffL);
        }
        return ids.iterator();
    }

    /** The node IDs of the messages of a folder. */
    final List<PackedId> listChildren(PackedId folderId) {
        List<PackedId> ids = new List<PackedId>();
        TableContextReader table = this.table(folderId, TYPE_CONTENTS_TABLE);
        for (int r = 0; table != null && r < table.getRowCount(); r++) {
            ids.addItem(new PackedId((long) table.getRowId(r) & 0xffffffffL));
        }
        return ids;
    }

    /** The subnode tree of a node (its recipients, attachments and large values stand there). */
    final BlockId resolveBlock(PackedId nodeId) {
        NodeRecord node = this.storage.getNodeInfo(nodeId);
        return node == null ? BlockId.empty() : node.getSubnodeId();
    }

    final BlockId getRecipientBlock(PackedId nodeId) {
        return this.resolveBlock(nodeId);
    }

    /** The subnode tree of subnode nodeId of the tree. */
    final BlockId getSubnode(BlockId tree, PackedId nodeId) {
        ListItem item = this.findSubnode(tree, nodeId);
        return item == null ? BlockId.empty() : item.getSubnodeId();
    }

    /** The properties of subnode nodeId of the tree (an attachment, an embedded message). */
    final IGenericEnumerator<MapiPropertyValue> readSubnodeRecords(BlockId tree, PackedId nodeId) {
        ListItem item = this.findSubnode(tree, nodeId);
        if (item == null) {
            return new List<MapiPropertyValue>().iterator();
        }
        PropertyContextReader pc = new PropertyContextReader(new NodeHeap(this.dataBlocks(item.getDataId())), this.subnodes(item.getSubnodeId()));
        return toValues(pc.getProperties(), true);
    }

    /** The subnode IDs of the attachments in the tree of a message: the row IDs of its attachment table. */
    final IGenericEnumerator<Long> readAttachmentIds(BlockId tree) {
        List<Long> ids = new List<Long>();
        TableContextReader table = this.subnodeTable(tree, NID_ATTACHMENT_TABLE);
        for (int r = 0; table != null && r < table.getRowCount(); r++) {
            ids.addItem((long) table.getRowId(r) & 0xffffffffL);
        }
        return ids.iterator();
    }

    /** The recipients in the tree of a message: the rows of its recipient table. */
    final IGenericEnumerator readRecipients(BlockId tree) {
        return this.readRows(this.subnodeTable(tree, NID_RECIPIENT_TABLE), 0, -1).iterator();
    }

    @Override
    public final void dispose() {
        this.storage.dispose();
    }

    private static IGenericEnumerator<MapiPropertyValue> toValues(Map<Long, byte[]> properties, boolean metered) {
        List<MapiPropertyValue> values = new List<MapiPropertyValue>();
        for (Map.Entry<Long, byte[]> p : properties.entrySet()) {
            values.addItem(new MapiPropertyValue(p.getKey(), p.getValue(), metered));
        }
        return values.iterator();
    }

    private List<StoreEntry> readRows(TableContextReader table, int skip, int limit) {
        List<StoreEntry> rows = new List<StoreEntry>();
        if (table == null) {
            return rows;
        }
        for (int r = Math.max(skip, 0); r < table.getRowCount() && (limit < 0 || rows.size() < limit); r++) {
            List<MapiPropertyValue> cells = new List<MapiPropertyValue>();
            for (int c = 0; c < table.getColumnCount(); c++) {
                cells.addItem(new MapiPropertyValue(table.getColumnTag(c), table.getCellAt(r, c), true));
            }
            rows.addItem(new StoreEntry((long) table.getRowId(r) & 0xffffffffL, cells));
        }
        return rows;
    }

    /** The table of the folder of the given type, or null when the folder has none. */
    private TableContextReader table(PackedId folderId, short type) {
        PackedId tableId = new PackedId(type, folderId.getIndex());
        NodeRecord node = this.storage.getNodeInfo(tableId);
        if (node == null) {
            return null;
        }
        return new TableContextReader(new NodeHeap(this.dataBlocks(node.getDataId())), this.subnodes(node.getSubnodeId()));
    }

    private TableContextReader subnodeTable(BlockId tree, int nodeId) {
        ListItem item = this.findSubnode(tree, new PackedId(nodeId));
        if (item == null) {
            return null;
        }
        return new TableContextReader(new NodeHeap(this.dataBlocks(item.getDataId())), this.subnodes(item.getSubnodeId()));
    }

    private PropertyContextReader nodeContext(PackedId nodeId) {
        NodeRecord node = this.storage.getNodeInfo(nodeId);
        if (node == null) {
            throw new IllegalArgumentException("The node " + Long.toHexString(nodeId.getRaw()) + " is missing.");
        }
        return new PropertyContextReader(new NodeHeap(this.dataBlocks(node.getDataId())), this.subnodes(node.getSubnodeId()));
    }

    private ListItem findSubnode(BlockId tree, PackedId nodeId) {
        if (tree == null || tree.isEmpty()) {
            return null;
        }
        return this.storage.findItem(tree, nodeId);
    }

    /** The subnodes of the tree as the heap readers look them up. */
    private SubnodeDataSource subnodes(final BlockId tree) {
        return new SubnodeDataSource() {
            @Override
            public java.util.List<byte[]> getSubnodeBlocks(int nid) {
                ListItem item = StoreReader.this.findSubnode(tree, new PackedId(nid & 0xffffffffL));
                return item == null ? null : StoreReader.this.dataBlocks(item.getDataId());
            }
        };
    }

    /** The data blocks of a data block or data tree, in order. */
    private java.util.List<byte[]> dataBlocks(BlockId dataId) {
        java.util.List<byte[]> blocks = new ArrayList<byte[]>();
        ContentSource content = this.storage.loadObject(dataId);
        if (content instanceof BinaryDataBlock) {
            blocks.add(((BinaryDataBlock) content).getData());
        } else if (content instanceof CodecBase) {
            CodecBase tree = (CodecBase) content;
            int count = tree.getChildCount(this.storage);
            for (int i = 0; i < count; i++) {
                blocks.add(((BinaryDataBlock) this.storage.loadObject(tree.getChildBlockId(i, this.storage))).getData());
            }
        }
        return blocks;
    }
}
