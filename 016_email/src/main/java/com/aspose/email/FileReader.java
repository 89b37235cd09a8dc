/*
 * Reads and writes the nodes, blocks, property sets and tables of a store file, all through the
 * one PstFile held in store. A read goes node id to NBT entry, then to BBT entry, then to a block.
 * Property and row lookups walk descriptor blocks (type 3) and entry blocks (type 4) recursively
 * until a node id matches. A write turns a MapiPropertyCollection into a stream with
 * MapiPropertyBuilder and registers it through the store's NBT and BBT methods. Folder-count and
 * subfolder changes update both the folder's own property block and its row in the parent folder's
 * type-13 table. After dispose, store is null and the reader must not be used again.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayHelper;
import com.aspose.email.ms.System.BitConverterHelper;
import com.aspose.email.ms.System.Convert;
import com.aspose.email.system.DateTime;
import com.aspose.email.ms.System.GC;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;
import com.aspose.email.private_.collections.OrderedHashMap;
import com.aspose.email.private_.text.Encoding;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

class FileReader implements IDisposable {

    /**
     * Every read and write in this class goes through this one store, and releaseResources sets it
     * to null.
     */
    PstFile store;

    /**
     * Opens the store on the stream and leaves the format to PstFile.
     */
    public FileReader(Stream stream) {
        this.store = new PstFile(stream);
    }

    /**
     * Same as the one-argument constructor, but passes store_format on to PstFile.
     */
    public FileReader(Stream stream, int store_format) {
        this.store = new PstFile(stream, store_format);
    }

    PstFile getStore() {
        return this.store;
    }

    /**
     * Returns the store's format code. It is stamped into the NBT entries this class creates and
     * is passed to ByteArrayUtils.decodeString when strings are decoded.
     */
    int getStoreId() {
        return this.getStore().getFormat();
    }

    int getStoreType() {
        return this.getStore().getEncryptType();
    }

    /**
     * Two lookups in turn: the NBT entry for nodeId gives an ItemReference through getNameOffset,
     * and getNodeByRef resolves that through the BBT. getBlockRef instead returns getValueOffset
     * of the same entry.
     */
    public Block getNodeById(PackedIndex nodeId) {
        NamedPropertyEntry node = store.getNbtEntry(nodeId);
        return getNodeByRef(node.getNameOffset());
    }

    /**
     * Resolves a block reference to its BBT entry, then reads and parses the block it names; the
     * other lookups in this class use this as their base step.
     */
    public Block getNodeByRef(ItemReference ref) {
        BbtEntry bbt = store.getBbtEntry(ref);
        return store.readItem(bbt);
    }

    /**
     * Builds a HeaderBlock from fixed positions in the raw bytes: uint32 at 4, the byte at 3 read
     * unsigned, and uint16 at 0. Fill levels are then unpacked from the uint32 at 8.
     */
    public HeaderBlock readHeader(BinaryValue data_block) {
        byte[] data = data_block.getData();

        HeaderBlock node = new HeaderBlock(
                BitConverterHelper.readUInt32(data, 4),
                data[3] & (short) 0x00FF,
                BitConverterHelper.readUInt16(data, 0));

        // Each pass takes the low nibble and shifts right by 4, so fill level i comes from bits 4i
        // to 4i+3. For example, 0x00000321 gives levels 1, 2 and 3 and then zeros.
        long items = BitConverterHelper.readUInt32(data, 8);
        for (int i = 0; i < node.getFillLevels().length; ++i) {
            node.getFillLevels()[i] = (int) (items & 0x00000000FFFFFFFFL & 0x000F);
            items = (items & 0x00000000FFFFFFFFL) >> 4;
        }
        return node;
    }

    /**
     * Unpacks 64 bytes, read from offset 2 after the uint16 at 0, into two fill levels per byte,
     * low nibble first.
     */
    public DataBlock readNibbleTable(BinaryValue data_block) {
        DataBlock node = new DataBlock(
                BitConverterHelper.readUInt16(data_block.getData(), 0));

        // The work copy is needed because the loop shifts each byte in place, and the caller's
        // block data must stay as it was.
        byte[] data = new byte[32 * 2];
        {
            ArrayHelper.copy(data_block.getData(), 2, data, 0, data.length);
        }

        int offset = 0;
        // For the byte 0x5A, offset n receives 0xA and offset n+1 receives 0x5, so offset ends at
        // twice the number of bytes read.
        for (int i = 0; i < data.length; ++i) {
            node.getPageFillLevels()[offset++] = (data[i] & 0x00FF & 0x000F);
            data[i] = (byte) ((data[i] & 0x00FF) >> 4);

            node.getPageFillLevels()[offset++] = (data[i] & 0x00FF & 0x000F);
            data[i] = (byte) ((data[i] & 0x00FF) >> 4);
        }
        return node;
    }

    public SmallBlock readSignature(BinaryValue data_block) {
        return new SmallBlock(BitConverterHelper.readUInt16(data_block.getData(), 0));
    }

    /**
     * Reads the offset table that starts at the block's table offset. That offset is masked to 16
     * bits, so it is treated as unsigned.
     */
    public OffsetTable readOffsetTable(BinaryValue data_block, BlockBuilder block) {
        int table_offset = block.getTableOffset();
        // The copy runs from the table offset to the end of the data, so every read below is
        // relative to the table start.
        byte[] data = new byte[data_block.getData().length - (table_offset & 0x0000FFFF)];
        {
            ArrayHelper.copy(data_block.getData(), table_offset & 0x0000FFFF, data, 0, data.length);
        }

        // The two uint16 values at 2 and 0 size the table; the offsets then follow one after
        // another from byte 4.
        OffsetTable node = new OffsetTable(
                BitConverterHelper.readUInt16(data, 2),
                BitConverterHelper.readUInt16(data, 0));

        // Offset i is read at 4 + 2i, so offset 3 comes from bytes 10 and 11 of the slice; each is
        // widened as unsigned.
        for (int i = 0; i < node.getOffsets().length; ++i) {
            node.getOffsets()[i] = BitConverterHelper.readUInt16(data, 4 + i * 2) & 0x0000FFFF;
        }
        return node;
    }

    /**
     * Depth-first search from block_ref for a descriptor whose packed node id equals property_tag,
     * which then yields a property builder over that descriptor's heap. Returns null when no
     * descriptor matches, or when the block is neither a descriptor block nor an entry block.
     */
    public MapiPropertyBuilder findProperty(ItemReference block_ref, PackedIndex property_tag) {
        Block block = getNodeByRef(block_ref);
        if (block.getBlockType() == 3) {
            DescriptorBlock dblock = (DescriptorBlock) block;
            for (Descriptor entry : dblock.getDescriptors()) {
                if (entry.getNodeId().getPacked() == property_tag.getPacked()) {
                    Block prop_block = getNodeByRef(entry.getDataRef());
                    BlockStream prop_storage = new BlockStream(entry.getNodeId(), this, prop_block);
                    // The heap root comes from the header of the block stream, so the BlockStream
                    // must be opened before the index can be built.
                    BlockIndex idx = new BlockIndex(prop_storage, ((HeaderBlock) prop_storage.getHeader().getHeaderStream()).getHeapRoot());

                    return new MapiPropertyBuilder(idx, entry, store);
                }
            }
        } else if (block.getBlockType() == 4) {
            EntryBlock eblock = (EntryBlock) block;
            // Entry blocks are interior levels: each child subtree is searched in order, and the
            // first non-null result wins.
            Iterator iterator = eblock.getEntries().iterator();
            while (iterator.hasNext()) {
                MapiPropertyBuilder result = this.findProperty(((EntryPair) iterator.next()).getChildRef(), property_tag);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Works like findProperty, but matches on the node id's type alone, so the first descriptor of
     * that type is returned, whatever its index. The match is wrapped in a TableContext instead of
     * a property builder.
     */
    public TableContext findPropertyRow(ItemReference block_ref, short property_tag) {
        Block block = this.getNodeByRef(block_ref);
        if (block.getBlockType() == 3) {
            DescriptorBlock dblock = (DescriptorBlock) block;
            for (Descriptor entry : dblock.getDescriptors()) {
                if (entry.getNodeId().getType() == property_tag) {
                    Block prop_block = this.getNodeByRef(entry.getDataRef());
                    BlockStream prop_storage = new BlockStream(entry.getNodeId(), this, prop_block);
                    return new TableContext(prop_storage, this, entry);
                }
            }
        } else if (block.getBlockType() == 4) {
            EntryBlock eblock = (EntryBlock) block;
            Iterator iterator = eblock.getEntries().iterator();
            while (iterator.hasNext()) {
                TableContext result = this.findPropertyRow(((EntryPair) iterator.next()).getChildRef(), property_tag);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Opens a node straight from its id, with no descriptor and no search, and builds a property
     * builder over the node's heap.
     */
    public MapiPropertyBuilder openNode(long source_idx) {
        BlockStream prop_storage = new BlockStream(source_idx, this);
        BlockIndex idx = new BlockIndex(prop_storage, ((HeaderBlock) prop_storage.getHeader().getHeaderStream()).getHeapRoot());
        return new MapiPropertyBuilder(idx, this.store);
    }

    /**
     * Collects every property stored in a node's heap. With a descriptor, the data comes from
     * source.getDataRef(). Without one, owner_nid is opened directly, so owner_nid is ignored
     * whenever source is non-null.
     */
    public MessageObjectPropertiesCollection readProperties(long owner_nid, Descriptor source) {
        MessageObjectPropertiesCollection result = new MessageObjectPropertiesCollection();

        BlockStream prop_storage;
        if (source != null) {
            Block prop_block = this.getNodeByRef(source.getDataRef());
            prop_storage = new BlockStream(source.getNodeId(), this, prop_block);
        } else {
            prop_storage = new BlockStream(owner_nid, this);
        }
        BlockKey prop_block_ref = ((HeaderBlock) prop_storage.getHeader().getHeaderStream()).getHeapRoot();
        BlockIndex idx = new BlockIndex(prop_storage, prop_block_ref);

        // Each index entry value holds a uint16 at 0, used here as property_id, and a uint32 at 2
        // that is either the value or a reference to it. Together with the key's type code, they
        // form the 32-bit tag.
        for (IndexEntry entry : idx.minKey(idx.getHeader().getRootKey())) {
            int value_type = Convert.getTypeCode(entry.getKey());
            int property_id = BitConverterHelper.readUInt16((byte[]) entry.getValue(), 0);
            long value_offset = BitConverterHelper.readUInt32((byte[]) entry.getValue(), 2);

            long property_tag = ByteArrayUtils.makeTag(value_type, property_id) & 0x00000000FFFFFFFFL;
            MessageObjectProperty property = readProperty(idx, property_id, value_offset, property_tag, source);
            // A property whose raw value cannot be resolved is left out, so the collection may
            // hold fewer entries than the index.
            if (property != null) {
                result.add(property);
            }
        }
        return result;
    }

    /**
     * Runs the same recursive descriptor search, but reads the matching descriptor's properties
     * through readProperties. The owner nid passed is 0, which goes unused because a descriptor is
     * given.
     */
    public MessageObjectPropertiesCollection findProperties(ItemReference block_ref, PackedIndex node_ref) {
        Block block = this.getNodeByRef(block_ref);
        if (block.getBlockType() == 3) {
            DescriptorBlock dblock = (DescriptorBlock) block;
            for (Descriptor descriptor : dblock.getDescriptors()) {
                if (descriptor.getNodeId().getPacked() == node_ref.getPacked()) {
                    MessageObjectPropertiesCollection properties = this.readProperties(0, descriptor);
                    return properties;
                }
            }
        } else if (block.getBlockType() == 4) {
            EntryBlock eblock = (EntryBlock) block;
            Iterator iterator = eblock.getEntries().iterator();
            while (iterator.hasNext()) {
                MessageObjectPropertiesCollection properties = this.findProperties(((EntryPair) iterator.next()).getChildRef(), node_ref);
                if (properties != null) {
                    return properties;
                }
            }
        }
        return null;
    }

    /**
     * Turns one table row into properties. Every property gets the same value_type 6, and the
     * column's own type picks how the bytes are decoded.
     */
    public MessageObjectPropertiesCollection readRowProperties(TableContext tc, RowEntry row) {
        MessageObjectPropertiesCollection result = new MessageObjectPropertiesCollection();

        int value_type = 6;
        // The row is read once, and each column is then sliced out of these bytes.
        byte[] data = tc.readRow(row.getRowIndex());

        for (ColumnDescriptor column : tc.getHeader().getColumns()) {
            // PR_LTP_ROW_ID and PR_LTP_ROW_VER columns are skipped
            if ((column.getId() & 0x0000FFFF) != 0x000067F2 && (column.getId() & 0x0000FFFF) != 0x000067F3) {
                // When readColumn returns null, no property is added for that column.
                byte[] value = tc.readColumn(column, data);
                if (value != null) {
                    switch (column.getType()) {
                        // Type 2 is read as a signed 16-bit value and boxed as an Integer; type 3
                        // as a signed 32-bit Integer.
                        case 2:
                            result.add(new MessageObjectProperty(column.getTag() & 0x00000000FFFFFFFFL, value_type,
                                    Integer.valueOf(BitConverterHelper.readInt16(value, 0))));
                            break;
                        case 3:
                            result.add(new MessageObjectProperty(column.getTag() & 0x00000000FFFFFFFFL, value_type,
                                    Integer.valueOf(BitConverterHelper.readInt32(value, 0))));
                            break;
                        // Any non-zero first byte counts as true.
                        case 11:
                            result.add(new MessageObjectProperty(column.getTag() & 0x00000000FFFFFFFFL, value_type,
                                    Boolean.valueOf(value[0] != 0x00)));
                            break;
                        // Type 20 is read as an unsigned 64-bit value into a Long, so values above
                        // Long.MAX_VALUE come back negative.
                        case 20:
                            result.add(new MessageObjectProperty(column.getTag() & 0x00000000FFFFFFFFL, value_type,
                                    Long.valueOf(BitConverterHelper.readUInt64(value, 0))));
                            break;
                        // Type 30 bytes are decoded as ANSI and type 31 bytes as Unicode; neither
                        // goes through readString, so no store-format decoding is applied here.
                        case 30:
                            result.add(new MessageObjectProperty(column.getTag() & 0x00000000FFFFFFFFL, value_type,
                                    Encoding.ansi.getString(value)));
                            break;
                        case 31:
                            result.add(new MessageObjectProperty(column.getTag() & 0x00000000FFFFFFFFL, value_type,
                                    Encoding.unicode.getString(value)));
                            break;
                        // The 64-bit value is taken as a Windows file time and converted to a
                        // java.util.Date through DateTime.
                        case 64: {
                            long items = BitConverterHelper.readUInt64(value, 0);
                            result.add(new MessageObjectProperty(column.getTag() & 0x00000000FFFFFFFFL, value_type,
                                    DateTime.fromFileTime(items).toDate()));
                            break;
                        }
                        // Type 258 and every type not listed keep the raw column bytes.
                        case 258:
                            result.add(new MessageObjectProperty(column.getTag() & 0x00000000FFFFFFFFL, value_type, value));
                            break;
                        default:
                            result.add(new MessageObjectProperty(column.getTag() & 0x00000000FFFFFFFFL, value_type, value));
                            break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Scans the node's heap index for the entry whose computed tag equals property_tag, and
     * returns its raw bytes. Returns null when there is no match. The scan is linear over all
     * entries.
     */
    public byte[] readPropertyValue(long owner_nid, long property_tag) {
        BlockStream prop_storage = new BlockStream(owner_nid, this);
        BlockKey prop_block_ref = ((HeaderBlock) prop_storage.getHeader().getHeaderStream()).getHeapRoot();
        BlockIndex idx = new BlockIndex(prop_storage, prop_block_ref);

        for (IndexEntry entry : idx.minKey(idx.getHeader().getRootKey())) {
            int value_type = Convert.getTypeCode(entry.getKey());
            int property_id = BitConverterHelper.readUInt16((byte[]) entry.getValue(), 0);
            long value_offset = BitConverterHelper.readUInt32((byte[]) entry.getValue(), 2);

            long value_property_tag = ByteArrayUtils.makeTag(value_type, property_id) & 0x00000000FFFFFFFFL;
            if (property_tag == value_property_tag) {
                // Passes a null descriptor, so a subnode-stored value is looked up from the node's
                // own NBT entry.
                return readRawValue(idx, property_id, value_offset, null);
            }
        }
        return null;
    }

    /**
     * Opens the node as a table with no descriptor. The add and remove helpers below use it on
     * fixed template node ids or on a folder's companion nodes.
     */
    public TableContext openRowTable(PackedIndex node_id) {
        BlockStream prop_storage = new BlockStream(node_id, this);
        return new TableContext(prop_storage, this);
    }

    /**
     * Unlike getNodeById, which follows getNameOffset, this returns the entry's value offset as
     * the block reference.
     */
    public ItemReference getBlockRef(PackedIndex nodeId) {
        NamedPropertyEntry node = store.getNbtEntry(nodeId);
        return node.getValueOffset();
    }

    /**
     * Writes a fixed NBT entry with node id 0x01E1 and every other field zero.
     */
    public void clearDeletedFlags() {
        store.putNbtEntry(new NamedPropertyEntry(0x01E1, 0, 0, 0, 0));
    }

    /**
     * Writes a fixed NBT entry and then bumps the header counter. The counter moves only after the
     * entry is in place.
     */
    public void commitTransaction() {
        store.putNbtEntry(new NamedPropertyEntry(0x2226, 0x00, 0x00, 0x00, 0x00));
        store.incrementHeaderCounter();
    }

    /**
     * Writes a one-property collection under record id 0x2227 with no linked id, then increments
     * the header counter.
     */
    public void initializeFolder() {
        MapiPropertyCollection mapi_props = new MapiPropertyCollection();
        mapi_props.add(0x660B0003L, MapiProperty.createInt32(0x660B0003L, 0L));
        writeRecordLinks(mapi_props, 0x2227, 0);
        store.incrementHeaderCounter();
    }

    /**
     * Appends a small block holding the value 8739 and registers it in the BBT. It then points NBT
     * node 0x201 at the block's offset. The block must exist before either index entry can refer
     * to it.
     */
    public void writeRootBlock() {
        byte[] data = BitConverterHelper.toBytes2(8739);
        Chunk ref = store.appendBlock(data, true);
        store.putBbtEntry(new BbtEntry(ref, 4, 2));
        store.putNbtEntry(new NamedPropertyEntry(0x201, ref.getPointer().getOffset(), 0, 0, 0));
    }

    /**
     * Adds a bare NBT record with linked_id in the second slot and zero for the rest.
     */
    public void setFolderLink(long node_id, long linked_id) {
        store.addNbtRecord(node_id, linked_id, 0L, 0L);
    }

    /**
     * Uses the same record shape as setFolderLink, with node_type in the slot that setFolderLink
     * fills with linked_id.
     */
    public void writeNodeEntry(long nodeId, short node_type) {
        store.addNbtRecord(nodeId, node_type, 0L, 0L);
    }

    /**
     * Writes a folder's property block under the folder's node id, then its companion nodes of
     * types 13, 14 and 15. Finally it adds row id and row version to mapi_props, so the caller
     * gets back a collection ready to be written as a table row.
     */
    public void writeFolder(MapiPropertyCollection mapi_props, FolderInfo folder) {
        MapiPropertyBuilder properties_builder = new MapiPropertyBuilder(mapi_props, this);

        // The property stream is registered as a type-2 node at folder.getNodeId(), and the
        // returned nid becomes the row id below.
        PackedIndex property_nid = store.addNbtEntryAt(properties_builder.getStream(), (short) 2, folder.getNodeId(), 0L);
        writeNodeEntry(0x60D, (short) 13);

        boolean is_appt = false;
        // A folder whose container class is exactly "IPF.Appointment" gets a freshly allocated
        // type-14 nid with a full message table. Any other folder gets the fixed 0x60E entry.
        if (mapi_props.contains(MapiPropertyTag.PR_CONTAINER_CLASS_W)) {
            MapiProperty prop = mapi_props.getProperty(MapiPropertyTag.PR_CONTAINER_CLASS_W);
            if ("IPF.Appointment".equals(prop.getString())) {
                is_appt = true;
            }
        }
        if (is_appt) {
            // The nid count is incremented before allocateNid, the same order used in
            // writeRecordByType and writeRecipientsByType.
            store.incrementNidCount((short) 14);
            writeMessageTable(store.allocateNid((short) 14).getPacked());
        } else {
            writeNodeEntry(0x60E, (short) 14);
        }
        writeNodeEntry(0x60F, (short) 15);
        // Marks the folder as having subfolders when PR_SUBFOLDERS is false. This also writes the
        // folder's properties and its row in the parent's table through setSubfolderFlag.
        if (!folder.getProperties().getProperty(MapiPropertyTag.PR_SUBFOLDERS).getBoolean()) {
            setSubfolderFlag(folder.getNodeId(), folder.getProperties(), (byte) 1);
        }
        // These two entries are added after the property block was written, so they appear only in
        // the collection returned to the caller, not in the stored block.
        mapi_props.add(MapiPropertyTag.PR_LTP_ROW_ID, new MapiProperty(MapiPropertyTag.PR_LTP_ROW_ID, BitConverterHelper.toBytes(property_nid.getPacked())));
        mapi_props.add(MapiPropertyTag.PR_LTP_ROW_VER, MapiProperty.createInt32(MapiPropertyTag.PR_LTP_ROW_VER, store.getHeader().getRowVersion() & 0xFFFFFFFFL));
    }

    /**
     * Serialises a table header into a new block for nid. The block holds a fixed 8-byte signature
     * followed by header.toBytes(), and is laid out through a BlockBuffer whose first offset sits
     * just past the header block.
     */
    public void writeNode(long nid, TableHeader header) {
        byte[] signature_bytes = new byte[]{(byte) 0xB5, 0x04, 0x04, 0x00, 0x00, 0x00, 0x00, 0x00};
        HeaderBlock header_block = new HeaderBlock(64, 124, 12);
        OffsetTable offsets = new OffsetTable(0, 0);
        // Offset 0 is set to the header block size, so the first written item starts right after
        // the header block.
        offsets.getOffsets()[0] = header_block.getSize();
        OrderedHashMap child_blocks = new OrderedHashMap<>();

        BlockStream.BlockBuffer block_buffer = new BlockStream.BlockBuffer(0, header_block, offsets, child_blocks);
        block_buffer.write(signature_bytes);
        block_buffer.write(header.toBytes());
        byte[] contents = block_buffer.toByteArray(false);

        store.addNbtData(contents, new PackedIndex(nid), null, null);
    }

    public void writeHeaderTable(long nid) {
        // In every table writer here, the first TableHeader argument equals the number of columns
        // filled in below (6 here). The four row-group offsets are 24, 24, 24 and 25: 4- and
        // 8-byte data end at 24, no 2- or 1-byte columns follow, and one extra byte covers six
        // columns.
        TableHeader header = new TableHeader((byte) 6, 0x20, 0x0);
        header.getRowGroupOffsets()[0] = 24;
        header.getRowGroupOffsets()[1] = 24;
        header.getRowGroupOffsets()[2] = 24;
        header.getRowGroupOffsets()[3] = 25;

        // In each ColumnDescriptor, the second argument is the byte offset in the row, the third
        // is the width (1 for type 0x000B, 8 for 0x0040 and 0x0014, 4 otherwise), and the last is
        // the column's own index. The low 16 bits of each tag are the type code that
        // readRowProperties switches on.
        header.getColumns()[0] = new ColumnDescriptor(0x0E200003, 12, (byte) 0x04, (byte) 0x03);
        header.getColumns()[1] = new ColumnDescriptor(0x3704001F, 20, (byte) 0x04, (byte) 0x05);
        header.getColumns()[2] = new ColumnDescriptor(0x37050003, 16, (byte) 0x04, (byte) 0x04);
        header.getColumns()[3] = new ColumnDescriptor(0x370B0003, 8, (byte) 0x04, (byte) 0x02);

        // In every table built here, the row id column sits at offset 0 with index 0, and the row
        // version column at offset 4 with index 1.
        header.getColumns()[4] = new ColumnDescriptor(0x67F20003, 0, (byte) 0x04, (byte) 0x00);
        header.getColumns()[5] = new ColumnDescriptor(0x67F30003, 4, (byte) 0x04, (byte) 0x01);

        writeNode(nid, header);
    }

    public void writeRecipientTable(long nid) {
        // Fourteen columns: the 4-byte fields end at 48, the two 1-byte columns at 48 and 49 bring
        // it to 50, and 2 more bytes for 14 columns give 52.
        TableHeader header = new TableHeader((byte) 14, 0x20, 0x0);
        header.getRowGroupOffsets()[0] = 48;
        header.getRowGroupOffsets()[1] = 48;
        header.getRowGroupOffsets()[2] = 50;
        header.getRowGroupOffsets()[3] = 52;

        header.getColumns()[0] = new ColumnDescriptor(0x0C150003, 24, (byte) 0x04, (byte) 0x07);
        header.getColumns()[1] = new ColumnDescriptor(0x0E0F000B, 48, (byte) 0x01, (byte) 0x02);
        header.getColumns()[2] = new ColumnDescriptor(0x0FF90102, 32, (byte) 0x04, (byte) 0x09);
        header.getColumns()[3] = new ColumnDescriptor(0x0FFE0003, 36, (byte) 0x04, (byte) 0x0A);
        header.getColumns()[4] = new ColumnDescriptor(0x0FFF0102, 16, (byte) 0x04, (byte) 0x05);
        header.getColumns()[5] = new ColumnDescriptor(0x3001001F, 20, (byte) 0x04, (byte) 0x06);
        header.getColumns()[6] = new ColumnDescriptor(0x3002001F, 8, (byte) 0x04, (byte) 0x03);
        header.getColumns()[7] = new ColumnDescriptor(0x3003001F, 12, (byte) 0x04, (byte) 0x04);
        header.getColumns()[8] = new ColumnDescriptor(0x300B0102, 28, (byte) 0x04, (byte) 0x08);
        header.getColumns()[9] = new ColumnDescriptor(0x39000003, 40, (byte) 0x04, (byte) 0x0B);
        header.getColumns()[10] = new ColumnDescriptor(0x39FF001F, 44, (byte) 0x04, (byte) 0x0D);
        header.getColumns()[11] = new ColumnDescriptor(0x3A40000B, 49, (byte) 0x01, (byte) 0x0C);

        header.getColumns()[12] = new ColumnDescriptor(0x67F20003, 0, (byte) 0x04, (byte) 0x00);
        header.getColumns()[13] = new ColumnDescriptor(0x67F30003, 4, (byte) 0x04, (byte) 0x01);

        writeNode(nid, header);
    }

    public void writeContentsTable(long nid) {
        // Nineteen columns: the 4- and 8-byte fields end at 72, the 1-byte columns at 72, 73 and
        // 74 bring it to 75, and 3 bytes for 19 columns give 78.
        TableHeader header = new TableHeader((byte) 19, 0x20, 0x0);
        header.getRowGroupOffsets()[0] = 72;
        header.getRowGroupOffsets()[1] = 72;
        header.getRowGroupOffsets()[2] = 75;
        header.getRowGroupOffsets()[3] = 78;

        header.getColumns()[0] = new ColumnDescriptor(0x00170003, 28, (byte) 0x04, (byte) 0x07);
        header.getColumns()[1] = new ColumnDescriptor(0x001A001F, 20, (byte) 0x04, (byte) 0x05);
        header.getColumns()[2] = new ColumnDescriptor(0x00360003, 60, (byte) 0x04, (byte) 0x10);
        header.getColumns()[3] = new ColumnDescriptor(0x0037001F, 36, (byte) 0x04, (byte) 0x09);
        header.getColumns()[4] = new ColumnDescriptor(0x0042001F, 32, (byte) 0x04, (byte) 0x08);
        header.getColumns()[5] = new ColumnDescriptor(0x0057000B, 72, (byte) 0x01, (byte) 0x0E);
        header.getColumns()[6] = new ColumnDescriptor(0x0058000B, 73, (byte) 0x01, (byte) 0x0F);

        header.getColumns()[7] = new ColumnDescriptor(0x0E03001F, 56, (byte) 0x04, (byte) 0x0D);
        header.getColumns()[8] = new ColumnDescriptor(0x0E04001F, 52, (byte) 0x04, (byte) 0x0C);
        header.getColumns()[9] = new ColumnDescriptor(0x0E05001F, 12, (byte) 0x04, (byte) 0x03);
        header.getColumns()[10] = new ColumnDescriptor(0x0E060040, 40, (byte) 0x08, (byte) 0x0A);
        header.getColumns()[11] = new ColumnDescriptor(0x0E070003, 24, (byte) 0x04, (byte) 0x06);
        header.getColumns()[12] = new ColumnDescriptor(0x0E080003, 48, (byte) 0x04, (byte) 0x0B);
        header.getColumns()[13] = new ColumnDescriptor(0x0E170003, 16, (byte) 0x04, (byte) 0x04);

        header.getColumns()[14] = new ColumnDescriptor(0x0E2A000B, 74, (byte) 0x01, (byte) 0x11);
        header.getColumns()[15] = new ColumnDescriptor(0x30080040, 64, (byte) 0x08, (byte) 0x12);

        header.getColumns()[16] = new ColumnDescriptor(0x67F10003, 8, (byte) 0x04, (byte) 0x02);
        header.getColumns()[17] = new ColumnDescriptor(0x67F20003, 0, (byte) 0x04, (byte) 0x00);
        header.getColumns()[18] = new ColumnDescriptor(0x67F30003, 4, (byte) 0x04, (byte) 0x01);

        writeNode(nid, header);
    }

    public void writeHierarchyTable(long nid) {
        // Fifteen columns: the 4-byte fields end at 56, the single 1-byte column at 56 brings it
        // to 57, and 2 bytes for 15 columns give 59.
        TableHeader header = new TableHeader((byte) 15, 0x20, 0x0);
        header.getRowGroupOffsets()[0] = 56;
        header.getRowGroupOffsets()[1] = 56;
        header.getRowGroupOffsets()[2] = 57;
        header.getRowGroupOffsets()[3] = 59;

        header.getColumns()[0] = new ColumnDescriptor(0x001A001F, 12, (byte) 0x04, (byte) 0x03);
        header.getColumns()[1] = new ColumnDescriptor(0x0E070003, 16, (byte) 0x04, (byte) 0x04);
        header.getColumns()[2] = new ColumnDescriptor(0x0E170003, 8, (byte) 0x04, (byte) 0x02);
        header.getColumns()[3] = new ColumnDescriptor(0x3001001F, 20, (byte) 0x04, (byte) 0x05);

        header.getColumns()[4] = new ColumnDescriptor(0x67F20003, 0, (byte) 0x04, (byte) 0x00);
        header.getColumns()[5] = new ColumnDescriptor(0x67F30003, 4, (byte) 0x04, (byte) 0x01);

        header.getColumns()[6] = new ColumnDescriptor(0x6800001F, 44, (byte) 0x04, (byte) 0x0B);
        header.getColumns()[7] = new ColumnDescriptor(0x6803000B, 56, (byte) 0x01, (byte) 0x0C);
        header.getColumns()[8] = new ColumnDescriptor(0x68051003, 48, (byte) 0x04, (byte) 0x0D);
        header.getColumns()[9] = new ColumnDescriptor(0x682F001F, 52, (byte) 0x04, (byte) 0x0E);
        header.getColumns()[10] = new ColumnDescriptor(0x70030003, 24, (byte) 0x04, (byte) 0x06);
        header.getColumns()[11] = new ColumnDescriptor(0x70040102, 28, (byte) 0x04, (byte) 0x07);
        header.getColumns()[12] = new ColumnDescriptor(0x70050102, 32, (byte) 0x04, (byte) 0x08);
        header.getColumns()[13] = new ColumnDescriptor(0x7006001F, 36, (byte) 0x04, (byte) 0x09);
        header.getColumns()[14] = new ColumnDescriptor(0x70070003, 40, (byte) 0x04, (byte) 0x0A);

        writeNode(nid, header);
    }

    public void writeAttachmentTable(long nid) {
        // Twenty-eight columns: the fields end at 120, the 1-byte columns at 120 and 121 bring it
        // to 122, and 4 bytes for 28 columns give 126.
        TableHeader header = new TableHeader((byte) 28, 0x20, 0x0);
        header.getRowGroupOffsets()[0] = 120;
        header.getRowGroupOffsets()[1] = 120;
        header.getRowGroupOffsets()[2] = 122;
        header.getRowGroupOffsets()[3] = 126;

        header.getColumns()[0] = new ColumnDescriptor(0x00170003, 20, (byte) 0x04, (byte) 0x05);
        header.getColumns()[1] = new ColumnDescriptor(0x001A001F, 12, (byte) 0x04, (byte) 0x03);
        header.getColumns()[2] = new ColumnDescriptor(0x00360003, 60, (byte) 0x04, (byte) 0x0F);
        header.getColumns()[3] = new ColumnDescriptor(0x0037001F, 28, (byte) 0x04, (byte) 0x07);
        header.getColumns()[4] = new ColumnDescriptor(0x00390040, 40, (byte) 0x08, (byte) 0x09);
        header.getColumns()[5] = new ColumnDescriptor(0x0042001F, 24, (byte) 0x04, (byte) 0x06);

        header.getColumns()[6] = new ColumnDescriptor(0x0057000B, 120, (byte) 0x01, (byte) 0x0D);
        header.getColumns()[7] = new ColumnDescriptor(0x0058000B, 121, (byte) 0x01, (byte) 0x0E);
        header.getColumns()[8] = new ColumnDescriptor(0x0070001F, 68, (byte) 0x04, (byte) 0x11);
        header.getColumns()[9] = new ColumnDescriptor(0x00710102, 72, (byte) 0x04, (byte) 0x12);

        header.getColumns()[10] = new ColumnDescriptor(0x0E03001F, 56, (byte) 0x04, (byte) 0x0C);
        header.getColumns()[11] = new ColumnDescriptor(0x0E04001F, 52, (byte) 0x04, (byte) 0x0B);
        header.getColumns()[12] = new ColumnDescriptor(0x0E060040, 32, (byte) 0x08, (byte) 0x08);
        header.getColumns()[13] = new ColumnDescriptor(0x0E070003, 16, (byte) 0x04, (byte) 0x04);
        header.getColumns()[14] = new ColumnDescriptor(0x0E080003, 48, (byte) 0x04, (byte) 0x0A);
        header.getColumns()[15] = new ColumnDescriptor(0x0E170003, 8, (byte) 0x04, (byte) 0x02);

        header.getColumns()[16] = new ColumnDescriptor(0x0E300102, 92, (byte) 0x04, (byte) 0x16);
        header.getColumns()[17] = new ColumnDescriptor(0x0E330014, 96, (byte) 0x08, (byte) 0x17);
        header.getColumns()[18] = new ColumnDescriptor(0x0E340102, 104, (byte) 0x04, (byte) 0x18);
        header.getColumns()[19] = new ColumnDescriptor(0x0E380003, 116, (byte) 0x04, (byte) 0x1B);
        header.getColumns()[20] = new ColumnDescriptor(0x0E3C0102, 112, (byte) 0x04, (byte) 0x1A);
        header.getColumns()[21] = new ColumnDescriptor(0x0E3D0102, 108, (byte) 0x04, (byte) 0x19);
        header.getColumns()[22] = new ColumnDescriptor(0x10970003, 64, (byte) 0x04, (byte) 0x10);

        header.getColumns()[23] = new ColumnDescriptor(0x30080040, 84, (byte) 0x08, (byte) 0x15);
        header.getColumns()[24] = new ColumnDescriptor(0x30130102, 76, (byte) 0x04, (byte) 0x13);
        header.getColumns()[25] = new ColumnDescriptor(0x65C60003, 80, (byte) 0x04, (byte) 0x14);

        header.getColumns()[26] = new ColumnDescriptor(0x67F20003, 0, (byte) 0x04, (byte) 0x00);
        header.getColumns()[27] = new ColumnDescriptor(0x67F30003, 4, (byte) 0x04, (byte) 0x01);

        writeNode(nid, header);
    }

    public void writeMessageTable(long nid) {
        // Seventy columns: the 4- and 8-byte fields end at 292, ten 1-byte columns fill 292 to 301
        // up to 302, and 9 bytes for 70 columns give 311. Writing this table is the step
        // writeFolder takes for appointment folders.
        TableHeader header = new TableHeader((byte) 70, 0x20, 0x0);
        header.getRowGroupOffsets()[0] = 292;
        header.getRowGroupOffsets()[1] = 292;
        header.getRowGroupOffsets()[2] = 302;
        header.getRowGroupOffsets()[3] = 311;

        header.getColumns()[0] = new ColumnDescriptor(0x00170003, 20, (byte) 0x04, (byte) 0x05);
        header.getColumns()[1] = new ColumnDescriptor(0x001A001F, 12, (byte) 0x04, (byte) 0x03);

        // An 8-byte column at 272 ends at 280. The 4-byte columns at 280, 284 and 288 then run up
        // to 292, where the 1-byte area begins.
        header.getColumns()[2] = new ColumnDescriptor(0x00300040, 272, (byte) 0x08, (byte) 0x40);
        header.getColumns()[3] = new ColumnDescriptor(0x00360003, 60, (byte) 0x04, (byte) 0x0F);
        header.getColumns()[4] = new ColumnDescriptor(0x0037001F, 28, (byte) 0x04, (byte) 0x07);
        header.getColumns()[5] = new ColumnDescriptor(0x00390040, 40, (byte) 0x08, (byte) 0x09);
        header.getColumns()[6] = new ColumnDescriptor(0x0042001F, 24, (byte) 0x04, (byte) 0x06);

        header.getColumns()[7] = new ColumnDescriptor(0x0057000B, 292, (byte) 0x01, (byte) 0x0D);
        header.getColumns()[8] = new ColumnDescriptor(0x0058000B, 293, (byte) 0x01, (byte) 0x0E);
        header.getColumns()[9] = new ColumnDescriptor(0x0063000B, 299, (byte) 0x01, (byte) 0x3F);

        header.getColumns()[10] = new ColumnDescriptor(0x0070001F, 68, (byte) 0x04, (byte) 0x11);
        header.getColumns()[11] = new ColumnDescriptor(0x00710102, 72, (byte) 0x04, (byte) 0x12);

        header.getColumns()[12] = new ColumnDescriptor(0x0E03001F, 56, (byte) 0x04, (byte) 0x0C);
        header.getColumns()[13] = new ColumnDescriptor(0x0E04001F, 52, (byte) 0x04, (byte) 0x0B);
        header.getColumns()[14] = new ColumnDescriptor(0x0E060040, 32, (byte) 0x08, (byte) 0x08);
        header.getColumns()[15] = new ColumnDescriptor(0x0E070003, 16, (byte) 0x04, (byte) 0x04);
        header.getColumns()[16] = new ColumnDescriptor(0x0E080003, 48, (byte) 0x04, (byte) 0x0A);
        header.getColumns()[17] = new ColumnDescriptor(0x0E170003, 8, (byte) 0x04, (byte) 0x02);

        header.getColumns()[18] = new ColumnDescriptor(0x0E2B0003, 244, (byte) 0x04, (byte) 0x37);

        header.getColumns()[19] = new ColumnDescriptor(0x0E300102, 88, (byte) 0x04, (byte) 0x15);
        header.getColumns()[20] = new ColumnDescriptor(0x0E330014, 92, (byte) 0x08, (byte) 0x16);
        header.getColumns()[21] = new ColumnDescriptor(0x0E340102, 100, (byte) 0x04, (byte) 0x17);
        header.getColumns()[22] = new ColumnDescriptor(0x0E380003, 112, (byte) 0x04, (byte) 0x1A);
        header.getColumns()[23] = new ColumnDescriptor(0x0E3C0102, 108, (byte) 0x04, (byte) 0x19);
        header.getColumns()[24] = new ColumnDescriptor(0x0E3D0102, 104, (byte) 0x04, (byte) 0x18);

        header.getColumns()[25] = new ColumnDescriptor(0x0EA20003, 256, (byte) 0x04, (byte) 0x3A);

        header.getColumns()[26] = new ColumnDescriptor(0x1035001F, 204, (byte) 0x04, (byte) 0x2F);

        header.getColumns()[27] = new ColumnDescriptor(0x10800003, 128, (byte) 0x04, (byte) 0x1E);
        header.getColumns()[28] = new ColumnDescriptor(0x10900003, 240, (byte) 0x04, (byte) 0x36);
        header.getColumns()[29] = new ColumnDescriptor(0x10950003, 236, (byte) 0x04, (byte) 0x35);
        header.getColumns()[30] = new ColumnDescriptor(0x10970003, 64, (byte) 0x04, (byte) 0x10);

        header.getColumns()[31] = new ColumnDescriptor(0x30070040, 148, (byte) 0x08, (byte) 0x23);
        header.getColumns()[32] = new ColumnDescriptor(0x30080040, 80, (byte) 0x08, (byte) 0x14);
        header.getColumns()[33] = new ColumnDescriptor(0x300B0102, 200, (byte) 0x04, (byte) 0x2E);

        header.getColumns()[34] = new ColumnDescriptor(0x36020003, 116, (byte) 0x04, (byte) 0x1B);
        header.getColumns()[35] = new ColumnDescriptor(0x65C60003, 76, (byte) 0x04, (byte) 0x13);

        header.getColumns()[36] = new ColumnDescriptor(0x67F20003, 0, (byte) 0x04, (byte) 0x00);
        header.getColumns()[37] = new ColumnDescriptor(0x67F30003, 4, (byte) 0x04, (byte) 0x01);

        header.getColumns()[38] = new ColumnDescriptor(0x6E010003, 252, (byte) 0x04, (byte) 0x39);

        header.getColumns()[39] = new ColumnDescriptor(0x8003000BL, 294, (byte) 0x01, (byte) 0x1C);
        header.getColumns()[40] = new ColumnDescriptor(0x80050102L, 160, (byte) 0x04, (byte) 0x26);
        header.getColumns()[41] = new ColumnDescriptor(0x80060040L, 192, (byte) 0x08, (byte) 0x2D);
        header.getColumns()[42] = new ColumnDescriptor(0x80070040L, 120, (byte) 0x08, (byte) 0x1D);
        header.getColumns()[43] = new ColumnDescriptor(0x80080040L, 168, (byte) 0x08, (byte) 0x29);
        header.getColumns()[44] = new ColumnDescriptor(0x80090040L, 176, (byte) 0x08, (byte) 0x2A);
        header.getColumns()[45] = new ColumnDescriptor(0x800A0102L, 140, (byte) 0x04, (byte) 0x21);
        header.getColumns()[46] = new ColumnDescriptor(0x80100003L, 132, (byte) 0x04, (byte) 0x1F);
        header.getColumns()[47] = new ColumnDescriptor(0x80110003L, 136, (byte) 0x04, (byte) 0x20);
        header.getColumns()[48] = new ColumnDescriptor(0x8014000BL, 300, (byte) 0x01, (byte) 0x43);
        header.getColumns()[49] = new ColumnDescriptor(0x8015000BL, 301, (byte) 0x01, (byte) 0x44);
        header.getColumns()[50] = new ColumnDescriptor(0x8016000BL, 295, (byte) 0x01, (byte) 0x25);
        header.getColumns()[51] = new ColumnDescriptor(0x80170102L, 208, (byte) 0x04, (byte) 0x30);
        header.getColumns()[52] = new ColumnDescriptor(0x80180040L, 212, (byte) 0x08, (byte) 0x31);
        header.getColumns()[53] = new ColumnDescriptor(0x801A0040L, 228, (byte) 0x08, (byte) 0x33);
        header.getColumns()[54] = new ColumnDescriptor(0x801B000BL, 297, (byte) 0x01, (byte) 0x34);

        header.getColumns()[55] = new ColumnDescriptor(0x801E0003L, 280, (byte) 0x04, (byte) 0x41);
        header.getColumns()[56] = new ColumnDescriptor(0x80240003L, 264, (byte) 0x04, (byte) 0x3D);
        header.getColumns()[57] = new ColumnDescriptor(0x80A60003L, 164, (byte) 0x04, (byte) 0x28);

        header.getColumns()[58] = new ColumnDescriptor(0x80AB101FL, 248, (byte) 0x04, (byte) 0x38);

        header.getColumns()[59] = new ColumnDescriptor(0x80AD0040L, 220, (byte) 0x08, (byte) 0x32);
        header.getColumns()[60] = new ColumnDescriptor(0x80AF001FL, 144, (byte) 0x04, (byte) 0x22);
        header.getColumns()[61] = new ColumnDescriptor(0x80B00003L, 156, (byte) 0x04, (byte) 0x24);
        header.getColumns()[62] = new ColumnDescriptor(0x80B1000BL, 296, (byte) 0x01, (byte) 0x27);
        header.getColumns()[63] = new ColumnDescriptor(0x80B20102L, 184, (byte) 0x04, (byte) 0x2B);
        header.getColumns()[64] = new ColumnDescriptor(0x80B3001FL, 188, (byte) 0x04, (byte) 0x2C);
        header.getColumns()[65] = new ColumnDescriptor(0x80B4000BL, 298, (byte) 0x01, (byte) 0x3B);
        header.getColumns()[66] = new ColumnDescriptor(0x80B50003L, 260, (byte) 0x04, (byte) 0x3C);
        header.getColumns()[67] = new ColumnDescriptor(0x80B60003L, 268, (byte) 0x04, (byte) 0x3E);
        header.getColumns()[68] = new ColumnDescriptor(0x80B70003L, 284, (byte) 0x04, (byte) 0x42);
        header.getColumns()[69] = new ColumnDescriptor(0x80B8001FL, 288, (byte) 0x04, (byte) 0x45);

        writeNode(nid, header);
    }

    public void writeFolderTable(long nid) {
        // Thirteen columns: the fields end at 52, the 1-byte column at 52 brings it to 53, and 2
        // bytes for 13 columns give 55.
        TableHeader header = new TableHeader((byte) 13, 0x20, 0x0);
        header.getRowGroupOffsets()[0] = 52;
        header.getRowGroupOffsets()[1] = 52;
        header.getRowGroupOffsets()[2] = 53;
        header.getRowGroupOffsets()[3] = 55;

        header.getColumns()[0] = new ColumnDescriptor(0x0E300102, 20, (byte) 0x04, (byte) 0x06);
        header.getColumns()[1] = new ColumnDescriptor(0x0E330014, 24, (byte) 0x08, (byte) 0x07);
        header.getColumns()[2] = new ColumnDescriptor(0x0E340102, 32, (byte) 0x04, (byte) 0x08);
        header.getColumns()[3] = new ColumnDescriptor(0x0E380003, 36, (byte) 0x04, (byte) 0x09);

        header.getColumns()[4] = new ColumnDescriptor(0x3001001F, 8, (byte) 0x04, (byte) 0x02);
        header.getColumns()[5] = new ColumnDescriptor(0x36020003, 12, (byte) 0x04, (byte) 0x03);
        header.getColumns()[6] = new ColumnDescriptor(0x36030003, 16, (byte) 0x04, (byte) 0x04);

        header.getColumns()[7] = new ColumnDescriptor(0x360A000B, 52, (byte) 0x01, (byte) 0x05);
        header.getColumns()[8] = new ColumnDescriptor(0x3613001F, 40, (byte) 0x04, (byte) 0x0A);
        header.getColumns()[9] = new ColumnDescriptor(0x66350003, 44, (byte) 0x04, (byte) 0x0B);
        header.getColumns()[10] = new ColumnDescriptor(0x66360003, 48, (byte) 0x04, (byte) 0x0C);
        header.getColumns()[11] = new ColumnDescriptor(0x67F20003, 0, (byte) 0x04, (byte) 0x00);
        header.getColumns()[12] = new ColumnDescriptor(0x67F30003, 4, (byte) 0x04, (byte) 0x01);

        writeNode(nid, header);
    }

    /**
     * Builds and stores a fixed node at nid 0x62B: a block header, a 4-column table header, an
     * index root and its records, plus three Unicode strings when nid_rec_associated is given.
     * is_unicode picks whether it is added through addNbtData or written as a raw block with its
     * own BBT and NBT entries.
     */
    public void writeMessageNode(PackedIndex nid_rec_associated, boolean is_unicode) {
        PackedIndex recipient_nid = new PackedIndex(0x62B);
        long messageSize = 0x122;
        TableHeader tableHeader = new TableHeader((byte) 4, 0x20, 0x80);
        // Four-column table: the 4-byte fields at 0, 4, 8 and 12 end at 16, no 1-byte columns
        // follow, and one byte for four columns gives 17.
        tableHeader.getRowGroupOffsets()[0] = 16;
        tableHeader.getRowGroupOffsets()[1] = 16;
        tableHeader.getRowGroupOffsets()[2] = 16;
        tableHeader.getRowGroupOffsets()[3] = 17;

        tableHeader.getColumns()[0] = new ColumnDescriptor(0x001A001F, 12, (byte) 0x04, (byte) 0x03);
        tableHeader.getColumns()[1] = new ColumnDescriptor(0x66050003, 8, (byte) 0x04, (byte) 0x02);

        tableHeader.getColumns()[2] = new ColumnDescriptor(0x67F20003, 0, (byte) 0x04, (byte) 0x00); // PR_LTP_ROW_ID
        tableHeader.getColumns()[3] = new ColumnDescriptor(0x67F30003, 4, (byte) 0x04, (byte) 0x01); // PR_LTP_ROW_VER

        BlockHeader blockHeader = new BlockHeader(96, (byte) 0x00, (byte) 0x04, (byte) 0x04);

        // One child block without an associated nid, four with one. Child keys run from 1 and
        // their values from 0, so with an associated nid the map holds 1 to 0, 2 to 1, 3 to 2 and
        // 4 to 3.
        int datablock_id_offset = (nid_rec_associated != null) ? 4 : 1;
        OrderedHashMap<BigDecimal, byte[]> childrenBlocks = new OrderedHashMap<BigDecimal, byte[]>();
        for (int i = 0; i < datablock_id_offset; ++i)
            childrenBlocks.put(new BigDecimal(i + 1), BitConverterHelper.toBytes2(i));
        BlockIndex.Node rootnode = new BlockIndex.Node(0x08, childrenBlocks);
        byte[] rootnode_data;

        // Each record is four 4-byte values followed by a 0xF0 byte
        if (nid_rec_associated == null) {
            // One 17-byte record holding 1, 2, messageSize (0x122) and 0, then the trailing 0xF0.
            rootnode_data = new byte[17];
            int data_offset = 0;
            ArrayHelper.copy(BitConverterHelper.toBytes2(1), 0, rootnode_data, data_offset, 4);
            data_offset += 4;
            ArrayHelper.copy(BitConverterHelper.toBytes2(2), 0, rootnode_data, data_offset, 4);
            data_offset += 4;
            // toBytes(messageSize) is given a long, but only its first four bytes are copied into
            // the record.
            ArrayHelper.copy(BitConverterHelper.toBytes(messageSize), 0, rootnode_data, data_offset, 4);
            data_offset += 4;
            ArrayHelper.copy(BitConverterHelper.toBytes2(0), 0, rootnode_data, data_offset, 4);
            data_offset += 4;
            rootnode_data[data_offset] = (byte) 0xF0;
        }
        else {
            // Four records of 17 bytes each, 68 in total. The first three carry the associated
            // nid's packed value with last fields 0, 160 and 192; the fourth carries messageSize
            // and 224.
            rootnode_data = new byte[68];
            int data_offset = 0;
            ArrayHelper.copy(BitConverterHelper.toBytes2(1), 0, rootnode_data, data_offset, 4);
            data_offset += 4;
            ArrayHelper.copy(BitConverterHelper.toBytes2(2), 0, rootnode_data, data_offset, 4);
            data_offset += 4;
            ArrayHelper.copy(BitConverterHelper.toBytes(nid_rec_associated.getPacked()), 0, rootnode_data, data_offset, 4);
            data_offset += 4;
            ArrayHelper.copy(BitConverterHelper.toBytes2(0), 0, rootnode_data, data_offset, 4);
            data_offset += 4;
            // The post-increment moves data_offset past the marker byte, so the next record starts
            // at 17, 34 and then 51.
            rootnode_data[data_offset++] = (byte) 0xF0;

            ArrayHelper.copy(BitConverterHelper.toBytes2(2), 0, rootnode_data, data_offset, 4);
            data_offset += 4;
            ArrayHelper.copy(BitConverterHelper.toBytes2(2), 0, rootnode_data, data_offset, 4);
            data_offset += 4;
            ArrayHelper.copy(BitConverterHelper.toBytes(nid_rec_associated.getPacked()), 0, rootnode_data, data_offset, 4);
            data_offset += 4;
            ArrayHelper.copy(BitConverterHelper.toBytes2(160), 0, rootnode_data, data_offset, 4);
            data_offset += 4;
            rootnode_data[data_offset++] = (byte) 0xF0;

            ArrayHelper.copy(BitConverterHelper.toBytes2(3), 0, rootnode_data, data_offset, 4);
            data_offset += 4;
            ArrayHelper.copy(BitConverterHelper.toBytes2(2), 0, rootnode_data, data_offset, 4);
            data_offset += 4;
            ArrayHelper.copy(BitConverterHelper.toBytes(nid_rec_associated.getPacked()), 0, rootnode_data, data_offset, 4);
            data_offset += 4;
            ArrayHelper.copy(BitConverterHelper.toBytes2(192), 0, rootnode_data, data_offset, 4);
            data_offset += 4;
            rootnode_data[data_offset++] = (byte) 0xF0;

            ArrayHelper.copy(BitConverterHelper.toBytes2(4), 0, rootnode_data, data_offset, 4);
            data_offset += 4;
            ArrayHelper.copy(BitConverterHelper.toBytes2(2), 0, rootnode_data, data_offset, 4);
            data_offset += 4;
            ArrayHelper.copy(BitConverterHelper.toBytes(messageSize), 0, rootnode_data, data_offset, 4);
            data_offset += 4;
            ArrayHelper.copy(BitConverterHelper.toBytes2(224), 0, rootnode_data, data_offset, 4);
            data_offset += 4;
            rootnode_data[data_offset] = (byte) 0xF0;
        }
        HeaderBlock header_block = new HeaderBlock(64, 124, 12);
        OffsetTable offsets = new OffsetTable(0, 0);
        offsets.getOffsets()[0] = header_block.getSize();
        OrderedHashMap child_blocks = new OrderedHashMap<>();

        BlockStream.BlockBuffer block_buffer = new BlockStream.BlockBuffer(0, header_block, offsets, child_blocks);

        // The write order is block header, table header, index root, records and then the strings.
        // It sets where each piece lands in the buffer, and the offsets above depend on that.
        block_buffer.write(blockHeader.toBytes());
        block_buffer.write(tableHeader.toBytes());
        block_buffer.write(rootnode.toBytes((byte) 4, (byte) 0));
        block_buffer.write(rootnode_data);
        if (nid_rec_associated != null) {
            block_buffer.write(Encoding.unicode.getBytes("IPM"));
            block_buffer.write(Encoding.unicode.getBytes("Report.IPM"));
            block_buffer.write(Encoding.unicode.getBytes("IPC"));
        }
        byte[] contents = block_buffer.toByteArray(false);

        // Without Unicode, addNbtData handles allocation and indexing. The Unicode branch appends
        // the block itself, records its length in the BBT and saves an NBT entry stamped with the
        // store format.
        if (!is_unicode) {
            store.addNbtData(contents, recipient_nid, null, null);
        }
        else {
            byte[] memory_contents = contents;
            Chunk ref = store.appendBlock(memory_contents, true);
            store.putBbtEntry(new BbtEntry(ref, memory_contents.length, 2));
            NamedPropertyEntry entry = new NamedPropertyEntry(recipient_nid, ref.getPointer(), 0L, new PackedIndex(0L), getStoreId());
            store.saveNbtEntry(entry);
        }
    }

    /**
     * Writes a record's property stream under record_id. A separate entries item is written only
     * when the builder has a non-empty entry list; otherwise the NBT entry's entries offset is 0.
     */
    public void writeRecordProperties(MapiPropertyCollection mapi_props, long record_id) {
        MapiPropertyBuilder properties_builder = new MapiPropertyBuilder(mapi_props, this);

        ItemReference mapi_ref = null;
        if ((properties_builder.getEntries() != null) &&
                (properties_builder.getEntries().getItems() != null) && (properties_builder.getEntries().getCount() != 0)) {
            mapi_ref = store.writeItem(properties_builder.getEntries()).getPointer();
        }
        Chunk properties_chunk = properties_builder.getStream();
        NamedPropertyEntry properties = new NamedPropertyEntry(
                new PackedIndex(record_id),
                properties_chunk.getPointer(),
                mapi_ref != null ? mapi_ref.getOffset() : 0L,
                new PackedIndex(0L),
                getStoreId());
        store.putNbtEntry(properties);
    }

    /**
     * Writes only the property stream, leaving the builder's entries aside, and stores linked_id
     * in the NBT entry's parent slot, where writeRecordProperties puts 0.
     */
    public void writeRecordLinks(MapiPropertyCollection mapi_props, long record_id, long linked_id) {
        MapiPropertyBuilder properties_builder = new MapiPropertyBuilder(mapi_props, this);

        Chunk record_chunk = properties_builder.getStream();
        NamedPropertyEntry mapi_index = new NamedPropertyEntry(
                new PackedIndex(record_id),
                record_chunk.getPointer(),
                0L,
                new PackedIndex(linked_id),
                getStoreId());
        store.putNbtEntry(mapi_index);
    }

    /**
     * Allocates a new nid of the given type, counting first and then allocating, and writes the
     * record under it with the link.
     */
    public void writeRecordByType(MapiPropertyCollection mapi_props, short nid_type, long linked_id) {
        store.incrementNidCount(nid_type);
        PackedIndex mapi_index = store.allocateNid(nid_type);
        writeRecordLinks(mapi_props, mapi_index.getPacked(), linked_id);
    }

    /**
     * Copies a message's properties into a new collection for storage. It skips properties with no
     * data and the decompressed RTF property, and prefixes the subject with four bytes.
     * Named-range properties are replaced by their named-property form, or dropped when no mapping
     * exists.
     */
    private MapiPropertyCollection collectMessageProperties(MapiMessage message) {
        MapiPropertyCollection mapi_props = new MapiPropertyCollection();
        for (MapiProperty prop : (Collection<MapiProperty>) message.getProperties().getValues()) {
            if (prop.getData() == null ||
                    prop.getTag() == MapiPropertyTag.PR_RTF_DECOMPRESSED) {
                continue;
            }
            MapiProperty new_prop;
            if (prop.getTag() == MapiPropertyTag.PR_SUBJECT_W) {
                // The stored subject is the four bytes 01 00 01 00 followed by the message's own
                // subject data, so it is four bytes longer than the source.
                new_prop = new MapiProperty(
                        prop.getTag(),
                        ByteArrayUtils.concat(new byte[]{0x01, 0x00, 0x01, 0x00}, message.getProperties().getProperty(MapiPropertyTag.PR_SUBJECT_W).getData()));
            }
            else {
                new_prop = new MapiProperty(prop.getTag(), prop.getData());
            }
            // Multi-value entries are copied one by one onto the new property, so the result does
            // not share a list with the source property.
            for (Object mv_entry : prop.getMVEntries()) {
                new_prop.getMVEntries().add(mv_entry);
            }
            // Named property range
            if (new_prop.getIdentifier() >= 0x8000 && new_prop.getIdentifier() <= 0xFFFE) {
                MapiNamedProperty named_prop = message.getNamedPropertyMapping().toNamedProperty(new_prop);
                if (named_prop != null) {
                    mapi_props.add(named_prop.getTag(), named_prop);
                }
                // A named-range property never reaches the plain add below, whether or not it
                // mapped.
                continue;
            }
            mapi_props.add(new_prop.getTag(), new_prop);
        }
        // Adds the size only when it is missing, computed as getSize() + 4. A 1000-byte message is
        // stored as 1004.
        if (!mapi_props.contains(MapiPropertyTag.PR_MESSAGE_SIZE)) {
            mapi_props.add(
                    MapiPropertyTag.PR_MESSAGE_SIZE,
                    MapiProperty.createInt32(MapiPropertyTag.PR_MESSAGE_SIZE, message.getSize() + 4));
        }
        return mapi_props;
    }

    /**
     * Writes a message as a type-4 node under the folder. The returned collection gains a row id,
     * so the caller can write the matching contents-table row.
     */
    public MapiPropertyCollection writeMessage(MapiMessage message, FolderInfo folder, NamedPropertyMapper id_mapper, boolean is_associated) {
        MapiMessage dest_message = message.isStoreUnicodeOk() ? message : message.toUnicodeStore();
        // When no mapper is supplied, a new one is built over this reader, so named ids are
        // assigned against this store.
        if (id_mapper == null) {
            id_mapper = new NamedPropertyMapper(this);
        }
        MapiPropertyCollection mapi_props = collectMessageProperties(dest_message);
        id_mapper.assignPropertyIds(mapi_props, is_associated);

        mapi_props.remove(Long.valueOf(MapiPropertyTag.PR_RTF_DECOMPRESSED));

        MapiPropertyBuilder properties_builder = new MapiPropertyBuilder(mapi_props, this);

        // The recipient table descriptor goes in first, then one descriptor per attachment, then
        // the attachment table.
        Descriptor descriptor = addRecipients(dest_message.getRecipients());
        properties_builder.getEntries().add(descriptor);

        List<Long> attach_node_ids = new ArrayList<Long>(dest_message.getAttachments().size());
        Iterator iterator = dest_message.getAttachments().iterator();
        while (iterator.hasNext()) {
            descriptor = addAttachment((MapiAttachment) iterator.next());
            attach_node_ids.add(Long.valueOf(descriptor.getNodeId().getPacked()));

            properties_builder.getEntries().add(descriptor);
        }

        // The attachment table descriptor is added only when attachments exist. It is built after
        // the loop because its rows take the node ids collected there.
        if (dest_message.getAttachments().size() != 0) {
            descriptor = addAttachments(dest_message.getAttachments(), attach_node_ids);
            properties_builder.getEntries().add(descriptor);
        }

        Chunk ref = store.writeItem(properties_builder.getEntries());

        Chunk message_chunk = properties_builder.getStream();
        // When writeItem returns null, the entries offset written is 0.
        PackedIndex mapi_index = store.addNbtEntryAt(
                message_chunk,
                (short) 4,
                folder.getNodeId(),
                ref == null ? 0L : ref.getPointer().getOffset());

        mapi_props.add(MapiPropertyTag.PR_LTP_ROW_ID, new MapiProperty(MapiPropertyTag.PR_LTP_ROW_ID, BitConverterHelper.toBytes(mapi_index.getPacked())));
        return mapi_props;
    }

    /**
     * Builds a message as a type-4 descriptor, not a folder node. Named-range properties are
     * removed instead of being given ids, since no mapper is used here.
     */
    public Descriptor addMessage(MapiMessage message) {
        MapiMessage dest_message = message.isStoreUnicodeOk() ? message : message.toUnicodeStore();
        MapiPropertyCollection mapi_props = collectMessageProperties(dest_message);

        // Named properties are collected first and removed afterwards, so the collection is never
        // changed while it is being iterated.
        List<MapiProperty> named_props = new ArrayList<MapiProperty>();
        for (MapiProperty prop : (Collection<MapiProperty>) mapi_props.getValues()) {
            if (prop.getIdentifier() >= 0x8000 && prop.getIdentifier() <= 0xFFFE) {
                named_props.add(prop);
            }
        }
        for (MapiProperty prop : named_props) {
            mapi_props.remove(Long.valueOf(prop.getTag()));
        }
        MapiPropertyBuilder properties_builder = new MapiPropertyBuilder(mapi_props, this);

        Descriptor descriptor = addRecipients(dest_message.getRecipients());
        properties_builder.getEntries().add(descriptor);

        List<Long> attach_node_ids = new ArrayList<Long>(dest_message.getAttachments().size());
        Iterator iterator = dest_message.getAttachments().iterator();
        while (iterator.hasNext()) {
            descriptor = addAttachment((MapiAttachment) iterator.next());
            attach_node_ids.add(Long.valueOf(descriptor.getNodeId().getPacked()));

            properties_builder.getEntries().add(descriptor);
        }

        if (dest_message.getAttachments().size() != 0) {
            descriptor = addAttachments(dest_message.getAttachments(), attach_node_ids);
            properties_builder.getEntries().add(descriptor);
        }

        Chunk ref = store.writeItem(properties_builder.getEntries());
        return store.createDescriptorFromBlock(properties_builder.getStream(), ref.getPointer(), (short) 4);
    }

    /**
     * Copies an attachment's properties and sets PR_ATTACH_SIZE to getSize() + 4. It returns a
     * type-5 descriptor; when there are no entries, the descriptor's data reference comes from an
     * empty Chunk.
     */
    public Descriptor addAttachment(MapiAttachment attachment) {
        MapiPropertyCollection attach_props = new MapiPropertyCollection();
        for (MapiProperty prop : (Collection<MapiProperty>) attachment.getProperties().getValues()) {
            MapiProperty new_prop = new MapiProperty(prop.getTag(), prop.getData());
            for (Object mv_entry : prop.getMVEntries()) {
                new_prop.getMVEntries().add(mv_entry);
            }
            attach_props.add(new_prop.getTag(), new_prop);
        }
        attach_props.add(MapiPropertyTag.PR_ATTACH_SIZE, MapiProperty.createInt32(MapiPropertyTag.PR_ATTACH_SIZE, attachment.getSize() + 4));

        MapiPropertyBuilder attach_builder = new MapiPropertyBuilder(attach_props, this);

        Chunk properties_chunk = new Chunk();
        if (attach_builder.getEntries().getCount() != 0) {
            properties_chunk = store.writeItem(attach_builder.getEntries());
        }
        return store.createDescriptorFromBlock(attach_builder.getStream(), properties_chunk.getPointer(), (short) 5);
    }

    /**
     * Fills a table opened on the fixed node 0x0692 with the recipients and returns the descriptor
     * for the saved table.
     */
    public Descriptor addRecipients(MapiRecipientCollection receipients) {
        TableContext tc = openRowTable(new PackedIndex(0x0692));
        return TableContext.saveRecipients(tc, receipients);
    }

    /**
     * Saves the rows into the table at recipients_id and points owner_nid's NBT entry at the saved
     * data. This entry carries store id 0, not getStoreId().
     */
    public void writeRecipientList(long recipients_id, long owner_nid, List<MapiPropertyCollection> list) {
        TableContext tc = openRowTable(new PackedIndex(recipients_id));
        Chunk data_chunk = TableContext.saveRows(tc, list);
        NamedPropertyEntry rec_index = new NamedPropertyEntry(new PackedIndex(owner_nid), data_chunk.getPointer(), 0L, new PackedIndex(0L), 0);
        store.putNbtEntry(rec_index);
    }

    /**
     * Allocates a nid of the given type, counting first and then allocating, and writes the
     * recipient list under it.
     */
    public void writeRecipientsByType(long recipients_id, short nid_type, List<MapiPropertyCollection> list) {
        store.incrementNidCount(nid_type);
        PackedIndex mapi_index = store.allocateNid(nid_type);
        writeRecipientList(recipients_id, mapi_index.getPacked(), list);
    }

    /**
     * Same pattern as addRecipients, on the fixed node 0x0671. The ids in attach_node_ids must
     * follow the order of the attachments, as writeMessage and addMessage build them.
     */
    public Descriptor addAttachments(MapiAttachmentCollection attachments, List<Long> attach_node_ids) {
        TableContext tc = openRowTable(new PackedIndex(0x0671));
        return TableContext.saveAttachments(tc, attachments, attach_node_ids);
    }

    /**
     * Replaces the node's data block with a new property stream. A null or empty collection throws
     * before anything is written.
     */
    public void setStoreProperties(MapiPropertyCollection new_properties, PackedIndex store_arg) {
        if ((new_properties == null) || new_properties.getCount() == 0) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("newProperties", " The message store properties can not be null.");
        }
        MapiPropertyBuilder mapi_builder = new MapiPropertyBuilder(new_properties, this);
        Chunk chunk = mapi_builder.getStream();
        store.replaceBlock(store_arg, chunk.getPointer());
    }

    /**
     * Unlike setStoreProperties, it first releases the node's current block when a BBT entry
     * exists. It then writes the new stream, plus an entries item if there are any, and swaps both
     * references into the NBT entry in one call.
     */
    public void updateStoreProperties(MapiPropertyCollection new_properties, PackedIndex nid_index) {
        if ((new_properties == null) || new_properties.getCount() == 0) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("newProperties", " The message store properties can not be null.");
        }
        NamedPropertyEntry entry = store.getNbtEntry(nid_index);
        BbtEntry bbt_entry = store.getBbtEntry(entry.getValueOffset());
        if (bbt_entry != null) {
            Block block = store.readItem(bbt_entry);
            block.release(store);
        }
        MapiPropertyBuilder mapi_builder = new MapiPropertyBuilder(new_properties, this);
        Chunk ref = mapi_builder.getStream();
        ItemReference data_ref = null;
        if ((mapi_builder.getEntries() != null) &&
                (mapi_builder.getEntries().getItems() != null) && (mapi_builder.getEntries().getCount() != 0)) {
            data_ref = store.writeItem(mapi_builder.getEntries()).getPointer();
        }
        store.replaceNbtBlock(nid_index, ref.getPointer(), data_ref);
    }

    /**
     * Frees the folder node and its three companion nodes, which share its index with types 13, 14
     * and 15: the same types writeFolder creates.
     */
    public void deleteFolder(PackedIndex folder_id) {
        store.freeNbtEntry(folder_id);
        store.freeNbtEntry(new PackedIndex((short) 13, folder_id.getIndex()));
        store.freeNbtEntry(new PackedIndex((short) 14, folder_id.getIndex()));
        store.freeNbtEntry(new PackedIndex((short) 15, folder_id.getIndex()));
    }

    public void deleteNode(PackedIndex nid_index) {
        store.deleteEntry(nid_index);
    }

    /**
     * Removes a message's row from the folder's type-13 table, built from the folder nid's index.
     * It clears the folder's PR_SUBFOLDERS flag when no rows remain.
     */
    public void removeMessage(PackedIndex message_index, long source_nid) {
        PackedIndex folder_id = new PackedIndex(source_nid);
        TableContext cont_table = this.openRowTable(new PackedIndex((short) 13, folder_id.getIndex()));
        int messageCount = 0;
        Iterable<RowEntry> rowEnam = cont_table.rowIterable();
        // Rows are counted before the removal, and the loop exists only for this count. With 1 row
        // the count drops to 0, which clears the flag.
        for (RowEntry message_info : rowEnam) {
            messageCount++;
        }
        cont_table.removeRow(message_index.getPacked());
        messageCount--;
        // The folder's properties are reloaded and copied, because setSubfolderFlag rewrites the
        // whole property block.
        MapiPropertyBuilder mapi_builder = this.openNode(folder_id.getPacked());
        MapiPropertyCollection new_properties = new MapiPropertyCollection();
        for (MapiProperty record_prop : (Collection<MapiProperty>) mapi_builder.getProperties().getValues()) {
            new_properties.add(record_prop.getTag(), record_prop);
        }
        if (messageCount == 0) {
            setSubfolderFlag(folder_id, new_properties, (byte) 0x00);
        }
    }

    /**
     * Removes the row keyed by the recipient's packed id from the type-14 table sharing the
     * message nid's index.
     */
    public void removeRecipient(PackedIndex recipient_index, long source_nid) {
        PackedIndex message_id = new PackedIndex(source_nid);
        TableContext rcpt_table = this.openRowTable(new PackedIndex((short) 14, message_id.getIndex()));
        rcpt_table.removeRow(recipient_index.getPacked());
    }

    /**
     * Finds the parent through the item's own NBT entry, then updates the item's row in the
     * parent's type-13 table. It requires message_index to have an NBT entry with a valid parent.
     */
    public void writeRowList(List<TableContext.ColumnValue> list, PackedIndex message_index) {
        NamedPropertyEntry rec_index = this.store.getNbtEntry(message_index);

        PackedIndex folder_id = rec_index.getParentId();
        TableContext rcpt_table = this.openRowTable(new PackedIndex((short) 13, folder_id.getIndex()));
        rcpt_table.updateRow(message_index.getPacked(), list);
    }

    /**
     * Adjusts the folder's content and unread counts, stores its property block, then updates the
     * same columns in the folder's row in its parent table. Example: count 10 and unread 4,
     * removing 3 messages of which 1 was unread, gives 7 and 3.
     */
    void updateFolderCounts(FolderInfo folder, int messages_changed_count, int unread_messages_changed_count, boolean remove_messages) {
        int content_count = folder.getProperties().getProperty(MapiPropertyTag.PR_CONTENT_COUNT).getInt32();
        int new_content_count;
        if (remove_messages) {
            new_content_count = content_count - messages_changed_count;
        } else {
            new_content_count = content_count + messages_changed_count;
        }
        folder.getProperties().getProperty(MapiPropertyTag.PR_CONTENT_COUNT).setInt32(new_content_count);

        int new_unread_count = folder.getProperties().getProperty(MapiPropertyTag.PR_CONTENT_UNREAD).getInt32();
        // Change unread count only when there are read items or items for unread flag changed
        if (unread_messages_changed_count > 0) {
            if (remove_messages) {
                new_unread_count -= unread_messages_changed_count;
            } else {
                new_unread_count += unread_messages_changed_count;
            }
            folder.getProperties().getProperty(MapiPropertyTag.PR_CONTENT_UNREAD).setInt32(new_unread_count);
        }
        // The property block is written before the row, so both hold the same new values once the
        // method returns.
        this.setStoreProperties(folder.getProperties(), folder.getNodeId());

        List<TableContext.ColumnValue> updated_columns = new ArrayList<TableContext.ColumnValue>();
        // The unread column is written only when it changed; the content count is always written.
        if (unread_messages_changed_count > 0) {
            updated_columns.add(new TableContext.ColumnValue(MapiPropertyTag.PR_CONTENT_UNREAD, BitConverterHelper.toBytes2(new_unread_count)));
        }
        updated_columns.add(new TableContext.ColumnValue(MapiPropertyTag.PR_CONTENT_COUNT, BitConverterHelper.toBytes2(new_content_count)));
        writeRowList(updated_columns, folder.getNodeId());
    }

    /**
     * Applies a change of exactly one message, counting it as unread only when read_flag_set is
     * true.
     */
    void updateFolderUnread(FolderInfo folder, boolean read_flag_set, boolean remove_messages) {
        updateFolderCounts(folder, 1, read_flag_set ? 1 : 0, remove_messages);
    }

    /**
     * The order is magic, then the store properties at node 0x21, then the header, so the header
     * is written only after the properties are in place.
     */
    void writeCollection(MapiPropertyCollection mapi_collection) {
        this.store.writeMagic();
        this.setStoreProperties(mapi_collection, new PackedIndex(0x21));
        this.store.writeHeader();
    }

    /**
     * Sets PR_SUBFOLDERS in the collection, reading the byte as unsigned. It writes the whole
     * collection as the node's property block, then writes the one-byte value into the node's row
     * in its parent table.
     */
    private void setSubfolderFlag(PackedIndex id_node, MapiPropertyCollection folder_info_props, byte new_value) {
        folder_info_props.getProperty(MapiPropertyTag.PR_SUBFOLDERS).setInt32(new_value & 0xFF);
        this.setStoreProperties(folder_info_props, id_node);

        List<TableContext.ColumnValue> updated_columns = new ArrayList<TableContext.ColumnValue>();
        updated_columns.add(new TableContext.ColumnValue(MapiPropertyTag.PR_SUBFOLDERS, new byte[]{new_value}));
        this.writeRowList(updated_columns, id_node);
    }

    /**
     * Decodes a raw heap value into a typed property, switching on property_id as
     * readRowProperties switches on column type. Returns null when readRawValue finds no data.
     */
    private MessageObjectProperty readProperty(BlockIndex storage, int property_id, long value_ref, long property_tag, Descriptor source) {
        byte[] data;
        int value_type = 6;
        data = readRawValue(storage, property_id, value_ref, source);
        if (data != null) {
            switch (property_id) {
                case 2:
                    return new MessageObjectProperty(property_tag, value_type, Integer.valueOf(BitConverterHelper.readInt16(data, 0)));
                case 3:
                    return new MessageObjectProperty(property_tag, value_type, Integer.valueOf(BitConverterHelper.readInt32(data, 0)));
                case 11:
                    return new MessageObjectProperty(property_tag, value_type, Boolean.valueOf(data[0] != 0x00));
                case 20:
                    return new MessageObjectProperty(property_tag, value_type, Long.valueOf(BitConverterHelper.readUInt64(data, 0)));
                case 30:
                    // Only the string tag 0x37001E (and 0x37001F below) goes through readString,
                    // so only it gets store-format decoding before charset conversion. Every other
                    // string uses the plain charset.
                    if (property_tag == 0x37001E)
                    {
                        return new MessageObjectProperty(property_tag, value_type, readString(data, false));
                    }

                    return new MessageObjectProperty(property_tag, value_type, Encoding.ansi.getString(data));
                case 31:
                    if (property_tag == 0x37001F)
                    {
                        return new MessageObjectProperty(property_tag, value_type, readString(data, true));
                    }

                    return new MessageObjectProperty(property_tag, value_type, Encoding.unicode.getString(data));
                case 64: {
                    long items = BitConverterHelper.readUInt64(data, 0);
                    return new MessageObjectProperty(property_tag, value_type, DateTime.fromFileTime(items).toDate());
                }
                case 258:
                    return new MessageObjectProperty(property_tag, value_type, data);
                default:
                    return new MessageObjectProperty(property_tag, value_type, data);
            }
        }
        return null;
    }

    /**
     * Classifies the value by property_id, then either returns value_ref's own 32 bits, reads a
     * heap item, or finds the value in a subnode.
     */
    private byte[] readRawValue(BlockIndex property_index, int property_id, long value_ref, Descriptor source) {
        int type_code;

        // 0: value stored inline, 1/2: value in the heap, 3: value in a subnode
        switch (property_id) {
            case 2:
            case 3:
            case 4:
            case 10:
            case 11:
                type_code = 0;
                break;
            case 5:
            case 6:
            case 7:
            case 20:
            case 64:
            case 72:
                // A value_ref whose packed type is 0 points into the heap; any other type selects
                // a different code.
                type_code = (new PackedIndex(value_ref).getType() == 0x00) ? 1 : 4;
                break;
            default:
                type_code = (new PackedIndex(value_ref).getType() == 0x00) ? 2 : 3;
                break;
        }
        switch (type_code) {
            case 0:
                // Inline values are the reference itself as bytes, masked to unsigned 32 bits.
                return BitConverterHelper.toBytes2(value_ref & 0x00000000FFFFFFFFL);
            case 1:
            case 2:
                return property_index.getStorage().readData(new BlockKey(value_ref));
            case 3: {
                ValueRef value_storage = new ValueRef(value_ref);
                PackedIndex idx = value_storage.getSubnodeId();

                // The subnode tree is reached through the descriptor's subnode reference when one
                // is given, otherwise through the node's own NBT entry value offset.
                NamedPropertyEntry subnode = this.store.getNbtEntry(property_index.getStorage().getNodeId());

                ItemReference source_ref = source == null ? subnode.getValueOffset() : source.getSubnodeRef();

                byte[] prop_data = this.findRawProperty(source_ref, idx);
                return prop_data;
            }
            default:
                break;
        }
        return null;
    }

    /**
     * The raw bytes are passed through ByteArrayUtils.decodeString with the store format first,
     * then converted with the chosen charset.
     */
    private String readString(byte[] data, boolean is_unicode) {
        data = ByteArrayUtils.decodeString(data, getStoreId());
        return is_unicode ? Encoding.unicode.getString(data) : Encoding.ansi.getString(data);
    }

    /**
     * Recursive descriptor search as in findProperty, returning the matched block's bytes. Type-0
     * blocks give their data directly, and types 1 and 2 are stitched together through
     * readBlockData. On other block types the search moves on to the next descriptor.
     */
    private byte[] findRawProperty(ItemReference block_ref, PackedIndex property_tag) {
        Block block = this.getNodeByRef(block_ref);
        if (block.getBlockType() == 3) {
            DescriptorBlock dblock = (DescriptorBlock) block;
            for (Descriptor descriptor : dblock.getDescriptors()) {
                if (descriptor.getNodeId().getPacked() == property_tag.getPacked()) {
                    Block prop_block = this.getNodeByRef(descriptor.getDataRef());
                    switch (prop_block.getBlockType()) {
                        case 0:
                            return ((BinaryValue) prop_block).getData();
                        case 1:
                        case 2:
                            return this.readBlockData(prop_block);
                    }
                }
            }
        } else if (block.getBlockType() == 4) {
            EntryBlock eblock = (EntryBlock) block;
            Iterator iterator = eblock.getEntries().iterator();
            while (iterator.hasNext()) {
                byte[] result = this.findRawProperty(((EntryPair) iterator.next()).getChildRef(), property_tag);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Concatenates a multi-block value in order. Type 1 lists data block references read through
     * the BBT; type 2 lists child blocks, each read recursively. Any other type, or an empty list,
     * gives null.
     */
    private byte[] readBlockData(Block block) {
        byte[] items = null;
        byte[] result = null;
        if (block.getBlockType() == 1) {
            ChunkBlock cblock = (ChunkBlock) block;
            for (ItemReference chunk_ref : cblock.getBlockRefs()) {
                BbtEntry bbt = this.getStore().getBbtEntry(chunk_ref);
                Block data_block = this.getStore().readItem(bbt);

                if (data_block.getBlockType() == 0 /* BINARY_VALUE */) {
                    items = ((BinaryValue) data_block).getData();
                }
                // The first chunk becomes the result as is, and later chunks are appended with
                // concat, so each append copies the bytes gathered so far.
                if (result == null) {
                    result = items;
                } else {
                    result = ByteArrayUtils.concat(result, items);
                }
            }
            return result;
        } else if (block.getBlockType() == 2) {
            ChunkTreeBlock ctblock = (ChunkTreeBlock) block;
            Iterator iterator = ctblock.getChildRefs().iterator();
            while (iterator.hasNext()) {
                Block data_block = this.getNodeByRef((ItemReference) iterator.next());
                byte[] chunk_data = this.readBlockData(data_block);
                if (result == null) {
                    result = chunk_data;
                } else {
                    result = ByteArrayUtils.concat(result, chunk_data);
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Releases the store, then tells the runtime no finalizer is needed, since cleanup already
     * ran.
     */
    @Override
    public void dispose() {
        releaseResources(true);
        GC.suppressFinalize(this);
    }

    /**
     * The store is disposed only when called with disposing true, but the field is cleared either
     * way, so later calls that use store will fail.
     */
    protected void releaseResources(boolean disposing) {
        if (disposing) {
            if (this.store != null) {
                this.store.dispose();
            }
        }
        this.store = null;
    }

}
