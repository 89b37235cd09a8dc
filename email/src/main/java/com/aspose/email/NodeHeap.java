package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

/**
 * The heap on a node (HN) of a storage file: the node's data blocks seen as one heap of items,
 * each addressed by a heap ID (HID: bits 0-4 type 0, bits 5-15 the 1-based index of the item in
 * its block, bits 16-31 the index of the block).
 * <p>
 * Block 0 starts with the heap header (HNHDR: page map offset, signature 0xEC, client signature,
 * user root HID, fill levels); block 8 and every 128th block after it start with a bitmap header
 * (HNBITMAPHDR), the others with a page header (HNPAGEHDR). Each block's page map (HNPAGEMAP)
 * lists the offsets of its items.
 */
final class NodeHeap {
    static final int SIGNATURE = 0xEC;
    /** Client signature of a property context. */
    static final int CLIENT_PROPERTY_CONTEXT = 0xBC;
    /** Client signature of a table context. */
    static final int CLIENT_TABLE_CONTEXT = 0x7C;
    /** Client signature of a B-tree on the heap. */
    static final int CLIENT_BTREE = 0xB5;

    private final List<byte[]> blocks;
    private final int clientSignature;
    private final int userRoot;

    NodeHeap(List<byte[]> blocks) {
        if (blocks == null || blocks.isEmpty() || blocks.get(0).length < 12) {
            throw new IllegalArgumentException("The node holds no heap.");
        }
        this.blocks = new ArrayList<byte[]>(blocks);
        byte[] first = blocks.get(0);
        if ((first[2] & 0xff) != SIGNATURE) {
            throw new IllegalArgumentException("The node data is no heap (bad signature).");
        }
        this.clientSignature = first[3] & 0xff;
        this.userRoot = readInt(first, 4);
    }

    int getClientSignature() {
        return clientSignature;
    }

    /** The HID of the client's root structure. */
    int getUserRoot() {
        return userRoot;
    }

    int getBlockCount() {
        return blocks.size();
    }

    /** True when the value is a heap ID (HID), false when it is a node ID of a subnode (an HNID that is a NID). */
    static boolean isHeapId(int hnid) {
        return (hnid & 0x1f) == 0;
    }

    /** The bytes of the heap item hid (an empty array for HID 0). */
    byte[] getItem(int hid) {
        if (hid == 0) {
            return new byte[0];
        }
        if (!isHeapId(hid)) {
            throw new IllegalArgumentException("Not a heap ID: " + Integer.toHexString(hid));
        }
        int index = (hid >>> 5) & 0x7ff;
        int blockIndex = (hid >>> 16) & 0xffff;
        if (blockIndex >= blocks.size()) {
            throw new IllegalArgumentException("Heap ID " + Integer.toHexString(hid) + " points past the last block.");
        }
        byte[] block = blocks.get(blockIndex);
        int map = readShort(block, 0);
        int count = readShort(block, map);
        if (index < 1 || index > count) {
            throw new IllegalArgumentException("Heap ID " + Integer.toHexString(hid) + " names no allocation.");
        }
        int start = readShort(block, map + 4 + 2 * (index - 1));
        int end = readShort(block, map + 4 + 2 * index);
        if (start > end || end > block.length) {
            throw new IllegalArgumentException("The heap page map is damaged.");
        }
        byte[] item = new byte[end - start];
        System.arraycopy(block, start, item, 0, item.length);
        return item;
    }

    static int readShort(byte[] b, int off) {
        return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8;
    }

    static int readInt(byte[] b, int off) {
        return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8 | (b[off + 2] & 0xff) << 16 | (b[off + 3] & 0xff) << 24;
    }
}
