/*
 * Reads and writes the nodes, blocks, heaps and tables of a message store held in a NodeDatabase
 * that wraps a Stream. Reading starts from a NodeId or PageReference, resolves it to a BlockEntry
 * and then a node, and walks subnode trees (flag 3 leaf blocks, flag 4 intermediate blocks) and
 * heap B-trees to build PropertyContext, MapiPropertyTable or typed property collections. Writing
 * turns property collections into PropertyContext objects and writes their subnodes before their
 * data, so each new node entry can point at both. Folders get companion tables built from
 * hard-coded templates, and later folder changes update the folder's row in its parent's type 13
 * table by node id. Every method shares the single store field, which is null after dispose.
 */
package com.aspose.email;

import com.aspose.email.internal.objects.ObjectConverter;
import com.aspose.email.internal.convert.ArrayUtils;
import com.aspose.email.internal.runtime.ByteConverter;
import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.internal.runtime.NumberConverter;
import com.aspose.email.internal.runtime.ShortConverter;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/**
 * Wraps one NodeDatabase and is disposable; another writer can be passed in as a source, so
 * properties, recipients and streams are copied from that writer's store into this one.
 */
class MapiStoreWriter implements IDisposable
{
    /**
     * The store this writer owns; every read and write goes through it, and releaseStore disposes
     * it and sets it to null, after which getStore returns null.
     */
    private NodeDatabase store;

    /**
     * Opens the store over the stream without a mode argument.
     */
    public MapiStoreWriter(Stream stream) 
    {
        this.store = new NodeDatabase(stream);
    }

    /**
     * Same as the one-argument constructor but hands mode to NodeDatabase, which getStoreMode
     * later reports.
     */
    public MapiStoreWriter(Stream stream, int mode) 
    {
        this.store = new NodeDatabase(stream, mode);
    }

    NodeDatabase getStore() 
    {
        return this.store;
    }

    /**
     * The store format. A value of 0x01 on a source writer makes writeFolderEntry,
     * writeRecipientTable and writeStreamProperty convert string properties, and the value is also
     * passed into the entries built by updateRecord, writeRecordPair, writeStreamProperty and
     * linkEntries.
     */
    int getStoreType() 
    {
        return getStore().getFormat();
    }

    int getStoreMode() 
    {
        return getStore().getMode();
    }

    /**
     * Two-step lookup: node id to NodeEntry, then that entry's data reference through
     * getNodeByKey; what happens for an unknown id depends on findNode.
     */
    public IPropertyStore getNodeById(NodeId nodeId) 
    {
        NodeEntry rowRef = getStore().findNode(nodeId);
        return getNodeByKey(rowRef.getDataRef());
    }

    /**
     * Resolves a page reference through the block index and reads the block as an IPropertyStore;
     * callers tell leaf, intermediate, data and extended blocks apart by getFlags.
     */
    public IPropertyStore getNodeByKey(PageReference pageReference) 
    {
        BlockEntry link = getStore().findBlock(pageReference);
        return getStore().readNode(link);
    }

    /**
     * Decodes a heap header block: the uint16 at offset 0, the byte at offset 3 and the uint32 at
     * offset 4 go to the HeapHeader constructor, and the uint32 at offset 8 is split into fill
     * levels.
     */
    public HeapHeader parseHeader(DataBlock headerNode) 
    {
        byte[] headerBytes = headerNode.getData();

        HeapHeader header = new HeapHeader(ByteConverter.toUInt32(headerBytes, 4), headerBytes[3] & 0xff, ByteConverter.toUInt16(headerBytes, 0));

        // Read as unsigned, so the later shifts never bring in sign bits.
        long value = ByteConverter.toUInt32(headerBytes, 8);

        // fill levels are packed as 4-bit values
        for (int i = 0; i < header.getFillLevels().length; i++)
        {
            // The lowest nibble goes to index 0: a value of 0x00000021 gives levels 1, then 2,
            // then zeros for the rest.
            header.getFillLevels()[i] = (int)(value & 0xffffffffL & 0xf);
            value = (value & 0xffffffffL) >> 4;
        }
        return header;
    }

    /**
     * Decodes a bitmap header: a uint16 at offset 0, then 64 bytes from offset 2, each unpacked
     * into two fill levels, 128 in all; the block must therefore be at least 66 bytes and the
     * fill-level array hold 128 entries.
     */
    public HeapBitmapHeader parseNibbles(DataBlock headerNode) 
    {
        HeapBitmapHeader list = new HeapBitmapHeader(ByteConverter.toUInt16(headerNode.getData(), 0));

        byte[] nibbleBytes = new byte[64];

        // The copy skips the two-byte count so the nibble bytes start at index 0.
        ArrayUtils.copy(Array.boxing(headerNode.getData()), 2, Array.boxing(nibbleBytes), 0, nibbleBytes.length);

        int index = 0;

        for (int i = 0; i < nibbleBytes.length; i++)
        {
            // Low nibble first: byte 0x5A stores 0xA at index 2i, and after the shift below 0x5 at
            // index 2i + 1.
            list.getFillLevels()[index] = nibbleBytes[i] & 0xff & 0xf;
            nibbleBytes[i] = (byte)((nibbleBytes[i] & 0xff) >> 4);
            index++;

            list.getFillLevels()[index] = nibbleBytes[i] & 0xff & 0xf;
            nibbleBytes[i] = (byte)((nibbleBytes[i] & 0xff) >> 4);
            index++;
        }
        return list;
    }

    /**
     * A page header carries only the uint16 at offset 0.
     */
    public HeapPageHeader parseIndex(DataBlock indexNode) 
    {
        return new HeapPageHeader(ByteConverter.toUInt16(indexNode.getData(), 0));
    }

    /**
     * Reads the page map that starts at the tracker's position: bytes before it are dropped, the
     * uint16s at offsets 2 and 0 of the copy go to the HeapPageMap constructor, and the
     * allocations follow from offset 4.
     */
    public HeapPageMap parseTrailer(DataBlock trailerNode, IPositionTracker positionTracker) 
    {

        int position = positionTracker.getPosition();

        // Only the low 16 bits of the position are used as the offset, and the copy runs to the
        // end of the block.
        byte[] trailerBytes = new byte[trailerNode.getData().length - (position & 0xffff)];

        ArrayUtils.copy(Array.boxing(trailerNode.getData()), position & 0xffff, Array.boxing(trailerBytes), 0, Array.boxing(trailerBytes).getLength());

        HeapPageMap trailer = new HeapPageMap(ByteConverter.toUInt16(trailerBytes, 2), ByteConverter.toUInt16(trailerBytes, 0));

        for (int i = 0; i < trailer.getAllocations().length; i++)
        {
            // Allocation i sits at offset 4 + 2i, so i = 3 is read from offset 10; the loop count
            // comes from the array the constructor made, so the block must hold that many entries.
            trailer.getAllocations()[i] = ByteConverter.toUInt16(trailerBytes, 4 + (i * 2)) & 0xffff;
        }

        return trailer;
    }

    /**
     * Depth-first search of a subnode tree for the entry whose full node id equals key; returns
     * its property context, or null when nothing matches or the root is neither a leaf (flag 3)
     * nor an intermediate (flag 4) block.
     */
    public PropertyContext findEntry(PageReference rootNodeKey, NodeId key) 
    {
        IPropertyStore property = getNodeByKey(rootNodeKey);

        if (property.getFlags() == 3)
        {
            for (SubnodeEntry item : ((SubnodeLeafBlock)property).getEntries())
            {
                if (item.getNodeId().getValue() == key.getValue())
                {
                    // The matching entry's own data reference holds the heap for that subnode.
                    IPropertyStore valueNode = getNodeByKey(item.getDataRef());

                    NodeReader source = new NodeReader(item.getNodeId(), this, valueNode);

                    // The property B-tree starts at the heap's user root, taken from the heap
                    // header of the subnode's data.
                    HeapBTree table = new HeapBTree(source, ((HeapHeader)source.getHeap().getHeader()).getUserRoot());

                    // The SubnodeEntry goes into the context, so later reads of this record use
                    // the entry's own subnode tree.
                    return new PropertyContext(table, item, this.store);
                }
            }
        }
        else if (property.getFlags() == 4)
        {
            for (SubnodeIntermediateEntry reference : ((SubnodeIntermediateBlock)property).getEntries())
            {
                // Intermediate entries only point at lower blocks; the first non-null result from
                // a child wins and later children are not visited.
                PropertyContext match = findEntry(reference.getBlockRef(), key);

                if (match != null)
                {
                    return match;
                }
            }
        }
        return null;
    }

    /**
     * Like findEntry but matches on the node type only, so the first subnode of that type wins
     * whatever its index; readRecipients asks for type 0x12 and writeRecipientTable for type 0x11.
     */
    public MapiPropertyTable findTable(PageReference pageReference, short tableType) 
    {
        IPropertyStore property = getNodeByKey(pageReference);

        if (property.getFlags() == 3)
        {
            for (SubnodeEntry item : ((SubnodeLeafBlock)property).getEntries())
            {
                if (item.getNodeId().getType() == tableType)
                {
                    IPropertyStore valueNode = getNodeByKey(item.getDataRef());

                    NodeReader listSource = new NodeReader(item.getNodeId(), this, valueNode);

                    return new MapiPropertyTable(listSource, this, item);
                }
            }
        }
        else if (property.getFlags() == 4)
        {
            for (SubnodeIntermediateEntry reference : ((SubnodeIntermediateBlock)property).getEntries())
            {
                // Same first-match rule as findEntry: a null from one child moves on to the next.
                MapiPropertyTable match = findTable(reference.getBlockRef(), tableType);

                if (match != null)
                {
                    return match;
                }
            }
        }
        return null;
    }

    /**
     * Opens a top-level node by id, unlike findEntry, which opens a subnode; the B-tree root again
     * comes from the heap header's user root.
     */
    public PropertyContext openRecord(long nodeId) 
    {
        NodeReader source = new NodeReader(nodeId, this);

        HeapBTree table = new HeapBTree(source, ((HeapHeader)source.getHeap().getHeader()).getUserRoot());

        return new PropertyContext(table, this.store);
    }

    /**
     * Reads every property of a node into typed values. With a subnode entry the heap comes from
     * that entry's data and subnode-stored values are searched under its subnode tree; with null,
     * nodeId names a top-level node. Records whose bytes cannot be read are left out.
     */
    public MessageObjectPropertiesCollection readProperties(long nodeId, SubnodeEntry property) 
    {
        MessageObjectPropertiesCollection props = new MessageObjectPropertiesCollection();

        NodeReader source;

        if (property != null)
        {
            IPropertyStore valueNode = getNodeByKey(property.getDataRef());

            source = new NodeReader(property.getNodeId(), this, valueNode);
        }
        else
        {
            source = new NodeReader(nodeId, this);
        }

        HeapId heapId = ((HeapHeader)source.getHeap().getHeader()).getUserRoot();

        HeapBTree table = new HeapBTree(source, heapId);

        for (BTreeRecord dataItem : table.getRecords(table.getHeader().getRoot()))
        {
            // Each record's key holds the 16-bit property id; the value holds a 16-bit type at
            // offset 0 and a 32-bit raw value at offset 2, which readPropertyBytes treats as the
            // value itself or as a reference.
            int tag = NumberConverter.toUInt16(dataItem.getKey().getData());

            int type = ByteConverter.toUInt16((byte[])dataItem.getValue(), 0);

            long rawValue = ByteConverter.toUInt32((byte[])dataItem.getValue(), 2);

            // makeTag combines id and type into the full tag, masked to an unsigned 32-bit number
            // before it serves as the key.
            MessageObjectProperty mop = readPropertyTyped(table, type, rawValue, EntryIdCodec.makeTag(tag, type) & 0xffffffffL, property);

            if (mop != null)
            {
                props.addItem(mop);
            }
        }
        return props;
    }

    /**
     * Same tree walk as findEntry, but returns the matching subnode's properties through
     * readProperties; the node id 0 passed there is unused because an entry is given.
     */
    public MessageObjectPropertiesCollection findProperties(PageReference rootNodeKey, NodeId key) 
    {
        IPropertyStore property = getNodeByKey(rootNodeKey);

        if (property.getFlags() == 3)
        {
            for (SubnodeEntry item : ((SubnodeLeafBlock)property).getEntries())
            {
                if (item.getNodeId().getValue() == key.getValue())
                {
                    return readProperties(0, item);
                }
            }
        }
        else if (property.getFlags() == 4)
        {
            for (SubnodeIntermediateEntry reference : ((SubnodeIntermediateBlock)property).getEntries())
            {
                MessageObjectPropertiesCollection match = findProperties(reference.getBlockRef(), key);

                if (match != null)
                {
                    return match;
                }
            }
        }
        return null;
    }

    /**
     * Turns one table row into typed properties by column type. Columns 0x67F2 and 0x67F3, which
     * writeFolderProperties fills with the node id and row version, are skipped, as are cells that
     * readCell returns as null.
     */
    public MessageObjectPropertiesCollection readRowProperties(MapiPropertyTable table, TableRow row) 
    {
        MessageObjectPropertiesCollection props = new MessageObjectPropertiesCollection();

        // The whole row is read once and each column's cell is sliced from this buffer.
        byte[] rowBuffer = table.readRowData(row.getRowId());

        for (TableColumn column : table.getHeader().getColumns())
        {
            if ((column.getPropertyId() & 0xffff) == 0x67f2 || (column.getPropertyId() & 0xffff) == 0x67f3)
            {
                continue;
            }

            byte[] cellBytes = table.readCell(column, rowBuffer);

            if (cellBytes == null)
            {
                continue;
            }

            // The column type chooses the decoding: 0x02 and 0x03 signed integers, 0x0b a non-zero
            // first byte as true, 0x14 a 64-bit integer, 0x1e ANSI and 0x1f Unicode text through
            // ByteEncoding, 0x40 a file time; anything else, 0x0102 included, stays as raw bytes.
            switch ((int)(long)column.getPropertyType())
            {
            case 0x02:

                // Every property here is created with flags 6, the same value readPropertyTyped
                // and readRecipients use.
                props.addItem(new MessageObjectProperty(column.getTag() & 0xffffffffL, 6, Integer.valueOf(ByteConverter.toInt16(cellBytes, 0))));
                break;

            case 0x03:

                props.addItem(new MessageObjectProperty(column.getTag() & 0xffffffffL, 6, Integer.valueOf(ByteConverter.toInt32(cellBytes, 0))));
                break;

            case 0x0b:

                props.addItem(new MessageObjectProperty(column.getTag() & 0xffffffffL, 6, Boolean.valueOf(cellBytes[0] != 0)));
                break;

            case 0x14:

                props.addItem(new MessageObjectProperty(column.getTag() & 0xffffffffL, 6, Long.valueOf(ByteConverter.toInt64(cellBytes, 0))));
                break;

            case 0x1e:

                props.addItem(new MessageObjectProperty(column.getTag() & 0xffffffffL, 6, ByteEncoding.getAnsi().getString(cellBytes)));
                break;

            case 0x1f:

                props.addItem(new MessageObjectProperty(column.getTag() & 0xffffffffL, 6, ByteEncoding.getUnicode().getString(cellBytes)));
                break;

            case 0x40:
            {
                long fileTime = ByteConverter.toInt64(cellBytes, 0);

                // The 64-bit cell is a file time, converted with DateTime.fromFileTime and cloned
                // so the property holds its own value.
                props.addItem(new MessageObjectProperty(column.getTag() & 0xffffffffL, 6, DateTime.fromFileTime(fileTime).Clone()));
            }
            break;

            case 0x0102:

                props.addItem(new MessageObjectProperty(column.getTag() & 0xffffffffL, 6, cellBytes));
                break;

            default:

                props.addItem(new MessageObjectProperty(column.getTag() & 0xffffffffL, 6, cellBytes));
                break;
            }
        }
        return props;
    }

    /**
     * Returns the raw bytes of one property of a top-level node, found by a linear scan of its
     * B-tree records comparing full tags, or null when the tag is absent.
     */
    public byte[] readPropertyValue(long nodeId, long tag) 
    {
        NodeReader source = new NodeReader(nodeId, this);

        HeapId heapId = ((HeapHeader)source.getHeap().getHeader()).getUserRoot();

        HeapBTree table = new HeapBTree(source, heapId);

        for (BTreeRecord dataItem : table.getRecords(table.getHeader().getRoot()))
        {
            int t = NumberConverter.toUInt16(dataItem.getKey().getData());

            int type = ByteConverter.toUInt16((byte[])dataItem.getValue(), 0);

            long rawValue = ByteConverter.toUInt32((byte[])dataItem.getValue(), 2);

            if (tag == (EntryIdCodec.makeTag(t, type) & 0xffffffffL))
            {
                // Null is passed as the subnode entry, so subnode-stored values are searched under
                // the node's own subnode tree.
                return readPropertyBytes(table, type, rawValue, null);
            }
        }
        return null;
    }

    /**
     * Opens a table stored at a top-level node; writeRecipients, writeAttachments, writeRecordList
     * and writeRowSet use this on template nodes before saving rows.
     */
    public MapiPropertyTable openTable(NodeId nodeId) 
    {
        NodeReader source = new NodeReader(nodeId, this);

        return new MapiPropertyTable(source, this);
    }

    /**
     * Returns the node's subnode reference, not its data reference.
     */
    public PageReference getNodeKey(NodeId key) 
    {
        return getStore().findNode(key).getSubnodeRef();
    }

    public void writeDefaults() 
    {
        // Node 481 is registered with every other field zero, so it has no data block.
        NodeEntry rowRef = new NodeEntry(481, 0, 0, 0, 0);

        getStore().addNode(rowRef);
    }

    /**
     * Adds node 8742 with zero fields and commits, so nodes added earlier are committed together
     * with it.
     */
    public void writeStatus() 
    {
        NodeEntry rowRef = new NodeEntry(8742, 0, 0, 0, 0);

        getStore().addNode(rowRef);

        getStore().commit();
    }

    /**
     * Writes a one-property record, 0x660B0003 set to 0, as node 8743 with parent 0, then commits.
     */
    public void writeInitialProperties() 
    {
        MapiPropertyCollection properties = new MapiPropertyCollection();

        properties.add(0x660B0003, MapiProperty.createInt32(0x660B0003, 0L));

        writeRecordPair(properties, 8743, 0);

        getStore().commit();
    }

    /**
     * Writes the four bytes of the integer 8739 as a block, registers that block with a size of 4,
     * and adds node 513 pointing at the block's aligned offset.
     */
    public void writeHeaderBlock() 
    {
        byte[] dataIn = ByteConverter.getInt32Bytes(8739);

        BlockPointer bp = getStore().writeBlock(dataIn, true);

        getStore().addBlock(new BlockEntry(bp, 4, 2));

        NodeEntry rowRef = new NodeEntry(513, bp.getLocation().getAlignedOffset(), 0, 0, 0);

        getStore().addNode(rowRef);
    }

    /**
     * Links node id under parentId; both trailing arguments are zero.
     */
    public void writeLink(long id, long parentId) 
    {
        getStore().linkNode(id, parentId, 0, 0);
    }

    /**
     * Passes the node type where writeLink passes a parent id; writeFolderProperties calls this
     * with nodes 1549, 1550 and 1551 and types 13, 14 and 15.
     */
    public void writeNamedLink(long id, short type) 
    {
        getStore().linkNode(id, type, 0, 0);
    }

    /**
     * Creates a folder node of type 2 under info's node, links its three companion tables, and
     * adds the new node id and current row version to props for the caller. The folder's data is
     * written before those two entries are added, so they are not part of it.
     */
    public void writeFolderProperties(MapiPropertyCollection props, FolderInfo info) 
    {
        PropertyContext entry = new PropertyContext(props, this);

        // writeData produces the block first; createNode then allocates a type 2 id under the
        // parent with no subnode offset.
        NodeId nodeId = getStore().createNode(entry.writeData(), (short) 2, info.getEntryNodeId(), 0L);

        writeNamedLink(1549, (short) 13);

        // A folder whose 0x3613001F string is "IPF.Appointment" gets its own type 14 table: the
        // next type 14 id is allocated and filled with the 70-column template instead of linking
        // node 1550.
        if (props.contains(0x3613001F) && "IPF.Appointment".equals(props.get_Item(0x3613001F).getString()))
        {
            // The counter must move before getLastNodeId, so the template is written at the
            // freshly allocated id.
            this.store.incrementNodeId((short)14);

            writeTemplateType70(this.store.getLastNodeId((short)14).getValue());
        }
        else
        {
            writeNamedLink(1550, (short) 14);
        }

        writeNamedLink(1551, (short) 15);

        // When the parent's 0x360A000B flag is false it is set to 1 in the parent's properties,
        // its node and its row in the grandparent's type 13 table; removeRecipient writes 0 there
        // once the type 13 table of a record is empty.
        if (!info.getProperties().get_Item(0x360A000B).getBoolean())
        {
            writeFlagProperty(info.getEntryNodeId(), info.getProperties(), (byte) 1);
        }

        // 0x67F2 holds the new node id as unsigned 32-bit bytes; readRowProperties and
        // readRecipients skip this column and 0x67F3 when reading.
        props.add(0x67F20003, new MapiProperty(0x67F20003, ByteConverter.getUInt32Bytes(nodeId.getValue())));

        props.add(0x67F30003, MapiProperty.createInt32(0x67F30003, getStore().getHeader().getRowVersion() & 0xffffffffL));
    }

    /**
     * Builds a heap holding an 8-byte block header followed by the serialized table info and
     * writes it as node tableId; no subnodes are written.
     */
    public void writeTemplate(long tableId, TableInfo template) 
    {
        byte[] blockHeader = new byte[] { (byte)0xb5, (byte)0x04, (byte)0x04, (byte)0x00, (byte)0x00, 0x00, 0x00, 0x00 };

        // writeMessageRecord uses the same header and page map settings.
        HeapHeader header = new HeapHeader(0x40L, 124, 12);

        HeapPageMap trailer = new HeapPageMap(0, 0);

        // The page map's first allocation is set to the header's page map offset before anything
        // is allocated.
        trailer.getAllocations()[0] = header.getPageMapOffset();

        NodeReader.HeapBuilder data = new NodeReader.HeapBuilder(0, header, trailer, new com.aspose.email.system.collections.generic.Dictionary());

        // Allocation order fixes each item's heap slot: the fixed bytes first, the template
        // second.
        data.allocate(blockHeader);

        data.allocate(template.toBytes());

        byte[] rawData = data.build(false);

        // The built heap becomes the data of node tableId; both trailing arguments are null.
        getStore().writeNode(rawData, new NodeId(tableId), null, null);
    }

    /**
     * Six-column template of type 6. The first group end is where the 4- and 8-byte cells stop,
     * the second equals it since no 2-byte cells exist, the third is where the 1-byte cells stop,
     * and the fourth adds one byte per eight columns, rounded up: 6 columns give 24 + 1 = 25.
     */
    public void writeTemplateType6(long tableId) 
    {
        TableInfo template = new TableInfo((byte) 6, 32, 0);

        template.getGroupEnds()[0] = 24;
        template.getGroupEnds()[1] = 24;
        template.getGroupEnds()[2] = 24;
        template.getGroupEnds()[3] = 25;

        // Each column gives a tag, a byte offset in the row, a cell size and an index. Every
        // template here sorts the array by property id, puts 0x67F20003 at offset 0 and 0x67F30003
        // at offset 4, and numbers its indexes from 0 to the column count minus one.
        template.getColumns()[0] = new TableColumn(0x0E200003, 12, (byte) 4, (byte) 3);
        template.getColumns()[1] = new TableColumn(0x3704001F, 20, (byte) 4, (byte) 5);
        template.getColumns()[2] = new TableColumn(0x37050003, 16, (byte) 4, (byte) 4);
        template.getColumns()[3] = new TableColumn(0x370B0003, 8, (byte) 4, (byte) 2);
        template.getColumns()[4] = new TableColumn(0x67F20003, 0, (byte) 4, (byte) 0);
        template.getColumns()[5] = new TableColumn(0x67F30003, 4, (byte) 4, (byte) 1);

        writeTemplate(tableId, template);
    }

    /**
     * 14 columns: 4-byte cells fill 0 to 48, the two 1-byte cells sit at 48 and 49 so the third
     * end is 50, and 14 columns need two more bytes, giving 52.
     */
    public void writeTemplateType14(long tableId) 
    {
        TableInfo template = new TableInfo((byte) 14, 32, 0);

        template.getGroupEnds()[0] = 48;
        template.getGroupEnds()[1] = 48;
        template.getGroupEnds()[2] = 50;
        template.getGroupEnds()[3] = 52;

        template.getColumns()[0] = new TableColumn(0x0C150003, 24, (byte) 4, (byte) 7);
        template.getColumns()[1] = new TableColumn(0x0E0F000B, 48, (byte) 1, (byte) 2);
        template.getColumns()[2] = new TableColumn(0x0FF90102, 32, (byte) 4, (byte) 9);
        template.getColumns()[3] = new TableColumn(0x0FFE0003, 36, (byte) 4, (byte) 10);
        template.getColumns()[4] = new TableColumn(0x0FFF0102, 16, (byte) 4, (byte) 5);
        template.getColumns()[5] = new TableColumn(0x3001001F, 20, (byte) 4, (byte) 6);
        template.getColumns()[6] = new TableColumn(0x3002001F, 8, (byte) 4, (byte) 3);
        template.getColumns()[7] = new TableColumn(0x3003001F, 12, (byte) 4, (byte) 4);
        template.getColumns()[8] = new TableColumn(0x300B0102, 28, (byte) 4, (byte) 8);
        template.getColumns()[9] = new TableColumn(0x39000003, 40, (byte) 4, (byte) 11);
        template.getColumns()[10] = new TableColumn(0x39FF001F, 44, (byte) 4, (byte) 13);
        template.getColumns()[11] = new TableColumn(0x3A40000B, 49, (byte) 1, (byte) 12);
        template.getColumns()[12] = new TableColumn(0x67F20003, 0, (byte) 4, (byte) 0);
        template.getColumns()[13] = new TableColumn(0x67F30003, 4, (byte) 4, (byte) 1);

        writeTemplate(tableId, template);
    }

    /**
     * 19 columns: the 1-byte cells at 72 to 74 end at 75, and three bytes for 19 columns give 78;
     * the two 0x40 columns are 8 bytes wide.
     */
    public void writeTemplateType19(long tableId) 
    {
        TableInfo template = new TableInfo((byte) 19, 32, 0);

        template.getGroupEnds()[0] = 72;
        template.getGroupEnds()[1] = 72;
        template.getGroupEnds()[2] = 75;
        template.getGroupEnds()[3] = 78;

        template.getColumns()[0] = new TableColumn(0x00170003, 28, (byte) 4, (byte) 7);
        template.getColumns()[1] = new TableColumn(0x001A001F, 20, (byte) 4, (byte) 5);
        template.getColumns()[2] = new TableColumn(0x00360003, 60, (byte) 4, (byte) 16);
        template.getColumns()[3] = new TableColumn(0x0037001F, 36, (byte) 4, (byte) 9);
        template.getColumns()[4] = new TableColumn(0x0042001F, 32, (byte) 4, (byte) 8);
        template.getColumns()[5] = new TableColumn(0x0057000B, 72, (byte) 1, (byte) 14);
        template.getColumns()[6] = new TableColumn(0x0058000B, 73, (byte) 1, (byte) 15);
        template.getColumns()[7] = new TableColumn(0x0E03001F, 56, (byte) 4, (byte) 13);
        template.getColumns()[8] = new TableColumn(0x0E04001F, 52, (byte) 4, (byte) 12);
        template.getColumns()[9] = new TableColumn(0x0E05001F, 12, (byte) 4, (byte) 3);
        template.getColumns()[10] = new TableColumn(0x0E060040, 40, (byte) 8, (byte) 10);
        template.getColumns()[11] = new TableColumn(0x0E070003, 24, (byte) 4, (byte) 6);
        template.getColumns()[12] = new TableColumn(0x0E080003, 48, (byte) 4, (byte) 11);
        template.getColumns()[13] = new TableColumn(0x0E170003, 16, (byte) 4, (byte) 4);
        template.getColumns()[14] = new TableColumn(0x0E2A000B, 74, (byte) 1, (byte) 17);
        template.getColumns()[15] = new TableColumn(0x30080040, 64, (byte) 8, (byte) 18);
        template.getColumns()[16] = new TableColumn(0x67F10003, 8, (byte) 4, (byte) 2);
        template.getColumns()[17] = new TableColumn(0x67F20003, 0, (byte) 4, (byte) 0);
        template.getColumns()[18] = new TableColumn(0x67F30003, 4, (byte) 4, (byte) 1);

        writeTemplate(tableId, template);
    }

    /**
     * 15 columns: the one 1-byte cell at 56 ends at 57, and two more bytes give 59; offsets and
     * indexes follow their own order, not the tag order of the array.
     */
    public void writeTemplateType15(long tableId) 
    {
        TableInfo template = new TableInfo((byte) 15, 32, 0);

        template.getGroupEnds()[0] = 56;
        template.getGroupEnds()[1] = 56;
        template.getGroupEnds()[2] = 57;
        template.getGroupEnds()[3] = 59;

        template.getColumns()[0] = new TableColumn(0x001A001F, 12, (byte) 4, (byte) 3);
        template.getColumns()[1] = new TableColumn(0x0E070003, 16, (byte) 4, (byte) 4);
        template.getColumns()[2] = new TableColumn(0x0E170003, 8, (byte) 4, (byte) 2);
        template.getColumns()[3] = new TableColumn(0x3001001F, 20, (byte) 4, (byte) 5);
        template.getColumns()[4] = new TableColumn(0x67F20003, 0, (byte) 4, (byte) 0);
        template.getColumns()[5] = new TableColumn(0x67F30003, 4, (byte) 4, (byte) 1);
        template.getColumns()[6] = new TableColumn(0x6800001F, 44, (byte) 4, (byte) 11);
        template.getColumns()[7] = new TableColumn(0x6803000B, 56, (byte) 1, (byte) 12);
        template.getColumns()[8] = new TableColumn(0x68051003, 48, (byte) 4, (byte) 13);
        template.getColumns()[9] = new TableColumn(0x682F001F, 52, (byte) 4, (byte) 14);
        template.getColumns()[10] = new TableColumn(0x70030003, 24, (byte) 4, (byte) 6);
        template.getColumns()[11] = new TableColumn(0x70040102, 28, (byte) 4, (byte) 7);
        template.getColumns()[12] = new TableColumn(0x70050102, 32, (byte) 4, (byte) 8);
        template.getColumns()[13] = new TableColumn(0x7006001F, 36, (byte) 4, (byte) 9);
        template.getColumns()[14] = new TableColumn(0x70070003, 40, (byte) 4, (byte) 10);

        writeTemplate(tableId, template);
    }

    /**
     * 28 columns: the 1-byte cells at 120 and 121 end at 122, and four bytes for 28 columns give
     * 126; 0x0E330014 and the 0x40 columns are 8 bytes wide.
     */
    public void writeTemplateType28(long tableId) 
    {
        TableInfo template = new TableInfo((byte) 28, 32, 0);

        template.getGroupEnds()[0] = 120;
        template.getGroupEnds()[1] = 120;
        template.getGroupEnds()[2] = 122;
        template.getGroupEnds()[3] = 126;

        template.getColumns()[0] = new TableColumn(0x00170003, 20, (byte) 4, (byte) 5);
        template.getColumns()[1] = new TableColumn(0x001A001F, 12, (byte) 4, (byte) 3);
        template.getColumns()[2] = new TableColumn(0x00360003, 60, (byte) 4, (byte) 15);
        template.getColumns()[3] = new TableColumn(0x0037001F, 28, (byte) 4, (byte) 7);
        template.getColumns()[4] = new TableColumn(0x00390040, 40, (byte) 8, (byte) 9);
        template.getColumns()[5] = new TableColumn(0x0042001F, 24, (byte) 4, (byte) 6);
        template.getColumns()[6] = new TableColumn(0x0057000B, 120, (byte) 1, (byte) 13);
        template.getColumns()[7] = new TableColumn(0x0058000B, 121, (byte) 1, (byte) 14);
        template.getColumns()[8] = new TableColumn(0x0070001F, 68, (byte) 4, (byte) 17);
        template.getColumns()[9] = new TableColumn(0x00710102, 72, (byte) 4, (byte) 18);
        template.getColumns()[10] = new TableColumn(0x0E03001F, 56, (byte) 4, (byte) 12);
        template.getColumns()[11] = new TableColumn(0x0E04001F, 52, (byte) 4, (byte) 11);
        template.getColumns()[12] = new TableColumn(0x0E060040, 32, (byte) 8, (byte) 8);
        template.getColumns()[13] = new TableColumn(0x0E070003, 16, (byte) 4, (byte) 4);
        template.getColumns()[14] = new TableColumn(0x0E080003, 48, (byte) 4, (byte) 10);
        template.getColumns()[15] = new TableColumn(0x0E170003, 8, (byte) 4, (byte) 2);
        template.getColumns()[16] = new TableColumn(0x0E300102, 92, (byte) 4, (byte) 22);
        template.getColumns()[17] = new TableColumn(0x0E330014, 96, (byte) 8, (byte) 23);
        template.getColumns()[18] = new TableColumn(0x0E340102, 104, (byte) 4, (byte) 24);
        template.getColumns()[19] = new TableColumn(0x0E380003, 116, (byte) 4, (byte) 27);
        template.getColumns()[20] = new TableColumn(0x0E3C0102, 112, (byte) 4, (byte) 26);
        template.getColumns()[21] = new TableColumn(0x0E3D0102, 108, (byte) 4, (byte) 25);
        template.getColumns()[22] = new TableColumn(0x10970003, 64, (byte) 4, (byte) 16);
        template.getColumns()[23] = new TableColumn(0x30080040, 84, (byte) 8, (byte) 21);
        template.getColumns()[24] = new TableColumn(0x30130102, 76, (byte) 4, (byte) 19);
        template.getColumns()[25] = new TableColumn(0x65C60003, 80, (byte) 4, (byte) 20);
        template.getColumns()[26] = new TableColumn(0x67F20003, 0, (byte) 4, (byte) 0);
        template.getColumns()[27] = new TableColumn(0x67F30003, 4, (byte) 4, (byte) 1);

        writeTemplate(tableId, template);
    }

    /**
     * 70 columns, the template writeFolderProperties uses for the type 14 table of an
     * "IPF.Appointment" folder. Ten 1-byte cells occupy 292 to 301, so the third end is 302, and
     * nine bytes for 70 columns give 311.
     */
    public void writeTemplateType70(long tableId) 
    {
        TableInfo template = new TableInfo((byte) 70, 32, 0);

        template.getGroupEnds()[0] = 292;
        template.getGroupEnds()[1] = 292;
        template.getGroupEnds()[2] = 302;
        template.getGroupEnds()[3] = 311;

        template.getColumns()[0] = new TableColumn(0x00170003, 20, (byte) 4, (byte) 5);
        template.getColumns()[1] = new TableColumn(0x001A001F, 12, (byte) 4, (byte) 3);
        template.getColumns()[2] = new TableColumn(0x00300040, 272, (byte) 8, (byte) 64);
        template.getColumns()[3] = new TableColumn(0x00360003, 60, (byte) 4, (byte) 15);
        template.getColumns()[4] = new TableColumn(0x0037001F, 28, (byte) 4, (byte) 7);
        template.getColumns()[5] = new TableColumn(0x00390040, 40, (byte) 8, (byte) 9);
        template.getColumns()[6] = new TableColumn(0x0042001F, 24, (byte) 4, (byte) 6);
        template.getColumns()[7] = new TableColumn(0x0057000B, 292, (byte) 1, (byte) 13);
        template.getColumns()[8] = new TableColumn(0x0058000B, 293, (byte) 1, (byte) 14);
        template.getColumns()[9] = new TableColumn(0x0063000B, 299, (byte) 1, (byte) 63);
        template.getColumns()[10] = new TableColumn(0x0070001F, 68, (byte) 4, (byte) 17);
        template.getColumns()[11] = new TableColumn(0x00710102, 72, (byte) 4, (byte) 18);
        template.getColumns()[12] = new TableColumn(0x0E03001F, 56, (byte) 4, (byte) 12);
        template.getColumns()[13] = new TableColumn(0x0E04001F, 52, (byte) 4, (byte) 11);
        template.getColumns()[14] = new TableColumn(0x0E060040, 32, (byte) 8, (byte) 8);
        template.getColumns()[15] = new TableColumn(0x0E070003, 16, (byte) 4, (byte) 4);
        template.getColumns()[16] = new TableColumn(0x0E080003, 48, (byte) 4, (byte) 10);
        template.getColumns()[17] = new TableColumn(0x0E170003, 8, (byte) 4, (byte) 2);
        template.getColumns()[18] = new TableColumn(0x0E2B0003, 244, (byte) 4, (byte) 55);
        template.getColumns()[19] = new TableColumn(0x0E300102, 88, (byte) 4, (byte) 21);
        template.getColumns()[20] = new TableColumn(0x0E330014, 92, (byte) 8, (byte) 22);
        template.getColumns()[21] = new TableColumn(0x0E340102, 100, (byte) 4, (byte) 23);
        template.getColumns()[22] = new TableColumn(0x0E380003, 112, (byte) 4, (byte) 26);
        template.getColumns()[23] = new TableColumn(0x0E3C0102, 108, (byte) 4, (byte) 25);
        template.getColumns()[24] = new TableColumn(0x0E3D0102, 104, (byte) 4, (byte) 24);
        template.getColumns()[25] = new TableColumn(0x0EA20003, 256, (byte) 4, (byte) 58);
        template.getColumns()[26] = new TableColumn(0x1035001F, 204, (byte) 4, (byte) 47);
        template.getColumns()[27] = new TableColumn(0x10800003, 128, (byte) 4, (byte) 30);
        template.getColumns()[28] = new TableColumn(0x10900003, 240, (byte) 4, (byte) 54);
        template.getColumns()[29] = new TableColumn(0x10950003, 236, (byte) 4, (byte) 53);
        template.getColumns()[30] = new TableColumn(0x10970003, 64, (byte) 4, (byte) 16);
        template.getColumns()[31] = new TableColumn(0x30070040, 148, (byte) 8, (byte) 35);
        template.getColumns()[32] = new TableColumn(0x30080040, 80, (byte) 8, (byte) 20);
        template.getColumns()[33] = new TableColumn(0x300B0102, 200, (byte) 4, (byte) 46);
        template.getColumns()[34] = new TableColumn(0x36020003, 116, (byte) 4, (byte) 27);
        template.getColumns()[35] = new TableColumn(0x65C60003, 76, (byte) 4, (byte) 19);
        template.getColumns()[36] = new TableColumn(0x67F20003, 0, (byte) 4, (byte) 0);
        template.getColumns()[37] = new TableColumn(0x67F30003, 4, (byte) 4, (byte) 1);
        template.getColumns()[38] = new TableColumn(0x6E010003, 252, (byte) 4, (byte) 57);
        // Tags from 0x8003000B on exceed the int range, so they are written as long literals to
        // stay positive.
        template.getColumns()[39] = new TableColumn(0x8003000BL, 294, (byte) 1, (byte) 28);
        template.getColumns()[40] = new TableColumn(0x80050102L, 160, (byte) 4, (byte) 38);
        template.getColumns()[41] = new TableColumn(0x80060040L, 192, (byte) 8, (byte) 45);
        template.getColumns()[42] = new TableColumn(0x80070040L, 120, (byte) 8, (byte) 29);
        template.getColumns()[43] = new TableColumn(0x80080040L, 168, (byte) 8, (byte) 41);
        template.getColumns()[44] = new TableColumn(0x80090040L, 176, (byte) 8, (byte) 42);
        template.getColumns()[45] = new TableColumn(0x800A0102L, 140, (byte) 4, (byte) 33);
        template.getColumns()[46] = new TableColumn(0x80100003L, 132, (byte) 4, (byte) 31);
        template.getColumns()[47] = new TableColumn(0x80110003L, 136, (byte) 4, (byte) 32);
        template.getColumns()[48] = new TableColumn(0x8014000BL, 300, (byte) 1, (byte) 67);
        template.getColumns()[49] = new TableColumn(0x8015000BL, 301, (byte) 1, (byte) 68);
        template.getColumns()[50] = new TableColumn(0x8016000BL, 295, (byte) 1, (byte) 37);
        template.getColumns()[51] = new TableColumn(0x80170102L, 208, (byte) 4, (byte) 48);
        template.getColumns()[52] = new TableColumn(0x80180040L, 212, (byte) 8, (byte) 49);
        template.getColumns()[53] = new TableColumn(0x801A0040L, 228, (byte) 8, (byte) 51);
        template.getColumns()[54] = new TableColumn(0x801B000BL, 297, (byte) 1, (byte) 52);
        template.getColumns()[55] = new TableColumn(0x801E0003L, 280, (byte) 4, (byte) 65);
        template.getColumns()[56] = new TableColumn(0x80240003L, 264, (byte) 4, (byte) 61);
        template.getColumns()[57] = new TableColumn(0x80A60003L, 164, (byte) 4, (byte) 40);
        template.getColumns()[58] = new TableColumn(0x80AB101FL, 248, (byte) 4, (byte) 56);
        template.getColumns()[59] = new TableColumn(0x80AD0040L, 220, (byte) 8, (byte) 50);
        template.getColumns()[60] = new TableColumn(0x80AF001FL, 144, (byte) 4, (byte) 34);
        template.getColumns()[61] = new TableColumn(0x80B00003L, 156, (byte) 4, (byte) 36);
        template.getColumns()[62] = new TableColumn(0x80B1000BL, 296, (byte) 1, (byte) 39);
        template.getColumns()[63] = new TableColumn(0x80B20102L, 184, (byte) 4, (byte) 43);
        template.getColumns()[64] = new TableColumn(0x80B3001FL, 188, (byte) 4, (byte) 44);
        template.getColumns()[65] = new TableColumn(0x80B4000BL, 298, (byte) 1, (byte) 59);
        template.getColumns()[66] = new TableColumn(0x80B50003L, 260, (byte) 4, (byte) 60);
        template.getColumns()[67] = new TableColumn(0x80B60003L, 268, (byte) 4, (byte) 62);
        template.getColumns()[68] = new TableColumn(0x80B70003L, 284, (byte) 4, (byte) 66);
        template.getColumns()[69] = new TableColumn(0x80B8001FL, 288, (byte) 4, (byte) 69);

        writeTemplate(tableId, template);
    }

    /**
     * 13 columns: the 1-byte 0x360A000B cell at 52 ends at 53, and two more bytes give 55;
     * 0x36020003, 0x36030003 and 0x360A000B are the tags adjustFolderCounts and writeFlagProperty
     * send as row values.
     */
    public void writeTemplateType13(long tableId) 
    {
        TableInfo template = new TableInfo((byte) 13, 32, 0);

        template.getGroupEnds()[0] = 52;
        template.getGroupEnds()[1] = 52;
        template.getGroupEnds()[2] = 53;
        template.getGroupEnds()[3] = 55;

        template.getColumns()[0] = new TableColumn(0x0E300102, 20, (byte) 4, (byte) 6);
        template.getColumns()[1] = new TableColumn(0x0E330014, 24, (byte) 8, (byte) 7);
        template.getColumns()[2] = new TableColumn(0x0E340102, 32, (byte) 4, (byte) 8);
        template.getColumns()[3] = new TableColumn(0x0E380003, 36, (byte) 4, (byte) 9);
        template.getColumns()[4] = new TableColumn(0x3001001F, 8, (byte) 4, (byte) 2);
        template.getColumns()[5] = new TableColumn(0x36020003, 12, (byte) 4, (byte) 3);
        template.getColumns()[6] = new TableColumn(0x36030003, 16, (byte) 4, (byte) 4);
        template.getColumns()[7] = new TableColumn(0x360A000B, 52, (byte) 1, (byte) 5);
        template.getColumns()[8] = new TableColumn(0x3613001F, 40, (byte) 4, (byte) 10);
        template.getColumns()[9] = new TableColumn(0x66350003, 44, (byte) 4, (byte) 11);
        template.getColumns()[10] = new TableColumn(0x66360003, 48, (byte) 4, (byte) 12);
        template.getColumns()[11] = new TableColumn(0x67F20003, 0, (byte) 4, (byte) 0);
        template.getColumns()[12] = new TableColumn(0x67F30003, 4, (byte) 4, (byte) 1);

        writeTemplate(tableId, template);
    }

    /**
     * Writes node 1579 as a four-column table heap whose rows point at emailEntryRef, or at the
     * fixed id 290 when it is null. richText chooses between writing the heap through writeNode
     * and writing it as a plain block attached with setNodeBlock.
     */
    public void writeMessageRecord(NodeId emailEntryRef, boolean richText) 
    {
        NodeId recordKey = new NodeId(1579);
        long dataId = 290;

        // Table type 4 with four columns: cells end at 16, and one byte for the columns gives 17;
        // the third argument is 128 here and 0 in every template method.
        TableInfo template = new TableInfo((byte) 4, 32, 128);

        template.getGroupEnds()[0] = 16;
        template.getGroupEnds()[1] = 16;
        template.getGroupEnds()[2] = 16;
        template.getGroupEnds()[3] = 17;

        template.getColumns()[0] = new TableColumn(0x001A001F, 12, (byte) 4, (byte) 3);
        template.getColumns()[1] = new TableColumn(0x66050003, 8, (byte) 4, (byte) 2);
        template.getColumns()[2] = new TableColumn(0x67F20003, 0, (byte) 4, (byte) 0);
        template.getColumns()[3] = new TableColumn(0x67F30003, 4, (byte) 4, (byte) 1);

        BTreeHeader mapiTagIndex = new BTreeHeader(96, (byte) 0, (byte) 4, (byte) 4);

        // One row without a reference, four with one; the keys map row ids 1..n to positions
        // 0..n-1, so with a reference they pair 1→0, 2→1, 3→2 and 4→3.
        int keyCount = (emailEntryRef != null) ? 4 : 1;

        Dictionary keys = new Dictionary();

        for (int i = 0; i < keyCount; i++)
        {
            keys.addItem(ShortConverter.fromInt(i + 1), ByteConverter.getInt32Bytes(i));
        }

        // The row index B-tree is built from these keys and allocated in the heap after the
        // template.
        HeapBTree.Builder recordListIndex = new HeapBTree.Builder(8, keys);

        byte[] message = null;

        // each row: row id, type, entry reference, heap offset and a 0xf0 terminator
        if (emailEntryRef == null)
        {
            // One row of 17 bytes: four 4-byte integers plus the 0xf0 byte.
            message = new byte[17];

            int offset = 0;

            ArrayUtils.copy(Array.boxing(ByteConverter.getInt32Bytes(1)), 0, Array.boxing(message), offset, 4);

            offset += 4;

            ArrayUtils.copy(Array.boxing(ByteConverter.getInt32Bytes(2)), 0, Array.boxing(message), offset, 4);

            offset += 4;

            ArrayUtils.copy(Array.boxing(ByteConverter.getUInt32Bytes(dataId)), 0, Array.boxing(message), offset, 4);

            offset += 4;

            ArrayUtils.copy(Array.boxing(ByteConverter.getInt32Bytes(0)), 0, Array.boxing(message), offset, 4);

            offset += 4;

            message[offset] = (byte)0xf0;
        }
        else
        {
            // Four rows of 17 bytes make 68; rows 2 and 3 also carry emailEntryRef, with 0xa0 and
            // 0xc0 in the fourth field, and row 4 carries the fixed id 290 with 0xe0.
            message = new byte[68];

            int offset = 0;

            ArrayUtils.copy(Array.boxing(ByteConverter.getInt32Bytes(1)), 0, Array.boxing(message), offset, 4);

            offset += 4;

            ArrayUtils.copy(Array.boxing(ByteConverter.getInt32Bytes(2)), 0, Array.boxing(message), offset, 4);

            offset += 4;

            ArrayUtils.copy(Array.boxing(ByteConverter.getUInt32Bytes(emailEntryRef.getValue())), 0, Array.boxing(message), offset, 4);

            offset += 4;

            ArrayUtils.copy(Array.boxing(ByteConverter.getInt32Bytes(0)), 0, Array.boxing(message), offset, 4);

            offset += 4;

            message[offset] = (byte)0xf0;

            offset += 1;

            ArrayUtils.copy(Array.boxing(ByteConverter.getInt32Bytes(2)), 0, Array.boxing(message), offset, 4);

            offset += 4;

            ArrayUtils.copy(Array.boxing(ByteConverter.getInt32Bytes(2)), 0, Array.boxing(message), offset, 4);

            offset += 4;

            ArrayUtils.copy(Array.boxing(ByteConverter.getUInt32Bytes(emailEntryRef.getValue())), 0, Array.boxing(message), offset, 4);

            offset += 4;

            ArrayUtils.copy(Array.boxing(ByteConverter.getInt32Bytes(0xa0)), 0, Array.boxing(message), offset, 4);

            offset += 4;

            message[offset] = (byte)0xf0;

            offset += 1;

            ArrayUtils.copy(Array.boxing(ByteConverter.getInt32Bytes(3)), 0, Array.boxing(message), offset, 4);

            offset += 4;

            ArrayUtils.copy(Array.boxing(ByteConverter.getInt32Bytes(2)), 0, Array.boxing(message), offset, 4);

            offset += 4;

            ArrayUtils.copy(Array.boxing(ByteConverter.getUInt32Bytes(emailEntryRef.getValue())), 0, Array.boxing(message), offset, 4);

            offset += 4;

            ArrayUtils.copy(Array.boxing(ByteConverter.getInt32Bytes(0xc0)), 0, Array.boxing(message), offset, 4);

            offset += 4;

            message[offset] = (byte)0xf0;

            offset += 1;

            ArrayUtils.copy(Array.boxing(ByteConverter.getInt32Bytes(4)), 0, Array.boxing(message), offset, 4);

            offset += 4;

            ArrayUtils.copy(Array.boxing(ByteConverter.getInt32Bytes(2)), 0, Array.boxing(message), offset, 4);

            offset += 4;

            ArrayUtils.copy(Array.boxing(ByteConverter.getUInt32Bytes(dataId)), 0, Array.boxing(message), offset, 4);

            offset += 4;

            ArrayUtils.copy(Array.boxing(ByteConverter.getInt32Bytes(0xe0)), 0, Array.boxing(message), offset, 4);

            offset += 4;

            message[offset] = (byte)0xf0;
        }

        HeapHeader header = new HeapHeader(0x40L, 124, 12);

        HeapPageMap trailer = new HeapPageMap(0, 0);

        // As in writeTemplate, the first page map allocation is the header's page map offset.
        trailer.getAllocations()[0] = header.getPageMapOffset();

        NodeReader.HeapBuilder data = new NodeReader.HeapBuilder(0, header, trailer, new com.aspose.email.system.collections.generic.Dictionary());

        // Heap allocation order: B-tree header, table info, row index, row data, then the three
        // Unicode strings when the four-row layout is used.
        data.allocate(mapiTagIndex.toBytes());

        data.allocate(template.toBytes());

        data.allocate(recordListIndex.build((byte) 4, (byte) 0));

        data.allocate(message);

        if (emailEntryRef != null)
        {
            data.allocate(ByteEncoding.getUnicode().getBytes("IPM"));
            data.allocate(ByteEncoding.getUnicode().getBytes("Report.IPM"));
            data.allocate(ByteEncoding.getUnicode().getBytes("IPC"));
        }

        // Without rich text the heap goes through writeNode; otherwise it is written as a plain
        // block whose registered size is the built length, and only that block is attached to node
        // 1579.
        if (richText == false)
        {
            getStore().writeNode(data.build(false), recordKey, null, null);
        }
        else
        {
            byte[] dataIn = data.build(false);

            BlockPointer bp = getStore().writeBlock(dataIn, true);

            BlockEntry link = new BlockEntry(bp, ObjectConverter.toInt32(Integer.valueOf(dataIn.length), 9), 2);

            getStore().setNodeBlock(recordKey, link);
        }
    }

    /**
     * Writes a record at recordId with parent 0. Subnodes go first because the node entry needs
     * their aligned offset; with none the offset is 0.
     */
    public void updateRecord(MapiPropertyCollection properties, long recordId) 
    {
        PropertyContext entry = new PropertyContext(properties, this);

        PageReference recordRef = null;

        if (entry.getSubnodes() != null && entry.getSubnodes().getEntries() != null && entry.getSubnodes().getEntries().size() != 0)
        {
            recordRef = getStore().writeSubnodes(entry.getSubnodes()).getLocation();
        }

        BlockPointer bp = entry.writeData();

        // The node entry takes the data location, the subnode offset, parent 0 and the store
        // format.
        NodeEntry rowRef = new NodeEntry(new NodeId(recordId), bp.getLocation(), recordRef == null ? 0 : recordRef.getAlignedOffset(), new NodeId(0), getStoreType());

        getStore().addNode(rowRef);
    }

    /**
     * Like updateRecord, but writes no subnode block, so the subnode offset is 0, and records the
     * given parent.
     */
    public void writeRecordPair(MapiPropertyCollection properties, long dataId, long parentId) 
    {
        PropertyContext entry = new PropertyContext(properties, this);

        BlockPointer bp = entry.writeData();

        NodeEntry rowRef = new NodeEntry(new NodeId(dataId), bp.getLocation(), 0, new NodeId(parentId), getStoreType());

        getStore().addNode(rowRef);
    }

    /**
     * The counter is incremented before it is read, so the record takes the freshly allocated id;
     * writeStreamProperty reads the type 9 counter first and increments after.
     */
    public void writeRecordByType(MapiPropertyCollection properties, short nodeType, long parentId) 
    {
        getStore().incrementNodeId(nodeType);

        writeRecordPair(properties, getStore().getLastNodeId(nodeType).getValue(), parentId);
    }

    /**
     * Copies a message's properties into a new collection for storing. Properties without data and
     * 0x1009001E are dropped, 0x10090102 is dropped when 0x10130102 exists, and named properties
     * go through the message's mapping and are dropped when it returns null.
     */
    private MapiPropertyCollection copyProperties(MapiMessage message) 
    {
        MapiPropertyCollection props = new MapiPropertyCollection();

        for (MapiProperty sourceProp : (ICollection<MapiProperty>) message.getProperties().getValues())
        {
            if (sourceProp.getData() == null || sourceProp.getTag() == 0x1009001E)
            {
                continue;
            }
            else if (sourceProp.getTag() == 0x10090102 && message.getProperties().contains(0x10130102))
            {
                continue;
            }

            MapiProperty prop;

            if (sourceProp.getTag() == 0x0037001F)
            {
                // 0x0037001F is stored with four fixed bytes in front of its data;
                // readPropertyTyped passes this tag through EntryIdCodec.decode when reading.
                prop = new MapiProperty(sourceProp.getTag(), EntryIdCodec.concat(new byte[] { 0x01, 0x00, 0x01, 0x00 }, message.getProperties().get_Item(0x0037001F).getData()));
            }
            else
            {
                prop = new MapiProperty(sourceProp.getTag(), sourceProp.getData());
            }

            // Multi-valued entries are copied item by item into the new property's list.
            for (Object mvEntry : sourceProp.getMVEntries())
            {
                prop.getMVEntries().addItem(mvEntry);
            }

            if (prop.isNamed())
            {
                // The mapped property keeps its own tag, which becomes its key in the collection.
                MapiNamedProperty mnp = message.getNamedPropertyMapping().toNamedProperty(prop);

                if (mnp != null)
                {
                    props.add(mnp.getTag(), mnp);
                }
            }
            else
            {
                props.add(prop.getTag(), prop);
            }
        }
        return props;
    }

    /**
     * Copies one message record from another writer's store into this one under parentFolder and
     * returns the source properties with 0x67F2 set to the new node id. Properties are resolved
     * against this writer before anything is written.
     */
    public MapiPropertyCollection writeFolderEntry(MapiStoreWriter sourceWriter, long entryId, FolderInfo parentFolder, PropertyResolver abContext) 
    {
        PropertyContext source = sourceWriter.openRecord(entryId);

        // The source node entry supplies the subnode tree from which recipients and the 0x11 table
        // entries are read.
        NodeEntry sourceRowRef = sourceWriter.getStore().findNode(new NodeId(entryId));

        MapiRecipientCollection recipients = sourceWriter.readRecipients(sourceRowRef.getSubnodeRef());

        // For a format 0x01 source, string properties on the message and on each recipient are
        // converted before anything is written.
        if (sourceWriter.getStoreType() == 0x01)
        {
            EntryIdCodec.convertStrings(source.getProperties());

            for (MapiRecipient rp : recipients)
            {
                EntryIdCodec.convertStrings(rp.getProperties());
            }
        }

        // A resolver bound to this writer is created when none is given.
        if (abContext == null)
        {
            abContext = new PropertyResolver(this);
        }

        abContext.resolve(source.getProperties(), true);

        PropertyContext proccessed = new PropertyContext(source.getProperties(), this);

        // Recipients, then the copied 0x11 table entries, become subnodes of the new context
        // before any block is written.
        SubnodeEntry recipientsIndex = writeRecipients(recipients);

        proccessed.getSubnodes().add(recipientsIndex);

        writeRecipientTable(sourceRowRef.getSubnodeRef(), sourceWriter, proccessed);

        // All subnodes are written before the data so createNode can take their aligned offset, or
        // 0 when writeSubnodes returns null.
        BlockPointer olderBp = getStore().writeSubnodes(proccessed.getSubnodes());

        BlockPointer bp = proccessed.writeData();

        NodeId key = getStore().createNode(bp, (short) 4, parentFolder.getEntryNodeId(), olderBp == null ? 0L : olderBp.getLocation().getAlignedOffset());

        // 0x67F2 is added after the write, so the stored data does not hold it.
        source.getProperties().add(0x67F20003, new MapiProperty(0x67F20003, ByteConverter.getUInt32Bytes(key.getValue())));

        return source.getProperties();
    }

    /**
     * Reads the type 0x12 table of a subnode tree into recipients, one per row. Columns 0x67F2 and
     * 0x67F3, null cells and cells whose read throws are left out; a reference with offset 0, or
     * no such table, gives an empty collection.
     */
    private MapiRecipientCollection readRecipients(PageReference recipientTableRef) 
    {
        MapiRecipientCollection recipientCollection = new MapiRecipientCollection();

        if (recipientTableRef.getAlignedOffset() != 0)
        {
            MapiPropertyTable table = findTable(recipientTableRef, (short) 0x12);

            if (table != null)
            {
                MapiPropertyTable.ChunkedDataReader reader = table.createReader();

                while (reader.readNext())
                {
                    byte[] rowBuffer = reader.getBuffer();

                    MapiRecipient recipient = new MapiRecipient();

                    for (TableColumn column : table.getHeader().getColumns())
                    {
                        if (ObjectConverter.toInt32(Integer.valueOf(column.getPropertyId()), 8) == 0x67F2 || ObjectConverter.toInt32(Integer.valueOf(column.getPropertyId()), 8) == 0x67F3)
                        {
                            continue;
                        }

                        if (rowBuffer == null)
                        {
                            continue;
                        }

                        byte[] cellData = null;

                        // A RuntimeException from readCell drops only that cell; the rest of the
                        // row still loads.
                        try
                        {
                            cellData = table.readCell(column, rowBuffer);
                        }
                        catch (RuntimeException e)
                        {
                            continue;
                        }

                        if (cellData == null)
                        {
                            continue;
                        }

                        // The name comes from the unsigned tag and the column type; the property
                        // is built with flags 6 from the undecoded cell bytes.
                        String propertyName = EntryIdCodec.getPropertyName(ObjectConverter.toUInt32(Long.valueOf(column.getTag()), 10), column.getPropertyType());

                        recipient.setProperty(new MapiProperty(propertyName, ObjectConverter.toUInt32(Long.valueOf(column.getTag()), 10), 6L, cellData));
                    }

                    // Position n, the count before this recipient is added, gives an instance key
                    // built from n × 3 + 0x8F000000 and 0x30000003 = n; for the third recipient n
                    // = 2 and the key input is 0x8F000006.
                    recipient.setProperty(MapiProperty.createBinary(0x0FF60102, InstanceKeys.create(recipientCollection.size() * 3 + 0x8F000000L)));
                    recipient.setProperty(MapiProperty.createInteger(0x30000003, recipientCollection.size(), 0L));

                    recipientCollection.addMapiRecipient(recipient);
                }
            }
        }
        return recipientCollection;
    }

    /**
     * Copies every entry of the source's type 0x11 table into this store as type 5 subnodes of
     * proccessed, then, if any were copied, adds a list subnode built from template 1649 holding
     * their ids in copy order.
     */
    private void writeRecipientTable(PageReference recipientTableRef, MapiStoreWriter sourceWriter, PropertyContext proccessed) 
    {
        IGenericList recipientIndex = new List();

        IGenericList added = new List();

        if (recipientTableRef.getAlignedOffset() != 0)
        {
            MapiPropertyTable recipientTable = sourceWriter.findTable(recipientTableRef, (short) 0x11);

            if (recipientTable != null)
            {
                for (TableRow rt : recipientTable.enumerateRows())
                {
                    // Each row id is looked up as a subnode of the same tree the table came from.
                    PropertyContext entry = sourceWriter.findEntry(recipientTableRef, new NodeId(rt.getRowId()));

                    if (sourceWriter.getStoreType() == 0x01)
                    {
                        EntryIdCodec.convertStrings(entry.getProperties());
                    }

                    for (MapiProperty prop : (ICollection<MapiProperty>) entry.getProperties().getValues())
                    {
                        // Type 0x0D values have a node id in their first four bytes;
                        // writeStreamProperty copies what it refers to into this store and returns
                        // the new 8-byte value.
                        if (prop.getDataType() == 0x0D)
                        {
                            prop.setData(writeStreamProperty(sourceWriter, entry, prop.getData()));
                        }
                    }

                    // The copied entry keeps its existing subnodes, including any that
                    // writeStreamProperty added to it above.
                    SubnodeEntry ri = writeRecordNode(entry);

                    // Ids are collected in the same order as the entries so the list built below
                    // pairs them one to one.
                    recipientIndex.addItem(ri.getNodeId().getValue());

                    proccessed.getSubnodes().add(ri);

                    added.addItem(entry);

                    // the evaluation version copies only the first three entries
                    if (added.size() == 3 && LicenseLoader.getLicenseStatus() == 0)
                    {
                        break;
                    }
                }
            }
        }

        // No list subnode is written when nothing was copied.
        if (added.size() != 0)
        {
            SubnodeEntry recipientTableIndex = writeRecordList(added, recipientIndex);

            proccessed.getSubnodes().add(recipientTableIndex);
        }
    }

    /**
     * Concatenates the data of every entry in a subnode leaf block, following two-level and
     * one-level extended blocks in reference order. Returns null when the root is not a leaf block
     * or no data block is reached.
     */
    byte[] readMessageBody(PageReference pageValueStream) 
    {
        IPropertyStore ps = getNodeByKey(pageValueStream);

        byte[] body = null;

        if (ObjectConverter.isInstance(ps, SubnodeLeafBlock.class))
        {
            for (SubnodeEntry ii : ((SubnodeLeafBlock)ps).getEntries())
            {
                IPropertyStore sourceStream = getNodeByKey(ii.getDataRef());

                if (ObjectConverter.isInstance(sourceStream, DoubleExtendedBlock.class))
                {
                    // Two levels: each outer reference names an extended block whose references
                    // name data blocks.
                    for (PageReference level2 : ((DoubleExtendedBlock)sourceStream).getBlockRefs())
                    {
                        for (PageReference level1 : ((ExtendedBlock) getNodeByKey(level2)).getBlockRefs())
                        {
                            body = EntryIdCodec.concat(body, ((DataBlock) getNodeByKey(level1)).getData());
                        }
                    }
                }
                else if (ObjectConverter.isInstance(sourceStream, ExtendedBlock.class))
                {
                    for (PageReference level1 : ((ExtendedBlock)sourceStream).getBlockRefs())
                    {
                        body = EntryIdCodec.concat(body, ((DataBlock) getNodeByKey(level1)).getData());
                    }
                }
                else if (ObjectConverter.isInstance(sourceStream, DataBlock.class))
                {
                    body = EntryIdCodec.concat(body, ((DataBlock)sourceStream).getData());
                }
            }
        }

        return body;
    }

    /**
     * Copies the data a stream property refers to into this store and returns the new 8-byte
     * value; a node id of type 0x04 is copied as a whole embedded record, anything else as raw
     * bytes.
     */
    private byte[] writeStreamProperty(MapiStoreWriter sourceWriter, PropertyContext source, byte[] sourceData) 
    {
        SubnodeEntry rr = null;
        long length = 0L;
        long propertyId = 0;

        // The referenced node id is the uint32 at the start of the property data.
        NodeId mo = new NodeId(ByteConverter.toUInt32(sourceData, 0));

        if (mo.getType() == 0x04)
        {
            // The embedded record is found in the owning entry's subnode tree and copied the way
            // writeFolderEntry copies a message, but saved as a type 0x04 subnode.
            PropertyContext result = sourceWriter.findEntry(source.getSource().getSubnodeRef(), mo);

            MapiRecipientCollection recipients = sourceWriter.readRecipients(result.getSource().getSubnodeRef());

            PropertyContext reprocessed = new PropertyContext(result.getProperties(), this);

            if (sourceWriter.getStoreType() == 0x01)
            {
                EntryIdCodec.convertStrings(reprocessed.getProperties());

                for (MapiRecipient rp : recipients)
                {
                    EntryIdCodec.convertStrings(rp.getProperties());
                }
            }

            SubnodeEntry rsi = writeRecipients(recipients);

            reprocessed.getSubnodes().add(rsi);

            writeRecipientTable(result.getSource().getSubnodeRef(), sourceWriter, reprocessed);

            BlockPointer bp = getStore().writeSubnodes(reprocessed.getSubnodes());

            rr = getStore().createSubnode(reprocessed.writeData(), bp.getLocation(), (short) 0x04);

            // The length stored in the result is the embedded record's 0x0E080003 value.
            length = ObjectConverter.toUInt64(result.getProperties().get_Item(0x0E080003).getLong(), 11);
        }
        else
        {
            // The raw bytes come from all data under the owning entry's subnode tree, not from the
            // referenced id alone.
            byte[] message = sourceWriter.readMessageBody(source.getSource().getSubnodeRef());

            BlockPointer bp = null;

            length = ObjectConverter.toUInt64(message.length, 9);

            // Size picks the storage: up to 8176 bytes one block, up to 8347696 an extended block,
            // above that a double-extended block; a 10000-byte body takes the extended path.
            if (length > 8176)
            {
                if (length > 8347696)
                {
                    bp = DoubleExtendedBlock.write(message, getStore());
                }
                else
                {
                    bp = ExtendedBlock.write(message, getStore());
                }
            }
            else
            {
                // Only the single-block path registers a block entry here, with the body length as
                // its size.
                bp = getStore().writeBlock(message, true);

                BlockEntry link = new BlockEntry(bp, ObjectConverter.toInt32(Long.valueOf(length), 12), 2);

                getStore().addBlock(link);
            }

            // The current type 9 id is taken before the counter moves, so the next call gets the
            // following id.
            NodeId os = getStore().getLastNodeId((short) 9);

            getStore().incrementNodeId((short) 9);

            rr = new SubnodeEntry(os.getValue(), bp.getLocation().getRawValue(), 0L, getStoreType());
        }

        // The new subnode joins the owning entry's subnodes, which writeRecordNode later writes
        // out.
        source.getSubnodes().add(rr);

        propertyId = rr.getNodeId().getValue();

        // size in the high half, subnode id in the low half
        long value = length << 32 | ObjectConverter.toUInt64(Long.valueOf(propertyId), 10);

        // Example: length 0x1234 and id 0x2A9 give 0x00001234000002A9, returned as eight bytes.
        return ByteConverter.getInt64Bytes(value);
    }

    /**
     * Stores a message as a new type 4 node under parentFolder and returns the stored properties
     * with 0x67F2 set to its id. The message is first replaced by a deep clone or a store copy
     * depending on isStoreUnicodeOk, and every later step uses that copy.
     */
    public MapiPropertyCollection saveMessage(MapiMessage message, FolderInfo parentFolder, PropertyResolver abContext, boolean addResolved) 
    {
        MapiMessage checkedMessage = null;

        if (message.isStoreUnicodeOk())
        {
            checkedMessage = (MapiMessage)message.deepClone();
        }
        else
        {
            checkedMessage = message.createStoreCopy();
        }

        if (abContext == null)
        {
            abContext = new PropertyResolver(this);
        }

        MapiPropertyCollection props = copyProperties(checkedMessage);

        // The resolver runs with addResolved; 0x1009001E is then removed again, after
        // copyProperties already dropped it.
        abContext.resolve(props, addResolved);

        props.remove(0x1009001E);

        // A missing 0x0E080003 is filled with the message's total size plus 4, so a total of 1000
        // stores 1004.
        if (!props.contains(0x0E080003))
        {
            props.add(0x0E080003, MapiProperty.createInt32(0x0E080003, checkedMessage.getTotalSize() + 4));
        }

        PropertyContext proccessed = new PropertyContext(props, this);

        // Subnode order: recipient table, each attachment, then the attachment table holding the
        // attachments' ids in the same order.
        SubnodeEntry recipientsIndex = writeRecipients(checkedMessage.getRecipients());

        proccessed.getSubnodes().add(recipientsIndex);

        IGenericList attachmentsIndex = new List(checkedMessage.getAttachments().size());

        for (MapiAttachment source : checkedMessage.getAttachments())
        {
            SubnodeEntry ai = writeAttachment(source);

            attachmentsIndex.addItem(ai.getNodeId().getValue());

            proccessed.getSubnodes().add(ai);
        }

        // No attachment table is written for a message without attachments.
        if (checkedMessage.getAttachments().size() != 0)
        {
            SubnodeEntry at = writeAttachments(checkedMessage.getAttachments(), attachmentsIndex);

            proccessed.getSubnodes().add(at);
        }

        // Subnodes are written before the data so the node entry can hold their offset; a null
        // result gives 0.
        BlockPointer olderBp = getStore().writeSubnodes(proccessed.getSubnodes());

        BlockPointer bp = proccessed.writeData();

        NodeId key = getStore().createNode(bp, (short) 4, parentFolder.getEntryNodeId(), olderBp == null ? 0L : olderBp.getLocation().getAlignedOffset());

        props.add(0x67F20003, new MapiProperty(0x67F20003, ByteConverter.getUInt32Bytes(key.getValue())));

        return props;
    }

    /**
     * Like saveMessage, but uses no resolver, removes every named property and returns a type 4
     * subnode instead of a top-level node, so the result can sit inside another record.
     */
    public SubnodeEntry writeMessage(MapiMessage message) 
    {
        MapiMessage checkedMessage = null;

        if (message.isStoreUnicodeOk())
        {
            checkedMessage = (MapiMessage)message.deepClone();
        }
        else
        {
            checkedMessage = message.createStoreCopy();
        }

        MapiPropertyCollection props = copyProperties(checkedMessage);

        // Named properties are collected first and removed after the loop, so the collection is
        // not changed while its values are enumerated.
        List<MapiProperty> removed = new List<MapiProperty>();

        for (MapiProperty prop : (ICollection<MapiProperty>) props.getValues())
        {
            if (prop.isNamed())
            {
                removed.addItem(prop);
            }
        }

        for (MapiProperty prop : removed)
        {
            props.remove(prop.getTag());
        }

        if (!props.contains(0x0E080003))
        {
            props.add(0x0E080003, MapiProperty.createInt32(0x0E080003, checkedMessage.getTotalSize() + 4));
        }

        PropertyContext proccessed = new PropertyContext(props, this);

        SubnodeEntry recipientsIndex = writeRecipients(checkedMessage.getRecipients());

        proccessed.getSubnodes().add(recipientsIndex);

        IGenericList attachmentsIndex = new List(checkedMessage.getAttachments().size());

        for (MapiAttachment source : checkedMessage.getAttachments())
        {
            SubnodeEntry ai = writeAttachment(source);

            attachmentsIndex.addItem(ai.getNodeId().getValue());

            proccessed.getSubnodes().add(ai);
        }

        if (checkedMessage.getAttachments().size() != 0)
        {
            SubnodeEntry at = writeAttachments(checkedMessage.getAttachments(), attachmentsIndex);

            proccessed.getSubnodes().add(at);
        }

        BlockPointer olderBp = getStore().writeSubnodes(proccessed.getSubnodes());

        // The record becomes a type 4 subnode pointing at the subnode block just written.
        return getStore().createSubnode(proccessed.writeData(), olderBp.getLocation(), (short) 4);
    }

    /**
     * Writes a record as a type 5 subnode; its existing subnodes are copied into a new context and
     * written first when there are any, otherwise an empty BlockPointer supplies the location.
     */
    public SubnodeEntry writeRecordNode(PropertyContext recordEntry) 
    {
        BlockPointer bp = null;

        PropertyContext proccessed = new PropertyContext(recordEntry.getProperties(), this);

        for (SubnodeEntry data : recordEntry.getSubnodes().getEntries())
        {
            proccessed.getSubnodes().add(data);
        }

        bp = new BlockPointer();

        if (proccessed.getSubnodes().getEntries().size() > 0)
        {
            bp = this.store.writeSubnodes(proccessed.getSubnodes());
        }

        return getStore().createSubnode(proccessed.writeData(), bp.getLocation(), (short) 5);
    }

    /**
     * Writes an attachment as a type 5 subnode. A missing 0x0E200003 is set on the attachment
     * itself to its total size plus 4, so the caller's attachment is changed.
     */
    public SubnodeEntry writeAttachment(MapiAttachment attachment) 
    {
        MapiPropertyCollection props = new MapiPropertyCollection();

        if (!attachment.getProperties().contains(0x0E200003))
        {
            attachment.setProperty(MapiProperty.createInt32(0x0E200003, attachment.getTotalSize() + 4));
        }

        for (MapiProperty prop : (ICollection<MapiProperty>) attachment.getProperties().getValues())
        {
            MapiProperty copy;

            // Object properties are copied with their nested properties and OLE document format;
            // the nested properties are added as the same objects.
            if (prop instanceof MapiObjectProperty)
            {
                MapiObjectProperty mop = ObjectConverter.castTo(prop, MapiObjectProperty.class);

                copy = new MapiObjectProperty(prop.getTag());

                copy.setData(prop.getData());

                for (MapiProperty op : (ICollection<MapiProperty>) mop.getProperties().getValues())
                {
                    ((MapiObjectProperty)copy).getProperties().add(op.getTag(), op);
                }

                ((MapiObjectProperty)copy).setOleDocumentFormat(mop.getOleDocumentFormat());
            }
            else
            {
                // An empty value is replaced by one zero byte on the source property before
                // copying, so no plain property is written with length 0.
                if (prop.getData().length == 0)
                {
                    prop.setData(new byte[1]);
                }

                copy = new MapiProperty(prop.getTag(), prop.getData());
            }

            for (Object mvEntry : prop.getMVEntries())
            {
                copy.getMVEntries().addItem(mvEntry);
            }

            props.add(copy.getTag(), copy);
        }

        PropertyContext proccessed = new PropertyContext(props, this);

        BlockPointer bp = new BlockPointer();

        // A subnode block is written only when the context produced subnodes; otherwise the empty
        // pointer's location is used.
        if (proccessed.getSubnodes().getEntries().size() != 0)
        {
            bp = this.store.writeSubnodes(proccessed.getSubnodes());
        }

        return getStore().createSubnode(proccessed.writeData(), bp.getLocation(), (short) 5);
    }

    /**
     * Recipient tables are saved from the template at node 1682.
     */
    public SubnodeEntry writeRecipients(MapiRecipientCollection recipients) 
    {
        return MapiPropertyTable.saveRecipients(openTable(new NodeId(1682)), recipients);
    }

    /**
     * Saves rows into a table opened from template dataId and registers the result under the id
     * parentId, with parent 0 and type 0.
     */
    public void writeRowSet(long dataId, long parentId, IGenericList<MapiPropertyCollection> rowSet) 
    {
        BlockPointer bp = MapiPropertyTable.saveProperties(openTable(new NodeId(dataId)), rowSet);

        NodeEntry rowRef = new NodeEntry(new NodeId(parentId), bp.getLocation(), 0, new NodeId(0), 0);

        getStore().addNode(rowRef);
    }

    /**
     * Allocates the next id of nodeType first and stores the rows there.
     */
    public void writeRowSetByType(long dataId, short nodeType, IGenericList<MapiPropertyCollection> rowSet) 
    {
        getStore().incrementNodeId(nodeType);

        writeRowSet(dataId, getStore().getLastNodeId(nodeType).getValue(), rowSet);
    }

    /**
     * Attachment tables and record lists share template node 1649.
     */
    public SubnodeEntry writeAttachments(MapiAttachmentCollection attachments, IGenericList<Long> index) 
    {
        return MapiPropertyTable.saveAttachments(openTable(new NodeId(1649)), attachments, index);
    }

    public SubnodeEntry writeRecordList(IGenericList<PropertyContext> records, IGenericList<Long> index) 
    {
        return MapiPropertyTable.saveEntries(openTable(new NodeId(1649)), records, index);
    }

    /**
     * Rewrites a node's data from newProperties and leaves its subnode tree as it was; a null or
     * empty collection throws ArgumentNullException.
     */
    public void setStoreProperties(MapiPropertyCollection newProperties, NodeId key) 
    {
        if (newProperties == null || newProperties.size() == 0)
        {
            throw new ArgumentNullException("newProperties", " The message store properties can not be null.");
        }

        PropertyContext proccessed = new PropertyContext(newProperties, this);

        BlockPointer bp = proccessed.writeData();

        getStore().updateNodeData(key, bp.getLocation());
    }

    /**
     * Replaces a node's data and subnodes. The old subnode tree is released first when its block
     * is found, the new data is written, and a subnode block is written only when the context has
     * subnodes; otherwise a null reference is passed.
     */
    public void updateStoreProperties(MapiPropertyCollection newProperties, NodeId key) 
    {
        if (newProperties == null || newProperties.size() == 0)
        {
            throw new ArgumentNullException("newProperties", " The message store properties can not be null.");
        }

        PageReference recordRef = null;

        NodeEntry rowRef = getStore().findNode(key);

        BlockEntry link = getStore().findBlock(rowRef.getSubnodeRef());

        if (link != null)
        {
            getStore().readNode(link).release(getStore());
        }

        PropertyContext proccessed = new PropertyContext(newProperties, this);

        BlockPointer bp = proccessed.writeData();

        if (proccessed.getSubnodes() != null && proccessed.getSubnodes().getEntries() != null && proccessed.getSubnodes().getEntries().size() != 0)
        {
            recordRef = getStore().writeSubnodes(proccessed.getSubnodes()).getLocation();
        }

        getStore().updateNodeDataAndSubnodes(key, bp.getLocation(), recordRef);
    }

    /**
     * Deletes the folder node and the type 13, 14 and 15 nodes with the same index.
     */
    public void deleteFolder(NodeId key) 
    {
        getStore().deleteNode(key);

        getStore().deleteNode(new NodeId((short) 13, key.getIndex()));

        getStore().deleteNode(new NodeId((short) 14, key.getIndex()));

        getStore().deleteNode(new NodeId((short) 15, key.getIndex()));
    }

    public void deleteEntry(NodeId key) 
    {
        getStore().deleteNodeEntry(key);
    }

    /**
     * Removes folderId from the nodeType list beside the parent and saves it; once the list is
     * empty the node is linked back to template 1550 for type 14, or 1549 for any other type.
     */
    public void setLinkedValue(NodeId parentKey, long folderId, short nodeType) 
    {
        PropertyList slist = openPropertyList(new NodeId(nodeType, parentKey.getIndex()));

        slist.remove(folderId);

        slist.save();

        if (slist.getCount() == 0)
        {
            long dataId = (nodeType == 14) ? 1550 : 1549;

            linkEntries(new NodeId(nodeType, parentKey.getIndex()), new NodeId(dataId));
        }
    }

    /**
     * Appends one entry to the nodeType list beside the parent and saves it at once.
     */
    public void writeCollectionEntry(MapiPropertyCollection newEntry, NodeId parentKey, short nodeType) 
    {
        PropertyList slist = openPropertyList(new NodeId(nodeType, parentKey.getIndex()));

        slist.add(newEntry);

        slist.save();
    }

    /**
     * Lists read through a StoreNodeReader on the store rather than through NodeReader.
     */
    public PropertyList openPropertyList(NodeId key) 
    {
        StoreNodeReader source = new StoreNodeReader(key, getStore());

        return new PropertyList(source, this);
    }

    /**
     * Makes linkEntry share parentEntry's data block: the node keeps its id, subnodes and parent
     * but points at that block, and the block's reference count goes up by one.
     */
    void linkEntries(NodeId linkEntry, NodeId parentEntry) 
    {
        NodeEntry linkRowRef = getStore().findNode(new NodeId(linkEntry.getValue()));

        NodeEntry parentRowRef = getStore().findNode(new NodeId(parentEntry.getValue()));

        BlockEntry linkEntryIndex = getStore().findBlock(parentRowRef.getDataRef());

        NodeEntry rowRef = new NodeEntry(linkRowRef.getNodeId(), linkEntryIndex.getBlock().getLocation(), linkRowRef.getSubnodeRef().getAlignedOffset(), linkRowRef.getParentId(), this.getStoreType());

        getStore().updateNode(rowRef);

        // The count is raised because one more node now points at the same block.
        linkEntryIndex.setRefCount(linkEntryIndex.getRefCount() + 1);

        getStore().updateBlock(linkEntryIndex);
    }

    /**
     * Removes a row from the type 13 table of record entryId and, when no rows remain, writes 0 to
     * the record's 0x360A000B flag and to its row in its parent's table.
     */
    public void removeRecipient(NodeId recipientId, long entryId) 
    {
        NodeId mo = new NodeId(entryId);

        MapiPropertyTable table = openTable(new NodeId((short) 13, mo.getIndex()));

        int rowCount = 0;

        // Rows are counted by a full enumeration before the removal, and the count is then reduced
        // by one for the removed row.
        for (TableRow rt : table.enumerateRows())
        {
            rowCount++;
        }

        table.removeRow(recipientId.getValue());

        rowCount--;

        // The record's properties are copied into a new collection that writeFlagProperty writes
        // back whole; it must contain 0x360A000B.
        PropertyContext item = openRecord(mo.getValue());

        MapiPropertyCollection props = new MapiPropertyCollection();

        for (MapiProperty prop : (ICollection<MapiProperty>) item.getProperties().getValues())
        {
            props.add(prop.getTag(), prop);
        }

        if (rowCount == 0)
        {
            writeFlagProperty(mo, props, (byte) 0);
        }
    }

    /**
     * Removes emailEntryId from owner's type 14 list and saves it; unlike setLinkedValue, an empty
     * list is not relinked.
     */
    public void setRecipientValue(NodeId emailEntryId, long ownerId) 
    {
        NodeId mo = new NodeId(ownerId);

        PropertyList slist = openPropertyList(new NodeId((short) 14, mo.getIndex()));

        slist.remove(emailEntryId.getValue());

        slist.save();
    }

    /**
     * Updates the row for rowId in its parent's type 13 table, taking the parent id from rowId's
     * node entry.
     */
    public void writeRowValues(IGenericList<MapiPropertyTable.ColumnValue> values, NodeId rowId) 
    {
        NodeEntry linkRowRef = getStore().findNode(rowId);

        NodeId mo = linkRowRef.getParentId();

        MapiPropertyTable table = openTable(new NodeId((short) 13, mo.getIndex()));

        table.updateRow(rowId.getValue(), values);
    }

    /**
     * Changes 0x36020003 by increment and, when subFolderDelta is positive, 0x36030003 by
     * subFolderDelta; remove subtracts instead of adding. Example: 10 and 2 with increment 1,
     * delta 1 and remove false become 11 and 3.
     */
    void adjustFolderCounts(FolderInfo item, int increment, int subFolderDelta, boolean remove) 
    {
        int countValue = item.getProperties().get_Item(0x36020003).getInt32();

        countValue = (remove) ? countValue - increment : countValue + increment;

        item.getProperties().get_Item(0x36020003).setIntValue(countValue);

        int unreadValue = item.getProperties().get_Item(0x36030003).getInt32();

        if (subFolderDelta > 0)
        {
            unreadValue = (remove) ? unreadValue - subFolderDelta : unreadValue + subFolderDelta;

            item.getProperties().get_Item(0x36030003).setIntValue(unreadValue);
        }

        // The folder's own data is rewritten before its row in the parent's table is updated.
        setStoreProperties(item.getProperties(), item.getEntryNodeId());

        // The row update carries 0x36030003 only when it changed, and 0x36020003 in every case.
        IGenericList rowValues = new List();

        if (subFolderDelta > 0)
        {
            rowValues.addItem(new MapiPropertyTable.ColumnValue(0x36030003, ByteConverter.getInt32Bytes(unreadValue)));
        }

        rowValues.addItem(new MapiPropertyTable.ColumnValue(0x36020003, ByteConverter.getInt32Bytes(countValue)));

        writeRowValues(rowValues, item.getEntryNodeId());
    }

    /**
     * Moves 0x3602 by one, and 0x3603 by one only when hasSubFolders is true.
     */
    void adjustCountsFlag(FolderInfo item, boolean hasSubFolders, boolean remove) 
    {
        adjustFolderCounts(item, 1, hasSubFolders ? 1 : 0, remove);
    }

    /**
     * Rewrites node 33's data inside a beginUpdate/endUpdate pair on the store.
     */
    void writeCollection(MapiPropertyCollection newEntry) 
    {
        getStore().beginUpdate();

        setStoreProperties(newEntry, new NodeId(33));

        getStore().endUpdate();
    }

    /**
     * Sets 0x360A000B to flagValue as an unsigned int (byte 0x01 becomes 1) in newEntry, rewrites
     * the node's data, then writes the same single byte to the node's row in its parent's type 13
     * table; newEntry must already contain the flag.
     */
    void writeFlagProperty(NodeId parentKey, MapiPropertyCollection newEntry, byte flagValue) 
    {
        newEntry.get_Item(0x360A000B).setIntValue(flagValue & 0xff);

        setStoreProperties(newEntry, parentKey);

        IGenericList rowValues = new List();

        rowValues.addItem(new MapiPropertyTable.ColumnValue(0x360A000B, new byte[] { flagValue }));

        writeRowValues(rowValues, parentKey);
    }

    /**
     * Reads a property's bytes and decodes them by type as readRowProperties does, except that
     * tags 0x0037001E and 0x0037001F go through EntryIdCodec.decode with the store format first;
     * returns null when no bytes were read.
     */
    private MessageObjectProperty readPropertyTyped(HeapBTree table, int t, long rawValue, long key, SubnodeEntry valueRef) 
    {
        byte[] buffer = readPropertyBytes(table, t, rawValue, valueRef);

        if (buffer != null)
        {
            switch (t)
            {
            case 0x02:

                return new MessageObjectProperty(key, 6, Integer.valueOf(ByteConverter.toInt16(buffer, 0)));

            case 0x03:

                return new MessageObjectProperty(key, 6, Integer.valueOf(ByteConverter.toInt32(buffer, 0)));

            case 0x0b:

                return new MessageObjectProperty(key, 6, Boolean.valueOf(buffer[0] != 0));

            case 0x14:

                return new MessageObjectProperty(key, 6, Long.valueOf(ByteConverter.toInt64(buffer, 0)));

            case 0x1e:

                if (key == 0x0037001E)
                {
                    return new MessageObjectProperty(key, 6, decodeString(buffer, false));
                }
                else
                {
                    return new MessageObjectProperty(key, 6, ByteEncoding.getAnsi().getString(buffer));
                }

            case 0x1f:

                if (key == 0x0037001F)
                {
                    return new MessageObjectProperty(key, 6, decodeString(buffer, true));
                }
                else
                {
                    return new MessageObjectProperty(key, 6, ByteEncoding.getUnicode().getString(buffer));
                }

            case 0x40:
            {
                long fileTime = ByteConverter.toInt64(buffer, 0);

                return new MessageObjectProperty(key, 6, DateTime.fromFileTime(fileTime).Clone());
            }

            case 0x0102:

                return new MessageObjectProperty(key, 6, buffer);

            default:

                return new MessageObjectProperty(key, 6, buffer);
            }
        }
        return null;
    }

    /**
     * Decides from the type and from the node type of rawValue whether the value is inline, in the
     * heap or in a subnode, and returns its bytes.
     */
    private byte[] readPropertyBytes(HeapBTree table, int t, long rawValue, SubnodeEntry valueRef) 
    {
        int action = 0;

        // 0: inline value, 1/2: stored on the heap, 3: stored in a subnode
        switch (t)
        {
        case 0x0002:

        case 0x0003:

        case 0x0004:

        case 0x000a:

        case 0x000b:

            action = 0;
            break;

        case 0x0005:

        case 0x0006:

        case 0x0007:

        case 0x0014:

        case 0x0040:

        case 0x0048:

            // Larger fixed types: a rawValue whose node type is 0 is read as a heap id.
            action = (new NodeId(rawValue).getType() == 0) ? 1 : 4;
            break;

        default:

            // Variable types: a node type of 0 means a heap id, any other a subnode id.
            action = (new NodeId(rawValue).getType() == 0) ? 2 : 3;
            break;
        }

        switch (action)
        {
        case 0:
            // Inline values are the low 32 bits of rawValue returned as 8 bytes; the decoders read
            // only the leading 1, 2 or 4 bytes.
            return ByteConverter.getUInt64Bytes(rawValue & 0xffffffffL);

        case 1:

        case 2:

            return table.getHeap().read(new HeapId(rawValue));

        case 3:
            // For subnode storage rawValue is reinterpreted as a HeapNodeId to get the subnode's
            // node id.
            NodeId mo = new HeapNodeId(rawValue).getNodeId();

            // The heap's node entry supplies the subnode tree unless valueRef names a subnode,
            // whose own tree is searched instead.
            NodeEntry rowRef = this.store.findNode(table.getHeap().getNodeId());

            return findPropertyBytes(valueRef == null ? rowRef.getSubnodeRef() : valueRef.getSubnodeRef(), mo);
        }
        return null;
    }

    /**
     * Decodes with the store format, then reads the bytes as Unicode or ANSI text.
     */
    private String decodeString(byte[] buffer, boolean bUnicode) 
    {
        byte[] decodedString = EntryIdCodec.decode(buffer, this.getStoreType());

        return (bUnicode) ? ByteEncoding.getUnicode().getString(decodedString) : ByteEncoding.getAnsi().getString(decodedString);
    }

    /**
     * Searches a subnode tree like findEntry and returns the matching subnode's data: a plain
     * block (flag 0) directly, an extended block (flag 1 or 2) through readStreamBytes; a match of
     * another kind is passed over and the search goes on.
     */
    private byte[] findPropertyBytes(PageReference node, NodeId key) 
    {
        IPropertyStore property = this.getNodeByKey(node);

        if (property.getFlags() == 3)
        {
            for (SubnodeEntry item : ((SubnodeLeafBlock)property).getEntries())
            {
                if (item.getNodeId().getValue() == key.getValue())
                {
                    IPropertyStore valueNode = this.getNodeByKey(item.getDataRef());

                    switch (valueNode.getFlags())
                    {
                    case 0:
                        return ((DataBlock)valueNode).getData();

                    case 1:
                    case 2:
                        return readStreamBytes(valueNode);
                    }
                }
            }
        }
        else if (property.getFlags() == 4)
        {
            for (SubnodeIntermediateEntry reference : ((SubnodeIntermediateBlock)property).getEntries())
            {
                byte[] match = findPropertyBytes(reference.getBlockRef(), key);

                if (match != null)
                {
                    return match;
                }
            }
        }
        return null;
    }

    /**
     * Joins stream blocks in order: flag 1 lists data blocks, flag 2 lists extended blocks read
     * recursively; other flags or empty lists give null.
     */
    private byte[] readStreamBytes(IPropertyStore node) 
    {
        byte[] dataBytes = null;
        byte[] result = null;

        if (node.getFlags() == 1)
        {
            for (PageReference blockRef : ((ExtendedBlock)node).getBlockRefs())
            {
                // Blocks are resolved through the store's block index directly rather than through
                // getNodeByKey.
                BlockEntry link = this.store.findBlock(blockRef);

                IPropertyStore blockNode = this.store.readNode(link);

                if (blockNode.getFlags() == 0)
                {
                    dataBytes = ((DataBlock)blockNode).getData();
                }

                if (result == null)
                {
                    result = dataBytes;
                }
                else
                {
                    result = EntryIdCodec.concat(result, dataBytes);
                }
            }
        }
        else if (node.getFlags() == 2)
        {
            for (PageReference blockRef : ((DoubleExtendedBlock)node).getBlockRefs())
            {
                // Each child of a double-extended block is itself read as a stream, and the parts
                // are joined in reference order.
                byte[] blockBytes = readStreamBytes(this.getNodeByKey(blockRef));

                if (result == null)
                {
                    result = blockBytes;
                }
                else
                {
                    result = EntryIdCodec.concat(result, blockBytes);
                }
            }
        }
        return result;
    }

    /**
     * Releases the store; from then on getStore returns null, and a second call finds the field
     * already null.
     */
    @Override
    public void dispose() 
    {
        releaseStore(true);

        DisposeHelper.suppressFinalize(this);
    }

    /**
     * Disposes the store only when disposing is true, but clears the field in both cases, so this
     * writer no longer reaches the store.
     */
    protected void releaseStore(boolean disposing)
    {
        if (disposing && this.store != null)
        {
            this.store.dispose();
        }

        this.store = null;
    }
}
