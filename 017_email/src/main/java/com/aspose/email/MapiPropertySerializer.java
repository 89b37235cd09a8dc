/*
 * Reads and writes one message's property table. The two reading constructors walk the entries of
 * the store's root table and turn each 8-byte record into a MapiProperty. Each value is resolved
 * as inline bytes, a heap item in the store's page stream, or a subnode found through the block
 * tree of the given PstFile. The writing constructor goes the other way: it fills an index of 8
 * bytes per property in a new PageStream. Small values go inline, others become heap items, and
 * large or object values become separate blocks recorded in objectEntries. getBlockData must be
 * called after construction to flush that heap.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.util.BoolUtil;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class MapiPropertySerializer {
    /**
     * Source of the root table entries and of the page stream that heap items are read from; set
     * only by the reading constructors.
     */
    private PstStorage store;
    /**
     * Filled by loadProperties when reading; the writing constructor replaces it with the caller's
     * collection, which it sorts and edits in place.
     */
    private MapiPropertyCollection properties = new MapiPropertyCollection();
    /**
     * When set, readBytes looks up subnode values under this entry's subnode id instead of the
     * node found by flushing the store's page stream.
     */
    private AttachmentRef messageEntry;
    /**
     * Heap that receives the index and every heap item; assigned only by the writing constructor
     * and flushed by getBlockData.
     */
    private PageStream blockStore;
    /**
     * Gains one AttachmentRef for each value that the writing constructor stores as a subnode,
     * including embedded messages.
     */
    private final AttachmentEntryNode objectEntries = new AttachmentEntryNode();

    /**
     * Loads every property at once; messageEntry decides which subnode tree readBytes searches.
     */
    public MapiPropertySerializer(PstStorage store, AttachmentRef messageEntry, PstFile file) {
        this.messageEntry = messageEntry;
        this.store = store;
        loadProperties(file);
    }

    /**
     * Without a message entry, subnode values are searched under the node reached by flushing the
     * store's page stream.
     */
    public MapiPropertySerializer(PstStorage store, PstFile file) {
        this.store = store;
        loadProperties(file);
    }

    /**
     * Writes the collection into a new heap; the order of keys after sorting decides the order of
     * the index entries.
     */
    public MapiPropertySerializer(MapiPropertyCollection properties, BelvoNia writer) {
        blockStore = new PageStream(188, writer.getStore());

        int offset = 0;

        int hidCount = properties.size();

        this.properties = properties;

        // The index is reserved as a heap item before any value is written. The loop then fills
        // the array returned by readItem, not the local one.
        byte[] index = new byte[8 * hidCount];
        BlockId hid = blockStore.writeItem(index);

        index = blockStore.readItem(hid);

        // Sorts by the upper 16 bits of each tag, so the index entries appear in ascending
        // identifier order.
        properties.sortKeys(PropertyTagComparator.create());
        Iterator iterator = properties.getKeys().iterator();
        while (iterator.hasNext()) {
            long key = (Long) iterator.next();
            MapiProperty prop = properties.get_Item(key);

            // Values of this tag longer than 512 bytes are cut to their first 512 bytes; for
            // example, 600 bytes become 512.
            if (prop.getTag() == 3604511L && Array.boxing(prop.getData()).getLength() > 512) {
                byte[] bin = new byte[512];

                ArrayCopy.copy(Array.boxing(prop.getData()), 0, Array.boxing(bin), 0, Array.boxing(bin).getLength());
                prop.setDataCopy(bin);
            }

            // For the three multi-value types with entries, the data is replaced by the encoded
            // blob. A null result from encodeMultiValue leaves the existing data as it is.
            switch (prop.getDataType()) {
                case 4126:
                case 4127:
                case 4354:
                    if ((prop.getMVEntries() != null) && (prop.getMVEntries().size() != 0)) {
                        byte[] data = encodeMultiValue(prop.getMVEntries(), prop.getDataType());
                        if (data != null)
                            prop.setDataCopy(data);
                    }
                    break;
            }

            // Each index entry is 2 bytes of identifier, 2 bytes of type, then 4 bytes of value or
            // reference. Only the low 2 bytes of each int are copied.
            ArrayCopy.copy(Array.boxing(BitConverter.getBytes((int) prop.getIdentifier())), 0, Array.boxing(index), offset, 2);
            offset += 2;

            ArrayCopy.copy(Array.boxing(BitConverter.getBytes(prop.getDataType())), 0, Array.boxing(index), offset, 2);
            offset += 2;

            // 0: inline value, 1 and 2: heap item, 3: subnode
            int hntype = classifyStorage(prop.getDataType(), Array.boxing(prop.getData()).getLength());
            switch (hntype) {
                case 0:
                    // Inline values put their first 4 bytes straight into the index entry.
                    ArrayCopy.copy(Array.boxing(prop.getData()), 0, Array.boxing(index), offset, 4);
                    offset += 4;
                    break;
                case 1:
                case 2:
                    // Empty data writes a zero reference instead of allocating an empty heap item.
                    if (Array.boxing(prop.getData()).getLength() == 0) {
                        ArrayCopy.copy(Array.boxing(new byte[4]), 0, Array.boxing(index), offset, 4);
                        offset += 4;
                    } else {
                        BlockId pcid = blockStore.writeItem(prop.getData());
                        ArrayCopy.copy(Array.boxing(BitConverter.getBytes(pcid.getValue())), 0, Array.boxing(index), offset, 4);
                        offset += 4;
                    }
                    break;
                case 3:
                    MapiObjectProperty omp = null;

                    int ntype = 0;

                    // The node type passed to nextNodeId is chosen here: 4 for a type-13 value
                    // that is an Outlook message, 9 for any other type-13 value, and 31 for all
                    // other types. Type-13 values reach this branch only when they are over 1000
                    // bytes.
                    if (prop.getDataType() == 13) {
                        omp = TypeUtils.tryCast(prop, MapiObjectProperty.class);
                        ntype = ((omp != null) && omp.isOutlookMessage()
                                ? 4
                                : 9);
                    } else
                        ntype = 31;


                    if (ntype == 4) {
                        // An embedded message is written as its own record by the writer. The heap
                        // item holds the estimated size in the upper 32 bits and the node id in
                        // the lower 32; for example, size 2048 and node 0x21 give (2048 << 32) |
                        // 0x21.
                        MapiMessage msg = MapiMessage.loadEmbeddedMessage(omp);

                        AttachmentRef aer = writer.buildMessageRecord(msg);
                        objectEntries.addEntry(aer);

                        long map = ((long) msg.estimateSize() << 32) | (aer.getNodeId().getValue() & 0xFFFFFFFFL);
                        BlockId mid = blockStore.writeItem(BitConverter.getBytesInt64(map));

                        ArrayCopy.copy(Array.boxing(BitConverter.getBytes(mid.getValue())), 0, Array.boxing(index), offset, 4);
                        offset += 4;
                    } else {
                        BlockHandle ref;
                        // Data over 8347696 bytes is split under a BlockIndexRoot, and data over
                        // 8176 bytes under a BlockIndexNode. Anything smaller becomes one block,
                        // written from a deep clone and registered with its byte length.
                        if (Array.boxing(prop.getData()).getLength() > 8176) {
                            if (Array.boxing(prop.getData()).getLength() > 8347696)
                                ref = BlockIndexRoot.createFromBytes(prop.getData(), writer.getStore());
                            else
                                ref = BlockIndexNode.createFromBytes(prop.getData(), writer.getStore());
                        } else {
                            ref = writer.getStore().writeBlock((byte[]) Array.unboxing((Array) Array.boxing(prop.getData()).deepClone()), true);
                            writer.getStore().registerBlock(new BlockHeader(ref, Array.boxing(prop.getData()).getLength(), 2));
                        }

                        // nextNodeId only reads the next id; advanceNodeId must follow so that the
                        // next subnode of this type gets a different id.
                        NodeId anid = writer.getStore().nextNodeId((short) ntype);
                        writer.getStore().advanceNodeId((short) ntype);

                        AttachmentRef aer = new AttachmentRef(anid.getValue(), ref.getBlock().getId(), 0L, writer.getVersion());

                        objectEntries.addEntry(aer);

                        // Type-13 values get a heap item packing the data length over the node id,
                        // in the same layout as embedded messages. Other types put the node id
                        // straight into the index.
                        if (prop.getDataType() == 13) {
                            long map = ((long) Array.boxing(prop.getData()).getLength()) << 32 | (anid.getValue() & 0xFFFFFFFFL);
                            BlockId pcid = blockStore.writeItem(BitConverter.getBytesInt64(map));
                            ArrayCopy.copy(Array.boxing(BitConverter.getBytes(pcid.getValue())), 0, Array.boxing(index), offset, 4);
                            offset += 4;
                        } else {
                            ArrayCopy.copy(Array.boxing(BitConverter.getBytes(anid.getValue())), 0, Array.boxing(index), offset, 4);
                            offset += 4;
                        }
                    }
                    break;
            }
        }
    }

    // <summary>
    // Gets the AttachmentReference which refers to this Message entry
    // </summary>
    AttachmentRef getMessageEntry() {
        return messageEntry;
    }

    /**
     * Gets the message's MapiProperties.
     */
    MapiPropertyCollection getProperties() {
        return properties;
    }

    AttachmentEntryNode getObjectEntries() {
        return objectEntries;
    }

    /**
     * Picks how to read a 32-bit reference. Types 2, 3, 4, 10 and 11 are inline, returned as the 4
     * low bytes. Types 5, 6, 7, 20, 64 and 72 are heap items when the NodeId type is 0; otherwise
     * hntype 4 matches no case and null is returned. All other types are heap items when the
     * NodeId type is 0 and subnodes otherwise.
     */
    public byte[] readBytes(int dataType, long value, PstFile file) {
        int hntype = 0;

        switch (dataType) {
            case 2:
            case 3:
            case 4:
            case 10:
            case 11:
                hntype = 0;
                break;
            case 5:
            case 6:
            case 7:
            case 20:
            case 64:
            case 72: {
                NodeId nid = new NodeId(value);
                if (nid.getType() == 0)
                    hntype = 1;
                else
                    hntype = 4;
            }
            break;
            default: {
                NodeId nid = new NodeId(value);

                if (nid.getType() == 0)
                    hntype = 2;
                else
                    hntype = 3;
            }
        }

        switch (hntype) {
            case 0:
                return BitConverter.getBytesUInt32(value & 0xFFFFFFFFL);
            case 1:
            case 2:
                return store.getPageStream().readItem(new BlockId(value));
            case 3:
                NodeId nid = new PackedNodeId(value).getNodeId();
                // The page stream is flushed to find the table's own node even when messageEntry
                // then replaces the subnode root.
                NodeRef nref = file.findNode(store.getPageStream().flush()).getSubnodeId();

                nref = messageEntry == null ? nref : messageEntry.getSubnodeId();

                return findBytesByIdentifier(nref, nid, file);
        }

        return null;
    }

    /**
     * Flushes the heap built by the writing constructor and returns its block handle.
     */
    public BlockHandle getBlockData() {
        return blockStore.flush();
    }

    /**
     * Returns 0 for inline types and 1 for the second fixed group. Every other type depends on
     * size: 2 (heap) up to 1000 bytes and 3 (subnode) beyond. For example, 1000 bytes gives 2 and
     * 1001 gives 3.
     */
    private static int classifyStorage(int datatype, int size) {
        switch (datatype) {
            case 2:
            case 3:
            case 4:
            case 10:
            case 11:
                return 0;
            case 5:
            case 6:
            case 7:
            case 20:
            case 64:
            case 72:
                return 1;
        }

        return size > 1000 ? 3 : 2;
    }

    /**
     * A type-3 node is searched for an entry whose node id value matches. That entry's data block
     * is then read: type 0 gives raw data, and types 1 and 2 are reassembled. A type-4 node is
     * searched depth-first through its children, and the first non-null result wins. If nothing
     * matches, the method returns null.
     */
    private byte[] findBytesByIdentifier(NodeRef id, NodeId nid, PstFile file) {
        BlockNode node = file.readNode(file.findBlock(id));

        if (node.getType() == 3) {
            AttachmentEntryNode aen = TypeUtils.tryCast(node, AttachmentEntryNode.class);

            for (AttachmentRef aer : aen.getEntries()) {
                // check for node id (value part of the id)
                if (aer.getNodeId().getValue() != nid.getValue())
                    continue;

                node = file.readNode(file.findBlock(aer.getDataId()));

                switch (node.getType()) {
                    case 0:
                        DataBlockNode den = TypeUtils.tryCast(node, DataBlockNode.class);
                        return den.getData();
                    case 1:
                    case 2:
                        return readMultiValueBytes(node, file);
                }
            }
        } else if (node.getType() == 4) {
            InternalBlockNode ien = TypeUtils.tryCast(node, InternalBlockNode.class);

            Iterator iterator = ien.getEntries().iterator();
            while (iterator.hasNext()) {
                byte[] res = findBytesByIdentifier(((InternalNodeEntry) iterator.next()).getChildId(), nid, file);

                if (res != null)
                    return res;
            }
        }

        return null;
    }

    /**
     * A type-1 index concatenates its child data blocks in order. A type-2 root recurses into each
     * child index and concatenates the results. Any other node type returns null.
     */
    private byte[] readMultiValueBytes(BlockNode root, PstFile file) {
        byte[] comb = null;
        byte[] large = null;
        byte[] chunk = null;

        if (root.getType() == 1) {
            BlockIndexNode bin = TypeUtils.tryCast(root, BlockIndexNode.class);

            Iterator iterator = bin.getBlockIds().iterator();
            while (iterator.hasNext()) {
                BlockNode node = file.readNode(file.findBlock((NodeRef) iterator.next()));
                if (node.getType() == 0)
                    chunk = TypeUtils.tryCast(node, DataBlockNode.class).getData();

                if (large == null)
                    large = chunk;
                else
                    large = MapiUtils.concatBytes(large, chunk);
            }

            return large;
        } else if (root.getType() == 2) {
            BlockIndexRoot bir = TypeUtils.tryCast(root, BlockIndexRoot.class);

            Iterator iterator = bir.getBlockIds().iterator();
            while (iterator.hasNext()) {
                chunk = readMultiValueBytes(file.readNode(file.findBlock((NodeRef) iterator.next())), file);

                if (comb == null)
                    comb = chunk;
                else
                    comb = MapiUtils.concatBytes(comb, chunk);
            }

            return comb;
        }

        return null;
    }

    /**
     * Each entry key becomes the identifier. The value bytes hold the type in their first 2 bytes
     * and the reference in the next 4. Properties whose bytes resolve to null are dropped, except
     * tag 922812674, which is kept with empty data. Multi-value entries that decode to nothing are
     * dropped too.
     */
    private void loadProperties(PstFile file) {
        for (KeyedValue kvp : store.getEntries(store.getTableInfo().getRootId())) {

            int ptype = BoolUtil.toInt32(kvp.getKey());
            int dataType = BitConverter.toUInt16((byte[]) kvp.getValue(), 0);
            long value = BitConverter.toUInt32((byte[]) kvp.getValue(), 2);
            long tag = MapiUtils.packInts(ptype, dataType) & 0xFFFFFFFFL;

            byte[] vbytes = readBytes(dataType, value, file);

            if (vbytes != null) {
                MapiProperty mp = (dataType & 0xFFFF) == 4354 ||
                        (dataType & 0xFFFF) == 4127 ||
                        (dataType & 0xFFFF) == 4126
                        ? decodeMultiValue(tag, vbytes)
                        : new MapiProperty(tag, vbytes);

                if (mp != null)
                    properties.add(tag, mp);
            } else {
                if (tag == 922812674L)
                    properties.add(tag, new MapiProperty(tag, new byte[0]));
            }
        }
    }

    /**
     * Returns null for an empty or undecodable list. Otherwise the property keeps the list, and
     * its data becomes per-entry lengths. For 4354, each entry takes 8 bytes with the length in
     * the first 4, so entries of 3 and 5 bytes give a 16-byte buffer. For strings, each entry
     * takes 4 bytes of encoded length, and the ANSI length includes an appended terminator.
     */
    private MapiProperty decodeMultiValue(long tag, byte[] value) {
        int type = (int) (tag & 0xFFFF);

        IList list = decodeList(value, type);

        if ((list == null) || (list.size() == 0))
            return null;

        MapiProperty res = new MapiProperty(tag, list);

        byte[] buf = null;

        if (type == 4354) {
            for (byte[] entry : (Iterable<byte[]>) list) {
                byte[] rdata = new byte[8];
                ArrayCopy.copy(Array.boxing(BitConverter.getBytesUInt32(Array.boxing(entry).getLength())), 0, Array.boxing(rdata), 0, 4);
                buf = MapiUtils.concatBytes(buf, rdata);
            }
        } else if ((type == 4127) || (type == 4126)) {
            for (String str : (Iterable<String>) list)
                buf = MapiUtils.concatBytes(buf,
                        BitConverter.getBytesUInt32(Array.boxing(type == 4127 ? CodePage.getUnicode().getBytes(str)
                                : CodePage.getAnsi().getBytes(StringArrayUtil.concat(new Object[]{str, Character.valueOf('\0')}))).getLength()));
        }

        res.setDataCopy(buf);

        return res;
    }

    /**
     * Layout: a 4-byte count, one 4-byte offset per value starting at 4 + 4n, then the value
     * bytes. Two arrays of 3 and 5 bytes give count 2, offsets 12 and 15, and 8 data bytes, 20
     * bytes in all. The end offset of the last value is never written. Returns null when no value
     * bytes were gathered.
     */
    private byte[] encodeMultiValue(IList list, int type) {
        int dpos = 0;
        byte[] ddata = null;

        MemoryStream ms = new MemoryStream();
        try {
            BinaryWriter wr = new BinaryWriter(ms);

            wr.writeInt32(list.size());

            dpos = 4 + (4 * list.size());
            wr.writeInt32(dpos);

            for (int i = 0; i < list.size(); i++) {
                switch (type) {
                    case 4354:
                        dpos += Array.boxing(((byte[]) list.get_Item(i))).getLength();
                        ddata = MapiUtils.concatBytes(ddata, (byte[]) list.get_Item(i));
                        break;
                    case 4127:
                        dpos += Array.boxing(CodePage.getUnicode().getBytes((String) list.get_Item(i))).getLength();
                        ddata = MapiUtils.concatBytes(ddata, CodePage.getUnicode().getBytes((String) list.get_Item(i)));
                        break;
                    case 4126:
                        dpos += ((String) list.get_Item(i)).length();
                        ddata = MapiUtils.concatBytes(ddata, CodePage.getAnsi().getBytes((String) list.get_Item(i)));
                        break;
                }

                if (i != list.size() - 1) {
                    wr.writeInt32(dpos);
                }
            }

            if (ddata != null) {
                wr.writeBytes(ddata);

                wr.flush();

                return ms.toArray();
            }

            return null;
        } finally {
            if (ms != null)
                ms.dispose();
        }

    }

    /**
     * Reverses encodeMultiValue: each value runs from its offset to the next offset, and the last
     * runs to the buffer's end. For example, the 20-byte blob gives bytes 12–15 and 15–20. A count
     * too large for the buffer yields an empty list. A negative or overrunning length stops
     * decoding and keeps the values read so far.
     */
    private IList decodeList(byte[] value, int type) {
        IList list = null;

        switch (type) {
            case 4354:
                list = new ArrayList();
                break;
            case 4126:
            case 4127:
                list = new ArrayList();
                break;
        }

        long mcnt = BitConverter.toUInt32(value, 0);
        long vlen = Array.boxing(value).getLength() & 0xFFFFFFFFL;

        // Don't read if it wouldn't fit in the bytes
        if (4L * (mcnt & 0xFFFFFFFFL) + 4L > vlen)
            return list;

        long[] moffs = new long[(int) (mcnt & 0xFFFFFFFFL)];

        for (int i = 0; i < (mcnt & 0xFFFFFFFFL); i++)
            if (4 + 4 * i < Array.boxing(value).getLength())
                moffs[i] = BitConverter.toUInt32(value, 4 + 4 * i);
            else
                return list;

        for (int i = 0; i < (mcnt & 0xFFFFFFFFL); i++) {
            long len = (i == (mcnt & 0xFFFFFFFFL) - 1
                    ? Array.boxing(value).getLength() & 0xFFFFFFFFL
                    : moffs[i + 1] & 0xFFFFFFFFL) - (moffs[i] & 0xFFFFFFFFL);
            if (len < 0 || (moffs[i] & 0xFFFFFFFFL) + len > vlen)
                return list;

            byte[] rdata = new byte[(int) (len & 0xFFFFFFFFL)];

            ArrayCopy.copy(Array.boxing(value), (int) (moffs[i] & 0xFFFFFFFFL), Array.boxing(rdata), 0, (int) (len & 0xFFFFFFFFL));

            switch (type) {
                case 4354:
                    list.addItem(rdata);
                    break;
                case 4127:
                    list.addItem(CodePage.getUnicode().getString(rdata));
                    break;
                case 4126:
                    list.addItem(CodePage.getAnsi().getString(rdata));
                    break;
            }
        }

        return list;
    }
}
