/*
 * Builds, reads and rewrites a table of fixed-width rows kept in a SectorStream, together with the
 * index (PropertyTable) that maps each row id to its row position. The constructor reads the table
 * header from the stream and takes the row count from the index. Two iterators read rows or row
 * ids back, while writeRecord appends raw rows through a BlockChainWriter. The row builders
 * serializeProperties, mergeOverrides, writeCollections, writeRecipients and writeAttachments lay
 * values out by the header's column entries, with an existence bitmap at the end of each row.
 * Large values become LeafRecords that wait in pendingRecords until finish() flushes them with the
 * rows and commits the stream; release() frees the stream and root afterwards.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.G;
import com.belvovio.parser.internal.conversion.Q;
import com.belvovio.parser.internal.conversion.v;
import com.belvovio.parser.internal.c.a.e.system.b;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.e;
import com.belvovio.parser.internal.collections.generic.g;
import com.belvovio.parser.internal.collections.generic.h;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.collections.generic.l;
import com.belvovio.parser.internal.c.a.e.system.d;
import com.belvovio.parser.internal.exceptions.J;

import java.util.Comparator;

/**
 * The records in the message store.
 */
class RecordWriter { 
    /**
     * Every read and append of header bytes, index bytes and out-of-row values for this table goes
     * through this stream.
     */
    private final SectorStream storage;
    /**
     * Maps row ids to row positions. It is built from the header's sequence value, so the header
     * must be read before it.
     */
    private final PropertyTable propertyTable;

    /**
     * The order of steps matters: storage must be set before readHeader (which reads
     * this.storage), and header before propertyTable (which needs header.getSequence()).
     * recordCount starts at the number of rows already in the index.
     */
    public RecordWriter(SectorStream storage, DataBlock rootRef, MessageStore owner) {
        Preconditions.requireNonNull(storage, "");
        this.storage = storage;
        this.ndbDoer = owner.getDoer();
        this.rootRef = rootRef;
        this.header = readHeader(storage.getLength2());
        this.propertyTable = new PropertyTable(storage, header.getSequence());
        this.recordCount = propertyTable.getRows().getCount();
    }

    /**
     * Mutable layout of the row columns. collectRecipientTags may replace it with a wider layout,
     * and buildRowData, hasProperty and the iterators all read its flags.
     */
    private TableHeader header;

    public final TableHeader getHeader() {
        return header;
    }

    private final NdbDoer ndbDoer;
    /**
     * Increased by writeRecord. Its value before the increase becomes the stored position of the
     * new row, and it is the default limit of both iterators.
     */
    private int recordCount;

    public final int getRecordCount() {
        return recordCount;
    }

    /**
     * The root used to resolve values stored as separate nodes. An id of 0 makes reads of such
     * values return null.
     */
    private final DataBlock rootRef;

    /**
     * Returns the stream's entry, not rootRef.
     */
    public final NodeId getRootId() {
        return storage.getEntry();
    }

    /// <summary>
    /// Opens an iterator which iterates node identifiers of current table rows.
    /// </summary>
    /// <param name="limit">The maximum number of identifiers returned.</param>
    /// <returns>The enumerator which iterates node identifiers of current table rows.</returns>
    public final e<Long> iterateIds(int limit) {
        // A limit of -1 means all recordCount rows.
        return new LongIterator(this, limit);
    }

    /**
     * A maxCount of -1 means every row. When nodeTypesToExclude is non-null, the iterator reads on
     * until it reaches a row whose node type is contained in the set.
     */
    public final e<RowData> iterateRecords(int startIndex, int maxCount, g<Integer> nodeTypesToExclude) {
        return new RecordIterator(this, startIndex, maxCount, nodeTypesToExclude);
    }

    /**
     * Merges two sets of properties
     * @param properties8Data The writer that owns the source row.
     * @param properties8 The source row data.
     * @return The merged properties.
     */
    public final byte[] mergeProperties(RecordWriter properties8Data, byte[] properties8) {
        // An empty override collection means every referenced value is copied from the source
        // writer.
        return mergeOverrides(properties8Data, properties8, new MapiPropertyCollection());
    }

    /**
     * Merges two sets of properties
     * @param properties8Data The writer that owns the source row.
     * @param properties8 The source row data.
     * @param properties The properties that override the values of the source row.
     * @return The merged properties.
     */
    public final byte[] mergeOverrides(RecordWriter properties8Data, byte[] properties8, MapiPropertyCollection properties) {
        // The result starts as a deep clone of the source row, so inline values without an
        // override keep their source bytes.
        byte[] mergedProperties8 = (byte[]) b.d((b) b.bG(properties8).deepClone());
        // Columns come from this writer's header, and the source row is tested with this header's
        // bitmap offset, so both rows must share one layout.
        TableEntry[] properties8Entries = this.getHeader().getEntries();
        for (final TableEntry entry : properties8Entries) {
            // Columns that are absent in the source row are skipped, so an override for such a
            // column is not added.
            if (!hasProperty(entry, properties8)) {
                continue;
            }
            // For short keys 30, 31 and 258 the row slot holds a reference, not the value. That
            // reference is rebuilt against this writer's storage or as a new record. Other columns
            // only change when an override exists.
            switch (entry.getShortKey()) {
                case 30:
                case 31:
                case 258:
                    // The masked getSize() is the byte position passed for every access to a
                    // column's slot. A node type of 0 means the value lives in the sector stream;
                    // any other type means it lives in a separate node.
                    PackedFileTime nodeId = new PackedFileTime(d.aj(properties8, entry.getSize() & 0xFFFF));
                    byte[] data;
                    if (nodeId.getFileTime().getType() == 0) {
                        if (properties.containsKey((entry.getKey() & 0xFFFFFFFFL))) {
                            MapiProperty prop = properties.get_Item((entry.getKey() & 0xFFFFFFFFL));
                            data = prop.getData();
                        }
                        else {
                            // The reference belongs to the source writer, so it is resolved
                            // against the source's storage, not this one.
                            data = properties8Data.storage.readSegment(nodeId.getRawValue());
                        }

                        // A raw reference of 0 stays four zero bytes, so an empty value stays
                        // empty. Otherwise the data is appended to this writer's storage and the
                        // new position goes to the column's slot.
                        byte[] newNodeId = (nodeId.getRawValue() & 0xFFFFFFFFL) == 0 ? new byte[4] : d.bv(this.storage.append(data));
                        G.a(b.bG(newNodeId), 0, b.bG(mergedProperties8), (entry.getSize() & 0xFFFF), newNodeId.length);
                    }
                    else {
                        if (properties.containsKey((entry.getKey() & 0xFFFFFFFFL))) {
                            MapiProperty prop = properties.get_Item((entry.getKey() & 0xFFFFFFFFL));
                            data = prop.getData();
                        }
                        else if (properties8Data.rootRef.getId() != 0) {
                            data = properties8Data.ndbDoer.readRowProperties(properties8Data.rootRef, nodeId.getFileTime());
                        }
                        else {
                            data = null;
                        }

                        // The new record's key id goes into the four-byte slot. The record itself
                        // is only written when finish() passes pendingRecords to appendRecord.
                        LeafRecord dataRecord = this.ndbDoer.createRecord(data);
                        G.a(b.bG(d.bv(dataRecord.getKey().getId())), 0, b.bG(mergedProperties8), (entry.getSize() & 0xFFFF), 4);
                        pendingRecords.addItem(dataRecord);
                    }
                    break;

                default:
                    // getKind() is the column width used as the byte count here.
                    // collectRecipientTags assigns widths of 8, 4, 2 or 1.
                    if (properties.containsKey((entry.getKey() & 0xFFFFFFFFL))) {
                        MapiProperty prop = properties.get_Item((entry.getKey() & 0xFFFFFFFFL));
                        G.a(b.bG(prop.getData()), 0, b.bG(mergedProperties8), (entry.getSize() & 0xFFFF), (entry.getKind() & 0xFF));
                    }
                    break;

            }
        }

        return mergedProperties8;
    }

    /**
     * Created by open() or lazily by writeRecord, and set back to null by finish() after flushing.
     */
    private BlockChainWriter writer;
    /**
     * Set by open(). appendRecord reuses the existing record chain only when this is true and the
     * clock key is 31.
     */
    private boolean dirty;

    /// <summary>
    /// Opens the record writer.
    /// </summary>
    public final void open() {
        writer = new BlockChainWriter(this.ndbDoer);
        // With no clock or a zero next location, the writer starts empty.
        if (header.getClock() != null && (header.getClock().getNextLocation() & 0xFFFFFFFFL) != 0) {
            // Clock key 0 means pending rows sit in one storage segment and are handed to the
            // writer as bytes. Key 31 means an existing chain is loaded from its data location.
            // Any other key loads nothing.
            if (header.getClock().getKey() == 0) {
                if ((header.getClock().getNextLocation() & 0xFFFFFFFFL) != 0) {
                    byte[] pendingRecordBytes = this.storage.readSegment(header.getClock().getNextLocation());
                    this.writer.setPending(pendingRecordBytes);
                }
            }
            else if (header.getClock().getKey() == 31) {
                this.writer.loadExisting(this.storage.getEntry(), header.getClock().getDataLocation());
            }
        }

        // Set even when nothing was loaded, which steers appendRecord toward reuse only if the
        // clock key is 31.
        this.dirty = true;
    }

    /// <summary>
    /// Writes the record.
    /// </summary>
    /// <param name="record">The record data.</param>
    public final void writeRecord(byte[] record) {
        // The row id comes from the first bytes of the record. The stored position is recordCount
        // before the increase: with 5 existing rows, the next row gets position 5.
        int nodeId = d.am(record, 0);
        Q uiNode = Q.rq(nodeId).c();
        byte[] positionBytes = d.bv(recordCount & 0xFFFFFFFFL);
        this.propertyTable.put(uiNode.c(), positionBytes);
        recordCount++;
        // The lazy creation lets writeRecord run without open(), but then rows pending in storage
        // are not loaded first.
        if (writer == null) {
            writer = new BlockChainWriter(this.ndbDoer);
        }

        writer.write(record);
    }

    /// <summary>
    /// Serializes the properties.
    /// </summary>
    /// <param name="properties">The properties to serialize.</param>
    /// <returns>The serialized properties.</returns>
    public final byte[] serializeProperties(MapiPropertyCollection properties) {
        // Only tags that match a header column and have non-empty data are kept.
        l<Long, PropertyEntry> values = this.collectProperties(properties);
        for (final PropertyEntry entry : values.getValues()) {
            // A value that needs storage is appended and replaced by its position. setLongValue
            // marks it modified, and the isModified check keeps it from being appended twice.
            if (entry.needsStorage() && !entry.isModified()) {
                entry.setLongValue(this.storage.append(entry.getData5()));
            }
            else if (entry.getTag() == 3604511L && !entry.isModified()) {
                byte[] buffer = new byte[512];
                G.a(b.bG(entry.getData5()), 0, b.bG(buffer), 0, b.bG(buffer).getLength());
                entry.setLongValue(this.storage.append(buffer));
            }

            // For short keys 30, 31 and 258, values up to 3580 bytes were already appended above,
            // because needsStorage is true for them. A longer one, for example 4000 bytes, becomes
            // its own LeafRecord whose id is kept in the slot.
            int shortKey = (int)(entry.getTag() & 0xFFFFL);
            if (shortKey == 258 ||
                shortKey == 31 ||
                shortKey == 30) {
                if (entry.getData5().length > 3580) {
                    LeafRecord dataRecord = this.ndbDoer.createRecord(entry.getData5());
                    entry.setLongValue(dataRecord.getKey().getId());
                    pendingRecords.addItem(dataRecord);
                }
            }
        }

        return this.buildRowData(values);
    }

    /**
     * Holds records created for large values by mergeOverrides and serializeProperties. finish()
     * writes them with the row chain and then clears them.
     */
    private final g<LeafRecord> pendingRecords = new i<LeafRecord>();

    /**
     * Order of steps: flush rows and pending records, release the index, write its header at the
     * header's sequence position, then commit. If writer is null, appendRecord is skipped.
     */
    public final void finish() {
        if (writer != null) {
            appendRecord(pendingRecords);
            pendingRecords.clear();
            // Resetting the writer makes a second finish() skip appendRecord.
            writer = null;
        }

        this.propertyTable.release();
        this.storage.tryWrite(this.header.getSequence(), this.propertyTable.getHeader().toBytes());
        this.storage.commit();
    }

    /// <summary>
    /// Reads an entry.
    /// </summary>
    /// <param name="entry">The entry to read.</param>
    /// <param name="entries">The data used to extract the entry.</param>
    /// <returns>The entry data.</returns>
    public final byte[] readProperty(TableEntry entry, byte[] entries) {
        if (entry == null) {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(StringDecoder.decode(new byte[]{}));
        }

        if (entries == null) {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(StringDecoder.decode(new byte[]{}));
        }

        // An absent column yields null, not an empty array.
        if (!hasProperty(entry, entries)) {
            return null;
        }

        // Short key 3 yields a value masked to 32 unsigned bits, 64 a full long, and 11 a single
        // unsigned byte. Keys 30, 31 and 258 are resolved through their reference, and every other
        // key returns null.
        switch (entry.getShortKey()) {
            case 3:
                long propertyValue = d.aj(entries, entry.getSize() & 0xFFFF);
                return d.bw(propertyValue & 0xFFFFFFFFL);

            case 64:
                propertyValue = d.ak(entries, entry.getSize() & 0xFFFF);
                return d.bw(propertyValue);

            case 11:
                return d.bw(entries[entry.getSize() & 0xFFFF] & 0xFF);

            case 30:
            case 31:
            case 258:
                PackedFileTime fileTime = new PackedFileTime(d.aj(entries, entry.getSize() & 0xFFFF));
                // Node type 0 reads a storage segment. Any other type needs a non-zero rootRef id,
                // or the result is null.
                if (fileTime.getFileTime().getType() == 0) {
                    return this.storage.readSegment(fileTime.getRawValue());
                }
                else {
                    NodeId node = fileTime.getFileTime();
                    return rootRef.getId() != 0 ? ndbDoer.readRowProperties(rootRef, node) : null;
                }

            default:
                return null;
        }
    }

    /**
     * Builds a new table stream seeded with the root node's bytes and returns the committed block.
     * With no items, that copy is committed unchanged.
     */
    final DataBlock writeCollections(g<MapiPropertyCollection> items) {
        byte[] data = this.ndbDoer.readNodeBytes(this.getRootId());
        SectorStream propertiesStorage = new SectorStream(data, this.ndbDoer);
        if (items.size() == 0) {
            return propertiesStorage.commit();
        }

        a_2<Q, Object> dataRows = new a_2<Q, Object>();
        a_2<Q, Object> propertyRows = new a_2<Q, Object>();
        int tableRowsSize = 0;
        // Each index chunk starts at this size: the index header's flags byte plus its entry count
        // byte.
        int headerSize = (this.propertyTable.getHeader().getFlags() & 0xFF) + (this.propertyTable.getHeader().getEntryCount() & 0xFF);
        Q parentId = Q.rq(0).c();
        for (int index = 0; index < items.size(); index++) {
            // Each collection must hold tag 1743912963. Its 32-bit value becomes the row key in
            // the index.
            MapiProperty majorId = items.get_Item(index).get_Item(1743912963L);
            Q majorIdValue = Q.rq(majorId.getInt32()).c();
            if (index == 0) {
                majorIdValue.Q(parentId);
            }

            {
                // The arrays carry values in and out of flushFullChunk, and they are copied back
                // right after the call.
                int[] tableRowsSizeRef1 = new int[] { tableRowsSize + headerSize };
                Q[] parentIdRef1 = new Q[] { parentId };
                flushFullChunk(dataRows,
                        propertyRows,
                        headerSize,
                        majorIdValue.c(),
                        propertiesStorage,
                        tableRowsSizeRef1,
                        parentIdRef1);
                tableRowsSize = tableRowsSizeRef1[0];
                parentId = parentIdRef1[0];
            }
            // The row key maps to the item's position, which matches the order of rows appended
            // below.
            propertyRows.addItem(majorIdValue.c(), d.bv(index & 0xFFFFFFFFL));
        }

        // Writes whatever index rows remain and points the index header at the top chunk.
        flushChunkTail(dataRows, propertyRows, headerSize, parentId.c(), propertiesStorage);
        byte[] rowsData = null;
        // Values that need storage are appended first, so each row holds their positions. Rows are
        // then concatenated in item order.
        for (MapiPropertyCollection obj : items) {
            l<Long, PropertyEntry> dataEntries = this.collectProperties(obj);
            encodeValues(dataEntries, propertiesStorage);
            byte[] rowData = buildRowData(dataEntries);
            rowsData = MapiPropertyHelper.appendArray(rowsData, rowData);
        }

        // All rows form one segment. Its position becomes the header clock, and the header is
        // written at the stream's current length before the commit.
        long rowsPosition = propertiesStorage.append(rowsData);
        long length = propertiesStorage.getLength2();
        TableHeader header = this.getHeader();
        header.setClock(rowsPosition);
        propertiesStorage.tryWrite(length, header.toBytes(), false);
        return propertiesStorage.commit();
    }

    /**
     * Builds the recipient table in a fresh stream from the root node and returns a LeafRecord
     * describing it. With no recipients, the record has no row data.
     */
    final LeafRecord writeRecipients(MapiRecipientCollection recipients) {
        long imageType = 0x692;
        h<NodeId, DataBlock> record = new h<NodeId, DataBlock>();
        byte[] sectorData = ndbDoer.readNodeBytes(getRootId());
        SectorStream storage = new SectorStream(sectorData, ndbDoer);
        // Row ids are taken from uiNode, which starts from 45 and is rebuilt from itself and 3 at
        // the end of each pass.
        Q uiNode = Q.rq(45).c();
        byte[] recipientData = null;
        if (recipients.size() == 0) {
            return buildRecord(imageType, storage, record.bBv(), null);
        }

        // Must run before the header is written and before any buildRowData call, because it may
        // replace this.header with a layout that has more columns.
        this.collectRecipientTags(recipients);
        storage.tryWrite(storage.getLength2(), this.getHeader().toBytes());
        a_2<Q, Object> data = new a_2<Q, Object>();
        a_2<Q, Object> parents = new a_2<Q, Object>();
        int tableRowsSize = 0;
        int headerSize = (this.propertyTable.getHeader().getFlags() & 0xFF) + (this.propertyTable.getHeader().getEntryCount() & 0xFF);
        Q parentId = uiNode.c();
        for (int index = 0; index < recipients.size(); index++) {
            {
                int[] tableRowsSizeRef = new int[] { tableRowsSize + headerSize };
                Q[] parentIdRef = new Q[] { parentId };
                flushFullChunk(data, parents, headerSize, uiNode.c(), storage, tableRowsSizeRef, parentIdRef);
                tableRowsSize = tableRowsSizeRef[0];
                parentId = parentIdRef[0];
            }
            parents.addItem(uiNode.c(), d.bv(index & 0xFFFFFFFFL));
            // The caller's recipients are changed: each one gets tag 1743912963 with its row id
            // and tag 1743978499 with the format id.
            MapiProperty majorId = MapiProperty.createMapiPropertyFromLong(1743912963L, Q.o(uiNode));
            recipients.get_Item(index).setProperty(majorId);
            MapiProperty minorId = MapiProperty.createMapiPropertyFromLong(1743978499L, this.ndbDoer.getFormat().getId());
            recipients.get_Item(index).setProperty(minorId);
            Q.c(uiNode, Q.rq(3)).Q(uiNode);
        }

        flushChunkTail(data, parents, headerSize, parentId.c(), storage);
        // flags[3] is the row width. paddingPerBlock holds rows per block and padding the bytes
        // left over. For example, width 100 gives 81 rows per block and 8176 - 8100 = 76 padding
        // bytes.
        int recordsPerBlock = this.header.getFlags()[3];
        int paddingPerBlock = 8176 / (recordsPerBlock & 0xFFFF);
        int padding = 8176 - (paddingPerBlock * (recordsPerBlock & 0xFFFF));
        int rowsInBlock = 0;
        for (MapiRecipient obj : recipients) {
            l<Long, PropertyEntry> entries = this.collectProperties(obj.getProperties());
            this.encodeValues(entries, storage);
            byte[] rowData = this.buildRowData(entries);
            recipientData = MapiPropertyHelper.appendArray(recipientData, rowData);
            rowsInBlock++;
            // Pads each full block except after the last row.
            if (rowsInBlock == paddingPerBlock && rowsInBlock != recipients.size()) {
                recipientData = MapiPropertyHelper.appendArray(recipientData, new byte[padding]);
                rowsInBlock = 0;
            }
        }

        // The rows are written as their own node, and record is filled from the result. That
        // node's id becomes the header clock, and the header is written at the end of the stream.
        this.ndbDoer.writeNode(recipientData).fill(record);
        PackedFileTime recordId = new PackedFileTime(record.getKey().getId());
        long length = storage.getLength2();
        TableHeader tableHeader = this.header;
        tableHeader.setClock(recordId.getFileTime().getId());
        storage.tryWrite(length, tableHeader.toBytes());
        return buildRecord(imageType, storage, record.bBv(), recipientData);
    }

    /**
     * Adds columns for recipient tags that are not yet in the header, except 267780354 and
     * 805306371. It then rebuilds the layout with values grouped by width 8, 4, 2, 1 and the
     * existence bitmap after them.
     */
    private void collectRecipientTags(MapiRecipientCollection recipients) {
        a_2<Long, Object> dataEntries = new a_2<Long, Object>();
        TableEntry[] propertyEntries = this.header.getEntries();
        for (TableEntry entry : propertyEntries) {
            dataEntries.addItem((entry.getKey() & 0xFFFFFFFFL), null);
        }

        i<MapiProperty> newProperties = new i<MapiProperty>();
        for (MapiRecipient recipient : recipients) {
            for (MapiProperty property : (com.belvovio.parser.internal.c.a.e.s.collections.generic.b<MapiProperty>) recipient.getProperties().getValues()) {
                // Each new tag is also put into dataEntries, so a tag shared by several recipients
                // is added only once.
                if (!dataEntries.containsKey(property.getTag()) &&
                    property.getTag() != 267780354L &&
                    property.getTag() != 805306371L) {
                    newProperties.addItem(property);
                    dataEntries.addItem(property.getTag(), null);
                }
            }
        }

        // With no new tags, the header stays as it is.
        if(newProperties.size() == 0) {
            return;
        }

        g<Long> inlineObjectEntries = new i<Long>();
        g<Long> inlineBinaryEntries = new i<Long>();
        g<Long> inlineStringEntries = new i<Long>();
        g<Long> inlineBoolEntries = new i<Long>();
        int entryCount = newProperties.size();
        for (MapiProperty property : newProperties) {
            if (property.getData() == null) {
                continue;
            }

            PropertyEntry entryData = new PropertyEntry(property.getTag(), property.getData());
            int kind = property.getValueSize();
            // Values that need storage take a four-byte reference slot, like width 4. Widths 2, 8
            // and 1 get their own groups, and any other width lowers entryCount.
            if (entryData.needsStorage() || kind == 4) {
                inlineBinaryEntries.addItem(entryData.getTag());
            }
            else if (kind == 2) {
                inlineStringEntries.addItem(entryData.getTag());
            }
            else if (kind == 8) {
                inlineObjectEntries.addItem(entryData.getTag());
            }
            else if (kind == 1) {
                inlineBoolEntries.addItem(entryData.getTag());
            }
            else {
                entryCount--;
            }
        }

        // Existing columns are regrouped by width. A column whose kind is not 8, 4, 2 or 1 is not
        // placed in the new layout.
        for (TableEntry entry : this.header.getEntries()) {
            switch (entry.getKind()) {
                case 8:
                    inlineObjectEntries.addItem((entry.getKey() & 0xFFFFFFFFL));
                    break;

                case 4:
                    inlineBinaryEntries.addItem((entry.getKey() & 0xFFFFFFFFL));
                    break;

                case 2:
                    inlineStringEntries.addItem((entry.getKey() & 0xFFFFFFFFL));
                    break;

                case 1:
                    inlineBoolEntries.addItem((entry.getKey() & 0xFFFFFFFFL));
                    break;

                default:
                    break;

            }
        }

        // The new header keeps the old sequence and clock next location, with the column count
        // raised by entryCount.
        TableHeader newTableHeader = new TableHeader((byte)((this.header.getEntryCount() & 0xFF) + entryCount), this.header.getSequence(), this.header.getClock().getNextLocation());
        // flags[0] ends the 8- and 4-byte values, [1] the 2-byte values, [2] the 1-byte values and
        // starts the bitmap, and [3] is the row width. Example: 2, 5, 1 and 3 columns give
        // 16+20=36, 38 and 41, and [3] adds a bitmap size from the column count divided by 8.
        newTableHeader.getFlags()[0] = (inlineObjectEntries.size() * 8) + (inlineBinaryEntries.size() * 4);
        newTableHeader.getFlags()[1] = (newTableHeader.getFlags()[0] & 0xFFFF) + (inlineStringEntries.size() * 2);
        newTableHeader.getFlags()[2] = (newTableHeader.getFlags()[1] & 0xFFFF) + inlineBoolEntries.size();
        newTableHeader.getFlags()[3] = (int)(newTableHeader.getFlags()[2] + com.belvovio.parser.internal.conversion.E.b((inlineObjectEntries.size() + inlineBinaryEntries.size() + inlineStringEntries.size() + inlineBoolEntries.size()) / 8.0));
        // Two fixed 4-byte columns take offsets 0 and 4 and bitmap bits 0 and 1. They are removed
        // from the binary group so they are not added twice.
        i<TableEntry> pair = new i<TableEntry>();
        pair.addItem(new TableEntry(1743912963L, 0, (byte)4, (byte)0));
        pair.addItem(new TableEntry(1743978499L, 4, (byte)4, (byte)1));
        inlineBinaryEntries.removeItem(1743912963L);
        inlineBinaryEntries.removeItem(1743978499L);
        // Layout continues at byte 8 and bitmap bit 2.
        int offset = 8;
        int length = 2;
        int flags = 2;
        int[] offsetRef1 = new int[] { offset };
        int[] lengthRef1 = new int[] { length };
        int[] flagsRef1 = new int[] { flags };
        // The group order fixes the offsets. For example, one 8-byte column sits at 8, so the
        // first 4-byte column lands at 16.
        addTableEntries(pair, offsetRef1, lengthRef1, inlineObjectEntries, 8, flagsRef1);
        offset = offsetRef1[0];
        length = lengthRef1[0];
        flags = flagsRef1[0];
        int[] offsetRef2 = new int[] { offset };
        int[] lengthRef2 = new int[] { lengthRef1[0] };
        int[] flagsRef2 = new int[] { flagsRef1[0] };
        addTableEntries(pair, offsetRef2, lengthRef2, inlineBinaryEntries, 4, flagsRef2);
        offset = offsetRef2[0];
        length = lengthRef2[0];
        flags = flagsRef2[0];
        int[] offsetRef3 = new int[] { offset };
        int[] lengthRef3 = new int[] { lengthRef2[0] };
        int[] flagsRef3 = new int[] { flagsRef2[0] };
        addTableEntries(pair, offsetRef3, lengthRef3, inlineStringEntries, 2, flagsRef3);
        offset = offsetRef3[0];
        length = lengthRef3[0];
        flags = flagsRef3[0];
        int[] offsetRef4 = new int[] { offset };
        int[] lengthRef4 = new int[] { lengthRef3[0] };
        int[] flagsRef4 = new int[] { flagsRef3[0] };
        addTableEntries(pair, offsetRef4, lengthRef4, inlineBoolEntries, 1, flagsRef4);
        offset = offsetRef4[0];
        length = lengthRef4[0];
        flags = flagsRef4[0];
        // Sorting by key only orders the header entries. Offsets and bits were already assigned,
        // so the row layout stays the same.
        pair.sort(new com.belvovio.parser.internal.c.a.e.s.e() {
            public int compare(TableEntry left, TableEntry right) {
                return v.a(left.getKey(), right.getKey());
            }

            @Override
            public int invoke(Object o, Object o1) {
                return compare((TableEntry) o, (TableEntry) o1);
            }

        });
 
        for (int index = 0; index < pair.size(); index++) {
            newTableHeader.getEntries()[index] = pair.get_Item(index);
        }

        this.header = newTableHeader;
    }

    /**
     * Appends one column per tag with consecutive bitmap bits and offsets that step by the given
     * width, updating the shared counters through the arrays.
     */
    private static void addTableEntries(i<TableEntry> pair, int[] offset, int[] length, g<Long> entries, int propertyEntryLength, int[] flags) {
        for (long entry : entries) {
            pair.addItem(new TableEntry(entry & 0xFFFFFFFFL, offset[0] & 0xFFFF, (byte)propertyEntryLength, (byte)flags[0]));
            length[0]++;
            flags[0]++;
            offset[0] += propertyEntryLength;
        }
    }

    /**
     * Commits the stream first. The returned record carries the image type, the committed block id
     * and the row node's start, with flags set to the stream position plus the row byte count.
     */
    private static LeafRecord buildRecord(long imageType, SectorStream storage, h<NodeId, DataBlock> record, byte[] recipientData) {
        DataBlock dataBlock = storage.commit();
        LeafRecord recipient = new LeafRecord(imageType, dataBlock.getId(), record.getValue().getStart(), 0);
        recipient.setFlags(storage.getPosition() + (recipientData == null ? 0 : recipientData.length));
        return recipient;
    }

    /**
     * Works like writeRecipients, but row ids come from propertiesDataRecords, matched to
     * properties by index. Element 0 is read before the empty check, so that list must not be
     * empty.
     */
    final LeafRecord writeAttachments(com.belvovio.parser.internal.c.a.e.s.collections.generic.b<MapiPropertyCollection> properties, g<LeafRecord> propertiesDataRecords) {
        long imageType = 0x661;
        h<NodeId, DataBlock> record = new h<NodeId, DataBlock>();
        Q uiNode = Q.be(propertiesDataRecords.get_Item(0).getKey().getId()).c();
        byte[] sectorData = ndbDoer.readNodeBytes(getRootId());
        SectorStream storage = new SectorStream(sectorData, ndbDoer);
        byte[] rowsData = null;
        if (properties.size() == 0) {
            return buildRecord(imageType, storage, record.bBv(), null);
        }

        int tableRowsSize = 0;
        int headerSize = (this.propertyTable.getHeader().getFlags() & 0xFF) + (this.propertyTable.getHeader().getEntryCount() & 0xFF);
        Q parentId = uiNode;
        a_2<Q, Object> parents = new a_2<Q, Object>();
        a_2<Q, Object> data = new a_2<Q, Object>();
        for (int index = 0; index < properties.size(); index++) {
            {
                int[] tableRowsSizeRef = new int[] { tableRowsSize + headerSize };
                Q[] parentIdRef = new Q[] { parentId };
                flushFullChunk(data, parents, headerSize, Q.be(propertiesDataRecords.get_Item(index).getKey().getId()).c(), storage, tableRowsSizeRef, parentIdRef);
                tableRowsSize = tableRowsSizeRef[0];
                parentId = parentIdRef[0];
            }
            parents.addItem(Q.be(propertiesDataRecords.get_Item(index).getKey().getId()).c(), d.sT(index));
        }

        flushChunkTail(data, parents, headerSize, parentId.c(), storage);
        int recordsPerBlock = this.header.getFlags()[3];
        int paddingPerBlock = 8176 / (recordsPerBlock & 0xFFFF);
        int padding = 8176 - (paddingPerBlock * (recordsPerBlock & 0xFFFF));
        int rowsInBlock = 0;
        int index = 0;
        for (final MapiPropertyCollection obj : properties) {
            l<Long, PropertyEntry> entries = this.collectProperties(obj);
            // Each row also gets the matching record id and the format id as extra columns.
            MapiProperty instanceId = MapiProperty.createMapiPropertyFromLong(1743912963L, propertiesDataRecords.get_Item(index).getKey().getId() & 0xFFFFFFFFL);
            entries.addItem(instanceId.getTag(), new PropertyEntry(instanceId.getTag(), instanceId.getData()));
            MapiProperty recordId = MapiProperty.createMapiPropertyFromLong(1743978499L, this.ndbDoer.getFormat().getId() & 0xFFFFFFFFL);
            entries.addItem(recordId.getTag(), new PropertyEntry(recordId.getTag(), recordId.getData()));
            encodeValues(entries, storage);
            byte[] rowData = this.buildRowData(entries);
            rowsData = MapiPropertyHelper.appendArray(rowsData, rowData);
            rowsInBlock++;
            // Here padding follows every full block, including one that ends with the last row.
            if (rowsInBlock == paddingPerBlock) {
                rowsData = MapiPropertyHelper.appendArray(rowsData, new byte[padding]);
                rowsInBlock = 0;
            }

            index++;
        }

        this.ndbDoer.writeNode(rowsData).fill(record);
        PackedFileTime recordId = new PackedFileTime(record.getKey().getId());
        long length = storage.getLength2();
        TableHeader tableHeader = this.header;
        tableHeader.setClock(recordId.getFileTime().getId());
        storage.tryWrite(length, tableHeader.toBytes());
        return buildRecord(imageType, storage, record.bBv(), rowsData);
    }

    // Writes the collected rows as a leaf block once the row index grows past 3584 bytes.
    private void flushFullChunk(a_2<Q, Object> data, a_2<Q, Object> parents, int headerSize, Q uiNode, SectorStream storage, int[] tableRowsSize, Q[] parentId) {
        // When the running size passes 3584, the chunk is appended as a leaf, its position is
        // mapped under the current parentId, and the size resets to headerSize.
        if (tableRowsSize[0] > 3584) {
            long nodeId = storage.append(new PropertyTable.TableRowSpec(headerSize, parents).build(this.propertyTable.getHeader().getFlags(), (byte)0));
            data.addItem(parentId[0].c(), com.belvovio.parser.internal.c.a.e.i.ht.b.aO(nodeId));
            tableRowsSize[0] = headerSize;
            parents.clear();
            uiNode.Q(parentId[0]);
        }
    }

    /**
     * With no full chunks, the remaining rows form the only leaf. Otherwise they are flushed as a
     * last leaf, the level is raised, and a branch chunk is built over data with keys of flags
     * plus 4 bytes. Either way, the chunk's position becomes the index header clock.
     */
    private void flushChunkTail(a_2<Q, Object> data, a_2<Q, Object> parents, int headerSize, Q parentId, SectorStream storage) {
        byte[] chunkData;
        long rowsPosition;
        if (data.size() == 0) {
            chunkData = new PropertyTable.TableRowSpec(headerSize, parents).build(this.propertyTable.getHeader().getFlags(), (byte)0);
        }
        else {
            if (parents.size() != 0) {
                rowsPosition = storage.append(new PropertyTable.TableRowSpec(headerSize, parents).build(this.propertyTable.getHeader().getFlags(), (byte)0));
                data.addItem(parentId.c(), com.belvovio.parser.internal.c.a.e.i.ht.b.aO(rowsPosition));
            }

            // The index header is changed in place, so each call that reaches this branch raises
            // its level again.
            this.propertyTable.getHeader().increaseLevel();
            chunkData = new PropertyTable.TableRowSpec((this.propertyTable.getHeader().getFlags() & 0xFF) + 4, data).build(this.propertyTable.getHeader().getFlags(), (byte)1);
        }

        rowsPosition = storage.append(chunkData);
        this.propertyTable.getHeader().setClock(rowsPosition);
        storage.tryWrite(this.getHeader().getSequence(), this.propertyTable.getHeader().toBytes());
    }

    /**
     * The root is freed only if it is not empty.
     */
    final void release() {
        this.storage.release();
        if (!rootRef.isEmpty()) {
            this.ndbDoer.releaseRoot(rootRef);
        }
    }

    /**
     * Packs one flag per byte into bits, most significant first. Only 0x01 counts as set. For
     * example, nine flags with the first and ninth set give two bytes, 0x80 and 0x80.
     */
    private static byte[] packBits(byte[] bits) {
        int bitmapSize = bits.length / 8;
        if (bits.length % 8 != 0) {
            bitmapSize++;
        }

        byte[] result = new byte[bitmapSize];
        int bytePosition = 0;
        int bitPosition = 0;
        for (int index = 0; index < bits.length; index++) {
            if (bits[index] == 0x01) {
                result[bytePosition] |= (byte)(0x1 << (7 - bitPosition));
            }

            bitPosition++;
            if (bitPosition == 8) {
                bitPosition = 0;
                bytePosition++;
            }
        }

        return result;
    }

    /**
     * Produces one row of flags[3] bytes. Values sit at each column's offset with the column's
     * width, and the bitmap fills the bytes from flags[2] to the end.
     */
    private byte[] buildRowData(l<Long, PropertyEntry> properties) {
        int propertiesDataSize = this.header.getFlags()[3] & 0xFFFF;
        int existenceBitmapOffset = this.header.getFlags()[2] & 0xFFFF;
        int existenceBitmapSize = propertiesDataSize - existenceBitmapOffset;
        byte[] bitmapBytes = new byte[existenceBitmapSize];
        byte[] bits = new byte[bitmapBytes.length * 8];
        byte[] data = new byte[propertiesDataSize];
        // Columns are ordered by offset, compared as unsigned 16-bit values.
        l<Integer, TableEntry> sortedEntries = new l<Integer, TableEntry>(UnsignedIntComparer.newComparer());
        for (TableEntry entry : this.header.getEntries()) {
            sortedEntries.addItem(Integer.valueOf(entry.getSize()), entry);
        }

        for (TableEntry entry : sortedEntries.getValues()) {
            PropertyEntry value = null;
            PropertyEntry[] valueRef1 = new PropertyEntry[] { value };
            properties.tryGetValue(entry.getKey() & 0xFFFFFFFFL, valueRef1);
            value = valueRef1[0];
            // A missing or null value leaves the slot zeroed and its bit clear.
            if (value != null && value.getData5() != null) {
                bits[entry.getFlags() & 0xFF] = 0x01;
                G.a(b.bG(value.getData5()), 0, b.bG(data), (entry.getSize() & 0xFFFF), (entry.getKind() & 0xFF));
            }
        }

        G.a(b.bG(packBits(bits)), 0, b.bG(data), existenceBitmapOffset, existenceBitmapSize);
        return data;
    }

    /**
     * When reuse applies, the existing chain at the clock's data location is extended. Otherwise a
     * new type-31 node is allocated, stored as the clock's flags, written with the pending
     * records, and the updated header is appended to the stream.
     */
    private void appendRecord(g<LeafRecord> records) {
        DataBlock dataLocation = this.writer.finish();
        if (this.dirty && this.header.getClock().getKey() == 31) {
            this.ndbDoer.writeRecords(records, dataLocation, this.storage.getEntry(), this.header.getClock().getDataLocation());
        }
        else {
            this.ndbDoer.reserveNode((short) 31);
            NodeId nodeId = this.ndbDoer.allocateNode((short) 31);
            LeafRecord record = new LeafRecord(nodeId.getId(), dataLocation.getId(), 0L, this.ndbDoer.getDefaultFlags());
            this.header.getClock().setFlags(record.getKey());
            records.addItem(record);
            this.ndbDoer.writeRecords(records, this.storage.getEntry());
            long position = this.storage.getLength2();
            this.storage.tryWrite(position, this.header.toBytes());
        }
    }

    /**
     * Reads the header from a segment. Byte 1 is the column count, offsets 2, 4, 6 and 8 are the
     * four flags, 10 the sequence and 14 the clock. Columns follow every 8 bytes from 22, so the
     * third starts at 38.
     */
    private TableHeader readHeader(long position) {
        byte[] headerData = this.storage.readSegment(position);
        TableHeader header = new TableHeader(headerData[1], d.aj(headerData, 10), d.aj(headerData, 14));
        header.getFlags()[0] = d.ai(headerData, 2);
        header.getFlags()[1] = d.ai(headerData, 4);
        header.getFlags()[2] = d.ai(headerData, 6);
        header.getFlags()[3] = d.ai(headerData, 8);
        for (int index = 0; index < (header.getEntryCount() & 0xFF); index++) {
            header.getEntries()[index] = new TableEntry(d.ak(headerData, 22 + (index * 8)));
        }

        return header;
    }

    // Tests the entry's bit in the row's existence bitmap.
    private boolean hasProperty(TableEntry entry, byte[] properties) {
        // The bitmap byte is flags[2] plus bit/8, and the mask is 0x80 shifted right by bit%8.
        // Example: bit 10 with flags[2] 41 reads byte 42 with mask 0x20. A row too short to hold
        // that byte reports the column as absent.
        int bitmapIndex = (this.getHeader().getFlags()[2] & 0xFFFF) + ((entry.getFlags() & 0xFF) / 8);
        if (bitmapIndex >= properties.length) {
            return false;
        }

        char ch = (char)properties[bitmapIndex];
        if ((((1 << (7 - ((entry.getFlags() & 0xFF) % 8)) & 0xFF) & ch) == 0)) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * For each header column, the first property with the same tag and non-empty data is kept. The
     * map is ordered by HighWordComparator.
     */
    private l<Long, PropertyEntry> collectProperties(MapiPropertyCollection properties) {
        l<Long, PropertyEntry> dataEntries = new l<Long, PropertyEntry>(HighWordComparator.create());
        for (TableEntry entry : this.header.getEntries()) {
            for (MapiProperty property : (com.belvovio.parser.internal.c.a.e.s.collections.generic.b<MapiProperty>) properties.getValues()) {
                if (property.getTag() == entry.getKey() &&
                    property.getData() != null && property.getData().length != 0) {
                    dataEntries.addItem(property.getTag(), new PropertyEntry(property.getTag(), property.getData()));
                    break;
                }
            }
        }

        return dataEntries;
    }

    /**
     * Same storage step as the first branch of serializeProperties, but it appends to the given
     * stream.
     */
    private void encodeValues(l<Long, PropertyEntry> values, SectorStream storage) {
        for (PropertyEntry entry : values.getValues()) {
            if (entry.needsStorage() && !entry.isModified()) {
                entry.setLongValue(storage.append(entry.getData5()));
            }
        }
    }

    /// <summary>
    /// Record iterator.
    /// </summary>
    private static class RecordIterator implements e {
        private final RecordWriter owner;
        private g<DataBlock> chunks;
        private int recordSize;
        private RowData current;
        private byte[] buffer;
        private int chunkIndex;
        private int offsetInChunk;
        private int itemsRead;
        private int limit;
        private g<Integer> nodeTypesToExclude;
        private int bufferOffset;

        public RecordIterator(RecordWriter owner, int startIndex, int maxCount, g<Integer> nodeTypesToExclude) {
            this.chunks = new i<DataBlock>();
            this.owner = owner;
            if (this.owner.recordCount != 0) {
                // A maxCount of -1 means every row.
                this.limit = maxCount == -1 ? this.owner.recordCount : maxCount;
                this.recordSize = this.owner.getHeader().getFlags()[3];
                this.chunkIndex = 0;
                this.itemsRead = 0;
                this.offsetInChunk = 0;
                this.nodeTypesToExclude = nodeTypesToExclude;
                // In the single-segment case, chunkIndex is already past the empty chunk list, so
                // iteration ends with the segment and startIndex is not applied.
                if (this.owner.getHeader().getClock().getKey() == 0) {
                    long dataLocation = this.owner.getHeader().getClock().getNextLocation();
                    this.buffer = owner.storage.readSegment(dataLocation);
                    this.chunkIndex++;
                }
                else {
                    this.chunks = this.owner.ndbDoer.resolveNode(this.owner.rootRef, this.owner.getHeader().getClock().getDataLocation());
                    seekTo(startIndex);
                }
            }
        }

        public final RowData getRecord() {
            return this.current;
        }

        @Override
        public final boolean hasNext() {
            // next() returns the row made here, so hasNext() must be called before each next().
            if (this.itemsRead == this.limit) {
                return false;
            }
            byte[] data = new byte[recordSize];
            if (this.nodeTypesToExclude == null) {
                if (!advanceBuffer()) {
                    return false;
                }

                G.a(b.bG(this.buffer), this.bufferOffset, b.bG(data), 0, (this.recordSize & 0xFFFF));
                this.offsetInChunk++;
            }
            else {
                // Rows whose node type is not in the set are skipped without counting toward the
                // limit.
                while (true) {
                    if (!advanceBuffer()) {
                        return false;
                    }

                    G.a(b.bG(this.buffer), this.bufferOffset, b.bG(data), 0, (this.recordSize & 0xFFFF));
                    this.offsetInChunk++;
                    NodeId nodeId = new NodeId(d.aj(data, 0));
                    short nodeType = ( (nodeId.getType()) );
                    if (this.nodeTypesToExclude.containsItem((int)nodeType)) {
                        break;
                    }
                }
            }

            this.current = new RowData(data, this.owner);
            this.itemsRead++;
            return true;
        }

        private boolean advanceBuffer() {
            // A row starts at width times the index in the chunk; for example, width 43 and index
            // 3 give 129. When fewer than width bytes remain, the next chunk is loaded and the
            // index resets, so any tail bytes are ignored.
            this.bufferOffset = (this.recordSize & 0xFFFF) * this.offsetInChunk;
            if (this.buffer.length - this.bufferOffset < (this.recordSize & 0xFFFF)) {
                if (!loadNextChunk()) {
                    return false;
                }

                this.offsetInChunk = 0;
                this.bufferOffset = (this.recordSize & 0xFFFF) * this.offsetInChunk;
            }

            return true;
        }

        @Override
        public final void reset() {
            // Neither reset nor dispose is supported; both throw.
            throw new J();
        }

        @Override
        public final void dispose() {
            throw new J();
        }

        private boolean loadNextChunk() {
            if (this.chunkIndex >= this.chunks.size()) {
                return false;
            }

            buffer = this.owner.ndbDoer.readStreamBytes(this.chunks.get_Item(this.chunkIndex));
            this.chunkIndex++;
            return true;
        }

        private void seekTo(int startIndex) {
            // Rows per chunk are 65512/width for format version 36, otherwise 8176/width. Width 43
            // gives 190, so start 400 maps to chunk 2 at row 20.
            int chunkSize = this.owner.ndbDoer.getFormat().getVersion() == 36 ? 65512 / ((this.recordSize) & 0xFFFF) : 8176 / ((this.recordSize) & 0xFFFF);
            this.chunkIndex = startIndex / chunkSize;
            this.offsetInChunk = startIndex % chunkSize;
            loadNextChunk();
            // Both counters are shifted by startIndex, so maxCount still counts rows from the
            // start position.
            this.itemsRead = startIndex;
            this.limit += startIndex;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getRecord();
        }
    }

    /// <summary>
    /// Long iterator.
    /// </summary>
    private static class LongIterator implements e {
        private long value;
        private e<PropertyPair> source;
        private final int limit;
        private int count;

        public LongIterator(RecordWriter owner, int limit) {
            this.limit = limit == -1 ? owner.recordCount : limit;
            this.count = 0;
            if ((owner.propertyTable.getHeader().getEntries() & 0xFFFFFFFFL) != 0) {
                this.source = owner.propertyTable.getRows();
            }
        }

        @Override
        public final boolean hasNext() {
            if (this.count == this.limit) {
                return false;
            }

            if (this.source.hasNext() && this.source.next() != null) {
                this.value = Q.A(this.source.next().getValue());
                this.count++;
                return true;
            }

            return false;
        }

        public final Long getValue() {
            return this.value;
        }

        @Override
        public final void reset() {
            // Clears the count and resets the index rows, so iteration starts again from the first
            // row.
            this.count = 0;
            this.source.reset();
        }

        @Override
        public final void dispose() {
            this.source.dispose();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getValue();
        }
    }

    /**
     * Pairs a tag with its value bytes. After setLongValue the bytes hold a stored position, and
     * the entry counts as modified.
     */
    private static class PropertyEntry {
        private final long tag;
        private byte[] data;
        private boolean dirty;

        public PropertyEntry(long tag, byte[] data) {
            this.tag = tag;
            this.data = data;
            this.dirty = false;
        }

        /**
         * A modified entry always needs storage. Short keys 30, 31 and 258 need it up to 3580
         * bytes, and other keys above 8 bytes. So a 12-byte key-3 value returns true, while a
         * 4000-byte key-258 value returns false.
         */
        final boolean needsStorage() {
            int shortKey = (int)(getTag() & 0xFFFFL);
            if (isModified()) {
                return true;
            }

            if (shortKey != 258 && shortKey != 31 && shortKey != 30) {
                if (getData5().length > 8) {
                    return true;
                }
            }
            else if (getData5().length <= 3580) {
                return true;
            }

            return false;
        }

        final boolean isModified() {
            return this.dirty;
        }

        final byte[] getData5() {
            return this.data;
        }

        final long getTag() {
            return this.tag;
        }

        final void setLongValue(long value) {
            this.data = d.bv(value);
            this.dirty = true;
        }
    }

    /**
     * Orders Integers by their low 16 bits as unsigned values. For example, 0x1FFFF compares
     * greater than 2 because 0xFFFF > 2.
     */
    private static class UnsignedIntComparer implements Comparator {
        /**
         * Creates a new instance.
         * @return The comparer instance.
         */
        public static Comparator<Integer> newComparer() {
            return new UnsignedIntComparer();
        }

        /**
         * Compares the low 16 bits of the values as unsigned numbers.
         * @param a The first instance.
         * @param b The second instance.
         * @return The comparison result.
         */
        public final int compareUnsigned(Integer a, Integer b) {
            return (a.intValue() & 0xFFFF) > (b.intValue() & 0xFFFF) ? 1 : ((a.intValue() & 0xFFFF) < (b.intValue() & 0xFFFF) ? -1 : 0);
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareUnsigned((Integer)o1, (Integer)o2);
        }
    }

}
