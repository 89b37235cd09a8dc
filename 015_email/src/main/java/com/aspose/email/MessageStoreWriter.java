/*
 * Reads and writes property records, tables and folder and message nodes through one PropertyStore
 * opened over a random-access stream. Reading starts from a node id. The id leads to its row, the
 * row's key leads to a link, and the link leads to a node tree. RecordReader and RecordTable then
 * turn that tree into typed values, and values too big to sit inline come from the heap or from
 * subnode trees made of nested block lists. Writing builds records with RecordHandle or
 * RecordBuilder, writes subnodes before the main data so the row can carry their key, and then
 * adds or updates rows. Folder and message writes also keep the parent's type 13 and type 14
 * tables and its counts in step.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.ms.System.IO.RandomAccessStream;
import com.aspose.email.ms.System.ArrayHelper;
import com.aspose.email.ms.System.ByteConverter;
import com.aspose.email.ms.System.Convert;
import com.aspose.email.internal.util.GarbageCollector;
import com.aspose.email.ms.System.SystemClock;
import com.aspose.email.private_.collections.SortedTreeMap;
import com.aspose.email.private_.lang.Operators;
import com.aspose.email.private_.text.Encoding;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Holds one PropertyStore and exposes reads and writes over it. As an IDisposable, it releases
 * that store through dispose.
 */
class MessageStoreWriter implements IDisposable {
    /**
     * The one store that every storage method goes through. It is set by a constructor and set to
     * null by dispose, so later calls that reach it fail.
     */
    PropertyStore store;

    /**
     * Opens the store over stream. The other constructor also passes a cache size to the store.
     */
    public MessageStoreWriter(RandomAccessStream stream) {
        this.store = new PropertyStore(stream);
    }

    public MessageStoreWriter(RandomAccessStream stream, int cacheSize) {
        this.store = new PropertyStore(stream, cacheSize);
    }

    PropertyStore getStore() {
        return this.store;
    }

    /**
     * These flags go into most rows written here, and decodeString also uses them to decode text.
     */
    int getStoreFlags() {
        return getStore().getFlags();
    }

    int getStoreVersion() {
        return getStore().getVersion();
    }

    /**
     * Resolves a top-level node in two steps: it finds the node's row, then loads the tree that
     * the row's data key points to.
     */
    public PropertyNode getPropertyNode(ObjectId nodeID) {
        RecordRow row = store.findRow(nodeID);

        return loadTree(row.getDataKey());
    }

    /**
     * Every tree load in this class goes this way: the key is resolved to a link by the store, and
     * then the node behind that link is read.
     */
    public PropertyNode loadTree(PropertyKey key) {
        PropertyLink link = store.getLink(key);

        return store.readNode(link);
    }

    public HeaderRecord parseHeader(ByteBlock block) {
        byte[] buff = block.getData();
        
        // Reads the header fields from fixed positions and passes them in this order: the unsigned
        // 32-bit value at byte 4, byte 3 as an unsigned value from 0 to 255, and the unsigned
        // 16-bit value at byte 0. Byte 2 is not read.
        HeaderRecord record = new HeaderRecord(ByteConverter.toUInt32(buff, 4), (int) buff[3] & 0xFF,
                ByteConverter.toUInt16(buff, 0));
        // Bytes 8 to 11 hold the fill levels at four bits each, lowest nibble first. For the value
        // 0x00000321 the loop stores 1, 2 and 3 in levels 0, 1 and 2, and 0 in the rest. A 32-bit
        // value holds only eight nibbles, so any level past the eighth gets 0.
        long nibbles = ByteConverter.toUInt32(buff, 8);
        for (int idx = 0; idx < record.getFillLevels().length; idx++) {
            record.getFillLevels()[idx] = (int) ((nibbles & 0xFFFFFFFFL) & 0xF);
            nibbles = ((nibbles & 0xFFFFFFFFL) >> 4);
        }
        return record;
    }

    public NibbleRecord parseNibbles(ByteBlock block) {
        // The record's first field is the unsigned 16-bit value at byte 0. The next 64 bytes,
        // starting at byte 2, hold two fill levels each, so the loop fills 128 levels.
        NibbleRecord result = new NibbleRecord(ByteConverter.toUInt16(block.getData(), 0));
        byte[] rawData = new byte[64];
        ArrayHelper.copy(block.getData(), 2, rawData, 0, rawData.length);
        int idx = 0;
        // Each byte gives its low nibble first and its high nibble second. For example, byte 0x3A
        // at rawIdx yields 0xA at level 2*rawIdx and 0x3 at level 2*rawIdx+1.
        for (int rawIdx = 0; rawIdx < rawData.length; rawIdx++) {
            result.getFillLevels()[idx] = (((int) rawData[rawIdx] & 0xFF) & 0xF);
            rawData[rawIdx] = (byte) (((int) rawData[rawIdx] & 0xFF) >> 4);
            idx++;
            result.getFillLevels()[idx] = (((int) rawData[rawIdx] & 0xFF) & 0xF);
            rawData[rawIdx] = (byte) (((int) rawData[rawIdx] & 0xFF) >> 4);
            idx++;
        }
        return result;
    }

    public KeyRecord parseKey(ByteBlock block) {
        KeyRecord result = new KeyRecord(ByteConverter.toUInt16(block.getData(), 0));
        return result;
    }

    public RowIndexRecord parseRowIndex(ByteBlock block, TableRef tableRef) {
        // Wherever the offset is used it is masked to 16 bits, so it is read as an unsigned value
        // from 0 to 65535.
        int queryOffset = tableRef.getOffset();
        // The fixed 4-byte part, which is two 16-bit fields, must fit inside the block before
        // anything is copied.
        if ((queryOffset & 0xFFFF) + 4 > block.getData().length) {
            throw new IndexOutOfBoundsException("The row index offset lies outside the block.");
        }
        // Copies from the offset to the end of the block, so every later read indexes from 0.
        byte[] rawData = new byte[block.getData().length - (queryOffset & 0xFFFF)];
        ArrayHelper.copy(block.getData(), (queryOffset & 0xFFFF), rawData, 0, rawData.length);
        // The constructor takes the unsigned 16-bit value at byte 2 first and the one at byte 0
        // second.
        RowIndexRecord result = new RowIndexRecord(ByteConverter.toUInt16(rawData, 2), ByteConverter.toUInt16(rawData, 0));
        // Entries start at byte 4 and take two bytes each. The sum is computed in long, so a large
        // count cannot wrap around. Example: a 100-byte block with offset 90 leaves 10 bytes, so a
        // record with 4 offsets needs 12 bytes and is rejected here.
        if (4L + 2L * result.getOffsets().length > rawData.length) {
            throw new IndexOutOfBoundsException("The row index entries extend past the block.");
        }
        for (int idx = 0; idx < result.getOffsets().length; idx++) {
            // Entry idx is the unsigned 16-bit value at byte 4 + 2*idx of the copied tail.
            result.getOffsets()[idx] = (int) (ByteConverter.toUInt16(rawData, 4 + (2 * idx)) & 0xFFFF);
        }
        return result;
    }

    /**
     * Searches a subnode tree depth-first for the entry whose full id value equals nodeID, and
     * wraps that entry's property table in a RecordHandle. Returns null when nothing matches or
     * when the root is neither type 3 nor type 4.
     */
    public RecordHandle findRecord(PropertyKey rootKey, ObjectId nodeID) {
        PropertyNode root = loadTree(rootKey);

        // node type 3 holds entries, node type 4 holds child nodes to search
        if (root.getNodeType() == 3) {
            for (RecordEntry recordEntry : ((BranchNode) root).getEntries()) {
                // Matches on the whole id value. findTable, by contrast, compares only the type
                // part.
                if (recordEntry.getId().getValue() == nodeID.getValue()) {
                    // The entry's own data tree feeds the reader, so the record is read from the
                    // subnode and not from a top-level row.
                    PropertyNode propNode = loadTree(recordEntry.getDataKey());
                    RecordReader stream = new RecordReader(recordEntry.getId(), this, propNode);
                    
                    HeaderRecord headerRecord = (HeaderRecord)stream.getFirstPage().getHeader();
                    // The user root taken from the first page's header tells RecordTable where the
                    // property entries begin.
                    RecordTable properties = new RecordTable(stream, headerRecord.getUserRoot());

                    return new RecordHandle(properties, recordEntry, store);
                }
            }
        } else if (root.getNodeType() == 4) {
            for (Object item : ((ListNode) root).getItems()) {
                // Children are searched in order, and the first non-null result ends the search.
                // If ids repeat across children, the earliest child wins.
                RecordHandle foundHandle = findRecord(((ListItem) item).getKey(), nodeID);
                if (foundHandle != null) {
                    return foundHandle;
                }
            }
        }

        return null;
    }

    /**
     * Walks the tree the same way as findRecord, but matches on getId().getType() alone. The first
     * entry whose type part equals tableID is returned whatever its index, and the raw reader is
     * wrapped as a TableHandle instead of a property table.
     */
    public TableHandle findTable(PropertyKey rootKey, short tableID) {
        PropertyNode root = loadTree(rootKey);

        if (root.getNodeType() == 3) {
            for (RecordEntry recordEntry : ((BranchNode) root).getEntries()) {
                if (recordEntry.getId().getType() == tableID) {
                    PropertyNode propNode = loadTree(recordEntry.getDataKey());
                    RecordReader stream = new RecordReader(recordEntry.getId(), this, propNode);
                    return new TableHandle(stream, this, recordEntry);
                }
            }
        } else if (root.getNodeType() == 4) {
            for (Object item : ((ListNode) root).getItems()) {
                TableHandle foundHandle = findTable(((ListItem) item).getKey(), tableID);
                if (foundHandle != null) {
                    return foundHandle;
                }
            }
        }

        return null;
    }

    /**
     * Opens a top-level node by its id rather than through a subnode entry. The handle gets only
     * the store and no RecordEntry.
     */
    public RecordHandle openRecord(long nodeID) {
        RecordReader recordStream = new RecordReader(nodeID, this);
        
        HeaderRecord headerRecord = (HeaderRecord)recordStream.getFirstPage().getHeader();
        RecordTable properties = new RecordTable(recordStream, headerRecord.getUserRoot());

        return new RecordHandle(properties, store);
    }

    /**
     * Reads every property of a node into a collection. When dataRecord is set, the data comes
     * from that subnode entry's tree and nodeID is not used. Otherwise the top-level node nodeID
     * is read. Values that resolve to no bytes are left out.
     */
    public MessageObjectPropertiesCollection readProperties(long nodeID, RecordEntry dataRecord) {
        MessageObjectPropertiesCollection props = new MessageObjectPropertiesCollection();
        RecordReader recordStream = null;
        if (dataRecord != null) {
            PropertyNode propNode = loadTree(dataRecord.getDataKey());
            recordStream = new RecordReader(dataRecord.getId(), this, propNode);
        } else {
            recordStream = new RecordReader(nodeID, this);
        }
        
        HeaderRecord headerRecord = (HeaderRecord)recordStream.getFirstPage().getHeader();
        NodeKey propertyTableRef = headerRecord.getUserRoot();
        RecordTable properties = new RecordTable(recordStream, propertyTableRef);

        // Entries are walked from the table's root. Each key is the property id. Each value holds
        // the type as an unsigned 16-bit value at byte 0 and a 32-bit data reference at byte 2.
        for (KeyValue keyValue : properties.getEntries(properties.getHeader().getRootId())) {
            int propertyID = Convert.toInt32(keyValue.getKey());
            int propertyType = ByteConverter.toUInt16((byte[]) keyValue.getValue(), 0);
            long dataRef = ByteConverter.toUInt32((byte[]) keyValue.getValue(), 2);
            // The id and type are joined into a tag and masked to unsigned 32 bits. dataRecord is
            // passed on, so values kept in subnodes are looked up under that entry's subnode key.
            MessageObjectProperty property = readPropertyValue(properties, propertyType, dataRef,
                    ((long) ByteArrayJoiner.toPropertyTag(propertyID, propertyType) & 0xFFFFFFFFL), dataRecord);
            if (property != null) {
                props.add(property);
            }
        }
        return props;
    }

    /**
     * Finds a subnode entry by its full id in the tree at rootKey, searching list children
     * depth-first, and reads that entry's properties. Returns null when nothing matches.
     */
    public MessageObjectPropertiesCollection readPropertiesByKey(PropertyKey rootKey, ObjectId nodeID) {
        PropertyNode root = loadTree(rootKey);

        if (root.getNodeType() == 3) {
            for (RecordEntry recordEntry : ((BranchNode) root).getEntries()) {
                if (recordEntry.getId().getValue() == nodeID.getValue()) {
                    // Because the entry is passed, readProperties ignores the 0 given as the node
                    // id.
                    return readProperties(0, recordEntry);
                }
            }
        } else if (root.getNodeType() == 4) {
            for (Object item : ((ListNode) root).getItems()) {
                MessageObjectPropertiesCollection found = readPropertiesByKey(((ListItem) item).getKey(), nodeID);
                if (found != null) {
                    return found;
                }
            }
        }

        return null;
    }

    /**
     * Turns one table row into properties, one for each column that has a cell. Every property is
     * created with value type 6.
     */
    public MessageObjectPropertiesCollection readRowProperties(TableHandle table, RowRef rowIndexRef) {
        MessageObjectPropertiesCollection props = new MessageObjectPropertiesCollection();
        MessageObjectProperty property;
        int valueType = 6;

        // The row's bytes are fetched once, and each column's cell is then cut from them.
        byte[] data = table.getRow(rowIndexRef.getRowId());

        for (ColumnDef column : table.getDefinition().getColumns()) {
            // Columns whose property id has 0x67F2 or 0x67F3 in its low 16 bits are skipped and
            // never appear in the result.
            if ((column.getPropertyId() & 0xFFFF) == 0x67F2 || (column.getPropertyId() & 0xFFFF) == 0x67F3) {
                continue;
            }

            byte[] item = table.getCell(column, data);
            // A null cell means this row has no value for the column, so no property is added for
            // it.
            if (item == null) {
                continue;
            }

            property = null;

            switch (column.getType()) {
            case 0x2:
                {
                    // Every branch masks the tag to unsigned 32 bits, so a tag with the high bit
                    // set stays positive; 2147680267 in the folder table is one example. Type 2
                    // reads a signed 16-bit value and boxes it as an Integer.
                    property = new MessageObjectProperty((long) column.getTag() & 0xFFFFFFFFL, valueType,
                            Integer.valueOf(ByteConverter.toInt16(item, 0)));
                    break;
                }
            case 0x3:
                {
                    property = new MessageObjectProperty((long) column.getTag() & 0xFFFFFFFFL,
                            valueType, ByteConverter.toInt32(item, 0));
                    break;
                }
            case 0xB:
                {
                    // Any nonzero first byte counts as true.
                    property = new MessageObjectProperty((long) column.getTag() & 0xFFFFFFFFL, valueType,
                            (item[0] != 0));
                    break;
                }
            case 0x1E:
                {
                    property = new MessageObjectProperty((long) column.getTag() & 0xFFFFFFFFL,
                            valueType, Encoding.ansi.getString(item));
                    break;
                }
            case 0x1F:
                {
                    property = new MessageObjectProperty((long) column.getTag() & 0xFFFFFFFFL,
                            valueType, Encoding.unicode.getString(item));
                    break;
                }
            case 0x40:
                {
                    // The 64-bit value is treated as a file time and converted to a Date through
                    // SystemClock.
                    long timeStamp = ByteConverter.toInt64(item, 0);
                    property = new MessageObjectProperty((long) column.getTag() & 0xFFFFFFFFL,
                            valueType, SystemClock.fromFileTime(timeStamp).toDate());
                    break;
                }
            case 0x14:
                {
                    property = new MessageObjectProperty((long) column.getTag() & 0xFFFFFFFFL, valueType,
                            ByteConverter.toInt64(item, 0));
                    break;
                }
            case 0x102:
                {
                    // Binary cells, like cells of any type not listed, keep their raw bytes.
                    property = new MessageObjectProperty((long) column.getTag() & 0xFFFFFFFFL, valueType,
                            item);
                    break;
                }

            default:
                {
                    property = new MessageObjectProperty((long) column.getTag() & 0xFFFFFFFFL, valueType,
                            item);
                    break;
                }
            }

            if (property != null) {
                props.add(property);
            }
        }
        return props;
    }

    /**
     * Returns the bytes of the first property of a top-level node whose tag equals propertyTag, or
     * null when no property matches. No RecordEntry is passed, so values kept in subnodes are
     * found through the node's own row.
     */
    public byte[] readPropertyBytes(long nodeID, long propertyTag) {
        RecordReader recordStream = new RecordReader(nodeID, this);

        HeaderRecord headerRecord = (HeaderRecord)recordStream.getFirstPage().getHeader();
        NodeKey propertyTableRef = headerRecord.getUserRoot();
        RecordTable properties = new RecordTable(recordStream, propertyTableRef);

        for (KeyValue keyValue : properties.getEntries(properties.getHeader().getRootId())) {
            int propertyID = Convert.toInt32(keyValue.getKey());
            int propertyType = ByteConverter.toUInt16((byte[]) keyValue.getValue(), 0);
            long dataRef = ByteConverter.toUInt32((byte[]) keyValue.getValue(), 2);
            // The tag is masked the same way as in readProperties, which keeps it in the unsigned
            // form that callers pass in.
            long extendedType = ByteArrayJoiner.toPropertyTag(propertyID, propertyType) & 0xFFFFFFFFL;
            if (propertyTag == extendedType) {
                return readPropertyBytesFor(properties, propertyType, dataRef, null);
            }
        }

        return null;
    }

    /**
     * Wraps the raw reader of a top-level node as a table, without going through any subnode
     * entry.
     */
    public TableHandle openTable(ObjectId nodeID) {
        RecordReader recordStream = new RecordReader(nodeID, this);

        return new TableHandle(recordStream, this);
    }

    /**
     * Returns the subnode key from the node's row. This is the root that readPropertyBytesFor
     * searches when a value is kept in a subnode.
     */
    public PropertyKey getKeyOf(ObjectId nodeID) {
        RecordRow row = store.findRow(nodeID);

        return row.getSubnodeKey();
    }

    public void initializeHeader() {
        // Adds a row for node id 481 with every other constructor argument set to 0.
        getStore().addRow(new RecordRow(481, 0, 0, 0, 0));
    }

    public void flushStore() {
        // A row for id 8742, also with zero arguments, is added before the flush, so it is part of
        // what gets flushed.
        getStore().addRow(new RecordRow(8742, 0, 0, 0, 0));
        getStore().flush();
    }

    /**
     * Writes node 0x2227 with parent 0, whose only property is 0x660B0003 set to 0, and then
     * flushes the store.
     */
    public void initRootFolder() {
        MapiPropertyCollection folderProperties = new MapiPropertyCollection();

        folderProperties.add(0x660B0003L, MapiProperty.fromLong(0x660B0003L, 0L));

        writeNodeWithParent(folderProperties, 0x2227, 0);

        getStore().flush();
    }

    public void createIndexRoot() {
        // The block holds only the bytes of 0x2223. The link's size argument is 4, which matches
        // the four bytes of an int.
        byte[] newRootContents = ByteConverter.getBytes(0x2223);
        RecordLocation location = getStore().writeBlock(newRootContents, true);

        getStore().addLink(new PropertyLink(location, 4, 2));

        // The link is added before this row, so once the row exists, its key can be resolved
        // through getLink.
        getStore().addRow(new RecordRow(513, location.getKey().getValue(), 0, 0, 0));
    }

    /**
     * Both overloads add a node from the two ids, with zeros for the last two arguments. They
     * differ only in the type of the second id.
     */
    public void writeRecordPair(long id1, long id2) {
        getStore().addNode(id1, id2, 0, 0);
    }

    public void writeRecord(long id1, short id2) {
        getStore().addNode(id1, id2, 0, 0);
    }

    /**
     * Creates a folder node of type 2 under parentFolder and then its three table nodes. It flags
     * the parent as having subfolders and adds the new row id and row version to props.
     */
    public void writeFolderProperties(MapiPropertyCollection props, FolderInfo parentFolder) {
        RecordHandle recordHandle = new RecordHandle(props, this);

        // The property data is written first so that createNode can point the folder at it. The id
        // that comes back belongs to the new folder.
        ObjectId folderID = getStore().createNode(recordHandle.write(), (short) 0x2, parentFolder.getNodeId(), 0);

        // Types 0xd and 0xf are always added from the fixed ids 0x60d and 0x60f. Type 0xE depends
        // on the folder's class, as below.
        writeRecord(0x60d, (short) 0xd);

        // A folder whose 0x3613001F property is the string IPF.Appointment gets a newly written
        // folder table under a reserved type 0xE id. Any other folder gets the fixed record 0x60E
        // instead.
        if (props.contains(0x3613001FL)
                && "IPF.Appointment".equals(props.getProperty(0x3613001FL).getString())) {
            // The id is reserved first and then read back with getLastNodeId for the same type, in
            // the same order writeNodeByType uses.
            store.reserveNodeId((short) 0xE);
            writeFolderTable(store.getLastNodeId((short) 0xE).getValue());
        } else {
            writeRecord(0x60E, (short) 0xE);
        }

        writeRecord(0x60f, (short) 0xf);

        // The parent is rewritten only when it is not yet flagged. writeSubfolderFlag updates the
        // parent's node and also its row in the hierarchy table of the parent's own parent.
        if (parentFolder.getProperties().getProperty(MapiPropertyTag.PR_SUBFOLDERS).getBoolean() != true) {
            writeSubfolderFlag(parentFolder.getNodeId(), parentFolder.getProperties(), (byte) 1);
        }

        // These two are added to the caller's collection after the folder was written. The row id
        // is the new folder id as four unsigned bytes, and the row version is the store header's
        // value masked to unsigned 32 bits.
        props.add(MapiPropertyTag.PR_LTP_ROW_ID,
                new MapiProperty(MapiPropertyTag.PR_LTP_ROW_ID, ByteConverter.getUInt32Bytes(folderID.getValue())));

        props.add(MapiPropertyTag.PR_LTP_ROW_VER,
                MapiProperty.fromLong(MapiPropertyTag.PR_LTP_ROW_VER, ((long) getStore().getHeader().getRowVersion() & 0xFFFFFFFFL)));

    }

    /**
     * Writes a table node under id as a single record: a fixed 8-byte table header followed by the
     * serialised definition, with one index entry.
     */
    public void writeTableDefinition(long id, TableDefinition tableDefinition) {

        /* table header */
        byte[] tableHeader = new byte[8];
        // These eight bytes are the same for every table written through this method.
        tableHeader[0] = (byte) 0xB5;
        tableHeader[1] = (byte) 0x04;
        tableHeader[2] = (byte) 04;
        tableHeader[3] = (byte) 0x00;
        tableHeader[4] = (byte) 00;
        tableHeader[5] = (byte) 0x00;
        tableHeader[6] = (byte) 00;
        tableHeader[7] = (byte) 0x00;

        // These header arguments, 0x40, 0x7c and 0xc, are the same ones writeMessage uses.
        HeaderRecord headerRecord = new HeaderRecord(0x40, 0x7c, 0xc);

        RowIndexRecord indexRecord = new RowIndexRecord(0, 0);
        // The single index entry points just past the header record, so the item begins where the
        // header ends.
        indexRecord.getOffsets()[0] = headerRecord.getLength();

        RecordReader.RecordBuilder recordBuilder = new RecordReader.RecordBuilder(0, headerRecord, indexRecord,
                new SortedTreeMap<>());
        // Append order sets the byte order inside the record: the table header comes first and the
        // definition second.
        recordBuilder.append(tableHeader);
        recordBuilder.append(tableDefinition.toBytes());

        // The record is written as a whole node under id, with both trailing arguments null.
        getStore().writeNode(recordBuilder.build(false), new ObjectId(id), null, null);
    }

    public void writeContentsTable(long id) {
        // Defines six columns of 4 bytes each. The same arithmetic holds in every table here. The
        // first two offsets mark the end of the 4- and 8-byte cells: 0x18, just past the cell at
        // 20. The third adds the 1-byte cells; there are none, so it stays 0x18. The fourth adds
        // one byte for every eight columns, rounded up; six columns give 0x19.
        TableDefinition tableDef = new TableDefinition((byte) 0x6, 32, 0);

        tableDef.getOffsets()[0] = 0x18;
        tableDef.getOffsets()[1] = 0x18;
        tableDef.getOffsets()[2] = 0x18;
        tableDef.getOffsets()[3] = 0x19;

        // Cells are laid out by the second and third arguments without overlap. Positions 0 to 20,
        // in steps of 4 with width 4, end at 0x18. The fourth arguments number the columns 0 to 5.
        // Columns are listed in ascending tag order, as in every table here.
        tableDef.getColumns()[0] = new ColumnDef(236978179L, 12, (byte) 4, (byte) 3);
        tableDef.getColumns()[1] = new ColumnDef(923009055L, 20, (byte) 4, (byte) 5);
        tableDef.getColumns()[2] = new ColumnDef(923074563L, 16, (byte) 4, (byte) 4);
        tableDef.getColumns()[3] = new ColumnDef(923467779L, 8, (byte) 4, (byte) 2);
        // Tags 1743912963 and 1743978499, at positions 0 and 4 with indexes 0 and 1, open the row
        // in every table this class defines.
        tableDef.getColumns()[4] = new ColumnDef(1743912963L, 0, (byte) 4, (byte) 0);
        tableDef.getColumns()[5] = new ColumnDef(1743978499L, 4, (byte) 4, (byte) 1);

        writeTableDefinition(id, tableDef);
    }

    public void writeHierarchyTable(long id) {
        // The offsets follow the same arithmetic. The 4-byte cells end at 0x30, the 1-byte cells
        // at 48 and 49 end at 0x32, and fourteen columns need two more bytes, which gives 0x34.
        TableDefinition tableDef = new TableDefinition((byte) 0xE, 32, 0);
        tableDef.getOffsets()[0] = 0x30;
        tableDef.getOffsets()[1] = 0x30;
        tableDef.getOffsets()[2] = 0x32;
        tableDef.getOffsets()[3] = 0x34;

        tableDef.getColumns()[0] = new ColumnDef(202702851L, 24, (byte) 4, (byte) 7);
        tableDef.getColumns()[1] = new ColumnDef(235864075L, 48, (byte) 1, (byte) 2);
        tableDef.getColumns()[2] = new ColumnDef(267976962L, 32, (byte) 4, (byte) 9);
        tableDef.getColumns()[3] = new ColumnDef(268304387L, 36, (byte) 4, (byte) 10);
        tableDef.getColumns()[4] = new ColumnDef(268370178L, 16, (byte) 4, (byte) 5);
        tableDef.getColumns()[5] = new ColumnDef(805371935L, 20, (byte) 4, (byte) 6);
        tableDef.getColumns()[6] = new ColumnDef(805437471L, 8, (byte) 4, (byte) 3);
        tableDef.getColumns()[7] = new ColumnDef(805503007L, 12, (byte) 4, (byte) 4);
        tableDef.getColumns()[8] = new ColumnDef(806027522L, 28, (byte) 4, (byte) 8);
        tableDef.getColumns()[9] = new ColumnDef(956301315L, 40, (byte) 4, (byte) 11);
        tableDef.getColumns()[10] = new ColumnDef(973013023L, 44, (byte) 4, (byte) 13);
        tableDef.getColumns()[11] = new ColumnDef(977272843L, 49, (byte) 1, (byte) 12);
        tableDef.getColumns()[12] = new ColumnDef(1743912963L, 0, (byte) 4, (byte) 0);
        tableDef.getColumns()[13] = new ColumnDef(1743978499L, 4, (byte) 4, (byte) 1);

        writeTableDefinition(id, tableDef);
    }

    public void writeAttachmentTable(long id) {
        // The 4- and 8-byte cells end at 0x48, because the 8-byte cell at 64 ends at 72. The
        // 1-byte cells at 72 to 74 end at 0x4b, and nineteen columns add three bytes, which gives
        // 0x4e.
        TableDefinition tableDef = new TableDefinition((byte) 0x13, 32, 0);
        tableDef.getOffsets()[0] = 0x48;
        tableDef.getOffsets()[1] = 0x48;
        tableDef.getOffsets()[2] = 0x4b;
        tableDef.getOffsets()[3] = 0x4e;

        tableDef.getColumns()[0] = new ColumnDef(1507331L, 28, (byte) 4, (byte) 7);
        tableDef.getColumns()[1] = new ColumnDef(1703967L, 20, (byte) 4, (byte) 5);
        tableDef.getColumns()[2] = new ColumnDef(3538947L, 60, (byte) 4, (byte) 16);
        tableDef.getColumns()[3] = new ColumnDef(3604511L, 36, (byte) 4, (byte) 9);
        tableDef.getColumns()[4] = new ColumnDef(4325407L, 32, (byte) 4, (byte) 8);
        tableDef.getColumns()[5] = new ColumnDef(5701643L, 72, (byte) 1, (byte) 14);
        tableDef.getColumns()[6] = new ColumnDef(5767179L, 73, (byte) 1, (byte) 15);
        tableDef.getColumns()[7] = new ColumnDef(235077663L, 56, (byte) 4, (byte) 13);
        tableDef.getColumns()[8] = new ColumnDef(235143199L, 52, (byte) 4, (byte) 12);
        tableDef.getColumns()[9] = new ColumnDef(235208735L, 12, (byte) 4, (byte) 3);
        tableDef.getColumns()[10] = new ColumnDef(235274304L, 40, (byte) 8, (byte) 10);
        tableDef.getColumns()[11] = new ColumnDef(235339779L, 24, (byte) 4, (byte) 6);
        tableDef.getColumns()[12] = new ColumnDef(235405315L, 48, (byte) 4, (byte) 11);
        tableDef.getColumns()[13] = new ColumnDef(236388355L, 16, (byte) 4, (byte) 4);
        tableDef.getColumns()[14] = new ColumnDef(237633547L, 74, (byte) 1, (byte) 17);
        tableDef.getColumns()[15] = new ColumnDef(805830720L, 64, (byte) 8, (byte) 18);
        tableDef.getColumns()[16] = new ColumnDef(1743847427L, 8, (byte) 4, (byte) 2);
        tableDef.getColumns()[17] = new ColumnDef(1743912963L, 0, (byte) 4, (byte) 0);
        tableDef.getColumns()[18] = new ColumnDef(1743978499L, 4, (byte) 4, (byte) 1);

        writeTableDefinition(id, tableDef);
    }

    public void writeRecipientTable(long id) {
        // The 4-byte cells end at 0x38, and the 1-byte cell at 56 ends at 0x39. Fifteen columns
        // add two bytes, which gives 0x3b.
        TableDefinition tableDef = new TableDefinition((byte) 0xf, 32, 0);
        tableDef.getOffsets()[0] = 0x38;
        tableDef.getOffsets()[1] = 0x38;
        tableDef.getOffsets()[2] = 0x39;
        tableDef.getOffsets()[3] = 0x3b;

        tableDef.getColumns()[0] = new ColumnDef(1703967L, 12, (byte) 4, (byte) 3);
        tableDef.getColumns()[1] = new ColumnDef(235339779L, 16, (byte) 4, (byte) 4);
        tableDef.getColumns()[2] = new ColumnDef(236388355L, 8, (byte) 4, (byte) 2);
        tableDef.getColumns()[3] = new ColumnDef(805371935L, 20, (byte) 4, (byte) 5);
        tableDef.getColumns()[4] = new ColumnDef(1743912963L, 0, (byte) 4, (byte) 0);
        tableDef.getColumns()[5] = new ColumnDef(1743978499L, 4, (byte) 4, (byte) 1);
        tableDef.getColumns()[6] = new ColumnDef(1744830495L, 44, (byte) 4, (byte) 11);
        tableDef.getColumns()[7] = new ColumnDef(1745027083L, 56, (byte) 1, (byte) 12);
        tableDef.getColumns()[8] = new ColumnDef(1745162243L, 48, (byte) 4, (byte) 13);
        tableDef.getColumns()[9] = new ColumnDef(1747910687L, 52, (byte) 4, (byte) 14);
        tableDef.getColumns()[10] = new ColumnDef(1879244803L, 24, (byte) 4, (byte) 6);
        tableDef.getColumns()[11] = new ColumnDef(1879310594L, 28, (byte) 4, (byte) 7);
        tableDef.getColumns()[12] = new ColumnDef(1879376130L, 32, (byte) 4, (byte) 8);
        tableDef.getColumns()[13] = new ColumnDef(1879441439L, 36, (byte) 4, (byte) 9);
        tableDef.getColumns()[14] = new ColumnDef(1879506947L, 40, (byte) 4, (byte) 10);

        writeTableDefinition(id, tableDef);
    }

    public void writeMessageTable(long id) {
        // The wide cells end at 0x78, since the last 4-byte cell sits at 116. The 1-byte cells at
        // 120 and 121 end at 0x7a, and twenty-eight columns add four bytes, which gives 0x7e.
        TableDefinition tableDef = new TableDefinition((byte) 0x1C, 32, 0);
        tableDef.getOffsets()[0] = 0x78;
        tableDef.getOffsets()[1] = 0x78;
        tableDef.getOffsets()[2] = 0x7a;
        tableDef.getOffsets()[3] = 0x7e;
        tableDef.getColumns()[0] = new ColumnDef(1507331L, 20, (byte) 4, (byte) 5);
        tableDef.getColumns()[1] = new ColumnDef(1703967L, 12, (byte) 4, (byte) 3);
        tableDef.getColumns()[2] = new ColumnDef(3538947L, 60, (byte) 4, (byte) 15);
        tableDef.getColumns()[3] = new ColumnDef(3604511L, 28, (byte) 4, (byte) 7);
        tableDef.getColumns()[4] = new ColumnDef(3735616L, 40, (byte) 8, (byte) 9);
        tableDef.getColumns()[5] = new ColumnDef(4325407L, 24, (byte) 4, (byte) 6);
        tableDef.getColumns()[6] = new ColumnDef(5701643L, 120, (byte) 1, (byte) 13);
        tableDef.getColumns()[7] = new ColumnDef(5767179L, 121, (byte) 1, (byte) 14);
        tableDef.getColumns()[8] = new ColumnDef(7340063L, 68, (byte) 4, (byte) 17);
        tableDef.getColumns()[9] = new ColumnDef(7405826L, 72, (byte) 4, (byte) 18);
        tableDef.getColumns()[10] = new ColumnDef(235077663L, 56, (byte) 4, (byte) 12);
        tableDef.getColumns()[11] = new ColumnDef(235143199L, 52, (byte) 4, (byte) 11);
        tableDef.getColumns()[12] = new ColumnDef(235274304L, 32, (byte) 8, (byte) 8);
        tableDef.getColumns()[13] = new ColumnDef(235339779L, 16, (byte) 4, (byte) 4);
        tableDef.getColumns()[14] = new ColumnDef(235405315L, 48, (byte) 4, (byte) 10);
        tableDef.getColumns()[15] = new ColumnDef(236388355L, 8, (byte) 4, (byte) 2);
        tableDef.getColumns()[16] = new ColumnDef(238027010L, 92, (byte) 4, (byte) 22);
        tableDef.getColumns()[17] = new ColumnDef(238223380L, 96, (byte) 8, (byte) 23);
        tableDef.getColumns()[18] = new ColumnDef(238289154L, 104, (byte) 4, (byte) 24);
        tableDef.getColumns()[19] = new ColumnDef(238551043L, 116, (byte) 4, (byte) 27);
        tableDef.getColumns()[20] = new ColumnDef(238813442L, 112, (byte) 4, (byte) 26);
        tableDef.getColumns()[21] = new ColumnDef(238878978L, 108, (byte) 4, (byte) 25);
        tableDef.getColumns()[22] = new ColumnDef(278331395L, 64, (byte) 4, (byte) 16);
        tableDef.getColumns()[23] = new ColumnDef(805830720L, 84, (byte) 8, (byte) 21);
        tableDef.getColumns()[24] = new ColumnDef(806551810L, 76, (byte) 4, (byte) 19);
        tableDef.getColumns()[25] = new ColumnDef(1707474947L, 80, (byte) 4, (byte) 20);
        tableDef.getColumns()[26] = new ColumnDef(1743912963L, 0, (byte) 4, (byte) 0);
        tableDef.getColumns()[27] = new ColumnDef(1743978499L, 4, (byte) 4, (byte) 1);
        writeTableDefinition(id, tableDef);
    }

    public void writeFolderTable(long id) {
        // The wide cells end at 0x124, that is 292, just past the 4-byte cell at 288. The ten
        // 1-byte cells at 292 to 301 end at 0x12e. Seventy columns add nine bytes, which gives
        // 0x137. The fourth arguments cover 0 to 69 once each, so a new column has to move these
        // offsets and take an unused index.
        TableDefinition tableDef = new TableDefinition((byte) 0x46, 32, 0);
        tableDef.getOffsets()[0] = 0x124;
        tableDef.getOffsets()[1] = 0x124;
        tableDef.getOffsets()[2] = 0x12e;
        tableDef.getOffsets()[3] = 0x137;
        tableDef.getColumns()[0] = new ColumnDef(1507331L, 20, (byte) 4, (byte) 5);
        tableDef.getColumns()[1] = new ColumnDef(1703967L, 12, (byte) 4, (byte) 3);
        tableDef.getColumns()[2] = new ColumnDef(3145792L, 272, (byte) 8, (byte) 64);
        tableDef.getColumns()[3] = new ColumnDef(3538947L, 60, (byte) 4, (byte) 15);
        tableDef.getColumns()[4] = new ColumnDef(3604511L, 28, (byte) 4, (byte) 7);
        tableDef.getColumns()[5] = new ColumnDef(3735616L, 40, (byte) 8, (byte) 9);
        tableDef.getColumns()[6] = new ColumnDef(4325407L, 24, (byte) 4, (byte) 6);
        tableDef.getColumns()[7] = new ColumnDef(5701643L, 292, (byte) 1, (byte) 13);
        tableDef.getColumns()[8] = new ColumnDef(5767179L, 293, (byte) 1, (byte) 14);
        tableDef.getColumns()[9] = new ColumnDef(6488075L, 299, (byte) 1, (byte) 63);
        tableDef.getColumns()[10] = new ColumnDef(7340063L, 68, (byte) 4, (byte) 17);
        tableDef.getColumns()[11] = new ColumnDef(7405826L, 72, (byte) 4, (byte) 18);
        tableDef.getColumns()[12] = new ColumnDef(235077663L, 56, (byte) 4, (byte) 12);
        tableDef.getColumns()[13] = new ColumnDef(235143199L, 52, (byte) 4, (byte) 11);
        tableDef.getColumns()[14] = new ColumnDef(235274304L, 32, (byte) 8, (byte) 8);
        tableDef.getColumns()[15] = new ColumnDef(235339779L, 16, (byte) 4, (byte) 4);
        tableDef.getColumns()[16] = new ColumnDef(235405315L, 48, (byte) 4, (byte) 10);
        tableDef.getColumns()[17] = new ColumnDef(236388355L, 8, (byte) 4, (byte) 2);
        tableDef.getColumns()[18] = new ColumnDef(237699075L, 244, (byte) 4, (byte) 55);
        tableDef.getColumns()[19] = new ColumnDef(238027010L, 88, (byte) 4, (byte) 21);
        tableDef.getColumns()[20] = new ColumnDef(238223380L, 92, (byte) 8, (byte) 22);
        tableDef.getColumns()[21] = new ColumnDef(238289154L, 100, (byte) 4, (byte) 23);
        tableDef.getColumns()[22] = new ColumnDef(238551043L, 112, (byte) 4, (byte) 26);
        tableDef.getColumns()[23] = new ColumnDef(238813442L, 108, (byte) 4, (byte) 25);
        tableDef.getColumns()[24] = new ColumnDef(238878978L, 104, (byte) 4, (byte) 24);
        tableDef.getColumns()[25] = new ColumnDef(245497859L, 256, (byte) 4, (byte) 58);
        tableDef.getColumns()[26] = new ColumnDef(271908895L, 204, (byte) 4, (byte) 47);
        tableDef.getColumns()[27] = new ColumnDef(276824067L, 128, (byte) 4, (byte) 30);
        tableDef.getColumns()[28] = new ColumnDef(277872643L, 240, (byte) 4, (byte) 54);
        tableDef.getColumns()[29] = new ColumnDef(278200323L, 236, (byte) 4, (byte) 53);
        tableDef.getColumns()[30] = new ColumnDef(278331395L, 64, (byte) 4, (byte) 16);
        tableDef.getColumns()[31] = new ColumnDef(805765184L, 148, (byte) 8, (byte) 35);
        tableDef.getColumns()[32] = new ColumnDef(805830720L, 80, (byte) 8, (byte) 20);
        tableDef.getColumns()[33] = new ColumnDef(806027522L, 200, (byte) 4, (byte) 46);
        tableDef.getColumns()[34] = new ColumnDef(906100739L, 116, (byte) 4, (byte) 27);
        tableDef.getColumns()[35] = new ColumnDef(1707474947L, 76, (byte) 4, (byte) 19);
        tableDef.getColumns()[36] = new ColumnDef(1743912963L, 0, (byte) 4, (byte) 0);
        tableDef.getColumns()[37] = new ColumnDef(1743978499L, 4, (byte) 4, (byte) 1);
        tableDef.getColumns()[38] = new ColumnDef(1845559299L, 252, (byte) 4, (byte) 57);
        tableDef.getColumns()[39] = new ColumnDef(2147680267L, 294, (byte) 1, (byte) 28);
        tableDef.getColumns()[40] = new ColumnDef(2147811586L, 160, (byte) 4, (byte) 38);
        tableDef.getColumns()[41] = new ColumnDef(2147876928L, 192, (byte) 8, (byte) 45);
        tableDef.getColumns()[42] = new ColumnDef(2147942464L, 120, (byte) 8, (byte) 29);
        tableDef.getColumns()[43] = new ColumnDef(2148008000L, 168, (byte) 8, (byte) 41);
        tableDef.getColumns()[44] = new ColumnDef(2148073536L, 176, (byte) 8, (byte) 42);
        tableDef.getColumns()[45] = new ColumnDef(2148139266L, 140, (byte) 4, (byte) 33);
        tableDef.getColumns()[46] = new ColumnDef(2148532227L, 132, (byte) 4, (byte) 31);
        tableDef.getColumns()[47] = new ColumnDef(2148597763L, 136, (byte) 4, (byte) 32);
        tableDef.getColumns()[48] = new ColumnDef(2148794379L, 300, (byte) 1, (byte) 67);
        tableDef.getColumns()[49] = new ColumnDef(2148859915L, 301, (byte) 1, (byte) 68);
        tableDef.getColumns()[50] = new ColumnDef(2148925451L, 295, (byte) 1, (byte) 37);
        tableDef.getColumns()[51] = new ColumnDef(2148991234L, 208, (byte) 4, (byte) 48);
        tableDef.getColumns()[52] = new ColumnDef(2149056576L, 212, (byte) 8, (byte) 49);
        tableDef.getColumns()[53] = new ColumnDef(2149187648L, 228, (byte) 8, (byte) 51);
        tableDef.getColumns()[54] = new ColumnDef(2149253131L, 297, (byte) 1, (byte) 52);
        tableDef.getColumns()[55] = new ColumnDef(2149449731L, 280, (byte) 4, (byte) 65);
        tableDef.getColumns()[56] = new ColumnDef(2149842947L, 264, (byte) 4, (byte) 61);
        tableDef.getColumns()[57] = new ColumnDef(2158362627L, 164, (byte) 4, (byte) 40);
        tableDef.getColumns()[58] = new ColumnDef(2158694431L, 248, (byte) 4, (byte) 56);
        tableDef.getColumns()[59] = new ColumnDef(2158821440L, 220, (byte) 8, (byte) 50);
        tableDef.getColumns()[60] = new ColumnDef(2158952479L, 144, (byte) 4, (byte) 34);
        tableDef.getColumns()[61] = new ColumnDef(2159017987L, 156, (byte) 4, (byte) 36);
        tableDef.getColumns()[62] = new ColumnDef(2159083531L, 296, (byte) 1, (byte) 39);
        tableDef.getColumns()[63] = new ColumnDef(2159149314L, 184, (byte) 4, (byte) 43);
        tableDef.getColumns()[64] = new ColumnDef(2159214623L, 188, (byte) 4, (byte) 44);
        tableDef.getColumns()[65] = new ColumnDef(2159280139L, 298, (byte) 1, (byte) 59);
        tableDef.getColumns()[66] = new ColumnDef(2159345667L, 260, (byte) 4, (byte) 60);
        tableDef.getColumns()[67] = new ColumnDef(2159411203L, 268, (byte) 4, (byte) 62);
        tableDef.getColumns()[68] = new ColumnDef(2159476739L, 284, (byte) 4, (byte) 66);
        tableDef.getColumns()[69] = new ColumnDef(2159542303L, 288, (byte) 4, (byte) 69);

        writeTableDefinition(id, tableDef);
    }

    public void writeAssociatedTable(long id) {
        // The wide cells end at 0x34, after the 4-byte cell at 48. The 1-byte cell at 52 ends at
        // 0x35, and thirteen columns add two bytes, which gives 0x37.
        TableDefinition tableDef = new TableDefinition((byte) 0x0D, 32, 0);
        tableDef.getOffsets()[0] = 0x34;
        tableDef.getOffsets()[1] = 0x34;
        tableDef.getOffsets()[2] = 0x35;
        tableDef.getOffsets()[3] = 0x37;
        tableDef.getColumns()[0] = new ColumnDef(238027010L, 20, (byte) 4, (byte) 6);
        tableDef.getColumns()[1] = new ColumnDef(238223380L, 24, (byte) 8, (byte) 7);
        tableDef.getColumns()[2] = new ColumnDef(238289154L, 32, (byte) 4, (byte) 8);
        tableDef.getColumns()[3] = new ColumnDef(238551043L, 36, (byte) 4, (byte) 9);
        tableDef.getColumns()[4] = new ColumnDef(805371935L, 8, (byte) 4, (byte) 2);
        tableDef.getColumns()[5] = new ColumnDef(906100739L, 12, (byte) 4, (byte) 3);
        tableDef.getColumns()[6] = new ColumnDef(906166275L, 16, (byte) 4, (byte) 4);
        tableDef.getColumns()[7] = new ColumnDef(906625035L, 52, (byte) 1, (byte) 5);
        tableDef.getColumns()[8] = new ColumnDef(907214879L, 40, (byte) 4, (byte) 10);
        tableDef.getColumns()[9] = new ColumnDef(1714749443L, 44, (byte) 4, (byte) 11);
        tableDef.getColumns()[10] = new ColumnDef(1714814979L, 48, (byte) 4, (byte) 12);
        tableDef.getColumns()[11] = new ColumnDef(1743912963L, 0, (byte) 4, (byte) 0);
        tableDef.getColumns()[12] = new ColumnDef(1743978499L, 4, (byte) 4, (byte) 1);

        writeTableDefinition(id, tableDef);
    }

    /**
     * Writes a fixed record under node 0x62b. It holds a page header, a four-column table
     * definition, a property block and 17-byte rows. The rows point at attachment table 0x122 and,
     * when recipientTableID is given, at that table too.
     */
    public void writeMessage(ObjectId recipientTableID, boolean isOrphanRecord) {
        ObjectId propertyNodeID = new ObjectId(0x62b);
        long attachmentTableID = 0x122;

        // The four 4-byte cells end at 0x10, with no 1-byte cells. One byte covers the four
        // columns, which gives 0x11.
        TableDefinition tableDef = new TableDefinition((byte) 0x4, 32, 0x80);
        tableDef.getOffsets()[0] = 0x10;
        tableDef.getOffsets()[1] = 0x10;
        tableDef.getOffsets()[2] = 0x10;
        tableDef.getOffsets()[3] = 0x11;

        tableDef.getColumns()[0] = new ColumnDef(1703967L, 12, (byte) 4, (byte) 3);
        tableDef.getColumns()[1] = new ColumnDef(1711603715L, 8, (byte) 4, (byte) 2);
        tableDef.getColumns()[2] = new ColumnDef(1743912963L, 0, (byte) 4, (byte) 0);
        tableDef.getColumns()[3] = new ColumnDef(1743978499L, 4, (byte) 4, (byte) 1);

        PageHeader pageHeader = new PageHeader(0x60, (byte) 0x0, (byte) 0x4, (byte) 0x4);

        // There is one index entry without a recipient table and four with one. Keys 1 to n map to
        // the bytes of 0 to n-1, so with four entries, key 3 holds the bytes of 2.
        int columnStatusSize = 1;
        if (recipientTableID != null) {
            columnStatusSize = 4;
        }

        SortedTreeMap indexData = new SortedTreeMap<>();

        for (int idx = 0; idx < columnStatusSize; idx++) {
            indexData.put(new BigDecimal(idx + 1), ByteConverter.getBytes(idx));
        }

        RecordTable.PropertyBuilder propertyBuilder = new RecordTable.PropertyBuilder(8, indexData);
        byte[] recordData = null;

        // rows of 17 bytes: id, type, node id, offset and a 0xf0 terminator
        if (recipientTableID == null) {
            // A single row: 1, 2, the attachment table id and 0, followed by the terminator at
            // byte 16.
            recordData = new byte[1 * 17];
            ArrayHelper.copy(ByteConverter.getBytes(1), 0, recordData, 0, 4);
            ArrayHelper.copy(ByteConverter.getBytes(2), 0, recordData, 4, 4);
            ArrayHelper.copy(ByteConverter.getUInt32Bytes(attachmentTableID), 0, recordData, 8, 4);
            ArrayHelper.copy(ByteConverter.getBytes(0), 0, recordData, 12, 4);
            recordData[16] = (byte) 0xf0;
        } else {
            // Four rows start at bytes 0, 17, 34 and 51, with terminators at 16, 33, 50 and 67.
            // Rows 1 to 3 name the recipient table, with last fields 0, 0xa0 and 0xc0. Row 4 names
            // the attachment table, with 0xe0.
            recordData = new byte[4 * 17];
            ArrayHelper.copy(ByteConverter.getBytes(1), 0, recordData, 0, 4);
            ArrayHelper.copy(ByteConverter.getBytes(2), 0, recordData, 4, 4);
            ArrayHelper.copy(ByteConverter.getUInt32Bytes(recipientTableID.getValue()), 0, recordData, 8, 4);
            ArrayHelper.copy(ByteConverter.getBytes(0), 0, recordData, 12, 4);
            recordData[16] = (byte) 0xf0;
            ArrayHelper.copy(ByteConverter.getBytes(2), 0, recordData, 17, 4);
            ArrayHelper.copy(ByteConverter.getBytes(2), 0, recordData, 21, 4);
            ArrayHelper.copy(ByteConverter.getUInt32Bytes(recipientTableID.getValue()), 0, recordData, 25, 4);
            ArrayHelper.copy(ByteConverter.getBytes(0xa0), 0, recordData, 29, 4);
            recordData[33] = (byte) 0xf0;
            ArrayHelper.copy(ByteConverter.getBytes(0x3), 0, recordData, 34, 4);
            ArrayHelper.copy(ByteConverter.getBytes(0x2), 0, recordData, 38, 4);
            ArrayHelper.copy(ByteConverter.getUInt32Bytes(recipientTableID.getValue()), 0, recordData, 42, 4);
            ArrayHelper.copy(ByteConverter.getBytes(0xc0), 0, recordData, 46, 4);
            recordData[50] = (byte) 0xf0;
            ArrayHelper.copy(ByteConverter.getBytes(0x4), 0, recordData, 51, 4);
            ArrayHelper.copy(ByteConverter.getBytes(0x2), 0, recordData, 55, 4);
            ArrayHelper.copy(ByteConverter.getUInt32Bytes(attachmentTableID), 0, recordData, 59, 4);
            ArrayHelper.copy(ByteConverter.getBytes(0xe0), 0, recordData, 63, 4);
            recordData[67] = (byte) 0xf0;
        }

        HeaderRecord headerRecord = new HeaderRecord(0x40, 0x7c, 0xc);

        RowIndexRecord indexRecord = new RowIndexRecord(0, 0);
        // The index entry starts at the header's length, the same layout writeTableDefinition
        // uses.
        indexRecord.getOffsets()[0] = headerRecord.getLength();

        RecordReader.RecordBuilder recordBuilder = new RecordReader.RecordBuilder(0, headerRecord, indexRecord,
                new SortedTreeMap<>());
        // Append order fixes the layout: page header, table definition, property block, rows, and
        // then the strings.
        recordBuilder.append(pageHeader.toBytes());
        recordBuilder.append(tableDef.toBytes());
        recordBuilder.append(propertyBuilder.build((byte) 0x04, (byte) 0x0));
        recordBuilder.append(recordData);

        // The three UTF-16 strings IPM, Report.IPM and IPC are added only when the rows reference
        // a recipient table.
        if (recipientTableID != null) {
            recordBuilder.append(Encoding.unicode.getBytes("IPM"));
            recordBuilder.append(Encoding.unicode.getBytes("Report.IPM"));
            recordBuilder.append(Encoding.unicode.getBytes("IPC"));
        }

        // A normal record is written as a whole node. An orphan record is written as a raw block,
        // given a link of its exact length, and its row is put directly with parent 0 and the
        // store flags.
        if (!isOrphanRecord) {
            getStore().writeNode(recordBuilder.build(false), propertyNodeID, null, null);
        } else {
            byte[] rawData = recordBuilder.build(false);
            RecordLocation location = getStore().writeBlock(rawData, true);
            getStore().addLink(new PropertyLink(location, rawData.length, 2));
            RecordRow row = new RecordRow(propertyNodeID, location.getKey(), 0, new ObjectId(0), getStoreFlags());
            getStore().putRow(row);
        }
    }

    /**
     * Writes props as the data of top-level node nodeID, with parent 0. Subnodes are written
     * first, and only when there is at least one, so the row can carry their key. Otherwise the
     * row's subnode key is 0.
     */
    public void writeNodeProperties(MapiPropertyCollection props, long nodeID) {
        RecordHandle recordHandle = new RecordHandle(props, this);

        PropertyKey valuePointer = null;

        if (recordHandle.getSubnodes() != null && recordHandle.getSubnodes().getEntries() != null
                && recordHandle.getSubnodes().getCount() != 0) {
            valuePointer = getStore().writeSubnodes(recordHandle.getSubnodes()).getKey();
        }

        RecordLocation location = recordHandle.write();

        /* build row */
        RecordRow row = new RecordRow(new ObjectId(nodeID), location.getKey(),
                valuePointer == null ? 0 : valuePointer.getValue(), new ObjectId(0), getStoreFlags());

        getStore().addRow(row);
    }

    /**
     * Writes props as a node under parentID and writes no subnodes, so the row's subnode key is
     * always 0.
     */
    public void writeNodeWithParent(MapiPropertyCollection props, long nodeID, long parentID) {
        RecordHandle recordHandle = new RecordHandle(props, this);

        RecordLocation location = recordHandle.write();

        /* build row */
        RecordRow row = new RecordRow(new ObjectId(nodeID), location.getKey(), 0, new ObjectId(parentID), getStoreFlags());

        getStore().addRow(row);
    }

    /**
     * Gives the new node an id of the given type. reserveNodeId runs before getLastNodeId is read
     * for that same type.
     */
    public void writeNodeByType(MapiPropertyCollection props, short type, long parentID) {
        getStore().reserveNodeId(type);
        writeNodeWithParent(props, getStore().getLastNodeId(type).getValue(), parentID);
    }

    /**
     * Copies the message's properties that have data, except PR_RTF_DECOMPRESSED. Named properties
     * are re-keyed to their mapped tags, and PR_MESSAGE_SIZE is filled in when it is missing.
     */
    private MapiPropertyCollection collectMessageProperties(MapiMessage message) {
        MapiPropertyCollection props = new MapiPropertyCollection();
        for (MapiProperty property : (Collection<MapiProperty>) message.getProperties().getValues()) {
            if (property.getData() != null && property.getTag() != MapiPropertyTag.PR_RTF_DECOMPRESSED) {
                // the subject is stored with a 4-byte prefix
                MapiProperty copy = property.getTag() == MapiPropertyTag.PR_SUBJECT_W
                        ? new MapiProperty(property.getTag(),
                                ByteArrayJoiner.concat(new byte[] {1, 0, 1, 0},
                                        message.getProperties().getProperty(MapiPropertyTag.PR_SUBJECT_W).getData()))
                        : new MapiProperty(property.getTag(), property.getData());
                // Multi-valued entries are copied one at a time into the new property.
                for (Object entry : property.getMVEntries()) {
                    copy.getMVEntries().add(entry);
                }
                // named properties are stored under their mapped tag
                if (copy.getIdentifier() >= 32768L && copy.getIdentifier() <= 65534L) {
                    // Identifiers from 32768 to 65534 are looked up in the message's named
                    // property mapping, and one with no mapping is dropped. Because of the
                    // continue, none of them is added under its own tag.
                    MapiNamedProperty namedProperty = message.getNamedPropertyMapping().getNamedProperty(copy);
                    if (namedProperty != null) {
                        props.add(namedProperty.getTag(), namedProperty);
                    }
                    continue;
                }
                props.add(copy.getTag(), copy);
            }
        }
        // Added only when missing, as the message size plus 4; a size of 1000 becomes 1004.
        if (!props.contains(MapiPropertyTag.PR_MESSAGE_SIZE)) {
            props.add(MapiPropertyTag.PR_MESSAGE_SIZE,
                    MapiProperty.fromLong(MapiPropertyTag.PR_MESSAGE_SIZE, message.getMessageSize() + 4));
        }
        return props;
    }

    /**
     * Writes a message under folder as a type 4 node. The node carries its properties, a recipient
     * table, one subnode per attachment and, when there are attachments, an attachment table.
     * Subnodes are written before the data so the node can reference them. Returns the written
     * properties plus PR_LTP_ROW_ID.
     */
    public MapiPropertyCollection addMessage(MapiMessage message, FolderInfo folder,
            NamedPropertyWriter namedPropertyWriter, boolean isUpdate) {
        // A message that cannot be stored as it is gets converted with toUnicode first. Everything
        // below reads from source.
        MapiMessage source = message.isStoreUnicodeOk() ? message : message.toUnicode();
        if (namedPropertyWriter == null) {
            namedPropertyWriter = new NamedPropertyWriter(this);
        }
        MapiPropertyCollection props = collectMessageProperties(source);
        // Named properties are mapped before PR_RTF_DECOMPRESSED is removed and before the handle
        // is built from props.
        namedPropertyWriter.map(props, isUpdate);
        props.remove(Long.valueOf(MapiPropertyTag.PR_RTF_DECOMPRESSED));
        RecordHandle recordHandle = new RecordHandle(props, this);
        // The recipient table entry is written and added even when the message has no recipients.
        RecordEntry recipientEntry = writeRecipientEntries(source.getRecipients());
        recordHandle.getSubnodes().add(recipientEntry);
        // Attachment ids are collected in the same order as the attachments, and both are then
        // handed to writeAttachmentEntries.
        List<Long> attachmentIds = new ArrayList<>(source.getAttachments().size());
        Iterator iterator = source.getAttachments().iterator();
        while (iterator.hasNext()) {
            RecordEntry attachmentEntry = writeAttachmentEntry((MapiAttachment) iterator.next());
            attachmentIds.add(Long.valueOf(attachmentEntry.getId().getValue()));
            recordHandle.getSubnodes().add(attachmentEntry);
        }
        // The attachment table is written only when there is at least one attachment.
        if (source.getAttachments().size() != 0) {
            RecordEntry attachmentTableEntry = writeAttachmentEntries(source.getAttachments(), attachmentIds);
            recordHandle.getSubnodes().add(attachmentTableEntry);
        }
        // Subnodes are written before the data. A null location gives createNode a subnode key of
        // 0.
        RecordLocation subnodeLocation = getStore().writeSubnodes(recordHandle.getSubnodes());
        RecordLocation dataLocation = recordHandle.write();
        ObjectId messageID = getStore().createNode(dataLocation, (short) 4, folder.getNodeId(),
                subnodeLocation == null ? 0L : subnodeLocation.getKey().getValue());
        // The new node's id is added as four unsigned bytes.
        props.add(MapiPropertyTag.PR_LTP_ROW_ID,
                new MapiProperty(MapiPropertyTag.PR_LTP_ROW_ID, ByteConverter.getUInt32Bytes(messageID.getValue())));
        return props;
    }

    /**
     * Builds the same record as addMessage but returns it as a type 4 subnode entry instead of
     * creating a top-level node. No NamedPropertyWriter is involved; properties with identifiers
     * from 32768 to 65534 are removed instead.
     */
    public RecordEntry createMessageEntry(MapiMessage message) {
        MapiMessage source = message.isStoreUnicodeOk() ? message : message.toUnicode();
        MapiPropertyCollection props = collectMessageProperties(source);
        List<MapiProperty> namedProperties = new ArrayList<>();
        for (MapiProperty property : (Collection<MapiProperty>) props.getValues()) {
            if (property.getIdentifier() >= 32768L && property.getIdentifier() <= 65534L) {
                namedProperties.add(property);
            }
        }
        // Removal runs over a separate list, so the collection is not changed while it is being
        // iterated.
        for (MapiProperty property : namedProperties) {
            props.remove(Long.valueOf(property.getTag()));
        }
        RecordHandle recordHandle = new RecordHandle(props, this);
        RecordEntry recipientEntry = writeRecipientEntries(source.getRecipients());
        recordHandle.getSubnodes().add(recipientEntry);
        List<Long> attachmentIds = new ArrayList<>(source.getAttachments().size());
        Iterator iterator = source.getAttachments().iterator();
        while (iterator.hasNext()) {
            RecordEntry attachmentEntry = writeAttachmentEntry((MapiAttachment) iterator.next());
            attachmentIds.add(Long.valueOf(attachmentEntry.getId().getValue()));
            recordHandle.getSubnodes().add(attachmentEntry);
        }
        if (source.getAttachments().size() != 0) {
            RecordEntry attachmentTableEntry = writeAttachmentEntries(source.getAttachments(), attachmentIds);
            recordHandle.getSubnodes().add(attachmentTableEntry);
        }
        RecordLocation subnodeLocation = getStore().writeSubnodes(recordHandle.getSubnodes());
        // The entry carries the written data location, the subnode root key and type 4.
        return getStore().createEntry(recordHandle.write(), subnodeLocation.getKey(), (short) 4);
    }

    /**
     * Copies an attachment's properties into a type 5 subnode entry and sets PR_ATTACH_SIZE to the
     * attachment size plus 4.
     */
    public RecordEntry writeAttachmentEntry(MapiAttachment attachment) {
        MapiPropertyCollection props = new MapiPropertyCollection();
        for (MapiProperty property : (Collection<MapiProperty>) attachment.getProperties().getValues()) {
            MapiProperty copy;
            // Embedded-object properties are rebuilt as MapiObjectProperty, carrying over their
            // data, each inner property and their OLE document format. All other properties are
            // copied by tag and data.
            if (property instanceof MapiObjectProperty) {
                MapiObjectProperty objectProperty = Operators.as(property, MapiObjectProperty.class);
                copy = new MapiObjectProperty(property.getTag());
                copy.setData(property.getData());
                for (MapiProperty innerProperty : (Collection<MapiProperty>) objectProperty.getProperties().getValues()) {
                    ((MapiObjectProperty) copy).getProperties().add(innerProperty.getTag(), innerProperty);
                }
                ((MapiObjectProperty) copy).setOleDocumentFormat(objectProperty.getOleDocumentFormat());
            } else {
                copy = new MapiProperty(property.getTag(), property.getData());
            }
            for (Object entry : property.getMVEntries()) {
                copy.getMVEntries().add(entry);
            }
            props.add(copy.getTag(), copy);
        }
        props.add(MapiPropertyTag.PR_ATTACH_SIZE,
                MapiProperty.fromLong(MapiPropertyTag.PR_ATTACH_SIZE, attachment.getAttachmentSize() + 4));
        RecordHandle recordHandle = new RecordHandle(props, this);
        // Subnodes are written only when the handle has any. Otherwise the key comes from a new,
        // empty RecordLocation.
        RecordLocation subnodeLocation = new RecordLocation();
        if (recordHandle.getSubnodes().getCount() != 0) {
            subnodeLocation = store.writeSubnodes(recordHandle.getSubnodes());
        }
        return getStore().createEntry(recordHandle.write(), subnodeLocation.getKey(), (short) 5);
    }

    public RecordEntry writeRecipientEntries(MapiRecipientCollection recipients) {
        // Starts from the table node with id 1682, writes one row per recipient and returns the
        // resulting entry.
        return TableHandle.writeRecipientRows(openTable(new ObjectId(1682L)), recipients);
    }

    /**
     * Writes grouped rows into the table opened from tableID. It then adds a row for nodeID with
     * parent 0 and flags 0, rather than the store flags the other writers use.
     */
    public void writeRecipients(long tableID, long nodeID, List<MapiPropertyCollection> groupedProps) {
        TableHandle recipientHandle = openTable(new ObjectId(tableID));
        RecordLocation location = TableHandle.writeRows(recipientHandle, groupedProps);
        RecordRow row = new RecordRow(new ObjectId(nodeID), location.getKey(), 0, new ObjectId(0), 0);
        getStore().addRow(row);
    }

    public void writeRecipientsByType(long tableID, short type, List<MapiPropertyCollection> groupedProps) {
        // Reserves an id of the given type first, then writes the rows under the id read back for
        // that type.
        getStore().reserveNodeId(type);
        writeRecipients(tableID, getStore().getLastNodeId(type).getValue(), groupedProps);
    }

    public RecordEntry writeAttachmentEntries(MapiAttachmentCollection attachments, List<Long> attachmentIds) {
        // Starts from table node 1649 and writes one row per attachment, paired with the id at the
        // same position in attachmentIds.
        return TableHandle.writeAttachmentRows(openTable(new ObjectId(1649L)), attachments, attachmentIds);
    }

    /**
     * Replaces only the data of an existing node; its subnode key stays as it was. Throws when
     * props is null or empty.
     */
    public void updateNodeProperties(MapiPropertyCollection props, ObjectId nodeID) {
        if (props != null && props.getCount() != 0) {
            RecordLocation location = new RecordHandle(props, this).write();
            getStore().updateNode(nodeID, location.getKey());
            return;
        }
        throw new com.aspose.email.ms.System.IllegalArgumentException("newProperties",
                " The message store properties can not be null.");
    }

    /**
     * Replaces both data and subnodes. The old subnode tree, when its link resolves, is freed
     * before the new data is written. The new subnode key is null when the handle has no subnodes.
     */
    public void replaceNodeProperties(MapiPropertyCollection props, ObjectId nodeID) {
        if (props != null && props.getCount() != 0) {
            RecordRow row = getStore().findRow(nodeID);
            PropertyLink subnodeLink = getStore().getLink(row.getSubnodeKey());
            if (subnodeLink != null) {
                getStore().readNode(subnodeLink).free(getStore());
            }
            RecordHandle recordHandle = new RecordHandle(props, this);
            RecordLocation location = recordHandle.write();
            PropertyKey subnodeKey = null;
            if (recordHandle.getSubnodes() != null && recordHandle.getSubnodes().getEntries() != null
                    && recordHandle.getSubnodes().getCount() != 0) {
                subnodeKey = getStore().writeSubnodes(recordHandle.getSubnodes()).getKey();
            }
            getStore().updateNode(nodeID, location.getKey(), subnodeKey);
            return;
        }
        throw new com.aspose.email.ms.System.IllegalArgumentException("newProperties",
                " The message store properties can not be null.");
    }

    public void deleteFolder(ObjectId folderID) {
        // the folder node and its tables of types 13, 14 and 15
        getStore().deleteNode(folderID);
        // Each table id reuses the folder's index with a different type. A folder with index 5
        // leads to table nodes of types 13, 14 and 15, each with index 5.
        getStore().deleteNode(new ObjectId((short) 13, folderID.getIndex()));
        getStore().deleteNode(new ObjectId((short) 14, folderID.getIndex()));
        getStore().deleteNode(new ObjectId((short) 15, folderID.getIndex()));
    }

    public void deleteMessage(ObjectId messageID) {
        getStore().removeNode(messageID);
    }

    /**
     * Removes rowID from the folder's table of tableType and commits. When that leaves the table
     * empty, the table is pointed at a template node's data.
     */
    public void removeFromFolderTable(ObjectId folderID, long rowID, short tableType) {
        TableContent table = openTableContent(new ObjectId(tableType, folderID.getIndex()));
        table.removeRow(rowID);
        table.commit();
        if (table.getRowCount() == 0) {
            // Type 14 takes its data from node 1550, and any other type from node 1549.
            long templateID = tableType == 14 ? 1550L : 1549L;
            shareData(new ObjectId(tableType, folderID.getIndex()), new ObjectId(templateID));
        }
    }

    public void addToFolderTable(MapiPropertyCollection props, ObjectId folderID, short tableType) {
        TableContent table = openTableContent(new ObjectId(tableType, folderID.getIndex()));
        table.addRow(props);
        table.commit();
    }

    public TableContent openTableContent(ObjectId nodeID) {
        TableNode node = new TableNode(nodeID, getStore());
        return new TableContent(node, this);
    }

    // points the target node at the data block of the source node and counts the extra reference
    void shareData(ObjectId targetID, ObjectId sourceID) {
        RecordRow target = getStore().findRow(new ObjectId(targetID.getValue()));
        RecordRow source = getStore().findRow(new ObjectId(sourceID.getValue()));
        PropertyLink link = getStore().getLink(source.getDataKey());
        // The target keeps its own node id, subnode key and parent. Only its data key changes, to
        // the source's block.
        getStore().putRow(new RecordRow(target.getNodeId(), link.getLocation().getKey(),
                target.getSubnodeKey().getValue(), target.getParentId(), getStoreFlags()));
        // The count goes up by one and is written back with updateLink, so the block's count
        // includes the target as well.
        link.setRefCount(link.getRefCount() + 1);
        getStore().updateLink(link);
    }

    /**
     * Removes folderID's row from the parent's type 13 table and clears the parent's subfolder
     * flag when no row is left.
     */
    public void removeFromHierarchy(ObjectId folderID, long parentID) {
        ObjectId parent = new ObjectId(parentID);
        TableHandle table = openTable(new ObjectId((short) 13, parent.getIndex()));
        int rowCount = 0;
        // Rows are counted before the removal, and this loop only counts them. With one row, the
        // count after removal is 0 and the flag is cleared.
        for (RowRef row : table.getRows()) {
            rowCount++;
        }
        table.removeRow(folderID.getValue());
        rowCount--;
        // The parent's properties are copied into a new collection. writeSubfolderFlag changes
        // that collection and writes it back.
        RecordHandle parentRecord = openRecord(parent.getValue());
        MapiPropertyCollection props = new MapiPropertyCollection();
        for (MapiProperty property : (Collection<MapiProperty>) parentRecord.getProperties().getValues()) {
            props.add(property.getTag(), property);
        }
        if (rowCount == 0) {
            writeSubfolderFlag(parent, props, (byte) 0);
        }
    }

    public void removeFromContents(ObjectId messageID, long parentID) {
        ObjectId parent = new ObjectId(parentID);
        // Removes the message's row from the parent's type 14 table, found through the parent's
        // index.
        openTable(new ObjectId((short) 14, parent.getIndex())).removeRow(messageID.getValue());
    }

    public void updateHierarchyRow(List<TableHandle.ColumnValue> values, ObjectId folderID) {
        // The row lives in the table of the folder's parent, so the parent id is taken from the
        // folder's own row.
        ObjectId parentID = getStore().findRow(folderID).getParentId();
        openTable(new ObjectId((short) 13, parentID.getIndex())).updateRow(folderID.getValue(), values);
    }

    /**
     * Adds messageCount to the folder's content count, or subtracts it when removing. Example: a
     * count of 10 with 2 removed gives 8, and an unread count of 3 with unreadCount 1 removed
     * gives 2.
     */
    void updateContentCounts(FolderInfo folder, int messageCount, int unreadCount, boolean isRemoval) {
        int contentCount = folder.getProperties().getProperty(MapiPropertyTag.PR_CONTENT_COUNT).getInt32();
        int newContentCount;
        if (isRemoval) {
            newContentCount = contentCount - messageCount;
        } else {
            newContentCount = contentCount + messageCount;
        }
        folder.getProperties().getProperty(MapiPropertyTag.PR_CONTENT_COUNT).setValue(newContentCount);
        int unread = folder.getProperties().getProperty(MapiPropertyTag.PR_CONTENT_UNREAD).getInt32();
        // The unread value is changed and written only when unreadCount is positive. With 0, only
        // the content count changes.
        if (unreadCount > 0) {
            if (isRemoval) {
                unread -= unreadCount;
            } else {
                unread += unreadCount;
            }
            folder.getProperties().getProperty(MapiPropertyTag.PR_CONTENT_UNREAD).setValue(unread);
        }
        // The folder node is written first. The parent's hierarchy row is then updated with the
        // same values as 4-byte cells.
        updateNodeProperties(folder.getProperties(), folder.getNodeId());
        List<TableHandle.ColumnValue> values = new ArrayList<>();
        if (unreadCount > 0) {
            values.add(new TableHandle.ColumnValue(MapiPropertyTag.PR_CONTENT_UNREAD, ByteConverter.getBytes(unread)));
        }
        values.add(new TableHandle.ColumnValue(MapiPropertyTag.PR_CONTENT_COUNT, ByteConverter.getBytes(newContentCount)));
        updateHierarchyRow(values, folder.getNodeId());
    }

    void updateContentCounts(FolderInfo folder, boolean isUnread, boolean isRemoval) {
        // Counts one message, with unread count 1 or 0.
        updateContentCounts(folder, 1, isUnread ? 1 : 0, isRemoval);
    }

    void updateStoreProperties(MapiPropertyCollection props) {
        // beginUpdate and endUpdate wrap the write to node 33.
        getStore().beginUpdate();
        updateNodeProperties(props, new ObjectId(33L));
        getStore().endUpdate();
    }

    void writeSubfolderFlag(ObjectId folderID, MapiPropertyCollection props, byte hasSubfolders) {
        // The flag is set in memory as 0 or 1 and written to the node. It is then copied into a
        // 1-byte cell of the row in the parent's hierarchy table.
        props.getProperty(MapiPropertyTag.PR_SUBFOLDERS).setValue(hasSubfolders & 0xff);
        updateNodeProperties(props, folderID);
        List<TableHandle.ColumnValue> values = new ArrayList<>();
        values.add(new TableHandle.ColumnValue(MapiPropertyTag.PR_SUBFOLDERS, new byte[] {hasSubfolders}));
        updateHierarchyRow(values, folderID);
    }

    /**
     * Fetches a value's bytes and converts them according to the property type. Returns null when
     * no bytes are found.
     */
    private MessageObjectProperty readPropertyValue(RecordTable table, int propertyType, long dataRef,
            long propertyTag, RecordEntry entry) {
        int valueType = 6;
        byte[] data = readPropertyBytesFor(table, propertyType, dataRef, entry);
        if (data != null) {
            switch (propertyType) {
                case 2:
                    // Type 2 reads a signed 16-bit value, type 3 a 32-bit one, type 11 gives true
                    // for a nonzero first byte, and type 20 reads a 64-bit value.
                    return new MessageObjectProperty(propertyTag, valueType, Integer.valueOf(ByteConverter.toInt16(data, 0)));
                case 3:
                    return new MessageObjectProperty(propertyTag, valueType, Integer.valueOf(ByteConverter.toInt32(data, 0)));
                case 11:
                    return new MessageObjectProperty(propertyTag, valueType, Boolean.valueOf(data[0] != 0));
                case 20:
                    return new MessageObjectProperty(propertyTag, valueType, Long.valueOf(ByteConverter.toInt64(data, 0)));
                case 30:
                    // the subject is decoded before it is read as text
                    return propertyTag == 3604510L ? new MessageObjectProperty(propertyTag, valueType, decodeString(data, false))
                            : new MessageObjectProperty(propertyTag, valueType, Encoding.ansi.getString(data));
                // Tag 3604511 is read through decodeString as UTF-16. Any other type 31 value is
                // read as UTF-16 directly.
                case 31:
                    return propertyTag == 3604511L ? new MessageObjectProperty(propertyTag, valueType, decodeString(data, true))
                            : new MessageObjectProperty(propertyTag, valueType, Encoding.unicode.getString(data));
                case 64:
                    {
                        // The 64-bit value is a file time, converted to a Date.
                        long fileTime = ByteConverter.toInt64(data, 0);
                        return new MessageObjectProperty(propertyTag, valueType, SystemClock.fromFileTime(fileTime).toDate());
                    }
                case 258:
                    return new MessageObjectProperty(propertyTag, valueType, data);
                default:
                    return new MessageObjectProperty(propertyTag, valueType, data);
            }
        }
        return null;
    }

    /**
     * Finds a value's bytes from its type and its 32-bit data reference. The table's reader
     * supplies heap items and the node id used for subnode lookups.
     */
    private byte[] readPropertyBytesFor(RecordTable table, int propertyType, long dataRef, RecordEntry entry) {
        // where the value lives: 0 inline, 1 and 2 in the heap, 3 in a subnode
        int location;
        switch (propertyType) {
            case 2:
            case 3:
            case 4:
            case 10:
            case 11:
                location = 0;
                break;
            case 5:
            case 6:
            case 7:
            case 20:
            case 64:
            case 72:
                // These types come from the heap when the id type in dataRef is 0. Otherwise they
                // get location 4, which has no case below and yields null.
                location = new ObjectId(dataRef).getType() == 0 ? 1 : 4;
                break;
            default:
                // Any other type is a heap item when the id type is 0 and a subnode otherwise.
                location = new ObjectId(dataRef).getType() == 0 ? 2 : 3;
                break;
        }
        switch (location) {
            case 0:
                // An inline value is the reference itself, masked to unsigned 32 bits and turned
                // into bytes.
                return ByteConverter.getBytes(dataRef & 0xffffffffL);
            case 1:
            case 2:
                // Heap items are read through the table's reader, using the reference as a
                // NodeKey.
                return table.getReader().readItem(new NodeKey(dataRef));
            case 3:
                {
                    // The reference is turned into a subnode id. The subnode tree's root comes
                    // from the given entry, or from the row of the reader's node when no entry is
                    // given.
                    ObjectId subnodeID = new HeapOrNodeId(dataRef).toObjectId();
                    RecordRow row = store.findRow(table.getReader().getNodeId());
                    return readSubnodeData(entry == null ? row.getSubnodeKey() : entry.getSubnodeKey(), subnodeID);
                }
            default:
                return null;
        }
    }

    private String decodeString(byte[] data, boolean isUnicode) {
        // Decodes with the store flags first, then turns the result into text as UTF-16 or ANSI.
        byte[] decoded = ByteArrayJoiner.decode(data, getStoreFlags());
        return isUnicode ? Encoding.unicode.getString(decoded) : Encoding.ansi.getString(decoded);
    }

    /**
     * Finds the subnode whose full id equals nodeID in the tree at rootKey and returns its bytes.
     * List roots are searched child by child, and the first non-null result wins.
     */
    private byte[] readSubnodeData(PropertyKey rootKey, ObjectId nodeID) {
        PropertyNode root = loadTree(rootKey);
        if (root.getNodeType() == 3) {
            for (RecordEntry recordEntry : ((BranchNode) root).getEntries()) {
                if (recordEntry.getId().getValue() == nodeID.getValue()) {
                    PropertyNode dataNode = loadTree(recordEntry.getDataKey());
                    // A plain block is returned as it is. Types 1 and 2 are joined through
                    // readBlockData, and any other type moves on to the next entry.
                    switch (dataNode.getNodeType()) {
                        case 0:
                            return ((ByteBlock) dataNode).getData();
                        case 1:
                        case 2:
                            return readBlockData(dataNode);
                        default:
                            continue;
                    }
                }
            }
        } else if (root.getNodeType() == 4) {
            for (Object item : ((ListNode) root).getItems()) {
                byte[] data = readSubnodeData(((ListItem) item).getKey(), nodeID);
                if (data != null) {
                    return data;
                }
            }
        }
        return null;
    }

    // joins the data blocks listed by a node of type 1, or by the nested lists of a node of type 2
    private byte[] readBlockData(PropertyNode node) {
        byte[] block = null;
        byte[] result = null;
        // For type 1, the child blocks are joined in key order. Blocks of 8192, 8192 and 100 bytes
        // give 16484 bytes.
        if (node.getNodeType() == 1) {
            for (PropertyKey key : ((BlockListNode) node).getKeys()) {
                PropertyLink link = store.getLink(key);
                PropertyNode child = store.readNode(link);
                if (child.getNodeType() == 0) {
                    block = ((ByteBlock) child).getData();
                }
                if (result == null) {
                    result = block;
                } else {
                    result = ByteArrayJoiner.concat(result, block);
                }
            }
            return result;
        }
        // For type 2, each key's tree is read recursively and the pieces are joined in order. A
        // node of any other type gives null.
        if (node.getNodeType() == 2) {
            for (Object key : ((BlockTreeNode) node).getKeys()) {
                byte[] data = readBlockData(loadTree((PropertyKey) key));
                if (result == null) {
                    result = data;
                } else {
                    result = ByteArrayJoiner.concat(result, data);
                }
            }
            return result;
        }
        return null;
    }

    @Override
    public void dispose() {
        // Releases the store, then tells the collector that finalisation is no longer needed.
        dispose(true);
        GarbageCollector.suppressFinalize(this);
    }

    protected void dispose(boolean disposing) {
        // The store is disposed only when the argument is true, but it is set to null either way.
        // A second call therefore finds no store to dispose.
        if (disposing && store != null) {
            store.dispose();
        }
        store = null;
    }
}
