package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.b.ByteBlob;

import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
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

    static final short TYPE_NORMAL_FOLDER = 0x02;
    static final short TYPE_NORMAL_MESSAGE = 0x04;
    static final short TYPE_ATTACHMENT = 0x05;
    static final short TYPE_ASSOC_CONTENTS_TABLE = 0x0F;
    static final short TYPE_LTP = 0x1F;
    /** The NID type of the subnode holding an attached object's data. */
    static final short TYPE_OBJECT_DATA = 0x09;
    static final int NID_MESSAGE_STORE = 0x21;
    static final int NID_HIERARCHY_TABLE_TEMPLATE = 0x60D;
    static final int NID_CONTENTS_TABLE_TEMPLATE = 0x60E;
    static final int NID_ASSOC_CONTENTS_TABLE_TEMPLATE = 0x60F;
    static final int NID_SEARCH_CONTENTS_TABLE_TEMPLATE = 0x610;
    static final long TAG_ROW_ID = 0x67F20003L;
    static final long TAG_ROW_VERSION = 0x67F30003L;
    static final long TAG_CONTENT_COUNT = 0x36020003L;
    static final long TAG_CONTENT_UNREAD = 0x36030003L;
    static final long TAG_SUBFOLDERS = 0x360A000BL;
    static final long TAG_MESSAGE_FLAGS = 0x0E070003L;

    /** The columns of the hierarchy table of a folder (its subfolders). */
    private static final long[] HIERARCHY_COLUMNS = {0x0E300003L, 0x0E330014L, 0x0E340102L, 0x0E380003L, 0x3001001FL,
            TAG_CONTENT_COUNT, TAG_CONTENT_UNREAD, TAG_SUBFOLDERS, 0x3613001FL, 0x66330003L, 0x66340003L, TAG_ROW_ID, TAG_ROW_VERSION};
    /** The columns of the contents table of a folder (its messages). */
    private static final long[] CONTENTS_COLUMNS = {0x00170003L, 0x001A001FL, 0x00360003L, 0x0037001FL, 0x00390040L, 0x0042001FL,
            0x0057000BL, 0x0058000BL, 0x0070001FL, 0x00710102L, 0x0E03001FL, 0x0E04001FL, 0x0E060040L, TAG_MESSAGE_FLAGS, 0x0E080003L,
            0x0E170003L, 0x0E300003L, 0x0E330014L, 0x0E340102L, 0x0E380003L, 0x0E3C0102L, 0x0E3D0102L, 0x10970003L, 0x30080040L,
            0x65C60003L, TAG_ROW_ID, TAG_ROW_VERSION};
    /** The columns of the associated (FAI) contents table of a folder. */
    private static final long[] ASSOC_CONTENTS_COLUMNS = {0x001A001FL, 0x0E070003L, 0x0E170003L, 0x0E300003L, 0x0E330014L,
            0x0E340102L, 0x0E380003L, 0x3001001FL, 0x30080040L, 0x67010102L, TAG_ROW_ID, TAG_ROW_VERSION};
    /** The columns of the recipient table of a message. */
    private static final long[] RECIPIENT_COLUMNS = {0x0C150003L, 0x0E0F000BL, 0x0FF90102L, 0x0FFE0003L, 0x0FFF0102L, 0x3001001FL,
            0x3002001FL, 0x3003001FL, 0x300B0102L, 0x39000003L, 0x39FF001FL, 0x3A40000BL, TAG_ROW_ID, TAG_ROW_VERSION};
    /** The columns of the attachment table of a message. */
    private static final long[] ATTACHMENT_COLUMNS = {0x0E200003L, 0x3704001FL, 0x37050003L, 0x370B0003L, TAG_ROW_ID, TAG_ROW_VERSION};

    /** PS_MAPI and PS_PUBLIC_STRINGS, the property sets with fixed GUID indexes in the named property map. */
    private static final String PS_MAPI = "00020328-0000-0000-c000-000000000046";
    private static final String PS_PUBLIC_STRINGS = "00020329-0000-0000-c000-000000000046";

    private final PstStorage storage;
    private final Stream stream;
    /** The folder the last writeContainer or createFolder made: setNamedType and writeFolderEntries work on it. */
    private PackedId currentContainer;
    /** The message the last createMessage made: writeProperties puts its row into the folder. */
    private PackedId lastMessage;
    private int rowVersion;

    /** Opens an existing storage file. */
    StoreReader(Stream stream) {
        this.stream = stream;
        this.storage = new PstStorage(stream);
    }

    /**
     * Creates a new storage file in the stream (version 0: Unicode). The blocks are written without
     * encryption (NDB_CRYPT_NONE).
     */
    StoreReader(Stream stream, int version) {
        this.stream = stream;
        this.storage = new PstStorage(stream, version);
        this.storage.getHeader().setCryptMethod(0);
        stream.seek(513L, 0);
        stream.writeByte((byte) 0);
        this.storage.writeHeader();
    }

    /** The storage file under the reader (a store created for an output stream is copied there on dispose). */
    final PstStorage getStorage() {
        return this.storage;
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

    /**
     * The data of the object subnode (NID type 9) in an attachment's subnode tree: the storage of an
     * attached OLE object; null when the tree holds none.
     */
    final byte[] readAttachmentData(BlockId tree) {
        if (tree == null || tree.isEmpty()) {
            return null;
        }
        for (ListItem item : ((ItemContainer) this.storage.loadObject(tree)).getItems(this.storage)) {
            if (item.getNodeId().getKind() == TYPE_OBJECT_DATA) {
                return PropertyContextReader.resolve(null, this.subnodes(tree), (int) item.getNodeId().getRaw());
            }
        }
        return null;
    }

    /** The recipients in the tree of a message: the rows of its recipient table. */
    final IGenericEnumerator readRecipients(BlockId tree) {
        return this.readRows(this.subnodeTable(tree, NID_RECIPIENT_TABLE), 0, -1).iterator();
    }

    // ---- message objects ----

    /** The properties of message node nodeId as message object properties (entry: not used, null). */
    final MessageObjectPropertiesCollection readObjectProperties(long nodeId, Object entry) {
        return toObjectProperties(this.readRecords(nodeId, true));
    }

    /** The properties of attachment subnode attachmentId in the subnode tree of a message as message object properties. */
    final MessageObjectPropertiesCollection readAttachmentProperties(BlockId tree, PackedId attachmentId) {
        return toObjectProperties(this.readSubnodeRecords(tree, attachmentId));
    }

    /** The cells of a recipient table row as message object properties. */
    final MessageObjectPropertiesCollection readRecipientProperties(StoreEntry row) {
        return toObjectProperties(row.iterator());
    }

    /**
     * Message object properties (flags 6: readable and writable) of the values, typed by their property type;
     * the table's row ID and row version columns (0x67F2, 0x67F3) and values without data are left out.
     */
    private static MessageObjectPropertiesCollection toObjectProperties(IGenericEnumerator<MapiPropertyValue> values) {
        MessageObjectPropertiesCollection properties = new MessageObjectPropertiesCollection();
        while (values.hasNext()) {
            MapiPropertyValue value = values.next();
            int id = value.getPropertyId();
            if (id == 0x67F2 || id == 0x67F3 || value.getData() == null) {
                continue;
            }
            properties.addItem(new MessageObjectProperty(value.getTag() & 0xffffffffL, 6, toObjectValue((int) value.getPropertyType(), value.getData())));
        }
        return properties;
    }

    /** The value of a property of that type from its data (little-endian numbers, FILETIME dates, UTF-16LE or ANSI strings); other types stay bytes. */
    private static Object toObjectValue(int type, byte[] data) {
        switch (type) {
            case 2:
                return data.length >= 2 ? Integer.valueOf((short) littleEndian(data, 2)) : data;
            case 3:
                return data.length >= 4 ? Integer.valueOf((int) littleEndian(data, 4)) : data;
            case 11:
                return data.length >= 1 ? Boolean.valueOf(data[0] != 0) : data;
            case 20:
                return data.length >= 8 ? Long.valueOf(littleEndian(data, 8)) : data;
            case 30:
                return com.aspose.email.internal.text.EncodingProvider.getDefault().getString(data);
            case 31:
                return com.aspose.email.internal.text.EncodingProvider.getUnicode().getString(data);
            case 64:
                return data.length >= 8 ? com.aspose.email.system.DateTime.fromFileTimeUtc(littleEndian(data, 8)) : data;
            default:
                return data;
        }
    }

    private static long littleEndian(byte[] data, int count) {
        long result = 0;
        for (int i = count - 1; i >= 0; i--) {
            result = (result << 8) | (data[i] & 0xffL);
        }
        return result;
    }

    // ---- writing ----

    /** Nothing to open: the constructor has laid out the file. */
    final void begin() {
    }

    /** Nothing to set up: the constructor has written the header, the allocation map and the empty B-trees. */
    final void init() {
    }

    final void open() {
    }

    final void prepare() {
    }

    /** Ends one step of the writing: writes the header (counters, B-tree roots, CRCs). */
    final void endSection() {
        this.storage.writeHeader();
    }

    final void endRoot() {
        this.storage.writeHeader();
    }

    final void finishWrite() {
        this.storage.writeHeader();
    }

    final void flush() {
        this.storage.writeHeader();
        this.stream.flush();
    }

    /** Writes a copy of the storage file to the file name. */
    final void setName(String fileName) {
        this.storage.writeHeader();
        this.storage.saveTo(fileName);
    }

    /** A new row version (PidTagLtpRowVer) for a table row. */
    final int getTotalSize() {
        return ++this.rowVersion;
    }

    // the templates of the tables: empty tables with the columns of each kind
    final void registerTagId(int nodeId) {
        this.writeTemplate(nodeId);
    }

    final void registerGuid(int nodeId) {
        this.writeTemplate(nodeId);
    }

    final void registerName(int nodeId) {
        this.writeTemplate(nodeId);
    }

    final void registerEntry(int nodeId) {
        this.writeTemplate(nodeId);
    }

    final void registerValue(int nodeId) {
        this.writeTemplate(nodeId);
    }

    final void registerKey(int nodeId) {
        this.writeTemplate(nodeId);
    }

    private void writeTemplate(int nodeId) {
        this.writeTable(new PackedId(nodeId), new PackedId(0L), columnsOf(nodeId), new ArrayList<Map<Long, byte[]>>(), new ArrayList<Integer>());
    }

    /** The columns of a table: by the template the table was made from, or by the table's node type. */
    private static long[] columnsOf(int nodeId) {
        switch (nodeId) {
            case NID_HIERARCHY_TABLE_TEMPLATE:
                return HIERARCHY_COLUMNS;
            case NID_CONTENTS_TABLE_TEMPLATE:
            case NID_SEARCH_CONTENTS_TABLE_TEMPLATE:
                return CONTENTS_COLUMNS;
            case NID_ASSOC_CONTENTS_TABLE_TEMPLATE:
                return ASSOC_CONTENTS_COLUMNS;
            case NID_RECIPIENT_TABLE:
                return RECIPIENT_COLUMNS;
            case NID_ATTACHMENT_TABLE:
                return ATTACHMENT_COLUMNS;
            default:
                switch (nodeId & 0x1f) {
                    case TYPE_HIERARCHY_TABLE:
                        return HIERARCHY_COLUMNS;
                    case TYPE_CONTENTS_TABLE:
                        return CONTENTS_COLUMNS;
                    case TYPE_ASSOC_CONTENTS_TABLE:
                        return ASSOC_CONTENTS_COLUMNS;
                    default:
                        throw new IllegalArgumentException("No table template for node " + Integer.toHexString(nodeId));
                }
        }
    }

    /** Writes the properties of node nodeId (its property context), with the parent. */
    final void writeCollection(MapiPropertyCollection properties, int nodeId, int parentId) {
        this.writeProperties(new PackedId(nodeId), new PackedId(parentId), toMap(properties));
    }

    /** Writes the properties of node nodeId (its property context), with the parent. */
    final void writeRecords(int nodeId, int parentId, Map<Long, byte[]> properties) {
        this.writeProperties(new PackedId(nodeId), new PackedId(parentId), properties);
    }

    /** Makes a new folder (or other container) of the node type under the parent, with the properties. */
    final PackedId writeContainer(MapiPropertyCollection properties, short type, int parentId) {
        PackedId nodeId = this.newNodeId(type);
        this.writeProperties(nodeId, new PackedId(parentId), toMap(properties));
        this.currentContainer = nodeId;
        return nodeId;
    }

    /** Makes the table of the type (hierarchy 13, contents 14, associated contents 15) of the current container, empty, from the template. */
    final void setNamedType(int templateId, short tableType) {
        this.setNamedTypeList(templateId, tableType, new List<MapiPropertyCollection>());
    }

    /** Makes the table of the type of the current container from the template, with a row for each collection. */
    final void setNamedTypeList(int templateId, short tableType, IGenericList<MapiPropertyCollection> rows) {
        PackedId tableId = new PackedId(tableType, this.currentContainer.getIndex());
        this.writeRows(tableId, this.currentContainer, columnsOf(templateId), rows);
    }

    /** Makes the table node tableId (of the folder with the same index) from the template, with a row for each collection. */
    final void setIdMappingList(int templateId, int tableId, IGenericList<MapiPropertyCollection> rows) {
        PackedId table = new PackedId(tableId);
        this.writeRows(table, new PackedId(TYPE_NORMAL_FOLDER, table.getIndex()), columnsOf(templateId), rows);
    }

    /** Makes the empty table node tableId (of the folder with the same index) from the template. */
    final void setLongMapping(int templateId, int tableId) {
        this.setIdMappingList(templateId, tableId, new List<MapiPropertyCollection>());
    }

    private void writeRows(PackedId tableId, PackedId parentId, long[] columns, IGenericList<MapiPropertyCollection> rows) {
        java.util.List<Map<Long, byte[]>> cells = new ArrayList<Map<Long, byte[]>>();
        java.util.List<Integer> ids = new ArrayList<Integer>();
        for (MapiPropertyCollection row : rows) {
            Map<Long, byte[]> values = toMap(row);
            byte[] id = values.get(TAG_ROW_ID);
            ids.add(id == null ? 0 : NodeHeap.readInt(Arrays.copyOf(id, 4), 0));
            cells.add(values);
        }
        this.writeTable(tableId, parentId, columns, cells, ids);
    }

    /** Sets the subfolders flag of a folder (in its properties and in its row of the parent's hierarchy table); nothing for null. */
    final void setFolderFlag(PackedId folderId, boolean value) {
        if (folderId == null) {
            return;
        }
        Map<Long, byte[]> change = new LinkedHashMap<Long, byte[]>();
        change.put(TAG_SUBFOLDERS, new byte[] {(byte) (value ? 1 : 0)});
        this.changeFolder(folderId, change);
    }

    /** Makes a new folder under the parent with the properties and its empty hierarchy, contents and associated contents tables. */
    final PackedId createFolder(PackedId parentId, MapiPropertyCollection properties) {
        PackedId folderId = this.newNodeId(TYPE_NORMAL_FOLDER);
        this.writeProperties(folderId, parentId, toMap(properties));
        for (short type : new short[] {TYPE_HIERARCHY_TABLE, TYPE_CONTENTS_TABLE, TYPE_ASSOC_CONTENTS_TABLE}) {
            this.writeTable(new PackedId(type, folderId.getIndex()), folderId, columnsOf(type), new ArrayList<Map<Long, byte[]>>(), new ArrayList<Integer>());
        }
        this.currentContainer = folderId;
        return folderId;
    }

    /** Puts the row of the folder made last into the parent's hierarchy table and marks the parent as having subfolders. */
    final void writeFolderEntries(PackedId parentId, MapiPropertyCollection properties) {
        Map<Long, byte[]> row = toMap(properties);
        row.put(TAG_ROW_VERSION, PropertyTagHelper.uint32ToBytes(this.getTotalSize()));
        this.addRow(new PackedId(TYPE_HIERARCHY_TABLE, parentId.getIndex()), parentId, (int) this.currentContainer.getRaw(), row);
        this.setFolderFlag(parentId, true);
    }

    /**
     * Makes a new message in the folder: its properties, and in its subnodes the recipient table, the
     * attachment table and one subnode per attachment with the attachment's properties.
     */
    final PackedId createMessage(PackedId folderId, MapiPropertyCollection properties, MapiAttachmentCollection attachments, MapiRecipientCollection recipients) {
        PackedId messageId = this.newNodeId(TYPE_NORMAL_MESSAGE);
        java.util.List<ListItem> subnodes = new ArrayList<ListItem>();
        SubnodeDataSink sink = this.sinkInto(subnodes);
        // recipients
        TableContextWriter recipientTable = new TableContextWriter(asList(RECIPIENT_COLUMNS));
        int n = 0;
        if (recipients != null) {
            for (MapiRecipient recipient : recipients) {
                Map<Long, byte[]> row = toMap(recipient.getProperties());
                row.put(TAG_ROW_VERSION, PropertyTagHelper.uint32ToBytes(this.getTotalSize()));
                recipientTable.addRow(n++, row);
            }
        }
        subnodes.add(this.subnode(NID_RECIPIENT_TABLE, recipientTable.write(sink), BlockId.empty()));
        // attachments: each its own property context in a subnode, listed in the attachment table
        if (attachments != null && attachments.size() != 0) {
            TableContextWriter attachmentTable = new TableContextWriter(asList(ATTACHMENT_COLUMNS));
            for (MapiAttachment attachment : attachments) {
                PackedId attachmentId = this.newNodeId(TYPE_ATTACHMENT);
                Map<Long, byte[]> values = toMap(attachment.getProperties());
                java.util.List<ListItem> own = new ArrayList<ListItem>();
                java.util.List<byte[]> pc = PropertyContextWriter.write(values, this.sinkInto(own));
                subnodes.add(this.subnode((int) attachmentId.getRaw(), pc, this.subnodeTree(own)));
                values.put(TAG_ROW_VERSION, PropertyTagHelper.uint32ToBytes(this.getTotalSize()));
                attachmentTable.addRow((int) attachmentId.getRaw(), values);
            }
            subnodes.add(this.subnode(NID_ATTACHMENT_TABLE, attachmentTable.write(sink), BlockId.empty()));
        }
        java.util.List<byte[]> pc = PropertyContextWriter.write(toMap(properties), sink);
        BlockId data = this.writeDataBlocks(pc);
        this.storage.addNodeRecord(messageId, data, this.subnodeTree(subnodes), folderId);
        this.lastMessage = messageId;
        return messageId;
    }

    /**
     * Puts the row of the message made (or copied) last into the folder's contents table; the
     * folder's counts are the caller's.
     */
    final void writeProperties(PackedId folderId, MapiPropertyCollection properties) {
        Map<Long, byte[]> row = toMap(properties);
        row.put(TAG_ROW_VERSION, PropertyTagHelper.uint32ToBytes(this.getTotalSize()));
        this.addRow(new PackedId(TYPE_CONTENTS_TABLE, folderId.getIndex()), folderId, (int) this.lastMessage.getRaw(), row);
    }

    /**
     * Moves a message into the folder: the message is the one whose row ID (PidTagLtpRowId) the
     * properties hold; its node gets the folder as parent and its row goes into the folder's contents
     * table (taking it out of the old folder's table is removeChildren's work).
     */
    final void updateProperties(PackedId folderId, MapiPropertyCollection properties) {
        Map<Long, byte[]> row = toMap(properties);
        byte[] id = row.get(TAG_ROW_ID);
        if (id == null) {
            throw new IllegalArgumentException("The message properties hold no row ID.");
        }
        PackedId messageId = new PackedId((long) intOf(id) & 0xffffffffL);
        this.storage.relinkNode(messageId, folderId);
        row.put(TAG_ROW_VERSION, PropertyTagHelper.uint32ToBytes(this.getTotalSize()));
        this.addRow(new PackedId(TYPE_CONTENTS_TABLE, folderId.getIndex()), folderId, (int) messageId.getRaw(), row);
    }

    /** Sets properties of a folder (or of the message store) in its property context. */
    final void setFolderProperties(PackedId folderId, MapiPropertyCollection properties) {
        this.mergeProperties(folderId, toMap(properties));
    }

    /** Sets properties of the message store. */
    final void saveProperties(MapiPropertyCollection properties) {
        this.mergeProperties(new PackedId(NID_MESSAGE_STORE), toMap(properties));
    }

    /** Sets the properties in the rows of the folders in the parent's hierarchy table. */
    final void writeFolderChildren(PackedId parentId, IGenericList<Long> folderIds, MapiPropertyCollection properties) {
        Map<Long, byte[]> change = toMap(properties);
        for (Long folderId : folderIds) {
            this.changeRow(new PackedId(TYPE_HIERARCHY_TABLE, parentId.getIndex()), (int) (long) folderId, change);
        }
    }

    /**
     * Moves a folder under the parent: the folder is the one whose row ID (PidTagLtpRowId) the
     * properties hold; its node gets the new parent and its row goes into the parent's hierarchy table.
     */
    final void writeFolderProperties(PackedId parentId, MapiPropertyCollection properties) {
        Map<Long, byte[]> row = toMap(properties);
        byte[] id = row.get(TAG_ROW_ID);
        if (id == null) {
            throw new IllegalArgumentException("The folder properties hold no row ID.");
        }
        PackedId folderId = new PackedId((long) intOf(id) & 0xffffffffL);
        this.storage.relinkNode(folderId, parentId);
        row.put(TAG_ROW_VERSION, PropertyTagHelper.uint32ToBytes(this.getTotalSize()));
        this.addRow(new PackedId(TYPE_HIERARCHY_TABLE, parentId.getIndex()), parentId, (int) folderId.getRaw(), row);
    }

    /** Sets properties of messages of the folder, in their property contexts and their rows of the folder's contents table. */
    final void addProperties(PackedId folderId, IGenericList<Long> messageIds, MapiPropertyCollection properties) {
        Map<Long, byte[]> change = toMap(properties);
        for (Long messageId : messageIds) {
            this.mergeProperties(new PackedId(messageId), change);
            this.changeRow(new PackedId(TYPE_CONTENTS_TABLE, folderId.getIndex()), (int) (long) messageId, change);
        }
    }

    /** Takes the rows of the messages out of the folder's contents table. */
    final void addChildren(PackedId folderId, IGenericList<PackedId> messageIds) {
        this.removeRows(new PackedId(TYPE_CONTENTS_TABLE, folderId.getIndex()), messageIds);
    }

    /** Takes the rows of the folders out of the parent's hierarchy table; true when no subfolder is left. */
    final boolean containsChildren(PackedId parentId, IGenericList<PackedId> folderIds) {
        return this.removeRows(new PackedId(TYPE_HIERARCHY_TABLE, parentId.getIndex()), folderIds) == 0;
    }

    /** Deletes a message: its node and its subnodes. */
    final void removeFolder(PackedId messageId) {
        if (this.storage.getNodeInfo(messageId) != null) {
            this.storage.removeNode(messageId);
        }
    }

    /** Deletes a folder with everything in it: its messages, its subfolders and its tables. */
    final void removeFolderContents(PackedId folderId) {
        for (PackedId messageId : this.listChildren(folderId)) {
            this.removeFolder(messageId);
        }
        TableContextReader hierarchy = this.table(folderId, TYPE_HIERARCHY_TABLE);
        for (int r = 0; hierarchy != null && r < hierarchy.getRowCount(); r++) {
            this.removeFolderContents(new PackedId((long) hierarchy.getRowId(r) & 0xffffffffL));
        }
        for (short type : new short[] {TYPE_HIERARCHY_TABLE, TYPE_CONTENTS_TABLE, TYPE_ASSOC_CONTENTS_TABLE}) {
            PackedId tableId = new PackedId(type, folderId.getIndex());
            if (this.storage.getNodeInfo(tableId) != null) {
                this.storage.removeNode(tableId);
            }
        }
        if (this.storage.getNodeInfo(folderId) != null) {
            this.storage.removeNode(folderId);
        }
    }

    /** Empties the folder's hierarchy table (the subfolders have been moved elsewhere). */
    final void emptyEntries(PackedId folderId) {
        this.clearTable(new PackedId(TYPE_HIERARCHY_TABLE, folderId.getIndex()));
    }

    /** Empties the folder's contents table (the messages have been moved elsewhere). */
    final void purgeEntries(PackedId folderId) {
        this.clearTable(new PackedId(TYPE_CONTENTS_TABLE, folderId.getIndex()));
    }

    /** Moves all messages of a folder into another folder (their nodes and their rows). */
    final void moveEntry(PackedId folderId, PackedId newFolderId) {
        this.moveRows(folderId, newFolderId, TYPE_CONTENTS_TABLE);
    }

    /** Moves all subfolders of a folder under another folder (their nodes and their rows). */
    final void copyEntry(PackedId folderId, PackedId newParentId) {
        this.moveRows(folderId, newParentId, TYPE_HIERARCHY_TABLE);
    }

    /**
     * Copies a message of another storage file into the folder (its properties and all its subnodes);
     * the copy is the message that writeProperties then lists. Gives the message's properties.
     */
    final MapiPropertyCollection copyProperties(MapiStore source, long messageId, PackedId folderId) {
        StoreReader from = source.getReader();
        PackedId sourceId = new PackedId(messageId);
        NodeRecord node = from.storage.getNodeInfo(sourceId);
        if (node == null) {
            throw new IllegalArgumentException("The message " + Long.toHexString(messageId) + " is missing.");
        }
        PackedId copyId = this.newNodeId(TYPE_NORMAL_MESSAGE);
        BlockId data = this.writeDataBlocks(from.dataBlocks(node.getDataId()));
        this.storage.addNodeRecord(copyId, data, this.copyTree(from, node.getSubnodeId()), folderId);
        this.lastMessage = copyId;
        MapiPropertyCollection properties = new MapiPropertyCollection();
        for (Map.Entry<Long, byte[]> p : from.nodeContext(sourceId).getProperties().entrySet()) {
            properties.add(p.getKey(), new MapiProperty(p.getKey(), p.getValue()));
        }
        return properties;
    }

    private BlockId copyTree(StoreReader from, BlockId tree) {
        if (tree == null || tree.isEmpty()) {
            return BlockId.empty();
        }
        java.util.List<ListItem> items = new ArrayList<ListItem>();
        for (ListItem item : ((ItemContainer) from.storage.loadObject(tree)).getItems(from.storage)) {
            BlockId data = this.writeDataBlocks(from.dataBlocks(item.getDataId()));
            items.add(new ListItem(item.getNodeId().getRaw() & 0xffffffffL, data.getKey(), this.copyTree(from, item.getSubnodeId()).getKey(), this.storage.getVersion()));
        }
        return this.subnodeTree(items);
    }

    private void mergeProperties(PackedId nodeId, Map<Long, byte[]> change) {
        NodeRecord node = this.storage.getNodeInfo(nodeId);
        Map<Long, byte[]> all = this.nodeContext(nodeId).getProperties();
        all.putAll(change);
        this.writeProperties(nodeId, node.getParentId(), all);
    }

    /** Takes rows out of a table node; gives the number of rows left. */
    private int removeRows(PackedId tableId, IGenericList<PackedId> rowIds) {
        NodeRecord node = this.storage.getNodeInfo(tableId);
        if (node == null) {
            return 0;
        }
        java.util.Set<Integer> drop = new java.util.HashSet<Integer>();
        for (PackedId id : rowIds) {
            drop.add((int) id.getRaw());
        }
        TableContextReader table = new TableContextReader(new NodeHeap(this.dataBlocks(node.getDataId())), this.subnodes(node.getSubnodeId()));
        java.util.List<Map<Long, byte[]>> rows = new ArrayList<Map<Long, byte[]>>();
        java.util.List<Integer> ids = new ArrayList<Integer>();
        for (int r = 0; r < table.getRowCount(); r++) {
            if (!drop.contains(table.getRowId(r))) {
                rows.add(rowOf(table, r));
                ids.add(table.getRowId(r));
            }
        }
        this.writeTable(tableId, node.getParentId(), columnsOf(table), rows, ids);
        return rows.size();
    }

    private void clearTable(PackedId tableId) {
        NodeRecord node = this.storage.getNodeInfo(tableId);
        if (node == null) {
            return;
        }
        TableContextReader table = new TableContextReader(new NodeHeap(this.dataBlocks(node.getDataId())), this.subnodes(node.getSubnodeId()));
        this.writeTable(tableId, node.getParentId(), columnsOf(table), new ArrayList<Map<Long, byte[]>>(), new ArrayList<Integer>());
    }

    /** Moves the rows of a folder's table of the type (and the nodes they list) to the same table of another folder. */
    private void moveRows(PackedId folderId, PackedId newFolderId, short type) {
        TableContextReader table = this.table(folderId, type);
        if (table == null) {
            return;
        }
        PackedId target = new PackedId(type, newFolderId.getIndex());
        for (int r = 0; r < table.getRowCount(); r++) {
            PackedId rowNode = new PackedId((long) table.getRowId(r) & 0xffffffffL);
            this.storage.relinkNode(rowNode, newFolderId);
            Map<Long, byte[]> cells = rowOf(table, r);
            cells.put(TAG_ROW_VERSION, PropertyTagHelper.uint32ToBytes(this.getTotalSize()));
            this.addRow(target, newFolderId, table.getRowId(r), cells);
        }
        this.clearTable(new PackedId(type, folderId.getIndex()));
    }

    private void changeFolder(PackedId folderId, Map<Long, byte[]> change) {
        NodeRecord node = this.storage.getNodeInfo(folderId);
        Map<Long, byte[]> all = this.nodeContext(folderId).getProperties();
        all.putAll(change);
        this.writeProperties(folderId, node.getParentId(), all);
        PackedId parentId = node.getParentId();
        if (parentId != null && parentId.getRaw() != folderId.getRaw()) {
            this.changeRow(new PackedId(TYPE_HIERARCHY_TABLE, parentId.getIndex()), (int) folderId.getRaw(), change);
        }
    }

    // ---- node, table and subnode writing ----

    private PackedId newNodeId(short type) {
        this.storage.bumpTypeCount(type);
        return this.storage.getNewNodeId2(type);
    }

    /** Writes the property context of a node (a new node, or a new version of one). */
    private void writeProperties(PackedId nodeId, PackedId parentId, Map<Long, byte[]> properties) {
        NodeRecord old = this.storage.getNodeInfo(nodeId);
        java.util.List<ListItem> subnodes = new ArrayList<ListItem>();
        java.util.List<byte[]> pc = PropertyContextWriter.write(properties, this.sinkInto(subnodes));
        this.replaceNode(nodeId, parentId, old, this.writeDataBlocks(pc), this.subnodeTree(subnodes));
    }

    /** Writes a table node: the columns and the rows (cells by tag, and the row IDs). */
    private void writeTable(PackedId tableId, PackedId parentId, long[] columns, java.util.List<Map<Long, byte[]>> rows, java.util.List<Integer> rowIds) {
        NodeRecord old = this.storage.getNodeInfo(tableId);
        TableContextWriter table = new TableContextWriter(asList(columns));
        for (int i = 0; i < rows.size(); i++) {
            table.addRow(rowIds.get(i), rows.get(i));
        }
        java.util.List<ListItem> subnodes = new ArrayList<ListItem>();
        java.util.List<byte[]> tc = table.write(this.sinkInto(subnodes));
        this.replaceNode(tableId, parentId, old, this.writeDataBlocks(tc), this.subnodeTree(subnodes));
    }

    /** Adds a row to a table node, or replaces the row of the same ID. */
    private void addRow(PackedId tableId, PackedId parentId, int rowId, Map<Long, byte[]> cells) {
        NodeRecord node = this.storage.getNodeInfo(tableId);
        TableContextReader table = node == null ? null
                : new TableContextReader(new NodeHeap(this.dataBlocks(node.getDataId())), this.subnodes(node.getSubnodeId()));
        long[] columns = table == null ? columnsOf((int) tableId.getRaw()) : columnsOf(table);
        java.util.List<Map<Long, byte[]>> rows = new ArrayList<Map<Long, byte[]>>();
        java.util.List<Integer> ids = new ArrayList<Integer>();
        boolean replaced = false;
        for (int r = 0; table != null && r < table.getRowCount(); r++) {
            if (table.getRowId(r) == rowId) {
                rows.add(cells);
                replaced = true;
            } else {
                rows.add(rowOf(table, r));
            }
            ids.add(table.getRowId(r));
        }
        if (!replaced) {
            rows.add(cells);
            ids.add(rowId);
        }
        this.writeTable(tableId, node == null ? parentId : node.getParentId(), columns, rows, ids);
    }

    /** Changes cells of the row rowId of a table node (nothing when the table or the row is missing). */
    private void changeRow(PackedId tableId, int rowId, Map<Long, byte[]> change) {
        NodeRecord node = this.storage.getNodeInfo(tableId);
        if (node == null) {
            return;
        }
        TableContextReader table = new TableContextReader(new NodeHeap(this.dataBlocks(node.getDataId())), this.subnodes(node.getSubnodeId()));
        for (int r = 0; r < table.getRowCount(); r++) {
            if (table.getRowId(r) == rowId) {
                Map<Long, byte[]> cells = rowOf(table, r);
                cells.putAll(change);
                cells.put(TAG_ROW_VERSION, PropertyTagHelper.uint32ToBytes(this.getTotalSize()));
                this.addRow(tableId, node.getParentId(), rowId, cells);
                return;
            }
        }
    }

    private static long[] columnsOf(TableContextReader table) {
        long[] columns = new long[table.getColumnCount()];
        for (int c = 0; c < columns.length; c++) {
            columns[c] = table.getColumnTag(c);
        }
        return columns;
    }

    private static Map<Long, byte[]> rowOf(TableContextReader table, int row) {
        Map<Long, byte[]> cells = new HashMap<Long, byte[]>();
        for (int c = 0; c < table.getColumnCount(); c++) {
            byte[] v = table.getCellAt(row, c);
            if (v != null) {
                cells.put(table.getColumnTag(c), v);
            }
        }
        return cells;
    }

    /** Stores a node's new data and subnode tree: a new NBT entry, or the existing one pointed at them (the old blocks freed). */
    private void replaceNode(PackedId nodeId, PackedId parentId, NodeRecord old, BlockId data, BlockId subnodeTree) {
        if (old == null) {
            this.storage.addNodeRecord(nodeId, data, subnodeTree, parentId);
            return;
        }
        this.storage.writeNode(new NodeRecord(nodeId, data, subnodeTree.getId(), parentId, this.storage.getVersion()));
        this.storage.releaseBlock(old.getDataId());
        if (!old.getSubnodeId().isEmpty()) {
            this.storage.releaseBlock(old.getSubnodeId());
        }
    }

    /** Writes a node's data blocks: one data block, or the blocks under an XBLOCK. */
    private BlockId writeDataBlocks(java.util.List<byte[]> blocks) {
        if (blocks.size() == 1) {
            return this.storage.appendGroup(blocks.get(0));
        }
        DataBlockChain chain = new DataBlockChain();
        long total = 0;
        for (byte[] b : blocks) {
            BlockHandle handle = this.storage.writeMemoryBlock(b, true);
            this.storage.putNodeEntry(new BlockEntry(handle, b.length, 2));
            chain.getBlocks().addItem(handle.getBlockId());
            total += b.length;
        }
        chain.setBlockCount(blocks.size());
        chain.setTotalSize(total);
        BlockHandle handle = this.storage.appendBlock(chain);
        this.storage.putNodeEntry(new BlockEntry(handle, chain.getSize(), 2));
        return handle.getBlockId();
    }

    /** A subnode entry for data written now. */
    private ListItem subnode(int nodeId, java.util.List<byte[]> blocks, BlockId subnodeTree) {
        return new ListItem(nodeId & 0xffffffffL, this.writeDataBlocks(blocks).getKey(), subnodeTree.getKey(), this.storage.getVersion());
    }

    /** The subnode tree of the entries (empty when there are none). */
    private BlockId subnodeTree(java.util.List<ListItem> items) {
        if (items.isEmpty()) {
            return BlockId.empty();
        }
        List<ListItem> list = new List<ListItem>();
        for (ListItem item : items) {
            list.addItem(item);
        }
        return this.storage.appendItemList(list, null);
    }

    /** A sink that writes each value given to it as a new subnode (of type LTP) into the list. */
    private SubnodeDataSink sinkInto(final java.util.List<ListItem> items) {
        return new SubnodeDataSink() {
            @Override
            public int addSubnode(java.util.List<byte[]> blocks) {
                ListItem item = StoreReader.this.storage.newItem(StoreReader.this.writeDataBlocks(blocks), BlockId.empty(), TYPE_LTP);
                items.add(item);
                return (int) item.getNodeId().getRaw();
            }
        };
    }

    private static java.util.List<Long> asList(long[] tags) {
        java.util.List<Long> list = new ArrayList<Long>();
        for (long t : tags) {
            list.add(t);
        }
        return list;
    }

    private static int intOf(byte[] value) {
        return value == null ? 0 : NodeHeap.readInt(Arrays.copyOf(value, 4), 0);
    }

    /** The properties of a collection as tag to value bytes. */
    /** The values by tag; a named property goes under the tag the named property map of this file gives it. */
    private Map<Long, byte[]> toMap(MapiPropertyCollection properties) {
        Map<Long, byte[]> map = new LinkedHashMap<Long, byte[]>();
        if (properties != null) {
            for (KeyValuePair<Long, MapiProperty> p : properties) {
                if (p.getValue() != null && p.getValue().getData() != null) {
                    long tag = p.getValue() instanceof MapiNamedProperty
                            ? this.namedTag((MapiNamedProperty) p.getValue()) : p.getValue().getTag() & 0xffffffffL;
                    map.put(tag, p.getValue().getData());
                }
            }
        }
        return map;
    }

    /**
     * The tag of a named property in this file: its property ID is 0x8000 plus the index of its entry
     * in the named property map (node 0x61). A property the map lacks gets a new entry: its GUID in the
     * GUID stream (PS_MAPI and PS_PUBLIC_STRINGS have the fixed indexes 1 and 2, the stream's GUIDs 3 on),
     * its name in the string stream (length, UTF-16LE, padded to 4 bytes), the entry (NAMEID: number or
     * string offset, GUID index and kind, property index) in the entry stream and in its hash bucket.
     */
    private long namedTag(MapiNamedProperty property) {
        long type = property.getTag() & 0xffffL;
        long mapId = PropertyTableLoader.NID_NAME_TO_ID_MAP;
        byte[] guids = orEmpty(this.readProperty(mapId, PropertyTableLoader.TAG_STREAM_GUID));
        byte[] entries = orEmpty(this.readProperty(mapId, PropertyTableLoader.TAG_STREAM_ENTRY));
        byte[] strings = orEmpty(this.readProperty(mapId, PropertyTableLoader.TAG_STREAM_STRING));
        int kind = property.getKind() == MapiNamedProperty.MNID_STRING ? 1 : 0;
        byte[] name = kind == 1 ? property.getNameId().getBytes(StandardCharsets.UTF_16LE) : null;
        long id = kind == 1 ? 0L : Long.parseLong(property.getNameId()) & 0xffffffffL;
        byte[] guid = property.getPropertySet().getRawBytes();
        Map<Long, byte[]> change = new LinkedHashMap<Long, byte[]>();
        int guidIndex = -1;
        if (Arrays.equals(guid, new ByteBlob(PS_MAPI).getRawBytes())) {
            guidIndex = 1;
        } else if (Arrays.equals(guid, new ByteBlob(PS_PUBLIC_STRINGS).getRawBytes())) {
            guidIndex = 2;
        } else {
            for (int i = 0; i + 16 <= guids.length && guidIndex < 0; i += 16) {
                if (Arrays.equals(guid, Arrays.copyOfRange(guids, i, i + 16))) {
                    guidIndex = 3 + i / 16;
                }
            }
            if (guidIndex < 0) {
                guidIndex = 3 + guids.length / 16;
                change.put(PropertyTableLoader.TAG_STREAM_GUID, concat(guids, guid));
            }
        }
        int guidAndKind = (guidIndex << 1) | kind;
        for (int i = 0; i + 8 <= entries.length; i += 8) {
            long key = littleEndian(Arrays.copyOfRange(entries, i, i + 4), 4);
            if ((int) littleEndian(Arrays.copyOfRange(entries, i + 4, i + 6), 2) == guidAndKind
                    && (kind == 1 ? Arrays.equals(name, nameAt(strings, (int) key)) : key == id)) {
                return ((0x8000L + littleEndian(Arrays.copyOfRange(entries, i + 6, i + 8), 2)) << 16) | type;
            }
        }
        int index = entries.length / 8;
        long key = id;
        if (kind == 1) {
            key = strings.length;
            byte[] s = new byte[4 + (name.length + 3) / 4 * 4];
            System.arraycopy(PropertyTagHelper.uint32ToBytes(name.length), 0, s, 0, 4);
            System.arraycopy(name, 0, s, 4, name.length);
            change.put(PropertyTableLoader.TAG_STREAM_STRING, concat(strings, s));
        }
        change.put(PropertyTableLoader.TAG_STREAM_ENTRY, concat(entries, nameIdRecord(key, guidAndKind, index)));
        byte[] count = this.readProperty(mapId, PropertyTableLoader.TAG_BUCKET_COUNT);
        long buckets = count != null ? littleEndian(count, 4) : PropertyTableLoader.BUCKET_COUNT;
        long hashKey = kind == 1 ? MapiUtils.computeCrc(name) & 0xffffffffL : id;
        long bucketTag = ((0x1000L + ((hashKey ^ guidAndKind) & 0xffffffffL) % buckets) << 16) | 0x0102L;
        change.put(bucketTag, concat(orEmpty(this.readProperty(mapId, bucketTag)), nameIdRecord(hashKey, guidAndKind, index)));
        this.mergeProperties(new PackedId(mapId), change);
        return ((0x8000L + index) << 16) | type;
    }

    /** A NAMEID record: the number (or string offset, or hash), the GUID index with the kind bit, the property index. */
    private static byte[] nameIdRecord(long key, int guidAndKind, int index) {
        byte[] record = new byte[8];
        System.arraycopy(PropertyTagHelper.uint32ToBytes(key), 0, record, 0, 4);
        record[4] = (byte) guidAndKind;
        record[5] = (byte) (guidAndKind >> 8);
        record[6] = (byte) index;
        record[7] = (byte) (index >> 8);
        return record;
    }

    /** The name at the offset of the string stream (without its length), or null past the end. */
    private static byte[] nameAt(byte[] strings, int offset) {
        if (offset < 0 || offset + 4 > strings.length) {
            return null;
        }
        int length = (int) littleEndian(Arrays.copyOfRange(strings, offset, offset + 4), 4);
        return offset + 4 + length <= strings.length ? Arrays.copyOfRange(strings, offset + 4, offset + 4 + length) : null;
    }

    private static byte[] orEmpty(byte[] data) {
        return data != null ? data : new byte[0];
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] all = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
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
