/*
 * Reads and writes the nodes, blocks, property sets and tables of one PstFile, which is held in a
 * single field and used by every method. Reading goes from a node id through getNbtEntry to a
 * block ref, then through getBbtEntry and readBlock to a BlockNode. NodeStream and PageReader then
 * walk the node's entries, and readTypedProperty and readRawPropertyBytes turn each entry into a
 * value, falling back to the node's subnode tree for values stored out of line. Writing serializes
 * a property collection through NodeRecord, stores any subnode entries with writeEntries, and
 * registers the result with insertNbtEntry or addNbtNode; the table writers build fixed column
 * layouts and pass them to writeTable. The recursive tree searches carry the set of block offsets
 * on the current path, so a child that points back at an ancestor is skipped instead of recursed
 * into. After dispose the store is null, so no other method may be called.
 */
package com.aspose.email;

import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.util.BoolUtil;
import com.aspose.email.internal.util.NumberUtil;
import com.aspose.email.internal.util.ObjectRegistry;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Owns its PstFile: the constructors create it from the given stream, and disposeStore disposes it
 * and drops the reference.
 */
class PstStorage implements IDisposable {
    /**
     * Every read and write goes through this one PstFile; it stays non-null from construction
     * until disposeStore clears it.
     */
    private PstFile store;

    public PstStorage(Stream input) {
        // Opens the stream with PstFile's default access mode.
        store = new PstFile(input);
    }

    public PstStorage(Stream input, int access) {
        // Opens the stream with the given access value, which PstFile receives unchanged.
        store = new PstFile(input, access);
    }

    PstFile getStore() {
        return store;
    }

    int getVersion() {
        // Used as the version argument of each NodeBTreeEntry built here, and by decodeString to
        // decide how much prefix MapiUtils.stripPrefix removes.
        return getStore().getFormatType();
    }

    int getFlags() {
        return getStore().getReservedValue();
    }

    public BlockNode findNode(NodeId nodeId) {
        // Takes two lookups: the NBT entry gives the node's data ref, and resolveNode turns that
        // ref into a parsed block. getNodeRef returns the entry's list ref instead.
        return resolveNode(store.getNbtEntry(nodeId).getDataRef());
    }

    public BlockNode resolveNode(BlockRef blockRef) {
        // The BBT entry carries the block's position and size, and readBlock reads and parses the
        // block that entry describes.
        BlockHeader block = store.getBbtEntry(blockRef);
        return store.readBlock(block);
    }

    public NodeHeader parseHeader(DataChunk data) {
        byte[] cb = data.getData();
        // Byte layout: bytes 0-1 are read as a UInt16 and bytes 4-7 as a UInt32; byte 3 is taken
        // unsigned by the & 0xFF mask.
        NodeHeader h = new NodeHeader(BitConverter.toUInt32(cb, 4), cb[3] & 0xFF,
                BitConverter.toUInt16(cb, 0));
        // Bytes 8-11 hold the slot values packed four bits each, lowest nibble first.
        long slots = BitConverter.toUInt32(cb, 8);
        // Each pass takes the low nibble and shifts it out. For example, slots = 0x321 with three
        // slots gives 1, 2, 3. A 32-bit value holds only eight nibbles, so any slot past the
        // eighth reads as 0.
        for (int n = 0; n < Array.boxing(h.getSlots()).getLength(); n++) {
            h.getSlots()[n] = (int) (slots & 0xFFFFFFFFL & 0x0FL);
            slots = (slots & 0xFFFFFFFFL) >> 4;
        }
        return h;
    }

    public LargeIndexPage parseIndex(DataChunk data) {
        // Only the first UInt16 is passed to the constructor; the slot table comes from the 64
        // bytes that follow it, so the data must hold at least 66 bytes.
        LargeIndexPage h = new LargeIndexPage(BitConverter.toUInt16(data.getData(), 0));

        byte[] sbytes = new byte[64];
        ArrayCopy.copy(Array.boxing(data.getData()), 2, Array.boxing(sbytes), 0, Array.boxing(sbytes).getLength());
        int n = 0;
        // Each of the 64 bytes yields two slots, low nibble first and then high nibble, so 128
        // slots are filled and the slot array must hold at least that many. For example, byte 0x5A
        // gives slots 10 and 5.
        for (int i = 0; i < Array.boxing(sbytes).getLength(); i++) {
            h.getSlots()[n] = (sbytes[i] & 0xFF) & 0x0F;
            // Shifting the byte down lets the second extraction below read the high nibble with
            // the same mask.
            sbytes[i] = (byte) ((sbytes[i] & 0xFF) >> 4);
            n++;
            h.getSlots()[n] = (sbytes[i] & 0xFF) & 0x0F;
            sbytes[i] = (byte) ((sbytes[i] & 0xFF) >> 4);
            n++;
        }
        return h;
    }

    public SmallIndexHeader parseSummary(DataChunk data) {
        // Only the first two bytes of the chunk are read; the rest of the summary is not parsed
        // here.
        SmallIndexHeader h = new SmallIndexHeader(BitConverter.toUInt16(data.getData(), 0));
        return h;
    }

    public OffsetTable parseBlock(DataChunk data, BlockTrailer trailer) {
        // The trailer gives where the offset table starts inside the block. It is masked to 16
        // bits, so it is read as unsigned.
        int pos = trailer.getOffset();
        // Copies everything from that position to the end of the data. For example, a 512-byte
        // block with the table at 0x100 gives a 256-byte sdata.
        byte[] sdata = new byte[Array.boxing(data.getData()).getLength() - (pos & 0xFFFF)];
        ArrayCopy.copy(Array.boxing(data.getData()), pos & 0xFFFF, Array.boxing(sdata), 0,
                Array.boxing(sdata).getLength());
        // The table starts with two UInt16 values: the one at byte 2 is the first constructor
        // argument and the one at byte 0 is the second. Those values decide how many offsets
        // follow.
        OffsetTable ot = new OffsetTable(BitConverter.toUInt16(sdata, 2), BitConverter.toUInt16(sdata, 0));
        for (int n = 0; n < Array.boxing(ot.getOffsets()).getLength(); n++) {
            // Entry n is the UInt16 at byte 4 + 2n of the table, so entry 3 is read from bytes
            // 10-11.
            ot.getOffsets()[n] = BitConverter.toUInt16(sdata, 4 + n * 2) & 0xFFFF;
        }
        return ot;
    }

    public NodeRecord findEntry(BlockRef dataRef, NodeId id) {
        // Public entry point; it starts the search with an empty path set.
        return findEntry(dataRef, id, new HashSet<Long>());
    }

    private NodeRecord findEntry(BlockRef dataRef, NodeId id, Set<Long> path) {
        // Only type codes 3 and 4 are handled. A leaf (3) lists AttachmentRef entries and a branch
        // (4) lists child refs; any other block ends the search with null.
        BlockNode db = resolveNode(dataRef);
        switch (db.getTypeCode()) {
            case 3:
                LeafNode ln = (LeafNode) db;
                for (AttachmentRef ar : ln.getRefs()) {
                    // Matches on the full node id value, so both the type and the index must
                    // agree.
                    if (ar.getNid().getValue() == id.getValue()) {
                        db = resolveNode(ar.getDataRef());
                        // The match's own data ref is resolved and wrapped as a stream, and the
                        // key in its first slice header tells PageReader where its entries begin.
                        NodeStream ns = new NodeStream(ar.getNid(), this, db);
                        PageReader pr = new PageReader(ns, ((NodeHeader) ns.getFirstSlice().getHeader()).getKey());
                        return new NodeRecord(pr, ar, store);
                    }
                }
                break;
            case 4:
                BranchNode bn = (BranchNode) db;
                Iterator children = bn.getChildren().iterator();
                while (children.hasNext()) {
                    BlockRef childRef = ((BranchRef) children.next()).getRef();
                    // Child block offsets serve as keys for the cycle guard. A child whose offset
                    // is already on the current path is an ancestor, so recursing into it would
                    // never end.
                    Long key = Long.valueOf(childRef.getOffset());
                    if (!path.add(key)) {
                        continue;
                    }
                    NodeRecord r = findEntry(childRef, id, path);
                    // The key is removed on return, so only ancestors are blocked; the same block
                    // can still be reached again through a different sibling branch.
                    path.remove(key);
                    // Depth-first order: the first child subtree that yields a match wins, and
                    // later siblings are not visited.
                    if (r != null) {
                        return r;
                    }
                }
                break;
        }
        return null;
    }

    public ContentTable findEntryByKind(BlockRef dataRef, short id) {
        // Same traversal as findEntry, but a leaf entry matches when only the type part of its
        // node id equals id. The first entry of that type in depth-first order is returned,
        // wrapped as a ContentTable.
        return findEntryByKind(dataRef, id, new HashSet<Long>());
    }

    private ContentTable findEntryByKind(BlockRef dataRef, short id, Set<Long> path) {
        BlockNode db = resolveNode(dataRef);
        switch (db.getTypeCode()) {
            case 3:
                LeafNode ln = (LeafNode) db;
                for (AttachmentRef ar : ln.getRefs()) {
                    // Compares getType alone, so any index of that type matches.
                    if (ar.getNid().getType() == id) {
                        db = resolveNode(ar.getDataRef());
                        NodeStream ns = new NodeStream(ar.getNid(), this, db);
                        return new ContentTable(ns, this, ar);
                    }
                }
                break;
            case 4:
                BranchNode bn = (BranchNode) db;
                Iterator children = bn.getChildren().iterator();
                while (children.hasNext()) {
                    BlockRef childRef = ((BranchRef) children.next()).getRef();
                    Long key = Long.valueOf(childRef.getOffset());
                    if (!path.add(key)) {
                        continue;
                    }
                    ContentTable t = findEntryByKind(childRef, id, path);
                    path.remove(key);
                    if (t != null) {
                        return t;
                    }
                }
                break;
        }
        return null;
    }

    public NodeRecord openNode(long nid) {
        // Unlike findEntry, the node is looked up by its id through the store rather than through
        // a subnode ref.
        NodeStream ns = new NodeStream(nid, this);
        // The first slice's header key gives PageReader the start of the node's entries, as in
        // findEntry.
        PageReader pr = new PageReader(ns, ((NodeHeader) ns.getFirstSlice().getHeader()).getKey());
        return new NodeRecord(pr, store);
    }

    public MessageObjectPropertiesCollection readProperties(long nid, AttachmentRef ref) {
        // With ref non-null the entries come from that subnode, and nid is ignored; otherwise they
        // come from the top-level node nid. Entries whose value cannot be read are left out.
        MessageObjectPropertiesCollection destProps = new MessageObjectPropertiesCollection();
        NodeStream stream;
        if (ref != null) {
            BlockNode ablocks = resolveNode(ref.getDataRef());
            stream = new NodeStream(ref.getNid(), this, ablocks);
        } else
            stream = new NodeStream(nid, this);

        // The heap root key sits in the first slice header. Every reader in this class takes it
        // from there before reading entries.
        BlockId hid = ((NodeHeader) stream.getFirstSlice().getHeader()).getKey();
        PageReader pr = new PageReader(stream, hid);

        for (KeyedValue kv : pr.readEntries(pr.getHeader().getRoot())) {
            // Each entry's key index becomes the property id. The first two bytes of its value are
            // the property type, and the next four hold either the value itself or a reference to
            // where it is stored.
            int vtkey = BoolUtil.toInt32(kv.getKey().getIndex());
            int vtype = (int) BitConverter.toUInt16((byte[]) kv.getValue(), 0);
            long value = BitConverter.toUInt32((byte[]) kv.getValue(), 2);
            // Id and type are packed into one tag, kept to its low 32 bits, and compared against
            // tags such as 3604511 in readTypedProperty.
            long pkey = MapiUtils.packInts(vtkey, vtype) & 0xFFFFFFFFL;

            // Passing ref along lets out-of-line values be looked up in the same subnode tree the
            // entries came from.
            MessageObjectProperty p = readTypedProperty(pr, vtype, value, pkey, ref);
            if (p != null)
                destProps.addItem(p);
        }
        return destProps;
    }

    public MessageObjectPropertiesCollection findPropertiesCollection(BlockRef dataRef, NodeId id) {
        // Same recursive search as findEntry, matching on the full node id value, but a match is
        // read straight into a property collection through readProperties.
        return findPropertiesCollection(dataRef, id, new HashSet<Long>());
    }

    private MessageObjectPropertiesCollection findPropertiesCollection(BlockRef dataRef, NodeId id, Set<Long> path) {
        BlockNode db = resolveNode(dataRef);
        switch (db.getTypeCode()) {
            case 3:
                LeafNode ln = (LeafNode) db;
                for (AttachmentRef ar : ln.getRefs()) {
                    if (ar.getNid().getValue() == id.getValue()) {
                        // The nid argument is 0 because readProperties ignores it whenever ref is
                        // non-null.
                        return readProperties(0L, ar);
                    }
                }
                break;
            case 4:
                BranchNode bn = (BranchNode) db;
                Iterator children = bn.getChildren().iterator();
                while (children.hasNext()) {
                    BlockRef childRef = ((BranchRef) children.next()).getRef();
                    Long key = Long.valueOf(childRef.getOffset());
                    if (!path.add(key)) {
                        continue;
                    }
                    MessageObjectPropertiesCollection r = findPropertiesCollection(childRef, id, path);
                    path.remove(key);
                    if (r != null) {
                        return r;
                    }
                }
                break;
        }
        return null;
    }

    public MessageObjectPropertiesCollection readPropertyList(ContentTable table, TableRow row) {
        // Turns one table row into properties, choosing each column's conversion by its low word,
        // which works as a type code. Every property gets 6 as its second constructor argument, as
        // in readTypedProperty.
        MessageObjectPropertiesCollection destProps = new MessageObjectPropertiesCollection();
        int _modValue = 6;

        // The row is fetched once by its tag, and each column's value is then cut from this same
        // byte array.
        byte[] rowData = table.readRowBytes(row.getTag());
        for (ColumnDefinition cd : table.getHeader().getColumns()) {
            // skip the row id columns
            if ((cd.getHighWord() & 0xFFFF) == 26610)
                continue;

            if ((cd.getHighWord() & 0xFFFF) == 26611)
                continue;

            // A null value means the column has nothing for this row, and no property is added for
            // it.
            byte[] value = table.readColumnValue(cd, rowData);
            if (value != null) {
                // Type codes handled: 2 gives a 16-bit value widened to Integer, 3 a 32-bit
                // Integer, 11 a Boolean from the first byte, 20 a 64-bit Long, 30 a string in the
                // default code page, 31 a Unicode string, and 64 a DateTime from a file-time
                // count. Every other code keeps the raw bytes.
                switch ((int) (long) cd.getLowWord()) {
                    case 2:
                        // The column id is masked to its unsigned 32-bit value so tags above
                        // 0x7FFFFFFF do not turn negative in the long.
                        destProps.addItem(new MessageObjectProperty(cd.getId() & 0xFFFFFFFFL, _modValue,
                                Integer.valueOf(BitConverter.toInt16(value, 0))));
                        break;
                    case 3:
                        destProps.addItem(new MessageObjectProperty(cd.getId() & 0xFFFFFFFFL, _modValue,
                                Integer.valueOf(BitConverter.toInt32(value, 0))));
                        break;
                    case 11:
                        destProps.addItem(new MessageObjectProperty(cd.getId() & 0xFFFFFFFFL, _modValue,
                                Boolean.valueOf(value[0] != 0)));
                        break;
                    case 20:
                        destProps.addItem(new MessageObjectProperty(cd.getId() & 0xFFFFFFFFL, _modValue,
                                Long.valueOf(BitConverter.toInt64(value, 0))));
                        break;
                    case 30:
                        destProps.addItem(new MessageObjectProperty(cd.getId() & 0xFFFFFFFFL, _modValue,
                                CodePage.getDefault().getString(value)));
                        break;
                    case 31:
                        destProps.addItem(new MessageObjectProperty(cd.getId() & 0xFFFFFFFFL, _modValue,
                                CodePage.getUnicode().getString(value)));
                        break;
                    case 64:
                        destProps.addItem(
                                new MessageObjectProperty(cd.getId() & 0xFFFFFFFFL, _modValue, DateTime.fromFileTime(BitConverter.toInt64(value, 0)).Clone()));
                        break;
                    case 258:
                        destProps.addItem(new MessageObjectProperty(cd.getId() & 0xFFFFFFFFL, _modValue, value));
                        break;
                    default:
                        destProps.addItem(new MessageObjectProperty(cd.getId() & 0xFFFFFFFFL, _modValue, value));
                        break;
                }
            }
        }
        return destProps;

    }

    public byte[] readPropertyBytes(long nid, long pid) {
        // Reads from the node's entries like readProperties, but stops at the first entry whose
        // tag equals pid and returns its bytes with no type conversion. It returns null when no
        // entry matches.
        NodeStream stream = new NodeStream(nid, this);
        BlockId hid = ((NodeHeader) stream.getFirstSlice().getHeader()).getKey();
        PageReader pr = new PageReader(stream, hid);

        for (KeyedValue kv : pr.readEntries(pr.getHeader().getRoot())) {
            int vtkey = BoolUtil.toInt32(kv.getKey().getIndex());
            int vtype = (int) BitConverter.toUInt16((byte[]) kv.getValue(), 0);
            long value = BitConverter.toUInt32((byte[]) kv.getValue(), 2);
            // Unlike readProperties, the packed tag is masked only at the comparison; the masked
            // value is what must equal pid.
            long pkey = MapiUtils.packInts(vtkey, vtype);

            if (pid == (pkey & 0xFFFFFFFFL))
                return readRawPropertyBytes(pr, vtype, value, null);
        }

        return null;
    }

    public ContentTable openTable(NodeId nodeId) {
        // The stream is opened from the NBT by id, so nodeId must be present there; the
        // ContentTable parses its table layout from that stream.
        NodeStream ns = new NodeStream(nodeId, this);
        return new ContentTable(ns, this);
    }

    public BlockRef getNodeRef(NodeId nodeId) {
        // Returns the list ref, the subnode list, and not the data ref that findNode follows.
        return store.getNbtEntry(nodeId).getListRef();
    }

    /*
     * These methods allow direct additions to the store.
     */
    public void beginWrite() {
        // Inserts a fixed entry with node id 481 and zero data, list and parent fields.
        // commitChanges inserts a similar entry with id 8742 and also raises the file counter.
        getStore().insertNbtEntry(new NodeBTreeEntry(481L, 0L, 0L, 0L, 0));
    }

    public void commitChanges() {
        getStore().insertNbtEntry(new NodeBTreeEntry(8742L, 0L, 0L, 0L, 0));
        // The file counter is raised after the entry is inserted.
        getStore().incrementFileCounter();
    }

    public void writeFolderRoot() {
        // Builds a collection holding one property, 1711996931, set to 0, and saves it as node
        // 8743 with parent 0.
        MapiPropertyCollection props = new MapiPropertyCollection();
        props.add(1711996931L, MapiProperty.create(1711996931L, 0L));
        saveMessageWithParent(props, 8743L, 0L);
        getStore().incrementFileCounter();
    }

    public void createRootEntry() {
        // The block's whole content is the four little-endian bytes of the int 8739.
        byte[] id = BitConverter.getBytes(8739);
        BlockHandle b = getStore().writeBlock(id, true);
        // The block is registered in the BBT with size 4 and 2 as its third value, and node 513 is
        // then pointed at the block's offset.
        getStore().insertBbtEntry(new BlockHeader(b, 4, 2));
        getStore().insertNbtEntry(new NodeBTreeEntry(513L, b.getRef().getOffset(), 0L, 0L, 0));
    }

    public void setNodeRef(long nid, long offset) {
        // Thin pass-through to PstFile.addNode with zero for the last two arguments.
        getStore().addNode(nid, offset, 0L, 0L);
    }

    public void setNodeKind(long nid, short kind) {
        // Registers an NBT entry for nid of the given kind, with zero for the other two fields.
        getStore().addNbtEntry(nid, kind, 0L, 0L);
    }

    public void writeFolderProperties(MapiPropertyCollection props, FolderInfo fi) {
        // The folder's properties become one node of kind 2, added under the node of fi. The id
        // PstFile assigns is returned in nid.
        NodeRecord node = new NodeRecord(props, this);
        NodeId nid = getStore().addNbtNode(node.getBlockData(), (short) 2, fi.getNodeId(), 0L);
        // Node ids 1549, 1550 and 1551 are given kinds 13, 14 and 15. deleteMessage and
        // updateEntry work with the same three kinds, sharing a node index.
        setNodeKind(1549L, (short) 13);

        // When property 907214879 holds the string IPF.Appointment, a new kind-14 node id is
        // allocated and given the hierarchy table layout instead of the 1550 entry.
        if (props.contains(907214879L)
                && "IPF.Appointment".equals(props.get_Item(907214879L).getString())) {
            store.incrementNodeCount((short) 14);
            writeHierarchyTable(store.newNodeId((short) 14).getValue());
        } else
            setNodeKind(1550L, (short) 14);
        setNodeKind(1551L, (short) 15);

        // The flag property 906625035 is read from fi's own properties, not from props. When it is
        // false, writeFlags sets it to 1 on the folder and in its parent's table row.
        if (!fi.getProperties().get_Item(906625035L).getBoolean())
            writeFlags(fi.getNodeId(), fi.getProperties(), (byte) 1);

        // These two tags are the same columns every table writer places at offsets 0 and 4. They
        // are added after the node was written, so they reach the caller's collection and not the
        // stored node.
        props.add(1743912963L, new MapiProperty(1743912963L,
                BitConverter.getUInt32Bytes(nid.getValue())));

        props.add(1743978499L,
                MapiProperty.create(1743978499L, getStore().getHeader().getNextOffset() & 0xFFFFFFFFL));
    }

    public void writeTable(long nid, TableHeader header) {
        // This eight-byte block always comes first in a table node, and the serialized TableHeader
        // is the second block.
        byte[] ids = new byte[]
                {(byte) 0xB5, (byte) 4, (byte) 4, 0, 0, 0, 0, 0};
        NodeHeader nh = new NodeHeader(64L, 124, 12);
        OffsetTable ot = new OffsetTable(0, 0);

        // The first offset points just past the node header, where the first added block begins.
        ot.getOffsets()[0] = nh.getHeaderSize();

        NodeStream.BlockGroup bh = new NodeStream.BlockGroup(0, nh, ot, new Dictionary<>());
        bh.addBlock(ids);
        bh.addBlock(header.serialize());

        // Both blocks are serialized into one node stored under nid, with no subnode list and no
        // parent.
        getStore().addNodeEntry(bh.serialize(false), new NodeId(nid), null, null);
    }

    public void writeAttachmentTable(long nid) {
        // The first TableHeader argument equals the number of columns set below. Each
        // ColumnDefinition takes a tag, a byte offset in the row, a width and an index number. The
        // four sizes hold cumulative end offsets: after the 4- and 8-byte columns, after the
        // 2-byte columns, after the 1-byte columns, and then one more bit per column rounded up to
        // whole bytes. Here that is 24, 24, 24, and 24 + ceil(6/8) = 25.
        TableHeader hdr = new TableHeader((byte)6, 32L, 0L);
        hdr.getSizes()[0] = 24;
        hdr.getSizes()[1] = 24;
        hdr.getSizes()[2] = 24;
        hdr.getSizes()[3] = 25;
        // Columns are listed in ascending tag order. Every table writer here puts tag 1743912963
        // at offset 0 and 1743978499 at offset 4, the tags addMessage and writeFolderProperties
        // fill in.
        hdr.getColumns()[0] = new ColumnDefinition(236978179L, 12, (byte)4, (byte)3);
        hdr.getColumns()[1] = new ColumnDefinition(923009055L, 20, (byte)4, (byte)5);
        hdr.getColumns()[2] = new ColumnDefinition(923074563L, 16, (byte)4, (byte)4);
        hdr.getColumns()[3] = new ColumnDefinition(923467779L, 8, (byte)4, (byte)2);
        hdr.getColumns()[4] = new ColumnDefinition(1743912963L, 0, (byte)4, (byte)0);
        hdr.getColumns()[5] = new ColumnDefinition(1743978499L, 4, (byte)4, (byte)1);
        writeTable(nid, hdr);
    }

    public void writeRecipientTable(long nid) {
        // Fourteen columns: the 4-byte ones end at 48, the 1-byte columns at 48 and 49 end at 50,
        // and ceil(14/8) = 2 more bytes give 52.
        TableHeader hdr = new TableHeader((byte)14, 32L, 0L);
        hdr.getSizes()[0] = 48;
        hdr.getSizes()[1] = 48;
        hdr.getSizes()[2] = 50;
        hdr.getSizes()[3] = 52;
        hdr.getColumns()[0] = new ColumnDefinition(202702851L, 24, (byte)4, (byte)7);
        hdr.getColumns()[1] = new ColumnDefinition(235864075L, 48, (byte)1, (byte)2);
        hdr.getColumns()[2] = new ColumnDefinition(267976962L, 32, (byte)4, (byte)9);
        hdr.getColumns()[3] = new ColumnDefinition(268304387L, 36, (byte)4, (byte)10);
        hdr.getColumns()[4] = new ColumnDefinition(268370178L, 16, (byte)4, (byte)5);
        hdr.getColumns()[5] = new ColumnDefinition(805371935L, 20, (byte)4, (byte)6);
        hdr.getColumns()[6] = new ColumnDefinition(805437471L, 8, (byte)4, (byte)3);
        hdr.getColumns()[7] = new ColumnDefinition(805503007L, 12, (byte)4, (byte)4);
        hdr.getColumns()[8] = new ColumnDefinition(806027522L, 28, (byte)4, (byte)8);
        hdr.getColumns()[9] = new ColumnDefinition(956301315L, 40, (byte)4, (byte)11);
        hdr.getColumns()[10] = new ColumnDefinition(973013023L, 44, (byte)4, (byte)13);
        hdr.getColumns()[11] = new ColumnDefinition(977272843L, 49, (byte)1, (byte)12);
        hdr.getColumns()[12] = new ColumnDefinition(1743912963L, 0, (byte)4, (byte)0);
        hdr.getColumns()[13] = new ColumnDefinition(1743978499L, 4, (byte)4, (byte)1);
        writeTable(nid, hdr);
    }

    public void writeContentsTable(long nid) {
        // Nineteen columns: the 4- and 8-byte ones end at 72, three 1-byte columns end at 75, and
        // ceil(19/8) = 3 more bytes give 78. The 8-byte columns lie inside the first area, as at
        // offsets 40 and 64.
        TableHeader hdr = new TableHeader((byte)19, 32L, 0L);
        hdr.getSizes()[0] = 72;
        hdr.getSizes()[1] = 72;
        hdr.getSizes()[2] = 75;
        hdr.getSizes()[3] = 78;
        hdr.getColumns()[0] = new ColumnDefinition(1507331L, 28, (byte)4, (byte)7);
        hdr.getColumns()[1] = new ColumnDefinition(1703967L, 20, (byte)4, (byte)5);
        hdr.getColumns()[2] = new ColumnDefinition(3538947L, 60, (byte)4, (byte)16);
        hdr.getColumns()[3] = new ColumnDefinition(3604511L, 36, (byte)4, (byte)9);
        hdr.getColumns()[4] = new ColumnDefinition(4325407L, 32, (byte)4, (byte)8);
        hdr.getColumns()[5] = new ColumnDefinition(5701643L, 72, (byte)1, (byte)14);
        hdr.getColumns()[6] = new ColumnDefinition(5767179L, 73, (byte)1, (byte)15);
        hdr.getColumns()[7] = new ColumnDefinition(235077663L, 56, (byte)4, (byte)13);
        hdr.getColumns()[8] = new ColumnDefinition(235143199L, 52, (byte)4, (byte)12);
        hdr.getColumns()[9] = new ColumnDefinition(235208735L, 12, (byte)4, (byte)3);
        hdr.getColumns()[10] = new ColumnDefinition(235274304L, 40, (byte)8, (byte)10);
        hdr.getColumns()[11] = new ColumnDefinition(235339779L, 24, (byte)4, (byte)6);
        hdr.getColumns()[12] = new ColumnDefinition(235405315L, 48, (byte)4, (byte)11);
        hdr.getColumns()[13] = new ColumnDefinition(236388355L, 16, (byte)4, (byte)4);
        hdr.getColumns()[14] = new ColumnDefinition(237633547L, 74, (byte)1, (byte)17);
        hdr.getColumns()[15] = new ColumnDefinition(805830720L, 64, (byte)8, (byte)18);
        hdr.getColumns()[16] = new ColumnDefinition(1743847427L, 8, (byte)4, (byte)2);
        hdr.getColumns()[17] = new ColumnDefinition(1743912963L, 0, (byte)4, (byte)0);
        hdr.getColumns()[18] = new ColumnDefinition(1743978499L, 4, (byte)4, (byte)1);
        writeTable(nid, hdr);
    }

    public void writeFolderInfoTable(long nid) {
        // Fifteen columns: the 4-byte ones end at 56, one 1-byte column at 56 ends at 57, and
        // ceil(15/8) = 2 more bytes give 59.
        TableHeader hdr = new TableHeader((byte)15, 32L, 0L);
        hdr.getSizes()[0] = 56;
        hdr.getSizes()[1] = 56;
        hdr.getSizes()[2] = 57;
        hdr.getSizes()[3] = 59;
        hdr.getColumns()[0] = new ColumnDefinition(1703967L, 12, (byte)4, (byte)3);
        hdr.getColumns()[1] = new ColumnDefinition(235339779L, 16, (byte)4, (byte)4);
        hdr.getColumns()[2] = new ColumnDefinition(236388355L, 8, (byte)4, (byte)2);
        hdr.getColumns()[3] = new ColumnDefinition(805371935L, 20, (byte)4, (byte)5);
        hdr.getColumns()[4] = new ColumnDefinition(1743912963L, 0, (byte)4, (byte)0);
        hdr.getColumns()[5] = new ColumnDefinition(1743978499L, 4, (byte)4, (byte)1);
        hdr.getColumns()[6] = new ColumnDefinition(1744830495L, 44, (byte)4, (byte)11);
        hdr.getColumns()[7] = new ColumnDefinition(1745027083L, 56, (byte)1, (byte)12);
        hdr.getColumns()[8] = new ColumnDefinition(1745162243L, 48, (byte)4, (byte)13);
        hdr.getColumns()[9] = new ColumnDefinition(1747910687L, 52, (byte)4, (byte)14);
        hdr.getColumns()[10] = new ColumnDefinition(1879244803L, 24, (byte)4, (byte)6);
        hdr.getColumns()[11] = new ColumnDefinition(1879310594L, 28, (byte)4, (byte)7);
        hdr.getColumns()[12] = new ColumnDefinition(1879376130L, 32, (byte)4, (byte)8);
        hdr.getColumns()[13] = new ColumnDefinition(1879441439L, 36, (byte)4, (byte)9);
        hdr.getColumns()[14] = new ColumnDefinition(1879506947L, 40, (byte)4, (byte)10);
        writeTable(nid, hdr);
    }

    public void writeExtendedContentsTable(long nid) {
        // Twenty-eight columns: the 4- and 8-byte ones end at 120, 1-byte columns at 120 and 121
        // end at 122, and ceil(28/8) = 4 more bytes give 126.
        TableHeader hdr = new TableHeader((byte)28, 32L, 0L);
        hdr.getSizes()[0] = 120;
        hdr.getSizes()[1] = 120;
        hdr.getSizes()[2] = 122;
        hdr.getSizes()[3] = 126;
        hdr.getColumns()[0] = new ColumnDefinition(1507331L, 20, (byte)4, (byte)5);
        hdr.getColumns()[1] = new ColumnDefinition(1703967L, 12, (byte)4, (byte)3);
        hdr.getColumns()[2] = new ColumnDefinition(3538947L, 60, (byte)4, (byte)15);
        hdr.getColumns()[3] = new ColumnDefinition(3604511L, 28, (byte)4, (byte)7);
        hdr.getColumns()[4] = new ColumnDefinition(3735616L, 40, (byte)8, (byte)9);
        hdr.getColumns()[5] = new ColumnDefinition(4325407L, 24, (byte)4, (byte)6);
        hdr.getColumns()[6] = new ColumnDefinition(5701643L, 120, (byte)1, (byte)13);
        hdr.getColumns()[7] = new ColumnDefinition(5767179L, 121, (byte)1, (byte)14);
        hdr.getColumns()[8] = new ColumnDefinition(7340063L, 68, (byte)4, (byte)17);
        hdr.getColumns()[9] = new ColumnDefinition(7405826L, 72, (byte)4, (byte)18);
        hdr.getColumns()[10] = new ColumnDefinition(235077663L, 56, (byte)4, (byte)12);
        hdr.getColumns()[11] = new ColumnDefinition(235143199L, 52, (byte)4, (byte)11);
        hdr.getColumns()[12] = new ColumnDefinition(235274304L, 32, (byte)8, (byte)8);
        hdr.getColumns()[13] = new ColumnDefinition(235339779L, 16, (byte)4, (byte)4);
        hdr.getColumns()[14] = new ColumnDefinition(235405315L, 48, (byte)4, (byte)10);
        hdr.getColumns()[15] = new ColumnDefinition(236388355L, 8, (byte)4, (byte)2);
        hdr.getColumns()[16] = new ColumnDefinition(238027010L, 92, (byte)4, (byte)22);
        hdr.getColumns()[17] = new ColumnDefinition(238223380L, 96, (byte)8, (byte)23);
        hdr.getColumns()[18] = new ColumnDefinition(238289154L, 104, (byte)4, (byte)24);
        hdr.getColumns()[19] = new ColumnDefinition(238551043L, 116, (byte)4, (byte)27);
        hdr.getColumns()[20] = new ColumnDefinition(238813442L, 112, (byte)4, (byte)26);
        hdr.getColumns()[21] = new ColumnDefinition(238878978L, 108, (byte)4, (byte)25);
        hdr.getColumns()[22] = new ColumnDefinition(278331395L, 64, (byte)4, (byte)16);
        hdr.getColumns()[23] = new ColumnDefinition(805830720L, 84, (byte)8, (byte)21);
        hdr.getColumns()[24] = new ColumnDefinition(806551810L, 76, (byte)4, (byte)19);
        hdr.getColumns()[25] = new ColumnDefinition(1707474947L, 80, (byte)4, (byte)20);
        hdr.getColumns()[26] = new ColumnDefinition(1743912963L, 0, (byte)4, (byte)0);
        hdr.getColumns()[27] = new ColumnDefinition(1743978499L, 4, (byte)4, (byte)1);
        writeTable(nid, hdr);
    }

    public void writeHierarchyTable(long nid) {
        // Seventy columns: the 4- and 8-byte ones end at 292, ten 1-byte columns from 292 to 301
        // end at 302, and ceil(70/8) = 9 more bytes give 311. writeFolderProperties uses this
        // layout for the kind-14 node of appointment folders.
        TableHeader hdr = new TableHeader((byte)70, 32L, 0L);
        hdr.getSizes()[0] = 292;
        hdr.getSizes()[1] = 292;
        hdr.getSizes()[2] = 302;
        hdr.getSizes()[3] = 311;
        hdr.getColumns()[0] = new ColumnDefinition(1507331L, 20, (byte)4, (byte)5);
        hdr.getColumns()[1] = new ColumnDefinition(1703967L, 12, (byte)4, (byte)3);
        hdr.getColumns()[2] = new ColumnDefinition(3145792L, 272, (byte)8, (byte)64);
        hdr.getColumns()[3] = new ColumnDefinition(3538947L, 60, (byte)4, (byte)15);
        hdr.getColumns()[4] = new ColumnDefinition(3604511L, 28, (byte)4, (byte)7);
        hdr.getColumns()[5] = new ColumnDefinition(3735616L, 40, (byte)8, (byte)9);
        hdr.getColumns()[6] = new ColumnDefinition(4325407L, 24, (byte)4, (byte)6);
        hdr.getColumns()[7] = new ColumnDefinition(5701643L, 292, (byte)1, (byte)13);
        hdr.getColumns()[8] = new ColumnDefinition(5767179L, 293, (byte)1, (byte)14);
        hdr.getColumns()[9] = new ColumnDefinition(6488075L, 299, (byte)1, (byte)63);
        hdr.getColumns()[10] = new ColumnDefinition(7340063L, 68, (byte)4, (byte)17);
        hdr.getColumns()[11] = new ColumnDefinition(7405826L, 72, (byte)4, (byte)18);
        hdr.getColumns()[12] = new ColumnDefinition(235077663L, 56, (byte)4, (byte)12);
        hdr.getColumns()[13] = new ColumnDefinition(235143199L, 52, (byte)4, (byte)11);
        hdr.getColumns()[14] = new ColumnDefinition(235274304L, 32, (byte)8, (byte)8);
        hdr.getColumns()[15] = new ColumnDefinition(235339779L, 16, (byte)4, (byte)4);
        hdr.getColumns()[16] = new ColumnDefinition(235405315L, 48, (byte)4, (byte)10);
        hdr.getColumns()[17] = new ColumnDefinition(236388355L, 8, (byte)4, (byte)2);
        hdr.getColumns()[18] = new ColumnDefinition(237699075L, 244, (byte)4, (byte)55);
        hdr.getColumns()[19] = new ColumnDefinition(238027010L, 88, (byte)4, (byte)21);
        hdr.getColumns()[20] = new ColumnDefinition(238223380L, 92, (byte)8, (byte)22);
        hdr.getColumns()[21] = new ColumnDefinition(238289154L, 100, (byte)4, (byte)23);
        hdr.getColumns()[22] = new ColumnDefinition(238551043L, 112, (byte)4, (byte)26);
        hdr.getColumns()[23] = new ColumnDefinition(238813442L, 108, (byte)4, (byte)25);
        hdr.getColumns()[24] = new ColumnDefinition(238878978L, 104, (byte)4, (byte)24);
        hdr.getColumns()[25] = new ColumnDefinition(245497859L, 256, (byte)4, (byte)58);
        hdr.getColumns()[26] = new ColumnDefinition(271908895L, 204, (byte)4, (byte)47);
        hdr.getColumns()[27] = new ColumnDefinition(276824067L, 128, (byte)4, (byte)30);
        hdr.getColumns()[28] = new ColumnDefinition(277872643L, 240, (byte)4, (byte)54);
        hdr.getColumns()[29] = new ColumnDefinition(278200323L, 236, (byte)4, (byte)53);
        hdr.getColumns()[30] = new ColumnDefinition(278331395L, 64, (byte)4, (byte)16);
        hdr.getColumns()[31] = new ColumnDefinition(805765184L, 148, (byte)8, (byte)35);
        hdr.getColumns()[32] = new ColumnDefinition(805830720L, 80, (byte)8, (byte)20);
        hdr.getColumns()[33] = new ColumnDefinition(806027522L, 200, (byte)4, (byte)46);
        hdr.getColumns()[34] = new ColumnDefinition(906100739L, 116, (byte)4, (byte)27);
        hdr.getColumns()[35] = new ColumnDefinition(1707474947L, 76, (byte)4, (byte)19);
        hdr.getColumns()[36] = new ColumnDefinition(1743912963L, 0, (byte)4, (byte)0);
        hdr.getColumns()[37] = new ColumnDefinition(1743978499L, 4, (byte)4, (byte)1);
        hdr.getColumns()[38] = new ColumnDefinition(1845559299L, 252, (byte)4, (byte)57);
        hdr.getColumns()[39] = new ColumnDefinition(2147680267L, 294, (byte)1, (byte)28);
        hdr.getColumns()[40] = new ColumnDefinition(2147811586L, 160, (byte)4, (byte)38);
        hdr.getColumns()[41] = new ColumnDefinition(2147876928L, 192, (byte)8, (byte)45);
        hdr.getColumns()[42] = new ColumnDefinition(2147942464L, 120, (byte)8, (byte)29);
        hdr.getColumns()[43] = new ColumnDefinition(2148008000L, 168, (byte)8, (byte)41);
        hdr.getColumns()[44] = new ColumnDefinition(2148073536L, 176, (byte)8, (byte)42);
        hdr.getColumns()[45] = new ColumnDefinition(2148139266L, 140, (byte)4, (byte)33);
        hdr.getColumns()[46] = new ColumnDefinition(2148532227L, 132, (byte)4, (byte)31);
        hdr.getColumns()[47] = new ColumnDefinition(2148597763L, 136, (byte)4, (byte)32);
        hdr.getColumns()[48] = new ColumnDefinition(2148794379L, 300, (byte)1, (byte)67);
        hdr.getColumns()[49] = new ColumnDefinition(2148859915L, 301, (byte)1, (byte)68);
        hdr.getColumns()[50] = new ColumnDefinition(2148925451L, 295, (byte)1, (byte)37);
        hdr.getColumns()[51] = new ColumnDefinition(2148991234L, 208, (byte)4, (byte)48);
        hdr.getColumns()[52] = new ColumnDefinition(2149056576L, 212, (byte)8, (byte)49);
        hdr.getColumns()[53] = new ColumnDefinition(2149187648L, 228, (byte)8, (byte)51);
        hdr.getColumns()[54] = new ColumnDefinition(2149253131L, 297, (byte)1, (byte)52);
        hdr.getColumns()[55] = new ColumnDefinition(2149449731L, 280, (byte)4, (byte)65);
        hdr.getColumns()[56] = new ColumnDefinition(2149842947L, 264, (byte)4, (byte)61);
        hdr.getColumns()[57] = new ColumnDefinition(2158362627L, 164, (byte)4, (byte)40);
        hdr.getColumns()[58] = new ColumnDefinition(2158694431L, 248, (byte)4, (byte)56);
        hdr.getColumns()[59] = new ColumnDefinition(2158821440L, 220, (byte)8, (byte)50);
        hdr.getColumns()[60] = new ColumnDefinition(2158952479L, 144, (byte)4, (byte)34);
        hdr.getColumns()[61] = new ColumnDefinition(2159017987L, 156, (byte)4, (byte)36);
        hdr.getColumns()[62] = new ColumnDefinition(2159083531L, 296, (byte)1, (byte)39);
        hdr.getColumns()[63] = new ColumnDefinition(2159149314L, 184, (byte)4, (byte)43);
        hdr.getColumns()[64] = new ColumnDefinition(2159214623L, 188, (byte)4, (byte)44);
        hdr.getColumns()[65] = new ColumnDefinition(2159280139L, 298, (byte)1, (byte)59);
        hdr.getColumns()[66] = new ColumnDefinition(2159345667L, 260, (byte)4, (byte)60);
        hdr.getColumns()[67] = new ColumnDefinition(2159411203L, 268, (byte)4, (byte)62);
        hdr.getColumns()[68] = new ColumnDefinition(2159476739L, 284, (byte)4, (byte)66);
        hdr.getColumns()[69] = new ColumnDefinition(2159542303L, 288, (byte)4, (byte)69);
        writeTable(nid, hdr);
    }

    public void writeAssociatedTable(long nid) {
        // Thirteen columns: the 4-byte ones end at 52, one 1-byte column at 52 ends at 53, and
        // ceil(13/8) = 2 more bytes give 55.
        TableHeader hdr = new TableHeader((byte)13, 32L, 0L);
        hdr.getSizes()[0] = 52;
        hdr.getSizes()[1] = 52;
        hdr.getSizes()[2] = 53;
        hdr.getSizes()[3] = 55;
        hdr.getColumns()[0] = new ColumnDefinition(238027010L, 20, (byte)4, (byte)6);
        hdr.getColumns()[1] = new ColumnDefinition(238223380L, 24, (byte)8, (byte)7);
        hdr.getColumns()[2] = new ColumnDefinition(238289154L, 32, (byte)4, (byte)8);
        hdr.getColumns()[3] = new ColumnDefinition(238551043L, 36, (byte)4, (byte)9);
        hdr.getColumns()[4] = new ColumnDefinition(805371935L, 8, (byte)4, (byte)2);
        hdr.getColumns()[5] = new ColumnDefinition(906100739L, 12, (byte)4, (byte)3);
        hdr.getColumns()[6] = new ColumnDefinition(906166275L, 16, (byte)4, (byte)4);
        hdr.getColumns()[7] = new ColumnDefinition(906625035L, 52, (byte)1, (byte)5);
        hdr.getColumns()[8] = new ColumnDefinition(907214879L, 40, (byte)4, (byte)10);
        hdr.getColumns()[9] = new ColumnDefinition(1714749443L, 44, (byte)4, (byte)11);
        hdr.getColumns()[10] = new ColumnDefinition(1714814979L, 48, (byte)4, (byte)12);
        hdr.getColumns()[11] = new ColumnDefinition(1743912963L, 0, (byte)4, (byte)0);
        hdr.getColumns()[12] = new ColumnDefinition(1743978499L, 4, (byte)4, (byte)1);
        writeTable(nid, hdr);
    }

    public void writeMessageHeader(NodeId nid, boolean block) {
        // Always writes node 1579. sid, 290, is the id placed in a record whenever nid does not
        // supply one.
        NodeId pid = new NodeId(1579L);
        long sid = 290L;

        // Four columns: the 4-byte ones end at 16, there are no 1- or 2-byte columns, and
        // ceil(4/8) = 1 more byte gives 17.
        TableHeader hdr = new TableHeader((byte)4, 32L, 128L);
        hdr.getSizes()[0] = 16;
        hdr.getSizes()[1] = 16;
        hdr.getSizes()[2] = 16;
        hdr.getSizes()[3] = 17;

        hdr.getColumns()[0] = new ColumnDefinition(1703967L, 12, (byte)4, (byte)3);
        hdr.getColumns()[1] = new ColumnDefinition(1711603715L, 8, (byte)4, (byte)2);
        hdr.getColumns()[2] = new ColumnDefinition(1743912963L, 0, (byte)4, (byte)0);
        hdr.getColumns()[3] = new ColumnDefinition(1743978499L, 4, (byte)4, (byte)1);

        PageHeader ph = new PageHeader(96L, (byte) 0, (byte) 4, (byte) 4);
        // One record when nid is null, four when it is given. The key map below must list exactly
        // one key per record.
        int ecount = nid != null ? 4 : 1;

        Dictionary offlist = new Dictionary<>();
        for (int n = 0; n < ecount; n++) {
            // Key n + 1 maps to the four bytes of n, so with four records the keys 1-4 map to 0-3.
            offlist.addItem(NumberUtil.toKey(n + 1), BitConverter.getBytes(n));
        }
        PageReader.KeyCodec dt = new PageReader.KeyCodec(8, offlist);

        byte[] sestuf;
        // Each record is 17 bytes: a 1-based int index, the int 2, a 4-byte id, an int value and a
        // closing 0xF0 byte. One record fills 17 bytes and four fill 68.
        if (nid == null) {
            sestuf = new byte[17];
            ArrayCopy.copy(Array.boxing(BitConverter.getBytes(1)), 0, Array.boxing(sestuf), 0, 4);
            ArrayCopy.copy(Array.boxing(BitConverter.getBytes(2)), 0, Array.boxing(sestuf), 4, 4);
            ArrayCopy.copy(Array.boxing(BitConverter.getUInt32Bytes(sid)), 0, Array.boxing(sestuf), 8, 4);
            ArrayCopy.copy(Array.boxing(BitConverter.getBytes(0)), 0, Array.boxing(sestuf), 12, 4);
            sestuf[16] = (byte) 0xF0;
        } else {
            // With nid, records 1-3 carry nid and record 4 carries sid. Their int values are 0,
            // 0xA0, 0xC0 and 0xE0, and each record starts 17 bytes after the previous one, at 0,
            // 17, 34 and 51.
            sestuf = new byte[68];

            ArrayCopy.copy(Array.boxing(BitConverter.getBytes(1)), 0, Array.boxing(sestuf), 0, 4);
            ArrayCopy.copy(Array.boxing(BitConverter.getBytes(2)), 0, Array.boxing(sestuf), 4, 4);
            ArrayCopy.copy(Array.boxing(BitConverter.getUInt32Bytes(nid.getValue())), 0, Array.boxing(sestuf), 8, 4);
            ArrayCopy.copy(Array.boxing(BitConverter.getBytes(0)), 0, Array.boxing(sestuf), 12, 4);
            sestuf[16] = (byte) 0xF0;

            ArrayCopy.copy(Array.boxing(BitConverter.getBytes(2)), 0, Array.boxing(sestuf), 17, 4);
            ArrayCopy.copy(Array.boxing(BitConverter.getBytes(2)), 0, Array.boxing(sestuf), 21, 4);
            ArrayCopy.copy(Array.boxing(BitConverter.getUInt32Bytes(nid.getValue())), 0, Array.boxing(sestuf), 25, 4);
            ArrayCopy.copy(Array.boxing(BitConverter.getBytes(0xA0)), 0, Array.boxing(sestuf), 29, 4);
            sestuf[33] = (byte) 0xF0;

            ArrayCopy.copy(Array.boxing(BitConverter.getBytes(3)), 0, Array.boxing(sestuf), 34, 4);
            ArrayCopy.copy(Array.boxing(BitConverter.getBytes(2)), 0, Array.boxing(sestuf), 38, 4);
            ArrayCopy.copy(Array.boxing(BitConverter.getUInt32Bytes(nid.getValue())), 0, Array.boxing(sestuf), 42, 4);
            ArrayCopy.copy(Array.boxing(BitConverter.getBytes(0xC0)), 0, Array.boxing(sestuf), 46, 4);
            sestuf[50] = (byte) 0xF0;

            ArrayCopy.copy(Array.boxing(BitConverter.getBytes(4)), 0, Array.boxing(sestuf), 51, 4);
            ArrayCopy.copy(Array.boxing(BitConverter.getBytes(2)), 0, Array.boxing(sestuf), 55, 4);
            ArrayCopy.copy(Array.boxing(BitConverter.getUInt32Bytes(sid)), 0, Array.boxing(sestuf), 59, 4);
            ArrayCopy.copy(Array.boxing(BitConverter.getBytes(0xE0)), 0, Array.boxing(sestuf), 63, 4);
            sestuf[67] = (byte) 0xF0;
        }

        NodeHeader nh = new NodeHeader(64L, 124, 12);
        OffsetTable ot = new OffsetTable(0, 0);

        ot.getOffsets()[0] = nh.getHeaderSize();

        // Blocks are added in the order page header, table header, encoded keys, records and, when
        // nid is given, three Unicode strings. The offsets the group builds follow this order.
        NodeStream.BlockGroup bh = new NodeStream.BlockGroup(0, nh, ot, new Dictionary<>());
        bh.addBlock(ph.toBytes());
        bh.addBlock(hdr.serialize());
        bh.addBlock(dt.encode((byte) 4, (byte) 0));
        bh.addBlock(sestuf);
        if (nid != null) {
            byte[] buffer = CodePage.getUnicode().getBytes("IPM");
            bh.addBlock(buffer);
            bh.addBlock(CodePage.getUnicode().getBytes("Report.IPM"));
            buffer = CodePage.getUnicode().getBytes("IPC");
            bh.addBlock(buffer);
        }

        // With block false the node is stored as a new entry. With block true the bytes go into a
        // fresh block, registered in the BBT with its length and 2, and the existing entry for
        // 1579 is updated to point at it.
        if (!block) {
            getStore().addNodeEntry(bh.serialize(false), pid, null, null);
        } else {
            byte[] node = bh.serialize(false);
            BlockHandle hn = getStore().writeBlock(node, true);
            getStore().insertBbtEntry(new BlockHeader(hn, Array.boxing(node).getLength(), 2));
            NodeBTreeEntry node2 = new NodeBTreeEntry(pid, hn.getRef(), 0L, new NodeId(0L), getVersion());
            getStore().updateNbtEntry(node2);
        }
    }

    /**
     * Saves a description of all elements in a message
     *
     * @param props The collection containing the details of the item
     * @param nid   NodeId of the item description
     */
    public void saveMessage(MapiPropertyCollection props, long nid) {
        // Subnode entries are written only when there is at least one, so a message without any
        // keeps 0 as its list offset.
        NodeRecord node = new NodeRecord(props, this);
        BlockRef eref = null;
        if (node.getObjectEntries() != null && node.getObjectEntries().getRefs() != null
                && node.getObjectEntries().getRefs().size() != 0) {
            BlockHandle entries = getStore().writeEntries(node.getObjectEntries());
            eref = entries.getRef();
        }
        BlockHandle nodedata = node.getBlockData();
        NodeBTreeEntry n = new NodeBTreeEntry(new NodeId(nid), nodedata.getRef(),
                eref == null ? 0L : eref.getOffset(), new NodeId(0L), getVersion());
        getStore().insertNbtEntry(n);
    }

    public void saveMessageWithParent(MapiPropertyCollection props, long nid, long parent) {
        // Stores no subnode list, so this suits property sets without attachments or recipients.
        // The parent is recorded in the entry.
        BlockHandle nodedata = new NodeRecord(props, this).getBlockData();
        NodeBTreeEntry n = new NodeBTreeEntry(new NodeId(nid), nodedata.getRef(), 0L, new NodeId(parent), getVersion());
        getStore().insertNbtEntry(n);
    }

    public void saveMessageByKind(MapiPropertyCollection props, short kind, long parent) {
        // Raises the node count for kind before asking newNodeId for the id, then saves the
        // properties under that id.
        getStore().incrementNodeCount(kind);
        saveMessageWithParent(props, getStore().newNodeId(kind).getValue(), parent);
    }

    private MapiPropertyCollection collectProperties(MapiMessage m) {
        // Copies the message's properties into a new collection. It drops those without data and
        // tag 269025310, prefixes tag 3604511, and replaces properties with ids 0x8000-0xFFFE by
        // their named forms.
        MapiPropertyCollection props = new MapiPropertyCollection();
        for (MapiProperty p : (ICollection<MapiProperty>) m.getProperties().getValues()) {
            if (p.getData() == null || p.getTag() == 269025310L) {
                continue;
            }

            MapiProperty b;
            // Tag 3604511 gets the four bytes 01 00 01 00 in front. When it is read back,
            // readTypedProperty passes this tag through decodeString, which strips a prefix with
            // MapiUtils.stripPrefix.
            if (p.getTag() == 3604511L) {
                b = new MapiProperty(p.getTag(),
                        MapiUtils.concatBytes(new byte[] {0x01, 0x0, 0x01, 0x0}, m.getProperties().get_Item(3604511L).getData()));
            } else {
                b = new MapiProperty(p.getTag(), p.getData());
            }

            for (Object o : p.getMVEntries())
                b.getMVEntries().addItem(o);

            // A property in this id range is stored only if the message's named property mapping
            // resolves it. An unresolved one is dropped.
            if (b.getIdentifier() >= 0x8000 && b.getIdentifier() <= 0xFFFE) {
                MapiNamedProperty np = m.getNamedPropertyMapping().resolve(b);
                if (np != null) {
                    props.add(np.getTag(), np);
                }
            } else
                props.add(b.getTag(), b);
        }

        // When absent, tag 235405315 is filled from estimateSize plus 4. For example, an estimate
        // of 1000 stores 1004.
        if (!props.contains(235405315L))
            props.add(235405315L,
                    MapiProperty.create(235405315L, m.estimateSize() + 4));
        return props;
    }

    public MapiPropertyCollection addMessage(MapiMessage m, FolderInfo fi, StoreInitializer builder, boolean embedded) {
        // Works on a deep clone when the message can be stored as is, or else on its Unicode copy.
        // Everything below reads that message, not the original reference.
        m = m.isStoreUnicodeOk() ? (MapiMessage) m.deepClone() : m.toUnicodeCopy();
        if (builder == null)
            builder = new StoreInitializer(this);

        MapiPropertyCollection props = collectProperties(m);
        // mapNamedProperties runs after collectProperties, and tag 269025310 is removed again
        // afterwards, so it cannot reach the stored node through the mapping step.
        builder.mapNamedProperties(props, embedded);
        props.remove(269025310L);

        NodeRecord node = new NodeRecord(props, this);

        // A recipient record is always added, one record follows for each attachment, and the
        // attachment list record is added only when there is at least one attachment.
        AttachmentRef rlist = buildRecipientRecord(m.getRecipients());
        node.getObjectEntries().add(rlist);

        List<Long> anodes = new List<Long>(m.getAttachments().size());
        Iterator attachments = m.getAttachments().iterator();
        while (attachments.hasNext()) {
            AttachmentRef r = buildAttachmentRecord((MapiAttachment) attachments.next());
            // The node ids of the attachment records are kept in the same order as the
            // attachments, so buildAttachmentListRecord can pair each attachment with its node.
            anodes.addItem(r.getNid().getValue());
            node.getObjectEntries().add(r);
        }

        if (m.getAttachments().size() != 0) {
            AttachmentRef alist = buildAttachmentListRecord(m.getAttachments(), anodes);
            node.getObjectEntries().add(alist);
        }

        BlockHandle entries = getStore().writeEntries(node.getObjectEntries());
        BlockHandle nodedata = node.getBlockData();
        // The message becomes a kind-4 node under the folder of fi. A null entries handle leaves
        // the list offset at 0.
        NodeId nid = getStore().addNbtNode(nodedata, (short) 4, fi.getNodeId(),
                entries == null ? 0L : entries.getRef().getOffset());
        // The new node id goes under tag 1743912963, the column every table writer places at row
        // offset 0.
        props.add(1743912963L, new MapiProperty(1743912963L, BitConverter.getUInt32Bytes(nid.getValue())));
        return props;
    }

    public AttachmentRef buildMessageRecord(MapiMessage m) {
        // Builds a message as a kind-4 node reached only through the returned AttachmentRef, not
        // through a folder.
        m = m.isStoreUnicodeOk() ? (MapiMessage) m.deepClone() : m.toUnicodeCopy();
        MapiPropertyCollection props = collectProperties(m);
        List<MapiProperty> reslist = new List<MapiProperty>();

        // Named-range properties are collected first and removed after the loop, so the collection
        // is not changed while its values are iterated.
        for (MapiProperty p : (ICollection<MapiProperty>) props.getValues()) {
            if (p.getIdentifier() >= 0x8000 && p.getIdentifier() <= 0xFFFE) {
                reslist.addItem(p);
            }
        }
        for (MapiProperty p : reslist)
            props.remove(p.getTag());

        NodeRecord node = new NodeRecord(props, this);

        AttachmentRef rlist = buildRecipientRecord(m.getRecipients());
        node.getObjectEntries().add(rlist);

        List<Long> anodes = new List<Long>(m.getAttachments().size());
        Iterator attachments = m.getAttachments().iterator();
        while (attachments.hasNext()) {
            AttachmentRef r = buildAttachmentRecord((MapiAttachment) attachments.next());
            anodes.addItem(r.getNid().getValue());
            node.getObjectEntries().add(r);
        }

        if (m.getAttachments().size() != 0) {
            AttachmentRef alist = buildAttachmentListRecord(m.getAttachments(), anodes);
            node.getObjectEntries().add(alist);
        }

        // A recipient record is always added above, so there is at least one entry and
        // writeEntries has something to write.
        BlockHandle entries = getStore().writeEntries(node.getObjectEntries());
        return getStore().addNodeRef(node.getBlockData(), entries.getRef(), (short) 4);
    }

    public AttachmentRef buildAttachmentRecord(MapiAttachment att) {
        // Each property is copied into a new collection. Object properties are rebuilt with their
        // nested properties and OLE format, and the rest are copied as tag and data.
        MapiPropertyCollection props = new MapiPropertyCollection();
        for (MapiProperty p : (ICollection<MapiProperty>) att.getProperties().getValues()) {
            MapiProperty b;
            if (p instanceof MapiObjectProperty) {
                MapiObjectProperty o = TypeUtils.cast(p, MapiObjectProperty.class);
                b = new MapiObjectProperty(p.getTag());
                b.setDataCopy(p.getData());
                for (MapiProperty v : (ICollection<MapiProperty>) o.getProperties().getValues())
                    ((MapiObjectProperty) b).getProperties().add(v.getTag(), v);
                ((MapiObjectProperty) b).setOleDocumentFormat(o.getOleDocumentFormat());
            } else {
                b = new MapiProperty(p.getTag(), p.getData());
            }

            for (Object o : p.getMVEntries())
                b.getMVEntries().addItem(o);

            props.add(b.getTag(), b);
        }

        // Tag 236978179 is filled from the attachment's data size plus 4. For example, a 500-byte
        // attachment stores 504.
        props.add(236978179L, MapiProperty.create(236978179L,
                att.getDataSize() + 4));

        NodeRecord node = new NodeRecord(props, this);

        // Without subnode entries, the empty handle's ref is what addNodeRef receives.
        BlockHandle entries = new BlockHandle();
        if (node.getObjectEntries().getRefs().size() != 0) {
            entries = store.writeEntries(node.getObjectEntries());
        }

        // Attachment records are kind-5 nodes, while the message records in buildMessageRecord are
        // kind 4.
        return getStore().addNodeRef(node.getBlockData(), entries.getRef(), (short) 5);
    }

    public AttachmentRef buildRecipientRecord(MapiRecipientCollection rcpts) {
        // Node 1682 is opened as a table, and its layout is used to store the recipients as a new
        // record.
        return ContentTable.saveRecipients(openTable(new NodeId(1682L)), rcpts);
    }

    public void writeRecipientList(long inid, long onid, IGenericList<MapiPropertyCollection> rcpts) {
        // The rows are saved against the table layout read from node inid, and the result is
        // stored as node onid with version 0, where the other writers use getVersion.
        BlockHandle buffer = ContentTable.saveMessages(openTable(new NodeId(inid)), rcpts);
        NodeBTreeEntry node = new NodeBTreeEntry(new NodeId(onid), buffer.getRef(), 0L, new NodeId(0L), 0);
        getStore().insertNbtEntry(node);
    }

    public void writeRecipientListByKind(long id, short kind, IGenericList<MapiPropertyCollection> rcpt) {
        // Allocates a fresh id of the given kind, after raising that kind's count, and stores the
        // recipient list there using the table layout of node id.
        getStore().incrementNodeCount(kind);
        writeRecipientList(id, getStore().newNodeId(kind).getValue(), rcpt);
    }

    public AttachmentRef buildAttachmentListRecord(MapiAttachmentCollection atts, IGenericList<Long> nodes) {
        // The attachment list uses the table layout of node 1649, with nodes giving each
        // attachment's record id in attachment order.
        return ContentTable.saveAttachments(openTable(new NodeId(1649L)), atts, nodes);
    }

    /*
     * middle level interface to the store
     */
    public void replaceProperties(MapiPropertyCollection newProperties, NodeId nodeId) {
        // An empty collection is rejected the same way as null.
        if (newProperties == null || newProperties.size() == 0) {
            throw new ArgumentNullException("newProperties", " The message store properties can not be null.");
        }
        // Only the data ref of the NBT entry changes. The node's subnode list is left as it was.
        BlockHandle buffer = new NodeRecord(newProperties, this).getBlockData();
        getStore().updateNbtEntryWithRef(nodeId, buffer.getRef());
    }

    public void updateProperties(MapiPropertyCollection newProperties, NodeId nodeId) {
        if (newProperties == null || newProperties.size() == 0) {
            throw new ArgumentNullException("newProperties", " The message store properties can not be null.");
        }

        // Unlike replaceProperties, this also replaces the subnode list. The blocks of the old
        // list are deleted first, but only when the BBT has an entry for its ref.
        NodeBTreeEntry tree = getStore().getNbtEntry(nodeId);

        BlockHeader header = getStore().getBbtEntry(tree.getListRef());
        if (header != null) {
            getStore().readBlock(header).deleteBlocks(getStore());
        }
        NodeRecord node = new NodeRecord(newProperties, this);
        BlockHandle buffer = node.getBlockData();
        BlockRef eref = null;
        if (node.getObjectEntries() != null && node.getObjectEntries().getRefs() != null
                && node.getObjectEntries().getRefs().size() != 0) {
            BlockHandle entries = getStore().writeEntries(node.getObjectEntries());
            eref = entries.getRef();
        }

        // eref stays null when the new properties bring no subnode entries, and that null is
        // passed on to updateNbtEntryWithRefs.
        getStore().updateNbtEntryWithRefs(nodeId, buffer.getRef(), eref);
    }

    public void deleteMessage(NodeId nid) {
        // Removes the node and the three companion nodes that share its index with kinds 13, 14
        // and 15, the kinds writeFolderProperties sets up.
        getStore().deleteNbtEntry(nid);
        getStore().deleteNbtEntry(new NodeId((short) 13, nid.getIndex()));
        getStore().deleteNbtEntry(new NodeId((short) 14, nid.getIndex()));
        getStore().deleteNbtEntry(new NodeId((short) 15, nid.getIndex()));
    }

    public void removeNode(NodeId nid) {
        // Unlike deleteMessage, this also releases the node's blocks, and it touches only the one
        // node.
        getStore().deleteNbtEntryAndBlocks(nid);
    }

    public void updateEntry(NodeId nid, long dataId, short kind) {

        // The record is removed from the node of the given kind that shares nid's index, and saved
        // before the count is checked.
        SaveCallback sc = openEntryWriter(new NodeId(kind, nid.getIndex()));
        sc.removeRecord(dataId);
        sc.save();

        // Once no records remain, the node takes on the data of node 1550 for kind 14, or of node
        // 1549 for any other kind.
        if (sc.getRecordCount() == 0) {
            long rec = kind == 14 ? 1550L : 1549L;
            moveEntry(new NodeId(kind, nid.getIndex()), new NodeId(rec));
        }
    }

    public void writeEntryProperties(MapiPropertyCollection pcol, NodeId nid, short kind) {
        // Writes pcol into the node of the given kind that shares nid's index, and then saves it.
        SaveCallback sc = openEntryWriter(new NodeId(kind, nid.getIndex()));
        sc.writeProperties(pcol);
        sc.save();
    }

    public SaveCallback openEntryWriter(NodeId nid) {
        // The returned writer holds its own page stream; nothing is stored until its save method
        // is called.
        PageStream ps = new PageStream(nid, getStore());
        return new SaveCallback(ps, this);
    }

    void moveEntry(NodeId nid1, NodeId nid2) {
        // nid1 takes over nid2's data block but keeps its own node id, list ref and parent.
        NodeBTreeEntry n1 = getStore().getNbtEntry(new NodeId(nid1.getValue()));
        NodeBTreeEntry n2 = getStore().getNbtEntry(new NodeId(nid2.getValue()));

        BlockHeader b = getStore().getBbtEntry(n2.getDataRef());
        getStore().updateNbtEntry(new NodeBTreeEntry(n1.getNid(), b.getData().getRef(), n1
                .getListRef().getOffset(), n1.getFixedNid(), getVersion()));
        // The block's flags value is raised by one now that a second NBT entry points at it.
        b.setFlags(b.getFlags() + 1);
        getStore().updateBbtEntry(b);
    }

    public void unlinkEntry(NodeId nid, long target) {
        NodeId mnid = new NodeId(target);
        // Counts the rows of the target's kind-13 table before removing nid's row, so nc is that
        // count minus one.
        ContentTable tc = openTable(new NodeId((short) 13, mnid.getIndex()));
        int nc = 0;
        for (TableRow tr : tc.enumerateRows())
            nc++;
        tc.removeRow(nid.getValue());
        nc--;

        NodeRecord nr = openNode(mnid.getValue());
        MapiPropertyCollection props = new MapiPropertyCollection();
        // The node's properties are copied into a fresh collection, which writeFlags then changes
        // and stores.
        for (MapiProperty p : (ICollection<MapiProperty>) nr.getProperties().getValues()) {
            props.add(p.getTag(), p);
        }
        // When the table has no rows left, the target's flag property is set to 0 in its own
        // properties and in its parent's table row.
        if (nc == 0) {
            writeFlags(mnid, props, (byte) 0);
        }
    }

    public void linkEntry(NodeId nid, long dest) {
        NodeId mnid = new NodeId(dest);
        // Opens the kind-14 table that shares dest's index and removes the row keyed by nid.
        openTable(new NodeId((short) 14, mnid.getIndex())).removeRow(nid.getValue());
    }

    public void writeEntryFields(IGenericList<ContentTable.PropertyEntry> values, NodeId nid) {
        // The parent comes from the fixed nid of nid's NBT entry. The row keyed by nid is updated
        // in that parent's kind-13 table.
        NodeId rnid = getStore().getNbtEntry(nid).getFixedNid();
        openTable(new NodeId((short) 13, rnid.getIndex())).updateRow(nid.getValue(), values);
    }

    void adjustFolderCounts(FolderInfo fi, int delta, int unread, boolean remove) {
        // Count property 906100739 moves by delta. For example, 10 with delta 1 becomes 9 when
        // removing and 11 when adding.
        int count = fi.getProperties().get_Item(906100739L).getInt32();
        int newcount;
        if (remove) {
            newcount = count - delta;
        } else {
            newcount = count + delta;
        }
        fi.getProperties().get_Item(906100739L).setInt32(newcount);

        int newunread = fi.getProperties().get_Item(906166275L).getInt32();
        // Unread property 906166275 is changed and written only when unread is positive, so a zero
        // leaves both the property and the table field alone.
        if (unread > 0) {
            if (remove) {
                newunread -= unread;
            } else {
                newunread += unread;
            }
            fi.getProperties().get_Item(906166275L).setInt32(newunread);
        }

        // The folder's own node is rewritten first, and then the matching fields in its parent's
        // table row.
        replaceProperties(fi.getProperties(), fi.getNodeId());
        IGenericList pl = new List<>();
        if (unread > 0)
            pl.addItem(new ContentTable.PropertyEntry(906166275L, BitConverter.getBytes(newunread)));

        pl.addItem(new ContentTable.PropertyEntry(906100739L, BitConverter.getBytes(newcount)));
        writeEntryFields(pl, fi.getNodeId());
    }

    void adjustFolderCount(FolderInfo fi, boolean read, boolean remove) {
        // Always moves the count by one. The unread count also moves by one when read is true.
        adjustFolderCounts(fi, 1, read ? 1 : 0, remove);
    }

    void saveCollection(MapiPropertyCollection props) {
        // Header information is written first, then the properties of node 33 are replaced, and
        // then the root pointers are written.
        getStore().writeHeaderInfo();
        replaceProperties(props, new NodeId(33L));
        getStore().writeRootPointers();
    }

    void writeFlags(NodeId nid, MapiPropertyCollection props, byte flags) {
        // The flag is stored as an unsigned value, so byte 0xFF gives 255.
        props.get_Item(906625035L).setInt32(flags & 0xFF);
        replaceProperties(props, nid);

        IGenericList pl = new List<>();
        // The table field is the single flag byte, written into the row of nid in its parent's
        // table.
        pl.addItem(new ContentTable.PropertyEntry(906625035L, new byte[] {flags}));
        writeEntryFields(pl, nid);
    }

    private MessageObjectProperty readTypedProperty(PageReader pr, int vtype, long value, long pkey,
                                                    AttachmentRef ref) {
        // Same type conversions as readPropertyList, except that tags 3604510 and 3604511 are
        // decoded through decodeString, which strips the prefix collectProperties adds. Unreadable
        // values give null, and readProperties then omits them.
        int _modValue = 6;

        byte[] buffer = readRawPropertyBytes(pr, vtype, value, ref);
        if (buffer != null) {
            switch (vtype) {
                case 2:
                    // For inline types the buffer holds the 8 little-endian bytes of the 32-bit
                    // value, so a 16-bit read takes its low two bytes.
                    return new MessageObjectProperty(pkey, _modValue, Integer.valueOf(BitConverter.toInt16(buffer, 0)));
                case 3:
                    return new MessageObjectProperty(pkey, _modValue, Integer.valueOf(BitConverter.toInt32(buffer, 0)));
                case 11:
                    return new MessageObjectProperty(pkey, _modValue, Boolean.valueOf(buffer[0] != 0));
                case 20:
                    return new MessageObjectProperty(pkey, _modValue, Long.valueOf(BitConverter.toInt64(buffer, 0)));
                case 30:
                    return pkey == 3604510L ? new MessageObjectProperty(pkey, _modValue, decodeString(buffer, false))
                            : new MessageObjectProperty(pkey, _modValue, CodePage.getDefault().getString(buffer));
                case 31:
                    return pkey == 3604511L ? new MessageObjectProperty(pkey, _modValue, decodeString(buffer, true))
                            : new MessageObjectProperty(pkey, _modValue, CodePage.getUnicode().getString(buffer));
                case 64:
                    return new MessageObjectProperty(pkey, _modValue, DateTime.fromFileTime(BitConverter.toInt64(buffer, 0)).Clone());
                case 258:
                default:
                    return new MessageObjectProperty(pkey, _modValue, buffer);
            }
        }
        return null;
    }

    private byte[] readRawPropertyBytes(PageReader pr, int vtype, long value, AttachmentRef ref) {
        // som picks how the value is read: 0 means inline, 1 and 2 mean a heap block, and 3 means
        // a subnode.
        int som;
        switch (vtype) {
            // Types 2, 3, 4, 10 and 11 store their value in the four value bytes themselves.
            case 2:
            case 3:
            case 4:
            case 10:
            case 11:
                som = 0;
                break;
            case 5:
            case 6:
            case 7:
            case 20:
            case 64:
            case 72:
                // Fixed-size types larger than four bytes are read from a heap block when the
                // reference's type bits are zero.
                som = new NodeId(value).getType() == 0 ? 1 : 4;
                break;
            default:
                // Every other type, including strings and binary data, is read from a heap block
                // when the type bits are zero, or otherwise from a subnode.
                som = new NodeId(value).getType() == 0 ? 2 : 3;
                break;
        }

        switch (som) {
            case 0:
                // Returns the value widened to eight little-endian bytes.
                return BitConverter.getBytes(value & 0xFFFFFFFFL);
            case 1:
                return pr.getStream().readBlock(new BlockId(value));
            case 2:
                return pr.getStream().readBlock(new BlockId(value));
            case 3:
                // The reference names a subnode. That subnode is found in the given ref's tree,
                // or, when ref is null, in the subnode list of the node being read.
                NodeId nid = new RawNodeId(value).toNodeId();
                NodeBTreeEntry rec = store.getNbtEntry(pr.getStream().getNodeId());
                return findPropertyBytes(ref == null ? rec.getListRef() : ref.getRef(), nid);
            default:
                return null;
        }
    }

    private String decodeString(byte[] b, boolean unicode) {
        // MapiUtils.stripPrefix removes the leading bytes according to the store's version, and
        // the rest is decoded as Unicode or in the default code page.
        byte[] decoded = MapiUtils.stripPrefix(b, getVersion());
        return unicode ? CodePage.getUnicode().getString(decoded) : CodePage.getDefault().getString(decoded);
    }

    private byte[] findPropertyBytes(BlockRef dataRef, NodeId id) {
        // Searches a subnode tree for id, starting with an empty path set.
        return findPropertyBytes(dataRef, id, new HashSet<Long>());
    }

    private byte[] findPropertyBytes(BlockRef dataRef, NodeId id, Set<Long> path) {
        BlockNode db = resolveNode(dataRef);
        switch (db.getTypeCode()) {
            case 3:
                LeafNode ln = (LeafNode) db;
                for (AttachmentRef ar : ln.getRefs()) {
                    if (ar.getNid().getValue() == id.getValue()) {
                        db = resolveNode(ar.getDataRef());
                        // A plain data block (0) returns its bytes directly. Block types 1 and 2
                        // are split across several blocks and are joined by readBinaryValue. Any
                        // other type moves on to the next entry.
                        switch (db.getTypeCode()) {
                            case 0:
                                DataChunk d = (DataChunk) db;
                                return d.getData();
                            case 1:
                            case 2:
                                return readBinaryValue(db);
                        }
                    }
                }
                break;
            case 4:
                BranchNode bn = (BranchNode) db;
                Iterator children = bn.getChildren().iterator();
                while (children.hasNext()) {
                    BlockRef childRef = ((BranchRef) children.next()).getRef();
                    Long key = Long.valueOf(childRef.getOffset());
                    // Same ancestor guard as findEntry: an offset already on the path is skipped,
                    // and it is removed again after the recursive call.
                    if (!path.add(key)) {
                        continue;
                    }
                    byte[] ab = findPropertyBytes(childRef, id, path);
                    path.remove(key);
                    if (ab != null) {
                        return ab;
                    }
                }
                break;
        }
        return null;
    }

    private byte[] readBinaryValue(BlockNode db) {
        // Starts the join with an empty path set. It returns null when the block lists no pieces.
        return readBinaryValue(db, new HashSet<Long>());
    }

    private byte[] readBinaryValue(BlockNode db, Set<Long> path) {
        byte[] sv = null;
        byte[] fv = null;
        switch (db.getTypeCode()) {
            case 1:
                BlockIndexNode blw = (BlockIndexNode) db;
                // Pieces are joined in the listed order. For example, chunks of 3 and 2 bytes give
                // one 5-byte array.
                for (BlockRef r : blw.getBlockIds()) {
                    BlockHeader bte = store.getBbtEntry(r);
                    BlockNode dn = store.readBlock(bte);
                    // a non-data block keeps the previous chunk
                    if (dn.getTypeCode() == 0) {
                        sv = ((DataChunk) dn).getData();
                    }
                    // If the first entry is not a data block, sv is still null and fv stays null
                    // until a data chunk appears.
                    if (fv == null) {
                        fv = sv;
                    } else {
                        fv = MapiUtils.concatBytes(fv, sv);
                    }
                }
                break;
            case 2:
                BlockIndexRoot bix = (BlockIndexRoot) db;
                Iterator ids = bix.getBlockIds().iterator();
                while (ids.hasNext()) {
                    // A root block lists child index blocks. Each child is joined recursively and
                    // appended in order, with the same ancestor guard as the searches.
                    BlockRef childRef = (BlockRef) ids.next();
                    Long key = Long.valueOf(childRef.getOffset());
                    if (!path.add(key)) {
                        continue;
                    }
                    byte[] sv2 = readBinaryValue(resolveNode(childRef), path);
                    path.remove(key);
                    if (fv == null) {
                        fv = sv2;
                    } else {
                        fv = MapiUtils.concatBytes(fv, sv2);
                    }
                }
                break;
        }
        return fv;
    }

    @Override
    public void dispose() {
        // The store is disposed first, and then this object is released from ObjectRegistry.
        disposeStore(true);
        ObjectRegistry.release(this);
    }

    protected void disposeStore(boolean disposing) {
        // The PstFile is disposed only when disposing is true, but the reference is dropped in
        // both cases.
        if (disposing && store != null) {
            store.dispose();
        }
        store = null;
    }
}
