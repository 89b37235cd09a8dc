/*
 * Reads and writes a table whose column layout sits in a header on a heap, and whose fixed-width
 * rows are indexed by a B-tree on that heap that maps each row key to the row's position. Rows
 * live either in one heap allocation or in a subnode built from data blocks, and every read and
 * edit path branches on which of the two the header's rows reference names. Each row record holds
 * the column cells at their offsets plus a bitmap of which cells are set; buildRowBytes builds the
 * bitmap and isColumnSet tests it. The static save methods rebuild the index and all rows from
 * collections, while writeProperties, updateRow and removeRow edit one row and keep rowCount in
 * step. ChunkedDataReader walks rows in storage order, and the find helpers locate one row by its
 * leading 4-byte key.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.email.internal.convert.ArrayUtils;
import com.aspose.email.internal.primitives.ByteConverter;
import com.aspose.email.internal.primitives.UnsignedInt;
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
 * Holds the decoded header, the B-tree over row keys, and the cached row width and count. rowCount
 * must follow every insert and delete, because new rows are keyed to the current count and row
 * removal sizes its buffers from it.
 */
class MapiPropertyTable {
    
    /**
     * Orders integer keys by their low 16 bits read as unsigned, so column offsets above 0x7FFF
     * still sort after smaller ones.
     */
    private static class UnsignedShortComparer implements Comparator {

        public static Comparator<Integer> create() {
            // Casts the raw comparator to the generic type the sorted list expects; compare casts
            // both arguments to Integer, so only Integer keys can be used.
            return (Comparator<Integer>) (Object) new UnsignedShortComparer();

        }

        public int compareUnsigned(Integer x, Integer y) {
            // Masking keeps the sign out: with x = 0xFFFF and y = 1 the result is 1, where a
            // signed 16-bit comparison would call x smaller. Bits above the low 16 are ignored, so
            // 0x10001 and 1 compare equal.
            return ((x & 0xffff) > (y & 0xffff)) ? 1 : ((x & 0xffff) < (y & 0xffff)) ? -1 : 0;
        }

        @Override
        public int compare(Object j, Object k) {
            return compareUnsigned((Integer) j, (Integer) k);
        }

    }
    
    /**
     * Heap holding the table header, the B-tree nodes, heap-resident rows and cell values moved
     * out of their rows.
     */
    private final HeapOnNode store;
    private final BTreeOnHeap table;
    private final TableHeader header;
    private final NodeEntry rootEntry;
    /**
     * Row record width in bytes, taken from the header's fourth offset; every row scan steps by
     * this amount.
     */
    private final int rowSize;
    /**
     * Set only by the three-argument constructor; when present, subnode-resident rows are searched
     * under its subnode reference instead of under the root node's data reference.
     */
    private SubnodeEntry parentRow;
    private final NodeDatabase bodyReader;
    /**
     * Counted once from the B-tree in the constructor, then raised by writeProperties and lowered
     * by removeRow.
     */
    private int rowCount;


    /**
     * The header must be read first, because the B-tree is rooted at the header's row index. The
     * row count comes from walking that tree, not from the row data. The root node entry is looked
     * up by the heap's node id so that later edits can rewrite its references.
     */
    public MapiPropertyTable(HeapOnNode store, MapiStoreWriter bodyReader) {
        this.store = store;
        this.bodyReader = bodyReader.getStore();
        this.header = this.readHeader(((HeapHeader) store.getFirstPage().getHeader()).getUserRoot());
        this.table = new BTreeOnHeap(store, this.header.getRowIndex());

        // Enumeration is the only count available here; each yielded entry adds one.
        for (RowIndexEntry ri : this.enumerateRows()) {
            this.rowCount++;
        }

        this.rootEntry = this.bodyReader.findNode(store.getNodeId());
        // The header's fourth offset is the full row width; the third marks where the cell bitmap
        // begins inside a row.
        this.rowSize = this.header.getOffsets()[3];
    }

    /**
     * Same as the two-argument constructor, except that parentRow then redirects subnode row
     * lookups in readRowData and ChunkedDataReader.
     */
    public MapiPropertyTable(HeapOnNode store, MapiStoreWriter bodyReader, SubnodeEntry parentRow) {
        this(store, bodyReader);
        this.parentRow = parentRow;
    }

    TableHeader getHeader() {
        return header;
    }

    /**
     * Returns a cell's bytes, or null when the row bitmap marks the column unset or its type is
     * not one of the handled codes. Codes 3 and 11 are read in place from the row and widened to 8
     * bytes. Codes 30, 31 and 258 hold a 4-byte reference that is resolved either on the heap or
     * in a subnode.
     */
    public byte[] readCell(ColumnDescriptor column, byte[] rowData) {
        if (column == null) {
            throw new ArgumentNullException("col");
        }

        if (rowData == null) {
            throw new ArgumentNullException("rowData");
        }

        if (this.isColumnSet(column, rowData)) {
            switch (column.getType()) {
                case 3:
                    // Reads 4 bytes at the column offset; the mask keeps the value unsigned, so
                    // bytes FF FF FF FF become 4294967295 rather than -1 before widening.
                    return ByteConverter.getInt64Bytes(ByteConverter.readUInt32(rowData, column.getOffset() & 0xFFFF) & 0xFFFFFFFFL);
                case 11:
                    // A single byte, masked to 0..255, is widened to 8 bytes.
                    return ByteConverter.getInt64Bytes((long) (rowData[column.getOffset() & 0xFFFF] & 0xFF));
                case 30:
                case 31:
                case 258:
                    HeapNodeReference nodeRef = new HeapNodeReference(ByteConverter.readUInt32(rowData, column.getOffset() & 0xFFFF));
                    // A node id type of 0 means the reference is a heap id; any other type names a
                    // subnode that holds the value.
                    if (nodeRef.getNodeId().getType() == 0) {
                        return this.table.getHeap().read(nodeRef.getHeapId());
                    } else {
                        NodeId nodeId = nodeRef.getNodeId();
                        NodeEntry tableEntry = this.table.getHeap().getMessage().getDatabase().findNode(this.table.getHeap().getNodeId());
                        // A block id of 0 means the table node has no data block to search, so the
                        // cell yields null.
                        if (tableEntry.getDataReference().getBlockId() != 0L) {
                            return this.findPropertyBytes(tableEntry.getDataReference(), nodeId);
                        }

                        return null;
                    }

                default:
                    return null;
            }
        } else {
            return null;
        }        
    }

    /**
     * Returns the raw row bytes for a row key, or null when no row's leading 4 bytes match it.
     * Heap-resident rows are scanned in place. Otherwise the subnode tree is searched, starting at
     * the parent row's subnode reference if one was given.
     */
    public byte[] readRowData(long rowId) {
        if (this.header.getRowsReference().getKind() == 0) {
            return this.findInRange(rowId, this.header.getRowsReference().getHeapId());
        } else {
            return this.findInEntry(rowId, this.parentRow == null ? this.rootEntry.getDataReference() : this.parentRow.getSubnodeReference());
        }        
    }

    /**
     * Matches the tag against the full unsigned 32-bit column tag and returns null when the table
     * has no such column. If rowId is absent, readRowData returns null and readCell throws
     * ArgumentNullException.
     */
    public MapiProperty findProperty(long tag, long rowId) {
        byte[] rowData = this.readRowData(rowId);
        ColumnDescriptor column = null;
        for (ColumnDescriptor col : this.header.getColumns()) {
            if ((col.getTag() & 0xFFFFFFFFL) == tag) {
                column = col;
                break;
            }
        }

        // A found column can still give a property with null data when its bitmap bit is clear.
        return (column != null) ? new MapiProperty(tag, this.readCell(column, rowData)) : null;
    }

    /**
     * The reader copies rowCount when it is built, so rows added afterwards are not seen by an
     * existing reader.
     */
    public ChunkedDataReader createReader() {
        return new ChunkedDataReader(this);
    }

    /**
     * Rewrites the whole table from the given collections and keeps the rows on the heap. One leaf
     * index node maps each collection's row key to its position, and all row records are joined
     * into one heap allocation. Every collection must contain tag 1743912963, whose value becomes
     * its key. The heap is flushed to a block at the end and that block is returned.
     */
    static BlockPointer saveProperties(MapiPropertyTable pt, IGenericList<MapiPropertyCollection> props) {
        HeapOnNode store = pt.store;
        long i = 0;
        Dictionary<Object, Object> indices = new Dictionary<Object, Object>();
        for (MapiPropertyCollection entry : props) {
            // Keys come from each collection's tag 1743912963 value, and values are the 0-based
            // position as 4 bytes, so the third collection maps its key to position 2.
            indices.addItem(UnsignedInt.fromInt(entry.get_Item(1743912963L).getInt32()).cloneValue().cloneValue(), ByteConverter.getUInt32Bytes(i));
            i++;
        }

        // All keys go into a single level-0 node whose entry width is key size plus value size;
        // unlike the subnode-backed save methods, this one never splits the index.
        byte[] tableRef = new BTreeOnHeap.IndexNode((pt.table.getHeader().getKeySize() & 0xFF) + (pt.table.getHeader().getValueSize() & 0xFF), indices).serialize(pt.table.getHeader().getKeySize(), (byte) 0);
        HeapId reference = store.allocate(tableRef);
        // The B-tree header stored at the table header's row index is rewritten so that it names
        // the new root.
        pt.table.getHeader().setRoot(reference);
        store.write(pt.getHeader().getRowIndex(), pt.table.getHeader().toBytes(), false);

        byte[] entries = null;
        for (MapiPropertyCollection entry : props) {
            // Values are gathered per column, so only properties with a matching column tag reach
            // the row; the first property matching each column wins.
            SortedList<Long, ColumnValue> rows = new SortedList<Long, ColumnValue>(HighWordComparator.create());
            for (ColumnDescriptor column : pt.getHeader().getColumns()) {
                for (MapiProperty p : (ICollection<MapiProperty>)(ICollection) entry.getValues()) {
                    if (p.getTag() == (column.getTag() & 0xFFFFFFFFL)) {
                        rows.addItem(p.getTag(), new ColumnValue(p.getTag(), p.getData()));
                        break;
                    }
                }
            }

            for (ColumnValue item : (IGenericList<ColumnValue>) rows.getValues()) {
                // Values judged large get their own heap allocation and are replaced by its 4-byte
                // heap id; setData marks them modified, so the check cannot allocate them twice.
                if (item.isLargeValue() && !item.isModified()) {
                    item.setData(store.allocate(item.getData()));
                }
            }

            byte[] rowBytes = pt.buildRowBytes(rows);
            // Rows are appended back to back in collection order, which matches the positions
            // stored in the index.
            entries = EntryIdCodec.concat(entries, rowBytes);
        }

        HeapId entriesRef = store.allocate(entries);
        HeapId headerRef = ((HeapHeader) store.getFirstPage().getHeader()).getUserRoot();
        TableHeader header = pt.header;
        // The header now points at the heap allocation holding all rows and is written back at the
        // heap's user root.
        header.setRowsId(entriesRef.getValue());
        store.write(headerRef, header.toBytes(), false);

        return store.flushToBlock(false);
    }

    /**
     * Rewrites a recipient table with its rows in a subnode. Keys are generated: they start at 45
     * and rise by 3, and each recipient receives its key as tag 1743912963 and the file header's
     * unique counter as tag 1743978499. The index is split across leaf nodes as it grows, and rows
     * are padded per block. The result is a subnode entry whose data is the flushed heap and whose
     * subnode reference is the leaf block holding the rows subnode.
     */
    static SubnodeEntry saveRecipients(MapiPropertyTable pt, MapiRecipientCollection props) {
        // Row records are packed into blocks of this many bytes; row data beyond this total needs
        // an extended block.
        int maxBlockSize = 8176;
        // Upper bound on the bytes of index entries kept in one leaf node before it is written out
        // and a new one is started.
        int maxFreeSpace = 3584;

        NodeDatabase bodyReader = pt.bodyReader;
        // The writer starts from the current heap data, so the header stays in place while the
        // index and rows are rewritten.
        HeapWriter writer = new HeapWriter(((DataBlock) pt.store.getDataStore()).getData(), bodyReader);

        // Special case: empty collection. Create table header only without any rows and leaving BlockPointer ref as null.
        BlockPointer ref = null;
        UnsignedInt propertyId = UnsignedInt.fromInt(45);
        propertyId = propertyId.cloneValue();
        if (props.size() != 0) {
            long i = 0;
            Dictionary<Object, Object> rows = new Dictionary<Object, Object>();            
            Dictionary<Object, Object> indices = new Dictionary<Object, Object>();
            int dataSize = 0;
            // Width of one leaf index entry (key plus value); this is not the row record width
            // held in pt.rowSize.
            int rowSize = (pt.table.getHeader().getKeySize() & 0xFF) + (pt.table.getHeader().getValueSize() & 0xFF);
            UnsignedInt indexPropertyId = propertyId.cloneValue();
            for (int j = 0; j < props.size(); j++) {
                dataSize = dataSize + rowSize;
                // Assuming a 4-byte key and a 4-byte value, rowSize is 8 and 448 entries fill
                // exactly 3584 bytes. The 449th pushes dataSize to 3592, so the first leaf is
                // written with 448 keys and recorded under its first key 45, and a new leaf starts
                // at key 45 + 448 * 3 = 1389. 1000 recipients give leaves of 448, 448 and 104
                // keys.
                if (dataSize > maxFreeSpace) {
                    byte[] tableRef = new BTreeOnHeap.IndexNode(rowSize, indices).serialize(pt.table.getHeader().getKeySize(), (byte) 0);
                    HeapId blockId = writer.allocate(tableRef);
                    rows.addItem(indexPropertyId.cloneValue(), blockId);
                    dataSize = rowSize;
                    indices.clear();
                    // indexPropertyId now holds the first key of the leaf being started; it
                    // becomes that leaf's key in the parent node.
                    propertyId.copyTo(indexPropertyId);
                }

                // The value is the recipient's 0-based position as 4 bytes.
                indices.addItem(propertyId.cloneValue(), ByteConverter.getUInt32Bytes(i));
                MapiProperty tmp = MapiProperty.fromUInt32(1743912963L, UnsignedInt.toLong(propertyId));
                props.get_Item(j).setProperty(tmp);
                tmp = MapiProperty.fromUInt32(1743978499L, pt.bodyReader.getFileHeader().getUniqueCounter());
                props.get_Item(j).setProperty(tmp);
                // Keys advance by 3, so recipients get 45, 48, 51 and so on.
                UnsignedInt next = UnsignedInt.add(propertyId, UnsignedInt.fromInt(3));                
                next.copyTo(propertyId);
                i++;
            }

            byte[] tableData;
            // Without a split the single leaf becomes the root. Otherwise the last partial leaf is
            // written too, and a level-1 node over all leaves becomes the root.
            if (rows.size() == 0) {
                tableData = new BTreeOnHeap.IndexNode(rowSize, indices).serialize(pt.table.getHeader().getKeySize(), (byte) 0);
            } else {
                if (indices.size() != 0) {
                    BTreeOnHeap.IndexNode t = new BTreeOnHeap.IndexNode(rowSize, indices);
                    HeapId blockId = writer.allocate(t.serialize(pt.table.getHeader().getKeySize(), (byte) 0));
                    rows.addItem(indexPropertyId.cloneValue(), blockId);
                }

                // Raising the level records that the root is now an intermediate node whose
                // entries are a key plus a 4-byte heap id.
                pt.table.getHeader().increaseLevel();
                BTreeOnHeap.IndexNode t = new BTreeOnHeap.IndexNode((pt.table.getHeader().getKeySize() & 0xff) + 4, rows);
                tableData = t.serialize(pt.table.getHeader().getKeySize(), (byte) 1);
            }

            HeapId tableDataId = writer.allocate(tableData);
            pt.table.getHeader().setRoot(tableDataId);
            writer.write(pt.getHeader().getRowIndex(), pt.table.getHeader().toBytes());

            byte[] entries = null;
            // recordCount is how many whole rows fit in one block and freeSpace the bytes left
            // over; with a 100-byte row, 81 rows use 8100 bytes and 76 bytes remain.
            int recordCount = maxBlockSize / (pt.rowSize & 0xFFFF);
            int freeSpace = maxBlockSize - recordCount * (pt.rowSize & 0xFFFF);
            int recordNr = 0;
            // Rows are built in collection order, so row i lines up with index value i.
            for (MapiRecipient entry : props) {
                SortedList<Long, ColumnValue> rows2 = new SortedList<Long, ColumnValue>(HighWordComparator.create());
                for (ColumnDescriptor column : pt.getHeader().getColumns()) {
                    for (MapiProperty p : (ICollection<MapiProperty>)(ICollection) entry.getProperties().getValues()) {
                        if (p.getTag() == (column.getTag() & 0xFFFFFFFFL)) {
                            rows2.addItem(p.getTag(), new ColumnValue(p.getTag(), p.getData()));
                            break;
                        }
                    }
                }

                for (ColumnValue item : (IGenericList<ColumnValue>) rows2.getValues()) {
                    if (item.isLargeValue() && !item.isModified()) {
                        item.setData(writer.allocate(item.getData()));
                    }
                }

                byte[] rowBytes = pt.buildRowBytes(rows2);
                entries = EntryIdCodec.concat(entries, rowBytes);
                recordNr++;
                // After each block's worth of rows, zero padding fills the block so that no row
                // straddles a block boundary. Readers divide block length by row width and skip
                // the padding.
                if (recordNr == recordCount) {
                    entries = EntryIdCodec.concat(entries, new byte[freeSpace]);
                    recordNr = 0;
                }
            }

            SubnodeEntry subnode;
            // Entries above 8176 bytes are built as an extended block, or as a double-extended one
            // above 8347696 bytes; smaller entries fit one data block.
            if (entries != null && entries.length > maxBlockSize) {
                BlockPointer dataRef;
                dataRef = entries.length > 8347696 ? DoubleExtendedBlock.build(entries, bodyReader) : ExtendedBlock.build(entries, bodyReader);

                subnode = bodyReader.createSubnodeFromBlock(dataRef, null, (short) 31);
            } else {
                subnode = bodyReader.createSubnode(entries, null, (short) 31);
            }

            List<SubnodeEntry> ne = new List<SubnodeEntry>();
            ne.addItem(subnode);
            SubnodeLeafBlock leafBlock = new SubnodeLeafBlock(ne);
            // The rows subnode is wrapped in a one-entry leaf block, and that block's id becomes
            // the subnode reference of the returned entry.
            ref = bodyReader.writeBlock(leafBlock);

            HeapNodeReference idRef = new HeapNodeReference(subnode.getNodeId().getValue());
            HeapId entryRef = writer.getRootId();
            TableHeader header = pt.header;
            // The header's rows reference now names the rows subnode by node id, so later reads
            // take the subnode path.
            header.setRowsId(idRef.getNodeId().getValue());
            writer.write(entryRef, header.toBytes());

        }

        // Flushing writes the rebuilt heap, and its block id becomes the data reference of the
        // returned entry with id 1682; with no recipients the subnode reference is 0.
        BlockPointer selfRef = writer.flush();
        return new SubnodeEntry(1682L, selfRef.getReference().getBlockId(), ref != null ? ref.getReference().getId() : 0L, 0);
    }


    /**
     * Same layout as saveRecipients, but for property bags whose keys are supplied in ids by
     * position: bag i gets key ids[i]. ids.get_Item(0) is read before the size check, so ids must
     * hold at least one element even when the bag list is empty. The returned entry has id 1649.
     */
    static SubnodeEntry saveEntries(MapiPropertyTable pt, IGenericList<PropertyBag> props, IGenericList<Long> ids) {
        int maxBlockSize = 8176;
        int maxFreeSpace = 3584;
        BlockPointer ref = null;
        // propertyId holds the first key of the leaf being filled, starting with ids[0].
        UnsignedInt propertyId = ObjectConverter.toUInt32Value(ids.get_Item(0), 10);
        propertyId = propertyId.cloneValue();
        NodeDatabase bodyReader = pt.bodyReader;
        HeapWriter writer = new HeapWriter(((DataBlock) pt.store.getDataStore()).getData(), bodyReader);
        if (props.size() != 0) {
            int dataSize = 0;
            int rowSize = ObjectConverter.toInt32(Byte.valueOf(pt.table.getHeader().getKeySize()), 6) + ObjectConverter.toInt32(Byte.valueOf(pt.table.getHeader().getValueSize()), 6);
            Dictionary<Object, Object> indices = new Dictionary<Object, Object>();
            Dictionary<Object, Object> rows = new Dictionary<Object, Object>();
            
            for (int j = 0; j < props.size(); j++) {
                dataSize = dataSize + rowSize;
                if (dataSize > maxFreeSpace) {
                    byte[] tableRef = new BTreeOnHeap.IndexNode(rowSize, indices).serialize(pt.table.getHeader().getKeySize(), (byte) 0);
                    HeapId blockId = writer.allocate(tableRef);
                    rows.addItem(propertyId.cloneValue(), blockId);
                    dataSize = rowSize;
                    indices.clear();
                    // The key of the entry that overflowed becomes the first key of the new leaf
                    // and its key in the parent.
                    ObjectConverter.toUInt32Value(ids.get_Item(j), 10).copyTo(propertyId);
                }

                // Index values are the position j as 4 bytes from getInt32Bytes.
                indices.addItem(ObjectConverter.toUInt32Value(ids.get_Item(j), 10).cloneValue(), ByteConverter.getInt32Bytes(j));
            }

            byte[] data;
            if (rows.size() == 0) {
                BTreeOnHeap.IndexNode tableRef = new BTreeOnHeap.IndexNode(rowSize, indices);
                data = tableRef.serialize(pt.table.getHeader().getKeySize(), (byte) 0);
            } else {
                if (indices.size() != 0) {
                    BTreeOnHeap.IndexNode t = new BTreeOnHeap.IndexNode(rowSize, indices);
                    HeapId blockId = writer.allocate(t.serialize(pt.table.getHeader().getKeySize(), (byte) 0));
                    rows.addItem(propertyId.cloneValue(), blockId);
                }

                pt.table.getHeader().increaseLevel();
                // Parent entries are the key width plus a 4-byte heap id of a leaf.
                BTreeOnHeap.IndexNode t = new BTreeOnHeap.IndexNode(ObjectConverter.toInt32(Byte.valueOf(pt.table.getHeader().getKeySize()), 6) + 4, rows);
                data = t.serialize(pt.table.getHeader().getKeySize(), (byte) 1);
            }

            HeapId ref1 = writer.allocate(data);
            pt.table.getHeader().setRoot(ref1);
            writer.write(pt.getHeader().getRowIndex(), pt.table.getHeader().toBytes());

            byte[] entries = null;
            // Same block packing as in saveRecipients: whole rows per 8176-byte block, with the
            // remainder padded.
            int recordCount = maxBlockSize / ObjectConverter.toInt32(Integer.valueOf(pt.rowSize), 8);
            int freeSpace = maxBlockSize - recordCount * ObjectConverter.toInt32(Integer.valueOf(pt.rowSize), 8);
            int recordNr = 0;
            for (int i = 0; i < props.size(); i++) {
                SortedList<Long, ColumnValue> rows2 = new SortedList<Long, ColumnValue>(HighWordComparator.create());
                for (ColumnDescriptor column : pt.getHeader().getColumns()) {
                    for (MapiProperty p : (ICollection<MapiProperty>)(ICollection) props.get_Item(i).getProperties().getValues()) {
                        if (p.getTag() == ObjectConverter.toInt64(Long.valueOf(column.getTag()), 10)) {
                            rows2.addItem(p.getTag(), new ColumnValue(p.getTag(), p.getData()));
                            break;
                        }
                    }
                }

                // The row key and the unique counter are added to every row besides the
                // column-matched properties; buildRowBytes writes them only if the header has
                // columns with those tags.
                MapiProperty p = MapiProperty.fromUInt32(1743912963L, ObjectConverter.toUInt32(ids.get_Item(i), 10));
                rows2.addItem(p.getTag(), new ColumnValue(p.getTag(), p.getData()));
                p = MapiProperty.fromUInt32(1743978499L, ObjectConverter.toUInt32(Long.valueOf(pt.bodyReader.getFileHeader().getUniqueCounter()), 10));
                rows2.addItem(p.getTag(), new ColumnValue(p.getTag(), p.getData()));

                for (ColumnValue item : (IGenericList<ColumnValue>)(IGenericList) rows2.getValues()) {
                    if (item.isLargeValue() && !item.isModified()) {
                        item.setData(writer.allocate(item.getData()));
                    }
                }

                byte[] rowBytes = pt.buildRowBytes(rows2);
                entries = EntryIdCodec.concat(entries, rowBytes);
                recordNr++;
                if (recordNr == recordCount) {
                    entries = EntryIdCodec.concat(entries, new byte[freeSpace]);
                    recordNr = 0;
                }
            }

            SubnodeEntry subnode;
            // Same size thresholds as saveRecipients for choosing between one data block, an
            // extended block and a double-extended block.
            if (entries != null && entries.length > maxBlockSize) {
                BlockPointer dataRef;
                dataRef = entries.length > 8347696 ? DoubleExtendedBlock.build(entries, bodyReader) : ExtendedBlock.build(entries, bodyReader);
                subnode = bodyReader.createSubnodeFromBlock(dataRef, null, (short) 31);
            } else {
                subnode = bodyReader.createSubnode(entries, null, (short) 31);
            }

            List<SubnodeEntry> ne = new List<SubnodeEntry>();
            ne.addItem(subnode);
            SubnodeLeafBlock leafBlock = new SubnodeLeafBlock(ne);
            ref = bodyReader.writeBlock(leafBlock);

            HeapNodeReference idRef = new HeapNodeReference(subnode.getNodeId().getValue());
            HeapId entryRef = writer.getRootId();
            TableHeader header = pt.header;
            header.setRowsId(idRef.getNodeId().getValue());
            writer.write(entryRef, header.toBytes());

        }

        BlockPointer selfRef = writer.flush();
        // With no bags, only the heap is flushed and the subnode reference is 0.
        return new SubnodeEntry(1649L, selfRef.getReference().getBlockId(), ref != null ? ref.getReference().getId() : 0L, 0);
    }

    /**
     * Same as saveEntries, for an attachment collection: keys come from ids by position, ids must
     * not be empty, and the returned entry has id 1649.
     */
    static SubnodeEntry saveAttachments(MapiPropertyTable pt, MapiAttachmentCollection props, IGenericList<Long> ids) {
        int maxBlockSize = 8176;
        int maxFreeSpace = 3584;
        BlockPointer ref = null;
        UnsignedInt propertyId = ObjectConverter.toUInt32Value(ids.get_Item(0), 10);
        propertyId = propertyId.cloneValue();
        NodeDatabase bodyReader = pt.bodyReader;
        HeapWriter writer = new HeapWriter(((DataBlock) pt.store.getDataStore()).getData(), bodyReader);

        if (props.size() != 0) {
            int dataSize = 0;
            int rowSize = (pt.table.getHeader().getKeySize() & 0xFF) + (pt.table.getHeader().getValueSize() & 0xFF);
            Dictionary<Object, Object> indices = new Dictionary<Object, Object>();
            Dictionary<Object, Object> rows = new Dictionary<Object, Object>();
            
            for (int j = 0; j < props.size(); j++) {
                dataSize = dataSize + rowSize;
                if (dataSize > maxFreeSpace) {
                    byte[] tableRef = new BTreeOnHeap.IndexNode(rowSize, indices).serialize(pt.table.getHeader().getKeySize(), (byte) 0);
                    HeapId blockId = writer.allocate(tableRef);
                    rows.addItem(propertyId.cloneValue(), blockId);
                    dataSize = rowSize;
                    indices.clear();
                    ObjectConverter.toUInt32Value(ids.get_Item(j), 10).copyTo(propertyId);
                }

                indices.addItem(ObjectConverter.toUInt32Value(ids.get_Item(j), 10).cloneValue(), ByteConverter.getInt32Bytes(j));
            }

            byte[] data;
            if (rows.size() == 0) {
                BTreeOnHeap.IndexNode tableRef = new BTreeOnHeap.IndexNode(rowSize, indices);
                data = tableRef.serialize(pt.table.getHeader().getKeySize(), (byte) 0);
            } else {
                if (indices.size() != 0) {
                    BTreeOnHeap.IndexNode t = new BTreeOnHeap.IndexNode(rowSize, indices);
                    HeapId blockId = writer.allocate(t.serialize(pt.table.getHeader().getKeySize(), (byte) 0));
                    rows.addItem(propertyId.cloneValue(), blockId);
                }

                pt.table.getHeader().increaseLevel();
                BTreeOnHeap.IndexNode t = new BTreeOnHeap.IndexNode((pt.table.getHeader().getKeySize() & 0xFF) + 4, rows);
                data = t.serialize(pt.table.getHeader().getKeySize(), (byte) 1);
            }

            HeapId ref1 = writer.allocate(data);
            pt.table.getHeader().setRoot(ref1);
            writer.write(pt.getHeader().getRowIndex(), pt.table.getHeader().toBytes());

            byte[] entries = null;
            int recordCount = maxBlockSize / (pt.rowSize & 0xFFFF);
            int freeSpace = maxBlockSize - recordCount * (pt.rowSize & 0xFFFF);
            int recordNr = 0;
            for (int i = 0; i < props.size(); i++) {
                SortedList<Long, ColumnValue> rows2 = new SortedList<Long, ColumnValue>(HighWordComparator.create());
                for (ColumnDescriptor column : pt.getHeader().getColumns()) {
                    for (MapiProperty p : (ICollection<MapiProperty>)(ICollection) props.get_Item(i).getProperties().getValues()) {
                        if (p.getTag() == (column.getTag() & 0xFFFFFFFFL)) {
                            rows2.addItem(p.getTag(), new ColumnValue(p.getTag(), p.getData()));
                            break;
                        }
                    }
                }

                // The key is masked to its low 32 bits before it becomes the tag 1743912963 value.
                MapiProperty rowIdProperty = MapiProperty.fromUInt32(1743912963L, ids.get_Item(i).longValue() & 0xFFFFFFFFL);
                rows2.addItem(rowIdProperty.getTag(), new ColumnValue(rowIdProperty.getTag(), rowIdProperty.getData()));
                rowIdProperty = MapiProperty.fromUInt32(1743978499L, pt.bodyReader.getFileHeader().getUniqueCounter() & 0xFFFFFFFFL);
                rows2.addItem(rowIdProperty.getTag(), new ColumnValue(rowIdProperty.getTag(), rowIdProperty.getData()));

                for (ColumnValue p : (IGenericList<ColumnValue>)(IGenericList) rows2.getValues()) {
                    if (p.isLargeValue() && !p.isModified()) {
                        p.setData(writer.allocate(p.getData()));
                    }
                }

                byte[] rowBytes = pt.buildRowBytes(rows2);
                entries = EntryIdCodec.concat(entries, rowBytes);
                recordNr++;
                if (recordNr == recordCount) {
                    entries = EntryIdCodec.concat(entries, new byte[freeSpace]);
                    recordNr = 0;
                }
            }

            SubnodeEntry subnode;
            if (entries != null && entries.length > maxBlockSize) {
                BlockPointer dataRef;
                dataRef = entries.length > 8347696 ? DoubleExtendedBlock.build(entries, bodyReader) : ExtendedBlock.build(entries, bodyReader);

                subnode = bodyReader.createSubnodeFromBlock(dataRef, null, (short) 31);
            } else {
                subnode = bodyReader.createSubnode(entries, null, (short) 31);
            }

            List<SubnodeEntry> ne = new List<SubnodeEntry>();
            ne.addItem(subnode);
            SubnodeLeafBlock leafBlock = new SubnodeLeafBlock(ne);
            ref = bodyReader.writeBlock(leafBlock);

            HeapNodeReference idRef = new HeapNodeReference(subnode.getNodeId().getValue());
            HeapId entryRef = writer.getRootId();
            TableHeader header = pt.header;
            header.setRowsId(idRef.getNodeId().getValue());
            writer.write(entryRef, header.toBytes());

        }

        BlockPointer selfRef = writer.flush();
        return new SubnodeEntry(1649L, selfRef.getReference().getBlockId(), ref != null ? ref.getReference().getId() : 0L, 0);
    }

    /**
     * Each call builds a fresh enumeration over the B-tree; the store format decides whether index
     * values are read as 4 or 2 bytes.
     */
    IGenericEnumerable<RowIndexEntry> enumerateRows() {
        return new RowEnumerable(this.table, this.bodyReader.getFormat());
    }

    /**
     * Deletes a row. Its position comes from enumeration, its bytes are removed from storage, its
     * key is deleted from the B-tree, and each index node the delete returns is reserialized and
     * written back with tryReplace. rowCount is lowered last, because removeRowAt sizes its
     * buffers from the count that still includes the row.
     */
    void removeRow(long rowId) {
        int index = 0;
        for (RowIndexEntry row : this.enumerateRows()) {
            if (row.getRowId() == rowId) {
                index = (int)(row.getRowIndex() & 0xFFFFFFFFL);
                break;
            }
        }

        this.removeRowAt(index);
        IGenericList<BTreeOnHeap.IndexNode> items = this.table.delete(UnsignedInt.fromLong(rowId));
        for (int j = 0; j < items.size(); j++) {
            HeapId ref = items.get_Item(j).getHeapId();
            // Nodes are serialized with a key size of 4 and level 0, whatever their place in the
            // tree.
            byte[] data = items.get_Item(j).serialize((byte) 4, (byte) 0);
            this.store.tryReplace(ref, data);
        }

        this.store.commit(false);
        this.rowCount--;
    }

    /**
     * Rewrites cells of an existing row and then writes the whole row back to wherever the rows
     * live. Small values are copied into the row bytes; large values are replaced on the heap. The
     * row position comes from the B-tree and the old bytes from readRowData.
     */
    void updateRow(long rowId, IGenericList<ColumnValue> props) {
        long rowIndex = 0;
        for (RowIndexEntry r : enumerateRows()) {
            if (r.getRowId() == rowId) {
                rowIndex = r.getRowIndex();
                break;
            }
        }

        byte[] tmp = this.readRowData(rowId);
        for (ColumnValue p : props) {
            for (ColumnDescriptor column : this.getHeader().getColumns()) {
                if ((column.getTag() & 0xFFFFFFFFL) == p.getTag()) {
                    if (!p.isLargeValue()) {
                        // Small values are copied over the column's bytes using the value's own
                        // length.
                        ArrayUtils.copy(Array.boxing(p.getData()), 0, Array.boxing(tmp), column.getOffset() & 0xFFFF, p.getData().length);
                        break;
                    }

                    HeapNodeReference nr = new HeapNodeReference(ByteConverter.readUInt32(tmp, column.getOffset() & 0xFFFF));
                    // Only heap-resident large values (kind 0) are replaced. When the new data
                    // does not fit the old slot, a fresh allocation is made and its id is patched
                    // into the row at the column offset.
                    if (nr.getKind() == 0) {
                        if (!this.store.tryReplace(nr.getHeapId(), p.getData())) {
                            byte[] dataId = ByteConverter.getUInt32Bytes(this.store.allocate(p.getData()).getValue());
                            ArrayUtils.copy(Array.boxing(dataId), 0, Array.boxing(tmp), column.getOffset() & 0xFFFF, dataId.length);
                        }

                        this.store.commit(false);
                    }

                    break;
                }
            }
        }

        // For heap-resident rows, the row is overwritten at position times row width inside the
        // rows allocation; with a 100-byte row at position 3 that is bytes 300 to 399.
        if (this.getHeader().getRowsReference().getKind() == 0) {
            byte[] rowsData = this.store.read(this.header.getRowsReference().getHeapId());
            ArrayUtils.copy(Array.boxing(tmp), 0, Array.boxing(rowsData), (int)(rowIndex & 0xFFFFFFFFL) * tmp.length, tmp.length);
            this.store.tryReplace(this.header.getRowsReference().getHeapId(), rowsData);
            this.store.commit(false);
        } else if (this.getHeader().getRowsReference().getKind() == 31) {
            NodeEntry rootNode = this.bodyReader.findNode(this.store.getNodeId());
            PageReference ref = rootNode.getDataReference();
            BlockEntry node = this.bodyReader.findBlock(ref);
            IPropertyStore store = this.bodyReader.readBlock(node);
            if (store.getFlags() == 3) {
                SubnodeLeafBlock entryStore = (SubnodeLeafBlock) store;
                SubnodeEntry entry = findEntry(entryStore, this.getHeader().getRowsReference().getNodeId());
                ref = entry.getDataReference();
                BlockEntry entryNode = this.bodyReader.findBlock(ref);
                IPropertyStore entryStore2 = this.bodyReader.readBlock(entryNode);
                if (entryStore2 instanceof DataBlock) {
                    byte[] data = ((DataBlock) entryStore2).getData();
                    ArrayUtils.copy(Array.boxing(tmp), 0, Array.boxing(data), (int)(rowIndex & 0xFFFFFFFFL) * tmp.length, tmp.length);
                    // The changed bytes are written as a new data block. The leaf entry is
                    // repointed to it, the leaf block is rewritten, and the old block entry is
                    // replaced.
                    BlockPointer db = this.bodyReader.writeData(data, true);
                    entryStore.updateEntry(new SubnodeEntry(entry.getNodeId().getValue(), db.getReference().getBlockId(), entry.getSubnodeReference().getBlockId(), this.bodyReader.getFormat()));
                    this.bodyReader.updateBlock(entryStore.serialize(this.bodyReader.getFormat()), node.getBlockReference(), false);
                    BlockEntry dataNode = new BlockEntry(db, data.length, 2);
                    this.bodyReader.replaceEntry(entryNode, dataNode, true);
                } else if (entryStore2 instanceof ExtendedBlock) {
                    ExtendedBlock blockStore = (ExtendedBlock) entryStore2;
                    // Walks the child blocks, subtracting each one's whole-row count until
                    // reaching the block that holds the row. With 81 rows per block, position 100
                    // skips the first block and lands on row 19 of the second. Integer division
                    // ignores the padding left by the save methods.
                    int nrRecs = (int)(rowIndex & 0xFFFFFFFFL);
                    for (int i = 0; i < blockStore.getBlocks().size(); i++) {
                        PageReference blockRef = (PageReference) blockStore.getBlocks().get_Item(i);
                        BlockEntry blockNode = this.bodyReader.findBlock(blockRef);
                        DataBlock dataBlock = (DataBlock) this.bodyReader.readBlock(blockNode);
                        int currentRecs = dataBlock.getData().length / tmp.length;
                        if (currentRecs <= nrRecs) {
                            nrRecs = nrRecs - currentRecs;
                        } else {
                            byte[] db = dataBlock.getData();
                            ArrayUtils.copy(Array.boxing(tmp), 0, Array.boxing(db), nrRecs * tmp.length, tmp.length);
                            // The pointer returned for the rewritten child becomes the rows
                            // entry's data block in the leaf.
                            BlockPointer db2 = blockStore.createEntry(null, blockRef, db, this.bodyReader);
                            entryStore.updateEntry(new SubnodeEntry(entry.getNodeId().getValue(), db2.getReference().getBlockId(), entry.getSubnodeReference().getBlockId(), this.bodyReader.getFormat()));
                            this.bodyReader.updateBlock(entryStore.serialize(this.bodyReader.getFormat()), node.getBlockReference(), false);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Delegates to the message that owns the heap; a null result means the property is absent.
     */
    MapiProperty readProperty(long tag, long rowId) {
        byte[] val = this.store.getMessage().readProperty(rowId, tag);
        return val != null ? new MapiProperty(tag, val) : null;
    }

    /**
     * Appends one row. The row key (tag 1743912963, which props must contain) goes into the B-tree
     * with the current rowCount as its position, and each index node the insert touched is written
     * back. Large values are then moved to the heap, and commitData appends the row record.
     * Property values that are null or empty are left out of the row.
     */
    void writeProperties(MapiPropertyCollection props) {
        SortedList<Long, ColumnValue> rows = new SortedList<Long, ColumnValue>(HighWordComparator.create());
        for (ColumnDescriptor column : this.getHeader().getColumns()) {
            for (MapiProperty p : (ICollection<MapiProperty>)(ICollection) props.getValues()) {
                if ((p.getTag() == ObjectConverter.toInt64(Long.valueOf(column.getTag()), 10)) && (p.getData() != null) && (p.getData().length != 0)) {
                    rows.addItem(p.getTag(), new ColumnValue(p.getTag(), p.getData()));
                    break;
                }
            }
        }

        UnsignedInt propertyId = UnsignedInt.fromInt(props.get_Item(1743912963L).getInt32()).cloneValue();
        // The new row goes at the end, so its position is the count before the insert; with 5 rows
        // it gets position 5.
        byte[] childNodeId = ByteConverter.getUInt32Bytes((long) this.rowCount);
        Dictionary<Object, Object> indices = this.table.insert(propertyId.cloneValue(), childNodeId);
        // insert returns the touched nodes keyed by level: one entry means only the leaf changed,
        // two mean a leaf and its parent.
        if (indices.size() == 1) {
            HeapId blockId = ((BTreeOnHeap.IndexNode) indices.get_Item((byte) 0)).getHeapId();
            byte[] b = ((BTreeOnHeap.IndexNode) indices.get_Item((byte) 0)).serialize((byte) 4, (byte) 0);
            // A heap id of 0 marks a node not yet on the heap, so it is allocated and becomes the
            // new root.
            if ((blockId.getValue() & 0xFFFFFFFFL) == 0) {
                HeapId ref = this.store.allocate(b);
                this.table.getHeader().setRoot(ref);
                this.store.write(this.getHeader().getRowIndex(), this.table.getHeader().toBytes(), true);
            } else if (!this.store.tryReplace(blockId, b)) {
                this.store.releaseItem(blockId, rows);
                HeapId ref = this.store.insert(b, true);
                this.table.getHeader().setRoot(ref);
                this.store.write(this.getHeader().getRowIndex(), this.table.getHeader().toBytes(), true);
            }
        } else {
            byte[] b = ((BTreeOnHeap.IndexNode) indices.get_Item((byte) 0)).serialize((byte) 4, (byte) 0);
            // A leaf with no heap id yet is allocated first so that the parent can store its heap
            // id; then the parent is allocated and made the root.
            if ((((BTreeOnHeap.IndexNode) indices.get_Item((byte) 0)).getHeapId().getValue() & 0xFFFFFFFFL) == 0) {
                HeapId ref = this.store.allocate(b);
                ((BTreeOnHeap.IndexNode) indices.get_Item((byte) 0)).setHeapId(ref);
                ((BTreeOnHeap.IndexNode) indices.get_Item((byte) 1)).getEntries().set_Item(propertyId.cloneValue(), ref);
                byte[] b2 = ((BTreeOnHeap.IndexNode) indices.get_Item((byte) 1)).serialize((byte) 4, (byte) 1);
                ref = this.store.allocate(b2);
                ((BTreeOnHeap.IndexNode) indices.get_Item((byte) 1)).setHeapId(ref);
                this.table.getHeader().setRoot(ref);
                this.store.write(this.getHeader().getRowIndex(), this.table.getHeader().toBytes(), true);
            } else if (!this.store.tryReplace(((BTreeOnHeap.IndexNode) indices.get_Item((byte) 0)).getHeapId(), b)) {
                this.store.releaseItem(((BTreeOnHeap.IndexNode) indices.get_Item((byte) 0)).getHeapId(), rows);
                HeapId ref = this.store.allocate(b);
                UnsignedInt id2 = UnsignedInt.fromInt(0).cloneValue();
                for (KeyValuePair kv : ((BTreeOnHeap.IndexNode) indices.get_Item((byte) 1)).getEntries()) {
                    if ((((HeapId) kv.getValue()).getValue() == ((BTreeOnHeap.IndexNode) indices.get_Item((byte) 0)).getHeapId().getValue())) {
                        ((UnsignedInt) kv.getKey()).copyTo(id2);
                    }
                }

                if ((UnsignedInt.notEquals(id2, UnsignedInt.fromInt(0)))) {
                    ((BTreeOnHeap.IndexNode) indices.get_Item((byte) 1)).getEntries().set_Item(id2.cloneValue(), ref);
                    ((BTreeOnHeap.IndexNode) indices.get_Item((byte) 0)).setHeapId(ref);
                    byte[] b2 = ((BTreeOnHeap.IndexNode) indices.get_Item((byte) 1)).serialize((byte) 4, (byte) 1);
                    this.store.tryReplace(((BTreeOnHeap.IndexNode) indices.get_Item((byte) 1)).getHeapId(), b2);
                }
            }
        }

        // Same large-value rule as the save methods; each moved value is replaced by its 4-byte
        // heap id before the row is built.
        for (ColumnValue t : (IGenericList<ColumnValue>)(IGenericList) rows.getValues()) {
            if (t.isLargeValue() && !t.isModified()) {
                t.setData(this.store.allocate(t.getData()));
            }
        }

        // Commits the index and value allocations before the row record is appended.
        this.store.commit(false);
        byte[] bytes = this.buildRowBytes(rows);
        this.commitData(bytes);
        // Raised after the append, so the next insert gets the following position.
        this.rowCount++;
    }

    /**
     * Reads rows one at a time, in storage order, into a shared buffer. The source is either the
     * heap page holding the rows allocation or the data blocks of the rows subnode, gathered up
     * front. rowSize holds the table's row count and blockSize the row width.
     */
    static class ChunkedDataReader {
        private NodeDatabase storage;
        private final IGenericList<PageReference> blockRefs = new List<PageReference>();
        
        private int blockSize;
        private long firstOffset;
        private int rowSize;
        private byte[] buffer;
        private byte[] block;
        private int blockIndex;
        private int indexInBlock;
        private int position;
        public ChunkedDataReader(MapiPropertyTable table) {
            // With zero rows nothing else is set up, and readNext returns false at once because
            // position already equals rowSize.
            this.rowSize = table.rowCount;
            if (this.rowSize != 0) {
                this.storage = table.bodyReader;
                blockSize = table.getHeader().getOffsets()[3];
                this.blockIndex = 0;
                this.position = 0;
                this.indexInBlock = 0;
                this.buffer = new byte[blockSize & 0xffff];
                // Heap-resident rows are read straight from the page bytes, starting at the
                // allocation's offset. blockIndex is advanced so that loadNextBlock, with no
                // collected blocks, reports no more data.
                if (table.getHeader().getRowsReference().getKind() == 0) {
                    HeapId dataRef = table.getHeader().getRowsReference().getHeapId();
                    HeapOnNode.Allocation buf = table.store.locate(dataRef);
                    this.block = buf.getPage().getBytes();
                    this.blockIndex++;
                    this.firstOffset = buf.getOffset();
                } else {
                    // Subnode rows are read from offset 0 of each collected data block in turn.
                    PageReference rootRef = table.parentRow == null ? table.rootEntry.getDataReference() : table.parentRow.getSubnodeReference();
                    this.collectBlocks(table.getHeader().getRowsReference().getNodeId().getValue(), rootRef, this.blockRefs);
                    this.loadNextBlock();
                    this.firstOffset = 0;
                }
            }
        }
        
        /**
         * The same buffer is refilled by each readNext, so callers must copy a row before reading
         * the next.
         */
        public byte[] getBuffer() {
            return this.buffer;
        }
        
        /**
         * Moves forward to a row number by loading following blocks, counting each as holding as
         * many rows as the block current when seek starts.
         */
        public void seek(int position) {
            int blockItems = this.block.length / ObjectConverter.toInt32(Integer.valueOf(blockSize), 8);
            this.indexInBlock = position;
            while ((this.indexInBlock + 1) > blockItems) {
                this.indexInBlock = this.indexInBlock - blockItems;
                this.loadNextBlock();
            }

            this.position = position;
        }
        
        /**
         * Copies the next row into the buffer and returns true. It returns false once rowSize rows
         * have been read or the blocks run out. When less than a full row remains in the current
         * block, the rest is padding and the next block is loaded.
         */
        public boolean readNext() {
            if (this.position == this.rowSize) {
               return false;
            }

            // Row offset = firstOffset + width * indexInBlock; with firstOffset 40, width 100 and
            // index 2 it is 240.
            int index = (int)((firstOffset & 0xFFFFFFFFL) + (blockSize & 0xffff) * this.indexInBlock);
            if ((this.block.length - index) < (blockSize & 0xffff)) {
               if (!this.loadNextBlock())
                  return false;
               this.indexInBlock = 0;
               index = (int)((firstOffset & 0xFFFFFFFFL) + (blockSize & 0xffff) * this.indexInBlock);
            }

            ArrayUtils.copy(Array.boxing(this.block), index, Array.boxing(this.buffer), 0, blockSize & 0xffff);
            this.indexInBlock++;
            this.position++;
            return true;
        }
        
        /**
         * Flattens the block tree into data block refs in read order. Flag 0 is a data block
         * itself, flag 1 has its children taken as data blocks, flag 2 recurses into its children,
         * flag 3 follows only leaf entries whose node id equals propertyId, and flag 4 recurses
         * into deeper subnode blocks.
         */
        private void collectBlocks(long propertyId, PageReference blockRef, IGenericList<PageReference> blockRefs) {
            BlockEntry node = this.storage.findBlock(blockRef);
            IPropertyStore store = this.storage.readBlock(node);
            switch (store.getFlags()) {
                case 0:
                    this.blockRefs.addItem(blockRef);
                    break;
                case 1: {
                    Iterator iterator = ((ExtendedBlock) store).getBlocks().iterator();
                    while (iterator.hasNext()) {
                        blockRefs.addItem((PageReference) iterator.next());
                    }
                        
                    break;
                }
                case 2: {
                    Iterator iterator = ((DoubleExtendedBlock) store).getBlocks().iterator();
                    while (iterator.hasNext()) {
                        this.collectBlocks(propertyId, (PageReference) iterator.next(), this.blockRefs);
                    }

                    break;
                }
                case 3:
                    SubnodeLeafBlock entryStore = (SubnodeLeafBlock) store;
                    for (SubnodeEntry entry : entryStore.getEntries()) {
                        if (entry.getNodeId().getValue() == propertyId) {
                            this.collectBlocks(propertyId, entry.getDataReference(), this.blockRefs);
                        }
                    }
                        
                    break;
                case 4: {
                    Iterator iterator = ((SubnodeIntermediateBlock) store).getEntries().iterator();
                    while (iterator.hasNext()) {
                        this.collectBlocks(propertyId, ((SubnodeIntermediateEntry) iterator.next()).getReference(), this.blockRefs);
                    }
                        
                    break;
                }
                default:
                    break;
            }
        }
        
        /**
         * Returns false and leaves block unchanged once every collected block has been read.
         */
        private boolean loadNextBlock() {
            if (this.blockIndex >= this.blockRefs.size())
               return false;
            BlockEntry node = this.storage.findBlock(this.blockRefs.get_Item(this.blockIndex));
            this.block = ((DataBlock) this.storage.readBlock(node)).getData();
            this.blockIndex++;
            return true;
        }
    }

    /**
     * One cell value bound for a row record; after the value is moved to the heap, its bytes are
     * the 4-byte heap id.
     */
    static class ColumnValue {
        private final long tag;
        private byte[] data;
        private boolean modified = false;
        public ColumnValue(long tag, byte[] data) {
            this.tag = tag;
            this.data = data;
            this.modified = false;
        }
        
        /**
         * Only the low 16 bits of the tag give the type. Modified values already hold a heap id
         * and always count as large. For codes 258, 31 and 30, a value of at most 3580 bytes
         * counts as large; for any other type, a value longer than 8 bytes does.
         */
        boolean isLargeValue() {
            int type = (int)(getTag() & 0xffffL);
            if (this.isModified()) {
               return true;
            }

            if (type != 258 && type != 31 && type != 30) {
               if (this.getData().length > 8) {
                  return true;
               }

            } else if (this.getData().length <= 3580) {
               return true;
            }

            return false;
        }
        
        boolean isModified() {
            return this.modified;
        }
        
        byte[] getData() {
            return this.data;
        }
        
        long getTag() {
            return this.tag;
        }
        
        /**
         * Stores the heap id as 4 bytes and marks the value modified, so the save loops skip it if
         * it is checked again.
         */
        void setData(HeapId data) {
            this.data = ByteConverter.getUInt32Bytes(data.getValue());
            this.modified = true;
        }
    }

    /**
     * Yields one RowIndexEntry per B-tree record, pairing the record key with its value read as a
     * 4-byte or 2-byte number.
     */
    private static final class RowEnumerable implements IGenericEnumerable<RowIndexEntry> {
        public RowEnumerable(BTreeOnHeap table, int idLength) {
            this.table = table;
            this.keyWidth = idLength;
        }

        private final BTreeOnHeap table;

        private final int keyWidth;

        @Override
        public IGenericEnumerator<RowIndexEntry> iterator() {
            return new RowEnumerator(this);
        }

        /**
         * hasNext advances and stores the entry, and next only returns the stored one, so each
         * next must follow a hasNext that returned true.
         */
        private static final class RowEnumerator implements IGenericEnumerator {
            public RowEnumerator(RowEnumerable paramThis) {
                this.owner = paramThis;
                // A root value of 0 leaves inner null.
                if ((owner.table.getHeader().getRoot().getValue() & 0xFFFFFFFFL) != 0) {
                    inner = owner.table.enumerate(owner.table.getHeader().getRoot()).iterator();
                }
            }

            private final RowEnumerable owner;

            private IGenericEnumerator<BTreeRecord> inner;

            private RowIndexEntry current;

            @Override
            public boolean hasNext() {
                // When the root's index is 0, false is returned before inner is used.
                if (((owner.table.getHeader().getRoot().getIndex() & 0xFFFF) != 0) && inner.hasNext() && (inner.next() != null)) {

                    long rowId = 0;
                    // A keyWidth of 0 reads the value as 4 bytes; any other width reads it as 2.
                    if (owner.keyWidth == 0) {
                        rowId = ByteConverter.readUInt32((byte[]) inner.next().getValue(), 0);
                    } else {
                        rowId = ByteConverter.readUInt16((byte[]) inner.next().getValue(), 0);
                    }

                    this.current = new RowIndexEntry(UnsignedInt.unbox(inner.next().getKey()), rowId);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }

            @Override
            public Object next() {
                return this.getCurrent();
            }
            
            public RowIndexEntry getCurrent() {
                return this.current;
            }

            @Override
            public void reset() {
                throw new NotSupportedException();
            }


            @Override
            public void dispose() {
            }
        }
    }

    /**
     * Unpacks each byte, most significant bit first, into 8 entries of 0 or 1; 0xA0 becomes
     * 1,0,1,0,0,0,0,0.
     */
    private static byte[] expandBits(byte[] bitData) {
        byte[] bits = new byte[bitData.length * 8];
        for (int i = 0; i < bitData.length; ++i) {
            byte cnt = 0;
            int v = 0x80;
            while (v > 0) {
                if ((bitData[i] & 0xFF & v) != 0) { // we have a bit
                    bits[i * 8 + (cnt & 0xFF)] = 1;
                } else {
                    bits[i * 8 + (cnt & 0xFF)] = 0;
                }

                v = v / 2;
                cnt++;
            }
        }

        return bits;
    }

    /**
     * Inverse of expandBits: entries equal to 1 set bits from the most significant end, so
     * [1,0,0,0,0,0,0,1,1] packs to 0x81, 0x80, and the partial last byte is padded with zero bits.
     */
    private static byte[] packBits(byte[] bits) {
        // Calculate bitmap size
        int size = bits.length / 8;
        if ((bits.length % 8) != 0) {
            size++;
        }

        byte[] bitData = new byte[size];
        int row = 0;
        int col = 0;
        for (int i = 0; i < bits.length; ++i) {
            if (bits[i] == 1) {
                // Each bit means that the corresponding column has data
                bitData[row] |= (byte) (1 << 7 - col); //7, 6, 5, 4, 3, 2, 1, 0...
            }

            // Switch to next byte in bitmap array
            col++;
            if (col == 8) {
                col = 0;
                row++;
            }
        }

        // Each bit of the returned map tells whether the corresponding column has data
        return bitData;
    }
    
    /**
     * Builds the fixed-size row record together with its cell existence bitmap.
     */
    private byte[] buildRowBytes(SortedList<Long, ColumnValue> values) {
        // The fourth offset is the full row width and the third is where the bitmap starts, so the
        // bitmap fills the last width - offset bytes; width 40 and offset 38 give a 2-byte bitmap
        // with 16 bit slots.
        int width = this.getHeader().getOffsets()[3] & 0xFFFF;
        int offset = this.getHeader().getOffsets()[2] & 0xFFFF;
        int length = width - offset;
        byte[] bits = new byte[new byte[length].length * 8];
        byte[] entryBytes = new byte[this.getHeader().getOffsets()[3] & 0xFFFF];
        // Columns are visited in ascending unsigned offset order.
        SortedList<Integer, ColumnDescriptor> ncolumns = new SortedList<Integer, ColumnDescriptor>(UnsignedShortComparer.create());
        for (ColumnDescriptor column : this.getHeader().getColumns()) {
            ncolumns.addItem(Integer.valueOf(column.getOffset()), column);
        }

        for (ColumnDescriptor column : (IGenericList<ColumnDescriptor>) ncolumns.getValues()) {
            byte[] tmp = null;
            for (ColumnValue v : values.getValues()) {
                if (v.getTag() == (column.getTag() & 0xFFFFFFFFL)) {
                    tmp = v.getData();
                    break;
                }
            }

            // Columns with no value keep zero bytes and a clear bit. A value is copied for exactly
            // the column's size, not the data's length.
            if (tmp != null) {
                bits[column.getBitIndex() & 0xFF] = 1;
                ArrayUtils.copy(Array.boxing(tmp), 0, Array.boxing(entryBytes), column.getOffset() & 0xFFFF, column.getSize() & 0xFF);
            } 
        }

        // Written last, the packed bitmap overwrites the bitmap region of the row.
        ArrayUtils.copy(Array.boxing(packBits(bits)), 0, Array.boxing(entryBytes), offset, length);
        return entryBytes;
    }
    
    /**
     * Removes the row at a position from the heap-resident rows allocation by rebuilding the
     * allocation without that row. When the only row is removed, the header's rows node id is
     * cleared instead and the header is rewritten. Example: 3 rows of 10 bytes at index 1 give a
     * 20-byte buffer holding old bytes 0-9, then old bytes 20-29.
     */
    private void shiftRows(int index) {
        byte[] dataRef = this.store.read(this.header.getRowsReference().getHeapId());
        if ((this.rowCount == 1) && (index == 0)) {
            this.getHeader().getRowsReference().setNodeId(new NodeId(0L));
            HeapId headerRef = ((HeapHeader) this.store.getFirstPage().getHeader()).getUserRoot();
            this.store.write(headerRef, this.getHeader().toBytes(), true);
        } else {
            byte[] b = new byte[(this.rowCount - 1) * (this.rowSize & 0xFFFF)];
            // When index is 0 this copies zero bytes, so the source offset has no effect.
            ArrayUtils.copy(Array.boxing(dataRef), (index == 0) ? this.rowSize & 0xFFFF : 0, Array.boxing(b), 0, index * (this.rowSize & 0xFFFF));
            ArrayUtils.copy(Array.boxing(dataRef), (index + 1) * (this.rowSize & 0xFFFF), Array.boxing(b), index * (this.rowSize & 0xFFFF), (this.rowCount - (index + 1)) * (this.rowSize & 0xFFFF));
            this.store.write(this.header.getRowsReference().getHeapId(), b, true);
        }
    }
    
    /**
     * Removes a row's bytes from whichever storage holds the rows. For subnode rows, createRange
     * on the rows block returns a pointer to the rebuilt block, which the leaf entry then names.
     * On null, the header's rows id is cleared and the root node is pointed back at the heap's own
     * block with an empty subnode reference.
     */
    private void removeRowAt(int index) {
        if (this.getHeader().getRowsReference().getKind() == 0) {
            this.shiftRows(index);
        } else if (this.getHeader().getRowsReference().getKind() == 31) {
            NodeEntry rootNode = this.bodyReader.findNode(this.store.getNodeId());
            PageReference ref = rootNode.getDataReference();
            BlockEntry node = this.bodyReader.findBlock(ref);
            IPropertyStore store = this.bodyReader.readBlock(node);
            if (store.getFlags() == 3) {
                SubnodeLeafBlock entryStore = (SubnodeLeafBlock) store;
                SubnodeEntry entry = findEntry(entryStore, this.getHeader().getRowsReference().getNodeId());
                ref = entry.getDataReference();
                BlockEntry entryNode = this.bodyReader.findBlock(ref);
                IPropertyStore entryStore2 = this.bodyReader.readBlock(entryNode);
                BlockPointer ref1 = entryStore2.createRange(index, this.rowSize, this.bodyReader);
                if (ref1 != null) {
                    entryStore.updateEntry(new SubnodeEntry(entry.getNodeId().getValue(), ref1.getReference().getBlockId(), entry.getSubnodeReference().getBlockId(), this.bodyReader.getFormat()));
                    this.bodyReader.updateBlock(entryStore.serialize(this.bodyReader.getFormat()), node.getBlockReference(), false);
                } else {
                    this.getHeader().getRowsReference().setNodeId(new NodeId(0L));
                    HeapId headerRef = ((HeapHeader) this.store.getFirstPage().getHeader()).getUserRoot();
                    this.store.write(headerRef, this.getHeader().toBytes(), true);
                    this.rootEntry.setDataReference(this.store.getDataStore().getBlockPointer().getReference());
                    this.rootEntry.setSubnodeReference(new PageReference());
                    this.bodyReader.updateNode(this.rootEntry);
                }
            }
        }
    }
    
    /**
     * Appends row bytes to storage. Heap-resident rows (none when the heap id is 0) are joined
     * with the new row into a fresh subnode. The header's rows reference and the root node's
     * subnode reference then name that subnode, and the header is rewritten and committed. For
     * subnode rows, the bytes are appended to the rows block and the leaf entry is repointed.
     */
    private void commitData(byte[] bytes) {
        if (this.getHeader().getRowsReference().getKind() == 0) {
            if ((this.header.getRowsReference().getHeapId().getValue() & 0xFFFFFFFFL) != 0) {
                byte[] previousData = this.store.read(this.header.getRowsReference().getHeapId());
                bytes = EntryIdCodec.concat(previousData, bytes);
            }

            SubnodeEntry subnode = this.bodyReader.createSubnode(bytes, null, (short) 31);
            this.getHeader().getRowsReference().setNodeId(subnode.getNodeId());
            List<SubnodeEntry> ne = new List<SubnodeEntry>();
            ne.addItem(subnode);
            SubnodeLeafBlock leafBlock = new SubnodeLeafBlock(ne);
            BlockPointer ref = this.bodyReader.writeBlock(leafBlock);
            NodeEntry entry = this.bodyReader.findNode(this.store.getNodeId());
            entry.setSubnodeReference(ref.getReference());
            this.bodyReader.updateNode(entry);
            HeapId headerRef = ((HeapHeader) this.store.getFirstPage().getHeader()).getUserRoot();
            this.store.write(headerRef, this.getHeader().toBytes(), true);
            this.store.commit(false);
        } else if (this.getHeader().getRowsReference().getKind() == 31) {
            NodeEntry rootNode = this.bodyReader.findNode(this.store.getNodeId());
            PageReference ref = rootNode.getDataReference();
            BlockEntry node = this.bodyReader.findBlock(ref);
            IPropertyStore store = this.bodyReader.readBlock(node);
            if (store.getFlags() == 3) {
                SubnodeLeafBlock entryStore = (SubnodeLeafBlock) store;
                SubnodeEntry entry = findEntry(entryStore, this.getHeader().getRowsReference().getNodeId());
                ref = entry.getDataReference();
                BlockEntry entryNode = this.bodyReader.findBlock(ref);
                IPropertyStore entryStore2 = this.bodyReader.readBlock(entryNode);
                // appendEntry returns the new block for the rows data, which the leaf entry for
                // the rows node id is updated to name.
                BlockPointer ref1 = entryStore2.appendEntry(null, bytes, this.bodyReader);
                entryStore.updateEntry(new SubnodeEntry(entry.getNodeId().getValue(), ref1.getReference().getBlockId(), entry.getSubnodeReference().getBlockId(), this.bodyReader.getFormat()));
                this.bodyReader.updateBlock(entryStore.serialize(this.bodyReader.getFormat()), node.getBlockReference(), false);
            }
        }
    }
    
    /**
     * Copies the bitmap region, from the third offset to the row width, and tests the column's bit
     * index; bit index 9 is the second most significant bit of the second bitmap byte.
     */
    private boolean isColumnSet(ColumnDescriptor column, byte[] rowData) {
        int offset = this.getHeader().getOffsets()[2] & 0xFFFF;
        int length = (this.rowSize & 0xFFFF) - offset;
        byte[] bits = new byte[length];
        ArrayUtils.copy(Array.boxing(rowData), offset, Array.boxing(bits), 0, length);
        return expandBits(bits)[column.getBitIndex() & 0xFF] == 1;
    }

    /**
     * Searches a subnode block tree for the entry with the given node id and returns its data,
     * joining extended blocks; returns null when nothing matches. Within a leaf, a matching entry
     * of any other block kind is skipped and the search goes on.
     */
    private byte[] findPropertyBytes(PageReference id, NodeId nodeId) {
        BlockEntry node = this.bodyReader.findBlock(id);
        IPropertyStore store = this.bodyReader.readBlock(node);
        if (store.getFlags() == 3) {
            SubnodeLeafBlock nodeStore = (SubnodeLeafBlock) store;
            for (SubnodeEntry entry : nodeStore.getEntries()) {
                if (entry.getNodeId().getValue() == nodeId.getValue()) {
                    BlockEntry entryNode = this.bodyReader.findBlock(entry.getDataReference());
                    IPropertyStore entryStore = this.bodyReader.readBlock(entryNode);
                    switch (entryStore.getFlags()) {
                        case 0:
                            DataBlock dataStore = (DataBlock) entryStore;
                            return dataStore.getData();
                        case 1:
                        case 2:
                            return this.concatBlocks(entryStore);
                        default:
                            continue;
                    }
                }
            }
        } else if (store.getFlags() == 4) {
            Iterator iterator = ((SubnodeIntermediateBlock) store).getEntries().iterator();
            while (iterator.hasNext()) {
                byte[] propertyBytes = this.findPropertyBytes(((SubnodeIntermediateEntry) iterator.next()).getReference(), nodeId);
                if (propertyBytes != null) {
                    return propertyBytes;
                }
            }
        }

        return null;
    }

    /**
     * Joins, in order, the data of an extended block's data blocks, or recursively of a
     * double-extended block's children; other flags give null.
     */
    private byte[] concatBlocks(IPropertyStore store) {
        byte[] currentBytes = null;
        byte[] result = null;
        switch (store.getFlags()) {
            case 1:
                ExtendedBlock listStore = (ExtendedBlock) store;
                for (PageReference ref : listStore.getBlocks()) {
                    BlockEntry node = this.bodyReader.findBlock(ref);
                    IPropertyStore dataStore = this.bodyReader.readBlock(node);
                    if (dataStore.getFlags() == 0) {
                        DataBlock store2 = (DataBlock) dataStore;
                        currentBytes = store2.getData();
                    }

                    if (result == null) {
                        result = currentBytes;
                    } else {
                        result = EntryIdCodec.concat(result, currentBytes);
                    }
                }

                return result;
            case 2:
                DoubleExtendedBlock treeStore = (DoubleExtendedBlock) store;
                for (PageReference ref : treeStore.getBlocks()) {
                    BlockEntry node = this.bodyReader.findBlock(ref);
                    byte[] blockBytes = concatBlocks(this.bodyReader.readBlock(node));
                    if (result == null) {
                        result = blockBytes;
                    } else {
                        result = EntryIdCodec.concat(result, blockBytes);
                    }
                }

                return result;
            default:
                return null;
        }
    }
    
    /**
     * Reads the header from its heap item. Byte 1 and the 4-byte values at 10 and 14 go to the
     * TableHeader constructor, and four 2-byte offsets sit at 2, 4, 6 and 8. Column i's 8-byte
     * descriptor starts at 22 + 8i, so with 3 columns they fill bytes 22 to 45.
     */
    private TableHeader readHeader(HeapId headerRef) {
        byte[] headerData = this.store.read(headerRef);
        TableHeader ht = new TableHeader(headerData[1], ByteConverter.readUInt32(headerData, 10), ByteConverter.readUInt32(headerData, 14));
        ht.getOffsets()[0] = ByteConverter.readUInt16(headerData, 2);
        ht.getOffsets()[1] = ByteConverter.readUInt16(headerData, 4);
        ht.getOffsets()[2] = ByteConverter.readUInt16(headerData, 6);
        ht.getOffsets()[3] = ByteConverter.readUInt16(headerData, 8);
        for (int i = 0; i < (ht.getColumnCount() & 0xFF); i++) {
            ht.getColumns()[i] = new ColumnDescriptor(ByteConverter.readUInt64(headerData, 22 + i * 8));
        }

        return ht;
    }
    
    /**
     * Scans a data block in row-width steps, comparing each row's leading 4-byte key. It stops
     * when less than a full row remains, which skips block padding: with 100-byte rows in an
     * 8176-byte block, the last row starts at 8000 and the 76 bytes from 8100 are ignored. Returns
     * a copy of the matching row, or null.
     */
    private byte[] findInRow(DataBlock nodeStore, long propertyId) {
        if (nodeStore != null) {
            byte[] b = new byte[rowSize & 0xFFFF];
            byte[] rows = nodeStore.getData();

            long i = 0;
            // A block shorter than one row cannot hold a match.
            if (ObjectConverter.toUInt16(Integer.valueOf(rowSize), 8) > rows.length) {
                return null;
            }

            while (ObjectConverter.toInt64(Long.valueOf(i), 10) < rows.length) {
                if ((rows.length - (i & 0xFFFFFFFFL)) < (rowSize & 0xFFFF)) {
                    break;
                }

                if (this.readKey(rows, (int)(i & 0xFFFFFFFFL)) == propertyId) {
                    ArrayUtils.copy(Array.boxing(rows), (int) (i & 0xFFFFFFFFL), Array.boxing(b), 0, rowSize & 0xFFFF);
                    return b;
                }

                i = (i & 0xFFFFFFFFL) + (rowSize & 0xFFFF);
           }
        }

        return null;
    }

    /**
     * Searches only the data blocks listed by the extended block, in order, and returns the first
     * match.
     */
    private byte[] findInBlocks(ExtendedBlock listStore, long propertyId) {
        if (listStore != null) {
            for (PageReference ref : listStore.getBlocks()) {
                IPropertyStore store = this.bodyReader.readBlock(this.bodyReader.findBlock(ref));
                if (store.getFlags() == 0) {
                    byte[] blockBytes = this.findInRow(ObjectConverter.tryCast(store, DataBlock.class), propertyId);
                    if (blockBytes != null) {
                        return blockBytes;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Searches only children that are extended blocks, in order, and returns the first match.
     */
    private byte[] findInTree(DoubleExtendedBlock treeNode, long propertyId) {
        if (treeNode != null) {
            for (PageReference ref : treeNode.getBlocks()) {
                IPropertyStore store = this.bodyReader.readBlock(this.bodyReader.findBlock(ref));
                if (store.getFlags() == 1) {
                    byte[] treeBytes = this.findInBlocks(ObjectConverter.tryCast(store, ExtendedBlock.class), propertyId);
                    if (treeBytes != null) {
                        return treeBytes;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Searches every entry of a subnode leaf, whatever its node id, by the kind of block it points
     * to, or recurses through an intermediate subnode block; the first match wins.
     */
    private byte[] findInEntry(long propertyId, PageReference ref) {
        IPropertyStore store = this.bodyReader.readBlock(this.bodyReader.findBlock(ref));
        switch (store.getFlags()) {
            case 3:
                SubnodeLeafBlock nodeStore = (SubnodeLeafBlock) store;
                for (SubnodeEntry entry : nodeStore.getEntries()) {
                    IPropertyStore entryStore = this.bodyReader.readBlock(this.bodyReader.findBlock(entry.getDataReference()));
                    switch (entryStore.getFlags()) {
                        case 0:
                            byte[] rowData = this.findInRow(ObjectConverter.tryCast(entryStore, DataBlock.class), propertyId);
                            if (rowData != null) {
                                return rowData;
                            }
                                
                            break;
                        case 1:
                            byte[] blockData = this.findInBlocks(ObjectConverter.tryCast(entryStore, ExtendedBlock.class), propertyId);
                            if (blockData != null) {
                                return blockData;
                            }
                                
                            break;
                        case 2:
                            byte[] treeData = this.findInTree(ObjectConverter.tryCast(entryStore, DoubleExtendedBlock.class), propertyId);
                            if (treeData != null) {
                                return treeData;
                            }
                                
                            break;
                        default:
                            break;
                    }
                }
                    
                break;
            case 4: {
                Iterator iterator = ((SubnodeIntermediateBlock) store).getEntries().iterator();
                while (iterator.hasNext()) {
                    byte[] indexData = this.findInEntry(propertyId, ((SubnodeIntermediateEntry) iterator.next()).getReference());
                    if (indexData != null) {
                        return indexData;
                    }
                }

                break;
            }
            default:
                break;
        }

        return null;
    }
    
    /**
     * Scans the rows allocation from its offset to offset plus size in row-width steps, comparing
     * each row's leading key.
     */
    private byte[] findInRange(long propertyId, HeapId dataRef) {
        HeapOnNode.Allocation buf = this.store.locate(dataRef);
        int rowSize1 = this.header.getOffsets()[3];
        long i = buf.getOffset();
        byte[] rowData = new byte[rowSize1 & 0xFFFF];
        while ((i & 0xFFFFFFFFL) < ((buf.getOffset() & 0xFFFFFFFFL) + (buf.getSize() & 0xFFFFFFFFL))) {
            if (this.readKey(buf.getPage().getBytes(), (int)(i & 0xFFFFFFFFL)) == propertyId) {
                ArrayUtils.copy(Array.boxing(buf.getPage().getBytes()), (int)(i & 0xFFFFFFFFL), Array.boxing(rowData), 0, rowSize1 & 0xFFFF);
                return rowData;
            }

            i = (i & 0xFFFFFFFFL) + (rowSize1 & 0xFFFF);
        }
        
        return null;
    }
    
    /**
     * Row keys are the first 4 bytes of a row, read as an unsigned value.
     */
    private long readKey(byte[] rows, int i) {
        return ByteConverter.readUInt32(rows, i);
    }
    
    /**
     * Linear search by node id; returns null when no entry matches.
     */
    private static SubnodeEntry findEntry(SubnodeLeafBlock store, NodeId id) {
        for (SubnodeEntry entry : store.getEntries()) {
            if (entry.getNodeId().getValue() == id.getValue()) {
                return entry;
            }
        }
            
        return null;
    }
}
