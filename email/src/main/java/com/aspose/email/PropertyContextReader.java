package com.aspose.email;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A property context (PC) of a storage file: a B-tree on the node's heap with 2-byte keys (the
 * property ID) and 6-byte records (property type, then the value or its HNID). Values of at most
 * 4 bytes stand in the record; larger ones in a heap item or, when too large, in a subnode.
 */
final class PropertyContextReader {
    private final NodeHeap heap;
    private final SubnodeDataSource subnodes;
    private final HeapTree tree;

    PropertyContextReader(NodeHeap heap, SubnodeDataSource subnodes) {
        if (heap.getClientSignature() != NodeHeap.CLIENT_PROPERTY_CONTEXT) {
            throw new IllegalArgumentException("The heap holds no property context.");
        }
        this.heap = heap;
        this.subnodes = subnodes;
        this.tree = new HeapTree(heap, heap.getUserRoot());
        if (tree.getKeySize() != 2 || tree.getDataSize() != 6) {
            throw new IllegalArgumentException("The property context has a bad B-tree layout.");
        }
    }

    /** True for the property types whose value stands in the PC record itself. */
    static boolean isInlineType(int type) {
        switch (type) {
            case MapiPropertyType.PT_SHORT: // PtypInteger16
            case MapiPropertyType.PT_LONG: // PtypInteger32
            case MapiPropertyType.PT_FLOAT: // PtypFloating32
            case MapiPropertyType.PT_ERROR: // PtypErrorCode
            case MapiPropertyType.PT_BOOLEAN: // PtypBoolean
                return true;
            default:
                return false;
        }
    }

    /** All properties in ID order: the tag (ID in the high 16 bits, type in the low ones) and the value bytes. */
    Map<Long, byte[]> getProperties() {
        Map<Long, byte[]> out = new LinkedHashMap<Long, byte[]>();
        for (byte[][] record : tree.getRecords()) {
            int id = NodeHeap.readShort(record[0], 0);
            int type = NodeHeap.readShort(record[1], 0);
            int value = NodeHeap.readInt(record[1], 2);
            out.put(((long) id << 16) | type, decode(type, value));
        }
        return out;
    }

    /** The value of property id, or null when the context does not hold it. */
    byte[] getValue(int id) {
        byte[] record = tree.find(new byte[] {(byte) id, (byte) (id >>> 8)});
        if (record == null) {
            return null;
        }
        return decode(NodeHeap.readShort(record, 0), NodeHeap.readInt(record, 2));
    }

    private byte[] decode(int type, int value) {
        if (isInlineType(type)) {
            return new byte[] {(byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24)};
        }
        return resolve(heap, subnodes, value);
    }

    /** The bytes an HNID names: a heap item, or the whole data of a subnode. */
    static byte[] resolve(NodeHeap heap, SubnodeDataSource subnodes, int hnid) {
        if (hnid == 0) {
            return new byte[0];
        }
        if (NodeHeap.isHeapId(hnid)) {
            return heap.getItem(hnid);
        }
        List<byte[]> blocks = subnodes == null ? null : subnodes.getSubnodeBlocks(hnid);
        if (blocks == null) {
            throw new IllegalArgumentException("The subnode " + Integer.toHexString(hnid) + " is missing.");
        }
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (byte[] b : blocks) {
            all.write(b, 0, b.length);
        }
        return all.toByteArray();
    }
}
