/*
 * Reads and rewrites a table of fixed-width rows kept inside a node stream. A header describes
 * each column's tag, byte offset, width and presence bit, and a RowIndex tree maps each row key to
 * the row's position. Row bytes live either in one block of the stream (row-data kind 0) or in a
 * sub-node record (kind 0x1F). The constructor reads the header, builds the index and counts rows
 * into rowCount. Reads go through readRowBytes, the findRowIn* helpers and readColumnValue. Writes
 * either rebuild index and rows from a collection (the static save methods) or patch one row
 * (insertRow, updateRow, removeRow), which must keep rowCount in step with the index.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.util.PropertyKey;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Comparator;
import java.util.Iterator;

/**
 * Only overrideValue and rowCount are reassigned after construction, but header and the tree
 * header inside table are changed in place by the save, insert and remove paths.
 */
class ContentTable {
    private final NodeStream store;
    /**
     * Built from the header's tree reference; every key lookup, insert and removal of rows goes
     * through this index.
     */
    private final RowIndex table;
    private final TableHeader header;
    /**
     * Storage entry for this stream's node; its sub-node reference is where kind-0x1F row records
     * are searched unless overrideValue is set.
     */
    private final FolderEntry row;
    /**
     * Full row width taken from sizes[3], including the trailing presence bitmap; it is always
     * masked with 0xFFFF so it is treated as an unsigned 16-bit value.
     */
    private final int rowSize;
    /**
     * When non-null, its sub-node reference replaces the one in row for readRowBytes and for new
     * cursors; it is set only by the three-argument constructor.
     */
    private AttachmentRef overrideValue;
    private final PstFile valueFactory;
    /**
     * Counted once from the index at construction, then raised by insertRow and lowered by
     * removeRow; RowCursor uses it as the number of rows to read.
     */
    private int rowCount;
    
    public ContentTable(NodeStream store, PstStorage storage) {
        this.store = store;
        valueFactory = storage.getStore();
        // The header block id comes from the first slice's node id, which must be a NodeHeader;
        // the header is read first because RowIndex needs header.getRef().
        header = readHeader(((NodeHeader) store.getFirstSlice().getNodeId()).getKey());
        table = new RowIndex(store, header.getRef());
        // Each row the enumerator yields adds one, so the starting count equals the number of
        // index entries reachable from the tree root.
        for (TableRow row : enumerateRows()) {
            rowCount++;
        }
        
        // Looked up by the stream's node id; its sub-node reference is the default place to look
        // for rows stored as records.
        row = valueFactory.getBbtEntry(store.getNid());
        rowSize = header.getSizes()[3];
    }
    
    /**
     * overrideValue is assigned only after the full constructor has run, so row counting ignores
     * it; later reads and cursors use it.
     */
    public ContentTable(NodeStream store, PstStorage storage, AttachmentRef overrideValue) {
        this(store, storage);
        this.overrideValue = overrideValue;
    }
    
    TableHeader getHeader() {
        return header;
    }
    
    /**
     * Returns the bytes of one column from a row buffer, or null when the column's presence bit is
     * clear, the cell runs past the buffer, or the column type is not handled. Integers and
     * booleans come back as 4-byte values. String and binary cells hold a 4-byte locator, which is
     * resolved either in this table's stream (node type 0) or among the sub-node records of the
     * stream's entry. A null col or rowData throws ArgumentNullException.
     */
    public byte[] readColumnValue(ColumnDefinition col, byte[] rowData) {
        if (col == null) {
            throw new ArgumentNullException("col");
        }
        
        if (rowData == null) {
            throw new ArgumentNullException("rowData");
        }
        
        // Checking the presence bitmap first means an unset column yields null instead of whatever
        // zero bytes sit in its cell.
        if (isColumnPresent(col, rowData)) {
            int columnOffset = col.getOffset() & 0xFFFF;
            // A boolean cell is one byte and every other handled type four; for example an integer
            // at offset 20 needs a buffer of at least 24 bytes, otherwise null is returned.
            int columnWidth = col.getLowWord() == 0x0B ? 1 : 4;
            if (columnOffset + columnWidth > Array.boxing(rowData).getLength()) {
                return null;
            }
            
            switch (col.getLowWord()) {
                case 0x03: // integer
                    // Masking to 0xFFFF_FFFFL keeps the value unsigned before it is turned back
                    // into 4 bytes.
                    return BitConverter.getUInt32Bytes(BitConverter.toUInt32(rowData, col.getOffset() & 0xFFFF) & 0xFFFF_FFFFL);
                case 0x0B: // boolean
                    // The single boolean byte is widened without sign, so a stored 0x01 comes back
                    // as the 4-byte encoding of 1.
                    return BitConverter.getUInt32Bytes((long) (rowData[col.getOffset() & 0xFFFF] & 0xFF));
                case 0x1E: // string
                case 0x1F: // unicode string
                case 0x102: // byte[]
                    // The cell holds a reference to the value, not the value itself.
                    NodeLocator locator = new NodeLocator(BitConverter.toUInt32(rowData, col.getOffset() & 0xFFFF));
                    
                    // Node type 0 means the value sits in a block of this table's own stream and
                    // is read by block id.
                    if (locator.getNodeId().getType() == 0) {
                        return table.getStream().read(locator.getBlockId());
                    } else {
                        NodeId nid = locator.getNodeId();
                        FolderEntry entry = table.getStream().getStorage().getStore().getBbtEntry(table.getStream().getNid());
                        // A zero sub-node id means there are no records to search, so the value is
                        // reported as absent.
                        return entry.getSubnodeRef().getId() != 0L ? findRecordBytes(entry.getSubnodeRef(), nid) : null;
                    }
                default:
                    return null;
            }
        } else {
            return null;
        }
    }
    
    /**
     * Picks where to look by the row-data kind: kind 0 scans the block in this stream, any other
     * kind scans the sub-node tree. In both cases a row matches when its first four bytes, read as
     * an unsigned 32-bit number, equal rowId; null means no row matched.
     */
    public byte[] readRowBytes(long rowId) {
        if (header.getRowData().getKind() == 0) {
            return findRowInStream(rowId, header.getRowData().getBlockId());
        } else {
            return findRowInEntry(rowId, overrideValue == null ? row.getSubnodeRef() : overrideValue.getSubnodeRef());
        }
    }
    
    /**
     * Reads the whole row, then uses the first column whose unsigned tag equals tag. Null is
     * returned when no column has that tag. When the row is not found rowBytes is null and
     * readColumnValue throws ArgumentNullException; when the column is present in the header but
     * not set in the row, the property carries null data.
     */
    public MapiProperty findProperty(long tag, long rowId) {
        byte[] rowBytes = readRowBytes(rowId);
        ColumnDefinition column = null;
        for (ColumnDefinition col : header.getColumns()) {
            if ((col.getTag() & 0xFFFF_FFFFL) == tag) {
                column = col;
                break;
            }
        }
        
        return column != null ? new MapiProperty(tag, readColumnValue(column, rowBytes)) : null;
    }
    
    /**
     * The cursor copies rowCount when it is made, so rows inserted or removed afterwards do not
     * change how many rows it reads.
     */
    public RowCursor createCursor() {
        return new RowCursor(this);
    }
    
    /**
     * Rebuilds the whole table from a list of messages. First a single-leaf index is written that
     * maps each message's key (the int from property 1743912963L) to its list position as 8 bytes.
     * Then each message's properties that match header columns are packed into one row, in list
     * order, so index position i points at the i-th row. The rows go into one new block, the
     * header is rewritten to point at it, and the stream is committed.
     */
    static BlockHandle saveMessages(ContentTable table, IGenericList<MapiPropertyCollection> messages) {
        NodeStream store = table.store;
        long counter = 0;
        Dictionary map = new Dictionary<>();
        Iterator<MapiPropertyCollection> iterator = messages.iterator();
        while (iterator.hasNext()) {
            MapiPropertyCollection properties = iterator.next();
            // counter is the row's position in the row block written below, so the list order here
            // must match the order of the second loop.
            map.addItem(PropertyKey.fromInt(properties.get_Item(1743912963L).getInt32()).copy().copy(), BitConverter.getInt64Bytes(counter));
            ++counter;
        }

        // Build row index
        BlockId rowIndexRef = store.allocate(new RowIndex.RowIndexNode((table.table.getTreeHeader().getKeySize() & 0xFF)
                + (table.table.getTreeHeader().getValueSize() & 0xFF), map).serialize(table.table.getTreeHeader().getKeySize(), (byte) 0));
        table.table.getTreeHeader().setRoot(rowIndexRef);
        // Writing the tree header back at header.getRef() is what makes the new root visible to
        // later readers.
        store.write(table.getHeader().getRef(), table.table.getTreeHeader().toBytes(), false);
        
        byte[] rowData = null;
        // Rows are produced in the same order as the index counters above.
        for (MapiPropertyCollection properties : messages) {
            SortedList<Long, PropertyEntry> list = new SortedList<Long, PropertyEntry>(PropertyTagComparator.create());
            for (ColumnDefinition col : table.getHeader().getColumns()) {
                // Only the first property with a column's tag is taken; properties without a
                // matching column are dropped.
                for (MapiProperty property : (ICollection<MapiProperty>) properties.getValues()) {
                    if (property.getTag() == (col.getTag() & 0xFFFF_FFFFL)) {
                        list.addItem(property.getTag(), new PropertyEntry(property.getTag(), property.getData()));
                        break;
                    }
                }
            }
            
            for (PropertyEntry entry : list.getValues()) {
                // Allocation replaces the entry's data with the 8-byte block id, so buildRowBytes
                // later copies the reference into the cell instead of the value.
                if (entry.needsAllocation() && !entry.isAllocated()) {
                    entry.setBlockId(store.allocate(entry.getData()));
                }
            }
            
            rowData = MapiUtils.concatBytes(rowData, table.buildRowBytes(list));
        }
        
        // Write row data and the new header
        BlockId oldId = store.allocate(rowData);
        // Same header block the constructor read; its row-data field now names the block holding
        // all rows together.
        BlockId headerId = ((NodeHeader) store.getFirstSlice().getNodeId()).getKey();
        TableHeader tableHeader = table.header;
        tableHeader.setRowData(oldId.getValue());
        store.write(headerId, tableHeader.toBytes(), false);
        // The commit is done last, after index, rows and header are all written, and its handle is
        // returned to the caller.
        BlockHandle handle = store.commit(false);
        return handle;
    }
    
    /**
     * Rebuilds the recipient table inside a BlockPageStream opened over the store's data chunk.
     * Index keys are made from a counter starting at 45 and stepping by 3 (45, 48, 51...), and
     * each value is the recipient's position. The index is split into more than one leaf once a
     * leaf's byte budget is exceeded. Rows are packed so that none crosses a BLOCK_SIZE boundary,
     * then stored in one record whose list is written separately. An empty collection writes
     * nothing but still commits.
     */
    static AttachmentRef saveRecipients(ContentTable table, MapiRecipientCollection recipients) {
        // Rows are grouped in chunks of this many bytes, with padding after each full group of
        // rows.
        final int BLOCK_SIZE = 8176;
        // Byte budget of one index leaf; the entry that pushes the running total past it starts a
        // new leaf.
        final int FILL_LEVEL = 3584;
        
        BlockPageStream store = new BlockPageStream(((DataChunk) table.store.getBlock()).getData(), table.valueFactory);
        BlockHandle recordListRef = null;
        // Key sequence starts at 45; the same sequence is rebuilt for the row-id property further
        // down, so index keys and row ids agree.
        PropertyKey lastKey = PropertyKey.fromInt(45).copy();
        
        // With no recipients, the index, rows and header are untouched and the returned reference
        // carries 0 for the record list.
        if (recipients.size() != 0) {
            long counter = 0;
            Dictionary recipientIdLeaf = new Dictionary<>();
            Dictionary map = new Dictionary<>();
            byte[] rowData;
            int recordSize = 0;
            int keySize = (table.table.getTreeHeader().getKeySize() & 0xFF) + (table.table.getTreeHeader().getValueSize() & 0xFF);
            // id holds the first key of the leaf being filled, which becomes that leaf's key in
            // the parent; rowKey replays lastKey's sequence for the row ids.
            PropertyKey id = lastKey.copy();
            PropertyKey rowKey = lastKey.copy();
            
            for (int i = 0; i < recipients.size(); i++) {
                recordSize += keySize;
                
                // Example with keySize 8: 448 entries bring the total to exactly 3584 and still
                // fit, and the 449th reaches 3592, so the first leaf is flushed holding 448
                // entries.
                if (recordSize > FILL_LEVEL) {
                    // Break page
                    BlockId recipientIds = store.allocate(new RowIndex.RowIndexNode(keySize, map).serialize(table.table.getTreeHeader().getKeySize(), (byte) 0));
                    
                    // The parent maps the flushed leaf's first key to the block that now holds it.
                    recipientIdLeaf.addItem(id.copy(), recipientIds);
                    // Reset to one entry, not zero, because the current recipient is added to the
                    // new leaf just below.
                    recordSize = keySize;
                    map.clear();
                    
                    // The next leaf starts with the key about to be added.
                    lastKey.copyTo(id);
                }
                
                // The value is the recipient's position as 8 bytes, matching the row order written
                // later.
                map.addItem(lastKey.copy(), BitConverter.getInt64Bytes(counter));
                
                // Keys step by 3, so the n-th recipient (from 0) gets 45 + 3n.
                PropertyKey.add(lastKey, PropertyKey.fromInt(3)).copyTo(lastKey);
                counter++;
            }
            
            // With one leaf the leaf itself becomes the root; otherwise the last partly filled
            // leaf is written and a level-1 parent, whose entries are key size plus 4 bytes,
            // becomes the root.
            if (recipientIdLeaf.size() == 0) {
                rowData = new RowIndex.RowIndexNode(keySize, map).serialize(table.table.getTreeHeader().getKeySize(), (byte) 0);
            } else  {
                // The last leaf is flushed only when it holds entries, so no empty leaf gets a
                // parent entry.
                if (map.size() != 0) {
                    // Write final leaf
                    BlockId recipientIds = store.allocate(new RowIndex.RowIndexNode(keySize, map).serialize(table.table.getTreeHeader().getKeySize(), (byte) 0));
                    recipientIdLeaf.addItem(id.copy(), recipientIds);
                }
                
                // The tree header gains a level before the parent is serialized and made root.
                table.table.getTreeHeader().addLevel();
                
                rowData = new RowIndex.RowIndexNode((table.table.getTreeHeader().getKeySize() & 0xFF) + 4, recipientIdLeaf).serialize(table.table.getTreeHeader().getKeySize(), (byte) 1);
            }
            
            BlockId recipientIndexRef = store.allocate(rowData);
            table.table.getTreeHeader().setRoot(recipientIndexRef);
            // Writing the tree header stores the new root before any row data is written.
            store.write(table.getHeader().getRef(), table.table.getTreeHeader().toBytes());
            
            rowData = null;
            // Rows per chunk and the padding that ends each chunk; for example a 100-byte row
            // gives 81 rows (8100 bytes) and 76 padding bytes, so no row crosses an 8176-byte
            // boundary.
            final int daddyNodes = BLOCK_SIZE / (table.rowSize & 0xFFFF);
            final int leftOver = BLOCK_SIZE - daddyNodes * (table.rowSize & 0xFFFF);
            int j = 0;
              
            for (MapiRecipient recipient : recipients) {
                SortedList<Long, PropertyEntry> list = new SortedList<Long, PropertyEntry>(PropertyTagComparator.create());
                for (ColumnDefinition col : table.getHeader().getColumns()) {
                    for (MapiProperty property : (ICollection<MapiProperty>) recipient.getProperties().getValues()) {
                        if (property.getTag() == (col.getTag() & 0xFFFF_FFFFL)) {
                            list.addItem(property.getTag(), new PropertyEntry(property.getTag(), property.getData()));
                            break;
                        }
                    }
                }
                
                // Row id taken from rowKey, which walks the same 45, 48, ... sequence as the index
                // keys, so each row's id equals its index key.
                MapiProperty property = MapiProperty.ofInt32(1743912963L, PropertyKey.toLong(rowKey));
                PropertyKey.add(rowKey, PropertyKey.fromInt(3)).copyTo(rowKey);
                list.addItem(property.getTag(), new PropertyEntry(property.getTag(), property.getData()));
                // Second added property holds the store header's revision, masked to 32 bits.
                property = MapiProperty.ofInt32(1743978499L, table.valueFactory.getStoreHeader().getRevision() & 0xFFFF_FFFFL);
                list.addItem(property.getTag(), new PropertyEntry(property.getTag(), property.getData()));
                
                for (PropertyEntry entry : list.getValues()) {
                    if (entry.needsAllocation() && !entry.isAllocated()) {
                        entry.setBlockId(store.allocate(entry.getData()));
                    }
                }
                
                rowData = MapiUtils.concatBytes(rowData, table.buildRowBytes(list));
                
                // After every daddyNodes rows the padding is appended and the count restarts,
                // keeping each chunk aligned to BLOCK_SIZE.
                if (++j == daddyNodes) {
                    rowData = MapiUtils.concatBytes(rowData, new byte[leftOver]);
                    j = 0;
                }
            }
            
            AttachmentRef rowRecords;
            // Row data larger than one chunk is stored as a multi-block structure: above 8347696
            // bytes a BlockIndexRoot, otherwise a single BlockIndexNode.
            if (rowData != null && Array.boxing(rowData).getLength() > BLOCK_SIZE) {
                BlockHandle handle;
                
                if (Array.boxing(rowData).getLength() > 8347696) {
                    handle = BlockIndexRoot.build(rowData, table.valueFactory);
                } else {
                    handle = BlockIndexNode.build(rowData, table.valueFactory);
                }
                
                // Both branches produce a record of type 0x1F; the one here wraps a multi-block
                // handle, the one below stores the bytes directly.
                rowRecords = table.valueFactory.createRecordFromHandle(handle, null, (short) 0x1F);
            } else {
                rowRecords = table.valueFactory.createRecord(rowData, null, (short) 0x1F);
            }
            
            // A record list with this single record is written so the rows can be found through
            // the sub-node reference.
            IGenericList<AttachmentRef> recordEntries = new List<AttachmentRef>();
            recordEntries.addItem(rowRecords);
            RecordList rec = new RecordList(recordEntries);
            recordListRef = table.valueFactory.writeRecordList(rec);
            NodeLocator loc = new NodeLocator(rowRecords.getNodeId().getValue());
            BlockId formerId = store.getHeaderId();
            TableHeader tableHeader = table.header;
            // The header's row-data field now names the new record's node, and the header is
            // written back at the stream's header id.
            tableHeader.setRowData(loc.getNodeId().getValue());
            store.write(formerId, tableHeader.toBytes());
        }
        
        BlockHandle dataRef = store.commit();
        // Returns a reference built from 0x692, the committed stream's block id and the record
        // list's index, or 0 when there were no recipients.
        return new AttachmentRef(0x692, dataRef.getRef().getId(), recordListRef == null ? 0L : recordListRef.getRef().getIndex(), 0);
    }
    
    /**
     * Rebuilds the attachment table like saveRecipients but with caller-given keys: each
     * attachment's id from attachmentIds is both its index key and its row id. All index entries
     * go into one leaf and all rows into one record, with no splitting or padding. It returns a
     * reference built from 0x671, the committed block id and the record list's block id.
     */
    static AttachmentRef saveAttachments(ContentTable table, MapiAttachmentCollection attachments, IGenericList<Long> attachmentIds) {
        BlockPageStream store = new BlockPageStream(((DataChunk) table.store.getBlock()).getData(), table.valueFactory);
        
        // Build row index
        Dictionary map = new Dictionary<>();
        for (int i = 0; i < attachments.size(); i++) {
            // attachmentIds must hold at least as many entries as attachments, read by the same
            // position; each index value is that position as 4 bytes.
            map.addItem(PropertyKey.fromLong(attachmentIds.get_Item(i).longValue()), BitConverter.getInt32Bytes(i));
        }
        
        BlockId rowIndexRef = store.allocate(new RowIndex.RowIndexNode((table.table.getTreeHeader().getKeySize() & 0xFF)
                + (table.table.getTreeHeader().getValueSize() & 0xFF), map).serialize(table.table.getTreeHeader().getKeySize(), (byte) 0));
        // Setting the root and then writing the tree header makes the new single leaf the index.
        table.table.getTreeHeader().setRoot(rowIndexRef);
        // Write new header
        store.write(table.getHeader().getRef(), table.table.getTreeHeader().toBytes());
        
        // Rows are built in attachment order, so index value i names the i-th row.
        byte[] rowData = null;
        for (int i = 0; i < attachments.size(); i++) {
            SortedList<Long, PropertyEntry> list = new SortedList<Long, PropertyEntry>(PropertyTagComparator.create());
            for (ColumnDefinition col : table.getHeader().getColumns()) {
                for (MapiProperty property : (ICollection<MapiProperty>) attachments.get_Item(i).getProperties().getValues()) {
                    if (property.getTag() == (col.getTag() & 0xFFFF_FFFFL)) {
                        list.addItem(property.getTag(), new PropertyEntry(property.getTag(), property.getData()));
                        break;
                    }
                }
            }
            
            // The row id is the attachment id masked to 32 bits, the same number used as its index
            // key above.
            MapiProperty property = MapiProperty.ofInt32(1743912963L, attachmentIds.get_Item(i).longValue() & 0xFFFF_FFFFL);
            list.addItem(property.getTag(), new PropertyEntry(property.getTag(), property.getData()));
            property = MapiProperty.ofInt32(1743978499L, table.valueFactory.getStoreHeader().getRevision() & 0xFFFF_FFFFL);
            list.addItem(property.getTag(), new PropertyEntry(property.getTag(), property.getData()));
            
            for (PropertyEntry entry : list.getValues()) {
                if (entry.needsAllocation() && !entry.isAllocated()) {
                    entry.setBlockId(store.allocate(entry.getData()));
                }
            }
            
            rowData = MapiUtils.concatBytes(rowData, table.buildRowBytes(list));
        }
        
        // All rows go into one record regardless of their total size.
        AttachmentRef rowRecords = table.valueFactory.createRecord(rowData, null, (short) 0x1F);
        
        IGenericList<AttachmentRef> recordEntries = new List<AttachmentRef>();
        recordEntries.addItem(rowRecords);
        RecordList rec = new RecordList(recordEntries);
        BlockHandle recordListRef = table.valueFactory.writeRecordList(rec);
        NodeLocator loc = new NodeLocator(rowRecords.getNodeId().getValue());
        BlockId formerId = store.getHeaderId();
        TableHeader tableHeader = table.header;
        tableHeader.setRowData(loc.getNodeId().getValue());
        store.write(formerId, tableHeader.toBytes());
        BlockHandle dataRef = store.commit();
        // Unlike saveRecipients, the third value here is the record list's block id, not its
        // index.
        return new AttachmentRef(0x671, dataRef.getRef().getId(), recordListRef.getRef().getId(), 0);
    }
    
    /**
     * A new enumerable is made on each call, so each enumeration starts again from the current
     * tree root.
     */
    IGenericEnumerable<TableRow> enumerateRows() {
        return new RowEnumerable(table, valueFactory.getFormat());
    }
    
    /**
     * Removes one row by id: its position is found by enumerating the index, the row bytes are
     * removed from storage, then the key is removed from the index and each changed leaf is
     * rewritten. rowCount is lowered last because deleteRowAt still needs the old count.
     */
    void removeRow(long rowId) {
        int offset = 0;
        for (TableRow row : enumerateRows()) {
            if (row.getRowId() == rowId) {
                offset = (int) (row.getIndex() & 0xFFFF_FFFFL);
                break;
            }
        }
        
        // Row bytes are removed while rowCount still includes the row being deleted.
        deleteRowFromTree(offset);
        
        // table.remove returns the index nodes changed by the removal; each is serialized with key
        // size 0x04 at level 0 and written back in place.
        IGenericList<RowIndex.RowIndexNode> leaves = table.remove(PropertyKey.fromLong(rowId));
        
        for (int i = 0; i < leaves.size(); i++) {
            BlockId id = leaves.get_Item(i).getBlockId();
            byte[] data = leaves.get_Item(i).serialize((byte) 0x04, (byte) 0);
            
            store.tryWrite(id, data);
        }
        
        // The stream is flushed once after all leaves are written, then the count drops by one.
        store.flush(false);
        rowCount--;
    }
    
    /**
     * Changes selected cells of one row and writes the row back where it is stored. Inline values
     * are copied into their cells; values kept elsewhere are rewritten in place when they fit or
     * moved, with the cell updated. The whole row is then copied back into the kind-0 block or
     * into the right chunk of the kind-0x1F data.
     */
    void updateRow(long rowId, IGenericList<PropertyEntry> changes) {
        long rowOffset = 0;
        
        // The row's position is taken from the index, not from its place in the data.
        for (TableRow row : enumerateRows()) {
            if (row.getRowId() == rowId) {
                rowOffset = row.getIndex();
                break;
            }
        }
        
        // Working copy of the row; every change is applied to it before it is written back once.
        byte[] rowBytes = readRowBytes(rowId);
        
        for (PropertyEntry entry : changes) {
            for (ColumnDefinition column : getHeader().getColumns()) {
                if ((column.getTag() & 0xFFFF_FFFFL) == entry.getTag()) {
                    // Inline data is copied over the cell at the column's offset using the data's
                    // full length, so the caller supplies exactly the column's width.
                    if (!entry.needsAllocation()) {
                        ArrayCopy.copy(Array.boxing(entry.getData()), 0, Array.boxing(rowBytes), column.getOffset() & 0xFFFF, Array.boxing(entry.getData()).getLength());
                    } else {
                        // The column may point to somewhere else.
                        NodeLocator locator = new NodeLocator(BitConverter.toUInt32(rowBytes, column.getOffset() & 0xFFFF));
                        
                        // Only locators of kind 0 are handled here, rewriting the value in place
                        // when tryWrite accepts it, or else allocating a new block and storing its
                        // 4-byte id in the cell.
                        if (locator.getKind() == 0) {
                            if (store.tryWrite(locator.getBlockId(), entry.getData())) {
                                // Written
                            } else {
                                BlockId location = store.allocate(entry.getData());
                                byte[] tmp = BitConverter.getInt32Bytes((int) location.getValue());
                                ArrayCopy.copy(Array.boxing(tmp), 0, Array.boxing(rowBytes), column.getOffset() & 0xFFFF, Array.boxing(tmp).getLength());
                            }
                            
                            // Flushed after each value stored elsewhere, before the row itself is
                            // written.
                            store.flush(false);
                        }
                    }
                    
                    break;
                }
            }
        }
        
        // For kind 0 the whole row block is read, the row is copied at position times row length
        // (row 3 of 40-byte rows covers bytes 120 to 159), and the block is written back.
        if (getHeader().getRowData().getKind() == 0) {
            byte[] all = store.read(header.getRowData().getBlockId());
            ArrayCopy.copy(Array.boxing(rowBytes), 0, Array.boxing(all), (int) (rowOffset & 0xFFFF_FFFFL) * Array.boxing(rowBytes).getLength(), Array.boxing(rowBytes).getLength());
            store.tryWrite(header.getRowData().getBlockId(), all);
            store.flush(false);
        } else if (getHeader().getRowData().getKind() == 0x1F) {
            BlockRef blockRef = valueFactory.getBbtEntry(store.getNid()).getSubnodeRef();
            BlockHeader blockInfo = valueFactory.getBlockHeader(blockRef);
            BlockNode block = valueFactory.readBlock(blockInfo);
            
            if (block.getBlockType() == 0x03) {
                RecordList recordList = (RecordList) block;
                AttachmentRef rec = findValueEntry(recordList, getHeader().getRowData().getNodeId());
                
                BlockRef dataRef = rec.getDataRef();
                BlockHeader dataInfo = valueFactory.getBlockHeader(dataRef);
                BlockNode dataBlock = valueFactory.readBlock(dataInfo);
                byte[] all;
                
                // Single chunk: the patched bytes are written as a new block, the record is
                // pointed at it, the record list is rewritten where it was, and the old block
                // header is replaced by one for the new block.
                if (dataBlock instanceof DataChunk) {
                    all = ((DataChunk) dataBlock).getData();
                    ArrayCopy.copy(Array.boxing(rowBytes), 0, Array.boxing(all), (int) (rowOffset & 0xFFFF_FFFFL) * Array.boxing(rowBytes).getLength(), Array.boxing(rowBytes).getLength());
                    BlockHandle handle = valueFactory.writeBlock(all, true);
                    recordList.replaceRecord(new AttachmentRef(rec.getNodeId().getValue(), handle.getRef().getId(), rec.getSubnodeRef().getId(), valueFactory.getFormat()));
                    valueFactory.writeBlockAt(recordList.serialize(valueFactory.getFormat()), blockInfo.getPosition(), false);
                    BlockHeader newBlockHeader = new BlockHeader(handle, Array.boxing(all).getLength(), 2);
                    valueFactory.replaceBlock(dataInfo, newBlockHeader, true);
                } else if (dataBlock instanceof BlockIndexNode) {
                    BlockIndexNode set = (BlockIndexNode) dataBlock;
                    int offset = (int) (rowOffset & 0xFFFF_FFFFL);
                    for (int i = 0; i < set.getRefs().size(); i++) {
                        BlockRef ref = (BlockRef) set.getRefs().get_Item(i);
                        BlockHeader header = valueFactory.getBlockHeader(ref);
                        DataChunk chunk = (DataChunk) valueFactory.readBlock(header);
                        int count = Array.boxing(chunk.getData()).getLength() / Array.boxing(rowBytes).getLength();
                        // Example with 81 rows per chunk and position 100: the first chunk has 81
                        // rows, leaving 19, so row 19 of the second chunk is patched.
                        if (count <= offset) {
                            offset -= count;
                        } else {
                            byte[] newData = chunk.getData();
                            
                            ArrayCopy.copy(Array.boxing(rowBytes), 0, Array.boxing(newData), offset * Array.boxing(rowBytes).getLength(), Array.boxing(rowBytes).getLength());
                            // replaceData gives the handle of the updated data; the record and the
                            // record list are then rewritten to point at it.
                            BlockHandle handle = set.replaceData(null, ref, newData, valueFactory);
                            recordList.replaceRecord(new AttachmentRef(rec.getNodeId().getValue(), handle.getRef().getId(), rec.getSubnodeRef().getId(), valueFactory.getFormat()));
                            valueFactory.writeBlockAt(recordList.serialize(valueFactory.getFormat()), blockInfo.getPosition(), false);
                            break;
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Adds one row. Properties matching header columns are gathered, the row key is inserted into
     * the index, and each changed index node is written back. Values too big for a cell are then
     * allocated, and the row bytes are appended through writeRows. rowCount is raised last,
     * because its old value is the new row's position.
     */
    void insertRow(MapiPropertyCollection row) {
        SortedList<Long, PropertyEntry> list = new SortedList<Long, PropertyEntry>(PropertyTagComparator.create());
        
        for (ColumnDefinition col : getHeader().getColumns()) {
            for (MapiProperty property : (ICollection<MapiProperty>) row.getValues()) {
                // Null or empty values are skipped, so their presence bits stay clear in the new
                // row.
                if (property.getTag() == (col.getTag() & 0xFFFF_FFFFL) && property.getData() != null && Array.boxing(property.getData()).getLength() != 0) {
                    list.addItem(property.getTag(), new PropertyEntry(property.getTag(), property.getData()));
                    break;
                }
            }
        }
        
        // The key is the int from the row's property 1743912963L, so the row must carry that
        // property.
        PropertyKey key = PropertyKey.fromInt(row.get_Item(1743912963L).getInt32()).copy();
        // The value is the current rowCount because the row is appended at the end; with 5 rows
        // the new one is at position 5.
        byte[] keyBytes = BitConverter.getInt64Bytes((long) rowCount);
        // The returned nodes are keyed by level: 0 for the leaf that got the key and 1 for its
        // parent when the tree has two levels.
        Dictionary<Byte, RowIndex.RowIndexNode> leaves = table.insert(key.copy(), keyBytes);
        
        // A single node means the tree is one leaf deep and only that leaf changes.
        if (leaves.size() == 1) {
            // No cascading
            BlockId id = leaves.get_Item((byte) 0).getBlockId();
            byte[] data = leaves.get_Item((byte) 0).serialize((byte) 0x04, (byte) 0);
            
            // A zero block id means the leaf has never been stored, so it is allocated and made
            // the root.
            if ((id.getValue() & 0xFFFF_FFFFL) == 0) {
                BlockId oldId = store.allocate(data);
                table.getTreeHeader().setRoot(oldId);
                store.write(getHeader().getRef(), table.getTreeHeader().toBytes(), true);
            } else if (store.tryWrite(id, data)) {
                // Written to block
            } else {
                // Too big.
                store.freeBlock(id, list);
                // When the grown leaf no longer fits its old block, that block is freed and the
                // leaf is stored anew and made root.
                BlockId oldId = store.reallocate(data, true);
                table.getTreeHeader().setRoot(oldId);
                store.write(getHeader().getRef(), table.getTreeHeader().toBytes(), true);
            }
        } else {
            // Two levels: the leaf is written first, and the parent changes only when the leaf's
            // block id changes.
            byte[] newData = leaves.get_Item((byte) 0).serialize((byte) 0x04, (byte) 0);
            // Cascading
            if ((leaves.get_Item((byte) 0).getBlockId().getValue() & 0xFFFF_FFFFL) == 0) {
                BlockId oldId = store.allocate(newData);
                leaves.get_Item((byte) 0).setBlockId(oldId);
                leaves.get_Item((byte) 1).getEntries().set_Item(key.copy(), oldId);
                newData = leaves.get_Item((byte) 1).serialize((byte) 0x04, (byte) 1);
                BlockId newRoot = store.allocate(newData);
                leaves.get_Item((byte) 1).setBlockId(newRoot);
                table.getTreeHeader().setRoot(newRoot);
                store.write(getHeader().getRef(), table.getTreeHeader().toBytes(), true);
            } else if (store.tryWrite(leaves.get_Item((byte) 0).getBlockId(), newData)) {
                // Written to block
            } else {
                // A leaf too big for its block is freed and allocated again; the parent entry that
                // named the old block is found so it can be pointed at the new one.
                store.freeBlock(leaves.get_Item((byte) 0).getBlockId(), list);
                BlockId oldId = store.allocate(newData);
                // key is reset so that only a parent entry pointing at the old leaf block can set
                // it; if none does, the parent is not rewritten.
                key = PropertyKey.fromInt(0).copy();
                
                for (KeyValuePair candidate : leaves.get_Item((byte) 1).getEntries()) {
                    if (((BlockId) candidate.getValue()).getValue() == leaves.get_Item((byte) 0).getBlockId().getValue()) {
                        ((PropertyKey) candidate.getKey()).copyTo(key);
                    }
                }
                
                // The parent is rewritten in place only when a matching entry was found; its own
                // block id does not change.
                if (PropertyKey.notEquals(key, PropertyKey.fromInt(0))) {
                    leaves.get_Item((byte) 1).getEntries().set_Item(key.copy(), oldId);
                    leaves.get_Item((byte) 0).setBlockId(oldId);
                    byte[] indexData = leaves.get_Item((byte) 1).serialize((byte) 0x04, (byte) 1);
                    store.tryWrite(leaves.get_Item((byte) 1).getBlockId(), indexData);
                }
            }
        }
        
        // Large values are stored after the index and before the flush, so the row built next
        // holds their block ids.
        for(PropertyEntry entry : list.getValues()) {
            if(entry.needsAllocation() && !entry.isAllocated()) {
                entry.setBlockId(store.allocate(entry.getData()));
            }
        }
        
        store.flush(false);
        
        // Row bytes are built from the final entries and appended after all index and value
        // writes.
        writeRows(buildRowBytes(list));
        rowCount++;
    }

    /**
     * Linear search by node id; returns the first matching record, or null when none matches.
     */
    private static AttachmentRef findValueEntry(RecordList records, NodeId id) {
        for (AttachmentRef record : records.getRecords()) {
            if (record.getNodeId().getValue() == id.getValue()) {
                return record;
            }
        }

        return null;
    }

    /**
     * Expands each byte into 8 flags, high bit first; 0xA0 becomes 1,0,1,0,0,0,0,0.
     */
    private static byte[] expandBits(byte[] input) {
        byte[] bits = new byte[Array.boxing(input).getLength() * 8];
        for (int i = 0; i < Array.boxing(input).getLength(); i++) {
            byte k = 0;
            for (int j = 128; j > 0; j /= 2, k++) {
                if ((input[i] & 0xFF & j) != 0) {
                    bits[i * 8 + (k & 0xFF)] = 1;
                } else {
                    bits[i * 8 + (k & 0xFF)] = 0;
                }
            }
        }

        return bits;
    }

    /**
     * Inverse of expandBits: flag i sets bit 7 - (i % 8) of byte i / 8, and the byte count is
     * rounded up, so 10 flags give 2 bytes. Only a flag equal to 1 sets a bit.
     */
    private static byte[] packBits(byte[] flags) {
        int size = Array.boxing(flags).getLength() / 8;

        if (Array.boxing(flags).getLength() % 8 != 0) {
            size++;
        }

        // New array, so bits not set by a flag stay zero.
        byte[] confirm = new byte[size];
        int position = 0; // Byte position
        int bitPosition = 0; // Bit position
        for (int i = 0; i < Array.boxing(flags).getLength(); i++) {
            if (flags[i] == 1) {
                confirm[position] |= (byte) (1 << 7 - bitPosition);
            }

            if (++bitPosition == 8) {
                bitPosition = 0;
                position++;
            }
        }

        return confirm;
    }

    /**
     * Builds one row from sorted entries: bytes before sizes[2] hold cell values and bytes from
     * sizes[2] up to sizes[3] hold the presence bitmap. Example: sizes 40 and 38 give a 2-byte
     * bitmap of 16 flags. Each column with a matching entry gets its presence flag set and
     * col.getSize() bytes copied at its offset; the others stay zero.
     */
    private byte[] buildRowBytes(SortedList<Long, PropertyEntry> list) {
        int totalSize = header.getSizes()[3] & 0xFFFF;
        int fixedSize = header.getSizes()[2] & 0xFFFF;
        int bitSize = totalSize - fixedSize;
        byte[] exists = new byte[bitSize];
        byte[] flags = new byte[Array.boxing(exists).getLength() * 8]; // Presence flags
        byte[] rowBytes = new byte[header.getSizes()[3] & 0xFFFF];
        // Columns are ordered by their offset read as an unsigned 16-bit number, so cells are
        // filled from the start of the row to the end.
        SortedList<Integer, ColumnDefinition> cols = new SortedList<Integer, ColumnDefinition>(UnsignedComparator.create());

        for (ColumnDefinition col : header.getColumns()) {
            cols.addItem(Integer.valueOf(col.getOffset()), col);
        }

        for (ColumnDefinition col : cols.getValues()) {
            byte[] value = null;
            for (PropertyEntry prop : list.getValues()) {
                if (prop.getTag() == (col.getTag() & 0xFFFF_FFFFL)) {
                    value = prop.getData();
                    break;
                }
            }

            // Only columns that received a value are marked present; for values stored elsewhere
            // the copied bytes are the block id set by setBlockId.
            if (value != null) {
                // Set indicator
                flags[col.getBitIndex() & 0xFF] = 1;
                ArrayCopy.copy(Array.boxing(value), 0, Array.boxing(rowBytes), col.getOffset() & 0xFFFF, col.getSize() & 0xFF);
            }
        }

        // Flags are packed high bit first, the same order isColumnPresent reads them back with
        // expandBits.
        byte[] finalBits = packBits(flags);

        // The bitmap occupies the bytes from the end of the fixed part to the end of the row.
        ArrayCopy.copy(Array.boxing(finalBits), 0, Array.boxing(rowBytes), fixedSize, bitSize);
        return rowBytes;
    }

    /**
     * Removes one row from the kind-0 row block. It relies on rowCount still counting the row
     * being removed, so it must run before removeRow lowers it.
     */
    private void deleteRowAt(int index) {
        byte[] rowBytes = store.read(header.getRowData().getBlockId());

        // Removing the only row clears the header's row-data node and rewrites the header, leaving
        // the row block itself unwritten.
        if (rowCount == 1 && index == 0) {
            getHeader().getRowData().setNodeId(new NodeId(0L));
            BlockId headerId = ((NodeHeader) store.getFirstSlice().getNodeId()).getKey();
            store.write(headerId, getHeader().toBytes(), true);
        } else {
            // Example: 4 rows of 10 bytes with index 1 gives a 30-byte buffer, with 10 bytes
            // copied from the front and the last 20 bytes from offset 20 copied to offset 10.
            byte[] newData = new byte[(rowCount - 1) * (rowSize & 0xFFFF)];
            int tailIndex = index + 1;
            int src = index == 0 ? rowSize & 0xFFFF : 0;
            ArrayCopy.copy(Array.boxing(rowBytes), src, Array.boxing(newData), 0, index * (rowSize & 0xFFFF));
            ArrayCopy.copy(Array.boxing(rowBytes), tailIndex * (rowSize & 0xFFFF), Array.boxing(newData), index * (rowSize & 0xFFFF), (rowCount - tailIndex) * (rowSize & 0xFFFF));
            store.write(header.getRowData().getBlockId(), newData, true);
        }
    }

    /**
     * Chooses the removal path by row-data kind. Kind 0 edits the stream block. Kind 0x1F asks the
     * data block behind the matching record to drop the row; a null result means no data is left,
     * so the header and the storage entry are reset to an empty table.
     */
    private void deleteRowFromTree(int index) {
        if (getHeader().getRowData().getKind() == 0) {
            deleteRowAt(index);
        } else if (getHeader().getRowData().getKind() == 0x1F) {
            BlockRef bref = valueFactory.getBbtEntry(store.getNid()).getSubnodeRef();
            BlockHeader bhdr = valueFactory.getBlockHeader(bref);
            BlockNode block = valueFactory.readBlock(bhdr);
            // Only a record-list block (type 0x03) is handled; other block types leave the data
            // unchanged.
            if (block.getBlockType() == 0x03) {
                RecordList recs = (RecordList) block;
                AttachmentRef rec = findValueEntry(recs, getHeader().getRowData().getNodeId());
                
                BlockRef dataRef = rec.getDataRef();
                BlockHeader dataHeader = valueFactory.getBlockHeader(dataRef);
                BlockHandle newBlock = valueFactory.readBlock(dataHeader).deleteRow(index, rowSize, valueFactory);

                // The record is pointed at the block returned by deleteRow, and the record list is
                // rewritten at its old position.
                if (newBlock != null) {
                    recs.replaceRecord(new AttachmentRef(rec.getNodeId().getValue(), newBlock.getRef().getId(), rec.getSubnodeRef().getId(), valueFactory.getFormat()));
                    valueFactory.writeBlockAt(recs.serialize(valueFactory.getFormat()), bhdr.getPosition(), false);
                } else {
                    // With no row data left, the header's row-data node is cleared, the entry's
                    // data ref is set to this stream's block, and its sub-node ref is emptied.
                    getHeader().getRowData().setNodeId(new NodeId(0L));
                    BlockId headerId = ((NodeHeader) store.getFirstSlice().getNodeId()).getKey();
                    store.write(headerId, getHeader().toBytes(), true);
                    row.setDataRef(store.getBlock().getHandle().getRef());
                    row.setSubnodeRef(new BlockRef());
                    valueFactory.updateEntry(row);
                }
            }
        }
    }

    /**
     * Appends row bytes. For kind 0, the existing rows (if any) are put in front of the new bytes
     * and the whole lot is moved into a new 0x1F record. That record goes into a new record list
     * that becomes the storage entry's sub-node, and the header is pointed at it. For kind 0x1F
     * the bytes are appended to the record's data block and the record list is rewritten in place.
     */
    private void writeRows(byte[] rowBytes) {
        if (getHeader().getRowData().getKind() == 0) {
            // A zero block id means no rows were stored yet, so only the new row is written.
            if ((header.getRowData().getBlockId().getValue() & 0xFFFF_FFFFL) != 0) {
                rowBytes = MapiUtils.concatBytes(store.read(header.getRowData().getBlockId()), rowBytes);
            }
            
            // After this the header's row-data field names the new record's node, so later reads
            // and writes use the record path.
            AttachmentRef ref = valueFactory.createRecord(rowBytes, null, (short) 0x1F);
            getHeader().getRowData().setNodeId(ref.getNodeId());
            IGenericList<AttachmentRef> refs = new List<AttachmentRef>();
            refs.addItem(ref);
            RecordList records = new RecordList(refs);
            // The record list's handle becomes the entry's sub-node ref, which readRowBytes and
            // RowCursor follow.
            BlockHandle handle = valueFactory.writeRecordList(records);
            
            FolderEntry record = valueFactory.getBbtEntry(store.getNid());
            record.setSubnodeRef(handle.getRef());
            valueFactory.updateEntry(record);
            BlockId headerId = ((NodeHeader) store.getFirstSlice().getNodeId()).getKey();
            store.write(headerId, getHeader().toBytes(), true);
            store.flush(false);
        } else if (getHeader().getRowData().getKind() == 0x1F) {
            // The record list is found through the entry's current sub-node ref and must be a type
            // 0x03 block for the append to happen.
            BlockRef blockOffset = valueFactory.getBbtEntry(store.getNid()).getSubnodeRef();
            BlockHeader bhdr = valueFactory.getBlockHeader(blockOffset);
            BlockNode block = valueFactory.readBlock(bhdr);
            if (block.getBlockType() == 0x03) {
                RecordList recs = (RecordList) block;
                AttachmentRef rec = findValueEntry(recs, getHeader().getRowData().getNodeId());
                BlockRef dataRef = rec.getDataRef();
                BlockHeader dataHeader = valueFactory.getBlockHeader(dataRef);
                // appendData returns a handle to the grown data, and the record is pointed at it
                // before the list is rewritten.
                BlockHandle handle = valueFactory.readBlock(dataHeader).appendData(null, rowBytes, valueFactory);

                recs.replaceRecord(new AttachmentRef(rec.getNodeId().getValue(), handle.getRef().getId(), rec.getSubnodeRef().getId(), valueFactory.getFormat()));
                valueFactory.writeBlockAt(recs.serialize(valueFactory.getFormat()), bhdr.getPosition(), false);
            }
        }
    }
    
    /**
     * The bitmap is the bytes from sizes[2] to the row size. It returns false when there is no
     * bitmap, the buffer is shorter than the row, or the column's bit lies past the bitmap; with a
     * 2-byte bitmap, bit index 16 is already out of range.
     */
    private boolean isColumnPresent(ColumnDefinition col, byte[] rowData) {
        int fixedSize = header.getSizes()[2] & 0xFFFF;
        int resultSize = (rowSize & 0xFFFF) - fixedSize;
        // These checks make the bitmap copy and the bit lookup below stay inside their arrays.
        if (resultSize <= 0 || fixedSize + resultSize > Array.boxing(rowData).getLength()
                || (col.getBitIndex() & 0xFF) >= resultSize * 8) {
            return false;
        }
        
        byte[] result = new byte[resultSize];
        ArrayCopy.copy(Array.boxing(rowData), fixedSize, Array.boxing(result), 0, resultSize);
        
        // Bits are expanded high bit first, matching packBits in buildRowBytes.
        return expandBits(result)[col.getBitIndex() & 0xFF] == 1;
    }
    
    /**
     * Finds the bytes of the record with node id id under ref. In a record list (0x03) a match on
     * a data chunk returns its bytes, and a match on a 0x01 or 0x02 node returns the joined
     * chunks. In an indirect block (0x04) each entry is searched recursively and the first
     * non-null result wins. Null means not found.
     */
    private byte[] findRecordBytes(BlockRef ref, NodeId id) {
        BlockHeader header = valueFactory.getBlockHeader(ref);
        BlockNode node = valueFactory.readBlock(header);
        
        if (node.getBlockType() == 0x03) {
            RecordList entries = (RecordList) node;
            
            // A matching record whose data is of any other block type is passed over and the
            // search continues.
            for (AttachmentRef entry : entries.getRecords()) {
                if (entry.getNodeId().getValue() == id.getValue()) {
                    header = valueFactory.getBlockHeader(entry.getDataRef());
                    node = valueFactory.readBlock(header);
                    switch (node.getBlockType()) {
                        case 0x00:
                            return ((DataChunk) node).getData();
                        case 0x01:
                        case 0x02:
                            return collectValueBytes(node);
                    }
                }
            }
        } else if (node.getBlockType() == 0x04) {
            // Each child is searched depth-first in entry order, and the first child that yields
            // bytes ends the search.
            IndirectBlock indir = (IndirectBlock) node;
            
            Iterator iterator = indir.getEntries().iterator();
            while (iterator.hasNext()) {
                byte[] checkResult = findRecordBytes(((IndirectEntry) iterator.next()).getRef(), id);
                if (checkResult == null) {
                    continue;
                }
                
                return checkResult;
            }
        }
        
        // Not found
        return null;
    }
    
    /**
     * Joins the data held under a multi-block node. A 0x01 node's chunks are joined in reference
     * order, and a 0x02 node's children are joined recursively; other block types give null.
     */
    private byte[] collectValueBytes(BlockNode node) {
        byte[] buffer = null;
        byte[] hData = null;
        
        switch (node.getBlockType()) {
            case 0x01:
                // Chunks are joined in the order the node lists them, which is the order of the
                // stored bytes.
                for (BlockRef ref : ((BlockIndexNode) node).getRefs()) {
                    BlockHeader header = valueFactory.getBlockHeader(ref);
                    BlockNode subNode = valueFactory.readBlock(header);
                    if (subNode.getBlockType() == 0x00) {
                        hData = ((DataChunk) subNode).getData();
                    }
                    
                    // buffer starts as the first chunk's bytes, so no empty array is ever joined.
                    if (buffer == null) {
                        buffer = hData;
                    } else {
                        buffer = MapiUtils.concatBytes(buffer, hData);
                    }
                }
                
                return buffer;
            case 0x02:
                // Each child of a 0x02 node is itself collected recursively before being appended.
                for (BlockRef ref : ((BlockIndexRoot) node).getRefs()) {
                    BlockHeader header = valueFactory.getBlockHeader(ref);
                    byte[] imported = collectValueBytes(valueFactory.readBlock(header));
                    
                    if (buffer == null) {
                        buffer = imported;
                    } else {
                        buffer = MapiUtils.concatBytes(buffer, imported);
                    }
                }
                
                return buffer;
            default:
                // Unsupported block type
                return null;
        }
    }
    
    /**
     * Parses the table header block. Byte 1 and the unsigned 32-bit values at offsets 10 and 14 go
     * to the constructor, and the four 16-bit sizes at offsets 2, 4, 6 and 8 go into sizes[0..3].
     * Column definitions follow as 8-byte values from offset 22.
     */
    private TableHeader readHeader(BlockId id) {
        byte[] header = store.read(id);
        // Only sizes[2] (end of fixed cells) and sizes[3] (full row width) are used by this class.
        TableHeader result = new TableHeader(header[1], BitConverter.toUInt32(header, 10), BitConverter.toUInt32(header, 14));
        result.getSizes()[0] = BitConverter.toUInt16(header, 2);
        result.getSizes()[1] = BitConverter.toUInt16(header, 4);
        result.getSizes()[2] = BitConverter.toUInt16(header, 6);
        result.getSizes()[3] = BitConverter.toUInt16(header, 8);

        // Column i is read from offset 22 + 8i, so column 2 occupies bytes 38 to 45.
        for (int i = 0; i < (result.getColumnCount() & 0xFF); i++) {
            result.getColumns()[i] = new ColumnDefinition(BitConverter.toUInt64(header, 22 + i * 8));
        }

        return result;
    }
    
    /**
     * Scans a chunk in steps of rowSize and returns a copy of the first row whose leading unsigned
     * 32-bit value equals rowId. It returns null for a null chunk, a chunk smaller than one row,
     * or when the scan reaches a remainder shorter than a row.
     */
    private byte[] findRowInBlock(DataChunk chunk, long rowId) {
        if (chunk != null) {
            byte[] rowBuff = new byte[rowSize & 0xFFFF];
            byte[] rowData = chunk.getData();
            long index = 0;
            
            // A chunk smaller than one row cannot hold any row.
            if ((rowSize & 0xFFFF) > Array.boxing(rowData).getLength()) {
                return null;
            }

            // Rows before any short remainder are all checked first; a trailing remainder, such as
            // the 76 padding bytes after 81 rows of 100 bytes, ends the scan with null.
            while ((index & 0xFFFF_FFFFL) < Array.boxing(rowData).getLength()) {
                if (Array.boxing(rowData).getLength() - (index & 0xFFFF_FFFFL) < (rowSize & 0xFFFF)) {
                    // If the buffer did not fit an integer number of data
                    // rows it is corrupt
                    return null;
                }

                // The match compares only the row's first four bytes.
                if (readLongAt(rowData, (int) (index & 0xFFFF_FFFFL)) == rowId) {
                    // The identifier matches, return the data
                    ArrayCopy.copy(Array.boxing(rowData), (int) (index & 0xFFFF_FFFFL), Array.boxing(rowBuff), 0, rowSize & 0xFFFF);
                    return rowBuff;
                }

                index = (index & 0xFFFF_FFFFL) + (rowSize & 0xFFFF);
            }
        }

        return null;
    }

    /**
     * Searches each data chunk (type 0) under a 0x01 node in order; other child types are skipped.
     */
    private byte[] findRowInSet(BlockIndexNode set, long rowId) {
        if (set != null) {
            for (BlockRef ref : set.getRefs()) {
                BlockHeader header = valueFactory.getBlockHeader(ref);
                BlockNode dblock = valueFactory.readBlock(header);
                // tryCast is used together with the type check, so findRowInBlock receives a
                // DataChunk.
                if (dblock.getBlockType() == 0) {
                    byte[] rowData = findRowInBlock(TypeUtils.tryCast(dblock, DataChunk.class), rowId);

                    if (rowData != null) {
                        return rowData;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Searches each 0x01 child of a 0x02 node in order; other child types are skipped.
     */
    private byte[] findRowInTree(BlockIndexRoot tree, long rowId) {
        if (tree != null) {
            for (BlockRef ref : tree.getRefs()) {
                BlockHeader header = valueFactory.getBlockHeader(ref);
                BlockNode set = valueFactory.readBlock(header);
                // Only first-level nodes are descended into from here.
                if (set.getBlockType() == 1) {
                    byte[] rowData = findRowInSet(TypeUtils.tryCast(set, BlockIndexNode.class), rowId);

                    if (rowData != null) {
                        return rowData;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Resolves a sub-node reference and searches it for rowId. Record lists (3) are searched
     * record by record, each by its data block type. Indirect blocks (4) are searched recursively
     * entry by entry. The first non-null row wins, and other block types give null.
     */
    private byte[] findRowInEntry(long rowId, BlockRef entry) {
        BlockHeader header = valueFactory.getBlockHeader(entry);
        BlockNode node = valueFactory.readBlock(header);
        byte[] result = null;

        // The inner switch has no default, so a record whose data is of any other type leaves
        // result null and the search moves on.
        switch (node.getBlockType()) {
            case 3: // Records
                RecordList entries = (RecordList) node;

                for (AttachmentRef valueRef : entries.getRecords()) {
                    header = valueFactory.getBlockHeader(valueRef.getDataRef());
                    node = valueFactory.readBlock(header);

                    switch (node.getBlockType()) {
                        case 0: // Data chunk
                            result = findRowInBlock(TypeUtils.tryCast(node, DataChunk.class), rowId);

                            break;
                        case 1: // First level leaf node
                            result = findRowInSet(TypeUtils.tryCast(node, BlockIndexNode.class), rowId);
                            break;
                        case 2: // Internal node
                            result = findRowInTree(TypeUtils.tryCast(node, BlockIndexRoot.class), rowId);
                            break;
                    }

                    if (result != null) {
                        // Found
                        break;
                    }
                }

                break;
            // Each indirect entry is searched recursively, and the first match is returned at
            // once.
            case 4: // Big chunk
                IndirectBlock indir = (IndirectBlock) node;

                Iterator iterator = indir.getEntries().iterator();
                while (iterator.hasNext()) {
                    result = findRowInEntry(rowId, ((IndirectEntry) iterator.next()).getRef());
                    if (result != null) {
                        return result;
                    }
                }

                break;
        }

        return result;
    }

    /**
     * Searches the kind-0 row block inside the stream's page, stepping rowSize bytes from the
     * block's offset to offset + length and comparing each row's leading unsigned 32-bit value
     * with rowId.
     */
    private byte[] findRowInStream(long rowId, BlockId id) {
        NodeStream.BlockLocator location = store.locate(id);
        // Local width taken straight from the header, the same value as the rowSize field.
        int rowSize = header.getSizes()[3];
        long index = location.getOffset();
        byte[] rowBuff = new byte[rowSize & 0xFFFF];

        // Offsets are masked to unsigned 32 bits, so the bound is offset plus length of the
        // located block.
        while ((index & 0xFFFF_FFFFL) < (location.getOffset() & 0xFFFF_FFFFL) + (location.getLength() & 0xFFFF_FFFFL)) {
            if (readLongAt(location.getPage().getData(), (int) (index & 0xFFFF_FFFFL)) == rowId) {
                // The identifier matches, return the data
                ArrayCopy.copy(Array.boxing(location.getPage().getData()), (int) (index & 0xFFFF_FFFFL), Array.boxing(rowBuff), 0, rowSize & 0xFFFF);
                return rowBuff;
            }

            index = (index & 0xFFFF_FFFFL) + (rowSize & 0xFFFF);
        }

        return null;
    }
    
    /**
     * Reads four bytes as an unsigned 32-bit number, returned in a long so row ids compare without
     * sign extension.
     */
    private long readLongAt(byte[] data, int index) {
        return BitConverter.toUInt32(data, index);
    }
    
    /**
     * Yields the index's entries as TableRow values. rowFormat chooses the width of the stored
     * position: 0 reads 4 bytes, any other value reads 2.
     */
    private static final class RowEnumerable implements IGenericEnumerable<TableRow> {
        private final RowIndex cache;
        private final int rowFormat;
        
        public RowEnumerable(RowIndex cache, int rowFormat) {
            this.cache = cache;
            this.rowFormat = rowFormat;
        }
        
        @Override
        public IGenericEnumerator<TableRow> iterator() {
            return new RowEnumerator(this);
        }
        
        /**
         * hasNext moves forward and builds the current row, while next only returns it, so hasNext
         * must be called before each next.
         */
        private static final class RowEnumerator implements IGenericEnumerator {
            private final RowEnumerable owner;
            private IGenericEnumerator<KeyedValue> entries;
            private TableRow current;

            /**
             * The index iterator is created only when the tree root is non-zero; an empty table
             * leaves entries null.
             */
            public RowEnumerator(RowEnumerable owner) {
                this.owner = owner;

                // The root's full value is tested here, while hasNext tests the root's index
                // field.
                if ((this.owner.cache.getTreeHeader().getRoot().getValue() & 0xFFFF_FFFFL) != 0) {
                    this.entries = this.owner.cache.enumerate(owner.cache.getTreeHeader().getRoot()).iterator();
                }
            }

            /**
             * Builds the current TableRow from the entry's key and its value read as a row
             * position, per rowFormat.
             */
            @Override
            public boolean hasNext() {
                if ((this.owner.cache.getTreeHeader().getRoot().getIndex() & 0xFFFF) != 0) {
                    if (entries.hasNext() && entries.next() != null) {
                        long value = owner.rowFormat == 0 ? BitConverter.toUInt32((byte[]) entries.next().getValue(), 0)
                                : BitConverter.toUInt16((byte[]) entries.next().getValue(), 0);
                        this.current = new TableRow(PropertyKey.unbox(entries.next().getKey()), value);
                        return true;
                    }
                }

                return false;
            }

            /**
             * Returns the row built by the last successful hasNext, or null before the first call.
             */
            public TableRow getCurrent() {
                return current;
            }

            /**
             * Enumeration cannot be restarted; a new enumerator must be obtained from
             * enumerateRows.
             */
            @Override
            public void reset() {
                throw new NotSupportedException();
            }
            
            @Override
            public void dispose() {}

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }

            /**
             * Returns the current row without advancing; calling it twice without hasNext returns
             * the same row.
             */
            @Override
            public Object next() {
                return getCurrent();
            }
        }
    }
    
    /**
     * Orders row offsets as unsigned 16-bit numbers so columns sort by their place in the row.
     */
    private static class UnsignedComparator implements Comparator {
        public static Comparator<Integer> create() {
            return new UnsignedComparator();
        }

        /**
         * Masking with 0xFFFF makes a sign-extended offset such as -32768 compare as 32768, so it
         * sorts after an offset of 16.
         */
        public int compareUnsigned(Integer a, Integer b) {
            return (a.intValue() & 0xFFFF) > (b.intValue() & 0xFFFF) ? 1 : (a.intValue() & 0xFFFF) < (b.intValue() & 0xFFFF) ? -1 : 0;
        }

        @Override
        public int compare(Object arg0, Object arg1) {
            return compareUnsigned((Integer) arg0, (Integer) arg1);
        }
    }
    
    /**
     * One property value being written into a row: either the raw value or, after setBlockId, the
     * 8-byte id of the block holding it.
     */
    static class PropertyEntry {
        private final long tag;
        private byte[] data;
        /**
         * Set only by setBlockId and reported by isAllocated.
         */
        private boolean modified = false;
        
        public PropertyEntry(long tag, byte[] data) {
            this.tag = tag;
            this.data = data;
            this.modified = false;
        }
        
        /**
         * Decides whether the value is kept outside the row. An entry already allocated reports
         * true; otherwise the low 16 bits of the tag pick the rule.
         */
        boolean needsAllocation() {
            int type = (int) (getTag() & 0xFFFF);
            // Once allocated the entry reports true, so callers also test isAllocated to avoid
            // storing it twice.
            if (isAllocated()) {
                return true;
            }
            if (type == 0x102 || type == 0x001F || type == 0x001E) {
                // Strings and binaries are allocated up to 3580 bytes
                if (Array.boxing(getData()).getLength() <= 3580) {
                    return true;
                }
            } else if (Array.boxing(getData()).getLength() > 8) {
                return true;
            }
            
            return false;
        }
        
        boolean isAllocated() {
            return modified;
        }
        
        byte[] getData() {
            return data;
        }
        
        long getTag() {
            return ((long) (tag));
        }
        
        /**
         * Replaces the value with the block id as 8 bytes and marks the entry allocated.
         */
        void setBlockId(BlockId id) {
            data = BitConverter.getInt64Bytes(id.getValue());
            modified = true;
        }
    }

    /**
     * Reads rows one after another into a reused buffer. For kind 0 it reads the single page
     * holding the row block, starting at that block's offset. Otherwise it gathers the chunk
     * references under the sub-node and loads them one at a time from offset 0.
     */
    static class RowCursor {
        private final IGenericList<BlockRef> pageRefs = new List<BlockRef>();
        private int blockIndex;
        private int rowIndex;
        private byte[] block;

        private byte[] rowBuffer;
        private int cursorRowSize;
        private int position;
        private long baseOffset;
        private int totalRows;

        private PstFile factory;

        /**
         * With zero rows nothing is loaded; readNextRow then returns false at once because
         * position equals totalRows.
         */
        public RowCursor(ContentTable owner) {
            totalRows = owner.rowCount;

            // Setup happens only when there are rows, so block and rowBuffer stay null for an
            // empty table.
            if (totalRows != 0) {
                factory = owner.valueFactory;
                cursorRowSize = owner.getHeader().getSizes()[3];
                blockIndex = 0;
                position = 0;
                rowIndex = 0;
                rowBuffer = new byte[cursorRowSize & 0xFFFF];

                // For kind 0 the whole page is used as the only block and rows start at the
                // located block's offset.
                if (owner.getHeader().getRowData().getKind() == 0) {
                    BlockId all = owner.getHeader().getRowData().getBlockId();
                    NodeStream.BlockLocator location = owner.store.locate(all);

                    block = location.getPage().getData();

                    // pageRefs stays empty here, so raising blockIndex makes any later
                    // loadNextBlock return false.
                    blockIndex++;
                    baseOffset = location.getOffset();
                } else {
                    // Collect pages
                    collectPages(owner.overrideValue == null ? owner.row.getSubnodeRef() : owner.overrideValue.getSubnodeRef(), pageRefs);

                    // Load first block
                    loadNextBlock();
                    // Record data starts at the beginning of each chunk.
                    baseOffset = 0;
                }
            }
        }

        public byte[] getRowBuffer() {
            return rowBuffer;
        }

        /**
         * Moves to an absolute row number by loading following blocks while the row lies past the
         * current one. The rows-per-block count is taken from the block current at call time and
         * reused for each skipped block; with 81 rows per block, index 100 loads one block and
         * leaves rowIndex at 19.
         */
        public void seekRow(int index) {
            int size = Array.boxing(block).getLength() / (cursorRowSize & 0xFFFF);
            rowIndex = index;

            // rowIndex + 1 > size means the row lies beyond the current block.
            while (rowIndex + 1 > size) {
                rowIndex -= size;

                loadNextBlock();
            }

            position = index;
        }

        /**
         * Copies the next row into rowBuffer and returns true, or returns false at the end of the
         * table or when no further block can be loaded.
         */
        public boolean readNextRow() {
            // End of table
            if (position == totalRows) {
                return false;
            }

            // Check block boundary
            int movement = (int) ((baseOffset & 0xFFFF_FFFFL) + (cursorRowSize & 0xFFFF) * rowIndex);

            // Fewer bytes left than one row (such as 76 padding bytes after 81 rows of 100) means
            // the next row starts in the next chunk.
            if (Array.boxing(block).getLength() - movement < (cursorRowSize & 0xFFFF)) {
                // Load next block
                if (!loadNextBlock()) {
                    // End of read or error
                    return false;
                }

                // Block was loaded, continue from there
                rowIndex = 0;
                movement = (int) ((baseOffset & 0xFFFF_FFFFL) + (cursorRowSize & 0xFFFF) * rowIndex);
            }

            // Copy bytes
            ArrayCopy.copy(Array.boxing(block), movement, Array.boxing(rowBuffer), 0, cursorRowSize & 0xFFFF);

            // rowIndex counts rows within the current block, while position counts rows across the
            // whole table.
            rowIndex++;
            position++;
            return true;
        }

        /**
         * Gathers data chunk references depth-first in stored order: chunks are added directly,
         * 0x02 nodes, record lists and indirect blocks are followed recursively, and the children
         * of a 0x01 node are added as given.
         */
        private void collectPages(BlockRef entry, IGenericList<BlockRef> refs) {
            BlockHeader header = factory.getBlockHeader(entry);
            BlockNode node = factory.readBlock(header);

            switch (node.getBlockType()) {
                case 0x00:
                    pageRefs.addItem(entry);
                    break;
                case 0x02:
                    for (BlockRef ref : ((BlockIndexRoot) node).getRefs()) {
                        collectPages(ref, pageRefs);
                    }
                    break;
                // Children of a first-level node are added without being read, since loadNextBlock
                // later reads each one as a DataChunk.
                case 0x01:
                    for (BlockRef ref : ((BlockIndexNode) node).getRefs()) {
                        refs.addItem(ref);
                    }
                    break;
                case 0x03:
                    for (AttachmentRef rec : ((RecordList) node).getRecords()) {
                        collectPages(rec.getDataRef(), pageRefs);
                    }
                    break;
                case 0x04:
                    Iterator iterator = ((IndirectBlock) node).getEntries().iterator();
                    while (iterator.hasNext()) {
                        collectPages(((IndirectEntry) iterator.next()).getRef(), pageRefs);
                    }
                    break;
            }
        }

        /**
         * Loads the next gathered chunk into block, or returns false when all have been used.
         */
        private boolean loadNextBlock() {
            if (blockIndex >= pageRefs.size()) {
                return false;
            }

            BlockHeader header = factory.getBlockHeader(pageRefs.get_Item(blockIndex));
            // Each gathered reference must resolve to a DataChunk.
            DataChunk chunk = (DataChunk) factory.readBlock(header);
            block = chunk.getData();
            blockIndex++;
            return true;
        }
    }
}
