package com.aspose.email;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Writes a property context (PC): the properties as a B-tree on a new heap, values of at most 4
 * bytes of the inline types in the records, larger ones in heap items, values over 3580 bytes in
 * subnodes. See PropertyContextReader for the reading side.
 */
final class PropertyContextWriter {
    private PropertyContextWriter() {
    }

    /**
     * The heap blocks of the property context.
     *
     * @param properties tag (ID in the high 16 bits, type in the low ones) to value bytes
     * @param subnodes takes the values too large for the heap
     */
    static List<byte[]> write(Map<Long, byte[]> properties, SubnodeDataSink subnodes) {
        NodeHeapWriter heap = new NodeHeapWriter(NodeHeap.CLIENT_PROPERTY_CONTEXT);
        TreeMap<Integer, long[]> byId = new TreeMap<Integer, long[]>();
        List<byte[][]> records = new ArrayList<byte[][]>();
        TreeMap<Long, byte[]> sorted = new TreeMap<Long, byte[]>();
        for (Map.Entry<Long, byte[]> p : properties.entrySet()) {
            sorted.put(p.getKey() & 0xffffffffL, p.getValue());
        }
        for (Map.Entry<Long, byte[]> p : sorted.entrySet()) {
            int id = (int) (p.getKey() >>> 16);
            int type = (int) (p.getKey() & 0xffff);
            byte[] value = p.getValue() == null ? new byte[0] : p.getValue();
            int stored;
            if (PropertyContextReader.isInlineType(type)) {
                byte[] four = new byte[4];
                System.arraycopy(value, 0, four, 0, Math.min(4, value.length));
                stored = NodeHeap.readInt(four, 0);
            } else {
                stored = storeValue(heap, subnodes, value);
            }
            byte[] key = new byte[2];
            NodeHeapWriter.putShort(key, 0, id);
            byte[] data = new byte[6];
            NodeHeapWriter.putShort(data, 0, type);
            NodeHeapWriter.putInt(data, 2, stored);
            records.add(new byte[][] {key, data});
        }
        heap.setUserRoot(HeapTreeWriter.write(heap, 2, 6, records));
        return heap.toBlocks();
    }

    /** Stores a value in the heap or, when too large, in a subnode; gives its HNID (0 for an empty value). */
    static int storeValue(NodeHeapWriter heap, SubnodeDataSink subnodes, byte[] value) {
        if (value.length == 0) {
            return 0;
        }
        if (value.length <= NodeHeapWriter.MAX_ITEM) {
            return heap.allocate(value);
        }
        if (subnodes == null) {
            throw new IllegalArgumentException("A value of " + value.length + " bytes needs a subnode.");
        }
        List<byte[]> blocks = new ArrayList<byte[]>();
        for (int p = 0; p < value.length; p += NodeHeapWriter.MAX_BLOCK) {
            int n = Math.min(NodeHeapWriter.MAX_BLOCK, value.length - p);
            byte[] b = new byte[n];
            System.arraycopy(value, p, b, 0, n);
            blocks.add(b);
        }
        return subnodes.addSubnode(Collections.unmodifiableList(blocks));
    }
}
