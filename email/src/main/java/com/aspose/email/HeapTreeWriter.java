package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a B-tree on a heap (BTH) from records in key order: leaf items of whole records, index
 * items (first key of each child and its HID) above them while more than one item is left, and the
 * header item (BTHHEADER). See HeapTree for the reading side.
 */
final class HeapTreeWriter {
    private HeapTreeWriter() {
    }

    /** Writes the tree; gives the HID of its header. Each record is {key, data} of the given sizes. */
    static int write(NodeHeapWriter heap, int keySize, int dataSize, List<byte[][]> records) {
        int levels = 0;
        int root = 0;
        if (!records.isEmpty()) {
            List<byte[][]> level = records;
            int entrySize = keySize + dataSize;
            while (true) {
                List<byte[][]> parents = new ArrayList<byte[][]>();
                int perItem = NodeHeapWriter.MAX_ITEM / entrySize;
                for (int i = 0; i < level.size(); i += perItem) {
                    int n = Math.min(perItem, level.size() - i);
                    byte[] item = new byte[n * entrySize];
                    for (int j = 0; j < n; j++) {
                        byte[][] r = level.get(i + j);
                        System.arraycopy(r[0], 0, item, j * entrySize, keySize);
                        System.arraycopy(r[1], 0, item, j * entrySize + keySize, entrySize - keySize);
                    }
                    byte[] hid = new byte[4];
                    NodeHeapWriter.putInt(hid, 0, heap.allocate(item));
                    parents.add(new byte[][] {level.get(i)[0], hid});
                }
                if (parents.size() == 1) {
                    root = NodeHeap.readInt(parents.get(0)[1], 0);
                    break;
                }
                level = parents;
                entrySize = keySize + 4;
                levels++;
            }
        }
        byte[] header = new byte[8];
        header[0] = (byte) NodeHeap.CLIENT_BTREE;
        header[1] = (byte) keySize;
        header[2] = (byte) dataSize;
        header[3] = (byte) levels;
        NodeHeapWriter.putInt(header, 4, root);
        return heap.allocate(header);
    }
}
