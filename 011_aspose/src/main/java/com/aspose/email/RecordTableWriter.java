/*
 * Reads and rewrites a row table kept in a node chain. A header item describes the columns and the
 * row length, a page tree maps each row id to the row's position, and the fixed-length rows sit
 * either in an item of the chain (when the header's name type is 0) or in data blocks reached
 * through the node's subnode tree. The constructor parses the header, builds the page tree and
 * counts the rows; readRow, extractColumnValue and RowBlockReader then find row bytes and decode
 * single cells, following block chains and child lists through the store. The static write methods
 * rebuild the index page and every row from recipient, attachment or property collections, storing
 * large values as separate items and putting their 4-byte keys into the row. writeRow appends one
 * row, while mapRowById and writeColumnValue return the chain's items, as split by splitRowData,
 * with one row replaced or one cell patched; several of these paths change the shared header and
 * page-tree owner in place.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Byte;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Long;
import com.aspose.email.net.sf.retrotranslator.runtime.java.math._BigDecimal;

import com.aspose.email.private_.collections.OrderedMap;
import com.aspose.email.private_.collections.RecordIndex;
import com.aspose.email.private_.lang.ObjectCaster;
import com.aspose.email.private_.regex.RegexMatch;
import com.aspose.ms.System.ArrayHelper;
import com.aspose.ms.java.BinaryConverter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

final class RecordTableWriter {
    /**
     * Node chain whose items hold the table header, the row index page and, for in-chain tables,
     * the row data.
     */
    private NodeChain stream;
    /**
     * Page tree over the row-id index, rooted at the table header's owner key; its own header
     * owner moves whenever a new index page is appended.
     */
    private PageTree rowIndex;
    /**
     * Parsed table header: ids[2] is where the presence bitmap starts inside a row, ids[3] is the
     * row length, the name value locates the row data and the entries are the column descriptors.
     */
    private RecordBuilder header;
    /**
     * Store entry for this node; its second reference is the default root for rows kept outside
     * the chain.
     */
    private PairRecord cursor;
    /**
     * Copy of ids[3] taken at construction, used by the block scanners and by bitmap extraction;
     * it is not refreshed when the header changes.
     */
    private int rowSize;
    /**
     * When set, its end time replaces the cursor's second reference as the root searched for
     * out-of-chain rows.
     */
    private SubnodeRecord overrideRecord;
    /**
     * Store used to resolve block references, read and write blocks, and update node entries.
     */
    private PstReader context;
    /**
     * Number of row index entries at construction; writeRow increments it, and splitRowData and
     * RowBlockReader use it to tell whether any rows exist.
     */
    private int rowCount;

    /**
     * The order of steps matters: the header must be parsed before the page tree is built from its
     * owner key, and the page tree must exist before readColumnEntries can count rows.
     */
    public RecordTableWriter(NodeChain nodeChain, MapiPropertyAccessor accessor) {
        this.stream = nodeChain;
        this.context = accessor.getStore();
        // The chain header's value is a TableEntry whose reference is the key of the table header
        // item.
        TagKey headerKey = ((TableEntry) this.stream.getHeader().getValue()).getRef();
        this.header = this.parseHeader(headerKey);
        this.rowIndex = new PageTree(this.stream, this.header.getOwner());

        // Only the count of index entries is kept. An owner key whose item index is 0 yields no
        // entries, so rowCount stays 0.
        Iterator entries = _Iterable.iterator(this.readColumnEntries());
        while (entries.hasNext()) {
            entries.next();
            ++this.rowCount;
        }

        // Looked up once; later node entry updates made through the store do not refresh this
        // field.
        this.cursor = this.context.findNodeEntry(this.stream.getNodeId());
        // ids[3] is the fixed row length in bytes used by every row scan.
        this.rowSize = this.header.getIds()[3];
    }

    /**
     * Lets rows be read from one given subnode record: readRow and RowBlockReader then start from
     * that record's end time.
     */
    public RecordTableWriter(NodeChain nodeChain, MapiPropertyAccessor accessor, SubnodeRecord overrideRecord) {
        this(nodeChain, accessor);
        this.overrideRecord = overrideRecord;
    }

    /**
     * Exposes the parsed header; RowBlockReader takes the row length and the name value from it.
     */
    final RecordBuilder getHeader() {
        return this.header;
    }

    /**
     * Raw bytes of the chain's current block; splitRowData slices items out of this array using
     * the chain header's offset table.
     */
    private byte[] getBodyBytes() {
        DataBlock block = (DataBlock) this.stream.getBlock();
        return block.getData();
    }

    /**
     * Returns a cell's raw value, or null when the column's presence bit is clear, its type is not
     * handled, or an indirect value cannot be found. Values of types 3 and 11 come back as 8 bytes
     * from longToBytes; for types 30, 31 and 258 the 4-byte cell holds a key that is resolved
     * either inside the chain or through the subnode tree.
     */
    public final byte[] extractColumnValue(CalendarMath col, byte[] rowData) {
        if (col == null) {
            throw new com.aspose.ms.System.IllegalArgumentException("col");
        } else if (rowData == null) {
            throw new com.aspose.ms.System.IllegalArgumentException("rowData");
        } else {
            CalendarMath column = col;
            // The bitmap bytes lie between ids[2] and rowSize, clipped to rowData's length.
            byte[] bytes = this.extractRowBitmap(rowData);
            byte[] columnBits = this.expandBitArray(bytes);
            // The low byte of getFlags is the column's bit number in the expanded bitmap; a bit
            // past the array's end counts as absent. For example, a bitmap byte 0x40 expands to
            // 0,1,0,0,0,0,0,0, so only column bit 1 is present.
            int bit = column.getFlags() & 255;
            if (bit < columnBits.length && (columnBits[bit] == 1)) {
                // Only type values 3, 11, 30, 31 and 258 are decoded; any other type returns null.
                switch(column.getType().getValue()) {
                    case 3:
                        // Reads four bytes at the column's offset (getExtra taken as unsigned 16
                        // bits); the mask keeps the value non-negative once widened to a long.
                        return BinaryConverter.longToBytes(RegexMatch.readUInt32(rowData, (column.getExtra() & '\uffff')) & 4294967295L, true);
                    case 11:
                        // One byte at the column's offset, widened without sign, so 0xFF becomes
                        // 255.
                        return BinaryConverter.longToBytes(rowData[(column.getExtra() & '\uffff')] & 255, true);
                    case 30:
                    case 31:
                    case 258:
                        PackedTypeValue value = new PackedTypeValue(RegexMatch.readUInt32(rowData, (column.getExtra() & '\uffff')));
                        // Key type 0 means the value is another item of this chain, found through
                        // the page tree's storage; any other key type is looked up among subnode
                        // records.
                        if (value.toKey().getType() == 0) {
                            return this.rowIndex.getStorage().find(value.toEntry());
                        }

                        PropertyKey key = value.toKey();
                        // Finds the node entry for the page tree's storage key; a zero second
                        // reference means there is no subnode tree to search, so null is returned.
                        PairRecord record = this.rowIndex.getStorage().getIndex().getTable().find(this.rowIndex.getStorage().getKey());
                        if (record.getSecondRef().getRawValue() != 0L) {
                            return this.readPropertyBytes(record.getSecondRef(), key);
                        }
                        return null;
                    default:
                        return null;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Type 0 rows are scanned inside the chain item named by the header; otherwise the subnode
     * tree is searched, starting from the override record when one was given. Returns a copy of
     * the row whose first four bytes equal rowId, or null.
     */
    public final byte[] readRow(long rowId) {
        return this.header.getName().getType() == 0 ? this.findRowInStream(rowId, this.header.getName().toEntry()) : this.findRowBytes(rowId, this.overrideRecord == null ? this.cursor.getSecondRef() : this.overrideRecord.getEndTime());
    }

    /**
     * The reader captures rowCount and the row location when it is created, so rows written later
     * are not seen by it.
     */
    public final RecordTableWriter.RowBlockReader createBlockReader() {
        return new RecordTableWriter.RowBlockReader(this);
    }

    /**
     * Returns the chain's items keyed by key bits, with the item named by the row's column of
     * index 12289 replaced by rowData. If no column has that index, the map is returned unchanged.
     * Only the first such column is used, and the row is read from the chain item named by the
     * header.
     */
    static OrderedMap mapRowById(long rowId, RecordTableWriter writer, byte[] rowData) {
        // Called first because, for a table with no rows, it also assigns the row index and row
        // data keys.
        OrderedMap map = splitRowData(writer);

        byte[] bytes = writer.findRowInStream(rowId, writer.header.getName().toEntry());

        Iterator columns = _Iterable.iterator(writer.header.getEntries());
        while (columns.hasNext()) {
            CalendarMath column = (CalendarMath) columns.next();
            if ((column.getIndex() & '\uffff') == 12289) {
                // The cell's four bytes are read as a packed value, and its entry key decides
                // which map slot receives rowData.
                PackedTypeValue test = new PackedTypeValue(RegexMatch.readUInt32(bytes, (column.getExtra() & '\uffff')));
                TagKey subnode = test.toEntry();
                map.put(_Long.valueOf(subnode.getBits()), rowData);
                return map;
            }
        }

        return map;
    }

    /**
     * Patches one cell of the row whose id is key.getPacked() and returns the chain's items. For
     * in-chain rows the change is made inside the map's row-data array; for subnode rows a new
     * data block is written and the subnode record and directory entry are replaced. If no column
     * matches, or the name type is neither 0 nor 31, the map comes back unchanged.
     */
    static OrderedMap writeColumnValue(PropertyKey key, RecordTableWriter writer, int column, byte[] columnValue) {
        OrderedMap map = splitRowData(writer);
        // readRow returns a copy, so the cell is written into this copy and the whole row is then
        // copied back to where it lives.
        byte[] rowBytes = writer.readRow(key.getPacked());
        if (writer.header.getName().getType() == 0) {
            Iterator columns = _Iterable.iterator(writer.header.getEntries());
            while (columns.hasNext()) {
                CalendarMath col = (CalendarMath) columns.next();
                if (col.getIndex() == column) {
                    // columnValue is copied whole at the column's offset, so it must fit between
                    // that offset and the end of the row.
                    ArrayHelper.copy(columnValue, 0, rowBytes, (col.getExtra() & '\uffff'), columnValue.length);
                    // The row's slot comes from the row index: the entry whose tag equals the row
                    // id gives the position, and 0 is kept when none matches.
                    int rowPosition = 0;
                    Iterator entries = _Iterable.iterator(writer.readColumnEntries());
                    while (entries.hasNext()) {
                        ColumnEntry columnEntry = (ColumnEntry) entries.next();
                        if (columnEntry.getTag() == key.getPacked()) {
                            rowPosition = (int) columnEntry.getOffset();
                            break;
                        }
                    }

                    // Position times row length gives the byte offset. For example, position 2
                    // with a 20-byte row writes at byte 40 of the row-data item stored in the map
                    // under the name entry's key bits.
                    ArrayHelper.copy(rowBytes, 0, map.get(_Long.valueOf(writer.header.getName().toEntry().getBits())), rowPosition * rowBytes.length, rowBytes.length);
                    return map;
                }
            }
        } else if (writer.header.getName().getType() == 31) {
            // Subnode rows: the node's second reference leads to a subnode block (kind 3), whose
            // record matched by the header name key points at the data block holding all rows.
            PairRecord pair = writer.context.findNodeEntry(writer.stream.getNodeId());
            LongFlagPair subnodeFlags = pair.getSecondRef();
            DirectoryEntry2 find = writer.context.findBlockEntry(subnodeFlags);
            ContentFactory fact = writer.context.readBlock(find);
            if (fact.getKind() == 3) {
                EntryCollection subnode = (EntryCollection) fact;
                SubnodeRecord subRow = findRecordByKey(subnode, writer.header.getName().toKey());
                DirectoryEntry2 find2 = writer.context.findBlockEntry(subRow.getStartTime());
                ContentFactory fact2 = writer.context.readBlock(find2);
                byte[] row = ((DataBlock) fact2).getData();
                Iterator columns = _Iterable.iterator(writer.header.getEntries());
                while (columns.hasNext()) {
                    CalendarMath col = (CalendarMath) columns.next();
                    if (col.getIndex() == column) {
                        ArrayHelper.copy(columnValue, 0, rowBytes, (col.getExtra() & '\uffff'), columnValue.length);
                        int rowPosition = 0;
                        Iterator entries = _Iterable.iterator(writer.readColumnEntries());
                        while (entries.hasNext()) {
                            ColumnEntry columnEntry = (ColumnEntry) entries.next();
                            if (columnEntry.getTag() == key.getPacked()) {
                                rowPosition = (int) columnEntry.getOffset();
                                break;
                            }
                        }

                        // The patched row goes into the data block's bytes, which are then stored
                        // as a new block instead of being changed in place.
                        ArrayHelper.copy(rowBytes, 0, row, rowPosition * rowBytes.length, rowBytes.length);
                        break;
                    }
                }

                // The new block is appended first so its address can go into the replacement
                // subnode record. The subnode block is then rewritten in its existing stream, and
                // last the old directory entry is swapped for one that describes the new block.
                BlockRef ref = writer.context.appendBlock(row, true);
                subnode.replace(new SubnodeRecord(subRow.getTime().getLowBits(), ref.getAddress().getRawValue(), subRow.getEndTime().getRawValue(), writer.context.getVersion()));
                writer.context.writeBlock(subnode.serialize(writer.context.getVersion()), find.getStream(), false);
                DirectoryEntry2 replacement = new DirectoryEntry2(ref, row.length, 2);
                writer.context.replaceBlock(find2, replacement);
                return map;
            }
        }

        return map;
    }

    /**
     * Rebuilds the whole table from a recipient collection: the chain is reset, each recipient
     * gets a row id, an index page is written, and all rows are built and stored as one item. With
     * an empty collection only the reset chain is written out.
     */
    static BlockRef writeRecipients(RecordTableWriter writer, MapiRecipientCollection collection) {
        writer.stream.resetNodeId((PropertyKey) null);
        writer.stream.setBlockCount(0);
        NodeChain nodeChain = writer.stream;
        // rowIndex is the 0-based position stored in the index page; rowId is the id stored both
        // in the recipient and in the page.
        long rowIndex = 0L;
        // Ids start at 45 and step by 3, so three recipients get 45, 48 and 51.
        long rowId = 45L;
        OrderedMap rows = new OrderedMap();
        if (collection.size() != 0) {
            Iterator recipients = _Iterable.iterator(collection);

            while (recipients.hasNext()) {
                MapiRecipient recipient = (MapiRecipient) recipients.next();
                // The row id is added to each recipient's properties, so a header column with that
                // tag is filled during the row-building pass below.
                MapiProperty rowIdEntry = MapiProperty.createInt32(MapiPropertyTag.PR_LTP_ROW_ID, rowId);
                recipient.getProperties().add(rowIdEntry.getTag(), rowIdEntry);
                // Page keys are BigDecimal row ids and the values are 4-byte positions; for the
                // second recipient this is 48 mapped to position 1.
                rows.put(new BigDecimal(_BigDecimal.convertConstructorArguments(rowId)), RegexMatch.toBytes32(rowIndex));
                rowId += 3L;
                ++rowIndex;
            }

            // Each page record is the page tree's key size plus its entry size in bytes.
            PageTree.Page page = new PageTree.Page((writer.rowIndex.getHeader().getKeySize() & 255) + (writer.rowIndex.getHeader().getEntrySize() & 255), rows);
            // The page is appended as a new item and becomes the page tree's owner; the item at
            // the table header's owner key is then overwritten with the page tree header's bytes,
            // which now name the new page.
            TagKey indexKey = nodeChain.appendData(page.serialize(writer.rowIndex.getHeader().getKeySize(), (byte) 0));
            writer.rowIndex.getHeader().setOwner(indexKey);
            nodeChain.updateData(writer.header.getOwner(), writer.rowIndex.getHeader().getFlags(), false);
            byte[] bytes = null;
            int written = 0;
            // Second pass over the same collection, now that every recipient carries its row id.
            recipients = _Iterable.iterator(collection);

            while (recipients.hasNext()) {
                MapiRecipient recipient = (MapiRecipient) recipients.next();
                // Values are collected per row and keyed by tag; a column that no property matches
                // stays absent and gets no presence bit.
                RecordIndex v = new RecordIndex(new KeyComparator());

                Iterator columns = _Iterable.iterator(writer.header.getEntries());
                while (columns.hasNext()) {
                    CalendarMath col = (CalendarMath) columns.next();

                    Iterator props = _Iterable.iterator(recipient.getProperties().getValues());
                    while (props.hasNext()) {
                        MapiProperty prop = (MapiProperty) props.next();
                        // A column's mask, read as unsigned 32 bits, is compared with the full
                        // property tag; the first property with that tag wins.
                        if (prop.getTag() == (col.getMask() & 4294967295L)) {
                            v.add(_Long.valueOf(prop.getTag()), new RecordTableWriter.PropertyValue(prop.getTag(), prop.getData()));
                            break;
                        }
                    }
                }

                Iterator values = _Iterable.iterator(v.values());
                while (values.hasNext()) {
                    RecordTableWriter.PropertyValue pv = (RecordTableWriter.PropertyValue) values.next();
                    // Values chosen by needsWrite are stored as their own chain items and replaced
                    // by the 4-byte key; the dirty check stops a value that was already replaced
                    // from being stored twice.
                    if (pv.needsWrite() && !pv.isDirty()) {
                        pv.setData(nodeChain.appendData(pv.getData()));
                    }
                }

                // Rows are joined in collection order, so row n starts at n times the row length,
                // which matches the positions put in the index page.
                bytes = ByteCipher.concat(bytes, writer.buildRowBytes(v));
                ++written;
            }

            // All rows become one item; the header's name is pointed at it and the header item is
            // rewritten, so readers then find the rows inside the chain.
            TagKey rowsKey = nodeChain.appendData(bytes);
            TagKey h = ((TableEntry) nodeChain.getHeader().getValue()).getRef();
            RecordBuilder record = writer.header;
            record.setName(new PackedTypeValue(rowsKey.getBits()));
            nodeChain.updateData(h, record.toBytes(), false);
        }

        // The chain is written out, and the block reference it returns identifies the rebuilt
        // table.
        return nodeChain.writeBuffer(false);
    }

    /**
     * Same rebuild as writeRecipients, but the chain is not reset and no ids are assigned: each
     * collection must already hold a PR_LTP_ROW_ID property, whose Int32 value becomes its index
     * key.
     */
    static BlockRef writePropertyCollections(RecordTableWriter writer, List collection) {
        NodeChain nodeChain = writer.stream;
        long rowIndex = 0L;
        OrderedMap rows = new OrderedMap();
        Iterator items = _Iterable.iterator(collection);

        while(items.hasNext()) {
            MapiPropertyCollection recipient = (MapiPropertyCollection)items.next();
            // Each item's existing row id maps to its 0-based collection position; for example,
            // ids 7 and 3 map to positions 0 and 1.
            rows.put(new BigDecimal(_BigDecimal.convertConstructorArguments(recipient.get_Item(MapiPropertyTag.PR_LTP_ROW_ID).getInt32())), RegexMatch.toBytes32(rowIndex));
            ++rowIndex;
        }

        PageTree.Page page = new PageTree.Page((writer.rowIndex.getHeader().getKeySize() & 255) + (writer.rowIndex.getHeader().getEntrySize() & 255), rows);
        TagKey indexKey = nodeChain.appendData(page.serialize(writer.rowIndex.getHeader().getKeySize(), (byte)0));
        writer.rowIndex.getHeader().setOwner(indexKey);
        nodeChain.updateData(writer.header.getOwner(), writer.rowIndex.getHeader().getFlags(), false);
        byte[] bytes = null;
        // The collection is walked again, so rows are built in the same order as the positions in
        // the index page.
        items = _Iterable.iterator(collection);

        while(items.hasNext()) {
            MapiPropertyCollection recipient = (MapiPropertyCollection)items.next();
            RecordIndex v = new RecordIndex(new KeyComparator());
            Iterator columns = _Iterable.iterator(writer.header.getEntries());

            while(columns.hasNext()) {
                CalendarMath col = (CalendarMath)columns.next();
                Iterator props = _Iterable.iterator(recipient.getValues());

                while(props.hasNext()) {
                    MapiProperty prop = (MapiProperty)props.next();
                    if (prop.getTag() == (col.getMask() & 4294967295L)) {
                        v.add(_Long.valueOf(prop.getTag()), new RecordTableWriter.PropertyValue(prop.getTag(), prop.getData()));
                        break;
                    }
                }
            }

            Iterator values = _Iterable.iterator(v.values());

            while(values.hasNext()) {
                RecordTableWriter.PropertyValue pv = (RecordTableWriter.PropertyValue)values.next();
                if (pv.needsWrite() && !pv.isDirty()) {
                    pv.setData(nodeChain.appendData(pv.getData()));
                }
            }

            bytes = ByteCipher.concat(bytes, writer.buildRowBytes(v));
        }

        TagKey rowsKey = nodeChain.appendData(bytes);
        TagKey h = ((TableEntry)nodeChain.getHeader().getValue()).getRef();
        RecordBuilder record = writer.header;
        record.setName(new PackedTypeValue(rowsKey.getBits()));
        nodeChain.updateData(h, record.toBytes(), false);
        return nodeChain.writeBuffer(false);
    }

    /**
     * Same rebuild as writePropertyCollections, taking row ids and column values from each
     * attachment's property collection; each attachment must already carry a PR_LTP_ROW_ID
     * property.
     */
    static BlockRef writeAttachments(RecordTableWriter writer, MapiAttachmentCollection collection) {
        NodeChain nodeChain = writer.stream;
        long rowIndex = 0L;
        OrderedMap rows = new OrderedMap();
        Iterator items = _Iterable.iterator(collection);

        while(items.hasNext()) {
            MapiAttachment attachment = (MapiAttachment)items.next();
            rows.put(new BigDecimal(_BigDecimal.convertConstructorArguments(attachment.getProperties().get_Item(MapiPropertyTag.PR_LTP_ROW_ID).getInt32())), RegexMatch.toBytes32(rowIndex));
            ++rowIndex;
        }

        PageTree.Page page = new PageTree.Page((writer.rowIndex.getHeader().getKeySize() & 255) + (writer.rowIndex.getHeader().getEntrySize() & 255), rows);
        TagKey indexKey = nodeChain.appendData(page.serialize(writer.rowIndex.getHeader().getKeySize(), (byte)0));
        writer.rowIndex.getHeader().setOwner(indexKey);
        nodeChain.updateData(writer.header.getOwner(), writer.rowIndex.getHeader().getFlags(), false);
        byte[] bytes = null;
        items = _Iterable.iterator(collection);

        while(items.hasNext()) {
            MapiAttachment attachment = (MapiAttachment)items.next();
            RecordIndex v = new RecordIndex(new KeyComparator());
            Iterator columns = _Iterable.iterator(writer.header.getEntries());

            while(columns.hasNext()) {
                CalendarMath col = (CalendarMath)columns.next();
                Iterator props = _Iterable.iterator(attachment.getProperties().getValues());

                while(props.hasNext()) {
                    MapiProperty prop = (MapiProperty)props.next();
                    if (prop.getTag() == (col.getMask() & 4294967295L)) {
                        v.add(_Long.valueOf(prop.getTag()), new RecordTableWriter.PropertyValue(prop.getTag(), prop.getData()));
                        break;
                    }
                }
            }

            Iterator values = _Iterable.iterator(v.values());

            while(values.hasNext()) {
                RecordTableWriter.PropertyValue pv = (RecordTableWriter.PropertyValue)values.next();
                if (pv.needsWrite() && !pv.isDirty()) {
                    pv.setData(nodeChain.appendData(pv.getData()));
                }
            }

            // Rows are joined in collection order to match the index positions written above.
            bytes = ByteCipher.concat(bytes, writer.buildRowBytes(v));
        }

        TagKey rowsKey = nodeChain.appendData(bytes);
        TagKey h = ((TableEntry)nodeChain.getHeader().getValue()).getRef();
        RecordBuilder record = writer.header;
        record.setName(new PackedTypeValue(rowsKey.getBits()));
        nodeChain.updateData(h, record.toBytes(), false);
        return nodeChain.writeBuffer(false);
    }

    /**
     * Lists the row index as ColumnEntry pairs: the number is the row id, and the second value is
     * the row's position. The list is empty when the owner key's item index is 0.
     */
    final Object readColumnEntries() {
        ArrayList records = new ArrayList();
        if ((this.rowIndex.getHeader().getOwner().getIndex() & '\uffff') != 0) {
            Iterator raw = _Iterable.iterator(this.rowIndex.find(this.rowIndex.getHeader().getOwner()));

            while(raw.hasNext()) {
                TypedValue value = (TypedValue)raw.next();
                // The position is read as 4 bytes when the store version is 0 and as 2 bytes
                // otherwise, always from the start of the value.
                long rank = this.context.getVersion() == 0 ? RegexMatch.readUInt32((byte[])value.getValue(), 0)
                        : RegexMatch.readUInt16((byte[])value.getValue(), 0);

                records.add(new ColumnEntry(value.getNumber().longValue(), rank));
            }
        }

        return records;
    }

    /**
     * Appends one row: the collection's row id is inserted into the row index at position
     * rowCount, large values are stored as items, and the row is added to the row data, which is
     * either moved into a new subnode block or rewritten in the existing one. The collection must
     * carry PR_LTP_ROW_ID.
     */
    final void writeRow(MapiPropertyCollection collection) {
        RecordIndex v = new RecordIndex(new KeyComparator());
        Iterator columns = _Iterable.iterator(this.header.getEntries());

        while(columns.hasNext()) {
            CalendarMath col = (CalendarMath)columns.next();
            Iterator props = _Iterable.iterator(collection.getValues());

            while(props.hasNext()) {
                MapiProperty prop = (MapiProperty)props.next();
                if (prop.getTag() == (col.getMask() & 4294967295L)) {
                    v.add(_Long.valueOf(prop.getTag()), new RecordTableWriter.PropertyValue(prop.getTag(), prop.getData()));
                    break;
                }
            }
        }

        int id = collection.get_Item(MapiPropertyTag.PR_LTP_ROW_ID).getInt32();
        // The new row's position is the current count, so with 4 existing rows it goes to position
        // 4.
        byte[] index = RegexMatch.toBytes32((long)this.rowCount);
        OrderedMap pages = this.rowIndex.insert(new BigDecimal(_BigDecimal.convertConstructorArguments(id)), index);
        // Only the level-0 page of the map returned by insert is used; its pointer tells whether
        // that page already has an item.
        TagKey key = ((PageTree.Page)pages.get(_Byte.valueOf((byte)0))).getPointer();
        // Serialized with a key size of 4, unlike the full rebuilds, which use the page tree
        // header's key size.
        byte[] pageBytes = ((PageTree.Page)pages.get(_Byte.valueOf((byte)0))).serialize((byte)4, (byte)0);
        // A pointer whose low 32 bits are zero has no item yet, so the page is appended, becomes
        // the owner, and the index header item is rewritten.
        if ((key.getBits() & 4294967295L) == 0L) {
            TagKey rowKey = this.stream.appendData(pageBytes);
            this.rowIndex.getHeader().setOwner(rowKey);
            this.stream.updateData(this.header.getOwner(), this.rowIndex.getHeader().getFlags(), true);
        } else if (!this.stream.writeData(key, pageBytes)) {
            this.stream.writeEntries(key, v);
            TagKey rowKey = this.stream.appendData(pageBytes);
            this.rowIndex.getHeader().setOwner(rowKey);
            this.stream.updateData(this.header.getOwner(), this.rowIndex.getHeader().getFlags(), true);
        }

        Iterator values = _Iterable.iterator(v.values());

        while(values.hasNext()) {
            RecordTableWriter.PropertyValue pv = (RecordTableWriter.PropertyValue)values.next();
            if (pv.needsWrite() && !pv.isDirty()) {
                pv.setData(this.stream.appendData(pv.getData()));
            }
        }

        // Items appended above are flushed before the row bytes are built and stored.
        this.stream.flushBuffer(false);
        byte[] bytes = this.buildRowBytes(v);
        if (this.header.getName().getType() == 0) {
            // With a nonzero row-data key the existing rows are read and the new row is placed
            // after them, because the whole set is written again.
            if ((this.header.getName().toEntry().getBits() & 4294967295L) != 0L) {
                byte[] existing = this.stream.readData(this.header.getName().toEntry());
                bytes = ByteCipher.concat(existing, bytes);
            }

            // The combined rows are written as a data block, and the header name takes the
            // returned record's key, so later reads follow the subnode path.
            SubnodeRecord subnode = this.context.writeDataBlock(bytes, null, (short)31);
            this.header.getName().setFromRef(subnode.getTime());
            ArrayList ranges = new ArrayList();
            ranges.add(subnode);
            EntryCollection entries = new EntryCollection(ranges);
            // A new subnode block holding only this record becomes the node entry's second
            // reference; the header item is rewritten so that its name reflects the move.
            BlockRef subBlock = this.context.writeSubnodeBlock(entries);
            PairRecord record = this.context.findNodeEntry(this.stream.getNodeId());
            record.setSecondRef(subBlock.getAddress());
            this.context.updateNodeEntry(record);
            TagKey h = ((TableEntry)this.stream.getHeader().getValue()).getRef();
            this.stream.updateData(h, this.header.toBytes(), true);
            this.stream.flushBuffer(false);
        } else if (this.header.getName().getType() == 31) {
            PairRecord record = this.context.findNodeEntry(this.stream.getNodeId());
            LongFlagPair subnodeFlags = record.getSecondRef();
            DirectoryEntry2 find = this.context.findBlockEntry(subnodeFlags);
            ContentFactory fact = this.context.readBlock(find);
            if (fact.getKind() == 3) {
                EntryCollection subnode = (EntryCollection)fact;
                SubnodeRecord subRow = findRecordByKey(subnode, this.header.getName().toKey());
                DirectoryEntry2 rowFind = this.context.findBlockEntry(subRow.getStartTime());
                ContentFactory rowFact = this.context.readBlock(rowFind);
                BlockRef ref = rowFact.createAlternate(null, bytes, this.context);
                subnode.replace(new SubnodeRecord(subRow.getTime().getLowBits(), ref.getAddress().getRawValue(), subRow.getEndTime().getRawValue(), this.context.getVersion()));
                byte[] collectionBytes = subnode.serialize(this.context.getVersion());
                this.context.writeBlock(collectionBytes, find.getStream(), false);
            }
        }

        // Counted last, so the index position used above is the count before this row.
        ++this.rowCount;
    }

    /**
     * Linear search for the first record whose getTime low bits equal the key's packed value;
     * returns null when none matches.
     */
    private static SubnodeRecord findRecordByKey(EntryCollection collection, PropertyKey k) {
        Iterator records = _Iterable.iterator(collection.getValues());

        while(records.hasNext()) {
            SubnodeRecord record = (SubnodeRecord)records.next();
            if (record.getTime().getLowBits() == k.getPacked()) {
                return record;
            }
        }

        return null;
    }

    /**
     * Resolves a value stored outside the chain. In a subnode block (kind 3) the record matching k
     * is followed to a data block, block chain or child list; in a kind-4 segment each item tag is
     * searched recursively and the first non-null result wins. Returns null when nothing matches.
     */
    private byte[] readPropertyBytes(LongFlagPair e, PropertyKey k) {
        DirectoryEntry2 find = this.context.findBlockEntry(e);
        ContentFactory fact = this.context.readBlock(find);
        if (fact.getKind() == 3) {
            EntryCollection collection = (EntryCollection)fact;
            Iterator records = _Iterable.iterator(collection.getValues());

            while(records.hasNext()) {
                SubnodeRecord record = (SubnodeRecord)records.next();
                if (record.getTime().getLowBits() == k.getPacked()) {
                    DirectoryEntry2 next = this.context.findBlockEntry(record.getStartTime());
                    ContentFactory nextFact = this.context.readBlock(next);
                    switch(nextFact.getKind()) {
                        case 0:
                            DataBlock dataBlock = (DataBlock)nextFact;
                            return dataBlock.getData();
                        case 1:
                        case 2:
                            return this.collectStreamBytes(nextFact);
                        default:
                            // A matching record whose block is of another kind is skipped, and the
                            // search goes on with the next record.
                            continue;
                    }
                }
            }
        } else if (fact.getKind() == 4) {
            ObjectSegment segment = (ObjectSegment)fact;
            Iterator items = _Iterable.iterator(segment.getItems());

            while(items.hasNext()) {
                byte[] bytes = this.readPropertyBytes(((MapiPropertyInfo)items.next()).getTag(), k);
                if (bytes != null) {
                    return bytes;
                }
            }
        }

        return null;
    }

    /**
     * Joins, in order, the data of a block chain (kind 1) or, recursively, of a child list (kind
     * 2); other kinds and empty lists give null. For example, a child list of two chains holding
     * 100 and 50 bytes yields 150 bytes.
     */
    private byte[] collectStreamBytes(ContentFactory fact) {
        byte[] bytes = null;
        byte[] aggregate = null;
        switch(fact.getKind()) {
            case 1: {
                BlockChain chain = (BlockChain)fact;
                Iterator ids = _Iterable.iterator(chain.getBlockIds());

                while(ids.hasNext()) {
                    LongFlagPair id = (LongFlagPair)ids.next();
                    DirectoryEntry2 find = this.context.findBlockEntry(id);
                    ContentFactory next = this.context.readBlock(find);
                    if (next.getKind() == 0) {
                        bytes = ((DataBlock)next).getData();
                    }

                    // The first piece is used as it is; later pieces are appended with
                    // ByteCipher.concat.
                    if (aggregate == null) {
                        aggregate = bytes;
                    } else {
                        aggregate = ByteCipher.concat(aggregate, bytes);
                    }
                }
                return aggregate;
            }
            case 2: {
                ChainDescriptor descriptor = (ChainDescriptor)fact;
                Iterator ids = _Iterable.iterator(descriptor.getChildIds());

                while(ids.hasNext()) {
                    LongFlagPair id = (LongFlagPair)ids.next();
                    DirectoryEntry2 find = this.context.findBlockEntry(id);
                    byte[] linkBytes = this.collectStreamBytes(this.context.readBlock(find));
                    if (aggregate == null) {
                        aggregate = linkBytes;
                    } else {
                        aggregate = ByteCipher.concat(aggregate, linkBytes);
                    }
                }
                return aggregate;
            }
            default:
                return null;
        }
    }

    /**
     * Searches the blocks reachable from ref for a row whose first four bytes equal rowId. Each
     * subnode record's block is scanned directly (kind 0), block by block (kind 1), or through
     * those children that are block chains (kind 2); kind-4 segments recurse into their item tags.
     * The first match is returned.
     */
    private byte[] findRowBytes(long rowId, LongFlagPair ref) {
        DirectoryEntry2 find = this.context.findBlockEntry(ref);
        ContentFactory fact = this.context.readBlock(find);
        switch(fact.getKind()) {
            case 3: {
                EntryCollection collection = (EntryCollection)fact;
                Iterator records = _Iterable.iterator(collection.getValues());

                while(records.hasNext()) {
                    SubnodeRecord record = (SubnodeRecord)records.next();
                    DirectoryEntry2 next = this.context.findBlockEntry(record.getStartTime());
                    ContentFactory nextFact = this.context.readBlock(next);
                    byte[] bytes;
                    switch(nextFact.getKind()) {
                        case 0:
                            bytes = this.findRecordInBlock((DataBlock)ObjectCaster.cast(nextFact, DataBlock.class), rowId);
                            if (bytes != null) {
                                return bytes;
                            }
                            break;
                        case 1:
                            bytes = this.findRecordInCollection((BlockChain)ObjectCaster.cast(nextFact, BlockChain.class), rowId);
                            if (bytes != null) {
                                return bytes;
                            }
                            break;
                        // Only children of kind 1 are scanned; a child that is a plain data block
                        // or another list is passed over.
                        case 2:
                            ChainDescriptor descriptor = (ChainDescriptor)ObjectCaster.cast(nextFact, ChainDescriptor.class);
                            byte[] columns = null;
                            if (descriptor != null) {
                                Iterator streams = _Iterable.iterator(descriptor.getChildIds());

                                while(streams.hasNext()) {
                                    LongFlagPair streamId = (LongFlagPair)streams.next();
                                    DirectoryEntry2 nextStream = this.context.findBlockEntry(streamId);
                                    ContentFactory aggregateFact = this.context.readBlock(nextStream);
                                    if (aggregateFact.getKind() == 1) {
                                        columns = this.findRecordInCollection((BlockChain)ObjectCaster.cast(aggregateFact, BlockChain.class), rowId);
                                        if (columns != null) {
                                            break;
                                        }
                                    }
                                }
                            }

                            if (columns != null) {
                                return columns;
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            case 4: {
                ObjectSegment segment = (ObjectSegment)fact;
                Iterator items = _Iterable.iterator(segment.getItems());

                while(items.hasNext()) {
                    byte[] bytes = this.findRowBytes(rowId, ((MapiPropertyInfo)items.next()).getTag());
                    if (bytes != null) {
                        return bytes;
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
     * Scans the chain item for key as rows of ids[3] bytes, comparing each row's first four bytes
     * with rowId. For example, a span starting at 100 with length 60 and 20-byte rows checks
     * offsets 100, 120 and 140.
     */
    private byte[] findRowInStream(long rowId, TagKey key) {
        NodeChain.NodeSpan span = this.stream.locateSpan(key);
        int length = this.header.getIds()[3];
        long offset = span.getStart();
        byte[] array = new byte[length];
        byte[] data = span.getBlock().getData();
        // A zero row length returns null before the loop, which could not advance otherwise.
        if ((length & '\uffff') == 0) {
            return null;
        }

        for(; (offset & 4294967295L) < (span.getStart() & 4294967295L) + (span.getLength() & 4294967295L); offset = (offset & 4294967295L) + (length & '\uffff')) {
            // Returns null once fewer bytes than one row remain in the block.
            if (data.length - (offset & 4294967295L) < (length & '\uffff')) {
                return null;
            }

            long id = RegexMatch.readUInt32(data, (int)offset);
            if (id == rowId) {
                // The row is copied, so changing the result does not touch the block's data.
                ArrayHelper.copy(data, (int)offset, array, 0, length & '\uffff');
                return array;
            }
        }

        return null;
    }

    /**
     * Scans each kind-0 block of the chain in order and skips blocks of other kinds; returns null
     * for a null chain or when no row matches.
     */
    private byte[] findRecordInCollection(BlockChain collection, long rowId) {
        if (collection != null) {
            Iterator ids = _Iterable.iterator(collection.getBlockIds());

            while(ids.hasNext()) {
                LongFlagPair blockRef = (LongFlagPair)ids.next();
                DirectoryEntry2 find = this.context.findBlockEntry(blockRef);
                ContentFactory fact = this.context.readBlock(find);
                if (fact.getKind() == 0) {
                    byte[] data = this.findRecordInBlock((DataBlock)ObjectCaster.cast(fact, DataBlock.class), rowId);
                    if (data != null) {
                        return data;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Same row scan as findRowInStream, but over a whole data block from offset 0 using rowSize. A
     * null block or a block shorter than one row gives null, and trailing bytes shorter than a row
     * end the scan.
     */
    private byte[] findRecordInBlock(DataBlock block, long rowId) {
        if (block != null) {
            byte[] bytes = new byte[this.rowSize];
            byte[] data = block.getData();
            long offset = 0L;
            if ((this.rowSize & '\uffff') > data.length) {
                return null;
            }

            for(; (offset & 4294967295L) < data.length; offset = (offset & 4294967295L) + (this.rowSize & '\uffff')) {
                if (data.length - (offset & 4294967295L) < (this.rowSize & '\uffff')) {
                    return null;
                }

                long id = RegexMatch.readUInt32(data, (int)offset);
                if (id == rowId) {
                    ArrayHelper.copy(data, (int)offset, bytes, 0, this.rowSize & '\uffff');
                    return bytes;
                }
            }
        }

        return null;
    }

    /**
     * Builds one fixed-length row: each column's value is put at its offset (getExtra) using
     * getCode bytes, its bit (getFlags) is set, and the bits are packed into the bitmap area
     * between ids[2] and ids[3].
     */
    private byte[] buildRowBytes(RecordIndex variableData) {
        long rowLength = (long)(this.header.getIds()[3] & '\uffff');
        long rowStart = (long)(this.header.getIds()[2] & '\uffff');
        // Size of the bitmap area; for example, ids[2] 16 and ids[3] 20 give 4 bytes and 32 flags.
        long size = rowLength - rowStart;
        // One presence flag per bit of the bitmap area.
        byte[] bitmap = new byte[(int)size << 3];
        byte[] rowData = new byte[this.header.getIds()[3]];
        // Columns are ordered by offset, compared as unsigned 16-bit values.
        RecordIndex columns = new RecordIndex(IntegerKeyComparator.create());
        Iterator entries = _Iterable.iterator(this.header.getEntries());

        while(entries.hasNext()) {
            CalendarMath column = (CalendarMath)entries.next();
            columns.add(_Integer.valueOf(column.getExtra()), column);
        }

        Iterator sorted = _Iterable.iterator(columns.values());

        while(sorted.hasNext()) {
            CalendarMath col = (CalendarMath)sorted.next();
            byte[] data = null;
            Iterator values = _Iterable.iterator(variableData.values());

            while(values.hasNext()) {
                RecordTableWriter.PropertyValue local = (RecordTableWriter.PropertyValue)values.next();
                // Matching uses the full tag: the column mask read as unsigned 32 bits.
                if (local.getTag() == (col.getMask() & 4294967295L)) {
                    data = local.getData();
                    break;
                }
            }

            if (data != null) {
                bitmap[col.getFlags() & 255] = 1;
                // Exactly getCode bytes are copied, so each value must be at least that long;
                // values replaced by chain keys are 4 bytes.
                ArrayHelper.copy(data, 0, rowData, (col.getExtra() & '\uffff'), col.getCode() & 255);
            }
        }

        // Rounds up to whole bytes; with 32 flags this gives 4.
        int byteCount = bitmap.length / 8;
        if (bitmap.length % 8 != 0) {
            ++byteCount;
        }

        // Pack the flags into bytes, most significant bit first.
        byte[] bytes = new byte[byteCount];
        int index = 0;
        int count = 0;

        for(int i = 0; i < bitmap.length; ++i) {
            if (bitmap[i] == 1) {
                // Flag i goes to bit 7 - i % 8 of byte i / 8; for example, flag 10 sets 0x20 in
                // byte 1.
                bytes[index] = (byte)(bytes[index] | 1 << 7 - count);
            }

            ++count;
            if (count == 8) {
                count = 0;
                ++index;
            }
        }

        ArrayHelper.copy(bytes, 0, rowData, (int)rowStart, (int)size);
        return rowData;
    }

    /**
     * Reads the header layout: byte 0 is the header value, byte 1 the column count, then four
     * unsigned 16-bit ids at 2, 4, 6 and 8, the owner key at 10, the name value at 14, and one
     * 8-byte column descriptor per column from offset 22. With 3 columns, the descriptors fill
     * bytes 22 to 45.
     */
    private RecordBuilder parseHeader(TagKey key) {
        byte[] headerBytes = this.stream.readData(key);
        RecordBuilder builder = new RecordBuilder();
        builder.setHeader((short)(headerBytes[0] & 255));
        builder.setFlags(headerBytes[1]);
        builder.getIds()[0] = RegexMatch.readUInt16(headerBytes, 2);
        builder.getIds()[1] = RegexMatch.readUInt16(headerBytes, 4);
        builder.getIds()[2] = RegexMatch.readUInt16(headerBytes, 6);
        builder.getIds()[3] = RegexMatch.readUInt16(headerBytes, 8);
        builder.setOwner(new TagKey(RegexMatch.readUInt32(headerBytes, 10)));
        builder.setName(new PackedTypeValue(RegexMatch.readUInt32(headerBytes, 14)));

        for(int x = 0; x < (builder.getFlags() & 255); ++x) {
            builder.getEntries().add(new CalendarMath(RegexMatch.readInt64(headerBytes, 22 + (x << 3))));
        }

        return builder;
    }

    /**
     * Expands each byte into eight 0/1 entries, most significant bit first, so entry x*8+p holds
     * bit p of byte x counted from the top; for example, 0xA0 gives 1,0,1,0,0,0,0,0.
     */
    private byte[] expandBitArray(byte[] array) {
        byte[] bitMapping = new byte[array.length << 3];

        for(int x = 0; x < array.length; ++x) {
            byte position = 0;

            // y walks 128, 64, ..., 1 while position counts 0 to 7; integer halving of 1 gives 0
            // and ends the loop.
            for(int y = 128; y > 0; ++position) {
                if ((array[x] & 255 & y) != 0) {
                    bitMapping[(x << 3) + (position & 255)] = 1;
                } else {
                    bitMapping[(x << 3) + (position & 255)] = 0;
                }

                y /= 2;
            }
        }

        return bitMapping;
    }

    /**
     * Copies the bitmap area [ids[2], rowSize) out of a row. A negative size, or a start beyond
     * the row, gives an empty array, and a short row is clipped: a 10-byte row with start 8 and
     * rowSize 12 yields 2 bytes.
     */
    private byte[] extractRowBitmap(byte[] rowData) {
        long rowLength = (long)(this.rowSize & '\uffff');
        long rowStart = (long)(this.header.getIds()[2] & '\uffff');
        long size = rowLength - rowStart;
        if (size < 0L || rowStart > rowData.length) {
            return new byte[0];
        }

        if (rowStart + size > rowData.length) {
            size = rowData.length - rowStart;
        }

        byte[] bytes = new byte[(int)size];
        ArrayHelper.copy(rowData, (int)rowStart, bytes, 0, (int)size);
        return bytes;
    }

    /**
     * Accessors used by RowBlockReader to reach the writer's private state.
     */
    static int getRowCount(RecordTableWriter writer) {
        return writer.rowCount;
    }

    static PstReader getContext(RecordTableWriter writer) {
        return writer.context;
    }

    static NodeChain getStream(RecordTableWriter writer) {
        return writer.stream;
    }

    static SubnodeRecord getOverrideRecord(RecordTableWriter writer) {
        return writer.overrideRecord;
    }

    static PairRecord getCursor(RecordTableWriter writer) {
        return writer.cursor;
    }

    /**
     * Copies the chain's items out of the current block into an ordered map keyed by key bits. It
     * takes the header item and, when rows exist, the row index page, the in-chain row data when
     * the name type is 0, and every item after the later of those two. Item n spans offsets[n-1]
     * to offsets[n] of the chain header's offset table; for example, offsets {12, 40, 88} make
     * item 2 the 48 bytes starting at 40.
     */
    private static OrderedMap splitRowData(RecordTableWriter writer) {
        OrderedMap rows = new OrderedMap();
        TagKey key = ((TableEntry) writer.stream.getHeader().getValue()).getRef();
        long start = writer.stream.getHeader().getOffsetTable().getOffsets()[(key.getIndex() & '\uffff') - 1];
        long size = (writer.stream.getHeader().getOffsetTable().getOffsets()[key.getIndex() & '\uffff'] & 4294967295L) - (start & 4294967295L);
        byte[] headerBytes = new byte[(int)size];
        ArrayHelper.copy(writer.getBodyBytes(), (int)start, headerBytes, 0, (int)size);
        rows.put(_Long.valueOf(key.getBits()), headerBytes);
        // The index page's item is read only when rows exist.
        if (writer.rowCount != 0) {
            TagKey rowIndexKey = writer.rowIndex.getHeader().getOwner();
            start = writer.stream.getHeader().getOffsetTable().getOffsets()[(rowIndexKey.getIndex() & '\uffff') - 1];
            size = (writer.stream.getHeader().getOffsetTable().getOffsets()[rowIndexKey.getIndex() & '\uffff'] & 4294967295L) - (start & 4294967295L);
            byte[] rowBytes = new byte[(int)size];
            ArrayHelper.copy(writer.getBodyBytes(), (int)start, rowBytes, 0, (int)size);
            rows.put(_Long.valueOf(rowIndexKey.getBits()), rowBytes);
            // c tracks the last item already copied by name, so the loop below carries on after
            // it.
            int c = rowIndexKey.getIndex();
            if (writer.header.getName().getType() == 0) {
                TagKey nameKey = writer.header.getName().toEntry();
                start = writer.stream.getHeader().getOffsetTable().getOffsets()[(nameKey.getIndex() & '\uffff') - 1];
                size = (writer.stream.getHeader().getOffsetTable().getOffsets()[nameKey.getIndex() & '\uffff'] & 4294967295L) - (start & 4294967295L);
                byte[] nameKeyBytes = new byte[(int)size];
                ArrayHelper.copy(writer.getBodyBytes(), (int)start, nameKeyBytes, 0, (int)size);
                rows.put(_Long.valueOf(nameKey.getBits()), nameKeyBytes);
                c = nameKey.getIndex();
            }

            for(int b = c; (b & '\uffff') < writer.stream.getHeader().getOffsetTable().getOffsets().length - 1; ++b) {
                start = writer.stream.getHeader().getOffsetTable().getOffsets()[b & '\uffff'];
                size = (writer.stream.getHeader().getOffsetTable().getOffsets()[(b & '\uffff') + 1] & 4294967295L) - (start & 4294967295L);
                byte[] otherBytes = new byte[(int)size];
                ArrayHelper.copy(writer.getBodyBytes(), (int)start, otherBytes, 0, (int)size);
                // Later items get keys built from index b+1 with the other fields zero.
                rows.put(_Long.valueOf(new TagKey((short)0, (b & '\uffff') + 1, 0).getBits()), otherBytes);
            }
        } else {
            // With no rows, the next two item indexes after the header are reserved for the index
            // page and the row data, and null placeholders are stored for both.
            int index = key.getIndex();
            ++index;
            TagKey rowIndexKey = new TagKey((short)0, index, 0);
            // This changes the writer's shared state, so later reads and writes use the reserved
            // keys.
            writer.rowIndex.getHeader().setOwner(rowIndexKey);
            rows.put(_Long.valueOf(rowIndexKey.getBits()), null);
            ++index;
            TagKey nameKey2 = new TagKey((short)0, index, 0);
            writer.header.getName().setFromEntry(nameKey2);
            rows.put(_Long.valueOf(nameKey2.getBits()), null);
        }

        return rows;
    }

    /**
     * Orders Integer keys by their low 16 bits taken as unsigned, so a stored -1 (0xFFFF) sorts
     * after 5.
     */
    private static final class IntegerKeyComparator implements Comparator {
        public static Comparator create() {
            return new RecordTableWriter.IntegerKeyComparator();
        }

        public final int compare(Object x, Object y) {
            Integer u = (Integer)x;
            Integer v = (Integer)y;
            if ((u.intValue() & '\uffff') > (v.intValue() & '\uffff')) {
                return 1;
            } else if ((u.intValue() & '\uffff') < (v.intValue() & '\uffff')) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * A column value for a row being built: the tag plus either the raw bytes or, once stored as a
     * chain item, the item key's 4 bytes, with dirty marking the second state.
     */
    static final class PropertyValue {
        private long tag;
        private byte[] data;
        private boolean dirty = false;

        public PropertyValue(long tag, byte[] data) {
            this.tag = tag;
            this.data = data;
            this.dirty = false;
        }

        /**
         * A value already replaced always needs writing. For other values, whose type is the tag's
         * low 16 bits, types other than PRIMARY, SECONDARY and TERTIARY qualify when longer than 8
         * bytes, and those three types qualify when 3580 bytes or shorter.
         */
        final boolean needsWrite() {
            int x = (int)(this.tag & 65535L);
            PropertyValueType column = (PropertyValueType)PropertyValueType.toEnum(x, PropertyValueType.class);
            if (this.dirty) {
                return true;
            } else {
                if (!column.equals(PropertyValueType.TERTIARY) && !column.equals(PropertyValueType.PRIMARY) && !column.equals(PropertyValueType.SECONDARY)) {
                    if (this.data.length > 8) {
                        return true;
                    }
                } else {
                    if (this.data.length <= 3580) {
                        return true;
                    }
                }

                return false;
            }
        }

        final boolean isDirty() {
            return this.dirty;
        }

        final byte[] getData() {
            return this.data;
        }

        final long getTag() {
            return this.tag;
        }

        /**
         * Replaces the data with the key's bits as 4 bytes and marks the value dirty, which stops
         * callers from storing it again.
         */
        final void setData(TagKey key) {
            this.data = RegexMatch.toBytes32(key.getBits());
            this.dirty = true;
        }
    }

    /**
     * Reads rows one at a time in storage order. For in-chain rows it walks the chain item from
     * its start; otherwise it first flattens the subnode tree into a list of data block references
     * and walks the blocks in turn.
     */
    static final class RowBlockReader {
        private PstReader context;
        /**
         * Data block references gathered by collectRecords, read in order by loadNextBlock.
         */
        private List list = new ArrayList();
        /**
         * Row length in bytes, taken from ids[3].
         */
        private int columnCount;
        /**
         * Where the first row starts inside a block: the span start for in-chain rows, otherwise
         * 0.
         */
        private long offset;
        /**
         * Number of rows to read, fixed when the reader is created.
         */
        private int total;
        /**
         * Reused for every row; each readNextRow overwrites it.
         */
        private byte[] rowBuffer;
        private byte[] block;
        /**
         * Index in list of the next block to load.
         */
        private int blockIndex;
        /**
         * Rows already read from the current block.
         */
        private int blockPos;
        /**
         * Rows read so far across all blocks.
         */
        private int count;

        public RowBlockReader(RecordTableWriter writer) {
            this.total = RecordTableWriter.getRowCount(writer);
            // With zero rows nothing is loaded, and readNextRow returns false at once because
            // count already equals total.
            if (this.total != 0) {
                this.context = RecordTableWriter.getContext(writer);
                this.columnCount = writer.getHeader().getIds()[3];
                this.blockIndex = 0;
                this.count = 0;
                this.blockPos = 0;
                this.rowBuffer = new byte[this.columnCount];
                if (writer.getHeader().getName().getType() == 0) {
                    TagKey key = writer.getHeader().getName().toEntry();
                    NodeChain.NodeSpan span = RecordTableWriter.getStream(writer).locateSpan(key);
                    this.block = span.getBlock().getData();
                    ++this.blockIndex;
                    this.offset = span.getStart();
                    return;
                }

                LongFlagPair root = RecordTableWriter.getOverrideRecord(writer) == null ? RecordTableWriter.getCursor(writer).getSecondRef() : RecordTableWriter.getOverrideRecord(writer).getEndTime();
                // The root is the override record's end time when one is present, otherwise the
                // node entry's second reference.
                this.collectRecords(root, this.list);
                this.loadNextBlock();
                this.offset = 0L;
            }

        }

        /**
         * The same array is returned for every row, so a caller that keeps a row must copy it
         * before the next readNextRow.
         */
        public final byte[] getRowBuffer() {
            return this.rowBuffer;
        }

        /**
         * Copies the next row into rowBuffer and returns true, or returns false once total rows
         * have been read. When the current block has less than one row left, the next listed block
         * is loaded and reading restarts at offset. For example, with 20-byte rows in an 8176-byte
         * block, rows 0 to 407 fit; row 408 would start at 8160 with only 16 bytes left, so the
         * next block is used.
         */
        public final boolean readNextRow() {
            if (this.count == this.total) {
                return false;
            }

            int position = (int)((this.offset & 4294967295L) + (this.columnCount & '\uffff') * this.blockPos);
            if (this.block.length - position < (this.columnCount & '\uffff')) {
                this.loadNextBlock();
                this.blockPos = 0;
                position = (int)((this.offset & 4294967295L) + (this.columnCount & '\uffff') * this.blockPos);
            }

            ArrayHelper.copy(this.block, position, this.rowBuffer, 0, this.columnCount & '\uffff');
            ++this.blockPos;
            ++this.count;
            return true;
        }

        /**
         * Collects data block references depth-first and in order. A data block adds itself, a
         * block chain adds its block ids without reading them, and child lists, subnode blocks and
         * segments recurse into their children; other kinds add nothing.
         */
        private void collectRecords(LongFlagPair root, List p) {
            DirectoryEntry2 next = this.context.findBlockEntry(root);
            ContentFactory content = this.context.readBlock(next);
            switch(content.getKind()) {
                case 0:
                    this.list.add(root);
                    return;
                // loadNextBlock later reads each of these ids as a DataBlock.
                case 1: {
                    BlockChain collection = (BlockChain)content;
                    Iterator ids = _Iterable.iterator(collection.getBlockIds());

                    while(ids.hasNext()) {
                        p.add((LongFlagPair)ids.next());
                    }
                    return;
                }
                case 2: {
                    ChainDescriptor descriptor = (ChainDescriptor)content;
                    Iterator ids = _Iterable.iterator(descriptor.getChildIds());

                    while(ids.hasNext()) {
                        this.collectRecords((LongFlagPair)ids.next(), this.list);
                    }
                    return;
                }
                case 3: {
                    EntryCollection entryCollection = (EntryCollection)content;
                    Iterator records = _Iterable.iterator(entryCollection.getValues());

                    while(records.hasNext()) {
                        this.collectRecords(((SubnodeRecord)records.next()).getStartTime(), this.list);
                    }
                    return;
                }
                case 4: {
                    ObjectSegment segment = (ObjectSegment)content;
                    Iterator items = _Iterable.iterator(segment.getItems());

                    while(items.hasNext()) {
                        this.collectRecords(((MapiPropertyInfo)items.next()).getTag(), this.list);
                    }
                    break;
                }
                default:
                    break;
            }

        }

        /**
         * Reads the block referenced at blockIndex and moves blockIndex to the next entry.
         */
        private void loadNextBlock() {
            DirectoryEntry2 directoryEntry2 = this.context.findBlockEntry((LongFlagPair)this.list.get(this.blockIndex));
            this.block = ((DataBlock)this.context.readBlock(directoryEntry2)).getData();
            ++this.blockIndex;
        }
    }
}
