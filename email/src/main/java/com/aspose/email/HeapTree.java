package com.aspose.email;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A B-tree on a heap (BTH): its header item (BTHHEADER: type 0xB5, key size, data size, index
 * levels, root HID) and its records, keys ordered, in leaf items below index items
 * (index records: key and HID of the next level).
 */
final class HeapTree {
    private final NodeHeap heap;
    private final int keySize;
    private final int dataSize;
    private final int levels;
    private final int root;

    HeapTree(NodeHeap heap, int headerHid) {
        byte[] header = heap.getItem(headerHid);
        if (header.length < 8 || (header[0] & 0xff) != NodeHeap.CLIENT_BTREE) {
            throw new IllegalArgumentException("The heap item is no B-tree header.");
        }
        this.heap = heap;
        this.keySize = header[1] & 0xff;
        this.dataSize = header[2] & 0xff;
        this.levels = header[3] & 0xff;
        this.root = NodeHeap.readInt(header, 4);
    }

    int getKeySize() {
        return keySize;
    }

    int getDataSize() {
        return dataSize;
    }

    /** All records in key order: for each, the key bytes and the data bytes. */
    List<byte[][]> getRecords() {
        List<byte[][]> out = new ArrayList<byte[][]>();
        if (root != 0) {
            collect(root, levels, out);
        }
        return out;
    }

    /** The data of the record with the key, or null. */
    byte[] find(byte[] key) {
        if (root == 0) {
            return null;
        }
        int hid = root;
        for (int level = levels; level > 0; level--) {
            byte[] item = heap.getItem(hid);
            int next = 0;
            for (int p = 0; p + keySize + 4 <= item.length; p += keySize + 4) {
                if (compareKey(item, p, key) <= 0) {
                    next = NodeHeap.readInt(item, p + keySize);
                } else {
                    break;
                }
            }
            if (next == 0) {
                return null;
            }
            hid = next;
        }
        byte[] leaf = heap.getItem(hid);
        for (int p = 0; p + keySize + dataSize <= leaf.length; p += keySize + dataSize) {
            if (compareKey(leaf, p, key) == 0) {
                return Arrays.copyOfRange(leaf, p + keySize, p + keySize + dataSize);
            }
        }
        return null;
    }

    private void collect(int hid, int level, List<byte[][]> out) {
        byte[] item = heap.getItem(hid);
        if (level > 0) {
            for (int p = 0; p + keySize + 4 <= item.length; p += keySize + 4) {
                collect(NodeHeap.readInt(item, p + keySize), level - 1, out);
            }
            return;
        }
        for (int p = 0; p + keySize + dataSize <= item.length; p += keySize + dataSize) {
            out.add(new byte[][] {Arrays.copyOfRange(item, p, p + keySize), Arrays.copyOfRange(item, p + keySize, p + keySize + dataSize)});
        }
    }

    /** Compares the little-endian unsigned key at item[p] with key. */
    private int compareKey(byte[] item, int p, byte[] key) {
        for (int i = keySize - 1; i >= 0; i--) {
            int a = item[p + i] & 0xff;
            int b = i < key.length ? key[i] & 0xff : 0;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }
}
